package com.tencent.miniqqmusic.basic.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One HTTP request for the connection service: url, method, headers, an optional XML body and
 * extras that come back with the response. flags carries the task serial.
 */
public class RequestMsg implements Parcelable {

    public final static Parcelable.Creator CREATOR = new RequestMsgCreator();

    private String url;
    private String method = "POST";
    private String body;
    private Bundle headers = new Bundle();
    private Bundle extras;
    private int flags;

    public RequestMsg() {
    }

    public RequestMsg(String url) {
        this.url = url;
    }

    /** A request that posts the given XML to url. */
    public RequestMsg(String url, String xml) {
        this.url = url;
        this.body = xml;
    }

    public RequestMsg(Parcel parcel) {
        url = parcel.readString();
        method = parcel.readString();
        body = parcel.readString();
        headers = parcel.readBundle();
        extras = parcel.readBundle();
        flags = parcel.readInt();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getBody() {
        return body;
    }

    /** A later header of the same name replaces the earlier one. */
    public void addHeader(String name, String value) {
        headers.putString(name, value);
    }

    public Bundle getHeaders() {
        return headers;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(url);
        parcel.writeString(method);
        parcel.writeString(body);
        parcel.writeBundle(headers);
        parcel.writeBundle(extras);
        parcel.writeInt(flags);
    }
}
