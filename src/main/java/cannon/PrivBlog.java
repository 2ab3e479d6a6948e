/*
 * Holds a title, an id, a time, two boolean flags and content, and round-trips them through JCE
 * tags 1 to 6. writeTo and readFrom share one tag layout. Tags 1 to 5 are required on decode,
 * while content at tag 6 is optional and written only when non-null. equals compares all six
 * fields, and display lists them by name.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PrivBlog extends JceStruct {

	public String title = "";

	public int blogId = 0;

	public int pubTime = 0;

	/**
	 * Both flags default to true, so a new PrivBlog reports them set until a setter or readFrom
	 * changes them.
	 */
	public boolean isQuote = true;

	public boolean isHasPic = true;

	public String content = "";

	public PrivBlog() {
		setTitle(title);
		setBlogId(blogId);
		setPubTime(pubTime);
		setIsQuote(isQuote);
		setIsHasPic(isHasPic);
		setContent(content);
	}

	public PrivBlog(String title,int blogId,int pubTime,boolean isQuote,boolean isHasPic,String content) {
		setTitle(title);
		setBlogId(blogId);
		setPubTime(pubTime);
		setIsQuote(isQuote);
		setIsHasPic(isHasPic);
		setContent(content);
	}

	public String className() {
		return "cannon.PrivBlog";
	}

	public void setBlogId(int blogId)
	{
		this.blogId=blogId;
	}

	public void setTitle(String title)
	{
		this.title=title;
	}

	public void setIsQuote(boolean isQuote)
	{
		this.isQuote=isQuote;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setContent(String content)
	{
		this.content=content;
	}

	public void setIsHasPic(boolean isHasPic)
	{
		this.isHasPic=isHasPic;
	}

	public void setPubTime(int pubTime)
	{
		this.pubTime=pubTime;
	}

	public int getBlogId()
	{
		return this.blogId;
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

	public int getPubTime()
	{
		return this.pubTime;
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(title, "title");
		_ds.display(blogId, "blogId");
		_ds.display(pubTime, "pubTime");
		_ds.display(isQuote, "isQuote");
		_ds.display(isHasPic, "isHasPic");
		_ds.display(content, "content");
	}

	public boolean isQuote()
	{
		return this.isQuote;
	}

	/**
	 * Casts to PrivBlog and requires all six fields to be equal under JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		PrivBlog t = (PrivBlog) o;
		return (JceUtil.equals(title, t.title) && 
				JceUtil.equals(blogId, t.blogId) && 
				JceUtil.equals(pubTime, t.pubTime) && 
				JceUtil.equals(isQuote, t.isQuote) && 
				JceUtil.equals(isHasPic, t.isHasPic) && 
				JceUtil.equals(content, t.content));
	}

	public boolean isHasPic()
	{
		return this.isHasPic;
	}

	public String getContent()
	{
		return this.content;
	}

	/**
	 * The reader rejects a stream missing any of tags 1 to 5. Only tag 6 may be absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		setTitle(_is.readString(1, true));
		setBlogId(_is.read(blogId, 2, true));
		setPubTime(_is.read(pubTime, 3, true));
		setIsQuote(_is.read(isQuote, 4, true));
		setIsHasPic(_is.read(isHasPic, 5, true));
		// content comes from optional tag 6. A stream written while content was null omits that
		// tag and still decodes.
		setContent(_is.readString(6, false));
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(title, 1);
		_os.write(blogId, 2);
		_os.write(pubTime, 3);
		_os.write(isQuote, 4);
		_os.write(isHasPic, 5);
		if(content!=null)
		_os.write(content, 6);
	}
}
