/*
 * Holds the view references and bindable variables for bindings of the fragment_form_detail
 * layout, and leaves the variable setters to a subclass. The static inflate and bind helpers
 * create or attach a binding for that layout through ViewDataBinding.inflateInternal and bind. The
 * getters return whatever fragment, view model and WebViewClientProvider were last stored in the
 * protected fields.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.forms.FormDetailFragment;
import com.mimedor.navdemo.ui.forms.FormDetailViewModel;
import com.mimedor.navdemo.ui.forms.WebViewClientProvider;

public abstract class FragmentFormDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDraftSave;

  @NonNull
  public final Button btnFormReset;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final LinearLayout hiddenMediaPathObservers;

  @NonNull
  public final ImageView imageViewSos;

  @NonNull
  public final LinearLayout noview;

  @NonNull
  public final ProgressBar progressFormDetail;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBasicListHeader;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final WebView webviewFormDetail;

  /**
   * These fields are null until a setter stores a value. The getters below return them exactly as
   * stored.
   */
  @Bindable
  protected FormDetailFragment mFragment;

  @Bindable
  protected FormDetailViewModel mModel;

  @Bindable
  protected WebViewClientProvider mWebViewClientProvider;

  /**
   * _localFieldCount is the number of observable slots the subclass will use. The view fields are
   * final, so each one refers to the same view for the life of the binding.
   */
  protected FragmentFormDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDraftSave, Button btnFormReset, Button btnGo, LinearLayout hiddenMediaPathObservers,
      ImageView imageViewSos, LinearLayout noview, ProgressBar progressFormDetail, TextView tvAudio,
      TextView tvBasicListHeader, TextView tvPhoto, TextView tvScan, TextView tvVideo,
      WebView webviewFormDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDraftSave = btnDraftSave;
    this.btnFormReset = btnFormReset;
    this.btnGo = btnGo;
    this.hiddenMediaPathObservers = hiddenMediaPathObservers;
    this.imageViewSos = imageViewSos;
    this.noview = noview;
    this.progressFormDetail = progressFormDetail;
    this.tvAudio = tvAudio;
    this.tvBasicListHeader = tvBasicListHeader;
    this.tvPhoto = tvPhoto;
    this.tvScan = tvScan;
    this.tvVideo = tvVideo;
    this.webviewFormDetail = webviewFormDetail;
  }

  /**
   * Abstract, so the subclass decides how a new fragment reaches the views. The parameter may be
   * null.
   */
  public abstract void setFragment(@Nullable FormDetailFragment Fragment);

  @Nullable
  public FormDetailFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable FormDetailViewModel Model);

  @Nullable
  public FormDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setWebViewClientProvider(@Nullable WebViewClientProvider WebViewClientProvider);

  @Nullable
  public WebViewClientProvider getWebViewClientProvider() {
    return mWebViewClientProvider;
  }

  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view to the hierarchy itself.
    return ViewDataBinding.<FragmentFormDetailBinding>inflateInternal(inflater, R.layout.fragment_form_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must place the binding's root view
    // in a view tree.
    return ViewDataBinding.<FragmentFormDetailBinding>inflateInternal(inflater, R.layout.fragment_form_detail, null, false, component);
  }

  /**
   * Attaches a binding to a view that has already been inflated, using the default component.
   */
  public static FragmentFormDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_form_detail layout. The result is cast to this type.
    return (FragmentFormDetailBinding)bind(component, view, R.layout.fragment_form_detail);
  }
}
