/*
 * Handles mood publish results like PublishMoodMessageHandler, but 602 shows no failure toast and
 * success sends no account message. Code 602 only re-enables the publish button; 1001 notifies
 * observers, refreshes the mood count, toasts success, hides the keyboard, saves an empty draft
 * and finishes; 500 with requestType 202 toasts the error and re-enables the button.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

/**
 * 发布心情请求结果处理
 */
class PublishMoodResultHandler extends QzoneCustomedHandler {

	final QZonePublishMoodActivity activity;

	PublishMoodResultHandler(QZonePublishMoodActivity publishactivity) {
		super();
		activity = publishactivity;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
			case 602: {
				// 心情发表失败
				if (activity.publishButton != null) {
					activity.publishButton.setEnabled(true);
				}
				return;
			}
			case 1001: {
				Bundle data = QzoneRequestDataGenerator.generatRequestData(0, 2);
				QzoneUiHandlerManager.notifyObserver(data, 170);
				// 通知登录刷新说说数
				QQ3.getInstance().refreshMoodCount();
				PadQQToast.makeText(activity, 0, R.string.qzone_mood_published, Toast.LENGTH_SHORT).show();
				// 隐藏输入法
				activity.inputMethodManager.hideSoftInputFromWindow(
						activity.contentEditText.getWindowToken(), 0);
				activity.contentEditText.setText("");
				activity.imagePath = "";
				String content = activity.contentEditText.getText().toString();
				activity.saveDraft(content, activity.imagePath);
				// 结束当前页
				activity.finish();
				return;
			}
			case 500: {
				Bundle data = message.getData();
				if (data != null) {
					int requestType = data.getInt("requestType");
					String errorString = data.getString("errorString");
					if (202 == requestType) {
						PadQQToast.makeText(activity, 1, errorString, Toast.LENGTH_SHORT).show();

						if (activity.publishButton != null) {
							activity.publishButton.setEnabled(true);
						}
					}
				}
				// Under 500, other request types leave the publish button's state unchanged.
				break;
			}
		}
		return;
	}
}
