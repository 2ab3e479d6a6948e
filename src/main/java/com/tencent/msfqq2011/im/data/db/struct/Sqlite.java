package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A row of sqlite_master: the name of a table.
 */
public class Sqlite extends Entity
{
  public String tbl_name;

  public String getSelectTableName()
  {
    return this.tbl_name;
  }
}
