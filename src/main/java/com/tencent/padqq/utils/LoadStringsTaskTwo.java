/*
 * When run, it looks up the multisearch_default_contact, multisearch_friends and
 * multisearch_conversation strings from the app context; the returned values are not kept.
 */
package com.tencent.padqq.utils;

import com.tencent.padqq.R;
import com.tencent.padqq.app.MultiProcessApp;

final class LoadStringsTaskTwo implements Runnable {
    
    @Override
    public void run() {
        MultiProcessApp.app.getAppContext()
                .getString(R.string.multisearch_default_contact);
        MultiProcessApp.app.getAppContext().getString(R.string.multisearch_friends);
        MultiProcessApp.app.getAppContext().getString(R.string.multisearch_conversation);
    }
}
