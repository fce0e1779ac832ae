/*
 * Abstract binding for the audio recorder layout: it holds final references to nine of the
 * layout's views plus the fragment and view-model variables, leaving the setters to a subclass.
 * The static inflate and bind methods create instances from the fragment_audio_recorder layout,
 * either with DataBindingUtil's default component or with one passed in, and return them as this
 * type.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.media.AudioRecorderFragment;
import com.mimedor.navdemo.ui.media.AudioRecorderViewModel;

public abstract class FragmentAudioRecorderBinding extends ViewDataBinding {
  /**
   * Holds whatever a subclass setter stored; the getter below returns it as is, possibly null.
   */
  @Bindable
  protected AudioRecorderFragment mFragment;

  @Bindable
  protected AudioRecorderViewModel mModel;

  public final Button btnAudioDelete;

  public final Button btnAudioPlay;

  public final Button btnAudioRecord;

  public final Button btnAudioStop;

  public final Button btnAudioSubmit;

  public final ImageView imageViewSos;

  public final TextView tvAudioRecorderHint;

  public final TextView tvAudioTime;

  public final TextView tvBasicListHeader;

  protected FragmentAudioRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAudioDelete, Button btnAudioPlay, Button btnAudioRecord, Button btnAudioStop,
      Button btnAudioSubmit, ImageView imageViewSos, TextView tvAudioRecorderHint,
      TextView tvAudioTime, TextView tvBasicListHeader) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudioDelete = btnAudioDelete;
    this.btnAudioPlay = btnAudioPlay;
    this.btnAudioRecord = btnAudioRecord;
    this.btnAudioStop = btnAudioStop;
    this.btnAudioSubmit = btnAudioSubmit;
    this.imageViewSos = imageViewSos;
    this.tvAudioRecorderHint = tvAudioRecorderHint;
    this.tvAudioTime = tvAudioTime;
    this.tvBasicListHeader = tvBasicListHeader;
  }

  /**
   * The subclass decides whether assigning the fragment marks anything dirty or requests a rebind.
   */
  public abstract void setFragment(@Nullable AudioRecorderFragment Fragment);

  @Nullable
  public AudioRecorderFragment getFragment() {
    return mFragment;
  }

  /**
   * Like setFragment, the subclass decides which views a new model refreshes.
   */
  public abstract void setModel(@Nullable AudioRecorderViewModel Model);

  @Nullable
  public AudioRecorderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root supplies layout parameters, and it also receives the
    // inflated view only when attachToRoot is true.
    return ViewDataBinding.<FragmentAudioRecorderBinding>inflateInternal(inflater, R.layout.fragment_audio_recorder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is left unattached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentAudioRecorderBinding>inflateInternal(inflater, R.layout.fragment_audio_recorder, null, false, component);
  }

  public static FragmentAudioRecorderBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioRecorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the result is cast to this
    // type.
    return (FragmentAudioRecorderBinding)bind(component, view, R.layout.fragment_audio_recorder);
  }
}
