/*
 * Holds typed, final references to the thirty views of layout_photo_picker, which form ten photo
 * slots, each with an image view, an add button and a remove button. It also offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_photo_picker. A subclass supplies the views through the protected constructor,
 * so the references cannot change once the binding exists.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

/**
 * Abstract, so an instance only exists once a subclass has located every view; callers get one
 * from inflate or bind rather than constructing it.
 */
public abstract class LayoutPhotoPickerBinding extends ViewDataBinding {
  /**
   * Slot N has btnAddPhotoN, btnRemovePhotoN and ivPhotoN; each group is declared in name order
   * (1, 10, 2 … 9), so slot 10 sits right after slot 1.
   */
  @NonNull
  public final ImageButton btnAddPhoto1;

  @NonNull
  public final ImageButton btnAddPhoto10;

  @NonNull
  public final ImageButton btnAddPhoto2;

  @NonNull
  public final ImageButton btnAddPhoto3;

  @NonNull
  public final ImageButton btnAddPhoto4;

  @NonNull
  public final ImageButton btnAddPhoto5;

  @NonNull
  public final ImageButton btnAddPhoto6;

  @NonNull
  public final ImageButton btnAddPhoto7;

  @NonNull
  public final ImageButton btnAddPhoto8;

  @NonNull
  public final ImageButton btnAddPhoto9;

  @NonNull
  public final ImageButton btnRemovePhoto1;

  @NonNull
  public final ImageButton btnRemovePhoto10;

  @NonNull
  public final ImageButton btnRemovePhoto2;

  @NonNull
  public final ImageButton btnRemovePhoto3;

  @NonNull
  public final ImageButton btnRemovePhoto4;

  @NonNull
  public final ImageButton btnRemovePhoto5;

  @NonNull
  public final ImageButton btnRemovePhoto6;

  @NonNull
  public final ImageButton btnRemovePhoto7;

  @NonNull
  public final ImageButton btnRemovePhoto8;

  @NonNull
  public final ImageButton btnRemovePhoto9;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto10;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final ImageView ivPhoto5;

  @NonNull
  public final ImageView ivPhoto6;

  @NonNull
  public final ImageView ivPhoto7;

  @NonNull
  public final ImageView ivPhoto8;

  @NonNull
  public final ImageView ivPhoto9;

  /**
   * Parameters follow the same name order as the fields, not slot order; a caller passing views as
   * 1, 2, 3 … 10 would put slot 2's view into the slot 10 field and shift the rest.
   */
  protected LayoutPhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnAddPhoto1,
      ImageButton btnAddPhoto10,
      ImageButton btnAddPhoto2,
      ImageButton btnAddPhoto3,
      ImageButton btnAddPhoto4,
      ImageButton btnAddPhoto5,
      ImageButton btnAddPhoto6,
      ImageButton btnAddPhoto7,
      ImageButton btnAddPhoto8,
      ImageButton btnAddPhoto9,
      ImageButton btnRemovePhoto1,
      ImageButton btnRemovePhoto10,
      ImageButton btnRemovePhoto2,
      ImageButton btnRemovePhoto3,
      ImageButton btnRemovePhoto4,
      ImageButton btnRemovePhoto5,
      ImageButton btnRemovePhoto6,
      ImageButton btnRemovePhoto7,
      ImageButton btnRemovePhoto8,
      ImageButton btnRemovePhoto9,
      ImageView ivPhoto1,
      ImageView ivPhoto10,
      ImageView ivPhoto2,
      ImageView ivPhoto3,
      ImageView ivPhoto4,
      ImageView ivPhoto5,
      ImageView ivPhoto6,
      ImageView ivPhoto7,
      ImageView ivPhoto8,
      ImageView ivPhoto9) {
    // ViewDataBinding receives the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPhoto1 = btnAddPhoto1;
    this.btnAddPhoto10 = btnAddPhoto10;
    this.btnAddPhoto2 = btnAddPhoto2;
    this.btnAddPhoto3 = btnAddPhoto3;
    this.btnAddPhoto4 = btnAddPhoto4;
    this.btnAddPhoto5 = btnAddPhoto5;
    this.btnAddPhoto6 = btnAddPhoto6;
    this.btnAddPhoto7 = btnAddPhoto7;
    this.btnAddPhoto8 = btnAddPhoto8;
    this.btnAddPhoto9 = btnAddPhoto9;
    this.btnRemovePhoto1 = btnRemovePhoto1;
    this.btnRemovePhoto10 = btnRemovePhoto10;
    this.btnRemovePhoto2 = btnRemovePhoto2;
    this.btnRemovePhoto3 = btnRemovePhoto3;
    this.btnRemovePhoto4 = btnRemovePhoto4;
    this.btnRemovePhoto5 = btnRemovePhoto5;
    this.btnRemovePhoto6 = btnRemovePhoto6;
    this.btnRemovePhoto7 = btnRemovePhoto7;
    this.btnRemovePhoto8 = btnRemovePhoto8;
    this.btnRemovePhoto9 = btnRemovePhoto9;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto10 = ivPhoto10;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.ivPhoto6 = ivPhoto6;
    this.ivPhoto7 = ivPhoto7;
    this.ivPhoto8 = ivPhoto8;
    this.ivPhoto9 = ivPhoto9;
  }

  /**
   * Uses the default component; root may be null, and only when attachToRoot is true is the
   * inflated layout added to root.
   */
  @NonNull
  public static LayoutPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_photo_picker and returns the binding for its root view,
    // typed by the explicit type argument.
    return ViewDataBinding.<LayoutPhotoPickerBinding>inflateInternal(inflater, R.layout.layout_photo_picker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root is neither attached nor given layout params from
   * a container.
   */
  @NonNull
  public static LayoutPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false gives the same result as the one-argument
    // overload, but with a caller-chosen component.
    return ViewDataBinding.<LayoutPhotoPickerBinding>inflateInternal(inflater, R.layout.layout_photo_picker, null, false, component);
  }

  /**
   * For a view that was already inflated from layout_photo_picker; the default component is used.
   */
  public static LayoutPhotoPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutPhotoPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for view, and the result is
    // cast to this type.
    return (LayoutPhotoPickerBinding)bind(component, view, R.layout.layout_photo_picker);
  }
}
