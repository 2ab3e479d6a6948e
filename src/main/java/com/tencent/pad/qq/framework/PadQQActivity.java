/*
 * Base activity that creates a PadQQActivityHandler for itself in onCreate and forwards activity
 * results to a listener that a caller registers.
 */
package com.tencent.pad.qq.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.pad.qq.module.RevResult;

public class PadQQActivity extends Activity {
    /** Activity传值listener */
    RevResult resultListener;
     
    private Handler handler;

	public Handler getHandler() {
		// Returns null until onCreate has run.
		return handler;
	}

	/**
	 * @brief 设置消息回调Listener
	 * @param clsName 用来设置上层Activity的消息回调函数
	 */
    public void setResultListener(RevResult clsName) {
        resultListener = clsName;
    }
	
	/**
	 * @brief 消息回调函数
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Results are forwarded only when a listener is registered; otherwise they are dropped.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The handler gets a reference to this activity and is created after the superclass setup.
    	handler = new PadQQActivityHandler(this);
    }
}
