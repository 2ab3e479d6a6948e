/*
 * Holds the request bookkeeping and response decoding that the QZone data models share. A static
 * Vector of pending request Bundles is shared by every instance and subclass. addRequest refuses a
 * request when isSameRequest matches one already pending, and removeRequest drops matching
 * entries. handleResponse checks the outer packet's "iRet", then decrypts the inner "cannon"
 * payload and checks its "ret". It turns failures into edits on the request Bundle followed by
 * notifyUi, using result type 500 for errors, 501 for warnings and 951 for update notices.
 * Subclasses override encodeRequest, isSameRequest and handleResponse to add per-request
 * behaviour.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.StatusManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.Vector;

public class QZoneBaseData {

    /**
     * Static, so every data model writes to one shared list; holds the Bundles accepted by
     * addRequest.
     */
    protected static Vector mResquestBundleV = new Vector();

    /**
     * Null until a subclass sets it (QZoneCheckData.setContext); anything that reads preferences
     * through it needs it set first.
     */
    public Context context;

    /**
     * 根据request中的request id匹配数据
     * 
     * @param requestId
     * @return 对应requestId返回的bundle
     */
    public synchronized Bundle findBundleByRequestId(int requestId) {
        if (!mResquestBundleV.isEmpty()) {
            for (int i = 0; i < mResquestBundleV.size(); i++) {
                Bundle bundle = (Bundle) mResquestBundleV.get(i);
                // getInt returns 0 for a Bundle without "QZ_requestId", so a requestId of 0 also
                // matches such Bundles; the first match in insertion order wins.
                if (bundle.getInt("QZ_requestId") == requestId) {
                    return bundle;
                }
            }
        }
        return null;
    }

    /**
     * Decodes a response in two stages and returns the inner attribute, or null when an error has
     * already been reported. Subclasses call this first and treat null as "nothing to do".
     */
    public UniAttribute handleResponse(Bundle bundle, byte[] data, int len) {
        UniAttribute uniAttribute = null;
        UniPacket wupPacket = new UniPacket();

        // The encoding is set before decode so string fields are read as UTF-8.
        wupPacket.setEncodeName("utf8");
        wupPacket.decode(data);

        int ret = (Integer) wupPacket.get("iRet");
        // An outer code of -1 asks the UI to show an update notice (result type 951) with the
        // server's URL and message. Any other nonzero code goes to checkRetCode, which hides the
        // loading state and reports the error.
        if (ret == -1) {
            String upUrl = (String) wupPacket.get("upUrl");
            String upMsg = (String) wupPacket.get("upMsg");
            notifyUpdate(bundle, upUrl, upMsg, 951);
            return null;
        } else if (!checkRetCode(bundle, ret)) {
            return null;
        }
        uniAttribute = new UniAttribute();
        uniAttribute.setEncodeName("utf8");
        Cryptor cryptor = new Cryptor();
        // The inner payload is decrypted with the same constant key that subclasses use to encrypt
        // "cannon" in encodeRequest.
        byte[] ppMessage = cryptor.decrypt(
                (byte[]) wupPacket.get("cannon"),
                QZoneContant.QZ_TEAKEY);
        uniAttribute.decode(ppMessage);

        int qzType = (Integer) uniAttribute.get("ret");
        int requestType = bundle.getInt("QZ_requestType");
        // A negative inner "ret" is an application error. Zero or positive values return the
        // attribute so the subclass can read its fields.
        if (qzType < 0) {
            // login (0) and verify (91) errors are handled by the caller
            if (requestType != 0
                    && requestType != 91) {

                String errorString = (String) uniAttribute.get("errorstring");

                // The server text is stored even when null, so later handlers such as
                // handleFeedError can read "errorString".
                bundle.putString("errorString", errorString);

                if (errorString != null) {

                // For certain request types a fixed text in the server message means local state
                // should follow the server: 85215 marks the pair certified in StatusManager, and
                // 85216 clears it. Both use the current session uin and the Bundle's "bUin".
                if (requestType == 85215
                        && errorString.contains("\u91cd\u590d\u6dfb\u52a0")) {
                    String QQuin = QZoneCheckData.getInstance().getUin() + "";
                    String BuIN = bundle.getLong("bUin") + "";
                    StatusManager.getInstance().setCertified(QQuin, BuIN);
                }

                if (requestType == 85216
                        && errorString.contains("\u53d6\u6d88\u64cd\u4f5c\u5931\u8d25")) {
                    String QQuin = QZoneCheckData.getInstance().getUin() + "";
                    String BuIN = bundle.getLong("bUin") + "";
                    StatusManager.getInstance().clearCertified(QQuin, BuIN);
                }

                // Request type 3361 with a given fixed text sets a status bit for the owner and
                // blog, then notifies observers with type 302.
                if (requestType == 3361
                        && errorString.contains("\u91cd\u590d\u5206\u4eab")) {
                    String QQuin = QZoneCheckData.getInstance().getUin() + "";
                    String ownUIN = bundle.getString("ownerUin");
                    String blogID = bundle.getString("blogId");
                    StatusManager.getInstance().setBitTwo(QQuin, ownUIN, blogID);
                    QzoneUiHandlerManager.notifyObserver(bundle,
                            302);
                }
                // A shared fixed text makes each of the types below drop the cached item. The keys
                // differ by type: 302 reads a long "uin" and an int "blogid".
                if ((requestType == 302 && errorString
                        .contains("\u4e0d\u5b58\u5728"))) {
                    long ownerUin = bundle.getLong("uin");
                    int blogId = bundle.getInt("blogid");
                    QZoneBlogData.getInstance().removeBlog(ownerUin, blogId, bundle);
                }
                if ((requestType == 3361 && errorString
                        .contains("\u4e0d\u5b58\u5728"))) {
                    String ownerUin = bundle.getString("ownerUin");
                    String blogId = bundle.getString("blogId");
                    // Type 3361 stores the ids as Strings, so they are parsed here; a null or
                    // non-numeric value throws NumberFormatException out of this method.
                    QZoneBlogData.getInstance().removeBlog(
                            Long.valueOf(ownerUin).longValue(),
                            Integer.valueOf(blogId).intValue(), bundle);
                }
                if ((requestType == 3261 && errorString
                        .contains("\u4e0d\u5b58\u5728"))) {
                    long fromUin = bundle.getLong("fromUin");
                    int blogId = bundle.getInt("blogid");
                    QZoneBlogData.getInstance().removeBlog(fromUin, blogId, bundle);
                }
                if ((requestType == 208 && errorString
                        .contains("\u4e0d\u5b58\u5728"))) {
                    long ouin = bundle.getLong("ouin");
                    String tid = bundle.getString("tid");
                    QZMoodData.getInstance().deleteMood(ouin, tid, bundle);

                }
                if ((requestType == 204 && errorString
                        .contains("\u4e0d\u5b58\u5728"))) {
                    // Type 204 reads the owner from "buid", while type 208 reads it from "ouin".
                    long buin = bundle.getLong("buid");
                    String tid = bundle.getString("tid");
                    QZMoodData.getInstance().deleteMood(buin, tid, bundle);

                }
                // Type 407 removes the photo when either of two fixed texts appears.
                if ((requestType == 407 && (errorString
                        .contains("\u4e0d\u5b58\u5728") || errorString.contains("\u5df2\u5220\u9664")))) {
                    long muin = bundle.getLong("muin");
                    String albumID = bundle.getString("albumid");
                    String photoID = bundle.getString("photoid");
                    QZAlbumData.getInstance().removePhoto(muin, albumID, photoID, bundle);

                }

                }

                // Three fixed server texts are reported with code -5500005 and one fixed message
                // in place of the server's text. Any other text is passed through with qzType as
                // the code, or that same fixed message when the server sent none.
                if (errorString != null && errorString.contains("\u9a8c\u8bc1\u7801")) {
                    this.notifyError(bundle, 1,
                            -5500005,
                            "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else if (errorString != null
                        && errorString.contains("\u7cfb\u7edf\u7e41\u5fd9")) {
                    this.notifyError(bundle, 1,
                            -5500005,
                            "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else if (errorString != null
                        && errorString.contains("\u670d\u52a1\u5668\u5185\u90e8\u5f02\u5e38")) {
                    this.notifyError(bundle, 1,
                            -5500005,
                            "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else {
                    this.notifyError(bundle, 1, qzType,
                            errorString == null ? "\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                                    : errorString);
                }
                return null;
            }
        }
        // Login (0) and verify (91) requests reach here even with a negative ret, so
        // QZoneCheckData can interpret it itself.
        return uniAttribute;
    }

    /**
     * Empty hooks in this class (also bindHandler, onInit, onResume, onPause and onRequestFinish);
     * overriding them is up to subclasses.
     */
    public void onRequestBegin(Bundle requestData) {
    }

    /** Passes the result to the UI observers. */
    public void notifyUi(Bundle bundle, int resType) {
        QzoneUiHandlerManager.notifyObserver(bundle, resType);
    }

    /** Sends an error to the UI. */
    public void notifyError(Bundle requestData, int errorType,
            int errorCode, String errorMsg) {
        // Writes into the caller's Bundle, copying "QZ_requestType" to "requestType" so the
        // observer can tell which request failed; result type 500.
        requestData.putInt("requestType",
                requestData.getInt("QZ_requestType"));
        requestData.putInt("errorType", errorType);
        requestData.putInt("errorCode", errorCode);
        requestData.putString("errorString", errorMsg);
        this.notifyUi(requestData, 500);
    }

    /** Sends the update url and message to the UI. */
    protected void notifyUpdate(Bundle requestData, String upUrl, String upMsg,
            int resType) {
        requestData.putString("upUrl", upUrl);
        requestData.putString("upMsg", upMsg);
        this.notifyUi(requestData, resType);
    }

    public void bindHandler(Handler h) {
    }

    /**
     * Compares two requests by their request type.
     */
    public boolean isSameRequest(Bundle request, Bundle request2) {
        // The base version matches on request type alone, so through addRequest at most one
        // request per type can be pending. QZoneCheckData narrows this per type.
        if (request == null || request2 == null) {
            return false;
        }

        int type = request.getInt("QZ_requestType");
        int type2 = request2.getInt("QZ_requestType");
        if (type == type2) {
            return true;
        }

        return false;
    }

    /**
     * Two nulls count as equal and a single null never matches. Otherwise a case-insensitive
     * compare of 0 means equal, so "Abc" equals "aBC".
     */
    public boolean equalsIgnoreCase(String a, String b) {
        boolean result = false;
        if (a != null && b != null) {
            int ret = a.compareToIgnoreCase(b);
            if (ret == 0) {
                result = true;
            }
        } else if (a == null && b == null) {
            result = true;
        }
        return result;
    }

    public void clearRequests() {
        // Clears the shared list, dropping pending requests of every data model, not only this
        // one.
        if (mResquestBundleV != null) {
            mResquestBundleV.clear();
        } else {
            mResquestBundleV = new Vector();
        }
    }

    public void onInit() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Sends a warning to the UI.
     */
    public void notifyWarning(Bundle requestData, int warningType,
            int warningCode, String warningMsg) {
        // Same Bundle keys as notifyError, but sent as result type 501, so the UI can tell
        // warnings apart.
        requestData.putInt("requestType",
                requestData.getInt("QZ_requestType"));
        requestData.putInt("errorType", warningType);
        requestData.putInt("errorCode", warningCode);
        requestData.putString("errorString", warningMsg);
        this.notifyUi(requestData, 501);
    }

    /**
     * Encodes the request into a JCE packet.
     * 
     * @param request
     * @return the packet to send, or null
     */
    public byte[] encodeRequest(Bundle request) {
        // Returning null means there is nothing to send.
        return null;
    }

    /** Checks the return code; on failure stops loading and reports the error. */
    public boolean checkRetCode(Bundle requestData, int ret) {
        // Only 0 passes. The loading indicator is switched off before the code is mapped, so the
        // UI stops waiting even if mapping only warns.
        if (ret == 0) {
            return true;
        } else {
            QzoneUiHandlerManager.ContralLoading(requestData, false);
            handleErrorCode(requestData, ret);
            return false;
        }

    }

    public void onRequestFinish() {
    }

    /** Removes pending requests of the same kind. */
    public synchronized void removeRequest(Bundle request) {
        Bundle bundle = null;
        try {
            if (request == null || mResquestBundleV.isEmpty()) {
                return;
            }

            // Matching uses the runtime class's isSameRequest, so a QZoneCheckData login only
            // matches pending logins with the same uin and password.
            for (int i = 0; i < mResquestBundleV.size(); i++) {
                bundle = (Bundle) mResquestBundleV.get(i);
                if (isSameRequest(request, bundle)) {
                    mResquestBundleV.remove(bundle);
                }
            }
        } catch (Exception e) {
        }
    }

    /** Maps a server return code to an error for the UI. */
    public void handleErrorCode(Bundle data, int errorCode) {

        // Request type 91323 always reports one fixed message with code -5500001, whatever the
        // server code is.
        if (data.getInt("QZ_requestType") == 91323) {
            this.notifyError(data, 1,
                    -5500001,
                    "\u5f00\u901aQQ\u7a7a\u95f4\u5931\u8d25");
            return;
        }

        // Server codes map to client codes here; for example, 203 becomes -5500009. Codes -4 and
        // -3 go out as warnings (501) and every other code as an error (500), with unknown codes
        // falling to -5550001.
        switch (errorCode) {
        case -100:
            this.notifyError(data, 1,
                    -5500011,
                    "\u8bf7\u5148\u5f00\u901aQQ\u7a7a\u95f4");
            break;
        case -5:
            this.notifyError(data, 1,
                    -5500004,
                    "\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            break;
        case -4:
            this.notifyWarning(data, 1,
                    -5500002,
                    "\u8bf7\u60a8\u5148\u767b\u5f55");
            break;
        case -3:
            this.notifyWarning(data, 1,
                    -5500002,
                    "\u8bf7\u60a8\u5148\u767b\u5f55");
            break;
        case -2:
            this.notifyError(data, 1,
                    -5500001,
                    "\u5f88\u62b1\u6b49\uff0c\u60a8\u6ca1\u6709\u8bbf\u95ee\u6743\u9650");
            break;
        case -1:
            this.notifyError(data, 1,
                    -5500000,
                    "\u8bbf\u95ee\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            break;
        case 101:
            this.notifyError(data, 1,
                    -5500005,
                    "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            break;
        case 102:
            this.notifyError(data, 1,
                    -5500006,
                    "\u8bf7\u5148\u8f93\u5165\u77ed\u4fe1\u786e\u8ba4\u4fe1\u606f");
            break;
        case 201:
            this.notifyError(data, 1,
                    -5500007,
                    "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            break;
        case 202:
            this.notifyError(data, 1,
                    -5500008,
                    "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            break;
        case 203:
            this.notifyError(data, 1,
                    -5500009,
                    "\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            break;
        case 209:
            this.notifyError(data, 1,
                    -5500010,
                    "\u9a8c\u8bc1\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            break;
        default:
            this.notifyError(data, 1,
                    -5550001,
                    "\u51fa\u73b0\u672a\u77e5\u9519\u8bef");
            break;
        }

    }

    /** Default error code handling for feed operations. */
    public void handleFeedError(Bundle data, int errorCode) {
        // Feed errors are reported with errorType 2 rather than 1. Codes -88888 and -20 share one
        // message.
        switch (errorCode) {
        case -88888:
        case -20:
            notifyError(data, 2, -5500015, "\u8be5\u6761\u5185\u5bb9\u4e0d\u5b58\u5728");
            break;
        case -12:
            // For -12 the message depends on whether the session's own uin equals the request's
            // "fromUin".
            long fromuin = data.getLong("fromUin");
            if (QZoneCheckData.getInstance().getUin() == fromuin)
                notifyError(data, 2, -55000012, "\u4e0d\u80fd\u8f6c\u8f7d\u81ea\u5df1\u7684\u65e5\u5fd7");
            else
                notifyError(data, 2, -55000012, "\u60a8\u6ca1\u6709\u8fd9\u7bc7\u65e5\u5fd7\u7684\u8f6c\u8f7d\u6743\u9650");
            break;
        case -1:
            notifyError(data, 2, -55000012, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            break;
        case -2:
            notifyError(data, 2, -5500005,
                    "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5\u3002");
            break;
        case -3:
            notifyError(data, 2, -5500001, "\u5f88\u62b1\u6b49\uff0c\u60a8\u6ca1\u6709\u8bbf\u95ee\u6743\u9650");
            break;
        case -4:
            notifyError(data, 2, -5500004, "\u8bbf\u95ee\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            break;
        case 203:
            notifyError(data, 2, -5500009, "\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            break;
        default:
            // The default reuses the server text that handleResponse stored under "errorString",
            // falling back to a fixed message when it is empty.
            String errorMsg = data.getString("errorString") + "";
            if (errorMsg.length() == 0)
                errorMsg = "\u51fa\u73b0\u672a\u77e5\u9519\u8bef";
            notifyError(data, 2, -5550001, errorMsg + "");
            break;
        }
    }

    /** Adds the request unless one of the same kind is pending. */
    public synchronized boolean addRequest(Bundle request) {
        Bundle bundle = null;
        // Example: if a login for uin 10001 with a given password is already pending, a second
        // identical one returns false here, and QZoneCheckData.encodeRequest then sends nothing.
        if (request == null) {
            return false;
        }
        if (!mResquestBundleV.isEmpty()) {
            for (int i = 0; i < mResquestBundleV.size(); i++) {
                bundle = (Bundle) mResquestBundleV.get(i);
                boolean isAdd = isSameRequest(request, bundle);
                if (isAdd) {
                    return false;
                }
            }
        }
        // Only reached when no pending entry matches, so the new request joins the shared list.
        mResquestBundleV.add(request);
        return true;
    }

    public Context getContext() {
        return context;
    }

}
