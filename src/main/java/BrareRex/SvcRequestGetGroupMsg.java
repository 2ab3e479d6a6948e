/*
 * Holds eight fields, four longs then four single-byte flags, and serializes them through JCE
 * under tags 0 to 7 in declaration order. All fields are primitives, so writeTo always emits all
 * eight tags and no field can be dropped from the encoding. readFrom mirrors writeTo tag for tag,
 * which makes the tag numbers the compatibility contract with whatever decodes or produces this
 * record.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetGroupMsg extends JceStruct {
	public long selfUin = 0L;

	public long groupUin = 0L;

	/**
	 * beginSeq and endSeq are stored and sent as given; nothing in this class relates them, so a
	 * range such as 10 to 20, or one with begin above end, passes through unchanged.
	 */
	public long beginSeq = 0L;

	public long endSeq = 0L;

	/**
	 * Each flag is a signed byte, so it holds values from -128 to 127; writeTo sends each under
	 * its own tag, 4 to 7.
	 */
	public byte requestFlag = 0;

	public byte syncFlag = 0;

	public byte requestType = 0;

	public byte roamFlag = 0;

	public SvcRequestGetGroupMsg() {
		setSelfUin(this.selfUin);
		setGroupUin(this.groupUin);
		setBeginSeq(this.beginSeq);
		setEndSeq(this.endSeq);
		setRequestFlag(this.requestFlag);
		setSyncFlag(this.syncFlag);
		setRequestType(this.requestType);
		setRoamFlag(this.roamFlag);
	}

	/**
	 * Arguments are taken in tag order, selfUin first and roamFlag last, matching the sequence
	 * writeTo uses.
	 */
	public SvcRequestGetGroupMsg(long selfUin, long groupUin, long beginSeq, long endSeq, byte requestFlag, byte syncFlag, byte requestType, byte roamFlag) {
		setSelfUin(selfUin);
		setGroupUin(groupUin);
		setBeginSeq(beginSeq);
		setEndSeq(endSeq);
		setRequestFlag(requestFlag);
		setSyncFlag(syncFlag);
		setRequestType(requestType);
		setRoamFlag(roamFlag);
	}

	public String className() {
		return "BrareRex.SvcRequestGetGroupMsg";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setBeginSeq(long beginSeq) {
		this.beginSeq = beginSeq;
	}

	public void setEndSeq(long endSeq) {
		this.endSeq = endSeq;
	}

	public void setRequestFlag(byte requestFlag) {
		this.requestFlag = requestFlag;
	}

	public void setSyncFlag(byte syncFlag) {
		this.syncFlag = syncFlag;
	}

	public void setRequestType(byte requestType) {
		this.requestType = requestType;
	}

	public void setRoamFlag(byte roamFlag) {
		this.roamFlag = roamFlag;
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
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.beginSeq, "beginSeq");
		_ds.display(this.endSeq, "endSeq");
		_ds.display(this.requestFlag, "requestFlag");
		_ds.display(this.syncFlag, "syncFlag");
		_ds.display(this.requestType, "requestType");
		_ds.display(this.roamFlag, "roamFlag");
	}

	public boolean equals(Object o) {
		SvcRequestGetGroupMsg t = (SvcRequestGetGroupMsg) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.beginSeq, t.beginSeq)
				&& JceUtil.equals(this.endSeq, t.endSeq)
				&& JceUtil.equals(this.requestFlag, t.requestFlag)
				&& JceUtil.equals(this.syncFlag, t.syncFlag)
				&& JceUtil.equals(this.requestType, t.requestType)
				&& JceUtil.equals(this.roamFlag, t.roamFlag);
	}

	/**
	 * Every read is optional with the field's present value as fallback; decoding a stream that
	 * holds only tags 0 to 3 into a fresh instance leaves all four flags at 0.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setGroupUin(_is.read(this.groupUin, 1, false));
		setBeginSeq(_is.read(this.beginSeq, 2, false));
		setEndSeq(_is.read(this.endSeq, 3, false));
		setRequestFlag(_is.read(this.requestFlag, 4, false));
		setSyncFlag(_is.read(this.syncFlag, 5, false));
		setRequestType(_is.read(this.requestType, 6, false));
		setRoamFlag(_is.read(this.roamFlag, 7, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.groupUin, 1);
		_os.write(this.beginSeq, 2);
		_os.write(this.endSeq, 3);
		_os.write(this.requestFlag, 4);
		_os.write(this.syncFlag, 5);
		_os.write(this.requestType, 6);
		_os.write(this.roamFlag, 7);
	}
}
