/*
 * Callback contract through which logic-layer controllers report loaded troop lists, save login
 * info and send flow requests.
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.qphone.base.util.BaseActionListener;

public interface LogicLayerInteractInterface {
    void onTroopListLoaded(String uin);

    void saveLoginInfo(String uin, boolean isFirstLogin, long friendListTimeStamp);

    void sendFlowRequest(BaseActionListener listener, String uin, String[] targets, int requestType, int subType);
}
