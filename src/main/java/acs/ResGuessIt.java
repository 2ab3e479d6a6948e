/*
 * A response with a required list of Software on Jce tag 0, an optional byte on tag 1 and an
 * optional PagerParam struct on tag 2. readFrom decodes these three tags in ascending order, using
 * static templates for the list and the struct. writeTo always writes the list and the byte, and
 * writes the PagerParam only when it is non-null. The templates are shared by every instance and
 * are only used to tell the stream which types to decode.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ResGuessIt
        extends JceStruct
{
    /**
     * Holds one Software element, built on the first readFrom. It fixes the element type of the
     * tag 0 list.
     */
    static ArrayList cache_softwares;
    /**
     * Template for the optional tag 2 struct, created the first time readFrom needs it.
     */
    static PagerParam cache_nextPagerParam;

    public ResGuessIt()
    {
        softwares = null;
        requestType = 0;
        nextPagerParam = null;
    }

    /**
     * Parameters follow tag order: arraylist is tag 0, byte0 is tag 1 and pagerparam is tag 2.
     */
    public ResGuessIt(ArrayList arraylist, byte byte0, PagerParam pagerparam)
    {
        softwares = null;
        requestType = 0;
        nextPagerParam = null;
        setSoftwares(arraylist);
        setRequestType(byte0);
        setNextPagerParam(pagerparam);
    }

    public String className()
    {
        return "acs.ResGuessIt";
    }

    public void setSoftwares(ArrayList arraylist)
    {
        softwares = arraylist;
    }

    public ArrayList getSoftwares()
    {
        return softwares;
    }

    public void setRequestType(byte byte0)
    {
        requestType = byte0;
    }

    public byte getRequestType()
    {
        return requestType;
    }

    public void setNextPagerParam(PagerParam pagerparam)
    {
        nextPagerParam = pagerparam;
    }

    public PagerParam getNextPagerParam()
    {
        return nextPagerParam;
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
        jcedisplayer.display(softwares, "softwares");
        jcedisplayer.display(requestType, "requestType");
        jcedisplayer.display(nextPagerParam, "nextPagerParam");
    }

    public boolean equals(Object obj)
    {
        // The argument must be a ResGuessIt; any other type fails at this cast.
        ResGuessIt resguessit = (ResGuessIt)obj;
        return JceUtil.equals(softwares, resguessit.softwares) && JceUtil.equals(requestType, resguessit.requestType) && JceUtil.equals(nextPagerParam, resguessit.nextPagerParam);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_softwares == null)
        {
            cache_softwares = new ArrayList();
            cache_softwares.add(new Software());
        }
        // Required read: a message without tag 0 makes the stream throw.
        setSoftwares((ArrayList)jceinputstream.read(cache_softwares, 0, true));
        // The current value is the fallback, so if tag 1 is absent requestType is unchanged (0 on
        // a fresh instance).
        setRequestType(jceinputstream.read(requestType, 1, false));
        if(cache_nextPagerParam == null)
            cache_nextPagerParam = new PagerParam();
        // The optional struct is decoded with the shared template.
        setNextPagerParam((PagerParam)jceinputstream.read(cache_nextPagerParam, 2, false));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The list is written without a null check, matching the required read on tag 0. The byte
        // is always written, even when 0.
        jceoutputstream.write(softwares, 0);
        jceoutputstream.write(requestType, 1);
        // Skipped when null, so tag 2 is simply absent and the optional read accepts that.
        if(nextPagerParam != null)
            jceoutputstream.write(nextPagerParam, 2);
    }

    public ArrayList softwares;
    public byte requestType;
    public PagerParam nextPagerParam;
}
