package com.tencent.pad.qq.apps.reader.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The reader's tool dialogs: a dialog holding a layout, whose view can also be shown on its own in
 * a popup next to the menu.
 */
public class BaseDialog {

    protected Dialog dialog;

    protected View rootView;

    /**
     * Makes the dialog of the layout; a dismiss listener may be null.
     */
    protected void createDialog(Context context, DialogInterface.OnDismissListener onDismiss, int layoutId,
            boolean cancelable, boolean withTitle) {
        dialog = new Dialog(context);
        if (!withTitle) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(rootView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
    }

    public Context getContext() {
        return dialog.getContext();
    }

    /**
     * The dialog's view, taken out of the dialog to be shown elsewhere.
     */
    public View getDialogView() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void show() {
        if (rootView.getParent() == null) {
            dialog.setContentView(rootView);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
