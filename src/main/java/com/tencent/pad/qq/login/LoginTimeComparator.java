package com.tencent.pad.qq.login;

import com.tencent.msfqq2011.im.bean.LoginParam;

import java.util.Comparator;

/**
 * Orders accounts by loginTimeStamp, newest first.
 */
class LoginTimeComparator implements Comparator {
    final AccountList accountList;

    LoginTimeComparator(AccountList list) {
        accountList = list;
    }


    public int compareLoginTime(LoginParam o1, LoginParam o2) {
        // o2 minus o1 is negative when o1 is newer, which puts the newer one first.
        // The long difference is reduced to a sign rather than cast to int, so large gaps are not
        // truncated.
        long result = o2.loginTimeStamp - o1.loginTimeStamp;

        if (result > 0L) {
            return 1;
        }
        if (result == 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLoginTime((LoginParam) o1, (LoginParam) o2);
    }
}
