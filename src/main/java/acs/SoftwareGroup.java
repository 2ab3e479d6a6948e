/*
 * Holds a named list and converts it to and from the JCE tagged binary format: writeTo emits
 * groupName at tag 0 and the list at tag 1, and readFrom reads the same two tags back through the
 * setters. Decoding the list relies on a shared static template list, built on the first readFrom,
 * whose single element tells the stream what element type to produce.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SoftwareGroup extends JceStruct
{

    public SoftwareGroup()
    {
        groupName = "";
        softwares = null;
        setGroupName(groupName);
        setSoftwares(softwares);
    }

    /**
     * Fields are first set to the empty string and null, then replaced by the arguments; a null
     * list is stored as given.
     */
    public SoftwareGroup(String groupName, ArrayList softwares)
    {
        this.groupName = "";
        this.softwares = null;
        setGroupName(groupName);
        setSoftwares(softwares);
    }

    public String className()
    {
        return "acs.SoftwareGroup";
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public void setSoftwares(ArrayList softwares)
    {
        this.softwares = softwares;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public ArrayList getSoftwares()
    {
        return softwares;
    }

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

    public void display(StringBuilder sb, int l)
    {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(groupName, "groupName");
        jceDisplayer.display(softwares, "softwares");
    }

    /**
     * Compares the name and then the list with JceUtil.equals, returning false as soon as the
     * names differ.
     */
    public boolean equals(Object obj)
    {
        SoftwareGroup softwareGroup = (SoftwareGroup) obj;
        return JceUtil.equals(groupName, softwareGroup.groupName) && 
               JceUtil.equals(softwares, softwareGroup.softwares);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        setGroupName(jceinputstream.readString(0, true));
        // The template is built once and then reused by every instance and every later call.
        if(cache_softwares == null)
        {
            cache_softwares = new ArrayList();
            Software software = new Software();
            cache_softwares.add(software);
        }
        setSoftwares((ArrayList)jceinputstream.read(cache_softwares, 1, true));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(groupName, 0);
        jceoutputstream.write(softwares, 1);
    }

    public String groupName;
    public ArrayList softwares;
    // Template list telling the input stream which element type to decode
    static ArrayList cache_softwares;
}
