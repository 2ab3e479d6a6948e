/*
 * Opens the detail view for a tapped row of the friend feed list. It turns the list position into
 * an adapter index by skipping one header. The row's FriendFeedView, kept as the view's tag,
 * builds a detail, which the content controller then shows.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

class FeedItemClickListener implements AdapterView.OnItemClickListener{
  
  public void onItemClick( final AdapterView<?> parent, final View view,
      final int index, final long id ){
    // Without an adapter, a click does nothing.
    if( this.feeds.adapter != null ){
      // 得到ListView的footer view的数目
      final int footerViewCount = this.feeds.listView.getFooterViewsCount();
      // 得到ListView的header view的数目
      final int headerViewCount = this.feeds.listView.getHeaderViewsCount();
      // 得到adapter的列表条目数
      final int itemsCount = this.feeds.adapter.getCount() - footerViewCount;
      // 如果点击位置是在header或footer上，而不是在正常的显示条目上就没必要继续进行了
      if ( index < 1 ) return;
      // Positions past the adapter's items, counted after the one header, are footers.
      if ( index > this.feeds.adapter .getCount() ) return;
      // 获得点击条目所对应的数据，第一项是header
      final QZoneViewFeed feed = (QZoneViewFeed) this.feeds.adapter.getItem( index - 1 );
      //note: 使用view setTag和getTag的方式，必须确保对应的view是有效的可读取的
      //否则可能会有NULL POINTER
      if( view != null ){
        // 获取点击条目所对应的feed view
        final FriendFeedView feedView = (FriendFeedView) view.getTag();
        // If the tapped feed matches the detail already shown, nothing is rebuilt or re-shown. For
        // example, tapping position 1 maps to adapter item 0.
        if( this.feeds.feedDetail == null || ! this.feeds.feedDetail.matchesFeed( feed ) ){
          this.feeds.feedDetail = feedView.createDetail( feed );
          if( this.feeds.feedDetail != null ){
            // The same detail object is passed as both arguments.
            this.feeds.contentController.showDetail( this.feeds.feedDetail,this.feeds.feedDetail );
          }
        }
      }
    }
  }
  
  /**
   * The owning feed screen whose adapter, list view, detail and controller this listener reads and
   * updates.
   */
  final FriendFeeds feeds;
  FeedItemClickListener( final FriendFeeds feeds ){
    this.feeds = feeds;
  }

}
