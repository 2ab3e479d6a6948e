/*
 * Keeps the accounts of a background messaging service, builds the login-related request packets
 * and turns the server's login replies into stored keys and listener callbacks. Two maps share the
 * account state. `accounts` holds working records for logins in progress, created by
 * ensureAccount. `loggedInAccounts` holds accounts that are persisted to the config store under a
 * key prefix and reloaded from it at most once a minute. A login by name runs in two steps:
 * sendLoginRequest asks the server to exchange the name for a uin, and AuthCallback then rewrites
 * the caller's message and continues with sendWlogin. handleResponse decodes each reply, branches
 * on the header's result code and command number, and derives keys from the encrypted blocks. It
 * updates and saves the account, moves it into the stored map on success, and reports either to a
 * LoginActionListener or to a plain listener. Account changes are announced to other processes
 * through permission-guarded sync broadcasts.
 */
package com.tencent.qphone.base.kernel;

import Security.AuthandGetKeyParas;
import Security.AuthandGetKeyResult;
import Security.CustomSigContent;
import Security.RequestAuth;
import Security.RequestAuthWlogin;
import Security.RequestGetServerTime;
import Security.RequestHeader;
import Security.RequestNameExchangeUin;
import Security.RequestReFetchSid;
import Security.RequestRefreshVPic;
import Security.RequestVerifyPic;
import Security.RespondAuth;
import Security.RespondCustomSig;
import Security.RespondGetServerTime;
import Security.RespondHeader;
import Security.RespondReFetchSid;
import Security.RespondRefreshVPic;
import Security.RespondVerifyPic;
import Security.ResponseAuthWlogin;
import Security.ResponseNameExchangeUin;
import Security.UserMainAccount;
import Security.UserSimpleInfo;

import android.content.Intent;
import android.os.RemoteException;

import com.qq.jce.wup.UniPacket;
import com.qq.jce.wup.WupHexUtil;
import com.qq.taf.jce.HexUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.CodecWarpper;
import com.tencent.qphone.base.util.Cryptor;
import com.tencent.qphone.base.util.LoginActionListener;
import com.tencent.qphone.base.util.LoginHelper;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AccountCenter {
    private static final String LOG_TAG = "AccountCenter";

    /**
     * Main account uin, read from the store by loadAccounts and written by setMainUin and
     * clearMainUin. clearMainUin sets it to the empty string, which getMainAccount treats the same
     * as null.
     */
    private static String mainUin = null;
    /**
     * Intent action for account sync and delete broadcasts; receivers must hold the permission on
     * the next line to get them.
     */
    private static final String ACTION_ACCOUNT_SYNC = "com.tencent.msf.intent.account.sync";
    private static final String PERMISSION_ACCOUNT_SYNC = "com.tencent.msf.permission.account.sync";
    /**
     * Servant and function names stamped on every packet built here.
     */
    static final String SERVANT_NAME = "test";
    static final String FUNC_NAME = "cmdstr";

    public static final String REQUEST_HEADER_KEY = "RequestHeader";
    public static final String REQUEST_VERIFY_PIC_KEY = "RequestVerifyPic";
    public static final String RESPOND_VERIFY_PIC_KEY = "RespondVerifyPic";
    public static final String REQUEST_REFRESH_VPIC_KEY = "RequestRefreshVPic";
    public static final String RESPOND_REFRESH_VPIC_KEY = "RespondRefreshVPic";
    static final String RESPOND_AUTH_KEY = "RespondAuth";
    public static final String RESPOND_HEADER_KEY = "RespondHeader";
    public static final String REQUEST_CUSTOM_SIG_KEY = "RequestCustomSig";
    public static final String RESPOND_CUSTOM_SIG_KEY = "RespondCustomSig";

    public static final String DEFAULT_PIN = "123";
    public static final int DEFAULT_VALUE = 0;

    public static final String CHANGE_TOKEN_CMD = "login.chgTok";

    public static final String CONFIG_REQ_FUNC = "ConfigService.ClientReq";

    /**
     * Each stored account is written under this prefix plus its uin, and loadAccounts lists every
     * config entry under the prefix to restore them.
     */
    public static final String ACCOUNT_HEAD_KEY_PREFIX = "key_account_head_";
    public static final String MAIN_ACCOUNT_KEY = "key_account_main";

    static final String EXTRA_UIN = "uin";
    static final String EXTRA_SERVICE = "service";
    static final String EXTRA_PACKAGE = "package";
    static final String EXTRA_ACTION = "action";
    static final String SYNC_ACTION = "sync";
    static final String DEL_ACTION = "del";

    /**
     * Set to true on the name-exchange sub-message that sendLoginRequest sends.
     */
    static final String GRAY_CHECK_KEY = "grayCheck";

    /**
     * When this equals the uin that just logged in, handleLoginSuccess also makes that uin the
     * main account.
     */
    static String currentUin = null;
    /**
     * Source of the random word placed in each A1 block.
     */
    private static Random random = new Random();
    /**
     * Working records keyed by uin, made by ensureAccount. They carry per-login state such as the
     * server sequence, request id, sig and password key until handleLoginSuccess moves them into
     * loggedInAccounts.
     */
    private static ConcurrentHashMap accounts = new ConcurrentHashMap();
    /**
     * Stored accounts keyed by uin, mirrored to the config store by saveAccount and refilled by
     * loadAccounts.
     */
    private static ConcurrentHashMap loggedInAccounts = new ConcurrentHashMap();
    /**
     * -1 means the store has never been read. Otherwise it is the time of the last load, used to
     * allow at most one reload per 60 seconds.
     */
    private static long lastLoadTime = -1;

    /**
     * Listeners keyed by SSO sequence, saved when the server asks for a verification picture. The
     * later reply with the same sequence is then routed back to the listener that started the
     * login.
     */
    static ConcurrentHashMap pendingListeners = new ConcurrentHashMap();
    /**
     * Maps a real numeric uin to the raw identifier the login started from, for example a name. It
     * is persisted under UIN_MAPPING_KEY plus "_" plus the uin.
     */
    static ConcurrentHashMap uinMapping = new ConcurrentHashMap();
    static String UIN_MAPPING_KEY = "__loginSdk_uinMapping";

    /**
     * Callback for the name-exchange step. On success it turns the caller's original message into
     * a login.auth request and sends the real login. On failure or timeout it reports to the
     * caller's listener. sendLoginRequest fills all four fields before sending.
     */
    static class AuthCallback extends ActionListener {
        boolean useCkey;
        ToServiceMsg request;
        byte[] pic;
        IBaseActionListener listener;

        @Override
        public void onSendMsgError(ToServiceMsg request, int errCode, String errMsg) {
            // A LoginActionListener gets a typed error callback. Any other listener gets a
            // response built from the error code, with the code used as both result and business
            // code.
            if (listener instanceof LoginActionListener) {
                ((LoginActionListener) listener).onSendLoginMsgError(request.getUin(), errCode, errMsg);
            } else {
                FromServiceMsg respMsg = Utils.constructResponse(request, errCode, errCode, errMsg, null);
                try {
                    listener.onRecvFromMsg(respMsg);
                } catch (RemoteException e) {
                    QLog.w(LOG_TAG, 3, e.toString(), e);
                }

            }

        }

        @Override
        public void onWaiteRespTimeout(ToServiceMsg request) {
            // A timeout is reported with 1002 as both result and business code.
            FromServiceMsg respMsg = Utils.constructResponse(request, 1002, 1002, "超时", null);
            if (listener instanceof LoginActionListener) {
                ((LoginActionListener) listener).onLoginTimeout(request.getUin());
            } else {
                try {
                    listener.onRecvFromMsg(respMsg);
                } catch (RemoteException e) {
                    QLog.w(LOG_TAG, 3, e.toString(), e);
                }
            }

        }

        @Override
        public void onRecvResp(ToServiceMsg request, FromServiceMsg response) {
            // A successful reply here is the name-exchange reply. handleResponse's command-13
            // branch stored the real uin as an attribute keyed by the service command.
            if (response.isSuccess()) {
                String newUin = (String) response.getAttribute(response.getServiceCmd());
                // A missing uin or "0" means the name did not resolve, so the caller gets error
                // 1001 and no login is sent.
                if (newUin != null && !newUin.equals("0")) {
                    // The uin may be new, so a working record is made before sendWlogin needs one.
                    if (!accounts.containsKey(newUin))
                        ensureAccount(newUin);
                    // The caller's own message is reused for the second step: its command becomes
                    // login.auth, its service name is cleared and its uin becomes the resolved
                    // numeric one.
                    this.request.serviceCmd = "login.auth";
                    this.request.serviceName = "";
                    this.request.uin = newUin;
                    // Empty when the exchange reply carried no sig session.
                    byte[] sigSession = new byte[0];
                    if (response.getAttribute("__base_tag_sigSession") != null) {
                        sigSession = (byte[]) response.getAttribute("__base_tag_sigSession");
                    }
                    try {
                        // The login request keeps the SSO sequence of the exchange reply, so the
                        // caller still matches it by the sequence that sendLoginRequest returned.
                        this.request.setRequestSsoSeq(response.getRequestSsoSeq());
                        this.request.actionListener = this.listener;
                        // The business flag, business type and cache choice come from the message
                        // extras, defaulting to 0x10, 0 and false. The "__Ckey" extra is passed as
                        // the useCache argument.
                        sendWlogin(this.request, this.pic, this.useCkey,
                                this.request.extraData.getInt("__buFlag", 0x10),
                                this.request.extraData.getInt("__businessType", 0),
                                this.request.extraData.getBoolean("__Ckey", false), sigSession);
                    } catch (Exception ex) {
                        // If building or sending the login fails, the caller gets code 1009
                        // through handleFailure.
                        QLog.w(LOG_TAG, 3, "create login msg error ", ex);
                        FromServiceMsg to = Utils.constructResponse(this.request.getUin(), this.request.serviceCmd,
                                this.request.getAppId(), 1009, 1009, "send loginReq error", null, response.getRequestSsoSeq());
                        handleFailure(to);
                    }
                } else {
                    FromServiceMsg respMsg = Utils.constructResponse(request, 1001, 1001, "change account error", null);
                    try {
                        this.listener.onRecvFromMsg(respMsg);
                    } catch (RemoteException e) {
                        QLog.w(LOG_TAG, 3, e.toString(), e);
                    }
                }
            } else {
                // 2002 is the business code that handleVerifyPic sets when the server wants a
                // picture code entered.
                if (response.getBusinessFailCode() == 2002) {
                    LoginActionListener lListener = null;
                    if (listener instanceof LoginActionListener) {
                        lListener = (LoginActionListener) listener;
                    }
                    if (lListener == null) {
                        try {
                            listener.onRecvFromMsg(response);
                        } catch (RemoteException e) {
                            QLog.w(LOG_TAG, 3, e.toString(), e);
                        }
                    } else {
                        // The picture and note text are read from the extras that handleVerifyPic
                        // filled.
                        lListener.onLoginRecvVerifyCode(response.getUin(), response.extraData.getByteArray("pic"),
                                response.extraData.getString("notestr"));
                    }
                } else {
                    handleFailure(response);
                }

            }

        }

        /**
         * Reports a failed step. A non-login listener gets it through onActionResult, with the
         * original request's uin, command and app id and the reply's codes and SSO sequence.
         */
        private void handleFailure(FromServiceMsg response) {
            if (listener instanceof LoginActionListener) {
                ((LoginActionListener) listener).onLoginFailed(request.getUin(), response.getBusinessFailCode(),
                        response.getBusinessFailMsg());
            } else {
                FromServiceMsg to = Utils.constructResponse(request.getUin(), request.serviceCmd, request.getAppId(),
                        response.getResultCode(), response.getBusinessFailCode(), response.getBusinessFailMsg(), null,
                        response.getRequestSsoSeq());
                try {
                    listener.onActionResult(to);
                } catch (RemoteException e) {
                    QLog.w(LOG_TAG, 3, e.toString(), e);
                }
            }
        }
    }

    /**
     * Returns the stored account for a uin, or null. A reload is tried only if the uin is missing,
     * useLoaddedTime is true and the last load is over 60 seconds old. A miss just after a load
     * therefore returns null without reading the store again.
     */
    private static Account getAccount(String uin, boolean useLoaddedTime) {
        // 只有要取的用户在loggedInAccounts中没有才重新加载。
        if (!loggedInAccounts.containsKey(uin) && useLoaddedTime) {
            if (lastLoadTime == -1 || System.currentTimeMillis() - lastLoadTime > 60 * 1000) 
                loadAccounts();
        }
        return (Account) loggedInAccounts.get(uin);
    }

    /**
     * Updates memory only; saveAccount writes the store.
     */
    private static void putAccount(Account account) {
        loggedInAccounts.put(account.getUin(), account);
    }

    /**
     * Drops the account from memory and removes both its account entry and its uin-mapping entry
     * from the store. A null or empty uin is ignored.
     */
    private static void removeAccount(String uin) {
        if (uin != null && uin.length() > 0) {
            loggedInAccounts.remove(uin);

            GlobalManagerImpl.getConfigStore().n_removeConfig(ACCOUNT_HEAD_KEY_PREFIX + uin);
            GlobalManagerImpl.getConfigStore().n_removeConfig(UIN_MAPPING_KEY + "_" + uin);
        }
    }

    /**
     * Rereads the config store and rebuilds the account cache, bypassing the 60-second throttle
     * that getAccount and getUinList apply.
     */
    public static void reload() {
        GlobalManagerImpl.getConfigStore().loadConfig(BaseApplication.getContext(), false);
        loadAccounts();
    }

    /**
     * 从配置管理器中恢复用户数据。
     */
    public static void loadAccounts() {
        // mainUin is replaced on every load, even with null when nothing is stored.
        mainUin = GlobalManagerImpl.getConfigStore().getConfig(MAIN_ACCOUNT_KEY);
        // Each element is passed to Account.fromStoreString, so it is a whole stored account
        // value, not only a uin.
        String[] uins = GlobalManagerImpl.getConfigStore().n_getConfigList(ACCOUNT_HEAD_KEY_PREFIX);
        if (uins != null) {
            QLog.d(LOG_TAG, 3, "try load accounts " + uins.length);
            String uin = null;
            for (int i = 0, size = uins.length; i < size; i++) {
                uin = uins[i];
                try {
                    Account account = Account.fromStoreString(uin);
                    putAccount(account);

                    // Hands all the account's key material to the codec layer, so packets for this
                    // uin can be encoded right after a load.
                    CodecWarpper.setAccountKey(account.getUin(), account.getA2(), account.getKeyA(), account.getKeyB(),
                            account.getSessionKey(), account.getPasswordKey(), account.getDecryptKey(),
                            account.getEncryptKey(), account.getExtraSig(), account.getD2());
                    // Restores the raw identifier saved by saveUinMapping for this uin, if any.
                    String uinMap = GlobalManagerImpl.getConfigStore()
                            .getConfig(UIN_MAPPING_KEY + "_" + account.getUin());
                    if (uinMap != null && uinMap.length() > 0) {
                        uinMapping.put(account.getUin(), uinMap);
                    }
                } catch (Throwable e) {
                    QLog.w(LOG_TAG, 3, "parse account error " + e.toString(), e);
                }

            }
        }
        // Stamped even when nothing was found, so the next 60 seconds of misses do not reread the
        // store.
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * 删除用户，不发送del广播
     */
    public static void deleteAccount(String uin) {
        deleteAccount(uin, false);
    }

    /**
     * 删除用户，deleteLogin为true时发送del广播。
     */
    public static void deleteAccount(String uin, boolean deleteLogin) {
        // Removes the account from memory, the store and the network layer's key table, in that
        // order.
        removeAccount(uin);
        NetConnWrapper.removeAccountKey(uin);
        QLog.d(LOG_TAG, 3, "del user " + uin + " succ.");

        // 如果是删除登录用户的情况，需要发送del消息
        if (deleteLogin) {
            Intent intent = new Intent(ACTION_ACCOUNT_SYNC);
            intent.putExtra(EXTRA_UIN, uin);
            intent.putExtra(EXTRA_SERVICE, BaseApplication.getSyncServiceName());
            intent.putExtra(EXTRA_PACKAGE, BaseApplication.getContext().getPackageName());
            intent.putExtra(EXTRA_ACTION, DEL_ACTION);
            // Restricts delivery to receivers registered at run time. The sync broadcast in
            // sendSyncBroadcast does not set this flag.
            intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
            BaseApplication.getContext().sendBroadcast(intent, PERMISSION_ACCOUNT_SYNC);
            QLog.d(LOG_TAG, 3, "send del user " + uin + " broadcast succ.");
        }
    }

    /**
     * 同步用户信息。如果同步的用户不存在，那么返回-1； 如果同步的用户不在线，返回-2；
     * 如果没有登录上服务器，返回-3；如果同步的服务没有实现，返回-4；否则返回1
     */
    public static int syncAccount(String uin) {
        Account account = getAccount(uin, true);
        return sendSyncBroadcast(account, SYNC_ACTION);
    }

    /**
     * The checks run in order and the first one that fails decides the code. For example, an
     * offline account returns -2 even when no sync service is set. Only when all pass is the
     * broadcast sent and 1 returned.
     */
    public static int sendSyncBroadcast(Account account, String action) {
        int result = -1;
        if (account == null) {
            result = -1;
        } else if (!account.isOnline()) {
            result = -2;
        } else if (!account.isServerLoggedIn()) {
            result = -3;
        } else if (BaseApplication.getSyncServiceName() == null) {
            result = -4;
        } else {
            Intent intent = new Intent(ACTION_ACCOUNT_SYNC);
            intent.putExtra(EXTRA_UIN, account.getUin());
            intent.putExtra(EXTRA_SERVICE, BaseApplication.getSyncServiceName());
            intent.putExtra(EXTRA_PACKAGE, BaseApplication.getContext().getPackageName());
            intent.putExtra(EXTRA_ACTION, action);
            BaseApplication.getContext().sendBroadcast(intent, PERMISSION_ACCOUNT_SYNC);
            result = 1;
        }
        return result;
    }

    /**
     * Stores A2 as the account's A2 and A3 as its session key, stamps the key time and saves.
     * Unknown uins are ignored.
     */
    static void updateKeys(String uin, byte[] A2, byte[] A3, long loginTime) {
        Account account = getAccount(uin, true);
        if (account != null) {
            account.setA2(A2);
            account.setSessionKey(A3);
            account.setKeyTime(loginTime);
            saveAccount(uin);
        }
    }

    /**
     * Records a new session id and its time, then saves. Does nothing when the account is unknown.
     */
    static void updateSession(String uin, String A1, long time) {
        Account account = getAccount(uin, true);
        if (account != null) {
            account.setSid(A1);
            account.setSidTime(time);
            saveAccount(uin);
        }
    }

    /**
     * 0 stands for an unknown account here and in getUpdateTime.
     */
    static long getLoginTime(String uin) {
        Account account = getAccount(uin, true);
        return account == null ? 0 : account.getLoginTime();
    }

    static long getUpdateTime(String uin) {
        Account account = getAccount(uin, true);
        return account == null ? 0 : account.getUpdateTime();
    }

    /**
     * Builds a plain text of a 4-byte big-endian length of the uin bytes, then the uin bytes, then
     * the password key, and encrypts it with the account's encrypt key. For uin "10001" (5 bytes)
     * and a 16-byte password key the plain text is 00 00 00 05, the five uin bytes and the key, 25
     * bytes in all. Returns null unless the account is known and online.
     */
    public static byte[] encryptPayload(String profileUin) {
        byte[] uinBytes = profileUin.getBytes();
        // ByteBuffer writes big-endian by default, so the length's high byte comes first.
        byte[] lenBytes = java.nio.ByteBuffer.allocate(4).putInt(uinBytes.length).array();
        Account account = getAccount(profileUin, true);

        byte[] result = null;
        if (account != null && account.isOnline()) {
            byte[] clearText = new byte[4 + uinBytes.length + account.getPasswordKey().length];
            System.arraycopy(lenBytes, 0, clearText, 0, 4);
            System.arraycopy(uinBytes, 0, clearText, 4, uinBytes.length);
            System.arraycopy(account.getPasswordKey(), 0, clearText, 4 + uinBytes.length,
                    account.getPasswordKey().length);

            result = new Cryptor().encrypt(clearText, account.getEncryptKey());
        }
        return result;
    }

    /**
     * 获取用户列表
     */
    public static ArrayList getUinList() {
        // The store is read only when the cache is empty and the last load is over 60 seconds old.
        // A non-empty cache is returned as it is.
        if (loggedInAccounts.size() == 0) {
            if (lastLoadTime == -1 || System.currentTimeMillis() - lastLoadTime > 60 * 1000) {
                loadAccounts();
            }
        }
        ArrayList uinList = new ArrayList();
        for (Iterator iterator = loggedInAccounts.keySet().iterator(); iterator.hasNext();) {
            String uin = (String) iterator.next();
            uinList.add(uin);
        }
        return uinList;
    }

    /**
     * 获取简单用户信息列表
     */
    public static ArrayList getSimpleAccounts() {
        if (loggedInAccounts.size() == 0) {
            if (lastLoadTime == -1 || System.currentTimeMillis() - lastLoadTime > 60 * 1000) {
                loadAccounts();
            }
        }
        // This local list hides the static `accounts` map inside this method.
        ArrayList accounts = new ArrayList();
        for (Iterator iterator = loggedInAccounts.keySet().iterator(); iterator.hasNext();) {
            String uin = (String) iterator.next();
            Account account = (Account) loggedInAccounts.get(uin);
            if (account != null) {
                accounts.add(account.toSimpleAccount());
            }
        }
        return accounts;
    }

    public static boolean isOnline(String uin) {
        Account account = getAccount(uin, true);
        return account != null && account.isOnline();
    }

    public static SimpleAccount getSimpleAccount(String uin) {
        Account account = getAccount(uin, true);
        return account != null ? account.toSimpleAccount() : null;
    }

    /**
     * Encodes a packet with the fixed servant and function names, a request header carrying cmdNo
     * and a fresh sequence from nextSeq, and each args entry put under its key. Keys must be
     * strings. A working record for the uin is made first, if missing.
     */
    public static byte[] buildPacket(String profileUin, int cmdNo, HashMap args) {
        ensureAccount(profileUin);

        UniPacket packet = new UniPacket(true);
        packet.setServantName(SERVANT_NAME);
        packet.setFuncName(FUNC_NAME);

        RequestHeader header = new RequestHeader(1, cmdNo, GlobalManagerImpl
                .nextSeq(), 1, profileUin, GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123",
                0);
        packet.put(REQUEST_HEADER_KEY, header);
        for (Iterator iterator = args.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            packet.put(key, value);
        }
        return packet.encode();
    }

    /**
     * First step of a login by name: sends command 13 with an exchange body. AuthCallback
     * continues with the real login when the reply comes. Returns the SSO sequence, which both the
     * caller's message and the sub-message share so the caller can match later replies.
     */
    public static int sendLoginRequest(String profileUin, byte[] pic, boolean Ckey, ToServiceMsg msg) throws Exception {
        HashMap args = new HashMap();
        RequestNameExchangeUin t108ReqBody = new RequestNameExchangeUin();
        t108ReqBody.flag = 0;
        t108ReqBody.type = 1;
        t108ReqBody.data = new byte[0];
        args.put("RequestNameExchangeUin", t108ReqBody);
        byte[] reqPkt = buildPacket(profileUin, 13, args);

        int ssoSeq = GlobalManager.getNextSeq();
        msg.setRequestSsoSeq(ssoSeq);

        AuthCallback callback = new AuthCallback();
        callback.useCkey = Ckey;
        callback.request = msg;
        callback.pic = pic;
        callback.listener = msg.actionListener;

        // The sub-message has an empty service name but the caller's command, app id and timeout.
        // It asks for a callback so the reply reaches AuthCallback rather than the caller's
        // listener.
        ToServiceMsg subMsg = new ToServiceMsg("", profileUin, (byte) 0, msg.serviceCmd);
        subMsg.setRequestSsoSeq(ssoSeq);
        subMsg.setAppId(msg.getAppId());
        subMsg.putWupBuffer(reqPkt);
        subMsg.setTimeout(msg.getTimeout());
        subMsg.actionListener = callback;
        subMsg.setNeedCallback(true);
        subMsg.extraData.putBoolean(GRAY_CHECK_KEY, true);
        GlobalManagerImpl.sendMsg(subMsg);
        return ssoSeq;
    }

    /**
     * Thin pass-through to LoginHelper.sendLogin with the same arguments.
     */
    public static int sendWlogin(ToServiceMsg msg, byte[] pic, boolean Ckey, int buFlag, int businessTyep, boolean useCache, byte[] sigSession) throws Exception {
        return LoginHelper.sendLogin(msg, pic, Ckey, buFlag, businessTyep, useCache, sigSession);

    }

    /**
     * Encodes the password login. With useCache it sends command 12 with RequestAuth plus an
     * encrypted AuthandGetKeyParas. Otherwise it sends command 14 with RequestAuthWlogin, which
     * adds the saved ksid, the business type and the sig session. In both cases it derives the
     * password key from uin and pic, stores it on the working record and appends a
     * RequestGetServerTime body.
     */
    public static byte[] buildLoginPacket(String profileUin, byte[] pic, boolean Ckey, int buFlag, int businessType, boolean useCache, byte[] sigSession) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName(SERVANT_NAME);
        packet.setFuncName(FUNC_NAME);

        ensureAccount(profileUin);
        // Not null: ensureAccount has just made sure the record exists.
        Account tmp = (Account) accounts.get(profileUin);

        RequestHeader header = null;
        if (useCache)
            header = new RequestHeader(1, 12, GlobalManagerImpl.nextSeq(), 1,
                    profileUin, GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
        else
            header = new RequestHeader(1, 14, GlobalManagerImpl.nextSeq(), tmp.getSeqNo(),
                    profileUin, GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
        packet.put(REQUEST_HEADER_KEY, header);

        if (useCache) {
            AuthandGetKeyParas t100ReqBody = new AuthandGetKeyParas();
            t100ReqBody.type = 0;
            Cryptor tmpCryptor = new Cryptor();
            // The pic bytes are encrypted with the constant key bytes given here.
            t100ReqBody.encryptedData = tmpCryptor.encrypt(pic, "<ENCRYPTION_KEY>".getBytes());
            packet.put("AuthandGetKeyParas", t100ReqBody);

        }

        // keyK encrypts the A1 block and is also kept as the password key, which encryptPayload
        // later appends to its plain text.
        byte[] tmpKeyK = computeMd5Key(profileUin, pic);
        byte[] tmpA1 = buildA1Block(tmpKeyK, profileUin, pic, buFlag);

        // A false Ckey leaves any earlier need-ckey setting unchanged.
        if (Ckey) {
            tmp.setNeedCkey(Ckey);
        }
        tmp.setPasswordKey(tmpKeyK);

        if (useCache) {
            packet.put("RequestAuth", new RequestAuth(tmpA1, 1, 0));
        } else {
            // ksid was saved from an earlier reply by GlobalManagerImpl.saveKsid. Without one an
            // empty array is sent.
            byte[] ksid = GlobalManagerImpl.getKsid(profileUin);
            if (ksid == null) {
                ksid = new byte[0];
            }
            packet.put("RequestAuthWlogin", new RequestAuthWlogin(tmpA1, 1, 0, ksid, businessType, sigSession));
        }

        RequestGetServerTime timestamp = new RequestGetServerTime();
        // Local time in seconds shifted by the offset that handleResponse learns from a result-235
        // reply, so the server sees its own clock.
        timestamp.clientTime = (int) (System.currentTimeMillis() / 1000) + LoginHelper.getServerTimeDiff();
        packet.put("RequestGetServerTime", timestamp);
        return packet.encode();
    }

    /**
     * Encodes command 1, which submits the picture code in notestr together with the sig and
     * request id that handleVerifyPic stored. When no record can be found it reports 1007 to a
     * login listener, or 1007/1005 to a plain one, and returns null.
     */
    public static byte[] buildVerifyPacket(String profileUin, String notestr, String sessionId, int mainCmdNo,
            IBaseActionListener listener) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName(SERVANT_NAME);
        packet.setFuncName(FUNC_NAME);

        Account account = (Account) accounts.get(profileUin);
        String realUin = null;
        // A server sequence of 0 means the challenge was not stored under this key. This happens
        // when the login started from a raw identifier, so the record is looked up under the real
        // uin found through uinMapping.
        if (account != null && account.getSvrSeqNo() == 0) {
            realUin = findRealUin(profileUin);
            QLog.d("AccountCenter", "realUin=" + realUin);
            if (realUin != null) {
                account = (Account) accounts.get(realUin);
            }
        }
        // Only a missing record is rejected here; buildRefreshPacket also rejects a record whose
        // server sequence is still 0.
        if (account == null) {
            if (listener instanceof LoginActionListener) {
                ((LoginActionListener) listener).onLoginFailed(profileUin, 1007, "login req error");
            } else {
                FromServiceMsg response = Utils.constructResponse(profileUin, sessionId, mainCmdNo, 1007, 1005,
                        "login req error", null, 0);
                try {
                    listener.onActionResult(response);
                } catch (RemoteException e) {
                    QLog.w(LOG_TAG, 3, e.toString(), e);
                }
            }
            return null;
        }

        RequestHeader header = null;
        // The header names the real uin when the record came through the mapping, otherwise the
        // uin given.
        if (realUin == null)
            header = new RequestHeader(1, 1, account.getRequestId(), account.getSvrSeqNo(), profileUin,
                    GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
        else
            header = new RequestHeader(1, 1, account.getRequestId(), account.getSvrSeqNo(), realUin,
                    GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);

        packet.put(REQUEST_HEADER_KEY, header);

        RequestVerifyPic t101ReqBody = new RequestVerifyPic(account.getVerifySig(), notestr);
        packet.put(REQUEST_VERIFY_PIC_KEY, t101ReqBody);
        // The packet's own request id repeats the stored one, so the server can tie this to its
        // challenge.
        packet.setRequestId(account.getRequestId());
        return packet.encode();
    }

    /**
     * Encodes command 2, which asks for a new verification picture. It finds the record the same
     * way buildVerifyPacket does and reports the same 1007 error and returns null on failure.
     */
    public static byte[] buildRefreshPacket(String profileUin, String sessionId, int mainCmdNo,
            IBaseActionListener listener) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName(SERVANT_NAME);
        packet.setFuncName(FUNC_NAME);

        Account account = (Account) accounts.get(profileUin);
        String realUin = null;
        if (account != null && account.getSvrSeqNo() == 0) {
            realUin = findRealUin(profileUin);
            QLog.d("AccountCenter", 3, "realUin=" + realUin);
            if (realUin != null) {
                account = (Account) accounts.get(realUin);
            }
        }
        if (account == null || account.getSvrSeqNo() == 0) {
            if (listener instanceof LoginActionListener) {
                ((LoginActionListener) listener).onLoginFailed(profileUin, 1007, "login req error");
            } else {
                FromServiceMsg response = Utils.constructResponse(profileUin, sessionId, mainCmdNo, 1007, 1005,
                        "login req error", null, 0);
                try {
                    listener.onActionResult(response);
                } catch (RemoteException e) {
                    QLog.w(LOG_TAG, 3, e.toString(), e);
                }
            }
            return null;
        }

        RequestHeader header = null;
        if (realUin == null)
            header = new RequestHeader(1, 2, account.getRequestId(), account.getSvrSeqNo(), profileUin,
                    GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
        else
            header = new RequestHeader(1, 2, account.getRequestId(), account.getSvrSeqNo(), realUin,
                    GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
        packet.put(REQUEST_HEADER_KEY, header);

        RequestRefreshVPic t102ReqBody = new RequestRefreshVPic(1, 1);
        packet.put(REQUEST_REFRESH_VPIC_KEY, t102ReqBody);
        packet.setRequestId(account.getRequestId());
        return packet.encode();
    }

    /**
     * Returns the MD5 of a 24-byte buffer. Bytes 0 to 15 hold the first up to 16 bytes of
     * sessionKey, zero-padded. Bytes 16 to 23 hold an 8-byte uin block whose first four bytes are
     * zero and whose last four are the uin's low 32 bits, big-endian. For uin "10001" (0x2711) the
     * tail is 00 00 00 00 00 00 27 11. A non-numeric uin throws NumberFormatException.
     */
    private static byte[] computeMd5Key(String profileUin, byte[] sessionKey) {
        byte[] tmp = new byte[24];

        // Capping at 16 keeps the copy from running into the uin area.
        short sessionKeyLen = (short) sessionKey.length;
        if (sessionKeyLen > 16)
            sessionKeyLen = 16;

        long newUin = Long.valueOf(profileUin);

        byte[] uin_ = new byte[8];
        // Only uin_[4..7] is written, so the top four bytes of the block stay zero.
        writeLong(uin_, 4, newUin);

        copyBytes(tmp, 0, sessionKey, sessionKeyLen);
        copyBytes(tmp, 16, uin_, uin_.length);

        return MD5.toMD5Byte(tmp);
    }

    /**
     * Writes the A1 block big-endian: short 1, a random non-negative int, int 1, int buFlag, int
     * 1, the uin as a long, the adjusted time in seconds, int 0, byte 0, the pic bytes, 16 zero
     * bytes and short 0. That is 53 bytes plus the pic length, so a 16-byte pic gives 69 bytes.
     * The block is then encrypted with keyK. A non-numeric uin makes Long.parseLong throw before
     * a1 is assigned, so the error is logged and null returned.
     */
    private static byte[] buildA1Block(byte[] keyK, String profileUin, byte[] pic, int buFlag) {
        byte[] a1;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(out);
        a1 = null;
        try {
            dataOut.writeShort(1);
            // The unsigned shift clears the sign bit, so the value is never negative.
            dataOut.writeInt(random.nextInt() >>> 1);
            dataOut.writeInt(1);
            dataOut.writeInt(buFlag);
            dataOut.writeInt(1);
            dataOut.writeLong(Long.parseLong(profileUin));
            dataOut.writeInt((int) (System.currentTimeMillis() / 1000) + LoginHelper.getServerTimeDiff());
            dataOut.writeInt(0);
            dataOut.writeByte(0);
            dataOut.write(pic);

            byte[] index = new byte[16];
            dataOut.write(index);

            dataOut.writeShort(0);
            dataOut.flush();

            a1 = out.toByteArray();

            Cryptor cryptor = new Cryptor();
            a1 = cryptor.encrypt(a1, keyK);
        } catch (Exception ex) {
            QLog.e(LOG_TAG, 3, "createA1 error " + ex, ex);
        } finally {
            // Closing the byte stream is a no-op, and any close error is ignored.
            try {
                out.close();
                dataOut.close();
            } catch (Exception e) {
            }
        }
        return a1;
    }

    /**
     * 将value的低32位按大端序写入dest[pos..pos+3]
     */
    public static void writeLong(byte[] dest, int pos, long value) {
        // For example value 0x0102030405 writes 02 03 04 05; bits above 32 are dropped. dest must
        // have room for pos+3, or an ArrayIndexOutOfBoundsException is thrown.
        dest[pos] = (byte) (int) (value >> 24);
        dest[pos + 1] = (byte) (int) (value >> 16);
        dest[pos + 2] = (byte) (int) (value >> 8);
        dest[pos + 3] = (byte) (int) value;
    }

    /**
     * Copies len bytes from the start of source. Bounds errors surface as
     * IndexOutOfBoundsException from System.arraycopy.
     */
    public static void copyBytes(byte[] dest, int pos, byte[] source, int len) {
        System.arraycopy(source, 0, dest, pos, len);
    }

    public static void copyBytes(byte[] dest, int pos, byte[] source, int sourcePos, int len) {
        System.arraycopy(source, sourcePos, dest, pos, len);
    }

    /**
     * Synchronized so two threads cannot both create a record for the same uin. An existing record
     * is kept, so the login state it holds survives repeated calls.
     */
    public static synchronized void ensureAccount(String uin) {
        if (!accounts.containsKey(uin)) {
            Account newAccount = new Account(uin);
            accounts.put(uin, newAccount);
        }
    }

    /**
     * Main reply handler for all login commands. Result 101 goes to the picture challenge. Results
     * 0 and 10 branch on the command number. 203 and 235 have their own handling, and any other
     * result is a failure. Replies that failed in transport or have an empty body return at once
     * with no callback.
     */
    public static void handleResponse(ToServiceMsg request, FromServiceMsg response, IBaseActionListener listener) {
        if (!response.isSuccess() || response.getWupBuffer() == null || response.getWupBuffer().length <= 0) {
            return;
        }
        UniPacket decodeTool = new UniPacket(true);
        // The reply is decoded as UTF-8 before any body is read.
        decodeTool.setEncodeName("UTF-8");
        decodeTool.decode(response.getWupBuffer());
        RespondHeader header = decodeTool.getByClass(RESPOND_HEADER_KEY, new RespondHeader());
        if (header == null)
            return;
        QLog.d(LOG_TAG, 3, "uin=" + header.uin + ",AuthResp.result=" + header.result);
        // Makes sure a working record exists, so every branch below can use `account` without a
        // null check.
        if (!accounts.containsKey(header.uin))
            ensureAccount(header.uin);

        Account account = (Account) accounts.get(header.uin);
        // Handled before the pending-listener swap below, so the listener given here is the one
        // stored for the challenge.
        if (header.result == 101) { // verifycode
            handleVerifyPic(response, decodeTool, header, account, listener);
        } else {
            // If this SSO sequence triggered a picture challenge earlier, the listener saved then
            // takes over and its entry is removed. That way the final answer reaches whoever
            // started the login.
            if (pendingListeners.containsKey(response.getRequestSsoSeq())) {
                listener = (IBaseActionListener) pendingListeners.remove(response.getRequestSsoSeq());
                QLog.d(LOG_TAG, 3, "found callbacker before handle verifymsg,changed.");
            }
            ActionListener aListener = null;
            LoginActionListener lListener = null;
            // A LoginActionListener gets typed callbacks. An in-process ActionListener gets the
            // request along with the reply through dispatchResponse.
            if (listener instanceof LoginActionListener) {
                lListener = (LoginActionListener) listener;
            } else if (listener instanceof ActionListener) {
                aListener = (ActionListener) listener;
            }

            // 10 is treated as success too; applyLoginResponse gives the account an empty session
            // id for it.
            if (header.result == 0 || header.result == 10) {
                switch (header.cmd) {
                case 0:
                    // Command 0 completes the login with no extra keys.
                    handleLoginSuccess(response, header, listener, null);
                    break;
                case 13: {
                    // Command 13 is the name exchange. It records the raw-to-real mapping, stores
                    // the server sequence and exposes the real uin under the service command,
                    // which AuthCallback.onRecvResp reads.
                    saveUinMapping(request.getUin(), header);
                    account.setSeqNo(header.svrSeqNo);
                    response.addAttribute(response.serviceCmd, header.uin);

                    ResponseNameExchangeUin t108RespBody = decodeTool.getByClass(
                            "ResponseNameExchangeUin", new ResponseNameExchangeUin());
                    if (t108RespBody != null) {
                        if (t108RespBody.ksid != null && t108RespBody.ksid.length > 0) {
                            GlobalManagerImpl.saveKsid(response.uin, t108RespBody.ksid);
                        }
                        // Added even when the body's sig session is null; AuthCallback then falls
                        // back to an empty array.
                        response.addAttribute("__base_tag_sigSession", t108RespBody.sigSession);
                    }
                    if (lListener == null) {
                        dispatchResponse(request, response, listener, aListener);
                    } else {
                        lListener.onChangeTokenSucc(request, response);
                    }
                }
                    break;
                case 6: {
                    // Command 6 returns a new session id, stored with the current time. The
                    // command is renamed so the id sits under the attribute "RespondReFetchSid".
                    // When the body is missing nothing is reported.
                    RespondReFetchSid t107ResponseData = decodeTool.getByClass(
                            "RespondReFetchSid", new RespondReFetchSid());
                    if (t107ResponseData != null) {
                        updateSession(response.getUin(), new String(t107ResponseData.getSid()),
                                System.currentTimeMillis());
                        response.setServiceCmd("RespondReFetchSid");
                        response.addAttribute(response.serviceCmd, t107ResponseData.getSid());
                        if (lListener == null) {
                            dispatchResponse(request, response, listener, aListener);
                        } else {
                            lListener.onChangeTokenSucc(request, response);
                        }
                    }
                }
                    break;
                case 8:
                case 10: {
                    // Commands 8 and 10 only record the mapping and hand back the real uin.
                    saveUinMapping(request.getUin(), header);
                    response.addAttribute(response.serviceCmd, header.uin);
                    if (lListener == null) {
                        dispatchResponse(request, response, listener, aListener);
                    } else {
                        lListener.onChangeTokenSucc(request, response);
                    }
                }
                    break;
                // Command 9 returns custom sigs. Each type-13 entry is decrypted with MD5 of keyA
                // and turned into a "head,key,content" hex string. Other entries are kept as their
                // toString, and a type-3 entry is also attached as "A8". If any type-13 entry was
                // present the attribute is that string list, otherwise the whole decoded body.
                case 9: {
                    RespondCustomSig customSigResp = decodeTool.getByClass(
                            RESPOND_CUSTOM_SIG_KEY, new RespondCustomSig());
                    ArrayList sigList = new ArrayList();
                    boolean hasD3 = false;
                    for (int i = 0; i < customSigResp.SigList.size(); i++) {
                        CustomSigContent customSig = (CustomSigContent) customSigResp.SigList.get(i);
                        if (customSig.ulSigType == 13) {
                            hasD3 = true;
                            Cryptor tmpCryptor = new Cryptor();
                            byte[] tmpD3 = customSig.SigContent;
                            byte[] tmpA2 = account.getKeyA();
                            // The working record may hold no keyA, so the stored account's keyA is
                            // tried next.
                            if (tmpA2 == null || tmpA2.length == 0) {
                                Account loggedIn = getAccount(header.uin, true);
                                if (loggedIn != null) {
                                    tmpA2 = loggedIn.getKeyA();
                                }
                            }
                            if (tmpA2 == null || tmpA2.length == 0) {
                                QLog.w(LOG_TAG, 3, "A2 is null!");
                                // A skipped entry still leaves hasD3 true, so the reply becomes a
                                // list that omits it.
                                continue;
                            }
                            byte[] deKey = MD5.toMD5Byte(tmpA2);
                            if (deKey == null || deKey.length == 0) {
                                QLog.w(LOG_TAG, 3, "dekey A2 is null!");
                                continue;
                            }
                            byte[] d3 = tmpCryptor.decrypt(tmpD3, deKey);
                            if (d3 == null || d3.length == 0) {
                                QLog.w(LOG_TAG, 3, "D3 decrypt by A2 failed, D3 length is "
                                        + (tmpD3 == null ? 0 : tmpD3.length));
                                continue;
                            }
                            // D3: 4字节头 + 16字节key + 2字节长度 + 内容
                            byte[] head = new byte[4];
                            byte[] key = new byte[16];
                            byte[] lenBytes = new byte[2];
                            copyBytes(head, 0, d3, 4);
                            copyBytes(key, 0, d3, 4, 16);
                            copyBytes(lenBytes, 0, d3, 20, 2);
                            // Unsigned big-endian 16-bit length. For bytes 00 10 it is 16, so d3
                            // must be exactly 16 + 22 = 38 bytes.
                            int contentLen = ((lenBytes[0] & 0xFF) << 8) + (lenBytes[1] & 0xFF);
                            // On a length mismatch the entry is logged and dropped.
                            if (d3.length != contentLen + 22) {
                                QLog.w(LOG_TAG, 3, "D3.length is " + d3.length + ", but expected to be "
                                        + (contentLen + 22));
                            } else {
                                byte[] content = new byte[contentLen];
                                copyBytes(content, 0, d3, 22, contentLen);
                                sigList.add(WupHexUtil.bytes2HexStr(head) + "," + WupHexUtil.bytes2HexStr(key) + ","
                                        + WupHexUtil.bytes2HexStr(content));
                            }
                        } else {
                            sigList.add(customSig.toString());
                            if (customSig.ulSigType == 3) {
                                response.addAttribute("A8", customSig);
                            }
                        }
                    }
                    if (hasD3) {
                        response.addAttribute(response.serviceCmd, sigList);
                    } else {
                        response.addAttribute(response.serviceCmd, customSigResp);
                    }
                    if (lListener == null) {
                        dispatchResponse(request, response, listener, aListener);
                    } else {
                        lListener.onChangeTokenSucc(request, response);
                    }
                }
                    break;
                // Command 1 answers a submitted picture code. A reply from servant
                // "Login.Register" is passed on unchanged. Otherwise it saves the ksid, parses
                // session keys only if the reply has an AuthandGetKeyResult, reads user info and
                // completes the login. Any exception is logged at debug level and no callback is
                // made.
                case 1:
                    try {
                        if (decodeTool.getServantName().equals("Login.Register")) {
                            dispatchResponse(request, response, listener, aListener);
                            break;
                        }
                        ResponseAuthWlogin t100 = decodeTool.getByClass("ResponseAuthWlogin",
                                new ResponseAuthWlogin());
                        if (t100 != null) {
                            byte[] ksid = t100.ksid;
                            if (ksid != null && ksid.length > 0) {
                                GlobalManagerImpl.saveKsid(response.uin, ksid);
                            }
                        }
                        HashMap sessionKeys = null;
                        if (decodeTool.getKeySet().contains("AuthandGetKeyResult"))
                            sessionKeys = parseSessionKeys(decodeTool, header, account);

                        parseUserInfo(decodeTool, account);

                        handleLoginSuccess(response, header, listener, sessionKeys);
                    } catch (Exception e) {
                        QLog.d(LOG_TAG, 3, "handle _CMD_ID_VERIFY_PIC failed.", e);
                    }
                    break;
                case 12:
                    // Command 12 is the cached login, which always carries AuthandGetKeyResult, so
                    // session keys are parsed without a check.
                    handleLoginSuccess(response, header, listener, parseSessionKeys(decodeTool, header, account));
                    break;
                case 14: {
                    ResponseAuthWlogin t100RespBody = decodeTool.getByClass(
                            "ResponseAuthWlogin", new ResponseAuthWlogin());
                    if (t100RespBody != null) {
                        byte[] ksid = t100RespBody.ksid;
                        if (ksid != null && ksid.length > 0) {
                            GlobalManagerImpl.saveKsid(response.uin, ksid);
                        }
                    }
                    // Resetting to 0 marks that no picture challenge is pending; getAccountState
                    // returns this value.
                    account.setSeqNo(0);
                    parseUserInfo(decodeTool, account);

                    handleLoginSuccess(response, header, listener, null);
                }
                    break;
                case 15:
                    // Command 15 puts the server time and offset on the reply and always uses
                    // onRecvFromMsg, whatever the listener's type.
                    try {
                        RespondGetServerTime t112depRespBody = decodeTool.getByClass(
                                "RespondGetServerTime", new RespondGetServerTime());
                        if (t112depRespBody != null) {
                            response.addAttribute("__attribute_tag_servertime", t112depRespBody.serverTime);
                            response.addAttribute("__attribute_tag_servertimediff", t112depRespBody.serverTimeDiff);
                        }
                        listener.onRecvFromMsg(response);
                    } catch (RemoteException r) {
                        QLog.w(LOG_TAG, 3, r.toString(), r);
                    }
                    break;
                default:
                    // Any other command is passed through unchanged.
                    dispatchResponse(request, response, listener, aListener);
                }
            } else if (header.result == 203) {

                RespondAuth t108RespBody = decodeTool.getByClass("RespondAuth", new RespondAuth());
                String message = "密码错误";
                if (t108RespBody != null && t108RespBody.notice != null) {
                    message = t108RespBody.notice;
                }
                response.setBusinessFail(2005, message);
                if (lListener == null) {
                    dispatchResponse(request, response, listener, aListener);
                } else {
                    lListener.onLoginPassError(response.uin, message);
                }
            } else if (header.result == 235) {
                // 235 carries the server clock. The offset is server seconds minus local seconds;
                // for example server 1000 and local 970 give +30, which later A1 blocks and time
                // requests add. If the body is missing, nothing is reported.
                RespondGetServerTime t112RespBody = decodeTool.getByClass(
                        "RespondGetServerTime", new RespondGetServerTime());
                if (t112RespBody != null) {
                    int serverTimeDiff = (int) (t112RespBody.getServerTime() - System.currentTimeMillis() / 1000);
                    LoginHelper.setServerTimeDiff(serverTimeDiff);
                    response.setBusinessFail(header.result, "");
                    if (lListener == null) {
                        dispatchResponse(request, response, listener, aListener);
                    } else {
                        lListener.onLoginFailed(response.uin, header.getResult(), "");
                    }
                }
            } else {
                // Any other result is a failure, reported with the server's notice or the default
                // message.
                RespondAuth t108RespBody = decodeTool.getByClass("RespondAuth", new RespondAuth());
                String message = "登录失败";
                if (t108RespBody != null && t108RespBody.notice != null) {
                    message = t108RespBody.notice;
                }
                // For login commands 0 and 14 the account is marked offline and its codec keys are
                // removed.
                if (header.cmd == 14 || header.cmd == 0)
                    logout(response.uin, true);
                response.setBusinessFail(header.result, message);
                if (lListener == null) {
                    dispatchResponse(request, response, listener, aListener);
                } else {
                    lListener.onLoginFailed(response.uin, header.getResult(), message);
                }
            }
        }

    }

    /**
     * An in-process ActionListener gets onRecvResp with the original request. Otherwise the
     * listener's onRecvFromMsg is called, and a RemoteException is logged.
     */
    public static void dispatchResponse(ToServiceMsg request, FromServiceMsg response, IBaseActionListener listener,
            ActionListener aListener) {
        if (aListener != null) {
            aListener.onRecvResp(request, response);
        } else {
            try {
                listener.onRecvFromMsg(response);
            } catch (RemoteException e) {
                QLog.w(LOG_TAG, 3, e.toString(), e);
            }
        }
    }

    /**
     * When the result is 0, it decrypts the header's D1 with the account's decrypt key. The first
     * 16 bytes are a key and the rest becomes A2; for example 48 decrypted bytes give a 16-byte
     * key and a 32-byte A2. The body's encryptedKey is decrypted with that key and returned as hex
     * under "KEY_TYPE.CKEY". Any other result gives an empty map.
     */
    private static HashMap parseSessionKeys(UniPacket decodeTool, RespondHeader header, Account account) {
        AuthandGetKeyResult t100RespBody = decodeTool.getByClass("AuthandGetKeyResult",
                new AuthandGetKeyResult());
        HashMap sessionKeys = new HashMap();
        if (t100RespBody.result == 0) {
            Cryptor tmpCryptor = new Cryptor();
            byte[] encrypedA2 = t100RespBody.encryptedKey;
            byte[] tmpD1 = header.D1;
            byte[] tmpD2 = account.getDecryptKey();

            byte[] tmpD1WithoutHead = tmpCryptor.decrypt(tmpD1, tmpD2);

            byte[] tmpKey = new byte[16];
            byte[] tmpA2 = new byte[tmpD1WithoutHead.length - 16];

            copyBytes(tmpKey, 0, tmpD1WithoutHead, 16);
            copyBytes(tmpA2, 0, tmpD1WithoutHead, 16, tmpD1WithoutHead.length - 16);
            account.setA2(tmpA2);
            encrypedA2 = tmpCryptor.decrypt(encrypedA2, tmpKey);
            sessionKeys.put("KEY_TYPE.CKEY", HexUtil.bytes2HexStr(encrypedA2));
        }
        return sessionKeys;
    }

    /**
     * Handles result 101. For each challenge command it stores the sig and server sequence from
     * the matching body. It marks the reply with business code 2002 and puts the picture and note
     * in the extras. Then it asks the listener for a code.
     */
    private static void handleVerifyPic(FromServiceMsg response, UniPacket decodeTool, RespondHeader header,
            Account account, IBaseActionListener listener) {
        byte[] pic = new byte[0];
        String notestr = "";
        LoginActionListener lListener = null;
        if (listener instanceof LoginActionListener) {
            lListener = (LoginActionListener) listener;
        }
        // putIfAbsent keeps the first listener across repeated challenge rounds for the same
        // sequence.
        pendingListeners.putIfAbsent(response.getRequestSsoSeq(), listener);
        if (header.cmd == 0) {
            RespondAuth t108RespBody = decodeTool.getByClass("RespondAuth", new RespondAuth());
            account.setSig(t108RespBody.sig);
            account.setSvrSeqNo(header.getSvrSeqNo());
            pic = t108RespBody.pic;
            notestr = t108RespBody.notice;
            response.setBusinessFail(2002);
            response.extraData.putByteArray("pic", t108RespBody.pic);
            response.extraData.putString("notestr", t108RespBody.notice);

        } else if (header.cmd == 12) {
            RespondAuth t108RespBody = decodeTool.getByClass("RespondAuth", new RespondAuth());
            account.setSig(t108RespBody.sig);
            account.setSvrSeqNo(header.getSvrSeqNo());
            pic = t108RespBody.pic;
            notestr = t108RespBody.notice;
            response.setBusinessFail(2002);
            response.extraData.putByteArray("pic", t108RespBody.pic);
            response.extraData.putString("notestr", t108RespBody.notice);

        } else if (header.cmd == 1) {
            RespondVerifyPic t102RespBody = decodeTool.getByClass(RESPOND_VERIFY_PIC_KEY,
                    new RespondVerifyPic());
            account.setSig(t102RespBody.sig);
            account.setSvrSeqNo(header.getSvrSeqNo());
            pic = t102RespBody.pic;
            // The verify-pic body supplies no note, so notestr stays empty for command 1.
            response.setBusinessFail(2002);
            response.extraData.putByteArray("pic", t102RespBody.pic);
        } else if (header.cmd == 2) {
            RespondRefreshVPic t102RespBody = decodeTool.getByClass(RESPOND_REFRESH_VPIC_KEY,
                    new RespondRefreshVPic());
            account.setSig(t102RespBody.sig);
            account.setSvrSeqNo(header.getSvrSeqNo());
            pic = t102RespBody.pic;
            notestr = t102RespBody.notice;
            response.setBusinessFail(2002);
            response.extraData.putByteArray("pic", t102RespBody.pic);
            response.extraData.putString("notestr", t102RespBody.notice);
        } else if (header.cmd == 8) {
            // Command 8 only adds the uin to the extras; the business code is not set.
            response.extraData.putString("uin", header.uin);
        } else if (header.cmd == 13) {
            ResponseNameExchangeUin t108RespBody = decodeTool.getByClass(
                    "ResponseNameExchangeUin", new ResponseNameExchangeUin());
            account.setSig(t108RespBody.sig);
            account.setSvrSeqNo(header.getSvrSeqNo());
            pic = t108RespBody.pic;
            notestr = t108RespBody.notice;
            response.setBusinessFail(2002);
            response.extraData.putByteArray("pic", t108RespBody.pic);
            response.extraData.putString("notestr", t108RespBody.notice);
        } else if (header.cmd == 14) {
            ResponseAuthWlogin t100RespBody = decodeTool.getByClass("ResponseAuthWlogin",
                    new ResponseAuthWlogin());
            byte[] ksid = t100RespBody.ksid;
            if (ksid != null && ksid.length > 0) {
                GlobalManagerImpl.saveKsid(response.uin, ksid);
            }
            account.setSig(t100RespBody.sig);
            account.setSvrSeqNo(header.getSvrSeqNo());
            pic = t100RespBody.pic;
            notestr = t100RespBody.notice;
            response.setBusinessFail(2002);
            response.extraData.putByteArray("pic", t100RespBody.pic);
            response.extraData.putString("notestr", t100RespBody.notice);
        }
        // Runs for every command, and buildVerifyPacket and buildRefreshPacket later reuse these
        // two values.
        account.setSeqNo(response.getRequestSsoSeq());
        account.setRequestId(decodeTool.getRequestId());

        if (lListener == null) {
            try {
                listener.onRecvFromMsg(response);
            } catch (RemoteException e) {
                QLog.w(LOG_TAG, 3, e.toString(), e);
            }
        } else {
            lListener.onLoginRecvVerifyCode(account.getUin(), pic, notestr);
        }
    }

    /**
     * Returns the working record's sequence number, or -1 when no working record exists. That
     * includes the time after handleLoginSuccess has moved the record out.
     */
    public static int getAccountState(String profileUin) {
        Account account = (Account) accounts.get(profileUin);
        return account != null ? account.getSeqNo() : -1;
    }

    /**
     * Copies D2 from a type-1 custom sig and ignores types 3 and 8. It sets the main account to
     * the server's bytes when the type is 2, and otherwise to the account's own uin bytes. Face,
     * age, gender and nick are copied when present. Missing bodies leave those fields unchanged.
     */
    private static void parseUserInfo(UniPacket decodeTool, Account account) {
        RespondCustomSig t109RespBody = decodeTool.getByClass("RespondCustomSig",
                new RespondCustomSig());

        if (t109RespBody != null) {
            CustomSigContent customSig = null;
            for (int i = 0; i < t109RespBody.SigList.size(); i++) {
                customSig = (CustomSigContent) t109RespBody.SigList.get(i);

                if (customSig.ulSigType == 1) { // D2
                    byte[] D2 = customSig.SigContent;
                    account.setD2(D2);
                } else if (customSig.ulSigType == 3) { // A8

                } else if (customSig.ulSigType == 8) {

                }
            }
        }

        UserMainAccount t111RespBody = decodeTool.getByClass("UserMainAccount",
                new UserMainAccount());
        if (t111RespBody != null) {
            if (t111RespBody.type == 2) {
                account.setMainAccount(t111RespBody.account);
            } else {
                account.setMainAccount(account.getUin().getBytes());
            }
        }

        UserSimpleInfo t120RespBody = decodeTool.getByClass("UserSimpleInfo", new UserSimpleInfo());
        if (t120RespBody != null) {
            account.setFace(t120RespBody.face);
            account.setAge(t120RespBody.age);
            account.setGender(t120RespBody.gender);
            account.setNick(t120RespBody.nick);
        }
    }

    /**
     * Moves the working record into loggedInAccounts, derives its keys and marks it online with
     * the login time. It gives the keys to the codec layer, saves the account, may set it as main
     * and sends a sync broadcast. Finally it reports code 1000 with a SimpleAccount carrying any
     * extra keys. Without a working record it only logs and no listener is called.
     */
    private static void handleLoginSuccess(FromServiceMsg response, RespondHeader header, IBaseActionListener listener,
            Map moreKeys) {
        LoginActionListener lListener = null;
        if (listener instanceof LoginActionListener) {
            lListener = (LoginActionListener) listener;
        }

        Account account = (Account) accounts.remove(header.uin);
        if (account == null) {
            QLog.w(LOG_TAG, 3, "can not find account " + response.getUin() + " info.");
            return;
        } else {
            QLog.d(LOG_TAG, 1, response.getUin() + " login succ.");
        }
        putAccount(account);

        // applyLoginResponse returns true for any non-null account, so this block runs whenever a
        // record was found.
        if (applyLoginResponse(header, account)) { // apply success
            long loginTime = System.currentTimeMillis();
            account.setOnline(true);
            account.setLoginTime(loginTime);

            // A2 and the extra sig go to the codec layer as empty arrays, unlike the load path,
            // which passes the stored values.
            CodecWarpper.setAccountKey(account.getUin(), new byte[0], account.getKeyA(), account.getKeyB(),
                    account.getSessionKey(), account.getPasswordKey(), account.getDecryptKey(),
                    account.getEncryptKey(), new byte[0], account.getD2());
            saveAccount(account.getUin());

            if (currentUin != null && currentUin.equals(account.getUin())) {
                setMainUin(account.getUin());
            }

            // A failed broadcast is only logged and does not change the login result.
            if (account.isServerLoggedIn()) { // send account broadcast
                int result = sendSyncBroadcast(account, SYNC_ACTION);
                if (result < 1) {
                    QLog.w(LOG_TAG, 3, "send sync account broadcast failed.result is " + result);
                }
            }
        }
        SimpleAccount simpleAccount = account.toSimpleAccount();
        // Values must be strings; parseSessionKeys supplies a hex string.
        if (moreKeys != null) {
            for (Iterator iterator = moreKeys.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                simpleAccount.setAttribute((String) entry.getKey(), (String) entry.getValue());
            }
        }

        if (lListener == null) {
            try {
                listener.onRecvFromMsg(Utils.constructResponse(response.getUin(), response.getServiceCmd(), response
                        .getAppId(), 1000, 1000, "", simpleAccount, response
                        .getRequestSsoSeq()));
            } catch (RemoteException e) {
                QLog.w(LOG_TAG, 3, e.toString(), e);
            }
        } else {
            lListener.onLoginSucc(simpleAccount);
        }
    }

    /**
     * Marks the account offline and saves it, so it stays in the account list. With del true its
     * codec keys are removed as well. Unknown uins are ignored.
     */
    public static synchronized void logout(String uin, boolean del) {
        Account account = getAccount(uin, true);
        if (account != null) {
            if (del) {
                CodecWarpper.removeAccountKey(uin);
            }
            account.setOnline(false);
            saveAccount(uin);
        }
    }

    /**
     * Stores the nick as UTF-8 bytes and the SimpleAccount's store string as the account info,
     * then saves. A null nick leaves the old nick, and unknown uins are ignored.
     */
    public static synchronized void updateAccountInfo(SimpleAccount simpleAccount) {
        String nickName = simpleAccount.getNickName();
        Account account = getAccount(simpleAccount.getUin(), true);
        if (account != null) {

            if (nickName != null) {
                try {
                    account.setNick(nickName.getBytes("UTF-8"));
                } catch (Exception e) {
                    QLog.w(LOG_TAG, 3, e.toString(), e);
                }
            }
            account.setAccountInfo(simpleAccount.toStoreString());

            saveAccount(account.getUin());
        }
    }

    /**
     * 将用户信息写入到配置服务.
     */
    private static void saveAccount(String uin) {
        // Callers reach this only after finding the account. A uin that getAccount cannot return
        // would make toStoreString throw a NullPointerException.
        Account account = getAccount(uin, true);
        String value = account.toStoreString();
        GlobalManagerImpl.getConfigStore().n_setConfig(ACCOUNT_HEAD_KEY_PREFIX + account.getUin(), value);

        QLog.d(LOG_TAG, 4, "save account:" + account.getUin());
    }

    /**
     * 同步用户信息，如果用户不存在，那么添加，如果存在，那么修改。
     */
    public static String importAccount(String storeString) {
        // Adds or replaces the stored account, saves it and gives its keys to the codec layer,
        // with A2 and the extra sig as empty arrays. Returns the uin.
        Account account = Account.fromStoreString(storeString);
        loggedInAccounts.put(account.getUin(), account);
        saveAccount(account.getUin());

        CodecWarpper
                .setAccountKey(account.getUin(), new byte[0], account.getKeyA(), account.getKeyB(),
                        account.getSessionKey(), account.getPasswordKey(), account.getDecryptKey(),
                        account.getEncryptKey(), new byte[0], account.getD2());
        QLog.d(LOG_TAG, 3, "sync account " + account.getUin() + " succ.");
        return account.getUin();
    }

    /**
     * Decrypts D1 with the decrypt key; the first 16 bytes are a key and the rest is A2. It then
     * decrypts A3 with that key and reads an int that counts itself plus the session key, the
     * session key, 4 more bytes and the session id. For example a count of 20 gives a 16-byte
     * session key. The 4 extra bytes, zero-padded to 16, become the new decrypt key.
     */
    private static boolean applyLoginResponse(RespondHeader header, Account account) {
        boolean flag = false;
        // 计算密钥
        Cryptor tmpCryptor = new Cryptor();

        if (account != null) {
            account.setD1(header.getD1());
            account.setSig(header.getA3());

            byte[] tmpD1 = header.D1;
            byte[] tmpD2 = account.getDecryptKey();

            byte[] decrypedBuffer = tmpCryptor.decrypt(tmpD1, tmpD2);

            byte[] tmpKey = new byte[16];
            // Assumes D1 decrypts to at least 16 bytes; a shorter result makes the array size
            // negative and throws.
            byte[] tmpA2 = new byte[decrypedBuffer.length - 16];

            copyBytes(tmpKey, 0, decrypedBuffer, 16);
            copyBytes(tmpA2, 0, decrypedBuffer, 16, decrypedBuffer.length - 16);
            account.setA2(tmpA2);

            byte[] D3WithLen = tmpCryptor.decrypt(header.getA3(), tmpKey);

            ByteArrayInputStream in = new ByteArrayInputStream(D3WithLen);
            DataInputStream dataIn = new DataInputStream(in);
            try {
                // The stored length includes its own 4 bytes, hence the minus 4.
                int tmpSessionKeyLen = dataIn.readInt() - 4;
                byte[] tmpSessionKey = new byte[tmpSessionKeyLen];
                dataIn.read(tmpSessionKey);
                account.setSessionKey(tmpSessionKey);

                byte[] byte_4BEs = new byte[4];
                dataIn.read(byte_4BEs);

                if (header.result != 10) {
                    int position = D3WithLen.length - tmpSessionKeyLen - 4;
                    // The session id length comes from the header, or 24 when the header gives 0.
                    byte[] tmpPersistSidWithLen = new byte[header.sidLen != 0 ? header.sidLen : 24];
                    dataIn.read(tmpPersistSidWithLen);
                    account.setSid(new String(tmpPersistSidWithLen));
                } else {
                    // Result 10 carries no session id, so an empty one is stored.
                    account.setSid("");
                }
                byte[] k4 = new byte[16];
                copyBytes(k4, 0, byte_4BEs, byte_4BEs.length);
                account.setDecryptKey(k4);

            } catch (IOException e) {

            } finally {
                try {
                    in.close();
                    dataIn.close();
                } catch (Exception e) {
                }
            }
            // True whenever the account is not null, even if reading the A3 block failed part way.
            flag = true;
        }
        return flag;
    }

    public static SimpleAccount getMainAccount() {
        // An unset or cleared main uin gives null.
        return mainUin != null && mainUin.length() > 0 ? getSimpleAccount(mainUin) : null;

    }

    public static void setMainUin(String uin) {
        mainUin = uin;
        // Persisted right away so the next loadAccounts restores it.
        GlobalManagerImpl.getConfigStore().n_setConfig(MAIN_ACCOUNT_KEY, mainUin);
    }

    public static void clearMainUin() {
        mainUin = "";
        GlobalManagerImpl.getConfigStore().n_setConfig(MAIN_ACCOUNT_KEY, mainUin);
    }

    public static void setCurrentUin(String uin) {
        currentUin = uin;
    }

    /**
     * Answers a sync request. Uin "0" returns every stored account's store string, each followed
     * by ";". Any other uin returns that account's string, or "" when it is unknown. A non-sync
     * action always returns "". The reply also names the sync service.
     */
    public static void handleAccountSync(ToServiceMsg msg) {
        String action = msg.extraData.getString(EXTRA_ACTION);
        if (action == null) {
            action = SYNC_ACTION;
        }
        String v = "";
        if (action.equals(SYNC_ACTION)) {
            if (msg.uin.equals("0")) {
                StringBuffer buffer = new StringBuffer();
                // uin为"0"时同步所有用户
                for (Iterator iterator = loggedInAccounts.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Account account = (Account) entry.getValue();
                    String uinStr = account.toStoreString();
                    buffer.append(uinStr).append(";");
                }
                v = buffer.toString();
            } else {
                Account account = getAccount(msg.uin, true);
                if (account != null) {

                    v = account.toStoreString();
                } else {
                    v = "";
                }
            }
        }

        FromServiceMsg resp = new FromServiceMsg(msg.uin, msg.serviceCmd);
        resp.addAttribute(resp.serviceCmd, v);
        resp.addAttribute("cmd_sync_syncuser_service", BaseApplication.getSyncServiceName());
        resp.setMsgSuccess();
        try {
            msg.actionListener.onActionResult(resp);
        } catch (Exception e) {
            QLog.w(LOG_TAG, 3, "send account sync resp error", e);
        }
    }

    /**
     * 用data作为密钥加密账号的keyA。参数为空或账号不在线时返回null
     */
    public static byte[] encryptWithKeyA(String uin, byte[] data) {
        byte[] result = null;
        // Both the uin and the data must be non-empty.
        if (uin != null && uin.length() != 0 && data != null && data.length != 0) {
            Account account = getAccount(uin, true);
            if (account != null && account.isOnline()) {
                Cryptor tmpCryptor = new Cryptor();
                result = tmpCryptor.encrypt(account.getKeyA(), data);
            }
        }
        return result;
    }

    /**
     * 用data作为密钥加密账号的keyB。参数为空或账号不在线时返回null
     */
    public static byte[] encryptWithKeyB(String uin, byte[] data) {
        byte[] result = null;
        // The same checks as encryptWithKeyA, but the key being encrypted is keyB.
        if (uin != null && uin.length() != 0 && data != null && data.length != 0) {
            Account account = getAccount(uin, true);
            if (account != null && account.isOnline()) {
                Cryptor tmpCryptor = new Cryptor();
                result = tmpCryptor.encrypt(account.getKeyB(), data);
            }
        }
        return result;
    }

    /**
     * Returns the raw identifier saved for a real uin, or null.
     */
    public static String getUinMapping(String uin) {
        return (String) uinMapping.get(uin);
    }

    /**
     * Reverse lookup: returns the first numeric uin above 10000 whose saved raw identifier equals
     * uin, ignoring case, or null when none matches.
     */
    static String findRealUin(String uin) {
        for (Iterator iterator = uinMapping.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getValue()).equalsIgnoreCase(uin) && isRealUin((String) entry.getKey())) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    /**
     * For example "10001" is real, while "10000" and "abc" are not; a parse failure counts as not
     * real.
     */
    public static boolean isRealUin(String uin) {
        boolean flag = false;
        try {
            if (Long.parseLong(uin) > 10000) {
                flag = true;
            } 
        } catch (NumberFormatException e) {
        }

        return flag;
    }

    /**
     * Records the mapping only when the login started from something other than the uin the server
     * returned. It is stored in memory and in the config store.
     */
    private static void saveUinMapping(String raw, RespondHeader header) {
        if (raw != null && !raw.equals(header.uin)) {
            uinMapping.put(header.uin, raw);
            GlobalManagerImpl.getConfigStore().n_setConfig(UIN_MAPPING_KEY + "_" + header.uin, raw);
        }
    }

    /**
     * Replaces A2, then re-imports the account so it is saved and its codec keys refreshed, then
     * broadcasts a sync. Unknown uins are ignored.
     */
    public static void updateA2(String uin, byte[] a2) {
        Account account = getAccount(uin, true);
        if (account != null) {
            account.setA2(a2);
            importAccount(account.toStoreString());
            syncAccount(uin);
        }

    }

    /**
     * Returns keyB of an online account. Otherwise it returns null, with a warning when the uin
     * was non-empty.
     */
    static byte[] getA3(String uin) {
        byte[] result = null;
        if (uin != null && uin.length() != 0) {
            Account account = getAccount(uin, true);
            if (account != null && account.isOnline()) {
                result = account.getKeyB();
            } else {
                QLog.w(LOG_TAG, 3, "getA3 failed, uin " + uin + " did not login in!");
            }
        }

        return result;
    }

    /**
     * Asks the server for a new session id with command 6; handleResponse's command-6 branch
     * stores it. A3 is null when the account is not online. Returns the SSO sequence stamped on
     * the caller's message.
     */
    public static int sendFetchSid(String uin, ToServiceMsg msg) throws Exception {
        HashMap args = new HashMap();
        RequestReFetchSid t106ReqBody = new RequestReFetchSid();
        t106ReqBody.a3 = getA3(uin);
        t106ReqBody.reserved = "00".getBytes();
        args.put("RequestReFetchSid", t106ReqBody);

        byte[] reqPkt = buildPacket(uin, 6, args);
        int ssoSeq = GlobalManager.getNextSeq();
        msg.setRequestSsoSeq(ssoSeq);

        GlobalManagerImpl.sendRequest(ssoSeq, msg.getAppId(), (byte) 0, uin, "login.getSid", reqPkt,
                msg.getTimeout(), msg.actionListener); 

        return ssoSeq;
    }
}
