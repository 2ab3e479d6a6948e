/*
 * Holds a browser embedded in a stage scene as secondary content, with its own LinearLayout
 * container and listener objects for full-screen changes and web view creation. loadUrl asks the
 * shared MTTBrowserBase to open a url in a tab that is not reused, and does so only when the
 * callback's onBeforeCreate returns true. The resulting CustomBrowser is then passed to the
 * callback's onCreate. show and hide only flip the visible flag.
 */
package com.tencent.pad.qq.apps.browser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQFullScreenViewManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;

public class SecondaryBrowser
{
  private static final String TAG = "SecondaryBrowser";
  CustomBrowser browser;
  SecondaryContentBase content;
  Context context;
  LinearLayout container = null;
  IMTTFullScreenListener fullScreenListener = new SecondaryFullScreenListener(this);
  QQFullScreenViewManager.FullScreenListener fullScreenViewListener = new SecondaryViewListener(this);
  QQStageSceneBase stage;
  private IWebViewOnCreate webViewCallback = new SecondaryWebViewListener(this);
  boolean visible = true;
  
  public SecondaryBrowser(Context context, QQStageSceneBase stage, boolean visible)
  {
    // The field initializers have already built the listeners and the callback with this object
    // before the constructor body sets context, stage and visible.
    this.content = new SecondaryContentImpl(this);
    this.context = context;
    this.stage = stage;
    this.visible = visible;
    this.container = new LinearLayout(this.context);
  }
  
  void detachView(View view)
  {
    // A null view, or one with no parent, is left alone.
    if (view != null)
    {
      ViewGroup viewGroup = (ViewGroup)view.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(view);
      }
    }
  }
  
  public void hide()
  {
    this.visible = false;
  }
  
  public void loadUrl(String url)
  {
    MTTBrowserBase browserBase = MTTBrowserBase.getInstance();
    // reuseTab is false, so a url opens in mini mode, while an empty url falls back to
    // openBrowser's full-mode start-page path; MTTBrowserBase must already exist.
    if (this.webViewCallback.onBeforeCreate())
    {
      CustomBrowser browser = browserBase.openBrowser(url, false);
      this.webViewCallback.onCreate(browser);
    }
  }
  
  public void show()
  {
    this.visible = true;
  }
  
  public void releaseStage()
  {
    // Resets the global stage through GlobalManager; this object's own stage field is kept.
    if (this.stage != null) {
      GlobalManager.getInstance().resetStage();
    }
  }
  
  public IWebViewOnCreate getWebViewCallback()
  {
    return this.webViewCallback;
  }
}
