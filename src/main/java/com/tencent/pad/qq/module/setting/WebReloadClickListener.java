/*
 * Reloads the feedback WebView when its title button is clicked. While QQ3 is not ready it shows a
 * toast instead and leaves the page as it is.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class WebReloadClickListener
  implements View.OnClickListener
{
  final WebView webView;

  WebReloadClickListener(SystemSettingsOthers systemSettingsOthers, WebView webView)
  {
    this.owner = systemSettingsOthers;
    this.webView = webView;
  }

  public void onClick(View v) {
    // The ready check comes before the reload, so no reload is attempted until QQ3 is ready.
    if (!QQ3.getInstance().isReady())
      PadQQToast.makeText(this.owner.context, this.owner.context.getString(R.string.signature_edit_hint), Toast.LENGTH_SHORT).show();
    else
      this.webView.reload();
  }

  final SystemSettingsOthers owner;
}
