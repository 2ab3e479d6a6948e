package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * The stamps of the discussion group list (one row).
 */
public class GrpListInfo extends Entity
{
  public long CliGrpListStamp;
  public long CliGrpDataStamp;
  public long CliGrpArchStamp;
}
