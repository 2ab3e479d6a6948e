package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area below the bars that the browser's slide dialog covers; the dialog follows its size.
 */
public class MeasureLayout extends FrameLayout {

    private SlideDialog slideDialog;

    public MeasureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideDialog(SlideDialog dialog) {
        slideDialog = dialog;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (slideDialog != null) {
            slideDialog.updatePosition();
        }
    }
}
