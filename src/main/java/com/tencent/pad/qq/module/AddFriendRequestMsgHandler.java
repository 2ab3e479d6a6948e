/*
 * Reacts to service replies for the single add-friend request shown in the owner tab, and checks
 * each reply against the owner's chatUin before it changes the UI. The constructor registers four
 * message codes. onMessage refreshes the avatar when a face loads and re-reads friendInfo when the
 * friend list changes. For permission and send replies it cancels the owner's ADD_TIME_OUT
 * message, hides the progress message, and then shows a result, the waiting view or the question
 * list. All state is shared through the owner's fields, chiefly chatUin, friendInfo and chatType.
 */
package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.constants.AppCmdConstants;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;

class AddFriendRequestMsgHandler extends HandlerMsgDispatcher
{
  final TabShowAddFriendRequest owner;

  AddFriendRequestMsgHandler(TabShowAddFriendRequest owner, String account, short dispatcherType)
  {
    super(account, dispatcherType);
    registerMessage(5, PRIORITY_LEVEL_NORMAL);
    registerMessage(AppCmdConstants.UI_FRIENDS, PRIORITY_LEVEL_NORMAL);
    registerMessage(AppCmdConstants.UI_ADD_FRIEND_SENT, PRIORITY_LEVEL_NORMAL);
    registerMessage(AppCmdConstants.UI_ADD_FRIEND, PRIORITY_LEVEL_NORMAL);
    this.owner = owner;
  }

  @Override
  public void onMessage(Message msg)
  {
    Bundle data = msg.getData();
    // resp may be null: only the two add-friend branches read it, and each checks it for null
    // first.
    FromServiceMsg resp = (FromServiceMsg)data.getParcelable("from_service_resp");
    switch (msg.what)
    {
    case 5:
    {
      // a face image was loaded; refresh the avatar if it belongs to this request
      String uin = data.getString("uin");
      if ((uin != null) && (this.owner.avatarView != null))
      {
        // Without friendInfo, the face is looked up by chatUin with face id 0. Once friendInfo is
        // known, its own face id and uin are used instead. Both cases scale the result to
        // avatarWidth by avatarHeight.
        if (this.owner.friendInfo == null)
        {
          if ((!TextUtils.isEmpty(this.owner.chatUin)) && (this.owner.chatUin.equalsIgnoreCase(uin)))
            this.owner.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getAccount()).getFaceBitmapDefault(0, this.owner.chatUin, false, 0, false), 4.0F, this.owner.avatarWidth, this.owner.avatarHeight));
          break;
        }
        if ((!TextUtils.isEmpty(this.owner.friendInfo.getUin())) && (this.owner.friendInfo.getUin().equalsIgnoreCase(uin)))
          this.owner.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getAccount()).getFaceBitmapDefault(this.owner.friendInfo.getFace(), this.owner.friendInfo.getUin(), false, 0, false), 4.0F, this.owner.avatarWidth, this.owner.avatarHeight));
      }
      break;
    }
    case AppCmdConstants.UI_FRIENDS:
    {
      // friendInfo may come back null when chatUin is not found as a friend, which sends later
      // face loads to the chatUin branch above.
      this.owner.friendInfo = QQ3.getInstance().findFriendInfo(this.owner.chatUin);
      break;
    }
    case AppCmdConstants.UI_ADD_FRIEND_SENT:
    {
      if ((resp != null) && (resp.extraData != null))
      {
        // The uin of the original request comes from the nested request_extradata bundle. Replies
        // for any other uin are ignored.
        String requestUin = ((Bundle)resp.extraData.getParcelable("request_extradata")).getString("uin");
        if (this.owner.chatUin.equals(requestUin))
        {
          // Removing the pending ADD_TIME_OUT message stops AddFriendRequestTimeoutHandler from
          // calling hideMessage again after this reply is handled.
          this.owner.handler.removeMessages(TabShowAddFriendRequest.ADD_TIME_OUT);
          this.owner.hideMessage();
          int setting = resp.extraData.getInt("setting");
          // On success, settings 0 and 3 both report the request as sent, with chatUin formatted
          // into the text, and any other setting is reported as a failed request. On failure,
          // setting 3 shows the wrong-answer text and every other setting shows the generic
          // failure.
          if (resp.isSuccess())
          {
            switch (setting)
            {
            case 0:
              this.owner.showResult(SystemMsgUtil.getFormatString(this.owner.context, R.string.add_friend_sent_fmt, this.owner.chatUin), true);
              return;
            case 3:
              this.owner.showResult(SystemMsgUtil.getFormatString(this.owner.context, R.string.add_friend_sent_fmt, this.owner.chatUin), true);
              return;
            default:
              this.owner.showResult(this.owner.context.getString(R.string.request_failed), false);
              return;
            }
          }
          if (setting == 3)
          {
            this.owner.showResult(this.owner.context.getString(R.string.answer_wrong), false);
            break;
          }
          this.owner.showResult(this.owner.context.getString(R.string.add_friend_failed), false);
        }
      }
      break;
    }
    case AppCmdConstants.UI_ADD_FRIEND:
    {
      // Only a successful reply that has extraData goes on. A null, failed or empty reply falls
      // through to the toast and closes the tab. A matching reply for another uin just breaks,
      // without a toast.
      if ((resp != null) && (resp.isSuccess()) && (resp.extraData != null))
      {
        String uin = resp.extraData.getString("uin");
        if (uin.equals(this.owner.chatUin))
        {
          this.owner.handler.removeMessages(TabShowAddFriendRequest.ADD_TIME_OUT);
          this.owner.hideMessage();
          // friendInfo is filled lazily here, and the header is redrawn only when the lookup
          // actually finds the friend.
          if (this.owner.friendInfo == null)
          {
            this.owner.friendInfo = QQ3.getInstance().findFriendInfo(this.owner.chatUin);
            if (this.owner.friendInfo != null)
              this.owner.refreshHeader();
          }
          // chatType keeps the setting for later use. Setting 0 shows submittedText and sends the
          // request at once, 1 shows the waiting view, 2 shows a fixed refusal text, and 3 or 4
          // show the question list.
          this.owner.chatType = resp.extraData.getInt("setting");
          ArrayList<String> questions = resp.extraData.getStringArrayList("user_question");
          // the other user's add-friend setting decides how the request goes on
          switch (this.owner.chatType)
          {
          // The timeout is removed a second time before addFriend is called with a null message
          // and the setting.
          case 0:
            this.owner.showMessage(this.owner.submittedText);
            this.owner.handler.removeMessages(TabShowAddFriendRequest.ADD_TIME_OUT);
            QQ3.getInstance().addFriend(uin, null, this.owner.chatType);
            break;
          case 1:
            this.owner.showWaiting();
            break;
          case 2:
            this.owner.showResult("\u6b64\u53f7\u7801\u62d2\u7edd\u4efb\u4f55\u4eba\u6dfb\u52a0\u597d\u53cb", false);
            break;
          case 3:
          case 4:
            // user_question may be absent, in which case showMemberList receives null.
            this.owner.showMemberList(questions);
            break;
          default:
            break;
          }
        }
        break;
      }
      PadQQToast.makeText(this.owner.context, this.owner.context.getString(R.string.query_add_permission_failed), Toast.LENGTH_SHORT).show();
      this.owner.closeTab();
      break;
    }
    default:
      break;
    }
  }
}
