/*
 * Carries one comment entry as a JCE struct of thirteen fields under tags 1 to 13, read by
 * readFrom and written by writeTo. Tags 1 to 7 (type through pubdate) are required on read and
 * tags 8 to 13 are optional. The reply list at tag 8 is decoded with a shared static sample list
 * holding one CommentReply, built on the first readFrom call. writeTo omits replylist, cmtnick and
 * cmtimg when they are null, and equals compares all thirteen fields, the list included.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommentFeed extends JceStruct {
	/**
	 * Field initializers run first, so these calls store the defaults back, and replylist stays
	 * null.
	 */
	public CommentFeed() {
		setType(this.type);
		setUin(this.uin);
		setBlogid(this.blogid);
		setCmtid(this.cmtid);
		setTitle(this.title);
		setComment(this.comment);
		setPubdate(this.pubdate);
		setReplylist(this.replylist);
		setCmtuin(this.cmtuin);
		setCmtnick(this.cmtnick);
		setReplynum(this.replynum);
		setReplistsize(this.replistsize);
		setCmtimg(this.cmtimg);
	}

	/**
	 * Stores each argument through its setter; replylist keeps the given reference, including
	 * null.
	 */
	public CommentFeed(byte type, long uin, int blogid, int cmtid,
			String title, String comment, int pubdate, ArrayList replylist,
			long cmtuin, String cmtnick, int replynum, int replistsize,
			String cmtimg) {
		setType(type);
		setUin(uin);
		setBlogid(blogid);
		setCmtid(cmtid);
		setTitle(title);
		setComment(comment);
		setPubdate(pubdate);
		setReplylist(replylist);
		setCmtuin(cmtuin);
		setCmtnick(cmtnick);
		setReplynum(replynum);
		setReplistsize(replistsize);
		setCmtimg(cmtimg);
	}

	public byte getType() {
		return this.type;
	}

	public void setType(byte type) {
		this.type = type;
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

	public int getCmtid() {
		return this.cmtid;
	}

	public void setCmtid(int cmtid) {
		this.cmtid = cmtid;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getPubdate() {
		return this.pubdate;
	}

	public void setPubdate(int pubdate) {
		this.pubdate = pubdate;
	}

	public ArrayList getReplylist() {
		return this.replylist;
	}

	public void setReplylist(ArrayList replylist) {
		this.replylist = replylist;
	}

	public long getCmtuin() {
		return this.cmtuin;
	}

	public void setCmtuin(long cmtuin) {
		this.cmtuin = cmtuin;
	}

	public String getCmtnick() {
		return this.cmtnick;
	}

	public void setCmtnick(String cmtnick) {
		this.cmtnick = cmtnick;
	}

	public int getReplynum() {
		return this.replynum;
	}

	public void setReplynum(int replynum) {
		this.replynum = replynum;
	}

	public int getReplistsize() {
		return this.replistsize;
	}

	public void setReplistsize(int replistsize) {
		this.replistsize = replistsize;
	}

	public String getCmtimg() {
		return this.cmtimg;
	}

	public void setCmtimg(String cmtimg) {
		this.cmtimg = cmtimg;
	}

	/**
	 * Reads in ascending tag order. Passing each numeric field's current value chooses the byte
	 * overload for type, the long overload for uin and cmtuin, and the int overload for the rest.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		this.setType(jceInputStream.read(this.type, 1, true));
		this.setUin(jceInputStream.read(this.uin, 2, true));
		this.setBlogid(jceInputStream.read(this.blogid, 3, true));
		this.setCmtid(jceInputStream.read(this.cmtid, 4, true));
		this.setTitle(jceInputStream.readString(5, true));
		this.setComment(jceInputStream.readString(6, true));
		this.setPubdate(jceInputStream.read(this.pubdate, 7, true));
		// The sample list is built once per class with a single new CommentReply, giving read the
		// element type for tag 8; later calls reuse it unchanged.
		if (null == cache_replylist) {
			cache_replylist = new ArrayList();
			CommentReply temp = new CommentReply();
			cache_replylist.add(temp);
		}
		// Tag 8 is optional, and the ArrayList cast of the read result is stored directly as
		// replylist.
		this.setReplylist((ArrayList) jceInputStream.read(cache_replylist, 8,
				false));
		this.setCmtuin(jceInputStream.read(this.cmtuin, 9, false));
		this.setCmtnick(jceInputStream.readString(10, false));
		this.setReplynum(jceInputStream.read(this.replynum, 11, false));
		this.setReplistsize(jceInputStream.read(this.replistsize, 12, false));
		this.setCmtimg(jceInputStream.readString(13, false));
	}

	/**
	 * The tags here must mirror readFrom; the required title and comment strings are written
	 * without null checks.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.type, 1);
		jceOutputStream.write(this.uin, 2);
		jceOutputStream.write(this.blogid, 3);
		jceOutputStream.write(this.cmtid, 4);
		jceOutputStream.write(this.title, 5);
		jceOutputStream.write(this.comment, 6);
		jceOutputStream.write(this.pubdate, 7);
		// replylist starts null, so it is written only once it has been set; otherwise tag 8 is
		// missing from the stream.
		if (null != this.replylist) {
			jceOutputStream.write(this.replylist, 8);
		}
		jceOutputStream.write(this.cmtuin, 9);
		// cmtnick and cmtimg are optional strings and are likewise skipped when null.
		if (null != this.cmtnick) {
			jceOutputStream.write(this.cmtnick, 10);
		}
		// The optional ints replynum and replistsize are always written, because primitive fields
		// cannot be null.
		jceOutputStream.write(this.replynum, 11);
		jceOutputStream.write(this.replistsize, 12);
		if (null != this.cmtimg) {
			jceOutputStream.write(this.cmtimg, 13);
		}
	}

	/**
	 * Appends all thirteen fields with labels equal to their field names, including the reply
	 * list.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
		jceDisplayer.display(this.type, "type");
		jceDisplayer.display(this.uin, "uin");
		jceDisplayer.display(this.blogid, "blogid");
		jceDisplayer.display(this.cmtid, "cmtid");
		jceDisplayer.display(this.title, "title");
		jceDisplayer.display(this.comment, "comment");
		jceDisplayer.display(this.pubdate, "pubdate");
		jceDisplayer.display(this.replylist, "replylist");
		jceDisplayer.display(this.cmtuin, "cmtuin");
		jceDisplayer.display(this.cmtnick, "cmtnick");
		jceDisplayer.display(this.replynum, "replynum");
		jceDisplayer.display(this.replistsize, "replistsize");
		jceDisplayer.display(this.cmtimg, "cmtimg");
	}

	/**
	 * Casts o to CommentFeed and requires all thirteen fields to match; replylist is also compared
	 * through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		CommentFeed t = (CommentFeed) o;
		return (JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.blogid, t.blogid)
				&& JceUtil.equals(this.cmtid, t.cmtid)
				&& JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.comment, t.comment)
				&& JceUtil.equals(this.pubdate, t.pubdate)
				&& JceUtil.equals(this.replylist, t.replylist)
				&& JceUtil.equals(this.cmtuin, t.cmtuin)
				&& JceUtil.equals(this.cmtnick, t.cmtnick)
				&& JceUtil.equals(this.replynum, t.replynum)
				&& JceUtil.equals(this.replistsize, t.replistsize) && JceUtil
				.equals(this.cmtimg, t.cmtimg));
	}

	/**
	 * Returns the result of super.clone; the catch only satisfies the checked
	 * CloneNotSupportedException.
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
		return "cannon.CommentFeed";
	}

	public byte type = 0;

	public long uin = 0L;

	public int blogid = 0;

	public int cmtid = 0;

	public String title = "";

	public String comment = "";

	public int pubdate = 0;

	public ArrayList replylist = null;

	public long cmtuin = 0L;

	public String cmtnick = "";

	public int replynum = 0;

	public int replistsize = 0;

	public String cmtimg = "";

	/**
	 * Static and package-private, so once created, the single sample list is shared by every
	 * CommentFeed instance.
	 */
	static ArrayList cache_replylist;
}
