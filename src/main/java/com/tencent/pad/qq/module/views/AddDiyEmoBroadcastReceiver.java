/*
 * Receives a broadcast carrying a file path and passes that path to the ChatEmotion instance
 * obtained for QQMainActivity's current instance, which adds it as a custom emotion.
 */
package com.tencent.pad.qq.module.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.module.chat.view.ChatEmotion;

public class AddDiyEmoBroadcastReceiver extends BroadcastReceiver{

	public static final String ACTION_ADD_DIY_EMO_ITEM =
		"com.tencent.hd.qq.ChatEmotion.AddDiyEmo";
	
	public static final String DIY_EMO_ITEM_PATH = "diy_emo_item_path";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored, and a missing path extra arrives as null and is passed on
		// unchanged.
		if (intent.getAction() != null &&
				intent.getAction().equals(ACTION_ADD_DIY_EMO_ITEM)) {
			String path = intent.getStringExtra(DIY_EMO_ITEM_PATH);
			ChatEmotion.getInstance(QQMainActivity.getQQMainActivityInstance())
					.addDiyEmotion(context, path);
		}
	}

}
