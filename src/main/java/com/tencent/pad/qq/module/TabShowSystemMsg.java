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

/**
 * Tab that shows a generic system message split into title and body. It closes when the
 * add-to-group callback finishes.
 */
public class TabShowSystemMsg extends ChatSubBusiTab
  implements CommonAddBuddyToGroupCallBack
{
  private View contentView;
  private TabShowSysMsgHandler handler;
  private TabShowSysMsgHandler.TabShowSysMsgView handlerView;
  private HandlerMsgDispatcher dispatcher = null;
  AddFriendSysMsgInfo sysMsgInfo;

  public TabShowSystemMsg(int paramInt, Context paramContext, Object paramObject, ChatTabManager paramChatTabManager)
  {
    super(paramInt, paramContext, paramObject, paramChatTabManager);
    this.sysMsgInfo = ((AddFriendSysMsgInfo)paramObject);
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
    String str = QQ3.getInstance().getCurrentUin();
    // Built once with the current uin, so register and unregister act on the same instance.
    this.dispatcher = new SysMsgSystemMsgHandler(this, str, (short)2);
  }

  private View createContentView()
  {
    View localView = this.inflater.inflate(R.layout.tab_show_system_msg_default, null);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.text_title);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.text_msg);
    String str1 = "";
    String str2 = "";
    try
    {
      String str4 = SystemMsgUtil.getSystemMsgContent(this.context, this.sysMsgInfo.getRecord().getSystemMsg());
      String str5 = ":\n";
      int i = str4.indexOf(str5);
      // Splits at the first ":\n" only if it is not at index 0 and leaves text after it. "A:\nB"
      // has i=1 and length 4, giving title "A" and body "B". "A:\n" fails the test and becomes the
      // title whole.
      if ((i > 0) && (i < -2 + str4.length()))
      {
        str1 = str4.substring(0, i);
        str2 = str4.substring(i + 2);
      }
      else
      {
        // The content is fetched again rather than reusing str4.
        str1 = SystemMsgUtil.getSystemMsgContent(this.context, this.sysMsgInfo.getRecord().getSystemMsg());
      }
    }
    catch (NullPointerException localNullPointerException)
    {
      // no content: keep both texts empty
    }
    // An empty title leaves the title view at the layout's own visibility.
    if (str1.length() > 0)
    {
      localTextView1.setVisibility(0);
      localTextView1.setText(str1);
    }
    localTextView2.setText(str2);
    ((Button)localView.findViewById(R.id.btn_close_page)).setOnClickListener(new SysMsgSystemMsgClickListener(this));
    return localView;
  }

  @Override
  public void onAddFinished()
  {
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
    try
    {
      // A failure off the UI thread is only printed; the dispatcher stays registered and false is
      // still returned.
      GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.dispatcher);
    }
    catch (NotRunInUIThreadException localNotRunInUIThreadException)
    {
      localNotRunInUIThreadException.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean initialize()
  {
    try
    {
      // A registration failure is only printed, and the view is still built.
      GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.dispatcher);
    }
    catch (NotRunInUIThreadException localNotRunInUIThreadException)
    {
      localNotRunInUIThreadException.printStackTrace();
    }
    setupView();
    return false;
  }

  
  public boolean refresh()
  {
    // Rebuilds the content view; getView installs it.
    setupView();
    return false;
  }
}
