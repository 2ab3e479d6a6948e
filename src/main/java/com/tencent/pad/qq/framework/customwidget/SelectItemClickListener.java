package com.tencent.pad.qq.framework.customwidget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the widget picked in the list to the dialog's listener for the dialog's slot.
 */
class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final CustomWidgetSelectWidgetDialog dialog;

    SelectItemClickListener(CustomWidgetSelectWidgetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (dialog.unarrangedWidgets != null && position < dialog.unarrangedWidgets.length && dialog.listener != null) {
            dialog.listener.onWidgetSelected(dialog.targetSlot, dialog.unarrangedWidgets[position]);
        }
        dialog.dismiss();
    }
}
