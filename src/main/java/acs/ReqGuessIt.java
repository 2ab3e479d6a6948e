/*
 * Carries a request for recommended apps: a list of installed apps, a request type byte and
 * optional paging settings, encoded as JCE tags 0, 1 and 2. writeTo and readFrom must use the same
 * tag numbers for each field. readFrom decodes the list and the paging struct by handing the
 * stream static prototype objects that are built on the first read and then shared by every
 * instance. readFrom stores each decoded value through the setters rather than assigning the
 * fields directly.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// 猜你喜欢。
public final class ReqGuessIt extends JceStruct
{
	/**
	 * Shared prototype for decoding tag 0. Its single InstalledApp entry tells the reader which
	 * element type to decode each list entry as.
	 */
	static ArrayList cache_installApps;

	public ArrayList installApps;

	public byte requestType;

	/**
	 * Prototype handed to the reader for tag 2. It is built on the first readFrom and shared by
	 * all instances.
	 */
	static PagerParam cache_pagerParam;

	public PagerParam pagerParam;

	public ReqGuessIt()
	{
        this.installApps = null;
        this.requestType = 0;
        this.pagerParam = null;
	}

    public ReqGuessIt(ArrayList installApps, byte requestType, PagerParam pagerParam)
    {
        this.installApps = installApps;
        this.requestType = requestType;
        this.pagerParam = pagerParam;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.installApps, 0);
        _os.write(this.requestType, 1);
        // Paging settings are optional, so tag 2 is only written when pagerParam is set, and
        // readFrom treats the tag as optional.
        if (this.pagerParam != null)
        {
            _os.write(this.pagerParam, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The null check means only the first readFrom builds the prototype; later calls reuse it.
        if (cache_installApps == null)
        {
            cache_installApps = new ArrayList();
            InstalledApp localInstalledApp = new InstalledApp();
            cache_installApps.add(localInstalledApp);
        }
        // Tag 0 is required, so the reader rejects a stream that has no installed-app list. The
        // decoded object is cast back to ArrayList.
        this.setInstallApps((ArrayList)_is.read(cache_installApps, 0, true));

        // Tag 1 is optional. The current requestType is passed as the value to keep when the tag
        // is absent, so a fresh object keeps 0.
        this.setRequestType(_is.read(this.requestType, 1, false));

        if (cache_pagerParam == null)
        {
            cache_pagerParam = new PagerParam();
        }
        this.setPagerParam((PagerParam)_is.read(cache_pagerParam, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(installApps, "installApps");
        _ds.display(this.requestType, "requestType");
        _ds.display(this.pagerParam, "pagerParam");
    }

    @Override
    public boolean equals(Object o) 
    {
        // Two requests are equal when all three wire fields match under JceUtil.equals.
        ReqGuessIt temp = (ReqGuessIt)o;
        return JceUtil.equals(installApps, temp.installApps)
                && JceUtil.equals(this.requestType, temp.requestType)
                && JceUtil.equals(this.pagerParam, temp.pagerParam);
    }

    public String getClassName() 
    {
        return "acs.ReqGuessIt";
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
     * @param requestType the requestType to set
     */
    public void setRequestType(byte requestType)
    {
        this.requestType = requestType;
    }
    
    /**
     * @return the installApps
     */
    public ArrayList getInstallApps()
    {
        return installApps;
    }
    
    /**
     * @param installApps
     *            the installApps to set
     */
    public void setInstallApps(ArrayList installApps)
    {
        this.installApps = installApps;
    }
    
    /**
     * @return the requestType
     */
    public byte getRequestType()
    {
        return this.requestType;
    }
    
    /**
     * @param pagerParam
     *            the pagerParam to set
     */
    public void setPagerParam(PagerParam pagerParam)
    {
        this.pagerParam = pagerParam;
    }
    
    /**
     * @return the pagerParam
     */
    public PagerParam getPagerParam()
    {
        return this.pagerParam;
    }

}
