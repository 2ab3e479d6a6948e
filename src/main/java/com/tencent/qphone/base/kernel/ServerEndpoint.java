package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.serverconfig.SsoServerInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerEndpoint
{
  public static final Object SCHEME_HTTP = "http";
  public static final Object SCHEME_SOCKET = "socket";
  private String host;
  public byte netType = 1;
  private int port;
  public byte priority = 0;
  private String scheme = "socket";
  public String tag = "";

  public static ServerEndpoint fromServerConfig(SsoServerInfo serverInfo)
  {
    ServerEndpoint localServerEndpoint = new ServerEndpoint();
    if (serverInfo.protocol == 0)
      localServerEndpoint.scheme = ((String)SCHEME_HTTP);
    else if (serverInfo.protocol == 1)
      localServerEndpoint.scheme = ((String)SCHEME_SOCKET);
    localServerEndpoint.host = serverInfo.host;
    localServerEndpoint.port = serverInfo.port;
    localServerEndpoint.tag = "";
    localServerEndpoint.netType = 0;
    localServerEndpoint.priority = serverInfo.priority;
    return localServerEndpoint;
  }

  public static ServerEndpoint fromServerInfo(KQQConfig.ServerInfo serverInfo)
  {
    ServerEndpoint localServerEndpoint = new ServerEndpoint();
    if (serverInfo.protocol == 0)
      localServerEndpoint.scheme = ((String)SCHEME_HTTP);
    else if (serverInfo.protocol == 1)
      localServerEndpoint.scheme = ((String)SCHEME_SOCKET);
    localServerEndpoint.host = serverInfo.host;
    localServerEndpoint.port = serverInfo.port;
    localServerEndpoint.tag = "";
    localServerEndpoint.netType = 0;
    localServerEndpoint.priority = serverInfo.priority;
    return localServerEndpoint;
  }

  public static ServerEndpoint parse(String address)
  {
    address = address.toLowerCase();
    ServerEndpoint localServerEndpoint = new ServerEndpoint();
    Matcher localMatcher = Pattern.compile("([a-zA-Z]+)://([a-zA-Z0-9.]+)(:([0-9]+))?(#([0-9_]*))?(:([0-9]+))?(:([0-9]+))?").matcher(address);
    if (localMatcher.matches())
    {
      if (localMatcher.group(1) != null)
        localServerEndpoint.scheme = localMatcher.group(1);
      if (localMatcher.group(2) != null)
        localServerEndpoint.host = localMatcher.group(2);
      if (localMatcher.group(4) != null)
        localServerEndpoint.port = Integer.parseInt(localMatcher.group(4));
      else
        localServerEndpoint.port = 80;
      if (localMatcher.group(6) != null)
        localServerEndpoint.tag = localMatcher.group(6);
      if (localMatcher.group(8) != null)
        localServerEndpoint.netType = Byte.parseByte(localMatcher.group(8));
      if (localMatcher.group(10) != null)
        localServerEndpoint.priority = Byte.parseByte(localMatcher.group(10));
    }
    return localServerEndpoint;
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
