package com.tencent.msfqq2011.im.data.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the data objects that travel in the reply bundles. They stay in this process; parceled,
 * an object writes the values of its public fields in declaration order.
 */
public abstract class ParcelableObject implements Parcelable
{
  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    for (Field field : getClass().getFields())
    {
      if (Modifier.isStatic(field.getModifiers()))
        continue;
      try
      {
        dest.writeValue(field.get(this));
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        dest.writeValue(null);
      }
    }
  }
}
