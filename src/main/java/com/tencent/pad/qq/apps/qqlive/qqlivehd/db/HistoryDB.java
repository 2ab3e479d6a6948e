package com.tencent.pad.qq.apps.qqlive.qqlivehd.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user watch history, keyed by watcher uin and video id; at most one row per pair because
 * addHistory updates instead of inserting when one exists.
 */
public class HistoryDB
{

	public static final String HISTORY_TABLE = "history_table";
	public static final int MAX_HISTORY_NUM_PER_USER = 15;

	private static Config.HistoryItem Cursor2HistoryItem(Cursor cursor)
	{
		Config.HistoryItem historyitem = new Config.HistoryItem();
		// Uses getColumnIndex here, unlike the others, so a missing column yields -1 rather than
		// an exception.
		historyitem.watcherUin = cursor.getLong(cursor.getColumnIndex("watcheruin"));
		historyitem.videoId = cursor.getString(cursor.getColumnIndexOrThrow("videoid"));
		historyitem.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow("videotitle"));
		historyitem.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("imageurl"));
		historyitem.episodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));
		historyitem.episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episodetitle"));
		historyitem.playTime = cursor.getString(cursor.getColumnIndexOrThrow("playtime"));
		historyitem.watchedTime = cursor.getInt(cursor.getColumnIndexOrThrow("watchedtime"));
		return historyitem;
	}

	/**
	 * Returns true when a row was inserted (row id > 0) or at least one row was updated.
	 */
	public static boolean addHistory(SQLiteDatabase sqlitedatabase, Config.HistoryItem historyitem, long l)
	{
		ContentValues contentvalues = putCommonHistoryValues(historyitem, l, new ContentValues());
		List list = getAllHistoryItem(sqlitedatabase, l);
		// At 15 or more entries the oldest is removed before writing, even when the write updates
		// an existing video and would not grow the list.
		if (list != null && list.size() >= 15)
		{
			// drop the oldest entry (the list is sorted newest first)
			Config.HistoryItem historyitem1 = (Config.HistoryItem)list.get(-1 + list.size());
			deleteVideo(sqlitedatabase, l, historyitem1.videoId);
		}
		Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM history_table WHERE watcheruin=?  AND videoid=?", new String[] {
			(new StringBuilder(String.valueOf(l))).toString(), (new StringBuilder(String.valueOf(historyitem.videoId))).toString()
		});
		long l1;
		if (cursor.getCount() == 0)
		{
			l1 = sqlitedatabase.insert("history_table", null, contentvalues);
		} else
		{
			l1 = sqlitedatabase.update("history_table", contentvalues, "watcheruin=?  AND videoid=?", new String[] {
				(new StringBuilder(String.valueOf(l))).toString(), (new StringBuilder(String.valueOf(historyitem.videoId))).toString()
			});
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return l1 > 0L;
	}

	public static void deleteVideo(SQLiteDatabase sqlitedatabase, long l, String s)
	{
		sqlitedatabase.delete("history_table", "watcheruin=?  AND videoid=?", new String[] {
			(new StringBuilder(String.valueOf(l))).toString(), (new StringBuilder(String.valueOf(s))).toString()
		});
	}

	/**
	 * Ordering is by playtime as text, so "newest first" holds only if playtime strings sort
	 * lexically by time. Returns an empty list when the user has no rows.
	 */
	public static List getAllHistoryItem(SQLiteDatabase sqlitedatabase, long l)
	{
		ArrayList arraylist = new ArrayList();
		Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM history_table WHERE watcheruin=? order by playtime DESC", new String[] {
			(new StringBuilder(String.valueOf(l))).toString()
		});
		for (int i = 0; i < cursor.getCount(); i++)
		{
			cursor.moveToPosition(i);
			arraylist.add(Cursor2HistoryItem(cursor));
		}

		if (cursor != null)
		{
			cursor.close();
		}
		return arraylist;
	}

	/**
	 * Returns null when no row matches; only the first match is read.
	 */
	public static Config.HistoryItem getHistoryItem(SQLiteDatabase sqlitedatabase, long l, String s)
	{
		Config.HistoryItem historyitem = null;
		Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM history_table WHERE watcheruin=?  AND videoid=?", new String[] {
			(new StringBuilder(String.valueOf(l))).toString(), (new StringBuilder(String.valueOf(s))).toString()
		});
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			historyitem = Cursor2HistoryItem(cursor);
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return historyitem;
	}

	/**
	 * Query failures are reported as not watched.
	 */
	public static boolean isWatched(SQLiteDatabase sqlitedatabase, long l, String s)
	{
		boolean flag = true;
		try
		{
			Cursor cursor = sqlitedatabase.rawQuery("SELECT * FROM history_table WHERE watcheruin=?  AND videoid=?", new String[] {
				(new StringBuilder(String.valueOf(l))).toString(), (new StringBuilder(String.valueOf(s))).toString()
			});
			int i = cursor.getCount();
			boolean watched;
			if (i != 0)
			{
				watched = flag;
			} else
			{
				watched = false;
			}
			if (cursor != null)
			{
				cursor.close();
			}
			flag = watched;
		}
		catch (SQLException sqlexception)
		{
			sqlexception.printStackTrace();
			flag = false;
		}
		return flag;
	}

	private static ContentValues putCommonHistoryValues(Config.HistoryItem historyitem, long l, ContentValues contentvalues)
	{
		contentvalues.put("watcheruin", Long.valueOf(l));
		contentvalues.put("videoid", historyitem.videoId);
		contentvalues.put("videotitle", historyitem.videoTitle);
		contentvalues.put("imageurl", historyitem.imageUrl);
		contentvalues.put("episode_id", historyitem.episodeId);
		contentvalues.put("episodetitle", historyitem.episodeTitle);
		contentvalues.put("playtime", historyitem.playTime);
		contentvalues.put("watchedtime", Integer.valueOf(historyitem.watchedTime));
		return contentvalues;
	}
}
