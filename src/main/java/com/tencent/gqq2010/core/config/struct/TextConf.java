/*
 * Keeps a config entry whose payload is a list of strings (memoList), stored in the qq_config
 * SQLite table, with built-in fallback entries chosen by type. fromCursor builds a fresh instance
 * from a row, and reload uses it as the row factory to refresh the list for this cType. The
 * strings are packed into the memo blob with Tools.stringsToBytes and unpacked with
 * Tools.bytesToStrings. loadDefaults runs once while the initialized flag is false, and insert
 * clears that flag so a later loadDefaults can repopulate the list.
 */
package com.tencent.gqq2010.core.config.struct;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkInfo;

import com.tencent.gqq2010.core.im.QQ;
import com.tencent.gqq2010.utils.Tools;
import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.gqq2010.utils.db.TableData;
import com.tencent.platform.android.NetworkProxy;

import java.util.ArrayList;

public class TextConf extends BaseConf
{
  /**
   * Guard for loadDefaults; only the constructor, insert and setInitialized change it.
   */
  private boolean initialized;

  public TextConf(short paramShort, byte paramByte)
  {
    super(paramShort, paramByte);
    this.initialized = false;
  }

  @Override
  public TableData fromCursor(Cursor paramCursor)
  {
    // Builds a new instance rather than filling this one, so the caller receives the row's data
    // and this object is left unchanged.
    TextConf localTextConf = new TextConf((short)0, (byte)0);
    // Columns are read by position, matching the order insert writes them (1 wCID, 2 dwSEQ, 3
    // dwSTM, 4 dwETM, 6 cType, 8 memo), so these indexes depend on the table's column order.
    localTextConf.cid = paramCursor.getShort(1);
    localTextConf.seq = paramCursor.getLong(2);
    localTextConf.startTime = paramCursor.getLong(3);
    localTextConf.endTime = paramCursor.getLong(4);
    // cType comes back as a short and is narrowed to the byte type field.
    localTextConf.type = (byte)paramCursor.getShort(6);
    localTextConf.seq = paramCursor.getLong(2);
    String[] arrayOfString = Tools.bytesToStrings(paramCursor.getBlob(8));
    localTextConf.memoList = new ArrayList();
    for (int i = 0; i < arrayOfString.length; i++)
      localTextConf.memoList.add(arrayOfString[i]);
    return localTextConf;
  }

  /**
   * An out-of-range index yields an empty string instead of throwing; for example, index 3 on a
   * three-entry list returns "".
   */
  public String getItem(int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < this.memoList.size()))
      return (String)this.memoList.get(paramInt);
    return "";
  }

  // Fills the list with the built-in entries for this config type.
  @Override
  public void loadDefaults()
  {
    // Once set, later calls do nothing, so they cannot wipe a list that was loaded or edited
    // since.
    if (!this.initialized)
    {
      this.initialized = true;
      setUsingDefaults(true);
      // -1 marks both times as unset for the default entries.
      this.endTime = -1L;
      this.startTime = -1L;
      this.memoList.clear();
      // Only types 0, 1, 4, 5 and 13 get entries; any other type returns here with the list left
      // empty after the clear above.
      switch (this.type)
      {
      default:
        return;
      case 5:
        // Type 5 gets five fixed text entries and type 4 gets three; the same text is added at the
        // last entry of type 5 and the second entry of type 4.
        this.memoList.add("\u5c0a\u8d35\u7684\u8d85\u7ea7QQ\u7528\u6237\uff1a\u60a8\u4e0a\u5347QQ\u7b49\u7ea7\u53ef\u4ee5\u6bd4\u522b\u4eba\u5feb\u54e6\u3002");
        this.memoList.add("\u5c0a\u8d35\u7684\u8d85\u7ea7QQ\u7528\u6237\uff1a\u79fb\u52a8\u5728\u7ebf\u529f\u80fd\u8ba9\u60a8\u5168\u592924\u5c0f\u65f6\u5728\u7ebf\u3002");
        this.memoList.add("\u5c0a\u8d35\u7684\u8d85\u7ea7QQ\u7528\u6237\uff1a\u8bbe\u7f6e\u5173\u6ce8\u597d\u53cb\uff0c\u4e00\u4e0a\u7ebf\u5c31\u6709\u77ed\u4fe1\u901a\u77e5\u60a8\u54e6\u3002");
        this.memoList.add("\u5c0a\u8d35\u7684\u8d85\u7ea7QQ\u7528\u6237\uff1a\u60a8\u53ef\u4ee5\u7528\u77ed\u4fe1\u67e5\u627e\u5728\u7ebf\u597d\u53cb\u804a\u5929\u3002");
        this.memoList.add("QQ\u4f7f\u7528\u63d0\u793a\uff1a\u624b\u673a\u4e5f\u80fd\u6302Q\uff0c\u4e00\u8fb9\u4e0a\u624b\u673a\u793a\u4f8b\u7f51\uff0c\u4e00\u8fb9\u804aQQ\uff01");
        return;
      case 4:
        this.memoList.add("QQ\u4f7f\u7528\u63d0\u793a\uff1a\u624b\u673a\u4e5f\u80fd\u6210\u4e3a\u5bf9\u8bb2\u673a\uff01\u514d\u8d39\u53d1\u9001\u8bed\u97f3\u6d88\u606f\uff01");
        this.memoList.add("QQ\u4f7f\u7528\u63d0\u793a\uff1a\u624b\u673a\u4e5f\u80fd\u6302Q\uff0c\u4e00\u8fb9\u4e0a\u624b\u673a\u793a\u4f8b\u7f51\uff0c\u4e00\u8fb9\u804aQQ\uff01");
        this.memoList.add("QQ\u4f7f\u7528\u63d0\u793a\uff1a\u5206\u4eab\u60a8\u624b\u673a\u91cc\u7684\u7167\u7247\u3001\u6587\u4ef6\uff0c\u8bd5\u8bd5\u6587\u4ef6\u4f20\u8f93\u529f\u80fd\uff01");
        return;
      case 0:
        // Type 0 picks its socket address list from the active network: two port-8080 entries for
        // Wi-Fi, otherwise six port-14000 entries. A null NetworkInfo, as when no network is
        // active, takes the longer list.
        NetworkInfo localNetworkInfo = new NetworkProxy(QQ.getContext()).getActiveNetworkInfo();
        // network type 1 is Wi-Fi
        if ((localNetworkInfo != null) && (localNetworkInfo.getType() == 1))
        {
          this.memoList.add("socket://203.0.113.1:8080");
          this.memoList.add("socket://203.0.113.2:8080");
          return;
        }
        this.memoList.add("socket://203.0.113.3:14000");
        this.memoList.add("socket://203.0.113.4:14000");
        this.memoList.add("socket://203.0.113.5:14000");
        this.memoList.add("socket://203.0.113.6:14000");
        this.memoList.add("socket://203.0.113.7:14000");
        this.memoList.add("socket://203.0.113.8:14000");
        return;
      case 1:
        this.memoList.add("socket://203.0.113.9:14000");
        return;
      // Case 13 has no body, so it drops out of the switch to the add below; default returns
      // first, so that add is reached only for type 13.
      case 13:
      }
      this.memoList.add("socket://203.0.113.10:14000");
      return;
    }
  }

  public void removeItem(String paramString)
  {
    // Only the socket address lists (types 0 and 13) allow removal; for other types the call does
    // nothing. List.remove drops just the first equal string.
    if ((this.type == 0) || (this.type == 13))
      this.memoList.remove(paramString);
  }

  public void setInitialized(boolean paramBoolean)
  {
    this.initialized = paramBoolean;
  }

    @Override
    public long insert(SQLiteDatabase paramSQLiteDatabase)
    {
        // Clearing the flag lets the next loadDefaults refill the list. The table is created first
        // so the insert also works on a fresh database.
        this.initialized = false;
        createTable(paramSQLiteDatabase);
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("wCID", Short.valueOf(this.cid));
        localContentValues.put("dwSEQ", Long.valueOf(this.seq));
        localContentValues.put("dwSTM", Long.valueOf(this.startTime));
        localContentValues.put("dwETM", Long.valueOf(this.endTime));
        // StructType and subStructGroup are always written as 4. The method returns 1 whatever the
        // database insert returns.
        localContentValues.put("StructType", Integer.valueOf(4));
        localContentValues.put("cType", Byte.valueOf(this.type));
        localContentValues.put("subStructGroup", Integer.valueOf(4));
        localContentValues.put("memo", Tools.stringsToBytes(this.memoList));
        paramSQLiteDatabase.insert("qq_config", null, localContentValues);
        return 1L;
    }
    @Override
    public void reload()
    {
        // Queries the qq_config rows whose cType equals this type, passing this as the TableData
        // so that fromCursor builds the result. Only that result's memoList is kept, and the cast
        // expects the query to return a TextConf.
        this.memoList = ((TextConf)SQLiteManager.query((TableData) this,"qq_config",(String[]) null, "cType=?", new String[] { type + "" })).memoList;
    }
    @Override
    public void updateMemo()
    {
        // Rewrites only the memo blob of every qq_config row with this cType; the other columns
        // stay as stored.
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("memo", Tools.stringsToBytes(this.memoList));
        SQLiteManager.update(this, "qq_config", localContentValues, "cType=?", new String[] { this.type + "" });
    }
}
