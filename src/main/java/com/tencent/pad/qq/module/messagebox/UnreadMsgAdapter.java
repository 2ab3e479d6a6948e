package com.tencent.pad.qq.module.messagebox;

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

public class UnreadMsgAdapter extends BaseAdapter {
	private Context context;
	private MessageBoxData data;
	private LayoutInflater inflater;

	public UnreadMsgAdapter(Context context, MessageBoxData data) {
		if (context == null || data == null) {
			throw new IllegalArgumentException(
					"can't initial adapter with a null context or data.");
		}
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return data != null ? data.getCount() : 0;
	}

	public Object getItem(int position) {
		return data != null ? data.getItem(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (data != null) {
			RecentItem item = data.getItem(position);
			if (view == null) {
				view = inflater
						.inflate(R.layout.unread_list_item_layout, null);
			}
			ImageView imgView = (ImageView) view.findViewById(R.id.unread_img);
			TextView titleView = (TextView) view
					.findViewById(R.id.unread_title);
			TextView countView = (TextView) view
					.findViewById(R.id.unread_message_count_label);
			TextView msgView = (TextView) view
					.findViewById(R.id.unread_message);

			imgView.setImageBitmap(Tools.getRecentItemAvatar(context, item, 60,
					60));
			if (item.getType() == 2) {
				titleView
						.setText(context.getString(R.string.system_notice_list_none));
			} else {
				titleView.setText(item.getDisplayName());
			}

			int count = item.index;
			if (count >= 100) {
				countView.setText("(99+)");
			} else {
				countView.setText("(" + count + ")");
			}

			msgView.setText(QQ3.getInstance().getRecentTitle(item));

			return view;
		} else {
			return null;
		}
	}
}
