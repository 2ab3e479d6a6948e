package com.tencent.pad.qq.apps.browser.ui;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.browser.QQBrowserApp;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.quicklink.QuickLink;
import com.tencent.padqq.app.process.QQAppProxy;

import java.text.MessageFormat;

class StartPageQuickLinkClickListener
  implements View.OnClickListener
{
  final StartPage startPage;

  StartPageQuickLinkClickListener(StartPage paramStartPage)
  {
    this.startPage = paramStartPage;
  }

  @Override
  public void onClick(View paramView)
  {
    int i = -1;
    // find the quick link slot that owns the clicked view
    for (int j = 0; (j < 9) && (i < 0); j++)
      if ((RelativeLayout)((RelativeLayout)this.startPage.mQuicklinkViewItems.get(j)).findViewById(R.id.mtt_rlTopLayout) == paramView)
        i = j;
    if ((i >= 0) && (i < 9))
    {
      int k = AppEngine.getInstance().getQuickLinkManager().getSequenceFlag(i);
      QuickLink localQuickLink = AppEngine.getInstance().getQuickLinkManager().findQuickLink(i, QQ3.getInstance().getCurrentUin());
      if ((localQuickLink != null) && (localQuickLink.url != null) && (localQuickLink.url.length() > 0))
      {
        String str1 = QQAppProxy.QQCore.getAccount(QQ3.getInstance().getCurrentUin()).getSid();
        String str2 = QQ3.getInstance().getCurrentUin();
        String str3;
        switch (this.startPage.isQuickLinkShouldAddQQID(localQuickLink.url))
        {
        case 1:
          if ((str1 != null) && (str1.length() != 0))
          {
            str3 = MessageFormat.format("http://forward.example:8080/forward.jsp?bid=321&B_UID={0}&sid={1}", new Object[] { str2, str1 });
            break;
          }
          str3 = "http://forward.example:8080/forward.jsp?bid=321&B_UID={0}&sid={1}";
          break;
        case 2:
          str3 = QQBrowserApp.getSelfMicroblogUrl();
          break;
        case 3:
          str3 = QQBrowserApp.getSelfMailUrl();
          break;
        default:
          str3 = localQuickLink.url;
          break;
        }
        Message localMessage = this.startPage.mMaimHandler.obtainMessage(1001);
        localMessage.arg2 = 7;
        localMessage.obj = str3;
        localMessage.sendToTarget();
        if (str3.contains(this.startPage.mContext.getString(R.string.browser_quicklink_stat_news)))
          WebEngine.getInstance().getStatManager().userBehaviorEnter(17);
        else if (str3.contains(this.startPage.mContext.getString(R.string.browser_quicklink_stat_microblog)))
          WebEngine.getInstance().getStatManager().userBehaviorEnter(18);
        else if (str3.contains(this.startPage.mContext.getString(R.string.browser_quicklink_stat_mail)))
          WebEngine.getInstance().getStatManager().userBehaviorEnter(19);
      }
      else if (k == 2)
      {
        QuickLink localQuickLink2 = this.startPage.getQuicklinkHandler(i).getQuickLink();
        if (localQuickLink2 != null)
        {
          String str4 = localQuickLink2.url;
          Message localMessage2 = this.startPage.mMaimHandler.obtainMessage(1001);
          localMessage2.arg2 = 7;
          localMessage2.obj = str4;
          localMessage2.sendToTarget();
        }
      }
      else
      {
        this.startPage.showAddQuickLink(i);
      }
    }
  }
}
