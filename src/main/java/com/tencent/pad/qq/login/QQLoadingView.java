package com.tencent.pad.qq.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.pad.qq.R;

/**
 * Shown in place of the login panel while an account logs in; names the account being logged in.
 */
public class QQLoadingView extends TextView {

    public QQLoadingView(Context context) {
        super(context);
    }

    public QQLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUid(String uid) {
        setText(getContext().getString(R.string.login_loading_uid, uid == null ? "" : uid));
    }
}
