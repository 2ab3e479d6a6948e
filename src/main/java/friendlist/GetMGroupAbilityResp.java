/*
 * JCE response struct with three fields, all required when read: uin at tag 0, the vecMGFriends
 * list at tag 1 and an int result at tag 2. writeTo emits them in tag order, and readFrom reads
 * the same tags back through the setters. Decoding the list relies on a class-wide prototype list.
 * The first readFrom builds it, and every later read of any instance shares it.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetMGroupAbilityResp extends JceStruct {
	public long uin = 0;

	public ArrayList vecMGFriends = null;

	public int result = 0;

	/**
	 * Passes each field's initial value to its setter, leaving uin 0, vecMGFriends null and result
	 * 0.
	 */
	public GetMGroupAbilityResp() {
		setUin(this.uin);
		setVecMGFriends(this.vecMGFriends);
		setResult(this.result);
	}

	public GetMGroupAbilityResp(long uin_, ArrayList vecMGFriends_, int result_) {
		setUin(uin_);
		setVecMGFriends(vecMGFriends_);
		setResult(result_);
	}

	public String className() {
		return "friendlist.GetMGroupAbilityResp";
	}

	public void setUin(long uin_) {
		this.uin = uin_;
	}

	public long getUin() {
		return this.uin;
	}

	public void setVecMGFriends(ArrayList vecMGFriends_) {
		this.vecMGFriends = vecMGFriends_;
	}

	public ArrayList getVecMGFriends() {
		return this.vecMGFriends;
	}

	public void setResult(int result_) {
		this.result = result_;
	}

	public int getResult() {
		return this.result;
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
		_ds.display(this.vecMGFriends, "vecMGFriends");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		GetMGroupAbilityResp t = (GetMGroupAbilityResp) o;
		return (JceUtil.equals(this.uin, t.uin)) && (JceUtil.equals(this.vecMGFriends, t.vecMGFriends))
				&& (JceUtil.equals(this.result, t.result));
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, true));
		// Built only once per class; later calls skip this block and reuse the same static
		// prototype.
		if (cache_vecMGFriends == null) {
			// the prototype element tells the stream which element type to decode
			cache_vecMGFriends = new ArrayList();
			stMGroupFriendInfo tmp = new stMGroupFriendInfo();
			cache_vecMGFriends.add(tmp);
		}
		setVecMGFriends((ArrayList) _is.read(cache_vecMGFriends, 1, true));
		setResult(_is.read(this.result, 2, true));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.vecMGFriends, 1);
		_os.write(this.result, 2);
	}

	static int cache_result;

	static ArrayList cache_vecMGFriends;
}
