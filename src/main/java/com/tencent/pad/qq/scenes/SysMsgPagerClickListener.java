/*
 * Handles the system-message pager buttons and the clear button. The four paging buttons move the
 * scene's zero-based currentPage to the first, previous, next or last page, and only when the page
 * really changes do they update the page text and refresh the list. Each then enables or disables
 * the first, previous, next and last buttons from the new page and pageCount; clear opens the
 * delete dialog.
 */
package com.tencent.pad.qq.scenes;

import android.view.View;
import com.tencent.pad.qq.R;

class SysMsgPagerClickListener implements View.OnClickListener {
    final SysMsgStageScene scene;

    SysMsgPagerClickListener(SysMsgStageScene scene) {
        this.scene = scene;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sysMsgFastBack:
                // Example: pageCount 3, page 2 goes to 0; next and last are enabled, previous and
                // first disabled.
                if (scene.currentPage > 0) {
                    scene.currentPage = 0;
                    scene.updatePageText();
                    scene.refreshMsgList();
                }
                if (scene.currentPage < scene.pageCount - 1) {
                    scene.nextPageBtn.setEnabled(true);
                    scene.lastPageBtn.setEnabled(true);
                }
                if (scene.currentPage == 0) {
                    scene.prevPageBtn.setEnabled(false);
                    scene.firstPageBtn.setEnabled(false);
                }
                break;

            case R.id.sysMsgBack:
                // One step back; at page 0 the click only reapplies the button states.
                if (scene.currentPage > 0) {
                    scene.currentPage--;
                    scene.updatePageText();
                    scene.refreshMsgList();
                }
                if (scene.currentPage < scene.pageCount - 1) {
                    scene.nextPageBtn.setEnabled(true);
                    scene.lastPageBtn.setEnabled(true);
                }
                if (scene.currentPage == 0) {
                    scene.prevPageBtn.setEnabled(false);
                    scene.firstPageBtn.setEnabled(false);
                }
            break;

            case R.id.sysMsgForeward:
                // Example: pageCount 3, page 1 goes to 2; previous and first are enabled, next and
                // last disabled.
                if (scene.currentPage < scene.pageCount - 1) {
                    scene.currentPage++;
                    scene.updatePageText();
                    scene.refreshMsgList();
                }
                if (scene.currentPage > 0) {
                    scene.prevPageBtn.setEnabled(true);
                    scene.firstPageBtn.setEnabled(true);
                }
                if (scene.currentPage == scene.pageCount - 1) {
                    scene.nextPageBtn.setEnabled(false);
                    scene.lastPageBtn.setEnabled(false);
                }
                break;

            case R.id.sysMsgFastForeward:
                // With pageCount 0 the last index is -1, so a click at page 0 changes no page and
                // no button.
                if (scene.currentPage < scene.pageCount - 1) {
                    scene.currentPage = scene.pageCount - 1;
                    scene.updatePageText();
                    scene.refreshMsgList();
                }
                if (scene.currentPage > 0) {
                    scene.prevPageBtn.setEnabled(true);
                    scene.firstPageBtn.setEnabled(true);
                }
                if (scene.currentPage == scene.pageCount - 1) {
                    scene.nextPageBtn.setEnabled(false);
                    scene.lastPageBtn.setEnabled(false);
                }
                break;

            case R.id.sysMsgClear:
                scene.showDeleteDialog();
                break;

            default:
                break;
        }
    }
}
