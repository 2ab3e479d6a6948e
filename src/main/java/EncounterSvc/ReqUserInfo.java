/*
 * Serializes eleven fields under JCE tags 0 to 10: a nested GPS, two lists, several strings, two
 * ints, a byte array and a trailing int flag. writeTo emits them in tag order and skips any null
 * reference field, while readFrom reads each tag back, decoding the nested and collection fields
 * through static prototypes built on first use. Only appName, appKey, sourceType, localInfoType
 * and localInfo have setters; the other fields are assigned directly.
 */
package EncounterSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Where the user is: GPS, cells, access points and the encoded location blob.
 */
public final class ReqUserInfo extends JceStruct {
	public GPS gps = null;

	/**
	 * Raw list; readFrom fills it using a prototype whose single Cell stands for the element type.
	 */
	public ArrayList cells = null;

	/**
	 * Raw list whose prototype element is a Long, so its entries are read as longs.
	 */
	public ArrayList wifiMacs = null;

	public String appName = "";

	public String appKey = "";

	public int sourceType = 0;

	public int localInfoType = 0;

	public byte[] localInfo = null;

	public String authName = "";

	public String authPassword = "";

	public int flag = 0;

	public ReqUserInfo() {
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setLocalInfoType(int localInfoType) {
		this.localInfoType = localInfoType;
	}

	public void setLocalInfo(byte[] localInfo) {
		this.localInfo = localInfo;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.gps, "gps");
		_ds.display(this.cells, "cells");
		_ds.display(this.wifiMacs, "wifiMacs");
		_ds.display(this.appName, "appName");
		_ds.display(this.appKey, "appKey");
		_ds.display(this.sourceType, "sourceType");
		_ds.display(this.localInfoType, "localInfoType");
		_ds.display(this.localInfo, "localInfo");
		_ds.display(this.authName, "authName");
		_ds.display(this.authPassword, "authPassword");
		_ds.display(this.flag, "flag");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_gps == null) {
			cache_gps = new GPS();
		}
		this.gps = (GPS) _is.read(cache_gps, 0, false);
		// The prototype list holds one default Cell so the element type for tag 1 is known; it is
		// built once and reused.
		if (cache_cells == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new Cell());
			cache_cells = tmp1;
		}
		this.cells = (ArrayList) _is.read(cache_cells, 1, false);
		if (cache_wifiMacs == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(Long.valueOf(0L));
			cache_wifiMacs = tmp2;
		}
		this.wifiMacs = (ArrayList) _is.read(cache_wifiMacs, 2, false);
		// Strings are read without a fallback, so tags 3, 4, 8 and 9 take only what readString
		// returns.
		this.appName = _is.readString(3, false);
		this.appKey = _is.readString(4, false);
		this.sourceType = _is.read(this.sourceType, 5, false);
		this.localInfoType = _is.read(this.localInfoType, 6, false);
		// Like the list prototypes, this one-byte array exists only to mark tag 7 as a byte array.
		if (cache_localInfo == null) {
			byte[] tmp3 = new byte[1];
			tmp3[0] = 0;
			cache_localInfo = tmp3;
		}
		this.localInfo = (byte[]) _is.read(cache_localInfo, 7, false);
		this.authName = _is.readString(8, false);
		this.authPassword = _is.readString(9, false);
		this.flag = _is.read(this.flag, 10, false);
	}

	/**
	 * Null references are left out, so an unset gps, list, string or localInfo simply has no tag
	 * in the output; sourceType, localInfoType and flag are always present.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.gps != null) {
			_os.write(this.gps, 0);
		}
		if (this.cells != null) {
			_os.write(this.cells, 1);
		}
		if (this.wifiMacs != null) {
			_os.write(this.wifiMacs, 2);
		}
		if (this.appName != null) {
			_os.write(this.appName, 3);
		}
		if (this.appKey != null) {
			_os.write(this.appKey, 4);
		}
		_os.write(this.sourceType, 5);
		_os.write(this.localInfoType, 6);
		if (this.localInfo != null) {
			_os.write(this.localInfo, 7);
		}
		if (this.authName != null) {
			_os.write(this.authName, 8);
		}
		if (this.authPassword != null) {
			_os.write(this.authPassword, 9);
		}
		_os.write(this.flag, 10);
	}

	/**
	 * These four prototypes are static, so every ReqUserInfo shares them after the first readFrom.
	 */
	static GPS cache_gps;

	static ArrayList cache_cells;

	static ArrayList cache_wifiMacs;

	static byte[] cache_localInfo;
}
