/*
 * Carries an int result code and a list of per-user video ability entries. writeTo encodes them as
 * JCE tags 0 and 1, and readFrom decodes them from the same tags.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetFriendsVideoAbiResp extends JceStruct {
	public int result = 0;

	public ArrayList videoAbilities = null;

	public GetFriendsVideoAbiResp() {
		setResult(this.result);
		setVideoAbilities(this.videoAbilities);
	}

	public GetFriendsVideoAbiResp(int result, ArrayList videoAbilities) {
		setResult(result);
		setVideoAbilities(videoAbilities);
	}

	public String className() {
		return "friendlist.GetFriendsVideoAbiResp";
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setVideoAbilities(ArrayList videoAbilities) {
		this.videoAbilities = videoAbilities;
	}

	/**
	 * Returns super.clone(). If that throws, the assert fires only when assertions are enabled;
	 * otherwise the method returns null.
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
		_ds.display(this.result, "result");
		_ds.display(this.videoAbilities, "videoAbilities");
	}

	public boolean equals(Object o) {
		GetFriendsVideoAbiResp t = (GetFriendsVideoAbiResp) o;
		return JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.videoAbilities, t.videoAbilities);
	}

	/**
	 * Tag 0 falls back to the current result when it is absent. The static prototype, which holds
	 * one UserVideoAbi and is built only on the first call, tells the stream what element type tag
	 * 1 contains.
	 */
	public void readFrom(JceInputStream _is) {
		setResult(_is.read(this.result, 0, false));
		if (cache_videoAbilities == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new UserVideoAbi());
			cache_videoAbilities = tmp1;
		}
		setVideoAbilities((ArrayList) _is.read(cache_videoAbilities, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		// A null list is omitted from the output, so a reader finds no tag 1.
		if (this.videoAbilities != null) {
			_os.write(this.videoAbilities, 1);
		}
	}

	static ArrayList cache_videoAbilities;
}
