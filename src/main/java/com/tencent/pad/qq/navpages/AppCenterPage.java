/*
 * Builds the app-center navigation page as a list of apps. Each app's icon and name come from two
 * parallel static resource arrays, picked once at class load according to whether the market is
 * enabled. createRootView inflates the layout, attaches the adapter and item-click listener, and
 * creates a Handler. The lifecycle and state hooks do nothing.
 */
package com.tencent.pad.qq.navpages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;

public class AppCenterPage extends QQNavPageBase
{
  /**
   * This array is parallel to APP_NAME_RESID: index i of one pairs with index i of the other. With
   * the market enabled both hold 8 entries and the market sits at index 1. Without it both hold 7
   * entries, and every later entry shifts down by one. Both arrays read isQQMarketEnabled once
   * during class initialisation, so a later change to that flag is not picked up.
   */
  public static final int[] APP_ICON_RESID;
  public static final int[] APP_NAME_RESID = PadApp.isQQMarketEnabled() ? new int[] { R.string.app_name_music, R.string.app_name_market, R.string.app_name_video, R.string.app_name_reader, R.string.app_name_news, R.string.app_name_microblog, R.string.app_name_mail, R.string.app_name_browser } : new int[] { R.string.app_name_music, R.string.app_name_video, R.string.app_name_reader, R.string.app_name_news, R.string.app_name_microblog, R.string.app_name_mail, R.string.app_name_browser };
  public static final String TAG = "AppCenterPage";
  private ListView appList;
  Handler handler;
  WebTokenHelper.GetWebTokenListener webTokenListener = new AppCenterTokenListener(this);

  static
  {
    int[] marketIcons = new int[8];
    marketIcons[0] = R.drawable.appcenter_qq_music;
    marketIcons[1] = R.drawable.appcenter_qq_market;
    marketIcons[2] = R.drawable.qqlive_logo;
    marketIcons[3] = R.drawable.appcenter_qq_reader;
    marketIcons[4] = R.drawable.appcenter_qq_news;
    marketIcons[5] = R.drawable.appcenter_qq_microblog;
    marketIcons[6] = R.drawable.appcenter_qq_mail;
    marketIcons[7] = R.drawable.appcenter_qq_browser;
    int[] defaultIcons = new int[7];
    defaultIcons[0] = R.drawable.appcenter_qq_music;
    defaultIcons[1] = R.drawable.qqlive_logo;
    defaultIcons[2] = R.drawable.appcenter_qq_reader;
    defaultIcons[3] = R.drawable.appcenter_qq_news;
    defaultIcons[4] = R.drawable.appcenter_qq_microblog;
    defaultIcons[5] = R.drawable.appcenter_qq_mail;
    defaultIcons[6] = R.drawable.appcenter_qq_browser;
    APP_ICON_RESID = PadApp.isQQMarketEnabled() ? marketIcons : defaultIcons;
  }

  public AppCenterPage(Context context)
  {
    super(context);
  }

  @Override
  protected View createRootView()
  {
    View localView = this.inflater.inflate(R.layout.navbar_app_center_page, null);
    this.appList = ((ListView)localView.findViewById(R.id.appcenter_appList));
    this.appList.setAdapter(new AppCenterAdapter(this));
    // The Handler is created only on the first call, so later calls reuse it. It binds to the
    // Looper of whichever thread runs this method.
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
  public void restoreState(Bundle state)
  {
  }
}
