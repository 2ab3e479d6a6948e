/*
 * A Runnable that, when run, asks the article content to show the image at the index fixed at
 * construction.
 */
package com.tencent.pad.qq.apps.news;

/**
 * 滚动到特定的索引上
 */
class ScrollToItemRunnable implements Runnable {
	final ArticleSecondaryContent content;
	final int index;
	ScrollToItemRunnable(ArticleSecondaryContent c, int index) {
		this.content = c;
		this.index = index;
	}
	@Override
	public void run() {
		this.content.showImage(index);
	}
	
}
