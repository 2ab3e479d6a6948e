/*
 * Click listener that forwards the click to the detail's toolIcon by calling its performClick.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener { 

	final QzoneBlogDetail detail;
	
	FirstButtonClickListener(QzoneBlogDetail blogDetail) {
		this.detail = blogDetail;
	} 

	@Override
	public void onClick(View view) { 
		detail.toolIcon.performClick();
	} 
}
