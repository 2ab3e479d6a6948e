/*
 * Holds the two strings of a handshake request, sIMEI and sROM, and encodes them as JCE tags 0 and
 * 1. readFrom reads them back in the same tag order through the setters. equals, display and clone
 * cover the same two fields.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqHandshake extends JceStruct
{
	public String sIMEI;

	public String sROM;

	/**
	 * Both fields start as empty strings rather than null, so a default object has a value to
	 * write for each required tag.
	 */
	public ReqHandshake()
	{
		this.sIMEI = "";

		this.sROM = "";
	}

	public ReqHandshake(String sIMEI, String sROM)
	{
		this.sIMEI = sIMEI;
		this.sROM = sROM;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.sIMEI, 0);
		_os.write(this.sROM, 1);
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		// Both tags are required, so a stream missing either one is rejected rather than falling
		// back to the empty defaults.
		this.setImei(_is.readString(0, true));
		this.setRom(_is.readString(1, true));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sIMEI, "sIMEI");
		_ds.display(this.sROM, "sROM");
	}

    @Override
	public boolean equals(Object o)
	{
		ReqHandshake temp = (ReqHandshake) o;
		return (JceUtil.equals(this.sIMEI, temp.sIMEI) && JceUtil.equals(this.sROM, temp.sROM));
	}

	public String getClassName() 
	{
		return "acs.ReqHandshake";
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

    /**
     * @param imei
     *            the sIMEI to set
     */
    public void setImei(String imei)
    {
        this.sIMEI = imei;
    }

    /**
     * @return the sIMEI
     */
    public String getImei()
    {
        return this.sIMEI;
    }

    /**
     * @param rom
     *            the sROM to set
     */
    public void setRom(String rom)
    {
        this.sROM = rom;
    }

    /**
     * @return the sROM
     */
    public String getRom()
    {
        return this.sROM;
    }

}
