/*
 * Carries one JCE-encoded request with sixteen fields and converts it between object form and the
 * tagged JCE stream. Tags 0 to 9 belong to fields that have setter and getter pairs and
 * constructor parameters. Tags 10 to 15 are plain public fields, set directly or by readFrom.
 * writeTo and readFrom use the same tag for each field, so a change to one must be mirrored in the
 * other and in display. equals covers only tags 0 to 9, and the static cache_syncCookie prototype
 * is shared across instances and used only while decoding tag 11.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetMsgV2 extends JceStruct
{
    public long lUin = 0L;
    public int uDateTime = 0;

    public String sA2 = "";

    public byte cVerifyType = 0;

    public byte cRecivePic = 0;

    public byte cAutoGetMsg = 0;

    public short shAbility = 0;

    public byte cMsgStoreType = 0;

    public byte cPushService = 0;

    /**
     * cChannel is the one field whose initializer is not zero or empty. Both a fresh instance and
     * its encoded form therefore carry 1 at tag 9.
     */
    public byte cChannel = 1;

    /**
     * The fields from selfUin to recentMsgCount are absent from both constructors and from equals.
     * They keep their initializers (0, or null for syncCookie) until assigned directly or decoded.
     */
    public long selfUin = 0L;

    public byte[] syncCookie = null;

    public byte syncFlag = 0;

    public byte contextFlag = 0;

    public int msgCount = 0;

    public int recentMsgCount = 0;

    /**
     * Each setter reassigns its field's initializer value, so the constructed state is exactly the
     * declared defaults, with cChannel at 1.
     */
    public SvcRequestGetMsgV2() { setUin(this.lUin);
        setDateTime(this.uDateTime);
        setVerifyText(this.sA2);
        setVerifyType(this.cVerifyType);
        setRecivePic(this.cRecivePic);
        setAutoGetMsg(this.cAutoGetMsg);
        setAbility(this.shAbility);
        setMsgStoreType(this.cMsgStoreType);
        setPushService(this.cPushService);
        setChannel(this.cChannel);
    }

    /**
     * The parameter order follows tags 0 to 9. Tags 10 to 15 keep their initializer values, so a
     * caller that needs them must assign those fields after construction.
     */
    public SvcRequestGetMsgV2(long lUin, int uDateTime, String sA2, byte cVerifyType, byte cRecivePic, byte cAutoGetMsg, short shAbility, byte cMsgStoreType, byte cPushService, byte cChannel) {
        setUin(lUin);
        setDateTime(uDateTime);
        setVerifyText(sA2);
        setVerifyType(cVerifyType);
        setRecivePic(cRecivePic);
        setAutoGetMsg(cAutoGetMsg);
        setAbility(shAbility);
        setMsgStoreType(cMsgStoreType);
        setPushService(cPushService);
        setChannel(cChannel);
    }

    public String className() {
        return "BrareRex.SvcRequestGetMsgV2";
    }

    public void setVerifyType(byte cVerifyType) {
        this.cVerifyType = cVerifyType;
    }
    public void setDateTime(int uDateTime) {
        this.uDateTime = uDateTime;
    }
    public void setUin(long lUin) {
        this.lUin = lUin;
    }

    public void setVerifyText(String sA2) {
        this.sA2 = sA2;
    }

    public void setAbility(short shAbility) {
        this.shAbility = shAbility;
    }

    public long getUin()
    {
        return this.lUin;
    }

    public void setRecivePic(byte cRecivePic) {
        this.cRecivePic = cRecivePic;
    }

    public int getDateTime() {
        return this.uDateTime;
    }

    public void setAutoGetMsg(byte cAutoGetMsg) {
        this.cAutoGetMsg = cAutoGetMsg;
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

    public void setMsgStoreType(byte cMsgStoreType) {
        this.cMsgStoreType = cMsgStoreType;
    }

    /**
     * Prints all sixteen fields in tag order, including the six that equals ignores, so two
     * instances that compare equal can still display differently.
     */
    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(this.lUin, "lUin");
        localJceDisplayer.display(this.uDateTime, "uDateTime");
        localJceDisplayer.display(this.sA2, "sA2");
        localJceDisplayer.display(this.cVerifyType, "cVerifyType");
        localJceDisplayer.display(this.cRecivePic, "cRecivePic");
        localJceDisplayer.display(this.cAutoGetMsg, "cAutoGetMsg");
        localJceDisplayer.display(this.shAbility, "shAbility");
        localJceDisplayer.display(this.cMsgStoreType, "cMsgStoreType");
        localJceDisplayer.display(this.cPushService, "cPushService");
        localJceDisplayer.display(this.cChannel, "cChannel");
        localJceDisplayer.display(this.selfUin, "selfUin");
        localJceDisplayer.display(this.syncCookie, "syncCookie");
        localJceDisplayer.display(this.syncFlag, "syncFlag");
        localJceDisplayer.display(this.contextFlag, "contextFlag");
        localJceDisplayer.display(this.msgCount, "msgCount");
        localJceDisplayer.display(this.recentMsgCount, "recentMsgCount");
    }

    public byte getVerifyType() {
        return this.cVerifyType;
    }

    public void setPushService(byte cPushService) {
        this.cPushService = cPushService;
    }

    /**
     * The extra parentheses only group the && chain. The result is true only when all ten fields
     * at tags 0 to 9 match, regardless of selfUin, syncCookie, the two flags and the two counts.
     */
    @Override
    public boolean equals(Object paramObject) {
        SvcRequestGetMsgV2 localSvcRequestGetMsgV2 = (SvcRequestGetMsgV2)paramObject;
        return (
        (JceUtil.equals(this.lUin, localSvcRequestGetMsgV2.lUin)) && 
        (JceUtil.equals(this.uDateTime, localSvcRequestGetMsgV2.uDateTime)) && 
        (JceUtil.equals(this.sA2, localSvcRequestGetMsgV2.sA2)) && 
        (JceUtil.equals(this.cVerifyType, localSvcRequestGetMsgV2.cVerifyType)) && (
        (JceUtil.equals(this.cRecivePic, localSvcRequestGetMsgV2.cRecivePic)) && 
        (JceUtil.equals(this.cAutoGetMsg, localSvcRequestGetMsgV2.cAutoGetMsg)) && 
        (JceUtil.equals(this.shAbility, localSvcRequestGetMsgV2.shAbility)) && 
        (JceUtil.equals(this.cMsgStoreType, localSvcRequestGetMsgV2.cMsgStoreType)) && 
        (JceUtil.equals(this.cPushService, localSvcRequestGetMsgV2.cPushService)) && (
        (JceUtil.equals(this.cChannel, localSvcRequestGetMsgV2.cChannel)))));
    }

    public byte getRecivePic() {
        return this.cRecivePic;
    }

    public void setChannel(byte cChannel) {
        this.cChannel = cChannel;
    }

    public byte getAutoGetMsg() {
        return this.cAutoGetMsg;
    }

    public short getAbility() {
        return this.shAbility;
    }

    public byte getMsgStoreType() {
        return this.cMsgStoreType;
    }

    public byte getPushService() {
        return this.cPushService;
    }

    public byte getChannel() {
        return this.cChannel;
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // lUin and uDateTime are the only required tags. The other reads fall back to the current
        // field value when their tag is absent, except sA2, whose readString call has no fallback
        // argument.
        setUin(paramJceInputStream.read(this.lUin, 0, true));
        setDateTime(paramJceInputStream.read(this.uDateTime, 1, true));
        setVerifyText(paramJceInputStream.readString(2, false));
        setVerifyType(paramJceInputStream.read(this.cVerifyType, 3, false));
        setRecivePic(paramJceInputStream.read(this.cRecivePic, 4, false));
        setAutoGetMsg(paramJceInputStream.read(this.cAutoGetMsg, 5, false));
        setAbility(paramJceInputStream.read(this.shAbility, 6, false));
        setMsgStoreType(paramJceInputStream.read(this.cMsgStoreType, 7, false));
        setPushService(paramJceInputStream.read(this.cPushService, 8, false));
        // Because the current value is the fallback, a freshly constructed instance decoded from a
        // stream without tag 9 keeps cChannel at 1.
        setChannel(paramJceInputStream.read(this.cChannel, 9, false));
        this.selfUin = paramJceInputStream.read(this.selfUin, 10, false);
        // The one-byte prototype is created once, on the first decode by any instance, so the
        // generic read knows tag 11 holds a byte array.
        if (cache_syncCookie == null) {
            byte[] tmp1 = new byte[1];
            tmp1[0] = 0;
            cache_syncCookie = tmp1;
        }
        this.syncCookie = (byte[]) paramJceInputStream.read(cache_syncCookie, 11, false);
        this.syncFlag = paramJceInputStream.read(this.syncFlag, 12, false);
        this.contextFlag = paramJceInputStream.read(this.contextFlag, 13, false);
        this.msgCount = paramJceInputStream.read(this.msgCount, 14, false);
        this.recentMsgCount = paramJceInputStream.read(this.recentMsgCount, 15, false);
    }

    /**
     * For a default instance the output holds every tag from 0 to 15 except 11. That is lUin 0,
     * uDateTime 0, sA2 empty, zeros for tags 3 to 8, cChannel 1 at tag 9, then selfUin, syncFlag,
     * contextFlag, msgCount and recentMsgCount all 0.
     */
    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.write(this.lUin, 0);
        paramJceOutputStream.write(this.uDateTime, 1);
        // A null sA2 omits tag 2, which readFrom treats as optional.
        if (this.sA2 != null) {
            paramJceOutputStream.write(this.sA2, 2);
        }
        paramJceOutputStream.write(this.cVerifyType, 3);
        paramJceOutputStream.write(this.cRecivePic, 4);
        paramJceOutputStream.write(this.cAutoGetMsg, 5);
        paramJceOutputStream.write(this.shAbility, 6);
        paramJceOutputStream.write(this.cMsgStoreType, 7);
        paramJceOutputStream.write(this.cPushService, 8);
        paramJceOutputStream.write(this.cChannel, 9);
        paramJceOutputStream.write(this.selfUin, 10);
        // syncCookie starts null, so tag 11 appears only after a caller assigns an array or
        // readFrom decodes one.
        if (this.syncCookie != null) {
            paramJceOutputStream.write(this.syncCookie, 11);
        }
        paramJceOutputStream.write(this.syncFlag, 12);
        paramJceOutputStream.write(this.contextFlag, 13);
        paramJceOutputStream.write(this.msgCount, 14);
        paramJceOutputStream.write(this.recentMsgCount, 15);
    }

    /**
     * Shared by every instance and created lazily inside readFrom; writeTo never uses it, and
     * readFrom only hands it to the stream as the expected type for tag 11.
     */
    static byte[] cache_syncCookie;
}
