/*
 * Carries a promotion log record of eight fields as JCE tags 0 to 7. imei, channelId, imst and
 * networkType are required on read, while ip, phone, lc and isRom are optional. writeTo writes the
 * tags in order, skips ip and lc when they are null, and writes the rest unconditionally. readFrom
 * fills the fields through the setters in the same order, and equals compares all eight.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqPromotLog extends JceStruct
{
	public String imei;

	public int channelId;

	public String imst;

	public String ip;// ip地址

	public int phone;

	public String lc;

	public int isRom;
    
    public int networkType;

	/**
	 * Strings default to empty and numbers to zero, so a default record has a value for every tag,
	 * including the required ones.
	 */
	public ReqPromotLog()
	{
		this.imei = "";
		this.channelId = 0;
		this.imst = "";
		this.ip = "";
		this.phone = 0;
		this.lc = "";
		this.isRom = 0;
		this.networkType = 0;
	}

	public ReqPromotLog(String imei, int channelId, String imst, String ip, int phone, String lc, int isRom, int networkType)
	{
		this.imei = imei;
		this.channelId = channelId;
		this.imst = imst;
		this.ip = ip;
		this.phone = phone;
		this.lc = lc;
		this.isRom = isRom;
        this.networkType = networkType;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.imei, 0);
		_os.write(this.channelId, 1);
		_os.write(this.imst, 2);
		// ip (tag 3) and lc (tag 5) are the only fields that are left out of the stream when null.
		if (this.ip != null)
		{
			_os.write(this.ip, 3);
		}

		_os.write(this.phone, 4);
		if (this.lc != null)
		{
			_os.write(this.lc, 5);
		}

		_os.write(this.isRom, 6);

		// networkType is written last, but readFrom reads it as required, so every stream this
		// class decodes must include tag 7.
		_os.write(this.networkType, 7);
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		this.setImei(_is.readString(0, true));
		// channelId is required. The current value is passed only to pick the int overload, since
		// a missing tag is rejected rather than defaulted.
		this.setChannelId(_is.read(this.channelId, 1, true));
		this.setImst(_is.readString(2, true));
		this.setIp(_is.readString(3, false));
		// phone and isRom are optional and keep their current values when tags 4 and 6 are absent.
		this.setPhone(_is.read(this.phone, 4, false));
		this.setLc(_is.readString(5, false));
		this.setIsRom(_is.read(this.isRom, 6, false));
		// Unlike the byte networkType in ReqHeader, this one is an int and is required.
		this.setNetworkType(_is.read(this.networkType, 7, true));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.imei, "imei");
		_ds.display(this.channelId, "channelId");
		_ds.display(this.imst, "imst");
		_ds.display(this.ip, "ip");
		_ds.display(this.phone, "phone");
		_ds.display(this.lc, "lc");
		_ds.display(this.isRom, "isRom");
		_ds.display(this.networkType, "networkType");
	}

    @Override
	public boolean equals(Object o)
	{
		// Equal only when all eight fields match under JceUtil.equals.
		ReqPromotLog temp = (ReqPromotLog) o;
		return (JceUtil.equals(this.imei, temp.imei) && JceUtil.equals(this.channelId, temp.channelId)
		        && JceUtil.equals(this.imst, temp.imst) && JceUtil.equals(this.ip, temp.ip)
		        && JceUtil.equals(this.phone, temp.phone) && JceUtil.equals(this.lc, temp.lc)
		        && JceUtil.equals(this.isRom, temp.isRom) && JceUtil.equals(this.networkType, temp.networkType));
	}

	public String getClassName() 
	{
		return "acs.ReqPromotLog";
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

	public void setImei(String imei)
	{
		this.imei = imei;
	}
	
	public String getImei()
	{
	    return this.imei;
	}

	public void setChannelId(int channelId)
	{
		this.channelId = channelId;
	}
	
	public int getChannelId()
	{
	    return this.channelId;
	}

	public void setImst(String imst)
	{
		this.imst = imst;
	}
	
	public String getImst()
	{
	    return this.imst;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}
	
	public String getIp()
	{
	    return this.ip;
	}

	public void setPhone(int phone)
	{
		this.phone = phone;
	}
	
	public int getPhone()
	{
	    return this.phone;
	}

	public void setLc(String lc)
	{
		this.lc = lc;
	}
	
	public String getLc()
	{
	    return this.lc;
	}

	public void setIsRom(int isRom)
	{
		this.isRom = isRom;
	}
	
	public int getIsRom()
	{
	    return this.isRom;
	}
    
    public void setNetworkType(int networkType)
    {
        this.networkType = networkType;
    }
    
    public int getNetworkType()
    {
        return this.networkType;
    }
}
