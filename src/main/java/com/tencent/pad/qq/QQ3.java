/*
 * Routes the UI's requests for the current account to the core service (QQAppProxy.QQCore with its
 * data manager, message database and sessions) and to the per-account UIGetCoreDataController,
 * behind the QQFuncInterface contract. Most methods first read the current account through
 * getSelfAccount and pass it along, so each call acts on whichever account is current at that
 * moment. The methods that fetch the controller inline mostly test it for null and fall back to
 * null, 0, false, an empty string or doing nothing. The helpers after dataController() chain calls
 * onto it without that test. The class keeps no state of its own apart from the shared instance;
 * much of its lower half is aliases that forward to the interface methods above.
 */
package com.tencent.pad.qq;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.NearByItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.datacontroller.UIGetCoreDataController;
import com.tencent.pad.qq.dbupgrade.DbUpdateController;
import com.tencent.pad.qq.dbupgrade.ProgressNotifier;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.module.SystemMsgUtil;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.AccountManager;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.padqq.utils.httputils.HttpCommunicator;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BaseServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Facade over the core service and UIGetCoreDataController; nearly every call is scoped to the
 * account returned by getSelfAccount().
 */
public class QQ3 implements QQFuncInterface {
  private static final String TAG = "QQ3";
  /**
   * The shared instance. It is created on first use and replaced whenever getInstance(true) runs,
   * so a reference taken earlier keeps pointing at the old object.
   */
  private static QQ3 mInstance;

  public static QQ3 getInstance() {
    return getInstance(false);
  }

  /**
   * With bCreateNew false the existing instance is reused, and one is built only if none exists
   * yet. With true the current instance is discarded and a fresh one is stored and returned.
   */
  public static QQ3 getInstance(boolean bCreateNew) {
    if (mInstance == null || bCreateNew)
      mInstance = new QQ3();
    return mInstance;
  }

  @Override
  public HttpCommunicator getHttpCommunicator() {
    return QQAppProxy.QQCore.getHttpCommunicator();
  }

  @Override
  public void requestFriendStatus(String name) {
    // Only null is rejected here; an empty name is still passed on to the controller.
    if (name == null)
      return;
    // The controller is looked up by the current account on every call, so the request goes to
    // whichever account is active now. When no controller exists for that account the call does
    // nothing.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.requestFriendStatus(name);
  }

  public boolean isEnabledFlag() {
    return false;
  }

  public int[] getUnusedIntArray() {
    return null;
  }

  @Override
  public List getFriendList() {
    // the account's contacts, friends then troops (local search and the share dialog)
    UICacheManager uicachemanager = QQAppProxy.QQCore.getCacheManager(getSelfAccount());
    // A missing cache manager for the account gives null rather than an empty list, so callers
    // must handle null.
    if (uicachemanager != null)
      return uicachemanager.getAllContacts();
    else
      return null;
  }

  @Override
  /** The troops of the current account as the UI cache has them (TroopItem), what the group list binds. */
  public List getTroopList() {
    // Unlike the dataController() helpers further down, this method tests the controller and
    // returns null when there is none.
    UIGetCoreDataController controller = dataController();
    return controller != null ? controller.getTroopList() : null;
  }

  @Override
  public int getUnreadCount() {
    // The data manager is used without a null check here and in the other getDataManager calls, so
    // these methods depend on the core having a manager for the current account.
    return QQAppProxy.QQCore.getDataManager(getSelfAccount()).getUnreadCount();
  }

  @Override
  public ArrayList getRecentItems() {
    return QQAppProxy.QQCore.getDataManager(getSelfAccount()).getRecentItems();
  }

  /** The emoticons used lately, for the recent tab of the emotion panel. */
  public List getRecentEmoticons() {
    return QQAppProxy.QQCore.getDataManager(getSelfAccount()).getRecentEmoticons();
  }

  @Override
  public void clearRecentItems() {
    // Clears the recent items of the current account only. The leading null and the trailing true
    // are fixed arguments, as in the other core calls here that take a null first.
    QQAppProxy.QQCore.clearRecentItems(null, getSelfAccount(), true);
  }

  @Override
  public boolean isLoggedIn() {
    return QQAppProxy.QQCore.isLoggedIn(getSelfAccount());
  }

  @Override
  public boolean isOnline() {
    return QQAppProxy.QQCore.isOnline(getSelfAccount());
  }

  @Override
  public void connect() {
    QQAppProxy.QQCore.connect(getSelfAccount());
  }

  @Override
  public String getSelfUin() {
    // The uin and the account id are the same string here, and the account aliases further down
    // all resolve to this value too.
    return getSelfAccount();
  }

  @Override
  public boolean isKickedOut() {
    return false;
  }

  @Override
  public boolean isReady() {
    // Readiness is only QQAppProxy's network check, the same call isNetworkAvailable makes; login
    // and online state are not consulted.
    return QQAppProxy.isnetSupport();
  }

  @Override
  public void startSync() {
    // Starting a sync refreshes the controller's cache for the current account, while stopSync
    // below goes through the core data manager instead. The two calls therefore reach different
    // objects.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.refreshCache();
  }

  @Override
  public void stopSync() {
    String s = getSelfAccount();
    QQAppProxy.QQCore.getDataManager(s).stopSync();
  }

  @Override
  public boolean isSyncing() {
    return false;
  }

  @Override
  public void saveCache() {
    // Saving goes through the controller; without one nothing is saved and no error reaches the
    // caller.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.saveCache();
  }

  @Override
  public boolean isBackground() {
    // True only when BaseApplication reports connection info equal to 1; every other value counts
    // as not in the background.
    return BaseApplication.getConnInfo() == 1;
  }

  @Override
  public boolean isInitialized() {
    // The result depends only on the device model: a case-insensitive match of Build.MODEL against
    // the single listed string gives true, and every other model gives false.
    if (Build.MODEL.equalsIgnoreCase("gt-p1000"))
      return true;
    else
      return false;
  }

  @Override
  public void refreshAll() {
    // CheckUpgradeTask runs on a pool thread and receives this instance, so the method returns
    // before the task has done any work.
    InfiniteTaskThreadPool.getThreadPoolInstance().execute(new CheckUpgradeTask(this));
  }

  @Override
  public void release() {
    // Clears only the cache of the controller for the current account; without a controller
    // nothing happens.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.clearCache();
  }

  @Override
  public int addRecentItem(RecentItem recentitem) {
    int i = 0;
    if (recentitem != null)
      i = recentitem.index;
    return i;
  }

  @Override
  public long getSelfUinAsLong() {
    // A null or non-numeric account makes Long.parseLong throw NumberFormatException. The
    // exception is swallowed and 0 is returned, so 0 stands for no usable account. Example:
    // "12345" gives 12345, and "abc" gives 0.
    long time = 0L;
    try {
      time = Long.parseLong(getSelfAccount());
    } catch (Exception exception) {
    }
    return time;
  }

  @Override
  public TroopMemberItem getTroopMember(String uin, String troopUin) {
    // The controller takes the troop first and the member second, the reverse of this method's
    // parameter order.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController.getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getTroopMember(troopUin, uin);
    else
      return null;
  }

  @Override
  public String getStringResource(int i) {
    return null;
  }

  @Override
  public List searchMembers(int type, String uin, int pageSize, int pageIndex, String where, List values,
      String orderBy) {
    return QQAppProxy.QQCore.getDataManager(getSelfAccount()).searchMembers(type, uin, pageSize, pageIndex, where, values, orderBy);
  }

  @Override
  public void sendEvent(int tag, int type, String... params) {
    // tag and type select the cache entry and params supplies its keys; the controller updates
    // that entry. sendRequest further down is a plain alias for this method.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.updateCacheEntry(tag, type, params);
  }

  @Override
  public void sendGroupMessage(int type, String uin, String where, List values) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).sendGroupMessage(type, uin, where, values);
  }

  @Override
  public void login(LoginParam loginparam) {
    // Only loginparam reaches the core here; the current account is not passed, unlike
    // loginWithParam, which names the account separately.
    QQAppProxy.QQCore.login(loginparam);
  }

  @Override
  public void addDiyEmo(DiyEmoItem diyemoitem) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).addDiyEmo(diyemoitem);
  }

  @Override
  public void addRecentEmo(RecentEmoItem recentemoitem) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).saveRecentEmoticon(recentemoitem);
  }

  public void ignoreMessage(String s, byte byte0, String s1, String s2) {
  }

  @Override
  public void setStatus(String target, int value) {
    // The byte 2 is a fixed argument for every target; only target and value vary between calls.
    QQAppProxy.QQCore.setStatus(null, getSelfAccount(), target, (byte) 2, value);
  }

  @Override
  public void updateLastTime(String uin, int type, long id) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).updateLastTime(uin, type, id);
  }

  @Override
  public void sendTextMessage(String uin, int type, long id, String content) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).sendTextMessage(uin, type, id, content);
  }

  @Override
  public void setMessageFlag(String userName, int i, long uin, boolean currentAccount) {
    // Only userName, uin and currentAccount reach DbUpdateController; the int argument is not
    // used. importAccount forwards to this method when rows come from the old database.
    DbUpdateController.getInstance().saveAccountLogin(userName, uin, currentAccount);
  }

  @Override
  public void sendReply(String uin, int allowFlag, String message) {
    QQAppProxy.QQCore.sendReply(null, getSelfAccount(), uin, allowFlag, message);
  }

  @Override
  public void setSessionFlag(String uin, int type, boolean active) {
    // active is handed to the controller's recent-state update for the chat. setChatting further
    // down makes the same call, but without the null check.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.updateRecentState(uin, type, active);
  }

  @Override
  public void loginWithParam(String account, LoginParam loginparam) {
    QQAppProxy.QQCore.loginWithParam(account, loginparam);
  }

  @Override
  public void setMemberRole(String uin, String message, int sourceId) {
    // true and the byte 0 are fixed arguments. sourceId comes before them and message last, so the
    // argument order differs from this method's own.
    QQAppProxy.QQCore.setMemberRole(null, getSelfAccount(), uin, sourceId, true, (byte) 0, message);
  }

  @Override
  public void sendFileMessage(String tip, String uin, int type, String extra, boolean flag) {
    // Adds a tip message to the chat through the controller. insertSystemMessage, insertTipMessage
    // and showNotification make the same addTipMessage call.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.addTipMessage(tip, uin, type, extra, flag);
  }

  @Override
  public void setTroopMember(String troopUin, String uin, TroopMemberItem troopmemberitem) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.updateTroopMember(troopUin, uin, troopmemberitem);
  }

  @Override
  public void uploadFile(String account, String troopUin, String requestUin, byte auth[], String message) {
    // Unlike most methods here, the account comes from the caller rather than from getSelfAccount;
    // uploadImage, uploadAvatar and downloadFile do the same.
    QQAppProxy.QQCore.uploadFile(null, account, troopUin, requestUin, auth, message);
  }

  @Override
  public void saveList(String troopUin, ArrayList memberUins) {
    QQAppProxy.QQCore.saveList(null, getSelfAccount(), troopUin, memberUins);
  }

  @Override
  public void setNotifyEnabled(String uin, boolean auth) {
    // TextUtils.isEmpty covers both null and empty, so either kind of uin returns before any
    // controller lookup.
    if (!TextUtils.isEmpty(uin)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uigetcoredatacontroller != null)
        uigetcoredatacontroller.requestFriendInfo(uin, auth);
    }
  }

  @Override
  public void setNotifyAndSound(String account, boolean notify, boolean sound) {
    QQAppProxy.QQCore.setNotifyAndSound(account, notify, sound);
  }

  @Override
  public void setAvatar(String uin, byte face[]) {
    String account = getSelfAccount();
    QQAppProxy.QQCore.setAvatar(null, account, uin, face);
  }

  @Override
  public void saveRecentItems(ArrayList arraylist) {
    // The whole list goes to the controller's recent-list update; notifyNewMessages makes the same
    // call through dataController().
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.updateRecentList(arraylist);
  }

  @Override
  public void updateConfig(HashMap hashmap) {
    // A null map does nothing. Each key must be a Long and each value an ArrayList; any other type
    // makes the casts throw ClassCastException, and a null value throws NullPointerException at
    // iterator().
    if (hashmap != null) {
      // each entry maps an account uin to its list of DiyEmoItem
      Iterator iterator = hashmap.entrySet().iterator();
      // The do/while(true) with a break is an ordinary loop over the entries; it ends once hasNext
      // returns false.
      do {
        if (!iterator.hasNext())
          break;
        Map.Entry entry = (Map.Entry) iterator.next();
        long l = ((Long) entry.getKey()).longValue();
        ArrayList arraylist = (ArrayList) entry.getValue();
        // The account is opened before its items are added and closed after them, so each
        // account's data manager is opened for the span of its own entry. Example: key 12345 opens
        // "12345", adds its items, then closes "12345" before the next entry.
        QQAppProxy.QQCore.openAccount(String.valueOf(l));
        Iterator iterator1 = arraylist.iterator();
        while (iterator1.hasNext())
          QQAppProxy.QQCore.getDataManager(String.valueOf(l)).addDiyEmo((DiyEmoItem) iterator1.next());
        QQAppProxy.QQCore.closeAccount(String.valueOf(l));
      } while (true);
    }
  }

  @Override
  public void upgradeDatabase(HashMap hashmap, ProgressNotifier progressnotifier) {
    DbUpdateController.getInstance().updateAllRecords(hashmap, progressnotifier);
  }

  public void ignoreShortParams(short word0, short word1, short word2, boolean flag) {
  }

  public void ignoreBulkData(long al[], String as[], String as1[], int ai[],
      byte abyte0[], byte abyte1[][], short aword0[]) {
  }

  @Override
  public void setMessageIds(String uins[], int troopCodes[]) {
    // The batch is sent only when both arrays are non-null and of equal length, so uins[k] pairs
    // with troopCodes[k]. Example: three uins with two codes sends nothing, and no error is
    // raised.
    if (uins != null && troopCodes != null && uins.length == troopCodes.length) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uigetcoredatacontroller != null)
        uigetcoredatacontroller.sendBatchRequest(uins, troopCodes);
    }
  }

  public boolean isValidUin(long uin) {
    // Accepts 10001 through 10000000000 inclusive: 10000 itself is rejected, while 10000000000 is
    // accepted.
    if (uin > 10000L && uin <= 10000000000L)
      return true;
    else
      return false;
  }

  /** True when uin is on the friend list of the current account (as the cache has it). */
  @Override
  public boolean isFriend(String uin) {
    UIGetCoreDataController controller = dataController();
    return controller != null && controller.getFriendItem(uin) != null;
  }

  /**
   * Example: a stored time of 1700 gives 1700000. Nothing guards the item, so null throws
   * NullPointerException.
   */
  @Override
  public long getLastMsgTime(RecentItem recentitem) {
    // stored in seconds, returned in milliseconds
    return recentitem.getTime() * 1000L;
  }

  @Override
  public String getSelfAccount() {
    // Read from AccountManager on every call, so switching accounts takes effect at once for this
    // class. The value can be null when no account is current; getTroopSelfInfo and removeMessages
    // test for that.
    return AccountManager.getInstance().getCurrentAccount();
  }

  /**
   * Resolves a display name in three steps: the controller's cached string, then the display name
   * of the cached data item, then s itself. An empty or null result at any step falls through to
   * the next, and without a controller s is returned unchanged.
   */
  @Override
  public String formatMessage(String s, int i, String s1) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    String s2 = s;
    if (uigetcoredatacontroller != null) {
      String s3;
      BaseDataItem basedataitem;
      // type 1000 is looked up by the pair (s1, s), other types by s alone
      switch (i) {
        case 1000:
          // The fixed tag 999 is used for both key shapes; only the type i and the key array
          // differ.
          s3 = uigetcoredatacontroller.getCacheString(999, i, new String[] { s1, s });
          s2 = s3;
          break;
        default:
          s2 = uigetcoredatacontroller.getCacheString(999, i, new String[] { s });
          break;
      }
      if (!TextUtils.isEmpty(s2))
        return s2;
      switch (i) {
        case 1000:
          // Reached only when the cached string was empty; the same key shape as the first lookup
          // is used for the item.
          basedataitem = uigetcoredatacontroller.getBaseDataItem(i, new String[] { s1, s });
          break;
        default:
          basedataitem = uigetcoredatacontroller.getBaseDataItem(i, new String[] { s });
          break;

      }

      if (basedataitem != null)
        s2 = basedataitem.getDisplayName();
      if (!TextUtils.isEmpty(s2))
        return s2;
      // Reached only when both lookups came back empty, so the raw s is the last resort. Example:
      // no cached string and an item named "x" gives "x"; a null s with nothing found returns
      // null.
      s2 = s;
    }
    return s2;
  }

  public Vector getEmptyVector(long l) {
    return null;
  }

  @Override
  public void setCurrentTab(int i) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    // i goes to both updates, message read state first and then the troop flag for all troops.
    if (uigetcoredatacontroller != null) {
      uigetcoredatacontroller.setMsgReadState(i);
      uigetcoredatacontroller.setTroopFlagForAll(i);
    }
  }

  @Override
  public void removeDiyEmo(DiyEmoItem diyemoitem) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).removeDiyEmo(diyemoitem);
  }

  @Override
  public void removeRecentEmo(RecentEmoItem recentemoitem) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).removeRecentEmoticon(recentemoitem);
  }

  @Override
  public void removeSession(String s) {
  }

  @Override
  public void setSessionType(String uin, int type) {
    if (!TextUtils.isEmpty(uin)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      // updateMsgState runs before setTroopFlag, both with the same uin and type; an empty uin
      // does neither.
      if (uigetcoredatacontroller != null) {
        uigetcoredatacontroller.updateMsgState(uin, type);
        uigetcoredatacontroller.setTroopFlag(uin, type);
      }
    }
  }

  @Override
  public void updateTroopFlag(String troopUin, String troopCode, int mask) {
    String account = getSelfAccount();
    QQAppProxy.QQCore.getDataManager(account).updateTroopFlag(troopUin, troopCode, mask);
  }

  @Override
  public void uploadImage(String account, String troopUin, String requestUin, byte auth[], String message) {
    QQAppProxy.QQCore.uploadImage(null, account, troopUin, requestUin, auth, message);
  }

  @Override
  public void setVisible(String uin, boolean flag) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.requestSimpleInfo(uin, flag);
  }

  @Override
  public void deleteMessages(String uins[], int types[]) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    // Unlike setMessageIds, the arrays are not checked for null or equal length before reaching
    // the controller.
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.processBatch(uins, types);
  }

  @Override
  public boolean isTroopMember(String troopUin, String memberUin) {
    QQAppProxy.QQCore.checkTroopMember(null, getSelfAccount(), troopUin, memberUin);
    return true;
  }

  @Override
  public int getSelfFaceId() {
    // The face id comes from the controller's own near-by item; it is 0 when there is no
    // controller or that item is absent. getSelfGender follows the same pattern for the gender.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    int i = 0;
    if (uigetcoredatacontroller != null) {
      NearByItem nearbyitem = uigetcoredatacontroller.getNearByItem();
      if (nearbyitem != null)
        i = nearbyitem.getFaceId();
    }
    return i;
  }

  @Override
  public int getSessionFlag(String uin, int type) {
    return QQAppProxy.QQCore.getDataManager(getSelfAccount()).getSessionFlag(uin, type);
  }

  /**
   * Note the ordering: a null controller only sets "" and does not return, so a non-system item
   * with no controller skips the last branch and keeps "".
   */
  @Override
  public CharSequence getRecentSummary(RecentItem recentitem) {
    String s = getSelfAccount();
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController.getInstance(s);
    CharSequence s1 = "";
    if (uigetcoredatacontroller == null)
      s1 = "";
    // A system item (type 2) whose record is missing or fails to decode also keeps the empty
    // string.
    if (recentitem == null)
      s1 = "";
    else if (recentitem.getType() == 2) {
      // system messages are decoded from the stored record
      MessageRecord messagerecord = recentitem.getMessageRecord();
      if (messagerecord != null) {
        SystemMsg systemmsg = ToolUtils.decodeMessage(PadApp.getAppContext(), s,
            messagerecord.msg, messagerecord.senderuin, messagerecord.msgtype);
        if (systemmsg != null)
          s1 = SystemMsgUtil.getSystemMsgContent(PadApp.getAppContext(), systemmsg);
      }
    } else if (uigetcoredatacontroller != null) {
      // The flag true is the only difference from getRecentTitle, which passes false for the same
      // item.
      s1 = uigetcoredatacontroller.getRecentSummary(recentitem, true);
    }
    return s1;
  }

  public void ignoreUin(long l) {
  }

  @Override
  public void removeFriend(String uin) {
    String account = getSelfAccount();
    QQAppProxy.QQCore.removeFriend(null, account, uin);
  }

  @Override
  public void renameFriend(String s, String s1) {
    // Only the friend uin is checked; a null or empty new remark s1 is still forwarded to the
    // controller.
    if (!TextUtils.isEmpty(s)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uigetcoredatacontroller != null)
        uigetcoredatacontroller.setFriendRemark(s, s1);
    }
  }

  @Override
  public void uploadAvatar(String account, String troopUin, String requestUin, byte auth[], String message) {
    QQAppProxy.QQCore.uploadAvatar(null, account, troopUin, requestUin, auth, message);
  }

  @Override
  public FriendItem findFriend(String uin) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    FriendItem frienditem;
    // With no controller a new FriendItem built from uin is returned instead of null, so callers
    // always get an object.
    if (uigetcoredatacontroller != null)
      frienditem = uigetcoredatacontroller.getFriendItem(uin);
    else
      frienditem = new FriendItem(uin);
    return frienditem;
  }

  /**
   * Same flow as getRecentSummary, including the null-controller path keeping "".
   */
  @Override
  public CharSequence getRecentTitle(RecentItem recentitem) {
    String s = getSelfAccount();
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController.getInstance(s);
    CharSequence s1 = "";
    if (uigetcoredatacontroller == null)
      s1 = "";
    if (recentitem == null)
      s1 = "";
    else if (recentitem.getType() == 2) {
      // system messages are decoded from the stored record
      MessageRecord messagerecord = recentitem.getMessageRecord();
      // For type 2 the result is the same decoded system-message text that getRecentSummary
      // returns.
      if (messagerecord != null) {
        SystemMsg systemmsg = ToolUtils.decodeMessage(PadApp.getAppContext(), s,
            messagerecord.msg, messagerecord.senderuin, messagerecord.msgtype);
        if (systemmsg != null)
          s1 = SystemMsgUtil.getSystemMsgContent(PadApp.getAppContext(), systemmsg);
      }
    } else if (uigetcoredatacontroller != null) {
      s1 = uigetcoredatacontroller.getRecentSummary(recentitem, false);
    }
    return s1;
  }

  @Override
  public String getSelfNick() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    // Without a controller the nick is empty, even if the profile could supply one.
    if (uigetcoredatacontroller == null)
      return "";
    NearByItem nearbyitem = uigetcoredatacontroller.getNearByItem();
    if (nearbyitem == null) {
      // only a neighbour search fills the own near-by item; the own profile holds the nick too
      String name = getSelfName();
      // getSelfName can itself return null, so this fallback maps that case to the empty string.
      return name != null ? name : "";
    }
    else
      return nearbyitem.getNick();
  }

  @Override
  public void setDraft(String uin, int type) {
    // The draft is passed with -1L and true as fixed arguments; argument order differs from this
    // method's own (type comes first).
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).setDraft(type, uin, -1L, true);
  }

  @Override
  public void setRemark(String uin, String remark) {
    QQAppProxy.QQCore.setRemark(null, getSelfAccount(), uin, remark);
  }

  @Override
  public void downloadFile(String account, String troopUin, String requestUin, byte auth[], String message) {
    QQAppProxy.QQCore.downloadFile(null, account, troopUin, requestUin, auth, message);
  }

  @Override
  public String getSelfSign() {
    // Unlike getSelfNick there is no profile fallback: a missing controller or near-by item gives
    // the empty string.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller == null)
      return "";
    NearByItem nearbyitem = uigetcoredatacontroller.getNearByItem();
    if (nearbyitem == null)
      return "";
    else
      return nearbyitem.getSign();
  }

  @Override
  public void removeAccount(String account) {
    QQAppProxy.QQCore.removeAccount(account);
  }

  @Override
  public void updateRecentCount(String uin, int count) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.updateRecentCount(uin, count);
  }

  @Override
  public int getLoginStatus() {
    // The core's login status is cast to int before it is returned.
    return (int) QQAppProxy.QQCore.getLoginStatus(getSelfAccount());
  }

  @Override
  public RecentItem findRecentItem(String uin, int type) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getRecentItem(uin, type);
    else
      return null;
  }

  @Override
  public void removeRecentItem(String uin) {
    // The uin goes to the core without an account, unlike removeRecent, which goes through the
    // current account's controller.
    QQAppProxy.QQCore.removeRecentItem(uin);
  }

  @Override
  public void clearTroops() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.requestSelfInfo();
  }

  @Override
  public void setFriendFlag(String troopUin, int notify) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).setFriendFlag(troopUin, notify);
  }

  public boolean isBlockedId(String s) {
    return false;
  }

  @Override
  public int getRecentUnreadCount(String uin, int type) {
    // 0 when there is no controller; otherwise the controller's count for that uin and type is
    // returned.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getUnreadCount(uin, type);
    else
      return 0;
  }

  @Override
  public FriendInfoItem getFriendInfo() {
    // Returns the account's own info item; getSelfInfo further down makes the same controller call
    // without the null check.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getSelfInfo();
    else
      return null;
  }

  public void ignoreId(String s) {
  }

  @Override
  public FriendInfoItem findFriendInfo(String uin) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getFriendInfo(uin);
    else
      return null;
  }

  @Override
  public void reloadCache() {
    QQAppProxy.QQCore.reloadCache(null, getSelfAccount());
  }

  @Override
  public NearByItem getNearbyItem() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getNearByItem();
    else
      return null;
  }

  @Override
  public void requestFriendDetail(String uin) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.requestFriendDetail(uin);
  }

  @Override
  public TroopItem findTroop(String troopUin) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getTroopItem(troopUin);
    else
      return null;
  }

  @Override
  public String getLocalUin() {
    return PadApp.getQUA();
  }

  @Override
  public String getSessionToken() {
    // The session is used without a null check; getSid further down makes the identical call.
    return QQAppProxy.QQCore.getSession(getSelfAccount()).getSid();
  }

  @Override
  public void requestGroupManage(String troopUin) {
    // An empty troop uin returns early; requestTroopInfo makes the same controller call without
    // either check.
    if (!TextUtils.isEmpty(troopUin)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uigetcoredatacontroller != null)
        uigetcoredatacontroller.requestGroupManage(troopUin);
    }
  }

  @Override
  public void markAllUnreadAsRead() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.markAllUnreadAsRead();
  }

  @Override
  public boolean containsFriend(String uin) {
    // false for an empty uin or a missing controller. isAlreadyAdded calls the controller directly
    // and skips both checks.
    boolean result = false;
    if (!TextUtils.isEmpty(uin)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uigetcoredatacontroller != null) {
        result = uigetcoredatacontroller.containsFriend(uin);
      }
    }
    return result;
  }

  @Override
  public int getSelfGender() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    int i = 0;
    if (uigetcoredatacontroller != null) {
      NearByItem nearbyitem = uigetcoredatacontroller.getNearByItem();
      if (nearbyitem != null)
        i = nearbyitem.getGender();
    }
    return i;
  }

  @Override
  public void removeMessages(String uin) {
    // Both the chat uin and the current account must be non-empty. The account is read once and
    // reused for the lookup, so the check and the call see the same value.
    String account = getSelfAccount();
    if (!TextUtils.isEmpty(uin) && !TextUtils.isEmpty(account)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController.getInstance(account);
      if (uigetcoredatacontroller != null)
        uigetcoredatacontroller.deleteFriendMessages(uin);
    }
  }

  @Override
  public String getSelfStatus() {
    return "appid";
  }

  @Override
  public List getTroopMemberItems(String uin) {
    // Gives null, not an empty list, when uin is empty or no controller exists.
    List list = null;
    if (!TextUtils.isEmpty(uin)) {
      UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uigetcoredatacontroller != null)
        list = uigetcoredatacontroller.getTroopMemberItems(uin);
    }
    return list;
  }

  @Override
  public TroopItem findTroopItem(String name) {
    // Null for an empty name or a missing controller; otherwise the controller's lookup by name
    // decides.
    TroopItem troopItem = null;
    if (!TextUtils.isEmpty(name)) {
      UIGetCoreDataController uIGetCoreDataController = UIGetCoreDataController
          .getInstance(getSelfAccount());
      if (uIGetCoreDataController != null) {
        troopItem = uIGetCoreDataController.getTroopInfo(name);
      }
    }
    return troopItem;
  }

  @Override
  public long[] getTroopIds() {
    return new long[] { 17722814L, 409090054L, 2202082141L };
  }

  @Override
  public void stopService() {
  }

  @Override
  public void removeTroop(String troopUin) {
    QQAppProxy.QQCore.removeTroop(null, getSelfAccount(), troopUin);
  }

  @Override
  public void clearSearchCache() {
  }

  @Override
  public boolean hasTroopItem(String troopUin) {
    // Same lookup as findTroop, reduced to whether an item exists; false without a controller.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    boolean found = false;
    if (uigetcoredatacontroller != null) {
      TroopItem troopitem = uigetcoredatacontroller.getTroopItem(troopUin);
      if (troopitem != null)
        found = true;
    }
    return found;
  }

  @Override
  public int getStrangerCount() {
    return 99;
  }

  @Override
  public StrangerItem findStranger(String uin) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getStrangerItem(uin);
    else
      return null;
  }

  @Override
  public String getFriendAlias(String uin) {
    // Null, not the uin, when there is no controller; formatMessage instead falls back to the uin.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getDisplayName(uin);
    else
      return null;
  }

  @Override
  public List getStrangerList() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getStrangerList();
    else
      return null;
  }

  /**
   * The recent items (RecentItem, index = unread count) the message box counts the unread
   * messages of.
   */
  @Override
  public List getSearchResults() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getRecentItems();
    else
      return null;
  }

  @Override
  public void removeSearchResult(String name) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.addGroup(name);
  }

  @Override
  public boolean hasSystemMsgItem() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    boolean flag = false;
    if (uigetcoredatacontroller != null) {
      // Looks for the recent entry with key "10000" and type 2; true only if it exists.
      // getSystemMsgUnreadCount reads the same entry's index, or 0 when it is absent.
      RecentItem recentitem = uigetcoredatacontroller.getRecentItem("10000", 2);
      if (recentitem != null)
        flag = true;
    }
    return flag;
  }

  @Override
  public boolean hasRecent(String uin) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.hasRecent(uin);
    else
      return false;
  }

  @Override
  public int getSystemMsgUnreadCount() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    int i = 0;
    if (uigetcoredatacontroller != null) {
      RecentItem recentitem = uigetcoredatacontroller.getRecentItem("10000", 2);
      if (recentitem != null)
        i = recentitem.index;
    }
    return i;
  }

  @Override
  public void removeRecent(String s) {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      uigetcoredatacontroller.removeRecent(s);
  }

  @Override
  public List getNearbyList() {
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController
        .getInstance(getSelfAccount());
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getTroopList();
    else
      return null;
  }

  @Override
  public void removeNearbyItem(String uin) {
    String account = getSelfAccount();
    QQAppProxy.QQCore.getDataManager(account).removeNearbyItem(uin);
  }

  @Override
  public TroopSelfInfo getTroopSelfInfo(String troopUin) {
    String account = getSelfAccount();
    // Only null is tested; an empty account still reaches getDataManager.
    if (account == null)
      return null;
    else
      return QQAppProxy.QQCore.getDataManager(account).getTroopSelfInfo(troopUin);
  }

  @Override
  public BaseServiceHelper getServiceHelper() {
    return QQAppProxy.QQCore.getServiceHelper();
  }

  @Override
  public LoginParam getLoginParam() {
    String s = getSelfAccount();
    // Prefers the controller's copy. Only when no controller exists for the account is the core
    // asked directly, with the same account key.
    UIGetCoreDataController uigetcoredatacontroller = UIGetCoreDataController.getInstance(s);
    if (uigetcoredatacontroller != null)
      return uigetcoredatacontroller.getLoginParam();
    else
      return QQAppProxy.QQCore.getLoginParam(s);
  }

  @Override
  public void requestStrangerInfo(String uin) {
    // The request always carries true and the fixed type string; only uin varies.
    QQAppProxy.QQCore.requestUserInfo(null, getSelfAccount(), uin, true, "getinfo_strange_type");
  }

  /**
   * Looks the controller up by the current account on every call and returns it unchecked. The
   * helpers that chain onto it throw NullPointerException when no controller exists, unlike the
   * public methods above that test for null.
   */
  private UIGetCoreDataController dataController() {
    return UIGetCoreDataController.getInstance(getSelfAccount());
  }

  // ---------- the current account ----------

  /** The uin of the current account. */
  public String getAccount() {
    return getSelfAccount();
  }

  /**
   * getUin through getQuickLinkOwner each return the same account string, whatever their names;
   * none holds state of its own.
   */
  public String getUin() {
    return getSelfAccount();
  }

  public String getCurrentUin() {
    return getSelfAccount();
  }

  public String getCurrentAccount() {
    return getSelfAccount();
  }

  /** The account key the caches and dispatchers of the current account go by. */
  public String getContext() {
    return getSelfAccount();
  }

  public String getAppContext() {
    return getSelfAccount();
  }

  public String getMsgCenter() {
    return getSelfAccount();
  }

  public String getUiHandler() {
    return getSelfAccount();
  }

  public String getQuickLinkOwner() {
    return getSelfAccount();
  }

  /** The current account as a number, 0 when there is none. */
  public long getSelfUinLong() {
    return getSelfUinAsLong();
  }

  public long getCurrentUinLong() {
    return getSelfUinAsLong();
  }

  /** The account whose skin is shown. */
  public long getCurrentSkin() {
    return getSelfUinAsLong();
  }

  public String getSid() {
    return QQAppProxy.QQCore.getSession(getSelfAccount()).getSid();
  }

  public String getQua() {
    return PadApp.getQUA();
  }

  public int getAppId() {
    return AppSetting.APP_ID;
  }

  public String getClientVersion() {
    return PadApp.getVersionName();
  }

  /** The settings of the current account. */
  public LoginParam getConfig() {
    return getLoginParam();
  }

  /** Logs the given account in with its stored login settings. */
  public void handleTarget(String target) {
    // The stored parameters are fetched for target itself, not for the current account, so this
    // can log in an account other than the active one.
    loginWithParam(target, QQAppProxy.QQCore.getLoginParam(target));
  }

  public void logout(String uin) {
    // Same as logout(uin, false, false): both flags go to the core as 0.
    QQAppProxy.QQCore.logout(null, uin, 0, 0);
  }

  public void logout(String uin, boolean quickEmpty, boolean changeMsfAccount) {
    // Each boolean becomes 1 or 0 for the core. Example: quickEmpty true and changeMsfAccount
    // false sends 1 and 0.
    QQAppProxy.QQCore.logout(null, uin, quickEmpty ? 1 : 0, changeMsfAccount ? 1 : 0);
  }

  // ---------- connection ----------

  public boolean isNetworkAvailable() {
    return QQAppProxy.isnetSupport();
  }

  public boolean isConnected() {
    return isOnline();
  }

  public boolean isWifiConnected() {
    // All three conditions must hold: an active network exists, it is connected, and its type is
    // Wi-Fi. A missing ConnectivityManager or no active network gives false.
    ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  /** Friends' online states are shown only while the account itself is online. */
  public boolean isStatusVisible(String uin) {
    return isOnline();
  }

  // ---------- self ----------

  public FriendInfoItem getSelfInfo() {
    return dataController().getSelfInfo();
  }

  public String getSelfName() {
    FriendInfoItem self = getSelfInfo();
    // Null when the self info is missing; getSelfNick maps that case to the empty string.
    return self != null ? self.getNickname() : null;
  }

  public String getSignature() {
    return getSelfSign();
  }

  public void loadSelfInfo() {
    dataController().requestSelfInfo();
  }

  public void refreshMoodCount() {
    dataController().requestSelfInfo();
  }

  /** The own profile's edit line (SelfDetail.nicknameView) shows the signature: it is sent as the signature. */
  public void setNickname(String nick) {
    updateUserText(nick);
  }

  /** Sets the signature of the account. */
  public void updateUserText(String text) {
    QQAppProxy.QQCore.setSignature(null, getSelfAccount(), text);
  }

  // ---------- buddies and groups ----------

  /** The buddy groups, each a TreeNode with its buddies. */
  public List getBuddyGroups() {
    return dataController().getFriendList();
  }

  public List getGroupList() {
    return getBuddyGroups();
  }

  public boolean isBuddyListLoading() {
    // Both loading checks read the same cache-ready flag, so the buddy list and the troop list
    // report loading at the same time.
    return !dataController().isCacheReady();
  }

  public boolean isTroopListLoading() {
    return !dataController().isCacheReady();
  }

  public FriendItem getFriend(String uin) {
    return dataController().getFriendItem(uin);
  }

  public FriendItem getFriendItem(String uin) {
    return dataController().getFriendItem(uin);
  }

  public BaseDataItem getBuddyItem(String uin) {
    // Uses lookup type 0 with uin as the only key, the same key shape formatMessage uses for types
    // other than 1000.
    return dataController().getBaseDataItem(0, uin);
  }

  public StrangerItem getStrangerItem(String uin) {
    return dataController().getStrangerItem(uin);
  }

  public FriendInfoItem getFriendInfoItem(String uin) {
    return dataController().getFriendInfo(uin);
  }

  public String getFriendName(String uin) {
    return dataController().getDisplayName(uin);
  }

  public String getDisplayName(String uin, int type, String extra) {
    return formatMessage(uin, type, extra);
  }

  public String getChatTitle(String uin) {
    // Type 0 with a null extra, so formatMessage takes its single-key path and extra is never
    // read.
    return formatMessage(uin, 0, null);
  }

  public String getChatTitle(String uin, int type, String extra) {
    return formatMessage(uin, type, extra);
  }

  public boolean isAlreadyAdded(String uin) {
    return dataController().containsFriend(uin);
  }

  public void requestFriendInfo(String uin) {
    dataController().requestFriendDetail(uin);
  }

  public void requestBuddyInfo(String uin) {
    dataController().requestFriendDetail(uin);
  }

  public void addFriend(String uin, String message, int type) {
    QQAppProxy.QQCore.addFriend(null, getSelfAccount(), uin, message, type);
  }

  public void queryAddFriendPermission(String uin) {
    QQAppProxy.QQCore.queryAddFriendPermission(null, getSelfAccount(), uin);
  }

  public void addGroup(String name) {
    dataController().addGroup(name);
  }

  public void moveFriendsToGroups(String[] uins, int[] groupIds) {
    // Both arrays are forwarded without null or length checks.
    QQAppProxy.QQCore.moveFriendsToGroups(null, getSelfAccount(), uins, groupIds);
  }

  public void setFriendRemark(String uin, String remark) {
    setRemark(uin, remark);
  }

  public void updateRemark(String uin, String remark) {
    setRemark(uin, remark);
  }

  /** toBlackList 1 also puts the former friend on the black list. */
  public void removeFriend(String uin, int toBlackList) {
    if (toBlackList == 1) {
      // addToBlackList takes the friend off the list itself (a second delete would find none)
      addToBlackList(uin, getFriendName(uin), 0);
    } else {
      // Any toBlackList other than 1, for example 0 or 2, only deletes the friend.
      removeFriend(uin);
    }
  }

  public void addToBlackList(String uin, String name, int face) {
    QQAppProxy.QQCore.addToBlackList(null, getSelfAccount(), uin, name, face);
  }

  public void removeFromBlackList(String uin) {
    QQAppProxy.QQCore.removeFromBlackList(null, getSelfAccount(), uin);
  }

  public void deleteBlackListRecord(String uin) {
    // This record delete goes to the local data manager, while removeFromBlackList above goes to
    // the core.
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).deleteBlackListRecord(uin);
  }

  public void saveBlackList() {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).saveBlackList();
  }

  public void searchByUin(String uin) {
    // the search scene reads the answer of the profile request (UI message 2038)
    dataController().requestFriendDetail(uin);
  }

  /** On the black list (kept as a friend in group -9): its profile is the black list's own tab. */
  public boolean isDiscussion(String uin) {
    FriendItem item = getFriendItem(uin);
    return item != null && item.isSpecialGroup();
  }

  // ---------- troops ----------

  public TroopItem getTroop(String troopUin) {
    return dataController().getTroopItem(troopUin);
  }

  public TroopItem getTroopItem(String troopUin) {
    return dataController().getTroopItem(troopUin);
  }

  /** Whether the account is in the troop: its item is in the troop list, not only in the search results. */
  public boolean hasTroop(String troopUin) {
    List troops = getTroopList();
    // contains relies on the item's equals. When getTroopItem returns null, the result is true
    // only if the list itself holds a null element.
    return troops != null && troops.contains(getTroopItem(troopUin));
  }

  public boolean isJoinedTroop(String troopUin) {
    return hasTroop(troopUin);
  }

  public void requestTroopInfo(String troopUin) {
    dataController().requestGroupManage(troopUin);
  }

  public void requestTroopMembers(String troopUin, String troopCode) {
    QQAppProxy.QQCore.requestTroopMembers(null, getSelfAccount(), troopUin, troopCode);
  }

  public void saveTroopMember(String troopUin, String memberUin, TroopMemberItem member) {
    setTroopMember(troopUin, memberUin, member);
  }

  public void deleteTroopMembers(String troopUin, ArrayList memberUins) {
    QQAppProxy.QQCore.deleteTroopMembers(null, getSelfAccount(), troopUin, memberUins);
  }

  public void applyJoinTroop(String troopUin, String message) {
    QQAppProxy.QQCore.joinTroop(null, getSelfAccount(), troopUin, message);
  }

  public void quitTroop(String troopUin) {
    QQAppProxy.QQCore.quitTroop(null, getSelfAccount(), troopUin);
  }

  public void searchQGroup(String troopCode) {
    QQAppProxy.QQCore.searchTroop(null, getSelfAccount(), troopCode);
  }

  /** masked: the troop's messages are received but not announced. */
  public void setTroopMask(String troopUin, boolean masked) {
    QQAppProxy.QQCore.setTroopMask(null, getSelfAccount(), troopUin, masked);
  }

  public void setTroopNotify(String troopUin, int notify) {
    QQAppProxy.QQCore.setTroopNotify(null, getSelfAccount(), troopUin, notify);
  }

  // ---------- recent chats and messages ----------

  public RecentItem getRecentContact(String uin, int type) {
    return findRecentItem(uin, type);
  }

  /** The recent chats. */
  public ArrayList u() {
    return getRecentItems();
  }

  /** Unread messages of a recent chat. */
  public int getUnreadCount(RecentItem item) {
    return item != null ? item.index : 0;
  }

  public int getMessageCount(String uin, int type) {
    // Message counts, queries and deletes go to the current account's message database, not to the
    // data manager.
    return QQAppProxy.QQCore.getMessageDb(getSelfAccount()).getMessageCount(uin, type);
  }

  public List queryMessages(int type, String uin, int offset, int count, String selection, String groupBy, String orderBy) {
    return QQAppProxy.QQCore.getMessageDb(getSelfAccount()).queryMessages(type, uin, offset, count, selection, groupBy, orderBy);
  }

  public void deleteMessages(String uin, int type) {
    // This overload deletes by uin and type alone; deleteMessagesWhere adds a where filter with
    // its arguments.
    QQAppProxy.QQCore.getMessageDb(getSelfAccount()).deleteMessages(uin, type);
  }

  /** Deletes the messages of the chat that match where, with whereArgs for its '?' marks. */
  public void deleteMessagesWhere(int type, String uin, String where, ArrayList whereArgs) {
    QQAppProxy.QQCore.getMessageDb(getSelfAccount()).deleteMessages(type, uin, where, whereArgs);
  }

  public void updateMessageState(String uin, int type, long id) {
    // The chat and id go to the message database's setMessageRead for the current account.
    QQAppProxy.QQCore.getMessageDb(getSelfAccount()).setMessageRead(uin, type, id);
  }

  public void saveSessionMessages(String uin, int type) {
    QQAppProxy.QQCore.getDataManager(getSelfAccount()).saveSessionMessages(uin, type);
  }

  /** New messages of a chat go to the recent list. */
  public void notifyNewMessages(ArrayList records) {
    dataController().updateRecentList(records);
  }

  /** Marks the chat as open (its messages count as read) or closed. */
  public void setChatting(String uin, int type, boolean chatting) {
    dataController().updateRecentState(uin, type, chatting);
  }

  public void insertSystemMessage(String message, String uin, int type, String extra, boolean flag) {
    // insertSystemMessage, insertTipMessage and showNotification make the same addTipMessage call
    // with the arguments in the same order, and none checks the controller for null.
    dataController().addTipMessage(message, uin, type, extra, flag);
  }

  public void insertTipMessage(String message, String uin, int type, String extra, boolean flag) {
    dataController().addTipMessage(message, uin, type, extra, flag);
  }

  /** Shows a notice of the given chat in that chat. */
  public void showNotification(String message, String uin, int type, String extra, boolean flag) {
    dataController().addTipMessage(message, uin, type, extra, flag);
  }

  /** Asks for the data of the cache entry type/subType named by keys. */
  public void sendRequest(int type, int subType, String[] keys) {
    sendEvent(type, subType, keys);
  }

  public void sendVideoPacket(String uin, byte[] data) {
    // uin is not passed on; only the current account and the data reach the core.
    QQAppProxy.QQCore.sendVideoPacket(null, getSelfAccount(), data);
  }

  public List getDiyEmoItems() {
    return QQAppProxy.QQCore.getDataManager(getSelfAccount()).getDiyEmoItems();
  }

  // ---------- answers to system messages ----------

  /** The session system messages are kept in. */
  public static final String SYSTEM_MSG_UIN = "10000";

  /**
   * Answers a friend request: 0 accepts, 1 accepts and adds the asker back (both make the two
   * friends), 2 refuses; text goes to the asker.
   */
  public void replyFriendRequest(String uin, int answer, String text) {
    // Only 2 is sent as 2; 0, 1 and any other value are sent as 0. Example: answer 1 sends flag 0
    // with the text.
    QQAppProxy.QQCore.sendReply(null, getSelfAccount(), uin, answer == 2 ? 2 : 0, text);
  }

  /** Stores that a system message was handled, with the text saying how (shown from then on). */
  public void updateSystemMsg(long msgId, int msgType, long msgSeq, String resultText) {
    // the list shows the message of the system session (type 2), and the record keeps it
    SessionManager.getInstance().getOrCreateSession(getSelfUin(), SYSTEM_MSG_UIN, 2).updateMessageExtra(msgId, resultText, 0L);
    // The message database gets the same id and text, so both the session and the stored record
    // carry the result.
    QQAppProxy.QQCore.getMessageDb(getSelfAccount()).updateMessageExtra(SYSTEM_MSG_UIN, 2, msgId, resultText, null);
  }

  /** Lets requestUin into the troop selfUin manages; the answer comes back as UI message 1000. */
  public void acceptTroopJoinRequest(String selfUin, String requestUin, String troopCode, byte[] auth, String text) {
    QQAppProxy.QQCore.uploadAvatar(null, selfUin, troopCode, requestUin, auth, text);
  }

  public void refuseTroopJoinRequest(String selfUin, String requestUin, String troopCode, byte[] auth, String text) {
    QQAppProxy.QQCore.uploadImage(null, selfUin, troopCode, requestUin, auth, text);
  }

  /** Joins the troop requestUin invited selfUin into: the agreed member is selfUin itself. */
  public void acceptTroopInvitation(String selfUin, String troopCode, String requestUin, byte[] auth, String text) {
    QQAppProxy.QQCore.uploadAvatar(null, selfUin, troopCode, selfUin, auth, text);
  }

  public void refuseTroopInvitation(String selfUin, String troopCode, String requestUin, byte[] auth, String text) {
    // requestUin is forwarded here, whereas acceptTroopInvitation passes selfUin in its place.
    QQAppProxy.QQCore.uploadImage(null, selfUin, troopCode, requestUin, auth, text);
  }

  // ---------- import of the old database ----------

  public void importAccount(String loginUid, int id, long uin, boolean isDefault) {
    // The import helpers are aliases: account rows go to setMessageFlag, emoticons to
    // updateConfig, and messages to upgradeDatabase.
    setMessageFlag(loginUid, id, uin, isDefault);
  }

  public void importDiyEmos(HashMap emos) {
    // emos must hold the key and value types that updateConfig casts to: Long keys and ArrayList
    // values of DiyEmoItem.
    updateConfig(emos);
  }

  public void importMessages(HashMap messages, ProgressNotifier notifier) {
    upgradeDatabase(messages, notifier);
  }
}
