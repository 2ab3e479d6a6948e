package com.tencent.lbsapi.model;

/** Stand-in of the LBS SDK's model (the SDK can't be had): a position in degrees and metres. */
public class QLBSGPSInfo {
    private final double lat;
    private final double lon;
    private final double alt;

    public QLBSGPSInfo(double lat, double lon, double alt) {
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getAlt() {
        return alt;
    }
}
