/*
 * Turns an app identifier into a new app scene. The identifier is the drawable resource id of the
 * app's icon, matched against the APP_ constants. Each scene is built with the context and
 * controller, and checkSuperCalled is invoked on it before it is returned. Mail and microblog have
 * icon constants but no case here, so they, like any unmatched id, produce a music app.
 */
package com.tencent.pad.qq.mainframe.generators;

import android.content.Context;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.pad.qq.apps.music.QQMusicApp;
import com.tencent.pad.qq.apps.news.QQNewsApp;
import com.tencent.pad.qq.apps.qqlive.QQLiveApp;
import com.tencent.pad.qq.apps.qqmarket.QQMarketApp;
import com.tencent.pad.qq.apps.reader.QQReaderApp;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

public class AppsGenerator
{
  /**
   * Eight icon resource ids, mail and microblog included, in a fixed order.
   */
  public static final int APP_ICON_RESID[] = { R.drawable.appcenter_qq_music, R.drawable.appcenter_qq_market, R.drawable.qqlive_logo, R.drawable.appcenter_qq_reader, R.drawable.appcenter_qq_news, R.drawable.appcenter_qq_microblog, R.drawable.appcenter_qq_mail, R.drawable.appcenter_qq_browser };
  public static final int APP_MAIL = R.drawable.appcenter_qq_mail;
  public static final int APP_MICRO_BLOG = R.drawable.appcenter_qq_microblog;
  public static final int APP_QQ_BROWSER = R.drawable.appcenter_qq_browser;
  public static final int APP_QQ_MARKET = R.drawable.appcenter_qq_market;
  public static final int APP_QQ_MUSIC = R.drawable.appcenter_qq_music;
  public static final int APP_QQ_NEWS = R.drawable.appcenter_qq_news;
  public static final int APP_QQ_QQLIVE = R.drawable.qqlive_logo;
  public static final int APP_QQ_READER = R.drawable.appcenter_qq_reader;

  public static QQStageSceneBase generateQQHDApp(long appId, Context context, SecondaryContentController controller)
  {
    QQStageSceneBase app;
    // The cast keeps only the low 32 bits of the long, so an id outside int range matches a case
    // only if those bits equal a resource id.
    switch ((int)appId)
    {
    case APP_QQ_BROWSER:
      app = new QQBrowserApp(context, controller);
      app.checkSuperCalled();
      break;
    case APP_QQ_MARKET:
      app = new QQMarketApp(context, controller);
      app.checkSuperCalled();
      break;
    case APP_QQ_MUSIC:
      app = new QQMusicApp(context, controller);
      app.checkSuperCalled();
      break;
    case APP_QQ_NEWS:
      app = new QQNewsApp(context, controller);
      app.checkSuperCalled();
      break;
    case APP_QQ_READER:
      app = new QQReaderApp(context, controller);
      app.checkSuperCalled();
      break;
    case APP_QQ_QQLIVE:
      app = new QQLiveApp(context, controller);
      app.checkSuperCalled();
      break;
    // Unmatched ids fall back to the music app rather than null, so callers always get a scene.
    default:
      app = new QQMusicApp(context, controller);
      app.checkSuperCalled();
      break;
    }
    return app;
  }
}
