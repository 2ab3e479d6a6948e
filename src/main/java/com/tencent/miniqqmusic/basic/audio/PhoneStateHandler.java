package com.tencent.miniqqmusic.basic.audio;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the music while a call rings or is on, and plays on after it when it was playing.
 */
class PhoneStateHandler extends PhoneStateListener {

    final QQPlayerService service;

    private boolean resumeAfterCall = false;

    PhoneStateHandler(QQPlayerService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (service.isPlaying()) {
                resumeAfterCall = true;
                service.keepAlive = true;
                service.pausePlayback();
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE && resumeAfterCall) {
            resumeAfterCall = false;
            service.keepAlive = false;
            service.togglePause();
        }
    }
}
