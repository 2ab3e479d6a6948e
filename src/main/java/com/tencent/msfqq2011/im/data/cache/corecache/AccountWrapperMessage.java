package com.tencent.msfqq2011.im.data.cache.corecache;

import com.tencent.msfqq2011.im.data.cache.corecache.base.BaseCoreAccount;
import com.tencent.msfqq2011.im.service.message.MessageRequestGetInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The message sync state of one account: the time and cookie of the last friend message sync,
 * the uins being synced, the sequence numbers reached per troop, the counts collected from the
 * server, the server's clock offset and register interval, and the status a sync reported.
 */
public class AccountWrapperMessage extends BaseCoreAccount
{
  public int friendSyncState;
  private long lastMsgTime;
  private byte[] syncCookie = new byte[0];
  private long serverTimeOffset;
  private long interval;
  private int status = -1;
  private boolean groupSeqLoaded;
  private Set syncingUins = new CopyOnWriteArraySet();
  private ConcurrentHashMap msgRequestMap = new ConcurrentHashMap();
  private ConcurrentHashMap groupUsers = new ConcurrentHashMap();
  private ConcurrentHashMap users = new ConcurrentHashMap();
  private ConcurrentHashMap groupEndSeq = new ConcurrentHashMap();
  private ConcurrentHashMap modifyEndSeq = new ConcurrentHashMap();
  private ConcurrentHashMap groupSyncState = new ConcurrentHashMap();

  public AccountWrapperMessage(String account)
  {
    super(account);
  }

  public void setLastMsgTime(long lastMsgTime)
  {
    this.lastMsgTime = lastMsgTime;
  }

  /**
   * The number of conversations the server last reported unread counts for.
   */
  public long getTotal()
  {
    return this.users.size();
  }

  public byte[] getSyncCookie()
  {
    return this.syncCookie;
  }

  public long getServerTimeOffset()
  {
    return this.serverTimeOffset;
  }

  public void setInterval(long interval)
  {
    this.interval = interval;
  }

  public Set getSyncingUins()
  {
    return this.syncingUins;
  }

  public ConcurrentHashMap<String, MessageRequestGetInfo> getMsgRequestMap()
  {
    return this.msgRequestMap;
  }

  public ConcurrentHashMap<String, QQGroupUser> getGroupUserMap()
  {
    return this.groupUsers;
  }

  public ConcurrentHashMap getGroupUsers()
  {
    return this.groupUsers;
  }

  public ConcurrentHashMap getUsers()
  {
    return this.users;
  }

  public long getGroupEndSeq(String troopUin)
  {
    Long seq = (Long)this.groupEndSeq.get(troopUin);
    return seq == null ? 0L : seq.longValue();
  }

  public void setGroupEndSeq(String troopUin, long endSeq)
  {
    this.groupEndSeq.put(troopUin, Long.valueOf(endSeq));
    this.groupSeqLoaded = true;
  }

  /**
   * Keeps the highest sequence number seen for the troop.
   */
  public void updateGroupSeq(String troopUin, long seq)
  {
    if (seq > getGroupEndSeq(troopUin))
      setGroupEndSeq(troopUin, seq);
  }

  /**
   * True until the end sequences were set once (from the database after login).
   */
  public boolean needLoadGroupSeq()
  {
    return !this.groupSeqLoaded;
  }

  public long getModifyEndSeq(String troopUin)
  {
    Long seq = (Long)this.modifyEndSeq.get(troopUin);
    return seq == null ? 0L : seq.longValue();
  }

  public void setModifyEndSeq(String troopUin, long endSeq)
  {
    this.modifyEndSeq.put(troopUin, Long.valueOf(endSeq));
  }

  public void setGroupSyncState(String troopUin, long state)
  {
    this.groupSyncState.put(troopUin, Long.valueOf(state));
  }

  public int getStatus()
  {
    return this.status;
  }

  public void clearStatus()
  {
    this.status = -1;
  }
}
