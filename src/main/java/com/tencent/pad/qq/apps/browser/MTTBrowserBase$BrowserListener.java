package com.tencent.pad.qq.apps.browser;

public class MTTBrowserBase$BrowserListener
{
  final MTTBrowserBase browserBase;
  
  public MTTBrowserBase$BrowserListener(MTTBrowserBase paramMTTBrowserBase)
  {
    this.browserBase = paramMTTBrowserBase;
  }
}
