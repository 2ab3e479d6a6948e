/*
 * Models an update response as a JCE struct with a status int and three strings on tags 0 to 3.
 * readFrom and writeTo handle the tags in the same order. Only mark is optional on both sides. No
 * decode templates are needed, because every field is an int or a String read directly.
 */
package com.tencent.pad.qq.module.qzone.MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateRsp extends JceStruct
{
    public int status = 0;
    public String url = "";
    public String text = "";
    public String mark = "";
    
    public UpdateRsp()
    {
        // Passes the field defaults through the setters, leaving status 0 and the three strings
        // empty.
        setStatus(this.status);
        setUrl(this.url);
        setText(this.text);
        setMark(this.mark);
    }
    
    public UpdateRsp(int status, String url, String text, String mark)
    {
        setStatus(status);
        setUrl(url);
        setText(text);
        setMark(mark);
    }
    
    public String className()
    {
        return "MTT.UpdateRsp";
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public int getStatus()
    {
        return this.status;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public String getUrl()
    {
        return this.url;
    }
    
    public void setText(String text)
    {
        this.text = text;
    }
    
    public String getText()
    {
        return this.text;
    }
    
    public void setMark(String mark)
    {
        this.mark = mark;
    }
    
    public String getMark()
    {
        return this.mark;
    }
    
    @Override
    public void display(StringBuilder sb, int level)
    {
    	JceDisplayer jd=new JceDisplayer(sb, level);
        jd.display(this.status, "iStatus");
        jd.display(this.url, "sURL");
        jd.display(this.text, "sText");
        jd.display(this.mark, "sMark");
    }
    
    @Override
    public Object clone()
    {
        UpdateRsp copy = null;
        try
        {
            // If cloning fails with assertions disabled, copy stays null and null is returned.
            copy = (UpdateRsp)super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return copy;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        UpdateRsp other = (UpdateRsp)obj;
        // Equal only when status and all three strings match under JceUtil.equals.
        return (JceUtil.equals(this.status, other.status)) && (JceUtil.equals(this.url, other.url)) && (JceUtil.equals(this.text, other.text)) && (JceUtil.equals(this.mark, other.mark));
    }
    
    @Override
    public void readFrom(JceInputStream inputStream)
    {
        // status, url and text are required. mark at tag 3 may be absent.
        setStatus(inputStream.read(this.status, 0, true));
        setUrl(inputStream.readString(1, true));
        setText(inputStream.readString(2, true));
        setMark(inputStream.readString(3, false));
    }
    
    @Override
    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(this.status, 0);
        outputStream.write(this.url, 1);
        outputStream.write(this.text, 2);
        // A null mark is skipped, but a null url or text is passed to the stream as is.
        if (this.mark != null)
            outputStream.write(this.mark, 3);
    }
}
