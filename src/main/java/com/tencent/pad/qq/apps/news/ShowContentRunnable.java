/*
 * A Runnable that makes the article's gallery visible and tells its image adapter the data
 * changed, so the gallery redraws its items.
 */
package com.tencent.pad.qq.apps.news;

import android.view.View;

/**
 * 实际显示多媒体的运行
 */
class ShowContentRunnable implements Runnable {
	final ArticleSecondaryContent content;
	ShowContentRunnable(ArticleSecondaryContent content) {
		this.content = content;
	}
	@Override
	public void run() {
		this.content.gallery.setVisibility(View.VISIBLE);
		this.content.imageAdapter.notifyDataSetChanged();
	}
	
}
