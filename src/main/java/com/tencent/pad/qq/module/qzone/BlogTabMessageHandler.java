/*
 * Dispatches messages sent to the blog tab's handler by their code. 169 re-requests blogs and
 * scrolls to the top. 3062 reloads blogs only when the message's uin equals tab.id. 397 and 66303
 * refresh the adapter. For request type 301, 90322 ends the refresh and loading animation and
 * checks for an empty list, and 500 toasts the error string.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class BlogTabMessageHandler extends QzoneCustomedHandler {
	final QZoneHomeBlogTab tab;

	BlogTabMessageHandler(QZoneHomeBlogTab tab) {
		this.tab = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 169:
			tab.requestBlogs();
			// 回到顶部
			tab.listView.setSelection(0);
			break;

		case 3062:
			if (msg.getData().getLong("uin") == tab.id) {
				tab.loadBlogs(true);
			}
			break;

		case 397:
			tab.adapter.notifyDataSetChanged();
			break;
		case 90322:
			if (msg.getData().getInt("QZ_requestType") == 301) {
				tab.listView.onRefreshComplete();
				tab.hideLoadingAnimation(tab.loadingImage);
				tab.showEmptyIfNeeded();
			}

			break;
		case 500:
			Bundle errData = msg.getData();
			int rt = errData.getInt("QZ_requestType");
			String errorString = errData.getString("errorString");
			if (rt == 301) {
				PadQQToast.makeText(tab.context, errorString, 
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 66303:
			tab.adapter.notifyDataSetChanged();
			break;
		}
	}
}
