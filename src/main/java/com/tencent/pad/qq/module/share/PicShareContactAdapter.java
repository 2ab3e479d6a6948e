/*
 * List adapter used for both the flat friend list and the recent contacts list. Each row shows an
 * avatar, an online-status icon, the nickname, the uin in brackets and a radio mark. The mark is
 * set when the row's type and uin equal the pair last given to setSelected, and that row's
 * position is recorded while it is drawn.
 */
package com.tencent.pad.qq.module.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.utils.FaceCache;

import java.util.ArrayList;
import java.util.List;

public class PicShareContactAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the rows, never null; the constructor ignores its list argument,
	 * so rows arrive only through setItems.
	 */
	private List items = new ArrayList();
	private Pair selectedPair;
	/**
	 * Stays -1 until the selected row is drawn; clearSelection sets it back to -1.
	 */
	private int selectedPosition = -1;
	private Context context;
	private Drawable selectedDrawable;
	private Drawable normalDrawable;
	private int imageWidth;
	private int imageHeight;

	public PicShareContactAdapter(Context context, List items) {
		this.context = context;
		imageWidth = this.context.getResources().getDimensionPixelSize(
				R.dimen.appendix_menu_icon_widthheight);
		imageHeight = this.context.getResources().getDimensionPixelSize(
				R.dimen.friendlist_face_height);
		selectedDrawable = PicShare.mStatusSelectDrawable;
		normalDrawable = PicShare.mStatusNormalDrawable;
	}

	public Pair getSelected() {
		return selectedPair;
	}

	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	public void setSelected(Pair pair) {
		selectedPair = pair;
		this.notifyDataSetChanged();
	}

	/**
	 * Does not notify the list; in PicShare the following clearSelection call, through
	 * setSelected, triggers the redraw.
	 */
	public void setItems(List items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void clearSelection() {
		setSelected(null);
		setSelectedPosition(-1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		Object item;
		// Positions past the end give null, which getView draws as a row with empty name and uin.
		if (position < items.size()) {
			item = items.get(position);
		} else {
			item = null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = View.inflate(this.context, R.layout.pad_tab_image_send_item,
					null);
		} else {
			view = convertView;
		}

		Object data = getItem(position);
		String nickName = "";
		String uin = "";
		int type = 0;
		// The recent list holds RecentItem rows and the friend list BaseDataItem rows; any other
		// object keeps the empty defaults with type 0.
		if (data instanceof RecentItem) {
			RecentItem item = (RecentItem) data;
			nickName = item.getDisplayName();
			uin = item.getUin();
			type = item.getType();

		} else if (data instanceof BaseDataItem) {
			BaseDataItem item = (BaseDataItem) data;
			nickName = item.getDisplayName();
			uin = item.getUin();
			type = item.getType();

		}

		// /// 得到头像和状态图标
		ImageView imgHead = (ImageView) view
				.findViewById(R.id.padqq_contact_buttton);
		ImageView finalOnlineState = (ImageView) view
				.findViewById(R.id.padqq_contact_online_state);
		finalOnlineState.setImageBitmap(null);
		String account = QQ3.getInstance().getSelfAccount();
		Bitmap bmp = null;
		// Type 1 rows get the default group avatar and no status icon; every other type is drawn
		// as a friend.
		if (type == 1) {
			bmp = FaceCache.getInstance(account).getDefaultGroupHeadBitmap();
		}

		else {
			// 好友头像
			boolean needGray = false;
			// /// 判断在线状态
			// the friends tab holds the friend items themselves, the recent tab their recent items
			FriendItem uinInfo = (FriendItem) (data instanceof RecentItem ? ((RecentItem) data)
					.getDataItem() : data);
			// With no friend data, or while QQ3 is not ready, the avatar is grayed and no status
			// icon is shown.
			if (uinInfo == null || !QQ3.getInstance().isReady()) {
				needGray = true;
				finalOnlineState.setImageBitmap(null);
			} else {
				int onLineStatus = uinInfo.getOnLineStatus();
				int headIconId = -1;
				// Status 0 and unlisted codes gray the avatar, 7 keeps a colored avatar with no
				// icon, and each other listed code picks an icon, for example 4 draws status_busy
				// and both 1 and 3 draw status_away.
				switch (onLineStatus) {
				case 0:
					needGray = true;
					break;
				case 1:
				case 3:
					headIconId = R.drawable.status_away;
					break;
				case 2:
				case 8:
				case 9:
					headIconId = R.drawable.mis_usemobile;
					break;
				case 4:
					headIconId = R.drawable.status_busy;
					break;
				case 5:
					headIconId = R.drawable.status_qme;
					break;
				case 6:
					headIconId = R.drawable.status_no_disturb;
					break;
				case 7:
					break;
				case 10:
					headIconId = R.drawable.status_iphone_online;
					break;
				default:
					needGray = true;
					break;
				}
				if (headIconId == -1) {
					finalOnlineState.setImageBitmap(null);
				} else {
					finalOnlineState
							.setImageBitmap(FaceCache.getInstance(
									QQ3.getInstance().getSelfAccount())
									.getResourceBitmap(
											onLineStatus,
											headIconId));
				}

			}
			// 请求头像
			bmp = FaceCache.getInstance(
					QQ3.getInstance().getSelfAccount())
					.getFaceBitmapDefault(0, uin, needGray, 1, false);
		}

		imgHead.setImageBitmap(bmp);

		String strNick = nickName;
		String strQQ = uin;
		TextView txtNickname = (TextView) view
				.findViewById(R.id.padqq_contact_nickname);
		TextView txtQQ = (TextView) view.findViewById(R.id.padqq_contact_qq);
		txtNickname.setText(strNick);
		txtQQ.setText("(" + strQQ + ")");

		// Both type and uin must match, so the same uin under a different type stays unmarked.
		if (uin != null && selectedPair != null && ((Integer) selectedPair.first).intValue() == type && uin.equals(selectedPair.second)) {
			((ImageView) view.findViewById(R.id.padqq_share_select_status))
					.setImageDrawable(selectedDrawable);
			setSelectedPosition(position);
		} else {
			((ImageView) view.findViewById(R.id.padqq_share_select_status))
					.setImageDrawable(normalDrawable);
		}
		// The tag records the row position.
		view.setTag(Integer.valueOf(position));

		return view;
	}
}
