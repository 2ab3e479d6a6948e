/*
 * Holds one ad plan for AdCheckThread; an adId of -1 means there is no ad, and an expiryDate of 0
 * means none was given.
 */
package com.tencent.padqq.global;

class AdInfo {
    final SessionManager manager;
    long adId;
    int adType;
    long expiryDate;
    String text;
    String uinCondition;
    String tokenCondition;
    String publisherUin;
    String queryParams;
    String targetUrl;

    AdInfo(SessionManager manager) {
        this.manager = manager;
        adId = -1L;
        expiryDate = 0L;
        text = "";
    }
}
