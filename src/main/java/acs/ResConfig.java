/*
 * Wraps a single Config as required Jce tag 0. readFrom decodes it using a shared static Config as
 * the template, and writeTo writes it back under the same tag with no null check, so config should
 * be set before writing.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResConfig
        extends JceStruct
{
    /**
     * Created on the first readFrom and reused by every instance. It tells the stream which struct
     * type to decode for tag 0.
     */
    static Config cache_config;

    public ResConfig()
    {
        config = null;
    }

    public ResConfig(Config config1)
    {
        config = null;
        setConfig(config1);
    }

    public String className()
    {
        return "acs.ResConfig";
    }

    public void setConfig(Config config1)
    {
        config = config1;
    }

    public Config getConfig()
    {
        return config;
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
            // The assert fires only when assertions are enabled; otherwise clone returns null.
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(config, "config");
    }

    public boolean equals(Object obj)
    {
        ResConfig resconfig = (ResConfig)obj;
        return JceUtil.equals(config, resconfig.config);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_config == null)
            cache_config = new Config();
        // Required read: if tag 0 is missing, the stream throws instead of leaving config null.
        setConfig((Config)jceinputstream.read(cache_config, 0, true));
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(config, 0);
    }

    public Config config;
}
