/*
 * Runnable that loads a skin's drawable through SkinManagerSP.switchToSkin, keyed by QQ3's
 * getSelfUinLong value and the chosen orientation. It then hands the drawable, together with
 * itself, to a SkinApplyRunnable.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.mainframe.SkinManagerSP;

final class SwitchSkinRunnable
  implements Runnable
{
  final Context context;
  final SkinData skinData;
  final boolean useLandscape;
  final SmoothImageSwitcher switcher;
  final boolean animated;

  SwitchSkinRunnable(Context context, SkinData skinData, boolean useLandscape, SmoothImageSwitcher switcher, boolean animated)
  {
    this.context = context;
    this.skinData = skinData;
    this.useLandscape = useLandscape;
    this.switcher = switcher;
    this.animated = animated;
  }

  @Override
  public void run()
  {
    Drawable localDrawable = SkinManagerSP.switchToSkin(this.context, QQ3.getInstance().getSelfUinLong(), this.skinData, this.useLandscape);
    // View.post queues the apply step on the thread that owns the switcher's view hierarchy,
    // whichever thread ran this.
    this.switcher.post(new SkinApplyRunnable(this, localDrawable));
  }
}
