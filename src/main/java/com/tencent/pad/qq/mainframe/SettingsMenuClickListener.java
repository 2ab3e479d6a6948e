/*
 * Handles clicks in the settings popup menu. Each entry opens its dialog (about, away reply,
 * logout, the exit entry's update dialog, relogin, feedback, other settings) and then dismisses
 * the popup. The night-mode label only flips its toggle and leaves the popup open.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.setting.SystemSettingsOthers;

class SettingsMenuClickListener implements View.OnClickListener {

    final SystemSettings2 settings;
    
    SettingsMenuClickListener(SystemSettings2 settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Every entry except night mode calls dismiss on settings.popupWindow, so the popup must
        // still be set when these clicks arrive. Unknown ids do nothing.
        switch (view.getId()) {
        default:
            break;
        case R.id.about:
            this.settings.createAboutDialog().show();
            this.settings.popupWindow.dismiss();
            break;
        case R.id.editAutoReply:
            this.settings.showAwayReplyDialog();
            this.settings.popupWindow.dismiss();
            break;
        case R.id.night_mode_boxText:
        	this.settings.nightModeToggle.toggle();
        	break;
        case R.id.switch_account:
            GlobalManager.getInstance().showLogoutDialog(this.settings.context);
            this.settings.popupWindow.dismiss();
            break;
        case R.id.exit:
            GlobalManager.getInstance().showUpdateDialog(this.settings.context);
            this.settings.popupWindow.dismiss();
            break;
        case R.id.cancelled_login:
            GlobalManager.getInstance().showReloginDialog(this.settings.context);
            this.settings.popupWindow.dismiss();
            break;
        case R.id.feedback:
            this.settings.createFeedbackDialog().show();
            this.settings.popupWindow.dismiss();
            break;
       case R.id.otherSettings:
           (new SystemSettingsOthers(settings.context)).showDialog();
           settings.popupWindow.dismiss();
           break;
        }
    }
}
