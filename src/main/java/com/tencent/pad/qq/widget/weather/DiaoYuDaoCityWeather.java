/*
 * Turns one station's parsed daily forecasts into a CityWeather for display. toCityWeather picks
 * the forecast whose date WeatherUtil reports as closest to now, then fills in the weather text,
 * its position in the weathers string array, the wind direction and the temperatures. Station
 * name, id and report time are copied whatever the forecasts hold.
 */
package com.tencent.pad.qq.widget.weather;

import android.content.Context;

import java.util.Date;
import java.util.List;

public class DiaoYuDaoCityWeather {
    public long reportTime;
    public String stationName;
    public String cityId;
    public List forecasts; // list of DiaoYuDaoForecastWeatherData 
    
    public CityWeather toCityWeather(Context context) {
        CityWeather city = new CityWeather();
        city.cityName = stationName;
        city.cityId = cityId;
        city.updateTime = reportTime;
        
        DiaoYuDaoForecastWeatherData data = null;
        Date d1 = new Date();
        // The baseline comes from WeatherUtil with a null date; only a strictly smaller day
        // difference replaces it, so among ties the earliest entry in the list is kept.
        long days = WeatherUtil.getDaysBetweenDate(d1, null);
        int size = forecasts != null ? forecasts.size() : 0;
        for (int i = 0; i < size; i++) {
            DiaoYuDaoForecastWeatherData f = (DiaoYuDaoForecastWeatherData) forecasts.get(i);
            Date d2 = f != null ? f.date : null;
            long d = WeatherUtil.getDaysBetweenDate(d1, d2);
            if (d < days) {
                days = d;
                data = f;
            }
        }
       
        // When no forecast is chosen, the returned city carries only name, id and update time.
        if (data != null) {
            if (data.startWeather != null && data.startWeather.length() > 0) {
                city.weatherDesc = data.startWeather; // select weather
            }
            else if (data.endWeather != null && data.endWeather.length() > 0) {
                city.weatherDesc = data.endWeather; // select weather
            }
            else {
                city.weatherDesc = "";
            }
            
            // The weather code is the index of the description in the weathers array; a
            // description with no match leaves weatherCode as the constructor set it.
            String[] weathers = context.getResources().getStringArray(R.array.weathers);
            int count = weathers != null ? weathers.length : 0;
            if (city.weatherDesc.length() > 0) {
                for (int i = 0; i < count; i++) {
                    if (city.weatherDesc.equals(weathers[i])) {
                        city.weatherCode = i;
                        break;
                    }
                }
            }
            else {
                // With no start or end weather text, code 0 and the first array entry are used, or
                // an empty text if the array is empty.
                city.weatherCode = 0; // default weather
                city.weatherDesc = count > 0 ? weathers[0] : "";
            }
            
            // If both wind texts are empty, windDesc is left unset.
            if (data.startWindDirection != null && data.startWindDirection.length() > 0) {
                city.windDesc = data.startWindDirection;
            }
            else if (data.endWindDirection != null && data.endWindDirection.length() > 0) {
                city.windDesc = data.endWindDirection;
            }
            
            city.minTemperature = data.minTemperature;
            city.maxTemperature = data.maxTemperature;
            // The chosen forecast's maximum also serves as the current temperature, so temperature
            // and maxTemperature always match here.
            city.temperature = data.maxTemperature;
        }
        
        return city;
    }
    
}
