/*
 * Displays a system message tab for a friend request that was denied: the sender's uin in a
 * formatted title, an optional reason, and a close button. The constructor takes the
 * AddFriendSysMsgInfo from data and creates an account-scoped dispatcher. initialize registers
 * that dispatcher with GloabalUiMsgDispatcher and builds the view, and isLocked unregisters it.
 * contentView stays null until initialize or refresh runs setupView, so getView must come after
 * one of them.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;

public class TabShowSysMsgFriendDennied extends ChatSubBusiTab implements CommonAddBuddyToGroupCallBack
{
  private View contentView;
  private TabShowSysMsgHandler handler;
  private TabShowSysMsgHandler.TabShowSysMsgView handlerView;
  private HandlerMsgDispatcher dispatcher = null;
  private RadioGroup radioGroup;
  private EditText inputText;
  private Button submitButton;
  private String friendName;

  View.OnClickListener clickListener = new SysMsgFriendDeniedClickListener(this);
  AddFriendSysMsgInfo sysMsgInfo;

  public TabShowSysMsgFriendDennied(int tabType, Context context, Object data, ChatTabManager manager)
  {
    super(tabType, context, data, manager);
    // data must be an AddFriendSysMsgInfo; any other type throws ClassCastException here, before
    // the dispatcher is created.
    this.sysMsgInfo = ((AddFriendSysMsgInfo)data);
    initDispatcher();
  }

  private void setupView()
  {
    setTitle(this.context.getString(R.string.system_message));
    this.contentView = createContentView();
    onCodeChanged(R.drawable.sysmessage);
    onTabChanged(R.string.tab_tip_system_message);
  }

  private void initDispatcher()
  {
    // The dispatcher is bound to the uin that is current when the tab is constructed, not when it
    // is initialized.
    this.dispatcher = new SysMsgFriendDeniedMsgHandler(this, QQ3.getInstance().getCurrentUin(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }

  private View createContentView()
  {
    View view = this.inflater.inflate(R.layout.tab_show_system_msg_add_buddy_denied, null);
    TextView titleView = (TextView)view.findViewById(R.id.buddy_uin);
    TextView reasonView = (TextView)view.findViewById(R.id.f_add_friend_addtional_reason);
    Button closeButton = (Button)view.findViewById(R.id.btn_close_page);
    // The sender uin from the message record fills R.string.friend_denied_fmt in the title.
    this.friendName = this.sysMsgInfo.getRecord().getSenderUin();
    titleView.setText(SystemMsgUtil.getFormatString(this.context, R.string.friend_denied_fmt, this.friendName));
    String reason = this.sysMsgInfo.getRecord().getSystemMsg().sMsg;
    // A null or empty message hides the text with INVISIBLE, so the layout still reserves its
    // space.
    if ((reason == null) || (reason.equals("")))
    {
      reasonView.setVisibility(View.INVISIBLE);
    }
    else
    {
      reasonView.setVisibility(View.VISIBLE);
      reasonView.setText(reason);
    }
    closeButton.setOnClickListener(this.clickListener);
    return view;
  }

  @Override
  public void onAddFinished()
  {
    // When adding finishes, the tab closes itself through its ChatTabManager.
    this.manager.closeTab(this);
  }

  @Override
  public View getView()
  {
    setContentView(this.contentView);
    return super.getView();
  }

  @Override
  public boolean isLocked()
  {
    // Unregistering here stops account messages reaching this tab. The method returns false on
    // every path, and a call made off the UI thread only prints the exception.
    try
    {
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.dispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean initialize()
  {
    try
    {
      // If registration fails off the UI thread, the exception is printed and the view is still
      // built.
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.dispatcher);
    }
    catch (NotRunInUIThreadException e)
    {
      e.printStackTrace();
    }
    setupView();
    return false;
  }

  
  public boolean refresh()
  {
    // Builds a new contentView from the same sysMsgInfo; the next getView call installs it.
    setupView();
    return false;
  }
}
