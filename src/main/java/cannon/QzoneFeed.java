/*
 * Holds one feed entry and encodes it as JCE tags 1 to 7. The entry has a state, an operator uin
 * and name, a publish time, a feed name, a raw byte payload and a feed type. Tags 1 to 6 are read
 * as required and tag 7 as optional, and writeTo emits all seven in the same order. The byte
 * payload is decoded against a static one-byte template array that every instance shares.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QzoneFeed extends JceStruct {
	public byte state = 0;
	public long opuin = 0;
	public String opname = "";
	public int pubdate = 0;
	public String feedname = "";
	public byte[] feeddata = null;
	public byte feedtype = 0;

	/**
	 * Each setter gets the field's own initializer, so feeddata starts null and the other fields
	 * start at zero or empty.
	 */
	public QzoneFeed() {
		this.setState(this.state);
		this.setOpuin(this.opuin);
		this.setOpname(this.opname);
		this.setPubdate(this.pubdate);
		this.setFeedname(this.feedname);
		this.setFeeddata(this.feeddata);
		this.setFeedtype(this.feedtype);
	}

	/**
	 * The payload array reference is stored as passed, without copying.
	 */
	public QzoneFeed(byte state, long opuin, String opname, int pubdate, String feedname, byte[] feeddata, byte feedtype) {
		this.setState(state);
		this.setOpuin(opuin);
		this.setOpname(opname);
		this.setPubdate(pubdate);
		this.setFeedname(feedname);
		this.setFeeddata(feeddata);
		this.setFeedtype(feedtype);
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(this.state, "state");
		jd.display(this.opuin, "opuin");
		jd.display(this.opname, "opname");
		jd.display(this.pubdate, "pubdate");
		jd.display(this.feedname, "feedname");
		jd.display(this.feeddata, "feeddata");
		jd.display(this.feedtype, "feedtype");
	}

	@Override
	public boolean equals(Object o) {
		QzoneFeed other = (QzoneFeed) o;
		return JceUtil.equals(state, other.state) && JceUtil.equals(opuin, other.opuin) && JceUtil.equals(opname, other.opname) && JceUtil.equals(pubdate, other.pubdate)
				&& JceUtil.equals(feedname, other.feedname) && JceUtil.equals(feeddata, other.feeddata) && JceUtil.equals(feedtype, other.feedtype);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.setState(jis.read(this.state, 1, true));
		this.setOpuin(jis.read(this.opuin, 2, true));
		this.setOpname(jis.readString(3, true));
		this.setPubdate(jis.read(this.pubdate, 4, true));
		this.setFeedname(jis.readString(5, true));
		// The template is built on the first readFrom of any instance and reused afterwards. The
		// field itself is replaced by whatever array the stream returns for tag 6.
		if (null == cache_feeddata) {
			cache_feeddata = new byte[1];
			cache_feeddata[0] = 0;
		}
		this.setFeeddata(jis.read(cache_feeddata, 6, true));
		// Tag 7 is the only optional one. When it is absent, feedtype keeps its current value,
		// which is 0 on a fresh object.
		this.setFeedtype(jis.read(this.feedtype, 7, false));
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// Emits tags 1 to 7 in the order readFrom reads them.
		jos.write(this.state, 1);
		jos.write(this.opuin, 2);
		jos.write(this.opname, 3);
		jos.write(this.pubdate, 4);
		jos.write(this.feedname, 5);
		jos.write(this.feeddata, 6);
		jos.write(this.feedtype, 7);
	}

	@Override
	public Object clone() {
		// Delegates to super.clone(). When it throws, null is returned unless assertions are
		// enabled.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public String typeName() {
		return "cannon.QzoneFeed";
	}

	public void setFeedname(String feedname) {
		this.feedname = feedname;
	}

	public void setFeedtype(byte feedtype) {
		this.feedtype = feedtype;
	}

	public void setOpname(String opname) {
		this.opname = opname;
	}

	public void setOpuin(long opuin) {
		this.opuin = opuin;
	}

	public void setPubdate(int pubdate) {
		this.pubdate = pubdate;
	}

	public void setState(byte state) {
		this.state = state;
	}

	// Sample value handed to the input stream when reading the feed data field
	static byte[] cache_feeddata;

	public byte[] getFeeddata() {
		return feeddata;
	}

	public void setFeeddata(byte[] feeddata) {
		this.feeddata = feeddata;
	}

	public byte getState() {
		return state;
	}

	public long getOpuin() {
		return opuin;
	}

	public String getOpname() {
		return opname;
	}

	public int getPubdate() {
		return pubdate;
	}

	public String getFeedname() {
		return feedname;
	}

	public byte getFeedtype() {
		return feedtype;
	}
}
