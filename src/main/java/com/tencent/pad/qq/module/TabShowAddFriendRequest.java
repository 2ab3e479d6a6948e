/*
 * Shows a tab for sending a friend request to one account number, chatUin: a header with avatar,
 * nickname and number, a verification area, and buttons to send, close or open a chat. The
 * constructor resolves friendInfo from the params Bundle or the QQ3 cache, builds the views and
 * registers a message dispatcher that is given this tab; initialize then asks QQ3 for the
 * add-friend permission. While a lookup or request is pending, showMessage hides the result panel
 * and footer and sets sending, and hideMessage reverses this. showResult, showMemberList and
 * showWaiting switch the result panel between its final, question and waiting states.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.stages.IMStage;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;

import java.util.List;

public class TabShowAddFriendRequest extends ChatSubBusiTab implements View.OnClickListener, CommonAddBuddyToGroupCallBack{
	/**
	 * The params Bundle, read for the "chatuin" string and the "friend_info_item" parcelable.
	 */
	private Bundle args;
    String chatUin;
    FriendInfoItem friendInfo;
    /**
     * Verification mode read by onClick: cases 1, 3 and 4 choose which inputs form the request
     * text, and any other value sends an empty string.
     */
    protected int chatType;

    ImageView avatarView;
    private TextView nickView;
    private TextView uinView;
    private EditText inputEdit;
    private View avatarPanel;
    private View tipView;
    private View resultPanel;
    private View waitingView;
    private Button addButton;
    private TextView statusText;

    private View row0;
    private View row0Divider;
    private TextView row0Text;
    private EditText row0Input;
    private View row1;
    private TextView row1Text;
    private EditText row1Input;
    private View row2;
    private TextView row2Text;
    private EditText row2Input;
    private Button actionButton;
    private Button secondaryButton;

	/**
	 * Used both as the message code and as the delay in milliseconds when the timeout message is
	 * scheduled on handler.
	 */
	public static final int ADD_TIME_OUT = 5000;
	private static final String UIN_FORMAT = "(" + "{0}" + ")";

	/**
	 * Byte tags put on actionButton: showResult sets the close tag, while showMemberList and
	 * showWaiting set the cancel tag.
	 */
	private static byte TAG_CLOSE = 0;
	private static byte TAG_RETURN = 1;
	private static byte TAG_CANCEL = 2;

	private View rootView;
	private HandlerMsgDispatcher dispatcher;

	private View footerView;
	int avatarWidth;
	int avatarHeight;

	ImageView loadingIcon;
	/**
	 * Receives the ADD_TIME_OUT message scheduled by initViews and by each send click; it is
	 * constructed with this tab.
	 */
	Handler handler = new AddFriendRequestTimeoutHandler(this);
	/**
	 * True from showMessage until hideMessage; while it is set, clicks on the send button are
	 * dropped, so a second request is not sent.
	 */
	private boolean sending;
	CharSequence loadingText;
	CharSequence submittedText;

	public TabShowAddFriendRequest (int contentType, Context c, Object params, ChatTabManager tabManager) {
		super(contentType, c, params, tabManager);

		// Anything but a Bundle fails with IllegalArgumentException before any field or view is
		// set up.
		if(params == null || !(params instanceof Bundle)) {
			throw new  IllegalArgumentException("the params-frienditem is not exist........... ");
		}

		this.loadingText = this.context.getText(R.string.loading_dialog_request);
		this.submittedText = this.context.getText(R.string.loading_dialog_request_sending);
		this.args = (Bundle) params;
        this.chatUin = this.args.getString("chatuin");
        Parcelable parcelable = args.getParcelable("friend_info_item");

        // A FriendInfoItem passed in the Bundle takes priority over the cached one looked up by
        // chatUin.
        if(parcelable != null && parcelable instanceof FriendInfoItem) {
            this.friendInfo = (FriendInfoItem) parcelable;
        } else {
            this.friendInfo = QQ3.getInstance().getFriendInfoItem(this.chatUin);
        }
        
        // The cache lookup is repeated only when the branch above left friendInfo null, so
        // friendInfo may still be null here.
        if (this.friendInfo == null) this.friendInfo = QQ3.getInstance().getFriendInfoItem(this.chatUin);

        // The avatar size must be read before initViews, because initViews may call refreshHeader,
        // which scales the face bitmap to these dimensions.
        this.avatarWidth = c.getResources().getDimensionPixelSize(R.dimen.avatar_width);
		this.avatarHeight = c.getResources().getDimensionPixelSize(R.dimen.avatar_height);
        initViews();

        // Registered only after the views exist; it is given this tab and the current account, and
        // isLocked unregisters it.
        this.dispatcher = new AddFriendRequestMsgHandler(this, QQ3.getInstance().getAccount(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
        GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.dispatcher);
	}

	final void refreshHeader() {
	    // Without friend info the header shows the default face for face id 0 and puts chatUin in
	    // both the name and number fields.
	    if (this.friendInfo == null){
	        this.avatarPanel.setVisibility(View.VISIBLE);
	        this.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getAccount()).getFaceBitmapDefault(0, chatUin,false, 0,false), 4, avatarWidth, avatarHeight));
	        this.nickView.setText(this.chatUin);
	        this.uinView.setText(this.chatUin);
	    } else{
	        this.avatarPanel.setVisibility(View.VISIBLE);
	        // The face bitmap is rounded with corner value 4 and sized to avatarWidth by
	        // avatarHeight, both read in the constructor.
	        this.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getAccount()).getFaceBitmapDefault(this.friendInfo.getFace(), this.friendInfo.getUin(),false, 0,false), 4, avatarWidth, avatarHeight));

	        String nick = this.friendInfo.getDisplayName();

	        // An empty display name falls back to the number; for example, display name "" and
	        // chatUin "10001" show "10001" in both fields.
	        if (TextUtils.isEmpty(nick)) {
	            nick = this.chatUin;
	        }

	        this.nickView.setText(nick);
	        this.uinView.setText(this.chatUin);
	    }
	}

	private String buildDisplayName() {
        // Example: nickname "Ann" and chatUin "10001" give "Ann(10001)"; with no friend info the
        // result is "10001(10001)". It uses the nickname, not the display name that refreshHeader
        // uses.
        return (this.friendInfo == null ? this.chatUin : this.friendInfo.getNickname()) + "(" + this.chatUin + ")" ;
	}
	
	@Override
	public void onAddFinished() {
		// Completing the add-to-group step closes this tab.
		closeTab();
	}

    public void setFriendInfo(FriendInfoItem item){
	    this.friendInfo = item;
	}
    
    public void showMessage(CharSequence text) {
		// Marks a request as in progress, so onClick ignores repeated send clicks until
		// hideMessage runs.
		this.sending = true;
		this.tipView.setVisibility(View.VISIBLE);
        ((TextView) this.tipView.findViewById(R.id.friend_add_tip_txt)).setText(text);

        this.resultPanel.setVisibility(View.GONE);
		this.footerView.setVisibility(View.GONE);
		// The animation starter is queued on rootView's message queue instead of running inline
		// during this call.
		this.rootView.post(new AddFriendRequestAnimStarter(this));
	}

	@Override
	public View getView() {
		// Installs rootView as the tab content on each call, before the superclass returns the tab
		// view.
		setContentView(rootView);
		return super.getView();
	}

	@Override
	public boolean isLocked() {
		// Each call unregisters the dispatcher registered in the constructor; the tab always
		// reports that it is not locked.
		GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.dispatcher);
        return false;
	}

	@Override
	public boolean initialize() {
		  // Starts the permission query for chatUin; it returns true, while TabShowChatMsgHistory
		  // and the system message tabs return false.
		  QQ3.getInstance().queryAddFriendPermission(this.chatUin);
	        return true;
	}


	 public void initViews() {
        setTitle(this.context.getResources().getString(R.string.friend_tab_add_friend_request));
        onTitleChanged(this.context.getResources().getString(R.string.friend_tab_add_friend_request));
        // Inflated without a parent view; getView later sets it as the tab content.
        rootView = inflater.inflate(R.layout.sys_other, null);
        this.avatarPanel = this.rootView.findViewById(R.id.chat_header_panel);
        this.resultPanel = this.rootView.findViewById(R.id.chat_result_panel);
        this.tipView = this.rootView.findViewById(R.id.friend_add_request_loading_panel);
        this.loadingIcon = (ImageView) this.rootView.findViewById(R.id.loading_icon);
        this.waitingView = this.rootView.findViewById(R.id.friend_loading_panel);
        this.avatarView = (ImageView) this.rootView.findViewById(R.id.chat_header_face);
        this.nickView = (TextView) this.rootView.findViewById(R.id.chat_header_name);
        this.uinView = (TextView) this.rootView.findViewById(R.id.chat_header_uin);
        this.inputEdit = (EditText) this.rootView.findViewById(R.id.friend_request_detail_input_panel);
        this.addButton = (Button) this.rootView.findViewById(R.id.add_buddy_btn);
        this.addButton.setOnClickListener(this);
        this.statusText = (TextView) this.rootView.findViewById(R.id.status_info_txt);
        
        this.row0 = this.rootView.findViewById(R.id.brddy_verify_list_item_0);
        this.row0Divider = this.rootView.findViewById(R.id.multi_buddy_permission_divider);
        this.row0Text = (TextView) this.rootView.findViewById(R.id.buddy_verify_title_0);
        this.row0Input = (EditText) this.rootView.findViewById(R.id.verify_info_input_0);
        this.row1 = this.rootView.findViewById(R.id.brddy_verify_list_item_1);
        this.row1Text = (TextView) this.rootView.findViewById(R.id.buddy_verify_title_1);
        this.row1Input = (EditText) this.rootView.findViewById(R.id.verify_info_input_1);
        this.row2 = this.rootView.findViewById(R.id.brddy_verify_list_item_2);
        this.row2Text = (TextView) this.rootView.findViewById(R.id.buddy_verify_title_2);
        this.row2Input = (EditText) this.rootView.findViewById(R.id.verify_info_input_2);

        // Row 0 is INVISIBLE, so it keeps its space, while rows 1 and 2 are GONE; showMemberList
        // reveals one row per list entry.
        this.row0.setVisibility(View.INVISIBLE);
        this.row0Divider.setVisibility(View.GONE);
        this.row1.setVisibility(View.GONE);
        this.row2.setVisibility(View.GONE);
        this.waitingView.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.actionButton = (Button) this.rootView.findViewById(R.id.add_buddy_action_btn);
        this.actionButton.setOnClickListener(this);

        this.secondaryButton = (Button) this.rootView.findViewById(R.id.add_buddy_secondary_action_btn);
        this.secondaryButton.setOnClickListener(this);
        this.secondaryButton.setVisibility(View.GONE);
        
        this.footerView = this.rootView.findViewById(R.id.chat_confirm_panel);
        // When the friend is unknown, the header is hidden but keeps its space and QQ3 is asked
        // for the friend info; otherwise the header is filled now.
        if(this.friendInfo == null) {
            // 查找好友
            this.avatarPanel.setVisibility(View.INVISIBLE);
            QQ3.getInstance().requestFriendInfo(this.chatUin);
		} else {
		    refreshHeader();
		}
        
        // The loading tip appears at once, and ADD_TIME_OUT is scheduled on handler to arrive 5000
        // ms later.
        showMessage(loadingText);
		handler.sendEmptyMessageDelayed(TabShowAddFriendRequest.ADD_TIME_OUT, TabShowAddFriendRequest.ADD_TIME_OUT);
	}

	public void hideMessage() {
		// Clears the in-progress flag and stops the loading icon animation, then swaps the tip for
		// the result panel and footer.
		sending = false;
		this.loadingIcon.clearAnimation();

		this.tipView.setVisibility(View.GONE);
		this.resultPanel.setVisibility(View.VISIBLE);
		this.footerView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean isFocusable() {
		// Each focus check reloads the header, which picks up a friendInfo set later through
		// setFriendInfo.
		refreshHeader();
		return false;
	}

	 @Override
	 public void onClick(View v) {
	        switch(v.getId()){
	            case R.id.add_buddy_btn:
	                // When offline, a short toast (duration 0) is shown and nothing is sent.
	                if(!QQ3.getInstance().isOnline()){
	                    PadQQToast.makeText(context, context.getString(R.string.server_not_connect_network),
	                            0).show();
	                    return;
	                }
	                if (sending)
	                    return;

	                String msg = "";
	                // Builds the verification text for the current mode. Mode 1 uses inputEdit and
	                // mode 3 the first answer. Mode 4 joins the three answers with no separator,
	                // so "a", "b" and "c" give "abc".
	                switch (chatType) {
	                case 1:
	                    msg = this.inputEdit.getText().toString();
	                    break;
	                case 3:
	                    msg = this.row0Input.getText().toString();
	                    break;
	                case 4:
	                    msg = this.row0Input.getText().toString()+this.row1Input.getText().toString()+this.row2Input.getText().toString();
	                    break;
	                }
	                QQ3.getInstance().addFriend(this.chatUin, msg, this.chatType);// CONNNECT
	                                                                                // SERVER
	                                                                                // &
	                                                                                // TIPS
	                showMessage(this.submittedText);
	                // This schedules one more message for each send; earlier ADD_TIME_OUT messages
	                // still pending are not removed here.
	                handler.sendEmptyMessageDelayed(TabShowAddFriendRequest.ADD_TIME_OUT, TabShowAddFriendRequest.ADD_TIME_OUT);
	                break;
	            case R.id.add_buddy_action_btn:
	                // The action button closes the tab whatever tag it carries.
	                closeTab();
	                break;
	            case R.id.add_buddy_secondary_action_btn:
	                // Opens a one-to-one chat with chatUin under the current account, with
	                // chattype 0 in the Bundle; Long.parseLong throws NumberFormatException when
	                // chatUin is not a decimal number.
	                Bundle b = new Bundle();

	    	        b.putString("account", QQ3.getInstance().getAccount());
	    	        b.putString("chatuin", chatUin);
	    	        b.putInt("chattype", 0);

	    	        IMStage.openBuddyChat(GlobalManager.getInstance().getStageManager(), Long.parseLong(chatUin), b);
	    	        break;
	        }
	    }

	    final void showResult(CharSequence text, boolean openChat) {
	        // In the final state only the status text and the Close button remain; the add button,
	        // the waiting view and the first question row are hidden.
	        this.resultPanel.setVisibility(View.VISIBLE);
	        this.statusText.setVisibility(View.VISIBLE);
	        this.statusText.setText(text);
	        this.addButton.setVisibility(View.GONE);
	        this.waitingView.setVisibility(View.GONE);
	        this.row0.setVisibility(View.GONE);
	        this.actionButton.setText(R.string.add_buddy_action_close);
	        this.actionButton.setTag(TabShowAddFriendRequest.TAG_CLOSE);
	        // With openChat, the secondary button appears beside Close; without it,
	        // ALIGN_PARENT_RIGHT is added to Close's existing layout params.
	        if (openChat)
	            this.secondaryButton.setVisibility(View.VISIBLE);
	        else {
	            ((RelativeLayout.LayoutParams)this.actionButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	            this.secondaryButton.setVisibility(View.GONE);
	        }
	}

	final void showMemberList(List memberList) {
	    // A null or empty list changes nothing; otherwise one row is shown per entry, up to three,
	    // and entries after index 2 are ignored. Each entry is cast to CharSequence, so other
	    // element types throw ClassCastException.
	    if (memberList != null && memberList.size() >= 1) {
	            this.resultPanel.setVisibility(View.VISIBLE);
	            int size = memberList.size();
	            for (int i = 0; i < size; ++i) {
	                switch (i) {
	                    case 0:
	                        this.row0.setVisibility(View.VISIBLE);
	                        this.row0Divider.setVisibility(View.VISIBLE);
	                        this.row0Text.setText((CharSequence)memberList.get(i));
	                        break;
	                    case 1:
	                        this.row1.setVisibility(View.VISIBLE);
	                        this.row1Text.setText((CharSequence)memberList.get(i));
	                        break;
	                    case 2:
	                        this.row2.setVisibility(View.VISIBLE);
	                        this.row2Text.setText((CharSequence)memberList.get(i));
	                        break;
	                }
	            }
	            
	            this.statusText.setVisibility(View.GONE);
	            this.waitingView.setVisibility(View.GONE);            
	            this.actionButton.setText(R.string.add_buddy_action_cancel);
	            // The rows now hold questions, so the action button becomes Cancel.
	            this.actionButton.setTag(TabShowAddFriendRequest.TAG_CANCEL);
	    }
	}

	 final void showWaiting() {
	        // The waiting state shows the waiting view, hides the status text and the first
	        // question row, and puts Cancel on the action button.
	        this.resultPanel.setVisibility(View.VISIBLE);
	        this.waitingView.setVisibility(View.VISIBLE);
	        this.statusText.setVisibility(View.GONE);
	        this.row0.setVisibility(View.GONE);
	        this.actionButton.setText(R.string.add_buddy_action_cancel);
	        this.actionButton.setTag(TabShowAddFriendRequest.TAG_CANCEL);
	    }
}
