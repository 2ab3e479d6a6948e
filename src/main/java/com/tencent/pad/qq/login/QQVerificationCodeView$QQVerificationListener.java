package com.tencent.pad.qq.login;

/**
 * Events raised by QQVerificationCodeView.
 */
public interface QQVerificationCodeView$QQVerificationListener
{
    /**
     * Receives the code the user typed.
     */
    public abstract void onCodeEntered(String code);

    public abstract void onSubmit();

    public abstract void onDismiss();
}
