/*
 * Multipart body part that streams one slice of an image file. Given a stream at byte 0, it skips
 * to the slice offset on construction and later writes the slice length, or less if the stream
 * ends first. It reports image/jpeg, an empty filename and the default charset.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.james.mime4j.message.Entity;

class SliceContentBody
  extends AbstractContentBody
{
  private static final int BUFFER_SIZE = 2048;
  private InputStream stream = null;

  private int offset = 0;
  private int length = 0;
  private Entity parent = null;

  public String getCharset()
  {
    return Charset.defaultCharset().name();
  }

  public String getFilename()
  {
    return "";
  }

  public String getMimeType()
  {
    return "image/jpeg";
  }

  /**
   * Copies in chunks of at most 2048 bytes, never more than the bytes still owed, and stops at end
   * of stream or when none remain. Because length counts down, getContentLength reads 0 after a
   * full write, and a second write sends nothing.
   */
  public void writeTo(OutputStream out) throws IOException
  {
    if ((this.stream == null) || (this.length == 0))
    {
      return;
    }
    int count = 0;
    byte[] buffer = new byte[2048];
    do
    {
      int readcount = 2048;
      if (this.length <= readcount)
        readcount = this.length;
      count = this.stream.read(buffer, 0, readcount);

      if (count > 0) {
        out.write(buffer, 0, count);
        this.length -= count;
      }
    }
    while ((count >= 0) && (this.length > 0));

    out.flush();
  }

  public SliceContentBody(InputStream stream, int offset, int length) throws IOException
  {
    super("image/jpeg");
    this.stream = stream;
    this.offset = offset;
    this.length = length;

    if ((offset != 0) && (this.stream != null))
      this.stream.skip(this.offset);
  }

  public long getContentLength()
  {
    return this.length;
  }

  public String getTransferEncoding()
  {
    return "UTF-8";
  }

  public Entity getParent()
  {
    return this.parent;
  }

  public void setParent(Entity parent)
  {
    this.parent = parent;
  }
}
