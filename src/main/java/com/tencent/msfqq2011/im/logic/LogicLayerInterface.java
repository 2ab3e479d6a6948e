/*
 * Services that controllers obtain from the logic layer: per-account database and login
 * parameters, the account cache, service handles and a fallback handler for service messages.
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.msfqq2011.im.CacheAccountManager;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.service.ServiceCenter;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.PushHelper;

public interface LogicLayerInterface {
    BaseActionListener getActionListener();

    CacheAccountManager getCacheAccountManager();

    DBData getDBData(String uin);

    LoginParam getLoginParam(String uin);

    PushHelper getPushHelper();

    ServiceCenter getServiceCenter();

    BaseServiceHelper getServiceHelper();

    /**
     * LoginController.onResponse passes a response here when its packet carries no listener of its
     * own.
     */
    void handleServiceMsg(FromServiceMsg msg);

    boolean isFriendListCached(String uin);

    void saveLoginParam(LoginParam param);

    void setAccountField(String troopUin, String troopCode, String selfUin);

    void setStatus(String uin, int status);

    /**
     * LoginController calls this after sending the last signature batch, with the current time and
     * a nickname that may be empty.
     */
    void updateLastLogin(String uin, long time, String nickName);
}
