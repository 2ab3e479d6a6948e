/*
 * Carries two long values, uin and queryUin, as a JCE struct. writeTo encodes them under tags 0
 * and 1, and readFrom decodes those same tags back into the fields. display and equals walk the
 * fields in that same order.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserAddFriendSettingReq extends JceStruct {
	public long uin = 0L;

	public long queryUin = 0L;

	/**
	 * Each field's initializer value is passed back through its setter, so a new instance starts
	 * at 0 for both fields.
	 */
	public GetUserAddFriendSettingReq() {
		setUin(this.uin);
		setQueryUin(this.queryUin);
	}

	public GetUserAddFriendSettingReq(long uin, long queryUin) {
		setUin(uin);
		setQueryUin(queryUin);
	}

	/**
	 * The literal is not derived from the class, so it has to be edited by hand if the class is
	 * renamed or moved.
	 */
	public String className() {
		return "friendlist.GetUserAddFriendSettingReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setQueryUin(long queryUin) {
		this.queryUin = queryUin;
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
		_ds.display(this.queryUin, "queryUin");
	}

	public boolean equals(Object o) {
		GetUserAddFriendSettingReq t = (GetUserAddFriendSettingReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.queryUin, t.queryUin);
	}

	/**
	 * Both reads are optional (false). A missing tag returns the current field value passed in as
	 * the default, so an absent tag 1 leaves queryUin unchanged. The tag numbers must stay equal
	 * to writeTo's.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setQueryUin(_is.read(this.queryUin, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.queryUin, 1);
	}
}
