/*
 * A response holding a list of Software entries under required Jce tag 0. readFrom decodes the
 * list through a shared one-element template list, and writeTo writes it under the same tag with
 * no null check.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ResGetDayRecommend
        extends JceStruct
{
    /**
     * Holds one Software entry, built on the first readFrom. The stream uses that entry to learn
     * the element type of the list; the list itself is never returned.
     */
    static ArrayList cache_softList;

    public ResGetDayRecommend()
    {
        softList = null;
    }

    public ResGetDayRecommend(ArrayList arraylist)
    {
        softList = null;
        setSoftList(arraylist);
    }

    public String className()
    {
        return "acs.ResGetDayRecommend";
    }

    public void setSoftList(ArrayList arraylist)
    {
        softList = arraylist;
    }

    public ArrayList getSoftList()
    {
        return softList;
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
            // The assert fires only when assertions are enabled; otherwise null is returned.
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(softList, "softList");
    }

    public boolean equals(Object obj)
    {
        ResGetDayRecommend resgetdayrecommend = (ResGetDayRecommend)obj;
        return JceUtil.equals(softList, resgetdayrecommend.softList);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_softList == null)
        {
            cache_softList = new ArrayList();
            cache_softList.add(new Software());
        }
        // Required read: a message without tag 0 makes the stream throw. The decoded list replaces
        // any previous one instead of being merged into it.
        setSoftList((ArrayList)jceinputstream.read(cache_softList, 0, true));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Written unconditionally, so softList must be non-null here to match the required read on
        // tag 0.
        jceoutputstream.write(softList, 0);
    }

    public ArrayList softList;
}
