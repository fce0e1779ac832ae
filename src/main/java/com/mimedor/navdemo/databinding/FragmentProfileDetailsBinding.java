/*
 * Declares the view references and the bindable profile model for the fragment_profile_details
 * layout, plus static factories that either inflate that layout or bind an existing view to it.
 * Each factory funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id, which builds the concrete subclass and passes the located views to the protected
 * constructor. The model is supplied afterwards through the abstract setModel and read back by
 * getModel.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mimedor.navdemo.ui.profiles.ProfileListViewModel;

public abstract class FragmentProfileDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final EditText labelProfileEmail;

  @NonNull
  public final EditText labelProfileEmployeeId;

  @NonNull
  public final EditText labelProfileFirstName;

  @NonNull
  public final EditText labelProfileLastName;

  @NonNull
  public final EditText labelProfilePhone;

  @NonNull
  public final EditText labelProfileTitle;

  @NonNull
  public final LinearLayout layoutProfileDetails;

  @NonNull
  public final TextView tvBasicListHeader;

  /**
   * Holds the current model, written by setModel implementations; getModel returns it as is, so it
   * is null until a model has been set.
   */
  @Bindable
  protected ProfileListViewModel mModel;

  /**
   * Receives views the subclass has already located; _localFieldCount sizes the parent's table of
   * observed fields.
   */
  protected FragmentProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewSos, EditText labelProfileEmail, EditText labelProfileEmployeeId,
      EditText labelProfileFirstName, EditText labelProfileLastName, EditText labelProfilePhone,
      EditText labelProfileTitle, LinearLayout layoutProfileDetails, TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewSos = imageViewSos;
    this.labelProfileEmail = labelProfileEmail;
    this.labelProfileEmployeeId = labelProfileEmployeeId;
    this.labelProfileFirstName = labelProfileFirstName;
    this.labelProfileLastName = labelProfileLastName;
    this.labelProfilePhone = labelProfilePhone;
    this.labelProfileTitle = labelProfileTitle;
    this.layoutProfileDetails = layoutProfileDetails;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setModel(@Nullable ProfileListViewModel model);

  @Nullable
  public ProfileListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that have no component still go
    // through the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; root may be null, in which
    // case nothing is attached.
    return ViewDataBinding.<FragmentProfileDetailsBinding>inflateInternal(inflater, R.layout.fragment_profile_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentProfileDetailsBinding>inflateInternal(inflater, R.layout.fragment_profile_details, null, false, component);
  }

  @NonNull
  public static FragmentProfileDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated fragment_profile_details layout; the
    // layout id tells bind which binding class to build.
    return (FragmentProfileDetailsBinding)bind(component, view, R.layout.fragment_profile_details);
  }
}
