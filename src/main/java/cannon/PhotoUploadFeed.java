/*
 * Describes a photo-upload feed item and serialises it with JCE tags 1 to 19. It groups three sets
 * of id and URL strings with reply data, a quote and counters. Tags 1 to 5 are required on decode
 * and everything from tag 6 onward is optional; writeTo skips the optional strings and the reply
 * list when they are null. photoName and commentCount sit outside the constructors and setters.
 * readFrom and writeTo access them directly, and equals and display include them. The reply list
 * decodes as CommentReply items through a shared static prototype.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PhotoUploadFeed extends JceStruct {

	public String albumid = "";

	public String albumname = "";

	public String photoid = "";

	public String photourl = "";

	public byte privacy = 0;

	public String photoid2 = "";

	public String photourl2 = "";

	public String photoid3 = "";

	public String photourl3 = "";

	/**
	 * Set from optional tag 10. A null value suppresses that tag in writeTo.
	 */
	public ArrayList replylist = null;

	public int replistsize = 0;

	public int replycount = 0;

	public byte type = 0;

	public String photourlbig = "";

	public String photourl2big = "";

	public String photourl3big = "";

	public String quote = "";

	/**
	 * Tag 18. Neither constructor nor any setter or getter touches it, so only readFrom or direct
	 * field access sets it.
	 */
	public String photoName = "";

	/**
	 * Tag 19. writeTo always writes it, and readFrom reads it as optional, falling back to the
	 * current value when the tag is absent.
	 */
	public int commentCount = 0;

	/**
	 * Runs every initializer value back through its setter. photoName and commentCount keep their
	 * initializers because they have no setters.
	 */
	public PhotoUploadFeed() {
		setAlbumid(albumid);
		setAlbumname(albumname);
		setPhotoid(photoid);
		setPhotourl(photourl);
		setPrivacy(privacy);
		setPhotoid2(photoid2);
		setPhotourl2(photourl2);
		setPhotoid3(photoid3);
		setPhotourl3(photourl3);
		setReplylist(replylist);
		setReplistsize(replistsize);
		setReplycount(replycount);
		setType(type);
		setPhotourlbig(photourlbig);
		setPhotourl2big(photourl2big);
		setPhotourl3big(photourl3big);
		setQuote(quote);
	}

	/**
	 * Takes seventeen values. photoName and commentCount are not parameters and stay "" and 0.
	 */
	public PhotoUploadFeed(String albumid,String albumname,String photoid,String photourl,byte privacy,String photoid2,String photourl2,String photoid3,String photourl3,ArrayList replylist,int replistsize,int replycount,byte type,String photourlbig,String photourl2big,String photourl3big,String quote) {
		setAlbumid(albumid);
		setAlbumname(albumname);
		setPhotoid(photoid);
		setPhotourl(photourl);
		setPrivacy(privacy);
		setPhotoid2(photoid2);
		setPhotourl2(photourl2);
		setPhotoid3(photoid3);
		setPhotourl3(photourl3);
		setReplylist(replylist);
		setReplistsize(replistsize);
		setReplycount(replycount);
		setType(type);
		setPhotourlbig(photourlbig);
		setPhotourl2big(photourl2big);
		setPhotourl3big(photourl3big);
		setQuote(quote);
	}

	public String className() {
		return "cannon.PhotoUploadFeed";
	}

	public void setPrivacy(byte privacy)
	{
		this.privacy=privacy;
	}

	public void setReplistsize(int replistsize)
	{
		this.replistsize=replistsize;
	}

	public void setAlbumid(String albumid)
	{
		this.albumid=albumid;
	}

	public void setReplylist(ArrayList replylist)
	{
		this.replylist=replylist;
	}

	public String getAlbumid()
	{
		return this.albumid;
	}

	public void setType(byte type)
	{
		this.type=type;
	}

	public void setReplycount(int replycount)
	{
		this.replycount=replycount;
	}

	public void setAlbumname(String albumname)
	{
		this.albumname=albumname;
	}

	public String getAlbumname()
	{
		return this.albumname;
	}

	public void setPhotoid(String photoid)
	{
		this.photoid=photoid;
	}

	/**
	 * Returns super.clone, or null if that throws CloneNotSupportedException.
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
		_ds.display(albumid, "albumid");
		_ds.display(albumname, "albumname");
		_ds.display(photoid, "photoid");
		_ds.display(photourl, "photourl");
		_ds.display(privacy, "privacy");
		_ds.display(photoid2, "photoid2");
		_ds.display(photourl2, "photourl2");
		_ds.display(photoid3, "photoid3");
		_ds.display(photourl3, "photourl3");
		_ds.display(replylist, "replylist");
		_ds.display(replistsize, "replistsize");
		_ds.display(replycount, "replycount");
		_ds.display(type, "type");
		_ds.display(photourlbig, "photourlbig");
		_ds.display(photourl2big, "photourl2big");
		_ds.display(photourl3big, "photourl3big");
		_ds.display(quote, "quote");
		_ds.display(this.photoName, "photoName");
		_ds.display(this.commentCount, "commentCount");
	}

	public String getPhotourl()
	{
		return this.photourl;
	}

	public void setPhotoid2(String photoid2)
	{
		this.photoid2=photoid2;
	}

	/**
	 * Casts to PhotoUploadFeed and compares all nineteen fields with JceUtil.equals, including
	 * photoName and commentCount.
	 */
	public boolean equals(Object o)
	{
		PhotoUploadFeed t = (PhotoUploadFeed) o;
		return (JceUtil.equals(albumid, t.albumid) && 
				JceUtil.equals(albumname, t.albumname) && 
				JceUtil.equals(photoid, t.photoid) && 
				JceUtil.equals(photourl, t.photourl) && 
				JceUtil.equals(privacy, t.privacy) && 
				JceUtil.equals(photoid2, t.photoid2) && 
				JceUtil.equals(photourl2, t.photourl2) && 
				JceUtil.equals(photoid3, t.photoid3) && 
				JceUtil.equals(photourl3, t.photourl3) && 
				JceUtil.equals(replylist, t.replylist) && 
				JceUtil.equals(replistsize, t.replistsize) && 
				JceUtil.equals(replycount, t.replycount) && 
				JceUtil.equals(type, t.type) && 
				JceUtil.equals(photourlbig, t.photourlbig) && 
				JceUtil.equals(photourl2big, t.photourl2big) && 
				JceUtil.equals(photourl3big, t.photourl3big) && 
				JceUtil.equals(quote, t.quote) && 
				JceUtil.equals(photoName, t.photoName) && 
				JceUtil.equals(commentCount, t.commentCount));
	}

	public byte getPrivacy()
	{
		return this.privacy;
	}

	public void setPhotourl2(String photourl2)
	{
		this.photourl2=photourl2;
	}

	public String getPhotoid2()
	{
		return this.photoid2;
	}

	public void setPhotoid3(String photoid3)
	{
		this.photoid3=photoid3;
	}

	public String getPhotourl2()
	{
		return this.photourl2;
	}

	public void setPhotourl3(String photourl3)
	{
		this.photourl3=photourl3;
	}

	public String getPhotoid3()
	{
		return this.photoid3;
	}

	public void setPhotourlbig(String photourlbig)
	{
		this.photourlbig=photourlbig;
	}

	public String getPhotourl3()
	{
		return this.photourl3;
	}

	public void setPhotourl2big(String photourl2big)
	{
		this.photourl2big=photourl2big;
	}

	public ArrayList getReplylist()
	{
		return this.replylist;
	}

	public void setPhotourl3big(String photourl3big)
	{
		this.photourl3big=photourl3big;
	}

	public int getReplistsize()
	{
		return this.replistsize;
	}

	public void setQuote(String quote)
	{
		this.quote=quote;
	}

	public int getReplycount()
	{
		return this.replycount;
	}

	public byte getType()
	{
		return this.type;
	}

	public String getPhotourlbig()
	{
		return this.photourlbig;
	}

	public String getPhotourl2big()
	{
		return this.photourl2big;
	}

	public String getPhotourl3big()
	{
		return this.photourl3big;
	}

	public String getQuote()
	{
		return this.quote;
	}

	/**
	 * Prototype with one CommentReply. The first readFrom that finds it null builds it, and later
	 * calls reuse it to type the elements of tag 10.
	 */
	static ArrayList cache_replylist;

	public void readFrom(JceInputStream _is)
	{
		// Only tags 1 to 5 are required. The reader rejects a stream missing any of them, while
		// later tags may be absent.
		setAlbumid(_is.readString(1, true));
		setAlbumname(_is.readString(2, true));
		setPhotoid(_is.readString(3, true));
		setPhotourl(_is.readString(4, true));
		setPrivacy(_is.read(privacy, 5, true));
		// No default is passed for these optional strings, so whatever the reader returns for an
		// absent tag replaces the field.
		setPhotoid2(_is.readString(6, false));
		setPhotourl2(_is.readString(7, false));
		setPhotoid3(_is.readString(8, false));
		setPhotourl3(_is.readString(9, false));

		if (cache_replylist == null)
		{
			cache_replylist = new ArrayList();
			CommentReply tmp = new CommentReply();
			cache_replylist.add(tmp);
		}
		setReplylist((ArrayList) _is.read(cache_replylist, 10, false));
		// Optional numbers use the current value as fallback. Decoding a stream that ends at tag 9
		// into a fresh feed leaves replistsize, replycount, type and commentCount at 0.
		setReplistsize(_is.read(replistsize, 11, false));
		setReplycount(_is.read(replycount, 12, false));
		setType(_is.read(type, 13, false));
		setPhotourlbig(_is.readString(14, false));
		setPhotourl2big(_is.readString(15, false));
		setPhotourl3big(_is.readString(16, false));
		setQuote(_is.readString(17, false));
		this.photoName = _is.readString(18, false);
		this.commentCount = _is.read(this.commentCount, 19, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(albumid, 1);
		_os.write(albumname, 2);
		_os.write(photoid, 3);
		_os.write(photourl, 4);
		_os.write(privacy, 5);
		// Each optional string and the list are written only when non-null. A null field becomes
		// an absent tag, which readFrom tolerates.
		if(photoid2!=null)
		_os.write(photoid2, 6);
		if(photourl2!=null)
		_os.write(photourl2, 7);
		if(photoid3!=null)
		_os.write(photoid3, 8);
		if(photourl3!=null)
		_os.write(photourl3, 9);
		if(replylist!=null)
		_os.write(replylist, 10);
		// Numeric tags 11 to 13 are written unconditionally.
		_os.write(replistsize, 11);
		_os.write(replycount, 12);
		_os.write(type, 13);
		if(photourlbig!=null)
		_os.write(photourlbig, 14);
		if(photourl2big!=null)
		_os.write(photourl2big, 15);
		if(photourl3big!=null)
		_os.write(photourl3big, 16);
		if(quote!=null)
		_os.write(quote, 17);
		if (this.photoName != null) {
			_os.write(this.photoName, 18);
		}
		// commentCount is a primitive with no null state, so it is always emitted, even when 0.
		_os.write(this.commentCount, 19);
	}
}
