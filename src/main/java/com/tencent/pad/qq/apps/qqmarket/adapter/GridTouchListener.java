package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.MotionEvent;
import android.view.View;

 /**
  * Restores a grid cell's common_bg01 background when its touch ends. The codes 1, 3 and 4 are
  * MotionEvent ACTION_UP, ACTION_CANCEL and ACTION_OUTSIDE.
  */
 class GridTouchListener implements android.view.View.OnTouchListener
{

	GridTouchListener(GridAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			break;

		case 3: // '\003'
		case 4: // '\004'
		case 1: // '\001'
			view.setBackgroundResource(R.drawable.common_bg01);
			break;
		}
		// Returns false so click handling still receives the touch.
		return false;
	}

	final GridAdapter adapter;
}
