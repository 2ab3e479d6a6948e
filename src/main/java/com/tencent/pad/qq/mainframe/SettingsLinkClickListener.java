/*
 * Opens a settings link with an ACTION_VIEW intent from the settings context. The official-website
 * button uses a fixed address. The microblog button needs a web token, from which SystemSettings2
 * builds the jump URL.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.R;

class SettingsLinkClickListener implements View.OnClickListener {
    
    final SystemSettings2 settings;
    
    SettingsLinkClickListener(SystemSettings2 settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        String url = "";
        switch (view.getId()) {
        default:
            break;
        case R.id.official_website:
            url = "http://tabletapp.example";
            break;
        case R.id.official_microblog:
            // without a cached token the page is opened later by the token listener
            byte[] token = WebTokenHelper.getInstance().getWebToken(
                    true, this.settings.webTokenListener);
            if (token != null) {
                url = this.settings.getPtJumpUrl(token);
            } else {
                return;
            }
        }
        // Any id other than the two links still reaches this launch, with url left as an empty
        // string.
        Intent localIntent = new Intent("android.intent.action.VIEW",
                Uri.parse(url));
        GlobalManager.setInOurActitity(false);
        this.settings.context.startActivity(localIntent);
    }
}
