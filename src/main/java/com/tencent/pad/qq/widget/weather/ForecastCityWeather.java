/*
 * Holds a city's parsed forecast periods and optional live observation, and turns them into one
 * CityWeather for display. toCityWeather takes the update time, name, id and current temperature
 * first, then picks two forecast periods by their start hour relative to today, falling back to
 * neighbouring or final entries. Weather code, wind and humidity come from the live data when
 * present and from the chosen periods otherwise, while the minimum temperature prefers the second
 * period and the maximum the first. Codes are turned into text through the weathers and
 * wind_directions string arrays.
 */
package com.tencent.pad.qq.widget.weather;

import android.content.Context;

import java.util.List;

public class ForecastCityWeather {
    public long reportTime;
    public String cityName;
    public String cityId;
    public List forecasts; // list of ForecastWeatherData
    public LiveWeatherData liveWeather;
    
    public CityWeather toCityWeather(Context context) {
        CityWeather city = new CityWeather();
        
        // The live publish time wins unless it is 0, in which case the forecast report time is
        // used.
        if (this.liveWeather != null && this.liveWeather.publishTime != 0) {
            city.updateTime = this.liveWeather.publishTime;
        }
        else {
            city.updateTime = this.reportTime;
        }
        
        city.cityName = this.cityName;
        // A null or empty name is replaced by the unknown string resource, and a null id by an
        // empty string.
        if (city.cityName == null || city.cityName.length() == 0) {
            city.cityName = context.getResources().getString(R.string.unknown);
        }
        
        city.cityId = this.cityId;
        if (city.cityId == null) {
            city.cityId = "";
        }
           
        // A live temperature that fails to parse, or no live data at all, leaves the temperature
        // at 0.
        city.temperature = 0;
        if (this.liveWeather != null) {
            try {
                city.temperature = Integer.parseInt(this.liveWeather.temperature);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        
        ForecastWeatherData f1 = null; // period starting 0 to 8 hours into today
        int f1Index = -1;
        ForecastWeatherData f2 = null; // period starting 20 to 24 hours into today
        int f2Index = -1;
        
        long today = WeatherUtil.getTodayTime();
        int count = this.forecasts != null ? this.forecasts.size() : 0;
        int i = 0;
        // The loop stops once both periods are found; until then a later match for a slot already
        // filled overwrites it, so f1 ends as the last 0 to 8 hour period seen before any 20 to 24
        // hour one.
        while ((f1 == null || f2 == null) && (i < count)) {
            ForecastWeatherData f = (ForecastWeatherData) this.forecasts.get(i);
            if (f != null) {
                // Integer division truncates toward zero: a period starting 30 minutes before
                // today gives 0 hours and counts as f1, while one starting 9.5 hours in gives 9
                // and matches neither window.
                long hours = (f.startTime - today) / (1000 * 60 * 60);
                if ((hours >= 0 && hours <= 8)) {
                    f1 = f;
                    f1Index = i;
                }
                else if ((hours >= 20 && hours <= 24)) {
                    f2 = f;
                    f2Index = i;
                }
            }
            i++;
        }
        
        // With no match at all, the last two periods are used, the second-to-last as f1; with
        // fewer than two periods, both stay null.
        if (f1 == null && f2 == null) {
            if (f1 == null && count >= 2) {
                f1 = (ForecastWeatherData) this.forecasts.get(count - 2);
            }
            
            if (f2 == null && count >= 2) {
                f2 = (ForecastWeatherData) this.forecasts.get(count - 1);
            }
        }
        else if (f1 == null) {
            // Only f2 was found: the period before it is taken, or the one after it when f2 is the
            // first entry.
            if (f2Index - 1 >= 0) {
                f1 = (ForecastWeatherData) this.forecasts.get(f2Index - 1);
            }
            else if (f2Index + 1 < count) {
                f1 = (ForecastWeatherData) this.forecasts.get(f2Index + 1);
            }
        }
        else if (f2 == null) {
            // Only f1 was found: the period before it becomes f2, and when f1 is the first entry
            // f2 stays null.
            if (f1Index - 1 >= 0) {
                f2 = (ForecastWeatherData) this.forecasts.get(f1Index - 1);
            }
        }
        
        // Weather code priority is live data, then f1, then f2, then 0.
        if (this.liveWeather != null) {
            city.weatherCode = this.liveWeather.weatherCode;
        }
        else if (f1 != null) {
            city.weatherCode = f1.weatherCode;
        }
        else if (f2 != null) {
            city.weatherCode = f2.weatherCode;
        }
        else {
            city.weatherCode = 0;
        }
        
        String[] weathers = context.getResources().getStringArray(R.array.weathers);
        // A code at or beyond the array length gives an empty description.
        if (weathers != null && city.weatherCode < weathers.length) {
            city.weatherDesc = weathers[city.weatherCode];
        }
        else {
            city.weatherDesc = ""; // weather description
        }
       
        // MIN TEMP
        boolean min = false;
        // The minimum comes from f2 first and from f1 only when f2 is missing or fails to parse;
        // if both fail the field keeps its constructed value.
        if (f2 != null) {
            try {
                city.minTemperature = Integer.parseInt(f2.minTemperature);
                min = true;
            }
            catch (NumberFormatException e) {
                min = false;
                e.printStackTrace();
            }
        }
        
        if (!min && f1 != null) {
            try {
                city.minTemperature = Integer.parseInt(f1.minTemperature);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        
        // MAX TEMP
        boolean max = false;
        // The maximum mirrors the minimum, with f1 tried first and f2 as the fallback.
        if (f1 != null) {
            try {
                city.maxTemperature = Integer.parseInt(f1.maxTemperature);
                max = true;
            }
            catch (NumberFormatException e) {
                max = false;
                e.printStackTrace();
            }
        }
        
        if (!max && f2 != null) {
            try {
                city.maxTemperature = Integer.parseInt(f2.maxTemperature);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        
        if (this.liveWeather != null) {
            city.windPower = liveWeather.windPower;
        }
        else if (f1 != null) {
            city.windPower = f1.windPower;
        }
        else if (f2 != null) {
            city.windPower = f2.windPower;
        }
        
        // A positive power is shifted by 3: power 2 gives "5", while 0 or less gives "<3".
        if (city.windPower > 0) { // level
            city.windLevel = String.valueOf(city.windPower + 3);
        }
        else {
            city.windLevel = "<3";
        }
        
        if (this.liveWeather != null) {
            city.windDirection = this.liveWeather.windDirection;
        }
        else if (f1 != null) {
            city.windDirection = f1.windDirection;
        }
        else if (f2 != null) {
            city.windDirection = f2.windDirection;
        }
        
        String[] windContent = context.getResources().getStringArray(R.array.wind_directions);
        // The description is empty only when both direction and power are at most 0, so direction
        // 0 with power 1 still takes the first entry of wind_directions.
        if (city.windDirection <= 0 && city.windPower <= 0) {
            city.windDesc = "";
        }
        else if (windContent != null && city.windDirection < windContent.length) {
            city.windDesc = windContent[city.windDirection]; // wind direction description
        }
        else{
            city.windDesc = "";
        } // wind description
        
        // Humidity and pressure exist only in live data, so without it both are 0.
        if(this.liveWeather != null){
        	city.humidity = liveWeather.humidity;
        }else{
        	city.humidity = 0.0f;
        }
        
        if(this.liveWeather != null){
        	city.pressure = liveWeather.pressure;
        }else{
        	city.pressure = 0.0f;
        }
        
        return city;
    }
    
    /**
     * Multi-line debug text listing the city, every non-null period and the live data.
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        
        buf.append("------ForecastCityWeather-------").append("\r\n");
        buf.append("城市: ").append(cityName).append("\r\n");
        buf.append("ID: ").append(cityId).append("\r\n");
        buf.append("预报数据发布时间：").append(WeatherUtil.parseTime(reportTime)).append("\r\n");
        int count = forecasts != null ? forecasts.size() : 0;
        for (int i = 0; i < count; i++) {
            ForecastWeatherData f = (ForecastWeatherData) forecasts.get(i);
            if (f != null) {
                buf.append(f.toString()).append("\r\n");
            }
        }
        
        if (liveWeather != null) {
            buf.append(liveWeather.toString()).append("\r\n");
        }
        
        return buf.toString();
    }
}
