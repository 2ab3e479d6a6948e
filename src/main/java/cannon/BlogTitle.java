/*
 * Carries one blog entry as a JCE struct of ten public fields, each with a getter and setter,
 * written by writeTo and rebuilt by readFrom under tags 1 to 10. Both methods must use the same
 * tag for a field. Tags 1 to 3 are required on read and tags 4 to 10 are optional. equals compares
 * all ten fields, while compareTo orders only by pubdate, newest first, through comparePubdate.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BlogTitle extends JceStruct implements Comparable {
	/**
	 * Returns the argument's pubdate minus this one's, so a later date in the argument gives a
	 * positive result; for example, this=100 and bt=200 yields 100, which places this after bt
	 * when sorting.
	 */
	public int comparePubdate(BlogTitle bt) {
		return(bt.pubdate - pubdate);
	}

	/**
	 * Field initializers run before this body, so each setter call just stores the field's own
	 * default value back again (0, 0L or an empty string).
	 */
	public BlogTitle() {
		setUin(this.uin);
		setBlogid(this.blogid);
		setTitle(this.title);
		setRead(this.read);
		setComment(this.comment);
		setEffect(this.effect);
		setPubdate(this.pubdate);
		setCategory(this.category);
		setContent(this.content);
		setRights(this.rights);
	}

	/**
	 * Every argument is stored through its setter as given, and null strings are accepted.
	 */
	public BlogTitle(long uin, int blogid, String title, int read, int comment,
			int effect, int pubdate, String category, String content, int rights) {
		setUin(uin);
		setBlogid(blogid);
		setTitle(title);
		setRead(read);
		setComment(comment);
		setEffect(effect);
		setPubdate(pubdate);
		setCategory(category);
		setContent(content);
		setRights(rights);
	}

	public long getUin() {
		return this.uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public int getBlogid() {
		return this.blogid;
	}

	public void setBlogid(int blogid) {
		this.blogid = blogid;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRead() {
		return this.read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public int getComment() {
		return this.comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public int getEffect() {
		return this.effect;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}

	public int getPubdate() {
		return this.pubdate;
	}

	public void setPubdate(int pubdate) {
		this.pubdate = pubdate;
	}

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRights() {
		return this.rights;
	}

	public void setRights(int rights) {
		this.rights = rights;
	}

	/**
	 * Reads fields in tag order 1 to 10; uin, blogid and title (tags 1 to 3) are marked required
	 * and the rest optional. Passing a numeric field's current value selects the read overload for
	 * that field's type, long for uin and int for the others.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setUin(jceInputStream.read(this.uin, 1, true));
		this.setBlogid(jceInputStream.read(this.blogid, 2, true));
		this.setTitle(jceInputStream.readString(3, true));
		this.setRead(jceInputStream.read(this.read, 4, false));
		this.setComment(jceInputStream.read(this.comment, 5, false));
		this.setEffect(jceInputStream.read(this.effect, 6, false));
		this.setPubdate(jceInputStream.read(this.pubdate, 7, false));
		this.setCategory(jceInputStream.readString(8, false));
		this.setContent(jceInputStream.readString(9, false));
		this.setRights(jceInputStream.read(this.rights, 10, false));
	}

	/**
	 * Writes every field under the same tag readFrom expects; the numeric fields and title are
	 * written unconditionally.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.uin, 1);
		jceOutputStream.write(this.blogid, 2);
		jceOutputStream.write(this.title, 3);
		jceOutputStream.write(this.read, 4);
		jceOutputStream.write(this.comment, 5);
		jceOutputStream.write(this.effect, 6);
		jceOutputStream.write(this.pubdate, 7);
		// category and content are optional on read, so a null one is left out of the stream
		// rather than written.
		if (null != this.category) {
			jceOutputStream.write(this.category, 8);
		}
		if (null != this.content) {
			jceOutputStream.write(this.content, 9);
		}
		jceOutputStream.write(this.rights, 10);
	}

	/**
	 * Appends each field with its label to sb, passing level through to JceDisplayer.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.uin, "uin");
		jceDisplayer.display(this.blogid, "blogid");
		jceDisplayer.display(this.title, "title");
		jceDisplayer.display(this.read, "read");
		jceDisplayer.display(this.comment, "comment");
		jceDisplayer.display(this.effect, "effect");
		jceDisplayer.display(this.pubdate, "pubdate");
		jceDisplayer.display(this.category, "category");
		jceDisplayer.display(this.content, "content");
		jceDisplayer.display(this.rights, "rights");
	}

	/**
	 * Casts o to BlogTitle and requires all ten fields, strings included, to match through
	 * JceUtil.equals; the && chain stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		BlogTitle t = (BlogTitle) o;
		return (JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.blogid, t.blogid)
				&& JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.read, t.read)
				&& JceUtil.equals(this.comment, t.comment)
				&& JceUtil.equals(this.effect, t.effect)
				&& JceUtil.equals(this.pubdate, t.pubdate)
				&& JceUtil.equals(this.category, t.category)
				&& JceUtil.equals(this.content, t.content) && JceUtil.equals(
				this.rights, t.rights));
	}

	/**
	 * Delegates to comparePubdate, so two entries with equal pubdate compare as 0 even when their
	 * other fields differ.
	 */
	public int compareTo(Object ot) {
		return comparePubdate((BlogTitle)ot);
	}

	/**
	 * Returns whatever super.clone produces; the catch exists only because clone declares the
	 * checked CloneNotSupportedException.
	 */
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
		return "cannon.BlogTitle";
	}

	public long uin = 0L;

	public int blogid = 0;

	public String title = "";

	public int read = 0;

	public int comment = 0;

	public int effect = 0;

	public int pubdate = 0;

	public String category = "";

	public String content = "";

	public int rights = 0;
}
