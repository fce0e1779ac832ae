/*
 * Static helpers that push scan lists, basic list items, filter text, an empty view and HTML
 * content into views; the list helpers act only when the RecyclerView's adapter has the expected
 * type and otherwise do nothing.
 */
package com.mimedor.navdemo.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.ui.basiclist.BasicListItem;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.forms.WebViewClientProvider;
import com.mimedor.navdemo.ui.scanlist.ScanListRecyclerViewAdapter;

import java.util.List;

import mobi.belvolix.lib.ui.widget.EmptyRecyclerView;

/**
 * Class to define custom data bindings.
 */
public class DataBindings {

  public static void setScanListItems(RecyclerView recyclerView, List<Scan> scans) {
    // A null or differently typed adapter fails the instanceof test, so the scans are dropped
    // without any error.
    if (recyclerView.getAdapter() instanceof ScanListRecyclerViewAdapter) {
      ((ScanListRecyclerViewAdapter) recyclerView.getAdapter()).setScans(scans);
    }
  }

  public static void setBasicListItems(RecyclerView recyclerView, List<BasicListItem> items) {
    if (recyclerView.getAdapter() instanceof BasicRecyclerViewAdapter) {
      ((BasicRecyclerViewAdapter) recyclerView.getAdapter()).setItems(items);
    }
  }

  /**
   * Forwards the filter text to the adapter; as with the items setter, nothing happens unless the
   * adapter is a BasicRecyclerViewAdapter.
   */
  public static void setBasicListFilterText(RecyclerView recyclerView, CharSequence s) {
    if (recyclerView.getAdapter() instanceof BasicRecyclerViewAdapter) {
      ((BasicRecyclerViewAdapter) recyclerView.getAdapter()).filter(s);
    }
  }

  /**
   * The EmptyRecyclerView takes the given view as its empty-state view.
   */
  public static void setEmptyView(EmptyRecyclerView recyclerView, View view) {
    recyclerView.setEmptyView(view);
  }


  public static void initWebView(WebView webView, String htmlData, WebViewClientProvider provider) {
    // Loads the HTML relative to the app's asset folder
    webView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null);
    // The provider must be non-null; its client is fetched each time this binding runs, so the
    // provider decides how page navigation is handled.
    webView.setWebViewClient(provider.getWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);

  }
}
