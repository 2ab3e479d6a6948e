/*
 * Reports downloaded apps: a required list of DownSoft entries at JCE tag 0, plus an optional page
 * number and page path at tags 1 and 2. writeTo always writes the list and the page number and
 * skips the path when it is null. readFrom decodes the list by giving the stream a static
 * prototype list, then stores every value through the setters.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 客户端上报下载的应用
 *
 */
public final class ReqReportDownSoft extends JceStruct
{
	/**
	 * Built on the first readFrom and shared by all instances. Its one DownSoft element tells the
	 * reader how to decode each entry of tag 0.
	 */
	static ArrayList cache_listDownSoftItems;

	public ArrayList listDownSoftItems;

    public int appListPageNO;

    public String appListPageNOPath;

	/**
	 * The list starts as null, unlike the empty path string, so a default object passes a null
	 * list to tag 0 when written.
	 */
	public ReqReportDownSoft()
	{
		this.listDownSoftItems = null;
        this.appListPageNO = 0;
        this.appListPageNOPath = "";
	}

	public ReqReportDownSoft(ArrayList listDownSoftItems, int appListPageNO, String appListPageNOPath)
	{
		this.listDownSoftItems = listDownSoftItems;
		this.appListPageNO = appListPageNO;
		this.appListPageNOPath = appListPageNOPath;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.listDownSoftItems, 0);
		_os.write(this.appListPageNO, 1);
		// The path (tag 2) is the only field left out when null.
		if (this.appListPageNOPath != null)
		{
			_os.write(this.appListPageNOPath, 2);
		}
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		if (cache_listDownSoftItems == null)
		{
			cache_listDownSoftItems = new ArrayList();
			DownSoft localDownSoftItem = new DownSoft();
			cache_listDownSoftItems.add(localDownSoftItem);
		}
		// Tag 0 is required, so decoding rejects a stream without the list. The result is cast
		// back to ArrayList before it is stored.
		this.setListDownSoftItems((ArrayList)_is.read(cache_listDownSoftItems, 0, true));
		// The page number keeps its current value when tag 1 is absent.
		this.setAppListPageNO(_is.read(this.appListPageNO, 1, false));
		this.setAppListPageNOPath(_is.readString(2, false));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.listDownSoftItems, "listDownSoftItems");
		_ds.display(this.appListPageNO, "appListPageNO");
		_ds.display(this.appListPageNOPath, "appListPageNOPath");
	}

    @Override
	public boolean equals(Object o)
	{
		ReqReportDownSoft temp = (ReqReportDownSoft) o;
		// Equal when the list, page number and path all match under JceUtil.equals.
		return (JceUtil.equals(this.listDownSoftItems, temp.listDownSoftItems)
		        && JceUtil.equals(this.appListPageNO, temp.appListPageNO) && JceUtil.equals(this.appListPageNOPath,
		        temp.appListPageNOPath));
	}

	public String getClassName() 
	{
		return "acs.ReqReportDownSoft";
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

	public void setListDownSoftItems(ArrayList listDownSoftItems)
	{
		this.listDownSoftItems = listDownSoftItems;
	}

	public ArrayList getListDownSoftItems()
	{
		return this.listDownSoftItems;
	}

	public void setAppListPageNO(int appListPageNO)
	{
		this.appListPageNO = appListPageNO;
	}

	public int getAppListPageNO()
	{
		return this.appListPageNO;
	}

	public void setAppListPageNOPath(String appListPageNOPath)
	{
		this.appListPageNOPath = appListPageNOPath;
	}

	public String getAppListPageNOPath()
	{
		return this.appListPageNOPath;
	}

}
