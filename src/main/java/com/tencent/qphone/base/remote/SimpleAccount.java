package com.tencent.qphone.base.remote;

import java.util.HashMap;
import java.util.Map;

/**
 * The public view of a stored account: uin, login state, sid and named attributes such as the
 * nick name or session keys handed back at login.
 */
public class SimpleAccount
{
  public static final String KEY_NICK = "nick";
  private String uin;
  private String sid;
  private boolean logined;
  private HashMap attributes = new HashMap();

  public SimpleAccount(String uin, boolean logined, String sid)
  {
    this.uin = uin;
    this.logined = logined;
    this.sid = sid;
  }

  public String getUin()
  {
    return this.uin;
  }

  public boolean isLogined()
  {
    return this.logined;
  }

  public String getSid()
  {
    return this.sid;
  }

  public String getNickName()
  {
    return (String)this.attributes.get(KEY_NICK);
  }

  public void setAttribute(String key, String value)
  {
    this.attributes.put(key, value);
  }

  /**
   * "uin;logined;sid" followed by ";key=value" per attribute; the parts are URL-escaped.
   */
  public String toStoreString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(escape(this.uin)).append(';').append(this.logined).append(';').append(escape(this.sid));
    for (Map.Entry entry : (java.util.Set<Map.Entry>)this.attributes.entrySet())
      buffer.append(';').append(escape((String)entry.getKey())).append('=').append(escape((String)entry.getValue()));
    return buffer.toString();
  }

  private static String escape(String text)
  {
    try
    {
      return java.net.URLEncoder.encode(text == null ? "" : text, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException localUnsupportedEncodingException)
    {
      return "";
    }
  }

  @Override
  public String toString()
  {
    return "SimpleAccount " + this.uin + " logined:" + this.logined;
  }
}
