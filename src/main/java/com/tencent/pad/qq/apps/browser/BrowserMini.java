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
  
  public BrowserMini(Context paramContext, PadMiniEngine paramPadMiniEngine)
  {
    this.context = paramContext;
    this.engine = paramPadMiniEngine;
  }
  
  public CustomBrowser openUrl(String paramString, int paramInt)
  {
    return openUrlWithTab(paramString, paramInt, -1);
  }
  
  public CustomBrowser openUrlWithTab(String paramString, int paramInt1, int paramInt2)
  {
    MttUIHandler localMttUIHandler = MTTBrowserBase.getMttUiHandler(this.context);
    if (paramInt1 == 0)
    {
      localMttUIHandler.setDisplayMode(0);
      localMttUIHandler.openUrl(paramString, 1, true, paramInt2);
    }
    else if (paramInt1 == 1)
    {
      if ((paramString == null) || (paramString.length() == 0)) {
        localMttUIHandler.openStartPage();
      }
      localMttUIHandler.setDisplayMode(1);
      localMttUIHandler.openUrl(paramString, 1, false, paramInt2);
    }
    this.mainView = localMttUIHandler.getMainView();
    return new CustomBrowser(localMttUIHandler.getCurrentTabId(), this.mainView);
  }
  
  public CustomBrowser openWithDisplayMode(int paramInt, boolean paramBoolean)
  {
    MttUIHandler localMttUIHandler = MTTBrowserBase.getMttUiHandler(this.context);
    if (paramInt == 0)
    {
      localMttUIHandler.setDisplayMode(0);
    }
    else if (paramInt == 1)
    {
      localMttUIHandler.setDisplayMode(1);
      if (paramBoolean) {
        localMttUIHandler.openStartPage();
      }
    }
    this.mainView = localMttUIHandler.getMainView();
    return new CustomBrowser(localMttUIHandler.getCurrentTabId(), this.mainView);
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
