package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the weather service the weather widget calls (weather.example, not the app's code):
 * GET /forecast?city=ID answers the city's weather of today from stubs/data/frame/weather.tsv as the
 * CityMeteor document (CF with a day period 8:00-20:00 and a night period 20:00-8:00, SK/Info with the
 * weather now) that ForecastCityWeatherXmlHandler reads; station ids (0101351...) answer the station
 * document (station/weather/forecast for today and tomorrow) of DiaoYuDaoWeatherXmlHandler.
 * GET /s_ID.shtml is the city's weather page the widget opens in the browser when tapped. Unknown
 * cities get 404.
 */
public class WeatherHandler implements HttpHandler {

    public static final String HOST = "weather.example";

    private static final String[] WEATHERS = { "晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪", "小雨", "中雨",
            "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾", "冻雨", "沙尘暴", "小到中雨", "中到大雨",
            "大到暴雨", "暴雨到大暴雨", "大暴雨到特大暴雨", "小到中雪", "中到大雪", "大到暴雪", "浮尘", "扬沙", "强沙尘暴", "大风", "狂风",
            "微风", "霾" };

    private static final String[] WIND_DIRECTIONS = { "无持续风向", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风",
            "北风", "旋转风" };

    private final File data = new File(new File(System.getProperty("stubs.data", "stubs/data"), "frame"), "weather.tsv");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/s_") && path.endsWith(".shtml")) {
                String[] row = lookup(path.substring(3, path.length() - 6));
                if (row == null) {
                    HttpReplies.text(exchange, 404, "no such city");
                } else {
                    HttpReplies.reply(exchange, 200, "text/html; charset=utf-8", page(row).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (!"/forecast".equals(path)) {
                HttpReplies.text(exchange, 404, "not found");
                return;
            }
            String city = query(exchange).get("city");
            String[] row = city == null ? null : lookup(city);
            if (row == null) {
                HttpReplies.text(exchange, 404, "no such city");
                return;
            }
            String xml = row[0].startsWith("0101351") ? station(row) : forecast(row);
            HttpReplies.reply(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            HttpReplies.text(exchange, 500, String.valueOf(e));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** The data line of the city: id, name, code, now, low, high, wind direction, power, humidity, pressure. */
    private String[] lookup(String city) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().length() == 0) {
                continue;
            }
            String[] f = line.split("\t");
            if (f.length >= 10 && f[0].equals(city)) {
                return f;
            }
        }
        return null;
    }

    private static String at(Calendar day, int hour) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        return new SimpleDateFormat("yyyy-M-d H:mm:ss").format(c.getTime());
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String attr(String name, String value) {
        return " " + name + "=\"" + value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"";
    }

    private static String forecast(String[] f) {
        Calendar day = today();
        Calendar tomorrow = (Calendar) day.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String now = new SimpleDateFormat("yyyy-M-d H:mm:ss").format(new Date());
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        b.append("<CityMeteor").append(attr("CityName", f[1])).append(attr("CityID", f[0])).append(">\n");
        // ReportTime is fixed at 6:00 of the current day, whatever the hour of the request; only
        // the SK block below carries the real time.
        b.append("  <CF").append(attr("ReportTime", at(day, 6))).append(">\n");
        b.append("    <Period").append(attr("Timestart", at(day, 8))).append(attr("Timeend", at(day, 20)))
                .append(attr("Weather", f[2])).append(attr("Tmin", f[4])).append(attr("Tmax", f[5]))
                .append(attr("WindDir", f[6])).append(attr("WindPower", f[7])).append("/>\n");
        // The night period repeats the day period's weather code, temperatures and wind, because
        // the data file holds a single row per city.
        b.append("    <Period").append(attr("Timestart", at(day, 20))).append(attr("Timeend", at(tomorrow, 8)))
                .append(attr("Weather", f[2])).append(attr("Tmin", f[4])).append(attr("Tmax", f[5]))
                .append(attr("WindDir", f[6])).append(attr("WindPower", f[7])).append("/>\n");
        b.append("  </CF>\n");
        b.append("  <SK").append(attr("ReportTime", now)).append(">\n");
        b.append("    <Info").append(attr("Weather", f[2])).append(attr("Temperature", f[3])).append(attr("WindDir", f[6]))
                .append(attr("WindPower", f[7])).append(attr("Humidity", f[8])).append(attr("Pressure", f[9])).append("/>\n");
        b.append("  </SK>\n</CityMeteor>\n");
        return b.toString();
    }

    private static String page(String[] f) {
        String weather = WEATHERS[Integer.parseInt(f[2]) % WEATHERS.length];
        String wind = WIND_DIRECTIONS[Integer.parseInt(f[6]) % WIND_DIRECTIONS.length];
        return "<html><head><meta charset=\"utf-8\"><title>" + f[1] + "天气</title></head><body><h1>" + f[1] + "</h1><p>"
                + weather + " " + f[3] + "°C（" + f[4] + "～" + f[5] + "°C）</p><p>" + wind + " " + f[7] + "级，湿度 " + f[8]
                + "%，气压 " + f[9] + " hPa</p></body></html>";
    }

    private static String station(String[] f) {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-M-d");
        Calendar day = today();
        String weather = WEATHERS[Integer.parseInt(f[2]) % WEATHERS.length];
        String wind = WIND_DIRECTIONS[Integer.parseInt(f[6]) % WIND_DIRECTIONS.length];
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        b.append("<station").append(attr("name", f[1])).append(attr("cid", f[0])).append(">\n");
        b.append("  <weather").append(attr("ReportTime", at(day, 6))).append(">\n");
        // Both forecast days, today and tomorrow, carry the same row's values; only DATE moves on
        // by one day.
        for (int i = 0; i < 2; i++) {
            b.append("    <forecast").append(attr("DATE", date.format(day.getTime()))).append(attr("BWEA", weather))
                    .append(attr("EWEA", weather)).append(attr("BWD", wind)).append(attr("EWD", wind))
                    .append(attr("BWS", f[7])).append(attr("EWS", f[7])).append(attr("TMAX", f[5]))
                    .append(attr("TMIN", f[4])).append("/>\n");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        b.append("  </weather>\n</station>\n");
        return b.toString();
    }
}
