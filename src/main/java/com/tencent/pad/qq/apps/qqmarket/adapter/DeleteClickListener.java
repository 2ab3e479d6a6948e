/*
 * Asks the user to confirm removing a download from the downloading list. The clicked view's tag
 * supplies the DownloadInfo, and its versionCode picks one of two message pairs. The selected
 * pair's confirm text is formatted with the record's fileMd5 field. The dialog's items are handed
 * to a DeleteConfirmListener, which cancels the download through this listener's adapter when
 * confirm is chosen.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;

import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

class DeleteClickListener
  implements android.view.View.OnClickListener
{

    DeleteClickListener(DownloadingSoftwareManagerAdapter adapter)
    {
        this.adapter = adapter;
        
    }

    public void onClick(View view)
    {
        // The tag must be a non-null DownloadInfo; any other tag makes the cast or the versionCode
        // read throw before a dialog is built.
        DownloadInfo downloadinfo = (DownloadInfo)view.getTag();
        PadQQDialog.Builder builder = new PadQQDialog.Builder(adapter.getContext());
        // versionCode 3 or 5 selects the "continue or not" texts; every other value, such as 1,
        // selects the "stop" texts.
        if(downloadinfo.versionCode == 3 || downloadinfo.versionCode == 5)
        {
            builder.setMessage(R.string.download_continue_or_not);
            builder.setLinkifiedMessage(String.format(view.getContext().getString(R.string.download_delete_confirm), new Object[] {
                downloadinfo.fileMd5
            }));
        } else
        {
            builder.setMessage(R.string.download_stop);
            builder.setLinkifiedMessage(String.format(view.getContext().getString(R.string.download_delete_confirm_stop), new Object[] {
                downloadinfo.fileMd5
            }));
        }
        // Item order sets the indexes DeleteConfirmListener switches on: 0 is cancel and 1 is
        // confirm, so reordering this array swaps their effects.
        builder.setItems(new int[] {
            R.string.cancel, R.string.confirm
        }, new DeleteConfirmListener(DeleteClickListener.this, downloadinfo));
        builder.create().show();
    }

    /**
     * Read by DeleteConfirmListener through its owner to reach cancelDownload.
     */
    final DownloadingSoftwareManagerAdapter adapter;
}
