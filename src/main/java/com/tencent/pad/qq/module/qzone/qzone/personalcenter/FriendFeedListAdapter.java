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

/**
 * List adapter for friend feeds; builds either FriendFeedView or FeedAboutMeView rows depending on
 * the flag fixed at construction.
 */
public class FriendFeedListAdapter extends BaseAdapter
{
  public static final int FEED_IMAGE_HEIGHT = 200;
  public static final int FEED_IMAGE_WIDTH = 600;
  public static final String TAG = "FriendFeedListAdapter";
  private static int mFeedImageHeight;
  private static int mFeedImageWidth;
  private Context context;
  private Handler handler;
  private List items;

  /**
   * Zero-length array used only as a monitor guarding items.
   */
  private int[] lock = new int[0];
  private boolean showAboutMe = false;
  private boolean showAvatar = true;

  public FriendFeedListAdapter(Context paramContext, boolean paramBoolean)
  {
    this(paramContext, paramBoolean, true);
  }

  public FriendFeedListAdapter(Context paramContext, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.context = paramContext;
    this.handler = new Handler(paramContext.getMainLooper());
    this.showAvatar = paramBoolean2;
    this.showAboutMe = paramBoolean1;
    // Scaled sizes are computed once per process from the first adapter; at scale 1.5 they are
    // 900x300.
    if ((mFeedImageWidth == 0) || (mFeedImageHeight == 0))
    {
      mFeedImageWidth = (int)(600.0F * GlobalManager.getFrameDimenGenerator().getScale());
      mFeedImageHeight = (int)(200.0F * GlobalManager.getFrameDimenGenerator().getScale());
    }
  }

  /**
   * Stays 0 until an adapter has been constructed.
   */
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
      if (this.items == null)
        return 0;
      int i = this.items.size();
      return i;
    }
  }

  public Object getItem(int paramInt)
  {
    // Unlike getCount, this throws if items was never set.
    synchronized (this.lock)
    {
      Object localObject2 = this.items.get(paramInt);
      return localObject2;
    }
  }

  public long getItemId(int paramInt)
  {
    return 0L;
  }

  public View getView(int paramInt, View localView, ViewGroup paramViewGroup)
  {
    Object localObject1;
    if (!this.showAboutMe)
    {
      Object localObject2;
      if (localView != null)
      {
        // A recycled row carries its view object as the tag, set in the view constructor.
        localObject2 = (FriendFeedView)localView.getTag();
        Runnable localObject3 = ((FriendFeedView)localObject2).getLoadTask();
        if (localObject3 != null)
          InfiniteTaskThreadPool.getThreadPoolInstance().remove(localObject3);
      }
      else{
        localObject2 = new FriendFeedView(this.context, this.showAvatar);
      }
      ((FriendFeedView)localObject2).setAdapter(this);
      ((FriendFeedView)localObject2).bind((QZoneViewFeed)getItem(paramInt));
      // bind() must run first because it decides the task; the task may be null when nothing needs
      // loading.
      localObject1 = InfiniteTaskThreadPool.getThreadPoolInstance();
      Runnable localObject3 = ((FriendFeedView)localObject2).getLoadTask();
      ((InfiniteTaskThreadPool)localObject1).execute(localObject3);
      return ((FriendFeedView)localObject2).getRootView();
    }
    FeedAboutMeView localObject2;
    if (localView != null){
      localObject2 = (FeedAboutMeView)localView.getTag();
      Runnable localObject3 = ((FeedAboutMeView)localObject2).getLoadTask();
      if (localObject3 != null)
        InfiniteTaskThreadPool.getThreadPoolInstance().remove(localObject3);
    }
    else{
      localObject2 = new FeedAboutMeView(this.context);
    }
    ((FeedAboutMeView)localObject2).setAdapter(this);
    ((FeedAboutMeView)localObject2).bind((QZoneViewFeed)getItem(paramInt));
    localObject1 = InfiniteTaskThreadPool.getThreadPoolInstance();
    Runnable localObject3 = ((FeedAboutMeView)localObject2).getLoadTask();
    ((InfiniteTaskThreadPool)localObject1).execute(localObject3);
    return ((FeedAboutMeView)localObject2).getRootView();
  }

  /**
   * The 50 ms delay batches several image completions into one refresh.
   */
  public void notifyLater()
  {
    this.handler.postDelayed(new RefreshAdapterRunnable(this), 50L);
  }

  public void onRefresh()
  {
  }

  public void setItems(List paramList)
  {
    // Swapping and notifying under the lock keeps getCount consistent with the list the view sees.
    synchronized (this.lock)
    {
      this.items = paramList;
      notifyDataSetChanged();
      return;
    }
  }
}
