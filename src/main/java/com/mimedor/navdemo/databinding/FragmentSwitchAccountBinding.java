/*
 * Declares typed handles for the views of the fragment_switch_account layout and three bindable
 * inputs: a view model, the fragment and an adapter provider. The setters are abstract, so a
 * subclass must store each value and schedule a rebind, while the getters only return the
 * protected fields. The static inflate and bind factories pass R.layout.fragment_switch_account to
 * ViewDataBinding, which creates the concrete instance and finds the views. The protected
 * constructor then stores each view handed to it.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.switch_account.SwitchAccountFragment;
import com.mimedor.navdemo.ui.switch_account.SwitchAccountViewModel;

public abstract class FragmentSwitchAccountBinding extends ViewDataBinding {
  /**
   * Receives its adapter and its items from the bound adapter provider and model, not from code in
   * this class.
   */
  @NonNull
  public final RecyclerView basicList;

  @NonNull
  public final ImageButton btnMediaUploadPhoto;

  @NonNull
  public final RelativeLayout btnTimeTracking;

  @NonNull
  public final Button btnTimeTrackingIn;

  @NonNull
  public final ImageView closeModel;

  @NonNull
  public final EditText edtTimeTrackingNotes;

  @NonNull
  public final MapView getMapFragment;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final RelativeLayout rLayoutForCustomTimeFieldValue;

  @NonNull
  public final RelativeLayout rLayoutForCustomTimeLay;

  @NonNull
  public final LinearLayout rLayoutForCustomTimeLay2;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textViewCustomFieldNameHint;

  @NonNull
  public final Spinner timeinoutSpinner;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView tvBasicListHeader;

  @Bindable
  protected SwitchAccountViewModel mModel;

  @Bindable
  protected SwitchAccountFragment mFragment;

  @Bindable
  protected BasicListAdapterProvider mAdapterProvider;

  /**
   * The base class uses _localFieldCount to size its table of observed fields. Each view argument
   * goes without checks into the field of the same name, so a caller that swaps two arguments of
   * the same type pairs a field with the wrong view.
   */
  protected FragmentSwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView basicList, ImageButton btnMediaUploadPhoto,
      RelativeLayout btnTimeTracking, Button btnTimeTrackingIn, ImageView closeModel,
      EditText edtTimeTrackingNotes, MapView getMapFragment, ImageView imageViewSos,
      RelativeLayout rLayoutForCustomTimeFieldValue, RelativeLayout rLayoutForCustomTimeLay,
      LinearLayout rLayoutForCustomTimeLay2, TextView startTime,
      TextView textViewCustomFieldNameHint, Spinner timeinoutSpinner, TextView topText,
      TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicList = basicList;
    this.btnMediaUploadPhoto = btnMediaUploadPhoto;
    this.btnTimeTracking = btnTimeTracking;
    this.btnTimeTrackingIn = btnTimeTrackingIn;
    this.closeModel = closeModel;
    this.edtTimeTrackingNotes = edtTimeTrackingNotes;
    this.getMapFragment = getMapFragment;
    this.imageViewSos = imageViewSos;
    this.rLayoutForCustomTimeFieldValue = rLayoutForCustomTimeFieldValue;
    this.rLayoutForCustomTimeLay = rLayoutForCustomTimeLay;
    this.rLayoutForCustomTimeLay2 = rLayoutForCustomTimeLay2;
    this.startTime = startTime;
    this.textViewCustomFieldNameHint = textViewCustomFieldNameHint;
    this.timeinoutSpinner = timeinoutSpinner;
    this.topText = topText;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  /**
   * An implementation stores the value in mModel and marks it dirty. getModel returns that stored
   * value, or null if no model has been set.
   */
  public abstract void setModel(@Nullable SwitchAccountViewModel model);

  @Nullable
  public SwitchAccountViewModel getModel() {
    return mModel;
  }

  /**
   * Same contract as setModel: the value goes into mFragment, and getFragment returns it
   * unchanged.
   */
  public abstract void setFragment(@Nullable SwitchAccountFragment fragment);

  @Nullable
  public SwitchAccountFragment getFragment() {
    return mFragment;
  }

  /**
   * Same contract again, for mAdapterProvider.
   */
  public abstract void setAdapterProvider(@Nullable BasicListAdapterProvider adapterProvider);

  @Nullable
  public BasicListAdapterProvider getAdapterProvider() {
    return mAdapterProvider;
  }

  /**
   * Uses the default binding component from DataBindingUtil. When attachToRoot is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component straight to inflateInternal together with this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchAccountBinding>inflateInternal(inflater, R.layout.fragment_switch_account, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchAccountBinding>inflateInternal(inflater, R.layout.fragment_switch_account, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_switch_account.
   */
  public static FragmentSwitchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentSwitchAccountBinding)bind(component, view, R.layout.fragment_switch_account);
  }
}
