/*
 * A response of six scalar fields on Jce tags 0 to 5: a required int and a required byte, three
 * optional strings and an optional long. None of the fields is a collection or a struct, so
 * readFrom needs no static templates and reads each tag directly in ascending order. writeTo
 * always writes the int, the byte and the long, and skips any string that is null. The
 * constructors and setters assign values as given, with no validation.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResHandshake
        extends JceStruct
{
    /**
     * Defaults are zero numbers and empty strings. With these defaults, writeTo emits all six
     * tags, because empty strings are not null.
     */
    public ResHandshake()
    {
        nGUID = 0;
        nClientUpdate = 0;
        sNewClientVersion = "";
        sClientUpdateNotice = "";
        sClientUrl = "";
        nSystemTime = 0L;
    }

    /**
     * Parameters follow tag order: i is tag 0, byte0 is tag 1, s, s1 and s2 are tags 2 to 4, and l
     * is tag 5.
     */
    public ResHandshake(int i, byte byte0, String s, String s1, String s2, long l)
    {
        nGUID = 0;
        nClientUpdate = 0;
        sNewClientVersion = "";
        sClientUpdateNotice = "";
        sClientUrl = "";
        nSystemTime = 0L;
        setNGUID(i);
        setNClientUpdate(byte0);
        setSNewClientVersion(s);
        setSClientUpdateNotice(s1);
        setSClientUrl(s2);
        setNSystemTime(l);
    }

    public String className()
    {
        return "acs.ResHandshake";
    }

    public void setNGUID(int i)
    {
        nGUID = i;
    }

    public int getNGUID()
    {
        return nGUID;
    }

    public void setNClientUpdate(byte byte0)
    {
        nClientUpdate = byte0;
    }

    public byte getNClientUpdate()
    {
        return nClientUpdate;
    }

    public void setSNewClientVersion(String s)
    {
        sNewClientVersion = s;
    }

    public String getSNewClientVersion()
    {
        return sNewClientVersion;
    }

    public void setSClientUpdateNotice(String s)
    {
        sClientUpdateNotice = s;
    }

    public String getSClientUpdateNotice()
    {
        return sClientUpdateNotice;
    }

    public void setSClientUrl(String s)
    {
        sClientUrl = s;
    }

    public String getSClientUrl()
    {
        return sClientUrl;
    }

    public void setNSystemTime(long l)
    {
        nSystemTime = l;
    }

    public long getNSystemTime()
    {
        return nSystemTime;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException _ex)
        {
            // The assert fires only when assertions are enabled; otherwise clone returns null.
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(nGUID, "nGUID");
        jcedisplayer.display(nClientUpdate, "nClientUpdate");
        jcedisplayer.display(sNewClientVersion, "sNewClientVersion");
        jcedisplayer.display(sClientUpdateNotice, "sClientUpdateNotice");
        jcedisplayer.display(sClientUrl, "sClientUrl");
        jcedisplayer.display(nSystemTime, "nSystemTime");
    }

    public boolean equals(Object obj)
    {
        // The argument must be a ResHandshake, or the cast throws.
        ResHandshake reshandshake = (ResHandshake)obj;
        return JceUtil.equals(nGUID, reshandshake.nGUID) && JceUtil.equals(nClientUpdate, reshandshake.nClientUpdate) && JceUtil.equals(sNewClientVersion, reshandshake.sNewClientVersion) && JceUtil.equals(sClientUpdateNotice, reshandshake.sClientUpdateNotice) && JceUtil.equals(sClientUrl, reshandshake.sClientUrl) && JceUtil.equals(nSystemTime, reshandshake.nSystemTime);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags 0 and 1 are required, so the stream throws if either is missing.
        setNGUID(jceinputstream.read(nGUID, 0, true));
        setNClientUpdate(jceinputstream.read(nClientUpdate, 1, true));
        // Tags 2 to 4 are optional strings, read in ascending tag order.
        setSNewClientVersion(jceinputstream.readString(2, false));
        setSClientUpdateNotice(jceinputstream.readString(3, false));
        setSClientUrl(jceinputstream.readString(4, false));
        // The current nSystemTime is the fallback, so an absent tag 5 leaves it unchanged (0L on a
        // fresh instance).
        setNSystemTime(jceinputstream.read(nSystemTime, 5, false));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(nGUID, 0);
        jceoutputstream.write(nClientUpdate, 1);
        // Null strings are skipped so their tags are absent, which the optional reads allow.
        if(sNewClientVersion != null)
            jceoutputstream.write(sNewClientVersion, 2);
        if(sClientUpdateNotice != null)
            jceoutputstream.write(sClientUpdateNotice, 3);
        if(sClientUrl != null)
            jceoutputstream.write(sClientUrl, 4);
        // The long is always written, even when it is 0L.
        jceoutputstream.write(nSystemTime, 5);
    }

    public int nGUID;
    public byte nClientUpdate;
    public String sNewClientVersion;
    public String sClientUpdateNotice;
    public String sClientUrl;
    public long nSystemTime;
}
