/*
 * Click listener that moves focus into the comment field and then opens the soft keyboard for it.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BlogDetailFocusListener implements View.OnClickListener{ 

	final QzoneBlogDetail detail;
	
	BlogDetailFocusListener(QzoneBlogDetail blogDetail) {
		this.detail = blogDetail;
	} 

	@Override
	public void onClick(View view) { 
		detail.commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) detail.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown for the focused view, so requestFocus has to come before
        // showSoftInput.
        imm.showSoftInput(detail.commentEdit, 0);
	} 
}
