/*
 * Switches the describe page to a newly clicked thumbnail, keeping one description per photo in
 * descList. selectedPosition tracks the gallery selection, while savedPosition marks whose text is
 * currently in descEdit; on a change, the edit box text is stored at savedPosition before the
 * clicked photo's text is loaded.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.AdapterView;

/**
 * 相册列表中Item的点击处理
 * photoDescribe页面接收
 */
class PhotoDescribeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final QZonePhotoDescribeActivity activity;

	PhotoDescribeItemClickListener(QZonePhotoDescribeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 和当前选择的图片不一样
		if (activity.selectedPosition != position) {
			view.requestFocus();
			// 保存当前选择照片的位置
			activity.selectedPosition = position;
			// 设置选择的照片位置
			activity.slideGallery.setSelection(position);
			// 不等于上次保存的位置
			if (position != activity.savedPosition) {
				// Example: moving from photo 0 to photo 2 writes descEdit's text into slot 0, then
				// shows slot 2; an edit box with no editable stores empty text.
				String myString = "";
				// 看一下是否是空的
				if (activity.descEdit.getEditableText() != null) {
					//保存当前编辑的内容
					myString = activity.descEdit.getEditableText().toString();
					if (myString == null) {
						myString = "";
					}
				}
				// 设置描述的内容
				activity.descList.set(activity.savedPosition, myString);
				// 保留当前位置到前一位置
				activity.savedPosition = position;
				// 显示新位置的描述
				activity.descEdit.setText((CharSequence) activity.descList.get(activity.savedPosition));
			}
		}
	}
}
