/*
 * Opens the city setting dialog on click, ignoring any click within one second of the last
 * accepted one. The abs makes a backward clock jump of under a second count as too soon.
 */
package com.tencent.pad.qq.widget.weather;

import android.view.View;

class WeatherWidgetClickListener implements View.OnClickListener 
{
	final WeatherWidget widget;
	private long lastClickTime = 0;
	
	WeatherWidgetClickListener(WeatherWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onClick(View view) {
		long now = System.currentTimeMillis();
		if (Math.abs(now - lastClickTime) < 1000) {
			return;
		}
		lastClickTime = now;
		widget.showCitySettingDialog();
	}
}
