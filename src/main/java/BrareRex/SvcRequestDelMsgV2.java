/*
 * Combines a uin with two lists of SvcDelMsgInfo records and serializes them through JCE: uin at
 * tag 0, delMsgInfos at tag 1 and delExtraMsgInfos at tag 2. Each list is written only when
 * non-null and decoded with its own shared template, so either list can be absent independently.
 * Each element then carries SvcDelMsgInfo's own nested tags 0 to 2.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcRequestDelMsgV2 extends JceStruct {
	public long uin = 0L;

	public ArrayList delMsgInfos = null;

	public ArrayList delExtraMsgInfos = null;

	public SvcRequestDelMsgV2() {
		setUin(this.uin);
		setDelMsgInfos(this.delMsgInfos);
		setDelExtraMsgInfos(this.delExtraMsgInfos);
	}

	public SvcRequestDelMsgV2(long uin, ArrayList delMsgInfos, ArrayList delExtraMsgInfos) {
		setUin(uin);
		setDelMsgInfos(delMsgInfos);
		setDelExtraMsgInfos(delExtraMsgInfos);
	}

	public String className() {
		return "BrareRex.SvcRequestDelMsgV2";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setDelMsgInfos(ArrayList delMsgInfos) {
		this.delMsgInfos = delMsgInfos;
	}

	public void setDelExtraMsgInfos(ArrayList delExtraMsgInfos) {
		this.delExtraMsgInfos = delExtraMsgInfos;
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
		_ds.display(this.delMsgInfos, "delMsgInfos");
		_ds.display(this.delExtraMsgInfos, "delExtraMsgInfos");
	}

	public boolean equals(Object o) {
		SvcRequestDelMsgV2 t = (SvcRequestDelMsgV2) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.delMsgInfos, t.delMsgInfos)
				&& JceUtil.equals(this.delExtraMsgInfos, t.delExtraMsgInfos);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		// Both caches are separate static lists, each holding one default SvcDelMsgInfo as an
		// element-type template; each is built on the first readFrom and then shared by every
		// instance.
		if (cache_delMsgInfos == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new SvcDelMsgInfo());
			cache_delMsgInfos = tmp1;
		}
		setDelMsgInfos((ArrayList) _is.read(cache_delMsgInfos, 1, false));
		if (cache_delExtraMsgInfos == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(new SvcDelMsgInfo());
			cache_delExtraMsgInfos = tmp2;
		}
		setDelExtraMsgInfos((ArrayList) _is.read(cache_delExtraMsgInfos, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		// With delMsgInfos null and delExtraMsgInfos set, the output holds tags 0 and 2 only, and
		// the decoder still places the second list at tag 2.
		if (this.delMsgInfos != null) {
			_os.write(this.delMsgInfos, 1);
		}
		if (this.delExtraMsgInfos != null) {
			_os.write(this.delExtraMsgInfos, 2);
		}
	}

	static ArrayList cache_delMsgInfos;

	static ArrayList cache_delExtraMsgInfos;
}
