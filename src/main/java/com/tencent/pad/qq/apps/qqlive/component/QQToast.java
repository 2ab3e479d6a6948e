/*
 * Shows a toast centred on screen whose view is the toast_hd layout with the message in its text
 * view.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class QQToast {

	public static void show(Context context, String message, long time) {
		Toast toast = new Toast(context);
		View view = LayoutInflater.from(context).inflate(R.layout.toast_hd, null);
		TextView value = (TextView) view.findViewById(R.id.toast_value);
		// Offsets of 0, 0 keep the toast exactly at the centre.
		toast.setGravity(Gravity.CENTER, 0, 0);
		value.setText(message);
		toast.setView(view);
		toast.show();
	}
}
