/*
 * Stores per-user watch history in history_table through static methods that each take an open
 * SQLiteDatabase. addHistory treats the watcheruin and videoid pair as the key: it updates the row
 * if one exists and inserts one otherwise. It also caps each user at MAX_HISTORY_NUM_PER_USER rows
 * by deleting the last entry of getAllHistoryItem's playtime-descending list. Cursor2HistoryItem
 * and putCommonHistoryValues map the same eight columns in opposite directions.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;

import java.util.ArrayList;
import java.util.List;

public class HistoryDB
{

	public static final String HISTORY_TABLE = "history_table";
	public static final int MAX_HISTORY_NUM_PER_USER = 15;

	/**
	 * Reads the row at the cursor's current position, so callers must move the cursor first.
	 */
	private static Config.HistoryItem Cursor2HistoryItem(Cursor cursor)
	{
		Config.HistoryItem item = new Config.HistoryItem();
		item.watcherUin = cursor.getLong(cursor.getColumnIndex("watcheruin"));
		item.videoId = cursor.getString(cursor.getColumnIndexOrThrow("videoid"));
		item.videoTitle = cursor.getString(cursor.getColumnIndexOrThrow("videotitle"));
		item.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("imageurl"));
		item.episodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));
		item.episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episodetitle"));
		item.playTime = cursor.getString(cursor.getColumnIndexOrThrow("playtime"));
		item.watchedTime = cursor.getInt(cursor.getColumnIndexOrThrow("watchedtime"));
		return item;
	}

	public static boolean addHistory(SQLiteDatabase db, Config.HistoryItem item, long watcherUin)
	{
		ContentValues values = putCommonHistoryValues(item, watcherUin, new ContentValues());
		List list = getAllHistoryItem(db, watcherUin);
		// Only one row is removed per call, so a user at 15 rows is back at 15 after an insert.
		// Trimming also runs when the video already has a row, so an update at the cap leaves 14.
		// If the saved video is itself the oldest, it is deleted here and then inserted again
		// below.
		if (list != null && list.size() >= MAX_HISTORY_NUM_PER_USER)
		{
			// drop the oldest entry (the list is sorted newest first)
			Config.HistoryItem oldest = (Config.HistoryItem)list.get(-1 + list.size());
			deleteVideo(db, watcherUin, oldest.videoId);
		}
		Cursor cursor = db.rawQuery("SELECT * FROM history_table WHERE watcheruin=?  AND videoid=?", new String[] {
			(new StringBuilder(String.valueOf(watcherUin))).toString(), (new StringBuilder(String.valueOf(item.videoId))).toString()
		});
		long result;
		if (cursor.getCount() == 0)
		{
			result = db.insert(HISTORY_TABLE, null, values);
		} else
		{
			result = db.update(HISTORY_TABLE, values, "watcheruin=?  AND videoid=?", new String[] {
				(new StringBuilder(String.valueOf(watcherUin))).toString(), (new StringBuilder(String.valueOf(item.videoId))).toString()
			});
		}
		if (cursor != null)
		{
			cursor.close();
		}
		// insert returns the new row id or -1, and update returns the number of changed rows, so
		// true means a row was written.
		return result > 0L;
	}

	public static void deleteVideo(SQLiteDatabase db, long watcherUin, String videoId)
	{
		db.delete(HISTORY_TABLE, "watcheruin=?  AND videoid=?", new String[] {
			(new StringBuilder(String.valueOf(watcherUin))).toString(), (new StringBuilder(String.valueOf(videoId))).toString()
		});
	}

	public static List getAllHistoryItem(SQLiteDatabase db, long watcherUin)
	{
		ArrayList items = new ArrayList();
		// playtime is a text column, so rows are ordered by string comparison.
		Cursor cursor = db.rawQuery("SELECT * FROM history_table WHERE watcheruin=? order by playtime DESC", new String[] {
			(new StringBuilder(String.valueOf(watcherUin))).toString()
		});
		for (int i = 0; i < cursor.getCount(); i++)
		{
			cursor.moveToPosition(i);
			items.add(Cursor2HistoryItem(cursor));
		}

		if (cursor != null)
		{
			cursor.close();
		}
		// Returns an empty list, not null, when the user has no rows.
		return items;
	}

	public static Config.HistoryItem getHistoryItem(SQLiteDatabase db, long watcherUin, String videoId)
	{
		Config.HistoryItem item = null;
		Cursor cursor = db.rawQuery("SELECT * FROM history_table WHERE watcheruin=?  AND videoid=?", new String[] {
			(new StringBuilder(String.valueOf(watcherUin))).toString(), (new StringBuilder(String.valueOf(videoId))).toString()
		});
		// If several rows match, only the first is returned; null means no row matched.
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			item = Cursor2HistoryItem(cursor);
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return item;
	}

	public static boolean isWatched(SQLiteDatabase db, long watcherUin, String videoId)
	{
		// flag starts true and is replaced by the row-count result. A query error is logged and
		// reported as not watched.
		boolean flag = true;
		try
		{
			Cursor cursor = db.rawQuery("SELECT * FROM history_table WHERE watcheruin=?  AND videoid=?", new String[] {
				(new StringBuilder(String.valueOf(watcherUin))).toString(), (new StringBuilder(String.valueOf(videoId))).toString()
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
		catch (SQLException e)
		{
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Fills every column except _ID; addHistory uses the result for both its insert and its
	 * update.
	 */
	private static ContentValues putCommonHistoryValues(Config.HistoryItem item, long watcherUin, ContentValues values)
	{
		values.put("watcheruin", Long.valueOf(watcherUin));
		values.put("videoid", item.videoId);
		values.put("videotitle", item.videoTitle);
		values.put("imageurl", item.imageUrl);
		values.put("episode_id", item.episodeId);
		values.put("episodetitle", item.episodeTitle);
		values.put("playtime", item.playTime);
		values.put("watchedtime", Integer.valueOf(item.watchedTime));
		return values;
	}
}
