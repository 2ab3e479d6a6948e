/*
 * Serializes through JCE by tag: logstring at 0, prefix at 1 and encoding at 2. When reading, only
 * the map at tag 0 is required; the other two are optional.
 */
package com.tencent.qphone.base.report;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The log upload body (CliLogSvc.UploadReq): a prefix and log lines (as bytes) per tag, with the
 * encoding of the lines.
 */
public final class StrupBuff extends JceStruct
{
  static Map cache_logstring;
  public Map logstring = null;
  public String prefix = "";
  public byte encoding = 0;

  @Override
  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.logstring, 0);
    // A null prefix is left out of the stream, which is why readFrom reads tag 1 as optional.
    if (this.prefix != null)
      paramJceOutputStream.write(this.prefix, 1);
    paramJceOutputStream.write(this.encoding, 2);
  }

  @Override
  public void readFrom(JceInputStream paramJceInputStream)
  {
    // The cached map is the type sample JceInputStream.read needs: one String key mapped to a list
    // of byte arrays. It is built on the first read and reused by all later reads.
    if (cache_logstring == null)
    {
      HashMap localHashMap = new HashMap();
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(new byte[] { 0 });
      localHashMap.put("", localArrayList);
      cache_logstring = localHashMap;
    }
    this.logstring = (Map)paramJceInputStream.read(cache_logstring, 0, true);
    this.prefix = paramJceInputStream.readString(1, false);
    this.encoding = paramJceInputStream.read(this.encoding, 2, false);
  }

  @Override
  public void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.logstring, "logstring");
    localJceDisplayer.display(this.prefix, "prefix");
    localJceDisplayer.display(this.encoding, "encoding");
  }
}
