/*
 * Models a login response as a JCE struct of ten fields on wire tags 0 to 8 plus tag 10. No field
 * uses tag 9. readFrom and writeTo walk the tags in the same ascending order, and the numbers form
 * the contract with peers encoding this struct. Static cache_ templates, shared by all instances,
 * tell each read call which type to decode, including the nested UpdateRsp and VerifyRspExt
 * structs. display, equals and clone delegate to the JceDisplayer, JceUtil and superclass helpers.
 */
package com.tencent.pad.qq.module.qzone.MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LoginRsp extends JceStruct {
	/**
	 * These decode templates are built on the first readFrom and reused afterwards. Only the
	 * values returned by the read calls are stored in the fields.
	 */
	static byte[] cache_sGUID = null;
	static byte[] cache_vAuth = null;
	static ArrayList cache_vProxyList = null;
	static ArrayList cache_vRelayList = null;
	static UpdateRsp cache_stUpdateRsp = null;
	static VerifyRspExt cache_stVerifyRspExt = null;
	static byte[] cache_vRelayHttpsList = null;
	static byte[] cache_vCharSetKey = null;
	public byte[] sGuid = null;
	public byte[] auth = null;
	public int time = 0;
	public ArrayList proxyList = null;
	public ArrayList relayList = null;
	public UpdateRsp updateRsp = null;
	public VerifyRspExt verifyRspExt = null;
	public int statValue = 0;
	public byte[] relayHttpsList = null;
	public byte[] charSetKey = null;

	/**
	 * Runs each field's initial value through its setter, so a new response has all references
	 * null and all ints 0.
	 */
	public LoginRsp() {
		setGuid(this.sGuid);
		setAuth(this.auth);
		setTime(this.time);
		setProxyList(this.proxyList);
		setRelayList(this.relayList);
		setUpdateRsp(this.updateRsp);
		setVerifyRspExt(this.verifyRspExt);
		setStatValue(this.statValue);
		setRelayHttpsList(this.relayHttpsList);
		setCharSetKey(this.charSetKey);
	}

	/**
	 * Stores every argument by reference through the setters, with no null checks or copies.
	 */
	public LoginRsp(byte[] guid, byte[] auth,
			int time, ArrayList proxyList, ArrayList relayList,
			UpdateRsp updateRsp, VerifyRspExt verifyRspExt,
			int statValue, byte[] relayHttpsList, byte[] charSetKey) {
		setGuid(guid);
		setAuth(auth);
		setTime(time);
		setProxyList(proxyList);
		setRelayList(relayList);
		setUpdateRsp(updateRsp);
		setVerifyRspExt(verifyRspExt);
		setStatValue(statValue);
		setRelayHttpsList(relayHttpsList);
		setCharSetKey(charSetKey);
	}

	public String className() {
		return "MTT.LoginRsp";
	}

	public void setGuid(byte[] sGuid) {
		this.sGuid = sGuid;
	}

	public byte[] getGuid() {
		return this.sGuid;
	}

	public void setAuth(byte[] auth) {
		this.auth = auth;
	}

	public byte[] getAuth() {
		return this.auth;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return this.time;
	}

	public void setProxyList(ArrayList proxyList) {
		this.proxyList = proxyList;
	}

	public ArrayList getProxyList() {
		return this.proxyList;
	}

	public void setRelayList(ArrayList relayList) {
		this.relayList = relayList;
	}

	public ArrayList getRelayList() {
		return this.relayList;
	}

	public void setUpdateRsp(UpdateRsp updateRsp) {
		this.updateRsp = updateRsp;
	}

	public UpdateRsp getUpdateRsp() {
		return this.updateRsp;
	}

	public void setVerifyRspExt(VerifyRspExt verifyRspExt) {
		this.verifyRspExt = verifyRspExt;
	}

	public VerifyRspExt getVerifyRspExt() {
		return this.verifyRspExt;
	}

	public void setStatValue(int statValue) {
		this.statValue = statValue;
	}

	public int getStatValue() {
		return this.statValue;
	}

	public void setRelayHttpsList(byte[] relayHttpsList) {
		this.relayHttpsList = relayHttpsList;
	}

	public byte[] getRelayHttpsList() {
		return this.relayHttpsList;
	}

	public void setCharSetKey(byte[] charSetKey) {
		this.charSetKey = charSetKey;
	}

	public byte[] getCharSetKey() {
		return this.charSetKey;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		// The labels follow the schema-style names, which differ from the Java field names (sGuid
		// is shown as sGUID, auth as vAuth).
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(this.sGuid, "sGUID");
		jd.display(this.auth, "vAuth");
		jd.display(this.time, "iTime");
		jd.display(this.proxyList, "vProxyList");
		jd.display(this.relayList, "vRelayList");
		jd.display(this.updateRsp, "stUpdateRsp");
		jd.display(this.verifyRspExt, "stVerifyRspExt");
		jd.display(this.statValue, "iStatValue");
		jd.display(this.relayHttpsList, "vRelayHttpsList");
		jd.display(this.charSetKey, "vCharSetKey");
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// With assertions disabled, a CloneNotSupportedException leaves o null, and null is
			// returned.
			o = (LoginRsp) super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	@Override
	public boolean equals(Object obj) {
		LoginRsp other = (LoginRsp) obj;
		// All ten fields must match under JceUtil.equals, checked in tag order.
		return (JceUtil.equals(this.sGuid, other.sGuid))
				&& (JceUtil.equals(this.auth, other.auth))
				&& (JceUtil.equals(this.time, other.time))
				&& (JceUtil.equals(this.proxyList, other.proxyList))
				&& (JceUtil.equals(this.relayList, other.relayList))
				&& (JceUtil.equals(this.updateRsp, other.updateRsp))
				&& (JceUtil.equals(this.verifyRspExt,
						other.verifyRspExt))
				&& (JceUtil.equals(this.statValue, other.statValue))
				&& (JceUtil.equals(this.relayHttpsList,
						other.relayHttpsList))
				&& (JceUtil.equals(this.charSetKey, other.charSetKey));
	}

	@Override
	public void readFrom(JceInputStream inputStream) {
		if (cache_sGUID == null) {
			cache_sGUID = new byte[1];
			cache_sGUID[0] = 0;
		}
		setGuid(inputStream.read(cache_sGUID, 0, true));
		if (cache_vAuth == null) {
			cache_vAuth = new byte[1];
			cache_vAuth[0] = 0;
		}
		setAuth(inputStream.read(cache_vAuth, 1, true));
		setTime(inputStream.read(this.time, 2, true));
		if (cache_vProxyList == null) {
			// The single empty string in this list template marks the element type as String for
			// the list read. The same holds for the relay list template below.
			cache_vProxyList = new ArrayList();
			cache_vProxyList.add("");
		}
		setProxyList((ArrayList) inputStream.read(cache_vProxyList, 3,
				true));

		if (cache_vRelayList == null) {
			cache_vRelayList = new ArrayList();
			cache_vRelayList.add("");
		}
		setRelayList((ArrayList) inputStream.read(cache_vRelayList, 4,
				true));
		// The update response at tag 5 is required. The empty UpdateRsp only selects the struct
		// type to decode.
		if (cache_stUpdateRsp == null) {
			cache_stUpdateRsp = new UpdateRsp();
		}
		setUpdateRsp((UpdateRsp) inputStream.read(cache_stUpdateRsp, 5,
				true));
		// The verify extension at tag 6 is optional, and so are statValue, relayHttpsList and
		// charSetKey.
		if (cache_stVerifyRspExt == null) {
			cache_stVerifyRspExt = new VerifyRspExt();
		}
		setVerifyRspExt((VerifyRspExt) inputStream.read(
				cache_stVerifyRspExt, 6, false));
		setStatValue(inputStream.read(this.statValue, 7, false));
		if (cache_vRelayHttpsList == null) {
			cache_vRelayHttpsList = new byte[1];
			cache_vRelayHttpsList[0] = 0;
		}
		setRelayHttpsList(inputStream.read(
				cache_vRelayHttpsList, 8, false));
		if (cache_vCharSetKey == null) {
			cache_vCharSetKey = new byte[1];
			cache_vCharSetKey[0] = 0;
		}
		// charSetKey lives at tag 10, and writeTo uses the same number. Renumbering it on one side
		// only would lose the field.
		setCharSetKey(inputStream.read(
				cache_vCharSetKey, 10, false));
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.write(this.sGuid, 0);
		outputStream.write(this.auth, 1);
		outputStream.write(this.time, 2);
		outputStream.write(this.proxyList, 3);
		outputStream.write(this.relayList, 4);
		outputStream.write(this.updateRsp, 5);
		// verifyRspExt, relayHttpsList and charSetKey are written only when non-null, matching
		// their optional reads. The lists, updateRsp and both GUID and auth arrays are always
		// written.
		if (this.verifyRspExt != null) {
			outputStream.write(this.verifyRspExt, 6);
		}
		outputStream.write(this.statValue, 7);
		if (this.relayHttpsList != null) {
			outputStream.write(this.relayHttpsList, 8);
		}
		if (this.charSetKey != null) {
			outputStream.write(this.charSetKey, 10);
		}
	}
}
