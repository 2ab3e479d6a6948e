/*
 * A list adapter for GuestMessage items. Each row shows a display time, a rounded avatar, the
 * nickname, a reply count and the message content. setMessages replaces the list and notifies
 * observers, and getCount and getItem treat a null list as empty. Avatars come from ResLoader's
 * portrait loader, with the bundled default face used whenever it returns null.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.GuestMessage;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QZoneTools;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.padqq.utils.Tools;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	public static final String TAG = "MessageListAdapter";

	private Context context;
	private LayoutInflater inflater;
	private List messages;

	public MessageListAdapter(Context mContext) {
		context = mContext;
		inflater = LayoutInflater.from(context);
		
	}

	/**
	 * A null bitmap leaves the view untouched. Otherwise the view is made visible and given the
	 * result of Tools.getRoundedCornerBitmap with 6, 60 and 60.
	 */
	protected void showImage(ImageView imgView, Bitmap image) {
		if (image != null) {
			imgView.setVisibility(View.VISIBLE);
			image = Tools.getRoundedCornerBitmap(image,6,60,60);
			imgView.setImageBitmap(image);
		}
	}
	
	
	public void setMessages(List mMessages) {
		messages = mMessages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages==null?0: messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages!=null ? messages.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A layout is inflated only when there is no recycled view, and every child is looked up
		// again for each bind.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.qzone_visitor_guest_item, null);
		ImageView icon = (ImageView) convertView.findViewById(R.id.qzone_visitor_guest_item_icon);
		TextView name = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_name);
		TextView replyCount = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_reply_count);
		TextView namePrefix = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_name_prefix);
		TextView time = (TextView) convertView.findViewById(R.id.qzone_visitor_guest_item_time);
		
		GuestMessage guestMessage = (GuestMessage) messages.get(position);
		String display = null;
		// If DateUtil throws, a dashed placeholder is shown instead of failing the row.
		try {
			display = 	DateUtil.getDisplayTime(guestMessage.pubdate);
		} catch (Exception e) {
			display = "------";
			e.printStackTrace();
		}
		time.setText(display);
		
		Bundle reqBundle = QzoneRequestDataGenerator.generatRequestData(0, 2);
		// loadPortrait gets the uin, the target view and a fresh request bundle built with id 0
		// and type 2. A null return selects the default face below.
		Bitmap bitmap =ResLoader.getInSingleton().loadPortrait(guestMessage.uin, icon,reqBundle);
		
		if (bitmap != null) {
			showImage(icon, bitmap);
		}else{
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qzone_default_face);
			showImage(icon, bitmap);
		}
		// A null or empty nickname is shown as an empty string, so the row never keeps a recycled
		// name.
		if(guestMessage.nickname != null && guestMessage.nickname.length() > 0){
			QZoneTools.showTextView(name, guestMessage.nickname);
		}else{
			QZoneTools.showTextView(name, "");
		}
		
		QZoneTools.showCommentCountView(replyCount, guestMessage.replycount);
		QZoneTools.showTextView(namePrefix, guestMessage.content);
		return convertView;
	}
	
	
}
