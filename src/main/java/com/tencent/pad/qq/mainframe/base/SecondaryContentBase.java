/*
 * Declares what a secondary content panel exposes: its view plus show, refresh, destroy and error
 * callbacks.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;

public interface SecondaryContentBase {

   void onShow();

   View getContentView();

   void onRefresh2();

   void onDestroy2();

   void showError();
}
