package com.tencent.msfqq2011.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One batch of the troop signature requests at login: its type (1 troops, 2 members, 3 a new
 * friend), its sequence and whether it is the last of its type.
 */
public class GetSigBatchReq implements Parcelable
{
  public static final Parcelable.Creator<GetSigBatchReq> CREATOR = new Parcelable.Creator<GetSigBatchReq>()
  {
    @Override
    public GetSigBatchReq createFromParcel(Parcel source)
    {
      return new GetSigBatchReq(source.readInt(), source.readInt(), source.readInt() != 0);
    }

    @Override
    public GetSigBatchReq[] newArray(int size)
    {
      return new GetSigBatchReq[size];
    }
  };
  private int sigBatchType;
  private int sigBatchSeq;
  private boolean last;

  public GetSigBatchReq(int sigBatchType, int sigBatchSeq, boolean last)
  {
    this.sigBatchType = sigBatchType;
    this.sigBatchSeq = sigBatchSeq;
    this.last = last;
  }

  public int getSigBatchType()
  {
    return this.sigBatchType;
  }

  public int getSigBatchSeq()
  {
    return this.sigBatchSeq;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.sigBatchType);
    dest.writeInt(this.sigBatchSeq);
    dest.writeInt(this.last ? 1 : 0);
  }
}
