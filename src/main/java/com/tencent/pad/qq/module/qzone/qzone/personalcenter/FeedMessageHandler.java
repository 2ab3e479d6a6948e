/*
 * Routes numeric message codes for the friend feed screen to actions on FriendFeeds: starting a
 * server refresh, reloading cached feeds, redrawing the adapter, updating the upload state,
 * showing an error, or ending a page load. Every action goes through shared FriendFeeds fields
 * such as adapter, listView and footerIcon, so these must be set before messages arrive. Codes not
 * listed are ignored.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.QzoneWupProcessor;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import java.util.ArrayList;
import java.util.List;

//好友feed页面的消息处理
class FeedMessageHandler extends QzoneCustomedHandler {
  /**
   * The feed screen that every case acts on.
   */
  final FriendFeeds feeds;
  FeedMessageHandler( final FriendFeeds feeds ){
    this.feeds = feeds;
  }
  @Override
  public void handleMessage( Message msg ) {
    switch ( msg.what ) {
      // Codes 169 and 313154 both request fresh feeds and show the pull-to-refresh indicator.
      case 169:
        this.feeds.requestFeeds();
        this.feeds.listView.showRefreshing();
        break;

      // Code 313 reloads local feeds, asks the server for the latest friend feed time, then
      // notifies observers with code 171 and request data built from (0, 2).
      case 313: {
        this.feeds.loadFeeds();
        final QzoneWupProcessor qzoneWupProcessor = new QzoneWupProcessor( this.feeds.context );
        qzoneWupProcessor.requestLatestFriendFeedTime();
        Bundle bundle = QzoneRequestDataGenerator.generatRequestData( 0, 2 );
        QzoneUiHandlerManager.notifyObserver( bundle, 171 );
        break;
      }

      // Codes 397 and 66303 only redraw the current items.
      case 397:
        this.feeds.adapter.notifyDataSetChanged();
        break;

      case 500: {
        final Bundle data = msg.getData();
        final int requestType = data.getInt( "QZ_requestType" );
        final String errorString = data.getString( "errorString" );
        // Only errors for request type 853 produce a toast; errors for any other type are dropped
        // silently.
        if( requestType == 853 ){
          PadQQToast.makeText( this.feeds.context, errorString, Toast.LENGTH_SHORT ).show();
        }
        break;
      }

      // All three upload codes lead to the same state refresh.
      case 904:
      case 905:
      case 906:
        this.feeds.updateUploadState();
        break;

      // These codes, and 313153, reload the feeds from local data without a network request.
      case 1001:
      case 1701:
      case 3064:
      case 50012:
        this.feeds.loadFeeds();
        break;

      case 66303:
        this.feeds.adapter.notifyDataSetChanged();
        break;

      case 90322: {
        final Bundle data = msg.getData();
        final int type = data.getInt( "QZ_requestType" );
        // Only request types 2 and 853 end a load here; completions of other types leave the
        // footer and the refresh header untouched.
        if( type != 2 && type != 853 ){
          break;
        }
        // Only the first page closes the pull-to-refresh header.
        if( data.getBoolean( "firstPage", false ) ){
          this.feeds.listView.onRefreshComplete();
          List<QZoneViewFeed> feedList = null ;
          if( this.feeds.showingAll ){
            feedList = QZoneFeedData.getInstance().getFriendFeeds();
          }
          else{
            feedList = QZoneFeedData.getInstance().getHostFeeds( this.feeds.friendUin );
          }
          if( feedList != null && feedList.size() == 0 ){
          }
        }
        // The footer animation started by FriendFeedScrollListener is hidden after every page, not
        // just the first one.
        this.feeds.hideAnimation( this.feeds.footerIcon );
        this.feeds.updateEmptyState();
        break;
      }

      case 100658: {
        ArrayList appnoticeFeedList = (ArrayList) msg.obj;
        // A null or empty list leaves the adapter's current items in place.
        if( appnoticeFeedList != null && appnoticeFeedList.size() > 0 ){
          this.feeds.adapter.setItems( appnoticeFeedList );
        }
        break;
      }

      case 313153:
        this.feeds.loadFeeds();
        break;

      case 313154:
        this.feeds.requestFeeds();
        this.feeds.listView.showRefreshing();
        break;

      default:
        break;
    }
  }
}
