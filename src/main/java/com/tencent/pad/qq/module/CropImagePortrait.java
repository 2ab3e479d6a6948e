/*
 * Portrait form of the crop activity, using the cropimage_port layout. Before the base onCreate it
 * applies the theme from EXTRA_THEME_ID and locks the screen to portrait, sensor-based from
 * Gingerbread on. finish records that it ran, restores user orientation and posts
 * PortraitExitRunnable after 100 ms. onCreate returns early when the base class already finished
 * on a load failure. QQBarService2 is started with extra_show_mini while paused and stopped on
 * resume.
 */
package com.tencent.pad.qq.module;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.pad.qq.framework.QQBarService2;

public class CropImagePortrait extends CropImage
{
  public static final String EXTRA_WIDTH_PORT = "extra_width_port";
  View navFrame;
  PopupWindow popupWindow;
  protected boolean finished = false;

  @Override
  protected int getLayoutId()
  {
    return R.layout.cropimage_port;
  }

  /**
   * Any touch first dismisses popupWindow if one is set, then dispatches as usual.
   */
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    if (this.popupWindow != null) {
      this.popupWindow.dismiss();
    }
    return super.dispatchTouchEvent(ev);
  }

  public void finish()
  {
    this.finished = true;
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    super.finish();
    this.handler.postDelayed(new PortraitExitRunnable(this), 100L);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    int themeId = getIntent().getIntExtra(EXTRA_THEME_ID, R.style.LargeScreenTheme);
    setTheme(themeId);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    super.onCreate(savedInstanceState);
    if (this.finished) {
      return;
    }
    this.navFrame = findViewById(R.id.main);
    if (getIntent().getBooleanExtra(EXTRA_HAS_NEXT_STEP, false)) {
      ((Button)findViewById(R.id.save)).setText(R.string.crop_next_step);
    }
    // PortraitTipIdleHandler is queued to run when the main message queue next goes idle.
    Looper.myQueue().addIdleHandler(new PortraitTipIdleHandler(this));
  }

  public void onPause()
  {
    super.onPause();

    Intent myIntent = new Intent(this, QQBarService2.class);
    myIntent.putExtra("extra_show_mini", true);
    startService(myIntent);
  }

  protected void onResume() {
    super.onResume();

    Intent myIntent = new Intent(this, QQBarService2.class);
    stopService(myIntent);
  }
}
