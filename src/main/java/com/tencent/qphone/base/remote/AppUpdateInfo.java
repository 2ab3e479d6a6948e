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

  public AppUpdateInfo(int paramInt1, int paramInt2, int iUpgradeType, int paramInt4, String strTitle, String strUpgradeDesc, String strUrl)
  {
    this.iUpgradeType = iUpgradeType;
    this.strTitle = strTitle;
    this.strUpgradeDesc = strUpgradeDesc;
    this.strUrl = strUrl;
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
