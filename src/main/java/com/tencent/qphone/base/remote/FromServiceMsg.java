/*
 * Carries one answer from the service side back to a caller: the ids (app, request, SSO seq), uin,
 * command, a result code, an optional business failure code and message, the WUP body and free
 * attributes. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together. A new message starts as failed with an empty body. The
 * three setBusinessFail overloads chain down to the one that sets all three fields.
 */
package com.tencent.qphone.base.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One reply or push: result code 1000 is success; a business failure carries its own code and
 * message beside the result code. Parcelable, so the UI dispatchers can carry it in a Bundle.
 */
public class FromServiceMsg implements Parcelable
{
  public static final int CODE_OK = 1000;
  public static final int CODE_FAIL = 1001;
  public static final Parcelable.Creator<FromServiceMsg> CREATOR = new Parcelable.Creator<FromServiceMsg>()
  {
    @Override
    public FromServiceMsg createFromParcel(Parcel source)
    {
      return new FromServiceMsg(source);
    }

    @Override
    public FromServiceMsg[] newArray(int size)
    {
      return new FromServiceMsg[size];
    }
  };
  public int appId;
  /**
   * Defaults to failure, so a message nobody marks stays unsuccessful and isSuccess is false.
   */
  public int resultCode = CODE_FAIL;
  public String uin;
  public String serviceCmd;
  public Bundle extraData = new Bundle();
  /**
   * Written with writeMap and read back with readHashMap, so every value must be a type that
   * Parcel can write.
   */
  public HashMap attributes = new HashMap();
  private int requestId;
  private int requestSsoSeq;
  private int businessFailCode;
  private String businessFailMsg = "";
  /**
   * Starts empty, so a reply that never gets a body yields a zero-length array rather than null.
   */
  private byte[] wupBuffer = new byte[0];

  public FromServiceMsg()
  {
  }

  public FromServiceMsg(String uin, String serviceCmd)
  {
    this.uin = uin;
    this.serviceCmd = serviceCmd;
  }

  public FromServiceMsg(int appId, int requestId, String uin, String serviceCmd)
  {
    this(uin, serviceCmd);
    this.appId = appId;
    this.requestId = requestId;
    // The SSO sequence starts equal to the request id. setRequestSsoSeq can change it later.
    this.requestSsoSeq = requestId;
  }

  FromServiceMsg(Parcel source)
  {
    this.appId = source.readInt();
    this.resultCode = source.readInt();
    this.uin = source.readString();
    this.serviceCmd = source.readString();
    // Uses this class's loader so Parcelable values inside the Bundle can be recreated.
    this.extraData = source.readBundle(getClass().getClassLoader());
    this.attributes = source.readHashMap(getClass().getClassLoader());
    this.requestId = source.readInt();
    this.requestSsoSeq = source.readInt();
    this.businessFailCode = source.readInt();
    this.businessFailMsg = source.readString();
    // Last field read, matching the last one writeToParcel writes. Inserting a field means moving
    // it in both methods at the same position.
    this.wupBuffer = source.createByteArray();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.appId);
    dest.writeInt(this.resultCode);
    dest.writeString(this.uin);
    dest.writeString(this.serviceCmd);
    dest.writeBundle(this.extraData);
    dest.writeMap(this.attributes);
    dest.writeInt(this.requestId);
    dest.writeInt(this.requestSsoSeq);
    dest.writeInt(this.businessFailCode);
    dest.writeString(this.businessFailMsg);
    dest.writeByteArray(this.wupBuffer);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public boolean isSuccess()
  {
    return this.resultCode == CODE_OK;
  }

  public void setMsgSuccess()
  {
    this.resultCode = CODE_OK;
  }

  public void setMsgFail()
  {
    this.resultCode = CODE_FAIL;
  }

  public void setMsgResult(int resultCode)
  {
    this.resultCode = resultCode;
  }

  public int getResultCode()
  {
    return this.resultCode;
  }

  /**
   * A business failure of the request: result 1001 with the business code.
   */
  public void setBusinessFail(int businessFailCode)
  {
    // Example: setBusinessFail(5) leaves resultCode 1001, businessFailCode 5 and an empty message.
    setBusinessFail(businessFailCode, "");
  }

  public void setBusinessFail(int businessFailCode, String businessFailMsg)
  {
    setBusinessFail(CODE_FAIL, businessFailCode, businessFailMsg);
  }

  /**
   * Sets the result code itself, keeping the business code and message given beside it.
   */
  public void setBusinessFail(int resultCode, int businessFailCode, String businessFailMsg)
  {
    // Unlike the other two overloads, any result code is accepted, even 1000. So isSuccess can be
    // true while a business code is set.
    this.resultCode = resultCode;
    this.businessFailCode = businessFailCode;
    this.businessFailMsg = businessFailMsg;
  }

  public int getBusinessFailCode()
  {
    return this.businessFailCode;
  }

  public String getBusinessFailMsg()
  {
    return this.businessFailMsg;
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
    return this.requestId;
  }

  public void setRequestId(int requestId)
  {
    this.requestId = requestId;
  }

  public int getRequestSsoSeq()
  {
    return this.requestSsoSeq;
  }

  public void setRequestSsoSeq(int requestSsoSeq)
  {
    this.requestSsoSeq = requestSsoSeq;
  }

  public String getUin()
  {
    return this.uin;
  }

  public String getServiceCmd()
  {
    return this.serviceCmd;
  }

  public void setServiceCmd(String serviceCmd)
  {
    this.serviceCmd = serviceCmd;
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

  public HashMap getAttributes()
  {
    return this.attributes;
  }

  @Override
  public String toString()
  {
    // The body and the attributes are left out of the text. Only ids, codes and the business
    // message are shown.
    return "FromServiceMsg seq:" + this.requestSsoSeq + " uin:" + this.uin + " cmd:" + this.serviceCmd + " code:" + this.resultCode + " bCode:" + this.businessFailCode + " m:" + this.businessFailMsg;
  }
}
