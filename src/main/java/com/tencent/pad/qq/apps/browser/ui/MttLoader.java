/*
 * Opens the url with a browsable view intent and returns a code: RESULT_NO_URL when the url is
 * null, RESULT_NOT_INSTALLED when no activity takes the intent, otherwise RESULT_OK.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * Hands a page to the full browser installed on the device.
 */
public class MttLoader {

    public static final int RESULT_OK = 0;

    public static final int RESULT_NO_URL = 1;

    /**
     * No browser on the device takes the page.
     */
    public static final int RESULT_NOT_INSTALLED = 4;

    public static int loadUrl(Activity activity, String url, Bundle extras) {
        if (url == null) {
            return RESULT_NO_URL;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.putExtras(extras);
        try {
            // Marks the app as leaving its own screens before the outside browser starts;
            // QQMainActivity sets the flag back on resume.
            GlobalManager.setInOurActitity(false);
            activity.startActivity(intent);
            return RESULT_OK;
        } catch (ActivityNotFoundException e) {
            return RESULT_NOT_INSTALLED;
        }
    }
}
