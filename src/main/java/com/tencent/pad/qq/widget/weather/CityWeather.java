package com.tencent.pad.qq.widget.weather;

/**
 * The weather of one city as the widget shows it.
 */
public class CityWeather {
    public long updateTime;
    public String cityName;
    public String cityId;
    /** Now, in degrees Celsius. */
    public int temperature;
    /** Index into the weathers array; it also picks the icon. */
    public int weatherCode;
    public String weatherDesc;
    public int minTemperature;
    public int maxTemperature;
    public int windPower;
    public String windLevel;
    /** Index into the wind_directions array. */
    public int windDirection;
    public String windDesc;
    public float humidity;
    public float pressure;
}
