/*
 * Dispatches clicks on the settings screen by view id. It either opens the group remind or
 * feedback dialog, or builds a confirm/cancel dialog for clearing chat history or the picture
 * cache. In both built dialogs, index 0 is confirm and index 1 is cancel, which
 * ConfirmDialogListener and DeleteCacheDialogListener rely on.
 */
package com.tencent.pad.qq.module.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.pad.qq.component.PadQQDialog;

class SettingsClickListener
  implements View.OnClickListener
{
  final SystemSettingsOthers settings;

  SettingsClickListener(SystemSettingsOthers settings)
  {
    this.settings = settings;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.grpMsgSettingText:
      this.settings.showGroupRemindDialog().show();
      break;
    case R.id.wipeoutChatHistory:
    {
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.settings.context);
      builder.setMessage(R.string.clear_msg_history_confirm);
      // The custom content holds the clear-recent-list checkbox. Clicking the more_msg view
      // toggles that box, and ConfirmDialogListener later reads it back from this same view.
      View contentView = ((LayoutInflater)this.settings.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clear_msg_his_confirm, null);
      CheckBox checkBox = (CheckBox)contentView.findViewById(R.id.cb_clear_recent_list);
      contentView.findViewById(R.id.more_msg).setOnClickListener(new CheckBoxClickListener(this, checkBox));
      builder.setCustomView(contentView, null);
      ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(this, contentView);
      builder.setItems(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, confirmDialogListener);
      builder.show2();
      break;
    }
    case R.id.delAllPicture:
    {
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.settings.context);
      builder.setMessage(R.string.clear_picture_cache_confirm);
      // Only the picture cache dialog adds the linkified message.
      builder.setLinkifiedMessage(R.string.settings_links_message);
      DeleteCacheDialogListener deleteCacheDialogListener = new DeleteCacheDialogListener(this);
      builder.setItems(new int[] { R.string.qq_confirm, R.string.qq_cancel_btn }, deleteCacheDialogListener);
      builder.show2();
      break;
    }
    case R.id.multTerminalsManagerTextView:
      this.settings.showFeedbackDialog();
      break;
    default:
      break;
    }
  }
}
