/*
 * Handles publish results for the mood activity. Code 602 shows a failure toast and re-enables the
 * publish button; 1001 notifies observers and the mood count, toasts success, hides the keyboard,
 * clears text and image, saves that empty draft, closes the page and sends an account message with
 * count increments; 500 with requestType 202 toasts the server error and re-enables the button.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

class PublishMoodMessageHandler extends Handler {
	final QZonePublishMoodActivity activity;

	PublishMoodMessageHandler(QZonePublishMoodActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 602: {
				// 心情发表失败
				PadQQToast.makeText(activity, 1, R.string.qzone_mood_publish_failed, Toast.LENGTH_SHORT).show();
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
				// The field is cleared first, so the content read below is empty and saveDraft
				// receives empty text and an empty image path.
				activity.contentEditText.setText("");
				activity.imagePath = "";
				String content = activity.contentEditText.getText().toString();
				activity.saveDraft(content, activity.imagePath);
				// 结束当前页
				activity.finish();
				// 通知更新心情动态
				Message msg = Message.obtain();
				// Message 65 carries isaddcount true with addmcount 0 and addfcount 1, and is sent
				// for the current account.
				Bundle args = new Bundle();
				args.putBoolean("isaddcount", true);
				args.putInt("addmcount", 0);
				args.putInt("addfcount", 1);
				msg.setData(args);
				msg.what = 65;
				GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), msg);
				return;
			}
			case 500: {
				Bundle data = message.getData();
				if (data != null) {
					int requestType = data.getInt("requestType");
					String errorString = data.getString("errorString");
					if (202 == requestType) {
						PadQQToast toast = new PadQQToast(activity);
						toast.setToastMsg(errorString);
						toast.show();

						if (activity.publishButton != null) {
							activity.publishButton.setEnabled(true);
						}
					}
				}
				break;
			}
		}
		return;
	}
}
