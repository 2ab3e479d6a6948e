/*
 * Holds a friend-list reply (three short counters plus a friend list and a group list) and
 * converts it to and from the JCE tagged binary format. writeTo emits the fields at tags 0 to 4,
 * and readFrom reads them back at the same tags, so the two methods must stay in step with each
 * other and with the peer that encodes the message. The static prototype lists are built lazily on
 * the first readFrom and then reused by every later decode of this class.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetFriendListResp extends JceStruct {
	/**
	 * The counters are shorts, so each holds only -32768 to 32767; a total of 40000, for example,
	 * would not fit.
	 */
	public short startIndex = 0;

	public short getfriendCount = 0;

	public short totalFriendCount = 0;

	public ArrayList friendList = null;

	public ArrayList groupList = null;

	/**
	 * Runs each field's initializer value back through its setter, which leaves zero counters and
	 * null lists.
	 */
	public GetFriendListResp() {
		setStartIndex(this.startIndex);
		setGetfriendCount(this.getfriendCount);
		setTotalFriendCount(this.totalFriendCount);
		setFriendList(this.friendList);
		setGroupList(this.groupList);
	}

	public GetFriendListResp(short startIndex, short getfriendCount, short totalFriendCount, ArrayList friendList, ArrayList groupList) {
		setStartIndex(startIndex);
		setGetfriendCount(getfriendCount);
		setTotalFriendCount(totalFriendCount);
		setFriendList(friendList);
		setGroupList(groupList);
	}

	public String className() {
		return "friendlist.GetFriendListResp";
	}

	public void setStartIndex(short startIndex) {
		this.startIndex = startIndex;
	}

	public void setGetfriendCount(short getfriendCount) {
		this.getfriendCount = getfriendCount;
	}

	public void setTotalFriendCount(short totalFriendCount) {
		this.totalFriendCount = totalFriendCount;
	}

	public short getTotalFriendCount() {
		return this.totalFriendCount;
	}

	public void setFriendList(ArrayList friendList) {
		this.friendList = friendList;
	}

	public void setGroupList(ArrayList groupList) {
		this.groupList = groupList;
	}

	public ArrayList getGroupList() {
		return this.groupList;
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

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.startIndex, "startIndex");
		_ds.display(this.getfriendCount, "getfriendCount");
		_ds.display(this.totalFriendCount, "totalFriendCount");
		_ds.display(this.friendList, "friendList");
		_ds.display(this.groupList, "groupList");
	}

	public boolean equals(Object o) {
		GetFriendListResp t = (GetFriendListResp) o;
		return JceUtil.equals(this.startIndex, t.startIndex)
				&& JceUtil.equals(this.getfriendCount, t.getfriendCount)
				&& JceUtil.equals(this.totalFriendCount, t.totalFriendCount)
				&& JceUtil.equals(this.friendList, t.friendList)
				&& JceUtil.equals(this.groupList, t.groupList);
	}

	/**
	 * Each read is optional (the false argument), and the stream returns the value passed in when
	 * the tag is absent, so scalar fields missing from the input keep their current values.
	 */
	public void readFrom(JceInputStream _is) {
		setStartIndex(_is.read(this.startIndex, 0, false));
		setGetfriendCount(_is.read(this.getfriendCount, 1, false));
		setTotalFriendCount(_is.read(this.totalFriendCount, 2, false));
		// The one-element prototype list tells the stream to decode tag 3 as a list of FriendInfo.
		// It is created once and then kept in the static field.
		if (cache_friendList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new FriendInfo());
			cache_friendList = tmp1;
		}
		setFriendList((ArrayList) _is.read(cache_friendList, 3, false));
		if (cache_groupList == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(new GroupInfo());
			cache_groupList = tmp2;
		}
		setGroupList((ArrayList) _is.read(cache_groupList, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.startIndex, 0);
		_os.write(this.getfriendCount, 1);
		_os.write(this.totalFriendCount, 2);
		// A null list is left out of the output rather than written, while the three counters are
		// always written.
		if (this.friendList != null) {
			_os.write(this.friendList, 3);
		}
		if (this.groupList != null) {
			_os.write(this.groupList, 4);
		}
	}

	static ArrayList cache_friendList;

	static ArrayList cache_groupList;
}
