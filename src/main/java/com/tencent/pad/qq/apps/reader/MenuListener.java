package com.tencent.pad.qq.apps.reader;

import android.view.View;

import com.tencent.pad.qq.apps.reader.view.dialog.ReaderMenu;

/**
 * Passes a tapped reader menu item on to the reading logic.
 */
class MenuListener implements ReaderMenu.OnMenuListener {

    final ReaderLogic logic;

    MenuListener(ReaderLogic logic) {
        this.logic = logic;
    }

    @Override
    public boolean onMenuItemClick(int id, View itemView) {
        return logic.handleMenuAction(id, itemView);
    }
}
