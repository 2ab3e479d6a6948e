/*
 * When a nav bar tab is chosen, maps the tab id to a page name, switches the page container to
 * that page and opens the current stage. The trends tab also logs a QZone user action.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.padqq.utils.ExceptionReport;

class TabItemSelectedListener implements PadQQTabWidget.OnTabItemSelectedListener{
    
    final QQNavBar bar;
    
    TabItemSelectedListener(QQNavBar qqnavbar) {
        bar = qqnavbar;
    }

    @Override
    public void onTabItemSelected(View view) {
        int id = view.getId();
        String pageName = "";
        switch(id) {
        case R.id.navbar_recentContacts:
            pageName = "nav_page_recent_contacts";
            break;
        case R.id.navbar_buddyList:
            pageName = "nav_page_buddy_list";
            break;
        case R.id.navbar_groupList:
            pageName = "nav_page_group_list";
            break;
        case R.id.navbar_trends:
            pageName = "nav_page_trends";
            ExceptionReport.onUserAction("actQzone", true);
            break;
        case R.id.navbar_appCenter:
            pageName = "nav_page_app_center";
            break;
        }
        // An unknown id leaves pageName empty, and that empty name is still passed to switchPage.
        // The null checks skip a step when the bar has no page container or stage manager.
        if(bar.pageContainer != null) {
            bar.pageContainer.switchPage(pageName);
        }
        if(bar.stageManager != null) {
            bar.stageManager.getCurrentStage().open();
        }
    }
}
