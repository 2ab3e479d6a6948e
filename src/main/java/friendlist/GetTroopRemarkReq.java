/*
 * Request that carries five longs (caller uin, troop uin, troop code, nextUin and startIndex) on
 * JCE tags 0 to 4. writeTo always writes all five, and readFrom reads the same tags in order, each
 * optional and falling back to the field's current value.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetTroopRemarkReq extends JceStruct {
	public long uin = 0L;

	public long troopUin = 0L;

	public long troopCode = 0L;

	public long nextUin = 0L;

	/**
	 * startIndex is a long here, while the friend-list response keeps its startIndex as a short,
	 * so the two hold very different ranges.
	 */
	public long startIndex = 0L;

	/**
	 * The no-argument constructor passes each zero initializer through its setter, so all five
	 * fields start at 0.
	 */
	public GetTroopRemarkReq() {
		setUin(this.uin);
		setTroopUin(this.troopUin);
		setTroopCode(this.troopCode);
		setNextUin(this.nextUin);
		setStartIndex(this.startIndex);
	}

	public GetTroopRemarkReq(long uin, long troopUin, long troopCode, long nextUin, long startIndex) {
		setUin(uin);
		setTroopUin(troopUin);
		setTroopCode(troopCode);
		setNextUin(nextUin);
		setStartIndex(startIndex);
	}

	public String className() {
		return "friendlist.GetTroopRemarkReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setTroopUin(long troopUin) {
		this.troopUin = troopUin;
	}

	public void setTroopCode(long troopCode) {
		this.troopCode = troopCode;
	}

	public void setNextUin(long nextUin) {
		this.nextUin = nextUin;
	}

	public long getNextUin() {
		return this.nextUin;
	}

	public void setStartIndex(long startIndex) {
		this.startIndex = startIndex;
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
		_ds.display(this.troopUin, "troopUin");
		_ds.display(this.troopCode, "troopCode");
		_ds.display(this.nextUin, "nextUin");
		_ds.display(this.startIndex, "startIndex");
	}

	/**
	 * All five fields must match through JceUtil; the argument is cast to this class first.
	 */
	public boolean equals(Object o) {
		GetTroopRemarkReq t = (GetTroopRemarkReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.troopUin, t.troopUin)
				&& JceUtil.equals(this.troopCode, t.troopCode)
				&& JceUtil.equals(this.nextUin, t.nextUin)
				&& JceUtil.equals(this.startIndex, t.startIndex);
	}

	/**
	 * The tag order 0 to 4 mirrors writeTo; startIndex at tag 4 comes after nextUin at tag 3.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setTroopUin(_is.read(this.troopUin, 1, false));
		setTroopCode(_is.read(this.troopCode, 2, false));
		setNextUin(_is.read(this.nextUin, 3, false));
		setStartIndex(_is.read(this.startIndex, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.troopUin, 1);
		_os.write(this.troopCode, 2);
		_os.write(this.nextUin, 3);
		_os.write(this.startIndex, 4);
	}
}
