package com.tencent.pad.qq.mainframe.generators;

import android.content.Context;

import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.pad.qq.apps.music.QQMusicApp;
import com.tencent.pad.qq.apps.news.QQNewsApp;
import com.tencent.pad.qq.apps.qqlive.QQLiveApp;
import com.tencent.pad.qq.apps.qqmarket.QQMarketApp;
import com.tencent.pad.qq.apps.reader.QQReaderApp;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

/**
 * Builds the app scene for an app id, which is one of the icon resource ids below.
 */
public class AppsGenerator
{
  /**
   * Order of icons as listed in the apps stage.
   */
  public static final int APP_ICON_RESID[] = { 2130837523, 2130837521, 2130838857, 2130837525, 2130837524, 2130837522, 2130837520, 2130837519 };
  public static final int APP_MAIL = 2130837520;
  public static final int APP_MICRO_BLOG = 2130837522;
  public static final int APP_QQ_BROWSER = 2130837519;
  public static final int APP_QQ_MARKET = 2130837521;
  public static final int APP_QQ_MUSIC = 2130837523;
  public static final int APP_QQ_NEWS = 2130837524;
  public static final int APP_QQ_QQLIVE = 2130838857;
  public static final int APP_QQ_READER = 2130837525;

  public static QQStageSceneBase generateQQHDApp(long paramLong, Context paramContext, SecondaryContentController paramSecondaryContentController)
  {
    QQStageSceneBase localObject;
    // The long id is cast to int; ids come from these int constants, so the cast loses nothing for
    // them.
    switch ((int)paramLong)
    {
    case 2130837519:
      localObject = new QQBrowserApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    case 2130837521:
      localObject = new QQMarketApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    case 2130837523:
      localObject = new QQMusicApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    case 2130837524:
      localObject = new QQNewsApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    case 2130837525:
      localObject = new QQReaderApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    case 2130838857:
      localObject = new QQLiveApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    // Any unknown id, including mail and micro blog, opens the music app, so this never returns
    // null.
    default:
      localObject = new QQMusicApp(paramContext, paramSecondaryContentController);
      localObject.checkSuperCalled();
      break;
    }
    return localObject;
  }
}
