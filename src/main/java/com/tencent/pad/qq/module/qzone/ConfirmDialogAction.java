/*
 * Handles the item chosen in the dialog built by ConfirmDialogClickListener, where which is the
 * index of the item picked.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

class ConfirmDialogAction implements DialogInterface.OnClickListener {

	final ConfirmDialogClickListener parent;

    ConfirmDialogAction(ConfirmDialogClickListener confirmDialogClickListener) {
    	this.parent = confirmDialogClickListener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
            case 0: {
                // Item 0 shows a toast and calls requestQuoteBlog on blogData with the uin from
                // QZoneCheckData, the detail's authorId and blogId, and request data tagged by the
                // detail's handler id.
                PadQQToast.makeText(parent.detail.context,
                        R.string.qzone_blogdetail_dlg_del_toast, 0).show();
                Bundle arguments = QzoneRequestDataGenerator.generatRequestData(
                		parent.detail.dataHandler.getHandlerId(), 1);
                parent.detail.blogData.requestQuoteBlog(QZoneCheckData.getInstance().getUin(),
                		parent.detail.authorId, parent.detail.blogId, arguments);

            }
                break;
            case 1:
                break;
            default:
                break;
        }
        // The dialog is dismissed for every choice, including cancel (1) and any other index.
        dialog.dismiss();
	}
}
