/*
 * Describes one app entry as a JCE struct of title, mark, url, pic and appid under tags 1 to 5.
 * Tags 1 to 4 are required on read and only appid is optional. writeTo writes all five
 * unconditionally with the same tags, and equals compares all five fields.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ClientQzoneApp extends JceStruct {
	/**
	 * Since field initializers have already run, each setter call stores the existing default
	 * back: empty strings and 0.
	 */
	public ClientQzoneApp() {
		setTitle(this.title);
		setMark(this.mark);
		setUrl(this.url);
		setPic(this.pic);
		setAppid(this.appid);
	}

	public ClientQzoneApp(String title, int mark, String url, String pic,
			int appid) {
		setTitle(title);
		setMark(mark);
		setUrl(url);
		setPic(pic);
		setAppid(appid);
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMark() {
		return this.mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPic() {
		return this.pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getAppid() {
		return this.appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	/**
	 * title, mark, url and pic must be present, while appid (tag 5) may be absent. Passing the
	 * current values of mark and appid picks the int overload.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setTitle(jceInputStream.readString(1, true));
		this.setMark(jceInputStream.read(this.mark, 2, true));
		this.setUrl(jceInputStream.readString(3, true));
		this.setPic(jceInputStream.readString(4, true));
		this.setAppid(jceInputStream.read(this.appid, 5, false));
	}

	/**
	 * No null checks: the three strings are written as they stand, and appid is written even
	 * though it is optional on read.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.title, 1);
		jceOutputStream.write(this.mark, 2);
		jceOutputStream.write(this.url, 3);
		jceOutputStream.write(this.pic, 4);
		jceOutputStream.write(this.appid, 5);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.title, "title");
		jceDisplayer.display(this.mark, "mark");
		jceDisplayer.display(this.url, "url");
		jceDisplayer.display(this.pic, "pic");
		jceDisplayer.display(this.appid, "appid");
	}

	/**
	 * Casts o to ClientQzoneApp and requires all five fields to match through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		ClientQzoneApp t = (ClientQzoneApp) o;
		return (JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.mark, t.mark)
				&& JceUtil.equals(this.url, t.url)
				&& JceUtil.equals(this.pic, t.pic) && JceUtil.equals(this.appid,
				t.appid));
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}

		return o;
	}

	public String className() {
		return "cannon.ClientQzoneApp";
	}

	public String title = "";

	public int mark = 0;

	public String url = "";

	public String pic = "";

	public int appid = 0;
}
