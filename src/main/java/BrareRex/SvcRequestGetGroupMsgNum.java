/*
 * Joins a selfUin with a list of SvcRequestGroupInfo entries and serializes them through JCE,
 * selfUin at tag 0 and the list at tag 1. writeTo leaves tag 1 out when the list is null, and
 * readFrom decodes the list against a shared one-element template.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcRequestGetGroupMsgNum extends JceStruct {
	public long selfUin = 0L;

	public ArrayList groupInfoList = null;

	public SvcRequestGetGroupMsgNum() {
		setSelfUin(this.selfUin);
		setGroupInfoList(this.groupInfoList);
	}

	public SvcRequestGetGroupMsgNum(long selfUin, ArrayList groupInfoList) {
		setSelfUin(selfUin);
		setGroupInfoList(groupInfoList);
	}

	public String className() {
		return "BrareRex.SvcRequestGetGroupMsgNum";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	/**
	 * The list is kept by reference, untyped and uncopied.
	 */
	public void setGroupInfoList(ArrayList groupInfoList) {
		this.groupInfoList = groupInfoList;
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
		_ds.display(this.groupInfoList, "groupInfoList");
	}

	public boolean equals(Object o) {
		SvcRequestGetGroupMsgNum t = (SvcRequestGetGroupMsgNum) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.groupInfoList, t.groupInfoList);
	}

	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		// The template holds one default SvcRequestGroupInfo, made on the first decode by any
		// instance and kept in a static field for all later ones; it fixes only the element type.
		if (cache_groupInfoList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new SvcRequestGroupInfo());
			cache_groupInfoList = tmp1;
		}
		setGroupInfoList((ArrayList) _is.read(cache_groupInfoList, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		if (this.groupInfoList != null) {
			_os.write(this.groupInfoList, 1);
		}
	}

	static ArrayList cache_groupInfoList;
}
