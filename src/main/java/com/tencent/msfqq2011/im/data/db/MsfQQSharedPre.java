package com.tencent.msfqq2011.im.data.db;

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

  public MsfQQSharedPre(String paramString)
  {
    this.preferences = BaseApplication.getContext().getSharedPreferences(paramString, 0);
  }

  public int getSharePreInt(String paramString, int paramInt)
  {
    return this.preferences.getInt(paramString, paramInt);
  }

  public void saveSharePreInt(String paramString, int paramInt)
  {
    this.preferences.edit().putInt(paramString, paramInt).commit();
  }

  public long getSharePreLong(String paramString, long paramLong)
  {
    return this.preferences.getLong(paramString, paramLong);
  }

  public void saveSharePreLong(String paramString, long paramLong)
  {
    this.preferences.edit().putLong(paramString, paramLong).commit();
  }

  public void deleteSharedPreferences()
  {
    this.preferences.edit().clear().commit();
  }

  /**
   * Null until login parameters were saved under this name.
   */
  public LoginParam getLoginParam()
  {
    if (!this.preferences.contains("uin"))
      return null;
    return (LoginParam)read(new LoginParam());
  }

  public void saveLoginParam(LoginParam paramLoginParam)
  {
    write(paramLoginParam);
  }

  public UpdateConfig getUpdateConfig()
  {
    return (UpdateConfig)read(new UpdateConfig());
  }

  public void saveUpdateConfig(UpdateConfig paramUpdateConfig)
  {
    write(paramUpdateConfig);
  }

  private Object read(Object paramObject)
  {
    try
    {
      for (Field localField : paramObject.getClass().getFields())
      {
        String str = localField.getName();
        Class localClass = localField.getType();
        if ((Modifier.isStatic(localField.getModifiers())) || (!this.preferences.contains(str)))
          continue;
        if (localClass == String.class)
          localField.set(paramObject, this.preferences.getString(str, null));
        else if (localClass == boolean.class)
          localField.setBoolean(paramObject, this.preferences.getBoolean(str, false));
        else if (localClass == long.class)
          localField.setLong(paramObject, this.preferences.getLong(str, 0L));
        else if (localClass == float.class)
          localField.setFloat(paramObject, this.preferences.getFloat(str, 0.0F));
        else if (localClass == int.class)
          localField.setInt(paramObject, this.preferences.getInt(str, 0));
      }
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      throw new IllegalStateException(localIllegalAccessException);
    }
    return paramObject;
  }

  private void write(Object paramObject)
  {
    SharedPreferences.Editor localEditor = this.preferences.edit();
    try
    {
      for (Field localField : paramObject.getClass().getFields())
      {
        String str = localField.getName();
        Class localClass = localField.getType();
        Object localObject = localField.get(paramObject);
        if (Modifier.isStatic(localField.getModifiers()))
          continue;
        if (localClass == String.class)
          localEditor.putString(str, (String)localObject);
        else if (localClass == boolean.class)
          localEditor.putBoolean(str, ((Boolean)localObject).booleanValue());
        else if (localClass == long.class)
          localEditor.putLong(str, ((Long)localObject).longValue());
        else if (localClass == float.class)
          localEditor.putFloat(str, ((Float)localObject).floatValue());
        else if (localClass == int.class)
          localEditor.putInt(str, ((Integer)localObject).intValue());
      }
    }
    catch (IllegalAccessException localIllegalAccessException)
    {
      throw new IllegalStateException(localIllegalAccessException);
    }
    localEditor.commit();
  }
}
