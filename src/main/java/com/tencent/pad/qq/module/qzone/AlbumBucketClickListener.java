/*
 * Opens the multi-select photo screen for the bucket tapped in the activity's grid. The bucket
 * name, its photo count, the activity's fromWhere value, the grid's first visible position and the
 * activity's photo list go along as intent extras.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 相册点击调入多照片选择界面
 */
class AlbumBucketClickListener implements AdapterView.OnItemClickListener {
  final QZoneLocalAlbumListActivity activity;
  AlbumBucketClickListener(QZoneLocalAlbumListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Taps before the grid has an adapter, or outside the adapter's range, are ignored.
    if (activity.gridView == null || activity.gridView.getAdapter() == null
        || position < 0
        || position >= activity.gridView.getAdapter().getCount()) {
      return;
    }
    QZoneLocalAlbumListActivity.BucketInfo item = (QZoneLocalAlbumListActivity.BucketInfo) activity.gridView
        .getAdapter().getItem(position);
    if (item.photoCount <= 0 || item.bucketName == null) {
      Toast.makeText(activity.getApplicationContext(), "该分类为空！",
          Toast.LENGTH_SHORT).show();
    }
    Intent intent = new Intent();
    intent.setClass(activity, QZoneMultiSelectActivity.class);
    // With CLEAR_TOP, a multi-select screen already in the task has the activities above it closed
    // and receives this intent.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("BucketName", item.bucketName);
    intent.putExtra("BucketSum", item.photoCount);
    intent.putExtra("FromWhere", activity.fromWhere);
    intent.putExtra("ListIndex", activity.gridView
        .getFirstVisiblePosition());
    intent.putStringArrayListExtra("photo_list_data",
        (ArrayList) (activity.photoList));
    activity.startActivity(intent);
  }
}
