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

	public byte category = 0;

	public int count = 0;

	public byte success = 0;

	public byte succeeded = 0;

	public int failed = 0;

	public int downSize = 0;

	public long size = 0L;

	public int usedTime = 0;

	public long costTime = 0L;

	public int maxSpeed = 0;

	public int avgSpeed = 0;

	public int averageSpeed = 0;

	public int speed = 0;

	public int retryTimes = 0;

	public byte downType = 0;

	public int networkType = 0;

	public int netType = 0;

	public long startTime = 0L;

	public long endTime = 0L;

	public String extraInfo = "";

	public int channelId = 0;

	public DownSoft() {
		setProductId(this.productId);
		setSoftId(this.softId);
		setFileId(this.fileId);
		setSourceId(this.sourceId);
		setCategory(this.category);
		setCount(this.count);
		setSuccess(this.success);
		setSucceeded(this.succeeded);
		setFailed(this.failed);
		setDownSize(this.downSize);
		setSize(this.size);
		setUsedTime(this.usedTime);
		setCostTime(this.costTime);
		setMaxSpeed(this.maxSpeed);
		setAvgSpeed(this.avgSpeed);
		setAverageSpeed(this.averageSpeed);
		setSpeed(this.speed);
		setRetryTimes(this.retryTimes);
		setDownType(this.downType);
		setNetworkType(this.networkType);
		setNetType(this.netType);
		setStartTime(this.startTime);
		setEndTime(this.endTime);
		setExtraInfo(this.extraInfo);
		setChannelId(this.channelId);
	}

	public DownSoft(int productId, int softId, int fileId, int sourceId, byte category, int count, byte success, byte succeeded, int failed, int downSize, long size, int usedTime, long costTime, int maxSpeed, int avgSpeed, int averageSpeed, int speed, int retryTimes, byte downType, int networkType, int netType, long startTime, long endTime, String extraInfo, int channelId) {
		setProductId(productId);
		setSoftId(softId);
		setFileId(fileId);
		setSourceId(sourceId);
		setCategory(category);
		setCount(count);
		setSuccess(success);
		setSucceeded(succeeded);
		setFailed(failed);
		setDownSize(downSize);
		setSize(size);
		setUsedTime(usedTime);
		setCostTime(costTime);
		setMaxSpeed(maxSpeed);
		setAvgSpeed(avgSpeed);
		setAverageSpeed(averageSpeed);
		setSpeed(speed);
		setRetryTimes(retryTimes);
		setDownType(downType);
		setNetworkType(networkType);
		setNetType(netType);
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

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public int getSourceId() {
		return this.sourceId;
	}

	public void setCategory(byte category) {
		this.category = category;
	}

	public byte getCategory() {
		return this.category;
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

	public byte getSuccess() {
		return this.success;
	}

	public void setSucceeded(byte succeeded) {
		this.succeeded = succeeded;
	}

	public byte getSucceeded() {
		return this.succeeded;
	}

	public void setFailed(int failed) {
		this.failed = failed;
	}

	public int getFailed() {
		return this.failed;
	}

	public void setDownSize(int downSize) {
		this.downSize = downSize;
	}

	public int getDownSize() {
		return this.downSize;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getSize() {
		return this.size;
	}

	public void setUsedTime(int usedTime) {
		this.usedTime = usedTime;
	}

	public int getUsedTime() {
		return this.usedTime;
	}

	public void setCostTime(long costTime) {
		this.costTime = costTime;
	}

	public long getCostTime() {
		return this.costTime;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getMaxSpeed() {
		return this.maxSpeed;
	}

	public void setAvgSpeed(int avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public int getAvgSpeed() {
		return this.avgSpeed;
	}

	public void setAverageSpeed(int averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public int getAverageSpeed() {
		return this.averageSpeed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getSpeed() {
		return this.speed;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	public int getRetryTimes() {
		return this.retryTimes;
	}

	public void setDownType(byte downType) {
		this.downType = downType;
	}

	public byte getDownType() {
		return this.downType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public int getNetworkType() {
		return this.networkType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public int getNetType() {
		return this.netType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getEndTime() {
		return this.endTime;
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
		_ds.display(this.succeeded, "succeeded");
		_ds.display(this.failed, "failed");
		_ds.display(this.downSize, "downSize");
		_ds.display(this.size, "size");
		_ds.display(this.usedTime, "usedTime");
		_ds.display(this.costTime, "costTime");
		_ds.display(this.maxSpeed, "maxSpeed");
		_ds.display(this.avgSpeed, "avgSpeed");
		_ds.display(this.averageSpeed, "averageSpeed");
		_ds.display(this.speed, "speed");
		_ds.display(this.retryTimes, "retryTimes");
		_ds.display(this.downType, "downType");
		_ds.display(this.networkType, "networkType");
		_ds.display(this.netType, "netType");
		_ds.display(this.startTime, "startTime");
		_ds.display(this.endTime, "endTime");
		_ds.display(this.extraInfo, "extraInfo");
		_ds.display(this.channelId, "channelId");
	}

	public boolean equals(Object o) {
		DownSoft t = (DownSoft) o;
		return JceUtil.equals(this.productId, t.productId)
				&& JceUtil.equals(this.softId, t.softId)
				&& JceUtil.equals(this.fileId, t.fileId)
				&& JceUtil.equals(this.sourceId, t.sourceId)
				&& JceUtil.equals(this.category, t.category)
				&& JceUtil.equals(this.count, t.count)
				&& JceUtil.equals(this.success, t.success)
				&& JceUtil.equals(this.succeeded, t.succeeded)
				&& JceUtil.equals(this.failed, t.failed)
				&& JceUtil.equals(this.downSize, t.downSize)
				&& JceUtil.equals(this.size, t.size)
				&& JceUtil.equals(this.usedTime, t.usedTime)
				&& JceUtil.equals(this.costTime, t.costTime)
				&& JceUtil.equals(this.maxSpeed, t.maxSpeed)
				&& JceUtil.equals(this.avgSpeed, t.avgSpeed)
				&& JceUtil.equals(this.averageSpeed, t.averageSpeed)
				&& JceUtil.equals(this.speed, t.speed)
				&& JceUtil.equals(this.retryTimes, t.retryTimes)
				&& JceUtil.equals(this.downType, t.downType)
				&& JceUtil.equals(this.networkType, t.networkType)
				&& JceUtil.equals(this.netType, t.netType)
				&& JceUtil.equals(this.startTime, t.startTime)
				&& JceUtil.equals(this.endTime, t.endTime)
				&& JceUtil.equals(this.extraInfo, t.extraInfo)
				&& JceUtil.equals(this.channelId, t.channelId);
	}

	public void readFrom(JceInputStream _is) {
		setProductId(_is.read(this.productId, 0, false));
		setSoftId(_is.read(this.softId, 1, false));
		setFileId(_is.read(this.fileId, 2, false));
		setSourceId(_is.read(this.sourceId, 3, false));
		setCategory(_is.read(this.category, 4, false));
		setCount(_is.read(this.count, 5, false));
		setSuccess(_is.read(this.success, 6, false));
		setSucceeded(_is.read(this.succeeded, 7, false));
		setFailed(_is.read(this.failed, 8, false));
		setDownSize(_is.read(this.downSize, 9, false));
		setSize(_is.read(this.size, 10, false));
		setUsedTime(_is.read(this.usedTime, 11, false));
		setCostTime(_is.read(this.costTime, 12, false));
		setMaxSpeed(_is.read(this.maxSpeed, 13, false));
		setAvgSpeed(_is.read(this.avgSpeed, 14, false));
		setAverageSpeed(_is.read(this.averageSpeed, 15, false));
		setSpeed(_is.read(this.speed, 16, false));
		setRetryTimes(_is.read(this.retryTimes, 17, false));
		setDownType(_is.read(this.downType, 18, false));
		setNetworkType(_is.read(this.networkType, 19, false));
		setNetType(_is.read(this.netType, 20, false));
		setStartTime(_is.read(this.startTime, 21, false));
		setEndTime(_is.read(this.endTime, 22, false));
		setExtraInfo(_is.readString(23, false));
		setChannelId(_is.read(this.channelId, 24, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.productId, 0);
		_os.write(this.softId, 1);
		_os.write(this.fileId, 2);
		_os.write(this.sourceId, 3);
		_os.write(this.category, 4);
		_os.write(this.count, 5);
		_os.write(this.success, 6);
		_os.write(this.succeeded, 7);
		_os.write(this.failed, 8);
		_os.write(this.downSize, 9);
		_os.write(this.size, 10);
		_os.write(this.usedTime, 11);
		_os.write(this.costTime, 12);
		_os.write(this.maxSpeed, 13);
		_os.write(this.avgSpeed, 14);
		_os.write(this.averageSpeed, 15);
		_os.write(this.speed, 16);
		_os.write(this.retryTimes, 17);
		_os.write(this.downType, 18);
		_os.write(this.networkType, 19);
		_os.write(this.netType, 20);
		_os.write(this.startTime, 21);
		_os.write(this.endTime, 22);
		if (this.extraInfo != null) {
			_os.write(this.extraInfo, 23);
		}
		_os.write(this.channelId, 24);
	}
}
