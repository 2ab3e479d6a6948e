/*
 * Reacts to any message by redrawing the wrapped edit text and opening its suggestion drop-down.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.os.Handler;
import android.os.Message;

class AutoCompleteRefreshHandler extends Handler {
    AutoCompleteRefreshHandler(AutoCompleteEditText editText) {
        this.editText = editText;
    }

    public void handleMessage(Message message) {
        // The drop-down opens only while both the field and its window have focus and the adapter
        // holds at least one item.
        if (editText.hasFocus() && editText.hasWindowFocus() && editText.adapter != null && editText.adapter.getCount() > 0) {
            editText.invalidate();
            editText.showDropDown();
        }
        super.handleMessage(message);
    }

    final AutoCompleteEditText editText;
}
