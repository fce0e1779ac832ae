/*
 * Holds typed references to the views of the fragment_new_profile layout, plus two bindable
 * variables: a NewProfileFragment and a NewProfileViewModel. Callers obtain an instance through
 * inflate or bind, which pass the layout id to ViewDataBinding. A concrete subclass supplies
 * setFragment and setModel, while the getters here only read the protected fields. Each view field
 * is final and set once in the constructor, so the references stay fixed for the life of the
 * binding.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.profiles.NewProfileFragment;
import com.mimedor.navdemo.ui.profiles.NewProfileViewModel;

/**
 * Abstract, so setFragment and setModel must come from a subclass; the static factories return
 * such a subclass typed as this class.
 */
public abstract class FragmentNewProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageButton btnMediaUploadPhoto;

  @NonNull
  public final LinearLayout hiddenProfileObservers;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final EditText labelProfileDob;

  @NonNull
  public final EditText labelProfileEmail;

  @NonNull
  public final EditText labelProfileEmployeeId;

  @NonNull
  public final EditText labelProfileFavColor;

  @NonNull
  public final EditText labelProfileFirstName;

  @NonNull
  public final EditText labelProfileLastName;

  @NonNull
  public final EditText labelProfilePhone;

  @NonNull
  public final EditText labelProfileSecretCode;

  @NonNull
  public final EditText labelProfileSecretCode1;

  @NonNull
  public final EditText labelProfileTitle;

  @NonNull
  public final LinearLayout layoutProfileDetails;

  @NonNull
  public final ImageView showDobBtn;

  @NonNull
  public final ImageView showFavBtn;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final TextView tvBasicListHeader;

  @NonNull
  public final TextView tvIncidentHint;

  @Bindable
  protected NewProfileFragment mFragment;

  @Bindable
  protected NewProfileViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The view arguments
   * are stored unchanged, one per field.
   */
  protected FragmentNewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, ImageButton btnMediaUploadPhoto, LinearLayout hiddenProfileObservers,
      ImageView imageViewSos, EditText labelProfileDob, EditText labelProfileEmail,
      EditText labelProfileEmployeeId, EditText labelProfileFavColor,
      EditText labelProfileFirstName, EditText labelProfileLastName, EditText labelProfilePhone,
      EditText labelProfileSecretCode, EditText labelProfileSecretCode1,
      EditText labelProfileTitle, LinearLayout layoutProfileDetails, ImageView showDobBtn,
      ImageView showFavBtn, ImageView showPassBtn, TextView tvBasicListHeader,
      TextView tvIncidentHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.btnMediaUploadPhoto = btnMediaUploadPhoto;
    this.hiddenProfileObservers = hiddenProfileObservers;
    this.imageViewSos = imageViewSos;
    this.labelProfileDob = labelProfileDob;
    this.labelProfileEmail = labelProfileEmail;
    this.labelProfileEmployeeId = labelProfileEmployeeId;
    this.labelProfileFavColor = labelProfileFavColor;
    this.labelProfileFirstName = labelProfileFirstName;
    this.labelProfileLastName = labelProfileLastName;
    this.labelProfilePhone = labelProfilePhone;
    this.labelProfileSecretCode = labelProfileSecretCode;
    this.labelProfileSecretCode1 = labelProfileSecretCode1;
    this.labelProfileTitle = labelProfileTitle;
    this.layoutProfileDetails = layoutProfileDetails;
    this.showDobBtn = showDobBtn;
    this.showFavBtn = showFavBtn;
    this.showPassBtn = showPassBtn;
    this.tvBasicListHeader = tvBasicListHeader;
    this.tvIncidentHint = tvIncidentHint;
  }

  /**
   * getFragment only returns mFragment, so it reflects this call only if the implementation
   * assigns that field.
   */
  public abstract void setFragment(@Nullable NewProfileFragment fragment);

  @Nullable
  public NewProfileFragment getFragment() {
    // Null until a fragment has been assigned.
    return mFragment;
  }

  /**
   * As with setFragment, getModel reads mModel and sees the value only if the implementation
   * stores it there.
   */
  public abstract void setModel(@Nullable NewProfileViewModel model);

  @Nullable
  public NewProfileViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. root may be null, and attachToRoot decides whether
    // the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_new_profile and returns its binding typed as this
    // class.
    return ViewDataBinding.<FragmentNewProfileBinding>inflateInternal(inflater, R.layout.fragment_new_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the overload below passes null and false, so the tree is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewProfileBinding>inflateInternal(inflater, R.layout.fragment_new_profile, null, false, component);
  }

  @NonNull
  public static FragmentNewProfileBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_new_profile tree, because the cast below relies on
    // the binding found for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for the layout id is of this type.
    return (FragmentNewProfileBinding)bind(component, view, R.layout.fragment_new_profile);
  }
}
