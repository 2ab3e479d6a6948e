/*
 * Routes clicks on the doodle toolbar to DoodleManager by view id, and ignores ids not listed.
 * Each action calls the manager directly, except image insertion.
 */
package com.tencent.pad.qq.module.doodle;

import android.view.View;

class DoodleManagerClickListener
    implements View.OnClickListener
{
    final DoodleManager manager;

    DoodleManagerClickListener(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.doodle_btn_undo:
            this.manager.undo();
            break;
        case R.id.doodle_btn_redo:
            this.manager.redo();
            break;
        case R.id.stripe:
            this.manager.refreshAfterSwitch();
            break;
        case R.id.doodle_btn_insert_image:
            // Insertion is queued on the manager's handler as DOODLE_INSERT_IMG, so it runs after
            // this click returns, on that handler's thread.
            this.manager.mHandler.sendEmptyMessage(DoodleManager.DOODLE_INSERT_IMG);
            break;
        case R.id.doodle_btn_upload:
            this.manager.sendDoodleToSession();
            break;
        case R.id.doodle_btn_cancel:
            this.manager.postToQZone();
            break;
        case R.id.doodle_btn_clear:
            this.manager.clearCurrent();
            break;
        case R.id.doodle_btn_gallery_save:
            this.manager.saveToGallery();
            break;
        default:
            break;
        }
    }
}
