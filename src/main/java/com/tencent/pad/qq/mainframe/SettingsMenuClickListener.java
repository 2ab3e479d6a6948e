package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.module.setting.SystemSettingsOthers;

/**
 * Handles the settings menu entries; each opens its dialog and then closes the popup.
 */
class SettingsMenuClickListener implements View.OnClickListener {

    final SystemSettings2 settings;
    
    SettingsMenuClickListener(SystemSettings2 paramSystemSettings2) {
        this.settings = paramSystemSettings2;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        default:
            break;
        case 2131231261:
            this.settings.createAboutDialog().show();
            this.settings.popupWindow.dismiss();
            break;
        case 2131232284:
            this.settings.showAwayReplyDialog();
            this.settings.popupWindow.dismiss();
            break;
        // The night-mode entry only flips the switch; the popup stays open and the switch listener
        // applies the change.
        case 2131232273:
        	this.settings.nightModeToggle.toggle();
        	break;
        case 2131232253:
            GlobalManager.getInstance().showLogoutDialog(this.settings.context);
            this.settings.popupWindow.dismiss();
            break;
        case 2131231277:
            GlobalManager.getInstance().showUpdateDialog(this.settings.context);
            this.settings.popupWindow.dismiss();
            break;
        case 2131232286:
            GlobalManager.getInstance().showReloginDialog(this.settings.context);
            this.settings.popupWindow.dismiss();
            break;
        case 2131231259:
            this.settings.createFeedbackDialog().show();
            this.settings.popupWindow.dismiss();
            break;
       case 2131232285:
           (new SystemSettingsOthers(settings.context)).showDialog();
           settings.popupWindow.dismiss();
           break;
        }
    }
}
