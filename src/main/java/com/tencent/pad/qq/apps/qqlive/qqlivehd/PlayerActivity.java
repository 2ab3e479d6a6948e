/*
 * Hosts full-screen video playback with a control pad and an info bar that a tap or the menu key
 * slides in and out. onCreate copies the start index, account and video details from the launch
 * intent into fields and the shared Config.historyItem. It also registers the battery receiver,
 * builds both controller flippers hidden, shows the loading indicator and starts a loader thread.
 * finish does its teardown once: it unregisters the receiver, saves the history entry, broadcasts
 * a desktop update and releases resources on another thread.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.component.ExVideoView;
import com.tencent.pad.qq.apps.qqlive.component.QQLivePlayWaiting;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.controller.ControllerInfo;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.controller.ControllerPad;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.Database;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.HistoryDB;
import com.tencent.pad.qq.component.ReflectedMethods;
import com.tencent.pad.qq.mainframe.base.QQHDBaseRemoteActivity;

public class PlayerActivity extends QQHDBaseRemoteActivity
{
  private static final int Last10s = 10000;
  public static final String TAG = "PlayerActivity";
  /**
   * Static so other classes reach the indicator through getWaitingInstance; each onCreate replaces
   * it with one bound to the new layout.
   */
  private static QQLivePlayWaiting mWaiting;
  /**
   * Registered in onCreate for battery change broadcasts and unregistered only in finish.
   */
  public BroadcastReceiver batteryReceiver = new DecodeTimeoutThread(this);
  ImageView coverView;
  ControllerInfo controllerInfo;
  ControllerPad controllerPad;
  int currentIndex;
  /**
   * Keeps finish from running its teardown twice; unregistering the same receiver a second time
   * would throw IllegalArgumentException.
   */
  boolean finishing = false;
  private ViewFlipper infoFlipper;
  private ViewFlipper padFlipper;
  Config.PlayerVideoItems playerVideoItems;
  /**
   * Taken from the StartIndex extra, which defaults to 0 when missing.
   */
  int startIndex;
  int pendingIndex = -1;
  long selfUin;
  private ExVideoView videoView;

  /**
   * Returns the indicator made by the latest onCreate, or null if onCreate has never run.
   */
  public static QQLivePlayWaiting getWaitingInstance()
  {
    return mWaiting;
  }

  /**
   * onBackPressed routes here, and a repeat call returns at once because of the finishing flag.
   * The history row is written before the desktop broadcast, so listeners that react to it can
   * read the saved entry.
   */
  public void finish()
  {
    if (!this.finishing)
    {
      this.finishing = true;
      unregisterReceiver(this.batteryReceiver);
      getWaitingInstance().hide(this);
      Database database = new Database(this);
      database.open();

      if (Config.historyItem.watchedTime < 0)
        Config.historyItem.watchedTime = (Config.historyItem.watchedTime - 10);

      // Saved under the account number read from the selfUin extra, which is 0 when that extra is
      // missing.
      HistoryDB.addHistory(database.db, Config.historyItem, this.selfUin);
      database.close();
      Intent intent = new Intent();
      intent.setAction("com.tencent.pad.qq.apps.qqlive.updatedesktop");
      sendBroadcast(intent);
      // Resources are released on a separate thread so closing the activity does not wait for
      // them.
      new PlayerCleanupThread(this, "releaseResource").start();
      super.finish();
    }
  }

  public void onBackPressed()
  {
    finish();
  }

  /**
   * Order matters here: the indicator, the intent fields and Config.historyItem are all set before
   * the loader thread starts.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.qqlive_form_player);
    LinearLayout waitingLayout = (LinearLayout)findViewById(R.id.qqlive_play_loading_layout);
    this.finishing = false;
    mWaiting = new QQLivePlayWaiting(this, waitingLayout);
    this.videoView = ((ExVideoView)findViewById(R.id.f_player_videoview));
    // Starts with the same visibility value (1) that toggleControllers sets when the controllers
    // hide; 0 is used while they show.
    ReflectedMethods.setSystemUiVisibility(this.videoView, 1);
    this.startIndex = getIntent().getIntExtra("StartIndex", 0);
    this.selfUin = getIntent().getLongExtra("selfUin", 0L);
    // Config.historyItem is static state shared by the whole app, so each launch overwrites the
    // entry that finish will save.
    Config.historyItem.videoId = getIntent().getExtras().getString("videoid");
    Config.historyItem.videoTitle = getIntent().getExtras().getString("videoname");
    Config.historyItem.imageUrl = getIntent().getExtras().getString("videoimgurl");
    Config.historyItem.watchedTime = 0;
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    registerReceiver(this.batteryReceiver, filter);
    this.controllerPad = new ControllerPad(this, this.videoView);
    this.padFlipper = new ViewFlipper(this);
    this.padFlipper.addView(this.controllerPad.getView());
    // Both flippers start INVISIBLE, the state toggleControllers reads to decide that the first
    // toggle shows them.
    this.padFlipper.setVisibility(View.INVISIBLE);
    LinearLayout padContainer = (LinearLayout)findViewById(R.id.f_player_controllerbar);
    padContainer.addView(this.padFlipper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.controllerInfo = new ControllerInfo(this);
    this.infoFlipper = new ViewFlipper(this);
    this.infoFlipper.addView(this.controllerInfo.getView());
    this.infoFlipper.setVisibility(View.INVISIBLE);
    LinearLayout infoContainer = (LinearLayout)findViewById(R.id.f_player_info);
    infoContainer.addView(this.infoFlipper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    if (!getWaitingInstance().isShowing())
      getWaitingInstance().show(this, Config.getStr(this, R.string.qqlive_player_loading), -1);

    new VideoLoadThread(this, "PlayerActivity").start();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The menu key toggles the controllers and is still passed on to the default handling.
    if (keyCode == KeyEvent.KEYCODE_MENU)
      toggleControllers(this, this.controllerPad, this.padFlipper, this.infoFlipper);

    return super.onKeyDown(keyCode, event);
  }

  public void onStop()
  {
    super.onStop();
  }

  /**
   * Every touch is consumed, and only ACTION_DOWN toggles, so one tap toggles once instead of on
   * each move and up event.
   */
  public boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      toggleControllers(this, this.controllerPad, this.padFlipper, this.infoFlipper);

    return true;
  }

  /**
   * Uses the pad flipper's visibility as the state: INVISIBLE shows both bars with the in
   * animation and focuses play, VISIBLE plays the out animation, and any other visibility leaves
   * both as they are.
   */
  public void toggleControllers(Context context, ControllerPad controllerPad, ViewFlipper padFlipper, ViewFlipper infoFlipper)
  {
    if (padFlipper.getVisibility() == View.INVISIBLE)
    {
      controllerPad.focusPlayButton();
      padFlipper.setVisibility(View.VISIBLE);
      padFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.qqlive_controller_in));
      // Each flipper holds a single child, so showNext wraps back to that same child and plays the
      // in animation set just before.
      padFlipper.showNext();
      infoFlipper.setVisibility(View.VISIBLE);
      infoFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.qqlive_controller_in));
      infoFlipper.showNext();
      ReflectedMethods.setSystemUiVisibility(this.videoView, 0);
    }
    else if (padFlipper.getVisibility() == View.VISIBLE)
    {
      Animation hideAnimation = AnimationUtils.loadAnimation(context, R.anim.qqlive_controller_out);
      // HideFlipperListener gets the callbacks of the pad animation only; the info animation has
      // no listener.
      hideAnimation.setAnimationListener(new HideFlipperListener(this, padFlipper, infoFlipper));
      // The out animation is set as the in animation because, with one child, showNext only
      // animates the incoming view, which is that same child.
      padFlipper.setInAnimation(hideAnimation);
      padFlipper.showNext();
      infoFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.qqlive_controller_out));
      infoFlipper.showNext();
      ReflectedMethods.setSystemUiVisibility(this.videoView, 1);
    }
  }

    public abstract interface OnFinishListener
    {
      public abstract void onFinish();
    }
}
