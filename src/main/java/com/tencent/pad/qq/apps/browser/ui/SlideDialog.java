/*
 * A title-less dialog anchored top-right whose window top and height follow a MeasureLayout. The
 * constructor registers the dialog with that layout and sizes the window, and updatePosition
 * repeats the same sizing when called. setContent swaps the single view shown in the drawer
 * layout's content frame.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SlideDialog extends Dialog {
    private static final String TAG = "SlideDialog";

    private FrameLayout contentFrame;

    private MeasureLayout measureLayout;

    /**
     * setContentView must run before the findViewById at the end, or the content frame would not
     * be found.
     */
    public SlideDialog(Context context, MeasureLayout layout) {
        super(context);
        measureLayout = layout;
        measureLayout.setSlideDialog(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getContext().setTheme(R.style.Mtt_SlideDrawer);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        setContentView(R.layout.drawer);

        Rect rect = new Rect();
        measureLayout.getGlobalVisibleRect(rect);

        // The vertical offset is the layout's top within its parent, while the height comes from
        // its visible rectangle. For example, top 60 and a visible height of 700 place a window
        // 700 px tall at y = 60.
        int top = measureLayout.getTop();

        int height = rect.height();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.y = top;
        layoutParams.height = height;

        // Applies the modified attributes to the dialog's window.
        onWindowAttributesChanged(layoutParams);

        contentFrame = (FrameLayout) findViewById(R.id.sd_content);
    }

    public void updatePosition() {
        Rect rect = new Rect();
        measureLayout.getGlobalVisibleRect(rect);

        int top = measureLayout.getTop();

        int height = rect.height();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.y = top;
        layoutParams.height = height;

        onWindowAttributesChanged(layoutParams);
    }

    /**
     * Empties the frame first, so exactly one content view is shown.
     */
    public void setContent(View content) {
        contentFrame.removeAllViews();
        contentFrame.addView(content);
    }
}
