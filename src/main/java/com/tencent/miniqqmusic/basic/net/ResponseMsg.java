/*
 * Parcelable reply sent back over Binder, holding a serial, a result code, an optional byte
 * payload and an optional Bundle. writeToParcel and readFromParcel use the same order: serial,
 * result code, length and then bytes, and bundle. equals and hashCode rest on the serial alone.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResponseMsg implements Parcelable {

    public final static Parcelable.Creator CREATOR = new ResponseMsgCreator();
    private byte[] data;
    private int resultCode;
    private int serial;
    private Bundle bundle;

    public ResponseMsg() {
    }

    public ResponseMsg(Parcel parcel) {
    	readFromParcel(parcel);
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }
    
    public void setBundle(Bundle bundle){
    	this.bundle = bundle;
    }

    public void readFromParcel(Parcel parcel) {
        serial = parcel.readInt();
        resultCode = parcel.readInt();
        try {
            // A length of zero or less leaves data as it was, which is null for a fresh object. A
            // failure here is swallowed so the bundle read is still attempted.
            int i = parcel.readInt();
            if (i > 0) {
                data = new byte[i];
                parcel.readByteArray(data);
            }
        } catch (Exception e) {
        }
        try{
        	bundle = parcel.readBundle();
        } catch (Exception e) {
        }
    }

    public void setData(byte[] data) {
    	this.data = data;
    }

    public void setResultCode(int resultCode) {
    	this.resultCode = resultCode;
    }

    public byte[] getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }
    
    public Bundle getBundle() {
		return bundle;
	}

    @Override
	public int describeContents() {
        return 0;
    }

    @Override
	public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof ResponseMsg)) return false;
        // Two responses with the same serial are equal whatever their data, which agrees with
        // hashCode being 291 plus the serial.
        return serial == ((ResponseMsg) obj).getSerial();
    }

    @Override
	public int hashCode() {
        return 291 + serial;
    }

    @Override
	public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(serial);
        parcel.writeInt(resultCode);
        if (data != null) {
            parcel.writeInt(data.length);
            parcel.writeByteArray(data);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeBundle(bundle);
    }
}
