/*
 * Response that holds an int result and a list of SimpleOnlineFriendInfo entries. writeTo emits
 * them as JCE tags 0 and 1, and readFrom restores them from the same tags.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetSimpleOnlineFriendInfoResp extends JceStruct {
	public int result = 0;

	public ArrayList onlineFriendInfos = null;

	/**
	 * Passes the initializer values through the setters, which gives result 0 and a null list.
	 */
	public GetSimpleOnlineFriendInfoResp() {
		setResult(this.result);
		setOnlineFriendInfos(this.onlineFriendInfos);
	}

	public GetSimpleOnlineFriendInfoResp(int result, ArrayList onlineFriendInfos) {
		setResult(result);
		setOnlineFriendInfos(onlineFriendInfos);
	}

	public String className() {
		return "friendlist.GetSimpleOnlineFriendInfoResp";
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setOnlineFriendInfos(ArrayList onlineFriendInfos) {
		this.onlineFriendInfos = onlineFriendInfos;
	}

	/**
	 * Relies on super.clone(). The catch only asserts, so with assertions off a failure returns
	 * null.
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

	/**
	 * Writes each field with its name through JceDisplayer at the given indent level.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.onlineFriendInfos, "onlineFriendInfos");
	}

	public boolean equals(Object o) {
		GetSimpleOnlineFriendInfoResp t = (GetSimpleOnlineFriendInfoResp) o;
		return JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.onlineFriendInfos, t.onlineFriendInfos);
	}

	/**
	 * The element template for tag 1 is one SimpleOnlineFriendInfo inside a static list. The list
	 * is made on the first decode and reused afterward.
	 */
	public void readFrom(JceInputStream _is) {
		setResult(_is.read(this.result, 0, false));
		if (cache_onlineFriendInfos == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new SimpleOnlineFriendInfo());
			cache_onlineFriendInfos = tmp1;
		}
		setOnlineFriendInfos((ArrayList) _is.read(cache_onlineFriendInfos, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		// Tag 1 is skipped when the list is null.
		if (this.onlineFriendInfos != null) {
			_os.write(this.onlineFriendInfos, 1);
		}
	}

	static ArrayList cache_onlineFriendInfos;
}
