/*
 * Wraps one map of statistics, encoded as required JCE tag 0. readFrom decodes it with a shared
 * prototype map, so entries come back with Byte keys and lists of StatData as values. equals,
 * display and clone cover that single field.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReqReportStatData extends JceStruct
{
	static Map cache_statListMap;

	public Map statListMap;

	public ReqReportStatData()
	{
		this.statListMap = null;
	}

	public ReqReportStatData(Map statListMap)
	{
		this.statListMap = statListMap;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.statListMap, 0);
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		// Built only once, on the first readFrom. The one entry supplies the key type, the value
		// type and the list element type that the reader decodes.
		if (cache_statListMap == null)
		{
			cache_statListMap = new HashMap();
			Byte key = (byte) 0; 
            ArrayList list = new ArrayList();
			list.add(new StatData());
			cache_statListMap.put(key, list);
		}
		// Tag 0 is required, so a stream without the map is rejected.
		this.setStatListMap((Map)_is.read(cache_statListMap, 0, true));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.statListMap, "statListMap");
	}

    @Override
	public boolean equals(Object o)
	{
		ReqReportStatData temp = (ReqReportStatData) o;
		return JceUtil.equals(this.statListMap, temp.statListMap);
	}

	public String getClassName() 
	{
		return "acs.ReqReportStatData";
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

	public void setStatListMap(Map statListMap)
	{
		this.statListMap = statListMap;
	}

	public Map getStatListMap()
	{
		return this.statListMap;
	}

}
