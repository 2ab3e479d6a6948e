/*
 * Pairs an account number string with its avatar bitmap for the avatar list. Both fields are plain
 * mutable slots with no checks and may be null.
 */
package com.tencent.pad.qq.login;

import android.graphics.Bitmap;

public class QQLoginUinData {
    private String uin = null;
    private Bitmap avatar = null;

    public QQLoginUinData() {
    }

    public QQLoginUinData(String id, Bitmap avatar) {
        uin = id;
        this.avatar = avatar;
    }

    public String getUin() {
        return uin;
    }

    public void setAvatar(Bitmap bmp) {
        avatar = bmp;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public Bitmap getAvatar() {
        return avatar;
    }
}
