package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.content.DialogInterface;

import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

/**
 * Handles the delete dialog. Item 0 (cancel) only dismisses, item 1 (confirm) cancels and removes
 * the download, and any other index does nothing.
 */
class DeleteConfirmListener
  implements DialogInterface.OnClickListener
{

    DeleteConfirmListener(DeleteClickListener owner, DownloadInfo info)
    {
        this.owner = owner;
        this.info = info;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
        default:
            break;

        // Index 1 matches the second entry in setItems, the confirm label.
        case 1: // '\001'
            owner.adapter.cancelDownload(info);
            dialog.dismiss();
            break;

        case 0: // '\0'
            dialog.dismiss();
            break;
        }
    }

    final DeleteClickListener owner;
    final DownloadInfo info;
}
