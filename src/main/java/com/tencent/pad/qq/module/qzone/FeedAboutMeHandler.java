package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;

import java.util.List;

/**
 * Handles feed messages for the about-me list.
 */
class FeedAboutMeHandler extends QzoneCustomedHandler {
   FeedAboutMeHandler(FeedAboutMe feedAboutMe) {
      this.feedAboutMe = feedAboutMe;
   }

   final FeedAboutMe feedAboutMe;

   @Override
   public void handleMessage(Message msg) {
      // The unread count (902) is shown even during a refresh. All other messages are ignored
      // while refreshing.
      if (msg.what == 902
            && feedAboutMe.refreshing) {
         int count = QZoneFeedData.getInstance().getUnreadCount();
         if (count > 0) {
            feedAboutMe.emptyHint.setText("" + count);
            feedAboutMe.emptyHint.setVisibility(View.VISIBLE);
         }
      }
      if (feedAboutMe.refreshing) {
         return;
      }
      switch (msg.what) {
      case 169:
         feedAboutMe.requestFeedData();
         feedAboutMe.listView.onRefreshComplete();
         break;
      case 90322:
         // 调用远程方法拉取新鲜事信息之后的响应
         Bundle bundle = msg.getData();
         int requestType = bundle.getInt("QZ_requestType");
         // Only request type 1 ends the loading state and may show the empty hint.
         if (requestType == 1) {
            feedAboutMe.listView.onRefreshComplete();
            boolean firstPage = bundle.getBoolean("firstPage", false);
            if (firstPage) {
            }
            feedAboutMe.hideLoadingIcon(feedAboutMe.arrowImage);
            feedAboutMe.showEmptyIfNoData();
         }
         break;
      case 397:
         feedAboutMe.adapter.notifyDataSetChanged();
         break;
      case 100658:
         // 装有新鲜亊信息的List被重写了，重新取得List对象并把它设置到Adapter之中
         List list = (List) (msg.obj);
         // A non-empty list replaces the adapter's data. An empty or null list leaves the old data
         // in place.
         if (list != null && list.size() > 0) {
            if (feedAboutMe.listView.getFooterViewsCount()>0){
            }
            feedAboutMe.adapter.setItems(list);
         } else if (list == null) {
            if (feedAboutMe.listView.getCount()==0){
            }
         }
         break;
      case 66303:
         feedAboutMe.adapter.notifyDataSetChanged();
         break;
      case 303:
         // Both codes do the same thing: reload feeds, run the WUP processor, then notify
         // observers with code 172.
         feedAboutMe.refreshFeeds();
         new QzoneWupProcessor(feedAboutMe.context)
               .process();
         QzoneUiHandlerManager.notifyObserver(
                 QzoneRequestDataGenerator.generatRequestData(0,
                         2),
                 172);
         break;
      case 313152:
         feedAboutMe.refreshFeeds();
         new QzoneWupProcessor(feedAboutMe.context)
               .process();
         QzoneUiHandlerManager.notifyObserver(
                 QzoneRequestDataGenerator.generatRequestData(0,
                         2),
                 172);
         break;
      }
   }
}
