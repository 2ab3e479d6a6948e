package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.pad.qq.R;

/**
 * Makes the app's popup windows: focusable, closed by a touch outside, wrap-content sized until the
 * caller sizes them.
 */
public class SimplePopupBuilder {

    /**
     * background: 0 a drop-down panel, any other value a transparent frame for content that
     * draws its own background. animation: 0 fade, 1 slide up from the bottom, 2 drop down, -1
     * none.
     */
    public static PopupWindow obtainPaqQQPopupWindow(Context context, int background, int animation) {
        PopupWindow popup = new PopupWindow(context);
        if (background == 0) {
            popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_panel_bg));
        } else {
            popup.setBackgroundDrawable(new ColorDrawable(0));
        }
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        switch (animation) {
            case 0:
                popup.setAnimationStyle(android.R.style.Animation_Dialog);
                break;
            case 1:
                popup.setAnimationStyle(android.R.style.Animation_InputMethod);
                break;
            case 2:
                popup.setAnimationStyle(android.R.style.Animation_Toast);
                break;
            default:
                popup.setAnimationStyle(0);
                break;
        }
        return popup;
    }

    public static PopupWindow createPopup(Context context, int background, int animation) {
        return obtainPaqQQPopupWindow(context, background, animation);
    }
}
