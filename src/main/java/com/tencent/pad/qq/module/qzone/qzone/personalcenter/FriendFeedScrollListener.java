/*
 * Pages more feeds into the friend feed list once the last row comes into view. It asks
 * QZoneFeedData for the next page and uses FriendFeeds.currentIndex so that only one request is
 * made per list length. A footer animation plays while the request runs. Once nothing more can be
 * loaded, the animation stops and the footer text is restored.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.os.Bundle;
import android.widget.AbsListView;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import java.util.List;

//好友feed滚动栏
class FriendFeedScrollListener implements AbsListView.OnScrollListener{
  
  public void onScroll( final AbsListView listView,final  int first, final int visibleCount, final int total ){
    // Acts only when the list holds at least one feed row beyond its headers and footers.
    if( total > (this.feeds.listView.getHeaderViewsCount() + this.feeds.listView.getFooterViewsCount()) ){
      if( ( first + visibleCount ) >= total ){// 如果已经滚到底部
        // Paging happens only while all friends are shown; in single-host mode needLoadMore is
        // always false.
        boolean needLoadMore = feeds.showingAll ? QZoneFeedData.getInstance().hasMoreFriend(): false ;
        // For example, reaching the bottom with total 23 sets currentIndex to 23, so later scroll
        // events at 23 skip this branch. A loaded page raises total and allows the next request.
        if( needLoadMore && this.feeds.currentIndex != total  ){//如果还有更多feed需要加载
          this.feeds.currentIndex = total;
          this.feeds.showAnimation( this.feeds.footerIcon );//更新动画
          if( this.feeds.showingAll ){
            Bundle bundle = QzoneRequestDataGenerator.generatRequestData(
                this.feeds.dataHandler.getHandlerId(), 1 );
            // If no request was started, the animation stops at once; otherwise the completion
            // message in FeedMessageHandler hides it.
            if( ! QZoneFeedData.getInstance().loadMoreFriendFeeds( bundle ) ){
              this.feeds.hideAnimation( this.feeds.footerIcon );
            }
          }
        } else {
          // This branch is also reached while a request is pending (currentIndex == total), but
          // the footer is reset only when needLoadMore is false.
          List<QZoneViewFeed> feedList = null ;
          if( this.feeds.showingAll ){
            feedList = QZoneFeedData.getInstance().getFriendFeeds();
          }
          else{
            feedList = QZoneFeedData.getInstance().getHostFeeds( this.feeds.friendUin );
          }
          if( feedList != null && feedList.size() != 0 ){
            if( ! needLoadMore && this.feeds.footerText != null ){
              this.feeds.hideAnimation( this.feeds.footerIcon );
              // The text reset is queued on the footer view instead of being done inside the
              // scroll callback.
              this.feeds.footerText.post( new ResetSearchTextRunnable(this) );
            }
          }
        }
      }
    }
  }

  public void onScrollStateChanged( final AbsListView listView,final int state ){
    // no use
  }
  
  final FriendFeeds feeds;
  FriendFeedScrollListener( final FriendFeeds feeds ){
    this.feeds = feeds;
  }
}
