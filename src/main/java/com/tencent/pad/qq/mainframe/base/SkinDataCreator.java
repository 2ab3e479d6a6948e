package com.tencent.pad.qq.mainframe.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds SkinData through its Parcel constructor and allocates SkinData
 * arrays of the requested size.
 */
final class SkinDataCreator
  implements Parcelable.Creator
{
  @Override
  public SkinData createFromParcel(Parcel source)
  {
    return new SkinData(source);
  }

  @Override
  public SkinData[] newArray(int size)
  {
    return new SkinData[size];
  }
}
