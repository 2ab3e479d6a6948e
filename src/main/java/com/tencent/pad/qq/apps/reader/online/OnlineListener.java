/*
 * Callbacks through which a chapter download reports loaded, cached, failed with a message
 * resource id, or VIP required; getContext supplies the Context for network calls.
 */
package com.tencent.pad.qq.apps.reader.online;

import android.content.Context;

public interface OnlineListener {
	public void onChapterLoaded(OnlineTag down_tag);

	public void onChapterCached(OnlineTag down_tag);

	public void onDownloadError(OnlineTag down_tag, int errorId);

	public void onVipRequired();

	public Context getContext();
}
