package com.tencent.qphone.base.remote;

/**
 * One entry of the config service's upgrade answer. Result, app id and sdk id are given by the
 * decoder but not kept.
 */
public class AppUpdateInfo
{
  private int iUpgradeType;
  private String strTitle;
  private String strUpgradeDesc;
  private String strUrl;

  public AppUpdateInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, String paramString1, String paramString2, String paramString3)
  {
    this.iUpgradeType = paramInt3;
    this.strTitle = paramString1;
    this.strUpgradeDesc = paramString2;
    this.strUrl = paramString3;
  }

  public int getiUpgradeType()
  {
    return this.iUpgradeType;
  }

  public String getStrTitle()
  {
    return this.strTitle;
  }

  public String getStrUpgradeDesc()
  {
    return this.strUpgradeDesc;
  }

  public String getStrUrl()
  {
    return this.strUrl;
  }
}
