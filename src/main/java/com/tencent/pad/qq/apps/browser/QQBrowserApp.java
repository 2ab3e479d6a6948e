/*
 * Stage scene that hosts the shared browser inside the apps stage and offers static entry points
 * that open mail and microblog pages as single browser tabs. Each page request first shows the
 * browser scene through the stage manager. If createDisplayView has run since the last open, as
 * mCalledInitial records, the open is posted one second later; otherwise it goes straight to
 * MTTBrowserBase. The is_mail_app_open and is_microblog_app_open flags turn a repeat request into
 * a switch to the existing tab, and onDestroy clears them and closes the engine.
 */
package com.tencent.pad.qq.apps.browser;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.browser.ui.MttUIHandler;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQFullScreenViewManager;
import com.tencent.pad.qq.mainframe.QQNavBar;
import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.padbrowser.PadMiniEngine;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.HexUtil;
import com.tencent.padqq.utils.QQLog;

import java.text.MessageFormat;

public class QQBrowserApp
  extends QQStageSceneBase
{
  /**
   * These codes also serve as the tab index for switchToAppTab and as the open type passed to
   * openSingleInstanceUrl.
   */
  public static final int MAIL_APP = 1;
  public static final int MICROBLOG_APP = 0;
  public static final String TAG = "QQBrowserApp";
  private static final boolean USE_WEB_MAIL = false;
  private static final String WAP_MAIL_BASE_URL = "http://wap-mail.example/cgi-bin/login?fun=from3g&3g_sid={0}";
  public static final String WAP_MICROBLOG_BASE_URL = "https://forward.example/forward.jsp?bid=327&B_UID={0}&sid={1}";
  private static final String WEB_MAIL_BASE_URL = "http://login.example/qqmail?ptlang=2052&Fun=clientread&uin={0}&k={1}";
  public static final String WEB_MICROBLOG_BASE_URL = "http://login.example/HDQQ2Wblog?ptlang=544000302&clientuin={0}&clientkey={1}";
  public static final String WEB_MICROBLOG_SKEY_BASE_URL = "http://login.example/jump?keyindex=19&clientuin={0}&clientkey={1}&u1=http://microblog.example";
  /**
   * Set by createDisplayView and cleared by every open, so only the first open after the view is
   * built is delayed.
   */
  private static boolean mCalledInitial = false;
  static MttUIHandler mUiHandler;
  /**
   * Static and shared by all instances; onDestroy is the only place that resets these flags.
   */
  public static boolean is_mail_app_open = false;
  public static boolean is_microblog_app_open = false;
  CustomBrowser browser;
  LinearLayout container;
  /**
   * Added to the browser base in onCreate and removed in onDestroy.
   */
  private IMTTFullScreenListener fullScreenListener = new BrowserFullScreenListener(this);
  QQFullScreenViewManager.FullScreenListener fullScreenViewListener = new BrowserViewListener(this);
  boolean isShown = false;
  PadMiniEngine engine;
  
  public QQBrowserApp(Context context, SecondaryContentController controller)
  {
    super(context, controller);
  }
  
  private static String getQQKeyFromServer()
  {
    return "";
  }
  
  public static String getSelfMailUrl()
  {
    String sid = QQAppProxy.QQCore.getSession(QQ3.getInstance().getUin()).getSid();
    // Without a non-blank sid, the login url is returned with no sid parameter.
    if ((sid != null) && (sid.trim().length() != 0)) {
      return MessageFormat.format(WAP_MAIL_BASE_URL, new Object[] { sid });
    }
    return "http://wap-mail.example/cgi-bin/login?fun=from3g";
  }
  
  public static String getSelfMicroblogUrl()
  {
    // Unlike getSelfMailUrl there is no sid check here; the sid is concatenated directly, so a
    // null sid would appear as the text "null".
    return "http://microblog-touch.example/touch/iphone/index.jsp?g_f=18687&sid=" + QQAppProxy.QQCore.getSession(QQ3.getInstance().getUin()).getSid() + "#myhome";
  }
  
  public static String getSelfMicroblogWebUrl(byte[] key)
  {
    String hexKey = "";
    // A null key leaves the clientkey parameter empty; otherwise the key goes in as the hex text
    // HexUtil produces.
    if (key != null) {
      hexKey = HexUtil.bytes2HexStr(key);
    }
    return MessageFormat.format(WEB_MICROBLOG_SKEY_BASE_URL, new Object[] { QQ3.getInstance().getUin(), hexKey });
  }
  
  public static void openApp(int app, boolean reuseTab)
  {
    // Only MAIL_APP is handled; any other code, including MICROBLOG_APP, does nothing here.
    switch (app)
    {
    case MAIL_APP: 
      String url = getSelfMailUrl();
      // The first mail request opens a tab; later ones show the browser stage and switch to the
      // mail tab until onDestroy clears the flag.
      if (!is_mail_app_open)
      {
        openSingleInstanceUrl(url, reuseTab, MAIL_APP);
        is_mail_app_open = true;
        break;
      }
      openBrowserApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
      MTTBrowserBase.getInstance().switchToAppTab(MAIL_APP);
      break;
    default: 
      break;
    }
  }
  
  public static void openBrowserApp(QQNavBar navBar, QQStageManager stageManager)
  {
    // Shows the apps stage on the browser app entry, passing no bundle and no extra arguments.
    stageManager.showStage("stage_apps", AppsGenerator.APP_QQ_BROWSER, null, new Object[0]);
  }
  
  // Right after the scene view was created the url is opened with a delay.
  public static void openSingleInstanceUrl(String url, boolean reuseTab, int mode)
  {
    openBrowserApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
    // After a fresh display view, the open waits 1000 ms on a Handler bound to the calling thread,
    // so that thread must have a Looper.
    if (mCalledInitial)
    {
      new Handler().postDelayed(new OpenUrlWithModeTask(url, reuseTab, mode), 1000L);
      mCalledInitial = false;
      return;
    }
    MTTBrowserBase.getInstance().openBrowserWithTab(url, reuseTab, mode);
    mCalledInitial = false;
  }
  
  public static void openUrl(String url, boolean reuseTab)
  {
    openBrowserApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
    // Same delay rule as openSingleInstanceUrl, but the open goes through openBrowser without a
    // tab open type.
    if (mCalledInitial)
    {
      new Handler().postDelayed(new OpenUrlTask(url, reuseTab), 1000L);
      mCalledInitial = false;
      return;
    }
    MTTBrowserBase.getInstance().openBrowser(url, reuseTab);
    mCalledInitial = false;
  }
  
  public static void openWapMicroBlogWithKey()
  {
    String url = getSelfMicroblogUrl();
    // The touch microblog url is never empty and reuseTab is true, so it opens in full mode with
    // open type MICROBLOG_APP; a second call only switches to that tab.
    if (!is_microblog_app_open)
    {
      openSingleInstanceUrl(url, true, MICROBLOG_APP);
      is_microblog_app_open = true;
      return;
    }
    openBrowserApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
    MTTBrowserBase.getInstance().switchToAppTab(MICROBLOG_APP);
  }
  
  public static void openWebMicroBlogWithKey(byte[] key)
  {
    // Same single-tab rule as openWapMicroBlogWithKey, but the url carries the uin and the hex
    // key, and the url itself is not written to the log.
    if (!is_microblog_app_open)
    {
      String url = getSelfMicroblogWebUrl(key);
      QQLog.v(TAG, "Opening web microblog url");
      openSingleInstanceUrl(url, true, MICROBLOG_APP);
      is_microblog_app_open = true;
      return;
    }
    openBrowserApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
    MTTBrowserBase.getInstance().switchToAppTab(MICROBLOG_APP);
  }
  
  public void onStart(Bundle bundle, Object... args)
  {
    // browser is set in createDisplayView, which must therefore have run before onStart.
    View view = this.browser.getView();
    // The view is added only when it has no parent, because adding a view that already has one
    // throws IllegalStateException.
    if ((this.container != null) && (view != null) && (view.getParent() == null)) {
      this.container.addView(view);
    }
    setDisplayView(this.container);
    MTTBrowserBase.getMttUiHandler(this.context).setDisplayMode(MTTBrowserBase.FULL_MODE);
    this.isShown = true;
  }
  
  public void onCreate()
  {
    // MTTBrowserBase.getInstance() must already be non-null at this point.
    MTTBrowserBase.getInstance().addFullScreenListener2(this.fullScreenListener);
  }
  
  public void onDestroy()
  {
    MTTBrowserBase.getInstance().removeFullScreenListener2(this.fullScreenListener);
    // The views are removed before the engine closes, and both open flags are reset so the next
    // mail or microblog request opens a new tab.
    this.container.removeAllViews();
    MTTBrowserBase.getInstance().closeEngine();
    is_microblog_app_open = false;
    is_mail_app_open = false;
  }
  
  protected View createDisplayView()
  {
    // The browser base is made once, with the activity the first browser scene is shown in.
    if (MTTBrowserBase.getInstance() == null) {
      new MTTBrowserBase(this.context);
    }
    // A null url with reuseTab true takes the full-mode path, which loads the start page only on
    // the browser base's first open without a url.
    this.browser = MTTBrowserBase.getInstance().openBrowser(null, true);
    // The container is created once per scene and kept, so onStart and onSlide work on the same
    // one.
    if (this.container == null) {
      this.container = new LinearLayout(this.context);
    }
    this.container.addView(this.browser.getView());
    // Makes the next openUrl or openSingleInstanceUrl post its open with a delay instead of
    // running it at once.
    mCalledInitial = true;
    return this.container;
  }
  
  public void onPause()
  {
    this.isShown = false;
  }
  
  public void onSlide()
  {
    // The container is laid out again before the handler reacts to the slide; createDisplayView
    // must have made the container first.
    this.container.requestLayout();
    MTTBrowserBase.getMttUiHandler(this.context).onSlide();
  }
}
