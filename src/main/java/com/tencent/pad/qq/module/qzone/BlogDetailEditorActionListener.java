/*
 * Editor action listener that sends the blog comment when the keyboard's send action or Enter
 * fires.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BlogDetailEditorActionListener implements TextView.OnEditorActionListener{ 

	final QzoneBlogDetail detail;
	
	BlogDetailEditorActionListener(QzoneBlogDetail blogDetail) {
		this.detail = blogDetail;
	} 

	@Override
	public boolean onEditorAction(TextView textView, int id, KeyEvent event) { 
		if(id == EditorInfo.IME_ACTION_SEND || id == EditorInfo.IME_NULL)
		{
			// Enter arrives as IME_NULL with a key event for both down and up, so sending only on
			// down (or with no event) gives one send per press.
			if(event == null || event.getAction() == KeyEvent.ACTION_DOWN)
			{
				detail.sendComment(); 
			}
			return true;
		}
		return false;
	}
}
