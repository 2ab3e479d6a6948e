/*
 * Holds two longs, troopUin and troopCode, and two strings, troopName and troopMemo, as a JCE
 * struct tagged 0 to 3. writeTo always writes the longs and writes each string only when it is
 * non-null. readFrom reads the tags back in the same ascending order, and equals and display
 * follow that order too.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stTroopInfoV2 extends JceStruct {
	public long troopUin = 0L;

	public long troopCode = 0L;

	/**
	 * A reference field that may be set to null; in that case tag 2 is left out of the encoding.
	 */
	public String troopName = "";

	public String troopMemo = "";

	public stTroopInfoV2() {
		setTroopUin(this.troopUin);
		setTroopCode(this.troopCode);
		setTroopName(this.troopName);
		setTroopMemo(this.troopMemo);
	}

	/**
	 * Values pass through the setters in tag order without checks, so null names or memos are
	 * accepted here.
	 */
	public stTroopInfoV2(long troopUin, long troopCode, String troopName, String troopMemo) {
		setTroopUin(troopUin);
		setTroopCode(troopCode);
		setTroopName(troopName);
		setTroopMemo(troopMemo);
	}

	/**
	 * The literal has to be edited by hand if the class or its package is renamed.
	 */
	public String className() {
		return "friendlist.stTroopInfoV2";
	}

	public void setTroopUin(long troopUin) {
		this.troopUin = troopUin;
	}

	public void setTroopCode(long troopCode) {
		this.troopCode = troopCode;
	}

	public void setTroopName(String troopName) {
		this.troopName = troopName;
	}

	public String getTroopName() {
		return this.troopName;
	}

	public void setTroopMemo(String troopMemo) {
		this.troopMemo = troopMemo;
	}

	public String getTroopMemo() {
		return this.troopMemo;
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
		_ds.display(this.troopUin, "troopUin");
		_ds.display(this.troopCode, "troopCode");
		_ds.display(this.troopName, "troopName");
		_ds.display(this.troopMemo, "troopMemo");
	}

	public boolean equals(Object o) {
		stTroopInfoV2 t = (stTroopInfoV2) o;
		return JceUtil.equals(this.troopUin, t.troopUin)
				&& JceUtil.equals(this.troopCode, t.troopCode)
				&& JceUtil.equals(this.troopName, t.troopName)
				&& JceUtil.equals(this.troopMemo, t.troopMemo);
	}

	/**
	 * The long reads are optional and return the current value when their tag is missing. The
	 * strings are read with readString, which takes no default value.
	 */
	public void readFrom(JceInputStream _is) {
		setTroopUin(_is.read(this.troopUin, 0, false));
		setTroopCode(_is.read(this.troopCode, 1, false));
		setTroopName(_is.readString(2, false));
		setTroopMemo(_is.readString(3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.troopUin, 0);
		_os.write(this.troopCode, 1);
		// Example: with troopName null and troopMemo set, the stream carries tags 0, 1 and 3.
		if (this.troopName != null) {
			_os.write(this.troopName, 2);
		}
		if (this.troopMemo != null) {
			_os.write(this.troopMemo, 3);
		}
	}
}
