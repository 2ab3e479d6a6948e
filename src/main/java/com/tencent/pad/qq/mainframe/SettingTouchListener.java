/*
 * Touch handler for the settings rows. A touch on a row's layout or its label passes the raw
 * motion action to SystemSettings2.setToggleState together with that row's toggle. This covers the
 * tip-sound, music-beep, away-reply and night-mode rows.
 */
package com.tencent.pad.qq.mainframe;

import android.view.MotionEvent;
import android.view.View;
import com.tencent.pad.qq.R;

class SettingTouchListener implements View.OnTouchListener {

    final SystemSettings2 settings;
    
    SettingTouchListener(SystemSettings2 settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        int action = event.getAction();
        switch (id) {
        default:
            break;
        case R.id.tipsound_layout:
        case R.id.tipsound_checkboxText:
            this.settings.setToggleState(action,this.settings.quietHintToggle);
            break;
        case R.id.musicDisableTipsound_layout:
        case R.id.musicDisableTipsound_checkboxText:
            this.settings.setToggleState(action,
                    this.settings.beepInMusicToggle);
            break;
        case R.id.auto_reply_layout:
        case R.id.auto_reply_boxText:
            this.settings.setToggleState(action,
                    this.settings.awayAutoReplyToggle);
            break;
        case R.id.night_mode_layout:
        case R.id.night_mode_boxText:
        	this.settings.setToggleState(action,
                    this.settings.nightModeToggle);
            break;
        }
        // Returning false leaves the event unconsumed, so the rows' click and long-click handlers
        // still receive it. Ids not listed get no toggle update.
        return false;
    }
}
