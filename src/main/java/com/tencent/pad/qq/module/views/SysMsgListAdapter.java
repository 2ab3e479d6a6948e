/*
 * List adapter for system messages. setMessages wraps the message of each ChatMessageItem in an
 * AddFriendSysMsgInfo, reverses the list and notifies observers. getView inflates group_item rows,
 * and bindView fills the time, body, status line, star and background. Message type 9 and the read
 * state choose what is shown, and a lock object guards the count and item reads.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.pad.qq.component.ReflectedMethods;
import com.tencent.pad.qq.module.SystemMsgUtil;
import com.tencent.padqq.module.chat.ChatMessageItem;
import com.tencent.padqq.module.chat.PadqqArrayList;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;
import com.tencent.padqq.utils.ToolUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class SysMsgListAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;

	private final Object lock = new Object();

	private PadqqArrayList messages = new PadqqArrayList();

	public SysMsgListAdapter(Context context) {
		this.context = context;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private View inflateItemView(ViewGroup parent) {
		return inflater.inflate(R.layout.group_item, parent, false);
	}

	private void bindView(View view, AddFriendSysMsgInfo info) {
		QQMessage msg = info.getMessage();
		SystemMsg systemMsg = info.getMessage().getSystemMsg();
		String messageText = "";

		// Type 9 shows getFileSizeText as the body when it has non-blank text, and a fixed label
		// otherwise; other types get text built by SystemMsgUtil.
		if (msg.getMsgTypeValue() == 9) {
			String tips = msg.getFileSizeText();

			if (tips != null && tips.trim().length() != 0) {
				messageText = tips;
			} else {
				messageText = "系统消息";
			}
		} else {
			messageText = SystemMsgUtil.getSystemMsgContent(context, systemMsg);
		}

		TextView textView = ((TextView) view.findViewById(R.id.message_time));

		// getTime is multiplied by 1000 before formatting, so its value is read as seconds.
		textView.setText(ToolUtils.getSysTime(msg.getTime() * 1000L));

		((TextView) view.findViewById(R.id.ChatBodyText))
				.setText(messageText);

		textView = (TextView) view.findViewById(R.id.gap_info);

		int resId = R.drawable.pad_groupitem_bg_normal_edit;
		ImageView starView = (ImageView) view.findViewById(R.id.star);

		starView.setVisibility(View.VISIBLE);

		// Type 9 shows getMsg in the status line. A read message shows its option text, keeping
		// the star only when that text equals IDS_reject_add, or hides the line when there is no
		// option. An unread message hides the line and gets the unread background.
		if (msg.getMsgTypeValue() == 9) {
			textView.setText(msg.getMsg());
			textView.setVisibility(View.VISIBLE);

			resId = R.drawable.pad_groupitem_bg_normal_edit;
		} else if (msg.isRead()) {
			if (!TextUtils.isEmpty(msg.getOption())) {
				textView.setText(msg.getOption());
				textView.setVisibility(View.VISIBLE);
				if (msg.getOption().equals(
						this.context.getString(R.string.IDS_reject_add))) {
					starView.setVisibility(View.VISIBLE);
				} else {
					starView.setVisibility(View.GONE);
				}
			} else {
				textView.setVisibility(View.GONE);
			}
			resId = R.drawable.pad_groupitem_bg_normal_edit;
		} else {
			resId = R.drawable.pad_group_unread_bg;
			textView.setVisibility(View.GONE);
		}

		view.setBackgroundResource(resId);
	}

	private boolean isSpecialMessage(QQMessage message) {
		int msgType = message.getMsgTypeValue();
		// Only type 187 counts as special.
		if (msgType != 187) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean hasMoreContent(AddFriendSysMsgInfo info) {
		return false;
	}

	public void onSessionUpdated(Session session) {
	}

	public void setMessages(Collection msgs, boolean flag) {
		messages.clear();
		Iterator iterator = msgs.iterator();
		while (true) {
			if (!(iterator).hasNext())
				break;
			// Every element must be a ChatMessageItem, or this cast throws.
			ChatMessageItem item = (ChatMessageItem) iterator
					.next();
			AddFriendSysMsgInfo info = new AddFriendSysMsgInfo(
					item.getMessage(), false);
			messages.add(info);
		}

		// Reversed after filling, so the last element of msgs is shown first.
		Collections.reverse(messages);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		synchronized (lock) {
			if (messages == null) {
				return 0;
			} else {
				return messages.size();
			}
		}
	}

	@Override
	public Object getItem(int position) {
		synchronized (lock) {
			if (messages == null) {
				return null;
			}
			return messages.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (lock) {
			if (messages == null) {
				return null;
			}
		}

		View view = convertView;

		AddFriendSysMsgInfo info = (AddFriendSysMsgInfo) messages.get(position);

		if (view == null) {
			view = inflateItemView(parent);
			view.setTag(info);

			TextView textView = (TextView) view
					.findViewById(R.id.gap_info);
			// The software layer type is requested once per inflated row, not again when a row is
			// reused.
			ReflectedMethods.setLayerType(textView, View.LAYER_TYPE_SOFTWARE,
					null);
		}

		// bindView sets text, visibility and background on every path, so nothing visible carries
		// over from a reused row's earlier message.
		bindView(view, info);

		return view;
	}
}
