/*
 * Response that holds a troop's uin and code, a list of stTroopRemarkInfo remarks, a nextUin and
 * an int result, laid out on JCE tags 0 to 4 in the same arrangement as the member-list response.
 * writeTo and readFrom traverse the tags in the same order. The remarks template is a static list
 * built on the first decode.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetTroopRemarkResp extends JceStruct {
	public long troopuin = 0L;

	public long troopcode = 0L;

	/**
	 * Starts as null, and is left out of the encoded output for as long as it stays null.
	 */
	public ArrayList remarks = null;

	public long nextUin = 0L;

	public int result = 0;

	public GetTroopRemarkResp() {
		setTroopuin(this.troopuin);
		setTroopcode(this.troopcode);
		setRemarks(this.remarks);
		setNextUin(this.nextUin);
		setResult(this.result);
	}

	public GetTroopRemarkResp(long troopuin, long troopcode, ArrayList remarks, long nextUin, int result) {
		setTroopuin(troopuin);
		setTroopcode(troopcode);
		setRemarks(remarks);
		setNextUin(nextUin);
		setResult(result);
	}

	public String className() {
		return "friendlist.GetTroopRemarkResp";
	}

	public void setTroopuin(long troopuin) {
		this.troopuin = troopuin;
	}

	public void setTroopcode(long troopcode) {
		this.troopcode = troopcode;
	}

	public void setRemarks(ArrayList remarks) {
		this.remarks = remarks;
	}

	public void setNextUin(long nextUin) {
		this.nextUin = nextUin;
	}

	public long getNextUin() {
		return this.nextUin;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Calls super.clone(). If that throws, the assert matters only when assertions are enabled,
	 * and the method then returns null.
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
		_ds.display(this.troopuin, "troopuin");
		_ds.display(this.troopcode, "troopcode");
		_ds.display(this.remarks, "remarks");
		_ds.display(this.nextUin, "nextUin");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		GetTroopRemarkResp t = (GetTroopRemarkResp) o;
		return JceUtil.equals(this.troopuin, t.troopuin)
				&& JceUtil.equals(this.troopcode, t.troopcode)
				&& JceUtil.equals(this.remarks, t.remarks)
				&& JceUtil.equals(this.nextUin, t.nextUin)
				&& JceUtil.equals(this.result, t.result);
	}

	public void readFrom(JceInputStream _is) {
		setTroopuin(_is.read(this.troopuin, 0, false));
		setTroopcode(_is.read(this.troopcode, 1, false));
		// A single stTroopRemarkInfo in the prototype list tells the stream how to decode each
		// element of tag 2. The list is shared through the static field and created once.
		if (cache_remarks == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new stTroopRemarkInfo());
			cache_remarks = tmp1;
		}
		setRemarks((ArrayList) _is.read(cache_remarks, 2, false));
		// nextUin and result follow the list at tags 3 and 4, so result is read last.
		setNextUin(_is.read(this.nextUin, 3, false));
		setResult(_is.read(this.result, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.troopuin, 0);
		_os.write(this.troopcode, 1);
		if (this.remarks != null) {
			_os.write(this.remarks, 2);
		}
		_os.write(this.nextUin, 3);
		_os.write(this.result, 4);
	}

	static ArrayList cache_remarks;
}
