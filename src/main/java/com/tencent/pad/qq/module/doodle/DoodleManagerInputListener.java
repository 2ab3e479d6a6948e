/*
 * Gives the inner input manager a status view for each index, taken from
 * DoodleManager.selectScreen. Status-change callbacks are ignored.
 */
package com.tencent.pad.qq.module.doodle;

import android.view.View;

import com.tencent.pad.qq.mainframe.base.InnerInputManager;

class DoodleManagerInputListener implements InnerInputManager.InnerInputStatusChangedListener
{
    final DoodleManager manager;

    DoodleManagerInputListener(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public View getStatusView(int index)
    {
        return this.manager.selectScreen(index);
    }

    @Override
    public void onStatusChanged()
    {
    }
}
