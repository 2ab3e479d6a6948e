/*
 * Shows an add-buddy panel for one buddy record: the avatar, name and account are filled in at
 * once, while a loading indicator runs and the note field and add button stay hidden. Replies
 * arrive through onMessage as message 20, whose short "msgtype" value does one of three things: it
 * fires event 106 with the uin, closes the tab with a failure toast, or swaps the indicator for
 * the input form. Clicking the add button sends the request with the typed note and finishes the
 * tab, or only starts a reconnect when the client is offline.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.gqq2010.core.im.BuddyRecord;
import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.module.chat.ChatSubBusiTab;
import com.tencent.pad.qq.module.chat.ChatTabManager;
import com.tencent.pad.qq.util.ResProvider;
import com.tencent.pad.qq.util.Tools;

import java.text.MessageFormat;

public class CommonAddBuddyRequest  extends ChatSubBusiTab implements View.OnClickListener, CommonAddBuddyToGroupCallBack{
	private Handler handler;
	private CommonBuddyRecord buddyRecord;
	private LinearLayout rootLayout;
	private ImageView avatar;
	private TextView  nameView;
	private TextView  accountView;
	private EditText  inputEdit;
	private Button    addButton;
	private View      progressView;
	private int       avatarWidth;
	private int       avatarHeight;
	ImageView loadingIcon;
	private ImMsgDispatch msgDispatch;
	public CommonAddBuddyRequest(int tabID, Context context, Object domain, ChatTabManager parent){
		super(tabID, context, domain, parent);
		handler = new RequestHandler(this);
		// The domain object must be a CommonBuddyRecord; any other type throws ClassCastException
		// here.
		buddyRecord = (CommonBuddyRecord)domain;
		avatarWidth = context.getResources().getDimensionPixelSize(2131493052);
		avatarHeight = context.getResources().getDimensionPixelSize(2131493053);
		// initView runs last because bindBuddyInfo, which it calls, posts to handler, reads
		// buddyRecord and scales the avatar to avatarWidth by avatarHeight, so all three must
		// already be set.
		initView();
	}
	
	/**
	 * Looks up the indicator views and makes the panel visible; progressView and loadingIcon are
	 * assigned together, which showInputForm relies on when it null-checks only progressView.
	 */
	private void startLoading() {
		progressView = rootLayout.findViewById(R.id.add_buddy_request_panel);
		loadingIcon = (ImageView)rootLayout.findViewById(R.id.add_buddy_request_indicator);
		progressView.setVisibility(View.VISIBLE);
		LoadingRunnable r = new LoadingRunnable(this);
		// The LoadingRunnable is posted to the layout's queue, so it runs later on the UI thread
		// rather than inside this call.
		rootLayout.post(r);
	}
	@Override
	public Bundle onMessage(Message msg) {
		switch (msg.what) {
		case 20:
			// The value is read as a short and widened to int; values other than 2, 3 and 4 are
			// ignored, as are all message codes other than 20.
			int errorType = msg.getData().getShort("msgtype");
			switch(errorType) {
			case 2:
				sendEvent(106, new Long(this.buddyRecord.getUin()));
				break;
			case 3:
				PadQQToast.makeText(this.context, 1, R.string.qq_failed_to_add_buddy, Toast.LENGTH_SHORT).show();
				if( msgDispatch != null ) {
					PadBase.getInstance().getMsgCenter().removeHandler(msgDispatch);
				}
				closeTab();
				break;
			case 4:
				showInputForm();
				break;
			}
			break;
		}
		return null;
	}
	
	@Override
	public View getView() {
		setContentView(rootLayout );
		return super.getView();
	}

	
	@Override
	public boolean onBackPressed() {
		goBack();
		return false;
	}
	@Override
	public boolean onEnter() {
		showTab();
		return true;
	}
	@Override
	public boolean isCancelable() {
		return false;
	}
	public void initView() {
		setTitle(context.getResources().getString(R.string.qq_add_buddy_title));
		setConfirmText(context.getResources().getString(R.string.qq_ok));
		rootLayout = (LinearLayout) inflater.inflate(R.layout.add_buddy_panel, null);
		bindBuddyInfo();
		setConfirmText(context.getResources().getString(R.string.qq_ok));
	}
	public void bindBuddyInfo() {
		avatar = (ImageView) rootLayout.findViewById(R.id.add_buddy_request_avatar);
		nameView = (TextView) rootLayout.findViewById(R.id.add_buddy_request_buddy_name);
		accountView = (TextView) rootLayout.findViewById(R.id.add_buddy_request_buddy_account);
		// The face index uses integer division, getFace() / 3 + 1, so face 7 loads index 3; the
		// bitmap is rounded with radius 4 and scaled to the size read in the constructor.
		avatar.setImageBitmap(Tools.roundBitmap(ResProvider.getInstance().getFaceBitmap(buddyRecord.getFace() / 3 + 1, true, buddyRecord), (float) 4.0, avatarWidth, avatarHeight));
		nameView.setText(buddyRecord.getName());
		// BuddyRecords show their remark or uin; other records show the uin in parentheses, passed
		// as a String so MessageFormat adds no locale digit grouping, e.g. 123456 stays "(123456)"
		// rather than "(123,456)".
		if( buddyRecord instanceof BuddyRecord )
			accountView.setText(((BuddyRecord)buddyRecord).getRemarkOrUin());
		else
			accountView.setText(MessageFormat.format("({0})", String.valueOf(buddyRecord.getUin())));
		inputEdit = (EditText)rootLayout.findViewById(R.id.add_buddy_request_input_content);
		inputEdit.setVisibility(View.INVISIBLE);
		addButton = (Button)rootLayout.findViewById(R.id.add_buddy_request_ok);
		addButton.setVisibility(View.INVISIBLE);
		addButton.setOnClickListener(this);
		// Schedules an empty message with code 5000 on the handler after 5000 ms, alongside the
		// loading indicator started next.
		handler.sendEmptyMessageDelayed(5000, 5000);
		startLoading();
	}
	/**
	 * Stops the loading animation and reveals the note field and add button; each view is
	 * null-checked, so a call before startLoading only touches the views that exist.
	 */
	public void showInputForm(){
		if( progressView != null ){
			loadingIcon.clearAnimation();
			progressView.setVisibility(View.GONE);
		}
		if( inputEdit != null )
			inputEdit.setVisibility(View.VISIBLE);
		if( addButton != null )
			addButton.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.add_buddy_request_ok:
			// When offline, only a reconnect is started and the tab stays open, so the user has to
			// press the button again to send.
			if (!OffLineController.getInstance().isOnline()) {
	          OffLineController.getInstance().goOnline();
	          break;
	        }
			// The note text is sent exactly as typed, including an empty string.
			QQCoreService2.getInstance().sendAddBuddyRequest(buddyRecord.getUin(), inputEdit.getText().toString());
			PadQQToast.makeText(context, 2, R.string.qq_add_buddy_request_sent, Toast.LENGTH_SHORT).show();  
			this.finishTab();
			break;
		default:
			break;
		}
	}


}
