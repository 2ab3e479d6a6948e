/*
 * List adapter that builds friend feed rows as either FriendFeedView or FeedAboutMeView, depending
 * on showAboutMe. getView reuses the holder stored as the recycled row's tag and removes that
 * holder's pending image job from the shared thread pool. It then rebinds the holder to the item
 * and queues the new job from getLoadTask. setItems swaps the item list under a private monitor
 * that getCount and getItem also take.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import java.util.List;

public class FriendFeedListAdapter extends BaseAdapter
{
  /**
   * Base image size before scaling; at scale 1.5 the stored size becomes 900 by 300.
   */
  public static final int FEED_IMAGE_HEIGHT = 200;
  public static final int FEED_IMAGE_WIDTH = 600;
  public static final String TAG = "FriendFeedListAdapter";
  /**
   * Scaled size, computed by the first constructor that finds either value zero and then shared by
   * all adapters.
   */
  private static int mFeedImageHeight;
  private static int mFeedImageWidth;
  private Context context;
  private Handler handler;
  private List items;

  /**
   * Zero-length array used only as the monitor for items.
   */
  private int[] lock = new int[0];
  private boolean showAboutMe = false;
  private boolean showAvatar = true;

  public FriendFeedListAdapter(Context context, boolean showAboutMe)
  {
    this(context, showAboutMe, true);
  }

  public FriendFeedListAdapter(Context context, boolean showAboutMe, boolean showAvatar)
  {
    this.context = context;
    this.handler = new Handler(context.getMainLooper());
    this.showAvatar = showAvatar;
    this.showAboutMe = showAboutMe;
    if ((mFeedImageWidth == 0) || (mFeedImageHeight == 0))
    {
      mFeedImageWidth = (int)(FEED_IMAGE_WIDTH * GlobalManager.getFrameDimenGenerator().getScale());
      mFeedImageHeight = (int)(FEED_IMAGE_HEIGHT * GlobalManager.getFrameDimenGenerator().getScale());
    }
  }

  public static final int getFeedImageHeight()
  {
    return mFeedImageHeight;
  }

  public static final int getFeedImageWidth()
  {
    return mFeedImageWidth;
  }

  public int getCount()
  {
    synchronized (this.lock)
    {
      // A null list counts as empty.
      if (this.items == null)
        return 0;
      return this.items.size();
    }
  }

  public Object getItem(int position)
  {
    synchronized (this.lock)
    {
      return this.items.get(position);
    }
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    InfiniteTaskThreadPool pool;
    if (!this.showAboutMe)
    {
      FriendFeedView feedView;
      if (convertView != null)
      {
        // FriendFeedView stores itself as its root view's tag, so a recycled row yields its holder
        // here.
        feedView = (FriendFeedView)convertView.getTag();
        Runnable loadTask = feedView.getLoadTask();
        // Removing the old job first keeps a queued load for the previous item from landing in
        // this reused row.
        if (loadTask != null)
          InfiniteTaskThreadPool.getThreadPoolInstance().remove(loadTask);
      }
      else{
        feedView = new FriendFeedView(this.context, this.showAvatar);
      }
      feedView.setAdapter(this);
      feedView.bind((QZoneViewFeed)getItem(position));
      pool = InfiniteTaskThreadPool.getThreadPoolInstance();
      Runnable loadTask = feedView.getLoadTask();
      pool.execute(loadTask);
      return feedView.getRootView();
    }
    FeedAboutMeView aboutMeView;
    if (convertView != null){
      aboutMeView = (FeedAboutMeView)convertView.getTag();
      Runnable loadTask = aboutMeView.getLoadTask();
      if (loadTask != null)
        InfiniteTaskThreadPool.getThreadPoolInstance().remove(loadTask);
    }
    else{
      aboutMeView = new FeedAboutMeView(this.context);
    }
    aboutMeView.setAdapter(this);
    aboutMeView.bind((QZoneViewFeed)getItem(position));
    pool = InfiniteTaskThreadPool.getThreadPoolInstance();
    Runnable loadTask = aboutMeView.getLoadTask();
    pool.execute(loadTask);
    return aboutMeView.getRootView();
  }

  public void notifyLater()
  {
    // Defers a refresh by 50 ms on the main looper; each call posts its own runnable.
    this.handler.postDelayed(new RefreshAdapterRunnable(this), 50L);
  }

  public void onRefresh()
  {
  }

  public void setItems(List items)
  {
    // The list is replaced and listeners notified under the lock, so getCount never sees a
    // half-set state.
    synchronized (this.lock)
    {
      this.items = items;
      notifyDataSetChanged();
      return;
    }
  }
}
