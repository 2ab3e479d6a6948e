/*
 * Carries four numeric values, a group code, two sequence numbers and an online state, as a JCE
 * struct. writeTo puts them under tags 0 to 3 and readFrom reads the same tags back, so the two
 * methods must keep matching tag numbers for a round trip to work. display renders each field for
 * debugging, and equals compares all four pairwise through JceUtil.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseGroupInfo extends JceStruct {
	public long groupCode = 0L;

	public long readSeq = 0L;

	public long lastSeq = 0L;

	public int onlineState = 0;

	/**
	 * Passing each field's initializer back through its setter leaves a new instance at all-zero
	 * values.
	 */
	public SvcResponseGroupInfo() {
		setGroupCode(this.groupCode);
		setReadSeq(this.readSeq);
		setLastSeq(this.lastSeq);
		setOnlineState(this.onlineState);
	}

	public SvcResponseGroupInfo(long groupCode, long readSeq, long lastSeq, int onlineState) {
		setGroupCode(groupCode);
		setReadSeq(readSeq);
		setLastSeq(lastSeq);
		setOnlineState(onlineState);
	}

	public String className() {
		return "BrareRex.SvcResponseGroupInfo";
	}

	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}

	public long getGroupCode() {
		return this.groupCode;
	}

	public void setReadSeq(long readSeq) {
		this.readSeq = readSeq;
	}

	public void setLastSeq(long lastSeq) {
		this.lastSeq = lastSeq;
	}

	public void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}

	public int getOnlineState() {
		return this.onlineState;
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
		_ds.display(this.groupCode, "groupCode");
		_ds.display(this.readSeq, "readSeq");
		_ds.display(this.lastSeq, "lastSeq");
		_ds.display(this.onlineState, "onlineState");
	}

	public boolean equals(Object o) {
		SvcResponseGroupInfo t = (SvcResponseGroupInfo) o;
		return JceUtil.equals(this.groupCode, t.groupCode)
				&& JceUtil.equals(this.readSeq, t.readSeq)
				&& JceUtil.equals(this.lastSeq, t.lastSeq)
				&& JceUtil.equals(this.onlineState, t.onlineState);
	}

	/**
	 * Each read is optional and receives the current field value as its fallback, so a missing tag
	 * leaves that field as it was; on a fresh instance that is zero.
	 */
	public void readFrom(JceInputStream _is) {
		setGroupCode(_is.read(this.groupCode, 0, false));
		setReadSeq(_is.read(this.readSeq, 1, false));
		setLastSeq(_is.read(this.lastSeq, 2, false));
		setOnlineState(_is.read(this.onlineState, 3, false));
	}

	/**
	 * Every field is primitive, so all four tags are always written, zeros included.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupCode, 0);
		_os.write(this.readSeq, 1);
		_os.write(this.lastSeq, 2);
		_os.write(this.onlineState, 3);
	}
}
