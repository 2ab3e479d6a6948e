/*
 * Base for chat tabs held by a ChatTabManager: stores the tab type, context, inflater, payload
 * object and a stack of ChatSubTab objects layered over the tab's own content view. The visible
 * view is the top sub-tab's view, or contentView when the stack is empty. Pushing or popping
 * sub-tabs asks the manager to refresh its tabs. register subscribes the tab to the global message
 * handler and unregister removes it. Several hooks are empty defaults for subclasses to override.
 */
package com.tencent.pad.qq.module.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.pad.qq.framework.ImMsgDispatch;
import com.tencent.pad.qq.framework.PadBase;

import java.util.Stack;

public abstract class ChatBaseTab extends ImMsgDispatch {

  protected int tabType;

  protected View contentView;
  public Context context;

  public LayoutInflater inflater;
  public ChatTabManager tabManager;

  /**
   * Holds ChatSubTab instances only; getCurrentView and the pop methods cast elements to that
   * type.
   */
  public Stack subTabStack;
  protected Object data;

  public ChatBaseTab(int tabType, Context context, Object data, ChatTabManager tabManager) {
    this.tabType = tabType;
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    this.tabManager = tabManager;
    subTabStack = new Stack();
    this.data = data;
  }

  void clearFocusedView(){
    View curView = getCurrentView();
    if(curView!=null){
      View curFocusView = curView.findFocus();
      if(curFocusView!=null){
        curFocusView.clearFocus();
        curFocusView.onWindowFocusChanged(true);
      }
    }
  }

  public View getCurrentView() {
    if (subTabStack.isEmpty()) {
      return contentView;
    } else {
      ChatSubTab t = (ChatSubTab) subTabStack.peek();
      return t.getCurrentView();
    }

  }

  public void pushSubTab(int subTabType, Object data) {
    ChatSubTab subTab = ChatTabFactory.createSubTab(context, subTabType, data,tabManager);
    subTab.canClose();
    subTabStack.push(subTab);
    // The manager refreshes before the parent link is set, so the new sub-tab has no parent tab
    // yet while the refresh runs.
    tabManager.refreshTabs();
    subTab.setParentTab(this);
  }

  public void setBitmap(Bitmap bitmap) {
  }

  public void onCountChanged(int count) {
  }


  public void onTitleChanged(String title) {
  }

  public abstract boolean onBackPressed();

  public abstract boolean canClose();

  public void unregister() {
    PadBase.getInstance().getMsgHandler().removeDispatch(this);
  }


  public void onFlagChanged(int flag) {

  }
  /** 默认不需要显示title */
  public boolean shouldShowTitle() {
    return false;
  }


  /**
   * @return 可能返回null
   */
  public View getHeaderView() {
    return null;
  }

  public boolean isScrollable() {
    return false;
  }

  public void register() {
    // The message subscription is set up before the dispatcher joins the handler.
    registerMsg(35, (short) 2);
    PadBase.getInstance().getMsgHandler().addDispatch(this);
  }

  public boolean isCurrent() {
    // A hidden manager means no tab counts as current.
    if (tabManager.isHidden()) {
      return false;
    } else {
      return this == tabManager.getCurrentTab();
    }
  }

  protected void popSubTab() {
    if (!subTabStack.empty()) {
      ChatSubTab subTab = (ChatSubTab) subTabStack.pop();
      if (subTab != null) {
        // onBackPressed acts as the removed sub-tab's teardown.
        subTab.onBackPressed();
      }
      tabManager.refreshTabs();
    }
  }

  public Object getData() {
    return data;
  }

  void popAllSubTabs() {
    // Tracks whether anything was popped, so the manager refreshes once, and not at all for an
    // empty stack.
    boolean popTab = false;
    while (!subTabStack.empty()) {
      popTab = true;
      ChatSubTab subTab = (ChatSubTab) subTabStack.pop();
      if (subTab != null) {
        subTab.onBackPressed();
      }
    }
    if (popTab) {
      tabManager.refreshTabs();
    }

  }

  public int getTabType() {
    return tabType;
  }

  public long getRecordUin() {
    if (data instanceof CommonBuddyRecord) {
      return ((CommonBuddyRecord) data).getUin();
    } else {
      // -1 marks a payload that is not a buddy record, null included.
      return -1;
    }
  }

}
