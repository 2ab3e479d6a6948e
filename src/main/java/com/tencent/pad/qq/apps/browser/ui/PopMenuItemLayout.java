/*
 * One row of a pop-up menu. It inflates the item layout, shows the label, and forwards clicks on
 * either the row or its text view to the menu listener with this item's id, then dismisses the
 * owning dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.padbrowser.engine.IUIControl;

class PopMenuItemLayout extends CustomLinearLayout implements android.view.View.OnClickListener, IUIControl {
    public PopMenuItemLayout(Context context, int id, String s, MttPopMenu.PopMenuItemListener listener, Dialog dialog) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pop_menu_item, this);
        TextView textview = (TextView) findViewById(R.id.menu_item);
        // A single space is appended to the label text.
        textview.setText(s + " ");
        itemId = id;
        this.listener = listener;
        this.dialog = dialog;
        setOnClickListener(this);
        textview.setOnClickListener(this);
    }

    /**
     * Returns null because this control supplies no handler of its own.
     */
    public Handler getUIHandler() {
        return null;
    }

    public void onClick(View view) {
        // A disabled item still closes the dialog, but it does not notify the listener.
        if (listener != null && isEnabled()) {
            listener.onMenuItemClick(itemId);
        }
        // Listener and dialog are cleared after the first dismissing click, so later clicks do
        // nothing. With no dialog the listener is kept and fires on every click.
        if (dialog != null) {
            listener = null;
            dialog.dismiss();
            dialog = null;
        }
    }

    public void onOrientationChange(int i) {
    }

    private MttPopMenu.PopMenuItemListener listener;
    private Dialog dialog;
    private int itemId;
}
