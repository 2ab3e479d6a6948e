/*
 * Toggles the tapped grid cell, whose tag holds its image index, in the activity's
 * selectedPositions. It then updates the title with the remaining quota, refreshes the buttons and
 * syncs the cell's checkbox. Taps on images whose file is missing from disk change nothing
 * visible.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.util.MediaStoreImgUtil.ImageInfo;

import java.io.File;

/**
 * 点击图片切换选中状态
 */
class MultiSelectItemClickListener implements View.OnClickListener {
  final QZoneMultiSelectActivity activity;
  MultiSelectItemClickListener(QZoneMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int index = (Integer) v.getTag();
    boolean isRemove = false;

    boolean isExist = true;
    // totalNum counts photos chosen before this screen plus those picked here, taken before the
    // toggle.
    int totalNum = activity.existingCount + activity.selectedPositions.size();

    final ImageInfo info = activity.photoSource.getImage(index);
    if (null != info) {
      try {
        if ((info.path != null) && !new File(info.path).exists()) {
          isExist = false;
        }
      } catch (Exception e) {
        // If checking the file throws, the image is treated as present.
        isExist = true;
        e.printStackTrace();
      }
    }

    // Finds the index among current selections and removes it by list position i, which marks the
    // tap as a deselect. Only the first selectedPositions.size() iterations can match.
    for (int i = 0; i < totalNum; ++i) {
      if (i < activity.selectedPositions.size()) {
        if (((Integer) activity.selectedPositions.get(i)).intValue() == index) {
          activity.selectedPositions.remove(i);
          isRemove = true;
          break;
        }
      }
    }
    if (!isExist) {
      // 不存在的图片暂时不允许被选择
    } else {
      if (!isRemove) {
        // New selections are refused at the limit. For example, maxSelect 9, existingCount 2 and 7
        // picked give totalNum 9, so a toast shows and nothing changes.
        if (totalNum >= activity.maxSelect) {
          PadQQToast.makeText(activity.getApplicationContext(),
              "最多可选" + activity.maxSelect + "张", Toast.LENGTH_SHORT).show();
          return;
        }
        activity.selectedPositions.add(index);
      }
      if (activity.selectedPositions.size() >= 0) {
        // For example, maxSelect 9, existingCount 2 and 5 picked give restNum 2, shown after the
        // bucket name.
        int restNum = activity.maxSelect - activity.existingCount
            - activity.selectedPositions.size();
        if (restNum >= 0) {
          String s = activity.bucketName
              + String.format("(还可以选%d张)", new Object[] { restNum });
          activity.titleText.setText(s);
        }
      }

      activity.updateButtons();

      View checkboxView = v.findViewById(R.id.qzone_local_album_check);
      CheckBox checkbox = (CheckBox) checkboxView;
      // contains(index) autoboxes, so it looks for the index value rather than a list position.
      if (activity.selectedPositions.contains(index))
        checkbox.setChecked(true);
      else
        checkbox.setChecked(false);
    }
  }
}
