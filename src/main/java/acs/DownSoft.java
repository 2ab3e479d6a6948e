/*
 * Records the statistics of one download as eighteen JCE fields at tags 0 to 17 in declaration
 * order: ids, counts, sizes, speeds, times and an extra text. Both constructors and readFrom store
 * values only through the setters, and writeTo emits every tag in the same order. equals compares
 * all eighteen fields, and display prints each field with its name.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * One download of a package, reported to the market server.
 */
public final class DownSoft extends JceStruct {
	public int productId = 0;

	public int softId = 0;

	public int fileId = 0;

	public int sourceId = 0;

	/**
	 * category, success and downType are bytes, so each travels as a JCE byte value and holds only
	 * -128 to 127.
	 */
	public byte category = 0;

	public int count = 0;

	public byte success = 0;

	public int downSize = 0;

	public int usedTime = 0;

	public int maxSpeed = 0;

	public int avgSpeed = 0;

	public int retryTimes = 0;

	public byte downType = 0;

	public int networkType = 0;

	/**
	 * startTime and endTime are 64-bit, unlike the 32-bit counters and speeds.
	 */
	public long startTime = 0L;

	public long endTime = 0L;

	/**
	 * extraInfo is the only object field, and therefore the only one that can be null and left out
	 * of the output.
	 */
	public String extraInfo = "";

	public int channelId = 0;

	/**
	 * Rewrites each field with its own default through the setters, so the net effect is the
	 * declared zero or empty values.
	 */
	public DownSoft() {
		setProductId(this.productId);
		setSoftId(this.softId);
		setFileId(this.fileId);
		setSourceId(this.sourceId);
		setCategory(this.category);
		setCount(this.count);
		setSuccess(this.success);
		setDownSize(this.downSize);
		setUsedTime(this.usedTime);
		setMaxSpeed(this.maxSpeed);
		setAvgSpeed(this.avgSpeed);
		setRetryTimes(this.retryTimes);
		setDownType(this.downType);
		setNetworkType(this.networkType);
		setStartTime(this.startTime);
		setEndTime(this.endTime);
		setExtraInfo(this.extraInfo);
		setChannelId(this.channelId);
	}

	/**
	 * Takes the eighteen values in tag order. Swapping two arguments of the same type still
	 * compiles, but stores them under the wrong tags.
	 */
	public DownSoft(int productId, int softId, int fileId, int sourceId, byte category, int count, byte success, int downSize, int usedTime, int maxSpeed, int avgSpeed, int retryTimes, byte downType, int networkType, long startTime, long endTime, String extraInfo, int channelId) {
		setProductId(productId);
		setSoftId(softId);
		setFileId(fileId);
		setSourceId(sourceId);
		setCategory(category);
		setCount(count);
		setSuccess(success);
		setDownSize(downSize);
		setUsedTime(usedTime);
		setMaxSpeed(maxSpeed);
		setAvgSpeed(avgSpeed);
		setRetryTimes(retryTimes);
		setDownType(downType);
		setNetworkType(networkType);
		setStartTime(startTime);
		setEndTime(endTime);
		setExtraInfo(extraInfo);
		setChannelId(channelId);
	}

	public String className() {
		return "acs.DownSoft";
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductId() {
		return this.productId;
	}

	public void setSoftId(int softId) {
		this.softId = softId;
	}

	public int getSoftId() {
		return this.softId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public int getFileId() {
		return this.fileId;
	}

	/**
	 * sourceId, like category, success, downSize, usedTime, the two speeds, retryTimes, downType
	 * and the two times, has a setter but no getter, so the public field is the only way to read
	 * it.
	 */
	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setCategory(byte category) {
		this.category = category;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return this.count;
	}

	public void setSuccess(byte success) {
		this.success = success;
	}

	public void setDownSize(int downSize) {
		this.downSize = downSize;
	}

	public void setUsedTime(int usedTime) {
		this.usedTime = usedTime;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setAvgSpeed(int avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public void setDownType(byte downType) {
		this.downType = downType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public int getNetworkType() {
		return this.networkType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getExtraInfo() {
		return this.extraInfo;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public int getChannelId() {
		return this.channelId;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.productId, "productId");
		_ds.display(this.softId, "softId");
		_ds.display(this.fileId, "fileId");
		_ds.display(this.sourceId, "sourceId");
		_ds.display(this.category, "category");
		_ds.display(this.count, "count");
		_ds.display(this.success, "success");
		_ds.display(this.downSize, "downSize");
		_ds.display(this.usedTime, "usedTime");
		_ds.display(this.maxSpeed, "maxSpeed");
		_ds.display(this.avgSpeed, "avgSpeed");
		_ds.display(this.retryTimes, "retryTimes");
		_ds.display(this.downType, "downType");
		_ds.display(this.networkType, "networkType");
		_ds.display(this.startTime, "startTime");
		_ds.display(this.endTime, "endTime");
		_ds.display(this.extraInfo, "extraInfo");
		_ds.display(this.channelId, "channelId");
	}

	public boolean equals(Object o) {
		DownSoft t = (DownSoft) o;
		// The comparison stops at the first field that differs, in tag order. Every field takes
		// part, so two reports are equal only when all eighteen values match.
		return JceUtil.equals(this.productId, t.productId)
				&& JceUtil.equals(this.softId, t.softId)
				&& JceUtil.equals(this.fileId, t.fileId)
				&& JceUtil.equals(this.sourceId, t.sourceId)
				&& JceUtil.equals(this.category, t.category)
				&& JceUtil.equals(this.count, t.count)
				&& JceUtil.equals(this.success, t.success)
				&& JceUtil.equals(this.downSize, t.downSize)
				&& JceUtil.equals(this.usedTime, t.usedTime)
				&& JceUtil.equals(this.maxSpeed, t.maxSpeed)
				&& JceUtil.equals(this.avgSpeed, t.avgSpeed)
				&& JceUtil.equals(this.retryTimes, t.retryTimes)
				&& JceUtil.equals(this.downType, t.downType)
				&& JceUtil.equals(this.networkType, t.networkType)
				&& JceUtil.equals(this.startTime, t.startTime)
				&& JceUtil.equals(this.endTime, t.endTime)
				&& JceUtil.equals(this.extraInfo, t.extraInfo)
				&& JceUtil.equals(this.channelId, t.channelId);
	}

	/**
	 * Each call passes the current field value as the default, so a tag missing from the stream
	 * keeps what the instance already held. readString is the exception and yields null for a
	 * missing tag 16.
	 */
	public void readFrom(JceInputStream _is) {
		setProductId(_is.read(this.productId, 0, false));
		setSoftId(_is.read(this.softId, 1, false));
		setFileId(_is.read(this.fileId, 2, false));
		setSourceId(_is.read(this.sourceId, 3, false));
		// Reading stays in ascending tag order because the reader scans forward through the
		// stream.
		setCategory(_is.read(this.category, 4, false));
		setCount(_is.read(this.count, 5, false));
		setSuccess(_is.read(this.success, 6, false));
		setDownSize(_is.read(this.downSize, 7, false));
		setUsedTime(_is.read(this.usedTime, 8, false));
		setMaxSpeed(_is.read(this.maxSpeed, 9, false));
		setAvgSpeed(_is.read(this.avgSpeed, 10, false));
		setRetryTimes(_is.read(this.retryTimes, 11, false));
		setDownType(_is.read(this.downType, 12, false));
		setNetworkType(_is.read(this.networkType, 13, false));
		setStartTime(_is.read(this.startTime, 14, false));
		setEndTime(_is.read(this.endTime, 15, false));
		setExtraInfo(_is.readString(16, false));
		setChannelId(_is.read(this.channelId, 17, false));
	}

	/**
	 * Writes tags 0 to 17 in order, and the primitives are written even when zero. JCE encodes
	 * zeros and small numbers compactly, so a value may take fewer bytes on the wire than its Java
	 * type.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.productId, 0);
		_os.write(this.softId, 1);
		_os.write(this.fileId, 2);
		_os.write(this.sourceId, 3);
		_os.write(this.category, 4);
		_os.write(this.count, 5);
		_os.write(this.success, 6);
		_os.write(this.downSize, 7);
		_os.write(this.usedTime, 8);
		_os.write(this.maxSpeed, 9);
		_os.write(this.avgSpeed, 10);
		_os.write(this.retryTimes, 11);
		_os.write(this.downType, 12);
		_os.write(this.networkType, 13);
		_os.write(this.startTime, 14);
		_os.write(this.endTime, 15);
		// A null extraInfo leaves tag 16 out, so tag 17 follows tag 15 directly in that case.
		if (this.extraInfo != null) {
			_os.write(this.extraInfo, 16);
		}
		_os.write(this.channelId, 17);
	}
}
