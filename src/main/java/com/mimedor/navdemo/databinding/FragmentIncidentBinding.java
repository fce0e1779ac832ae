/*
 * Wraps the fragment_incident layout in typed, final references to its views and holds two
 * bindable variables, an IncidentFragment and an IncidentViewModel. The static inflate and bind
 * overloads all pass R.layout.fragment_incident to ViewDataBinding, which builds a concrete
 * subclass whose protected constructor fills the view fields. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent(). Setting the fragment and model is left
 * abstract, and the getters return whatever sits in the protected fields.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.incidents.IncidentFragment;
import com.mimedor.navdemo.ui.incidents.IncidentViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentIncidentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnPersonnel;

  @NonNull
  public final Button btnScanpoints;

  @NonNull
  public final Button btnTags;

  @NonNull
  public final EditText edtIncidentDescription;

  @NonNull
  public final EditText edtIncidentEmail;

  @NonNull
  public final LinearLayout hiddenIncidentObservers;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final EditText labelPersonnel;

  @NonNull
  public final EditText labelScanpoints;

  @NonNull
  public final EditText labelTags;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBasicListHeader;

  @NonNull
  public final TextView tvIncidentHint;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvVideo;

  /**
   * Protected so a concrete subclass's setFragment can store the value; getFragment returns null
   * until something is stored here.
   */
  @Bindable
  protected IncidentFragment mFragment;

  @Bindable
  protected IncidentViewModel mModel;

  /**
   * Each view argument goes into its same-named final field exactly once, while the component,
   * root view and local field count are passed to ViewDataBinding.
   */
  protected FragmentIncidentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, Button btnPersonnel, Button btnScanpoints, Button btnTags,
      EditText edtIncidentDescription, EditText edtIncidentEmail,
      LinearLayout hiddenIncidentObservers, ImageView imageViewSos, EditText labelPersonnel,
      EditText labelScanpoints, EditText labelTags, TextView tvAudio, TextView tvBasicListHeader,
      TextView tvIncidentHint, TextView tvPhoto, TextView tvScan, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.btnPersonnel = btnPersonnel;
    this.btnScanpoints = btnScanpoints;
    this.btnTags = btnTags;
    this.edtIncidentDescription = edtIncidentDescription;
    this.edtIncidentEmail = edtIncidentEmail;
    this.hiddenIncidentObservers = hiddenIncidentObservers;
    this.imageViewSos = imageViewSos;
    this.labelPersonnel = labelPersonnel;
    this.labelScanpoints = labelScanpoints;
    this.labelTags = labelTags;
    this.tvAudio = tvAudio;
    this.tvBasicListHeader = tvBasicListHeader;
    this.tvIncidentHint = tvIncidentHint;
    this.tvPhoto = tvPhoto;
    this.tvScan = tvScan;
    this.tvVideo = tvVideo;
  }

  /**
   * Abstract, so how the value is stored and what the layout re-evaluates is decided by the
   * concrete subclass.
   */
  public abstract void setFragment(@Nullable IncidentFragment fragment);

  @Nullable
  public IncidentFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable IncidentViewModel model);

  @Nullable
  public IncidentViewModel getModel() {
    return mModel;
  }

  /**
   * The parent root supplies layout parameters; with attachToRoot true the inflated layout is also
   * added to it.
   */
  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncidentBinding>inflateInternal(inflater, R.layout.fragment_incident, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIncidentBinding>inflateInternal(inflater, R.layout.fragment_incident, null, false, component);
  }

  /**
   * For a view already inflated from fragment_incident, creating the binding over it rather than
   * inflating anew.
   */
  @NonNull
  public static FragmentIncidentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncidentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the general binding type.
    return (FragmentIncidentBinding)bind(component, view, R.layout.fragment_incident);
  }
}
