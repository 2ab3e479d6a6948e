/*
 * Adapts a Vector of troop items to list rows inflated from one layout, filling five views named
 * by the viewIds array. A parallel selectedStates array holds one int per item, seeded from each
 * troop's mask. Callers then change it with setItemState, selectAll and clearSelection, and read
 * it with getSelectedStates and isAllSelected. The checkable flag decides whether the mask icon is
 * shown in rows.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.padqq.utils.Tools;

import java.util.Vector;

public class IMCenterQGroupListAdapter extends BaseAdapter 
{
	private Context context;
	private Vector items;
	/**
	 * View ids in this order: avatar, icon, name, memo, mask. bindView reads all five, so the
	 * array needs at least five entries.
	 */
	private int[] viewIds;
	private int layoutId;
	private LayoutInflater inflater;
	private boolean checkable = false;
	/**
	 * Parallel to items by position: 1 is set and 0 is clear.
	 */
	private int[] selectedStates;
    private int avatarWidth;
    private int avatarHeight;
    public View.OnClickListener clickListener;
    
    public IMCenterQGroupListAdapter(Context context, Vector items, int layoutId, int viewIds[]) 
    {
    	this.context = null;
    	this.items = null;
    	this.viewIds = null;
    	this.layoutId = -1;
    	this.context = context;
    	this.items = items;
    	this.viewIds = viewIds;
        avatarWidth = context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width);
	    avatarHeight = context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height);
    	this.layoutId = layoutId;
    	inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// checkable is still false here, so the constructor always builds selectedStates from the
    	// items.
    	initSelectedStates();
    }
    
    public View createItemView(ViewGroup parent)
    {
        return inflater.inflate(layoutId, parent, false);
    }
    
    public void setItemState(int position, byte state) {
    	if (selectedStates != null) {
    		// Positions past the end of the array are ignored.
    		if (position < selectedStates.length) {
    			selectedStates[position] = state;
    		}
    	}
    }
    
    public void setClickListener(View.OnClickListener listener)
    {
        this.clickListener = listener;
    }

    protected void bindView(View view, BaseDataItem item, int ids[], int position)
    {
        ImageView avatarView = (ImageView)view.findViewById(ids[0]);
        ImageView iconView = (ImageView)view.findViewById(ids[1]);
        TextView nameView = (TextView)view.findViewById(ids[2]);
        TextView memoView = (TextView)view.findViewById(ids[3]);
        ImageView maskView = (ImageView)view.findViewById(ids[4]);
        // The mask shows only when the troop mask is 1 and the list is not in checkable mode.
        maskView.setVisibility(View.GONE);
        if(item instanceof TroopItem)
        {
            TroopItem troop = (TroopItem)item;
            // Every troop row uses the same resource image, cut to rounded corners of radius 4 at
            // the avatar size.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.group_head);
            if(!isCheckable())
            {
                int mask = troop.getTroopMask();
                if(mask == 0)
                    maskView.setVisibility(View.GONE);
                else
                if(mask == 1)
                    maskView.setVisibility(View.VISIBLE);
                else
                    maskView.setVisibility(View.GONE);
            }
            
            avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(bitmap, 4F, avatarWidth, avatarHeight));
            iconView.setImageBitmap(null);
            // Falls back to the uin when there is no display name.
            nameView.setText(item.getDisplayName() == null ? item.getUin() : item.getDisplayName());
            nameView.setTextColor(Color.WHITE);
            String memo = troop.getTroopMemo();
            if(memo == null || memo.length() == 0)
                memo = "    ";
            memoView.setText(memo);
        }
    }
    
    public void setCheckable(boolean checkable) {
    	this.checkable = checkable;
    }

	public final int[] getSelectedStates() {
		return selectedStates;
	}

	public void initSelectedStates() {
		// In checkable mode the existing selection array is kept, not rebuilt.
		if (isCheckable()) return;
		selectedStates = new int[items.size()];
		for (int i=0;i<items.size();i++) {
			BaseDataItem elem = (BaseDataItem)items.elementAt(i);
			if (elem instanceof TroopItem) {
				TroopItem buddy = (TroopItem)elem;
				// Non-troop entries stay 0. Troop entries take their mask value, so a mask of 1
				// counts as selected.
				selectedStates[i] = buddy.getTroopMask();
			}				
		}
	}
	public void selectAll() {
		if (selectedStates != null) {
			for (int i=0;i<selectedStates.length;i++) {
				selectedStates[i] = 1;
			}
		}
	}
	public void clearSelection() {
		if (selectedStates != null) {
			for (int i=0;i<selectedStates.length;i++) {
				selectedStates[i] = 0;
			}
		}
	}

	public boolean isAllSelected() {
	    boolean result = true;
		// A null or empty array counts as all selected.
		if (selectedStates != null) {
	    	for (int i=0, len = selectedStates.length; i < len; i++) {
	    		if (selectedStates[i] == 0) {
	    			result = false;
	    			break;
	    		}				
	    	}
		}
	    return result;
	}

	public boolean isListEmpty() {
		return !(items != null && items.size() > 0);
	}

	public boolean isCheckable() {
		return checkable;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.elementAt(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is the position, so ids change when items are inserted or removed.
		return index;
	}

	@Override
	public View getView(int index, View itemView, ViewGroup parent) {
		if (itemView == null) {
			// Recycled rows are reused, and every row is tagged with its item before binding.
			itemView = createItemView(parent);
		}
		BaseDataItem elem = (BaseDataItem)items.elementAt(index);
		itemView.setTag(elem);
		bindView(itemView, elem, viewIds, index);
		return itemView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
