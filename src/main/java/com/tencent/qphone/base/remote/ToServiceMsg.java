/*
 * Carries one request towards the service side. CmdPushHandler shows the usual order: build it
 * with service name, uin and command; set app id, SSO seq, timeout and listener; put the encoded
 * WUP body; then send it. Through a Parcel travel only the three names, extras, app id, SSO seq,
 * timeout and body. Attributes, send timeout and the callback flag keep their initial values in
 * the copy.
 */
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
    public ToServiceMsg createFromParcel(Parcel source)
    {
      return new ToServiceMsg(source);
    }

    @Override
    public ToServiceMsg[] newArray(int size)
    {
      return new ToServiceMsg[size];
    }
  };
  public String serviceName;
  public String uin;
  public String serviceCmd;
  public Bundle extraData = new Bundle();
  public IBaseActionListener actionListener;
  private HashMap attributes = new HashMap();
  private int appId;
  /**
   * -1 means no sequence has been assigned yet. getRequestId returns this same field.
   */
  private int requestSsoSeq = -1;
  /**
   * -1 means no timeout was set. CmdPushHandler, for example, sets 30000 ms.
   */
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

  ToServiceMsg(Parcel source)
  {
    // Java evaluates arguments left to right, so the three strings reach serviceName, uin and
    // serviceCmd in the order writeToParcel wrote them.
    this(source.readString(), source.readString(), source.readString());
    this.extraData = source.readBundle(getClass().getClassLoader());
    this.appId = source.readInt();
    this.requestSsoSeq = source.readInt();
    this.timeout = source.readLong();
    // Fields not read here keep their initial values, for example needCallback true and
    // sendTimeout -1.
    this.wupBuffer = source.createByteArray();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.serviceName);
    dest.writeString(this.uin);
    dest.writeString(this.serviceCmd);
    dest.writeBundle(this.extraData);
    dest.writeInt(this.appId);
    dest.writeInt(this.requestSsoSeq);
    dest.writeLong(this.timeout);
    dest.writeByteArray(this.wupBuffer);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * The byte is the request type of the framework's own commands; they are all sent alike.
   */
  public ToServiceMsg(String serviceName, String uin, byte requestType, String serviceCmd)
  {
    // The request type is dropped, and nothing in the message records it.
    this(serviceName, uin, serviceCmd);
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

  /**
   * Returns the SSO sequence: in this class the request id and the sequence are one number.
   */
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

  public void addAttribute(String key, Object value)
  {
    this.attributes.put(key, value);
  }

  public Object getAttribute(String key)
  {
    return this.attributes.get(key);
  }

  @Override
  public String toString()
  {
    return "ToServiceMsg seq:" + this.requestSsoSeq + " uin:" + this.uin + " cmd:" + this.serviceCmd + " service:" + this.serviceName;
  }
}
