/*
 * Gathers static helpers for the weather widget: finding a city id in the bundled city list XML,
 * fetching weather from two remote sources through WeatherClient, and caching both the weather and
 * the chosen city in one private SharedPreferences file. Each fetch saves its raw result before
 * parsing it, so the matching getStored method can rebuild the same CityWeather later without the
 * network. Weather XML is parsed by SAX handlers from a factory that tries to turn off external
 * entities, while the city list uses a plain namespace-aware factory. The date and time helpers
 * share one static formatter and set its pattern on every call.
 */
package com.tencent.pad.qq.widget.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.info.iphone.Weather;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.SAXParserFactory;

public class WeatherUtil
{
  public static final String TAG = "WeathUtil";
  /**
   * Shared by getTodayTime, parseDate and both parseTime overloads; each sets its own pattern
   * first, since the pattern left by the previous call may differ.
   */
  public static SimpleDateFormat format = new SimpleDateFormat();
  /**
   * Milliseconds per day: 24 × 60 × 60 × 1000 = 86,400,000.
   */
  public static long OND_DAY = 86400000L;
  /**
   * Name of the private preferences file; every key below is stored in it.
   */
  private static String WEATHER_STORE_LABEL = "weather";
  private static String LAST_LBS_STATE = "last_lbs_state";
  private static String LAST_LBS_CITY = "last_lbs_city";
  private static String LAST_LBS_CITY_CODE = "last_lbs_city_code";
  private static String LAST_CITY_IS_SETTING = "last_city_is_setting";
  private static String LAST_SET_CITY = "last_set_city";
  private static String LAST_CUSTOMIZED_CITY_CODE = "last_customized_city_code";
  private static String WEATHER_CITY_ID = "weather_city_id";
  private static String WEATHER_CITY_NAME = "weather_city_name";
  private static String WEATHER_CATEGORY = "weather_category";
  private static String WEATHER_METEOROLOGY = "weather_meteorology";
  private static String WEATHER_TMPERATURE = "weather_temperature";
  private static String WEATHER_LOW_TEMPERATURE = "weather_low_temperature";
  private static String WEATHER_HIGH_TEMPERATURE = "weather_high_temperature";
  private static String WEATHER_DESCRIPTION = "weather_description";
  /**
   * Written by saveSosoWeatherInfo with the wall-clock milliseconds of each accepted save.
   */
  private static String LAST_SUCCESS_DOWNLOAD_WEATHERINFO_TIME = "last_success_download_weatherinfo_time";
  /**
   * Holds the raw XML of the last forecast response, not a parsed object, so reading it back
   * parses it again.
   */
  private static String CITY_WEATHER_FORECAST_DATA = "city_forecast_data";

  /**
   * Appends one extra province with the island id and no districts to the nation's list. Nothing
   * happens if the nation or its list is null; calling twice adds a second identical entry.
   */
  public static void addDiaoYuDaoCityInfo(Nation nation)
  {
    if ((nation == null) || (nation.provinces == null))
      return;
    Province localProvince = new Province();
    localProvince.chineseName = "钓鱼岛";
    localProvince.englishName = "diaoyudao";
    localProvince.id = "0101351001";
    localProvince.zipCode = "";
    localProvince.districts = null;
    nation.provinces.add(localProvince);
  }

  /**
   * Parses the whole bundled city list on every call, then walks province, district and county,
   * returning the most specific id that matched: county, else district, else province. Returns
   * null when context is null or no province matches.
   */
  public static String getCityId(Context context, String provinceName, String districtName, String countyName)
  {
    String cityId = null;
    if (context != null)
    {
      InputStream localInputStream = context.getResources().openRawResource(R.raw.citylist);
      Nation localNation = parseCityList(localInputStream);
      Province localProvince = localNation.findProvince(provinceName);
      District localDistrict = null;
      County localCounty = null;
      if ((provinceName != null) && (provinceName.length() > 1))
        localProvince = localNation.findProvince(provinceName.substring(0, -1 + provinceName.length()));
      if (localProvince == null)
        localProvince = localNation.findProvince(provinceName);
      if (localProvince != null)
      {
        if ((districtName != null) && (districtName.length() > 1))
          localDistrict = localProvince.findDistrict(districtName.substring(0, -1 + districtName.length()));
        // A null or empty district name leaves localDistrict null, so the province id is returned.
        if ((localDistrict == null) && (districtName != null) && (districtName.length() > 0))
          localDistrict = localProvince.findDistrict(districtName);
        if (localDistrict != null)
        {
          if ((countyName != null) && (countyName.length() > 1))
            localCounty = localDistrict.findCounty(countyName.substring(0, -1 + countyName.length()));
          if ((localCounty == null) && (countyName != null) && (countyName.length() > 0))
            localCounty = localDistrict.findCounty(countyName);
          // A district that matched but has no matching county yields the district id.
          if (localCounty != null)
            cityId = localCounty.id;
          else
            cityId = localDistrict.id;
        }
        else
        {
          cityId = localProvince.id;
        }
      }
    }
    return cityId;
  }

  /**
   * Null dates count as epoch zero. The absolute gap is integer-divided by a day, so part days are
   * dropped: 36 hours gives 1, 23 hours gives 0.
   */
  public static long getDaysBetweenDate(Date date1, Date date2)
  {
    long time1 = 0L;
    if (date1 != null)
      time1 = date1.getTime();
    long time2 = 0L;
    if (date2 != null)
      time2 = date2.getTime();
    return Math.abs(time2 - time1) / OND_DAY;
  }

  /**
   * The raw XML is cached before parsing, so even text that then fails to parse replaces the
   * stored forecast. Text containing the island name goes to the island parser, anything else to
   * the forecast parser. Any exception, including one from WeatherClient, yields null.
   */
  public static CityWeather getHuaFengMobileCityWeather(Context context, String cityName, String cityId)
  {
    CityWeather localCityWeather = null;
    try
    {
      String xml = WeatherClient.getCityWeather(cityId);
      if (xml != null)
        saveHuaFengMobileWeatherInfo(context, xml);
      if ((xml != null) && (xml.contains("钓鱼岛")))
      {
        DiaoYuDaoCityWeather localDiaoYuDaoCityWeather = parseDiaoYuDaoCityWeather(xml);
        if (localDiaoYuDaoCityWeather != null)
          localCityWeather = localDiaoYuDaoCityWeather.toCityWeather(context);
      }
      else if (xml != null)
      {
        ForecastCityWeather localForecastCityWeather = parseForecastCityWeather(xml);
        if (localForecastCityWeather != null)
          localCityWeather = localForecastCityWeather.toCityWeather(context);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localCityWeather;
  }

  /**
   * Only a result passing saveSosoWeatherInfo's checks is cached, but the parsed value is returned
   * either way; a null Weather gives null, as does any exception.
   */
  public static CityWeather getSosoCityWeather(Context context, String cityId)
  {
    CityWeather localCityWeather = null;
    try
    {
      Weather localWeather = WeatherClient.getWeather(context, cityId);
      if (localWeather != null)
        saveSosoWeatherInfo(context, localWeather);
      localCityWeather = parseCityWeather(context, localWeather);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localCityWeather;
  }

  /**
   * Key-to-field pairing must stay in step with saveCityInfo: the LBS keys it writes from
   * hasAlert, countyName and countyId come back here as isDefault, provinceName and provinceId,
   * and the manual city keys come back as isVisible, zipCode and timeZone. hasAlert and cityName
   * always start false and null.
   */
  public static CityInfo getStoredCityInfo(Context context)
  {
    CityInfo localCityInfo = new CityInfo();
    localCityInfo.hasAlert = false;
    localCityInfo.countyName = null;
    SharedPreferences localSharedPreferences = context.getSharedPreferences(WEATHER_STORE_LABEL, Context.MODE_PRIVATE);
    localCityInfo.isDefault = localSharedPreferences.getBoolean(LAST_LBS_STATE, false);
    localCityInfo.provinceName = localSharedPreferences.getString(LAST_LBS_CITY, null);
    localCityInfo.provinceId = localSharedPreferences.getString(LAST_LBS_CITY_CODE, null);
    localCityInfo.isVisible = localSharedPreferences.getBoolean(LAST_CITY_IS_SETTING, false);
    localCityInfo.zipCode = localSharedPreferences.getString(LAST_SET_CITY, null);
    localCityInfo.timeZone = localSharedPreferences.getString(LAST_CUSTOMIZED_CITY_CODE, null);
    localCityInfo.cityName = null;
    return localCityInfo;
  }

  /**
   * Only the forecast cache is consulted; data saved by saveSosoWeatherInfo is read by
   * getStoredSosoWeatherInfo instead.
   */
  public static CityWeather getStoredCityWeather(Context context)
  {
    return getStoredHuaFengMobileWeatherInfo(context);
  }

  public static CityWeather getStoredHuaFengMobileWeatherInfo(Context context)
  {
    CityWeather localCityWeather = null;
    SharedPreferences localSharedPreferences = context.getSharedPreferences(WEATHER_STORE_LABEL, Context.MODE_PRIVATE);
    // An absent key gives an empty string, which skips parsing and returns null.
    String xml = localSharedPreferences.getString(CITY_WEATHER_FORECAST_DATA, "");
    if ((xml != null) && (xml.length() > 0))
      if (xml.contains("钓鱼岛"))
      {
        DiaoYuDaoCityWeather localDiaoYuDaoCityWeather = parseDiaoYuDaoCityWeather(xml);
        if (localDiaoYuDaoCityWeather != null)
          localCityWeather = localDiaoYuDaoCityWeather.toCityWeather(context);
      }
      else
      {
        ForecastCityWeather localForecastCityWeather = parseForecastCityWeather(xml);
        if (localForecastCityWeather != null)
          localCityWeather = localForecastCityWeather.toCityWeather(context);
      }
    return localCityWeather;
  }

  /**
   * Missing keys give zero numbers and the default-city and no-data resource strings, so the
   * result is never null, even before any save.
   */
  public static Weather getStoredSosoWeatherInfo(Context context)
  {
    Weather localWeather = new Weather();
    SharedPreferences localSharedPreferences = context.getSharedPreferences(WEATHER_STORE_LABEL, Context.MODE_PRIVATE);
    localWeather.cityId = localSharedPreferences.getInt(WEATHER_CITY_ID, 0);
    localWeather.name = localSharedPreferences.getString(WEATHER_CITY_NAME, context.getResources().getString(R.string.weather_default_city));
    localWeather.category = localSharedPreferences.getInt(WEATHER_CATEGORY, 0);
    localWeather.meteorology = localSharedPreferences.getInt(WEATHER_METEOROLOGY, 0);
    localWeather.temperature = localSharedPreferences.getInt(WEATHER_TMPERATURE, 0);
    localWeather.lowTem = localSharedPreferences.getInt(WEATHER_LOW_TEMPERATURE, 0);
    localWeather.highTem = localSharedPreferences.getInt(WEATHER_HIGH_TEMPERATURE, 0);
    localWeather.describe = localSharedPreferences.getString(WEATHER_DESCRIPTION, context.getResources().getString(R.string.weather_no_data));
    return localWeather;
  }

  /**
   * Formats today's date, appends midnight and parses it back with parseTime, giving local
   * midnight in epoch milliseconds; a parse failure gives 0.
   */
  public static long getTodayTime()
  {
    format.applyPattern("yyyy-M-d");
    return parseTime(format.format(new Date()) + " 0:00:00");
  }

  /**
   * Returns milliseconds until the next 8:00 or 20:00 in whole hours, ignoring minutes. Hours 8–20
   * count to 20, hours 21–23 count to 8 next day (32 - hour), hours 0–7 count to 8. At 22 that is
   * 10 hours, 36,000,000 ms; at 20 the result 0 is replaced by 12 hours.
   */
  public static long getUpdateWeatherPeriod()
  {
    Date localDate = new Date();
    int hour = localDate.getHours();
    long hours;
    if ((hour >= 8) && (hour <= 20))
      hours = 20 - hour;
    else if (hour > 20)
      hours = 32 - hour;
    else if (hour < 8)
      hours = 8 - hour;
    else
      hours = 0L;
    if (hours == 0L)
      hours = 12L;
    return 3600000L * hours;
  }

  /**
   * Returns null if the stream cannot be parsed; the exception is only printed.
   */
  public static Nation parseCityList(InputStream in)
  {
    SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
    // the handlers match on localName, which only a namespace-aware parser fills in
    localSAXParserFactory.setNamespaceAware(true);
    CityListXmlHandler localCityListXmlHandler = new CityListXmlHandler();
    Nation localNation = null;
    try
    {
      localSAXParserFactory.newSAXParser().parse(in, localCityListXmlHandler);
      localNation = localCityListXmlHandler.getNation();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localNation;
  }

  /**
   * Copies fields one to one; meteorology becomes weatherCode and the numeric city id becomes a
   * string. Wind text and other fields stay unset. Null input gives null.
   */
  public static CityWeather parseCityWeather(Context context, Weather weather)
  {
    CityWeather localCityWeather = null;
    if (weather != null)
    {
      localCityWeather = new CityWeather();
      localCityWeather.cityName = weather.getName();
      localCityWeather.cityId = String.valueOf(weather.getCityId());
      localCityWeather.weatherCode = weather.getMeteorology();
      localCityWeather.temperature = weather.getTemperature();
      localCityWeather.minTemperature = weather.getLowTem();
      localCityWeather.maxTemperature = weather.getHighTem();
      localCityWeather.weatherDesc = weather.getDescribe();
    }
    return localCityWeather;
  }

  /**
   * Parses year-month-day text without leading zeros; null, empty or unparsable text gives null.
   */
  public static Date parseDate(String text)
  {
    Date localDate = null;
    if ((text != null) && (text.length() > 0))
    {
      format.applyPattern("yyyy-M-d");
      try
      {
        localDate = format.parse(text);
      }
      catch (ParseException localParseException)
      {
        localParseException.printStackTrace();
      }
    }
    return localDate;
  }

  // Factory for parsing downloaded weather XML without resolving external entities
  private static SAXParserFactory createSafeParserFactory()
  {
    SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
    // the handlers match on localName, which only a namespace-aware parser fills in
    localSAXParserFactory.setNamespaceAware(true);
    // If the first feature throws, the second is not attempted; the factory is returned either
    // way.
    try
    {
      localSAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      localSAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (Exception localException)
    {
      // Parsers without these features are used as they are
    }
    return localSAXParserFactory;
  }

  /**
   * Any parse or handler exception gives null rather than a partial result.
   */
  public static DiaoYuDaoCityWeather parseDiaoYuDaoCityWeather(InputStream in)
  {
    SAXParserFactory localSAXParserFactory = createSafeParserFactory();
    DiaoYuDaoWeatherXmlHandler localDiaoYuDaoWeatherXmlHandler = new DiaoYuDaoWeatherXmlHandler();
    DiaoYuDaoCityWeather localDiaoYuDaoCityWeather = null;
    try
    {
      localSAXParserFactory.newSAXParser().parse(in, localDiaoYuDaoWeatherXmlHandler);
      localDiaoYuDaoCityWeather = localDiaoYuDaoWeatherXmlHandler.getCurrentWeather();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localDiaoYuDaoCityWeather;
  }

  public static DiaoYuDaoCityWeather parseDiaoYuDaoCityWeather(String xml)
  {
    // Encodes with the platform default charset. A null string throws here, before the stream
    // overload's catch, so callers check for null first.
    return parseDiaoYuDaoCityWeather(new ByteArrayInputStream(xml.getBytes()));
  }

  public static ForecastCityWeather parseForecastCityWeather(InputStream in)
  {
    SAXParserFactory localSAXParserFactory = createSafeParserFactory();
    ForecastCityWeatherXmlHandler localForecastCityWeatherXmlHandler = new ForecastCityWeatherXmlHandler();
    ForecastCityWeather localForecastCityWeather = null;
    try
    {
      localSAXParserFactory.newSAXParser().parse(in, localForecastCityWeatherXmlHandler);
      localForecastCityWeather = localForecastCityWeatherXmlHandler.getCity();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localForecastCityWeather;
  }

  public static ForecastCityWeather parseForecastCityWeather(String xml)
  {
    // Same encoding and null rule as the island overload above.
    return parseForecastCityWeather(new ByteArrayInputStream(xml.getBytes()));
  }

  /**
   * Expects hours without a leading zero, such as the "0:00:00" appended by getTodayTime. Null,
   * empty or unparsable text gives 0.
   */
  public static long parseTime(String text)
  {
    long time = 0L;
    if ((text != null) && (text.length() > 0))
    {
      format.applyPattern("yyyy-M-d H:mm:ss");
      try
      {
        time = format.parse(text).getTime();
      }
      catch (ParseException localParseException)
      {
        localParseException.printStackTrace();
      }
    }
    return time;
  }

  /**
   * Formats with Chinese year, month and day unit characters, followed by the time.
   */
  public static String parseTime(long time)
  {
    format.applyPattern("yyyy年M月d日 H:mm:ss");
    return format.format(new Date(time));
  }

  /**
   * LAST_LBS_STATE is always written from hasAlert, so false clears it. Manual-city keys are
   * written only when isVisible is true, so passing false leaves the earlier choice stored; the
   * LBS city keys likewise only when hasAlert is true. commit writes synchronously and its result
   * is ignored.
   */
  public static void saveCityInfo(Context context, CityInfo cityInfo)
  {
    SharedPreferences.Editor localEditor = context.getSharedPreferences(WEATHER_STORE_LABEL, Context.MODE_PRIVATE).edit();
    localEditor.putBoolean(LAST_LBS_STATE, cityInfo.hasAlert);
    if (cityInfo.isVisible)
    {
      localEditor.putBoolean(LAST_CITY_IS_SETTING, cityInfo.isVisible);
      localEditor.putString(LAST_SET_CITY, cityInfo.zipCode);
      localEditor.putString(LAST_CUSTOMIZED_CITY_CODE, cityInfo.timeZone);
    }
    if (cityInfo.hasAlert)
    {
      localEditor.putBoolean(LAST_LBS_STATE, cityInfo.hasAlert);
      localEditor.putString(LAST_LBS_CITY, cityInfo.countyName);
      localEditor.putString(LAST_LBS_CITY_CODE, cityInfo.countyId);
    }
    localEditor.commit();
  }

  /**
   * Null or empty text is ignored, keeping the previous cache; otherwise the new text replaces it.
   */
  public static void saveHuaFengMobileWeatherInfo(Context context, String xml)
  {
    if ((xml != null) && (xml.length() > 0))
    {
      SharedPreferences.Editor localEditor = context.getSharedPreferences(WEATHER_STORE_LABEL, Context.MODE_PRIVATE).edit();
      localEditor.putString(CITY_WEATHER_FORECAST_DATA, xml);
      localEditor.commit();
    }
  }

  public static void saveSosoWeatherInfo(Context context, Weather weather)
  {
    // Saves only when the weather has a name, a non-zero meteorology code and a description, so a
    // failed or empty download leaves the previous values in place.
    if ((weather != null) && (weather.name != null) && (weather.name.length() > 0) && (weather.meteorology != 0) && (weather.describe != null) && (weather.describe.length() > 0))
    {
      SharedPreferences.Editor localEditor = context.getSharedPreferences(WEATHER_STORE_LABEL, Context.MODE_PRIVATE).edit();
      localEditor.putInt(WEATHER_CITY_ID, weather.cityId);
      localEditor.putString(WEATHER_CITY_NAME, weather.name);
      localEditor.putInt(WEATHER_CATEGORY, weather.category);
      localEditor.putInt(WEATHER_METEOROLOGY, weather.meteorology);
      localEditor.putInt(WEATHER_TMPERATURE, weather.temperature);
      localEditor.putInt(WEATHER_LOW_TEMPERATURE, weather.lowTem);
      localEditor.putInt(WEATHER_HIGH_TEMPERATURE, weather.highTem);
      localEditor.putString(WEATHER_DESCRIPTION, weather.describe);
      localEditor.putLong(LAST_SUCCESS_DOWNLOAD_WEATHERINFO_TIME, Calendar.getInstance().getTimeInMillis());
      localEditor.commit();
    }
  }
}
