/*
 * A chat sub-tab that sends a request to join a group described by a TroopItem and shows how that
 * request is going. The constructor stores the item, builds the views and creates a response
 * dispatcher; initialize registers that dispatcher with the global UI dispatcher and isLocked
 * unregisters it. Pressing apply hides the input, shows a loading indicator, sends the request
 * through QQ3 and schedules a timeout message on timeoutHandler. showJoinResult and resetInput let
 * the response and timeout paths report the outcome or reopen the input.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.utils.FaceCache;

public class JoinQGroupRequest
  extends ChatSubBusiTab
  implements View.OnClickListener
{
  private static final String TAG = "JoinQGroupRequest";
  /**
   * The value 1 is also the what that onClick sends to timeoutHandler.
   */
  public static final int MSG_APPLY_JOIN_QGROUP = 1;
  public static final int MSG_ACCEPT_DENY_JOIN_QGROUP = 2;
  private EditText messageInput;
  TroopItem troopItem;
  private View rootView;
  private TextView nameText;
  private TextView numberText;
  private TextView statusText;
  private ImageView avatarView;
  private View loadingView;
  ImageView loadingIcon;
  private View inputPanel;
  private Button applyButton;
  private Button cancelButton;
  private HandlerMsgDispatcher msgDispatcher;
  private int iconSize;
  private int iconPadding;
  /**
   * Delay in milliseconds before timeoutHandler receives message 1 after a request is sent.
   */
  public static final int TIME_OUT = 5000;
  
  public JoinQGroupRequest(int pBusiType, Context context, Object param, ChatTabManager tabManager)
  {
    super(pBusiType, context, param, tabManager);
    // param must be a TroopItem (or null); any other type throws ClassCastException here.
    this.troopItem = ((TroopItem)param);
    this.iconSize = context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_width);
    this.iconPadding = context.getResources().getDimensionPixelSize(R.dimen.friendlist_face_height);
    

    // Runs after troopItem is assigned because updateTitle, called from initViews, reads it.
    initViews();
    
    // Created here but only registered with the global dispatcher in initialize.
    this.msgDispatcher = new JoinGroupResponseHandler(this, QQ3.getInstance().getAppContext(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }
  
  /**
   * Replaces the "QGROUP" placeholder in the string resource with "name(uin)"; for example, name
   * "Fans" and uin "123" give "Fans(123)". The text goes both to the status line and to a short
   * toast of the given type.
   */
  private void showJoinResult(TroopItem troop, int resourceId, int type)
  {
    StringBuilder retStr = new StringBuilder();
    retStr.append(troop.getTroopName()).append("(").append(troop.getTroopUin()).append(")");
    String displayText = this.context.getResources().getString(resourceId);
    displayText = displayText.replace("QGROUP", retStr.toString());
    showStatusMessage(troop, displayText, type);
    PadQQToast.makeText(this.context, type, displayText, Toast.LENGTH_SHORT).show();
  }
  
  /**
   * Only txt is shown, as a short toast of the given type; troop does not change what appears.
   */
  private void showJoinToast(TroopItem troop, String txt, int type)
  {
    StringBuilder retStr = new StringBuilder();
    retStr.append(troop.getTroopName()).append("(").append(troop.getTroopUin()).append(")");
    
    retStr.append(txt);
    
    PadQQToast.makeText(this.context, type, txt, Toast.LENGTH_SHORT).show();
  }
  
  /**
   * Relabels the cancel button as close and makes the status line visible with msg.
   */
  private void showStatus(CharSequence msg)
  {
    this.cancelButton.setText(R.string.sysmsg_close);
    this.statusText.setVisibility(View.VISIBLE);
    this.statusText.setText(msg);
  }
  
  /**
   * troop and type are not used; only the text reaches showStatus.
   */
  final void showStatusMessage(TroopItem troop, String botName, int type)
  {
    showStatus(botName);
  }
  
  private void initViews()
  {
    setTitle(this.context.getResources().getString(R.string.join_group_title));
    
    // Inflated without a parent; getView attaches it through setContentView.
    this.rootView = ((LinearLayout)this.inflater.inflate(R.layout.join_qgroup_request, null));
    this.avatarView = ((ImageView)this.rootView.findViewById(R.id.join_qgroup_request_icon));
    this.avatarView.setImageBitmap(FaceCache.getInstance(QQ3.getInstance().getAppContext()).getDefaultGroupHeadBitmap());
    

    this.nameText = ((TextView)this.rootView.findViewById(R.id.join_qgroup_request_name));
    this.numberText = ((TextView)this.rootView.findViewById(R.id.join_qgroup_request_number));
    this.statusText = ((TextView)this.rootView.findViewById(R.id.join_qgroup_request_status));
    
    this.inputPanel = this.rootView.findViewById(R.id.join_qgroup_request_input_container);
    this.messageInput = ((EditText)this.rootView.findViewById(R.id.join_qgroup_request_message));
    
    this.applyButton = ((Button)this.rootView.findViewById(R.id.join_qgroup_request_apply_button));
    this.applyButton.setOnClickListener(this);
    this.cancelButton = ((Button)this.rootView.findViewById(R.id.join_qgroup_request_cancel_button));
    this.cancelButton.setOnClickListener(this);
    this.loadingView = this.rootView.findViewById(R.id.join_qgroup_request_loading_container);
    this.loadingIcon = ((ImageView)this.rootView.findViewById(R.id.join_qgroup_request_loading_icon));
    
    // The sending text is shown from the start, and showStatus also relabels the cancel button as
    // close before any request goes out.
    showStatus(this.context.getResources().getString(R.string.join_group_sending));
    
    updateTitle();
  }
  
  private void updateTitle()
  {
    if (this.troopItem == null)
    {
      this.nameText.setText(this.troopItem.getTroopUin());
      this.numberText.setText(this.troopItem.getTroopUin());
    }
    else
    {
      // An empty display name falls back to the uin, so both name and number lines then show the
      // uin.
      String name = this.troopItem.getDisplayName();
      if (TextUtils.isEmpty(name)) {
        name = this.troopItem.getTroopUin();
      }
      this.nameText.setText(name);
      this.numberText.setText(this.troopItem.getTroopUin());
    }
  }
  
  /**
   * Hides the input panel and apply button and pins the cancel button to the right edge. Its
   * layout params must be RelativeLayout.LayoutParams or the cast throws. The loading runnable is
   * posted to rootView, so it runs on the UI thread after the current pass.
   */
  private void showSubmitting()
  {
    this.inputPanel.setVisibility(View.GONE);
    if (this.applyButton != null)
    {
      this.applyButton.setVisibility(View.GONE);
      
      ((RelativeLayout.LayoutParams)this.cancelButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }
    if (this.loadingView != null) {
      this.loadingView.setVisibility(View.VISIBLE);
    }
    this.rootView.post(new JoinGroupLoadingRunnable(this));
  }
  
  /**
   * Only loadingView is checked for null; loadingIcon is assumed to exist whenever loadingView
   * does.
   */
  final void hideLoading()
  {
    if (this.loadingView != null)
    {
      this.loadingIcon.clearAnimation();
      this.loadingView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public View getView()
  {
    // rootView is set as content on every call before the superclass builds the view.
    setContentView(this.rootView);
    return super.getView();
  }
  
  @Override
  public boolean isLocked()
  {
    // Undoes the registration made in initialize and always reports the tab as not locked.
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.msgDispatcher);
    return false;
  }
  
  @Override
  public boolean initialize()
  {
    // Registration lets join responses reach JoinGroupResponseHandler; always returns false.
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.msgDispatcher);
    return false;
  }
  
  /**
   * Restores the input state after a failure or timeout. It shows inputPanel, which
   * showSubmitting hid.
   */
  public void resetInput()
  {
    if (this.loadingView != null)
    {
      this.loadingIcon.clearAnimation();
      this.loadingView.setVisibility(View.GONE);
    }
    this.inputPanel.setVisibility(View.VISIBLE);
    if (this.messageInput != null) {
      this.messageInput.setVisibility(View.VISIBLE);
    }
    if (this.applyButton != null) {
      this.applyButton.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.join_qgroup_request_apply_button: 
      showSubmitting();
      // The message is sent exactly as typed and may be empty.
      QQ3.getInstance().applyJoinTroop(this.troopItem.getTroopUin(), this.messageInput.getText().toString());
      
      // Message 1 reaches JoinGroupHandler after TIME_OUT ms unless it is removed first.
      this.timeoutHandler.sendEmptyMessageDelayed(1, TIME_OUT);
      break;
    case R.id.join_qgroup_request_cancel_button: 
      // Closes the tab at any stage, including while a request is pending.
      closeTab();
    }
  }
  
  /**
   * Instance field initialized during construction and bound to this tab.
   */
  Handler timeoutHandler = new JoinGroupHandler(this);
}
