/*
 * Feeds a list of blog titles to an Android list view, one row per BlogTitle. setItems swaps in
 * the list and notifies the view, which then calls getCount and getView. Each row shows the title
 * with an optional reprint prefix, a summary built from the content, a comment count and a
 * formatted publish time. Rows are recycled through convertView, so every field is set again on
 * each call.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cannon.BlogTitle;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QZoneTools;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;

import java.util.List;

public class BlogListAdapter extends BaseAdapter
{
  public static final String TAG = "BlogListAdapter";
  private Context context;
  private List<BlogTitle> items;
  private LayoutInflater mInflater;

  public BlogListAdapter(Context context)
  {
    this.context = context;
    this.mInflater = LayoutInflater.from(this.context);
  }

  /**
   * A null list counts as empty, so the view asks for no rows before setItems supplies a list.
   */
  public int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  public Object getItem(int position)
  {
    if (this.items == null)
      return null;
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Inflates with a null parent only when there is no recycled row. Later calls reuse
    // convertView and just look up the four text views again.
    if (convertView == null)
      convertView = this.mInflater.inflate(R.layout.qzone_blog_list_item, null);
    TextView titleView = (TextView)convertView.findViewById(R.id.qzone_friend_feed_user_action);
    TextView commentView = (TextView)convertView.findViewById(R.id.qzone_friend_feed_item_comment_count);
    TextView timeView = (TextView)convertView.findViewById(R.id.qzone_friend_feed_item_time);
    TextView summaryView = (TextView)convertView.findViewById(R.id.qzone_friend_feed_subject);
    BlogTitle blogTitle = this.items.get(position);
    // bit 0x1 of the effect flags shows an icon beside the time, bit 0x8 prefixes the title
    boolean showIcon = (blogTitle.effect & 0x1) != 0;
    boolean showPrefix = (blogTitle.effect & 0x8) != 0;
    String displayTime;
    // A pubdate that DateUtil cannot format falls back to a fixed dash placeholder instead of
    // failing the whole row.
    try
    {
      displayTime = DateUtil.getDisplayTime(blogTitle.pubdate);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      displayTime = "------";
    }
    timeView.setText(displayTime);
    // A resource of 0 clears the left drawable, which matters when a recycled row earlier showed
    // the icon.
    timeView.setCompoundDrawablesWithIntrinsicBounds(showIcon ? R.drawable.qzone_blog_with_image : 0, 0, 0, 0);
    QZoneTools.showCommentCountView(commentView, blogTitle.comment);
    // For example, with bit 0x8 set the title becomes the localized reprint string, a space, then
    // blogTitle.title; otherwise it is the title alone.
    String title = (showPrefix ? this.context.getResources().getString(R.string.qzone_feed_blog_reprint) + " " : "") + blogTitle.title;
    String summary = QZoneTools.getSummary(blogTitle.content);
    QZoneTools.showTextView(titleView, title);
    QZoneTools.showTextView(summaryView, summary);
    return convertView;
  }

  /**
   * The adapter keeps the given list itself, and passing null shows an empty list.
   */
  public void setItems(List<BlogTitle> items)
  {
    this.items = items;
    notifyDataSetChanged();
  }
}
