/*
 * Carries a word search with a page size and page number as JCE tags 0, 1 and 2. All three are
 * written unconditionally and all are required on read. readFrom restores them in tag order
 * through the setters, and equals compares all three.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqWordSearch extends JceStruct
{
	public String word;

	public int pageSize;

	public int pageNo;

	/**
	 * The defaults are an empty word and a page size and page number of zero. No range is enforced
	 * on either page value in this class.
	 */
	public ReqWordSearch()
	{
		this.word = "";

		this.pageSize = 0;

		this.pageNo = 0;
	}

	public ReqWordSearch(String word, int pageSize, int pageNo)
	{
		this.word = word;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.word, 0);
		_os.write(this.pageSize, 1);
		_os.write(this.pageNo, 2);
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		// Every tag is required, so a stream missing any of the three is rejected. The current
		// numeric values only select the int overload.
		this.setWord(_is.readString(0, true));
		this.setPageSize(_is.read(this.pageSize, 1, true));
		this.setPageNo(_is.read(this.pageNo, 2, true));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.word, "word");
		_ds.display(this.pageSize, "pageSize");
		_ds.display(this.pageNo, "pageNo");
	}

    @Override
	public boolean equals(Object o)
	{
		// Equal only when the word, page size and page number all match under JceUtil.equals.
		ReqWordSearch temp = (ReqWordSearch) o;
		return (JceUtil.equals(this.word, temp.word) && JceUtil.equals(this.pageSize, temp.pageSize) && JceUtil.equals(
		        this.pageNo, temp.pageNo));
	}

	public String getClassName() 
	{
		return "acs.ReqWordSearch";
	}

    @Override
	public Object clone()
	{
		Object o = null;
		try {
		    o = super.clone();
		} 
		catch (CloneNotSupportedException e) {
		    // If super.clone throws, the assert only fires when assertions are enabled; otherwise
		    // null is returned.
		    assert false;
		}
		return o;
	}

	public void setWord(String word)
	{
		this.word = word;
	}

	public String getWord()
	{
		return this.word;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}
    
    public int getPageSize()
    {
        return this.pageSize;
    }

	public void setPageNo(int pageNo)
	{
		this.pageNo = pageNo;
	}
	
    public int getPageNo()
    {
        return this.pageNo;
    }

}
