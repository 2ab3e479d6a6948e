/*
 * Shows a tab for an accepted add-friend system message: a tip naming the requester, a remark
 * field, a buddy-group chooser, and buttons to save, open a chat, add, invite or go back. The
 * constructor casts params to AddFriendSysMsgInfo, takes requestUin from its system message and
 * builds a dispatcher; initialize inflates the views through onAttach and registers the
 * dispatcher, and isLocked unregisters it. The chosen group id is kept as an Integer tag on
 * groupNameView, set to 0 in onAttach and read by saveFriendInfo, so onAttach must run before any
 * save. groupList holds the QQ3 group list without its first entry and without a trailing group
 * whose id is -9.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.CustomLinearLayout;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qgroup.QGroupAdapter;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;

import java.util.ArrayList;
import java.util.List;

public class TabShowSysMsgAddFriendSuccess extends ChatSubBusiTab implements View.OnClickListener{
	/**
	 * The add and invite buttons refuse with a toast once groupList holds more than 30 groups;
	 * exactly 30 still opens the dialog.
	 */
	private static final int MAXFRIENDGROUP = 30;
	private AddFriendSysMsgInfo sysMsgInfo;
	private CustomLinearLayout rootLayout;
	private TextView addFriendButton;
	private TextView inviteButton;
	private EditText remarkInput;
	private String requestUin;
	private SystemMsg systemMsg;
	private LinearLayout groupLayout;
	LinearLayout groupSpinnerLayout;
	TextView groupNameView;
	QGroupAdapter groupAdapter;
	List groupList;
	PopupWindow groupPopup;
	FrameLayout dialogContent;
	String pendingRemark;
	private boolean loading = false;
	private HandlerMsgDispatcher dispatcher = null;
	private int flags;

	public TabShowSysMsgAddFriendSuccess(int contentType, Context c, Object params, ChatTabManager tabManager) {
		super(contentType, c, params, tabManager);
		// params must be an AddFriendSysMsgInfo; anything else throws ClassCastException, and null
		// throws NullPointerException on the next line.
		this.sysMsgInfo = (AddFriendSysMsgInfo)params;
		this.systemMsg = this.sysMsgInfo.getMsgItem().getSystemMsg();
		this.requestUin = this.systemMsg.requestUin;
		this.groupList = new ArrayList();
		createDispatcher();
	}

	
	final void sendRemark(String remark) {
		// Null or empty text is replaced by a single space before addGroup is called; for example,
		// "" becomes " ".
		if ((remark == null) || (remark.equals("")))
			remark = " ";
		QQ3.getInstance().addGroup(remark);
	}

	private void openChat() {
		// Does nothing when requestUin is not in the friend cache.
		FriendItem friend = QQ3.getInstance().getFriendItem(this.requestUin);
		if (friend != null) {
			Bundle b = new Bundle();
			b.putString("account",
					QQ3.getInstance().getAccount());
			b.putString("chatuin", friend.getUin());
			b.putInt("chattype", 0);
			IMStage.openBuddyChat(GlobalManager.getInstance()
					.getStageManager(), friend.getUinAsLong(), b);
		}
	}

	private void saveFriendInfo() {
		String remark = this.remarkInput.getText().toString();
		FriendItem friend = QQ3.getInstance().getFriendItem(this.requestUin);
		String friendName = friend != null ? friend.getDisplayName() : "";
		// The remark is sent only when it is non-empty and differs from the current display name;
		// for example, remark "Lee" with display name "Lee" is skipped. A friend missing from the
		// cache is compared against "".
		if ((remark != null) && (!remark.equals("")) && (!remark.equals(friendName))) {
			QQ3.getInstance().setFriendRemark(this.requestUin, remark);
		}
		// Reads the tag set in onAttach; a value of 0 or more moves the requester into the group
		// with that id.
		int select = ((Integer)this.groupNameView.getTag()).intValue();
		if (select >= 0) {
			String[] uins = { this.requestUin };
			int[] group_ids = { select };
			QQ3.getInstance().moveFriendsToGroups(uins, group_ids);
		}
	}

	private void createDispatcher() {
		String account = QQ3.getInstance().getAccount();
		this.dispatcher = new SysMsgAddFriendSuccessMsgHandler(this, account,
				HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
	}

	public void onAttach() {
		this.rootLayout = ((CustomLinearLayout) inflater.inflate(
				R.layout.sys_add_sucess, null));
		 
		this.rootLayout
				.setSizeChangedListener(new SysMsgAddFriendSuccessSizeListener(this));
		this.groupLayout = ((LinearLayout) this.rootLayout
				.findViewById(R.id.add_group_main_layout));

		TextView tip = (TextView) this.rootLayout.findViewById(R.id.add_group_text_tip);

		QQ3 app = QQ3.getInstance();

		int msgTip = R.string.sysmsg_other_accept_add;
		// Message types 188 and 189 each pick their own tip string; any other type keeps the
		// default.
		switch (this.sysMsgInfo.getMsgItem().getMsgType()) {
		case 188:
			msgTip = R.string.sysmsg_accept_new_friend;
			break;
		case 189:
			msgTip = R.string.sysmsg_accept_old_friend;
		}

		tip.setText(SystemMsgUtil.getFormatString(this.context, msgTip,
				this.requestUin));

		this.groupSpinnerLayout = ((LinearLayout) this.rootLayout
				.findViewById(R.id.add_group_spinner_layout));
		this.groupNameView = ((TextView) this.groupSpinnerLayout
				.findViewById(R.id.add_group_spinner));

		// Starts on buddy group 0, and falls back to the common_friend string when that group is
		// not found.
		String groupName = buddyGroupName(app, 0);
		if (groupName == null) {
			groupName = this.context.getResources().getString(R.string.common_friend);
		}
		this.groupNameView.setText(groupName);
		this.groupNameView.setTag(Integer.valueOf(0));

		ImageButton mbtnDropDown = (ImageButton) this.rootLayout
				.findViewById(R.id.group_spinner_img_btn);

		refreshGroupList();
		// With no selectable groups the drop-down arrow is hidden, though the name view still gets
		// its click listener.
		if (this.groupList.size() == 0) {
			mbtnDropDown.setVisibility(View.GONE);
		}
		this.groupNameView
				.setOnClickListener(new SysMsgAddFriendSuccessButtonClickListener(
						this, mbtnDropDown));

		mbtnDropDown.setOnClickListener(new GroupSpinnerClickListener(this));
		this.addFriendButton = ((TextView) this.rootLayout
				.findViewById(R.id.add_friend_succ_btn_add_as_friend));
		this.inviteButton = ((TextView) this.rootLayout
				.findViewById(R.id.add_friend_succ_btn_invite_to_group));

		this.addFriendButton.setOnClickListener(this);
		this.inviteButton.setOnClickListener(this);

		this.remarkInput = ((EditText) this.rootLayout
				.findViewById(R.id.add_friend_remark_input));
		((Button) this.rootLayout.findViewById(R.id.bpn_add_friend_info_save))
				.setOnClickListener(this);
		((Button) this.rootLayout.findViewById(R.id.bpn_add_friend_info_send))
				.setOnClickListener(this);

		Button fanhui = (Button) this.rootLayout
				.findViewById(R.id.add_buddy_action_btn);
		fanhui.setOnClickListener(this);
		// The back button is hidden when isRootTab() is true and shown otherwise.
		if (isRootTab())
			fanhui.setVisibility(View.GONE);
		else {
			fanhui.setVisibility(View.VISIBLE);
		}
		onTitleChanged(this.context.getString(R.string.sysmsg_accept_list_title));
		setTitleRes(R.string.sysmsg_accept_list_title);
	}

	public void setCompactLayout(boolean disallowCreateGroup) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.groupLayout
				.getLayoutParams();
		// Disallowing group creation sets a fixed 87-pixel left margin and shows the add button in
		// place of invite; otherwise the margin comes from a dimension resource and invite is
		// shown. The button swap is skipped while either button is null.
		if (disallowCreateGroup) {
			params.leftMargin = 87;

			if ((this.addFriendButton != null) && (this.inviteButton != null)) {
				this.addFriendButton.setVisibility(View.VISIBLE);
				this.inviteButton.setVisibility(View.GONE);
			}
		} else {
			params.leftMargin = this.context.getResources().getDimensionPixelSize(
					R.dimen.add_friend_succ_group_layout_left_margin);

			if ((this.addFriendButton != null) && (this.inviteButton != null)) {
				this.addFriendButton.setVisibility(View.GONE);
				this.inviteButton.setVisibility(View.VISIBLE);
			}
		}
		this.groupLayout.setLayoutParams(params);
	}

	@Override
	public View getView() {
		setContentView(this.rootLayout);
		return super.getView();
	}

	@Override
	public boolean isLocked() {
		try {
			// A NotRunInUIThreadException is printed and swallowed, so the tab still reports that
			// it is unlocked.
			GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(
					this.dispatcher);
		} catch (NotRunInUIThreadException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean initialize() {
		// The views are built before the dispatcher is registered.
		onAttach();
		try {
			GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(
					this.dispatcher);
		} catch (NotRunInUIThreadException e) {
			e.printStackTrace();
		}

		return false;
	}

	public void refreshGroupList() {
		// Rebuilds the list in place. For example, groups [A, B, C], where C has group_id -9,
		// leave [B], and [A] leaves an empty list. The adapter is told to redraw if it exists.
		this.groupList.clear();
		List groups = QQ3.getInstance().getGroupList();
		if ((groups != null) && (groups.size() > 0)) {
			this.groupList.addAll(groups);
			this.groupList.remove(0);
			if ((this.groupList.size() > 0)
					&& (this.groupList.get(this.groupList.size() - 1) != null)
					&& (((TreeNode) this.groupList.get(this.groupList.size() - 1)).group != null)
					&& (((TreeNode) this.groupList.get(this.groupList.size() - 1)).group.group_id == -9))
				this.groupList.remove(this.groupList.size() - 1);
		}
		if (this.groupAdapter != null)
			this.groupAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean isFocusable() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_buddy_action_btn:
			closeTab();
			break;
		case R.id.add_friend_succ_btn_invite_to_group:
		case R.id.add_friend_succ_btn_add_as_friend:
			// The invite and add buttons share one path: a dialog with the custom
			// sysmsg_dialog_others view and two items, common_group and cancel, handled by
			// SysMsgAddFriendSuccessDialogListener.
			if ((this.groupList != null)
					&& (this.groupList.size() > MAXFRIENDGROUP)) {
				PadQQToast.makeText(this.context, 1, R.string.group_num_out_limit, Toast.LENGTH_LONG)
						.show();
				return;
			}
			this.dialogContent = ((FrameLayout) inflater.inflate(
					R.layout.sysmsg_dialog_others, null));

			SysMsgAddFriendSuccessDialogListener dialogListener = new SysMsgAddFriendSuccessDialogListener(
					this);
			new PadQQDialog.Builder(this.context)
					.setMessage(this.context.getText(R.string.add_sys_msg_dialog_tip))
					.setCustomView(
							this.dialogContent,
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.MATCH_PARENT))
					.setItems(
							new String[] {
									this.context.getString(R.string.common_group),
									this.context
											.getString(R.string.add_buddy_action_cancel) },
							dialogListener).create().show();
			break;
		case R.id.bpn_add_friend_info_save:
			// Saving needs a connection and an existing friendship; it writes the remark and the
			// group, then closes the tab.
			if (!QQ3.getInstance().isOnline()) {
				PadQQToast.makeText(this.context, this.context.getString(R.string.server_not_connect_network), Toast.LENGTH_SHORT).show();
			} else {
				if (!QQ3.getInstance().isFriend(this.requestUin)) {
					PadQQToast.makeText(this.context, this.context.getString(R.string.not_add_friend_nosave),
							0).show();
				} else {
					saveFriendInfo();
					closeTab();
				}
			}
			break;
		case R.id.bpn_add_friend_info_send:
			if (!QQ3.getInstance().isOnline()) {
				PadQQToast.makeText(this.context, this.context.getString(R.string.server_not_connect_network), Toast.LENGTH_SHORT).show();
			} else {
				// When online, send opens the chat even for a non-friend but saves the remark and
				// group only for a friend; the tab closes either way.
				if (!QQ3.getInstance().isFriend(this.requestUin)) {
					openChat();
				} else {
					saveFriendInfo();
					openChat();
				}
				closeTab();
			}
		}
	}

	/** The name of the buddy group with the given id, or null when the list has no such group. */
	private static String buddyGroupName(QQ3 app, int groupId) {
		java.util.List groups = app.getBuddyGroups();
		if (groups == null)
			return null;
		// The first TreeNode whose non-null group matches groupId wins; other elements are
		// skipped.
		for (Object o : groups) {
			if (o instanceof com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode) {
				com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode node = (com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode) o;
				if (node.group != null && node.group.group_id == groupId)
					return node.group.group_name;
			}
		}
		return null;
	}
}
