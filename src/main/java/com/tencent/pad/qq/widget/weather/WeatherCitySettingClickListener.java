/*
 * Steps the city setting dialog back one level on click: with a district chosen it refills the
 * dialog's list from the chosen province and shows confirm, and with only a province chosen it
 * refills from the nation and hides confirm.
 */
package com.tencent.pad.qq.widget.weather;

import android.view.View;

class WeatherCitySettingClickListener
  implements View.OnClickListener
{
  final WeatherCitySettingDialog dialog;

  WeatherCitySettingClickListener(WeatherCitySettingDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    if (this.dialog.district != null)
    {
      this.dialog.province.collectCounties(this.dialog.provinces);
      this.dialog.adapter.notifyDataSetChanged();
      this.dialog.district = null;
      this.dialog.setConfirmVisible(true);
    }
    else if (this.dialog.province != null)
    {
      this.dialog.nation.collectCounties(this.dialog.provinces);
      this.dialog.adapter.notifyDataSetChanged();
      this.dialog.province = null;
      this.dialog.setConfirmVisible(false);
    }
  }
}
