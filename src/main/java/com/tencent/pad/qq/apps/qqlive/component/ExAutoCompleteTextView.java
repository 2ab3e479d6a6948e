package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

/**
 * Search input whose background tells whether it has the focus, with a listener for picks from
 * its drop-down.
 */
public class ExAutoCompleteTextView extends AutoCompleteTextView {

    /** Told when an entry of the drop-down is picked. */
    public interface OnDropDownItemClickListener {
        public void onDropDownItemClick();
    }

    private int normalDrawable;
    private int focusedDrawable;
    private int delay;

    public ExAutoCompleteTextView(Context context) {
        super(context);
    }

    public ExAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Milliseconds to wait after typing before the drop-down is filtered. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    private final Runnable filterTask = new Runnable() {
        public void run() {
            ExAutoCompleteTextView.super.performFiltering(getText(), 0);
        }
    };

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        removeCallbacks(filterTask);
        postDelayed(filterTask, delay);
    }

    /** Backgrounds without and with the focus, and of the drop-down list. */
    public void setDrawables(int normal, int focused, int list) {
        this.normalDrawable = normal;
        this.focusedDrawable = focused;
        setBackgroundResource(isFocused() ? focused : normal);
        setDropDownBackgroundResource(list);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        int res = focused ? focusedDrawable : normalDrawable;
        if (res != 0) {
            setBackgroundResource(res);
        }
    }

    public void setOnDropDownItemClickListener(final OnDropDownItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                listener.onDropDownItemClick();
            }
        });
    }
}
