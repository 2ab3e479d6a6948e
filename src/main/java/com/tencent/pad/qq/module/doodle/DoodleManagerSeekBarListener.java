/*
 * Applies seek bar drags to the doodle pen. The stroke bar turns progress into a width through the
 * manager and sets it on the picture view only. The color bar turns progress into a color, updates
 * the preview, and sets that color on whichever view mActiveViewType selects, skipping that view
 * if it is null.
 */
package com.tencent.pad.qq.module.doodle;

import android.widget.SeekBar;

class DoodleManagerSeekBarListener
    implements SeekBar.OnSeekBarChangeListener
{
    final DoodleManager manager;

    DoodleManagerSeekBarListener(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress set from code rather than by the user is ignored, so restoring bar positions
        // does not change the pen.
        if (!fromUser)
            return;
        if (seekBar.getId() == R.id.doodle_seekbar_pen_stroke)
        {
            float thickness = this.manager.progressToThickness(progress);
            if (this.manager.mPicView != null)
                this.manager.mPicView.setStrokeWidth(thickness);
            return;
        }
        if (seekBar.getId() == R.id.doodle_seekbar_color)
        {
            int color = this.manager.getColorForProgress(progress);
            this.manager.updateColorPreview(color);
            if (this.manager.mActiveViewType == DoodleManager.DOODLE_PIC_VIEW)
            {
                if (this.manager.mPicView != null)
                {
                    this.manager.mPicView.setPaintColor(color);
                    return;
                }
            }
            else if (this.manager.mActiveViewType == DoodleManager.DOODLE_TEXT_VIEW)
            {
                if (this.manager.mTextView != null)
                    this.manager.mTextView.setPaintColor(color);
                return;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
