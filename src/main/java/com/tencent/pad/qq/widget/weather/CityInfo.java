/*
 * Plain record of one chosen location, holding province, city and county identifiers and names, a
 * time zone, a zip code and three display flags.
 */
package com.tencent.pad.qq.widget.weather;

public class CityInfo {
    public String provinceId; // 省份ID
    public String provinceName; // 省份名
    public String cityId;  // 城市ID
    public String cityName; // 城市名
    public String countyId; // 县城ID
    public String countyName; // 县份名
    public String timeZone; // 时区
    public String zipCode; // 邮政编码
    public boolean isDefault;
    public boolean isVisible;
    public boolean hasAlert;
}
