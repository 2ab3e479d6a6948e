/*
 * Holds one long, friendUin, and five byte fields as a JCE struct tagged 0 to 5 in declaration
 * order. None of the fields can be null, so writeTo always writes all six tags. readFrom reads
 * them back in that order as optional values, and equals and display walk the same sequence.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SimpleOnlineFriendInfo extends JceStruct {
	/**
	 * The only long field; it is encoded under tag 0.
	 */
	public long friendUin = 0L;

	/**
	 * Each of the five byte fields from here on holds only -128 to 127 and is written under the
	 * next tag, 1 through 5.
	 */
	public byte status = 0;

	public byte isMqqOnLine = 0;

	public byte sqqOnLineState = 0;

	public byte detalStatusFlag = 0;

	public byte isIphoneOnline = 0;

	/**
	 * Each initializer value is passed back through its setter, so a new instance starts with
	 * every field at 0.
	 */
	public SimpleOnlineFriendInfo() {
		setFriendUin(this.friendUin);
		setStatus(this.status);
		setIsMqqOnLine(this.isMqqOnLine);
		setSqqOnLineState(this.sqqOnLineState);
		setDetalStatusFlag(this.detalStatusFlag);
		setIsIphoneOnline(this.isIphoneOnline);
	}

	/**
	 * The arguments go to the setters in tag order without range checks; byte parameters force
	 * callers to narrow wider values before the call.
	 */
	public SimpleOnlineFriendInfo(long friendUin, byte status, byte isMqqOnLine, byte sqqOnLineState, byte detalStatusFlag, byte isIphoneOnline) {
		setFriendUin(friendUin);
		setStatus(status);
		setIsMqqOnLine(isMqqOnLine);
		setSqqOnLineState(sqqOnLineState);
		setDetalStatusFlag(detalStatusFlag);
		setIsIphoneOnline(isIphoneOnline);
	}

	/**
	 * The literal has to be updated by hand if the class or its package is renamed.
	 */
	public String className() {
		return "friendlist.SimpleOnlineFriendInfo";
	}

	public void setFriendUin(long friendUin) {
		this.friendUin = friendUin;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getStatus() {
		return this.status;
	}

	public void setIsMqqOnLine(byte isMqqOnLine) {
		this.isMqqOnLine = isMqqOnLine;
	}

	public void setSqqOnLineState(byte sqqOnLineState) {
		this.sqqOnLineState = sqqOnLineState;
	}

	public void setDetalStatusFlag(byte detalStatusFlag) {
		this.detalStatusFlag = detalStatusFlag;
	}

	public void setIsIphoneOnline(byte isIphoneOnline) {
		this.isIphoneOnline = isIphoneOnline;
	}

	/**
	 * If super.clone throws, the assert only fires when assertions are enabled; otherwise null is
	 * returned.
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
		_ds.display(this.friendUin, "friendUin");
		_ds.display(this.status, "status");
		_ds.display(this.isMqqOnLine, "isMqqOnLine");
		_ds.display(this.sqqOnLineState, "sqqOnLineState");
		_ds.display(this.detalStatusFlag, "detalStatusFlag");
		_ds.display(this.isIphoneOnline, "isIphoneOnline");
	}

	/**
	 * Compares all six fields with JceUtil.equals and stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		SimpleOnlineFriendInfo t = (SimpleOnlineFriendInfo) o;
		return JceUtil.equals(this.friendUin, t.friendUin)
				&& JceUtil.equals(this.status, t.status)
				&& JceUtil.equals(this.isMqqOnLine, t.isMqqOnLine)
				&& JceUtil.equals(this.sqqOnLineState, t.sqqOnLineState)
				&& JceUtil.equals(this.detalStatusFlag, t.detalStatusFlag)
				&& JceUtil.equals(this.isIphoneOnline, t.isIphoneOnline);
	}

	/**
	 * Every read is optional and returns the current field value when its tag is absent; for
	 * example, a stream holding tags 0 and 1 only leaves the four later bytes unchanged. Tag
	 * numbers must stay equal to writeTo's or values land in the wrong field.
	 */
	public void readFrom(JceInputStream _is) {
		setFriendUin(_is.read(this.friendUin, 0, false));
		setStatus(_is.read(this.status, 1, false));
		setIsMqqOnLine(_is.read(this.isMqqOnLine, 2, false));
		setSqqOnLineState(_is.read(this.sqqOnLineState, 3, false));
		setDetalStatusFlag(_is.read(this.detalStatusFlag, 4, false));
		setIsIphoneOnline(_is.read(this.isIphoneOnline, 5, false));
	}

	/**
	 * All six fields are primitives, so every call writes tags 0 to 5 in ascending order.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.friendUin, 0);
		_os.write(this.status, 1);
		_os.write(this.isMqqOnLine, 2);
		_os.write(this.sqqOnLineState, 3);
		_os.write(this.detalStatusFlag, 4);
		_os.write(this.isIphoneOnline, 5);
	}
}
