/*
 * Click listener that forwards the click to the detail's followIcon by calling its performClick.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener { 

	final QzoneBlogDetail detail;
	
	SecondButtonClickListener(QzoneBlogDetail blogDetail) {
		this.detail = blogDetail;
	} 

	@Override
	public void onClick(View view) { 
		detail.followIcon.performClick();
	} 
}
