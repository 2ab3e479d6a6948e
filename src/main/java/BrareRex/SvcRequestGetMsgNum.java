/*
 * Holds the fields of one JCE request struct and converts them to and from the tagged JCE wire
 * format. writeTo emits the fields under tags 0 to 5 in declaration order, and readFrom decodes
 * the same tags back through the setters. The two must stay in step when a field is added or
 * renumbered. display prints every field, while equals compares only the first four. The static
 * cache_syncCookie array is shared by all instances and serves only as a type prototype when
 * decoding tag 5.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetMsgNum extends JceStruct
{
    public long lUin = 0L;
    public String sA2 = "";
    public int uTime = 0;
    public byte cVerifyType = 0;

    /**
     * selfUin and syncCookie have no setters or constructor parameters. They are filled only by
     * direct assignment or by readFrom, and equals ignores them.
     */
    public long selfUin = 0L;

    public byte[] syncCookie = null;

    /**
     * Each setter reassigns the initializer value, so a new instance holds lUin 0, sA2 empty,
     * uTime 0 and cVerifyType 0, with syncCookie still null.
     */
    public SvcRequestGetMsgNum()
    {
        setUin(this.lUin);
        setVerifyText(this.sA2);
        setTime(this.uTime);
        setVerifyType(this.cVerifyType);
    }
    /**
     * Sets only tags 0 to 3; selfUin stays 0 and syncCookie stays null until assigned.
     */
    public SvcRequestGetMsgNum(long lUin, String sA2, int uTime, byte cVerifyType) {
        setUin(lUin);
        setVerifyText(sA2);
        setTime(uTime);
        setVerifyType(cVerifyType);
    }

    public String className()
    {
        return "BrareRex.SvcRequestGetMsgNum";
    }

    public void setVerifyType(byte cVerifyType) {
        this.cVerifyType = cVerifyType;
    }
    public void setTime(int uTime) {
        this.uTime = uTime;
    }
    public void setUin(long lUin) {
        this.lUin = lUin;
    }
    public void setVerifyText(String sA2) {
        this.sA2 = sA2;
    }

    public long getUin() {
        return this.lUin;
    }
    public String getVerifyText() {
        return this.sA2;
    }

    /**
     * Returns the superclass clone. If that throws, the assert fires only when assertions are
     * enabled; otherwise o stays null and null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException jce) { assert false;
        }
        return o;
    }

    public int getTime() {
        return this.uTime;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.lUin, "lUin");
        localJceDisplayer.display(this.sA2, "sA2");
        localJceDisplayer.display(this.uTime, "uTime");
        localJceDisplayer.display(this.cVerifyType, "cVerifyType");
        localJceDisplayer.display(this.selfUin, "selfUin");
        localJceDisplayer.display(this.syncCookie, "syncCookie");
    }

    public byte getVerifyType() {
        return this.cVerifyType;
    }

    /**
     * Two requests are equal when lUin, sA2, uTime and cVerifyType match; differing selfUin or
     * syncCookie values do not affect the result.
     */
    @Override
    public boolean equals(Object paramObject) {
        SvcRequestGetMsgNum localSvcRequestGetMsgNum = (SvcRequestGetMsgNum)paramObject;
        return (
        (JceUtil.equals(this.lUin, localSvcRequestGetMsgNum.lUin)) && 
        (JceUtil.equals(this.sA2, localSvcRequestGetMsgNum.sA2)) && 
        (JceUtil.equals(this.uTime, localSvcRequestGetMsgNum.uTime)) && 
        (JceUtil.equals(this.cVerifyType, localSvcRequestGetMsgNum.cVerifyType)));
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream)
    {
        // Tag 0 is the only one read as required. The numeric reads pass the current field value
        // as the fallback, so an absent optional tag keeps the existing value. readString takes no
        // fallback argument, so sA2 gets whatever the stream yields for tag 1.
        setUin(paramJceInputStream.read(this.lUin, 0, true));
        setVerifyText(paramJceInputStream.readString(1, false));
        setTime(paramJceInputStream.read(this.uTime, 2, false));
        setVerifyType(paramJceInputStream.read(this.cVerifyType, 3, false));
        this.selfUin = paramJceInputStream.read(this.selfUin, 4, false);
        // The one-byte array is built once, on the first decode by any instance, and is passed so
        // the generic read knows tag 5 holds a byte array.
        if (cache_syncCookie == null) {
            byte[] tmp1 = new byte[1];
            tmp1[0] = 0;
            cache_syncCookie = tmp1;
        }
        this.syncCookie = (byte[]) paramJceInputStream.read(cache_syncCookie, 5, false);
    }

    /**
     * For a default instance this writes tags 0 to 4 (lUin 0, sA2 empty, uTime 0, cVerifyType 0,
     * selfUin 0) and omits tag 5 because syncCookie starts null.
     */
    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.write(this.lUin, 0);
        // A null sA2 or syncCookie is skipped rather than written, so the encoded struct then
        // lacks tag 1 or tag 5; readFrom accepts this because both tags are optional.
        if (this.sA2 != null)
            paramJceOutputStream.write(this.sA2, 1);
        paramJceOutputStream.write(this.uTime, 2);
        paramJceOutputStream.write(this.cVerifyType, 3);
        paramJceOutputStream.write(this.selfUin, 4);
        if (this.syncCookie != null) {
            paramJceOutputStream.write(this.syncCookie, 5);
        }
    }

    static byte[] cache_syncCookie;
}
