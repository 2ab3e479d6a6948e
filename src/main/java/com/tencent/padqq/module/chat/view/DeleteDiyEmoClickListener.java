/*
 * Handles the answer to the delete-confirmation dialog for custom emoticons: choice 0 removes
 * every item held by the manager from the shared emoticon data, the account's stored records and
 * the cached bitmaps, reports each file path, then asks the handler to reload the page. Any choice
 * dismisses the dialog.
 */
package com.tencent.padqq.module.chat.view;

import android.content.DialogInterface;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.pad.qq.QQ3;

import java.util.List;

class DeleteDiyEmoClickListener implements DialogInterface.OnClickListener {
	final SelfDiyEmotion diyEmotion;
	
	DeleteDiyEmoClickListener(SelfDiyEmotion emotion) {
		diyEmotion = emotion;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0) {
			// The copy keeps one list for all the removal steps, apart from the manager's own
			// list, which clearItems resets below.
			List<DiyEmoItem> delItems = new java.util.ArrayList<DiyEmoItem>(diyEmotion.diyManager.getItems());
			QQ3 app = QQ3.getInstance();
			EmoData.getInstance().removeItems(delItems);
			DiyEmoUtil.delDiyEmoItems(app.getSelfUinLong(), delItems);
			if(diyEmotion.deletedListener != null && delItems != null) {
				for (DiyEmoItem i : delItems) {
					diyEmotion.deletedListener.onEmoDeleted(i.filePath);
				}
			}
			diyEmotion.diyManager.removeBitmaps(delItems);
			diyEmotion.diyManager.clearItems();
			// 通知刷新表情页
			diyEmotion.handler.sendEmptyMessage(67);
		}
		dialog.dismiss();
	}
}
