/*
 * Handles the result of a camera activity started from the QZone home page. It unregisters the
 * page's result listener, ignores cancelled results, and for request code 100009 picks up
 * camera.jpg from the account's invisible photo folder. A supported image is wrapped in a one-item
 * path list and sent to the QZone upload activity; an unsupported one gets a long toast instead.
 * Plain messages are ignored.
 */
package com.tencent.pad.qq.scenes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.qzone.QZoneUploadPhotoActivity;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageUtil;
import com.tencent.padqq.app.constants.AppFilePaths;

import java.io.File;
import java.util.ArrayList;

class CameraResultHandler implements RevResult {
    final QZoneHomePage page;

    CameraResultHandler(QZoneHomePage page) {
        this.page = page;
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The listener is unregistered before the cancel check, so it is dropped for every result,
        // cancelled or not, and for any request code.
        QQMainActivity.unregistResultListener(page.resultListener);

        if (Activity.RESULT_CANCELED == resultCode) {
            return;
        }
        if (100009 == requestCode) {
            File f = new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getAccount()), "camera.jpg");
            Uri photoUri = Uri.fromFile(f);
            if (photoUri != null) {
                // The file URI is turned back into a filesystem path through ImageUtil, and that
                // path is what gets type-checked and uploaded.
                String imagePath = ImageUtil.getRealPathFromContentURI(QQMainActivity.getQQMainActivityInstance(), photoUri);
                if (!ImageUtil.isSupportedMediaType(page.context, imagePath)) {
                    Resources r = page.context.getResources();
                    PadQQToast.makeText(page.context, r.getString(R.string.qzone_unsupported_picture), Toast.LENGTH_LONG)
                            .show();
                } else {
                    ArrayList<String> pathList = new ArrayList<String>();
                    pathList.add(imagePath);
                    Intent intent = new Intent(page.context, QZoneUploadPhotoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The upload activity reads the list under photo_list_data; FromWhere names
                    // the main activity as the caller.
                    intent.putExtra("photo_list_data", pathList);
                    intent.putExtra("FromWhere", "QQMainActivity");
                    page.context.startActivity(intent);
                }
            }
        }
    }
}
