/*
 * Drives one login attempt. login hashes the password, asks the service helper to log in and arms
 * a five-minute timer. handleLoginResponse takes a reply that carries verify data, stores its
 * request identifiers, hands the picture to the listener and arms a three-minute verify timer;
 * sendVerifyCode and refreshVerifyCode send those identifiers back. Timer expiry reaches
 * notifyResult as a failure through LoginMessageHandler. Each path that ends an attempt goes
 * through notifyResult, which reports to the listener, cancels both timers and unhooks the UI
 * dispatcher.
 */
package com.tencent.pad.qq.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.HexUtil;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.type.NotRunInUIThreadException;
import com.tencent.padqq.utils.MD5;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;

public class QQLoginController {
    public static final int LOGIN_ERROR_TYPE_INVALID_ACCOUNT_PWD = 8;
    public static final int LOGIN_ERROR_TYPE_INVALID_PARAMETER = 4;
    public static final int LOGIN_ERROR_TYPE_NETWORK = 2;
    public static final int LOGIN_ERROR_TYPE_NO_LOGIN = 34;
    public static final int LOGIN_ERROR_TYPE_OTHER = 32;
    public static final int LOGIN_ERROR_TYPE_SERVER_ERROR = 18;
    public static final int LOGIN_ERROR_TYPE_TIMEOUT = 1;
    public static final int LOGIN_ERROR_TYPE_UNDEFINE = 0;
    public static final int LOGIN_ERROR_TYPE_USER_GRAYFAIL = 33;
    public static final int LOGIN_ERROR_TYPE_VERIFY_TIMEOUT = 16;
    public static final int LOGIN_RESULT_CANCELED = 3;
    public static final int LOGIN_RESULT_FAILED = 2;
    public static final int LOGIN_RESULT_OK = 1;

    /**
     * Verify timeout in ms (three minutes); startVerifyTimer uses the same value as a literal.
     */
    private static final int USER_CONFIRM_TIME_OUT_MAX = 180000;

    /**
     * Whole-login timeout in ms (five minutes); startLoginTimer uses the same value as a literal.
     */
    private static final int LOGIN_TIME_OUT_MAX = 300000;
    private final String tag = "QQLoginController";

    private HandlerMsgDispatcher uiDispatcher;
    private Handler handler;

    private QQLoginController.QQLoginControllerListener listener;

    String uin;
    private BaseServiceHelper serviceHelper;

    /**
     * Identifiers copied from the last verify reply; the business-verify send and refresh calls
     * pass them back unchanged.
     */
    private int requestSsoSeq;
    private int verifyAppSeq;
    private int wupRequestId;
    private String verifySid;

    /**
     * True when the reply had no verifySid, which selects the login-verify calls over the
     * business-verify ones.
     */
    private boolean useLoginVerify;

    private String serviceName;

    private String noteStr;


    private boolean listenerRegistered;

    private boolean refreshing;
    private boolean loggingIn;

    /**
     * Set once a code is sent; refreshVerifyCode does nothing while it is set, and the next reply
     * clears it.
     */
    private boolean codeSubmitted;
    /**
     * Whether a picture has already been shown in this attempt; the first reply reports mode 0,
     * later ones 1 or -1.
     */
    private boolean resultShown;

    private String uid;
    private String pswMd5;

    public QQLoginController(QQLoginController.QQLoginControllerListener listener) {
        handler = null;
        uiDispatcher = null;
        resultShown = false;
        this.listener = null;

        this.listener = listener;
        handler = new LoginMessageHandler(this);
        // The dispatcher listens for message 68 but is hooked into the global dispatcher only
        // while a login runs.
        uiDispatcher = new LoginResponseDispatcher(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
        uiDispatcher.registerMessage(68, (short) 1);
        loggingIn = false;
        listenerRegistered = false;
    }

    /**
     * Ends an attempt: result 1 means success, 2 failure and 3 cancel. Any other value notifies
     * nobody but still resets state, and cleanup runs even with no listener.
     */
    final void notifyResult(int result, int errCode, String errMsg) {
        if (listener != null) {
            switch (result) {
                case 1:
                    listener.onLoginSuccess();
                    break;

                case 2:
                    listener.onLoginFailed(errCode, errMsg);
                    break;

                case 3:
                    listener.onLoginCanceled();
                    break;
            }
        }

        cancelLoginTimer();
        cancelVerifyTimer();
        loggingIn = false;
        resultShown = false;
        // Unregisters only if registerUiListener ran, so a second result does not unregister
        // again.
        if (listenerRegistered) {
            try {
                GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(uiDispatcher);
            } catch (NotRunInUIThreadException e) {
                e.printStackTrace();
            }
            listenerRegistered = false;
        }
    }

    void notifyFailed(int errCode, String errMsg) {
        notifyResult(2, errCode, errMsg);
    }

    void handleLoginResponse(FromServiceMsg msg) {
        verifySid = msg.extraData.getString("verifySid");
        verifyAppSeq = msg.extraData.getInt("verifyAppSeq");
        wupRequestId = msg.extraData.getInt("wupRequestId");
        requestSsoSeq = msg.getRequestSsoSeq();

        if (msg.uin != null) {
            uin = msg.uin;
        }

        // The service name is the command text before the first dot, e.g. "abc.def" gives "abc".
        // With no dot, or a dot at index 0, the whole command is kept.
        int sepIndex = msg.serviceCmd.indexOf(".");
        if (sepIndex > 0) {
            serviceName = msg.serviceCmd.substring(0, sepIndex);
        } else {
            serviceName = msg.serviceCmd;
        }

        useLoginVerify = verifySid == null;
        noteStr = msg.extraData.getString("notestr");

        QQ3 qq = QQ3.getInstance();
        serviceHelper = qq.getServiceHelper();
        codeSubmitted = false;

        Bitmap bitmap = null;
        byte[] picBuffer = msg.extraData.getByteArray("pic");

        if (picBuffer != null) {
            bitmap = BitmapFactory.decodeByteArray(picBuffer, 0, picBuffer.length);
        }

        // Mode 0 marks the first picture of an attempt; later pictures get 1 after a refresh
        // request and -1 otherwise.
        if (listener != null) {
            if (!resultShown) {
                listener.onVerifyPicture(0, bitmap, noteStr);
            } else {
                if (refreshing) {
                    listener.onVerifyPicture(1, bitmap, noteStr);
                } else {
                    listener.onVerifyPicture(-1, bitmap, noteStr);
                }
            }

            refreshing = false;
            resultShown = true;
            // Each reply restarts the three-minute verify timer. With no listener, neither the
            // flags nor the timer change.
            startVerifyTimer();
        }
    }


    /**
     * Resets the per-attempt flags and hooks the dispatcher; listenerRegistered is set even if
     * registration threw.
     */
    private void registerUiListener() {
        refreshing = false;
        codeSubmitted = false;
        loggingIn = true;
        resultShown = false;
        try {
            GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(uiDispatcher);
        } catch (NotRunInUIThreadException e) {
            e.printStackTrace();
        }
        listenerRegistered = true;
    }

    private void startVerifyTimer() {
        Message msg = Message.obtain();
        msg.what = 16;
        // Removing first keeps at most one pending timeout of each kind, so a restart pushes the
        // deadline out instead of adding a second one.
        handler.removeMessages(16);
        handler.sendMessageDelayed(msg, 180000L);
    }

    private void cancelVerifyTimer() {
        handler.removeMessages(16);
    }

    private void startLoginTimer() {
        Message msg = Message.obtain();
        msg.what = 18;
        handler.removeMessages(18);
        handler.sendMessageDelayed(msg, 300000L);
    }

    private void cancelLoginTimer() {
        handler.removeMessages(18);
    }

    public String getUid() {
        return uid;
    }

    public void handleMessage(Message msg) {
    }

    /**
     * Records uid and uin before sending, so the getters reflect this attempt; the login timer
     * starts even if the send call threw.
     */
    public void login(LoginParam loginInfo, String password) {
        uid = loginInfo.uid;
        uin = loginInfo.uin;

        registerUiListener();
        QQ3 qq = QQ3.getInstance();

        BaseServiceHelper helper = qq.getServiceHelper();
        try {
            // The password is sent only as its MD5 bytes; a saved one (the placeholder) as the
            // digest kept at its last login.
            byte[] passwordMD5 = QQLoginView.DEFAULT_PSW.equals(password) && loginInfo.pswMd5 != null
                    ? HexUtil.hexStr2Bytes(loginInfo.pswMd5) : MD5.toMD5Byte(password);
            // pswMd5 keeps the same digest as hex, returned by getPswMd5.
            pswMd5 = HexUtil.bytes2HexStr(passwordMD5);
            helper.changeUinAndLogin(loginInfo.uid, passwordMD5, 15000, false, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startLoginTimer();
    }

    /**
     * Needs an earlier handleLoginResponse, which sets serviceHelper and the identifiers. Helper
     * errors are swallowed, and the login timer keeps running.
     */
    public void sendVerifyCode(String veryCode) {
        cancelVerifyTimer();
        codeSubmitted = true;
        try {
            if (useLoginVerify) {
                serviceHelper.sendLoginVerifyCode(uin, veryCode);
            } else {
                serviceHelper.sendBusinessVerifyCode(serviceName, uin, veryCode, verifySid, verifyAppSeq, wupRequestId, requestSsoSeq);
            }
        } catch (Exception e) {
        }
    }

    public String getUin() {
        return uin;
    }

    public String getPswMd5() {
        return pswMd5;
    }

    /**
     * Does nothing unless an attempt is running; otherwise it stops the service and reports a
     * cancel.
     */
    public void cancelLogin() {
        if (loggingIn) {
            QQ3.getInstance().stopService();
            notifyResult(3, 0, null);
        }
    }

    public void cancelVerify() {
        codeSubmitted = false;
        cancelLogin();
    }

    /**
     * Ignored after a code has been submitted; setting refreshing makes the next reply report mode
     * 1.
     */
    public void refreshVerifyCode() {
        if (!codeSubmitted) {
            refreshing = true;
            try {
                if (useLoginVerify) {
                    serviceHelper.refreshLoginVerifyCode(uin);
                } else {
                    serviceHelper.refreshBusinessVerifyPicBuffer(
                            serviceName, uin, verifySid, verifyAppSeq,
                            wupRequestId, requestSsoSeq);
                }
            } catch (Exception e) {
            }
        }
    }

    public QQLoginController.QQLoginControllerListener getListener() {
        return listener;
    }

/**
 * Callbacks for login outcomes; onVerifyPicture's int is the mode 0, 1 or -1 chosen in
 * handleLoginResponse.
 */
public interface QQLoginControllerListener
{
    public abstract void onVerifyPicture(int i, Bitmap bitmap, String s);

    public abstract void onLoginFailed(int i, String s);

    public abstract void onLoginCanceled();

    public abstract void onLoginSuccess();

    public abstract void onAccountSwitch();
}
}
