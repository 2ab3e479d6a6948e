/*
 * Describes a request header of fourteen fields, encoded as JCE tags 0 to 13. version, qua, qq and
 * guid (tags 0 to 3) are required on read, and every later tag is optional. writeTo emits the tags
 * in ascending order and leaves out sid and machineUniqueId when they are null. readFrom reads the
 * tags in the same order and stores each value through its setter. equals compares all fourteen
 * fields, and display prints them in tag order.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqHeader extends JceStruct
{
	public int version;

	public String qua;

	/**
	 * Tag 2, required. It is the only 64-bit field, so it goes through the long overloads when
	 * written and read.
	 */
	public long qq;

	public int guid;

	public String sid;

	public int mask;

	public int apiLevel;

    public int resolutionX;

    public int resolutionY;

    public int densityDpi;

    public int businessId;

    public String machineUniqueId;

    public int channel;

    /**
     * Tag 13. It is a byte, so the byte overload of read is chosen, and only values from -128 to
     * 127 can be carried.
     */
    public byte networkType;

	/**
	 * Strings default to empty and numbers to zero, so every tag has a value to write. The
	 * optional numeric reads also fall back to these zeros on a fresh object.
	 */
	public ReqHeader()
	{
		this.version = 0;

		this.qua = "";

		this.qq = 0L;

		this.guid = 0;

        this.sid = "";

        this.mask = 0;

        this.apiLevel = 0;

        this.resolutionX = 0;

        this.resolutionY = 0;

        this.densityDpi = 0;

        this.businessId = 0;

        this.machineUniqueId = "";
        
        this.channel = 0;
        
        this.networkType = 0;
	}

	/**
	 * Sets every field in tag order. sid and machineUniqueId may be passed as null, and writeTo
	 * then omits tags 4 and 11.
	 */
	public ReqHeader(int version, String qua, long qq, int guid, String sid, int mask, int apiLevel, int resolutionX,
	        int resolutionY, int densityDpi, int businessId, String machineUniqueId, int channel, byte networkType)
	{
		this.version = version;
		this.qua = qua;
		this.qq = qq;
		this.guid = guid;
		this.sid = sid;
		this.mask = mask;
		this.apiLevel = apiLevel;
        this.resolutionX = resolutionX;
        this.resolutionY = resolutionY;
        this.densityDpi = densityDpi;
        this.businessId = businessId;
        this.machineUniqueId = machineUniqueId;
        this.channel = channel;
        this.networkType = networkType;
	}

    @Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.version, 0);
		_os.write(this.qua, 1);
		_os.write(this.qq, 2);
		_os.write(this.guid, 3);
		// sid (tag 4) is optional, so a null value is left out of the stream instead of being
		// written.
		if (this.sid != null)
		{
			_os.write(this.sid, 4);
		}

		// The numbers at tags 5 to 10 are always written, zero included.
		_os.write(this.mask, 5);

		_os.write(this.apiLevel, 6);

        _os.write(this.resolutionX, 7);

        _os.write(this.resolutionY, 8);

        _os.write(this.densityDpi, 9);

        _os.write(this.businessId, 10);

        // Tag 11 follows the same null-skip rule as sid.
        if (this.machineUniqueId != null)
        {
            _os.write(this.machineUniqueId, 11);
        }
        
        // Tags 12 and 13 come last. readFrom reads them as optional, so a stream that ends after
        // tag 11 still decodes, and channel and networkType keep their current values.
        _os.write(this.channel, 12);
        
        _os.write(this.networkType, 13);
	}

    @Override
	public void readFrom(JceInputStream _is)
	{
		// Tags 0 to 3 are required, so a stream lacking any of them is rejected by the reader.
		// Each numeric read passes the field's current value, which is kept when an optional tag
		// is absent.
		this.setVersion(_is.read(this.version, 0, true));
		this.setQua(_is.readString(1, true));
		this.setQq(_is.read(this.qq, 2, true));
		this.setGuid(_is.read(this.guid, 3, true));
		// Unlike the numeric reads, no current value is passed in for the optional strings at tags
		// 4 and 11.
		this.setSid(_is.readString(4, false));
		this.setMask(_is.read(this.mask, 5, false));
		this.setApiLevel(_is.read(this.apiLevel, 6, false));        
        this.setResolutionX(_is.read(this.resolutionX, 7, false));
        this.setResolutionY(_is.read(this.resolutionY, 8, false));
        this.setDensityDpi(_is.read(this.densityDpi, 9, false));
        this.setBusinessId(_is.read(this.businessId, 10, false));
        this.setMachineUniqueId(_is.readString(11, false));
        this.setChannel(_is.read(this.channel, 12, false));
        this.setNetworkType(_is.read(this.networkType, 13, false));
	}

    @Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.version, "version");
		_ds.display(this.qua, "qua");
		_ds.display(this.qq, "qq");
		_ds.display(this.guid, "guid");
		_ds.display(this.sid, "sid");
		_ds.display(this.mask, "mask");
		_ds.display(this.apiLevel, "apiLevel");
        _ds.display(this.resolutionX, "resolutionX");
        _ds.display(this.resolutionY, "resolutionY");
        _ds.display(this.densityDpi, "densityDpi");
        _ds.display(this.businessId, "businessId");
        _ds.display(this.machineUniqueId, "machineUniqueId");
        _ds.display(this.channel, "channel");
        _ds.display(this.networkType, "networkType");
	}

    @Override
	public boolean equals(Object o)
	{
		// Equal only when all fourteen fields match. The two strings that writeTo may omit when
		// null are compared with JceUtil.equals like the rest.
		ReqHeader temp = (ReqHeader) o;
		return (JceUtil.equals(this.version, temp.version) && JceUtil.equals(this.qua, temp.qua)
		        && JceUtil.equals(this.qq, temp.qq) && JceUtil.equals(this.guid, temp.guid)
		        && JceUtil.equals(this.sid, temp.sid) && JceUtil.equals(this.mask, temp.mask)
                && JceUtil.equals(this.apiLevel, temp.apiLevel) && JceUtil.equals(this.resolutionX, temp.resolutionX)
                && JceUtil.equals(this.resolutionY, temp.resolutionY) && JceUtil.equals(this.densityDpi, temp.densityDpi)
                && JceUtil.equals(this.businessId, temp.businessId) && JceUtil.equals(this.machineUniqueId, temp.machineUniqueId)
                && JceUtil.equals(this.channel, temp.channel) && JceUtil.equals(this.networkType, temp.networkType));
	}

	public String getClassName() 
	{
		return "acs.ReqHeader";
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
     * @param networkType
     *            the networkType to set
     */
    public void setNetworkType(byte networkType)
    {
        this.networkType = networkType;
    }
    
    /**
     * @return the networkType
     */
    public byte getNetworkType()
    {
        return this.networkType;
    }
    
    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(int channel)
    {
        this.channel = channel;
    }
    
    /**
     * @return the channel
     */
    public int getChannel()
    {
        return this.channel;
    }
    
    /**
     * @param machineUniqueId
     *            the machineUniqueId to set
     */
    public void setMachineUniqueId(String machineUniqueId)
    {
        this.machineUniqueId = machineUniqueId;
    }

    /**
     * @return the machineUniqueId
     */
    public String getMachineUniqueId()
    {
        return this.machineUniqueId;
    }

    /**
     * @param businessId
     *            the businessId to set
     */
    public void setBusinessId(int businessId)
    {
        this.businessId = businessId;
    }

    /**
     * @return the businessId
     */
    public int getBusinessId()
    {
        return this.businessId;
    }

    /**
     * @param densityDpi
     *            the densityDpi to set
     */
    public void setDensityDpi(int densityDpi)
    {
        this.densityDpi = densityDpi;
    }

    /**
     * @return the densityDpi
     */
    public int getDensityDpi()
    {
        return this.densityDpi;
    }

    /**
     * @param resolutionY
     *            the resolutionY to set
     */
    public void setResolutionY(int resolutionY)
    {
        this.resolutionY = resolutionY;
    }

    /**
     * @return the resolutionY
     */
    public int getResolutionY()
    {
        return this.resolutionY;
    }

    /**
     * @param resolutionX
     *            the resolutionX to set
     */
    public void setResolutionX(int resolutionX)
    {
        this.resolutionX = resolutionX;
    }

    /**
     * @return the resolutionX
     */
    public int getResolutionX()
    {
        return this.resolutionX;
    }

    /**
     * @param apiLevel
     *            the apiLevel to set
     */
    public void setApiLevel(int apiLevel)
    {
        this.apiLevel = apiLevel;
    }

    /**
     * @return the apiLevel
     */
    public int getApiLevel()
    {
        return this.apiLevel;
    }

    /**
     * @param mask
     *            the mask to set
     */
    public void setMask(int mask)
    {
        this.mask = mask;
    }

    /**
     * @return the mask
     */
    public int getMask()
    {
        return this.mask;
    }

    /**
     * @param sid
     *            the sid to set
     */
    public void setSid(String sid)
    {
        this.sid = sid;
    }

    /**
     * @return the sid
     */
    public String getSid()
    {
        return this.sid;
    }

	/**
	 * setVersion, setQua, setQq and setGuid back the four required tags. Like every setter here,
	 * readFrom calls them, so any check added to a setter also runs during decoding.
	 */
	public void setVersion(int version)
	{
		this.version = version;
	}

	public int getVersion()
	{
		return this.version;
	}

	public void setQua(String qua)
	{
		this.qua = qua;
	}

	public String getQua()
	{
		return this.qua;
	}

	public void setQq(long qq)
	{
		this.qq = qq;
	}

	public long getQq()
	{
		return this.qq;
	}

	public void setGuid(int guid)
	{
		this.guid = guid;
	}

	public int getGuid()
	{
		return this.guid;
	}
}
