/*
 * Builds a login request and hands it on: execute2 packs request type 0, the uin and the password
 * into a Bundle, then passes it to a new QZoneNetCMD together with the same data model.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBaseData;

public class QZoneLoginCMD extends QZoneBaseCMD {

	long uin = 0;
	String password = null;
	QZoneBaseData dataModel = null;

	public QZoneLoginCMD(long uin, String pwd, QZoneBaseData dataModel) {
		this.uin = uin;
		this.password = pwd;
		this.dataModel = dataModel;
	}

	@Override
	public void execute2() {
		Bundle reqeust = new Bundle();
		reqeust.putInt("QZ_requestType", 0);
		reqeust.putLong("uin", uin);
		reqeust.putString("QZ_ps", password);
		new QZoneNetCMD(reqeust, dataModel).execute2();
	}

}
