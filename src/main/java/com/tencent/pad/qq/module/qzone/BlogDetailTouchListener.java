/*
 * Touch listener that requests focus for the touched view and returns false, so the view still
 * handles the touch itself.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.MotionEvent;
import android.view.View;

class BlogDetailTouchListener implements View.OnTouchListener{ 

	final QzoneBlogDetail detail;
	
	BlogDetailTouchListener(QzoneBlogDetail qzoneBlogDetail) {
		this.detail = qzoneBlogDetail;
	} 

	@Override
	public boolean onTouch(View view, MotionEvent event) { 
		view.requestFocusFromTouch(); 
		return false;
	} 
}
