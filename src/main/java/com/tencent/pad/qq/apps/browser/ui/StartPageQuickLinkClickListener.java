/*
 * Opens what belongs to a clicked start-page quick link tile. The clicked view is first matched to
 * a slot. Then the slot's stored link, the slot handler's link or an add-link prompt is chosen.
 * URLs are opened by posting MSG_OPEN_URL with arg2 7 to the start page's mMaimHandler.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.os.Message;
import android.view.View;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.quicklink.QuickLink;
import com.tencent.padqq.app.process.QQAppProxy;

import java.text.MessageFormat;

class StartPageQuickLinkClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageQuickLinkClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public void onClick(View view)
  {
    // Stays -1 when no tile's top layout is the clicked view, which skips everything below.
    int slot = -1;
    // find the quick link slot that owns the clicked view
    for (int j = 0; (j < StartPage.QUICKLINK_COUNT) && (slot < 0); j++)
      if (this.startPage.mQuicklinkViewItems.get(j).findViewById(R.id.mtt_rlTopLayout) == view)
        slot = j;
    if ((slot >= 0) && (slot < StartPage.QUICKLINK_COUNT))
    {
      int sequenceFlag = AppEngine.getInstance().getQuickLinkManager().getSequenceFlag(slot);
      QuickLink quickLink = AppEngine.getInstance().getQuickLinkManager().findQuickLink(slot, QQ3.getInstance().getCurrentUin());
      // A stored link with a non-empty URL takes priority, though the address actually opened
      // depends on isQuickLinkShouldAddQQID.
      if ((quickLink != null) && (quickLink.url != null) && (quickLink.url.length() > 0))
      {
        String sid = QQAppProxy.QQCore.getAccount(QQ3.getInstance().getCurrentUin()).getSid();
        String uin = QQ3.getInstance().getCurrentUin();
        String url;
        // Code 1 fills the forward address with the uin and sid; for example, uin 10001 and sid
        // abc give B_UID=10001&sid=abc. Codes 2 and 3 use the app's own microblog and mail
        // addresses.
        switch (this.startPage.isQuickLinkShouldAddQQID(quickLink.url))
        {
        case 1:
          if ((sid != null) && (sid.length() != 0))
          {
            url = MessageFormat.format("https://forward.example/forward.jsp?bid=321&B_UID={0}&sid={1}", new Object[] { uin, sid });
            break;
          }
          url = "https://forward.example/forward.jsp?bid=321&B_UID={0}&sid={1}";
          break;
        case 2:
          url = QQBrowserApp.getSelfMicroblogUrl();
          break;
        case 3:
          url = QQBrowserApp.getSelfMailUrl();
          break;
        default:
          url = quickLink.url;
          break;
        }
        // sendToTarget delivers the message to the handler it was obtained from.
        Message msg = this.startPage.mMaimHandler.obtainMessage(MainHandler.MSG_OPEN_URL);
        msg.arg2 = 7;
        msg.obj = url;
        msg.sendToTarget();
        // Only the first matching statistic string counts, checked in news, microblog, mail order;
        // a URL matching none records nothing.
        if (url.contains(this.startPage.mContext.getString(R.string.browser_quicklink_stat_news)))
          WebEngine.getInstance().getStatManager().userBehaviorEnter(17);
        else if (url.contains(this.startPage.mContext.getString(R.string.browser_quicklink_stat_microblog)))
          WebEngine.getInstance().getStatManager().userBehaviorEnter(18);
        else if (url.contains(this.startPage.mContext.getString(R.string.browser_quicklink_stat_mail)))
          WebEngine.getInstance().getStatManager().userBehaviorEnter(19);
      }
      else if (sequenceFlag == 2)
      {
        // With no usable stored link, flag 2 falls back to the slot handler's link; a null link
        // there opens nothing.
        QuickLink handlerQuickLink = this.startPage.getQuicklinkHandler(slot).getQuickLink();
        if (handlerQuickLink != null)
        {
          String url = handlerQuickLink.url;
          Message msg = this.startPage.mMaimHandler.obtainMessage(MainHandler.MSG_OPEN_URL);
          msg.arg2 = 7;
          msg.obj = url;
          msg.sendToTarget();
        }
      }
      else
      {
        // Any other flag offers to add a link for this slot.
        this.startPage.showAddQuickLink(slot);
      }
    }
  }
}
