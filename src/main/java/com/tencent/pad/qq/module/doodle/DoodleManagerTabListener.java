/*
 * Maps tab selections on DoodleManager to pen changes and view switches. Switches always apply to
 * the manager's current screen.
 */
package com.tencent.pad.qq.module.doodle;

import android.view.View;

import com.tencent.pad.qq.component.PadQQTabWidget;

class DoodleManagerTabListener
    implements PadQQTabWidget.OnTabItemSelectedListener
{
    final DoodleManager manager;

    DoodleManagerTabListener(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onTabItemSelected(View view)
    {
        // The text switcher case has no body, so it leaves the switch and reaches the final call.
        // Every other case returns first, including default for unknown ids.
        switch (view.getId()) 
        {
        default:
            return;
        case R.id.doodle_bg_dark:
            this.manager.setSmallPen();
            return;
        case R.id.doodle_bg_lite:
            this.manager.setLargePen();
            return;
        case R.id.doodle_bg_selfdefine:
            this.manager.setEraser();
            return;
        case R.id.view_switcher_pic:
            this.manager.switchActiveView(this.manager.mCurrentScreen, DoodleManager.DOODLE_PIC_VIEW);
            return;
        case R.id.view_switcher_text:
        }
        this.manager.switchActiveView(this.manager.mCurrentScreen, DoodleManager.DOODLE_TEXT_VIEW);
    }
}
