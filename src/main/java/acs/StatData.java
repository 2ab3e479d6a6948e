/*
 * Carries seven numeric statistics fields and converts them to and from the JCE tagged binary
 * format. writeTo emits positionID through networkType at tags 0 to 6 in declaration order,
 * readFrom reads the same tags in the same order, and display prints them in that order too, so
 * adding or renumbering a field means changing all three together. statType and forwardElementType
 * are bytes, so the byte overloads of read and write are chosen for tags 2 and 4, while the rest
 * use the int ones.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StatData extends JceStruct
{

    public StatData()
    {
        positionID = 0;
        pageID = 0;
        statType = 0;
        count = 0;
        forwardElementType = 0;
        forwardElementId = 0;
        networkType = 0;
        setPositionID(positionID);
        setPageID(pageID);
        setStatType(statType);
        setCount(count);
        setForwardElementType(forwardElementType);
        setForwardElementId(forwardElementId);
        setNetworkType(networkType);
    }

    /**
     * Each field is zeroed and then overwritten through its setter with the argument, so the
     * zeroing has no lasting effect; a caller passing an int literal for statType or
     * forwardElementType must cast it to byte.
     */
    public StatData(int positionID, int pageID, byte statType, int count, byte forwardElementType, int forwardElementId, int networkType)
    {
        this.positionID = 0;
        this.pageID = 0;
        this.statType = 0;
        this.count = 0;
        this.forwardElementType = 0;
        this.forwardElementId = 0;
        this.networkType = 0;
        setPositionID(positionID);
        setPageID(pageID);
        setStatType(statType);
        setCount(count);
        setForwardElementType(forwardElementType);
        setForwardElementId(forwardElementId);
        setNetworkType(networkType);
    }

    public String className()
    {
        return "acs.StatData";
    }

    public void setStatType(byte statType)
    {
        this.statType = statType;
    }

    public void setPositionID(int positionID)
    {
        this.positionID = positionID;
    }

    public int getPositionID()
    {
        return positionID;
    }

    public void setForwardElementType(byte forwardElementType)
    {
        this.forwardElementType = forwardElementType;
    }

    public void setPageID(int pageID)
    {
        this.pageID = pageID;
    }

    public int getPageID()
    {
        return pageID;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    /**
     * Returns the object from super.clone(); if that throws CloneNotSupportedException, the assert
     * fails when assertions are enabled, and otherwise null is returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException cloneNotSupportedException)
        {
            assert false;
        }
        return o;
    }

    public byte getStatType()
    {
        return statType;
    }

    public void setForwardElementId(int forwardElementId)
    {
        this.forwardElementId = forwardElementId;
    }

    /**
     * Appends each field under its name to sb through JceDisplayer, with l passed through as
     * given.
     */
    public void display(StringBuilder sb, int l)
    {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(positionID, "positionID");
        jceDisplayer.display(pageID, "pageID");
        jceDisplayer.display(statType, "statType");
        jceDisplayer.display(count, "count");
        jceDisplayer.display(forwardElementType, "forwardElementType");
        jceDisplayer.display(forwardElementId, "forwardElementId");
        jceDisplayer.display(networkType, "networkType");
    }

    public int getCount()
    {
        return count;
    }

    public void setNetworkType(int networkType)
    {
        this.networkType = networkType;
    }

    /**
     * Compares all seven fields pairwise with JceUtil.equals, stopping at the first pair that
     * differs.
     */
    public boolean equals(Object obj)
    {
        StatData statData = (StatData) obj;
        return JceUtil.equals(positionID, statData.positionID) && 
               JceUtil.equals(pageID, statData.pageID) && 
               JceUtil.equals(statType, statData.statType) && 
               JceUtil.equals(count, statData.count) && 
               JceUtil.equals(forwardElementType, statData.forwardElementType) && 
               JceUtil.equals(forwardElementId, statData.forwardElementId) && 
               JceUtil.equals(networkType, statData.networkType);
    }

    public byte getForwardElementType()
    {
        return forwardElementType;
    }

    public int getForwardElementId()
    {
        return forwardElementId;
    }

    public int getNetworkType()
    {
        return networkType;
    }

    /**
     * Each read is given the current field value, which picks the overload for that field's type,
     * plus the tag and true, which marks the field as required; the returned value goes back
     * through the setter.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        setPositionID(jceinputstream.read(positionID, 0, true));
        setPageID(jceinputstream.read(pageID, 1, true));
        setStatType(jceinputstream.read(statType, 2, true));
        setCount(jceinputstream.read(count, 3, true));
        setForwardElementType(jceinputstream.read(forwardElementType, 4, true));
        setForwardElementId(jceinputstream.read(forwardElementId, 5, true));
        setNetworkType(jceinputstream.read(networkType, 6, true));
    }

    /**
     * Tags here must stay identical to those in readFrom; for example positionID is written at tag
     * 0 and read back from tag 0, while networkType uses tag 6 on both sides.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(positionID, 0);
        jceoutputstream.write(pageID, 1);
        jceoutputstream.write(statType, 2);
        jceoutputstream.write(count, 3);
        jceoutputstream.write(forwardElementType, 4);
        jceoutputstream.write(forwardElementId, 5);
        jceoutputstream.write(networkType, 6);
    }

    public int positionID;
    public int pageID;
    public byte statType;
    public int count;
    public byte forwardElementType;
    public int forwardElementId;
    public int networkType;
}
