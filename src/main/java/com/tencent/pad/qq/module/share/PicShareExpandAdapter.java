/*
 * Adapter for the buddy-group tree on the group tab. Each group is a TreeNode whose group field
 * supplies the name and the online and total counts, and whose children are FriendItem rows. Group
 * position p reads element p + 1 of the list, so the list's first element is never shown as a
 * group. Child rows are drawn like the contact adapter's rows, and the radio mark appears on a
 * friend whose uin equals the selected pair with type 0, with that group and child recorded as it
 * is drawn.
 */
package com.tencent.pad.qq.module.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.QQLog;

import java.util.ArrayList;
import java.util.List;

public class PicShareExpandAdapter extends BaseExpandableListAdapter {
	/**
	 * The adapter's own copy of the group nodes; the constructor ignores its list argument, so
	 * nodes arrive only through setGroups.
	 */
	private List groups = new ArrayList();
	private Pair selectedPair;
	/**
	 * Both stay -1 until the selected child is drawn; clearSelection resets them.
	 */
	public int selectedGroup = -1;
	public int selectedChild = -1;
	private Context context;
	private LayoutInflater inflater;
	private Drawable selectedDrawable;
	private Drawable normalDrawable;
	private int imageWidth;
	private int imageHeight;

	public PicShareExpandAdapter(Context context, List groups) {
		this.context = context;
		selectedDrawable = PicShare.mStatusSelectDrawable;
		normalDrawable = PicShare.mStatusNormalDrawable;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageWidth = this.context.getResources().getDimensionPixelSize(
				R.dimen.appendix_menu_icon_widthheight);
		imageHeight = this.context.getResources().getDimensionPixelSize(
				R.dimen.friendlist_face_height);
	}

	/**
	 * Returns 0 while QQ3 is not ready, but getTotalCount has no such check, so a group of 10 with
	 * 3 online shows [0/10] until QQ3 is ready.
	 */
	private int getOnlineCount(final int groupPosition) {

		int count = 0;

		if (!QQ3.getInstance().isReady()) {
			return count;
		}

		TreeNode aNode = (TreeNode) this.getGroup(groupPosition);

		if (aNode != null && aNode.group != null) {
			count = aNode.group.group_online_friend_count;
		}

		return count;
	}

	private int getTotalCount(final int groupPosition) {

		int count = 0;
		TreeNode aNode = (TreeNode) this.getGroup(groupPosition);

		if (aNode != null && aNode.group != null) {
			count = aNode.group.group_friend_count;
		}

		return count;
	}

	public Pair getSelected() {
		return selectedPair;
	}

	public void setSelectedPosition(int group, int child) {
		selectedGroup = group;
		selectedChild = child;
		QQLog.d("fight....friendadapter...mSelectGroupPosition = "+selectedGroup+"......mSelectChildPosition = "+selectedChild);
	}

	public void setSelected(Pair pair) {

		this.selectedPair = pair;
		this.notifyDataSetChanged();
	}

	/**
	 * Null or empty input leaves no groups. The view is not notified here; PicShare's following
	 * clearSelection call redraws it.
	 */
	public void setGroups(List groups) {
		this.groups.clear();
		if (groups != null && groups.size() > 0) {
			this.groups.addAll(groups);
		}
	}

	public int getSelectedGroup() {
		return selectedGroup;
	}

	public int getSelectedChild() {
		return selectedChild;
	}

	public void clearSelection() {
		setSelected(null);
		selectedGroup = -1;
		selectedChild = -1;
	}

	/**
	 * Goes through getGroup and so shares its one-element offset; returns null when the node or
	 * its children list is missing.
	 */
	@Override
	public Object getChild(int groupPosition, final int childPosition) {

		if (groups == null) {
			return null;
		}
		Object object = null;
		TreeNode aNode = (TreeNode) this.getGroup(groupPosition);
		if (aNode != null && aNode.children != null) {
			object = aNode.children.get(childPosition);
		}
		return object;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		// The child position serves as the id; hasStableIds reports false accordingly.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// 创建item
		View view;
		if (convertView == null) {
			view = View.inflate(this.context, R.layout.pad_tab_image_send_item,
					null);
		} else {
			view = convertView;
		}

		FriendItem uin = (FriendItem) getChild(groupPosition, childPosition);
		String myQQ = QQ3.getInstance().getSelfAccount();
		String nickName = uin.getDisplayName();
		String friendUin = uin.getUin();
		int type = uin.getType();

		ImageView finalOnlineState = (ImageView) view
				.findViewById(R.id.padqq_contact_online_state);
		boolean needGray = false;
		// /// 判断在线状态
		if (!QQ3.getInstance().isReady()) {
			needGray = true;
			finalOnlineState.setImageBitmap(null);
		} else {
			int onLineStatus = uin.getOnLineStatus();
			int headIconId = -1;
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
				finalOnlineState.setImageBitmap(FaceCache.getInstance(
						QQ3.getInstance().getSelfAccount()).getResourceBitmap(
						onLineStatus, headIconId));
			}
		}
		Bitmap bmp = null;
		ImageView imgHead = (ImageView) view
				.findViewById(R.id.padqq_contact_buttton);
		// The friend's own face id is passed here, unlike the contact list, which passes 0.
		bmp = FaceCache.getInstance(QQ3.getInstance().getSelfAccount())
				.getFaceBitmapDefault(uin.getFaceId(), uin.getUin(), needGray,
						1, false);
		imgHead.setImageBitmap(bmp);
		TextView txtNickname = (TextView) view
				.findViewById(R.id.padqq_contact_nickname);
		TextView txtQQ = (TextView) view.findViewById(R.id.padqq_contact_qq);
		txtNickname.setText(nickName);
		txtQQ.setText("(" + friendUin + ")");

		// Type 0 is required whatever the row's own type is, so a selection made with any other
		// type never marks a tree row.
		if (friendUin != null && selectedPair != null && ((Integer) selectedPair.first).intValue() == 0 && friendUin.equals(selectedPair.second)) {
			((ImageView) view.findViewById(R.id.padqq_share_select_status))
					.setImageDrawable(selectedDrawable);
			setSelectedPosition(groupPosition, childPosition);
			QQLog.d("fight....friendadapter...getview");
		} else {
			((ImageView) view.findViewById(R.id.padqq_share_select_status))
					.setImageDrawable(normalDrawable);
			((ImageView) view.findViewById(R.id.padqq_share_select_status))
					.setImageResource(R.drawable.qq_radio_off);
		}
		// The view id carries the group position and the tag carries the child position.
		view.setId(groupPosition);
		view.setTag(Integer.valueOf(childPosition));

		return view;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {

		// Positions at or past the list size report no children.
		if (groups == null || groups.size() <= groupPosition) {
			return 0;
		}
		int count = -1;
		TreeNode aNode = (TreeNode) this.getGroup(groupPosition);

		if (aNode != null && aNode.children != null) {
			count = aNode.children.size();
		}

		return count;
	}

	@Override
	public Object getGroup(final int groupPosition) {

		if (groups == null || groupPosition >= groups.size()) {
			return null;
		}
		Object object = null;
		// Offset by one: group position 0 reads element 1, so element 0 of the list is skipped.
		object = groups.get(groupPosition + 1);
		return object;
	}

	@Override
	public int getGroupCount() {

		if (groups == null) {
			return 0;
		}
		// One less than the list size, matching getGroup's offset: with 5 nodes there are 4
		// groups, and positions 0 to 3 read elements 1 to 4.
		return groups.size() - 1;

	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0L;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, final ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = View.inflate(context, R.layout.padqq_chatlistleftele, null);

		} else {
			v = convertView;
		}

		TreeNode tNode = (TreeNode) getGroup(groupPosition);
		if (tNode != null) {

			Groups aGroup = tNode.group;
			if (aGroup != null) {

				// 获得控件实例

				TextView svGroupName = (TextView) v
						.findViewById(R.id.padqq_group_list_name);
				TextView svOnLine = (TextView) v
						.findViewById(R.id.padqq_group_list_onlinenum);

				// 默认显示组名、在线数 x/y
				v.setVisibility(View.VISIBLE);
				svGroupName.setVisibility(View.VISIBLE);
				svOnLine.setVisibility(View.VISIBLE);

				// Example: a group with 10 friends, 3 of them online, shows "[3/10]" once QQ3 is
				// ready.
				String sOnLine = String.format("[%d/%d]",
						getOnlineCount(groupPosition),
						getTotalCount(groupPosition));
				svOnLine.setText(sOnLine);

				svGroupName.setMaxWidth(context.getResources()
						.getDimensionPixelSize(R.dimen.padqq_share_group_width));
				svGroupName.setText(aGroup.group_name);

				// 保持Node的引用
				v.setTag(tNode);
				v.setId(groupPosition);
			}
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition,
			final int childPosition) {
		return true;
	}

}
