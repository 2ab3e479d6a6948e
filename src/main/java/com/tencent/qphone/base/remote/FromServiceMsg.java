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
    public FromServiceMsg createFromParcel(Parcel paramParcel)
    {
      return new FromServiceMsg(paramParcel);
    }

    @Override
    public FromServiceMsg[] newArray(int paramInt)
    {
      return new FromServiceMsg[paramInt];
    }
  };
  public int appId;
  public int resultCode = CODE_FAIL;
  public String uin;
  public String serviceCmd;
  public Bundle extraData = new Bundle();
  public HashMap attributes = new HashMap();
  private int requestId;
  private int requestSsoSeq;
  private int businessFailCode;
  private String businessFailMsg = "";
  private byte[] wupBuffer = new byte[0];

  public FromServiceMsg()
  {
  }

  public FromServiceMsg(String uin, String serviceCmd)
  {
    this.uin = uin;
    this.serviceCmd = serviceCmd;
  }

  public FromServiceMsg(int appId, int paramInt2, String paramString1, String paramString2)
  {
    this(paramString1, paramString2);
    this.appId = appId;
    this.requestId = paramInt2;
    this.requestSsoSeq = paramInt2;
  }

  FromServiceMsg(Parcel paramParcel)
  {
    this.appId = paramParcel.readInt();
    this.resultCode = paramParcel.readInt();
    this.uin = paramParcel.readString();
    this.serviceCmd = paramParcel.readString();
    this.extraData = paramParcel.readBundle(getClass().getClassLoader());
    this.attributes = paramParcel.readHashMap(getClass().getClassLoader());
    this.requestId = paramParcel.readInt();
    this.requestSsoSeq = paramParcel.readInt();
    this.businessFailCode = paramParcel.readInt();
    this.businessFailMsg = paramParcel.readString();
    this.wupBuffer = paramParcel.createByteArray();
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.appId);
    paramParcel.writeInt(this.resultCode);
    paramParcel.writeString(this.uin);
    paramParcel.writeString(this.serviceCmd);
    paramParcel.writeBundle(this.extraData);
    paramParcel.writeMap(this.attributes);
    paramParcel.writeInt(this.requestId);
    paramParcel.writeInt(this.requestSsoSeq);
    paramParcel.writeInt(this.businessFailCode);
    paramParcel.writeString(this.businessFailMsg);
    paramParcel.writeByteArray(this.wupBuffer);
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
  public void setBusinessFail(int paramInt)
  {
    setBusinessFail(paramInt, "");
  }

  public void setBusinessFail(int paramInt, String paramString)
  {
    setBusinessFail(CODE_FAIL, paramInt, paramString);
  }

  /**
   * Sets the result code itself, keeping the business code and message given beside it.
   */
  public void setBusinessFail(int resultCode, int businessFailCode, String businessFailMsg)
  {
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

  public void addAttribute(String paramString, Object paramObject)
  {
    this.attributes.put(paramString, paramObject);
  }

  public Object getAttribute(String paramString)
  {
    return this.attributes.get(paramString);
  }

  public HashMap getAttributes()
  {
    return this.attributes;
  }

  @Override
  public String toString()
  {
    return "FromServiceMsg seq:" + this.requestSsoSeq + " uin:" + this.uin + " cmd:" + this.serviceCmd + " code:" + this.resultCode + " bCode:" + this.businessFailCode + " m:" + this.businessFailMsg;
  }
}
