/*
 * Stores cached photo-album entries in the SQLite table tbl_album, one row per album, keyed by
 * owner uin and viewer uin. Fetched pages are merged in by syncAlbums, single albums are refreshed
 * by updateAlbum, and pages are read back by queryAlbums. Rows with album_flag 1 act as "More"
 * placeholders. syncAlbums drops or consumes them, and queryAlbums adds one in memory after a full
 * page. Each multi-step method runs in one transaction on the inherited db, so any exception rolls
 * the whole step back.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumDataDAO extends BaseDAO {

	/**
	 * The single shared instance, created lazily by getInstance.
	 */
	static AlbumDataDAO mThis = null;
	static final String TABLE_NAME = "tbl_album";

	// //////////////////////////////////////////////////////////////////////////////
	// 以下为数据库操作
	// //////////////////////////////////////////////////////////////////////////////
	public synchronized static AlbumDataDAO getInstance() {
		// The method is synchronized, so concurrent first calls still build only one instance, and
		// it is built with a null context.
		if (mThis == null) {
			mThis = new AlbumDataDAO(null);
		}
		return mThis;
	}

	protected Context context4 = null;
	/**
	 * createTable declares the columns in this order, and queryAlbums reads SELECT * results by
	 * position 0 to 7, so the two must change together.
	 */
	private String albumId = "album_id";// INTEGER PRIMARY KEY
	private String albumIndex = "album_index"; // VARCHAR,
	private String albumUin = "album_uin"; // VARCHAR,
	private String albumOwnerUin = "album_ownerUin"; // VARCHAR,
	private String albumPubdate = "album_pubdate"; // INTEGER,
	public String albumFlag = "album_flag"; // INTEGER,
	private String albumSize = "album_size"; // INTEGER,
	private String albumData = "album_data"; // BLOB)";

	public AlbumDataDAO(Context context) {
		super(context);
	}

	@Override
	public void reset() {
	}

	@Override
	public BaseData findById(long id) {

		return null;
	}

	@Override
	public ArrayList query(String sql, String[] selectArgs) {
		return null;
	}

	
	/**
	 * Uses IF NOT EXISTS, so calling it again on an existing table does nothing.
	 */
	public void createTable() {
		if (db != null) {
			final String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
					+ " (" + albumId + " INTEGER PRIMARY KEY," + albumIndex
					+ " VARCHAR," + albumUin + " VARCHAR," + albumOwnerUin
					+ " VARCHAR," + albumPubdate + " INTEGER," + albumFlag
					+ " INTEGER," + albumSize + " INTEGER," + albumData
					+ " BLOB)";
			db.execSQL(sql);
		}
	}

	public void dropTable() {
		if (db != null) {
			final String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(sql);
		}
	}

	@Override
	protected void insert(BaseData data) {
		// album_id is left out, so SQLite assigns it as the INTEGER PRIMARY KEY row id.
		if (db != null) {
			AlbumData afd = (AlbumData) data;
			ContentValues values = new ContentValues();

			values.put(albumIndex, afd.index);
			values.put(albumUin, afd.uin);
			values.put(albumOwnerUin, afd.ownerUin);
			values.put(albumPubdate, afd.pubdate);
			values.put(albumFlag, afd.flag);
			values.put(albumSize, afd.size);
			values.put(albumData, afd.data);

			long id = db.insert(TABLE_NAME, null, values) + 1;
		}
	}

	@Override
	public void update(BaseData data) {
		if (shouldUpdate((FeedData) data))
			delete(data);
		else
			insert(data);
	}

	@Override
	protected void delete(BaseData data) {
	}

	@Override
	public void modify(BaseData data) {
	}

	public boolean shouldUpdate(BaseData data) {
		return false;
	}

	/**
	 * Finds the row whose album_index equals ad.index, copies that row's id into ad.id, and
	 * rewrites only pubdate, size and data. If no row matches, nothing is written.
	 */
	public void updateAlbum(AlbumData ad) {
		if (ad == null)
			return;

		Cursor cursor = null;
		try {
			db.beginTransaction();
			String sql = "SELECT " + albumId + " FROM " + TABLE_NAME + " WHERE "
					+ albumIndex + " = ?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(ad.index) });

			if (cursor != null) {
				ContentValues cv = new ContentValues();

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					ad.id = cursor.getInt(0);
					cv.put(albumPubdate, ad.pubdate);
					cv.put(albumSize, ad.size);
					cv.put(albumData, ad.data);
					db.update(TABLE_NAME, cv, albumId + "=?",
							new String[] { String.valueOf(ad.id) });
				}
			}
			// The cursor is set to null after closing, so the finally block does not close it a
			// second time.
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			// On the exception paths this line is skipped, so endTransaction rolls the transaction
			// back.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
		}
	}

	/**
	 * Returns an empty list, never null, when nothing matches or a query fails.
	 */
	public List queryAlbums(String uin, String ownerUin, int pubdate, int count) {
		Cursor cursor = null;
		List albumList = new ArrayList();

		try {
			db.beginTransaction();
			// pubdate and count are concatenated as numbers. Because the comparison is strict,
			// passing the oldest pubdate of the previous page returns the next older page, for
			// example rows older than 1000 when 1000 is passed. Rows with size 0 are skipped.
			String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + albumUin
					+ " = ? AND " + albumOwnerUin + " = ?"
					+ " AND " + albumSize + " != 0 AND " + albumPubdate + " < "
					+ pubdate + " ORDER BY " + albumPubdate + " DESC" + " LIMIT 0," + count;

			cursor = db.rawQuery(sql, new String[] { uin, ownerUin });
			if (cursor != null) {
				int cnt = cursor.getCount();
				if (cnt > 0) {
					cursor.moveToFirst();

					// The loop ends at count rows or when the cursor runs out, whichever comes
					// first.
					for (int i = 0; i < cnt; i++) {
						AlbumData d = new AlbumData();
						d.id = cursor.getInt(0);
						d.index = cursor.getString(1);
						d.uin = cursor.getString(2);
						d.ownerUin = cursor.getString(3);
						d.pubdate = cursor.getInt(4);
						d.flag = cursor.getInt(5);
						d.size = cursor.getInt(6);
						d.data = cursor.getBlob(7);
						albumList.add(d);
						if (!cursor.moveToNext())
							break;
					}

					// a full page gets a trailing "More" placeholder entry
					if (cnt == count
							&& ((AlbumData) albumList.get(albumList.size() - 1)).index
									.compareTo("More") != 0) {
						// The placeholder exists only in the returned list and is not written to
						// the table. For example, with count 10 and 10 rows found, the caller gets
						// 11 entries.
						AlbumData d = new AlbumData();
						d.flag = 1;
						d.index = "More";
						albumList.add(d);
					}
				}
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
		}

		return albumList;
	}

	/**
	 * Merges a server page into the table. prAlbumList must be ordered newest first, and a
	 * trailing "More" placeholder with flag 1 may be removed from the caller's list.
	 */
	public void syncAlbums(String uin, String ownerUin, List prAlbumList,
			boolean isReLoadAll) {
		if (prAlbumList == null || prAlbumList.size() <= 0)
			return;

		Cursor cusor = null;
		AlbumData prad = null;

		// Maps each album index to its list position. Positions stay valid because this method
		// only ever removes the last list element.
		HashMap map = new HashMap();
		for (int i = 0; i < prAlbumList.size(); i++) {
			map.put(((AlbumData) prAlbumList.get(i)).index, i);
		}

		try {
			db.beginTransaction();
			// latest is taken from the first element and soldest from the last, which assumes the
			// list is sorted by pubdate in descending order.
			int latest = ((AlbumData) prAlbumList.get(0)).pubdate;
			int soldest = ((AlbumData) prAlbumList.get(prAlbumList.size() - 1)).pubdate;
			prad = (AlbumData) prAlbumList.get(0);

			// delete local last album
			db.delete(TABLE_NAME, albumUin + "=?" + " AND " + albumOwnerUin
					+ "=?" + " AND " + albumFlag + "=? AND " + albumPubdate
					+ ">?", new String[] { prad.uin, ownerUin, "1",
					String.valueOf(soldest) });

			// On a full reload, local albums newer than the newest server album are dropped.
			if (isReLoadAll) {
				db.delete(TABLE_NAME, albumUin + "=?" + " AND " + albumOwnerUin
						+ "=? AND " + albumPubdate + ">?", new String[] { prad.uin, ownerUin,
						String.valueOf(latest) });
			}

			// Selects the local rows inside the server page's window. For example, a page spanning
			// pubdate 900 to 500 selects local rows with 500 <= pubdate <= 900.
			String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + albumUin
					+ " = ? AND " + albumOwnerUin + " = ?"
					+ " AND " + albumPubdate + " <= " + latest + " AND "
					+ albumPubdate + " >= " + soldest + " ORDER BY "
					+ albumPubdate + " DESC";
			cusor = db.rawQuery(sql, new String[] { uin, ownerUin });

			if (cusor != null) {
				int cnt = cusor.getCount();
				if (cnt > 0) {

					cusor.moveToFirst();
					ContentValues cv = new ContentValues();
					String lastIndex = "";
					String index = null;
					int flag = 0;
					int iLastInd = 0;

					for (int i = 0; i < cnt; i++) {
						int id = cusor.getInt(0);
						index = cusor.getString(1);
						flag = cusor.getInt(5);
						// A local real album still present on the server is updated in place and
						// removed from map, so it is not reinserted later. A local real album
						// missing from the server page is deleted.
						if (flag == 0) {
							if (map.containsKey(index)) {
								// A placeholder row was already seen earlier in this window, so
								// the server page's own trailing placeholder is dropped.
								if (iLastInd == 1
										&& ((AlbumData) prAlbumList
												.get(prAlbumList.size() - 1)).flag == 1) {
									prAlbumList.remove(prAlbumList.size() - 1);
								}
								prad = (AlbumData) prAlbumList.get((Integer) map
										.get(index));

								cv.put(albumPubdate, prad.pubdate);
								cv.put(albumSize, prad.size);
								cv.put(albumData, prad.data);
								db.update(TABLE_NAME, cv, albumId + "=?",
										new String[] { String.valueOf(id) });
								map.remove(index);
								lastIndex = index;
							} else {
								db.delete(TABLE_NAME, albumId + "=?",
										new String[] { String.valueOf(id) });
							}
						} else {
							// Every local row with a nonzero flag is deleted, and that fact is
							// remembered in iLastInd.
							iLastInd = 1;
							db.delete(TABLE_NAME, albumId + "=?",
									new String[] { String.valueOf(id) });
						}

						if (!cusor.moveToNext())
							break;
					}

					// If the oldest local row was a real album that matched the server page, the
					// page's trailing placeholder is not kept.
					if (flag == 0 && lastIndex.compareToIgnoreCase(index) == 0
							&& ((AlbumData) prAlbumList.get(prAlbumList.size() - 1)).flag == 1) {
						prAlbumList.remove(prAlbumList.size() - 1);
						map.remove(-1);
					}
				}
				
				// Server albums still in map had no local match. Any stale row with the same index
				// is removed first: placeholders by index alone, real albums by index and pubdate.
				// The album is then inserted.
				for (int i = 0; i < prAlbumList.size(); i++) {
					if (map.containsKey(((AlbumData) prAlbumList.get(i)).index)) {
						if (((AlbumData) prAlbumList.get(i)).flag == 1) {
							db.delete(
									TABLE_NAME,
									albumUin + "=?" + " AND " + albumOwnerUin
											+ "=?" + " AND " + albumIndex
											+ "=?",
									new String[] {
											prad.uin,
											ownerUin,
											((AlbumData) prAlbumList.get(i)).index });
						} else {
							db.delete(
									TABLE_NAME,
									albumUin + "=?" + " AND " + albumOwnerUin
											+ "=?" + " AND " + albumIndex
											+ "=?" + " AND " + albumPubdate
											+ "=?",
									new String[] {
											prad.uin,
											ownerUin,
											((AlbumData) prAlbumList.get(i)).index,
											String.valueOf(((AlbumData) prAlbumList
													.get(i)).pubdate) });
						}
						insert((AlbumData) prAlbumList.get(i));
					}
				}
			}
			if (cusor != null) {
				cusor.close();
				cusor = null;
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cusor != null) {
				cusor.close();
			}
			db.endTransaction();
		}
	}
	
	/**
	 * Removes every album row whose album_uin equals lUin, whatever the owner.
	 */
	public void deleteByUin(long lUin) {
		String strUin = String.valueOf(lUin);
		try {
			db.beginTransaction();
			db.delete(TABLE_NAME, albumUin + "=?", new String[] { strUin });
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
}
