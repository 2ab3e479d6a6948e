/*
 * Location results pass through the shared volatile field last. startLocation fills it from the
 * newest cached fix or, failing that, from the first update of a listener on the enabled
 * providers. Each outcome reaches the notification on the main looper. A delayed task reports 0
 * after FIX_TIMEOUT_MS, but only if the same listener is still registered. getDeviceData and
 * requestGetCurrentPosition then read last, and the latter geocodes on a thread of its own.
 */
package com.tencent.lbsapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbsapi.model.QLBSGPSInfo;
import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in of the LBS SDK's location service: the position comes from Android's LocationManager
 * (the last known fix of the enabled providers, or the next one), the address from Geocoder.
 * App id, key and name are those of the SDK account and are not checked.
 */
public class QLBSService {
    /** How long startLocation waits for a fix before it reports none. */
    private static final long FIX_TIMEOUT_MS = 20000;
    private final Context context;
    private final QLBSNotification notification;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationManager manager;
    private boolean gpsEnabled;
    private volatile Location last;
    private LocationListener listener;

    public QLBSService(Context context, QLBSNotification notification, String appId, String key, String name) {
        this.context = context;
        this.notification = notification;
        this.manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setGpsEnabled(boolean enabled) {
        this.gpsEnabled = enabled;
    }

    /** Looks for the position; the notification gets onLocationNotification(1) or (0). */
    public synchronized void startLocation() {
        Location known = lastKnown();
        if (known != null) {
            last = known;
            post(1);
            return;
        }
        if (manager == null) {
            post(0);
            return;
        }
        stopLocation();
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                last = location;
                stopLocation();
                post(1);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean asked = false;
        for (String provider : providers()) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                    asked = true;
                }
            } catch (RuntimeException e) {
                // no permission or no such provider
            }
        }
        if (!asked) {
            stopLocation();
            post(0);
            return;
        }
        final LocationListener waiting = listener;
        main.postDelayed(() -> {
            synchronized (QLBSService.this) {
                if (listener == waiting) {
                    stopLocation();
                    post(0);
                }
            }
        }, FIX_TIMEOUT_MS);
    }

    public synchronized void stopLocation() {
        if (listener != null && manager != null) {
            try {
                manager.removeUpdates(listener);
            } catch (RuntimeException e) {
                // already removed
            }
        }
        listener = null;
    }

    /** The position found last: latitude, longitude and altitude as big-endian doubles; null before. */
    public byte[] getDeviceData() {
        Location l = last;
        if (l == null) {
            return null;
        }
        return ByteBuffer.allocate(24).putDouble(l.getLatitude()).putDouble(l.getLongitude()).putDouble(l.getAltitude()).array();
    }

    /** Answers with the position found last (and its address) or an error when there is none. */
    public void requestGetCurrentPosition(final int seq, String uin, int type) {
        final Location l = last != null ? last : lastKnown();
        if (l == null) {
            main.post(() -> notification.onResponseError(seq, -1, "no position"));
            return;
        }
        new Thread(() -> {
            QLBSPosition position = describe(l);
            main.post(() -> notification.onResponseGetCurPosition(seq, position));
        }, "lbs-position").start();
    }

    public void requestGetNearPoiList(final int seq, String uin, int type) {
        main.post(() -> notification.onResponseGetNearPoiList(seq, new QLBSPoiInfoBatch()));
    }

    public void release() {
        stopLocation();
        main.removeCallbacksAndMessages(null);
    }

    private QLBSPosition describe(Location l) {
        QLBSGPSInfo gps = new QLBSGPSInfo(l.getLatitude(), l.getLongitude(), l.getAltitude());
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    QLBSPosition p = new QLBSPosition(gps, a.getLocality(), a.getSubLocality(), a.getSubAdminArea(), a.getThoroughfare());
                    p.setProvince(a.getAdminArea());
                    return p;
                }
            }
        } catch (Exception e) {
            // no geocoder service: the position without an address
        }
        return new QLBSPosition(gps, "", "", "", "");
    }

    private Location lastKnown() {
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : providers()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (RuntimeException e) {
                // no permission
            }
        }
        return best;
    }

    private String[] providers() {
        return gpsEnabled ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
    }

    private void post(final int code) {
        main.post(() -> notification.onLocationNotification(code));
    }
}
