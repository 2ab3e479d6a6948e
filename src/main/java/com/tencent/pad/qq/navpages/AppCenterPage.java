package com.tencent.pad.qq.navpages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;

/**
 * Navigation page listing app entries from two parallel arrays of icon and name resources.
 */
public class AppCenterPage extends QQNavPageBase
{
  public static final int[] APP_ICON_RESID;
  /**
   * Must stay index-aligned with APP_ICON_RESID: both pick the 8-entry list when the market is
   * enabled and the 7-entry list otherwise, and the 7-entry lists are the 8-entry ones without
   * their second item.
   */
  public static final int[] APP_NAME_RESID = PadApp.isQQMarketEnabled() ? new int[] { 2131493801, 2131493806, 2131493805, 2131494061, 2131493802, 2131493803, 2131493804, 2131493800 } : new int[] { 2131493801, 2131493805, 2131494061, 2131493802, 2131493803, 2131493804, 2131493800 };
  public static final String TAG = "AppCenterPage";
  private ListView appList;
  Handler handler;
  WebTokenHelper.GetWebTokenListener webTokenListener = new AppCenterTokenListener(this);

  static
  {
    int[] marketIcons = new int[8];
    marketIcons[0] = 2130837523;
    marketIcons[1] = 2130837521;
    marketIcons[2] = 2130838857;
    marketIcons[3] = 2130837525;
    marketIcons[4] = 2130837524;
    marketIcons[5] = 2130837522;
    marketIcons[6] = 2130837520;
    marketIcons[7] = 2130837519;
    int[] defaultIcons = new int[7];
    defaultIcons[0] = 2130837523;
    defaultIcons[1] = 2130838857;
    defaultIcons[2] = 2130837525;
    defaultIcons[3] = 2130837524;
    defaultIcons[4] = 2130837522;
    defaultIcons[5] = 2130837520;
    defaultIcons[6] = 2130837519;
    // Evaluated once at class load, so a later change to isQQMarketEnabled does not resize either
    // array.
    APP_ICON_RESID = PadApp.isQQMarketEnabled() ? marketIcons : defaultIcons;
  }

  public AppCenterPage(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  protected View createRootView()
  {
    View localView = this.inflater.inflate(2130903242, null);
    this.appList = ((ListView)localView.findViewById(2131231735));
    this.appList.setAdapter(new AppCenterAdapter(this));
    // The handler is created once and kept if the root view is built again.
    if (this.handler == null)
      this.handler = new Handler();
    this.appList.setOnItemClickListener(new AppCenterItemClickListener(this));
    return localView;
  }

  @Override
  public String getPageName()
  {
    return "nav_page_app_center";
  }

  @Override
  public void onDestroy()
  {
  }

  @Override
  public void onPause()
  {
  }

  @Override
  public void onResume()
  {
  }

  @Override
  public void restoreState(Bundle paramBundle)
  {
  }
}
