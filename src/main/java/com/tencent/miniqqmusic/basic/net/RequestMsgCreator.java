/*
 * Parcelable creator that rebuilds a RequestMsg through its Parcel constructor and allocates
 * RequestMsg arrays.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestMsgCreator implements Parcelable.Creator {

	@Override
	public RequestMsg createFromParcel(Parcel parcel) {
		return new RequestMsg(parcel);
	}

	@Override
	public RequestMsg[] newArray(int i) {
		return new RequestMsg[i];
	}
	
}
