/*
 * Handles the activity result that returns a picture path: it matches the path against the
 * article's image items and shows the matching image.
 */
package com.tencent.pad.qq.apps.news;

import android.content.Intent;
import android.os.Message;

import com.tencent.pad.qq.module.RevResult;

/**
 * 处理返回的图片路径，显示对应的图片
 */
class ArticlePicResultListener implements RevResult {
	final ArticleSecondaryContent content;
	ArticlePicResultListener(ArticleSecondaryContent c) {
		this.content = c;
	}
	@Override
	public void onMessage(Message msg) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (100007 == requestCode && intent != null) {
			String data = intent.getStringExtra("picPath");
			int loc = -1;
			int len = this.content.imageItems.size();
			for(int i=0;i<len;i++) {
				// The scan never stops early, so duplicate paths resolve to the last match; with
				// no match loc stays -1 and nothing is shown.
				loc = data.equals(((ArticleImageListItem) this.content.imageItems.get(i)).getImage().getPath()) ? i : loc;
			}
			if (loc >= 0) {
				this.content.showImage(loc);
			}
			
		}
	}
}
