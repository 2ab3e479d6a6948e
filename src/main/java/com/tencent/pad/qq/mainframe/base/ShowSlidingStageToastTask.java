/*
 * Builds a toast that shows the guide image, stores it in the stage's toast field and shows it.
 */
package com.tencent.pad.qq.mainframe.base;

import android.widget.ImageView;
import android.widget.Toast;
import com.tencent.pad.qq.R;

class ShowSlidingStageToastTask implements Runnable {
	ShowSlidingStageToastTask(QQSlidingStage stage) {
		this.stage = stage;
	}

	public void run() {
		this.stage.toast = new Toast(this.stage.getContext());
		ImageView iv = new ImageView(this.stage.getContext());
		iv.setImageResource(R.drawable.open_main_content_guide);
		// Gravity 17 is Gravity.CENTER, and a duration of 0 is Toast.LENGTH_SHORT.
		this.stage.toast.setGravity(17, 0, 0);
		this.stage.toast.setView(iv);
		this.stage.toast.setDuration(0);
		this.stage.toast.show();
	}

	final QQSlidingStage stage;
}
