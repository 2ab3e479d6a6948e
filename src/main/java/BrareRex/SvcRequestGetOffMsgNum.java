/*
 * Holds a four-field JCE request and moves it between object form and the tagged JCE stream.
 * writeTo emits lUin, cVerifyType, sA2 and uMsgTime under tags 0 to 3, and readFrom decodes the
 * same tags through the setters. Tags 0 to 2 are required on read, only uMsgTime is optional, and
 * writeTo writes all four without any null check. equals and display both cover all four fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetOffMsgNum extends JceStruct
{
    public long lUin = 0L;
    public byte cVerifyType = 0;
    public String sA2 = "";
    public int uMsgTime = 0;

    /**
     * Each setter reassigns the initializer value, leaving lUin 0, cVerifyType 0, sA2 empty and
     * uMsgTime 0.
     */
    public SvcRequestGetOffMsgNum()
    {
        setUin(this.lUin);
        setVerifyType(this.cVerifyType);
        setVerifyText(this.sA2);
        setTime(this.uMsgTime);
    }
    /**
     * The parameters follow tag order; setTime and getTime store and return uMsgTime.
     */
    public SvcRequestGetOffMsgNum(long lUin, byte cVerifyType, String sA2, int uMsgTime) {
        setUin(lUin);
        setVerifyType(cVerifyType);
        setVerifyText(sA2);
        setTime(uMsgTime);
    }

    public String className() {
        return "BrareRex.SvcRequestGetOffMsgNum";
    }

    public void setVerifyType(byte cVerifyType) {
        this.cVerifyType = cVerifyType;
    }
    public void setTime(int uMsgTime) {
        this.uMsgTime = uMsgTime;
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

    public byte getVerifyType() {
        return this.cVerifyType;
    }

    /**
     * Returns the superclass clone. If that throws, the assert fires only when assertions are
     * enabled; otherwise null is returned.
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

    public String getVerifyText() {
        return this.sA2;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.lUin, "lUin");
        localJceDisplayer.display(this.cVerifyType, "cVerifyType");
        localJceDisplayer.display(this.sA2, "sA2");
        localJceDisplayer.display(this.uMsgTime, "uMsgTime");
    }

    public int getTime() {
        return this.uMsgTime;
    }

    /**
     * True only when all four tagged fields match.
     */
    @Override
    public boolean equals(Object paramObject) {
        SvcRequestGetOffMsgNum localSvcRequestGetOffMsgNum = (SvcRequestGetOffMsgNum)paramObject;
        return (
        (JceUtil.equals(this.lUin, localSvcRequestGetOffMsgNum.lUin)) && 
        (JceUtil.equals(this.cVerifyType, localSvcRequestGetOffMsgNum.cVerifyType)) && 
        (JceUtil.equals(this.sA2, localSvcRequestGetOffMsgNum.sA2)) && 
        (JceUtil.equals(this.uMsgTime, localSvcRequestGetOffMsgNum.uMsgTime)));
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream)
    {
        // The first three reads are required, so the stream treats an absent tag 0, 1 or 2 as an
        // error. uMsgTime falls back to its current value when tag 3 is absent.
        setUin(paramJceInputStream.read(this.lUin, 0, true));
        setVerifyType(paramJceInputStream.read(this.cVerifyType, 1, true));
        setVerifyText(paramJceInputStream.readString(2, true));
        setTime(paramJceInputStream.read(this.uMsgTime, 3, false));
    }

    /**
     * A default instance encodes as tag 0 = 0, tag 1 = 0, tag 2 = empty string, tag 3 = 0.
     */
    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.write(this.lUin, 0);
        paramJceOutputStream.write(this.cVerifyType, 1);
        // sA2 is written unconditionally, matching the required read of tag 2 in readFrom.
        paramJceOutputStream.write(this.sA2, 2);
        paramJceOutputStream.write(this.uMsgTime, 3);
    }
}
