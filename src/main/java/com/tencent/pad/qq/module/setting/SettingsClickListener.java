package com.tencent.pad.qq.module.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.pad.qq.component.PadQQDialog;

/**
 * Dispatches clicks on the settings entries: group remind dialog, a confirm dialog with a
 * checkbox, a cache-delete confirm, and feedback.
 */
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
    case 2131232276:
      this.settings.showGroupRemindDialog().show();
      break;
    case 2131232277:
    {
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.settings.context);
      builder.setMessage(2131493298);
      // The inflated view is handed to the dialog and to ConfirmDialogListener, which reads the
      // checkbox from it later.
      View contentView = ((LayoutInflater)this.settings.context.getSystemService("layout_inflater")).inflate(2130903075, null);
      CheckBox checkBox = (CheckBox)contentView.findViewById(2131230958);
      // A tap on the neighbouring view toggles the checkbox too, widening its touch area.
      contentView.findViewById(2131230959).setOnClickListener(new CheckBoxClickListener(this, checkBox));
      builder.setCustomView(contentView, null);
      ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(this, contentView);
      // Item index 0 is confirm and 1 is cancel; the dialog listeners switch on those positions.
      builder.setItems(new int[] { 2131493269, 2131493271 }, confirmDialogListener);
      builder.show2();
      break;
    }
    case 2131232278:
    {
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.settings.context);
      builder.setMessage(2131493299);
      builder.setLinkifiedMessage(2131493300);
      DeleteCacheDialogListener deleteCacheDialogListener = new DeleteCacheDialogListener(this);
      builder.setItems(new int[] { 2131493269, 2131493271 }, deleteCacheDialogListener);
      builder.show2();
      break;
    }
    case 2131232290:
      this.settings.showFeedbackDialog();
      break;
    default:
      break;
    }
  }
}
