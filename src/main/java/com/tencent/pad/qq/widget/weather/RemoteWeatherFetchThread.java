/*
 * Fetches fresh weather for the widget's current city on a background thread and posts it to the
 * widget's handler: code 69 with the data, or 70 when the fetch returned null.
 */
package com.tencent.pad.qq.widget.weather;

import android.os.Message;

class RemoteWeatherFetchThread extends Thread
{
	final WeatherWidget widget;
	
	RemoteWeatherFetchThread(WeatherWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void run() {
		CityWeather weather = WeatherUtil.getHuaFengMobileCityWeather(widget.context, widget.cityInfo.cityName, widget.cityInfo.cityId);
		Message msg = Message.obtain();
		if (weather != null) {
			msg.what = 69;
		} else {
			msg.what = 70;
		}
		msg.obj = weather;
		widget.handler.sendMessage(msg);
	}
}
