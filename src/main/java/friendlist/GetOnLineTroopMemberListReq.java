/*
 * JCE request struct of five required fields: uin, GroupCode, NextUin and GroupUin as longs at
 * tags 0 to 3, and a one-byte ReqType at tag 4. Every field goes through its setter, both in the
 * constructors and in readFrom. readFrom reads the tags in the same order that writeTo writes
 * them. display lists the same five fields under their field names, and equals compares all five.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetOnLineTroopMemberListReq extends JceStruct {
	public long uin = 0;

	public long GroupCode = 0;

	public long NextUin = 0;

	public long GroupUin = 0;

	public byte ReqType = 0;

	/**
	 * Each setter gets the field's own initial value, so all five fields stay 0.
	 */
	public GetOnLineTroopMemberListReq() {
		setUin(this.uin);
		setGroupCode(this.GroupCode);
		setNextUin(this.NextUin);
		setGroupUin(this.GroupUin);
		setReqType(this.ReqType);
	}

	public GetOnLineTroopMemberListReq(long uin_, long GroupCode_, long NextUin_, long GroupUin_, byte ReqType_) {
		setUin(uin_);
		setGroupCode(GroupCode_);
		setNextUin(NextUin_);
		setGroupUin(GroupUin_);
		setReqType(ReqType_);
	}

	public String className() {
		return "friendlist.GetOnLineTroopMemberListReq";
	}

	public void setUin(long uin_) {
		this.uin = uin_;
	}

	public long getUin() {
		return this.uin;
	}

	public void setGroupCode(long GroupCode_) {
		this.GroupCode = GroupCode_;
	}

	public long getGroupCode() {
		return this.GroupCode;
	}

	public void setNextUin(long NextUin_) {
		this.NextUin = NextUin_;
	}

	public long getNextUin() {
		return this.NextUin;
	}

	public void setGroupUin(long GroupUin_) {
		this.GroupUin = GroupUin_;
	}

	public long getGroupUin() {
		return this.GroupUin;
	}

	public void setReqType(byte ReqType_) {
		this.ReqType = ReqType_;
	}

	public byte getReqType() {
		return this.ReqType;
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
		_ds.display(this.uin, "uin");
		_ds.display(this.GroupCode, "GroupCode");
		_ds.display(this.NextUin, "NextUin");
		_ds.display(this.GroupUin, "GroupUin");
		_ds.display(this.ReqType, "ReqType");
	}

	public boolean equals(Object o) {
		GetOnLineTroopMemberListReq t = (GetOnLineTroopMemberListReq) o;
		return (JceUtil.equals(this.uin, t.uin)) && (JceUtil.equals(this.GroupCode, t.GroupCode))
				&& (JceUtil.equals(this.NextUin, t.NextUin)) && (JceUtil.equals(this.GroupUin, t.GroupUin))
				&& (JceUtil.equals(this.ReqType, t.ReqType));
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, true));
		setGroupCode(_is.read(this.GroupCode, 1, true));
		setNextUin(_is.read(this.NextUin, 2, true));
		setGroupUin(_is.read(this.GroupUin, 3, true));
		// The byte default picks the byte overload of read, so the result needs no cast before
		// setReqType.
		setReqType(_is.read(this.ReqType, 4, true));
	}

	/**
	 * Tags written here must stay identical to those read in readFrom. Renumbering one side alone
	 * would make the other side read the wrong field or fail on a missing required tag.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.GroupCode, 1);
		_os.write(this.NextUin, 2);
		_os.write(this.GroupUin, 3);
		_os.write(this.ReqType, 4);
	}
}
