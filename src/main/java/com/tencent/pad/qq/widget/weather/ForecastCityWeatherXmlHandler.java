/*
 * SAX callbacks that fill a ForecastCityWeather from a city forecast XML document. CityMeteor
 * creates the result with its name and id, CF starts a fresh forecast list with its report time,
 * each Period appends one ForecastWeatherData, SK creates the live observation, and Info fills it
 * in. The elements are expected in that order, since each later one writes into objects an earlier
 * one created. Empty numeric attributes are read as "0", and a value that fails to parse drops
 * only that attribute. getCity returns the result after parsing, or null when no CityMeteor
 * element was seen.
 */
package com.tencent.pad.qq.widget.weather;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ForecastCityWeatherXmlHandler extends DefaultHandler {
    public static final String TAG = "ForecastCityWeatherXmlHandler";
    
    public static final String CITY_METEOR = "CityMeteor";
    public static final String CF = "CF";
    public static final String PERIOD = "Period";
    public static final String SK = "SK";
    public static final String INFO = "Info";
    
    private ForecastCityWeather city;
    private ForecastWeatherData currentPeriod;
    
    private int attrCount;
    private String attrName;
    

    public ForecastCityWeather getCity() {
        return this.city;
    }

    public void endDocument() {
        Log.v(TAG, "endDocument()");
    }

    public void endElement(String uri, String localName, String qName) {
        Log.v(TAG, "endElement() localName = " + localName);
    }

    public void startDocument() {
        Log.v(TAG, "startDocument()");
        // Clearing here keeps a reused handler from returning a previous document's city.
        city = null;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        Log.v(TAG, "startElement() localName = " + localName);
        attrCount = attributes != null ? attributes.getLength() : 0;
        
        if (CITY_METEOR.equals(localName)) {
            // A second CityMeteor replaces the city and drops everything parsed under the first.
            city = new ForecastCityWeather();
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                if ("CityName".equals(attrName)) {
                    city.cityName = attributes.getValue(i);
                }
                else if ("CityID".endsWith(attrName)) {
                    city.cityId = attributes.getValue(i);
                }
            }
        }
        else if (CF.equals(localName)) {
            // Every CF start replaces the list, so periods from an earlier CF are lost; Period
            // elements must come after a CF or the add below throws.
            city.forecasts = new ArrayList();
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                if ("ReportTime".equals(attrName)) {
                    city.reportTime = WeatherUtil.parseTime(attributes.getValue(i));
                }
            }
        }
        else if (PERIOD.equals(localName)) {
            // The period is complete once its start tag's attributes are read, so it is added at
            // once and the field is cleared rather than held until the end tag.
            currentPeriod = new ForecastWeatherData();
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                try {
                    if ("Timestart".equals(attrName)) {
                        // An empty value is replaced with "0" before parsing, so an empty numeric
                        // attribute gives 0 instead of an exception.
                        currentPeriod.startTime = WeatherUtil.parseTime(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if ("Timeend".equals(attrName)) {
                        currentPeriod.endTime = WeatherUtil.parseTime(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if ("Weather".equals(attrName)) {
                        currentPeriod.weatherCode = Integer.parseInt(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if ("Tmin".equals(attrName)) {
                        // Temperatures are kept as raw strings; ForecastCityWeather.toCityWeather
                        // parses them and falls back when parsing fails.
                        currentPeriod.minTemperature = attributes.getValue(i);
                    }
                    else if ("Tmax".equals(attrName)) {
                        currentPeriod.maxTemperature = attributes.getValue(i);
                    }
                    else if ("WindDir".equals(attrName)) {
                        currentPeriod.windDirection = Integer.parseInt(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if ("WindPower".equals(attrName)) {
                        currentPeriod.windPower = Integer.parseInt(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            city.forecasts.add(currentPeriod);
            currentPeriod = null;
        }
        else if (SK.equals(localName)) {
            // Info relies on this object, so SK must come before Info.
            city.liveWeather = new LiveWeatherData();
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                if ("ReportTime".equals(attrName)) {
                    city.liveWeather.publishTime = WeatherUtil.parseTime(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                }
            }
        }
        else if (INFO.equals(localName)) {
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                // If Info arrives before SK, liveWeather is null and each assignment throws a
                // NullPointerException that the general catch absorbs, so every Info attribute is
                // silently dropped.
                try {
                    if ("Weather".equals(attrName)) {
                        city.liveWeather.weatherCode = Integer.parseInt(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if ("Temperature".equals(attrName)) {
                        city.liveWeather.temperature = attributes.getValue(i);
                    }
                    else if ("WindDir".equals(attrName)) {
                        city.liveWeather.windDirection = Integer.parseInt(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if ("WindPower".equals(attrName)) {
                        city.liveWeather.windPower = Integer.parseInt(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if("Humidity".equals(attrName) ) {
                    	city.liveWeather.humidity = Float.parseFloat(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                    else if( "Pressure".equals(attrName)) {
                    	city.liveWeather.pressure = Float.parseFloat(TextUtils.isEmpty(attributes.getValue(i)) ? "0" : attributes.getValue(i));
                    }
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
