/*
 * Keeps QZone feed records in one SQLite table, each row holding a uin, publish time, type, flag,
 * size and the encoded feed bytes, reached through a lazily built shared instance. loadFeedList
 * pages rows newest first, and saveFeedList replaces the time window a new batch covers, then
 * trims old rows. The three content-matching deletes decode each candidate blob through
 * FeedManager and QZoneFeedData to find blog, share, mood or photo-upload feeds. Type 2 rows hold
 * a single raw blob per uin. Most methods return quietly when db is null, run inside a transaction
 * and print exceptions rather than throw them, so a failure rolls back that call's changes.
 */
package com.tencent.pad.qq.module.qzone.qzone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import cannon.QzoneFeed;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.FeedManager;

import java.util.ArrayList;
import java.util.List;

public class FeedDataDAO extends BaseDAO{

	
	static FeedDataDAO mThis = null;
	/**
	 * Synchronized so concurrent first callers share one instance; it is built with a null
	 * Context.
	 */
	public static synchronized FeedDataDAO getInstance(){
		if(mThis == null){
			mThis = new FeedDataDAO( null );
		}
		return mThis;
	}
	
    protected Context mContext = null;
    /**
     * saveFeedList keeps this many newest non-marker rows per uin and type and deletes the rest.
     */
    private final int maxFeedCount = 300;
    // table and column names
    static final String TABLE_NAME = "tbl_feed";
    private String idColumn = "feed_id";
    private String uinColumn = "feed_uin";
    private String pubDateColumn = "feed_pubdate";
    private String typeColumn = "feed_type";
    private String flagColumn = "feed_flag";
    private String sizeColumn = "feed_size";
    private String dataColumn = "feed_data";

	public FeedDataDAO(Context context) {
		super(context);
	}

	@Override
	public BaseData findById(long id) {
		return null;
	}

	@Override
	public ArrayList query(String sql, String[] whereStr) {
		return null;
	}

	@Override
	public void reset() {
		
	}

	/**
	 * Scans every row of opuin, newest first, and decodes each row that has flag 0, a positive
	 * size and type 0 or 1. A BlogFeed row is deleted when its decoded opuin equals oputin, its
	 * type is 1 and its blogId matches. A ShareFeed row is deleted when its share uin equals
	 * oputin and its id, parsed as an integer, equals blogId. There is no break, so every matching
	 * row goes.
	 */
	public void deleteBlogFeeds(long opuin, long oputin, int blogId){
		Cursor c = null;
		try{
			if( db == null){
				
				return;
			}
			db.beginTransaction();


			String querySql = new StringBuilder().
			append("SELECT * FROM ").append(TABLE_NAME).
			append(" WHERE ").append(uinColumn).append(" = ").
			append(opuin).
			append(" ORDER BY ").append(pubDateColumn).append(" DESC").toString();

			c = db.rawQuery(querySql, null);
			
			if( c != null && c.getCount() > 0){
				FeedData feedData = null;
				int cnt = c.getCount();
				c.moveToFirst();
				for(int i = 0 ;i<cnt;i++){
					feedData = new FeedData();
					// Positional reads rely on the column order set in createTable: id, uin,
					// pubdate, type, flag, size, data.
					feedData.id = c.getInt(0);
					feedData.uin = c.getString(1);
					feedData.pubDate = c.getInt(2);
					feedData.type = c.getInt(3);
					feedData.flag = c.getInt(4);
					feedData.size = c.getInt(5);
					feedData.data= c.getBlob(6);
					// Flag 1 rows are the more-follows markers that saveFeedList can store; they
					// carry no feed to decode.
					if(feedData.flag == 0 && feedData.size > 0){
						if(feedData.type<2){
							QzoneFeed byteFeed= FeedManager.getInstance().decodeFeed(feedData.data);
							if(byteFeed != null && byteFeed.feedname.compareTo("BlogFeed") == 0){
								if(byteFeed.opuin == oputin && feedData.type == 1){
									QZoneViewFeed viewFeed = QZoneFeedData.getInstance().toViewFeed(byteFeed);
									if(viewFeed!=null && viewFeed.getBlogFeed().blogId == blogId){
										db.delete(TABLE_NAME, idColumn+"=?", new String[]{""+feedData.id});
									}
								}
							}else if( byteFeed != null&& byteFeed.feedname.compareTo("ShareFeed") == 0){
								QZoneViewFeed viewFeed = QZoneFeedData.getInstance().toViewFeed(byteFeed);

								// A share id that is not a number throws here. The outer catch
								// then skips setTransactionSuccessful, so deletes already made in
								// this scan roll back.
								if(viewFeed.getShareFeed().uin == oputin && Integer.valueOf( viewFeed.getShareFeed().id).intValue() == blogId){
									db.delete(TABLE_NAME, idColumn+"=?", new String[]{""+feedData.id});

								}
								
							}
						}

					}
					// The loop is bounded by both cnt and moveToNext, so a cursor that ends early
					// stops it.
					if(!c.moveToNext())break;
				}
			}
			
			// The cursor is closed before the commit mark. The finally block closes it again only
			// if an exception left it open, and endTransaction commits only when
			// setTransactionSuccessful was reached.
			if( c != null){
				c.close();
				c = null;
			}
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( c != null){
				c.close();
			}
			if( db != null) db.endTransaction();
		}
	}
	
	/**
	 * Limited to type 1 rows of uin. The first MoodFeed whose opuin matches and whose content
	 * equals the given text, ignoring case, is deleted, then the loop breaks. At most one row is
	 * removed, and it is the newest match because of the DESC order.
	 */
	public void deleteMoodFeeds(long uin, long opuin, String content){
		Cursor c = null;
		try{
			if( db == null){
				
				return;
			}
			db.beginTransaction();


			String querySql = new StringBuilder().
			append("SELECT * FROM ").append(TABLE_NAME).
			append(" WHERE ").append(uinColumn).append(" = ").
			append(uin).append(" AND ").
			append(typeColumn).append(" = ").append( String.valueOf(1)).
			append(" ORDER BY ").append(pubDateColumn).append(" DESC").toString();

			c = db.rawQuery(querySql, null);
			
			if( c != null && c.getCount() > 0){
				FeedData feedData = null;
				int cnt = c.getCount();
				c.moveToFirst();
				for(int i = 0 ;i<cnt;i++){
					feedData = new FeedData();
					feedData.id = c.getInt(0);
					feedData.uin = c.getString(1);
					feedData.pubDate = c.getInt(2);
					feedData.type = c.getInt(3);
					feedData.flag = c.getInt(4);
					feedData.size = c.getInt(5);
					feedData.data= c.getBlob(6);
					if(feedData.flag == 0 && feedData.size > 0){
						QzoneFeed byteFeed= FeedManager.getInstance().decodeFeed(feedData.data);
						if(byteFeed != null && byteFeed.feedname.compareTo("MoodFeed") == 0){
							if(byteFeed.opuin == opuin){
								QZoneViewFeed viewFeed = QZoneFeedData.getInstance().toViewFeed(byteFeed);
								if(viewFeed != null){
									if(viewFeed.getMoodFeed().content.compareToIgnoreCase(content) == 0){
										db.delete(TABLE_NAME, idColumn+"=?", new String[]{""+feedData.id});
										break;
									}
								}
							}
						}

					}
					if(!c.moveToNext())break;
				}
			}
			
			if( c != null){
				c.close();
				c = null;
			}
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( c != null){
				c.close();
			}
			if( db != null) db.endTransaction();
		}
	}
	
	/**
	 * Works like deleteMoodFeeds but matches PhotoUploadFeed rows by comparing the String hash
	 * codes of the album and photo names. The break removes only the newest match.
	 */
	public void deletePhotoUploadFeeds(long uin, long opuin, String albumName, String photoName){
		Cursor c = null;
		try{
			if( db == null){
				
				return;
			}
			db.beginTransaction();


			String querySql = new StringBuilder().
			append("SELECT * FROM ").append(TABLE_NAME).
			append(" WHERE ").append(uinColumn).append(" = ").
			append(uin).append(" AND ").
			append(typeColumn).append(" = ").append( String.valueOf(1)).
			append(" ORDER BY ").append(pubDateColumn).append(" DESC").toString();

			c = db.rawQuery(querySql, null);
			
			if( c != null && c.getCount() > 0){
				FeedData feedData = null;
				int cnt = c.getCount();
				c.moveToFirst();
				for(int i = 0 ;i<cnt;i++){
					feedData = new FeedData();
					feedData.id = c.getInt(0);
					feedData.uin = c.getString(1);
					feedData.pubDate = c.getInt(2);
					feedData.type = c.getInt(3);
					feedData.flag = c.getInt(4);
					feedData.size = c.getInt(5);
					feedData.data= c.getBlob(6);
					if(feedData.flag == 0 && feedData.size > 0){
						QzoneFeed byteFeed= FeedManager.getInstance().decodeFeed(feedData.data);
						if(byteFeed != null && byteFeed.feedname.compareTo("PhotoUploadFeed") == 0){
							if(byteFeed.opuin == opuin){
								QZoneViewFeed viewFeed = QZoneFeedData.getInstance().toViewFeed(byteFeed);
								if(viewFeed != null){
									if(viewFeed.getPhotoUploadFeed().albumname.hashCode() == albumName.hashCode()
											&& viewFeed.getPhotoUploadFeed().photoName.hashCode() == photoName.hashCode()){
										db.delete(TABLE_NAME, idColumn+"=?", new String[]{""+feedData.id});
										break;
									}
								}
							}
						}

					}
					if(!c.moveToNext())break;
				}
			}
			
			if( c != null){
				c.close();
				c = null;
			}
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( c != null){
				c.close();
			}
			if( db != null) db.endTransaction();
		}
	}
	
	/**
	 * Removes every row of uin whatever its type, including the type 2 blob row and marker rows.
	 */
	public void deleteByUin(long uin) {
		String whereValue = String.valueOf(uin);
		try {
			db.beginTransaction();
			db.delete(TABLE_NAME, uinColumn + "=?", new String[] { whereValue });
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally {
			db.endTransaction();
		}
	}

	@Override
	protected void delete(BaseData data) {
	}
	
	/**
	 * needsUpdate in this class always returns false, so update always goes to insert, which
	 * itself replaces a row with the same uin, type and pubdate.
	 */
	@Override
    public void update(BaseData baseData){
		if(needsUpdate((FeedData) baseData)){
			delete(baseData);
		}else{
			insert(baseData);
		}
    }
	
    @Override
	public void modify(BaseData data) {
		
	}
    
    /**
     * Returns rows of the given uin and type published strictly before beginTime, newest first.
     * One extra row is fetched to detect whether more exist. For count 20 the query uses LIMIT
     * 0,21: if 21 rows come back, 20 are returned plus a FeedData with flag 1, and if 15 come
     * back, all 15 are returned with no marker. Stored marker rows are not filtered out and can
     * appear in the result.
     */
    public List loadFeedList(String uin, int beginTime, int count, int type){
		Cursor c = null;
		List feedList = new ArrayList();
		count++;
		try{
			if( db == null){
				
				return feedList;
			}
			db.beginTransaction();

			StringBuilder querySql = new StringBuilder();
			// Only uin is bound as an argument; type and beginTime are numbers written into the
			// SQL.
			querySql.append("SELECT * FROM ").append(TABLE_NAME).
			append(" WHERE ").append(uinColumn).append(" = ?").
			append(" AND ").
			append(typeColumn).append(" = ").append(String.valueOf(type)).
			append(" AND ").append(pubDateColumn).append(" < ").
			append(beginTime).
			append(" ORDER BY ").append(pubDateColumn).append(" DESC").
			append(" LIMIT ").append(0).append(",").append(count);

			c = db.rawQuery(querySql.toString(), new String[]{uin});
			
			if( c != null && c.getCount() > 0){
				FeedData feedData;
				int cnt = c.getCount();
				c.moveToFirst();
				for(int i = 0 ;i<cnt;i++){
					feedData = new FeedData();
					feedData.id = c.getInt(0);
					feedData.uin = c.getString(1);
					feedData.pubDate = c.getInt(2);
					feedData.type = c.getInt(3);
					feedData.flag = c.getInt(4);
					feedData.size = c.getInt(5);
					feedData.data= c.getBlob(6);
					feedList.add(feedData);
					if(!c.moveToNext())break;
				}
				
				// count was already incremented, so this means the extra row arrived and is
				// swapped for the marker.
				if(c.getCount() == count){
					if(feedList!=null && feedList.size()>0)feedList.remove(feedList.size()-1);
					feedData = new FeedData();
					feedData.flag = 1;// flag 1 marks that more feeds follow
					feedList.add(feedData);
				}
				
			}
			
			if( c != null){
				c.close();
				c = null;
			}
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( c != null){
				c.close();
			}
			if( db != null) db.endTransaction();
		}
		return feedList;
	}
    
    /**
     * Every feed in the list is treated as having the uin and type of its first element. The
     * method replaces all stored rows whose pubdate lies within the batch's range with the batch,
     * keeps or drops the batch's trailing marker, then trims older rows.
     */
    public void saveFeedList(List feeds){
	
    	if(feeds==null || feeds.size()<=0)return;
		Cursor c = null;
		Cursor c2 = null;
		try{
			if( db == null){
				
				return;
			}
			db.beginTransaction();

			// Starting from the extreme opposite values lets the first feed set both bounds.
			int maxTime = 0;
			int minTime = Integer.MAX_VALUE;
			
			//get max and min pubdate
			for(int i=0; i<feeds.size();i++){
				if(((FeedData)feeds.get(i)).pubDate>maxTime)maxTime = ((FeedData)feeds.get(i)).pubDate;
				if(((FeedData)feeds.get(i)).pubDate<minTime)minTime = ((FeedData)feeds.get(i)).pubDate;
				
			}
			

			String uin = ((FeedData)feeds.get(0)).uin;
			int type = ((FeedData)feeds.get(0)).type;
			
			//get last read feed flag;
			int[] isMoreFlag = {0};
			FeedData hasReadMore = (FeedData)feeds.get(0);
			// Drops stored marker rows newer than the batch's oldest time. A marker at exactly
			// minTime survives, so the query below can still see it.
			db.delete(TABLE_NAME, uinColumn + "=? AND " + typeColumn + "=? AND " + flagColumn + 
					"=? AND " + pubDateColumn + ">?",
					new String[]{hasReadMore.uin,String.valueOf(type), "1", String.valueOf(minTime)});
			
			StringBuilder querySql = new StringBuilder();
			// Reads the oldest stored row inside the batch window; only its flag is used, to learn
			// whether a marker already ended that window.
			querySql.append("SELECT * FROM ").append(TABLE_NAME).
			append(" WHERE ").append(uinColumn).append(" = ").
			append(uin).append(" AND ").
			append(typeColumn).append(" = ").append(String.valueOf(type)).
			append(" AND ").append(pubDateColumn).append(" >= ").
			append(minTime).append(" AND ").
			append(pubDateColumn).append(" <= ").append(maxTime).
			append(" ORDER BY ").append(pubDateColumn).append(" ASC").
			append(" LIMIT ").append(0).append(",1");
			
			c = db.rawQuery(querySql.toString(), null);

			// Exceptions caught in this inner block are not rethrown, so the outer catch never
			// sees them. The transaction stays unmarked, and the outer endTransaction rolls it
			// back.
			try{
				if(c != null){
					if(c.getCount()>0){
						c.moveToFirst();
						FeedData lastReadFeed = new FeedData();
						lastReadFeed.id = c.getInt(0);
						lastReadFeed.uin = c.getString(1);
						lastReadFeed.pubDate = c.getInt(2);
						lastReadFeed.type = c.getInt(3);
						lastReadFeed.flag = c.getInt(4);
						lastReadFeed.size = c.getInt(5);
						lastReadFeed.data= c.getBlob(6);
						
						if(lastReadFeed.flag==1)isMoreFlag[0] = 1;
					}
				

					c.close();
					c=null;
				}
				
				

				long delNum = db.delete(TABLE_NAME, uinColumn + "=? AND " + typeColumn + "=? AND " + pubDateColumn + ">=? AND " + pubDateColumn + "<=?",
						new String[]{hasReadMore.uin,String.valueOf(type), String.valueOf(minTime), String.valueOf(maxTime)});
				// The batch's trailing marker is dropped only when stored rows were replaced and
				// the oldest stored row in the window was not a marker. For example, if the window
				// held 5 ordinary rows and the batch ends with flag 1, the marker is not saved.
				if(delNum>0&& ((FeedData)feeds.get(feeds.size()-1)).flag == 1 && isMoreFlag[0] == 0){
					feeds.remove(feeds.size()-1);
				}
		
				// insert has no transaction of its own, so these writes commit or roll back with
				// this one.
				for(int i = 0 ;i<feeds.size();i++){
					insert((FeedData)feeds.get(i));
				}
				querySql = new StringBuilder();
				// LIMIT 300,5000 skips the 300 newest non-marker rows and returns up to 5000 older
				// ids. With 320 such rows, the 20 oldest are deleted one by one below.
				querySql.append("SELECT ").append(idColumn).append(" FROM ").append(TABLE_NAME).
				append(" WHERE ").append(uinColumn).append(" = ").
				append(uin).append(" AND ").
				append(typeColumn).append(" = ").append(String.valueOf(type)).
				append(" AND ").append(flagColumn).append(" != ").
				append(1).append(" ORDER BY ").append(pubDateColumn).append(" DESC").
				append(" LIMIT ").append(maxFeedCount).append(",").append(5000);
				c2 = db.rawQuery(querySql.toString(), null);
				
				if( c2 != null && c2.getCount() > 0 ){
					int cnt = c2.getCount();
					int delid = -1;
					c2.moveToFirst();
					for(int i = 0 ;i<cnt;i++){
						delid = c2.getInt(0);
						db.delete(TABLE_NAME, idColumn+"=?", new String[]{String.valueOf(delid)});
						if(!c2.moveToNext())break;
					}
				}
				
				if( c2 != null){
					c2.close();
					c2 = null;
				}
				db.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if( c2 != null){
					c2.close();
					c2 = null;
				}
			}
			
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( c != null){
				c.close();
			}
			if( c2 != null){
				c2.close();
			}
			if( db != null) db.endTransaction();
		}
	
    }
    
    
    /**
     * Keeps at most one type 2 row per uin by deleting the old one first in the same transaction.
     * Pubdate and flag are not set, and a null feedBlob throws on length, which rolls the delete
     * back.
     */
    public void saveFeedBlob(byte[] feedBlob, long uin){

		
		try{
			if( db == null){
				
				return;
			}
			db.beginTransaction();

			int type = 2;

			//delete the old blob before inserting the new one.

			long updateNum = db.delete(TABLE_NAME, uinColumn + "=? AND " + typeColumn + "=?",
					new String[]{String.valueOf(uin), String.valueOf(type)});

			ContentValues cv = new ContentValues();
			cv.put(uinColumn, String.valueOf(uin));
			cv.put(typeColumn, Integer.valueOf(type));
			cv.put(sizeColumn, Integer.valueOf(feedBlob.length));
			cv.put(dataColumn, feedBlob);

			db.insert(TABLE_NAME, null, cv);
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( db != null) db.endTransaction();
		}
	}
    
  /**
   * Returns the data column of the first type 2 row for uin, or null when there is none or db is
   * null.
   */
  public byte[] loadFeedBlob(long uin){
    	
		Cursor c = null;
		byte[] feedBlob = null;
		try{
			if( db == null){
				
				return feedBlob;
			}
			db.beginTransaction();

			int type = 2;

			StringBuilder querySql = new StringBuilder();
			querySql.append("SELECT * FROM ").append(TABLE_NAME).
			append(" WHERE ").append(uinColumn).append(" = ").
			append(uin).append(" AND ").
			append(typeColumn).append(" = ").append(String.valueOf(type));

			c = db.rawQuery(querySql.toString(), null);
			if( c != null ){
				if(c.getCount() > 0){
					c.moveToFirst();
					
					feedBlob = c.getBlob(6);
				}
				c.close();
				c = null;
			}
			db.setTransactionSuccessful();

		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if( c != null){
				c.close();
			}
			if( db != null) db.endTransaction();
		}
		return feedBlob;
	}

	/**
	 * Removes only the type 2 blob row of uin; feed rows stay.
	 */
	public void deleteFeedBlob(long uin) {

		try {
			if( db == null){
				
				return;
			}
			db.beginTransaction();

			int type = 2;

			long deleteNum = db.delete(TABLE_NAME, uinColumn + "=? AND " + typeColumn + "=?",
					new String[] { String.valueOf(uin), String.valueOf(type) });

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if( db != null) db.endTransaction();
		}
	}
    
	/**
	 * The column order here fixes the positional indices 0 to 6 used by every cursor read. Because
	 * feed_id is INTEGER PRIMARY KEY, SQLite assigns it when insert omits it.
	 */
	public void createTable() {
    	if(db == null){
    		return;
    	}
    	
    	StringBuilder sql = new StringBuilder();
		
    	sql.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME +" (");
    	sql.append(idColumn+" INTEGER PRIMARY KEY,");
    	sql.append(uinColumn+" VARCHAR,");
    	sql.append(pubDateColumn+" INTEGER,");
    	sql.append(typeColumn+" INTEGER,");
    	sql.append(flagColumn+" INTEGER,");
    	sql.append(sizeColumn+" INTEGER,");
    	sql.append(dataColumn+" BLOB)");
    	
    	db.execSQL(sql.toString());
	}
	
	public void dropTable() {
		if(db == null)
			return;
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
    
	/**
	 * Always false, which makes update always insert.
	 */
	public boolean needsUpdate(BaseData data) {
		return false;
	}

	/**
	 * Deletes any row with the same uin, type and pubdate before inserting, so pubdate acts as a
	 * unique key within a uin and type. The caller owns any transaction.
	 */
	@Override
	protected void insert(BaseData data) {
    	if(db == null){
    		return;
    	}
    	long rtn;
    	FeedData item = (FeedData)data;

		ContentValues cv = new ContentValues();
		cv.put(uinColumn, item.uin);
		cv.put(pubDateColumn, Integer.valueOf(item.pubDate));
		cv.put(flagColumn, Integer.valueOf(item.flag));
		cv.put(typeColumn, Integer.valueOf(item.type));
		cv.put(sizeColumn, Integer.valueOf(item.size));
		cv.put(dataColumn, item.data);

		rtn = db.delete(TABLE_NAME,uinColumn+"=? AND "+typeColumn+"=? AND "+pubDateColumn+"=?",
				new String[]{item.uin, String.valueOf(item.type), String.valueOf(item.pubDate)});
		
		db.insert(TABLE_NAME, null, cv);
		
	}

}
