package com.tencent.lbsapi.model;

/** Stand-in of the LBS SDK's model (the SDK can't be had): the device's position with the address parts found for it (empty when unknown). */
public class QLBSPosition {
    private final QLBSGPSInfo gps;
    private String province = "";
    private final String city;
    private final String district;
    private final String town;
    private final String road;

    public QLBSPosition(QLBSGPSInfo gps, String city, String district, String town, String road) {
        this.gps = gps;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
        this.town = town == null ? "" : town;
        this.road = road == null ? "" : road;
    }

    public QLBSGPSInfo getGps() {
        return gps;
    }

    /** The province; for the municipalities the city itself (e.g. 北京市). */
    public String getProvince() {
        return province.isEmpty() ? city : province;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getRoad() {
        return road;
    }
}
