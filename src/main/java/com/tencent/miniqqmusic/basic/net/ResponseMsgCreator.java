/*
 * Parcelable creator that rebuilds a ResponseMsg through its Parcel constructor and allocates
 * ResponseMsg arrays.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseMsgCreator implements Parcelable.Creator {
	
	@Override
	public ResponseMsg createFromParcel(Parcel parcel) {
		return new ResponseMsg(parcel);
	}
	
	@Override
	public ResponseMsg[] newArray(int i) {
		return new ResponseMsg[i];
	}
	
}
