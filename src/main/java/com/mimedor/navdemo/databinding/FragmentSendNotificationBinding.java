/*
 * Declares the typed binding for the send-notification layout: public handles to its seven views,
 * the bindable fragment and view-model variables, and static factories that inflate or attach the
 * layout. Subclasses supply the setters and the binding logic. Each factory ends in
 * inflateInternal or bind with R.layout.fragment_send_notification, and the component defaults to
 * DataBindingUtil.getDefaultComponent() when none is passed.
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
import com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment;
import com.mimedor.navdemo.ui.notification_message_send.NotificationMessageViewModel;

public abstract class FragmentSendNotificationBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button btnDeviceID;
  @NonNull
  public final Button btnGo;
  @NonNull
  public final EditText editTextDeviceIdNames;
  @NonNull
  public final EditText editTextMessage;
  @NonNull
  public final ImageView imageViewSos;
  @NonNull
  public final LinearLayout layoutTimeTracking;
  @NonNull
  public final TextView tvBasicListHeader;
  // variables
  @Bindable
  protected NotificationMessageFragment mFragment;
  /**
   * Both variables are protected so that subclass setters can write them; the getters below just
   * return whatever was last stored.
   */
  @Bindable
  protected NotificationMessageViewModel mModel;

  /**
   * _localFieldCount passes through to ViewDataBinding as the number of observable slots the
   * subclass uses; the views come from the subclass's bindings array.
   */
  protected FragmentSendNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDeviceID, Button btnGo, EditText editTextDeviceIdNames,
      EditText editTextMessage, ImageView imageViewSos, LinearLayout layoutTimeTracking,
      TextView tvBasicListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeviceID = btnDeviceID;
    this.btnGo = btnGo;
    this.editTextDeviceIdNames = editTextDeviceIdNames;
    this.editTextMessage = editTextMessage;
    this.imageViewSos = imageViewSos;
    this.layoutTimeTracking = layoutTimeTracking;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  public abstract void setFragment(@Nullable NotificationMessageFragment Fragment);

  @Nullable
  public NotificationMessageFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable NotificationMessageViewModel Model);

  @Nullable
  public NotificationMessageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params apply to the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendNotificationBinding>inflateInternal(inflater, R.layout.fragment_send_notification, null, false, component);
  }

  @NonNull
  public static FragmentSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate semantics.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendNotificationBinding>inflateInternal(inflater, R.layout.fragment_send_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendNotificationBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSendNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout's id is what bind is given.
    return (FragmentSendNotificationBinding)bind(component, view, R.layout.fragment_send_notification);
  }
}
