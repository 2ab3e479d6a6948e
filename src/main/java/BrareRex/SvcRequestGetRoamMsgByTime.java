/*
 * Holds a roaming-message query as a JCE struct: two account numbers, a begin and end time, a
 * maximum count and two flag bytes. writeTo encodes the seven fields under tags 0 to 6 in
 * declaration order, and readFrom decodes the same tags in the same order. The two methods must
 * stay in step with each other and with whatever decodes the bytes on the other side. display,
 * equals and clone work over the same seven fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetRoamMsgByTime extends JceStruct {
	public long selfUin = 0L;

	public long peerUin = 0L;

	public long beginTime = 0L;

	public long endTime = 0L;

	public short maxCount = 0;

	public byte flag = 0;

	public byte requestFlag = 0;

	/**
	 * Routes the field defaults through the setters so that both constructors assign state the
	 * same way; the fields already hold these values, so nothing changes.
	 */
	public SvcRequestGetRoamMsgByTime() {
		setSelfUin(this.selfUin);
		setPeerUin(this.peerUin);
		setBeginTime(this.beginTime);
		setEndTime(this.endTime);
		setMaxCount(this.maxCount);
		setFlag(this.flag);
		setRequestFlag(this.requestFlag);
	}

	public SvcRequestGetRoamMsgByTime(long selfUin, long peerUin, long beginTime, long endTime, short maxCount, byte flag, byte requestFlag) {
		setSelfUin(selfUin);
		setPeerUin(peerUin);
		setBeginTime(beginTime);
		setEndTime(endTime);
		setMaxCount(maxCount);
		setFlag(flag);
		setRequestFlag(requestFlag);
	}

	public String className() {
		return "BrareRex.SvcRequestGetRoamMsgByTime";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setPeerUin(long peerUin) {
		this.peerUin = peerUin;
	}

	public long getPeerUin() {
		return this.peerUin;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setMaxCount(short maxCount) {
		this.maxCount = maxCount;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public void setRequestFlag(byte requestFlag) {
		this.requestFlag = requestFlag;
	}

	/**
	 * Returns whatever super.clone produces; if CloneNotSupportedException is thrown, the assert
	 * fires only when assertions are enabled, and otherwise the method returns null.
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
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.peerUin, "peerUin");
		_ds.display(this.beginTime, "beginTime");
		_ds.display(this.endTime, "endTime");
		_ds.display(this.maxCount, "maxCount");
		_ds.display(this.flag, "flag");
		_ds.display(this.requestFlag, "requestFlag");
	}

	/**
	 * Compares all seven fields with JceUtil.equals in tag order and stops at the first mismatch;
	 * the argument is cast to this class before any field is read.
	 */
	public boolean equals(Object o) {
		SvcRequestGetRoamMsgByTime t = (SvcRequestGetRoamMsgByTime) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.peerUin, t.peerUin)
				&& JceUtil.equals(this.beginTime, t.beginTime)
				&& JceUtil.equals(this.endTime, t.endTime)
				&& JceUtil.equals(this.maxCount, t.maxCount)
				&& JceUtil.equals(this.flag, t.flag)
				&& JceUtil.equals(this.requestFlag, t.requestFlag);
	}

	/**
	 * Each read passes the field's current value as the fallback for an absent tag, with required
	 * set to false. For example, a stream without tag 4 leaves maxCount as it was, which is 0 on a
	 * fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setPeerUin(_is.read(this.peerUin, 1, false));
		setBeginTime(_is.read(this.beginTime, 2, false));
		setEndTime(_is.read(this.endTime, 3, false));
		setMaxCount(_is.read(this.maxCount, 4, false));
		setFlag(_is.read(this.flag, 5, false));
		setRequestFlag(_is.read(this.requestFlag, 6, false));
	}

	/**
	 * Every field is a primitive, so tags 0 to 6 are all written, even when a value is 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.peerUin, 1);
		_os.write(this.beginTime, 2);
		_os.write(this.endTime, 3);
		_os.write(this.maxCount, 4);
		_os.write(this.flag, 5);
		_os.write(this.requestFlag, 6);
	}
}
