/*
 * Shows the shortcut layout and implements the login listener callbacks with empty bodies, so no
 * login event changes anything here. The QQ number and chat type read from the launching intent
 * live only in locals and are not used after onCreate.
 */
package com.tencent.pad.qq.module.shortcut;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginView;

public class ShortCutActivity extends Activity implements QQLoginView.QQLoginListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras fall back to 0 when the intent lacks them.
		Long qqNumber = getIntent().getLongExtra("QQ_NUM", 0);
		Integer type = getIntent().getIntExtra("CHAT_TYPE", 0);
		setContentView(R.layout.shortcut);
	}
	@Override
	public void onLogin(LoginParam param, String password) {
	}
	@Override
	public void onUinEntered(String uin) {
	}
	@Override
	public void onCancel() {
	}
	public void onLogin(String uin, String password, boolean savePassword,
			boolean autoLogin, boolean bUserDefinedStatus) {
		
	}
	public void onLoginError(String errorInfo) {
		
	}
	public void onLoginCancelled() {
		
	}
	
}
