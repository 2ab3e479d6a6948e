/*
 * Answers a network dialog: button 0 opens the system wireless settings screen and closes the
 * dialog, and button 1 only closes it. Any other which value leaves the dialog open.
 */
package com.tencent.pad.qq.login;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final QQLoginActivity activity;

    WirelessSettingsClickListener(QQLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            // Started from the activity, so the settings screen opens on top of the login task and
            // back returns here.
            activity.startActivity(intent);
            dialog.dismiss();
            return;
        }
        if (which == 1) {
            dialog.dismiss();
        }
    }
}
