/*
 * Seek bar listener that applies window brightness live as the night mode slider moves; touch
 * start and stop need no handling.
 */
package com.tencent.pad.qq.module;

import android.widget.SeekBar;

import com.tencent.padqq.utils.Tools;

class NightModeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        NightModeSeekBarListener(NightModeValueSeekDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // With a 0..100 progress range this spans 0.12 to 1.0; progress 50 gives 0.12 + 0.44 =
            // 0.56.
            dialog.brightness = 0.12f + progress * 0.88f / 100.0f;
            Tools.setWindowBrightness(dialog.activity, dialog.brightness);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
        final NightModeValueSeekDialog dialog;
    }
