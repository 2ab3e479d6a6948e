/*
 * Bundles the fields of one request, namely pos, channelId, articleId, direction, maxNum and a
 * time string, and serializes them as a Jce struct under tags 1 to 6. The time field is reached
 * only through setTimestamp and getTimestamp, and display labels it timestamp. Reads and writes
 * use the same tag for each field.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 请求参数
 */
public final class ReqParam extends JceStruct {
	
	
	
	/**
	 * No field here has an initializer, so only the constructors give the fields their starting
	 * values.
	 */
	public String pos ; 

	
	public String channelId ;
	/*
	 * 文章Id
	 */
	public String articleId ;
	/*
	 * 获取方向
	 */
	public int direction ;
	/* 最大请求篇数 */
	public int maxNum ;
	/* 时间戳 */
	public String time ;
	/**
	 * Each field is assigned its default before the matching setter stores it again, giving empty
	 * strings and zeros.
	 */
	public ReqParam() {
		pos = "";
		setPos(this.pos);
		channelId ="";
		setChannelId(this.channelId);
		articleId = "";
		setArticleId(this.articleId);
		direction = 0;
		setDirection(this.direction);
		maxNum = 0;
		setMaxNum(this.maxNum);
		time = "";
		setTimestamp(this.time);
	}

	/**
	 * Sets all six fields from the arguments; nulls are kept, and writeTo drops only a null time.
	 */
	public ReqParam(String pos,String channelId, String articleId, int direction, int maxNum,
			String time) {
		setPos(pos);
		setChannelId(channelId);
		setArticleId(articleId);
		setDirection(direction);
		setMaxNum(maxNum);
		setTimestamp(time);
	}

	public String className() {
		return "iphone.ReqParam";
	}

	public void setPos(String pos){
		this.pos = pos;
	}
	
	public String getPos() {
		return pos;
	}
	
	public void setChannelId(String channelId){
		this.channelId = channelId;
	}
	public String getChannelId() {
		return channelId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getDirection() {
		return direction;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setTimestamp(String timestamp) {
		this.time = timestamp;
	}

	public String getTimestamp() {
		return time;
	}

	@Override
	public boolean equals(Object o) {
		ReqParam other = (ReqParam) o;
		return (JceUtil.equals(this.pos, other.pos))
				&& (JceUtil.equals(this.channelId, other.channelId))
				&& (JceUtil.equals(this.articleId, other.articleId))
				&& (JceUtil.equals(this.direction, other.direction))
				&& (JceUtil.equals(this.maxNum, other.maxNum))
				&& (JceUtil.equals(this.time, other.time));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.pos, "pos");
		_ds.display(this.channelId, "channelid");
		_ds.display(this.articleId, "articleid");
		_ds.display(this.direction, "direction");
		_ds.display(this.maxNum, "maxnum");
		_ds.display(this.time, "timestamp");
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags 1 to 5 are always written and tag 6 only when time is non-null, so a request with
		// null time ends at tag 5.
		_os.write(this.pos, 1);
		_os.write(this.channelId, 2);
		_os.write(this.articleId, 3);
		_os.write(this.direction, 4);
		_os.write(this.maxNum, 5);
		if (this.time != null) {
			_os.write(this.time, 6);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// pos, channelId and articleId are requested as required; direction and maxNum keep their
		// current values when tag 4 or 5 is absent.
		this.setPos(_is.readString(1,true));
		this.setChannelId(_is.readString(2, true));
		this.setArticleId(_is.readString(3, true));
		this.setDirection(_is.read(this.direction, 4, false));
		this.setMaxNum(_is.read(this.maxNum, 5, false));
		this.setTimestamp(_is.readString(6, false));
	}

}
