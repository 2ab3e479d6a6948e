/*
 * Records one viewing event as a byte type, an int page number, a content id string and a long
 * residence time, and converts it to and from the JCE tagged binary format. writeTo and readFrom
 * use tags 0 to 3 for these fields in that order, and display prints them in the same order, so
 * the three methods must change together. Reading goes through the setters, so the fields hold
 * whatever the stream returned.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 视图行为，
 */
public final class ViewBehaviour extends JceStruct
{

    /**
     * 构造方法，
     */
    public ViewBehaviour()
    {
        type = 0;
        pageNo = 0;
        contentId = "";
        residenceTime = 0L;
        setType(type);
        setPageNo(pageNo);
        setContentId(contentId);
        setResidenceTime(residenceTime);
    }

    /**
     * The defaults are overwritten at once by the setters, and a null contentId argument is kept
     * as null.
     */
    public ViewBehaviour(byte type, int pageNo, String contentId, long residenceTime)
    {
        this.type = 0;
        this.pageNo = 0;
        this.contentId = "";
        this.residenceTime = 0L;
        setType(type);
        setPageNo(pageNo);
        setContentId(contentId);
        setResidenceTime(residenceTime);
    }

    public String className()
    {
        return "acs.ViewBehaviour";
    }

    /**
     * 设置类型
     */
    public void setType(byte type)
    {
        this.type = type;
    }

    /**
     * 设置页号
     */
    public void setPageNo(int pageNo)
    {
        this.pageNo = pageNo;
    }

    /**
     * 设置停留时间
     */
    public void setResidenceTime(long residenceTime)
    {
        this.residenceTime = residenceTime;
    }

    /**
     * 设置内容ID
     */
    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    /** 
     * 获取类型
     * @return byte
     */
    public byte getType()
    {
        return type;
    }

    /**
     * 获取页号
     * @return int
     */
    public int getPageNo()
    {
        return pageNo;
    }

    /**
     * 克隆对象
     * @return Object
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            // super.clone() supplies the copy; if it throws, the assert fails when assertions are
            // enabled, and otherwise null is returned.
            o = super.clone();
        }
        catch(CloneNotSupportedException cloneNotSupportedException)
        {
            assert false;
        }
        return o;
    }

    /**
     * 获取内容ID
     * @return String
     */
    public String getContentId()
    {
        return contentId;
    }

    /**
     * 将各字段输出到构建器
     */
    public void display(StringBuilder sb, int l)
    {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(type, "type");
        jceDisplayer.display(pageNo, "pageNo");
        jceDisplayer.display(contentId, "contentId");
        jceDisplayer.display(residenceTime, "residenceTime");
    }

    /** 
     * 获取停留时间 
     * @return long
     */
    public long getResidenceTime()
    {
        return residenceTime;
    }

    /**
     * 判断视图行为是否相同，
     */
    public boolean equals(Object obj)
    {
        ViewBehaviour viewBehaviour = (ViewBehaviour) obj;
        // Compares type, page number, content id and residence time with JceUtil.equals, returning
        // false at the first pair that differs.
        return JceUtil.equals(type, viewBehaviour.type) && 
               JceUtil.equals(pageNo, viewBehaviour.pageNo) && 
               JceUtil.equals(contentId, viewBehaviour.contentId) && 
               JceUtil.equals(residenceTime, viewBehaviour.residenceTime);
    }

    /**
     * 从Jce流读，
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // Passing the current field value selects the read overload for its type, so type is
        // decoded as a byte and residenceTime as a long; true marks each tag as required.
        setType(jceinputstream.read(type, 0, true));
        setPageNo(jceinputstream.read(pageNo, 1, true));
        // The string field uses its own readString call, which takes only the tag and the required
        // flag.
        setContentId(jceinputstream.readString(2, true));
        setResidenceTime(jceinputstream.read(residenceTime, 3, true));
    }

    /**
     *  写入Jce流,
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Tag numbers must match readFrom exactly: 0 for type, 1 for pageNo, 2 for contentId and 3
        // for residenceTime.
        jceoutputstream.write(type, 0);
        jceoutputstream.write(pageNo, 1);
        jceoutputstream.write(contentId, 2);
        jceoutputstream.write(residenceTime, 3);
    }
    /**
     * 类型
     */
    public byte type;
    /**
     * 页号
     */
    public int pageNo;
    /**
     * 内容ID
     */
    public String contentId;
    /**
     * 停留时间
     */
    public long residenceTime;
}
