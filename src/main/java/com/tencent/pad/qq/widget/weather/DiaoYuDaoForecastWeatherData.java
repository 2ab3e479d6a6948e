package com.tencent.pad.qq.widget.weather;

import java.util.Date;

/**
 * One day of a station forecast: weather and wind at the start and end of the day, temperatures.
 */
public class DiaoYuDaoForecastWeatherData {
    public Date date;
    public String startWeather;
    public String endWeather;
    public String startWindDirection;
    public String endWindDirection;
    public String startWindSpeed;
    public String endWindSpeed;
    public int maxTemperature;
    public int minTemperature;
}
