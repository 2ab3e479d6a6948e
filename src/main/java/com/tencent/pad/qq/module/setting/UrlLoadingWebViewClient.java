/*
 * Makes each link clicked in a WebView load in that same WebView. It loads the URL itself and
 * returns true, so the system does not handle it.
 */
package com.tencent.pad.qq.module.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingWebViewClient extends WebViewClient
{
  final SystemSettingsOthers settings;

  UrlLoadingWebViewClient(SystemSettingsOthers settings)
  {
    super();
    this.settings = settings;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
