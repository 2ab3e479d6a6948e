/*
 * Carries a selfUin and a list of group identifiers and serializes them through JCE, with selfUin
 * at tag 0 and groupUinList at tag 1 in both writeTo and readFrom. The untyped list is decoded as
 * longs because of a shared one-element template.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcRequestBatchGetGroupOfflineMsgNum extends JceStruct {
	public long selfUin = 0L;

	/**
	 * Decoded elements are Long, matching the template built in readFrom.
	 */
	public ArrayList groupUinList = null;

	public SvcRequestBatchGetGroupOfflineMsgNum() {
		setSelfUin(this.selfUin);
		setGroupUinList(this.groupUinList);
	}

	public SvcRequestBatchGetGroupOfflineMsgNum(long selfUin, ArrayList groupUinList) {
		setSelfUin(selfUin);
		setGroupUinList(groupUinList);
	}

	public String className() {
		return "BrareRex.SvcRequestBatchGetGroupOfflineMsgNum";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setGroupUinList(ArrayList groupUinList) {
		this.groupUinList = groupUinList;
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
		_ds.display(this.groupUinList, "groupUinList");
	}

	public boolean equals(Object o) {
		SvcRequestBatchGetGroupOfflineMsgNum t = (SvcRequestBatchGetGroupOfflineMsgNum) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.groupUinList, t.groupUinList);
	}

	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		// The template cache_groupUinList is created lazily on the first readFrom and then reused
		// by every instance; its single Long 0 only fixes the element type.
		if (cache_groupUinList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_groupUinList = tmp1;
		}
		setGroupUinList((ArrayList) _is.read(cache_groupUinList, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		// A null list writes nothing for tag 1, so the encoded record then contains selfUin alone.
		if (this.groupUinList != null) {
			_os.write(this.groupUinList, 1);
		}
	}

	static ArrayList cache_groupUinList;
}
