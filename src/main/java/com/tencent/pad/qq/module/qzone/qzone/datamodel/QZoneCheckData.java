/*
 * Keeps the single login session (uin, password, sid) and builds and handles four requests: login
 * (0), login with a verification code (91), space activation (700) and a visit-right check (209).
 * The request methods put a Bundle together and hand it, with this object, to
 * QZoneNetCMD.execute2. encodeRequest registers the Bundle in the shared pending list, refusing
 * duplicates by the narrower isSameRequest below. It copies login fields into the session and
 * encrypts the inner attributes into "cannon". handleResponse lets the base class decode, then
 * stores the returned sid in the "QZ_setting" preferences and notifies the UI per request type.
 * getUin and getSid reload from those preferences when the in-memory value is unset, which needs
 * setContext called first.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qq.jutil.crypto.MD5;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;

public class QZoneCheckData extends QZoneBaseData {
    /**
     * Created lazily by getInstance; every caller shares this one session.
     */
    static QZoneCheckData mThis = null;

    /**
     * 0 or below means unset; getUin then reloads it from preferences.
     */
    public long uin = 0;

    public String password = "";

    /**
     * Null or empty means unknown, and getSid then reloads it. The login branch of encodeRequest
     * sets it to null.
     */
    public String sid = "";

    public Bitmap captchaBitmap = null;

    /**
     * Starts at -1; it is changed by setStatus and reset by clearRequests.
     */
    public int status = -1;

    public static final int CHECK_LOGIN_SUCCESS = 1001; // login succeeded

    public static final int CHECK_LOGIN_FAIL = 1002; // login failed

    /**
     * Returns null before setContext, so the getters keep their in-memory values.
     */
    private SharedPreferences getPreferences() {
        if (null != context) {
            return context.getSharedPreferences("QZ_setting",
                    Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    public static QZoneCheckData getInstance() {
        if (mThis == null) {
            mThis = new QZoneCheckData();
        }
        return mThis;
    }

    public Bitmap getCaptchaBitmap() {
        return captchaBitmap;
    }

    /**
     * Both try blocks ensure the loading indicator is switched off for any non-null request, even
     * if decoding or a preferences call throws. This method always returns null.
     */
    @Override
    public UniAttribute handleResponse(Bundle requestData, byte[] data, int len) {
        if (requestData != null) {
            try {
                try {
                    // Null here means the base class already reported the failure. For types 0 and
                    // 91, a negative ret still returns an attribute.
                    UniAttribute uniAttribute = super.handleResponse(requestData,
                            data, len);
                    if (uniAttribute != null) {
                        int requestType = requestData.getInt("QZ_requestType");

                        switch (requestType) {
                        case 0:
                            int ret = ((Integer) uniAttribute.get("ret"))
                                    .intValue();
                            // Uses the context directly, so without setContext this throws; the
                            // exception is caught below.
                            SharedPreferences pref = context.getSharedPreferences(
                                    "QZ_setting", Context.MODE_PRIVATE);
                            // Success needs both ret 0 and a non-empty sid. The sid and a success
                            // flag are persisted, and the UI gets 1001; an empty sid removes the
                            // flag and reports 1002.
                            if (ret == 0) {
                                sid = (String) uniAttribute.get("sid");
                                if (sid != null && sid.length() != 0) {
                                    pref.edit().putString("QZ_sid", sid).commit();
                                    pref.edit().putBoolean("QZ_LOGIN_LOGINSUCCESS",
                                            true).commit();
                                    notifyUi(requestData, CHECK_LOGIN_SUCCESS);
                                } else {
                                    pref.edit().remove("QZ_LOGIN_LOGINSUCCESS").commit();
                                    notifyUi(requestData, CHECK_LOGIN_FAIL);
                                }
                            } else if (ret == 101) { // verification code required
                                sid = (String) uniAttribute.get("sid");
                                String verifyUrl = (String) uniAttribute
                                        .get("verifyUrl");

                                notifyUi(requestData, CHECK_LOGIN_FAIL);
                            } else {
                                pref.edit().remove("QZ_LOGIN_LOGINSUCCESS").commit();
                                // -100 reports a plain failure (1002) with no message. Other codes
                                // go to notifyError with the server's text and ret as the code.
                                if (ret == -100) {
                                    notifyUi(requestData, CHECK_LOGIN_FAIL);
                                } else {
                                    String errorMsg = (String) uniAttribute
                                            .get("errorstring");
                                    requestData.putString("errorString", errorMsg);
                                    this.notifyError(requestData, 1, ret,
                                            errorMsg);
                                }
                            }
                            break;
                        // Mirrors the login branch, except that success with an empty sid reports
                        // the server's text as an error instead of a plain 1002.
                        case 91:

                            int retVL = ((Integer) uniAttribute.get("ret"))
                                    .intValue();
                            SharedPreferences prefVL = context
                                    .getSharedPreferences("QZ_setting",
                                            Context.MODE_PRIVATE);
                            if (retVL == 0) {
                                sid = (String) uniAttribute.get("sid");
                                if (sid != null && sid.length() != 0) {

                                    prefVL.edit().putString("QZ_sid", sid)
                                            .commit();
                                    prefVL.edit().putBoolean("QZ_LOGIN_LOGINSUCCESS",
                                            true).commit();
                                    notifyUi(requestData, CHECK_LOGIN_SUCCESS);
                                } else {
                                    prefVL
                                            .edit()
                                            .remove("QZ_LOGIN_LOGINSUCCESS").commit();
                                    String errorMsg = (String) uniAttribute
                                            .get("errorstring");
                                    requestData.putString("errorString", errorMsg);
                                    this.notifyError(requestData, 1, retVL,
                                            errorMsg);
                                }
                            } else if (retVL == 101) { // verification code required
                                sid = (String) uniAttribute.get("sid");
                                String verifyUrl = (String) uniAttribute
                                        .get("verifyUrl");
                                notifyUi(requestData, CHECK_LOGIN_FAIL);
                            } else {
                                prefVL
                                        .edit()
                                        .remove("QZ_LOGIN_LOGINSUCCESS").commit();
                                if (retVL == -100) {
                                    notifyUi(requestData, CHECK_LOGIN_FAIL);
                                } else {
                                    String errorMsg = (String) uniAttribute.get("errorstring");
                                    requestData.putString("errorString", errorMsg);
                                    this.notifyError(requestData, 1, retVL,
                                            errorMsg);
                                }
                            }
                            break;

                        // Activation counts as a success when a non-empty sid comes back, whatever
                        // ret says; the new sid is persisted, and observers get type 91323.
                        case 700:
                            sid = (String) uniAttribute.get("sid");
                            if (sid != null && sid.length() > 0) {
                                context.getSharedPreferences("QZ_setting",
                                        Context.MODE_PRIVATE).edit().putString(
                                        "QZ_sid", sid).commit();
                                notifyUi(requestData,
                                        91323);
                            } else {
                                String errorMsg = (String) uniAttribute
                                        .get("errorstring");
                                requestData.putString("errorString", errorMsg);
                                // A failed activation is reported with the fixed code -1000.
                                this.notifyError(requestData, 1, -1000,
                                        errorMsg);
                            }
                            break;

                        // The server's fields are handed to observers unchanged; note the
                        // lowercase key "errorstring", unlike the "errorString" used elsewhere.
                        case 209:

                            String userright = (String) uniAttribute
                                    .get("userright");
                            String errorstring = (String) uniAttribute
                                    .get("errorstring");
                            requestData.putString("userright", userright);
                            requestData.putString("errorstring", errorstring);
                            QzoneUiHandlerManager.notifyObserver(requestData, 209);
                            break;

                        default:
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
            }
            QzoneUiHandlerManager.ContralLoading(requestData, false);
        }
        return null;
    }

    /**
     * Sets the QQ number.
     * 
     * @param userId
     */
    public void setUin(long userId) {
        this.uin = userId;
    }

    /**
     * Requests the visit right of QQuin on owneruin's space.
     */
    public void checkVisitRight(long QQuin, long owneruin, Bundle bun) {

        Bundle requestData = new Bundle();
        requestData.putInt("QZ_requestType",
                209);
        requestData.putLong("to_uin", owneruin);
        requestData.putLong("uin", QQuin);
        requestData.putAll(bun);
        QZoneNetCMD downCMD = new QZoneNetCMD(requestData, this);

        downCMD.execute2();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void notifyUi(Bundle bundle, int resType) {
        QzoneUiHandlerManager.notifyObserver(bundle, resType);
    }

    public void submitVerifyCode(String code) {

        Bundle requestData = new Bundle();
        // Relies on the uin, password and sid left by an earlier login that returned 101.
        requestData.putInt("QZ_requestType", 91);
        requestData.putLong("uin", this.uin);
        requestData.putString("QZ_ps", this.password);
        requestData.putString("QZ_sid", sid);
        requestData.putString("verifyCode", code);

        QZoneNetCMD downCMD = new QZoneNetCMD(requestData, this);

        downCMD.execute2();
    }

    @Override
    public boolean isSameRequest(Bundle request, Bundle request2) {
        boolean result = false;
        int type = request.getInt("QZ_requestType");
        int type2 = request2.getInt("QZ_requestType");
        if (type == type2) {
            switch (type) {
            case 0:
                // Two logins match only for the same uin and the same password string, e.g. 10001
                // with "abc" twice; a null "QZ_ps" on the first request throws.
                if (request.getLong("uin") == request2.getLong("uin")
                        && request.getString("QZ_ps").compareTo(
                                request2.getString("QZ_ps")) == 0) {
                    result = true;
                }
                break;
            case 91:
                if (request.getLong("uin") == request2.getLong("uin")) {
                    result = true;
                }
                break;
            case 209:
                if (request.getLong("uin") == request2.getLong("uin")
                        && request.getLong("to_uin") == request2.getLong("to_uin")) {
                    result = true;
                }
                break;
            default:
                // Any other shared type is treated as a duplicate, as in the base class.
                result = true;
            }
        }

        return result;
    }

    @Override
    public void clearRequests() {
        // Also wipes the session, so the next getUin and getSid calls reload from preferences.
        super.clearRequests();
        uin = 0;
        password = "";
        sid = "";
        captchaBitmap = null;
        status = -1;

    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Activates the Qzone of the given user.
     * 
     * @param userid
     */
    public void activateQzone(String userid) {
        Bundle requestData = new Bundle();
        requestData.putInt("QZ_requestType", 700);
        requestData.putString("uin", userid);
        QZoneNetCMD downCMD = new QZoneNetCMD(requestData, this);
        downCMD.execute2();
    }

    /**
     * Encodes the request into a JCE packet.
     * 
     * @param request
     * @return the packet to send, or null
     */
    @Override
    public byte[] encodeRequest(Bundle request) {
        byte[] result = null;

        try {
            // A duplicate of a pending request yields null, so nothing is sent for it.
            if (super.addRequest(request) == false) {
                return null;
            }

            UniPacket wupPacket = new UniPacket();
            UniAttribute uniAttribute = new UniAttribute();

            // The update-rejection flag goes into the outer packet for every request type.
            wupPacket.put("rupt", Boolean.valueOf(QZoneContant.isRejectUpdate));

            switch (request.getInt("QZ_requestType")) {
            case 0: // login
                // A login overwrites the session uin and password and clears sid until the
                // response supplies a new one.
                uin = request.getLong("uin");
                password = request.getString("QZ_ps");

                sid = null;
                wupPacket.setEncodeName("utf8");
                wupPacket.setServantName("QzoneServer");
                wupPacket.setFuncName("login");

                wupPacket.put("uin", Long.valueOf(uin));
                wupPacket.put("version", Integer
                        .valueOf("1091030"));

                uniAttribute.setEncodeName("utf8");

                // The password travels only as an MD5 hash inside the encrypted inner attribute.
                uniAttribute.put("pwd", MD5.toMD5(password));
                break;
            case 91: // login with verification code
                uin = request.getLong("uin");
                password = request.getString("QZ_ps");
                sid = request.getString("QZ_sid");

                wupPacket.setEncodeName("utf8");
                wupPacket.setServantName("QzoneServer");
                wupPacket.setFuncName("verify");

                wupPacket.put("uin", Long.valueOf(uin));
                wupPacket.put("version", Integer
                        .valueOf("1091030"));

                uniAttribute.setEncodeName("utf8");

                // The sid returned with ret 101 is sent as "verifykey" along with the user's code.
                uniAttribute.put("verifykey", sid);
                uniAttribute.put("verifyCode", request
                        .getString("verifyCode"));

                break;
            case 700:
                wupPacket.setEncodeName("utf8");
                wupPacket.setServantName("QzoneServer");
                wupPacket.setFuncName("activeQzone");
                // Activation sends the uin parsed from a String; a non-numeric value throws, which
                // the catch below turns into a null result.
                wupPacket.put("uin", Long.valueOf(request
                        .getString("uin")));
                wupPacket.put("version", Integer
                        .valueOf("1091030"));
                break;

            case 209: // visit right check
                wupPacket.setEncodeName("utf8");
                // The outer packet carries the session uin and sid, which may be reloaded from
                // preferences. The inner attribute lists a single target in "touin".
                wupPacket.put("uin", Long.valueOf(this.getUin()));
                wupPacket.put("sid", this.getSid());
                wupPacket.put("version", Integer
                        .valueOf("1091030"));
                wupPacket.setServantName("QzoneServer");
                wupPacket.setFuncName("getVisitRightCheckBatch");

                uniAttribute = new UniAttribute();
                uniAttribute.setEncodeName("utf8");
                uniAttribute.put("uin", Long.valueOf(request.getLong("uin")));
                ArrayList<Long> arr = new ArrayList<Long>();
                arr.add(Long.valueOf(request.getLong("to_uin")));
                uniAttribute.put("touin", arr);
                break;

            default:
                // Unknown request types produce no packet.
                return null;
            }
            // Runs for each encoded type, including activation's empty attribute. The inner data
            // is encrypted with the constant key that the base handleResponse uses to decrypt
            // "cannon".
            wupPacket.put("cannon", new Cryptor().encrypt(
                    uniAttribute.encode(), QZoneContant.QZ_TEAKEY));
            result = wupPacket.encode();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        // When "QZ_sid" is not stored, the current value (null or empty) comes back unchanged.
        if (sid == null || sid.length() <= 0) {
            SharedPreferences pref = getPreferences();
            if (pref != null) {
                sid = pref.getString("QZ_sid", sid);
            }
        }
        return sid;
    }

    public long getUin() {
        // Reloads from "QZ_id_ext" only while uin is 0 or below and a context is set; otherwise
        // the field is returned as is.
        if (uin <= 0) {
            SharedPreferences pref = getPreferences();
            if (pref != null) {
                uin = pref.getLong("QZ_id_ext", uin);
            }
        }
        return uin;
    }

    public long getSelfUin() {
        return getUin();
    }
}
