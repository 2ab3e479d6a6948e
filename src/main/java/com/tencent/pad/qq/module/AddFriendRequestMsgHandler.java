package com.tencent.pad.qq.module;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.Tools;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;

/**
 * Routes service replies for one add-friend request to its tab. Each reply is matched to this
 * request by uin before it touches the UI.
 */
class AddFriendRequestMsgHandler extends HandlerMsgDispatcher
{
  final TabShowAddFriendRequest owner;

  AddFriendRequestMsgHandler(TabShowAddFriendRequest paramTabShowAddFriendRequest, String arg1, short arg2)
  {
    super(arg1, arg2);
    registerMessage(5, PRIORITY_LEVEL_NORMAL);
    registerMessage(2038, PRIORITY_LEVEL_NORMAL);
    registerMessage(2062, PRIORITY_LEVEL_NORMAL);
    registerMessage(2064, PRIORITY_LEVEL_NORMAL);
    this.owner = paramTabShowAddFriendRequest;
  }

  @Override
  public void onMessage(Message paramMessage)
  {
    Bundle localBundle = paramMessage.getData();
    // Bundle.getParcelable returns null when the key is absent, so every case below checks the
    // reply for null before using it.
    FromServiceMsg localFromServiceMsg = (FromServiceMsg)localBundle.getParcelable("from_service_resp");
    switch (paramMessage.what)
    {
    case 5:
    {
      // a face image was loaded; refresh the avatar if it belongs to this request
      String str1 = localBundle.getString("uin");
      // A face update with no uin, or one that arrives before the avatar view exists, is ignored.
      if ((str1 != null) && (this.owner.avatarView != null))
      {
        // Before the friend info is known, the match is made on the raw uin, and face id 0 asks
        // for the default face.
        if (this.owner.friendInfo == null)
        {
          if ((!TextUtils.isEmpty(this.owner.chatUin)) && (this.owner.chatUin.equalsIgnoreCase(str1)))
            this.owner.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getAccount()).getFaceBitmapDefault(0, this.owner.chatUin, false, 0, false), 4.0F, this.owner.avatarWidth, this.owner.avatarHeight));
          break;
        }
        if ((!TextUtils.isEmpty(this.owner.friendInfo.getUin())) && (this.owner.friendInfo.getUin().equalsIgnoreCase(str1)))
          this.owner.avatarView.setImageBitmap(Tools.getRoundedCornerBitmap(FaceCache.getInstance(QQ3.getInstance().getAccount()).getFaceBitmapDefault(this.owner.friendInfo.getFace(), this.owner.friendInfo.getUin(), false, 0, false), 4.0F, this.owner.avatarWidth, this.owner.avatarHeight));
      }
      break;
    }
    case 2038:
    {
      // Friend list reload: the tab re-reads the cached friend info for its uin, which may still
      // be null.
      this.owner.friendInfo = QQ3.getInstance().findFriendInfo(this.owner.chatUin);
      break;
    }
    case 2062:
    {
      // The request's uin comes from a nested bundle, so replies meant for other requests opened
      // at the same time are skipped.
      if ((localFromServiceMsg != null) && (localFromServiceMsg.extraData != null))
      {
        String str2 = ((Bundle)localFromServiceMsg.extraData.getParcelable("request_extradata")).getString("uin");
        if (this.owner.chatUin.equals(str2))
        {
          // Cancels the pending 5000 timeout so it can't hide a status that is shown after this
          // point.
          this.owner.handler.removeMessages(5000);
          this.owner.hideMessage();
          int i = localFromServiceMsg.extraData.getInt("setting");
          if (localFromServiceMsg.isSuccess())
          {
            // Settings 0 and 3 report success with the same formatted text. Any other setting
            // shows a generic message.
            switch (i)
            {
            case 0:
              CharSequence localCharSequence2 = SystemMsgUtil.getFormatString(this.owner.context, R.string.add_friend_sent_fmt, this.owner.chatUin);
              this.owner.showResult(localCharSequence2, true);
              return;
            case 3:
              CharSequence localCharSequence1 = SystemMsgUtil.getFormatString(this.owner.context, R.string.add_friend_sent_fmt, this.owner.chatUin);
              this.owner.showResult(localCharSequence1, true);
              return;
            default:
              String str3 = this.owner.context.getString(R.string.request_failed);
              this.owner.showResult(str3, false);
              return;
            }
          }
          // On failure, setting 3 has its own error text and every other setting shares one.
          if (i == 3)
          {
            String str3 = this.owner.context.getString(R.string.answer_wrong);
            this.owner.showResult(str3, false);
            break;
          }
          String str3 = this.owner.context.getString(R.string.add_friend_failed);
          this.owner.showResult(str3, false);
        }
      }
      break;
    }
    case 2064:
    {
      // A failed or empty reply falls through to the toast and closes the request. A success for
      // another uin leaves this request open.
      if ((localFromServiceMsg != null) && (localFromServiceMsg.isSuccess()) && (localFromServiceMsg.extraData != null))
      {
        String str4 = localFromServiceMsg.extraData.getString("uin");
        if (str4.equals(this.owner.chatUin))
        {
          this.owner.handler.removeMessages(5000);
          this.owner.hideMessage();
          // Friend info is looked up only once. After that, later replies keep whatever info is
          // already held.
          if (this.owner.friendInfo == null)
          {
            this.owner.friendInfo = QQ3.getInstance().findFriendInfo(this.owner.chatUin);
            if (this.owner.friendInfo != null)
              this.owner.refreshHeader();
          }
          this.owner.chatType = localFromServiceMsg.extraData.getInt("setting");
          ArrayList<String> localArrayList = localFromServiceMsg.extraData.getStringArrayList("user_question");
          // the other user's add-friend setting decides how the request goes on
          switch (this.owner.chatType)
          {
          case 0:
            this.owner.showMessage(this.owner.submittedText);
            this.owner.handler.removeMessages(5000);
            // Setting 0 sends the request straight away with no verification text. The timeout is
            // cleared again because the status has just changed.
            QQ3.getInstance().addFriend(str4, null, this.owner.chatType);
            break;
          case 1:
            this.owner.showWaiting();
            break;
          case 2:
            this.owner.showResult("\u6b64\u53f7\u7801\u62d2\u7edd\u4efb\u4f55\u4eba\u6dfb\u52a0\u597d\u53cb", false);
            break;
          case 3:
          // Settings 3 and 4 both lead to the question flow, using the list from "user_question",
          // which may be null.
          case 4:
            this.owner.showMemberList(localArrayList);
            break;
          default:
            break;
          }
        }
        break;
      }
      PadQQToast.makeText(this.owner.context, this.owner.context.getString(R.string.query_add_permission_failed), 0).show();
      this.owner.closeTab();
      break;
    }
    default:
      break;
    }
  }
}
