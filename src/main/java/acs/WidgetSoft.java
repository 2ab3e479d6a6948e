/*
 * Describes one item by three int ids and three strings (logo URL, name, description) and converts
 * it to and from the JCE tagged binary format. writeTo emits productId, softId and fileId at tags
 * 0 to 2 and the three strings at tags 3 to 5, and readFrom reads them back from the same tags in
 * the same order through the setters. display lists the fields in that order as well, so a new
 * field needs matching changes in writeTo, readFrom, display and equals.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WidgetSoft extends JceStruct
{

    public WidgetSoft()
    {
        productId = 0;
        softId = 0;
        fileId = 0;
        logoUrl = "";
        softName = "";
        softDescription = "";
        setProductId(productId);
        setSoftId(softId);
        setFileId(fileId);
        setLogoUrl(logoUrl);
        setSoftName(softName);
        setSoftDescription(softDescription);
    }

    /**
     * Fields start at zero and the empty string, then take the arguments through the setters,
     * which store null strings as given.
     */
    public WidgetSoft(int productId, int softId, int fileId, String logoUrl, String softName, String softDescription)
    {
        this.productId = 0;
        this.softId = 0;
        this.fileId = 0;
        this.logoUrl = "";
        this.softName = "";
        this.softDescription = "";
        setProductId(productId);
        setSoftId(softId);
        setFileId(fileId);
        setLogoUrl(logoUrl);
        setSoftName(softName);
        setSoftDescription(softDescription);
    }

    public String className()
    {
        return "acs.WidgetSoft";
    }

    public void setProductId(int productId)
    {
        this.productId = productId;
    }

    public void setLogoUrl(String logoUrl)
    {
        this.logoUrl = logoUrl;
    }

    public int getProductId()
    {
        return productId;
    }

    public void setSoftName(String softName)
    {
        this.softName = softName;
    }

    public void setSoftId(int softId)
    {
        this.softId = softId;
    }

    public int getSoftId()
    {
        return softId;
    }

    public void setSoftDescription(String softDescription)
    {
        this.softDescription = softDescription;
    }

    public void setFileId(int fileId)
    {
        this.fileId = fileId;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // Produces the copy; if CloneNotSupportedException is thrown, the assert fails when
            // assertions are enabled, and the method otherwise returns null.
            o = super.clone();
        }
        catch(CloneNotSupportedException cloneNotSupportedException)
        {
            assert false;
        }
        return o;
    }

    public int getFileId()
    {
        return fileId;
    }

    public void display(StringBuilder sb, int l)
    {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(productId, "productId");
        jceDisplayer.display(softId, "softId");
        jceDisplayer.display(fileId, "fileId");
        jceDisplayer.display(logoUrl, "logoUrl");
        jceDisplayer.display(softName, "softName");
        jceDisplayer.display(softDescription, "softDescription");
    }

    public String getLogoUrl()
    {
        return logoUrl;
    }

    public boolean equals(Object obj)
    {
        WidgetSoft widgetSoft = (WidgetSoft) obj;
        // Compares the three ids and then the three strings with JceUtil.equals, returning false
        // at the first difference.
        return JceUtil.equals(productId, widgetSoft.productId) && 
               JceUtil.equals(softId, widgetSoft.softId) && 
               JceUtil.equals(fileId, widgetSoft.fileId) && 
               JceUtil.equals(logoUrl, widgetSoft.logoUrl) && 
               JceUtil.equals(softName, widgetSoft.softName) && 
               JceUtil.equals(softDescription, widgetSoft.softDescription);
    }

    public String getSoftName()
    {
        return softName;
    }

    public String getSoftDescription()
    {
        return softDescription;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The int fields pass their current values only to pick the int overload of read; true
        // marks each of tags 0 to 2 as required.
        setProductId(jceinputstream.read(productId, 0, true));
        setSoftId(jceinputstream.read(softId, 1, true));
        setFileId(jceinputstream.read(fileId, 2, true));
        // The strings use readString, which takes just the tag and the required flag, for tags 3,
        // 4 and 5.
        setLogoUrl(jceinputstream.readString(3, true));
        setSoftName(jceinputstream.readString(4, true));
        setSoftDescription(jceinputstream.readString(5, true));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Ints go first and strings last, matching readFrom's tags 0 to 5 one for one.
        jceoutputstream.write(productId, 0);
        jceoutputstream.write(softId, 1);
        jceoutputstream.write(fileId, 2);
        jceoutputstream.write(logoUrl, 3);
        jceoutputstream.write(softName, 4);
        jceoutputstream.write(softDescription, 5);
    }

    public int productId;
    public int softId;
    public int fileId;
    public String logoUrl;
    public String softName;
    public String softDescription;
}
