package com.tencent.pad.qq.widget.weather;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The weather widget's city chooser: a list that starts with "locate me" and the provinces of the
 * bundled city list and drills down province -> district -> county. The back button (shown below the
 * top level) steps up again; picking an area without children makes it the widget's fixed city.
 */
public class WeatherCitySettingDialog extends Dialog
{
  /** englishName of the first row: it starts locating instead of choosing a city. */
  static final String LBS_DETECT = "lbsDetect";

  final Context context;
  Nation nation;
  Province province;
  District district;
  /** The rows shown now (areas of the level the user is in). */
  final List provinces = new ArrayList();
  BaseAdapter adapter;
  ListView listView;
  private View backButton;

  public WeatherCitySettingDialog(Context context, int theme)
  {
    super(context, theme);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.weather_city_setting_layout);
    this.backButton = findViewById(R.id.weather_city_setting_back);
    this.backButton.setOnClickListener(new WeatherCitySettingClickListener(this));
    this.listView = (ListView)findViewById(R.id.weather_city_setting_list);
    this.nation = loadNation();
    this.nation.collectCounties(this.provinces);
    this.adapter = new AreaAdapter();
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new CitySettingItemClickListener(this));
    setConfirmVisible(false);
  }

  /** The bundled city list with the "locate me" row first and the Diaoyu islands last. */
  private Nation loadNation()
  {
    Nation localNation = null;
    try
    {
      InputStream localInputStream = this.context.getResources().openRawResource(R.raw.citylist);
      localNation = WeatherUtil.parseCityList(localInputStream);
      localInputStream.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    if (localNation == null)
      localNation = new Nation();
    if (localNation.provinces == null)
      localNation.provinces = new ArrayList();
    Province localProvince = new Province();
    localProvince.englishName = LBS_DETECT;
    localProvince.chineseName = this.context.getString(R.string.weather_auto_locate);
    localProvince.id = "";
    localNation.provinces.add(0, localProvince);
    WeatherUtil.addDiaoYuDaoCityInfo(localNation);
    return localNation;
  }

  /** Makes the area the widget's city and closes the chooser. */
  void selectArea(Area area)
  {
    WeatherWidget localWeatherWidget = WeatherWidget.getInstance();
    if (localWeatherWidget != null)
      localWeatherWidget.onAreaSelected(area);
    dismiss();
  }

  /** Shows the back button (below the top level) and the title of the level shown. */
  void setConfirmVisible(boolean visible)
  {
    this.backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    TextView localTextView = (TextView)findViewById(R.id.weather_city_setting_title);
    if (localTextView == null)
      return;
    Area localArea = this.district != null ? this.district : this.province;
    if (visible && localArea != null)
      localTextView.setText(localArea.getChineseName());
    else
      localTextView.setText(R.string.weather_city_setting_title);
  }

  private class AreaAdapter extends BaseAdapter
  {
    @Override
    public int getCount()
    {
      return WeatherCitySettingDialog.this.provinces.size();
    }

    @Override
    public Object getItem(int position)
    {
      return WeatherCitySettingDialog.this.provinces.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (convertView == null)
        convertView = LayoutInflater.from(WeatherCitySettingDialog.this.context).inflate(R.layout.weather_city_setting_list_item, parent, false);
      Area localArea = (Area)getItem(position);
      ((TextView)convertView.findViewById(R.id.weather_city_setting_item_title)).setText(localArea.getChineseName());
      convertView.findViewById(R.id.weather_city_setting_item_more).setVisibility(localArea.hasChildren() ? View.VISIBLE : View.INVISIBLE);
      return convertView;
    }
  }
}
