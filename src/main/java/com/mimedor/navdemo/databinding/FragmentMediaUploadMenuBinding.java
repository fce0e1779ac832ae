/*
 * Declares the binding for the media upload menu layout. It holds five ImageButton fields set by
 * the constructor and three bindable variables (fragment, requirements model and media model) with
 * getters, plus abstract setters that a subclass must implement. The static inflate and bind
 * methods create or attach a binding for R.layout.fragment_media_upload_menu. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take
 * one.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.media.MediaRequirementsViewModel;
import com.mimedor.navdemo.ui.media.MediaSelectionViewModel;
import com.mimedor.navdemo.ui.media.MediaUploadMenuFragment;

public abstract class FragmentMediaUploadMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnMediaUploadAudio;

  @NonNull
  public final ImageButton btnMediaUploadDoc;

  @NonNull
  public final ImageButton btnMediaUploadPhoto;

  @NonNull
  public final ImageButton btnMediaUploadScan;

  @NonNull
  public final ImageButton btnMediaUploadVideo;

  /**
   * Protected so a subclass setter can assign it; the getter returns the field as it is, so it is
   * null until something assigns it.
   */
  @Bindable
  protected MediaUploadMenuFragment mFragment;

  @Bindable
  protected MediaRequirementsViewModel mRequirementsModel;

  @Bindable
  protected MediaSelectionViewModel mMediaModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and the five buttons are only stored,
   * in the order given.
   */
  protected FragmentMediaUploadMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnMediaUploadAudio, ImageButton btnMediaUploadDoc, ImageButton btnMediaUploadPhoto,
      ImageButton btnMediaUploadScan, ImageButton btnMediaUploadVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMediaUploadAudio = btnMediaUploadAudio;
    this.btnMediaUploadDoc = btnMediaUploadDoc;
    this.btnMediaUploadPhoto = btnMediaUploadPhoto;
    this.btnMediaUploadScan = btnMediaUploadScan;
    this.btnMediaUploadVideo = btnMediaUploadVideo;
  }

  /**
   * Abstract, so how a new fragment reaches the views, and whether a rebind follows, is up to the
   * subclass.
   */
  public abstract void setFragment(@Nullable MediaUploadMenuFragment fragment);

  @Nullable
  public MediaUploadMenuFragment getFragment() {
    return mFragment;
  }

  public abstract void setRequirementsModel(@Nullable MediaRequirementsViewModel requirementsModel);

  @Nullable
  public MediaRequirementsViewModel getRequirementsModel() {
    return mRequirementsModel;
  }

  public abstract void setMediaModel(@Nullable MediaSelectionViewModel mediaModel);

  @Nullable
  public MediaSelectionViewModel getMediaModel() {
    return mMediaModel;
  }

  @NonNull
  public static FragmentMediaUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, adding the root view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentMediaUploadMenuBinding>inflateInternal(inflater, R.layout.fragment_media_upload_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaUploadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentMediaUploadMenuBinding>inflateInternal(inflater, R.layout.fragment_media_upload_menu, null, false, component);
  }

  public static FragmentMediaUploadMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaUploadMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view to this layout's binding. The cast assumes the view came from
    // fragment_media_upload_menu.
    return (FragmentMediaUploadMenuBinding)bind(component, view, R.layout.fragment_media_upload_menu);
  }
}
