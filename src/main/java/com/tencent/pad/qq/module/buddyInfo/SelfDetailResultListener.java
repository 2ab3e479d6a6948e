/*
 * Receives activity results for SelfDetail's avatar flow, which uses two request codes. For 7007,
 * the returned URI is passed to startAvatarCrop along with the current landscape flag. For 7008,
 * the file at AVATAR_TEMP_UPLOAD_PATH is shown and the listener unregisters itself. Results for
 * other request codes are ignored.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.CropImage;
import com.tencent.pad.qq.module.RevResult;

/**
 * 选图结果回调，处理图片选择结果。
 *
 */
class SelfDetailResultListener implements RevResult {

    final SelfDetail detail;

    SelfDetailResultListener(SelfDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7007 || requestCode == 7008) {
            // These failure toasts do not return early; the result code is still checked against
            // RESULT_OK below.
            if (resultCode == CropImage.RESULT_LOAD_FAIL) {
                Activity activity = GlobalManager.getInstance().getActivity();
                if (activity != null)
                    PadQQToast.makeText(activity, R.string.picture_too_small, Toast.LENGTH_SHORT).show();
            }
            if (resultCode == CropImage.RESULT_SAVE_FAIL) {
                Activity activity = GlobalManager.getInstance().getActivity();
                if (activity != null)
                    PadQQToast.makeText(activity, R.string.picture_load_failed, Toast.LENGTH_SHORT).show();
            }
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 7007:
                        Uri uriselect = data.getData();
                        boolean landscape = GlobalManager.getInstance().isLandscapeLayout();
                        detail.startAvatarCrop(uriselect, landscape);
                        break;
                    case 7008:
                        detail.showAvatarFile(SelfDetail.AVATAR_TEMP_UPLOAD_PATH);
                        // The listener stays registered after 7007 so the next result can reach
                        // it. It unregisters after 7008 or after any result that is not OK.
                        QQMainActivity.unregistResultListener(detail.resultListener);
                        break;
                    default:
                        break;
                }
            } else {
                QQMainActivity.unregistResultListener(detail.resultListener);
            }
        }
    }

    @Override
    public void onMessage(Message message) {
    }
}
