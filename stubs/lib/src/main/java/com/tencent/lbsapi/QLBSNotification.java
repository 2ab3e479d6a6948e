package com.tencent.lbsapi;

import com.tencent.lbsapi.model.QLBSPoiInfoBatch;
import com.tencent.lbsapi.model.QLBSPosition;

/**
 * Stand-in of the LBS SDK's callback interface (calls come on the main thread).
 */
public interface QLBSNotification {
    /** 1: a location is there (QLBSService.getDeviceData); anything else: none could be had. */
    void onLocationNotification(int code);

    void onResponseError(int seq, int code, String message);

    void onResponseGetCurPosition(int seq, QLBSPosition position);

    void onResponseGetNearPoiList(int seq, QLBSPoiInfoBatch batch);

    void onResponseSearchNearPoiList(int seq, QLBSPoiInfoBatch batch);
}
