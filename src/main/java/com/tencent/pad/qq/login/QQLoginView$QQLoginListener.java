package com.tencent.pad.qq.login;

import com.tencent.msfqq2011.im.bean.LoginParam;

/**
 * Events raised by QQLoginView.
 */
public interface QQLoginView$QQLoginListener
{
    /**
     * s is the raw password as typed, or DEFAULT_PSW if the field was prefilled.
     */
    public abstract void onLogin(LoginParam param, String s);

    public abstract void onUinEntered(String s);

    public abstract void onCancel();
}
