/*
 * Makes blocking HTTP GETs to the weather service: a forecast returned as UTF-8 text, or current
 * weather decoded from JCE bytes. Both public calls encode the city id into the query string and
 * share one download routine with timeouts. An empty id or a non-200 reply yields null, while
 * network and stream errors propagate as IOException, so callers must handle both. The calls
 * block, so they should not run on the UI thread.
 */
package com.tencent.pad.qq.widget.weather;

import android.content.Context;

import com.qq.info.iphone.Weather;
import com.qq.taf.jce.JceInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches weather from the weather service over HTTP.
 */
public class WeatherClient {
    public static final String FORECAST_URL = "http://weather.example/forecast?city=";
    public static final String WEATHER_URL = "http://weather.example/weather?city=";
    /**
     * In milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 20000;

    /** The forecast document of the city as text, or null when it cannot be had. */
    public static String getCityWeather(String cityId) throws IOException {
        // A missing id returns null without touching the network.
        if (cityId == null || cityId.length() == 0) {
            return null;
        }
        byte[] data = get(FORECAST_URL + URLEncoder.encode(cityId, "UTF-8"));
        return data == null ? null : new String(data, "UTF-8");
    }

    /** The current weather of the city, sent as a JCE Weather, or null. */
    public static Weather getWeather(Context context, String cityId) throws IOException {
        if (cityId == null || cityId.length() == 0) {
            return null;
        }
        byte[] data = get(WEATHER_URL + URLEncoder.encode(cityId, "UTF-8"));
        if (data == null) {
            return null;
        }
        Weather weather = new Weather();
        // Fills the empty Weather from the response bytes; a malformed body fails inside the JCE
        // decoder rather than returning null.
        weather.readFrom(new JceInputStream(data));
        return weather;
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            // Any status other than 200, redirects included, gives null rather than an exception.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs on every path, including thrown exceptions, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
