/*
 * JCE response struct with seven fields at tags 0 to 6: uin, two short counts, the
 * vecOnlineFriendUin list, an int result, a short errorCode and the vecSqqOnLineFriendUin list.
 * Tags 1, 5 and 6 are optional on read, and the rest are required. writeTo writes every tag except
 * 6, which it skips when vecSqqOnLineFriendUin is null. Both lists are decoded against static
 * prototype lists that each hold one Long. These prototypes are built on the first readFrom and
 * then shared by all instances.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetOnlineFriendResp extends JceStruct {
	public long uin = 0;

	public short onlineFriendCount = 0;

	public short totalFriendCount = 0;

	public ArrayList vecOnlineFriendUin = null;

	public int result = 0;

	public short errorCode = 0;

	public ArrayList vecSqqOnLineFriendUin = null;

	/**
	 * Feeds each field's initial value to its setter, leaving both counts, result and errorCode at
	 * 0 and both lists null.
	 */
	public GetOnlineFriendResp() {
		setUin(this.uin);
		setOnlineFriendCount(this.onlineFriendCount);
		setTotalFriendCount(this.totalFriendCount);
		setVecOnlineFriendUin(this.vecOnlineFriendUin);
		setResult(this.result);
		setErrorCode(this.errorCode);
		setVecSqqOnLineFriendUin(this.vecSqqOnLineFriendUin);
	}

	public GetOnlineFriendResp(long uin_, short onlineFriendCount_, short totalFriendCount_, ArrayList vecOnlineFriendUin_,
			int result_, short errorCode_, ArrayList vecSqqOnLineFriendUin_) {
		setUin(uin_);
		setOnlineFriendCount(onlineFriendCount_);
		setTotalFriendCount(totalFriendCount_);
		setVecOnlineFriendUin(vecOnlineFriendUin_);
		setResult(result_);
		setErrorCode(errorCode_);
		setVecSqqOnLineFriendUin(vecSqqOnLineFriendUin_);
	}

	public String className() {
		return "friendlist.GetOnlineFriendResp";
	}

	public void setUin(long uin_) {
		this.uin = uin_;
	}

	public long getUin() {
		return this.uin;
	}

	public void setOnlineFriendCount(short onlineFriendCount_) {
		this.onlineFriendCount = onlineFriendCount_;
	}

	public short getOnlineFriendCount() {
		return this.onlineFriendCount;
	}

	public void setTotalFriendCount(short totalFriendCount_) {
		this.totalFriendCount = totalFriendCount_;
	}

	public short getTotalFriendCount() {
		return this.totalFriendCount;
	}

	public void setVecOnlineFriendUin(ArrayList vecOnlineFriendUin_) {
		this.vecOnlineFriendUin = vecOnlineFriendUin_;
	}

	public ArrayList getVecOnlineFriendUin() {
		return this.vecOnlineFriendUin;
	}

	public void setResult(int result_) {
		this.result = result_;
	}

	public int getResult() {
		return this.result;
	}

	public void setErrorCode(short errorCode_) {
		this.errorCode = errorCode_;
	}

	public short getErrorCode() {
		return this.errorCode;
	}

	public void setVecSqqOnLineFriendUin(ArrayList vecSqqOnLineFriendUin_) {
		this.vecSqqOnLineFriendUin = vecSqqOnLineFriendUin_;
	}

	public ArrayList getVecSqqOnLineFriendUin() {
		return this.vecSqqOnLineFriendUin;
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

	/**
	 * Labels the two counts online_friend_count and totoal_friend_count rather than by field name,
	 * so the text output differs from the Java names.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.onlineFriendCount, "online_friend_count");
		_ds.display(this.totalFriendCount, "totoal_friend_count");
		_ds.display(this.vecOnlineFriendUin, "vecOnlineFriendUin");
		_ds.display(this.result, "result");
		_ds.display(this.errorCode, "errorCode");
		_ds.display(this.vecSqqOnLineFriendUin, "vecSqqOnLineFriendUin");
	}

	public boolean equals(Object o) {
		GetOnlineFriendResp t = (GetOnlineFriendResp) o;
		return (JceUtil.equals(this.uin, t.uin))
				&& (JceUtil.equals(this.onlineFriendCount, t.onlineFriendCount))
				&& (JceUtil.equals(this.totalFriendCount, t.totalFriendCount))
				&& (JceUtil.equals(this.vecOnlineFriendUin, t.vecOnlineFriendUin))
				&& (JceUtil.equals(this.result, t.result)) && (JceUtil.equals(this.errorCode, t.errorCode))
				&& (JceUtil.equals(this.vecSqqOnLineFriendUin, t.vecSqqOnLineFriendUin));
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, true));
		// onlineFriendCount is optional, so if tag 1 is absent it keeps its current value, which
		// is 0 on a new object; totalFriendCount at tag 2 stays required.
		setOnlineFriendCount(_is.read(this.onlineFriendCount, 1, false));
		setTotalFriendCount(_is.read(this.totalFriendCount, 2, true));
		// Built only on the first decode of this class, then reused by every later read.
		if (cache_vecOnlineFriendUin == null) {
			// the prototype element tells the stream which element type to decode
			cache_vecOnlineFriendUin = new ArrayList();
			Long tmp = Long.valueOf(0L);
			cache_vecOnlineFriendUin.add(tmp);
		}
		setVecOnlineFriendUin((ArrayList) _is.read(cache_vecOnlineFriendUin, 3, true));
		setResult(_is.read(this.result, 4, true));
		setErrorCode(_is.read(this.errorCode, 5, false));
		// Same lazy one-time setup as above, but with its own static list, so the two tags do not
		// share one prototype.
		if (cache_vecSqqOnLineFriendUin == null) {
			cache_vecSqqOnLineFriendUin = new ArrayList();
			Long tmp = Long.valueOf(0L);
			cache_vecSqqOnLineFriendUin.add(tmp);
		}
		// Tag 6 is optional here, matching writeTo, which leaves it out when the list is null.
		setVecSqqOnLineFriendUin((ArrayList) _is.read(cache_vecSqqOnLineFriendUin, 6, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.onlineFriendCount, 1);
		_os.write(this.totalFriendCount, 2);
		_os.write(this.vecOnlineFriendUin, 3);
		_os.write(this.result, 4);
		_os.write(this.errorCode, 5);
		// A null list is not passed to write, and leaving tag 6 out still decodes because readFrom
		// does not require it. For example, a response built with the no-argument constructor is
		// written with tags 0 to 5 only.
		if (this.vecSqqOnLineFriendUin != null)
			_os.write(this.vecSqqOnLineFriendUin, 6);
	}

	static int cache_result;

	static ArrayList cache_vecOnlineFriendUin;

	static ArrayList cache_vecSqqOnLineFriendUin;
}
