/*
 * An expandable list adapter with two fixed groups: position 0 shows guestList and position 1
 * shows visitorList, and both lists hold Visitor items. Group headers show the string resources in
 * mGroupNames. Child rows show the nickname, a display time and a rounded avatar from ResLoader,
 * falling back to the default face. The setters only replace the lists and never notify observers,
 * so callers must call notifyDataSetChanged themselves for the view to update.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Visitor;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.padqq.utils.Tools;

import java.util.ArrayList;

public class QZoneVisitorAdapter extends BaseExpandableListAdapter {

	/**
	 * Array order fixes group positions and matches the switch cases in getChild and
	 * getChildrenCount; its length is the group count.
	 */
	public static final int[] mGroupNames = new int[] {
		R.string.qzone_guestbook,
		R.string.qzone_visitor
	};
	
	public static final int MAX_VISITORS = 10;

	private Context context;
	private LayoutInflater inflater;

	private ArrayList visitorList;
	private ArrayList guestList;

	public QZoneVisitorAdapter(Context mContext) {
		context = mContext;
		inflater = LayoutInflater.from(context);
		
	}
	//最近访客
	public void setVisitorList(ArrayList vlist) {
		visitorList = vlist;		
	}
	//留言板
	public void setGuestList(ArrayList glist) {
		guestList = glist;		
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Visitor visitor = null;
		switch (groupPosition){
		case 0:
			if (guestList != null)
				visitor = (Visitor) guestList.get(childPosition);
			break;
		case 1:
			if (visitorList != null)
				visitor = (Visitor) visitorList.get(childPosition);
			break;
		default:
			break;
		}
		return visitor;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.qzone_visitor_item, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.qzone_visitor_item_icon);
		TextView nick = (TextView) convertView.findViewById(R.id.qzone_visitor_item_name);
		TextView time = (TextView) convertView.findViewById(R.id.qzone_visitor_item_time);
		
		// The group's list must be set and hold a Visitor at childPosition, because the fields
		// below are read without a null check.
		Visitor visitor = (Visitor) getChild(groupPosition, childPosition);
		nick.setText(visitor.nickname);
		time.setText(DateUtil.getDisplayTime(visitor.time));

		Bundle data = QzoneRequestDataGenerator.generatRequestData(0, 2);
		Bitmap bitmap =ResLoader.getInSingleton().loadPortrait(visitor.getUin(), icon,data);
		
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_default_face);
		}
		// Loaded and default bitmaps both go through getRoundedCornerBitmap with 4, 54 and 54, so
		// every avatar is processed the same way.
		bitmap = Tools.getRoundedCornerBitmap(bitmap,4,54,54);
		icon.setImageBitmap(bitmap);
		icon.setVisibility(View.VISIBLE);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		switch (groupPosition){
		case 0:
			if (guestList != null)
				size = guestList.size();
			break;
		case 1:
			if (visitorList != null)
				size = visitorList.size();
			break;
		default:
			break;
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the string resource id, boxed as an Integer, not the text.
		return mGroupNames[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return mGroupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qzone_visitor_group_item, null);
		}
		
		TextView textView = (TextView) convertView.findViewById(R.id.qzone_visitor_group_name);		
		textView.setText(mGroupNames[groupPosition]);
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because both group and child ids are plain positions.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
