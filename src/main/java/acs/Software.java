/*
 * A wide JCE record of 35 fields for one listed package, tagged 0 to 34 in declaration order:
 * seven ints from softId to sourceId, twelve strings, three int sizes, two strings, two ints and
 * nine more strings. readFrom and writeTo walk the tags in that same order, and
 * ResRandomFirstRelease and ResWordSearch decode their list entries into this type. Int fields
 * always reach the stream; string fields reach it only when non-null.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * A package as the market lists it.
 */
public final class Software extends JceStruct {
	/**
	 * Tags 0 to 6 are all ints. softId, productId and fileId share their names and types with the
	 * three fields of ReqGetSoftDetail.
	 */
	public int softId = 0;

	/**
	 * Separate from softId and softwareId. All three are stored and sent independently, and
	 * nothing here links them.
	 */
	public int id = 0;

	/**
	 * Has a setter but no getter, so read the public field directly.
	 */
	public int softwareId = 0;

	public int appId = 0;

	public int productId = 0;

	public int fileId = 0;

	/**
	 * Setter only, with no getter. Like the other ints, it is always written, even as 0.
	 */
	public int sourceId = 0;

	/**
	 * Tags 7 to 18 are strings. Each defaults to "", so a fresh instance writes every one of them.
	 */
	public String name = "";

	/**
	 * name, softName and title are three independent strings; nothing here falls back from one to
	 * another.
	 */
	public String softName = "";

	public String title = "";

	public String packageName = "";

	public String versionName = "";

	/**
	 * A String, unlike InstalledApp.versionCode, which is an int.
	 */
	public String versionCode = "";

	/**
	 * versionLabel, downloadPrefix and downloadKey have setters but no getters.
	 */
	public String versionLabel = "";

	/**
	 * iconUrl through downloadPrefix (tags 14 to 17) and downloadKey (tag 18) are stored as plain
	 * text; none of them is parsed or validated here.
	 */
	public String iconUrl = "";

	public String apkUrl = "";

	public String downloadUrl = "";

	public String downloadPrefix = "";

	public String downloadKey = "";

	/**
	 * Tags 19 to 21 are three separate int sizes. Nothing here derives one from another, so each
	 * must be set on its own.
	 */
	public int fileSize = 0;

	public int sizeKb = 0;

	public int sizeInKb = 0;

	/**
	 * sizeText and downloadCount, on tags 22 and 23, are strings, so they are carried as text
	 * rather than as numbers.
	 */
	public String sizeText = "";

	public String downloadCount = "";

	/**
	 * score and rating, on tags 24 and 25, are plain ints with no range check and no getters.
	 */
	public int score = 0;

	public int rating = 0;

	/**
	 * Tags 26 to 34 are strings; of these, only remark and exposeInfo have getters.
	 */
	public String updateTime = "";

	public String developer = "";

	public String note = "";

	public String remark = "";

	public String exposeInfo = "";

	/**
	 * fileMd5 and signatureMd5 are stored as the text they are given; nothing here computes or
	 * checks a hash.
	 */
	public String fileMd5 = "";

	public String signatureMd5 = "";

	/**
	 * stateCode is a String, not an int, and is stored independently of stateText.
	 */
	public String stateCode = "";

	public String stateText = "";

	/**
	 * Passes each field's initializer through its setter, so a new Software holds 0 in all twelve
	 * int fields and "" in all 23 string fields.
	 */
	public Software() {
		setSoftId(this.softId);
		setId(this.id);
		setSoftwareId(this.softwareId);
		setAppId(this.appId);
		setProductId(this.productId);
		setFileId(this.fileId);
		setSourceId(this.sourceId);
		setName(this.name);
		setSoftName(this.softName);
		setTitle(this.title);
		setPackageName(this.packageName);
		setVersionName(this.versionName);
		setVersionCode(this.versionCode);
		setVersionLabel(this.versionLabel);
		setIconUrl(this.iconUrl);
		setApkUrl(this.apkUrl);
		setDownloadUrl(this.downloadUrl);
		setDownloadPrefix(this.downloadPrefix);
		setDownloadKey(this.downloadKey);
		setFileSize(this.fileSize);
		setSizeKb(this.sizeKb);
		setSizeInKb(this.sizeInKb);
		setSizeText(this.sizeText);
		setDownloadCount(this.downloadCount);
		setScore(this.score);
		setRating(this.rating);
		setUpdateTime(this.updateTime);
		setDeveloper(this.developer);
		setNote(this.note);
		setRemark(this.remark);
		setExposeInfo(this.exposeInfo);
		setFileMd5(this.fileMd5);
		setSignatureMd5(this.signatureMd5);
		setStateCode(this.stateCode);
		setStateText(this.stateText);
	}

	/**
	 * Takes all 35 values in tag order, tag 0 first and tag 34 last. Swapping two arguments of the
	 * same type still compiles and stores the values in the wrong fields.
	 */
	public Software(int softId, int id, int softwareId, int appId, int productId, int fileId, int sourceId, String name, String softName, String title, String packageName, String versionName, String versionCode, String versionLabel, String iconUrl, String apkUrl, String downloadUrl, String downloadPrefix, String downloadKey, int fileSize, int sizeKb, int sizeInKb, String sizeText, String downloadCount, int score, int rating, String updateTime, String developer, String note, String remark, String exposeInfo, String fileMd5, String signatureMd5, String stateCode, String stateText) {
		setSoftId(softId);
		setId(id);
		setSoftwareId(softwareId);
		setAppId(appId);
		setProductId(productId);
		setFileId(fileId);
		setSourceId(sourceId);
		setName(name);
		setSoftName(softName);
		setTitle(title);
		setPackageName(packageName);
		setVersionName(versionName);
		setVersionCode(versionCode);
		setVersionLabel(versionLabel);
		setIconUrl(iconUrl);
		setApkUrl(apkUrl);
		setDownloadUrl(downloadUrl);
		setDownloadPrefix(downloadPrefix);
		setDownloadKey(downloadKey);
		setFileSize(fileSize);
		setSizeKb(sizeKb);
		setSizeInKb(sizeInKb);
		setSizeText(sizeText);
		setDownloadCount(downloadCount);
		setScore(score);
		setRating(rating);
		setUpdateTime(updateTime);
		setDeveloper(developer);
		setNote(note);
		setRemark(remark);
		setExposeInfo(exposeInfo);
		setFileMd5(fileMd5);
		setSignatureMd5(signatureMd5);
		setStateCode(stateCode);
		setStateText(stateText);
	}

	public String className() {
		return "acs.Software";
	}

	public void setSoftId(int softId) {
		this.softId = softId;
	}

	public int getSoftId() {
		return this.softId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setSoftwareId(int softwareId) {
		this.softwareId = softwareId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getAppId() {
		return this.appId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductId() {
		return this.productId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public int getFileId() {
		return this.fileId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public String getSoftName() {
		return this.softName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * Stores the name as given; no format check is made, and null is accepted.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return this.versionName;
	}

	/**
	 * Accepts any text, including null, which makes writeTo leave tag 12 out.
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionCode() {
		return this.versionCode;
	}

	public void setVersionLabel(String versionLabel) {
		this.versionLabel = versionLabel;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getApkUrl() {
		return this.apkUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public void setDownloadPrefix(String downloadPrefix) {
		this.downloadPrefix = downloadPrefix;
	}

	public void setDownloadKey(String downloadKey) {
		this.downloadKey = downloadKey;
	}

	/**
	 * Stores the int as given; negative values are not rejected.
	 */
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getFileSize() {
		return this.fileSize;
	}

	public void setSizeKb(int sizeKb) {
		this.sizeKb = sizeKb;
	}

	public int getSizeKb() {
		return this.sizeKb;
	}

	public void setSizeInKb(int sizeInKb) {
		this.sizeInKb = sizeInKb;
	}

	public int getSizeInKb() {
		return this.sizeInKb;
	}

	public void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}

	public String getSizeText() {
		return this.sizeText;
	}

	/**
	 * Takes the count as text; no parsing happens here.
	 */
	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getDownloadCount() {
		return this.downloadCount;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setExposeInfo(String exposeInfo) {
		this.exposeInfo = exposeInfo;
	}

	public String getExposeInfo() {
		return this.exposeInfo;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

	public void setSignatureMd5(String signatureMd5) {
		this.signatureMd5 = signatureMd5;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setStateText(String stateText) {
		this.stateText = stateText;
	}

	/**
	 * If super.clone throws, the assert stops execution only when assertions are enabled;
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

	/**
	 * Lists all 35 fields in tag order. A field added to the class needs its own line here to
	 * appear in the output.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.softId, "softId");
		_ds.display(this.id, "id");
		_ds.display(this.softwareId, "softwareId");
		_ds.display(this.appId, "appId");
		_ds.display(this.productId, "productId");
		_ds.display(this.fileId, "fileId");
		_ds.display(this.sourceId, "sourceId");
		_ds.display(this.name, "name");
		_ds.display(this.softName, "softName");
		_ds.display(this.title, "title");
		_ds.display(this.packageName, "packageName");
		_ds.display(this.versionName, "versionName");
		_ds.display(this.versionCode, "versionCode");
		_ds.display(this.versionLabel, "versionLabel");
		_ds.display(this.iconUrl, "iconUrl");
		_ds.display(this.apkUrl, "apkUrl");
		_ds.display(this.downloadUrl, "downloadUrl");
		_ds.display(this.downloadPrefix, "downloadPrefix");
		_ds.display(this.downloadKey, "downloadKey");
		_ds.display(this.fileSize, "fileSize");
		_ds.display(this.sizeKb, "sizeKb");
		_ds.display(this.sizeInKb, "sizeInKb");
		_ds.display(this.sizeText, "sizeText");
		_ds.display(this.downloadCount, "downloadCount");
		_ds.display(this.score, "score");
		_ds.display(this.rating, "rating");
		_ds.display(this.updateTime, "updateTime");
		_ds.display(this.developer, "developer");
		_ds.display(this.note, "note");
		_ds.display(this.remark, "remark");
		_ds.display(this.exposeInfo, "exposeInfo");
		_ds.display(this.fileMd5, "fileMd5");
		_ds.display(this.signatureMd5, "signatureMd5");
		_ds.display(this.stateCode, "stateCode");
		_ds.display(this.stateText, "stateText");
	}

	/**
	 * Compares every field in tag order and stops at the first mismatch. The argument must be a
	 * Software, because it is cast without a type check.
	 */
	public boolean equals(Object o) {
		Software t = (Software) o;
		return JceUtil.equals(this.softId, t.softId)
				&& JceUtil.equals(this.id, t.id)
				&& JceUtil.equals(this.softwareId, t.softwareId)
				&& JceUtil.equals(this.appId, t.appId)
				&& JceUtil.equals(this.productId, t.productId)
				&& JceUtil.equals(this.fileId, t.fileId)
				&& JceUtil.equals(this.sourceId, t.sourceId)
				&& JceUtil.equals(this.name, t.name)
				&& JceUtil.equals(this.softName, t.softName)
				&& JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.packageName, t.packageName)
				&& JceUtil.equals(this.versionName, t.versionName)
				&& JceUtil.equals(this.versionCode, t.versionCode)
				&& JceUtil.equals(this.versionLabel, t.versionLabel)
				&& JceUtil.equals(this.iconUrl, t.iconUrl)
				&& JceUtil.equals(this.apkUrl, t.apkUrl)
				&& JceUtil.equals(this.downloadUrl, t.downloadUrl)
				&& JceUtil.equals(this.downloadPrefix, t.downloadPrefix)
				&& JceUtil.equals(this.downloadKey, t.downloadKey)
				&& JceUtil.equals(this.fileSize, t.fileSize)
				&& JceUtil.equals(this.sizeKb, t.sizeKb)
				&& JceUtil.equals(this.sizeInKb, t.sizeInKb)
				&& JceUtil.equals(this.sizeText, t.sizeText)
				&& JceUtil.equals(this.downloadCount, t.downloadCount)
				&& JceUtil.equals(this.score, t.score)
				&& JceUtil.equals(this.rating, t.rating)
				&& JceUtil.equals(this.updateTime, t.updateTime)
				&& JceUtil.equals(this.developer, t.developer)
				&& JceUtil.equals(this.note, t.note)
				&& JceUtil.equals(this.remark, t.remark)
				&& JceUtil.equals(this.exposeInfo, t.exposeInfo)
				&& JceUtil.equals(this.fileMd5, t.fileMd5)
				&& JceUtil.equals(this.signatureMd5, t.signatureMd5)
				&& JceUtil.equals(this.stateCode, t.stateCode)
				&& JceUtil.equals(this.stateText, t.stateText);
	}

	/**
	 * Reads tags 0 to 34 in the same order that writeTo writes them.
	 */
	public void readFrom(JceInputStream _is) {
		// Each int read passes the current field value as the fallback for a missing tag, so a
		// missing int keeps 0 on a new instance.
		setSoftId(_is.read(this.softId, 0, false));
		setId(_is.read(this.id, 1, false));
		setSoftwareId(_is.read(this.softwareId, 2, false));
		setAppId(_is.read(this.appId, 3, false));
		setProductId(_is.read(this.productId, 4, false));
		setFileId(_is.read(this.fileId, 5, false));
		setSourceId(_is.read(this.sourceId, 6, false));
		// Strings are read by tag alone, with no fallback argument, so the stream decides what a
		// missing string becomes.
		setName(_is.readString(7, false));
		setSoftName(_is.readString(8, false));
		setTitle(_is.readString(9, false));
		setPackageName(_is.readString(10, false));
		setVersionName(_is.readString(11, false));
		setVersionCode(_is.readString(12, false));
		setVersionLabel(_is.readString(13, false));
		setIconUrl(_is.readString(14, false));
		setApkUrl(_is.readString(15, false));
		setDownloadUrl(_is.readString(16, false));
		setDownloadPrefix(_is.readString(17, false));
		setDownloadKey(_is.readString(18, false));
		// Back to ints for tags 19 to 21, then strings at 22 and 23.
		setFileSize(_is.read(this.fileSize, 19, false));
		setSizeKb(_is.read(this.sizeKb, 20, false));
		setSizeInKb(_is.read(this.sizeInKb, 21, false));
		setSizeText(_is.readString(22, false));
		setDownloadCount(_is.readString(23, false));
		setScore(_is.read(this.score, 24, false));
		setRating(_is.read(this.rating, 25, false));
		// The last nine tags are all strings.
		setUpdateTime(_is.readString(26, false));
		setDeveloper(_is.readString(27, false));
		setNote(_is.readString(28, false));
		setRemark(_is.readString(29, false));
		setExposeInfo(_is.readString(30, false));
		setFileMd5(_is.readString(31, false));
		setSignatureMd5(_is.readString(32, false));
		setStateCode(_is.readString(33, false));
		setStateText(_is.readString(34, false));
	}

	/**
	 * The 12 int fields are written unconditionally; the 23 string fields are written only when
	 * non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.softId, 0);
		_os.write(this.id, 1);
		_os.write(this.softwareId, 2);
		_os.write(this.appId, 3);
		_os.write(this.productId, 4);
		_os.write(this.fileId, 5);
		_os.write(this.sourceId, 6);
		// A null string drops its tag from the output. The other tags keep their numbers, so
		// readers still match fields by tag.
		if (this.name != null) {
			_os.write(this.name, 7);
		}
		if (this.softName != null) {
			_os.write(this.softName, 8);
		}
		if (this.title != null) {
			_os.write(this.title, 9);
		}
		if (this.packageName != null) {
			_os.write(this.packageName, 10);
		}
		if (this.versionName != null) {
			_os.write(this.versionName, 11);
		}
		if (this.versionCode != null) {
			_os.write(this.versionCode, 12);
		}
		if (this.versionLabel != null) {
			_os.write(this.versionLabel, 13);
		}
		if (this.iconUrl != null) {
			_os.write(this.iconUrl, 14);
		}
		if (this.apkUrl != null) {
			_os.write(this.apkUrl, 15);
		}
		if (this.downloadUrl != null) {
			_os.write(this.downloadUrl, 16);
		}
		if (this.downloadPrefix != null) {
			_os.write(this.downloadPrefix, 17);
		}
		if (this.downloadKey != null) {
			_os.write(this.downloadKey, 18);
		}
		// Worked case: a Software from the no-arg constructor has no null strings, so all 35 tags,
		// 0 through 34, are written.
		_os.write(this.fileSize, 19);
		_os.write(this.sizeKb, 20);
		_os.write(this.sizeInKb, 21);
		// After the three ints on tags 19 to 21 come the two strings on 22 and 23, both
		// null-guarded.
		if (this.sizeText != null) {
			_os.write(this.sizeText, 22);
		}
		if (this.downloadCount != null) {
			_os.write(this.downloadCount, 23);
		}
		// score and rating are written even when they are 0.
		_os.write(this.score, 24);
		_os.write(this.rating, 25);
		// The final block of nine strings, tags 26 to 34, each guarded against null.
		if (this.updateTime != null) {
			_os.write(this.updateTime, 26);
		}
		if (this.developer != null) {
			_os.write(this.developer, 27);
		}
		if (this.note != null) {
			_os.write(this.note, 28);
		}
		if (this.remark != null) {
			_os.write(this.remark, 29);
		}
		if (this.exposeInfo != null) {
			_os.write(this.exposeInfo, 30);
		}
		if (this.fileMd5 != null) {
			_os.write(this.fileMd5, 31);
		}
		if (this.signatureMd5 != null) {
			_os.write(this.signatureMd5, 32);
		}
		if (this.stateCode != null) {
			_os.write(this.stateCode, 33);
		}
		// Tag 34 is the last one used. A new field would take tag 35 and need matching lines in
		// readFrom, display and equals.
		if (this.stateText != null) {
			_os.write(this.stateText, 34);
		}
	}
}
