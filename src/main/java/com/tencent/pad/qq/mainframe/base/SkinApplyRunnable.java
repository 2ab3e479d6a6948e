/*
 * Ends a skin switch: when the drawable is null it shows a load-failed toast, otherwise it sets
 * the drawable on the owner's image switcher, animated or not as the owner's flag says.
 */
package com.tencent.pad.qq.mainframe.base;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

class SkinApplyRunnable implements Runnable {
	final SwitchSkinRunnable owner;
	final Drawable drawable;

	SkinApplyRunnable(SwitchSkinRunnable owner, Drawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}

	public void run() {
		if (this.drawable == null) {
			PadQQToast.makeText(owner.context, R.string.skin_load_failed,
                    Toast.LENGTH_SHORT).show();
		} else
			owner.switcher.setImageDrawableAnimated(this.drawable,
					owner.animated);
	}
}
