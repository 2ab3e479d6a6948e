/*
 * Requests a ranked list of apps. Category, rank type, page size and page number are required JCE
 * tags 0 to 3, and paging settings are optional at tag 4. writeTo writes the tags in order and
 * leaves out tag 4 when pagerParam is null. readFrom reads the same tags through the setters and
 * decodes tag 4 with a shared PagerParam prototype.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 榜单应用
public final class ReqSortSoftwares extends JceStruct
{
	public int categoryId; // 分类ID
    
    public byte rankType; // 排行类型
    
    public int pageSize; // 每页条数
    
    public int pageNo; // 第几页(分页)

	/**
	 * Prototype for decoding tag 4. It is created on the first readFrom and shared across
	 * instances.
	 */
	static PagerParam cache_pagerParam;

	public PagerParam pagerParam;

	/**
	 * Every number starts at zero and pagerParam at null, so a default object writes zeros for
	 * tags 0 to 3 and omits tag 4.
	 */
	public ReqSortSoftwares()
	{
		this.categoryId = 0;
        this.rankType = 0;
        this.pageSize = 0;
        this.pageNo = 0;
        this.pagerParam = null;
	}

	public ReqSortSoftwares(int categoryId, byte rankType, int pageSize, int pageNo, PagerParam pagerParam)
	{
		this.categoryId = categoryId;
        this.rankType = rankType;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
		this.pagerParam = pagerParam;
	}
    
    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.categoryId, 0);
        // rankType is a byte, so it goes through the byte overload and must fit in -128 to 127.
        _os.write(this.rankType, 1);
        _os.write(this.pageSize, 2);
        _os.write(this.pageNo, 3);
		if (this.pagerParam != null)
		{
			_os.write(this.pagerParam, 4);
		}
	}
    
    @Override
	public void readFrom(JceInputStream _is)
	{
		// Tags 0 to 3 are required, so a stream missing any of them is rejected before tag 4 is
		// read.
		this.setCategoryId(_is.read(this.categoryId, 0, true));
        this.setRankType(_is.read(this.rankType, 1, true));
        this.setPageSize(_is.read(this.pageSize, 2, true));
        this.setPageNo(_is.read(this.pageNo, 3, true));
		// The null check means only the first call builds the prototype.
		if (cache_pagerParam == null)
		{
			cache_pagerParam = new PagerParam();
		}
		this.setPagerParam((PagerParam)_is.read(cache_pagerParam, 4, false));
	}
    
    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.categoryId, "categoryId");
        _ds.display(this.rankType, "rankType");
        _ds.display(this.pageSize, "pageSize");
        _ds.display(this.pageNo, "pageNo");
		_ds.display(this.pagerParam, "pagerParam");
	}
    
    @Override
	public boolean equals(Object o)
	{
		// Equal only when all five fields match, pagerParam included, under JceUtil.equals.
		ReqSortSoftwares temp = (ReqSortSoftwares) o;
		return (JceUtil.equals(this.categoryId, temp.categoryId)
                && JceUtil.equals(this.rankType, temp.rankType)
                && JceUtil.equals(this.pageSize, temp.pageSize)
                && JceUtil.equals(this.pageNo, temp.pageNo)
                && JceUtil.equals(this.pagerParam, temp.pagerParam));
	}
    
	public String getClassName() 
	{
		return "acs.ReqSortSoftwares";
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

	public void setCategoryId(int categoryId)
	{
		this.categoryId = categoryId;
	}

	public int getCategoryId()
	{
		return this.categoryId;
	}
    
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }
    
    public int getPageSize()
    {
        return this.pageSize;
    }
    
	public void setRankType(byte rankType)
	{
		this.rankType = rankType;
	}

	public byte getRankType()
	{
		return this.rankType;
	}
    
    public void setPageNo(int pageNo)
    {
        this.pageNo = pageNo;
    }
    
    public int getPageNo()
    {
        return this.pageNo;
    }

    public void setPagerParam(PagerParam pagerParam)
    {
        this.pagerParam = pagerParam;
    }

	public PagerParam getPagerParam()
	{
		return this.pagerParam;
	}

}
