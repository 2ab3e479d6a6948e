/*
 * A button that can record the top-left of its visible area and holds a popup window reference.
 * popupLocked guards that reference, and every layout pass clears the flag.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.tencent.pad.qq.apps.browser.ui.widget.QPopupWindow;

public class SearchEngineSelectButton extends Button {
    private static final String TAG = "SearchEngineSelectButton";
    private int screenX, screenY;
    private QPopupWindow popupWindow;
    private boolean popupLocked;
    
    public SearchEngineSelectButton(final Context context) {
        super(context);
    }

    public SearchEngineSelectButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEngineSelectButton(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Stores the top-left corner of the visible rectangle from getGlobalVisibleRect; the stored
     * values change only when this method is called, not on layout.
     */
    public void updateScreenPosition() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        screenX = rect.left;
        screenY = rect.top;
    }
    
    /**
     * A new window is ignored while popupLocked is true; the current reference is kept.
     */
    public void setPopupWindow(final QPopupWindow window) {
        if (!popupLocked) {
            popupWindow = window;
        }
    }

    /**
     * Clears the lock after every layout pass, so the next setPopupWindow call replaces the
     * window.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
            final int b) {
        super.onLayout(changed, l, t, r, b);
        popupLocked = false; 
    }

}
