/*
 * Wraps the shared MttUIHandler from MTTBrowserBase to open a page in mini or full display mode.
 * The result comes back as a CustomBrowser that carries the handler's current tab id and main
 * view. The latest main view is kept so getContentView can return it, while the
 * SecondaryContentBase callbacks have empty bodies.
 */
package com.tencent.pad.qq.apps.browser;

import android.content.Context;
import android.view.View;

import com.tencent.pad.qq.apps.browser.ui.MttUIHandler;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.padbrowser.PadMiniEngine;

public class BrowserMini
  implements SecondaryContentBase
{
  private String currentUrl;
  private Context context;
  private PadMiniEngine engine;
  View mainView;
  
  public BrowserMini(Context context, PadMiniEngine engine)
  {
    this.context = context;
    this.engine = engine;
  }
  
  public CustomBrowser openUrl(String url, int mode)
  {
    // An open type of -1 is passed when the caller gives none.
    return openUrlWithTab(url, mode, -1);
  }
  
  public CustomBrowser openUrlWithTab(String url, int mode, int opentype)
  {
    MttUIHandler uiHandler = MTTBrowserBase.getMttUiHandler(this.context);
    // Mini mode opens the url with flag true and full mode with flag false; any other mode opens
    // nothing but still returns the current tab and view.
    if (mode == MTTBrowserBase.MINI_MODE)
    {
      uiHandler.setDisplayMode(MTTBrowserBase.MINI_MODE);
      uiHandler.openUrl(url, 1, true, opentype);
    }
    else if (mode == MTTBrowserBase.FULL_MODE)
    {
      // In full mode a null or empty url first opens the start page, and openUrl is then still
      // called with that url.
      if ((url == null) || (url.length() == 0)) {
        uiHandler.openStartPage();
      }
      uiHandler.setDisplayMode(MTTBrowserBase.FULL_MODE);
      uiHandler.openUrl(url, 1, false, opentype);
    }
    // Overwritten on every open, so getContentView returns the view from the latest open, or null
    // before the first one.
    this.mainView = uiHandler.getMainView();
    return new CustomBrowser(uiHandler.getCurrentTabId(), this.mainView);
  }
  
  public CustomBrowser openWithDisplayMode(int mode, boolean firstOpen)
  {
    MttUIHandler uiHandler = MTTBrowserBase.getMttUiHandler(this.context);
    if (mode == MTTBrowserBase.MINI_MODE)
    {
      uiHandler.setDisplayMode(MTTBrowserBase.MINI_MODE);
    }
    else if (mode == MTTBrowserBase.FULL_MODE)
    {
      uiHandler.setDisplayMode(MTTBrowserBase.FULL_MODE);
      // firstOpen decides whether the start page is loaded; otherwise full mode shows whatever the
      // handler already holds.
      if (firstOpen) {
        uiHandler.openStartPage();
      }
    }
    this.mainView = uiHandler.getMainView();
    return new CustomBrowser(uiHandler.getCurrentTabId(), this.mainView);
  }
  
  public View getContentView()
  {
    return this.mainView;
  }
  
  public void onDestroy2() {}
  
  public void onRefresh2() {}
  
  public void onShow() {}
  
  public void showError() {}
}
