/*
 * Publishes the mood text when the publish button is clicked. Blank input is ignored, the filtered
 * text must be at most 140 characters, and the button is disabled before sending. Without an image
 * the text goes out through the feed data singleton with both sync flags; with an image the photo
 * uploader is given the handler, sync flags and text, then started.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;

/**
 * 发布心情的Button的单击事件
 */
class PublishMoodClickListener implements android.view.View.OnClickListener {
	final QZonePublishMoodActivity activity;

	PublishMoodClickListener(QZonePublishMoodActivity publishactivity) {
		super();
		activity = publishactivity;
	}

	@Override
	public void onClick(View button) {
		// 内容不为空
		if (activity.contentEditText.getText().toString().trim().length() != 0) {
			// 过滤输入框的特殊字符
			String myString = StringUtil.filterText(activity.contentEditText.getText().toString());
			// 内容不能超过140个字符
			if (myString.length() <= 140) {
				// 禁止按钮点击
				button.setEnabled(false);
				Bundle data;
				PadQQToast.makeText(activity, 0, R.string.qzone_mood_publishing, Toast.LENGTH_SHORT).show();
				// A null and an empty imagePath both select the text-only path.
				if ((activity.imagePath == null) || activity.imagePath.equals("")) {
					// 心情不包含任何图片
					QZoneFeedData.getInstance().setUseAddress(false);
					data = QzoneRequestDataGenerator.generatRequestData(
							activity.dataHandler.getHandlerId(), 1);
					QZoneFeedData.getInstance().publishMood(0, myString,
							activity.syncQQEnabled, activity.syncBlogEnabled, data);

				} else {
					// 说说包含图片
					// 设置照片心情同步管理器
					activity.photoUploader.setHandler(activity.handler);
					activity.photoUploader.setTweetEnabled(activity.syncBlogEnabled);
					activity.photoUploader.setUseQmPrefix(activity.syncQQEnabled);
					activity.photoUploader.setTaotaoId(myString);
					activity.photoUploader.execute2();

				}
			}
		}
	}
}
