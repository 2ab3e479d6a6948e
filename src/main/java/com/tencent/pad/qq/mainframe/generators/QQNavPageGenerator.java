/*
 * Builds the navigation page for one of five fixed page names and calls checkSuperCalled on it. An
 * unrecognized name returns null, so callers must handle null.
 */
package com.tencent.pad.qq.mainframe.generators;

import android.content.Context;

import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.pad.qq.navpages.AppCenterPage;
import com.tencent.pad.qq.navpages.BuddyListPage;
import com.tencent.pad.qq.navpages.GroupListPage;
import com.tencent.pad.qq.navpages.RecentContactsPage;
import com.tencent.pad.qq.navpages.TrendsPage;

public class QQNavPageGenerator
{
  public static QQNavPageBase generateIMPage(Context context, String pageName)
  {
    QQNavPageBase page = null;
    // equals is called on pageName, so a null name throws NullPointerException instead of
    // returning null.
    if (pageName.equals("nav_page_recent_contacts"))
    {
      page = new RecentContactsPage(context);
      page.checkSuperCalled();
    }
    else if (pageName.equals("nav_page_buddy_list"))
    {
      page = new BuddyListPage(context);
      page.checkSuperCalled();
    }
    else if (pageName.equals("nav_page_group_list"))
    {
      page = new GroupListPage(context);
      page.checkSuperCalled();
    }
    else if (pageName.equals("nav_page_app_center"))
    {
      page = new AppCenterPage(context);
      page.checkSuperCalled();
    }
    else if (pageName.equals("nav_page_trends"))
    {
      page = new TrendsPage(context);
      page.checkSuperCalled();
    }
    // Still null here when no name matched.
    return page;
  }
}
