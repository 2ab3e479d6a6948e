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

/**
 * Static helpers for the weather widget: city lookup, date math, XML parsing and the "weather"
 * SharedPreferences store shared by both weather sources.
 */
public class WeatherUtil
{
  public static final String TAG = "WeathUtil";
  /**
   * One shared formatter whose pattern is reset by every caller, so calls from different threads
   * can interleave and parse with another caller's pattern.
   */
  public static SimpleDateFormat format = new SimpleDateFormat();
  /**
   * Milliseconds in one day (24 * 60 * 60 * 1000).
   */
  public static long OND_DAY = 86400000L;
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
  private static String LAST_SUCCESS_DOWNLOAD_WEATHERINFO_TIME = "last_success_download_weatherinfo_time";
  private static String CITY_WEATHER_FORECAST_DATA = "city_forecast_data";

  /**
   * Appends a province entry with no districts, so lookups by this name resolve to the province id
   * itself. Does nothing when the nation or its province list is null.
   */
  public static void addDiaoYuDaoCityInfo(Nation paramNation)
  {
    if ((paramNation == null) || (paramNation.provinces == null))
      return;
    Province localProvince = new Province();
    localProvince.chineseName = "钓鱼岛";
    localProvince.englishName = "diaoyudao";
    localProvince.id = "0101351001";
    localProvince.zipCode = "";
    localProvince.districts = null;
    paramNation.provinces.add(localProvince);
  }

  /**
   * Resolves province, district and county names to the most specific id found, trying each name
   * first without its last character and then in full. Example: "Guangdong Province" is tried as
   * "Guangdong Provinc" and then as given. Returns null without a context or when no province
   * matches.
   */
  public static String getCityId(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    String str = null;
    if (paramContext != null)
    {
      InputStream localInputStream = paramContext.getResources().openRawResource(R.raw.citylist);
      Nation localNation = parseCityList(localInputStream);
      // This first lookup is overwritten whenever the province name has two or more characters.
      Province localProvince = localNation.findProvince(paramString1);
      District localDistrict = null;
      County localCounty = null;
      if ((paramString1 != null) && (paramString1.length() > 1))
        localProvince = localNation.findProvince(paramString1.substring(0, -1 + paramString1.length()));
      // The full-name retry only runs when the trimmed lookup failed; a one-character or null name
      // keeps the first result.
      if (localProvince == null)
        localProvince = localNation.findProvince(paramString1);
      if (localProvince != null)
      {
        if ((paramString2 != null) && (paramString2.length() > 1))
          localDistrict = localProvince.findDistrict(paramString2.substring(0, -1 + paramString2.length()));
        if ((localDistrict == null) && (paramString2 != null) && (paramString2.length() > 0))
          localDistrict = localProvince.findDistrict(paramString2);
        // With no matching district the province id is used, so a county name alone never
        // resolves.
        if (localDistrict != null)
        {
          if ((paramString3 != null) && (paramString3.length() > 1))
            localCounty = localDistrict.findCounty(paramString3.substring(0, -1 + paramString3.length()));
          if ((localCounty == null) && (paramString3 != null) && (paramString3.length() > 0))
            localCounty = localDistrict.findCounty(paramString3);
          if (localCounty != null)
            str = localCounty.id;
          else
            str = localDistrict.id;
        }
        else
        {
          str = localProvince.id;
        }
      }
    }
    return str;
  }

  /**
   * Whole days between two dates in either order, truncated toward zero. A null date counts as the
   * epoch. Example: 36 hours apart gives 1.
   */
  public static long getDaysBetweenDate(Date paramDate1, Date paramDate2)
  {
    long l = 0L;
    if (paramDate1 != null)
      l = paramDate1.getTime();
    long l1 = 0L;
    if (paramDate2 != null)
      l1 = paramDate2.getTime();
    return Math.abs(l1 - l) / OND_DAY;
  }

  /**
   * Fetches raw weather XML and caches it before parsing, so the stored copy is the unparsed text
   * even if parsing then fails. The marker string in the text picks which parser to use. Any
   * exception yields null.
   */
  public static CityWeather getHuaFengMobileCityWeather(Context paramContext, String paramString1, String paramString2)
  {
    CityWeather localCityWeather = null;
    try
    {
      String str = WeatherClient.getCityWeather(paramString2);
      if (str != null)
        saveHuaFengMobileWeatherInfo(paramContext, str);
      if ((str != null) && (str.contains("钓鱼岛")))
      {
        DiaoYuDaoCityWeather localDiaoYuDaoCityWeather = parseDiaoYuDaoCityWeather(str);
        if (localDiaoYuDaoCityWeather != null)
          localCityWeather = localDiaoYuDaoCityWeather.toCityWeather(paramContext);
      }
      else if (str != null)
      {
        ForecastCityWeather localForecastCityWeather = parseForecastCityWeather(str);
        if (localForecastCityWeather != null)
          localCityWeather = localForecastCityWeather.toCityWeather(paramContext);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localCityWeather;
  }

  /**
   * The Weather object is stored only when non-null; parseCityWeather still runs and returns null
   * for a null fetch.
   */
  public static CityWeather getSosoCityWeather(Context paramContext, String paramString)
  {
    CityWeather localCityWeather = null;
    try
    {
      Weather localWeather = WeatherClient.getWeather(paramContext, paramString);
      if (localWeather != null)
        saveSosoWeatherInfo(paramContext, localWeather);
      localCityWeather = parseCityWeather(paramContext, localWeather);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localCityWeather;
  }

  /**
   * Reads the saved city choice. The field names do not match the keys: the set-city name is kept
   * in zipCode and its code in timeZone, mirroring saveCityInfo.
   */
  public static CityInfo getStoredCityInfo(Context paramContext)
  {
    CityInfo localCityInfo = new CityInfo();
    localCityInfo.hasAlert = false;
    localCityInfo.countyName = null;
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(WEATHER_STORE_LABEL, 0);
    localCityInfo.isDefault = localSharedPreferences.getBoolean(LAST_LBS_STATE, false);
    localCityInfo.provinceName = localSharedPreferences.getString(LAST_LBS_CITY, null);
    localCityInfo.provinceId = localSharedPreferences.getString(LAST_LBS_CITY_CODE, null);
    localCityInfo.isVisible = localSharedPreferences.getBoolean(LAST_CITY_IS_SETTING, false);
    localCityInfo.zipCode = localSharedPreferences.getString(LAST_SET_CITY, null);
    localCityInfo.timeZone = localSharedPreferences.getString(LAST_CUSTOMIZED_CITY_CODE, null);
    localCityInfo.cityName = null;
    return localCityInfo;
  }

  public static CityWeather getStoredCityWeather(Context paramContext)
  {
    return getStoredHuaFengMobileWeatherInfo(paramContext);
  }

  /**
   * Returns null when nothing is stored, since the default is the empty string.
   */
  public static CityWeather getStoredHuaFengMobileWeatherInfo(Context paramContext)
  {
    CityWeather localCityWeather = null;
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(WEATHER_STORE_LABEL, 0);
    String str = localSharedPreferences.getString(CITY_WEATHER_FORECAST_DATA, "");
    if ((str != null) && (str.length() > 0))
      if (str.contains("钓鱼岛"))
      {
        DiaoYuDaoCityWeather localDiaoYuDaoCityWeather = parseDiaoYuDaoCityWeather(str);
        if (localDiaoYuDaoCityWeather != null)
          localCityWeather = localDiaoYuDaoCityWeather.toCityWeather(paramContext);
      }
      else
      {
        ForecastCityWeather localForecastCityWeather = parseForecastCityWeather(str);
        if (localForecastCityWeather != null)
          localCityWeather = localForecastCityWeather.toCityWeather(paramContext);
      }
    return localCityWeather;
  }

  /**
   * Missing keys fall back to 0 and to string resources, so a never-saved store still gives a
   * displayable object.
   */
  public static Weather getStoredSosoWeatherInfo(Context paramContext)
  {
    Weather localWeather = new Weather();
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(WEATHER_STORE_LABEL, 0);
    localWeather.cityId = localSharedPreferences.getInt(WEATHER_CITY_ID, 0);
    localWeather.name = localSharedPreferences.getString(WEATHER_CITY_NAME, paramContext.getResources().getString(R.string.weather_default_city));
    localWeather.category = localSharedPreferences.getInt(WEATHER_CATEGORY, 0);
    localWeather.meteorology = localSharedPreferences.getInt(WEATHER_METEOROLOGY, 0);
    localWeather.temperature = localSharedPreferences.getInt(WEATHER_TMPERATURE, 0);
    localWeather.lowTem = localSharedPreferences.getInt(WEATHER_LOW_TEMPERATURE, 0);
    localWeather.highTem = localSharedPreferences.getInt(WEATHER_HIGH_TEMPERATURE, 0);
    localWeather.describe = localSharedPreferences.getString(WEATHER_DESCRIPTION, paramContext.getResources().getString(R.string.weather_no_data));
    return localWeather;
  }

  /**
   * Midnight of the current local day in epoch millis, found by formatting today's date and
   * parsing it back with a zero time.
   */
  public static long getTodayTime()
  {
    format.applyPattern("yyyy-M-d");
    return parseTime(format.format(new Date()) + " 0:00:00");
  }

  /**
   * Delay until the next 8:00 or 20:00 boundary, counted in whole hours from the current hour.
   * Examples: at 14 it is 6 hours, at 22 it is 10 (32 - 22), at 3 it is 5. At exactly 20 the
   * difference is 0, which becomes 12 hours. Minutes are ignored.
   */
  public static long getUpdateWeatherPeriod()
  {
    Date localDate = new Date();
    int i = localDate.getHours();
    long l;
    if ((i >= 8) && (i <= 20))
      l = 20 - i;
    else if (i > 20)
      l = 32 - i;
    else if (i < 8)
      l = 8 - i;
    else
      l = 0L;
    if (l == 0L)
      l = 12L;
    return 3600000L * l;
  }

  /**
   * Parses the bundled city list with a default factory. Returns null if parsing fails.
   */
  public static Nation parseCityList(InputStream paramInputStream)
  {
    SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
    // the handlers match on localName, which only a namespace-aware parser fills in
    localSAXParserFactory.setNamespaceAware(true);
    CityListXmlHandler localCityListXmlHandler = new CityListXmlHandler();
    Nation localNation = null;
    try
    {
      localSAXParserFactory.newSAXParser().parse(paramInputStream, localCityListXmlHandler);
      localNation = localCityListXmlHandler.getNation();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localNation;
  }

  /**
   * Maps a Weather object into CityWeather; null in gives null out.
   */
  public static CityWeather parseCityWeather(Context paramContext, Weather paramWeather)
  {
    CityWeather localCityWeather = null;
    if (paramWeather != null)
    {
      localCityWeather = new CityWeather();
      localCityWeather.cityName = paramWeather.getName();
      localCityWeather.cityId = String.valueOf(paramWeather.getCityId());
      localCityWeather.weatherCode = paramWeather.getMeteorology();
      localCityWeather.temperature = paramWeather.getTemperature();
      localCityWeather.minTemperature = paramWeather.getLowTem();
      localCityWeather.maxTemperature = paramWeather.getHighTem();
      localCityWeather.weatherDesc = paramWeather.getDescribe();
    }
    return localCityWeather;
  }

  /**
   * Parses "yyyy-M-d". Empty, null or unparseable input gives null.
   */
  public static Date parseDate(String paramString)
  {
    Date localDate = null;
    if ((paramString != null) && (paramString.length() > 0))
    {
      format.applyPattern("yyyy-M-d");
      try
      {
        localDate = format.parse(paramString);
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
    try
    {
      // Both features are switched off before any parser is created from this factory.
      localSAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      localSAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (Exception localException)
    {
      // Parsers without these features are used as they are
    }
    return localSAXParserFactory;
  }

  public static DiaoYuDaoCityWeather parseDiaoYuDaoCityWeather(InputStream paramInputStream)
  {
    SAXParserFactory localSAXParserFactory = createSafeParserFactory();
    DiaoYuDaoWeatherXmlHandler localDiaoYuDaoWeatherXmlHandler = new DiaoYuDaoWeatherXmlHandler();
    DiaoYuDaoCityWeather localDiaoYuDaoCityWeather = null;
    try
    {
      localSAXParserFactory.newSAXParser().parse(paramInputStream, localDiaoYuDaoWeatherXmlHandler);
      localDiaoYuDaoCityWeather = localDiaoYuDaoWeatherXmlHandler.getCurrentWeather();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localDiaoYuDaoCityWeather;
  }

  public static DiaoYuDaoCityWeather parseDiaoYuDaoCityWeather(String paramString)
  {
    // Encodes with the platform default charset, which the XML parser has to read the same way.
    return parseDiaoYuDaoCityWeather(new ByteArrayInputStream(paramString.getBytes()));
  }

  public static ForecastCityWeather parseForecastCityWeather(InputStream paramInputStream)
  {
    SAXParserFactory localSAXParserFactory = createSafeParserFactory();
    ForecastCityWeatherXmlHandler localForecastCityWeatherXmlHandler = new ForecastCityWeatherXmlHandler();
    ForecastCityWeather localForecastCityWeather = null;
    try
    {
      localSAXParserFactory.newSAXParser().parse(paramInputStream, localForecastCityWeatherXmlHandler);
      localForecastCityWeather = localForecastCityWeatherXmlHandler.getCity();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localForecastCityWeather;
  }

  public static ForecastCityWeather parseForecastCityWeather(String paramString)
  {
    return parseForecastCityWeather(new ByteArrayInputStream(paramString.getBytes()));
  }

  /**
   * Parses "yyyy-M-d H:mm:ss" into epoch millis. Empty, null or bad input gives 0.
   */
  public static long parseTime(String paramString)
  {
    long l = 0L;
    if ((paramString != null) && (paramString.length() > 0))
    {
      format.applyPattern("yyyy-M-d H:mm:ss");
      try
      {
        l = format.parse(paramString).getTime();
      }
      catch (ParseException localParseException)
      {
        localParseException.printStackTrace();
      }
    }
    return l;
  }

  public static String parseTime(long paramLong)
  {
    format.applyPattern("yyyy年M月d日 H:mm:ss");
    Date localDate = new Date(paramLong);
    return format.format(localDate);
  }

  public static void saveCityInfo(Context paramContext, CityInfo paramCityInfo)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(WEATHER_STORE_LABEL, 0).edit();
    // LAST_LBS_STATE is written from hasAlert every time, but getStoredCityInfo reads that key
    // back as isDefault.
    localEditor.putBoolean(LAST_LBS_STATE, paramCityInfo.hasAlert);
    // The set-city keys are written only when isVisible is true; they are never cleared here, so
    // an earlier selection remains stored.
    if (paramCityInfo.isVisible)
    {
      localEditor.putBoolean(LAST_CITY_IS_SETTING, paramCityInfo.isVisible);
      localEditor.putString(LAST_SET_CITY, paramCityInfo.zipCode);
      localEditor.putString(LAST_CUSTOMIZED_CITY_CODE, paramCityInfo.timeZone);
    }
    if (paramCityInfo.hasAlert)
    {
      localEditor.putBoolean(LAST_LBS_STATE, paramCityInfo.hasAlert);
      localEditor.putString(LAST_LBS_CITY, paramCityInfo.countyName);
      localEditor.putString(LAST_LBS_CITY_CODE, paramCityInfo.countyId);
    }
    localEditor.commit();
  }

  public static void saveHuaFengMobileWeatherInfo(Context paramContext, String paramString)
  {
    if ((paramString != null) && (paramString.length() > 0))
    {
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(WEATHER_STORE_LABEL, 0).edit();
      localEditor.putString(CITY_WEATHER_FORECAST_DATA, paramString);
      localEditor.commit();
    }
  }

  /**
   * Saves only a reading that has a name, a description and a nonzero meteorology value, and
   * stamps the time of the save.
   */
  public static void saveSosoWeatherInfo(Context paramContext, Weather paramWeather)
  {
    if ((paramWeather != null) && (paramWeather.name != null) && (paramWeather.name.length() > 0) && (paramWeather.meteorology != 0) && (paramWeather.describe != null) && (paramWeather.describe.length() > 0))
    {
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(WEATHER_STORE_LABEL, 0).edit();
      localEditor.putInt(WEATHER_CITY_ID, paramWeather.cityId);
      localEditor.putString(WEATHER_CITY_NAME, paramWeather.name);
      localEditor.putInt(WEATHER_CATEGORY, paramWeather.category);
      localEditor.putInt(WEATHER_METEOROLOGY, paramWeather.meteorology);
      localEditor.putInt(WEATHER_TMPERATURE, paramWeather.temperature);
      localEditor.putInt(WEATHER_LOW_TEMPERATURE, paramWeather.lowTem);
      localEditor.putInt(WEATHER_HIGH_TEMPERATURE, paramWeather.highTem);
      localEditor.putString(WEATHER_DESCRIPTION, paramWeather.describe);
      long l = Calendar.getInstance().getTimeInMillis();
      localEditor.putLong(LAST_SUCCESS_DOWNLOAD_WEATHERINFO_TIME, l);
      localEditor.commit();
    }
  }
}
