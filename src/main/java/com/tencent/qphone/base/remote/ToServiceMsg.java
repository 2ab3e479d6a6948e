package com.tencent.qphone.base.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One request: the service it goes to (empty for the framework itself), the uin it is sent for,
 * the command, the WUP body and the listener that gets the reply. Parcelable, so a reply can carry
 * its request in a Bundle (the listener stays behind).
 */
public class ToServiceMsg implements Parcelable
{
  public static final Parcelable.Creator<ToServiceMsg> CREATOR = new Parcelable.Creator<ToServiceMsg>()
  {
    @Override
    public ToServiceMsg createFromParcel(Parcel paramParcel)
    {
      return new ToServiceMsg(paramParcel);
    }

    @Override
    public ToServiceMsg[] newArray(int paramInt)
    {
      return new ToServiceMsg[paramInt];
    }
  };
  public String serviceName;
  public String uin;
  public String serviceCmd;
  public Bundle extraData = new Bundle();
  public IBaseActionListener actionListener;
  private HashMap attributes = new HashMap();
  private int appId;
  private int requestSsoSeq = -1;
  private long timeout = -1L;
  private long sendTimeout = -1L;
  private boolean needCallback = true;
  private byte[] wupBuffer;

  public ToServiceMsg(String serviceName, String uin, String serviceCmd)
  {
    this.serviceName = serviceName;
    this.uin = uin;
    this.serviceCmd = serviceCmd;
  }

  ToServiceMsg(Parcel paramParcel)
  {
    this(paramParcel.readString(), paramParcel.readString(), paramParcel.readString());
    this.extraData = paramParcel.readBundle(getClass().getClassLoader());
    this.appId = paramParcel.readInt();
    this.requestSsoSeq = paramParcel.readInt();
    this.timeout = paramParcel.readLong();
    this.wupBuffer = paramParcel.createByteArray();
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.serviceName);
    paramParcel.writeString(this.uin);
    paramParcel.writeString(this.serviceCmd);
    paramParcel.writeBundle(this.extraData);
    paramParcel.writeInt(this.appId);
    paramParcel.writeInt(this.requestSsoSeq);
    paramParcel.writeLong(this.timeout);
    paramParcel.writeByteArray(this.wupBuffer);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * The byte is the request type of the framework's own commands; they are all sent alike.
   */
  public ToServiceMsg(String paramString1, String paramString2, byte paramByte, String paramString3)
  {
    this(paramString1, paramString2, paramString3);
  }

  public String getDestServiceId()
  {
    return this.serviceName;
  }

  public String getUin()
  {
    return this.uin;
  }

  public String getServiceCmd()
  {
    return this.serviceCmd;
  }

  public Bundle getExtraData()
  {
    return this.extraData;
  }

  public int getAppId()
  {
    return this.appId;
  }

  public void setAppId(int appId)
  {
    this.appId = appId;
  }

  public int getRequestId()
  {
    return this.requestSsoSeq;
  }

  public int getRequestSsoSeq()
  {
    return this.requestSsoSeq;
  }

  public void setRequestSsoSeq(int requestSsoSeq)
  {
    this.requestSsoSeq = requestSsoSeq;
  }

  public long getTimeout()
  {
    return this.timeout;
  }

  public void setTimeout(long timeout)
  {
    this.timeout = timeout;
  }

  public long getSendTimeout()
  {
    return this.sendTimeout;
  }

  public void setSendTimeout(long sendTimeout)
  {
    this.sendTimeout = sendTimeout;
  }

  public boolean isNeedCallback()
  {
    return this.needCallback;
  }

  public void setNeedCallback(boolean needCallback)
  {
    this.needCallback = needCallback;
  }

  public byte[] getWupBuffer()
  {
    return this.wupBuffer;
  }

  public void putWupBuffer(byte[] wupBuffer)
  {
    this.wupBuffer = wupBuffer;
  }

  public void addAttribute(String paramString, Object paramObject)
  {
    this.attributes.put(paramString, paramObject);
  }

  public Object getAttribute(String paramString)
  {
    return this.attributes.get(paramString);
  }

  @Override
  public String toString()
  {
    return "ToServiceMsg seq:" + this.requestSsoSeq + " uin:" + this.uin + " cmd:" + this.serviceCmd + " service:" + this.serviceName;
  }
}
