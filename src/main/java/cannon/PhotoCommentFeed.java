/*
 * Carries one photo-comment feed entry and serialises it with JCE tags 1 to 14 through writeTo and
 * readFrom, which must agree on the tag for each field. Tags 1 to 7 are mandatory on decode and
 * tags 8 to 14 are optional. A shorter message therefore still decodes, with the current values
 * filling the numeric fields it lacks. The reply list decodes as a list of CommentReply, using a
 * lazily built static prototype shared by all instances. equals compares every field, and display
 * prints each one under its name.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PhotoCommentFeed extends JceStruct {

	public byte type = 0;

	public String albumid = "";

	public String photoid = "";

	public String title = "";

	public String photourl = "";

	public String comment = "";

	public int pubdate = 0;

	/**
	 * Set from optional tag 8. When it is null, writeTo skips that tag.
	 */
	public ArrayList replylist = null;

	public long cmtuin = 0;

	public int cmtid = 0;

	public long albumuin = 0;

	public int replistsize = 0;

	public String sloc = "";

	public String photourlbig = "";

	/**
	 * Reapplies each initializer value through its setter, so a new feed starts with empty
	 * strings, zeros and a null reply list.
	 */
	public PhotoCommentFeed() {
		setType(type);
		setAlbumid(albumid);
		setPhotoid(photoid);
		setTitle(title);
		setPhotourl(photourl);
		setComment(comment);
		setPubdate(pubdate);
		setReplylist(replylist);
		setCmtuin(cmtuin);
		setCmtid(cmtid);
		setAlbumuin(albumuin);
		setReplistsize(replistsize);
		setSloc(sloc);
		setPhotourlbig(photourlbig);
	}

	public PhotoCommentFeed(byte type,String albumid,String photoid,String title,String photourl,String comment,int pubdate,ArrayList replylist,long cmtuin,int cmtid,long albumuin,int replistsize,String sloc,String photourlbig) {
		setType(type);
		setAlbumid(albumid);
		setPhotoid(photoid);
		setTitle(title);
		setPhotourl(photourl);
		setComment(comment);
		setPubdate(pubdate);
		setReplylist(replylist);
		setCmtuin(cmtuin);
		setCmtid(cmtid);
		setAlbumuin(albumuin);
		setReplistsize(replistsize);
		setSloc(sloc);
		setPhotourlbig(photourlbig);
	}

	public String className() {
		return "cannon.PhotoCommentFeed";
	}

	public void setType(byte type)
	{
		this.type=type;
	}

	public void setPubdate(int pubdate)
	{
		this.pubdate=pubdate;
	}

	public void setCmtuin(long cmtuin)
	{
		this.cmtuin=cmtuin;
	}

	public void setAlbumid(String albumid)
	{
		this.albumid=albumid;
	}

	public void setReplylist(ArrayList replylist)
	{
		this.replylist=replylist;
	}

	public byte getType()
	{
		return this.type;
	}

	public void setCmtid(int cmtid)
	{
		this.cmtid=cmtid;
	}

	public void setAlbumuin(long albumuin)
	{
		this.albumuin=albumuin;
	}

	public void setPhotoid(String photoid)
	{
		this.photoid=photoid;
	}

	public String getAlbumid()
	{
		return this.albumid;
	}

	public void setReplistsize(int replistsize)
	{
		this.replistsize=replistsize;
	}

	public void setTitle(String title)
	{
		this.title=title;
	}

	/**
	 * Delegates to super.clone. A CloneNotSupportedException yields null, preceded by an assertion
	 * error when assertions are on.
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

	public String getPhotoid()
	{
		return this.photoid;
	}

	public void setPhotourl(String photourl)
	{
		this.photourl=photourl;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(albumid, "albumid");
		_ds.display(photoid, "photoid");
		_ds.display(title, "title");
		_ds.display(photourl, "photourl");
		_ds.display(comment, "comment");
		_ds.display(pubdate, "pubdate");
		_ds.display(replylist, "replylist");
		_ds.display(cmtuin, "cmtuin");
		_ds.display(cmtid, "cmtid");
		_ds.display(albumuin, "albumuin");
		_ds.display(replistsize, "replistsize");
		_ds.display(sloc, "sloc");
		_ds.display(photourlbig, "photourlbig");
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setComment(String comment)
	{
		this.comment=comment;
	}

	/**
	 * Casts to PhotoCommentFeed and compares all fourteen fields in declaration order with
	 * JceUtil.equals, stopping at the first mismatch.
	 */
	public boolean equals(Object o)
	{
		PhotoCommentFeed t = (PhotoCommentFeed) o;
		return (JceUtil.equals(type, t.type) && 
				JceUtil.equals(albumid, t.albumid) && 
				JceUtil.equals(photoid, t.photoid) && 
				JceUtil.equals(title, t.title) && 
				JceUtil.equals(photourl, t.photourl) && 
				JceUtil.equals(comment, t.comment) && 
				JceUtil.equals(pubdate, t.pubdate) && 
				JceUtil.equals(replylist, t.replylist) && 
				JceUtil.equals(cmtuin, t.cmtuin) && 
				JceUtil.equals(cmtid, t.cmtid) && 
				JceUtil.equals(albumuin, t.albumuin) && 
				JceUtil.equals(replistsize, t.replistsize) && 
				JceUtil.equals(sloc, t.sloc) && 
				JceUtil.equals(photourlbig, t.photourlbig));
	}

	public String getPhotourl()
	{
		return this.photourl;
	}

	public void setSloc(String sloc)
	{
		this.sloc=sloc;
	}

	public String getComment()
	{
		return this.comment;
	}

	public void setPhotourlbig(String photourlbig)
	{
		this.photourlbig=photourlbig;
	}

	public int getPubdate()
	{
		return this.pubdate;
	}

	public ArrayList getReplylist()
	{
		return this.replylist;
	}

	public long getCmtuin()
	{
		return this.cmtuin;
	}

	public int getCmtid()
	{
		return this.cmtid;
	}

	public long getAlbumuin()
	{
		return this.albumuin;
	}

	public int getReplistsize()
	{
		return this.replistsize;
	}

	public String getSloc()
	{
		return this.sloc;
	}

	public String getPhotourlbig()
	{
		return this.photourlbig;
	}

	/**
	 * One-element prototype list of CommentReply. The first readFrom creates it, and all later
	 * decodes share it to give the element type of tag 8.
	 */
	static ArrayList cache_replylist;

	public void readFrom(JceInputStream _is)
	{
		// Required tags come first: the reader rejects a stream missing any of tags 1 to 7.
		setType(_is.read(type, 1, true));
		setAlbumid(_is.readString(2, true));
		setPhotoid(_is.readString(3, true));
		setTitle(_is.readString(4, true));
		setPhotourl(_is.readString(5, true));
		setComment(_is.readString(6, true));
		setPubdate(_is.read(pubdate, 7, true));

		if (cache_replylist == null)
		{
			cache_replylist = new ArrayList();
			CommentReply tmp = new CommentReply();
			cache_replylist.add(tmp);
		}
		setReplylist((ArrayList) _is.read(cache_replylist, 8, false));
		// For these optional numeric tags the current value is the fallback. Decoding a stream
		// that stops at tag 8 into a fresh feed leaves cmtuin, cmtid, albumuin and replistsize at
		// 0.
		setCmtuin(_is.read(cmtuin, 9, false));
		setCmtid(_is.read(cmtid, 10, false));
		setAlbumuin(_is.read(albumuin, 11, false));
		setReplistsize(_is.read(replistsize, 12, false));
		setSloc(_is.readString(13, false));
		setPhotourlbig(_is.readString(14, false));
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 1);
		_os.write(albumid, 2);
		_os.write(photoid, 3);
		_os.write(title, 4);
		_os.write(photourl, 5);
		_os.write(comment, 6);
		_os.write(pubdate, 7);
		// Only the list and the two trailing strings are null-checked. The numeric tags 9 to 12
		// are always written, even though readFrom treats them as optional.
		if(replylist!=null)
		_os.write(replylist, 8);
		_os.write(cmtuin, 9);
		_os.write(cmtid, 10);
		_os.write(albumuin, 11);
		_os.write(replistsize, 12);
		if(sloc!=null)
		_os.write(sloc, 13);
		if(photourlbig!=null)
		_os.write(photourlbig, 14);
	}
}
