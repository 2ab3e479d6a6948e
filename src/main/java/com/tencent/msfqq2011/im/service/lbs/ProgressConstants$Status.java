package com.tencent.msfqq2011.im.service.lbs;

public class ProgressConstants$Status
{
  public static final int START = 0;
  public static final int ONGOING = 1;
  public static final int END = 2;
  public static final int FAILED = 3;
}
