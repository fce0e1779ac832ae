/*
 * Declares typed handles for the views of the fragment_time_sheet_dialog layout and two bindable
 * inputs: a view model and the dialog fragment. The setters are abstract, so a subclass stores
 * each value and schedules the rebind, while the getters return the protected fields. The static
 * inflate and bind factories pass R.layout.fragment_time_sheet_dialog to ViewDataBinding, which
 * creates the concrete instance and finds the views to hand to the constructor.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.timesheetDialog.TimeSheetDialogFragment;
import com.mimedor.navdemo.ui.timesheetDialog.TimeSheetDialogViewModel;

public abstract class FragmentTimeSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnBreakInOut;

  @NonNull
  public final ImageButton btnMediaUploadPhoto;

  @NonNull
  public final ImageButton btnMediaUploadPhoto3;

  @NonNull
  public final RelativeLayout btnTimeTracking;

  @NonNull
  public final RelativeLayout btnTimeTrackingLive;

  @NonNull
  public final EditText edtTimeTrackingNotes;

  @NonNull
  public final EditText edtTimeTrackingNotesLive;

  @NonNull
  public final RelativeLayout rLayoutForCustomTimeFieldValue;

  @NonNull
  public final TextView textViewCustomFieldNameHint;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final Spinner timeinoutSpinner;

  @Bindable
  protected TimeSheetDialogViewModel mRequirementsModel;

  @Bindable
  protected TimeSheetDialogFragment mFragment;

  /**
   * The base class uses _localFieldCount to size its observed field table. The views are stored
   * without checks, so several arguments of the same type (four RelativeLayouts, two ImageButtons
   * and two EditTexts) depend on their position to reach the right field.
   */
  protected FragmentTimeSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnBreakInOut, ImageButton btnMediaUploadPhoto,
      ImageButton btnMediaUploadPhoto3, RelativeLayout btnTimeTracking,
      RelativeLayout btnTimeTrackingLive, EditText edtTimeTrackingNotes,
      EditText edtTimeTrackingNotesLive, RelativeLayout rLayoutForCustomTimeFieldValue,
      TextView textViewCustomFieldNameHint, TextView timeView, Spinner timeinoutSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBreakInOut = btnBreakInOut;
    this.btnMediaUploadPhoto = btnMediaUploadPhoto;
    this.btnMediaUploadPhoto3 = btnMediaUploadPhoto3;
    this.btnTimeTracking = btnTimeTracking;
    this.btnTimeTrackingLive = btnTimeTrackingLive;
    this.edtTimeTrackingNotes = edtTimeTrackingNotes;
    this.edtTimeTrackingNotesLive = edtTimeTrackingNotesLive;
    this.rLayoutForCustomTimeFieldValue = rLayoutForCustomTimeFieldValue;
    this.textViewCustomFieldNameHint = textViewCustomFieldNameHint;
    this.timeView = timeView;
    this.timeinoutSpinner = timeinoutSpinner;
  }

  /**
   * An implementation stores the value in mRequirementsModel, and getRequirementsModel returns it,
   * or null before it is set.
   */
  public abstract void setRequirementsModel(@Nullable TimeSheetDialogViewModel requirementsModel);

  @Nullable
  public TimeSheetDialogViewModel getRequirementsModel() {
    return mRequirementsModel;
  }

  /**
   * The value goes into mFragment, and getFragment returns it unchanged.
   */
  public abstract void setFragment(@Nullable TimeSheetDialogFragment fragment);

  @Nullable
  public TimeSheetDialogFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the layout is added to root.
   */
  @NonNull
  public static FragmentTimeSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_time_sheet_dialog, root, attachToRoot, component);
  }

  /**
   * No parent is given, so nothing is attached and no layout params come from a parent.
   */
  @NonNull
  public static FragmentTimeSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_time_sheet_dialog, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_time_sheet_dialog.
   */
  public static FragmentTimeSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentTimeSheetDialogBinding)bind(component, view, R.layout.fragment_time_sheet_dialog);
  }
}
