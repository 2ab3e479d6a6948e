/*
 * A response struct carrying two maps in the Jce tagged binary format. readFrom decodes tags 0 and
 * 1 from a JceInputStream, and writeTo encodes the same maps under the same tag numbers. display
 * and equals walk the same pair in the same order. Both tags are required on read and are written
 * with no null check, so both maps should be set before writeTo. The two static maps are shared by
 * every instance and only serve as type templates for decoding.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class ResCheckUpdate
        extends JceStruct
{
    /**
     * Template for tag 0, built on the first readFrom and reused after that. Its single
     * Integer-to-Byte entry tells the stream which key and value types to decode.
     */
    static Map cache_mapUpdateItems;
    /**
     * Template for tag 1, with an Integer key and a Software value. It is shared across instances
     * and is never handed to callers.
     */
    static Map cache_mapSoftItems;

    public ResCheckUpdate()
    {
        mapUpdateItems = null;
        mapSoftItems = null;
    }

    public ResCheckUpdate(Map map, Map map1)
    {
        mapUpdateItems = null;
        mapSoftItems = null;
        setMapUpdateItems(map);
        setMapSoftItems(map1);
    }

    public String className()
    {
        return "acs.ResCheckUpdate";
    }

    public void setMapUpdateItems(Map map)
    {
        mapUpdateItems = map;
    }

    public Map getMapUpdateItems()
    {
        return mapUpdateItems;
    }

    public void setMapSoftItems(Map map)
    {
        mapSoftItems = map;
    }

    public Map getMapSoftItems()
    {
        return mapSoftItems;
    }

    /**
     * If super.clone throws, the assert only fires when assertions are enabled; otherwise the
     * method returns null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException _ex)
        {
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(mapUpdateItems, "mapUpdateItems");
        jcedisplayer.display(mapSoftItems, "mapSoftItems");
    }

    public boolean equals(Object obj)
    {
        // The argument must be a ResCheckUpdate, or the cast throws before any comparison.
        ResCheckUpdate rescheckupdate = (ResCheckUpdate)obj;
        return JceUtil.equals(mapUpdateItems, rescheckupdate.mapUpdateItems) && JceUtil.equals(mapSoftItems, rescheckupdate.mapSoftItems);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_mapUpdateItems == null)
        {
            cache_mapUpdateItems = new HashMap();
            cache_mapUpdateItems.put(Integer.valueOf(0), Byte.valueOf((byte)0));
        }
        // Required read: a message without tag 0 makes the stream throw instead of leaving the
        // field null.
        setMapUpdateItems((Map)jceinputstream.read(cache_mapUpdateItems, 0, true));
        if(cache_mapSoftItems == null)
        {
            cache_mapSoftItems = new HashMap();
            cache_mapSoftItems.put(Integer.valueOf(0), new Software());
        }
        // Tag 1 is also required, and it is read only after tag 0, in the same ascending order
        // that writeTo emits.
        setMapSoftItems((Map)jceinputstream.read(cache_mapSoftItems, 1, true));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(mapUpdateItems, 0);
        jceoutputstream.write(mapSoftItems, 1);
    }

    public Map mapUpdateItems;
    public Map mapSoftItems;
}
