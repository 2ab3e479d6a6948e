/*
 * Dispatcher bound to an account and a dispatcher type that reacts to three message codes for the
 * main activity: network-state changes, feedback send results and device-info upload results. A
 * network change refreshes the nav bar and then either dismisses the activity's shared dialog or
 * replaces it with a network-settings prompt. NetSettingsClickListener later clears that same
 * dialog field. Any other code is ignored.
 */
package com.tencent.pad.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQNavBar;
import com.tencent.pad.qq.module.FeedbackDialog;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.qphone.base.util.BaseApplication;

class MainMsgDispatcher
  extends HandlerMsgDispatcher
{
  /**
   * The activity whose dialog field this dispatcher and NetSettingsClickListener both read and
   * reset.
   */
  final QQMainActivity mainActivity;
  
  MainMsgDispatcher(QQMainActivity mainActivity, String account, short dispatcherType)
  {
    super(account, dispatcherType);
    this.mainActivity = mainActivity;
  }
  
  public void onMessage(Message msg)
  {
    Bundle localBundle = msg.getData();
    switch (msg.what)
    {
    // Case 27 does nothing unless the message carries a data bundle.
    case 27: 
      if (localBundle != null)
      {
        // the nav bar's network icon follows the state
        QQNavBar localQQNavBar = GlobalManager.getInstance().getNavBar();
        if (localQQNavBar != null)
          localQQNavBar.refresh();
        int netState = localBundle.getInt("msg_net_state_change");
        // For any state other than 5 or 6, a showing dialog is dismissed once the network is
        // supported again.
        if ((netState != 5) && (netState != 6))
        {
          if ((BaseApplication.isNetSupport()) && (this.mainActivity.dialog != null) && (this.mainActivity.dialog.isShowing()))
          {
            Context localContext = this.mainActivity.dialog.getDialogContext();
            // The dismiss is skipped unless the dialog's context is an Activity that is not
            // finishing, so it never touches a window that is going away.
            if ((localContext != null) && ((localContext instanceof Activity)) && (!((Activity)localContext).isFinishing())) {
              this.mainActivity.dialog.dismiss();
            }
          }
          break;
        }
        // States 5 and 6 offer the user a shortcut to the system settings
        PadQQDialog.Builder localBuilder = new PadQQDialog.Builder(this.mainActivity);
        // Item 0 opens settings and item 1 cancels; NetSettingsClickListener acts on this order
        // through the index it receives.
        String[] arrayOfString = new String[2];
        arrayOfString[0] = BaseApplication.getContext().getResources().getString(R.string.network_settings);
        arrayOfString[1] = BaseApplication.getContext().getResources().getString(R.string.qq_cancel_btn);
        localBuilder.setMessage(R.string.network_unavailable_title).setLinkifiedMessage(R.string.network_unavailable_tip).setItems(arrayOfString, new NetSettingsClickListener(this));
        // Kept on the activity so a later state change or the click listener can dismiss it and
        // reset the field to null.
        this.mainActivity.dialog = localBuilder.create();
        this.mainActivity.dialog.show();
      }
      break;
    case 64: 
      // An arg1 of 0 means the feedback was sent: FeedbackDialog's last input is cleared and a
      // toast of kind 2 is shown; any other value shows the failure toast of kind 1.
      if (msg.arg1 == 0)
      {
        FeedbackDialog.clearLastInputContent();
        PadQQToast.makeText(this.mainActivity, 2, R.string.feedback_sent, Toast.LENGTH_LONG).show();
        break;
      }
      PadQQToast.makeText(this.mainActivity, 1, R.string.feedback_failed, Toast.LENGTH_LONG).show();
      break;
    case 82: 
      boolean uploaded = localBundle.getBoolean("result");
      // Only a true result is written, to the private HD_CONFIG preferences under
      // uploadDeviceInfo, so a false result never clears a stored true.
      if (uploaded) {
        this.mainActivity.getSharedPreferences("HD_CONFIG", Context.MODE_PRIVATE).edit().putBoolean("uploadDeviceInfo", uploaded).commit();
      }
      break;
    default: 
      break;
    }
  }
}
