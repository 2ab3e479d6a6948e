/*
 * Response that pairs an int result code with a list of troop info records. writeTo and readFrom
 * use tags 0 and 1 in the same order, and the static prototype list is shared by all decodes.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetMultiTroopInfoResp extends JceStruct {
	public int result = 0;

	public ArrayList troopInfoList = null;

	public GetMultiTroopInfoResp() {
		setResult(this.result);
		setTroopInfoList(this.troopInfoList);
	}

	public GetMultiTroopInfoResp(int result, ArrayList troopInfoList) {
		setResult(result);
		setTroopInfoList(troopInfoList);
	}

	public String className() {
		return "friendlist.GetMultiTroopInfoResp";
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setTroopInfoList(ArrayList troopInfoList) {
		this.troopInfoList = troopInfoList;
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
		_ds.display(this.troopInfoList, "troopInfoList");
	}

	/**
	 * Compares the fields one by one through JceUtil; the argument is cast to this class before
	 * any field is read.
	 */
	public boolean equals(Object o) {
		GetMultiTroopInfoResp t = (GetMultiTroopInfoResp) o;
		return JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.troopInfoList, t.troopInfoList);
	}

	public void readFrom(JceInputStream _is) {
		setResult(_is.read(this.result, 0, false));
		// A list holding one stTroopInfoV2 serves as the element-type template for tag 1. It is
		// created only while the static field is still null.
		if (cache_troopInfoList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new stTroopInfoV2());
			cache_troopInfoList = tmp1;
		}
		setTroopInfoList((ArrayList) _is.read(cache_troopInfoList, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		// Skipping a null list means the reader gets no tag 1 at all.
		if (this.troopInfoList != null) {
			_os.write(this.troopInfoList, 1);
		}
	}

	static ArrayList cache_troopInfoList;
}
