/*
 * Reply record holding an account number, a sequence byte, a mask byte and a group number, carried
 * in the JCE tagged binary format. writeTo emits the four fields under tags 0 to 3, and readFrom
 * reads the same tags back through the setters. equals compares all four fields, and display
 * prints each one with its name.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddGroupResp extends JceStruct {
	public long uin = 0L;

	public byte seqid = 0;

	public byte mask = 0;

	public int groupid = 0;

	public AddGroupResp() {
		setUin(this.uin);
		setSeqid(this.seqid);
		setMask(this.mask);
		setGroupid(this.groupid);
	}

	public AddGroupResp(long uin, byte seqid, byte mask, int groupid) {
		setUin(uin);
		setSeqid(seqid);
		setMask(mask);
		setGroupid(groupid);
	}

	public String className() {
		return "friendlist.AddGroupResp";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setSeqid(byte seqid) {
		this.seqid = seqid;
	}

	public void setMask(byte mask) {
		this.mask = mask;
	}

	public byte getMask() {
		return this.mask;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	/**
	 * Shallow copy via Object.clone; with only primitive fields the copy shares nothing with the
	 * original. Null is returned only if the superclass refuses cloning and assertions are
	 * disabled.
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
		_ds.display(this.uin, "uin");
		_ds.display(this.seqid, "seqid");
		_ds.display(this.mask, "mask");
		_ds.display(this.groupid, "groupid");
	}

	public boolean equals(Object o) {
		AddGroupResp t = (AddGroupResp) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.seqid, t.seqid)
				&& JceUtil.equals(this.mask, t.mask)
				&& JceUtil.equals(this.groupid, t.groupid);
	}

	/**
	 * Every read is optional and defaults to the current field value, so an absent tag keeps what
	 * the object already held, zero for a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setSeqid(_is.read(this.seqid, 1, false));
		setMask(_is.read(this.mask, 2, false));
		setGroupid(_is.read(this.groupid, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.seqid, 1);
		_os.write(this.mask, 2);
		_os.write(this.groupid, 3);
	}
}
