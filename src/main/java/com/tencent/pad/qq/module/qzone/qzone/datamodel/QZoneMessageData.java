/*
 * Keeps an in-memory, newest-first list of guest messages for one owner uin and fills it from two
 * sources: the local store in MessageManager and paged server requests sent through QZoneNetCMD.
 * getMessages seeds the list from the store. loadMoreMessages reads older entries from the store
 * and falls back to requesting the next server page. handleResponse merges each returned page with
 * mergeMessages and writes it back to the store. A trailing entry with msgId -1 marks that older
 * messages exist and drives hasMoreMessages, while fetching one message, posting and replying
 * share the same encode and response path, keyed by QZ_requestType 100 to 103.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.os.Bundle;

import cannon.GuestMessage;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.MessageManager;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class QZoneMessageData extends QZoneBaseData {

    private static final String MESSAGE_SERVER = "MessageServer";

    /**
     * Lazily created shared instance returned by getInstance.
     */
    static QZoneMessageData mThis = null;

    private final String className = getClass().getSimpleName();

    /**
     * Owner whose messages are cached; list and single-message responses for any other uin are
     * ignored in handleResponse.
     */
    long uin = 0;

    int startPage = 1;

    /**
     * Message count reported by the last list response, used to work out how many server pages
     * exist.
     */
    int total = 0;

    /**
     * Server page size sent as "ps"; handleResponse and loadMoreMessages use the literal 20, so
     * these must be changed together.
     */
    private final int pageSize = 20;

    /**
     * Upper bound on how many messages getMessages hands out; reaching it turns hasMoreMessages
     * off.
     */
    private final int maxCount = 3000;

    /**
     * Cached messages, newest first; once passed through mergeMessages it holds no msgId -1
     * placeholder.
     */
    List messages = null;

    /**
     * Older messages already read from the local store, waiting for the next list response, where
     * they are merged before the fresh page.
     */
    private List pendingMessages = null;

    /**
     * Number of the last server page received; -1 after a reset or after loadMoreMessages served a
     * batch from the store.
     */
    private int lastPage = -1;

    private boolean hasMoreMessages = false;

    /**
     * Last message fetched or found by id; cleared in onRequestFinish.
     */
    private GuestMessage currentMessage = null;

    /**
     * Time in ms of the last list request; 0 makes the next first-page request look older than the
     * 90 s limit.
     */
    long lastRequestTime = 0;

    /**
     * Set once page 1 for the current uin has arrived; later pages are only requested while it
     * holds.
     */
    private boolean firstPageLoaded = false;

    // An entry whose msgId is -1 is a placeholder meaning that more messages follow.
    private synchronized List mergeMessages(List onlineMsgs, List localMsgs) {
        // Both lists must be newest first, since index 0 is read as the latest time and the last
        // index as the oldest. How the two time ranges relate decides the result: an online page
        // older than everything local is appended, one newer than everything local replaces it,
        // and an overlap is spliced in. With no online data the local list comes back unchanged,
        // null included.
        if (onlineMsgs == null || onlineMsgs.size() == 0) {
            return localMsgs;
        }

        // With nothing local, the online page is copied without its trailing placeholder, and the
        // flag follows that placeholder.
        if (localMsgs == null || localMsgs.size() == 0) {
            List messages = new ArrayList();
            int lslMsgCount = onlineMsgs.size();
            GuestMessage lastMsg = (GuestMessage) onlineMsgs
                    .get(onlineMsgs.size() - 1);
            if (lastMsg.msgId == -1) {
                hasMoreMessages = true;
                lslMsgCount -= 1;
            } else {
                hasMoreMessages = false;
            }
            for (int i = 0; i < lslMsgCount; i++) {
                messages.add(onlineMsgs.get(i));
            }
            return messages;
        }

        int maxOnline = ((GuestMessage) onlineMsgs.get(0)).time;
        int minOnline = ((GuestMessage) onlineMsgs.get(onlineMsgs.size() - 1)).time;

        int minLocal = ((GuestMessage) localMsgs.get(localMsgs.size() - 1)).time;

        // The flag changes when the online page reaches further back than anything held locally,
        // or when it replaces the local list below.
        if (minOnline < minLocal) {
            if (((GuestMessage) onlineMsgs.get(onlineMsgs.size() - 1)).msgId == -1) {
                hasMoreMessages = true;
            } else {
                hasMoreMessages = false;
            }
        }

        int maxLocal = ((GuestMessage) localMsgs.get(0)).time;
        List mergedMessages = null;
        // The whole online page is newer than anything held, so it becomes the new list and the
        // local entries are dropped.
        if (minOnline > maxLocal) {
            hasMoreMessages = ((GuestMessage) onlineMsgs.get(onlineMsgs.size() - 1)).msgId == -1;
            mergedMessages = new ArrayList();
            for (int i = 0; i < onlineMsgs.size(); i++) {
                if (((GuestMessage) onlineMsgs.get(i)).msgId != -1) {
                    mergedMessages.add(onlineMsgs.get(i));
                } else {
                    break;
                }
            }
        } else if (maxOnline < minLocal) {
            for (int i = 0; i < onlineMsgs.size(); i++) {
                if (((GuestMessage) onlineMsgs.get(i)).msgId != -1) {
                    localMsgs.add(onlineMsgs.get(i));
                } else {
                    break;
                }
            }
            mergedMessages = localMsgs;
        } else {
            // Overlap example: local times 100, 90, 80, 70 and online 92, 85, 75 plus a
            // placeholder at 74 give maxOnline 92 and minOnline 74. Local 100 is kept as newer, 90
            // and 80 fall inside the online window and are replaced, and the scan stops at 70.
            // Then 92, 85, 75 are added and 70 appended, giving 100, 92, 85, 75, 70.
            maxOnline = ((GuestMessage) onlineMsgs.get(0)).time;
            minOnline = ((GuestMessage) onlineMsgs.get(onlineMsgs.size() - 1)).time;

            mergedMessages = new ArrayList();
            int j;
            // j ends at the first local entry older than the online window, or at the list end if
            // none is older; the last loop appends from there.
            for (j = 0; j < localMsgs.size(); j++) {
                if (((GuestMessage) localMsgs.get(j)).time > maxOnline) {
                    mergedMessages.add(localMsgs.get(j));
                }
                if (((GuestMessage) localMsgs.get(j)).time < minOnline) {
                    break;
                }
            }
            for (int i = 0; i < onlineMsgs.size(); i++) {
                if (((GuestMessage) onlineMsgs.get(i)).msgId != -1) {
                    mergedMessages.add(onlineMsgs.get(i));
                } else {
                    break;
                }
            }
            for (; j < localMsgs.size(); j++) {
                mergedMessages.add(localMsgs.get(j));
            }
        }

        return mergedMessages;
    }

    private void requestMessageList(long uin, int startPage, Bundle ext) {
        // Every call resets the clock, whatever the page, so the 90 s gap is measured from the
        // previous list request.
        long currentTime = new Date().getTime();
        long sp = currentTime - lastRequestTime;
        lastRequestTime = currentTime;
        // Pages below 1 become 1.
        if (startPage <= 0) {
            startPage = 1;
        }
        // A page-1 request clears pendingMessages, since a fresh first page supersedes any older
        // batch waiting to be merged. It also drops firstPageLoaded when more than 90 s passed
        // since the previous list request. A later page is turned into page 1 while
        // firstPageLoaded is false, so paging cannot continue without a first page.
        if (startPage == 1) {
            if (sp > 90 * 1000) {
                firstPageLoaded = false;
            }
            pendingMessages = null;
        } else {
            if (!firstPageLoaded) {
                startPage = 1;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putLong("uin", uin);
        bundle.putInt("ps", pageSize);
        bundle.putInt("pn", startPage);
        bundle.putInt("QZ_requestType", 100);

        // ext is copied last, so any of its keys with the same names replace the values set above.
        bundle.putAll(ext);

        QZoneNetCMD cmd = new QZoneNetCMD(bundle, this);
        cmd.execute2();
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static QZoneMessageData getInstance() {

        if (mThis == null) {
            mThis = new QZoneMessageData();
        }
        return mThis;
    }

    public int getTotal() {
        return total;
    }

    public GuestMessage getMessage(long uin, int msgId, Bundle data) {

        // A new uin invalidates the cached list and message, so nothing from the previous owner is
        // returned.
        if (this.uin != uin) {
            this.uin = uin;
            messages = null;
            currentMessage = null;
        }

        GuestMessage message = null;
        // Lookup order is the last fetched message, then the cached list, then the local store;
        // the scan has no break, so with duplicate ids the later entry wins.
        if (currentMessage != null && currentMessage.msgId == msgId) {
            message = currentMessage;
        } else if (messages != null) {
            int i = 0;
            for (i = 0; i < messages.size(); i++) {
                GuestMessage msg = (GuestMessage) messages.get(i);
                if (msg.getMsgId() == msgId) {
                    message = msg;
                }
            }
        }
        // Whatever the store returns, null included, is also remembered as currentMessage.
        if (message == null) {
            currentMessage = (GuestMessage) (message = MessageManager
                    .getInstance().getMessage(String.valueOf(uin), msgId));
        }
        return message;
    }

    @Override
    public UniAttribute handleResponse(Bundle data, byte[] result,
            int resultCode) {
        // Without the request bundle there is no type to dispatch on, so the reply is ignored.
        if (data == null) {
            return null;
        }

        try {
            UniAttribute uniAttr = super.handleResponse(data, result,
                    resultCode);
            // A null result from the base class ends handling early, though the finally block
            // still runs.
            if (uniAttr == null) {
                return uniAttr;
            }
            int requestType = data.getInt("QZ_requestType");
            switch (requestType) {
            case 100:
                // Replies for a uin the list has since switched away from are discarded.
                if (uin == data.getLong("uin")) {
                    lastPage = data.getInt("pn");
                    if (data.getInt("pn") <= 1) {
                        firstPageLoaded = true;
                    }
                    total = ((Integer) uniAttr.d("total")).intValue();
                    // Number of server pages, rounded up: total 45 gives 45 / 20 = 2, plus 1 for
                    // the remainder, so 3 pages.
                    int pageSize = total % 20 == 0 ? total / 20 : total / 20 + 1;
                    pageSize = total % 20 == 0 ? total / 20 : total / 20 + 1;
                    List rslMessages = (List) uniAttr.d("messagelist");
                    GuestMessage lastMessage = new GuestMessage();
                    // Below the last page, a placeholder is appended with msgId -1 and a time one
                    // less than the page's oldest message, so it still sorts last and
                    // mergeMessages sees that more follow. On the last page the flag is cleared
                    // directly.
                    if (data.getInt("pn") < pageSize) {
                        lastMessage.msgId = -1;
                        lastMessage.time = ((GuestMessage) rslMessages
                                .get(rslMessages.size() - 1)).time - 1;
                        rslMessages.add(lastMessage);

                    } else {
                        hasMoreMessages = false;
                    }

                    // Older store entries held back by loadMoreMessages are merged first, then the
                    // fresh page.
                    messages = mergeMessages(pendingMessages, messages);
                    pendingMessages = null;

                    messages = mergeMessages(rslMessages, messages);
                    if (messages == null) {
                        messages = new ArrayList();
                    }
                    notifyUi(data, 3082);

                    // When the store holds nothing for this uin, the whole merged list is saved,
                    // with the placeholder appended only for the save and removed right after so
                    // the in-memory list stays free of it. Otherwise only the fresh page,
                    // placeholder included, is saved.
                    if (!(MessageManager.getInstance().hasMessages(String
                            .valueOf(data.getLong("uin"))))) {
                        if (messages != null && messages.size() > 0) {
                            if (data.getInt("pn") < pageSize) {
                                messages.add(lastMessage);
                            }

                            MessageManager.getInstance().saveMessages(
                                    messages,
                                    String.valueOf(data.getLong("uin")));
                            if (data.getInt("pn") < pageSize) {

                                messages.remove(messages.size() - 1);
                            }
                        }
                    } else {
                        MessageManager.getInstance().saveMessages(rslMessages,
                                String.valueOf(data.getLong("uin")));
                    }
                }

                break;

            case 101:
                if (uin == data.getLong("uin")) {
                    // The fetched message replaces the first cached entry with the same id and is
                    // kept as currentMessage.
                    currentMessage = (GuestMessage) uniAttr.d("message");
                    if (currentMessage != null && messages != null) {
                        int messageCount = messages.size();
                        for (int j = 0; j < messageCount; j++) {
                            GuestMessage mMessage = (GuestMessage) messages
                                    .get(j);
                            if (mMessage.msgId == currentMessage.msgId) {
                                messages.set(j, currentMessage);
                                break;
                            }
                        }
                    }
                    notifyUi(data, 309);
                    MessageManager.getInstance().saveMessagePair(
                            String.valueOf(data.getLong("uin")), currentMessage);
                }
                break;

            case 102:

                notifyUi(data, 308);
                break;

            case 103:
                // After a reply is posted, the replied message is fetched again as a type 101
                // request using ownerid as the uin, so the cached copy picks up the reply only
                // when ownerid is the current uin.
                notifyUi(data, 5001);
                Bundle msgBundle = QzoneRequestDataGenerator
                        .generatRequestData(
                                QzoneRequestDataGenerator.getKey(data),
                                QzoneRequestDataGenerator.getKeyType(data));

                updateMessage(data.getLong("ownerid"),
                        data.getInt("messageid"), msgBundle);
                break;
            }

        } catch (Exception e) {

            // Errors are printed and swallowed; handleResponse returns null on every path.
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            // Runs with false after every reply that passed the null check, including ones that
            // threw.
            QzoneUiHandlerManager.ContralLoading(data, false);
        }
        return null;
    }

    public List getMessages(long uin, Bundle data) {
        // Non-positive uins give null without touching the cache.
        if (uin <= 0) {
            return null;
        }
        // Switching owner clears the list and the flag and zeroes lastRequestTime, so the next
        // page-1 request sees a gap above 90 s and resets firstPageLoaded.
        if (this.uin != uin) {
            this.uin = uin;
            messages = null;
            hasMoreMessages = false;
            lastRequestTime = 0;
        }

        if (messages == null) {
            // Seeds the list from the store, asking for pageSize entries with Integer.MAX_VALUE
            // where loadMoreMessages passes the oldest loaded time. Merging into a null list
            // strips a trailing placeholder and sets the flag from it.
            List lslMessage = MessageManager.getInstance().getMessages(
                    String.valueOf(uin), Integer.MAX_VALUE, pageSize);
            if (lslMessage != null && lslMessage.size() > 0) {
                messages = mergeMessages(lslMessage, messages);
            }
        }

        List msgs = null;
        if (messages != null) {
            // Callers get a new list capped at maxCount: the check after each add stops once index
            // 2999 is in, so at most 3000 entries.
            msgs = new ArrayList();
            for (int i = 0; i < messages.size(); i++) {
                msgs.add(messages.get(i));
                if (i >= maxCount - 1) {
                    break;
                }
            }
        }
        if (msgs != null) {
            // Hitting the cap stops further loading, since loadMoreMessages checks hasMore first.
            if (msgs.size() >= maxCount) {
                hasMoreMessages = false;
            }
        }
        return msgs;

    }

    public void sendReply(long ownerId, int messageId, int archive,
            String content, Bundle ext) {
        // A reply goes out as type 103; its response triggers a refetch of the replied message.
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 103);
        bundle.putLong("ownerid", ownerId);
        bundle.putInt("messageid", messageId);
        bundle.putInt("archive", archive);
        bundle.putString("content", content);

        bundle.putAll(ext);

        QZoneNetCMD cmd = new QZoneNetCMD(bundle, this);
        cmd.execute2();

    }

    public void sendReply(long ownerId, int messageId, String content,
            Bundle ext) {

        // The short form sends archive 0.
        sendReply(ownerId, messageId, 0, content, ext);
    }

    public void refreshMessages(long uin, boolean forceFlush, Bundle ext) {
        // Page 0 is turned into page 1 by requestMessageList, so a refresh always fetches the
        // first page.
        requestMessageList(uin, 0, ext);
    }

    public void addMessage(long uin, boolean isshowsign, String content,
            Bundle ext) {
        // A new message goes out as type 102; its response only notifies the UI and leaves the
        // cached list as it is.
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 102);
        bundle.putLong("ownerid", uin);
        bundle.putBoolean("isshowsign", isshowsign);
        bundle.putString("content", content);

        bundle.putAll(ext);

        QZoneNetCMD cmd = new QZoneNetCMD(bundle, this);
        cmd.execute2();
    }

    @Override
    public void onRequestBegin(Bundle data) {

        if (data == null) {
            return;
        }
        super.onRequestBegin(data);
        // Only list requests notify the UI at start.
        int requestType = data.getInt("QZ_requestType");
        switch (requestType) {

        case 100:
            notifyUi(data, 3080);
            break;
        }
    }

    @Override
    public boolean isSameRequest(Bundle data1, Bundle data2) {

        if (data1 == null || data2 == null) {
            return false;
        }

        // Two requests match when their types match and the fields that identify that type agree;
        // content is compared ignoring case, and types without a case match on type alone.
        int requestType1 = data1.getInt("QZ_requestType");
        int requestType2 = data2.getInt("QZ_requestType");
        if (requestType1 != requestType2) {
            return false;
        }

        switch (requestType1) {
        case 100:
            if (data1.getLong("uin") != data2.getLong("uin")) {
                return false;
            }
            if (data1.getInt("pn") != data2.getInt("pn")) {
                return false;
            }
            break;
        case 101:
            if (data1.getLong("uin") != data2.getLong("uin")) {
                return false;
            }
            if (data1.getInt("msgid") != data2.getInt("msgid")) {
                return false;
            }
            break;
        case 102:
            if (data1.getLong("ownerid") != data2.getLong("ownerid")) {
                return false;
            }
            if (data1.getInt("msgid") != data2.getInt("msgid")) {
                return false;
            }
            if (!equalsIgnoreCase(data1.getString("content"),
                    data2.getString("content"))) {
                return false;
            }
            break;
        case 103:
            if (data1.getLong("ownerid") != data2.getLong("ownerid")) {
                return false;
            }
            if (data1.getInt("messageid") != data2.getInt("messageid")) {
                return false;
            }
            if (!equalsIgnoreCase(data1.getString("content"),
                    data2.getString("content"))) {
                return false;
            }
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public void clearRequests() {
        super.clearRequests();
        // Every field goes back to its declared starting value, so the next getMessages reloads
        // from the store.
        uin = 0;
        startPage = 1;
        total = 0;
        messages = null;
        pendingMessages = null;
        lastPage = -1;
        hasMoreMessages = false;
        currentMessage = null;
        lastRequestTime = 0;
        firstPageLoaded = false;
    }

    public void updateMessage(long uin, int msgId, Bundle ext) {

        // Fetches one message by id as type 101; the response replaces that entry in the cached
        // list.
        Bundle bundle = new Bundle();
        bundle.putInt("QZ_requestType", 101);
        bundle.putLong("uin", uin);
        bundle.putInt("msgid", msgId);


        bundle.putAll(ext);

        QZoneNetCMD cmd = new QZoneNetCMD(bundle, this);
        cmd.execute2();
    }

    public boolean loadMoreMessages(long uin, Bundle ext) {
        // Nothing happens until getMessages has filled the list, or once hasMoreMessages is false.
        if (messages == null || messages.size() == 0) {
            return false;
        }
        if (!hasMore()) {
            return false;
        }

        boolean result = true;

        // Asks the store for 20 entries, passing the time of the oldest loaded message.
        List olderMessages = MessageManager.getInstance().getMessages(
                String.valueOf(uin),
                ((GuestMessage) messages.get(messages.size() - 1)).time, 20);
        // A full batch of 20 from the store is merged directly, and lastPage -1 marks the list as
        // extended from the store rather than by a server page; true is returned.
        if (olderMessages.size() >= 20) {
            messages = mergeMessages(olderMessages, messages);
            lastPage = -1;
            notifyUi(ext, 3082);
            result = true;
        } else if (olderMessages.size() > 0
                && ((GuestMessage) olderMessages.get(olderMessages.size() - 1)).msgId != -1) {
            // A short batch with no trailing placeholder is merged the same way, but false is
            // returned.
            messages = mergeMessages(olderMessages, messages);
            lastPage = -1;
            notifyUi(ext, 3082);
            result = false;
        } else {
            // Otherwise the store batch is empty or ends with a placeholder. Leading placeholders
            // are stripped, any remaining entries wait as pendingMessages for the server page, and
            // the next page is derived from the combined count.
            int size = messages.size();
            while (olderMessages.size() > 0) {
                if (((GuestMessage) olderMessages.get(0)).msgId == -1) {
                    olderMessages.remove(0);
                } else {
                    break;
                }
            }
            if (olderMessages.size() > 0) {
                pendingMessages = olderMessages;
                size = messages.size() + pendingMessages.size();
            }
            // Example: 40 shown plus 5 pending gives size 45. With lastPage 2, 45 / 20 = 2 is not
            // above 2, so page 3 is requested; with lastPage -1, 2 is above -1, so page 45 / 20 +
            // 1 = 3 is requested.
            int nextPage = (lastPage + 1);
            if (size / 20 > lastPage) {
                nextPage = size / 20 + 1;
            }
            if (lastPage > 0) {
                requestMessageList(uin, nextPage, ext);
            } else {
                requestMessageList(uin, nextPage, ext);
            }
            result = true;
        }
        return result;
    }

    public boolean hasMore() {
        // Reflects the placeholder seen in the last merge, or the cap reached in getMessages.
        return hasMoreMessages;
    }

    @Override
    public byte[] encodeRequest(Bundle data) {
        byte[] result = null;
        try {
            // When the base class declines the request, nothing is encoded and null is returned.
            if (!super.addRequest(data)) {
                return result;
            }
            UniPacket pkg = new UniPacket();
            QZoneCheckData checkData = QZoneCheckData.getInstance();
            // Every packet carries the account uin and sid from QZoneCheckData; the owner being
            // viewed goes in the request body.
            pkg.a("uin", checkData.getUin());
            pkg.a("sid", checkData.getSid());
            pkg.a("utf8");
            pkg.a("version", Integer.valueOf("1091030"));
            pkg.a("rupt", QZoneContant.isRejectUpdate);
            pkg.f(MESSAGE_SERVER);
            UniAttribute req = null;
            switch (data.getInt("QZ_requestType")) {
            case 100:
                pkg.g("getMessageList");
                pkg.a("mask", 2);
                req = new UniAttribute();
                req.a("utf8");
                req.a("uin", data.getLong("uin"));
                req.a("ps", data.getInt("ps"));
                req.a("pn", data.getInt("pn"));
                break;
            case 101:
                pkg.g("getMessage");
                pkg.a("mask", 2);
                req = new UniAttribute();
                req.a("utf8");
                req.a("uin", data.getLong("uin"));
                req.a("msgid", data.getInt("msgid"));
                break;
            case 102:
                pkg.g("addMessage");
                req = new UniAttribute();
                req.a("utf8");
                req.a("ownerid", data.getLong("ownerid"));
                req.a("isshowsign", data.getBoolean("isshowsign"));
                req.a("content", data.getString("content"));
                break;
            case 103:
                pkg.g("addMessageReply");
                req = new UniAttribute();
                req.a("utf8");
                req.a("ownerid", data.getLong("ownerid"));
                req.a("messageid", data.getInt("messageid"));
                req.a("archive", data.getInt("archive"));
                req.a("content", data.getString("content"));
                break;
            // Unknown request types produce null.
            default:
                return result;
            }

            // The encoded body is passed with QZ_TEAKEY to Cryptor and stored under "cannon"
            // before the packet itself is encoded.
            pkg.a("cannon",
                    new Cryptor().b(req.o(), QZoneContant.QZ_TEAKEY));
            result = pkg.o();

        } catch (Exception e) {
            // Encoding errors are printed and null is returned.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRequestFinish() {
        // Clearing it after each request makes getMessage search the cached list and store again.
        currentMessage = null;
    }

    public void loadPortraits(long uin, Bundle data) {
        // The array holds the owner first, then each message's author uin; requestPortraits drops
        // duplicates and non-positive values. The list must already be loaded.
        long uinArray[] = new long[messages.size() + 1];
        uinArray[0] = uin;

        int i = 1;
        for (Iterator it = messages.iterator(); it.hasNext(); i++) {
            uinArray[i] = ((GuestMessage) it.next()).uin;
        }

        QZonePortraitData.getInstance().requestPortraits(uinArray, data);
    }
}
