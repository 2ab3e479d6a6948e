/*
 * Response that holds an int result code and a list of stTroopNum entries. It is serialized to JCE
 * tags 0 and 1 and parsed back from the same tags.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetTroopListResp extends JceStruct {
	public int result = 0;

	public ArrayList troopList = null;

	public GetTroopListResp() {
		setResult(this.result);
		setTroopList(this.troopList);
	}

	public GetTroopListResp(int result, ArrayList troopList) {
		setResult(result);
		setTroopList(troopList);
	}

	public String className() {
		return "friendlist.GetTroopListResp";
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setTroopList(ArrayList troopList) {
		this.troopList = troopList;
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
		_ds.display(this.result, "result");
		_ds.display(this.troopList, "troopList");
	}

	/**
	 * Casts its argument to GetTroopListResp, then compares the result and the list through
	 * JceUtil.
	 */
	public boolean equals(Object o) {
		GetTroopListResp t = (GetTroopListResp) o;
		return JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.troopList, t.troopList);
	}

	public void readFrom(JceInputStream _is) {
		setResult(_is.read(this.result, 0, false));
		// The static one-element list of stTroopNum is the template that lets the stream decode
		// tag 1. It is built once, on the first readFrom, and shared by all instances.
		if (cache_troopList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new stTroopNum());
			cache_troopList = tmp1;
		}
		setTroopList((ArrayList) _is.read(cache_troopList, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		// Only a non-null troop list is written, so a null list produces output with tag 0 alone.
		if (this.troopList != null) {
			_os.write(this.troopList, 1);
		}
	}

	static ArrayList cache_troopList;
}
