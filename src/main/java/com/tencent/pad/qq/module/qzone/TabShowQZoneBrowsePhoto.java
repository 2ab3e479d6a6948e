package com.tencent.pad.qq.module.qzone;

import android.content.Context;

import cannon.Album;

import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;

/**
 * Side panel of a friend's profile that browses the photos of one of the friend's albums.
 */
public class TabShowQZoneBrowsePhoto extends ChatSubBusiTab {
	private final QZonePhotoBrowserView browserView;

	public TabShowQZoneBrowsePhoto(int type, Context context, Album album, ChatTabManager manager) {
		super(type, context, album, manager);
		setTitle(album.title);
		browserView = new QZonePhotoBrowserView(context, album);
	}

	@Override
	public boolean initialize() {
		browserView.showError();
		setContentView(browserView.getContentView());
		browserView.onShow();
		return true;
	}

	/** Builds the browser again, with the album's photos as the server has them now. */
	void refresh() {
		browserView.onRefresh2();
		initialize();
	}

	@Override
	public boolean isLocked() {
		browserView.onRefresh2();
		return false;
	}
}
