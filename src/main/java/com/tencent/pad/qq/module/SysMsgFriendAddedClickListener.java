/*
 * Sends the user's answer to a friend-added system message when the send button is clicked. It
 * needs a ready connection and maps the radio choice in owner.checkedId to a reply code and result
 * text. It then marks the message handled, both in memory and through updateSystemMsg, broadcasts
 * message 83 for the account, and sends the reply with the typed text. Accept-and-add then pushes
 * sub-tab 106 with the same message, and every other choice closes the tab.
 */
package com.tencent.pad.qq.module;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

class SysMsgFriendAddedClickListener
  implements View.OnClickListener
{
  final TabShowSysMsgFriendAdded owner;

  SysMsgFriendAddedClickListener(TabShowSysMsgFriendAdded owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    int replyCode = 0;
    switch (v.getId())
    {
    case R.id.btn_send:
    {
      // When the connection is not ready, only a toast is shown; nothing is stored or sent and the
      // tab stays open.
      if (!QQ3.getInstance().isReady())
      {
        PadQQToast.makeText(this.owner.context, this.owner.context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
        break;
      }
      int checkedId = this.owner.checkedId;
      // If none of the three radio ids is checked, the result text stays empty and reply code 0 is
      // sent.
      String resultText = "";
      // the checked radio button selects the reply: 0 accept, 1 and 2 the other answers
      if (checkedId == R.id.btn_agree_and_add)
      {
        resultText = this.owner.context.getString(R.string.sysmsg_option_accept_add);
        replyCode = 0;
      }
      else if (checkedId == R.id.btn_agree)
      {
        resultText = this.owner.context.getString(R.string.sysmsg_option_accept);
        replyCode = 1;
      }
      else if (checkedId == R.id.btn_reject)
      {
        replyCode = 2;
        this.owner.messageInput.clearFocus();
        resultText = this.owner.context.getString(R.string.sysmsg_option_refuse);
        // Reject also clears focus from the message input and hides the keyboard for it.
        PadApp.hideInputMethod(this.owner.messageInput);
      }
      // The message is updated locally before the reply is sent, so it shows as handled whatever
      // the reply's outcome.
      this.owner.sysMsgInfo.getSystemMsg().setResultText(resultText);
      this.owner.sysMsgInfo.getSystemMsg().setHandled();
      QQ3.getInstance().updateSystemMsg(this.owner.sysMsgInfo.getSystemMsg().getMsgId(), this.owner.sysMsgInfo.getSystemMsg().getMsgType(), this.owner.sysMsgInfo.getSystemMsg().getMsgSeq(), resultText);
      Message changed = Message.obtain();
      changed.what = 83;
      GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), changed);
      QQ3.getInstance().sendReply(this.owner.sysMsgInfo.getSystemMsg().getUin(), replyCode, this.owner.messageInput.getText().toString());
      if (checkedId == R.id.btn_agree_and_add)
      {
        this.owner.pushSubTab(106, this.owner.sysMsgInfo);
        break;
      }
      this.owner.closeTab();
      break;
    }
    default:
      break;
    }
  }
}
