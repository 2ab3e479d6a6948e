/*
 * Keeps string key/value settings in a Properties map that is loaded from and written back to the
 * file msf_config under a save root path. getConfig and setConfig touch only memory, while
 * n_setConfig and n_removeConfig also rewrite the file through save. Loading and saving do nothing
 * until setSaveRootPath has given a path, or while loadSaveRootSucc is false, so changes made
 * before then live only in memory.
 */
package com.tencent.msf.boot.config;

import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The framework's key/value config, kept as a properties file in the save root. setConfig changes
 * the value in memory; the n_ calls write the file as well.
 */
public class NativeConfigStore
{
  private static final String FILE_NAME = "msf_config";
  /**
   * While false, loadConfig and save skip the file entirely.
   */
  public AtomicBoolean loadSaveRootSucc = new AtomicBoolean(true);
  private Properties config = new Properties();
  private String saveRootPath;

  public NativeConfigStore(BaseApplication application)
  {
  }

  public void setSaveRootPath(String saveRootPath)
  {
    this.saveRootPath = saveRootPath;
  }

  /**
   * Reads the file again; with clear the values in memory are dropped first.
   */
  public synchronized void loadConfig(BaseApplication application, boolean clear)
  {
    // The clear runs before the path checks, so a clearing reload with no usable path leaves the
    // map empty.
    if (clear)
      this.config.clear();
    if (!this.loadSaveRootSucc.get() || this.saveRootPath == null)
      return;
    File file = new File(this.saveRootPath, FILE_NAME);
    if (!file.exists())
      return;
    try
    {
      FileInputStream in = new FileInputStream(file);
      try
      {
        // load adds the file's entries over the map, so keys held only in memory stay.
        this.config.load(in);
      }
      finally
      {
        in.close();
      }
    }
    catch (Exception localException)
    {
      QLog.w("NativeConfigStore", 4, "load config error " + localException, localException);
    }
  }

  private synchronized void save()
  {
    if (!this.loadSaveRootSucc.get() || this.saveRootPath == null)
      return;
    try
    {
      FileOutputStream out = new FileOutputStream(new File(this.saveRootPath, FILE_NAME));
      try
      {
        // store writes every key in the map and replaces the file; a failure is only logged.
        this.config.store(out, null);
      }
      finally
      {
        out.close();
      }
    }
    catch (Exception localException)
    {
      QLog.w("NativeConfigStore", 4, "save config error " + localException, localException);
    }
  }

  public String getConfig(String key)
  {
    return this.config.getProperty(key);
  }

  public void setConfig(String key, String value)
  {
    this.config.setProperty(key, value);
  }

  public void n_setConfig(String key, String value)
  {
    setConfig(key, value);
    save();
  }

  public void n_removeConfig(String key)
  {
    this.config.remove(key);
    save();
  }

  /**
   * The values of all keys starting with the prefix.
   */
  public synchronized String[] n_getConfigList(String prefix)
  {
    ArrayList localArrayList = new ArrayList();
    Enumeration keys = this.config.propertyNames();
    while (keys.hasMoreElements())
    {
      String key = (String)keys.nextElement();
      // This is a plain prefix match, so "a" also matches "ab", and values come in the
      // enumeration's order, not insertion order.
      if (key.startsWith(prefix))
        localArrayList.add(this.config.getProperty(key));
    }
    return (String[])localArrayList.toArray(new String[localArrayList.size()]);
  }
}
