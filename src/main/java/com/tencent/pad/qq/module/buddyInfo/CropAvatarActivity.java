package com.tencent.pad.qq.module.buddyInfo;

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
    setTheme(getIntent().getIntExtra(EXTRA_THEME_ID, 2131427331));
    if (getIntent().getBooleanExtra("extra_islandscape", false))
      setRequestedOrientation(6);
    super.onCreate(savedInstanceState);
  }

  /**
   * The two actions of the crop screen.
   */
  final class CropHelper
  {
    void confirm()
    {
      startSave();
    }

    void cancel()
    {
      setResult(RESULT_CANCELED);
      finish();
    }
  }
}
