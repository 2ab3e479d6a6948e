/*
 * Bridges the brightness dialog to the screen: on each reported change the current brightness is
 * applied to logic.context, which must be an Activity for the cast to succeed.
 */
package com.tencent.pad.qq.apps.reader;

import android.app.Activity;

import com.tencent.pad.qq.apps.reader.util.Utility;
import com.tencent.pad.qq.apps.reader.view.dialog.LightDialog.LightBarListener;

class ReaderLightListener implements LightBarListener {
    final ReaderLogic logic;

    ReaderLightListener(ReaderLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onLightChanged() {
        Utility.turnLight((Activity)logic.context);
    }
}
