/*
 * Handles taps in the city picker list, walking down from province to district to county. A tap on
 * an area with children makes that area the current level. It then refills the dialog's province
 * list through collectCounties, refreshes the adapter and posts a scroll to the top. A tap on a
 * leaf picks that area.
 */
package com.tencent.pad.qq.widget.weather;

import android.view.View;
import android.widget.AdapterView;

class CitySettingItemClickListener implements AdapterView.OnItemClickListener 
{
	final WeatherCitySettingDialog dialog;
	
	CitySettingItemClickListener(WeatherCitySettingDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Area myArea = (Area) dialog.adapter.getItem(position);
		// Counties have no children, so a tapped county is picked at once.
		if (myArea instanceof County) {
			dialog.selectArea(myArea);
		} else if (myArea instanceof District) {
			District btnDistrict = (District) myArea;
			if (btnDistrict.hasChildren()) {
				dialog.district = btnDistrict;
				dialog.district.collectCounties(dialog.provinces);
				dialog.adapter.notifyDataSetChanged();
				dialog.listView.post(new DistrictScrollRunnable(this));
				dialog.setConfirmVisible(true);
			} else {
				dialog.selectArea(myArea);
			}
		} else if (myArea instanceof Province) {
			Province province = (Province) myArea;
			if (province.hasChildren()) {
				dialog.province = province;
				dialog.district = null;
				dialog.province.collectCounties(dialog.provinces);
				dialog.adapter.notifyDataSetChanged();
				dialog.listView.post(new ProvinceScrollRunnable(this));
				dialog.setConfirmVisible(true);
			} else {
				// The special leaf named lbsDetect starts locating and closes the dialog instead
				// of picking a city.
				if(myArea.englishName.equals("lbsDetect")){
					WeatherWidget.getInstance().startLocating();
					dialog.dismiss();
				} else {
					dialog.selectArea(myArea);
				}
			}
		}
	}
}
