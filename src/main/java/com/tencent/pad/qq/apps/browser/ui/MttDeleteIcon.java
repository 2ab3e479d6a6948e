/*
 * Shows a delete mark as a popup over a quick link. createMttPopMenu binds the popup to an anchor
 * view and setIconIndex names the link's slot. show places the mark at the anchor's on-screen
 * top-left corner. A tap on the mark deletes that slot through the start page and closes the
 * popup.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.pad.qq.apps.browser.MTTBrowserBase;

/**
 * The delete mark shown at the corner of a long-pressed quick link; a tap deletes the link of its
 * slot, a tap elsewhere closes it.
 */
public class MttDeleteIcon extends PopupWindow implements View.OnClickListener {

    private final Context context;

    private final View anchor;

    /**
     * The slot passed to deleteQuackLink on a tap. It stays 0 until setIconIndex is called, so
     * callers set it before showing the mark.
     */
    private int iconIndex;

    private MttDeleteIcon(Context context, View anchor) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.quicklink_delete);
        icon.setOnClickListener(this);
        setContentView(icon);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public static MttDeleteIcon createMttPopMenu(Context context, View anchor) {
        return new MttDeleteIcon(context, anchor);
    }

    public void setIconIndex(int index) {
        iconIndex = index;
    }

    public void show() {
        Rect rect = new Rect();
        // The global visible rect gives the anchor's corner in screen coordinates, which is what
        // showAtLocation with TOP|LEFT gravity expects.
        anchor.getGlobalVisibleRect(rect);
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, rect.left, rect.top);
    }

    @Override
    public void onClick(View v) {
        // The start page is fetched from the UI handler at tap time rather than held, so the tap
        // acts on whatever page the handler holds then.
        MTTBrowserBase.getMttUiHandler(context).getStartPage().deleteQuackLink(iconIndex);
        dismiss();
    }
}
