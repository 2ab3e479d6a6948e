/*
 * Stores browsing history and user-typed URLs as rows of a single "bookmarks" table through
 * DBHelper, telling them apart by flag columns: visits=1 marks visit history and user_entered=1
 * marks typed entries. Each read builds a WHERE clause, queries, and maps rows to History objects
 * through cursor2History, closing the cursor in a finally block. addHistory keeps visit rows near
 * a fixed capacity by deleting the oldest one before inserting. getHistoryCatagory turns the
 * newest-first visit list into today, yesterday and earlier groups.
 */
package com.tencent.padbrowser.engine.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.tencent.padbrowser.common.utils.BitmapUtils;
import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.common.utils.Utilities;
import com.tencent.padbrowser.db.DBHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryManager {

	private static final String TAG = "HistoryManager";

	/**
	 * Upper bound on visits rows; addHistory removes only one oldest row per insert, so the count
	 * stays bounded only if it was at most this value beforehand.
	 */
	private static final int HISTORY_CAPACITY = 500;
	/**
	 * Category ids handed to HistoryCatagory in initCatagory.
	 */
	public static final int ID_TODAY = 100; // 今日
	public static final int ID_YESTERDAY = 101; // 昨日
	public static final int ID_BEFORE = 102; // 以前

	/**
	 * Returns the first row whose url matches exactly and whose user_entered is 1, or null if
	 * there is none or the query throws; addInputHistory uses it to skip duplicates.
	 */
	public History findInputHistory(String url) {
		String where = "url='" + escapeSql(url) + "' AND "
				+ "user_entered" + "=1";
		Cursor cursor = null;
		History history = null;
		try {
			cursor = DBHelper.getInstance().query("bookmarks",
					where, null);
			// cursor2History yields null on an empty cursor, because position 0 is not below a
			// count of 0.
			history = cursor2History(cursor, 0);
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return history;
	}

	/**
	 * Counts visits rows; a thrown exception gives 0, which makes addHistory skip its capacity
	 * trim.
	 */
	public int getHistoryCount() {
		Cursor cursor = null;
		try {
			String where = "visits" + "=1";
			cursor = DBHelper.getInstance().query("bookmarks",
					where, null);
			return cursor.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Newest first; returns null if the query throws, and an empty list when no row matches.
	 */
	public List<History> getHistory() {
		Cursor cursor = null;
		List<History> list = null;
		try {
			String where = "visits" + "='1'";
			// 倒序排序
			String sort = "date" + " DESC";
			cursor = DBHelper.getInstance().query("bookmarks",
					where, sort);
			list = getHistoryList(cursor);
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Returns null for a null history or url, or when insert reports -1; otherwise the new row id
	 * is written back into the object. With 500 rows already stored, one oldest row is deleted and
	 * the insert brings the count back to 500.
	 */
	public History addHistory(History history) {
		if (history == null || history.getUrl() == null) {
			return null;
		}
		if (getHistoryCount() >= HISTORY_CAPACITY) {
			removeOldestHistory();
		}
		// history2Values sets visits=1, so this row counts toward the capacity.
		int ret = DBHelper.getInstance().insert("bookmarks",
				history2Values(history));
		if (ret == -1) {
			return null;
		}
		history.setId(ret);
		return history;
	}

	public History addHistory(String name, String url, Bitmap favicon) {
		History history = new History(name, url, favicon);
		return addHistory(history);
	}

	/**
	 * Deletes by _id and returns true for any non-null history, whether or not a row matched.
	 */
	public boolean removeHistory(History history) {
		if (history != null) {
			String where = "_id" + "='" + history.getId() + "'";
			DBHelper.getInstance().delete("bookmarks", where);
			return true;
		}
		return false;
	}

	public void removeHistoryByUrl(String url) {
		if (url != null) {
			String where = "url" + " like '%" + escapeSql(url) + "%'";
			DBHelper.getInstance().delete("bookmarks", where);
		}
	}

	/**
	 * LIMIT "1" with ascending date selects the single oldest visits row; there is no catch here,
	 * so a failure propagates to the caller.
	 */
	public void removeOldestHistory() {
		Cursor cur = null;
		try {
			String where = "visits" + "='1'";
			// 正序排序
			String sort = "date" + " ASC";
			cur = DBHelper.getInstance().query(false,
					"bookmarks", where, null, null, sort, "1");
			History history = cursor2History(cur, 0);
			if (history != null) {
				removeHistory(history);
			}
		} finally {
			if (cur != null)
				cur.close();
		}
	}

	/**
	 * Add the History, if the specified history exists, remove the old and add
	 * the new.
	 */
	public void addHistroyWithLatest(String name, String url, Bitmap favicon) {
		// Deletes every visits row with this exact url, then writes one new row, through
		// addInputHistory if a deleted row carried user_entered=1, otherwise through addHistory.
		Cursor cursor = null;
		boolean user_entered = false;
		try {
			String where = "visits" + "='1' AND "
					+ "url" + "='" + escapeSql(url) + "'";
			cursor = DBHelper.getInstance().query("bookmarks",
					where, null);
			if (cursor != null && cursor.moveToFirst()) {
				// cursor2History repositions the cursor to row i on each pass, and each matched
				// row is deleted by its id.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (cursor.getInt(cursor
							.getColumnIndex("user_entered")) == 1) {
						user_entered = true;
					}
					History histroy = cursor2History(cursor, i);
					removeHistory(histroy);
				}
			}
			if (user_entered) {
				History ih = new History(name, url, favicon);
				addInputHistory(ih);
			} else {
				History history = new History(name, url, favicon);
				addHistory(history);
			}

		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void removeAllHistory() {
		String where = "visits" + "='1'";
		DBHelper.getInstance().delete("bookmarks", where);
	}

	public List<History> getInputHistoryList() {
		Cursor cursor = null;
		List<History> list = null;
		try {
			// Rows flagged user_entered, quick_links or bookmark; on failure the message is logged
			// and null is returned.
			String where = "user_entered" + "=1"+" OR "+ "quick_links"
					+ "=1"+" OR "+ "bookmark"
					+ "=1";
			// 倒序排序
			String sort = "date" + " DESC";
			cursor = DBHelper.getInstance().query("bookmarks",
					where, sort);
			list = getHistoryList(cursor);
		} catch (Exception e) {
			Logger.d(TAG, e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Same exact-url lookup as findInputHistory.
	 */
	public History getInputHistory(String url) {
		String where = "url='" + escapeSql(url) + "' AND "
				+ "user_entered" + "=1";
		Cursor cursor = null;
		History history = null;
		try {
			cursor = DBHelper.getInstance().query("bookmarks",
					where, null);
			history = cursor2History(cursor, 0);
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return history;
	}

	/**
	 * synchronized keeps the lookup and the insert from interleaving between two calls on the same
	 * instance. When the url already exists, the argument is returned unchanged, without an id,
	 * rather than the stored row.
	 */
	public synchronized History addInputHistory(History history) {
		if (history == null || history.getUrl() == null) {
			return null;
		}
		History h = findInputHistory(history.getUrl());
		if (h != null) {
			return history;
		}
		ContentValues cv = inputhistory2Values(history);
		int ret = DBHelper.getInstance().insert("bookmarks", cv);
		if (ret == -1) {
			return null;
		}
		history.setId(ret);
		return history;
	}

	/**
	 * Rewrites the row with this id from inputhistory2Values, which sets user_entered to 1;
	 * returns true for any non-null history.
	 */
	public boolean updateInputHistory(History history) {
		if (history != null) {
			String where = "_id" + "='" + history.getId() + "'";
			ContentValues cv = inputhistory2Values(history);
			DBHelper.getInstance().update("bookmarks", cv, where);
			return true;
		}
		return false;
	}

	public History addInputHistory(String name, String url, Bitmap favicon) {
		History history = new History(name, url, favicon);
		return addInputHistory(history);
	}

	public List<History> getRecentHistory(int counts) {
		Cursor cursor = null;
		List<History> recentLst = new ArrayList<History>();
		try {

			String where = "visits" + "='1'";
			// 倒序排序
			String sort = "date" + " DESC";
			// counts becomes the SQL LIMIT; if the query throws, the empty list created above is
			// returned.
			cursor = DBHelper.getInstance().query(false,
					"bookmarks", where, null, null, sort,
					String.valueOf(counts));
			recentLst = getHistoryList(cursor);
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return recentLst;

	}

	public List<HistoryCatagory> getHistoryCatagory() {
		return getCatagory(getHistory());
	}

	/**
	 * get the catagoried data
	 */
	private List<HistoryCatagory> getCatagory(List<History> list) {
		// Walks the newest-first list and the newest-first categories together: a compare result
		// of 0 adds the entry, -1 moves to the next category and retries the same entry (i--
		// cancels the loop's i++), and any other result skips the entry. The loop ends once the
		// categories run out.
		List<HistoryCatagory> allcatagory = initCatagory();
		List<HistoryCatagory> result = new ArrayList<HistoryCatagory>();
		int cid = 0;
		for (int i = 0; list != null && i < list.size() && cid < allcatagory.size(); i++) {
			History history = list.get(i);
			HistoryCatagory cat = allcatagory.get(cid);
			switch (cat.compare(history.getDateTime())) {
			case 0:
				cat.addHistory(history);
				// Keeps each category once; categories with no entries never appear in the result.
				if (!result.contains(cat)) {
					result.add(cat);
				}
				break;
			case -1:
				i--;
				cid++;
				break;
			case 1:
			default:
			}
		}
		return result;
	}

	private List<HistoryCatagory> initCatagory() {
		List<HistoryCatagory> result = new ArrayList<HistoryCatagory>();
		// Today covers getCalendar(0) up to Long.MAX_VALUE, yesterday covers getCalendar(-1) up to
		// today's start, and earlier covers 0 up to yesterday's start.
		Calendar today = Utilities.getCalendar(0);
		Calendar yesterDay = Utilities.getCalendar(-1);
		result.add(new HistoryCatagory(ID_TODAY, today.getTimeInMillis(),
				Long.MAX_VALUE));
		result.add(new HistoryCatagory(ID_YESTERDAY, yesterDay
				.getTimeInMillis(), today.getTimeInMillis()));
		result.add(new HistoryCatagory(ID_BEFORE, 0, yesterDay
				.getTimeInMillis()));
		return result;
	}

	/**
	 * Returns null for a null cursor and an empty list for an empty one.
	 */
	private List<History> getHistoryList(Cursor cur) {
		List<History> result = null;
		History history = null;
		if (cur != null) {
			result = new ArrayList<History>();
			boolean ret = cur.moveToFirst();
			if (ret) {
				for (int i = 0; i < cur.getCount(); i++) {
					history = cursor2History(cur, i);
					result.add(history);
				}
			}
		}
		return result;
	}

	/**
	 * Returns null when pos is out of range; getColumnIndexOrThrow throws for a missing column,
	 * but favicon uses getColumnIndex.
	 */
	private History cursor2History(Cursor cur, int pos) {
		History history = null;
		if (cur != null && pos < cur.getCount()) {
			cur.moveToPosition(pos);
			history = new History();
			history.setId(cur.getInt(cur.getColumnIndexOrThrow("_id")));
			history.setName(cur.getString(cur.getColumnIndexOrThrow("title")));
			history.setUrl(cur.getString(cur.getColumnIndexOrThrow("url")));
			history.setDateTime(cur.getLong(cur.getColumnIndexOrThrow("date")));
			byte[] faviconByteArray = cur.getBlob(cur.getColumnIndex("favicon"));
			if (faviconByteArray != null) {
				Bitmap bmp = BitmapUtils.bytes2Bitmap(faviconByteArray);
				history.setFavicon(bmp);
			}
		}
		return history;
	}

	private ContentValues history2Values(History history) {
		ContentValues values = new ContentValues();
		if (history != null) {
			// getUrl is dereferenced, so the url must be non-null, which both add paths check; a
			// name equal to the url is stored as an empty title.
			if (history.getUrl().equals(history.getName())) {
				values.put("title", "");
			} else {
				values.put("title", history.getName());
			}
			values.put("url", history.getUrl());
			values.put("date", history.getDateTime());
			values.put("visits", 1);
			Bitmap bmp = history.getFavicon();
			if (bmp != null) {
				values.put("favicon",
						BitmapUtils.bitmap2Bytes(bmp));
			}
		}
		return values;
	}

	private ContentValues inputhistory2Values(History history) {
		ContentValues values = new ContentValues();
		if (history != null) {
			if (history.getUrl().equals(history.getName())) {
				values.put("title", "");
			} else {
				values.put("title", history.getName());
			}
			values.put("url", history.getUrl());
			values.put("date", history.getDateTime());
			// Input rows get user_entered but not visits, so getHistoryCount and the capacity trim
			// ignore them.
			values.put("user_entered", 1);
			Bitmap bmp = history.getFavicon();
			if (bmp != null) {
				values.put("favicon",
						BitmapUtils.bitmap2Bytes(bmp));
			}
		}
		return values;
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal.
	private static String escapeSql(String value) {
		// For example, "it's" becomes "it''s".
		return value == null ? null : value.replace("'", "''");
	}
}
