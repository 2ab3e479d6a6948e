/*
 * Sends a channel report. It fetches a report string from AppSetting.getChannelReports using the
 * stored context and "0", then passes it with type byte 4 to the core reporter when both the
 * string and the reporter are present.
 */
package com.tencent.pad.qq.login;

import android.content.Context;

import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.QQAppProxy;

class ChannelReportRunnable implements Runnable {
    final QQLoginActivity activity;
    final Context context;

    ChannelReportRunnable(QQLoginActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        String s = "0";
        if (s != null && s.length() == 0) {
        }
        String report;
        // Any exception while building or sending the report is printed and swallowed, so a failed
        // report never propagates out of run.
        try {
            report = AppSetting.getChannelReports(this.context, "0");
            if (report != null && QQAppProxy.QQCore.getReporter() != null) {
                QQAppProxy.QQCore.getReporter().report((byte) 4, report);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
