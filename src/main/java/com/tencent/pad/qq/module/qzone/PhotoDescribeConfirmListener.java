/*
 * Saves the edited description into descList at the selected position and returns the whole list
 * as "des_array" with RESULT_OK. It then finishes the screen and posts a KillProcessRunnable on
 * the activity's handler for 500 ms later.
 */
package com.tencent.pad.qq.module.qzone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 点击“确定”，保存描述并返回结果
 */
class PhotoDescribeConfirmListener implements View.OnClickListener {
  final QZonePhotoDescribeActivity activity;
  PhotoDescribeConfirmListener(QZonePhotoDescribeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // With no editable text, the stored description at that position is left as it was.
    if (activity.descEdit.getEditableText() != null) {
      String descString = activity.descEdit.getEditableText().toString();
      if (descString == null) {
        descString = "";
      }
      activity.descList.set(activity.selectedPosition, descString);
    }

    Intent retIntent = new Intent();
    retIntent.putStringArrayListExtra("des_array", activity.descList);
    // The result is set before finish so the calling activity receives it.
    activity.setResult(Activity.RESULT_OK, retIntent);

    activity.finish();
    activity.handler.postDelayed(new KillProcessRunnable(this), 500);
  }
}
