package com.tencent.pad.qq.login;

import android.graphics.Bitmap;

/**
 * Callbacks from QQLoginController; exactly one of success, failed or canceled ends an attempt.
 */
public interface QQLoginController$QQLoginControllerListener
{
    /**
     * i is 0 for the first picture, 1 after a user refresh, and -1 otherwise; bitmap may be null
     * if no picture bytes came.
     */
    public abstract void onVerifyPicture(int i, Bitmap bitmap, String s);

    public abstract void onLoginFailed(int i, String s);

    public abstract void onLoginCanceled();

    public abstract void onLoginSuccess();

    public abstract void onAccountSwitch();
}
