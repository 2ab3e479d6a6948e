/*
 * Holds global settings and shared services for the market plugin: the SQL adapter, the download
 * settings read from SharedPreferences and per-session instance data. getInstance creates it
 * lazily; the constructor builds a DownloadSettings tied to this manager and loads it from
 * preferences. Most getters just expose settings fields, and destory() closes the database and
 * clears the singleton. A separate "data" preferences file holds the followed flag.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.QQAppMarketInstanceData;

public class DataManager
{
    private static final String TAG = "DataManager";
    private static final String dataConfSPName = "dataConf";
    
    private static DataManager instance;
    
    private DownloadSettings settings;
    private QQAppMarketInstanceData instanceData;
    private SqlAdapter dbAdapter;
    /**
     * Running byte total added by accumulate(); it grows only while saveDataMode is not 1.
     */
    private long accumulatedBytes = 0L;
    
    // 全局配置数据
    public int pageSizeLimit = 20;
    
    public int memoryPercent = 80;
    
    public int timeoutMillis = 15000;
    
    public int retryInterval = 1000;// 1000 ms
    
    private DataManager()
    {
        // The singleton is assigned before the settings are built, so code reached from the
        // DownloadSettings constructor that calls getInstance gets this object instead of
        // constructing another.
        instance = this;
        dbAdapter = SqlAdapter.getInstance();
        settings = new DownloadSettings(this);
        settings.loadFromPrefs();
        instanceData = new QQAppMarketInstanceData(); 
        
    }
    
    public static void destory()
    {
        if (instance != null)
        {
            instance.release();
        }
    }
    
    public static DataManager getInstance()
    {
        if (instance == null)
        {
            instance = new DataManager();
        }
        return instance;
    }
    
    public static boolean isNULL()
    {
        return instance == null;
    }
    
    /**
     * After release the next getInstance builds a new manager and reloads the settings from
     * preferences.
     */
    private void release()
    {
        if (dbAdapter != null)
        {
            dbAdapter.close();
        }
        dbAdapter = null;
        settings = null;
        instance = null;
    }
    
    public synchronized void accumulate(int bytes)
    {
        // Reads the mode through getInstance(), so a manager that has been released would create a
        // new one here.
        int saveDataMode = DataManager.getInstance().getSettingI();
        if (saveDataMode != 1)
        {
            accumulatedBytes += bytes;
        }
        
    }
    
    public void registerPrefsListener(SharedPreferences sp)
    {
        // The same prefListener object must be passed to unregisterPrefsListener to detach it.
        sp.registerOnSharedPreferenceChangeListener(settings.prefListener);
    }
    
    
    
    public void setInstanceValue(String sessionId)
    {
        instanceData.setSessionId(sessionId);
    }
    
    public void setFollowed(boolean followed)
    {
        // The followed flag lives in the "data" preferences file, separate from the download
        // settings; commit() writes it synchronously.
        SharedPreferences shared = QQMarketApplication.getAppContext()
                .getSharedPreferences("data", Context.MODE_PRIVATE);
        Editor editor = shared.edit();
        editor.putBoolean("followed", followed);
        editor.commit();
    }
    
    public boolean isSettingD()
    {
        // refreshUpdateCount reads this to decide whether to update the status-bar notification.
        return settings.updateWarn;
    }
    
    public void unregisterPrefsListener(SharedPreferences sp)
    {
        sp.unregisterOnSharedPreferenceChangeListener(settings.prefListener);
    }
    
    public boolean isAutoResumeEnabled()
    {
        return settings.autoStart;
    }
    
    public int getSettingI()
    {
        return settings.saveDataMode;
    }
    
    /**
     * 设置F：下载任务数
     */
    public int getMobileSizeLimit()
    {
        return settings.maxDownloadSize;
    }
    
    /**
     * 设置C：自动删除数据空间不足
     */
    public boolean isSettingC()
    {
        return settings.autoDelete;
    }
    
    /**
     * 设置G：静音模式
     */
    public boolean isFinishSoundEnabled()
    {
        return settings.soundAuto;
    }
    
    /**
     * 设置H：自动升级
     */
    public boolean isSettingH()
    {
        return settings.installAuto;
    }
    
    
    public int getGuid()
    {
        return instanceData.getGuid();
    }
    
    public QQAppMarketInstanceData getInstanceData()
    {
        return instanceData;
    }
    
    public String getQua()
    {
        return instanceData.getUserAgent();
    }
    
    public String getInstanceA()
    {
        return instanceData.getSessionId();
    }
    
    public SqlAdapter getSqlAdapter()
    {
        return dbAdapter;
    }
    
    public CompoundButton.OnCheckedChangeListener getCheckedListener()
    {
        return settings.checkedListener;
    }
    
    /**
     * Re-reads the settings from preferences without rebuilding the manager.
     */
    public void reloadSettings(){
        settings.loadFromPrefs();
    }
    
    public void stopSettings(){
        settings.resetToDefaults();
    }
    
    public boolean isFollowed()
    {
        SharedPreferences shared = QQMarketApplication.getAppContext()
                .getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns false until setFollowed has stored a value.
        return shared.getBoolean("followed", false);
    }
    
}
