/*
 * Drives the loading sequence for friends and troops after login. Each request goes to a
 * service-center service with a LoginPacket as its callback, and every result comes back through
 * onResponse to handleResponse, which starts the next step by service command. The friend group
 * list leads to online friends, and online friends lead to signatures fetched from the database in
 * batches of 50. The troop list leads to troop signatures and to troop info in chunks of 99.
 * Lock-guarded loading flags suppress duplicate friend and troop list requests, and batchIndex,
 * sigBatchSeq and pendingTroopUins carry batching state from one response to the next.
 */
package com.tencent.msfqq2011.im.logic;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.msfqq2011.im.CacheAccountManager;
import com.tencent.msfqq2011.im.MsfQQ;
import com.tencent.msfqq2011.im.bean.GetSigBatchReq;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.AccountDataInfo;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.logic.flow.FlowActionBaseRecentList;
import com.tencent.msfqq2011.im.service.ServiceCenter;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.QLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginController {
    /**
     * Request type codes stored in LoginPacket.requestType. handleResponse reads only type 1
     * (first-login signatures) and type 3 (friend list without login, which skips completion
     * handling).
     */
    protected static final int LOGIN_REQUEST_TYPE_GET_TROOPINFOLIST_LOGIN = 6;
    protected static final int LOGIN_REQUEST_TYPE_GET_TROOPLIST_LOGIN = 4;
    protected static final int LOGIN_REQUEST_TYPE_GET_TROOPLIST_NON_LOGIN = 5;
    protected static final int LOGIN_REQUEST_TYPE_LOGIN = 1;
    protected static final int LOGIN_REQUEST_TYPE_NON_LOGIN = 3;
    protected static final int LOGIN_REQUEST_TYPE_REFRESH_FRIEND_LIST = 2;
    private static final int PERIODS_REFRESH_ONLINE_STATUS = 180;
    private static final String TAG = "LoginController";
    private String account;
    /**
     * Offset into the database friend rows for the next signature batch; handleResponse resets it
     * to 0 on each online-friend response.
     */
    private int batchIndex = 0;
    private LogicLayerInteractInterface interactInterface;
    private boolean friendListLoading = false;
    private Object friendListLock = new Object();
    private LogicLayerInterface logicLayer = null;
    /**
     * Maps an account uin to the troop uins whose info has not yet been requested.
     */
    private Map pendingTroopUins = new HashMap();
    /**
     * Incremented on each online-friend response; signature responses that carry an older value
     * stop the chain unless their batch type is first login.
     */
    private int sigBatchSeq = 0;
    private boolean troopListLoading = false;
    private Object troopListLock = new Object();

    public LoginController(String uin, LogicLayerInterface logic, LogicLayerInteractInterface inter) {
        this.account = uin;
        this.logicLayer = logic;
        this.interactInterface = inter;
    }

    /**
     * Asks for signatures of the next 50 friends, starting at batchIndex. The request is tagged
     * with type 1 for first login or 2 otherwise, the current sequence, and whether this is the
     * last batch. Example: with a common-used count of 120, the batches are 0–49, 50–99 and
     * 100–119, and only the third reaches 120 and is marked last. A null database or an empty
     * query sends nothing, which ends the chain.
     */
    private void requestSigBatch(String uin, boolean isFirstLogin) {
        DBData dbData = this.logicLayer.getDBData(uin);
        // The packet's request type is not read for signature responses; they are routed by
        // service command alone.
        LoginPacket packetSig = new LoginPacket(this, null, 1);
        if (dbData != null) {
            List friendsList = dbData.queryFriendsByRange(this.batchIndex, 50);
            if (friendsList != null && friendsList.size() > 0) {
                int totalSize = dbData.getCommonUsedCount();
                this.batchIndex += friendsList.size();
                String[] friends = new String[friendsList.size()];
                friendsList.toArray(friends);
                GetSigBatchReq req;
                // The running offset, already advanced by this batch, is compared with the
                // common-used count to decide whether this is the last batch.
                if (this.batchIndex >= totalSize) {
                    if (isFirstLogin) {
                        req = new GetSigBatchReq(1, this.sigBatchSeq, true);
                    } else {
                        req = new GetSigBatchReq(2, this.sigBatchSeq, true);
                    }
                    QQLog.i("", "getSig: batch complete: batchtype:" + req.getSigBatchType() + "seq:" + req.getSigBatchSeq());
                    ServiceCenter shandle = this.logicLayer.getServiceCenter();
                    shandle.getProfileService().getSignatures(packetSig, uin, friends, req, "");
                    String nickName = "";
                    try {
                        // If the simple-user lookup throws or returns null, the nickname stays
                        // empty and the last-login update below still runs.
                        FromServiceMsg simpleUser = this.logicLayer.getServiceHelper().getSimpleUser(uin);
                        if (simpleUser != null) {
                            nickName = ((SimpleAccount)simpleUser.getAttribute("baseSdk.auth.getSimpleUser")).getNickName();
                            QQLog.v("Test", "Test");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    this.logicLayer.updateLastLogin(uin, System.currentTimeMillis(), nickName);
                } else {
                    if (isFirstLogin) {
                        req = new GetSigBatchReq(1, this.sigBatchSeq, false);
                    } else {
                        req = new GetSigBatchReq(2, this.sigBatchSeq, false);
                    }

                    ServiceCenter handle = this.logicLayer.getServiceCenter();
                    handle.getProfileService().getSignatures(packetSig, uin, friends, req, "");
                }
            }
        }
    }

    // Requests troop info for at most 99 troops; the rest is kept and sent when the response arrives.
    private void requestTroopInfoBatch(String uin, String[] troopUinList) {
        String[] troopInfoList;
        LoginPacket packetTroopInfo;
        if (troopUinList != null && troopUinList.length > 0) {
            int totalSize = troopUinList.length;
            // Example: 250 uins send the first 99 and store 151 as pending. The getMultiTroopInfo
            // response passes those 151 back here, which sends 99 and stores 52. The next pass
            // finds 52 < 100, removes the entry and sends all 52. A null or empty list sends
            // nothing and leaves any pending entry in place.
            if (totalSize < 100) {
                // Removing the entry is what stops the getMultiTroopInfo branch in handleResponse
                // from requesting more.
                this.pendingTroopUins.remove(uin);
                troopInfoList = troopUinList;
            } else {
                troopInfoList = new String[99];
                String[] pendingList = new String[totalSize - 99];
                int i = 0;
                int index = 0;
                int index2 = 0;

                // The first loop copies indexes 0–98 to the outgoing array, then the inner loop
                // copies indexes 99 onward to the pending array.
                while (true) {
                    if (i >= 99) {
                        index = 99;

                        while (index < totalSize) {
                            pendingList[index2] = troopUinList[index];
                            index2++;
                            index++;
                        }

                        this.pendingTroopUins.put(uin, pendingList);
                        break;
                    }

                    troopInfoList[i] = troopUinList[i];
                    i++;
                }
            }

            packetTroopInfo = new LoginPacket(this, null, 6);
            ServiceCenter shandle = this.logicLayer.getServiceCenter();
            shandle.getFriendListService().getMultiTroopInfo(packetTroopInfo, uin, troopInfoList, "");
        }

    }

    protected void onTroopsRefreshed(String uin) {
    }

    /**
     * The status registration after login answered: with the server's friend list time stamp the
     * friend list flow starts (the full list only when the stamp changed or nothing is cached).
     */
    public void saveLoginInfo(String uin, boolean success, long timeStamp) {
        MsfQQSharedPre pre = new MsfQQSharedPre(uin);
        // It counts as a first login while the stored "first_login" value is 0. A failed
        // registration passes a timestamp of 0, which can never satisfy the cached-list check in
        // startLoginFlow, so the full friend list is requested.
        boolean first = pre.getSharePreInt("first_login", 0) == 0;
        startLoginFlow(uin, first, success ? timeStamp : 0L);
    }

    protected void refreshFriendsAndTroops(String uin) {
        if (uin != null && uin.length() > 0) {
            this.requestOnlineFriends(uin);
            this.requestTroopList(uin);
        }

    }

    private void requestOnlineFriends(String uin) {
        if (this.logicLayer == null) {
            return;
        }

        ServiceCenter handle = this.logicLayer.getServiceCenter();
        handle.getProfileService().refreshStatus(null, uin, "");
    }


    public void refreshFriendList() {
        ServiceCenter handle = this.logicLayer.getServiceCenter();
        handle.getFriendListService().getOnlineFriend(null, this.account, "");
    }


    /**
     * Each branch handles one service command and chains the next request of the login sequence.
     */
    public void handleResponse(FromServiceMsg msg, LoginPacket loginPacket) {
        if (msg.serviceCmd.equals("friendlist.getFriendGroupList")) {
            QQLog.i("LoginController", "getfriendlist ret");
            if (msg.resultCode == BaseConstants.CODE_OK) {
                // Type 3 comes from requestFriendListWithoutLogin, which never set the loading
                // flag, so neither the flag nor the login parameters are touched here.
                if (loginPacket.requestType != 3) {
                    Bundle data = msg.extraData;
                    // Only the response flagged "complete" clears the loading flag, records the
                    // finish time and moves on to online friends.
                    if (data.getBoolean("complete", false)) {
                        synchronized (this.friendListLock) {
                            this.friendListLoading = false;
                        }

                        LoginParam param;
                        // The login parameters are read, changed and saved under the shared
                        // MsfQQ.PARAM_LOCK, and then copied into the runtime account info when the
                        // account is cached.
                        synchronized (MsfQQ.PARAM_LOCK) {
                            param = this.logicLayer.getLoginParam(msg.getUin());
                            param.friendlistFinishedTime = new Date().getTime();
                            param.isFriendlistFinished = true;
                            this.logicLayer.saveLoginParam(param);
                        }
                        CacheAccountManager manager = this.logicLayer.getCacheAccountManager();
                        if (manager != null) {
                            AccountDataInfo accountInfo = manager.getAccountInfo(msg.getUin());
                            if (accountInfo != null) {
                                accountInfo.getRuntimeAccountInfo().updateLoginParam(param);
                            }
                        }

                        QQLog.i("LoginController", "get friendlist complete requestType: " + loginPacket.requestType);
                        // The new packet keeps the original listener and request type, so a
                        // first-login flow (type 1) still takes the first-login signature path
                        // after online friends.
                        LoginPacket packetCopy = new LoginPacket(this, loginPacket.listener, loginPacket.requestType);
                        ServiceCenter shandle = this.logicLayer.getServiceCenter();
                        shandle.getFriendListService().getOnlineFriend(packetCopy, msg.getUin(), "");
                        QQLog.i("LoginController", "get friendlist complete");
                    }
                }
            } else {
                // On failure the flag is cleared so a later request can proceed; nothing retries
                // here.
                synchronized (this.friendListLock) {
                    this.friendListLoading = false;
                }

                QQLog.i("LoginController", "get friendlist failed");
            }
        } else if (msg.serviceCmd.equals("friendlist.getOnlineFriend")) {
            // Restarting at offset 0 with a new sequence marks batch responses from any earlier
            // round as stale.
            this.batchIndex = 0;
            ++this.sigBatchSeq;
            if (loginPacket.requestType == 1) {
                this.requestSigBatch(msg.getUin(), true);
            } else {
                this.requestSigBatch(msg.getUin(), false);
            }
        } else {
            String summary;
            if (msg.serviceCmd.equals("ProfileService.GetSignature")) {
                Bundle item = msg.extraData;
                GetSigBatchReq troopsSig = (GetSigBatchReq)item.getParcelable("getSigBatchReq");
                if (troopsSig != null) {
                    boolean respType = false;
                    if (troopsSig.getSigBatchType() == 1) {
                        respType = true;
                    }

                    StringBuilder troopRequestPacket = (new StringBuilder()).append("getSig: batch resp: isfirstlogin:").append(respType).append("curbatchseq:").append(this.sigBatchSeq).append("respSeq:");
                    troopRequestPacket = troopRequestPacket.append(troopsSig.getSigBatchSeq());
                    summary = "";
                    QQLog.i(summary, troopRequestPacket.toString());
                    // Example: with the current sequence at 3, a type-2 response carrying 2 is
                    // dropped, while a type-1 response carrying 2 still requests the next batch
                    // from the current offset.
                    if (troopsSig.getSigBatchSeq() == this.sigBatchSeq || respType) {
                        this.requestSigBatch(msg.getUin(), respType);
                    }
                }
            } else if (msg.serviceCmd.equals("friendlist.getTroopList")) {
                // The recent list is requested once per account: while "first_login_tag" is 0 it
                // is sent and the tag is set to 1.
                if (msg.resultCode == BaseConstants.CODE_OK) {
                    MsfQQSharedPre sharedPre = new MsfQQSharedPre(msg.uin);
                    int itemTroopId = sharedPre.getSharePreInt("first_login_tag", 0);
                    FlowActionBaseRecentList troopFlow = new FlowActionBaseRecentList(null, this.logicLayer, this.interactInterface);
                    if (this.logicLayer != null && this.logicLayer.getDBData(msg.uin) != null && itemTroopId == 0) {
                        this.logicLayer.getServiceCenter().getProfileService().requestRecentList(troopFlow, msg.uin, "0", "");
                        sharedPre.saveSharePreInt("first_login_tag", itemTroopId + 1);
                    }
                }

                // The flag is cleared whatever the result code, and the troop uins below are
                // processed on both outcomes.
                synchronized (this.troopListLock) {
                    this.troopListLoading = false;
                }

                String[] troopUins = msg.extraData.getStringArray("troopuin");
                ServiceCenter handle = this.logicLayer.getServiceCenter();
                handle.getProfileService().getTroopSignatures(null, msg.getUin(), troopUins, "");
                this.requestTroopInfoBatch(msg.getUin(), troopUins);
                // Listeners are notified with this controller's account, not the uin from the
                // response.
                this.interactInterface.onTroopListLoaded(this.account);
            } else if (msg.serviceCmd.equals("friendlist.getMultiTroopInfo")) {
                Map pending = this.pendingTroopUins;
                String ownerUin = msg.getUin();
                // Continues the troop info request with the remainder that requestTroopInfoBatch
                // stored for this account.
                if (pending.containsKey(ownerUin)) {
                    Map remaining = this.pendingTroopUins;
                    String remainingOwner = msg.getUin();
                    String[] remainingUins = (String[])remaining.get(remainingOwner);
                    summary = msg.getUin();
                    this.requestTroopInfoBatch(summary, remainingUins);
                }
            }

        }
    }

    /**
     * The check and the set of the loading flag happen in one synchronized block, so a second call
     * made while a load is running returns without sending anything.
     */
    public void requestFriendList(BaseActionListener listener, String uin, boolean includeCareInfo) {
        synchronized (this.friendListLock) {
            if (this.friendListLoading) {
                return;
            }

            this.friendListLoading = true;
        }

        ExceptionReport.onUserAction("actGetFriList", true);
        LoginPacket loginPacket = new LoginPacket(this, listener, 2);
        ServiceCenter handle = this.logicLayer.getServiceCenter();
        handle.getFriendListService().getFriendGroupList(loginPacket, uin, includeCareInfo, "");

    }

    /**
     * Uses request type 1 on first login and 2 otherwise, and the packet is reused for whichever
     * request is sent.
     */
    public void startLoginFlow(String uin, boolean isFirstLogin, long friendListTimeStamp) {
        LoginPacket packetList = new LoginPacket(this, null, isFirstLogin ? LOGIN_REQUEST_TYPE_LOGIN : LOGIN_REQUEST_TYPE_REFRESH_FRIEND_LIST);
        LoginParam defParam = this.logicLayer.getLoginParam(uin);
        // The full friend list is skipped only when the stored timestamp equals the server's, is
        // non-zero, and a friend list is cached; in that case the flow goes straight to online
        // friends.
        if ((defParam.friendListTimeStamp == friendListTimeStamp && defParam.friendListTimeStamp != 0L) && this.logicLayer.isFriendListCached(uin)) {
            QLog.i(TAG, "login_flow:no need getfriendlist");
            ServiceCenter handle = this.logicLayer.getServiceCenter();
            handle.getFriendListService().getOnlineFriend(packetList, uin, "");
        } else {
            QLog.i(TAG, "login_flow:friendlist out of date,loginParam timeStamp:" + defParam.friendListTimeStamp);
            boolean loading;
            synchronized (this.friendListLock) {
                loading = this.friendListLoading;
            }
            // If a friend list load is already running, this flow requests only online friends
            // instead of starting a second load.
            if (loading) {
                ServiceCenter handle = this.logicLayer.getServiceCenter();
                handle.getFriendListService().getOnlineFriend(packetList, uin, "");
            } else {
                synchronized (this.friendListLock) {
                    this.friendListLoading = true;
                }

                ExceptionReport.onUserAction("actGetFriList", true);
                ServiceCenter handle = this.logicLayer.getServiceCenter();
                handle.getFriendListService().getFriendGroupList(packetList, uin, true, "");
            }
        }
        // The new timestamp is stored on every path, before any response arrives, in the settings as
        // stored now (one saved since the read above stays).
        synchronized (MsfQQ.PARAM_LOCK) {
            defParam = this.logicLayer.getLoginParam(uin);
            defParam.friendListTimeStamp = friendListTimeStamp;
            this.logicLayer.saveLoginParam(defParam);
        }
        // The runtime copy of the account, if cached, receives the parameters just saved.
        CacheAccountManager manager = this.logicLayer.getCacheAccountManager();
        if (manager != null) {
            AccountDataInfo troop = manager.getAccountInfo(uin);
            if (troop != null) {
                troop.getRuntimeAccountInfo().updateLoginParam(defParam);
            }
        }
    }

    /**
     * The uin is not consulted; there is one flag for the whole controller.
     */
    public boolean isFriendListLoading(String uin) {
        synchronized (this.friendListLock) {
            return this.friendListLoading;
        }
    }


    /**
     * handleResponse runs first, so the controller's state is updated before the caller's listener
     * or the logic layer sees the message. A listener on the packet takes the place of the logic
     * layer's handler, and a RemoteException from the listener propagates.
     */
    public void onResponse(FromServiceMsg msg, LoginPacket loginPacket) throws RemoteException {
        this.handleResponse(msg, loginPacket);
        if (loginPacket.listener != null) {
            loginPacket.listener.onActionResult(msg);
        } else {
            this.logicLayer.handleServiceMsg(msg);
        }
    }

    /**
     * Type 3 neither checks nor sets the loading flag, and its response skips the completion steps
     * in handleResponse.
     */
    public void requestFriendListWithoutLogin(BaseActionListener listener, String uin, boolean includeCareInfo) {
        ExceptionReport.onUserAction("actGetFriList", true);
        LoginPacket loginPacket = new LoginPacket(this, listener, 3);
        ServiceCenter handle = this.logicLayer.getServiceCenter();
        handle.getFriendListService().getFriendGroupList(loginPacket, uin, includeCareInfo, "");
    }


    /**
     * The flag stays set until a getTroopList response clears it, so repeated calls before then
     * send nothing.
     */
    public void requestTroopList(String uin) {
        LoginPacket troopListPacket = new LoginPacket(this, null, 4);
        boolean loading;
        synchronized (this.troopListLock) {
            loading = this.troopListLoading;
        }
        if (!loading) {
            synchronized (this.troopListLock) {
                this.troopListLoading = true;
            }
            ExceptionReport.onUserAction("actGetTroopList", true);
            ServiceCenter shandle = this.logicLayer.getServiceCenter();
            shandle.getFriendListService().getTroopList(troopListPacket, uin, true, "");
        }
    }


    /**
     * handleResponse treats this type-5 response exactly like the type-4 one from
     * requestTroopList.
     */
    public void requestTroopListWithoutLogin(String uin) {
        LoginPacket packet = new LoginPacket(this, null, 5);
        boolean loading;
        synchronized (this.troopListLock) {
            loading = this.troopListLoading;
        }
        if (!loading) {
            synchronized (this.troopListLock) {
                this.troopListLoading = true;
            }

            ExceptionReport.onUserAction("actGetTroopList", true);
            ServiceCenter shandle = this.logicLayer.getServiceCenter();
            shandle.getFriendListService().getTroopList(packet, uin, true, "");
        }

    }

    public boolean isTroopListLoading(String uin) {
        boolean loading = false;
        // A null or empty uin reports false without reading the flag.
        if (uin == null || uin.length() <= 0) {
            return loading;
        }

        synchronized (this.troopListLock) {
            loading = this.troopListLoading;
        }
        return loading;
    }

    /**
     * Callback handed to the services. It carries its owning controller, an optional caller
     * listener and the request type, and onActionResult routes every result back to the owner's
     * onResponse.
     */
    public static class LoginPacket extends BaseActionListener {
        final LoginController owner;
        protected BaseActionListener listener;
        protected int requestType = 0;

        public LoginPacket(LoginController controller, BaseActionListener listener, int requestType) {
            this.owner = controller;
            this.listener = listener;
            this.requestType = requestType;
        }

        @Override
        public void onActionResult(FromServiceMsg msg) throws RemoteException {
            this.owner.onResponse(msg, this);
        }
    }
}
