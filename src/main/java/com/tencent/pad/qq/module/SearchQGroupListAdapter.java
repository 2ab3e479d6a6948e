/*
 * Lists TroopItem search results with the group name, the group number and either a join or a
 * leave button, depending on whether the user is already in that group. Every clickable view
 * shares one OnClickListener and carries the TroopItem as its tag. A position past the end of the
 * list, or a null entry, is drawn as a blank row with both buttons hidden.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class SearchQGroupListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private int layoutRes;
    private OnClickListener clickListener;
    /**
     * Stored by reference from setItems and may be null, in which case getCount reports zero rows.
     */
    private List items;
    private int avatarWidth;
    private int avatarHeight;
    public SearchQGroupListAdapter(Context context, int resource, OnClickListener listener)
    {
        this.items = new ArrayList();
        this.layoutRes = resource;
        this.avatarWidth = context.getResources().getDimensionPixelSize(R.dimen.face_width);
        this.avatarHeight = context.getResources().getDimensionPixelSize(R.dimen.face_height);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = listener;
    }
    
    public void setItems(List items)
    {
        // Keeps the caller's list without copying it and does not notify observers.
        this.items = items;
    }
    
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position)
    {
        // Returns null for a null list or for a position at or past the end, such as position 3 on
        // a three-item list; getView renders that as an empty row.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView addButton, reduceButton;
        View rootView = convertView;
        if (rootView == null)
        {
            rootView = inflater.inflate(layoutRes, null, false);
            // Listeners and the group icon are set only when a row is first inflated. The icon is
            // the same generic group head for every row, so recycled rows need not reload it.
            rootView.setOnClickListener(this.clickListener);
            addButton = (ImageView)rootView.findViewById(R.id.TroopJoinButton);
            addButton.setOnClickListener(this.clickListener);
            reduceButton = (ImageView)rootView.findViewById(R.id.TroopLeaveButton);
            reduceButton.setOnClickListener(this.clickListener);
            ImageView troopIcon = (ImageView)rootView.findViewById(R.id.TroopIcon);
            // The group head bitmap is requested at avatarWidth, then rounded with a 4 px corner
            // radius and scaled to the avatar size.
            troopIcon.setImageBitmap(Tools.getRoundedCornerBitmap(
            		FaceCache.getInstance(QQ3.getInstance().getContext()).getGroupHeadBitmap(this.avatarWidth), 
            		4.0F, avatarWidth, avatarHeight));
        } else
        {
            // Recycled rows look the buttons up again because no holder is kept.
            addButton = (ImageView)rootView.findViewById(R.id.TroopJoinButton);
            reduceButton = (ImageView)rootView.findViewById(R.id.TroopLeaveButton);
        }
        TroopItem item = (TroopItem)getItem(position);
        TextView titleView = (TextView)rootView.findViewById(R.id.FriendNick);
        TextView subtitleView = (TextView)rootView.findViewById(R.id.TroopUin);
        if (item != null) {
            // For a joined group only the leave button is visible and tagged; otherwise only the
            // join button is. Either way, a click on the visible button reaches the listener with
            // this row's item.
            if (QQ3.getInstance().isJoinedTroop(item.getTroopUin()))
            {
                rootView.setTag(item);
                reduceButton.setTag(item);
                addButton.setVisibility(View.GONE);
                reduceButton.setVisibility(View.VISIBLE);
            }
            else
            {
                rootView.setTag(item);
                addButton.setTag(item);
                reduceButton.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
            titleView.setText(item.getTroopName());
            subtitleView.setText(String.valueOf(item.getTroopUin()));
        } else
        {
            // Clearing the text and tags here stops a recycled row from showing the previous item,
            // or passing it to the listener.
            titleView.setText("");
            subtitleView.setText("");
            rootView.setTag(null);
            addButton.setTag(null);
            reduceButton.setTag(null);
            addButton.setVisibility(View.GONE);
            reduceButton.setVisibility(View.GONE);
        }
        return rootView;
    }
}
