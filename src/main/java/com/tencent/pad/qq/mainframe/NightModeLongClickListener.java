/*
 * Long-press handler that, for the night-mode label only, logs a night-mode user action and opens
 * the night-mode dialog from SystemSettings2.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.ExceptionReport;

class NightModeLongClickListener implements View.OnLongClickListener {

    final SystemSettings2 settings;

    NightModeLongClickListener(SystemSettings2 settings) {
        this.settings = settings;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the night-mode label returns true and consumes the long press. Any other view
        // returns false, so normal handling continues.
        boolean consumed = true;
        switch (view.getId()) {
            case R.id.night_mode_boxText:
                ExceptionReport.onUserAction("actNightMode", true);
                this.settings.showNightModeDialog();
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;       
    }
}
