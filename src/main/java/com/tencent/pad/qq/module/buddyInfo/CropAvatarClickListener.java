/*
 * Routes clicks from the crop screen to the activity's cropHelper. The discard button cancels the
 * crop and the save button confirms it. Clicks from any other view id are ignored.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.view.View;

class CropAvatarClickListener implements View.OnClickListener {

    final CropAvatarActivity activity;

    /**
     * 初始化参数
     */
    CropAvatarClickListener(CropAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discard:
                activity.cropHelper.cancel();
                break;
            case R.id.save:
                activity.cropHelper.confirm();
                break;
            default:
                break;
        }
    }
}
