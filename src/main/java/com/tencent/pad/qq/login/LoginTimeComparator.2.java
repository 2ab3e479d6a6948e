package com.tencent.pad.qq.login;

import com.tencent.msfqq2011.im.bean.LoginParam;

import java.util.Comparator;

/**
 * Orders login params newest first by timestamp.
 */
class LoginTimeComparator implements Comparator {
    final AccountList accountList;

    LoginTimeComparator(AccountList list) {
        this.accountList = list;
    }

    public int compareLoginTime(LoginParam o1, LoginParam o2) {
        // Maps the long difference to -1, 0 or 1 instead of casting it, since a large gap would
        // overflow int and flip its sign.
        long result = o2.loginTimeStamp - o1.loginTimeStamp;
        if (result > 0) {
            return 1;
        }
        return result == 0 ? 0 : -1;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareLoginTime((LoginParam) arg0, (LoginParam) arg1);
    }
}
