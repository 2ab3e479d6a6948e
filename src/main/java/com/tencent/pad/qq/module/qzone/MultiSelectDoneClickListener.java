/*
 * Submits only when photos chosen before this screen plus those picked here exceed zero. For
 * example, 0 existing and 0 picked shows the not-selected warning instead.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * 确认选择，未选图片时给出提示
 */
class MultiSelectDoneClickListener implements View.OnClickListener {
  final QZoneMultiSelectActivity activity;
  MultiSelectDoneClickListener(QZoneMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.existingCount + activity.selectedPositions.size() > 0) {
      activity.submitSelection();
    } else {
      PadQQToast.makeText(activity.context, R.string.qzone_photo_not_select_warn, Toast.LENGTH_SHORT).show();
    }
  }
}
