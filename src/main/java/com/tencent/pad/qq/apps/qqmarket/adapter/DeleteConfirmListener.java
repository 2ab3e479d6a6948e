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

    DeleteConfirmListener(DeleteClickListener deleteclicklistener, DownloadInfo downloadinfo)
    {
        owner = deleteclicklistener;
        info = downloadinfo;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
        default:
            break;

        // Index 0 matches the first entry in setItems, which is the cancel label, yet this branch
        // cancels the download.
        case 0: // '\0'
            owner.adapter.cancelDownload(info);
            dialoginterface.dismiss();
            break;

        case 1: // '\001'
            dialoginterface.dismiss();
            break;
        }
    }

    final DeleteClickListener owner;
    final DownloadInfo info;
}
