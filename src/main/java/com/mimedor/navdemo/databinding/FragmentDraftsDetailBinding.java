/*
 * Gives typed access to the drafts detail layout: fourteen view references, plus three bindable
 * variables (a view model, a fragment and a web view client provider) with getters. Static inflate
 * and bind methods create an instance or attach one through ViewDataBinding. The setters are
 * abstract, leaving it to a concrete subclass how a new value turns into view updates.
 * Construction only forwards the binding component, root and local field count to ViewDataBinding
 * and then stores the views.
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
import com.mimedor.navdemo.ui.drafts.DraftsDetailFragment;
import com.mimedor.navdemo.ui.drafts.DraftsDetailViewModel;
import com.mimedor.navdemo.ui.forms.WebViewClientProvider;

public abstract class FragmentDraftsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDraftDelete;

  @NonNull
  public final Button btnDraftSave;

  @NonNull
  public final ImageView btnFormReset;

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
   * Protected so a subclass can read it while binding; getModel returns the last stored value,
   * which may be null.
   */
  @Bindable
  protected DraftsDetailViewModel mModel;

  @Bindable
  protected DraftsDetailFragment mFragment;

  @Bindable
  protected WebViewClientProvider mWebViewClientProvider;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * this order. _localFieldCount sets how many observable slots ViewDataBinding keeps.
   */
  protected FragmentDraftsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDraftDelete, Button btnDraftSave, ImageView btnFormReset, Button btnGo,
      LinearLayout hiddenMediaPathObservers, ImageView imageViewSos, LinearLayout noview,
      ProgressBar progressFormDetail, TextView tvAudio, TextView tvBasicListHeader,
      TextView tvPhoto, TextView tvScan, TextView tvVideo, WebView webviewFormDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDraftDelete = btnDraftDelete;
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
   * Abstract, so whether a new model refreshes any view depends entirely on the subclass.
   */
  public abstract void setModel(@Nullable DraftsDetailViewModel model);

  @Nullable
  public DraftsDetailViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable DraftsDetailFragment fragment);

  @Nullable
  public DraftsDetailFragment getFragment() {
    return mFragment;
  }

  /**
   * Like the other setters it is abstract; only the subclass decides whether setting it affects
   * the web view.
   */
  public abstract void setWebViewClientProvider(@Nullable WebViewClientProvider webViewClientProvider);

  @Nullable
  public WebViewClientProvider getWebViewClientProvider() {
    return mWebViewClientProvider;
  }

  /**
   * Each inflate overload ends in inflateInternal with R.layout.fragment_drafts_detail; this one
   * fills in the default binding component.
   */
  @NonNull
  public static FragmentDraftsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDraftsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal has a generic return type, so the result is typed as this class without an
    // explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drafts_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDraftsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDraftsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_drafts_detail, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from this layout rather than creating a new one.
   */
  public static FragmentDraftsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDraftsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind in ViewDataBinding looks the binding up by layout id, and the cast relies on
    // that lookup returning this layout's binding.
    return (FragmentDraftsDetailBinding)bind(component, view, R.layout.fragment_drafts_detail);
  }
}
