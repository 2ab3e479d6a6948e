/*
 * Stores JCE structs in a local SQLite table keyed by a string, with the time each was written, so
 * callers can read them back and reject entries older than a given age. CacheManager is a lazily
 * created singleton that wraps one SDCache. SDCache opens or creates the database file under the
 * store path and reopens it on demand after a close. putCache serializes with JceOutputStream and
 * getCache deserializes into a new instance of the class the caller passes in.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.qq.taf.jce.JceStruct;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;
import java.io.File;

public class CacheManager
{
    private static final String TAG = "CacheManager";
    
    private static CacheManager instance = null;
    
    private CacheManager.SDCache sdCache = null;
    
    private CacheManager()
    {
        sdCache = new CacheManager.SDCache();
    }
    
    public static CacheManager getInstance()
    {
        if (instance == null)
        {
            instance = new CacheManager();
        }
        return instance;
    }
    
    /**
     * Returns null for a missing, unreadable or expired entry. A missing key has time 0, so unless
     * ignoreCacheTime is set it is treated as expired.
     */
    public JceStruct getCache(String key, Class structClass,
            boolean ignoreCacheTime, long expired)
    {
        
        if (!ignoreCacheTime)
        {
            long t = sdCache.getCacheTime(key);
            // Example: written at T with expired 60000, a read at T+90000 gives T+60000 < T+90000,
            // so null is returned and the blob is not read.
            if (t + expired < System.currentTimeMillis())
                return null;
        }
        
        JceStruct struct = sdCache.getCache(key, structClass);
        if (struct != null)
            return struct;
        
        return null;
    }
    
    public void flush()
    {
    }
    
    public void putCache(String key, JceStruct o)
    {
        if (o != null)
        {
            sdCache.putCache(key, o);
        }
    }
    
    /**
     * Closes the database and drops the singleton; the next getInstance opens a new SDCache.
     */
    public void destroy()
    {
        sdCache.close();
        sdCache = null;
        instance = null;
    }
    
    public void clearCache()
    {
        sdCache.deleteCacheFile();
    }

    public static class SDCache {
    	/**
    	 * CACHE_KEY is not unique in the schema; putCache keeps one row per key by deleting before
    	 * each insert.
    	 */
    	private static final String CREATE_NORMAL_CACHE_TABLE = "create table if not exists NORMAL_CACHE "
    			+ "(CACHE_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
    			+ "CACHE_KEY TEXT,"
    			+ "CATHE_DATETIME INTEGER,"
    			+ "CACHE_CONTENT BLOB);";

    	private SQLiteDatabase database = null;

    	public SDCache() {
    		openDatabase();
    	}

    	/**
    	 * Any failure here is only logged, leaving database null; getDatabase then tries to open
    	 * it again on the next call.
    	 */
    	private void openDatabase() {
    		try {
    			String path = FileUtils
    					.getStorePath("/Tencent/QQHD/Plugin/Market/Cache/");
    			File f = new File(path);
    			if (!f.exists()) {
    				f.mkdirs();
    			}
    			if (database != null) {
    				database.close();
    				database = null;
    			}

    			database = SQLiteDatabase.openOrCreateDatabase(path + "cache.data",
    					null);
    			database.execSQL(CREATE_NORMAL_CACHE_TABLE);

    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}

    	private SQLiteDatabase getDatabase() {
    		if (this.database == null) {
    			openDatabase();
    		}
    		return this.database;
    	}

    	/**
    	 * Returns the write time of the first row for the key, or 0 when there is no row or the
    	 * query fails.
    	 */
    	public long getCacheTime(String key) {
    		long time = 0L;
    		try {
    			String[] columns = { "CATHE_DATETIME" };
    			Cursor cursor = getDatabase().query("NORMAL_CACHE", columns,
    					"CACHE_KEY=?", new String[] { key }, null, null, null);
    			if (cursor != null) {
    				if (cursor.moveToFirst()) {
    					time = cursor.getLong(cursor.getColumnIndex("CATHE_DATETIME"));
    				}
    				cursor.close();
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return time;
    	}

    	public JceStruct getCache(String key, Class structClass) {
    		try {
    			String[] columns = { "CACHE_CONTENT" };
    			Cursor cursor = getDatabase().query("NORMAL_CACHE", columns, "CACHE_KEY=?",
    					new String[] { key }, null, null, null);
    			if (cursor != null) {
    				JceStruct result = null;
    				if (cursor.moveToFirst()) {
    					byte[] data = cursor.getBlob(cursor.getColumnIndex("CACHE_CONTENT"));
    					// structClass must have an accessible no-argument constructor; otherwise
    					// the exception is logged and null is returned.
    					result = (JceStruct) structClass.newInstance();
    					JceInputStream inputStream = new JceInputStream(data);
    					result.readFrom(inputStream);
    				}
    				cursor.close();
    				return result;
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return null;
    	}

    	public void close() {
    		if (database != null) {
    			database.close();
    			database = null;
    		}
    	}



    	public void putCache(String key, JceStruct o) {
    		try {
    			// Old rows for the key are deleted first so the new write is the only row
    			// getCacheTime and getCache can find.
    			getDatabase().delete("NORMAL_CACHE", "CACHE_KEY=?", new String[] { key });

    			JceOutputStream os = new JceOutputStream();
    			o.writeTo(os);
    			byte[] data = os.toByteArray();

    			ContentValues values = new ContentValues();
    			values.put("CACHE_KEY", key);
    			values.put("CACHE_CONTENT", data);
    			values.put("CATHE_DATETIME", System.currentTimeMillis());
    			getDatabase().insert("NORMAL_CACHE", null, values);

    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	 /**
         * 删除cache
         */
        public void deleteCacheFile(){
            if (database != null)
            {
                database.close();
                this.database = null;
            }
            // Deletes a copy under the app's files directory and the one under the store path; the
            // database is closed first, and getDatabase creates a new file on next use.
            String cache = QQMarketApplication.getAppContext().getFilesDir().getAbsolutePath();
            if (!cache.endsWith("/"))
            {
                cache += "/";
            }
            cache += "/Tencent/QQHD/Plugin/Market/Cache/cache.data";
            File file = new File(cache);
            if(file.exists())
            {
                file.delete();
            }
            String sd = FileUtils.getStorePath("/Tencent/QQHD/Plugin/Market/Cache/");
            sd += "cache.data";
            File f = new File(sd);
            if(f.exists())
            {
                f.delete();
            }
        }

    }
}
