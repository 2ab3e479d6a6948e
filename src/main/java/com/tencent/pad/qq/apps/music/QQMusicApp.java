package com.tencent.pad.qq.apps.music;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.pad.qq.mainframe.QQNavBar;
import com.tencent.pad.qq.mainframe.QQStageManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.padqq.utils.QQLog;

public class QQMusicApp extends QQStageSceneBase
{
  public static final String TAG = "QQMusicApp";
  private MusicBasicUI basicUi;

  public QQMusicApp(Context context, SecondaryContentController controller)
  {
    super(context, controller);
  }

  public static void openMusicApp(QQNavBar navBar, QQStageManager stageManager)
  {
    stageManager.switchStage("stage_apps", AppsGenerator.APP_QQ_MUSIC, null, new Object[0]);
  }

  @Override
  public void onStart(Bundle bundle, Object... args)
  {
    QQLog.d("QQMusicApp", "onAppResumed");
    MiniQQMusic.getMiniQQMusic().getMusicHandler().setBasicUI(this.basicUi);
    this.basicUi.refreshAll();
  }

  /** Each time the app is opened (the frame calls onReturn on every open), as on a resume. */
  @Override
  public void onReturn(Bundle bundle, Object... args)
  {
    onStart(bundle, args);
  }

  @Override
  public void onCreate()
  {
    QQLog.d("QQMusicApp", "onAppCreated");
  }

  @Override
  public void onDestroy()
  {
    QQLog.d("QQMusicApp", "onAppDestroyed");
    // Pauses the UI on destroy so it does no further work; basicUi must already exist from
    // createDisplayView.
    this.basicUi.onPause();
  }

  @Override
  protected View createDisplayView()
  {
    // basicUi is only created here, so start, pause and destroy assume the content view was built
    // first.
    this.basicUi = new MusicBasicUI(this.context, this.inflater);
    View view = this.basicUi.getRootView();
    MiniQQMusic.getMiniQQMusic().getMusicHandler().setBasicUI(this.basicUi);
    return view;
  }

  @Override
  public void onPause()
  {
    QQLog.d("QQMusicApp", "onAppPaused");
    // Detaching before onPause keeps the handler from driving this UI while it is off screen.
    MiniQQMusic.getMiniQQMusic().getMusicHandler().setBasicUI(null);
    this.basicUi.onPause();
  }
}
