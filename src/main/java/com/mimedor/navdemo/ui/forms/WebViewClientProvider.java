/*
 * Lets a component supply the WebViewClient a WebView should use.
 */
package com.mimedor.navdemo.ui.forms;

import android.webkit.WebViewClient;

public interface WebViewClientProvider {

  WebViewClient getWebViewClient();
}
