/*
 * One forecast period as parsed from a Period element, with start and end times, a weather code,
 * raw temperature strings, and wind direction and power codes.
 */
package com.tencent.pad.qq.widget.weather;

public class ForecastWeatherData {
    public long startTime;
    public long endTime;
    public int weatherCode; // 天气现象
    /**
     * Temperatures stay as strings here and are turned into numbers only when ForecastCityWeather
     * builds a CityWeather.
     */
    public String maxTemperature;
    public String minTemperature;
    public int windDirection; // 风向
    public int windPower; // 风力
    
    /**
     * Multi-line debug text with the times formatted through WeatherUtil.parseTime and the codes
     * shown as raw numbers.
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("------ForecastWeatherData------").append("\r\n");
        buf.append("开始时间:").append(WeatherUtil.parseTime(startTime)).append("\r\n");
        buf.append("结束时间:").append(WeatherUtil.parseTime(endTime)).append("\r\n");
        buf.append("天气现象编码：").append(weatherCode).append("\r\n");
        buf.append("最低气温：").append(minTemperature).append("\r\n");
        buf.append("最高气温：").append(maxTemperature).append("\r\n");
        buf.append("风向编码：").append(windDirection).append("\r\n");
        buf.append("风力编码：").append(windPower).append("\r\n");
                
        return buf.toString();
    }
}
