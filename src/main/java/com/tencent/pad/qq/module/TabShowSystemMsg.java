/*
 * Displays a general system message tab: the text from SystemMsgUtil.getSystemMsgContent, split
 * into a title and a body, above a close button. The constructor creates an account dispatcher
 * bound to the current uin. initialize registers that dispatcher and builds contentView, and
 * isLocked unregisters it. getView installs whatever view setupView built last, so it needs
 * initialize or refresh to have run first.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;

public class TabShowSystemMsg extends ChatSubBusiTab
  implements CommonAddBuddyToGroupCallBack
{
  private View contentView;
  private TabShowSysMsgHandler handler;
  private TabShowSysMsgHandler.TabShowSysMsgView handlerView;
  private HandlerMsgDispatcher dispatcher = null;
  AddFriendSysMsgInfo sysMsgInfo;

  public TabShowSystemMsg(int tabType, Context context, Object data, ChatTabManager manager)
  {
    super(tabType, context, data, manager);
    // data must be an AddFriendSysMsgInfo; any other type throws ClassCastException before the
    // dispatcher is created.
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
    this.dispatcher = new SysMsgSystemMsgHandler(this, QQ3.getInstance().getCurrentUin(), HandlerMsgDispatcher.DISPATCHER_TYPE_ACCOUNT);
  }

  private View createContentView()
  {
    View view = this.inflater.inflate(R.layout.tab_show_system_msg_default, null);
    TextView titleView = (TextView)view.findViewById(R.id.text_title);
    TextView bodyView = (TextView)view.findViewById(R.id.text_msg);
    String title = "";
    String body = "";
    try
    {
      String content = SystemMsgUtil.getSystemMsgContent(this.context, this.sysMsgInfo.getRecord().getSystemMsg());
      int i = content.indexOf(":\n");
      // The split needs at least one character before ":\n" and one after it. Example:
      // "Update:\nDone" gives i = 6 with length 12, so the title is "Update" and the body is
      // "Done". Content of just "Update:\n" falls to the else branch, and the title is the whole
      // text.
      if ((i > 0) && (i < -2 + content.length()))
      {
        title = content.substring(0, i);
        body = content.substring(i + 2);
      }
      else
      {
        // The content is fetched again rather than reused.
        title = SystemMsgUtil.getSystemMsgContent(this.context, this.sysMsgInfo.getRecord().getSystemMsg());
      }
    }
    catch (NullPointerException e)
    {
      // no content: keep both texts empty
    }
    // With an empty title, as when the content is null, the title view keeps the visibility the
    // layout gives it and only the empty body is set.
    if (title.length() > 0)
    {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
    bodyView.setText(body);
    ((Button)view.findViewById(R.id.btn_close_page)).setOnClickListener(new SysMsgSystemMsgClickListener(this));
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
    // Returns false on every path; if unregistering throws off the UI thread, the exception is
    // printed and ignored.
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
      // A registration failure off the UI thread is printed, and setupView still builds the view.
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
    // Rebuilds contentView from the same record; the next getView call installs the new view.
    setupView();
    return false;
  }
}
