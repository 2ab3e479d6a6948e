/*
 * Dispatches messages sent to the feed tab's handler by their code, keeping the list, loading
 * state and latest-feed-time requests in step with the feed data. Reload codes 313 and 313152
 * refresh the feeds. They then ask QzoneWupProcessor for the latest about-me time with observer
 * code 172 on the user's own page, or the latest friend feed time with code 171 otherwise.
 * Completion code 90322 ends loading for request types 853 and 1, while error code 500 toasts only
 * for type 853.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class FeedTabMessageHandler extends QzoneCustomedHandler {
	final QZoneHomeFeedTab tab;
	
	FeedTabMessageHandler(QZoneHomeFeedTab tab) {
		this.tab = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 169:
			tab.requestFeeds();
			break;
			
		case 313153:
			// Only a message whose hostuin equals tab.id reloads; messages for other hosts are
			// ignored.
			if(msg.getData().getLong("hostuin") == tab.id){
				tab.loadFeeds(true);
			}
			break;
			
		case 313:
		case 313152:
			tab.loadFeeds(true);
			if (tab.isSelf) {
				new QzoneWupProcessor(tab.context).requestLatestAboutMeFeedTime();
				QzoneUiHandlerManager
						.notifyObserver(
								QzoneRequestDataGenerator.generatRequestData(0,
										2),
								172);
			} else {
				new QzoneWupProcessor(tab.context).requestLatestFriendFeedTime();
				QzoneUiHandlerManager
						.notifyObserver(
								QzoneRequestDataGenerator.generatRequestData(0,
										2),
								171);
			}
			break;
		case 303:
			tab.adapter.notifyDataSetChanged();
			break;
			
		case 397:
			tab.adapter.notifyDataSetChanged();
			break;
			
		case 90322:
			Bundle errData = msg.getData();
			int rt = errData.getInt("QZ_requestType");
			if(rt == 853 || rt == 1){
				boolean firstPage = errData.getBoolean("firstPage", false);
				// The pull-to-refresh header is completed only for a first-page reply; later pages
				// just stop the loading animation.
				if(firstPage){
					tab.listView.onRefreshComplete();	
				}		
				tab.hideLoadingAnimation(tab.loadingImage);
				tab.showEmptyIfNeeded();
			}
			break;
			
		case 500:
			Bundle errData1 = msg.getData();
			int rt2 = errData1.getInt("QZ_requestType");
			String errorString1 = errData1.getString("errorString");
			if(rt2 == 853) {
				PadQQToast.makeText(tab.context, errorString1, Toast.LENGTH_SHORT).show();
			}
			break;
			
			case 66303:
			tab.adapter.notifyDataSetChanged();
			break;
		}
	}	
}
