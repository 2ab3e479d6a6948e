/*
 * Opens the local SQLite database at schema version 16 and carries older data forward in two
 * stages. onUpgrade patches the schema in place by adding columns, drops any table it cannot
 * alter, and sets a SharedPreferences flag that marks a data rewrite as pending. updateTo16
 * decrypts stored values through SecretUtils and writes them back row by row inside one
 * transaction. updateTo17 reads accounts, custom emoticons and message history, passes them to QQ3
 * import methods, and moves related files on external storage along the way. Both rewrites report
 * progress to a ProgressBar through a Handler, and updateToNewDatabase shows the progress dialog
 * and starts an UpdateThread with the caller's flag and listener.
 */
package com.tencent.pad.qq.dbupgrade;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.module.transfile.TransfileUtile;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.SecretUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses SQLiteOpenHelper only for version tracking: onCreate defines no tables, and the
 * static update methods fetch their own writable database from SQLiteManager instead of using this
 * instance.
 */
public class QQDbOpenHelper extends SQLiteOpenHelper
{
  /**
   * Serves both as the database file name and as the name of the SharedPreferences file that holds
   * the two pending-update flags.
   */
  public static final String DATABASE_NAME = "QQ_database";
  /**
   * Version handed to SQLiteOpenHelper; the constructor repeats the literal 16 rather than using
   * this constant, so both must change together.
   */
  public static final int DATABASE_VERSION = 16;

  /**
   * Progress maximum for updateTo17: one unit per account row and per emoticon row plus two per
   * message row, recomputed on every call.
   */
  private static int mTotalMax = 0;

  /**
   * Running count of processed rows in updateTo17, sent to the handler as the what value of each
   * empty message; reset to 0 before the account loop.
   */
  static int mCurrent = 0;
  private Context context;
  /**
   * Handler bound to the main looper and the dialog's progress bar; static and replaced on each
   * updateToNewDatabase call, so only the most recent dialog is reachable through it.
   */
  static Handler mProgressHandler = null;
  /**
   * One shared notifier, begun with the message count in updateTo17 and then passed to
   * importMessages.
   */
  private static ProgressNotifier mProgressNotifier = new DbUpgradeProgress();
  /**
   * Preference key that is true while the version-16 data rewrite is pending; a missing key reads
   * as false.
   */
  public static final String SHAREDPREFERENCE_NEED_UPDATE_16 = "QQ_database_UPDATE_16";
  /**
   * Preference key for the version-17 import; a missing key reads as true, so a profile that never
   * wrote it counts as pending.
   */
  public static final String SHAREDPREFERENCE_NEED_UPDATE_17 = "QQ_database_UPDATE_17";

  /**
   * Passes a null CursorFactory so SQLiteOpenHelper uses its default cursors; the context is kept
   * for the preference writes in onCreate and onUpgrade.
   */
  QQDbOpenHelper(Context context)
  {
    super(context, "QQ_database", null, 16);
    this.context = context;
  }

  /**
   * Marks the version-16 rewrite as pending; commit writes synchronously, so the flag is on disk
   * before onUpgrade returns.
   */
  private void setNeedUpdateTo16Plus()
  {
    SharedPreferences sp = this.context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean(SHAREDPREFERENCE_NEED_UPDATE_16, true);
    editor.commit();
  }

  /**
   * Lists every table in sqlite_master and drops each one in turn; a failed DROP is logged and
   * skipped so the remaining tables are still removed, which matters because SQLite refuses to
   * drop internal sqlite_ tables that appear in the same listing.
   */
  private void dropAllTables(SQLiteDatabase db)
  {
    Cursor cursor = db.query("sqlite_master", new String[] { "tbl_name" }, "type=?", new String[] { "table" }, null, null, null, null);
    // A null or empty cursor skips the loop, since an empty result has no first row to read.
    if ((cursor != null) && (cursor.getCount() > 0))
    {
      cursor.moveToFirst();
      do
      {
        String tableName = cursor.getString(0);
        try
        {
          QQLog.v("QQDbOpenHelper", "drop table :" + tableName);
          db.execSQL("DROP TABLE " + tableName + ";");
        }
        catch (SQLException e)
        {
          QQLog.v("QQDbOpenHelper", "drop table fail:" + tableName);
          e.printStackTrace();
        }
      }
      while (cursor.moveToNext());
      cursor.close();
    }
  }

  /**
   * 新建数据库时不需要再升级到17.
   */
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // Writing false matters because isNeedUpdateTo17Plus defaults to true; without this write a
    // fresh database would be treated as holding old data to import.
    clearNeedUpdateTo17Plus();
  }

  /**
   * Runs when the stored version is lower than 16. Versions 11 and below lose every table; from 12
   * up, each version step applies its ALTER statements in order, and a failed ALTER drops the
   * affected table instead. Example: upgrading from 13 runs the 13-to-14 block (four columns), the
   * 14-to-15 block (remark), then the 15-to-16 block that sets the pending flag.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    QQLog.v("QQDbOpenHelper", " onUpgrade old version:" + oldVersion + " newVersion:" + newVersion);
    if (oldVersion != newVersion)
    {
      // Schemas at 11 or older are not migrated: every table is dropped and the else branch never
      // runs, so the pending-16 flag is not set either.
      if (oldVersion <= 11)
      {
        dropAllTables(db);
      }
      else
      {
        // updated records whether any step touched the schema, and the final check drops all
        // tables when none did; for old versions 12 to 15 the 15-to-16 block always sets it,
        // because newVersion is 16.
        boolean updated = false;
        if ((oldVersion <= 11) && (newVersion >= 12))
        {
          try
          {
            db.execSQL("ALTER TABLE qq_selfInfo ADD COLUMN beepInMusic INTEGER NOT NULL DEFAULT 1;");
            updated = true;
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            updated = true;
            try
            {
              db.execSQL("DROP TABLE qq_selfInfo;");
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
            }
          }
        }
        if ((oldVersion <= 12) && (newVersion >= 13))
        {
          try
          {
            // As in every block here, a failed ALTER is followed by a DROP of the same table, so a
            // table that cannot take the new column is removed rather than left on the old layout.
            db.execSQL("ALTER TABLE qq_buddy_list_detail ADD COLUMN customedfacetime INTEGER NOT NULL DEFAULT 0;");
            updated = true;
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            updated = true;
            try
            {
              db.execSQL("DROP TABLE qq_buddy_list_detail;");
              updated = true;
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
              updated = true;
            }
          }
        }
        // This step adds four columns across three tables, each in its own try, so one failure
        // does not stop the others; only the last ALTER sets updated.
        if ((oldVersion <= 13) && (newVersion >= 14))
        {
          try
          {
            db.execSQL("ALTER TABLE qq_buddy_list_detail ADD COLUMN nameUin TEXT;");
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            try
            {
              db.execSQL("DROP TABLE qq_buddy_list_detail;");
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
            }
          }
          try
          {
            db.execSQL("ALTER TABLE qq_buddy_list_detail ADD COLUMN nameUinFlag INTEGER NOT NULL DEFAULT 0;");
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            try
            {
              db.execSQL("DROP TABLE qq_buddy_list_detail;");
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
            }
          }
          try
          {
            db.execSQL("ALTER TABLE qq_selfInfo ADD COLUMN loginuid TEXT;");
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            try
            {
              db.execSQL("DROP TABLE qq_selfInfo;");
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
            }
          }
          try
          {
            db.execSQL("ALTER TABLE qq_msgHistory ADD COLUMN senderNameUin TEXT;");
            updated = true;
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            updated = true;
            try
            {
              db.execSQL("DROP TABLE qq_msgHistory;");
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
            }
          }
        }
        if ((oldVersion <= 14) && (newVersion >= 15))
        {
          try
          {
            db.execSQL("ALTER TABLE qq_msgHistory ADD COLUMN remark TEXT;");
            updated = true;
          }
          catch (SQLException e)
          {
            e.printStackTrace();
            QQLog.e("QQDbOpenHelper", "drap table");
            updated = true;
            try
            {
              db.execSQL("DROP TABLE qq_msgHistory;");
            }
            catch (SQLException e1)
            {
              e1.printStackTrace();
            }
          }
        }
        if ((oldVersion <= 15) && (newVersion >= 16))
        {
          // Version 16 brings no schema change; the data conversion is deferred to updateTo16
          // through the pending flag, and the step still counts as an update.
          setNeedUpdateTo16Plus();
          updated = true;
        }
        // With newVersion fixed at 16 this is reached with updated false only when no version
        // block matched.
        if (!updated)
          dropAllTables(db);
      }
    }
  }

  /**
   * Same effect as setHasUpdatedTo17Plus, but written through the context held by this instance.
   */
  private void clearNeedUpdateTo17Plus()
  { 
    SharedPreferences sp = this.context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean(SHAREDPREFERENCE_NEED_UPDATE_17, false);
    editor.commit();
  }

  /**
   * True only after onUpgrade has set the flag and before setHasUpdatedTo16Plus clears it.
   */
  public static boolean isNeedUpdateTo16Plus(Context context)
  {
    SharedPreferences sp = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    return sp.getBoolean(SHAREDPREFERENCE_NEED_UPDATE_16, false);
  }
  
  /**
   * Defaults to true, so only onCreate or setHasUpdatedTo17Plus turn it off.
   */
  public static boolean isNeedUpdateTo17Plus(Context context)
  {
    SharedPreferences sp = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    return sp.getBoolean(SHAREDPREFERENCE_NEED_UPDATE_17, true);
  }

  /**
   * Rewrites four tables with decrypted values inside one transaction and returns true only if
   * every row was read and updated without an exception. Each update sends the running count to
   * handler; on success the bar is filled and the pending-16 flag is cleared. Any exception leaves
   * the transaction unmarked, so endTransaction rolls back every row and the flag stays set.
   */
  static boolean updateTo16(Context context, ProgressBar progressBar, Handler handler)
  {
    boolean success = false;
    SQLiteDatabase db = SQLiteManager.getWritableDatabase(context);
    Cursor buddyCursor = null;
    Cursor groupCursor = null;
    Cursor troopCursor = null;
    Cursor msgCursor = null;
    ContentValues values = null;

    try
    {
      db.beginTransaction();

      int buddyCount;
      try
      {
        // A failed query, for example on a missing table, leaves the cursor null and the count at
        // zero, so that table is skipped in the loops below.
        buddyCursor = db.query("qq_buddy_list_detail", new String[] { "_ID", "uin", "nickname", "alertname", "offinfo", "nameUin" }, null, null, null, null, null);
        buddyCount = buddyCursor.getCount();
      }
      catch (Exception e)
      {
        buddyCount = 0;
      }

      int groupCount = 0;
      try
      {
        groupCursor = db.query("qq_groupInfo_detail", new String[] { "_ID", "groupName" }, null, null, null, null, null);
        groupCount = groupCursor.getCount();
      }
      catch (Exception e)
      {
      }

      int troopCount;
      try
      {
        troopCursor = db.query("qq_qGroupList_detail", new String[] { "_ID", "qGroupCode", "groupName", "constructorUin" }, null, null, null, null, null);
        troopCount = troopCursor.getCount();
      }
      catch (Exception e)
      {
        troopCount = 0;
      }

      int msgCount;
      try
      {
        msgCursor = db.query("qq_msgHistory", new String[] { "_ID", "selfUin", "uin", "senderUin", "senderName", "receiverUin", "receiverName", "msgBody", "senderNameUin" }, null, null, null, null, null);
        msgCount = msgCursor.getCount();
      }
      catch (Exception e)
      {
        msgCount = 0;
      }

      int progress = 0;
      // Example: 10 buddies, 2 groups, 3 troops and 100 messages give a maximum of 115, one step
      // for each row updated below.
      progressBar.setMax(buddyCount + groupCount + troopCount + msgCount);
      progressBar.setProgress(0);
      values = new ContentValues();
      if (buddyCursor != null)
      {
        int idIndex = buddyCursor.getColumnIndex("_ID");
        int uinIndex = buddyCursor.getColumnIndex("uin");
        int nicknameIndex = buddyCursor.getColumnIndex("nickname");
        int alertnameIndex = buddyCursor.getColumnIndex("alertname");
        int offinfoIndex = buddyCursor.getColumnIndex("offinfo");
        int nameUinIndex = buddyCursor.getColumnIndex("nameUin");
        // moveToFirst on an empty cursor leaves it past the last row, so the loop body never runs.
        buddyCursor.moveToFirst();
        while (!buddyCursor.isAfterLast())
        {
          int id = buddyCursor.getInt(idIndex);
          // Numeric columns go through decryptLong and text columns through decryptString, and
          // each result is written back into the column it came from.
          long uin = SecretUtils.getInstance().decryptLong(buddyCursor.getLong(uinIndex));
          String nickname = SecretUtils.getInstance().decryptString(buddyCursor.getString(nicknameIndex));
          String alertname = SecretUtils.getInstance().decryptString(buddyCursor.getString(alertnameIndex));
          String offinfo = SecretUtils.getInstance().decryptString(buddyCursor.getString(offinfoIndex));
          String nameUin = SecretUtils.getInstance().decryptString(buddyCursor.getString(nameUinIndex));
          values.clear();
          values.put("uin", Long.valueOf(uin));
          values.put("nickname", nickname);
          values.put("alertname", alertname);
          values.put("offinfo", offinfo);
          values.put("nameUin", nameUin);
          // Rows are matched by their own _ID value, so each update targets the row that was just
          // read.
          db.update("qq_buddy_list_detail", values, "_ID=?", new String[] { String.valueOf(id) });
          progress++;
          // The count continues across all four tables rather than restarting for each one, so it
          // ends at the bar's maximum.
          handler.sendEmptyMessage(progress);
          buddyCursor.moveToNext();
        }
        buddyCursor.close();
      }
      if (groupCursor != null)
      {
        int idIndex = groupCursor.getColumnIndex("_ID");
        int groupNameIndex = groupCursor.getColumnIndex("groupName");
        groupCursor.moveToFirst();
        while (!groupCursor.isAfterLast())
        {
          int id = groupCursor.getInt(idIndex);
          String groupName = SecretUtils.getInstance().decryptString(groupCursor.getString(groupNameIndex));
          values.clear();
          values.put("groupName", groupName);
          db.update("qq_groupInfo_detail", values, "_ID=?", new String[] { String.valueOf(id) });
          progress++;
          handler.sendEmptyMessage(progress);
          groupCursor.moveToNext();
        }
        groupCursor.close();
      }
      if (troopCursor != null)
      {
        int idIndex = troopCursor.getColumnIndex("_ID");
        int groupNameIndex = troopCursor.getColumnIndex("groupName");
        int groupCodeIndex = troopCursor.getColumnIndex("qGroupCode");
        int constructorUinIndex = troopCursor.getColumnIndex("constructorUin");
        troopCursor.moveToFirst();
        while (!troopCursor.isAfterLast())
        {
          int id = troopCursor.getInt(idIndex);
          long groupCode = SecretUtils.getInstance().decryptLong(troopCursor.getLong(groupCodeIndex));
          String groupName = SecretUtils.getInstance().decryptString(troopCursor.getString(groupNameIndex));
          long constructorUin = SecretUtils.getInstance().decryptLong(troopCursor.getLong(constructorUinIndex));
          values.clear();
          values.put("qGroupCode", Long.valueOf(groupCode));
          values.put("groupName", groupName);
          values.put("constructorUin", Long.valueOf(constructorUin));
          db.update("qq_qGroupList_detail", values, "_ID=?", new String[] { String.valueOf(id) });
          progress++;
          handler.sendEmptyMessage(progress);
          troopCursor.moveToNext();
        }
        troopCursor.close();
      }
      if (msgCursor != null)
      {
        int idIndex = msgCursor.getColumnIndex("_ID");
        int selfUinIndex = msgCursor.getColumnIndex("selfUin");
        int uinIndex = msgCursor.getColumnIndex("uin");
        int senderUinIndex = msgCursor.getColumnIndex("senderUin");
        int senderNameIndex = msgCursor.getColumnIndex("senderName");
        int receiverUinIndex = msgCursor.getColumnIndex("receiverUin");
        int receiverNameIndex = msgCursor.getColumnIndex("receiverName");
        int msgBodyIndex = msgCursor.getColumnIndex("msgBody");
        int senderNameUinIndex = msgCursor.getColumnIndex("senderNameUin");
        msgCursor.moveToFirst();
        while (!msgCursor.isAfterLast())
        {
          int id = msgCursor.getInt(idIndex);
          long selfUin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(selfUinIndex));
          long uin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(uinIndex));
          long senderUin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(senderUinIndex));
          String senderName = SecretUtils.getInstance().decryptString(msgCursor.getString(senderNameIndex));
          long receiverUin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(receiverUinIndex));
          String receiverName = SecretUtils.getInstance().decryptString(msgCursor.getString(receiverNameIndex));
          String msgBody = SecretUtils.getInstance().decryptString(msgCursor.getString(msgBodyIndex));
          String senderNameUin = SecretUtils.getInstance().decryptString(msgCursor.getString(senderNameUinIndex));
          values.clear();
          values.put("selfUin", Long.valueOf(selfUin));
          values.put("uin", Long.valueOf(uin));
          values.put("senderUin", Long.valueOf(senderUin));
          values.put("senderName", senderName);
          values.put("receiverUin", Long.valueOf(receiverUin));
          values.put("receiverName", receiverName);
          values.put("msgBody", msgBody);
          values.put("senderNameUin", senderNameUin);
          db.update("qq_msgHistory", values, "_ID=?", new String[] { String.valueOf(id) });
          progress++;
          handler.sendEmptyMessage(progress);
          msgCursor.moveToNext();
        }
        msgCursor.close();
      }
      // Marked successful only after all four loops finish; endTransaction in the finally block
      // then commits, or rolls back when an exception skipped this line.
      db.setTransactionSuccessful();
      success = true;
      progressBar.setProgress(progressBar.getMax());
      setHasUpdatedTo16Plus(context);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      db.endTransaction();
    }

    return success;
  }

  /**
   * Shows a non-cancelable dialog with a progress bar, binds a new ProgressBarHandler to the main
   * looper and that bar, and starts an UpdateThread with the caller's needUpdate flag and
   * listener. Because it creates and shows a dialog it has to run on the main thread; the update
   * work runs on the new thread.
   */
  public static void updateToNewDatabase(Context context, boolean needUpdate, QQDbOpenHelper.OnDatabaseUpdateFinishedListener listener)
  {
    // The -2 arguments are LayoutParams.WRAP_CONTENT for width and height, and
    // setCancelable(false) keeps the user from dismissing the dialog mid-update.
    Dialog dialog = new PadQQDialog.Builder(context).setMessage(R.string.db_upgrading).setCustomView(R.layout.database_update_loading, new LinearLayout.LayoutParams(-2, -2)).setCancelable(false).create();
    dialog.show();
    ProgressBar progressBar = (ProgressBar)dialog.findViewById(R.id.progressbar);
    mProgressHandler = new ProgressBarHandler(context.getMainLooper(), progressBar);
    new UpdateThread(needUpdate, context, progressBar, dialog, listener).start();
  }

  /**
   * Moves old data into the structures behind QQ3: accounts through importAccount, custom
   * emoticons grouped by owner through importDiyEmos, and filtered message history grouped by
   * owner through importMessages. Unlike updateTo16 it opens no transaction and changes no rows.
   * It returns false only when an exception escapes the outer try; a query that fails leaves its
   * cursor null, and that stage is skipped.
   */
  static boolean updateTo17(Context context, ProgressBar progressBar, Handler handler)
  {
    SQLiteDatabase db = SQLiteManager.getWritableDatabase(context);
    Cursor accountCursor = null;
    Cursor emoCursor = null;
    Cursor msgCursor = null;

    try
    {
      // groupCodeMap maps a raw qGroupUin to its decrypted qGroupCode, and loginUinMap maps a raw
      // uin to its loginuid; both are filled before the loops that read them.
      HashMap groupCodeMap = new HashMap();
      HashMap loginUinMap = new HashMap();
      int accountCount = 0;
      try
      {
        accountCursor = db.query("qq_accounts", new String[] { "_ID", "uin", "isDefault" }, null, null, null, null, null);
        accountCount = accountCursor.getCount();
      }
      catch (Exception e)
      {
      }

      int emoCount;
      try
      {
        emoCursor = db.query("qq_diy_emo_table", new String[] { "_ID", "diy_emo_selfuin", "diy_emo_file_path", "diy_emo_md5", "diy_emo_seq" }, null, null, null, null, null);
        emoCount = emoCursor.getCount();
      }
      catch (Exception e)
      {
        emoCount = 0;
      }

      int msgCount;
      try
      {
        msgCursor = db.query("qq_msgHistory", new String[] { "_ID", "selfUin", "uin", "msgType", "senderUin", "receiverUin", "timeflag", "msgBodyType", "msgBody", "olPicParam" }, null, null, null, null, null);
        msgCount = msgCursor.getCount();
      }
      catch (Exception e)
      {
        msgCount = 0;
      }

      obtainGroupCodeMap(db, groupCodeMap);
      obtainLoginUinMap(db, loginUinMap);

      // Example: 2 accounts, 5 emoticons and 100 messages give 2 + 5 + 200 = 207; the message loop
      // adds at most one step per row, and mProgressNotifier is begun with the message count
      // before importMessages runs.
      mTotalMax = accountCount + emoCount + msgCount * 2;
      mCurrent = 0;
      progressBar.setMax(mTotalMax);
      progressBar.setProgress(0);
      if (accountCursor != null)
      {
        int idIndex = accountCursor.getColumnIndex("_ID");
        int uinIndex = accountCursor.getColumnIndex("uin");
        int isDefaultIndex = accountCursor.getColumnIndex("isDefault");
        accountCursor.moveToFirst();
        while (!accountCursor.isAfterLast())
        {
          int id = accountCursor.getInt(idIndex);
          // The account uin is used as stored, without decryption; the same raw value keys
          // loginUinMap and names the head image.
          long uin = accountCursor.getLong(uinIndex);
          String isDefaultText = accountCursor.getString(isDefaultIndex);
          boolean isDefault = false;
          try
          {
            // Only text that parses to 1 marks the default account; null or non-numeric text
            // throws, is logged, and leaves isDefault false.
            isDefault = Integer.parseInt(isDefaultText) == 1;
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          String loginUid;
          // Example: uin 12345 with no qq_selfInfo row, or with a null loginuid, falls back to the
          // login id "12345".
          if (loginUinMap.containsKey(Long.valueOf(uin)))
            loginUid = (String)loginUinMap.get(Long.valueOf(uin));
          else
            loginUid = String.valueOf(uin);

          if (loginUid == null)
            loginUid = String.valueOf(uin);

          // The head image for each account row is moved before that account is imported.
          moveHead(uin);
          QQ3.getInstance().importAccount(loginUid, id, uin, isDefault);
          mCurrent++;
          handler.sendEmptyMessage(mCurrent);
          accountCursor.moveToNext();
        }
        accountCursor.close();
      }
      
      if (emoCursor != null)
      {
        int idIndex = emoCursor.getColumnIndex("_ID");
        int selfUinIndex = emoCursor.getColumnIndex("diy_emo_selfuin");
        int filePathIndex = emoCursor.getColumnIndex("diy_emo_file_path");
        int md5Index = emoCursor.getColumnIndex("diy_emo_md5");
        int seqIndex = emoCursor.getColumnIndex("diy_emo_seq");
        // Groups emoticon items by owner uin; rows are not merged, so two rows with the same md5
        // yield two items.
        HashMap emoMap = new HashMap();
        emoCursor.moveToFirst();
        while (!emoCursor.isAfterLast())
        {
          emoCursor.getInt(idIndex);
          long selfUin = emoCursor.getLong(selfUinIndex);
          String filePath = emoCursor.getString(filePathIndex);
          String md5 = emoCursor.getString(md5Index);
          int seq = emoCursor.getInt(seqIndex);
          ArrayList emoList = (ArrayList)emoMap.get(Long.valueOf(selfUin));
          if (emoList == null)
          {
            emoList = new ArrayList();
            emoMap.put(Long.valueOf(selfUin), emoList);
          }
          DiyEmoItem item = new DiyEmoItem();
          item.filePath = filePath;
          item.md5 = md5;
          item.seq = seq;
          emoList.add(item);
          mCurrent++;
          handler.sendEmptyMessage(mCurrent);
          emoCursor.moveToNext();
        }
        // The import runs once with the whole map, after every row has been grouped.
        QQ3.getInstance().importDiyEmos(emoMap);
        emoCursor.close();
      }
      if (msgCursor != null)
      {
        int idIndex = msgCursor.getColumnIndex("_ID");
        int selfUinIndex = msgCursor.getColumnIndex("selfUin");
        int uinIndex = msgCursor.getColumnIndex("uin");
        int msgTypeIndex = msgCursor.getColumnIndex("msgType");
        int senderUinIndex = msgCursor.getColumnIndex("senderUin");
        int receiverUinIndex = msgCursor.getColumnIndex("receiverUin");
        int timeflagIndex = msgCursor.getColumnIndex("timeflag");
        int msgBodyTypeIndex = msgCursor.getColumnIndex("msgBodyType");
        int msgBodyIndex = msgCursor.getColumnIndex("msgBody");
        int picParamIndex = msgCursor.getColumnIndex("olPicParam");
        // Maps a decrypted selfUin to the list of N_MsgRecord built for that owner.
        HashMap msgHashMap = new HashMap();
        msgCursor.moveToFirst();
        while (!msgCursor.isAfterLast())
        {
          int msgId = msgCursor.getInt(idIndex);
          long selfUin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(selfUinIndex));
          long uin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(uinIndex));
          long senderUin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(senderUinIndex));
          long receiverUin = SecretUtils.getInstance().decryptLong(msgCursor.getLong(receiverUinIndex));
          int msgType = msgCursor.getInt(msgTypeIndex);
          // timeflag is copied as read, while the uin columns are decrypted.
          long time = msgCursor.getLong(timeflagIndex);
          int msgBodyType = msgCursor.getInt(msgBodyTypeIndex);
          String msgBody = SecretUtils.getInstance().decryptString(msgCursor.getString(msgBodyIndex));
          String picParam = msgCursor.getString(picParamIndex);
          // Media files are moved only when senderUin differs from selfUin.
          boolean isSelfSend = selfUin == senderUin;
          // Breaking out of recordBlock drops the row without advancing mCurrent; the cursor still
          // moves on below the block.
          recordBlock:
          {
            // troopType is 0 for msgType 0 and 1 for msgType 2; it later selects both the
            // olPicParam parsing and the group-code lookup.
            int troopType;
            // 只迁移 msgType 为 0(好友) 和 2(群) 的消息
            switch (msgType)
            {
              case 0:
                troopType = 0;
                break;
              case 2:
                troopType = 1;
                break;
              default:
                break recordBlock;
            }
            switch (msgBodyType)
            {
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
                // 用 olPicParam 冒号前的部分作消息内容, 群消息再拼上冒号后到 '/' 前的部分
                if ((picParam != null) && (picParam.length() != 0))
                {
                  try
                  {
                    if (troopType == 1)
                    {
                      // Example: the group value "abc:def/ghi" gives prefix "abc" and suffix
                      // "def", so the body becomes "abcdef"; "abc:" gives "abc", because the
                      // suffix stays empty.
                      int colonIndex = picParam.indexOf(":");
                      if (colonIndex != -1)
                      {
                        String prefix = picParam.substring(0, colonIndex);
                        String suffix = "";
                        if (colonIndex < picParam.length() - 1)
                          suffix = picParam.substring(colonIndex + 1);
                        int slashIndex = suffix.indexOf("/");
                        if (slashIndex != -1)
                          suffix = suffix.substring(0, slashIndex);
                        picParam = prefix + suffix;
                      }
                    }
                    else
                    {
                      // Example: the friend value "abc:def" becomes "abc"; a value without a colon
                      // is used whole.
                      int colonIndex = picParam.indexOf(":");
                      if (colonIndex != -1)
                        picParam = picParam.substring(0, colonIndex);
                    }
                  }
                  catch (Exception e)
                  {
                  }
                  // Reached only with a non-empty olPicParam; otherwise msgBody keeps its
                  // decrypted text.
                  msgBody = picParam;
                }
                break;
              default:
                break;
            }
            // Empty bodies are dropped here, after the olPicParam substitution, without a progress
            // step.
            if ((msgBody != null) && (msgBody.length() != 0))
            {
              int recordMsgType;
              int msgTag;
              // msgBodyType sets the record type and tag: 1 gives 0 and 0, 2 gives 0 and 4, 3 to 5
              // give 0 and 1, 6 gives 0 and 2, 110 to 112 give 193 and 8; any other body type
              // drops the row.
              switch (msgBodyType)
              {
                case 1:
                  recordMsgType = 0;
                  msgTag = 0;
                  break;
                case 2:
                  msgTag = 4;
                  if (!isSelfSend)
                    moveMediaFile(msgBody, String.valueOf(selfUin), 0, msgBody);
                  recordMsgType = 0;
                  break;
                case 3:
                case 4:
                case 5:
                  msgTag = 1;
                  if (!isSelfSend)
                    moveMediaFile(msgBody, String.valueOf(selfUin), 1, msgBody);
                  recordMsgType = 0;
                  break;
                case 6:
                  msgTag = 2;
                  if (!isSelfSend)
                    moveMediaFile(msgBody, String.valueOf(selfUin), 2, msgBody);
                  recordMsgType = 0;
                  break;
                case 110:
                case 111:
                case 112:
                  recordMsgType = 193;
                  msgTag = 8;
                  break;
                default:
                  break recordBlock;
              }
              // The owner's list is created even when a group message is later dropped for lacking
              // a group code, so an owner can map to an empty list.
              ArrayList msgList = (ArrayList)msgHashMap.get(Long.valueOf(selfUin));
              if (msgList == null)
              {
                msgList = new ArrayList();
                msgHashMap.put(Long.valueOf(selfUin), msgList);
              }
              N_MsgRecord nMsgRecord = new N_MsgRecord();
              nMsgRecord.msgId = msgId;
              nMsgRecord.selfUin = selfUin;
              nMsgRecord.friendUin = uin;
              nMsgRecord.senderUin = senderUin;
              // receiverUin is carried in auxLong.
              nMsgRecord.auxLong = receiverUin;
              nMsgRecord.timeMillis = time;
              nMsgRecord.content = msgBody;
              nMsgRecord.msgType = recordMsgType;
              nMsgRecord.troopType = troopType;
              nMsgRecord.msgTag = msgTag;
              if (troopType == 1)
              {
                // 群消息需要把群号换成群 code, 找不到的丢弃
                if (groupCodeMap.containsKey(Long.valueOf(nMsgRecord.friendUin)))
                {
                  nMsgRecord.friendUin = ((Long)groupCodeMap.get(Long.valueOf(nMsgRecord.friendUin))).longValue();
                  msgList.add(nMsgRecord);
                }
              }
              else
              {
                msgList.add(nMsgRecord);
              }
              // A group message whose uin has no entry in groupCodeMap is not added to the list
              // but still advances progress here.
              mCurrent++;
              handler.sendEmptyMessage(mCurrent);
            }
          }
          msgCursor.moveToNext();
        }
        // The notifier is begun with the full row count, including rows skipped above, before the
        // batched import.
        mProgressNotifier.begin(msgCount);
        QQ3.getInstance().importMessages(msgHashMap, mProgressNotifier);
        msgCursor.close();
      }
      // Fills the bar whether or not rows were skipped.
      progressBar.setProgress(progressBar.getMax());
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Moves uin.png from the old head directory under SDCARD_ROOT into the directory that
   * AppFilePaths.getHDHeadPath gives for that uin, replacing any file already there; nothing
   * happens when the old image is absent.
   */
  private static void moveHead(long uin)
  {
    String oldPath = String.format("%s%d.png", new Object[] { AppFilePaths.SDCARD_ROOT + "/.QQ/head/", Long.valueOf(uin) });
    File oldFile = new File(oldPath);
    if (oldFile.exists())
    {
      String headDir = AppFilePaths.getHDHeadPath(String.valueOf(uin));
      File newFile = new File(headDir + uin + ".png");
      if (newFile.exists())
        newFile.delete();
      // Creates the target directory so the rename has a destination; the existing file was
      // deleted first so the old image takes its place.
      newFile.getParentFile().mkdirs();
      oldFile.renameTo(newFile);
    }
  }

  /**
   * oldName is both the source path and the name passed to the TransfileUtile path builders.
   * fileType 2 targets the getPttRevPath location and 1 the getPicRevPath location; any other
   * value targets the source itself, so the equality check below skips the move.
   */
  private static void moveMediaFile(String oldName, String selfUin, int fileType, String fileName)
  {
    String targetName;
    if (fileType == 2)
      targetName = TransfileUtile.getPttRevPath(selfUin, oldName, false);
    else if (fileType == 1)
      targetName = TransfileUtile.getPicRevPath(selfUin, oldName, false);
    else
      targetName = oldName;
    
    File oldFile = new File(oldName);
    if (oldFile.exists() && !oldName.equals(targetName))
    {
      File newFile = new File(targetName);
      if (newFile.exists())
        newFile.delete();
      newFile.getParentFile().mkdirs();
      oldFile.renameTo(newFile);
    }
  }

  /**
   * Fills the map from qq_qGroupList_detail with raw qGroupUin keys and decrypted qGroupCode
   * values, and a later row with the same qGroupUin overwrites an earlier one. Any exception is
   * swallowed, keeping the entries added before it; updateTo17 then drops group messages that have
   * no entry.
   */
  private static void obtainGroupCodeMap(SQLiteDatabase sqLiteDatabase, HashMap groupCodeMap)
  {
    try
    {
      Cursor cursor = sqLiteDatabase.query("qq_qGroupList_detail", new String[] { "_ID", "qGroupUin", "qGroupCode" }, null, null, null, null, null);
      if (cursor != null)
      {
        int qGroupUinIndex = cursor.getColumnIndex("qGroupUin");
        int qGroupCodeIndex = cursor.getColumnIndex("qGroupCode");
        cursor.moveToFirst();
        
        while (!cursor.isAfterLast())
        {
          long qGroupUin = cursor.getLong(qGroupUinIndex);
          long qGroupCode = SecretUtils.getInstance().decryptLong(cursor.getLong(qGroupCodeIndex));
          groupCodeMap.put(Long.valueOf(qGroupUin), Long.valueOf(qGroupCode));
          cursor.moveToNext();
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Maps each raw uin in qq_selfInfo to its loginuid text, which may be null, and updateTo17 falls
   * back to the uin string in that case; a failure is logged and leaves the map partly filled.
   */
  private static void obtainLoginUinMap(SQLiteDatabase sqLiteDatabase, HashMap loginUinMap)
  {
    try
    {
      Cursor cursor = sqLiteDatabase.query("qq_selfInfo", new String[] { "loginuid", "uin" }, null, null, null, null, null);
      if (cursor != null)
      {
        int loginUidIndex = cursor.getColumnIndex("loginuid");
        int uinIndex = cursor.getColumnIndex("uin");
        cursor.moveToFirst();
        
        while (!cursor.isAfterLast())
        {
          String loginUin = cursor.getString(loginUidIndex);
          long uin = cursor.getLong(uinIndex);
          loginUinMap.put(Long.valueOf(uin), loginUin);
          cursor.moveToNext();
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Clears the pending-16 flag; updateTo16 calls it after its rewrite completes.
   */
  public static void setHasUpdatedTo16Plus(Context context)
  {
    SharedPreferences sp = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean(SHAREDPREFERENCE_NEED_UPDATE_16, false);
    editor.commit();
  }
  
  /**
   * updateTo17 does not call this itself, so the import stays marked pending until a caller does.
   */
  public static void setHasUpdatedTo17Plus(Context context)
  {
	  SharedPreferences sp = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
	  SharedPreferences.Editor editor = sp.edit();
	  editor.putBoolean(SHAREDPREFERENCE_NEED_UPDATE_17, false);
	  editor.commit();	 
  }

  /**
   * Closes the helper's database when the object is collected, discarding any exception from
   * close.
   */
  @Override
  protected void finalize()
  {
    try
    {
      close();
      return;
    }
    catch (Exception e)
    {
    }
  }

/**
 *  数据库更新完成后的接口以供上层回调.
 */
public abstract interface OnDatabaseUpdateFinishedListener
{
  /**
   * Receives whether the update run finished successfully.
   */
  public abstract void onUpdateFinished(boolean success);
}
}
