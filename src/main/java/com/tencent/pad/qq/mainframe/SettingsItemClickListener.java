/*
 * Click handler for the settings panel's actions. Any of the three update-check views starts an
 * update through a new UpdateManager. Share and rate close the settings popup before opening their
 * screens. The new-function item launches UserEducationActivity for a result, and other ids do
 * nothing.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Intent;
import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.UserEducationActivity;
import com.tencent.pad.qq.module.UpdateManager;

class SettingsItemClickListener implements View.OnClickListener {

    final SystemSettings2 settings;
    
    SettingsItemClickListener(SystemSettings2 settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.qqhd_checkupNewVision_layout:
        case R.id.qqhd_checkupNewVision:
        case R.id.qqhd_checkupNew_icon: {
            new UpdateManager(settings.context).startUpdate(settings.context);
        } break;
        case R.id.shareToFriends: {
            this.settings.popupWindow.dismiss();
            SystemSettings2.showShareToFriends(settings.context);
        } break;
        case R.id.rateMe: {
            this.settings.popupWindow.dismiss();
            this.settings.openMarketPage();
        } break;
        case R.id.qqhd_newFunctionIntroduce: {
            Intent intent = new Intent(settings.context, UserEducationActivity.class);
            intent.putExtra("from_main", false);
            GlobalManager.setInOurActitity(false);
            // Request code 7001 lets the caller recognise this launch when the education screen's
            // result comes back.
            GlobalManager.getInstance().startActivityForResult(intent, 7001);
        } break;
        default:
            break;
        }
    }
}
