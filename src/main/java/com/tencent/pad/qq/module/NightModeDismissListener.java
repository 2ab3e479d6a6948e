/*
 * Dismiss listener that calls the single-argument window brightness helper for the dialog's
 * activity when the night mode dialog closes.
 */
package com.tencent.pad.qq.module;

import android.content.DialogInterface;

import com.tencent.padqq.utils.Tools;

class NightModeDismissListener implements DialogInterface.OnDismissListener {
        NightModeDismissListener(NightModeValueSeekDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            Tools.setWindowBrightness(this.dialog.activity);
        }
        
        final NightModeValueSeekDialog dialog;
    }
