package com.tencent.pad.qq.mainframe.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.RevResult;

/**
 * Handles results for the skin request codes 7004, 7005 and 7006; other codes are ignored.
 */
final class ActivityResultHandler
  implements RevResult
{
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if ((paramInt1 == 7004) || (paramInt1 == 7006) || (paramInt1 == 7005))
    {
      // Both codes show a toast and then fall into the non -1 branch below, which refreshes the
      // nav bar and returns.
      if (paramInt2 == 8001)
      {
        Activity localActivity2 = GlobalManager.getInstance().getActivity();
        if (localActivity2 != null)
          PadQQToast.makeText(localActivity2, R.string.picture_too_small, 0).show();
      }
      if (paramInt2 == 8002)
      {
        Activity localActivity1 = GlobalManager.getInstance().getActivity();
        if (localActivity1 != null)
          PadQQToast.makeText(localActivity1, R.string.picture_load_failed, 0).show();
      }
      if (paramInt2 != -1)
      {
        // Refreshes the nav bar once the main thread is idle, not during the result callback.
        Looper.myQueue().addIdleHandler(new NavBarIdleHandler(this));
        return;
      }
      int i;
      SkinData localSkinData;
      switch (paramInt1)
      {
      case 7004:
      {
        // Crops the picked image into a new skin named after the current time, stored in the
        // landscape slot if canGoBack is true, else in portrait.
        Uri localUri = paramIntent.getData();
        boolean bool1 = GlobalManager.getInstance().canGoBack();
        long l3 = System.currentTimeMillis();
        String str2 = String.valueOf(l3);
        if (bool1)
          SkinManagerViews.mLastLandscapeTime = l3;
        else
          SkinManagerViews.mLastPortraitTime = l3;
        SkinManagerViews.cropSkinImage(localUri, new SkinData(-3, str2), bool1, true);
        localSkinData = null;
        i = 0;
        break;
      }
      case 7005:
      {
        localSkinData = (SkinData)paramIntent.getParcelableExtra("extra_skin_data");
        // The skin path holds a millisecond time; a non-numeric path throws NumberFormatException.
        long l1 = Long.valueOf(localSkinData.getSkinPath()).longValue();
        // A skin not yet in the portrait slot is cropped and stored; the current one skips the
        // crop and is only reapplied.
        if (l1 != SkinManagerViews.mLastPortraitTime)
        {
          SkinManagerViews.mLastPortraitTime = l1;
          SkinManagerViews.cropSkinImage(paramIntent.getData(), localSkinData, false, false);
          localSkinData = null;
          i = 0;
          break;
        }
        i = 1;
        break;
      }
      case 7006:
      {
        localSkinData = (SkinData)paramIntent.getParcelableExtra("extra_skin_data");
        long l2 = Long.valueOf(localSkinData.getSkinPath()).longValue();
        // Same as 7005 but checked against the landscape slot.
        if (l2 != SkinManagerViews.mLastLandscapeTime)
        {
          SkinManagerViews.mLastLandscapeTime = l2;
          SkinManagerViews.cropSkinImage(paramIntent.getData(), localSkinData, true, false);
          localSkinData = null;
          i = 0;
          break;
        }
        i = 1;
        break;
      }
      default:
        localSkinData = null;
        i = 0;
        break;
      }
      // the picked skin is already the current one, so only reapply it as background
      if ((i == 1) && (localSkinData != null))
      {
        Activity localActivity = GlobalManager.getInstance().getActivity();
        // Reapplies only on QQMainActivity with an image switcher that is not busy; otherwise
        // nothing is shown.
        if ((localActivity != null) && (localActivity instanceof QQMainActivity))
        {
          QQMainActivity localQQMainActivity = (QQMainActivity)localActivity;
          boolean bool = localQQMainActivity.isLandscapeLayout();
          SmoothImageSwitcher localSmoothImageSwitcher = localQQMainActivity.getImageSwitcher();
          if ((localSmoothImageSwitcher != null) && (!localSmoothImageSwitcher.isBusy()))
            SkinManagerViews.setBackground(localActivity, localSmoothImageSwitcher, localSkinData, bool, false);
        }
      }
    }
  }

  @Override
  public void onMessage(Message paramMessage)
  {
  }
}
