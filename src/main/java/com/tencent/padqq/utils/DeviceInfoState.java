/*
 * Groups counters and float values (progress, ratio, delta) tied to one fixed UploadDevicesInfo
 * owner.
 */
package com.tencent.padqq.utils;

class DeviceInfoState {

    int total;
    int sequence;
    float progress;
    float ratio;
    float delta;
    final UploadDevicesInfo owner;
    
    DeviceInfoState(UploadDevicesInfo owner) {
        this.owner = owner;
    }
}
