/*
 * When the entry animation ends, chooses between the auto-login state and the manual login state,
 * fades in the content view, and chains NextAnimationListener to act once that fade finishes.
 */
package com.tencent.pad.qq.login;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.msfqq2011.im.bean.LoginParam;

class LoginAnimationListener implements Animation.AnimationListener {
    final QQLoginActivity activity;


    LoginAnimationListener(QQLoginActivity activity1) {
        activity = activity1;
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0F, 1.0F);
        if (activity.canAutoLogin()) {
            activity.loginState = 1;
            // Auto-login uses the first stored account, and its uid goes on the loading view
            // before login starts.
            LoginParam param = (LoginParam) activity.accountList.getAccounts().get(0);

            activity.loadingView.setUid(param.uid);
            activity.setLoginUiState(1);
            // Only the auto-login path delays the content fade, by 600 ms; the manual path starts
            // it at once.
            animation1.setStartOffset(600L);
            activity.selectFirstAccount();
        } else {
            activity.loginState = 2;
            activity.setLoginUiState(2);
            activity.loginButton.setVisibility(View.VISIBLE);
            AlphaAnimation animation2 = new AlphaAnimation(0.0F, 1.0F);

            animation2.setDuration(500L);
            activity.loginButton.startAnimation(animation2);
        }

        activity.contentView.setVisibility(View.VISIBLE);
        animation1.setDuration(500L);
        activity.contentView.startAnimation(animation1);
        // NextAnimationListener finishes the sequence and starts the login itself when auto-login
        // applies.
        animation1.setAnimationListener(new NextAnimationListener(this));


        // The bounds come from the content view's current layout and are passed in top, left,
        // right, bottom order.
        activity.konamiHelper.setBounds(activity.contentView.getTop(), activity.contentView.getLeft(), activity.contentView.getRight(), activity.contentView.getBottom());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
