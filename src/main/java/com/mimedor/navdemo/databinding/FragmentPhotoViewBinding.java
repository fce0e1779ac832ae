/*
 * Declares the typed binding for the photo-view layout. It exposes the ZoomageView as a public
 * final field and has one bindable variable, named model but typed as the PhotoViewFragment
 * itself. setModel is abstract, so how a new value schedules a rebind is left to the concrete
 * subclass. The static inflate and bind overloads all resolve against fragment_photo_view, and
 * those without a component argument supply DataBindingUtil's default component.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.photo_view.PhotoViewFragment;

public abstract class FragmentPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final ZoomageView myZoomageView;

  @Bindable
  protected PhotoViewFragment mModel;

  /**
   * The subclass passes in the zoom view it located and the number of observable slots the
   * superclass should reserve.
   */
  protected FragmentPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZoomageView myZoomageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myZoomageView = myZoomageView;
  }

  public abstract void setModel(@Nullable PhotoViewFragment model);

  @Nullable
  public PhotoViewFragment getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both public inflate methods funnel into the component overloads with the default component,
    // so inflation follows one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.mimedor.navdemo.R.layout.fragment_photo_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoViewBinding>inflateInternal(inflater, R.layout.fragment_photo_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attach, so the returned root is not yet part of any
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.mimedor.navdemo.R.layout.fragment_photo_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoViewBinding>inflateInternal(inflater, R.layout.fragment_photo_view, null, false, component);
  }

  public static FragmentPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_photo_view, because bind picks the
    // binding class by that layout id.
    return (FragmentPhotoViewBinding)bind(component, view, R.layout.fragment_photo_view);
  }
}
