package com.tencent.pad.qq.mainframe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on a toggle's label and its container to that toggle, so the press state
 * shows across the whole row.
 */
class SettingTouchListener implements View.OnTouchListener {

    final SystemSettings2 settings;
    
    SettingTouchListener(SystemSettings2 paramSystemSettings2) {
        this.settings = paramSystemSettings2;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        int id = paramView.getId();
        int action = paramMotionEvent.getAction();
        switch (id) {
        default:
            break;
        case 2131232260:
        case 2131232261:
            this.settings.setToggleState(action,this.settings.quietHintToggle);
            break;
        case 2131232263:
        case 2131232264:
            this.settings.setToggleState(action,
                    this.settings.beepInMusicToggle);
            break;
        case 2131232281:
        case 2131232282:
            this.settings.setToggleState(action,
                    this.settings.awayAutoReplyToggle);
            break;
        case 2131232272:
        case 2131232273:
        	this.settings.setToggleState(action,
                    this.settings.nightModeToggle);
            break;
        }
        // False lets click and long-click handling still run after the touch.
        return false;
    }
}
