/*
 * Starts the encoder's location service; requestLocation posts it to the main looper before it
 * waits.
 */
package com.tencent.msfqq2011.im.service.lbs;

class LocationStartTask
  implements Runnable
{
  final ServiceLbsEncoder encoder;

  LocationStartTask(ServiceLbsEncoder encoder)
  {
    this.encoder = encoder;
  }

  @Override
  public void run()
  {
    this.encoder.locationService.startLocation();
  }
}
