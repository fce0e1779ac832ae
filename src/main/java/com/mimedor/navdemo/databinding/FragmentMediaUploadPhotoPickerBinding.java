/*
 * Declares the binding for the photo picker screen. It holds public references to a button, an
 * image, two text views and a nested binding for the included picker layout, plus a fragment
 * variable that a subclass binds through setFragment. Every static inflate and bind factory
 * creates or attaches an instance for R.layout.fragment_media_upload_photo_picker, using the
 * default DataBindingComponent unless one is passed in.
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
import com.mimedor.navdemo.ui.media.MediaUploadPhotoPickerFragment;

public abstract class FragmentMediaUploadPhotoPickerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final LayoutPhotoPickerBinding layoutPhotoPicker;

  @NonNull
  public final TextView subtitlePhotoPicker;

  @NonNull
  public final TextView titlePhotoPicker;

  @Bindable
  protected MediaUploadPhotoPickerFragment mFragment;

  protected FragmentMediaUploadPhotoPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGo, ImageView imageViewSos,
      LayoutPhotoPickerBinding layoutPhotoPicker, TextView subtitlePhotoPicker,
      TextView titlePhotoPicker) {
    // _localFieldCount is the number of observable slots the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.imageViewSos = imageViewSos;
    this.layoutPhotoPicker = layoutPhotoPicker;
    // Registers the included layout's binding as a child, so it is carried along with this
    // binding's own binding work.
    setContainedBinding(this.layoutPhotoPicker);
    this.subtitlePhotoPicker = subtitlePhotoPicker;
    this.titlePhotoPicker = titlePhotoPicker;
  }

  /**
   * Left to the subclass, which stores the fragment and schedules its own rebind.
   */
  public abstract void setFragment(@Nullable MediaUploadPhotoPickerFragment fragment);

  @Nullable
  public MediaUploadPhotoPickerFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMediaUploadPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaUploadPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it.
    return ViewDataBinding.<FragmentMediaUploadPhotoPickerBinding>inflateInternal(inflater,R.layout.fragment_media_upload_photo_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaUploadPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaUploadPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is returned without being attached anywhere.
    return ViewDataBinding.<FragmentMediaUploadPhotoPickerBinding>inflateInternal(inflater,R.layout.fragment_media_upload_photo_picker, null, false, component);
  }

  @NonNull
  public static FragmentMediaUploadPhotoPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaUploadPhotoPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of fragment_media_upload_photo_picker, because binding is looked
    // up for that layout id before the cast.
    return (FragmentMediaUploadPhotoPickerBinding)bind(component, view, R.layout.fragment_media_upload_photo_picker);
  }
}
