/*
 * Click listener that sends the comment typed on the blog detail screen by calling sendComment on
 * the detail it was built with.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;

class BlogDetailClickListener implements View.OnClickListener{ 

	final QzoneBlogDetail detail;
	
	BlogDetailClickListener(QzoneBlogDetail qzoneBlogDetail) {
		this.detail = qzoneBlogDetail;
	} 

	@Override
	public void onClick(View view) { 		 
		detail.sendComment();
	} 
}
