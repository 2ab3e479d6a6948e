/*
 * Represents a discussion group as a special buddy of type 5: it holds the group's code, name,
 * type, mask, creator and member uins, and stores them in the qq_qGroupList_detail table. Incoming
 * messages are buffered in the inherited pendingMsgs vector newest first, capped at 100, and
 * passed to QQ.msgStore or handed out by takeMessages. setOnline counts unread messages and
 * clearUnread resets them. A static cache shared by all groups keeps the 100 most recently used
 * members.
 */
package com.tencent.gqq2010.core.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.gqq2010.utils.db.TableData;

import java.util.Vector;

/**
 * 讨论组资料<br>
 * 
 * <p>把讨论组看作一个特殊的好友。
 */
public class QGroupInfoRecord extends CommonBuddyRecord implements TableData {

	/**
	 * Row id assigned by insert or read by fromCursor; stays 0 for a record that was never saved
	 * or loaded.
	 */
	private long dbId;

	/**
	 * Together with the uin, identifies this group's row in updateInDb.
	 */
	private Long qGroupListId = 0l;

	/* 申请加入讨论组的方式 */
	private byte groupMask = 1;
	/* 讨论组分类 */
	private byte groupType = 1;
	/* 讨论组名字 */
	private String groupName = "";
	/* 发起人QQ号码 */
	private long constructorUin;
	/*讨论组群内号码 */
	private long groupCode;
	private String groupDesc;
	private String groupRemark;

	/** 讨论组成员的uin数组 */
	private long[] memberUins;

	/**
	 * 该讨论组资料及成员列表是否已加载
	 */
	protected boolean memberListLoaded = false;

	/** 最近用到的讨论组成员缓存，最多保留100个 */
	static Vector memberCache = new Vector(101);

	/**
	 * Replaces any cached member equal to the new one, evicts the entry at index 0 when 100 are
	 * held, and appends the new one, so the vector never exceeds 100 and its front is the least
	 * recently used.
	 */
	public static synchronized void cacheMember(long uin, short face,
			String name) {
		QGroupMember member = new QGroupMember(uin);
		member.name = (name == null) ? "" : name;
		member.face = face;
		if (memberCache.contains(member)) {
			memberCache.removeElement(member);
		}
		if (memberCache.size() >= 100) {
			memberCache.removeElementAt(0);
		}
		memberCache.addElement(member);
	}

	/**
	 * 从缓存中查找成员，找到后移到缓存末尾
	 */
	public static synchronized QGroupMember findCachedMember(long uin) {
		// A probe member is built only so indexOf can find an equal entry; a hit is moved to the
		// end so it is evicted last.
		QGroupMember member = new QGroupMember(uin);
		int index = memberCache.indexOf(member);
		QGroupMember cached;
		if (index == -1) {
			cached = null;
		} else {
			cached = (QGroupMember) memberCache.elementAt(index);
			memberCache.removeElementAt(index);
			memberCache.addElement(cached);
		}
		return cached;
	}

	/* 未读消息数 */
	private int unreadCount = 0;

	/**
	 * 
	 * @param groupCode
	 *            讨论组ID
	 */
	protected QGroupInfoRecord(long groupCode) {
		super();
		// The group code is stored as the buddy uin, so uin-based lookups and the message store
		// key on it.
		this.uin = groupCode;
		super.setType((short) 5);
	}

	/**
	 * Returns true only when the mask actually changed, letting callers skip needless updates.
	 */
	protected boolean updateGroupMask(byte newGroupMask) {
		if (groupMask == newGroupMask) {
			return false;
		} else {
			groupMask = newGroupMask;
			return true;
		}
	}

	public void saveMessages() {
		// Saves all pending messages without clearing them; an empty buffer saves nothing.
		synchronized (pendingMsgs) {
			if (pendingMsgs.size() != 0) {
				QQ.msgStore.save(uin, pendingMsgs);
			}
		}
	}

	/**
	 * 读取该buddy的消息
	 * 
	 */
	public Vector loadMessages() {
		return QQ.msgStore.load(getUin());
	}

	/**
	 * 保存一条消息(未分拆)
	 * 
	 */
	public void saveFirstMessage() {
		// Saves only element 0, which cacheMessage keeps as the newest message.
		synchronized (pendingMsgs) {
			if (pendingMsgs.size() != 0) {
				Vector tmp = new Vector(1);
				tmp.add(pendingMsgs.firstElement());
				QQ.msgStore.save(uin, tmp);
			}
		}
	}

	/**
	 * 设置讨论组号码
	 * 
	 */
	protected void setGroupCode(long code) {
		this.groupCode = code;
	}

	/**
	 * 设置类型
	 * 
	 */
	protected void setGroupType(byte code) {
		groupType = code;
	}

	/**
	 * 设置讨论组名
	 * 
	 */
	protected void setGroupName(String name) {
		groupName = name;
	}

	@Override
	public short getFace() {
		// Picks the group icon value: mask 0 gives -100; otherwise type 0 gives -102, and any
		// other type gives -101. For example, mask 1 and type 0 give -102.
		return (getGroupMask() == 0) ? (short) -100
				: ((getGroupType() == 0) ? (short) -102
						: (short) -101);
	}

	/**
	 * 设置描述
	 * 
	 */
	protected void setGroupDesc(String msg) {
		this.groupDesc = msg;
	}

	public String getGroupDesc() {
		return groupDesc == null ? "" : groupDesc;
	}

	/**
	 * 设置备注
	 * 
	 */
	protected void setGroupRemark(String msg) {
		this.groupRemark = msg;
	}

	public String getGroupRemark() {
		return groupRemark == null ? "" : groupRemark;
	}

	protected void setConstructorUin(long uin) {
		this.constructorUin = uin;
	}

	public void setMemberUins(long[] uins) {
		this.memberUins = uins;
	}

	public long[] getMemberUins() {
		// Never returns null; unset members give an empty array.
		return memberUins == null ? new long[0] : memberUins;
	}

	/**
	 * 在内存中记录收到的数据
	 * 
	 */
	protected void cacheMessage(MsgRecord msg) {
		synchronized (pendingMsgs) {
			// The buffer is newest first: at 100 entries the last (oldest) is dropped before the
			// new message goes to index 0.
			if (pendingMsgs.size() >= 100) {
				pendingMsgs.removeElementAt(pendingMsgs.size() - 1);

			}
			pendingMsgs.insertElementAt(msg, 0);
		}
	}

	/**
	 * 获取讨论组号码
	 * 
	 */
	public long getGroupCode() {
		return groupCode;
	}

	/**
	 * 获取讨论组申请加入方式
	 * 
	 */
	public byte getGroupMask() {
		return groupMask;
	}

	/**
	 * 获取讨论组类型
	 * 
	 */
	public byte getGroupType() {
		return groupType;
	}

	public long getConstructorUin() {
		return constructorUin;
	}

	@Override
	public String getName() {
		return (groupName == null ) || (groupName.length() == 0) ? "" : groupName;
	}

	@Override
	public TableData fromCursor(Cursor c) {
		// Loads only the columns the table has; description, remark and member uins stay unset on
		// the new record.
		QGroupInfoRecord rec = new QGroupInfoRecord(0);
		rec.dbId = c.getLong(c.getColumnIndex("_ID"));
		rec.qGroupListId = c.getLong(c.getColumnIndex("qGroupList_id"));
		rec.uin = c.getLong(c.getColumnIndex("qGroupUin"));
		rec.groupCode = c.getLong(c.getColumnIndex("qGroupCode"));
		rec.groupType = (byte) c.getInt(c.getColumnIndex("groupType"));
		rec.groupName = c.getString(c.getColumnIndex("groupName"));
		rec.face = (short) c.getInt(c.getColumnIndex("groupFace"));
		rec.constructorUin = c.getLong(c.getColumnIndex("constructorUin"));
		rec.groupMask = (byte) c.getInt(c.getColumnIndex("groupMask"));
		// The loaded flag is true only when the stored value equals 1.
		rec.memberListLoaded = c.getInt(c.getColumnIndex("groupIsGroupInfoAndMemberListFinished")) == 1;
		return rec;
	}

	public long getDbId() {
		return dbId;
	}

	@Override
	public void createTable(SQLiteDatabase localSQLiteDatabase) {
		String columns = "CREATE TABLE IF NOT EXISTS qq_qGroupList_detail ("
				+ "_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "qGroupList_id INTEGER,qGroupUin INTEGER,qGroupCode INTEGER,"
				+ "groupType INTEGER,groupName INTEGER,groupFace INTEGER,"
				+ "constructorUin INTEGER,groupMask INTEGER,"
				+ "groupIsGroupInfoAndMemberListFinished INTEGER"
				+ ");";
		localSQLiteDatabase.execSQL(columns);
	}

	public void setQGroupListId(Long qGroupListId) {
		this.qGroupListId = qGroupListId;
	}

	/**
	 * 更新讨论组资料，数据库中没有记录时插入
	 */
	public void updateInDb() {
		ContentValues cv = new ContentValues();
		cv.put("qGroupCode", this.getGroupCode());
		cv.put("groupType", this.getGroupType());
		cv.put("groupName", this.getName());
		cv.put("groupFace", this.getFace());
		cv.put("constructorUin", this.getConstructorUin());
		cv.put("groupMask", this.getGroupMask());
		cv.put("groupIsGroupInfoAndMemberListFinished", this.memberListLoaded);
		
		// Tries an update keyed by uin and list id; when no row matches, a new row is inserted,
		// which also sets dbId.
		int rowCount = SQLiteManager.update(this, "qq_qGroupList_detail", cv, "qGroupUin=? and qGroupList_id=?",
				new String[] { String.valueOf(this.uin), String.valueOf(this.qGroupListId) });
		if (rowCount == 0) {
			SQLiteDatabase db = SQLiteManager.getDatabase();
			insert(db);
		}
	}

	@Override
	public long insert(SQLiteDatabase io) {
		ContentValues cv = new ContentValues();
		cv.put("qGroupList_id", qGroupListId);
		cv.put("qGroupUin", this.getUin());
		cv.put("qGroupCode", this.getGroupCode());
		cv.put("groupType", this.getGroupType());
		cv.put("groupName", this.getName());
		cv.put("groupFace", this.getFace());
		cv.put("constructorUin", this.getConstructorUin());
		cv.put("groupMask", this.getGroupMask());
		cv.put("groupIsGroupInfoAndMemberListFinished", this.memberListLoaded);

		// insert returns -1 on failure, and that value is kept as dbId.
		dbId = io.insert("qq_qGroupList_detail", null, cv);
		return dbId;
	}

    /** 取出全部缓存消息并清空缓存 */
    @Override
    public Vector takeMessages() {
        // The copy and clear run under one lock, so a message cached at the same time cannot be
        // lost between them.
        synchronized (pendingMsgs) {
            clearUnread();

            Vector newMessages = new Vector(pendingMsgs.size());
            for (int i = 0; i < pendingMsgs.size(); ++i) {
                newMessages.addElement(pendingMsgs.elementAt(i));
            }

            clearMessages();
            return newMessages;
        }
    }

    public void clearUnread() {
        // Resets the inherited online flag, which getUnreadCount2 uses as the marker for new
        // messages.
        online = false;
        unreadCount = 0;

        QQ.msgTree.refresh(this);
    }

    /**
     * 这个QQbuddy的未读消息数
     * 
     */
    @Override
    public int getUnreadCount() {
        return getUnreadCount2();
    }

    /**
     * 这个QQbuddy的未读消息数
     * 
     */
    public int getUnreadCount2() {
        // Reports 0 unless setOnline has run since the last clearUnread.
        return online ? unreadCount : 0;
    }

    /**
     * 群聊有新消息，标记
     */
    @Override
    public synchronized void setOnline() {
        super.setOnline();
        // Each new message adds one, capped at 100; for example, 105 calls leave 100.
        ++unreadCount;
        if (unreadCount >= 100) {
            unreadCount = 100;
        }
    }

    /**
     * 这个好友的最近一条消息摘要
     * 
     */
    @Override
    public String getLastMessageSummary() {
        String msgstr = "";
        if (pendingMsgs != null && pendingMsgs.size() > 0) {

            // Element 0 is the newest message, shown as "sender:text".
            MsgRecord msg = (MsgRecord) (pendingMsgs.elementAt(0));

            String body = getMessageText(msg);

            if (null != msg) {
                msgstr = msg.getSenderName() + ":" + body;
            } else {
                msgstr = body;
            }
        }
        return msgstr;
    }

    /**
     * 消息的显示文字，图片消息显示为固定提示
     */
    public String getMessageText(MsgRecord msg) {
        String body;
        // Body types 4 and 5 show a fixed picture notice; every other type shows the raw body.
        switch (msg.getMsgBodyType()) {
            case 1:
                body = msg.getMsgBody();
                break;

            case 4:
            case 5:
                body = "上传了一张图片";
                break;

            default:
                body = msg.getMsgBody();
                break;
        }
        return body;
    }

    /**
     * 清除缓存的消息
     */
    public void clearMessages() {
        synchronized (pendingMsgs) {
            pendingMsgs.clear();
        }

    }

}
