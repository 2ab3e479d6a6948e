package com.tencent.pad.qq.mainframe.generators;

import android.content.Context;

import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.navpages.AppCenterPage;
import com.tencent.pad.qq.navpages.BuddyListPage;
import com.tencent.pad.qq.navpages.GroupListPage;
import com.tencent.pad.qq.navpages.RecentContactsPage;
import com.tencent.pad.qq.navpages.TrendsPage;

/**
 * Creates a nav page by its key.
 */
public class QQNavPageGenerator
{
  public static QQNavPageBase generateIMPage(Context paramContext, String paramString)
  {
    // An unknown key returns null, so callers must check.
    QQNavPageBase localObject = null;
    // A null key throws NullPointerException.
    if (paramString.equals("nav_page_recent_contacts"))
    {
      localObject = new RecentContactsPage(paramContext);
      localObject.checkSuperCalled();
    }
    else if (paramString.equals("nav_page_buddy_list"))
    {
      localObject = new BuddyListPage(paramContext);
      localObject.checkSuperCalled();
    }
    else if (paramString.equals("nav_page_group_list"))
    {
      localObject = new GroupListPage(paramContext);
      localObject.checkSuperCalled();
    }
    else if (paramString.equals("nav_page_app_center"))
    {
      localObject = new AppCenterPage(paramContext);
      localObject.checkSuperCalled();
    }
    else if (paramString.equals("nav_page_trends"))
    {
      localObject = new TrendsPage(paramContext);
      localObject.checkSuperCalled();
    }
    return localObject;
  }
}
