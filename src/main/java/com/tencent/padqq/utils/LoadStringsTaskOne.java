/*
 * When run, it looks up the multisearch_default_messager, multisearch_messager and
 * multisearch_conversation strings from the app context; the returned values are not kept.
 */
package com.tencent.padqq.utils;

import com.tencent.padqq.R;
import com.tencent.padqq.app.MultiProcessApp;

final class LoadStringsTaskOne implements Runnable {

    @Override
    public void run() {
        MultiProcessApp.app.getAppContext()
                .getString(R.string.multisearch_default_messager);
        MultiProcessApp.app.getAppContext().getString(R.string.multisearch_messager);
        MultiProcessApp.app.getAppContext().getString(R.string.multisearch_conversation);
    }
}
