/*
 * List adapter for the recent contacts in the video chat message box, with one row per RecentItem
 * in the given Vector. Each row shows a 30x30 avatar, a name and the item's unread count, and
 * items of type 2 show the system-message label instead of a name. Rows reuse convertView when one
 * is given, so every field is set again on each bind. The Vector is kept by reference, not copied.
 */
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

public class VideoChatRecentContactsAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private Vector recentItems;

  public VideoChatRecentContactsAdapter(Context context, Vector recentItems)
  {
    // Null is rejected here, and recentItems is not reassigned afterwards, so the null branches in
    // the methods below are not reached after construction.
    if ((context == null) || (recentItems == null))
      throw new IllegalArgumentException("can't initial adapter with a null context or data.");
    this.recentItems = recentItems;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount()
  {
    int count;
    if (this.recentItems != null)
      count = this.recentItems.size();
    else
      count = 0;
    return count;
  }

  @Override
  public Object getItem(int position)
  {
    Object item;
    if (this.recentItems != null)
      item = this.recentItems.elementAt(position);
    else
      item = null;
    return item;
  }

  @Override
  public long getItemId(int position)
  {
    // The id is the position, so ids are not stable when the data changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    if (this.recentItems == null)
      view = null;
    else
    {
      RecentItem item = (RecentItem)this.recentItems.elementAt(position);
      if (convertView != null)
        view = convertView;
      else
        view = this.inflater.inflate(R.layout.video_chat_msgbox_item, null);
      ImageView avatarView = (ImageView)view.findViewById(R.id.videochatMsgbox_Avatar);
      TextView nameView = (TextView)view.findViewById(R.id.videochatMsgbox_infoText);
      TextView countView = (TextView)view.findViewById(R.id.videochatMsgbox_number);
      ImageView newMsgView = (ImageView)view.findViewById(R.id.videochatMsgbox_newMsg);
      avatarView.setImageBitmap(Tools.getRecentItemAvatar(this.context, item, 30, 30));
      if (item.getType() == 2)
        nameView.setText(this.context.getString(R.string.system_message));
      else
      {
        String name = item.getDisplayName();
        // Falls back to the uin when the display name is null or empty.
        if ((name != null) && (name.length() != 0))
          nameView.setText(name);
        else
          nameView.setText(item.getUin());
      }
      int unread = QQ3.getInstance().getUnreadCount(item);
      if (unread > 0)
      {
        // Counts above 99 are capped; for example 7 shows "(7)" and 150 shows "(99+)".
        if (unread > 99)
          countView.setText("(99+)");
        else
          countView.setText("(" + unread + ")");
        countView.setVisibility(View.VISIBLE);
        newMsgView.setVisibility(View.VISIBLE);
      }
      else
      {
        countView.setVisibility(View.GONE);
        // The icon uses INVISIBLE, so it keeps its space; the count uses GONE.
        newMsgView.setVisibility(View.INVISIBLE);
      }
    }
    return view;
  }
}
