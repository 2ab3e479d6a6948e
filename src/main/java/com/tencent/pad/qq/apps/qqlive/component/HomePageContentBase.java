package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;

/**
 * One page of the video home page's content frame. A page gives its view and hears when it is
 * shown, hidden and torn down; every step does nothing unless the page needs it.
 */
public abstract class HomePageContentBase {

    /** The view the home page puts in its frame. */
    public View getView() {
        return getContentView();
    }

    public View getContentView() {
        return null;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void restoreFocus() {
    }

    public void hideKeyboard() {
    }
}
