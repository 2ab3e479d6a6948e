package com.tencent.pad.qq.apps.qqlive.component;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple message dialogs of the video player.
 */
public class Dialog {

    /** Shows title and message with one button that closes the dialog; icon 0 means none. */
    public static void ShowDialog(Context context, int icon, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
