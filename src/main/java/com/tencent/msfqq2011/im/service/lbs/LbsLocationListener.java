/*
 * Wakes the thread blocked in ServiceLbsEncoder.requestLocation, which waits on the encoder's
 * locationService monitor. Every callback stops location and calls notify while holding that
 * monitor. Only onLocationNotification with code 1 stores the device data in encoder.location, and
 * it does so before notifying, so the woken thread reads the fresh bytes. Errors, position replies
 * and POI replies leave location as the null that requestLocation set, so that call returns null.
 * Because notify needs the monitor, it runs only after the waiting thread has entered wait and
 * released it.
 */
package com.tencent.msfqq2011.im.service.lbs;

import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;

class LbsLocationListener
  implements QLBSNotification
{
  final ServiceLbsEncoder encoder;

  LbsLocationListener(ServiceLbsEncoder encoder)
  {
    this.encoder = encoder;
  }

  @Override
  public void onLocationNotification(int code)
  {
    // Only code 1 stores data. Any other code still wakes the waiter, which then gets null.
    if (1 == code)
      this.encoder.location = this.encoder.locationService.getDeviceData();
    synchronized (this.encoder.locationService)
    {
      this.encoder.locationService.notify();
    }
    this.encoder.locationService.stopLocation();
  }

  @Override
  public void onResponseError(int paramInt1, int paramInt2, String paramString)
  {
    this.encoder.locationService.stopLocation();
    synchronized (this.encoder.locationService)
    {
      this.encoder.locationService.notify();
      return;
    }
  }

  @Override
  public void onResponseGetCurPosition(int paramInt, QLBSPosition paramQLBSPosition)
  {
    this.encoder.locationService.stopLocation();
    synchronized (this.encoder.locationService)
    {
      this.encoder.locationService.notify();
      return;
    }
  }

  @Override
  public void onResponseGetNearPoiList(int paramInt, QLBSPoiInfoBatch paramQLBSPoiInfoBatch)
  {
    this.encoder.locationService.stopLocation();
    synchronized (this.encoder.locationService)
    {
      this.encoder.locationService.notify();
      return;
    }
  }

  @Override
  public void onResponseSearchNearPoiList(int paramInt, QLBSPoiInfoBatch paramQLBSPoiInfoBatch)
  {
    this.encoder.locationService.stopLocation();
    synchronized (this.encoder.locationService)
    {
      this.encoder.locationService.notify();
      return;
    }
  }
}
