package com.tencent.pad.qq.login;

import com.tencent.msfqq2011.im.bean.LoginParam;

import java.util.Comparator;

/**
 * Orders accounts by loginTimeStamp, newest first.
 */
class LoginTimeComparator implements Comparator {
    final AccountList accountList;

    LoginTimeComparator(AccountList dlist) {
        accountList = dlist;
    }


    public int compareLoginTime(LoginParam param1, LoginParam param2) {
        // param2 minus param1 is negative when param1 is newer, which puts the newer one first.
        // The long difference is reduced to a sign rather than cast to int, so large gaps are not
        // truncated.
        long result = param2.loginTimeStamp - param1.loginTimeStamp;

        if (result > 0L) {
            return 1;
        }
        if (result == 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareLoginTime((LoginParam) obj1, (LoginParam) obj2);
    }
}
