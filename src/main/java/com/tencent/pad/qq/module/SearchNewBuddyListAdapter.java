/*
 * Shows FriendInfoItem search results, each row with a rounded avatar, display name and uin, and
 * with three clickable controls besides the row itself. One OnClickListener serves every control.
 * Each clicked view carries its row's FriendInfoItem as its tag, so the listener knows which entry
 * was hit. The adapter owns its item list, and setItems copies into it under the same lock that
 * getView holds.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SearchNewBuddyListAdapter extends BaseAdapter
{
	/** 日志tag */
    public static final String tag = "SearchNewBuddyByCondition";
    /**
     * Created here and afterwards only cleared and refilled, so it is never null and getCount
     * needs no null check.
     */
    private List items = new ArrayList();
    private int layoutRes;
    private OnClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * Avatar target size in pixels, read once from the face_width and face_height dimensions and
     * used to scale each rounded avatar.
     */
    private int avatarWidth;
    private int avatarHeight;
    
    public SearchNewBuddyListAdapter(Context context, int layoutRes, OnClickListener listener)
    {
        avatarWidth = context.getResources().getDimensionPixelSize(R.dimen.face_width);
        avatarHeight = context.getResources().getDimensionPixelSize(R.dimen.face_height);
        this.layoutRes = layoutRes;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = listener;

    }
    
    public List getItems()
    {
        // Returns the internal list itself, so a caller's changes to it affect what the adapter
        // shows.
        return items;
    }
    
    /**
     * Copies the given items instead of keeping the caller's list, and null leaves the adapter
     * empty. Observers are not notified, so a notifyDataSetChanged call is still needed.
     */
    public synchronized void setItems(List items)
    {
        this.items.clear();
        if(items != null)
        {
            this.items.addAll(items);
        }
    }
    
    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public synchronized View getView(int position, View convertView, ViewGroup parent)
    {
        View rootView = convertView;
        ItemViewHolder holder = null;
        if (rootView == null)
        {
            // Each row is inflated once, and its subviews are cached in an ItemViewHolder stored
            // as the row's tag, so recycled rows skip the findViewById lookups.
            rootView = inflater.inflate(layoutRes, null, false);
            holder = new ItemViewHolder();
            holder.itemLayout = (LinearLayout)rootView.findViewById(R.id.buddy_item);
            holder.deleteButton = (ImageButton)rootView.findViewById(R.id.TriggerCheckBox);
            holder.icon = (ImageView)rootView.findViewById(R.id.buddy_icon);
            holder.titleView = (TextView)rootView.findViewById(R.id.NickName);
            holder.subtitleView = (TextView)rootView.findViewById(R.id.FriendNumber);
            holder.actionButton = (ImageButton)rootView.findViewById(R.id.btn_buddy_detail);
            // Listeners are attached only at inflation; the same listener serves every row, so
            // recycled views keep the right one.
            holder.deleteButton.setOnClickListener(this.clickListener);
            holder.itemLayout.setOnClickListener(this.clickListener);
            holder.actionButton.setOnClickListener(this.clickListener);
            holder.icon.setOnClickListener(this.clickListener);
            rootView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder)rootView.getTag();
        }
        FriendInfoItem item = (FriendInfoItem)getItem(position);
        // The toggle's background shows whether this uin is already among the user's friends, and
        // it is checked again each time the row is bound.
        if (QQ3.getInstance().containsFriend(item.getUin()))
        {
            holder.deleteButton.setBackgroundResource(R.drawable.mute_button_selected);
        }
        else
        {
            holder.deleteButton.setBackgroundResource(R.drawable.mute_button_unselected);
        }
        FaceCache cache = FaceCache.getInstance(QQ3.getInstance().getContext());
        // The cached face bitmap is redrawn with a 4 px corner radius, scaled to face_width by
        // face_height.
        Bitmap bitmap = Tools.getRoundedCornerBitmap(
        		cache.getFaceBitmapDefault(item.getFace(), 
				item.getUin(), false, 1, true),
				4.0F, avatarWidth, avatarHeight);
        holder.icon.setImageBitmap(bitmap);
        holder.titleView.setText(item.getDisplayName());
        holder.subtitleView.setText(item.getUin());
        // All four clickable views are tagged with the item on every bind, which overwrites the
        // tag left from the row's earlier use.
        holder.deleteButton.setTag(item);
        holder.actionButton.setTag(item);
        holder.icon.setTag(item);
        holder.itemLayout.setTag(item);
        return rootView;
    }
}
