/*
 * Handles results from the skin image crop requests 7004, 7005 and 7006. It shows a toast on a
 * load or save failure. On any non-OK result it schedules a nav bar refresh for when the main
 * thread's queue goes idle. On success, 7004 crops a newly picked image into a new skin named by
 * the current time. 7005 and 7006 re-crop an existing skin for portrait or landscape, unless its
 * time equals the last one recorded for that orientation. In that case the skin is reapplied as
 * the background directly. The two timestamps kept in SkinManagerViews are the state that decides
 * between cropping and reapplying.
 */
package com.tencent.pad.qq.mainframe.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.CropImage;
import com.tencent.pad.qq.module.RevResult;

final class ActivityResultHandler
  implements RevResult
{
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other request code falls through every branch and does nothing.
    if ((requestCode == 7004) || (requestCode == 7006) || (requestCode == 7005))
    {
      if (resultCode == CropImage.RESULT_LOAD_FAIL)
      {
        Activity localActivity2 = GlobalManager.getInstance().getActivity();
        if (localActivity2 != null)
          PadQQToast.makeText(localActivity2, R.string.picture_too_small, Toast.LENGTH_SHORT).show();
      }
      if (resultCode == CropImage.RESULT_SAVE_FAIL)
      {
        Activity localActivity1 = GlobalManager.getInstance().getActivity();
        if (localActivity1 != null)
          PadQQToast.makeText(localActivity1, R.string.picture_load_failed, Toast.LENGTH_SHORT).show();
      }
      // Cancellation and the failure codes end here, so no skin changes. The idle handler
      // refreshes the nav bar once the queue drains and then removes itself.
      if (resultCode != Activity.RESULT_OK)
      {
        Looper.myQueue().addIdleHandler(new NavBarIdleHandler(this));
        return;
      }
      // reapply becomes 1 only when 7005 or 7006 finds the skin time equal to the recorded one.
      // Only then does localSkinData stay non-null for the block below.
      int reapply;
      SkinData localSkinData;
      switch (requestCode)
      {
      case 7004:
      {
        // Crops the picked image into a new skin named after the current time, stored in the
        // landscape slot if isLandscapeLayout is true, else in portrait.
        Uri localUri = data.getData();
        boolean landscape = GlobalManager.getInstance().isLandscapeLayout();
        // One timestamp serves as both the new skin's name and the orientation's last-recorded
        // time.
        long now = System.currentTimeMillis();
        String skinName = String.valueOf(now);
        if (landscape)
          SkinManagerViews.mLastLandscapeTime = now;
        else
          SkinManagerViews.mLastPortraitTime = now;
        SkinManagerViews.cropSkinImage(localUri, new SkinData(-3, skinName), landscape, true);
        localSkinData = null;
        reapply = 0;
        break;
      }
      case 7005:
      {
        localSkinData = (SkinData)data.getParcelableExtra("extra_skin_data");
        // The skin path is parsed as a long. A non-numeric path throws NumberFormatException, and
        // a missing extra makes getSkinPath throw NullPointerException. For example, if
        // mLastPortraitTime is 1000 and the path is "1000", no crop runs and reapply is set to 1.
        long skinTime = Long.valueOf(localSkinData.getSkinPath()).longValue();
        if (skinTime != SkinManagerViews.mLastPortraitTime)
        {
          SkinManagerViews.mLastPortraitTime = skinTime;
          SkinManagerViews.cropSkinImage(data.getData(), localSkinData, false, false);
          // Nulling the data keeps the reapply block below from running after a crop.
          localSkinData = null;
          reapply = 0;
          break;
        }
        reapply = 1;
        break;
      }
      case 7006:
      {
        localSkinData = (SkinData)data.getParcelableExtra("extra_skin_data");
        long skinTime = Long.valueOf(localSkinData.getSkinPath()).longValue();
        if (skinTime != SkinManagerViews.mLastLandscapeTime)
        {
          SkinManagerViews.mLastLandscapeTime = skinTime;
          SkinManagerViews.cropSkinImage(data.getData(), localSkinData, true, false);
          localSkinData = null;
          reapply = 0;
          break;
        }
        reapply = 1;
        break;
      }
      default:
        localSkinData = null;
        reapply = 0;
        break;
      }
      // the picked skin is already the current one, so only reapply it as background
      if ((reapply == 1) && (localSkinData != null))
      {
        Activity localActivity = GlobalManager.getInstance().getActivity();
        if ((localActivity != null) && (localActivity instanceof QQMainActivity))
        {
          QQMainActivity localQQMainActivity = (QQMainActivity)localActivity;
          // The activity's current orientation, not the request code, picks the landscape or
          // portrait background.
          boolean layoutReady = localQQMainActivity.isLandscapeLayout();
          SmoothImageSwitcher localSmoothImageSwitcher = localQQMainActivity.getImageSwitcher();
          // If the switcher is missing or busy, the reapply is dropped without retry.
          if ((localSmoothImageSwitcher != null) && (!localSmoothImageSwitcher.isBusy()))
            SkinManagerViews.setBackground(localActivity, localSmoothImageSwitcher, localSkinData, layoutReady, false);
        }
      }
    }
  }

  @Override
  public void onMessage(Message msg)
  {
  }
}
