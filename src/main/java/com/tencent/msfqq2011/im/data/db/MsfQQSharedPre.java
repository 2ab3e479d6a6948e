/*
 * Copies beans to and from one SharedPreferences file by reflection: read() fills each public
 * non-static String, boolean, long, float or int field whose name is a stored key, and write()
 * puts those fields into one editor. Fields of other types are skipped both ways. The single-value
 * getters and savers use the same file, so their keys share one namespace with the bean fields,
 * and every save uses commit, which writes before returning.
 */
package com.tencent.msfqq2011.im.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.qphone.base.util.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The preferences file of one name (an account's uin, or the upgrade config): the login
 * parameters, the upgrade config and single ints. A bean is kept field by field under the field
 * names.
 */
public class MsfQQSharedPre
{
  private SharedPreferences preferences;

  public MsfQQSharedPre(String name)
  {
    // Each name has its own private file, so one account's values never mix with another's.
    this.preferences = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public int getSharePreInt(String key, int defaultValue)
  {
    return this.preferences.getInt(key, defaultValue);
  }

  public void saveSharePreInt(String key, int value)
  {
    this.preferences.edit().putInt(key, value).commit();
  }

  public long getSharePreLong(String key, long defaultValue)
  {
    return this.preferences.getLong(key, defaultValue);
  }

  public void saveSharePreLong(String key, long value)
  {
    this.preferences.edit().putLong(key, value).commit();
  }

  public void deleteSharedPreferences()
  {
    // Clears every key in this file, login parameters and ints alike, so getLoginParam then
    // returns null.
    this.preferences.edit().clear().commit();
  }

  /**
   * Null until login parameters were saved under this name.
   */
  public LoginParam getLoginParam()
  {
    // Only the key uin decides; other keys left without it still give null.
    if (!this.preferences.contains("uin"))
      return null;
    return (LoginParam)read(new LoginParam());
  }

  public void saveLoginParam(LoginParam loginParam)
  {
    write(loginParam);
  }

  public UpdateConfig getUpdateConfig()
  {
    return (UpdateConfig)read(new UpdateConfig());
  }

  public void saveUpdateConfig(UpdateConfig updateConfig)
  {
    write(updateConfig);
  }

  private Object read(Object bean)
  {
    try
    {
      for (Field field : bean.getClass().getFields())
      {
        String key = field.getName();
        Class fieldType = field.getType();
        // Absent keys are skipped so the bean keeps its initial values instead of 0 or null; a key
        // stored with another type than the field's makes the getter throw ClassCastException.
        if ((Modifier.isStatic(field.getModifiers())) || (!this.preferences.contains(key)))
          continue;
        if (fieldType == String.class)
          field.set(bean, this.preferences.getString(key, null));
        else if (fieldType == boolean.class)
          field.setBoolean(bean, this.preferences.getBoolean(key, false));
        else if (fieldType == long.class)
          field.setLong(bean, this.preferences.getLong(key, 0L));
        else if (fieldType == float.class)
          field.setFloat(bean, this.preferences.getFloat(key, 0.0F));
        else if (fieldType == int.class)
          field.setInt(bean, this.preferences.getInt(key, 0));
      }
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      throw new IllegalStateException(localIllegalAccessException);
    }
    return bean;
  }

  private void write(Object bean)
  {
    SharedPreferences.Editor editor = this.preferences.edit();
    try
    {
      for (Field field : bean.getClass().getFields())
      {
        String key = field.getName();
        Class fieldType = field.getType();
        Object value = field.get(bean);
        if (Modifier.isStatic(field.getModifiers()))
          continue;
        // A null String field goes to putString, which removes that key, so a later read leaves
        // the field at its initial value.
        if (fieldType == String.class)
          editor.putString(key, (String)value);
        else if (fieldType == boolean.class)
          editor.putBoolean(key, ((Boolean)value).booleanValue());
        else if (fieldType == long.class)
          editor.putLong(key, ((Long)value).longValue());
        else if (fieldType == float.class)
          editor.putFloat(key, ((Float)value).floatValue());
        else if (fieldType == int.class)
          editor.putInt(key, ((Integer)value).intValue());
      }
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      throw new IllegalStateException(localIllegalAccessException);
    }
    // One commit writes all fields at once and blocks until the file is written; its result is
    // ignored.
    editor.commit();
  }
}
