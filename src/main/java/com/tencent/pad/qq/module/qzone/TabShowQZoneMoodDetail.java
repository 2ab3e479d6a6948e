package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Bundle;

import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;

/**
 * Side panel of a friend's profile that shows one of the friend's moods (QzoneMoodDetail).
 */
public class TabShowQZoneMoodDetail extends ChatSubBusiTab {
	private final QzoneMoodDetail detail;

	public TabShowQZoneMoodDetail(int type, Context context, Object data, ChatTabManager manager) {
		super(type, context, data, manager);
		detail = new QzoneMoodDetail(context, (Bundle) data);
	}

	@Override
	public boolean initialize() {
		detail.showError();
		setContentView(detail.getContentView());
		detail.onShow();
		return true;
	}

	@Override
	public boolean isLocked() {
		detail.onRefresh2();
		detail.onDestroy2();
		return false;
	}
}
