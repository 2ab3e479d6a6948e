/*
 * Adapts a list of SearchFriendInfoData search results into rows that show an avatar, name and
 * number, plus a status image that marks the one selected entry. The selection is kept as a (type,
 * uin) pair rather than a row index, and getView compares each row's data against it.
 * setSelectedItem and clearSelection trigger a redraw, while setItems only swaps the list.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.msfqq2011.im.bean.SearchFriendInfoData;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.share.PicShare;
import com.tencent.padqq.utils.FaceCache;

import java.util.List;

/**
 * 数据适配器
 */
public class PicShareLocalSearchBuddyListAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Each element is cast to SearchFriendInfoData in getView, so an element of any other type
     * throws ClassCastException when its row is drawn. The list may be null, and then the adapter
     * reports no rows.
     */
    private List items;
    private int itemLayoutRes;
    /**
     * Both status drawables are copied from PicShare's static fields once, when the adapter is
     * built, so later changes to those fields do not reach this adapter.
     */
    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    private LayoutInflater inflater;
    /**
     * Starts at -1, and clearSelection sets it back to -1; the highlight that is drawn comes from
     * selectedItem, not from this index.
     */
    private int selectedPosition = -1;
    /**
     * The Pair's first value is an Integer type and its second a String uin, and both are matched
     * against each row's type and uin; null means nothing is selected.
     */
    private Pair selectedItem;
    
    public PicShareLocalSearchBuddyListAdapter(Context context, int itemlayout, List items)
    {
        this.items = items;
        this.context = context;
        this.itemLayoutRes = itemlayout;
        inflater = LayoutInflater.from(context);
        selectedDrawable = PicShare.mStatusSelectDrawable;
        normalDrawable = PicShare.mStatusNormalDrawable;
    }

    public int getSelectedPosition()
    {
        return this.selectedPosition;
    }
    
    public void setSelectedItem(Pair item)
    {
        selectedItem = item;
        notifyDataSetChanged();
    }
    
    public void setItems(List items)
    {
        // Observers are not notified here, so the list redraws with the new items only after
        // notifyDataSetChanged or a selection setter is called.
        this.items = items;
    }

    public void clearSelection()
    {
        // Going through setSelectedItem redraws the list with no highlighted row.
        setSelectedItem(null);
        this.selectedPosition = -1;
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Stays null when items is null, so no row view is produced in that case.
        View rootView = null;

        if (items != null)
        {
            if (convertView == null)
            {
                rootView = inflater.inflate(itemLayoutRes, null);
            }
            else
            {
                rootView = convertView;
            }

            LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.SearchFriendItemLayout);
            
            ImageView faceView = (ImageView)rootView.findViewById(R.id.FriendFaceImage);
            
            TextView nicknameView = (TextView) rootView.findViewById(R.id.NickName);
            TextView friendNumberView = (TextView) rootView.findViewById(R.id.FriendNumber);


            SearchFriendInfoData chatData = (SearchFriendInfoData) items.get(position);
            // 头像
            if (chatData.type == 0)
            {
            	// For type 0 the avatar is fetched from the shared face cache by faceId and uin,
            	// and type 1 shows the fixed add-friend icon. Any other type leaves whatever image
            	// a recycled view already had.
            	FaceCache cache = FaceCache.getInstance(QQ3.getInstance().getContext());
                Bitmap roundedCornerBitmap = cache.getFaceBitmapDefault(
                			chatData.faceId, chatData.getUin(), false, 
                			1, false);
                faceView.setImageBitmap(roundedCornerBitmap);
            }
            else if (chatData.type == 1)
            {
            	faceView.setImageResource(R.drawable.add_friend_icon);
            }

            
            // 选中状态
            if(selectedItem != null && ((Integer) selectedItem.first == chatData.type) && (((String) selectedItem.second).equals((String)chatData.uin)))
            {
                ((ImageView)rootView.findViewById(R.id.FriendIsOnlineImage)).setImageDrawable(selectedDrawable);
            }
            else
            {
                ((ImageView)rootView.findViewById(R.id.FriendIsOnlineImage)).setImageDrawable(normalDrawable);
            }
            // The number is wrapped in parentheses, so uin 12345 is shown as "(12345)".
            friendNumberView.setText("(" + chatData.uin + ")");
            nicknameView.setText( chatData.getName());

            // Tagging the row with its data lets click handlers get the SearchFriendInfoData back
            // from the view.
            rootView.setTag(chatData);
        }
        return rootView;
    }
}
