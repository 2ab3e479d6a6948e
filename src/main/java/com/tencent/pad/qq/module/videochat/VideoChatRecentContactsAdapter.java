package com.tencent.pad.qq.module.videochat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.Tools;

import java.util.Vector;

/**
 * List adapter over recent contacts; the Vector is shared, not copied, so changes show up on the
 * next refresh.
 */
public class VideoChatRecentContactsAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private Vector recentItems;

  public VideoChatRecentContactsAdapter(Context paramContext, Vector paramVector)
  {
    // Null data is refused here, so the null checks below never fire for an adapter built this
    // way.
    if ((paramContext == null) || (paramVector == null))
      throw new IllegalArgumentException("can't initial adapter with a null context or data.");
    this.recentItems = paramVector;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount()
  {
    int i;
    if (this.recentItems != null)
      i = this.recentItems.size();
    else
      i = 0;
    return i;
  }

  @Override
  public Object getItem(int paramInt)
  {
    Object localObject;
    if (this.recentItems != null)
      localObject = this.recentItems.elementAt(paramInt);
    else
      localObject = null;
    return localObject;
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The position is used as the id, so ids are not stable if the Vector changes order.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    if (this.recentItems == null)
      localView = null;
    else
    {
      RecentItem localRecentItem = (RecentItem)this.recentItems.elementAt(paramInt);
      // Recycled rows are reused as they are; every field below is reset so no old state shows
      // through.
      if (paramView != null)
        localView = paramView;
      else
        localView = this.inflater.inflate(R.layout.video_chat_msgbox_item, null);
      ImageView localImageView = (ImageView)localView.findViewById(R.id.videochatMsgbox_Avatar);
      TextView localTextView1 = (TextView)localView.findViewById(R.id.videochatMsgbox_infoText);
      TextView localTextView2 = (TextView)localView.findViewById(R.id.videochatMsgbox_number);
      ImageView localImageView1 = (ImageView)localView.findViewById(R.id.videochatMsgbox_newMsg);
      localImageView.setImageBitmap(Tools.getRecentItemAvatar(this.context, localRecentItem, 30, 30));
      // Items of type 2 show a fixed string resource instead of a name.
      if (localRecentItem.getType() == 2)
        localTextView1.setText(this.context.getString(R.string.system_message));
      else
      {
        String str = localRecentItem.getDisplayName();
        // An empty or null display name falls back to the uin.
        if ((str != null) && (str.length() != 0))
          localTextView1.setText(str);
        else
          localTextView1.setText(localRecentItem.getUin());
      }
      int i = QQ3.getInstance().getUnreadCount(localRecentItem);
      if (i > 0)
      {
        // Counts over 99 are capped, e.g. 150 shows "(99+)" and 7 shows "(7)".
        if (i > 99)
          localTextView2.setText("(99+)");
        else
          localTextView2.setText("(" + i + ")");
        localTextView2.setVisibility(0);
        localImageView1.setVisibility(0);
      }
      else
      {
        localTextView2.setVisibility(8);
        // The icon uses INVISIBLE (4), so it keeps its space; the count uses GONE (8).
        localImageView1.setVisibility(4);
      }
    }
    return localView;
  }
}
