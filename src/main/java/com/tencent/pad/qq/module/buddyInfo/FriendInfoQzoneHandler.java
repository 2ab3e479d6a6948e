/*
 * Handles Qzone replies for a friend's info tab. For message 500, the error text is shown as a
 * toast only when the failed request type is 401 or 409. Message 401 stores the album's password
 * and opens the album.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cannon.Album;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.QZoneModule;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;

class FriendInfoQzoneHandler extends QzoneCustomedHandler {

    final TabShowFriendInfo info;

    FriendInfoQzoneHandler(TabShowFriendInfo info) {
        this.info = info;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 500:
                Bundle bundle = message.getData();
                int nRequestType = bundle.getInt("QZ_requestType");
                String errorString = bundle.getString("errorString");
                if (nRequestType == 401)
                    PadQQToast.makeText(info.context, errorString, Toast.LENGTH_SHORT).show();
                else if (nRequestType == 409)
                    PadQQToast.makeText(info.context, errorString, Toast.LENGTH_SHORT).show();
                break;

            case 401:
                if (info.buddyDetail.getAlbumList() != null) {
                    // The album is found again through info.state, the position
                    // FriendInfoAlbumClickListener recorded on the tap. Its password is stored
                    // under uin plus album id, the key that listener looks up on later taps.
                    Album album = info.buddyDetail.getAlbumList().getItem(info.state);
                    QZoneModule.userPassword.put(album.getUin() + album.getAlbumId(), album.password);
                    info.pushSubTab(107, album);
                }
                break;
        }
    }
}
