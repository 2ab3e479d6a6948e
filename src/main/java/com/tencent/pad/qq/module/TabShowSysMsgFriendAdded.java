/*
 * Shows a tab for a "friend added" system message: the sender's uin in the title, the message
 * text, a radio choice, and a message input with a send button. The dispatcher is created in the
 * constructor, registered in initialize and unregistered in isLocked. setupView runs from
 * initialize and again on every isFocusable call, each time building a new contentView, which
 * getView then installs. onAddFinished makes this the current tab again.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;

public class TabShowSysMsgFriendAdded extends ChatSubBusiTab implements CommonAddBuddyToGroupCallBack{
	private View contentView;
	private RadioGroup choiceGroup;
	String senderName;
	EditText messageInput;
	private Button submitButton;
	private TabShowSysMsgHandler.TabShowSysMsgView sysMsgView;
	private TabShowSysMsgHandler sysMsgHandler;
	private HandlerMsgDispatcher dispatcher = null;
	/**
	 * Set to list_auth_mode_radio0 in buildContentView; the radio listener is constructed with
	 * this tab.
	 */
	int checkedId;
	/**
	 * Created during field initialization, so it already exists when buildContentView attaches it
	 * to the send button.
	 */
	View.OnClickListener submitListener = new SysMsgFriendAddedClickListener(this);
	AddFriendSysMsgInfo sysMsgInfo;

	public TabShowSysMsgFriendAdded(int contentType, Context c,Object params, ChatTabManager tabManager) {
		super(contentType, c, params, tabManager);

		// Cast without a check, so params must be an AddFriendSysMsgInfo.
		this.sysMsgInfo = (AddFriendSysMsgInfo)params;

		createDispatcher();
	}

	private void setupView() {
		setTitle(this.context.getString(R.string.sys_others_title));
		// A fresh layout is inflated on each call, so messageInput and submitButton are replaced
		// and any text typed earlier is lost.
		this.contentView = buildContentView();
		onCodeChanged(R.drawable.system_topbar_add);
		setTitleRes(R.string.sys_friend_added_title);
	}

	private void createDispatcher() {
		String account = QQ3.getInstance().getAccount();
		this.dispatcher = new SysMsgFriendAddedMsgHandler(this, account,
				HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
	}

	private View buildContentView()
	{
		View contentView = inflater.inflate(R.layout.sysmsg_common, null);
		ImageView headImg = (ImageView)contentView.findViewById(R.id.other_sys_head_img);
		TextView title = (TextView)contentView.findViewById(R.id.other_sys_title_txt);

		TextView content = (TextView)contentView.findViewById(R.id.other_sys_content_tv);
		this.choiceGroup = ((RadioGroup)contentView.findViewById(R.id.auth_mode_radio_group));
		this.choiceGroup.setOnCheckedChangeListener(new SysMsgFriendAddedRadioListener(this));
		this.checkedId = R.id.list_auth_mode_radio0;
		// The sender's uin string is formatted into the sys_friend_added title.
		this.senderName = this.sysMsgInfo.getMsgItem().getSenderUin();
		CharSequence titleStr = SystemMsgUtil.getFormatString(this.context, R.string.sys_friend_added, this.senderName);
		headImg.setImageResource(R.drawable.system_friend_add);
		title.setText(titleStr);
		content.setText(this.sysMsgInfo.getMsgItem().getSystemMsg().sMsg);
		this.messageInput = ((EditText)contentView.findViewById(R.id.sys_others_friend_add_msg_input));
		this.submitButton = ((Button)contentView.findViewById(R.id.btn_send));
		this.submitButton.setOnClickListener(this.submitListener);
		return contentView; 
	}

	@Override
	public void onAddFinished() {
		// Finishing the add-to-group step makes this tab current again, while the add-request tab
		// closes itself instead.
		manager.setCurrentTab(this);
	}

	@Override
	public View getView() {
		setContentView(this.contentView);
		return super.getView();
	}

	@Override
	public boolean isLocked() {
		// A NotRunInUIThreadException is printed and ignored, and the tab still reports that it is
		// unlocked.
		try {
			GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(
					this.dispatcher);
		} catch (NotRunInUIThreadException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean initialize() {
		// The dispatcher is registered before setupView builds the views.
		try {
			GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(
					this.dispatcher);
		} catch (NotRunInUIThreadException e) {
			e.printStackTrace();
		}

		setupView();
		return false;
	}

	@Override
	public boolean isFocusable() {
		setupView();
		return false;
	}
}
