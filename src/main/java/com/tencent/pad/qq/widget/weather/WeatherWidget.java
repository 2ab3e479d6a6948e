/*
 * Displays one city's current weather as a widget view: an icon chosen by weather code, city name,
 * description, wind text, and low and high temperatures drawn as two digit images each. The
 * constructor inflates the layout, reads stored city settings, starts a thread loading cached
 * weather, and registers a receiver for the update action and connectivity changes; release undoes
 * the alarm, LBS service and receiver. QLBSService callbacks post messages to a Handler: 71 for
 * any failure, 72 with a position. Refresh and a chosen area post 80, and loadWeatherForCity picks
 * the city and starts a fetch thread.
 */
package com.tencent.pad.qq.widget.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.QLBSService;
import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.customwidget.CustomWidget;
import com.tencent.pad.qq.mainframe.GlobalManager;

import java.util.Calendar;
import java.util.HashMap;

public class WeatherWidget extends LinearLayout
  implements QLBSNotification, CustomWidget
{
  /**
   * Used as the alarm intent's action and in the receiver's filter, so both must keep the same
   * string.
   */
  public static String ACTION_UPDATE_WEATHER = "com.tencent.pad.qq.module.weather.WeatherWidget.UPDATE_WEATHER";
  /**
   * 360,000 ms is six minutes.
   */
  private static final long EMERGENCY_WEATHER_UPDATE_PEROID = 360000L;
  private static final String LBS_NAME = "YOUR_LBS_NAME";
  private static final String LBS_PWD = "YOUR_LBS_PASSWORD";
  private static final int MAX_EMERGENCY_WEATHER_UPDATE_TRY_NUM = 10;
  private static final int MAX_LBS_TRY_NUM = 10;
  /**
   * Set by every constructor call and not cleared by release; getInstance returns the last one, or
   * null before any is built.
   */
  private static WeatherWidget weather;
  /**
   * Weather code to drawable id, filled for codes 0–35 by initWeatherIconMap.
   */
  private HashMap iconResourceMap;
  /**
   * Kept so release can cancel the alarm; null until an update is scheduled.
   */
  private PendingIntent updatePendingIntent;
  private ImageView weatherIcon;
  private RelativeLayout rootLayout;
  private WeatherUpdateReceiver updateReceiver;

  Context context = null;
  /**
   * Set true by startLocating; nothing in this class sets it back.
   */
  boolean locating = false;

  /**
   * -1 is MATCH_PARENT, used on the small-screen theme; otherwise 261 times the frame scale, e.g.
   * 391 at scale 1.5.
   */
  private int widgetWidth;
  TextView cityNameText;
  private TextView descriptionText;
  private TextView extraInfoText;
  private ImageView settingButton;

  Handler handler = new WeatherMessageHandler(this);
  CityWeather cityWeather;
  protected GestureDetector.OnGestureListener gestureListener = new WeatherWidgetGestureListener(this);
  /**
   * Field initializers run after the superclass constructor, so getContext() already returns the
   * widget's context here.
   */
  protected GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);
  QLBSService lbsService;
  CityInfo cityInfo;
  int emergencyTryCount;
  int lbsTryCount;

  public WeatherWidget(Context context)
  {
    this(context, null);
  }

  public WeatherWidget(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public WeatherWidget(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs);
    this.context = context;
    if (GlobalManager.getScreenAdapter().getThemeId() == R.style.SmallScreenTheme)
      this.widgetWidth = -1;
    else
      this.widgetWidth = (int)(261.0F * GlobalManager.getFrameDimenGenerator().getScale());
    // Inflated without a parent, so its layout params may be null; the width is then given through
    // addView, with a fixed height of 162 pixels.
    this.rootLayout = ((RelativeLayout)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.weather_widget, null));
    ViewGroup.LayoutParams localLayoutParams = this.rootLayout.getLayoutParams();
    if (localLayoutParams != null)
      localLayoutParams.width = this.widgetWidth;
    addView(this.rootLayout, this.widgetWidth, 162);
    weather = this;
    this.emergencyTryCount = 0;
    this.lbsTryCount = 0;
    initWeatherIconMap();
    initViews();
    // Read before any fetch, so loadWeatherForCity sees the saved city choice.
    this.cityInfo = WeatherUtil.getStoredCityInfo(this.context);
    this.lbsService = null;
    this.updateReceiver = new WeatherUpdateReceiver();
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction(ACTION_UPDATE_WEATHER);
    localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    // Registered on the context given here; release unregisters it, and a second unregister throws
    // IllegalArgumentException, so release must run only once.
    this.context.registerReceiver(this.updateReceiver, localIntentFilter);
  }

  /**
   * Code 0 picks day or night by hour: hours 0–6 and 19–23 give the night icon, 7–18 the day icon.
   * Other codes use iconResourceMap, and unknown codes such as 36 or negatives fall back to the
   * cloudy icon. The map's entry for 0 is never read.
   */
  private void updateWeatherIcon(int weatherCode)
  {
    if (weatherCode == 0)
    {
      int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      if ((6 >= hour) || (hour > 18))
        this.weatherIcon.setImageResource(R.drawable.weather_metorology_nighttime_sun);
      else
        this.weatherIcon.setImageResource(R.drawable.weather_meteorology_daytime_daysun);
    }
    else
    {
      // The int autoboxes to Integer, matching the Integer keys.
      Integer localInteger = (Integer)this.iconResourceMap.get(weatherCode);
      if (localInteger == null)
        localInteger = Integer.valueOf(R.drawable.weather_meteorology_daytime_cloudy);
      this.weatherIcon.setImageResource(localInteger.intValue());
    }
  }

  /**
   * Only one alarm is pending at a time: the PendingIntent keeps the same request code and intent,
   * so a new set replaces the previous alarm. Uses wall-clock time without waking the device (RTC).
   */
  void scheduleWeatherUpdate(long delay)
  {
    Intent localIntent = new Intent(this.context, WeatherUpdateReceiver.class);
    localIntent.setAction(ACTION_UPDATE_WEATHER);
    AlarmManager localAlarmManager = (AlarmManager)this.context.getSystemService("alarm");
    this.updatePendingIntent = PendingIntent.getBroadcast(this.context, 0, localIntent, 0);
    // Fires at now + delay; a delay of 3,600,000 fires one hour later.
    localAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, this.updatePendingIntent);
  }

  /**
   * Null shows the default city name, blank texts, 0 for both temperatures and the code-0 icon.
   * The setting button is made visible once a city name appears and is never hidden here.
   */
  void showWeather(CityWeather cityWeather)
  {
    if (cityWeather != null)
    {
      this.cityNameText.setText(cityWeather.cityName);
      this.descriptionText.setText(cityWeather.weatherDesc);
      this.extraInfoText.setText(cityWeather.windDesc);
      setTemperature(true, cityWeather.minTemperature);
      setTemperature(false, cityWeather.maxTemperature);
      updateWeatherIcon(cityWeather.weatherCode);
      if (cityWeather.cityName != null)
        this.settingButton.setVisibility(View.VISIBLE);
    }
    else
    {
      this.cityNameText.setText(this.context.getResources().getString(R.string.weather_default_city));
      this.descriptionText.setText("");
      this.extraInfoText.setText("");
      setTemperature(true, 0);
      setTemperature(false, 0);
      updateWeatherIcon(0);
    }
  }

  /**
   * Low uses num1/num2, high num3/num4. Digits are drawn as R.drawable.weather_number_0 plus the
   * digit, which relies on the ten digit drawables having consecutive ids. For -7 the sign shows
   * with digits 0 and 7; for 23, 2 and 3; for 105 the tens 10 clamp to 9 and it shows 95.
   */
  private void setTemperature(boolean low, int temperature)
  {
    setTemperatureSignVisible(low, temperature < 0);
    ImageView localImageView1;
    ImageView localImageView2;
    if (low)
    {
      localImageView1 = (ImageView)this.rootLayout.findViewById(R.id.weather_temperature_num1);
      localImageView2 = (ImageView)this.rootLayout.findViewById(R.id.weather_temperature_num2);
    }
    else
    {
      localImageView1 = (ImageView)this.rootLayout.findViewById(R.id.weather_temperature_num3);
      localImageView2 = (ImageView)this.rootLayout.findViewById(R.id.weather_temperature_num4);
    }
    int tens = Math.abs(temperature) / 10;
    if (tens > 9)
      tens = 9;
    localImageView1.setImageResource(R.drawable.weather_number_0 + tens);
    localImageView2.setImageResource(R.drawable.weather_number_0 + Math.abs(temperature) % 10);
  }

  private void setTemperatureSignVisible(boolean low, boolean visible)
  {
    View localView;
    if (low)
      localView = this.rootLayout.findViewById(R.id.weather_temperature_negativesign_low);
    else
      localView = this.rootLayout.findViewById(R.id.weather_temperature_negativesign_high);
    // GONE rather than INVISIBLE, so the hidden sign takes no space.
    localView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  static void access$400(WeatherWidget widget, CityWeather cityWeather)
  {
    widget.showWeather(cityWeather);
  }

  static void access$600(WeatherWidget widget, long delay)
  {
    widget.scheduleWeatherUpdate(delay);
  }

  public static WeatherWidget getInstance()
  {
    return weather;
  }

  /**
   * Registers this widget as the service's notification listener, identified by the app's version
   * code, with GPS on; startLocating calls it on first use.
   */
  final void initLbsService()
  {
    this.lbsService = new QLBSService(this.context, this, "YOUR_LBS_NAME", "YOUR_LBS_PASSWORD", String.valueOf(PadApp.getVersionCode()));
    this.lbsService.setGpsEnabled(true);
  }

  private void initWeatherIconMap()
  {
    // Several codes share a drawable; 9–12, for example, all map to bigrain.
    this.iconResourceMap = new HashMap(36);
    this.iconResourceMap.put(Integer.valueOf(0), Integer.valueOf(R.drawable.weather_meteorology_daytime_daysun));
    this.iconResourceMap.put(Integer.valueOf(1), Integer.valueOf(R.drawable.weather_meteorology_daytime_cloudy));
    this.iconResourceMap.put(Integer.valueOf(2), Integer.valueOf(R.drawable.weather_meteorology_daytime_yin));
    this.iconResourceMap.put(Integer.valueOf(3), Integer.valueOf(R.drawable.weather_meteorology_daytime_middlerain));
    this.iconResourceMap.put(Integer.valueOf(4), Integer.valueOf(R.drawable.weather_meteorology_daytime_thunderstorm));
    this.iconResourceMap.put(Integer.valueOf(5), Integer.valueOf(R.drawable.weather_meteorology_daytime_thunderstorm));
    this.iconResourceMap.put(Integer.valueOf(6), Integer.valueOf(R.drawable.weather_meteorology_daytime_rainsnow));
    this.iconResourceMap.put(Integer.valueOf(7), Integer.valueOf(R.drawable.weather_meteorology_daytime_smallrain));
    this.iconResourceMap.put(Integer.valueOf(8), Integer.valueOf(R.drawable.weather_meteorology_daytime_middlerain));
    this.iconResourceMap.put(Integer.valueOf(9), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(10), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(11), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(12), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(13), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigstorm));
    this.iconResourceMap.put(Integer.valueOf(14), Integer.valueOf(R.drawable.weather_meteorology_daytime_smallstorm));
    this.iconResourceMap.put(Integer.valueOf(15), Integer.valueOf(R.drawable.weather_meteorology_daytime_smallstorm));
    this.iconResourceMap.put(Integer.valueOf(16), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigstorm));
    this.iconResourceMap.put(Integer.valueOf(17), Integer.valueOf(R.drawable.weather_meteorology_daytime_rainsnow));
    this.iconResourceMap.put(Integer.valueOf(18), Integer.valueOf(R.drawable.weather_meteorology_daytime_fog));
    this.iconResourceMap.put(Integer.valueOf(19), Integer.valueOf(R.drawable.weather_meteorology_daytime_middlerain));
    this.iconResourceMap.put(Integer.valueOf(20), Integer.valueOf(R.drawable.weather_meteorology_daytime_sand));
    this.iconResourceMap.put(Integer.valueOf(21), Integer.valueOf(R.drawable.weather_meteorology_daytime_middlerain));
    this.iconResourceMap.put(Integer.valueOf(22), Integer.valueOf(R.drawable.weather_meteorology_daytime_smallrain));
    this.iconResourceMap.put(Integer.valueOf(23), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(24), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(25), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigrain));
    this.iconResourceMap.put(Integer.valueOf(26), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigstorm));
    this.iconResourceMap.put(Integer.valueOf(27), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigstorm));
    this.iconResourceMap.put(Integer.valueOf(28), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigstorm));
    this.iconResourceMap.put(Integer.valueOf(29), Integer.valueOf(R.drawable.weather_meteorology_daytime_sand));
    this.iconResourceMap.put(Integer.valueOf(30), Integer.valueOf(R.drawable.weather_meteorology_daytime_sand));
    this.iconResourceMap.put(Integer.valueOf(31), Integer.valueOf(R.drawable.weather_meteorology_daytime_sand));
    this.iconResourceMap.put(Integer.valueOf(32), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigwind));
    this.iconResourceMap.put(Integer.valueOf(33), Integer.valueOf(R.drawable.weather_meteorology_daytime_bigwind));
    this.iconResourceMap.put(Integer.valueOf(34), Integer.valueOf(R.drawable.weather_meteorology_daytime_tinywind));
    this.iconResourceMap.put(Integer.valueOf(35), Integer.valueOf(R.drawable.weather_meteorology_daytime_fog));
  }

  /**
   * Needs rootLayout already inflated. cityWeather is still null here, so the default display
   * shows until StoredWeatherLoadThread loads cached weather on its own thread.
   */
  private void initViews()
  {
    this.weatherIcon = ((ImageView)this.rootLayout.findViewById(R.id.weather_img));
    this.cityNameText = ((TextView)this.rootLayout.findViewById(R.id.weather_city));
    this.descriptionText = ((TextView)this.rootLayout.findViewById(R.id.weather_description));
    this.extraInfoText = ((TextView)this.rootLayout.findViewById(R.id.weather_wind_direction));
    this.settingButton = ((ImageView)this.rootLayout.findViewById(R.id.more_city_weather));
    this.settingButton.setOnClickListener(new WeatherWidgetClickListener(this));
    showWeather(this.cityWeather);
    new StoredWeatherLoadThread(this).start();
  }

  /**
   * The city name and id are chosen in priority order: manually set city, then alert location,
   * then default LBS city. With none of these the default city of a resource string is used.
   */
  final void loadWeatherForCity()
  {
    // A manual city's name and id live in zipCode and timeZone, as set by onAreaSelected.
    if (this.cityInfo.isVisible)
    {
      this.cityInfo.cityName = this.cityInfo.zipCode;
      this.cityInfo.cityId = this.cityInfo.timeZone;
    }
    else if (this.cityInfo.hasAlert)
    {
      this.cityInfo.cityName = this.cityInfo.countyName;
      this.cityInfo.cityId = this.cityInfo.countyId;
    }
    else if (this.cityInfo.isDefault)
    {
      this.cityInfo.cityName = this.cityInfo.provinceName;
      this.cityInfo.cityId = this.cityInfo.provinceId;
    }
    else
    {
      this.cityInfo.cityName = null;
    }
    // Also catches a flagged source whose stored name is null, not only the case with no source.
    if (this.cityInfo.cityName == null)
    {
      this.cityInfo.cityName = this.context.getResources().getString(R.string.weather_default_city);
      // The default city name is passed as province, district and county, so getCityId tries it at
      // each level, trimming its last character first.
      this.cityInfo.cityId = WeatherUtil.getCityId(this.context, this.cityInfo.cityName, this.cityInfo.cityName, this.cityInfo.cityName);
    }
    // Started as its own thread, so this method returns before the fetch ends.
    new RemoteWeatherFetchThread(this).start();
  }

  private void showLocatingText()
  {
    this.descriptionText.setText(getContext().getResources().getString(R.string.weather_locating));
  }

  public void refreshWeather()
  {
    this.handler.sendEmptyMessage(80);
  }

  /**
   * Stores the choice as the manual city, which loadWeatherForCity ranks first, saves it before
   * posting 80, and shows the locating text right away.
   */
  public void onAreaSelected(Area area)
  {
    this.cityInfo.isVisible = true;
    this.cityInfo.zipCode = area.getChineseName();
    this.cityInfo.timeZone = area.id;
    WeatherUtil.saveCityInfo(this.context, this.cityInfo);
    showLocatingText();
    this.handler.sendEmptyMessage(80);
  }

  /**
   * Cancels only an alarm set through this instance's updatePendingIntent. Must be called once;
   * onRemove calls it.
   */
  public void release()
  {
    if (this.updatePendingIntent != null)
      ((AlarmManager)this.context.getSystemService("alarm")).cancel(this.updatePendingIntent);
    if (this.lbsService != null)
      this.lbsService.release();
    this.context.unregisterReceiver(this.updateReceiver);
  }

  public void showCitySettingDialog()
  {
    // A new dialog is built on every call.
    WeatherCitySettingDialog localWeatherCitySettingDialog = new WeatherCitySettingDialog(this.context, R.style.WeatherCitySettingDialogStyle);
    localWeatherCitySettingDialog.setCanceledOnTouchOutside(true);
    localWeatherCitySettingDialog.show();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void onRemove()
  {
    release();
  }

  @Override
  public void onInit()
  {
  }

  public void startLocating()
  {
    // The service is created on first use and kept; each call starts location again.
    if (this.lbsService == null)
      initLbsService();
    if (this.lbsService != null)
    {
      this.locating = true;
      this.lbsService.startLocation();
    }
  }

  @Override
  public void onLocationNotification(int state)
  {
    // State 1 requests the current position with sequence 101 and the user's uin; any other state
    // posts failure 71.
    if (state == 1)
    {
      this.lbsService.requestGetCurrentPosition(101, String.valueOf(QQ3.getInstance().getUin()), 0);
    }
    else
    {
      this.handler.sendEmptyMessage(71);
    }
  }

  @Override
  public void onResponseError(int seq, int errorCode, String errorString)
  {
    // Same code 71 as the other failures, but carrying sequence, error code and text; the
    // sendEmptyMessage failures leave arg1 and arg2 at 0 and obj null.
    Message localMessage = Message.obtain();
    localMessage.what = 71;
    localMessage.arg1 = seq;
    localMessage.arg2 = errorCode;
    localMessage.obj = errorString;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public void onResponseGetCurPosition(int seq, QLBSPosition position)
  {
    // A null position is treated as failure 71 rather than forwarded.
    if (position != null)
    {
      Message localMessage = Message.obtain();
      localMessage.what = 72;
      localMessage.obj = position;
      this.handler.sendMessage(localMessage);
    }
    else
    {
      this.handler.sendEmptyMessage(71);
    }
  }

  /**
   * Nearby POI replies are ignored.
   */
  @Override
  public void onResponseGetNearPoiList(int seq, QLBSPoiInfoBatch reply)
  {
  }

  @Override
  public void onResponseSearchNearPoiList(int seq, QLBSPoiInfoBatch reply)
  {
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Every touch goes to the gesture detector; if it returns false for ACTION_DOWN, the rest of
    // that gesture is not delivered to this view.
    return this.gestureDetector.onTouchEvent(event);
  }
}
