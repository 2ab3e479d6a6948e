/*
 * Loads the last saved weather off the main thread and posts it to the widget's handler as code
 * 79, even when the result is null.
 */
package com.tencent.pad.qq.widget.weather;

import android.os.Message;

class StoredWeatherLoadThread extends Thread 
{
	final WeatherWidget widget;
	
	StoredWeatherLoadThread(WeatherWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void run() {
		CityWeather weather = WeatherUtil.getStoredCityWeather(widget.context);
		Message msg = Message.obtain();
		msg.what = 79;
		msg.obj = weather;
		widget.handler.sendMessage(msg);
	}
}
