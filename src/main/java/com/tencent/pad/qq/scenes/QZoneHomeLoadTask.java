/*
 * Runnable that shows the home page's current tab once, then switches to the trends tab when the
 * bundle sets qzone_refresh and the feed tab is not current.
 */
package com.tencent.pad.qq.scenes;

import android.os.Bundle;
import com.tencent.pad.qq.R;

class QZoneHomeLoadTask implements Runnable {
    final QZoneHomePage page;
    final Bundle bundle;

    QZoneHomeLoadTask(QZoneHomePage page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }

    @Override
    public void run() {

        if (!page.tabChanged) {
            page.currentTab.onShow();
            // Setting the flag here makes every later run skip the whole body.
            page.tabChanged = true;

            if (page.currentTab == page.feedTab || bundle == null) {
                return;
            }
            if (true == bundle.getBoolean("qzone_refresh")) {
                page.switchTab(R.id.qzone_home_trends_tab);
            }
        }
    }
}
