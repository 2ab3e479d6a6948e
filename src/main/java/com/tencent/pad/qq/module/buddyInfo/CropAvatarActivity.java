package com.tencent.pad.qq.module.buddyInfo;

import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.os.Bundle;

import com.tencent.pad.qq.module.CropImage;

/**
 * Crops the picked picture to the square avatar that SelfDetail uploads (request 7008); the
 * intent is built by CropImage.makeCropIntent. In landscape ("extra_islandscape") the screen keeps
 * landscape orientation.
 */
public class CropAvatarActivity extends CropImage
{
  final CropHelper cropHelper = new CropHelper();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    setTheme(getIntent().getIntExtra(EXTRA_THEME_ID, R.style.LargeScreenTheme));
    if (getIntent().getBooleanExtra("extra_islandscape", false))
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    super.onCreate(savedInstanceState);
    // the crop screen's two buttons go to the crop helper (not when the picture could not be loaded)
    if (!isFinishing())
    {
      CropAvatarClickListener clicks = new CropAvatarClickListener(this);
      findViewById(R.id.discard).setOnClickListener(clicks);
      findViewById(R.id.save).setOnClickListener(clicks);
    }
  }

  /**
   * The two actions of the crop screen.
   */
  final class CropHelper
  {
    /**
     * The avatar is the largest square in the middle of the picture as the screen shows it (the
     * crop rectangle is in view coordinates).
     */
    void confirm()
    {
      RectF shown = new RectF(0.0F, 0.0F, sourceBitmap.getWidth(), sourceBitmap.getHeight());
      cropImageView.getImageMatrix().mapRect(shown);
      float half = Math.min(shown.width(), shown.height()) / 2.0F;
      cropImageView.setCropRect(new RectF(shown.centerX() - half, shown.centerY() - half, shown.centerX() + half, shown.centerY() + half));
      startSave();
    }

    void cancel()
    {
      setResult(RESULT_CANCELED);
      finish();
    }
  }
}
