/*
 * Wraps a PopupWindow tied to an anchor view and shows it either as a drop-down or above the
 * anchor, falling back to below it. Callers build it, call setContentView or
 * setContentViewFromLayout, optionally call setBackgroundDrawable, then call one of the show
 * methods. Every show method first runs prepareWindow, which applies the size, focus, touch and
 * background settings. Subclasses hook in through onInit at construction and onPrepare before each
 * show.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BetterPopupWindow {

    protected final View anchor;
    final PopupWindow popupWindow;
    private Drawable background = null;
    private View contentView;
	private Drawable aboveBackground;
	private Drawable belowBackground;

    public BetterPopupWindow(View anchor) {
        this.anchor = anchor;
        this.popupWindow = new PopupWindow(anchor.getContext());
        this.popupWindow.setTouchInterceptor(new PopupWindowTouchListener(this));
        // onInit runs after the window and its touch interceptor exist, so subclass overrides can
        // already configure popupWindow.
        onInit();
    }
    
    // Hook for subclasses, called at the end of the constructor.
    protected void onInit() {
        
    }

    // Hook for subclasses, called before the window is shown.
    protected void onPrepare() {
    	
    }
    
    
    private void prepareWindow() {
        // Showing before any content was set fails here instead of opening an empty window.
        if (contentView == null)
            throw new IllegalStateException("setContentView was not called with a view to display.");

        onPrepare();

        // With no background supplied, an empty BitmapDrawable is used, so the window never has a
        // null background, which PopupWindow relies on to react to touches outside it.
        if (background == null)
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        else
            this.popupWindow.setBackgroundDrawable(background);

        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);

        this.popupWindow.setContentView(contentView);
    }

    public void showAsDropDown() {
        showAsDropDownAt(0, 0);
    }
    
    public void showAsDropDownAt(int offsetX, int offsetY) {
        prepareWindow();
    	popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    public void showAboveOrBelow() {
        showAboveOrBelowAt(0, 0);
    }    
    
    /**
     * Places the popup's bottom edge at the anchor's top. For an anchor whose screen top is 500
     * and content measuring 120 high, yPos is 500 - 120 + offsetY = 380 + offsetY.
     */
    public void showAboveOrBelowAt(int offsetX, int offsetY) {
        prepareWindow();

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(
            location[0],
            location[1],
            location[0] + anchor.getWidth(),
            location[1] + anchor.getHeight()
        );

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = contentView.getMeasuredHeight();


        int xPos = anchorRect.left + offsetX;
        int yPos = anchorRect.top - rootHeight + offsetY;

        Rect rootRect = new Rect();
        // Example: an anchor 60 high at screen y -20 is visible only from 0, so 0 > -20 and the
        // popup is placed at its bottom, 40 + offsetY.
        anchor.getGlobalVisibleRect(rootRect);

        // If the anchor's top is clipped, show the popup below it instead of above.
        if (rootRect.top > location[1]) {
            yPos = anchorRect.bottom + offsetY;
            // The side backgrounds go on the content view, not the window, so the drawable can
            // differ depending on which side the popup opens.
            if (belowBackground != null)
                contentView.setBackgroundDrawable(belowBackground);
        } else {
            if (aboveBackground != null)
                contentView.setBackgroundDrawable(aboveBackground);
        }

        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
    
    public void setContentViewFromLayout(int layoutResId, Drawable aboveBackground, Drawable belowBackground) {
        LayoutInflater inflater = (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the root's own layout_* attributes are not applied, and the popup's
        // WRAP_CONTENT size governs instead.
        View              root     = inflater.inflate(layoutResId, null);
        
        setContentView(root, aboveBackground, belowBackground);       
    }
    
    public void setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
    }    
    
    /**
     * Stores both side backgrounds for showAboveOrBelowAt; the drop-down path never reads them.
     */
    public void setContentView(View root, Drawable aboveBackground, Drawable belowBackground) {
        contentView = root;

        this.aboveBackground = aboveBackground;
        this.belowBackground = belowBackground;
        
        this.popupWindow.setContentView(root);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.popupWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
