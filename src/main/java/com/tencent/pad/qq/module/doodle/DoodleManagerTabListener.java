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

    /**
     * Maps tab ids to the pen size, eraser, or view-type switch.
     */
    @Override
    public void onTabItemSelected(View view)
    {
        int i = view.getId();
        switch (i) 
        {
        default:
            return;
        case 2131231121:
            this.manager.setSmallPen();
            return;
        case 2131231122:
            this.manager.setLargePen();
            return;
        case 2131231123:
            this.manager.setEraser();
            return;
        case 2131231126:
            this.manager.switchActiveView(this.manager.mCurrentScreen, 1);
            return;
        // This case falls out of the switch to the statement below, switching to view type 2.
        case 2131231127:
        }
        this.manager.switchActiveView(this.manager.mCurrentScreen, 2);
    }
}
