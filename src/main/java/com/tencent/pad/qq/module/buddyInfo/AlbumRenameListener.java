/*
 * Handles the album password prompt. Button 0 stores the typed text as the album password; when
 * that text is non-empty, it asks QZAlbumData to load the album's photos with it, tagging the
 * request with the tab's Qzone handler id, then closes the dialog and records a profile-photo user
 * action. Button 1 only closes the dialog.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import cannon.Album;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.padqq.utils.ExceptionReport;

class AlbumRenameListener implements DialogInterface.OnClickListener {
    final FriendInfoAlbumClickListener outer;
    final Album album;
    final EditText textBox;
    
    AlbumRenameListener(FriendInfoAlbumClickListener outer_,Album a_, EditText textBox_){
        outer  = outer_;
        album = a_;
        textBox = textBox_;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton) {
        case 0: {
            album.setPassword(textBox.getText().toString());
            // Empty input shows the wrong-answer toast and leaves the dialog open for another try.
            if(textBox.getText().toString().length() ==0){
                PadQQToast.makeText(outer.info.context, R.string.album_answer_wrong, Toast.LENGTH_SHORT).show();
            }else{
                Bundle data = QzoneRequestDataGenerator.generatRequestData(outer.info.qzoneHandler.getHandlerId(),1);
                QZAlbumData.getInstance().loadPhotosWithPassword(album.uin, album.albumId, true, album.password, data);
                dialog.dismiss();
                ExceptionReport.onUserAction("actProfilePhoto", true);
            }
        }
        break;
        case 1: {
               dialog.dismiss();
        }
        break;
        default:
            break;
        }
    }
}
