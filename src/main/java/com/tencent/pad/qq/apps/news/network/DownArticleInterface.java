/*
 * Callback for article downloads: supplies a Context and receives the loaded article, which may be
 * null.
 */
package com.tencent.pad.qq.apps.news.network;

import android.content.Context;

import com.qq.info.iphone.Article;

public interface DownArticleInterface {
	public Context getContext();
	public void onArticleLoaded(Article article);
}
