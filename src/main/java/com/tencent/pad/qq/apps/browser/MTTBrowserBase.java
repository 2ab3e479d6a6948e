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
  private static PadMiniEngine mEngine;
  private static MttUIHandler mUiHandler;
  private static MTTBrowserBase mttBrowser;
  private Context context;
  private boolean firstOpen = true;
  
  public MTTBrowserBase(Context paramContext)
  {
    this.context = paramContext;
    mEngine = new PadMiniEngine((Activity)this.context);
    mUiHandler = new MttUIHandler(paramContext);
    mUiHandler.init();
    mttBrowser = this;
  }
  
  private void handleUrl(String paramString) {}
  
  // Strips one trailing slash and adds "http://" when no http(s) scheme is present.
  public static String formatUrl(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0)) {
      return "";
    }
    if (paramString.endsWith("/")) {
      paramString = paramString.substring(0, paramString.length() - 1);
    }
    if ((!paramString.startsWith("http://")) && (!paramString.startsWith("https://"))) {
      paramString = "http://" + paramString;
    }
    return paramString;
  }
  
  public static MTTBrowserBase getInstance()
  {
    return mttBrowser;
  }
  
  public static MttUIHandler getMttUiHandler(Context paramContext)
  {
    return mUiHandler;
  }
  
  public static void openUrl(String paramString, boolean paramBoolean1, boolean paramBoolean2) {}
  
  public View createBrowserView(String paramString, int paramInt)
  {
    return null;
  }
  
  public void detachView(View paramView)
  {
    ViewGroup localViewGroup = (ViewGroup)paramView.getParent();
    if (localViewGroup != null) {
      localViewGroup.removeView(paramView);
    }
  }
  
  // Without a url the start page is opened, but only on the first call.
  public CustomBrowser openBrowser(String paramString, boolean paramBoolean)
  {
    if (mEngine == null) {
      mEngine = new PadMiniEngine((Activity)this.context);
    }
    getMttUiHandler(this.context);
    BrowserMini localBrowserMini = new BrowserMini(this.context, mEngine);
    CustomBrowser localCustomBrowser;
    if ((paramString != null) && (paramString.length() != 0))
    {
      if ((paramString != null) && (paramString.length() != 0) && (paramBoolean)) {
        localCustomBrowser = localBrowserMini.openUrl(paramString, 1);
      } else {
        localCustomBrowser = localBrowserMini.openUrl(paramString, 0);
      }
    }
    else
    {
      localCustomBrowser = localBrowserMini.openWithDisplayMode(1, this.firstOpen);
      if (this.firstOpen) {
        this.firstOpen = false;
      }
    }
    return localCustomBrowser;
  }
  
  public CustomBrowser openBrowserWithTab(String paramString, boolean paramBoolean, int paramInt)
  {
    if (mEngine == null) {
      mEngine = new PadMiniEngine((Activity)this.context);
    }
    getMttUiHandler(this.context);
    BrowserMini localBrowserMini = new BrowserMini(this.context, mEngine);
    CustomBrowser localCustomBrowser;
    if ((paramString != null) && (paramString.length() != 0))
    {
      if ((paramString != null) && (paramString.length() != 0) && (paramBoolean)) {
        localCustomBrowser = localBrowserMini.openUrlWithTab(paramString, 1, paramInt);
      } else {
        localCustomBrowser = localBrowserMini.openUrlWithTab(paramString, 0, paramInt);
      }
    }
    else
    {
      localCustomBrowser = localBrowserMini.openWithDisplayMode(1, this.firstOpen);
      if (this.firstOpen) {
        this.firstOpen = false;
      }
    }
    return localCustomBrowser;
  }
  
  public void reset() {}
  
  public void switchToAppTab(int paramInt)
  {
    mUiHandler.switchToAppTab(paramInt);
  }
  
  public void addFullScreenListener2(IMTTFullScreenListener paramIMTTFullScreenListener)
  {
    getMttUiHandler(this.context).addFullScreenListener(paramIMTTFullScreenListener);
  }
  
  public void closeEngine()
  {
    if (mEngine != null) {
      try
      {
        mEngine.closePadMiniEngine();
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return;
      }
    }
  }
  
  public void closeMiniTab(int paramInt, View paramView)
  {
    getMttUiHandler(this.context).closeCurrentMiniTab();
    ViewGroup localViewGroup = (ViewGroup)paramView.getParent();
    if (localViewGroup != null) {
      localViewGroup.removeView(paramView);
    }
  }
  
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
  
  public void removeFullScreenListener2(IMTTFullScreenListener paramIMTTFullScreenListener)
  {
    getMttUiHandler(this.context).removeFullScreenListener(paramIMTTFullScreenListener);
  }

    public static class BrowserListener
    {
      final MTTBrowserBase browserBase;
  
      public BrowserListener(MTTBrowserBase paramMTTBrowserBase)
      {
        this.browserBase = paramMTTBrowserBase;
      }
    }
}
