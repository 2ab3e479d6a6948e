/*
 * A response struct with seven fields on Jce tags 0 to 6. Tags 0 to 4 (two ints, two strings and a
 * length int) are required on read and always written. Tag 5, a string, and tag 6, a byte array,
 * are optional, and writeTo skips them when null. readFrom and writeTo must use the same tag
 * numbers for the stream to round-trip. The setters are plain assignments with no checks, so
 * codeLength is not tied to the actual length of codeContent.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResCode
        extends JceStruct
{
    /**
     * One-element byte array, created on the first readFrom. It only tells the stream to decode
     * tag 6 as bytes and is shared by all instances.
     */
    static byte cache_codecontent[];

    /**
     * Defaults are zero ints, empty strings and a null content array. With these defaults, writeTo
     * emits tags 0 to 5 and leaves tag 6 out.
     */
    public ResCode()
    {
        codeType = 0;
        busiType = 0;
        rsid = "";
        tips = "";
        codeLength = 0;
        codeUrl = "";
        codeContent = null;
    }

    /**
     * Parameters follow tag order: i is codeType (0), j is busiType (1), s is rsid (2), s1 is tips
     * (3), k is codeLength (4), s2 is codeUrl (5) and abyte0 is codeContent (6).
     */
    public ResCode(int i, int j, String s, String s1, int k, String s2, byte abyte0[])
    {
        codeType = 0;
        busiType = 0;
        rsid = "";
        tips = "";
        codeLength = 0;
        codeUrl = "";
        codeContent = null;
        setCodeType(i);
        setBusiType(j);
        setRsid(s);
        setTips(s1);
        setCodeLength(k);
        setCodeUrl(s2);
        setCodeContent(abyte0);
    }

    public String className()
    {
        return "acs.ResCode";
    }

    public void setCodeType(int i)
    {
        codeType = i;
    }

    public int getCodeType()
    {
        return codeType;
    }

    public void setBusiType(int i)
    {
        busiType = i;
    }

    public int getBusiType()
    {
        return busiType;
    }

    public void setRsid(String s)
    {
        rsid = s;
    }

    public String getRsid()
    {
        return rsid;
    }

    public void setTips(String s)
    {
        tips = s;
    }

    public String getTips()
    {
        return tips;
    }

    public void setCodeLength(int i)
    {
        codeLength = i;
    }

    public int getCodeLength()
    {
        return codeLength;
    }

    public void setCodeUrl(String s)
    {
        codeUrl = s;
    }

    public String getCodeUrl()
    {
        return codeUrl;
    }

    public void setCodeContent(byte abyte0[])
    {
        codeContent = abyte0;
    }

    public byte[] getCodeContent()
    {
        return codeContent;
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
            assert false;
        }
        return obj;
    }

    /**
     * The labels are lower-cased field names, such as codetype and codeurl, so the printed text
     * does not match the Java field names letter for letter.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(codeType, "codetype");
        jcedisplayer.display(busiType, "busitype");
        jcedisplayer.display(rsid, "rsid");
        jcedisplayer.display(tips, "tips");
        jcedisplayer.display(codeLength, "codelength");
        jcedisplayer.display(codeUrl, "codeurl");
        jcedisplayer.display(codeContent, "codecontent");
    }

    public boolean equals(Object obj)
    {
        // The argument must be a ResCode; any other type fails at this cast.
        ResCode rescode = (ResCode)obj;
        return JceUtil.equals(codeType, rescode.codeType) && JceUtil.equals(busiType, rescode.busiType) && JceUtil.equals(rsid, rescode.rsid) && JceUtil.equals(tips, rescode.tips) && JceUtil.equals(codeLength, rescode.codeLength) && JceUtil.equals(codeUrl, rescode.codeUrl) && JceUtil.equals(codeContent, rescode.codeContent);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current field value is passed only to pick the int overload. Because the tag is
        // required, a missing tag throws instead of falling back to it.
        setCodeType(jceinputstream.read(codeType, 0, true));
        setBusiType(jceinputstream.read(busiType, 1, true));
        setRsid(jceinputstream.readString(2, true));
        setTips(jceinputstream.readString(3, true));
        setCodeLength(jceinputstream.read(codeLength, 4, true));
        // The string is optional, so a message may omit tag 5.
        setCodeUrl(jceinputstream.readString(5, false));
        if(cache_codecontent == null)
        {
            cache_codecontent = (byte[])new byte[1];
            ((byte[])cache_codecontent)[0] = 0;
        }
        // Optional byte array read with the shared one-byte template, after the five required tags
        // and in ascending tag order.
        setCodeContent((byte[])jceinputstream.read(cache_codecontent, 6, false));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(codeType, 0);
        jceoutputstream.write(busiType, 1);
        jceoutputstream.write(rsid, 2);
        jceoutputstream.write(tips, 3);
        jceoutputstream.write(codeLength, 4);
        // A null value is skipped so that tag 5 is absent from the output rather than written
        // empty.
        if(codeUrl != null)
            jceoutputstream.write(codeUrl, 5);
        // The same rule applies to tag 6: a null array produces no tag, which the optional read on
        // tag 6 allows.
        if(codeContent != null)
            jceoutputstream.write(codeContent, 6);
    }

    public int codeType;
    public int busiType;
    public String rsid;
    public String tips;
    public int codeLength;
    public String codeUrl;
    public byte codeContent[];
}
