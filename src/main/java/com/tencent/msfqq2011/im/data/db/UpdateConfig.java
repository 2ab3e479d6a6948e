package com.tencent.msfqq2011.im.data.db;

/**
 * The upgrade last offered by the config service and what the user did with it.
 */
public class UpdateConfig
{
  /** 0 none, 1 optional, 2 forced. */
  public int upgradeType;
  public String title;
  public String upgradeDesc;
  public String url;
  /** When the user asked not to be reminded. */
  public long noRemindTime;
  public int savedState;
  public int updateState;
}
