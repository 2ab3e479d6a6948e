/*
 * Holds queryuin, setting, a userQuestion list and result as a JCE struct tagged 0 to 3, and
 * writeTo and readFrom use the same tag numbers. readFrom lazily builds a static prototype list,
 * shared by all instances, that tells the JCE reader which element type to decode for tag 2.
 * equals and display visit the four fields in tag order.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserAddFriendSettingResp extends JceStruct {
	public long queryuin = 0L;

	public int setting = 0;

	/**
	 * A raw ArrayList that is null by default; while it is null, writeTo leaves tag 2 out of the
	 * stream.
	 */
	public ArrayList userQuestion = null;

	public int result = 0;

	public GetUserAddFriendSettingResp() {
		setQueryuin(this.queryuin);
		setSetting(this.setting);
		setUserQuestion(this.userQuestion);
		setResult(this.result);
	}

	/**
	 * Stores the given list by reference through setUserQuestion, so later changes to it by the
	 * caller show up in this struct.
	 */
	public GetUserAddFriendSettingResp(long queryuin, int setting, ArrayList userQuestion, int result) {
		setQueryuin(queryuin);
		setSetting(setting);
		setUserQuestion(userQuestion);
		setResult(result);
	}

	public String className() {
		return "friendlist.GetUserAddFriendSettingResp";
	}

	public void setQueryuin(long queryuin) {
		this.queryuin = queryuin;
	}

	public void setSetting(int setting) {
		this.setting = setting;
	}

	public void setUserQuestion(ArrayList userQuestion) {
		this.userQuestion = userQuestion;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * If super.clone throws, the assert only fires when assertions are enabled; otherwise this
	 * returns null.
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
		_ds.display(this.queryuin, "queryuin");
		_ds.display(this.setting, "setting");
		_ds.display(this.userQuestion, "userQuestion");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		GetUserAddFriendSettingResp t = (GetUserAddFriendSettingResp) o;
		return JceUtil.equals(this.queryuin, t.queryuin)
				&& JceUtil.equals(this.setting, t.setting)
				&& JceUtil.equals(this.userQuestion, t.userQuestion)
				&& JceUtil.equals(this.result, t.result);
	}

	/**
	 * Tags are read in the same ascending order writeTo writes them. For the three numeric fields
	 * the current value is the fallback, so a stream holding only tags 0 and 3 leaves setting at
	 * its current value.
	 */
	public void readFrom(JceInputStream _is) {
		setQueryuin(_is.read(this.queryuin, 0, false));
		setSetting(_is.read(this.setting, 1, false));
		// The prototype is built on the first decode and reused afterwards. Its single String
		// element only tells the reader what type each list element is, not what any element
		// contains.
		if (cache_userQuestion == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add("");
			cache_userQuestion = tmp1;
		}
		setUserQuestion((ArrayList) _is.read(cache_userQuestion, 2, false));
		setResult(_is.read(this.result, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.queryuin, 0);
		_os.write(this.setting, 1);
		// Example: with userQuestion null the stream carries tags 0, 1 and 3 only.
		if (this.userQuestion != null) {
			_os.write(this.userQuestion, 2);
		}
		_os.write(this.result, 3);
	}

	/**
	 * Static, so one prototype list is shared by every instance, and only readFrom ever fills it.
	 */
	static ArrayList cache_userQuestion;
}
