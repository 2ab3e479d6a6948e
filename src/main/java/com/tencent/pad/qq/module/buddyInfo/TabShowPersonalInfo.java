/*
 * Chat sub-tab that shows the signed-in user's own buddy details. Setup inflates the layout, sets
 * title and count, hands the self buddy record to the CommonBuddyDetail view and adds that view's
 * message dispatcher to the global message handler. It then wires the avatar and interactive
 * buttons to listeners that receive this tab. unregister, also run from onBackPressed, removes the
 * dispatcher and releases the detail view.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadBase;
import com.tencent.pad.qq.module.chat.ChatSubBusiTab;
import com.tencent.pad.qq.module.chat.ChatTabManager;

public class TabShowPersonalInfo extends ChatSubBusiTab {

  private View view;
  private CommonBuddyDetail fillBuddyDetail;

  private Button button;
  private Button button1;
  private ImMsgDispatch msgDispatch;

  public TabShowPersonalInfo(int tabType, Context context, Object data,ChatTabManager tabManager) {
    super(tabType, context, data, tabManager);
    setupViews();
  }

  private void setupViews() {
    view = LayoutInflater.from(context).inflate(2130903260, null);

    setTitle(QQCoreService2.getQq().getSelfNick() + context.getResources().getString(2131296457));
    onTitleChanged(context.getResources().getString(2131296456));
    onCountChanged(2130837700);

    fillBuddyDetail = (CommonBuddyDetail)view.findViewById(R.id.buddy_list_layout);
    // The dispatcher is kept so unregister removes exactly the instance added here.
    msgDispatch = fillBuddyDetail.getMsgDispatch();

    PadBase.getInstance().getMsgHandler().addDispatch(msgDispatch);
    fillBuddyDetail.setBuddy(QQCoreService2.getQq().getBuddyRecord(QQCoreService2.getQq().getSelfUin()));
    fillBuddyDetail.showDetail();
    button = (Button)view.findViewById(R.id.avater_button);
    button.setOnClickListener(new AvatarButtonListener(this));
    button1 = (Button)view.findViewById(R.id.inteactive_button);
    button1.setOnClickListener(new InteractiveButtonListener(this));

  }

  @Override
  public Bundle getExtraBundle(Message msg){
    return null;
  }
  @Override
  public View getCurrentView() {
    // The content view is set on every call, before the superclass resolves which view to return.
    setContentView(view);
    return super.getCurrentView();
  }

  @Override
  public boolean onBackPressed() {
    unregister();
    return false;
  }

  @Override
  public boolean canClose() {
    return false;
  }

  @Override
  public void unregister() {
    if (msgDispatch != null) {
      PadBase.getInstance().getMsgHandler().removeDispatch(msgDispatch);
      // Nulling the field makes a repeated unregister skip the removal.
      msgDispatch = null;
    }
    if (fillBuddyDetail != null) {
      fillBuddyDetail.release();
    }
  }

  @Override
  public boolean shouldShowTitle() {
    return false;
  }
    
}
