package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.content.DialogInterface;

import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

/**
 * Handles the delete dialog. Item 0 cancels and removes the download, item 1 only dismisses, and
 * any other index does nothing.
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

        // Index 0 matches the first entry in setItems, which is the cancel label, yet this branch
        // cancels the download.
        case 0: // '\0'
            owner.adapter.cancelDownload(info);
            dialog.dismiss();
            break;

        case 1: // '\001'
            dialog.dismiss();
            break;
        }
    }

    final DeleteClickListener owner;
    final DownloadInfo info;
}
