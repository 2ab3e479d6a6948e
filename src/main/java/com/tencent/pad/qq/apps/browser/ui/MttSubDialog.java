/*
 * Builds the dialog from the mtt_sub_dialog layout and looks up its title, body and two button
 * views once in the constructor, so the setters only fill them in. Both button setters go through
 * one shared helper that makes the button visible and wraps the given listener in a click handler
 * of its own.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The browser's small dialog: a title, a body view and up to two buttons. A button without a
 * listener just closes the dialog; with auto-dismiss set, any button closes it after its listener.
 */
public class MttSubDialog extends Dialog {

    private final TextView titleView;

    private final FrameLayout body;

    private final Button positive;

    private final Button negative;

    private boolean autoDismiss;

    public MttSubDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mtt_sub_dialog);
        titleView = (TextView) findViewById(R.id.mtt_sub_dialog_title);
        body = (FrameLayout) findViewById(R.id.mtt_sub_dialog_body);
        positive = (Button) findViewById(R.id.mtt_sub_dialog_positive);
        negative = (Button) findViewById(R.id.mtt_sub_dialog_negative);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBodyView(View view) {
        body.removeAllViews();
        body.addView(view);
    }

    /**
     * Same as setBodyView: each call drops whatever body view was there before and adds the new
     * one.
     */
    public void setContent(View view) {
        setBodyView(view);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setButton(positive, text, listener);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setButton(negative, text, listener);
    }

    private void setButton(Button button, CharSequence text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, so it can still read the dialog's views before
                // any dismissal below.
                if (listener != null) {
                    listener.onClick(v);
                }
                // autoDismiss is read at click time, not when the button was set, so a later
                // setAutoDismiss call also changes buttons set earlier; with a listener and
                // autoDismiss false, the dialog stays open.
                if (listener == null || autoDismiss) {
                    dismiss();
                }
            }
        });
    }
}
