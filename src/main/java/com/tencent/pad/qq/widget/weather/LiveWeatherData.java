package com.tencent.pad.qq.widget.weather;

/**
 * The latest observation of a city (the SK and Info elements of a forecast document).
 */
public class LiveWeatherData {
    public long publishTime;
    public int weatherCode;
    public String temperature;
    public int windDirection;
    public int windPower;
    public float humidity;
    public float pressure;
}
