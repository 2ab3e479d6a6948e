package com.tencent.msfqq2011.im.data.db;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor over the account database handed to the callers, who close it.
 */
public class DBSecretCursor extends CursorWrapper
{
  public DBSecretCursor(Cursor cursor)
  {
    super(cursor);
  }
}
