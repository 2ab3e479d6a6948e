/*
 * Applies one settings switch change, posted by SwitchCheckedListener, to the current login
 * parameters. The tip-sound and music-beep switches write their flags and resubmit the parameters
 * through QQ3's login call. Night mode is set on the main activity and may show its dialog, and
 * the away-reply switch is passed to setAwayAutoReply. Nothing happens without login parameters,
 * and unknown ids are ignored.
 */
package com.tencent.pad.qq.mainframe;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.QQLog;

class SwitchSettingRunnable implements Runnable {
    
    final SwitchCheckedListener listener;
    final int buttonId;
    final boolean checked;
    
    SwitchSettingRunnable(SwitchCheckedListener listener, int buttonId, boolean checked) {
        this.listener = listener;
        this.buttonId = buttonId;
        this.checked = checked;
    }

    @Override
    public void run() {
        LoginParam loginparam = QQ3.getInstance().getLoginParam();
        if (loginparam != null) {
            switch (buttonId) {
            case R.id.tipsound_checkboxItem:
                // The stored flag is the inverse of the switch, so checking tip sound sets the
                // quiet hint to false.
                loginparam.selfQuietHint = !checked;
                // When unchecked, the music-beep switch is forced off and disabled; its value is
                // then stored as off too.
                if (!checked) {
                    listener.settings.beepInMusicToggle.setChecked(false);
                    listener.settings.beepInMusicToggle.setEnabled(false);
                    loginparam.selfBeepInMusic = false;
                } else {
                    listener.settings.beepInMusicToggle.setEnabled(true);
                }
                // One login call sends both the quiet-hint flag and any music-beep value forced
                // off above.
                QQ3.getInstance().login(loginparam);
                break;
            case R.id.musicDisableTipsound_checkboxItem:
                loginparam.selfBeepInMusic = checked;
                QQ3.getInstance().login(loginparam);
                break;
            case R.id.night_mode_checkboxItem:
            	ExceptionReport.onUserAction("actNightMode", true);
                SystemSettings2.setNightMode(QQMainActivity.getQQMainActivityInstance(), checked);
                if(checked) {
                	// The dialog appears only when night mode is turned on and the login
                	// parameters still have showNightModeDialog set.
                	if(loginparam.showNightModeDialog) {
                		listener.settings.showNightModeDialog();
                	}
                }
                break;
            case R.id.auto_reply_checkboxItem:
            	listener.settings.setAwayAutoReply(checked);
            	QQLog.d("SystemSettings2", "isChecked =" + checked);
            	break;
            default:
            	break;
            }
        }
    }
}
