/*
 * Sends the typed reply for the comment shown in the owner's comment view, then closes the input
 * box. The text is filtered first. Empty or null text is dropped without sending anything and
 * without any toast. A valid reply shows a "sending" toast and passes the owner's uin, album id,
 * comment id, text and photo id, plus request data built from the view's handler id, to the album
 * data singleton. The box is then closed the same way the cancel listener closes it.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;

class CommentSubmitListener implements View.OnClickListener
{
    final CommentClickListener owner;

    CommentSubmitListener(CommentClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        String comment = StringUtil
                .filterText(owner.commentView.quickComment.getText());
        // Both the null and the empty check return before the toast, so nothing is shown to the
        // user in that case.
        if (comment == null)
        {
            return;
        }
        if (comment.length() == 0)
        {
            return;
        }
        PadQQToast toast = new PadQQToast(owner.commentView.getContext());
        toast.setToastMsg(R.string.commentSending);
        toast.show();
        Bundle dataBundle = QzoneRequestDataGenerator
                .generatRequestData(owner.commentView.handler.getHandlerId(),
                        1);

        QZAlbumData.getInstance().addReply(owner.commentView.photo.uin, owner.commentView.photoComment.albumid, 
                owner.commentView.photoComment.cmtid, comment,
                owner.commentView.photo.photoId,
                dataBundle);
        // The input is cleared and the panel hidden right after queuing the request, without
        // waiting for any reply from the server.
        owner.commentView.quickComment.reset();
        owner.commentView.inputPanel.removeAllViews();
        owner.commentView.inputPanel.setVisibility(View.GONE);
    }
}
