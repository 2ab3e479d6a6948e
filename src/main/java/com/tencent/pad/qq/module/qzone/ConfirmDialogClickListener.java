package com.tencent.pad.qq.module.qzone;

import android.view.View;

import com.tencent.pad.qq.component.PadQQDialog;

/**
 * Opens the dialog that asks to quote (转载) the blog, with two items, confirm and cancel;
 * ConfirmDialogAction receives the index of the chosen item.
 */
class ConfirmDialogClickListener implements View.OnClickListener{ 

	final QzoneBlogDetail detail;
	
	ConfirmDialogClickListener(QzoneBlogDetail qzoneBlogDetail) {
		this.detail = qzoneBlogDetail;
	} 

	@Override
	public void onClick(View view) {  
		new PadQQDialog.Builder(detail.context)
                .setMessage(R.string.qzone_blogdetail_dlg_del_confirm)
                .setLinkifiedMessage(R.string.qzone_blogdetail_dlg_del_exp)
                .setItems(new int[] { R.string.qzone_blogdetail_dlg_del,
                        R.string.qzone_blogdetail_dlg_cancel }, new ConfirmDialogAction(this))
                .show2();
	} 
}
