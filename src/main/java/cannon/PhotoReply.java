/*
 * Holds a single reply to a photo comment and encodes it as four required JCE tags, 1 to 4, which
 * readFrom reads back in the same order. PhotoCmt uses it as the element type for both of its
 * reply lists. Three short getters return the same fields as the longer ones.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhotoReply extends JceStruct {

	public long replyuserid = 0;

	public int replytime = 0;

	public String replycontent = "";

	public String replynickname = "";

	public PhotoReply() {
		setReplyuserid(replyuserid);
		setReplytime(replytime);
		setReplycontent(replycontent);
		setReplynickname(replynickname);
	}

	public PhotoReply(long replyuserid,int replytime,String replycontent,String replynickname) {
		setReplyuserid(replyuserid);
		setReplytime(replytime);
		setReplycontent(replycontent);
		setReplynickname(replynickname);
	}

	public String className() {
		return "cannon.PhotoReply";
	}

	public void setReplytime(int replytime)
	{
		this.replytime=replytime;
	}

	public void setReplyuserid(long replyuserid)
	{
		this.replyuserid=replyuserid;
	}

	public void setReplycontent(String replycontent)
	{
		this.replycontent=replycontent;
	}

	public long getReplyuserid()
	{
		return this.replyuserid;
	}

	public void setReplynickname(String replynickname)
	{
		this.replynickname=replynickname;
	}

	public int getReplytime()
	{
		return this.replytime;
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

	public String getReplycontent()
	{
		return this.replycontent;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(replyuserid, "replyuserid");
		_ds.display(replytime, "replytime");
		_ds.display(replycontent, "replycontent");
		_ds.display(replynickname, "replynickname");
	}

	public String getReplynickname()
	{
		return this.replynickname;
	}

	/**
	 * Casts the argument to PhotoReply and requires all four fields to match under JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		PhotoReply t = (PhotoReply) o;
		return (JceUtil.equals(replyuserid, t.replyuserid) && 
				JceUtil.equals(replytime, t.replytime) && 
				JceUtil.equals(replycontent, t.replycontent) && 
				JceUtil.equals(replynickname, t.replynickname));
	}

	/**
	 * Every tag is required, so a stream lacking any of tags 1 to 4 fails to decode rather than
	 * falling back to defaults.
	 */
	public void readFrom(JceInputStream _is)
	{
		setReplyuserid(_is.read(replyuserid, 1, true));
		setReplytime(_is.read(replytime, 2, true));
		setReplycontent(_is.readString(3, true));
		setReplynickname(_is.readString(4, true));
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(replyuserid, 1);
		_os.write(replytime, 2);
		_os.write(replycontent, 3);
		_os.write(replynickname, 4);
	}

	/**
	 * Alias for getReplycontent; both return replycontent.
	 */
	public String getContent() {
		return this.replycontent;
	}

	public String getNickname() {
		return this.replynickname;
	}

	public int getTime() {
		return this.replytime;
	}
}
