/*
 * Carries a six-field JCE request (lUin, cVerifyType, sA2, lFromUin, lToUin and uMsgTime) and
 * moves it between object form and the tagged JCE stream. writeTo emits the fields under tags 0 to
 * 5 in declaration order, and readFrom decodes the same tags through the setters, so any
 * renumbering must touch both. Tags 0 to 4 are required on read, and only uMsgTime at tag 5 is
 * optional. equals and display both cover all six fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetOfflineMsgNum extends JceStruct
{
    public long lUin = 0L;
    public byte cVerifyType = 0;
    public String sA2 = "";
    public long lFromUin = 0L;
    public long lToUin = 0L;
    public int uMsgTime = 0;

    /**
     * Each setter reassigns the initializer value, so a fresh instance holds zeros, an empty sA2
     * and uMsgTime 0.
     */
    public SvcRequestGetOfflineMsgNum()
    {
        setUin(this.lUin);
        setVerifyType(this.cVerifyType);
        setVerifyText(this.sA2);
        setFromUin(this.lFromUin);
        setToUin(this.lToUin);
        setMsgTime(this.uMsgTime);
    }

    /**
     * The parameter order matches tags 0 to 5, so lFromUin lands at tag 3 and lToUin at tag 4 when
     * written.
     */
    public SvcRequestGetOfflineMsgNum(long lUin, byte cVerifyType, String sA2, long lFromUin, long lToUin, int uMsgTime)
    {
        setUin(lUin);
        setVerifyType(cVerifyType);
        setVerifyText(sA2);
        setFromUin(lFromUin);
        setToUin(lToUin);
        setMsgTime(uMsgTime);
    }

    public String className()
    {
        return "BrareRex.SvcRequestGetOfflineMsgNum";
    }

    public void setVerifyType(byte cVerifyType) {
        this.cVerifyType = cVerifyType;
    }
    public void setMsgTime(int uMsgTime) {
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
    public void setFromUin(long lFromUin) {
        this.lFromUin = lFromUin;
    }
    public byte getVerifyType() {
        return this.cVerifyType;
    }

    public void setToUin(long lToUin) {
        this.lToUin = lToUin;
    }

    /**
     * Returns the superclass clone. If that throws, the assert fires only when assertions are
     * enabled; otherwise o stays null and null is returned.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException jce) {
            assert false;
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
        localJceDisplayer.display(this.lFromUin, "lFromUin");
        localJceDisplayer.display(this.lToUin, "lToUin");
        localJceDisplayer.display(this.uMsgTime, "uMsgTime");
    }

    public long getFromUin() {
        return this.lFromUin;
    }

    /**
     * True only when all six fields match, including both lFromUin and lToUin.
     */
    @Override
    public boolean equals(Object paramObject) {
        SvcRequestGetOfflineMsgNum localSvcRequestGetOfflineMsgNum = (SvcRequestGetOfflineMsgNum)paramObject;
        return (
        (JceUtil.equals(this.lUin, localSvcRequestGetOfflineMsgNum.lUin)) && 
        (JceUtil.equals(this.cVerifyType, localSvcRequestGetOfflineMsgNum.cVerifyType)) && 
        (JceUtil.equals(this.sA2, localSvcRequestGetOfflineMsgNum.sA2)) && 
        (JceUtil.equals(this.lFromUin, localSvcRequestGetOfflineMsgNum.lFromUin)) && 
        (JceUtil.equals(this.lToUin, localSvcRequestGetOfflineMsgNum.lToUin)) && 
        (JceUtil.equals(this.uMsgTime, localSvcRequestGetOfflineMsgNum.uMsgTime)));
    }

    public long getToUin() {
        return this.lToUin;
    }
    public int getMsgTime() {
        return this.uMsgTime;
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // The first five reads are required, so the stream treats a stream lacking any of tags 0
        // to 4 as an error. sA2 comes from readString, which takes no fallback value.
        setUin(paramJceInputStream.read(this.lUin, 0, true));
        setVerifyType(paramJceInputStream.read(this.cVerifyType, 1, true));
        setVerifyText(paramJceInputStream.readString(2, true));
        setFromUin(paramJceInputStream.read(this.lFromUin, 3, true));
        setToUin(paramJceInputStream.read(this.lToUin, 4, true));
        // uMsgTime is the only optional tag; when it is absent the current value is kept, for
        // example 0 on a freshly constructed instance.
        setMsgTime(paramJceInputStream.read(this.uMsgTime, 5, false));
    }

    /**
     * A default instance encodes as tag 0 = 0, tag 1 = 0, tag 2 = empty string, tags 3 and 4 = 0,
     * tag 5 = 0.
     */
    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.write(this.lUin, 0);
        paramJceOutputStream.write(this.cVerifyType, 1);
        // sA2 is written without a null check, matching the required read of tag 2.
        paramJceOutputStream.write(this.sA2, 2);
        paramJceOutputStream.write(this.lFromUin, 3);
        paramJceOutputStream.write(this.lToUin, 4);
        paramJceOutputStream.write(this.uMsgTime, 5);
    }
}
