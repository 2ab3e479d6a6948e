/*
 * Process-wide holder of the mini browser engine and its MttUIHandler, kept in static fields that
 * the constructor fills. The constructor also publishes the new object as the one getInstance
 * returns. openBrowser and openBrowserWithTab pick mini or full display mode from the url and
 * reuseTab, then delegate to a fresh BrowserMini. The firstOpen flag limits loading the start page
 * to the first open with no url. The remaining methods forward tab switching, full-screen
 * listeners, engine pause and close, and view detaching to the handler, the engine or the view's
 * parent.
 */
package com.tencent.pad.qq.apps.browser;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pad.qq.apps.browser.ui.MttUIHandler;
import com.tencent.padbrowser.PadMiniEngine;

public class MTTBrowserBase
{
  public static final int ERROR_TAB_ID = -1;
  public static final int FULL_MODE = 1;
  public static final int MINI_MODE = 0;
  private static final String TAG = "MTTBrowserBase";
  /**
   * Static, so a second construction replaces the engine, handler and instance for every caller.
   */
  private static PadMiniEngine mEngine;
  private static MttUIHandler mUiHandler;
  private static MTTBrowserBase mttBrowser;
  private Context context;
  private boolean firstOpen = true;
  
  public MTTBrowserBase(Context context)
  {
    this.context = context;
    // The context must be an Activity because the engine is built from it by cast; anything else
    // throws ClassCastException.
    mEngine = new PadMiniEngine((Activity)this.context);
    mUiHandler = new MttUIHandler(context);
    // init runs before the instance is published, so getInstance does not hand out an object whose
    // handler was left uninitialised.
    mUiHandler.init();
    mttBrowser = this;
  }
  
  private void handleUrl(String url) {}
  
  // Strips one trailing slash and adds "http://" when no http(s) scheme is present.
  public static String formatUrl(String url)
  {
    if ((url == null) || (url.length() == 0)) {
      return "";
    }
    if (url.endsWith("/")) {
      url = url.substring(0, url.length() - 1);
    }
    if ((!url.startsWith("http://")) && (!url.startsWith("https://"))) {
      url = "http://" + url;
    }
    return url;
  }
  
  /**
   * Returns the most recently constructed object, or null until the constructor has run once.
   */
  public static MTTBrowserBase getInstance()
  {
    return mttBrowser;
  }
  
  /**
   * Returns the static handler whatever context is passed; it is null until an MTTBrowserBase has
   * been constructed.
   */
  public static MttUIHandler getMttUiHandler(Context context)
  {
    return mUiHandler;
  }
  
  public static void openUrl(String url, boolean paramBoolean1, boolean paramBoolean2) {}
  
  public View createBrowserView(String paramString, int paramInt)
  {
    return null;
  }
  
  /**
   * Removes the view from its parent if it has one; a view with no parent is left as it is.
   */
  public void detachView(View view)
  {
    ViewGroup parent = (ViewGroup)view.getParent();
    if (parent != null) {
      parent.removeView(view);
    }
  }
  
  // Without a url the start page is opened, but only on the first call.
  public CustomBrowser openBrowser(String url, boolean reuseTab)
  {
    // The engine is rebuilt here if it is null, while the handler is only ever made in the
    // constructor.
    if (mEngine == null) {
      mEngine = new PadMiniEngine((Activity)this.context);
    }
    getMttUiHandler(this.context);
    BrowserMini browserMini = new BrowserMini(this.context, mEngine);
    CustomBrowser browser;
    if ((url != null) && (url.length() != 0))
    {
      // A url with reuseTab opens in full mode and a url without it opens in mini mode; for
      // example, openBrowser("a.org", false) gives a mini page.
      if ((url != null) && (url.length() != 0) && (reuseTab)) {
        browser = browserMini.openUrl(url, FULL_MODE);
      } else {
        browser = browserMini.openUrl(url, MINI_MODE);
      }
    }
    else
    {
      // firstOpen is shared with openBrowserWithTab, so whichever method runs first without a url
      // uses up the start page.
      browser = browserMini.openWithDisplayMode(FULL_MODE, this.firstOpen);
      if (this.firstOpen) {
        this.firstOpen = false;
      }
    }
    return browser;
  }
  
  public CustomBrowser openBrowserWithTab(String url, boolean reuseTab, int mode)
  {
    if (mEngine == null) {
      mEngine = new PadMiniEngine((Activity)this.context);
    }
    getMttUiHandler(this.context);
    BrowserMini browserMini = new BrowserMini(this.context, mEngine);
    CustomBrowser browser;
    if ((url != null) && (url.length() != 0))
    {
      if ((url != null) && (url.length() != 0) && (reuseTab)) {
        // mode here is the tab open type passed on to openUrlWithTab; the display mode is still
        // chosen from reuseTab.
        browser = browserMini.openUrlWithTab(url, FULL_MODE, mode);
      } else {
        browser = browserMini.openUrlWithTab(url, MINI_MODE, mode);
      }
    }
    else
    {
      browser = browserMini.openWithDisplayMode(FULL_MODE, this.firstOpen);
      if (this.firstOpen) {
        this.firstOpen = false;
      }
    }
    return browser;
  }
  
  public void reset() {}
  
  public void switchToAppTab(int index)
  {
    mUiHandler.switchToAppTab(index);
  }
  
  public void addFullScreenListener2(IMTTFullScreenListener listener)
  {
    getMttUiHandler(this.context).addFullScreenListener(listener);
  }
  
  public void closeEngine()
  {
    if (mEngine != null) {
      // Any exception from closing is printed and not rethrown.
      try
      {
        mEngine.closePadMiniEngine();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
  
  public void closeMiniTab(int tabId, View view)
  {
    // The handler closes its current mini tab, and the view is then taken out of its parent if it
    // has one.
    getMttUiHandler(this.context).closeCurrentMiniTab();
    ViewGroup parent = (ViewGroup)view.getParent();
    if (parent != null) {
      parent.removeView(view);
    }
  }
  
  /**
   * True until the first open that comes without a url.
   */
  public boolean isFirstOpen()
  {
    return this.firstOpen;
  }
  
  public void pauseEngine()
  {
    if (mEngine != null) {
      mEngine.pausePadMiniEngine();
    }
  }
  
  public void removeFullScreenListener2(IMTTFullScreenListener listener)
  {
    getMttUiHandler(this.context).removeFullScreenListener(listener);
  }

    /**
     * Only stores the browser base it is given.
     */
    public static class BrowserListener
    {
      final MTTBrowserBase browserBase;
  
      public BrowserListener(MTTBrowserBase browserBase)
      {
        this.browserBase = browserBase;
      }
    }
}
