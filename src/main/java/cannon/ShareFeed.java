/*
 * Holds one shared-item feed entry and moves it to and from the JCE tagged format under tags 1 to
 * 30. writeTo and readFrom use the same tags in ascending order. The fields for tags 1 to 22 go
 * through setters in both constructors and in readFrom, while those for tags 23 to 30 have no
 * setters or getters and are assigned directly. Four list fields are decoded against static
 * template lists that are built lazily on the first read and shared across all instances.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ShareFeed extends JceStruct {
	public int type = 0;
	public String title = "";
	public String reason = "";
	public long resUin = 0;
	public String reaNickname = "";
	public String resId = "";
	public long shareUin = 0;
	public String shareNickname = "";
	public int shareCount = 0;
	public String albumId = "";
	public ArrayList imagesList = null;
	/**
	 * This count is kept separately from imagesList, and nothing here recomputes it from the list.
	 * A list of 4 entries with imaListSize 0 is written as 4 entries and 0.
	 */
	public int imaListSize = 0;
	public String summary = "";
	/**
	 * isPassive starts true, so a feed built with the no-argument constructor writes tag 14 as
	 * true.
	 */
	public boolean isPassive = true;
	public String shareId = "";
	public int cmtNum = 0;
	public int likeCnt = 0;
	public String vswf = "";
	public ArrayList commentList = null;
	public int comRep = 0;
	public int forwardCnt = 0;
	public ArrayList imagesListBig = null;

	/**
	 * The fields from here through sharerName are set only by their initializers and by readFrom;
	 * neither constructor accepts them.
	 */
	public String authorName = "";

	public String id = "";

	public long uin = 0L;

	public long authorUin = 0L;

	public String blogId = "";

	public ArrayList picUrls = null;

	public int shareType = 0;

	public String sharerName = "";

	/**
	 * Each setter receives the field's own initializer. Tags 23 to 30 are not touched and keep
	 * their initializers.
	 */
	public ShareFeed() {
		setType(type);
		setTitle(title);
		setReason(reason);
		setResUin(resUin);
		setReaNickname(reaNickname);
		setResId(resId);
		setShareUin(shareUin);
		setShareNickname(shareNickname);
		setShareCount(shareCount);
		setAlbumId(albumId);
		setImagesList(imagesList);
		setImaListSize(imaListSize);
		setSummary(summary);
		setPassive(isPassive);
		setShareId(shareId);
		setCmtNum(cmtNum);
		setLikeCnt(likeCnt);
		setVswf(vswf);
		setCommentList(commentList);
		setComRep(comRep);
		setForwardCnt(forwardCnt);
		setImagesListBig(imagesListBig);
	}

	/**
	 * Takes values for tags 1 to 22 only. To fill authorName through sharerName, assign the public
	 * fields after construction.
	 */
	public ShareFeed(int type, String title, String reason, long resUin, String reaNickname, String resId, long shareUin, String shareNickname, int shareCount, String albumId,
			ArrayList imagesList, int imaListSize, String summary, boolean isPassive, String shareId, int cmtNum, int likeCnt, String vswf, ArrayList commentList, int comRep, int forwardCnt, ArrayList imagesListBig) {
		setType(type);
		setTitle(title);
		setReason(reason);
		setResUin(resUin);
		setReaNickname(reaNickname);
		setResId(resId);
		setShareUin(shareUin);
		setShareNickname(shareNickname);
		setShareCount(shareCount);
		setAlbumId(albumId);
		setImagesList(imagesList);
		setImaListSize(imaListSize);
		setSummary(summary);
		setPassive(isPassive);
		setShareId(shareId);
		setCmtNum(cmtNum);
		setLikeCnt(likeCnt);
		setVswf(vswf);
		setCommentList(commentList);
		setComRep(comRep);
		setForwardCnt(forwardCnt);
		setImagesListBig(imagesListBig);
	}

	public String typeName() {
		return "cannon.ShareFeed";
	}

	@Override
	public void display(StringBuilder sb, int level) {
		// Dumps all thirty fields, including tags 23 to 30, under labels that mostly lowercase the
		// field names.
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(this.type, "type");
		jd.display(this.title, "title");
		jd.display(this.reason, "reason");
		jd.display(this.resUin, "resuin");
		jd.display(this.reaNickname, "reanickname");
		jd.display(this.resId, "resid");
		jd.display(this.shareUin, "shareuin");
		jd.display(this.shareNickname, "sharenickname");
		jd.display(this.shareCount, "sharecount");
		jd.display(this.albumId, "albumId");
		jd.display(this.imagesList, "imageslist");
		jd.display(this.imaListSize, "imalistsize");
		jd.display(this.summary, "summary");
		jd.display(this.isPassive, "isPassive");
		jd.display(this.shareId, "shareid");
		jd.display(this.cmtNum, "cmtnum");
		jd.display(this.likeCnt, "likecnt");
		jd.display(this.vswf, "vswf");
		jd.display(this.commentList, "commentlist");
		jd.display(this.comRep, "comrep");
		jd.display(this.forwardCnt, "forwardcnt");
		jd.display(this.imagesListBig, "imageslistbig");
		jd.display(this.authorName, "authorName");
		jd.display(this.id, "id");
		jd.display(this.uin, "uin");
		jd.display(this.authorUin, "authorUin");
		jd.display(this.blogId, "blogId");
		jd.display(this.picUrls, "picUrls");
		jd.display(this.shareType, "shareType");
		jd.display(this.sharerName, "sharerName");
	}

	@Override
	public boolean equals(Object o) {
		ShareFeed other = (ShareFeed) o;
		// Equal only when all thirty fields match, lists included, each compared through JceUtil.
		return JceUtil.equals(type, other.type) && JceUtil.equals(title, other.title) && JceUtil.equals(reason, other.reason) && JceUtil.equals(resUin, other.resUin)
				&& JceUtil.equals(reaNickname, other.reaNickname) && JceUtil.equals(resId, other.resId) && JceUtil.equals(shareUin, other.shareUin)
				&& JceUtil.equals(shareNickname, other.shareNickname) && JceUtil.equals(shareCount, other.shareCount) && JceUtil.equals(albumId, other.albumId)
				&& JceUtil.equals(imagesList, other.imagesList) && JceUtil.equals(imaListSize, other.imaListSize) && JceUtil.equals(summary, other.summary)
				&& JceUtil.equals(isPassive, other.isPassive) && JceUtil.equals(shareId, other.shareId) && JceUtil.equals(cmtNum, other.cmtNum)
				&& JceUtil.equals(likeCnt, other.likeCnt) && JceUtil.equals(vswf, other.vswf) && JceUtil.equals(commentList, other.commentList)
				&& JceUtil.equals(comRep, other.comRep) && JceUtil.equals(forwardCnt, other.forwardCnt) && JceUtil.equals(imagesListBig, other.imagesListBig)
				&& JceUtil.equals(authorName, other.authorName) && JceUtil.equals(id, other.id) && JceUtil.equals(uin, other.uin)
				&& JceUtil.equals(authorUin, other.authorUin) && JceUtil.equals(blogId, other.blogId) && JceUtil.equals(picUrls, other.picUrls)
				&& JceUtil.equals(shareType, other.shareType) && JceUtil.equals(sharerName, other.sharerName);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// Tags are read in ascending order to match writeTo. Tags 1 to 9, 13 and 14 are required,
		// and every other tag passes false.
		this.setType(jis.read(this.type, 1, true));
		this.setTitle(jis.readString(2, true));
		this.setReason(jis.readString(3, true));
		this.setResUin(jis.read(this.resUin, 4, true));
		this.setReaNickname(jis.readString(5, true));
		this.setResId(jis.readString(6, true));
		this.setShareUin(jis.read(this.shareUin, 7, true));
		this.setShareNickname(jis.readString(8, true));
		this.setShareCount(jis.read(this.shareCount, 9, true));
		this.setAlbumId(jis.readString(10, false));
		// Built on the first readFrom by any instance and shared afterwards, so every later read
		// reuses the same one-string template.
		if (null == cache_imageslist) {
			cache_imageslist = new ArrayList();
			cache_imageslist.add("");
		}
		// The decoded list replaces imagesList outright; the cast expects the stream to return an
		// ArrayList for a list template.
		this.setImagesList((ArrayList) jis.read(cache_imageslist, 11, false));
		this.setImaListSize(jis.read(this.imaListSize, 12, false));
		this.setSummary(jis.readString(13, true));
		// Tags 10 to 12 before this are optional, but tags 13 and 14 are required, so a stream
		// that lacks the summary or the passive flag fails to decode.
		this.setPassive(jis.read(this.isPassive, 14, true));
		this.setShareId(jis.readString(15, false));
		// Optional int tags fall back to the current field. Without tag 16, a fresh feed keeps
		// cmtNum 0 and a reused one keeps its previous count.
		this.setCmtNum(jis.read(this.cmtNum, 16, false));
		this.setLikeCnt(jis.read(this.likeCnt, 17, false));
		this.setVswf(jis.readString(18, false));
		if (null == cache_commentlist) {
			cache_commentlist = new ArrayList();
			// Built once, with one empty ShareComment as the element template for tag 19.
			ShareComment tmp_commentlist0 = new ShareComment();
			cache_commentlist.add(tmp_commentlist0);
		}
		this.setCommentList((ArrayList) jis.read(cache_commentlist, 19, false));
		this.setComRep(jis.read(this.comRep, 20, false));
		this.setForwardCnt(jis.read(this.forwardCnt, 21, false));
		// A separate template for tag 22, shaped like the tag 11 one; each is built once and then
		// shared.
		if (null == cache_imageslistbig) {
			cache_imageslistbig = new ArrayList();
			cache_imageslistbig.add("");
		}
		this.setImagesListBig((ArrayList) jis.read(cache_imageslistbig, 22, false));
		// From tag 23 on, values are assigned to the fields directly, because these fields have no
		// setters.
		this.authorName = jis.readString(23, false);
		this.id = jis.readString(24, false);
		this.uin = jis.read(this.uin, 25, false);
		this.authorUin = jis.read(this.authorUin, 26, false);
		this.blogId = jis.readString(27, false);
		// The list is filled while it is still local and published only after its element is
		// added, so the static never holds an empty list.
		if (cache_picUrls == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add("");
			cache_picUrls = tmp1;
		}
		this.picUrls = (ArrayList) jis.read(cache_picUrls, 28, false);
		this.shareType = jis.read(this.shareType, 29, false);
		this.sharerName = jis.readString(30, false);
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// Mirrors readFrom's tags. Numeric and boolean tags, summary and the required strings are
		// always written, while optional strings and lists are skipped when null.
		jos.write(this.type, 1);
		jos.write(this.title, 2);
		jos.write(this.reason, 3);
		jos.write(this.resUin, 4);
		jos.write(this.reaNickname, 5);
		jos.write(this.resId, 6);
		jos.write(this.shareUin, 7);
		jos.write(this.shareNickname, 8);
		jos.write(this.shareCount, 9);
		if (this.albumId != null) {
			jos.write(this.albumId, 10);
		}
		// imagesList starts null, so a default feed writes no tag 11 and a reader sees that tag as
		// absent.
		if (this.imagesList != null) {
			jos.write(this.imagesList, 11);
		}
		jos.write(this.imaListSize, 12);
		jos.write(this.summary, 13);
		jos.write(this.isPassive, 14);
		if (this.shareId != null) {
			jos.write(this.shareId, 15);
		}
		jos.write(this.cmtNum, 16);
		jos.write(this.likeCnt, 17);
		if (this.vswf != null) {
			jos.write(this.vswf, 18);
		}
		if (this.commentList != null) {
			jos.write(this.commentList, 19);
		}
		jos.write(this.comRep, 20);
		jos.write(this.forwardCnt, 21);
		if (this.imagesListBig != null) {
			jos.write(this.imagesListBig, 22);
		}
		if (this.authorName != null) {
			jos.write(this.authorName, 23);
		}
		if (this.id != null) {
			jos.write(this.id, 24);
		}
		// uin and authorUin are longs and are always written, as 0 when never set.
		jos.write(this.uin, 25);
		jos.write(this.authorUin, 26);
		if (this.blogId != null) {
			jos.write(this.blogId, 27);
		}
		if (this.picUrls != null) {
			jos.write(this.picUrls, 28);
		}
		jos.write(this.shareType, 29);
		if (this.sharerName != null) {
			jos.write(this.sharerName, 30);
		}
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

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setCmtNum(int cmtNum) {
		this.cmtNum = cmtNum;
	}

	public void setCommentList(ArrayList commentList) {
		this.commentList = commentList;
	}

	public void setComRep(int comRep) {
		this.comRep = comRep;
	}

	public void setForwardCnt(int forwardCnt) {
		this.forwardCnt = forwardCnt;
	}

	public void setImaListSize(int imaListSize) {
		this.imaListSize = imaListSize;
	}

	public void setImagesList(ArrayList imagesList) {
		this.imagesList = imagesList;
	}

	public void setImagesListBig(ArrayList imagesListBig) {
		this.imagesListBig = imagesListBig;
	}

	public void setLikeCnt(int likeCnt) {
		this.likeCnt = likeCnt;
	}

	/**
	 * This setter for isPassive drops the is prefix; its getter is isPassive().
	 */
	public void setPassive(boolean isPassive) {
		this.isPassive = isPassive;
	}

	public void setReaNickname(String reaNickname) {
		this.reaNickname = reaNickname;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public void setResUin(long resUin) {
		this.resUin = resUin;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public void setShareNickname(String shareNickname) {
		this.shareNickname = shareNickname;
	}

	public void setShareUin(long shareUin) {
		this.shareUin = shareUin;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVswf(String vswf) {
		this.vswf = vswf;
	}

	public String getAlbumId() {
		return albumId;
	}

	public int getCmtNum() {
		return cmtNum;
	}

	public int getComRep() {
		return comRep;
	}

	public int getForwardCnt() {
		return forwardCnt;
	}

	public int getImaListSize() {
		return imaListSize;
	}

	public int getLikeCnt() {
		return likeCnt;
	}

	public long getResUin() {
		return resUin;
	}

	public int getShareCount() {
		return shareCount;
	}

	public long getShareUin() {
		return shareUin;
	}

	public int getType() {
		return type;
	}

	// Sample lists whose single element tells the input stream the element type
	static ArrayList cache_imageslist;

	public ArrayList getImagesList() {
		return imagesList;
	}

	public String getReaNickname() {
		return reaNickname;
	}

	public String getReason() {
		return reason;
	}

	public String getResId() {
		return resId;
	}

	public String getShareNickname() {
		return shareNickname;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public boolean isPassive() {
		return isPassive;
	}

	public String getShareId() {
		return shareId;
	}

	public String getVswf() {
		return vswf;
	}

	/**
	 * Element template for tag 19, holding one ShareComment once built.
	 */
	static ArrayList cache_commentlist;

	/**
	 * Element template for tag 22, holding one empty string once built.
	 */
	static ArrayList cache_imageslistbig;

	/**
	 * Returns commentList, the tag 19 list; there is no getCommentList.
	 */
	public ArrayList getComRepList() {
		return commentList;
	}

	public ArrayList getImagesListBig() {
		return imagesListBig;
	}


	/**
	 * Element template for tag 28; it stays null until the first readFrom.
	 */
	static ArrayList cache_picUrls;
}
