/*
 * Reads the multisearch_emptyview string from the app context and shows it in a short PadQQToast
 * each time the task runs.
 */
package com.tencent.padqq.utils;

import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.R;
import com.tencent.padqq.app.MultiProcessApp;

final class ShowToastTask implements Runnable {

    @Override
    public void run() {
        String noResultFound = MultiProcessApp.app.getAppContext()
                .getString(R.string.multisearch_emptyview);
        PadQQToast
                .makeText(MultiProcessApp.app.getAppContext(), noResultFound, Toast.LENGTH_SHORT).show();
        
    }
}
