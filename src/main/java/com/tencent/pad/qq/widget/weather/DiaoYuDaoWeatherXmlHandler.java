/*
 * SAX callbacks that read one station's forecast XML into a DiaoYuDaoCityWeather. A station
 * element creates the result and takes its name and cid, a weather element sets the report time,
 * and each forecast element appends one entry built from its date, weather, wind and temperature
 * attributes. The parse is expected to begin with startDocument and to see the station element
 * before weather or forecast, since those two write into the object the station created.
 * getCurrentWeather returns the result after parsing, or null when no station was seen.
 */
package com.tencent.pad.qq.widget.weather;

import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class DiaoYuDaoWeatherXmlHandler extends DefaultHandler {
    public static final String TAG = "DiaoYuDaoWeatherXmlHandler";
    
    private DiaoYuDaoCityWeather currentWeather;
    
    private int attrCount;
    private String attrName;
    
    
    public DiaoYuDaoCityWeather getCurrentWeather() {
        return this.currentWeather;
    }

    public void endDocument() {
        Log.v(TAG, "endDocument()");
    }

    public void endElement(String uri, String localName, String qName) {
        Log.v(TAG, "endElement() localName = " + localName);
    }

    public void startDocument() {
        Log.v(TAG, "startDocument()");
        // Clearing here keeps a reused handler from returning a previous document's result.
        currentWeather = null;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        Log.v(TAG, "startElement() localName = " + localName);
        // A null attribute set is treated as empty, so the loops below simply run zero times.
        attrCount = attributes != null ? attributes.getLength() : 0;
        
        if ("station".equals(localName)) {
            // A second station element replaces the first, dropping any forecasts gathered for it.
            currentWeather = new DiaoYuDaoCityWeather();
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                if ("name".equals(attrName)) {
                    currentWeather.stationName = attributes.getValue(i);
                }
                else if ("cid".equals(attrName)) {
                    currentWeather.cityId = attributes.getValue(i);
                }
            }
        }
        else if ("weather".equals(localName)) {
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                if ("ReportTime".equals(attrName)) {
                    // This needs an earlier station element; without one currentWeather is null
                    // and the assignment throws.
                    currentWeather.reportTime = WeatherUtil.parseTime(attributes.getValue(i));
                }
            }
        }
        else if ("forecast".equals(localName)) {
            // The list is created on the first forecast only, so a station with no forecast
            // elements keeps forecasts null, which toCityWeather treats as size 0.
            if (currentWeather.forecasts == null) {
                currentWeather.forecasts = new ArrayList();
            }
            DiaoYuDaoForecastWeatherData f = new DiaoYuDaoForecastWeatherData();
            for (int i = 0; i < attrCount; i++) {
                attrName = attributes.getQName(i);
                // Each attribute is parsed on its own, so a non-numeric TMAX is printed and
                // skipped while the rest are still read and the field keeps its default value.
                try {
                    if ("DATE".equals(attrName)) {
                        f.date = WeatherUtil.parseDate(attributes.getValue(i));
                    }
                    else if ("BWEA".equals(attrName)) {
                        f.startWeather = attributes.getValue(i);
                    }
                    else if ("EWEA".equals(attrName)) {
                        f.endWeather = attributes.getValue(i);
                    }
                    else if ("BWD".equals(attrName)) {
                        f.startWindDirection = attributes.getValue(i);
                    }
                    else if ("EWD".equals(attrName)) {
                        f.endWindDirection = attributes.getValue(i);
                    }
                    else if ("BWS".equals(attrName)) {
                        f.startWindSpeed = attributes.getValue(i);
                    }
                    else if ("EWS".equals(attrName)) {
                        f.endWindSpeed = attributes.getValue(i);
                    }
                    else if ("TMAX".equals(attrName)) {
                        f.maxTemperature = Integer.parseInt(attributes.getValue(i));
                    }
                    else if ("TMIN".equals(attrName)) {
                        f.minTemperature = Integer.parseInt(attributes.getValue(i));
                    }
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each forecast element adds an entry, even one whose attributes all failed to parse.
            currentWeather.forecasts.add(f);
        }
    }
}
