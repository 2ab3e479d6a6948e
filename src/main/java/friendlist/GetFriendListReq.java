/*
 * Request record for fetching a friend list page by page, carried in the JCE tagged binary format.
 * It holds a request type, a refresh flag, the account number, a start index and count for
 * friends, a group id, a group-info flag, and a start index and count for groups. writeTo emits
 * the nine fields under tags 0 to 8, and readFrom reads them back through the setters; equals
 * compares every field. Callers fill the paging fields before writing.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetFriendListReq extends JceStruct {
	public int reqtype = 0;

	public byte ifReflush = 0;

	public long uin = 0L;

	/**
	 * startIndex and getfriendCount are shorts, so they hold at most 32767; larger numbers must be
	 * cast and wrap to negative values.
	 */
	public short startIndex = 0;

	public short getfriendCount = 0;

	public byte groupid = 0;

	public byte ifGetGroupInfo = 0;

	/**
	 * groupstartIndex and getgroupCount are bytes, so they range from -128 to 127; passing 200
	 * needs a cast, and (byte) 200 stores -56.
	 */
	public byte groupstartIndex = 0;

	public byte getgroupCount = 0;

	/**
	 * Initializers have already set every field to zero, so a request built this way asks for
	 * start index 0 and count 0 until the setters change it.
	 */
	public GetFriendListReq() {
		setReqtype(this.reqtype);
		setIfReflush(this.ifReflush);
		setUin(this.uin);
		setStartIndex(this.startIndex);
		setGetfriendCount(this.getfriendCount);
		setGroupid(this.groupid);
		setIfGetGroupInfo(this.ifGetGroupInfo);
		setGroupstartIndex(this.groupstartIndex);
		setGetgroupCount(this.getgroupCount);
	}

	public GetFriendListReq(int reqtype, byte ifReflush, long uin, short startIndex, short getfriendCount, byte groupid, byte ifGetGroupInfo, byte groupstartIndex, byte getgroupCount) {
		setReqtype(reqtype);
		setIfReflush(ifReflush);
		setUin(uin);
		setStartIndex(startIndex);
		setGetfriendCount(getfriendCount);
		setGroupid(groupid);
		setIfGetGroupInfo(ifGetGroupInfo);
		setGroupstartIndex(groupstartIndex);
		setGetgroupCount(getgroupCount);
	}

	public String className() {
		return "friendlist.GetFriendListReq";
	}

	public void setReqtype(int reqtype) {
		this.reqtype = reqtype;
	}

	public void setIfReflush(byte ifReflush) {
		this.ifReflush = ifReflush;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setStartIndex(short startIndex) {
		this.startIndex = startIndex;
	}

	public void setGetfriendCount(short getfriendCount) {
		this.getfriendCount = getfriendCount;
	}

	public void setGroupid(byte groupid) {
		this.groupid = groupid;
	}

	public void setIfGetGroupInfo(byte ifGetGroupInfo) {
		this.ifGetGroupInfo = ifGetGroupInfo;
	}

	public void setGroupstartIndex(byte groupstartIndex) {
		this.groupstartIndex = groupstartIndex;
	}

	public void setGetgroupCount(byte getgroupCount) {
		this.getgroupCount = getgroupCount;
	}

	/**
	 * Shallow copy via Object.clone; all nine fields are primitive, so the copy shares nothing.
	 */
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
		_ds.display(this.reqtype, "reqtype");
		_ds.display(this.ifReflush, "ifReflush");
		_ds.display(this.uin, "uin");
		_ds.display(this.startIndex, "startIndex");
		_ds.display(this.getfriendCount, "getfriendCount");
		_ds.display(this.groupid, "groupid");
		_ds.display(this.ifGetGroupInfo, "ifGetGroupInfo");
		_ds.display(this.groupstartIndex, "groupstartIndex");
		_ds.display(this.getgroupCount, "getgroupCount");
	}

	public boolean equals(Object o) {
		GetFriendListReq t = (GetFriendListReq) o;
		return JceUtil.equals(this.reqtype, t.reqtype)
				&& JceUtil.equals(this.ifReflush, t.ifReflush)
				&& JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.startIndex, t.startIndex)
				&& JceUtil.equals(this.getfriendCount, t.getfriendCount)
				&& JceUtil.equals(this.groupid, t.groupid)
				&& JceUtil.equals(this.ifGetGroupInfo, t.ifGetGroupInfo)
				&& JceUtil.equals(this.groupstartIndex, t.groupstartIndex)
				&& JceUtil.equals(this.getgroupCount, t.getgroupCount);
	}

	/**
	 * Every read is optional and defaults to the current field value, so a stream without tag 4
	 * leaves getfriendCount unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		setReqtype(_is.read(this.reqtype, 0, false));
		setIfReflush(_is.read(this.ifReflush, 1, false));
		setUin(_is.read(this.uin, 2, false));
		setStartIndex(_is.read(this.startIndex, 3, false));
		setGetfriendCount(_is.read(this.getfriendCount, 4, false));
		setGroupid(_is.read(this.groupid, 5, false));
		setIfGetGroupInfo(_is.read(this.ifGetGroupInfo, 6, false));
		setGroupstartIndex(_is.read(this.groupstartIndex, 7, false));
		setGetgroupCount(_is.read(this.getgroupCount, 8, false));
	}

	/**
	 * Tags 0 to 8 follow declaration order and must match readFrom; inserting a field means giving
	 * it a new tag rather than renumbering the others, or older data lands in the wrong fields.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqtype, 0);
		_os.write(this.ifReflush, 1);
		_os.write(this.uin, 2);
		_os.write(this.startIndex, 3);
		_os.write(this.getfriendCount, 4);
		_os.write(this.groupid, 5);
		_os.write(this.ifGetGroupInfo, 6);
		_os.write(this.groupstartIndex, 7);
		_os.write(this.getgroupCount, 8);
	}
}
