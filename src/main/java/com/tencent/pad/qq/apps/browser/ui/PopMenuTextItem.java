/*
 * Icon-and-text menu entry built entirely in code. It is a full-width row at the dimension-defined
 * height, with vertically centred text and the icon on its left. A click reports the item id to
 * the icon menu listener and then closes the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PopMenuTextItem extends TextView implements android.view.View.OnClickListener {
    public PopMenuTextItem(Context context, int itemId, String text, int icon, MttPopMenuIcon$PopMenuItemIconListener listener, Dialog dialog) {
        super(context);
        int height = getResources().getDimensionPixelSize(R.dimen.pop_menu_item_height);
        // -1 is MATCH_PARENT, so the row fills the parent's width.
        setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        setClickable(true);
        setFocusable(true);
        // 16 is Gravity.CENTER_VERTICAL.
        setGravity(16);
        setTextColor(0xff55595d);
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        // Unit 0 is pixels, so the dimension, already converted to pixels, is applied without
        // further scaling.
        setTextSize(0, getResources().getDimension(R.dimen.download_menu_item_textsize));
        // Padding and icon gap are raw pixels, not density-independent units.
        setPadding(20, 0, 0, 0);
        setCompoundDrawablePadding(20);
        setText(text + " ");
        setBackgroundResource(R.drawable.item_bg);
        this.itemId = itemId;
        this.listener = listener;
        this.dialog = dialog;
        setOnClickListener(this);
    }

    public void onClick(View view) {
        if (listener != null && isEnabled()) {
            listener.onMenuItemIconClick(itemId);
        }
        // Works one-shot, like PopMenuItemLayout: after the dialog is dismissed both references
        // are cleared, so later clicks do nothing.
        if (dialog != null) {
            listener = null;
            dialog.dismiss();
            dialog = null;
        }
    }

    private MttPopMenuIcon$PopMenuItemIconListener listener;
    private Dialog dialog;
    private int itemId;
}
