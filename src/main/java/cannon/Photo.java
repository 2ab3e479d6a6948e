/*
 * Holds one photo record as a tagged struct of twenty fields: owner numbers, album and photo ids
 * each in two spellings plus a plain id, a name, title and description, four URLs, upload time,
 * sort values, a comment count and raw image bytes. writeTo puts field n of the declaration order
 * under tag n (0 to 19), and readFrom reads the same tags back through the setters, so a tag
 * changed in one must change in the other. display, equals and clone cover the same twenty fields.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Photo extends JceStruct {
	public long uin = 0L;

	public long ownerId = 0L;

	public String albumId = "";

	/**
	 * albumid is its own field under tag 3, apart from albumId under tag 2; each is set, compared,
	 * read and written on its own, and the same holds for photoId (tag 4) and photoid (tag 5).
	 */
	public String albumid = "";

	public String photoId = "";

	public String photoid = "";

	public String id = "";

	public int index = 0;

	public String name = "";

	public String title = "";

	public String desc = "";

	public String url = "";

	public String smallUrl = "";

	public String bigUrl = "";

	public String thumbUrl = "";

	public int uploadTime = 0;

	public int sortKey = 0;

	/**
	 * sortIndex is a long under tag 17, while sortKey beside it is an int under tag 16.
	 */
	public long sortIndex = 0L;

	public int commentCount = 0;

	/**
	 * Starts null, so writeTo leaves tag 19 out until image bytes are set.
	 */
	public byte[] imageData = null;

	/**
	 * Passes each field's initializer value back through its setter, so a new Photo has zero
	 * numbers, empty strings and a null imageData.
	 */
	public Photo() {
		setUin(this.uin);
		setOwnerId(this.ownerId);
		setAlbumId(this.albumId);
		setAlbumid(this.albumid);
		setPhotoId(this.photoId);
		setPhotoid(this.photoid);
		setId(this.id);
		setIndex(this.index);
		setName(this.name);
		setTitle(this.title);
		setDesc(this.desc);
		setUrl(this.url);
		setSmallUrl(this.smallUrl);
		setBigUrl(this.bigUrl);
		setThumbUrl(this.thumbUrl);
		setUploadTime(this.uploadTime);
		setSortKey(this.sortKey);
		setSortIndex(this.sortIndex);
		setCommentCount(this.commentCount);
		setImageData(this.imageData);
	}

	/**
	 * Stores the arguments as given; null strings or a null imageData are kept and later skipped
	 * by writeTo.
	 */
	public Photo(long uin, long ownerId, String albumId, String albumid, String photoId, String photoid, String id, int index, String name, String title, String desc, String url, String smallUrl, String bigUrl, String thumbUrl, int uploadTime, int sortKey, long sortIndex, int commentCount, byte[] imageData) {
		setUin(uin);
		setOwnerId(ownerId);
		setAlbumId(albumId);
		setAlbumid(albumid);
		setPhotoId(photoId);
		setPhotoid(photoid);
		setId(id);
		setIndex(index);
		setName(name);
		setTitle(title);
		setDesc(desc);
		setUrl(url);
		setSmallUrl(smallUrl);
		setBigUrl(bigUrl);
		setThumbUrl(thumbUrl);
		setUploadTime(uploadTime);
		setSortKey(sortKey);
		setSortIndex(sortIndex);
		setCommentCount(commentCount);
		setImageData(imageData);
	}

	/**
	 * Returns the fully qualified class name as a fixed string, so it must be edited if the class
	 * is moved or renamed.
	 */
	public String className() {
		return "cannon.Photo";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumId() {
		return this.albumId;
	}

	public void setAlbumid(String albumid) {
		this.albumid = albumid;
	}

	public String getAlbumid() {
		return this.albumid;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getPhotoid() {
		return this.photoid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public void setBigUrl(String bigUrl) {
		this.bigUrl = bigUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setUploadTime(int uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public int getSortKey() {
		return this.sortKey;
	}

	public void setSortIndex(long sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	/**
	 * Returns what super.clone() gives; if that throws CloneNotSupportedException, the assert
	 * fails only when assertions are enabled, and otherwise null is returned.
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

	/**
	 * Writes every field, labelled with its name, at the given indent level and in tag order.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.ownerId, "ownerId");
		_ds.display(this.albumId, "albumId");
		_ds.display(this.albumid, "albumid");
		_ds.display(this.photoId, "photoId");
		_ds.display(this.photoid, "photoid");
		_ds.display(this.id, "id");
		_ds.display(this.index, "index");
		_ds.display(this.name, "name");
		_ds.display(this.title, "title");
		_ds.display(this.desc, "desc");
		_ds.display(this.url, "url");
		_ds.display(this.smallUrl, "smallUrl");
		_ds.display(this.bigUrl, "bigUrl");
		_ds.display(this.thumbUrl, "thumbUrl");
		_ds.display(this.uploadTime, "uploadTime");
		_ds.display(this.sortKey, "sortKey");
		_ds.display(this.sortIndex, "sortIndex");
		_ds.display(this.commentCount, "commentCount");
		_ds.display(this.imageData, "imageData");
	}

	/**
	 * Equal only when all twenty fields match under JceUtil.equals, both id spellings and the
	 * image bytes included.
	 */
	public boolean equals(Object o) {
		Photo t = (Photo) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.ownerId, t.ownerId)
				&& JceUtil.equals(this.albumId, t.albumId)
				&& JceUtil.equals(this.albumid, t.albumid)
				&& JceUtil.equals(this.photoId, t.photoId)
				&& JceUtil.equals(this.photoid, t.photoid)
				&& JceUtil.equals(this.id, t.id)
				&& JceUtil.equals(this.index, t.index)
				&& JceUtil.equals(this.name, t.name)
				&& JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.desc, t.desc)
				&& JceUtil.equals(this.url, t.url)
				&& JceUtil.equals(this.smallUrl, t.smallUrl)
				&& JceUtil.equals(this.bigUrl, t.bigUrl)
				&& JceUtil.equals(this.thumbUrl, t.thumbUrl)
				&& JceUtil.equals(this.uploadTime, t.uploadTime)
				&& JceUtil.equals(this.sortKey, t.sortKey)
				&& JceUtil.equals(this.sortIndex, t.sortIndex)
				&& JceUtil.equals(this.commentCount, t.commentCount)
				&& JceUtil.equals(this.imageData, t.imageData);
	}

	/**
	 * Reads tags 0 to 19 in the order writeTo writes them, each with the flag false, where
	 * UniAttribute reads its values with true; primitive reads are also given the field's current
	 * value.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setOwnerId(_is.read(this.ownerId, 1, false));
		setAlbumId(_is.readString(2, false));
		setAlbumid(_is.readString(3, false));
		setPhotoId(_is.readString(4, false));
		setPhotoid(_is.readString(5, false));
		setId(_is.readString(6, false));
		setIndex(_is.read(this.index, 7, false));
		setName(_is.readString(8, false));
		setTitle(_is.readString(9, false));
		setDesc(_is.readString(10, false));
		setUrl(_is.readString(11, false));
		setSmallUrl(_is.readString(12, false));
		setBigUrl(_is.readString(13, false));
		setThumbUrl(_is.readString(14, false));
		setUploadTime(_is.read(this.uploadTime, 15, false));
		setSortKey(_is.read(this.sortKey, 16, false));
		setSortIndex(_is.read(this.sortIndex, 17, false));
		setCommentCount(_is.read(this.commentCount, 18, false));
		// The static one-byte array is built on the first readFrom of any Photo and then shared;
		// it is only handed to read as the byte-array template for tag 19, as UniAttribute passes
		// new byte[0] for the same purpose.
		if (cache_imageData == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_imageData = tmp1;
		}
		setImageData((byte[]) _is.read(cache_imageData, 19, false));
	}

	/**
	 * Writes tags in ascending order; the numeric fields are always written, while a null string
	 * or a null imageData leaves its tag out of the stream entirely.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.ownerId, 1);
		if (this.albumId != null) {
			_os.write(this.albumId, 2);
		}
		if (this.albumid != null) {
			_os.write(this.albumid, 3);
		}
		if (this.photoId != null) {
			_os.write(this.photoId, 4);
		}
		if (this.photoid != null) {
			_os.write(this.photoid, 5);
		}
		if (this.id != null) {
			_os.write(this.id, 6);
		}
		_os.write(this.index, 7);
		if (this.name != null) {
			_os.write(this.name, 8);
		}
		if (this.title != null) {
			_os.write(this.title, 9);
		}
		if (this.desc != null) {
			_os.write(this.desc, 10);
		}
		if (this.url != null) {
			_os.write(this.url, 11);
		}
		if (this.smallUrl != null) {
			_os.write(this.smallUrl, 12);
		}
		if (this.bigUrl != null) {
			_os.write(this.bigUrl, 13);
		}
		if (this.thumbUrl != null) {
			_os.write(this.thumbUrl, 14);
		}
		_os.write(this.uploadTime, 15);
		_os.write(this.sortKey, 16);
		_os.write(this.sortIndex, 17);
		_os.write(this.commentCount, 18);
		if (this.imageData != null) {
			_os.write(this.imageData, 19);
		}
	}

	/**
	 * Shared by all Photo instances and filled lazily in readFrom.
	 */
	static byte[] cache_imageData;
}
