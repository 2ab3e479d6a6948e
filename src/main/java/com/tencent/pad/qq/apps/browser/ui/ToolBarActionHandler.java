/*
 * Runs toolbar commands on the handler's thread. Codes above 1000 are copied and re-sent to the
 * app engine's main handler, while the small CMD_ codes either act on the current tab (forward,
 * reload, stop) or post message 3 to the main handler with a direction flag. The tab commands
 * assume a current tab exists.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.padbrowser.engine.AppEngine;

public class ToolBarActionHandler extends Handler {
  private static final String TAG               = "ToolBarActionHandler";

  public static final int     CMD_PAGE_NEXT     = 2;
  public static final int     CMD_PAGE_REFRESH  = 3;
  public static final int     CMD_STOP_LOADING  = 6;

  /**
   * arg1 equal to 1 means left to right; any other value means the opposite.
   */
  public static final int     CMD_TURN_QCENTER  = 5;

  private final ToolBar       toolBar;

  public ToolBarActionHandler(final ToolBar titleBar, Context context) {
    this.toolBar = titleBar;
  }

  @Override
  public void handleMessage(final Message msg) {
    // commands above 1000 are forwarded to the main handler
    if (msg.what > 1000) {
      // A copy is sent because the original message is recycled once handleMessage returns.
      Message mtt_message = Message.obtain(msg);
      AppEngine.getInstance().getMainHandler().sendMessage(mtt_message);
    } else {
      switch (msg.what) {
      case CMD_PAGE_NEXT:
        goForward2();
        break;
      case CMD_PAGE_REFRESH:
        reload2();
        break;
      case CMD_TURN_QCENTER:
        turnQCenter(msg.arg1 == 1);
        break;
      case CMD_STOP_LOADING:
        stopLoading2();
        break;
      }
    }

  }

  private void goForward2() {
    AppEngine.getInstance().getTabControl().getCurrentTab().goForward();
  }

  private void turnQCenter(boolean lefttoRight) {
    Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(3);
    msg.arg1 = lefttoRight ? 1 : 0;
    msg.sendToTarget();
  }

  private void reload2() {
    AppEngine.getInstance().getTabControl().getCurrentTab().reload();
  }

  private void stopLoading2() {

    AppEngine.getInstance().getTabControl().getCurrentTab().stopLoading();
  }

}
