/*
 * TextView with centred white text whose background bubble depends on the text. A single character
 * gets a narrow drawable, longer text a wide one, and medium-screen devices get the _m variants.
 * Empty text gets no background. A TipBubbleTextWatcher is attached to the text so the view can
 * react to text changes.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.pad.qq.mainframe.GlobalManager;

public class TipBubbleText extends TextView {
    public TipBubbleText(Context context) {
        super(context);
        this.init();
    }

    public TipBubbleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public TipBubbleText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        this.updateBackground();
        this.setGravity(Gravity.CENTER);
        this.setTextColor(Color.WHITE);

        // For XML-inflated views, the TextView constructor has already applied the text attribute,
        // so the first updateBackground call sees it.
        this.addTextChangedListener(new TipBubbleTextWatcher(this));
    }

    /* final method, can not overwritten */
    final void updateBackground() {
        // Examples: "7" selects paopao3 (paopao3_m on medium screens), "12" selects paopao3_wide,
        // and "" or null removes the background.
        CharSequence ch = this.getText();
        if (ch != null && ch.length() > 0) {
            int resId = 0;
            // 按文字长度与屏幕类型选择气泡背景
            if (ch.length() == 1) {
                // The screen adapter reports the screen type as a style id, compared here with
                // MediumScreenTheme.
                if (R.style.MediumScreenTheme == GlobalManager.getScreenAdapter().getScreenType()) {
                    resId = R.drawable.paopao3_m;
                } else {
                    resId = R.drawable.paopao3;
                }

            } else {
                if (R.style.MediumScreenTheme == GlobalManager.getScreenAdapter().getScreenType()) {
                    resId = R.drawable.paopao3_wide_m;
                } else {
                    resId = R.drawable.paopao3_wide;
                }
            }

            // super is called directly, so any override of setBackgroundResource in a subclass is
            // bypassed.
            super.setBackgroundResource(resId);
        } else {
            super.setBackgroundDrawable(null);
        }
    }
}
