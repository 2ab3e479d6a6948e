/*
 * A BaseAdapter over SearchFriendInfoData entries for the local search list. The constructor
 * copies the given list into its own ArrayList. updateItems hands new data to a
 * LocalSearchBuddyUpdateRunnable posted on the adapter's handler, so replacement happens later.
 * getView fills each row with an avatar, the name and "(uin)", and tags the row with its item.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.msfqq2011.im.bean.SearchFriendInfoData;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.utils.FaceCache;

import java.util.ArrayList;
import java.util.List;

public class LocalSearchBuddyListAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private int layoutResId;
  private Context context;
  /**
   * Own list, so later changes to the caller's list object do not change the rows.
   */
  List items = new ArrayList();
  private Handler handler = new LocalSearchBuddyHandler(this);
  
  public LocalSearchBuddyListAdapter(Context context, int layoutResId, List items)
  {
    // Rejects null, so the later null check on items never fails.
    if ((context == null) || (items == null)) {
      throw new IllegalArgumentException("can't initial adapter with a null context or data.");
    }
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
    this.context = context;
    this.layoutResId = layoutResId;
    this.inflater = LayoutInflater.from(this.context);
  }
  
  public void updateItems(List args)
  {
    // args is passed as is; the posted runnable applies it.
    this.handler.post(new LocalSearchBuddyUpdateRunnable(this, args));
  }
  
  public int getCount()
  {
    return this.items != null ? this.items.size() : 0;
  }
  
  public Object getItem(int position)
  {
    return this.items != null ? this.items.get(position) : null;
  }
  
  public long getItemId(int position)
  {
    // The row id is simply the position.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (this.items != null)
    {
      // Reuses a recycled row when given; otherwise inflates one without a parent.
      if (convertView == null) {
        convertView = this.inflater.inflate(this.layoutResId, null);
      }
      LinearLayout rootView = (LinearLayout)convertView.findViewById(R.id.chat_topbar_search_item_container);
      
      ImageView avatarView = (ImageView)convertView.findViewById(R.id.chat_topbar_search_item_avartar);
      TextView text = (TextView)convertView.findViewById(R.id.chat_topbar_search_item_text);
      TextView idView = (TextView)convertView.findViewById(R.id.chat_topbar_search_item_id);
      SearchFriendInfoData item = (SearchFriendInfoData)this.items.get(position);
      // Type 0 loads a face bitmap by faceId and uin; type 1 uses the group head drawable. Any
      // other type keeps whatever image a recycled row already had.
      if (item.type == 0) {
        avatarView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getAppContext()).getFaceBitmapDefault(item.faceId, item.getUin(), false, 1, false));
      } else if (item.type == 1) {
        avatarView.setImageResource(R.drawable.group_head);
      }
      // For example, uin 10001 is shown as "(10001)".
      idView.setText("(" + item.uin + ")");
      text.setText(item.getName());
      // The tag lets a click handler read the item back from the row view.
      convertView.setTag(item);
    }
    else
    {
      convertView = null;
    }
    return convertView;
  }
}
