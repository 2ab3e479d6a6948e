/*
 * Handles the Flash player prompt by the index in which. Index 0 opens the player download URL, 1
 * just closes, and 2 stores a never-prompt-again flag and closes. Any other index leaves the
 * dialog open.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Message;

import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;

class FlashPlayerPromptClickListener implements DialogInterface.OnClickListener {
    FlashPlayerPromptClickListener(MttUIHandler uiHandler) {
        super();
        this.uiHandler = uiHandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Resources resources = uiHandler.mContext.getResources();
                String url = resources.getString(R.string.flash_player_download_url);
                // The URL is not loaded here. It is posted as MSG_OPEN_URL to the app engine's
                // main handler, with the URL in obj and arg1 set to 1.
                Message msg = AppEngine.getInstance().getMainHandler().obtainMessage(MainHandler.MSG_OPEN_URL);
                msg.obj = url;
                msg.arg1 = 1;
                msg.sendToTarget();
                dialog.dismiss();
                break;

            case 1:
                dialog.dismiss();
                break;

            case 2:
                // commit writes the flag synchronously, under the key name held by the UI handler.
                uiHandler.mPreference.edit().putBoolean(uiHandler.mKeyFlashPlayerNoPrompt, true).commit();
                dialog.dismiss();
                break;
        }
    }

    final MttUIHandler uiHandler;
}
