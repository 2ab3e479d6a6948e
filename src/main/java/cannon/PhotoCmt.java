/*
 * Holds one photo comment and converts it to and from the JCE tagged binary format through
 * JceStruct. writeTo emits each field under a fixed numeric tag from 1 to 11, and readFrom decodes
 * the fields back by the same tags, so the two methods must keep the same tag-to-field mapping.
 * Both reply lists decode as lists of PhotoReply. Static one-element prototype lists, shared by
 * every instance, give the element type. display renders every field, replies included, as
 * labelled text into a StringBuilder.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PhotoCmt extends JceStruct {

	public long cmtuserid = 0;

	public String albumid = "";

	public String lloc = "";

	public String sloc = "";

	public int cmtid = 0;

	public int cmttime = 0;

	public String cmtcontent = "";

	public String nickname = "";

	public int replynum = 0;

	/**
	 * Set from optional tag 10. When it is null, writeTo leaves that tag out.
	 */
	public ArrayList replylist = null;

	/**
	 * Filled only by readFrom from optional tag 11 or by direct assignment. No constructor or
	 * accessor touches it, and equals ignores it.
	 */
	public ArrayList replies = null;

	/**
	 * Passes each field's initializer value back through its setter, which leaves the same
	 * defaults. replies is not set and stays null.
	 */
	public PhotoCmt() {
		setCmtuserid(cmtuserid);
		setAlbumid(albumid);
		setLloc(lloc);
		setSloc(sloc);
		setCmtid(cmtid);
		setCmttime(cmttime);
		setCmtcontent(cmtcontent);
		setNickname(nickname);
		setReplynum(replynum);
		setReplylist(replylist);
	}

	public PhotoCmt(long cmtuserid,String albumid,String lloc,String sloc,int cmtid,int cmttime,String cmtcontent,String nickname,int replynum,ArrayList replylist) {
		setCmtuserid(cmtuserid);
		setAlbumid(albumid);
		setLloc(lloc);
		setSloc(sloc);
		setCmtid(cmtid);
		setCmttime(cmttime);
		setCmtcontent(cmtcontent);
		setNickname(nickname);
		setReplynum(replynum);
		setReplylist(replylist);
	}

	public String className() {
		return "cannon.PhotoCmt";
	}

	public void setCmtid(int cmtid)
	{
		this.cmtid=cmtid;
	}

	public void setCmtuserid(long cmtuserid)
	{
		this.cmtuserid=cmtuserid;
	}

	public void setAlbumid(String albumid)
	{
		this.albumid=albumid;
	}

	public void setReplylist(ArrayList replylist)
	{
		this.replylist=replylist;
	}

	public long getCmtuserid()
	{
		return this.cmtuserid;
	}

	public void setCmttime(int cmttime)
	{
		this.cmttime=cmttime;
	}

	public void setLloc(String lloc)
	{
		this.lloc=lloc;
	}

	public String getAlbumid()
	{
		return this.albumid;
	}

	public void setReplynum(int replynum)
	{
		this.replynum=replynum;
	}

	public void setSloc(String sloc)
	{
		this.sloc=sloc;
	}

	/**
	 * Returns the result of super.clone. If that throws CloneNotSupportedException, the method
	 * returns null, after an assertion error when assertions are enabled.
	 */
	public Object clone()
	{
		Object o=null;
		try
		{
			o=super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public String getLloc()
	{
		return this.lloc;
	}

	public void setCmtcontent(String cmtcontent)
	{
		this.cmtcontent=cmtcontent;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cmtuserid, "cmtuserid");
		_ds.display(albumid, "albumid");
		_ds.display(lloc, "lloc");
		_ds.display(sloc, "sloc");
		_ds.display(cmtid, "cmtid");
		_ds.display(cmttime, "cmttime");
		_ds.display(cmtcontent, "cmtcontent");
		_ds.display(nickname, "nickname");
		_ds.display(replynum, "replynum");
		_ds.display(replylist, "replylist");
		_ds.display(this.replies, "replies");
	}

	public String getSloc()
	{
		return this.sloc;
	}

	public void setNickname(String nickname)
	{
		this.nickname=nickname;
	}

	/**
	 * Casts the argument to PhotoCmt and compares the ten constructor fields with JceUtil.equals.
	 * replies takes no part, so two comments that differ only in replies compare equal.
	 */
	public boolean equals(Object o)
	{
		PhotoCmt t = (PhotoCmt) o;
		return (JceUtil.equals(cmtuserid, t.cmtuserid) && 
				JceUtil.equals(albumid, t.albumid) && 
				JceUtil.equals(lloc, t.lloc) && 
				JceUtil.equals(sloc, t.sloc) && 
				JceUtil.equals(cmtid, t.cmtid) && 
				JceUtil.equals(cmttime, t.cmttime) && 
				JceUtil.equals(cmtcontent, t.cmtcontent) && 
				JceUtil.equals(nickname, t.nickname) && 
				JceUtil.equals(replynum, t.replynum) && 
				JceUtil.equals(replylist, t.replylist));
	}

	public int getCmtid()
	{
		return this.cmtid;
	}

	public int getCmttime()
	{
		return this.cmttime;
	}

	public String getCmtcontent()
	{
		return this.cmtcontent;
	}

	public String getNickname()
	{
		return this.nickname;
	}

	public int getReplynum()
	{
		return this.replynum;
	}

	public ArrayList getReplylist()
	{
		return this.replylist;
	}

	/**
	 * Prototype list holding one PhotoReply. The first readFrom builds it and later calls reuse
	 * it, so the stream knows the element type for tag 10.
	 */
	static ArrayList cache_replylist;

	public void readFrom(JceInputStream _is)
	{
		// Tags 1 to 9 are required, so the reader rejects input missing any of them. The current
		// field value passed in only matters as the fallback for optional reads.
		setCmtuserid(_is.read(cmtuserid, 1, true));
		setAlbumid(_is.readString(2, true));
		setLloc(_is.readString(3, true));
		setSloc(_is.readString(4, true));
		setCmtid(_is.read(cmtid, 5, true));
		setCmttime(_is.read(cmttime, 6, true));
		setCmtcontent(_is.readString(7, true));
		setNickname(_is.readString(8, true));
		setReplynum(_is.read(replynum, 9, true));

		if (cache_replylist == null)
		{
			cache_replylist = new ArrayList();
			PhotoReply tmp = new PhotoReply();
			cache_replylist.add(tmp);
		}
		// Tag 10 is optional, so a stream without it still decodes. The prototype's single element
		// only tells the reader to build PhotoReply items.
		setReplylist((ArrayList) _is.read(cache_replylist, 10, false));
		if (cache_replies == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new PhotoReply());
			cache_replies = tmp1;
		}
		this.replies = (ArrayList) _is.read(cache_replies, 11, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(cmtuserid, 1);
		_os.write(albumid, 2);
		_os.write(lloc, 3);
		_os.write(sloc, 4);
		_os.write(cmtid, 5);
		_os.write(cmttime, 6);
		_os.write(cmtcontent, 7);
		_os.write(nickname, 8);
		_os.write(replynum, 9);
		// Lists are written only when non-null, matching the optional reads of tags 10 and 11.
		if(replylist!=null)
		_os.write(replylist, 10);
		if (this.replies != null) {
			_os.write(this.replies, 11);
		}
	}

	/**
	 * Prototype for tag 11 with one PhotoReply element, created by the first readFrom that finds
	 * it null.
	 */
	static ArrayList cache_replies;
}
