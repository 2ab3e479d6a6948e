package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.serverconfig.SsoServerInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerEndpoint
{
  /**
   * Declared as Object, so assignments to scheme cast them to String.
   */
  public static final Object SCHEME_HTTP = "http";
  public static final Object SCHEME_SOCKET = "socket";
  private String host;
  /**
   * Defaults stay in place for any part that parse does not find or when the string does not
   * match.
   */
  public byte netType = 1;
  private int port;
  public byte priority = 0;
  private String scheme = "socket";
  public String tag = "";

  /**
   * Protocol 0 gives "http", 1 gives "socket", and any other value keeps the default "socket";
   * netType is always 0 and tag empty.
   */
  public static ServerEndpoint fromServerConfig(SsoServerInfo serverInfo)
  {
    ServerEndpoint endpoint = new ServerEndpoint();
    if (serverInfo.protocol == 0)
      endpoint.scheme = ((String)SCHEME_HTTP);
    else if (serverInfo.protocol == 1)
      endpoint.scheme = ((String)SCHEME_SOCKET);
    endpoint.host = serverInfo.host;
    endpoint.port = serverInfo.port;
    endpoint.tag = "";
    endpoint.netType = 0;
    endpoint.priority = serverInfo.priority;
    return endpoint;
  }

  public static ServerEndpoint fromServerInfo(KQQConfig.ServerInfo serverInfo)
  {
    ServerEndpoint endpoint = new ServerEndpoint();
    if (serverInfo.protocol == 0)
      endpoint.scheme = ((String)SCHEME_HTTP);
    else if (serverInfo.protocol == 1)
      endpoint.scheme = ((String)SCHEME_SOCKET);
    endpoint.host = serverInfo.host;
    endpoint.port = serverInfo.port;
    endpoint.tag = "";
    endpoint.netType = 0;
    endpoint.priority = serverInfo.priority;
    return endpoint;
  }

  public static ServerEndpoint parse(String address)
  {
    address = address.toLowerCase();
    ServerEndpoint endpoint = new ServerEndpoint();
    Matcher matcher = Pattern.compile("([a-zA-Z]+)://([a-zA-Z0-9.]+)(:([0-9]+))?(#([0-9_]*))?(:([0-9]+))?(:([0-9]+))?").matcher(address);
    if (matcher.matches())
    {
      if (matcher.group(1) != null)
        endpoint.scheme = matcher.group(1);
      if (matcher.group(2) != null)
        endpoint.host = matcher.group(2);
      if (matcher.group(4) != null)
        endpoint.port = Integer.parseInt(matcher.group(4));
      else
        endpoint.port = 80;
      if (matcher.group(6) != null)
        endpoint.tag = matcher.group(6);
      if (matcher.group(8) != null)
        endpoint.netType = Byte.parseByte(matcher.group(8));
      if (matcher.group(10) != null)
        endpoint.priority = Byte.parseByte(matcher.group(10));
    }
    return endpoint;
  }

  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof ServerEndpoint))
      return false;
    ServerEndpoint endpoint = (ServerEndpoint)other;
    return endpoint.toString().equals(toString());
  }

  public String getHost()
  {
    return this.host;
  }

  public int getPort()
  {
    return this.port;
  }

  public String getScheme()
  {
    return this.scheme;
  }

  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  public void setScheme(String scheme)
  {
    this.scheme = scheme;
  }

  @Override
  public String toString()
  {
    return this.scheme + "://" + this.host + ":" + this.port + "#" + this.tag + ":" + this.netType + ":" + this.priority;
  }
}
