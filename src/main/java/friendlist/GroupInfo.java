/*
 * Models one JCE struct with six fields, groupId through sqqOnlineCount, each bound to a tag from
 * 0 to 5. The constructors route every value through the setters. writeTo emits the fields in tag
 * order, readFrom pulls them back by the same tags, and equals and display visit them in that
 * order too. groupName is the only reference field, and when it is null writeTo omits tag 1.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupInfo extends JceStruct {
	/**
	 * A byte, so only values from -128 to 127 fit; it is encoded under tag 0.
	 */
	public byte groupId = 0;

	public String groupName = "";

	public int friendCount = 0;

	public int onlineFriendCount = 0;

	/**
	 * Also a byte limited to -128 to 127, and written under tag 4 between the two int counts.
	 */
	public byte seqId = 0;

	public int sqqOnlineCount = 0;

	/**
	 * Each field's initializer value is passed back through its setter, so a new instance starts
	 * with the declared defaults.
	 */
	public GroupInfo() {
		setGroupId(this.groupId);
		setGroupName(this.groupName);
		setFriendCount(this.friendCount);
		setOnlineFriendCount(this.onlineFriendCount);
		setSeqId(this.seqId);
		setSqqOnlineCount(this.sqqOnlineCount);
	}

	/**
	 * No range or null checks are applied; a null groupName is accepted and later skipped by
	 * writeTo.
	 */
	public GroupInfo(byte groupId, String groupName, int friendCount, int onlineFriendCount, byte seqId, int sqqOnlineCount) {
		setGroupId(groupId);
		setGroupName(groupName);
		setFriendCount(friendCount);
		setOnlineFriendCount(onlineFriendCount);
		setSeqId(seqId);
		setSqqOnlineCount(sqqOnlineCount);
	}

	/**
	 * The literal has to be kept in step with the package and class name by hand.
	 */
	public String className() {
		return "friendlist.GroupInfo";
	}

	public void setGroupId(byte groupId) {
		this.groupId = groupId;
	}

	public byte getGroupId() {
		return this.groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setFriendCount(int friendCount) {
		this.friendCount = friendCount;
	}

	public int getFriendCount() {
		return this.friendCount;
	}

	public void setOnlineFriendCount(int onlineFriendCount) {
		this.onlineFriendCount = onlineFriendCount;
	}

	public int getOnlineFriendCount() {
		return this.onlineFriendCount;
	}

	public void setSeqId(byte seqId) {
		this.seqId = seqId;
	}

	public byte getSeqId() {
		return this.seqId;
	}

	public void setSqqOnlineCount(int sqqOnlineCount) {
		this.sqqOnlineCount = sqqOnlineCount;
	}

	public int getSqqOnlineCount() {
		return this.sqqOnlineCount;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Each field is labelled with its own name and written to sb at the given indentation level,
	 * in tag order.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.groupId, "groupId");
		_ds.display(this.groupName, "groupName");
		_ds.display(this.friendCount, "friendCount");
		_ds.display(this.onlineFriendCount, "onlineFriendCount");
		_ds.display(this.seqId, "seqId");
		_ds.display(this.sqqOnlineCount, "sqqOnlineCount");
	}

	public boolean equals(Object o) {
		GroupInfo t = (GroupInfo) o;
		return JceUtil.equals(this.groupId, t.groupId)
				&& JceUtil.equals(this.groupName, t.groupName)
				&& JceUtil.equals(this.friendCount, t.friendCount)
				&& JceUtil.equals(this.onlineFriendCount, t.onlineFriendCount)
				&& JceUtil.equals(this.seqId, t.seqId)
				&& JceUtil.equals(this.sqqOnlineCount, t.sqqOnlineCount);
	}

	/**
	 * All reads are optional and follow writeTo's ascending tag order. For numeric tags the
	 * current field value is returned when a tag is absent, whereas groupName is read with
	 * readString, which takes no default value.
	 */
	public void readFrom(JceInputStream _is) {
		setGroupId(_is.read(this.groupId, 0, false));
		setGroupName(_is.readString(1, false));
		setFriendCount(_is.read(this.friendCount, 2, false));
		setOnlineFriendCount(_is.read(this.onlineFriendCount, 3, false));
		setSeqId(_is.read(this.seqId, 4, false));
		setSqqOnlineCount(_is.read(this.sqqOnlineCount, 5, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupId, 0);
		// Example: with groupName null the stream carries tags 0, 2, 3, 4 and 5, and no tag 1.
		if (this.groupName != null) {
			_os.write(this.groupName, 1);
		}
		_os.write(this.friendCount, 2);
		_os.write(this.onlineFriendCount, 3);
		_os.write(this.seqId, 4);
		_os.write(this.sqqOnlineCount, 5);
	}
}
