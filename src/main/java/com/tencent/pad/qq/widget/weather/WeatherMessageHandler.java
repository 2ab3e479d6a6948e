/*
 * Turns message codes into changes on the widget. Codes 79, 69 and 70 come from the stored and
 * remote loader threads, 72 carries a location fix, and 80 chooses between loading weather and
 * starting location. Counters on the widget cap repeated retries.
 */
package com.tencent.pad.qq.widget.weather;

import android.os.Handler;
import android.os.Message;

import com.tencent.lbsapi.model.QLBSPosition;

class WeatherMessageHandler extends Handler 
{
	final WeatherWidget widget;
	
	WeatherMessageHandler(WeatherWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what) {
		case 79:
		{
			// Stored data only fills an empty widget, so it never overwrites a remote result that
			// arrived first.
			if (widget.cityWeather == null) {
				widget.cityWeather = (CityWeather) msg.obj;
				widget.showWeather(widget.cityWeather);
			}
			break;
		}
		case 69:
		{
			widget.cityWeather = (CityWeather) msg.obj;
			widget.showWeather(widget.cityWeather);
			widget.emergencyTryCount = 0;
			widget.scheduleWeatherUpdate(WeatherUtil.getUpdateWeatherPeriod());
			break;
		}
		case 70:
		{
			widget.showWeather(widget.cityWeather);
			widget.emergencyTryCount++;
			// Failures retry every 360000 ms (6 minutes). Counts 1 to 9 reschedule, so the tenth
			// failure in a row stops retrying.
			if (widget.emergencyTryCount < 10) {
				widget.scheduleWeatherUpdate(360000L);
			}
			break;
		}
		case 71:
		{
			widget.cityInfo.hasAlert = false;
			widget.cityInfo.countyName = null;
			WeatherUtil.saveCityInfo(widget.context, widget.cityInfo);
			if (widget.locating) {
				widget.locating = false;
			}
			if (!widget.cityInfo.isVisible) {
				widget.lbsTryCount++;
				// Weather loads only on the first such message; later ones just reschedule while
				// under ten tries.
				if (widget.lbsTryCount == 1) {
					widget.loadWeatherForCity();
				}
				if (widget.lbsTryCount < 10) {
					widget.scheduleWeatherUpdate(360000L);
				}
			}
			break;
		}
		case 72:
		{
			QLBSPosition position = (QLBSPosition) msg.obj;
			widget.lbsTryCount = 0;
			widget.cityInfo.hasAlert = true;
			String sCityName = position.getCity();
			if (sCityName != null) {
				// A city name ending in 市 loses that trailing character for display, while
				// getCityId still receives the raw name.
				if (sCityName.endsWith("市")) {
					sCityName = sCityName.substring(0, sCityName.lastIndexOf("市"));
				}
			}
			widget.cityInfo.countyName = sCityName;
			widget.cityInfo.countyId = WeatherUtil.getCityId(widget.context, position.getProvince(), position.getCity(), position.getDistrict());
			if (!widget.cityInfo.isVisible || widget.locating) {
				if (widget.locating) {
					widget.locating = false;
					widget.cityInfo.isVisible = true;
					widget.cityInfo.zipCode = widget.cityInfo.countyName;
					widget.cityInfo.timeZone = widget.cityInfo.countyId;
				}
				widget.loadWeatherForCity();
			}
			WeatherUtil.saveCityInfo(widget.context, widget.cityInfo);
			break;
		}
		case 80:
		{
			// The location service is created lazily the first time it is needed.
			if (widget.cityInfo.isVisible || widget.cityInfo.hasAlert) {
				widget.loadWeatherForCity();
			} else {
				if (widget.lbsService == null) {
					widget.initLbsService();
				}
				widget.lbsService.startLocation();
			}
			break;
		}
		}
	}
}
