/*
 * Opens an album tapped in a friend's info tab. First it stores the tapped position in info.state,
 * which FriendInfoQzoneHandler reads when it handles message 401. An album with privacy 5 that
 * belongs to someone else opens directly only if a saved answer exists. Otherwise a dialog shows
 * the album's question with an answer field, and an AlbumRenameListener handles the dialog's
 * buttons. Your own albums, and albums with any other privacy value, open right away.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.module.qzone.QZoneModule;
import com.tencent.padqq.utils.ExceptionReport;

class FriendInfoAlbumClickListener implements android.widget.AdapterView.OnItemClickListener {

    final TabShowFriendInfo info;

    FriendInfoAlbumClickListener(TabShowFriendInfo info) {
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Album album = info.buddyDetail.getAlbumList().getItem(position);
        info.state = position;
        // 他人的加密相册需要先回答问题
        if (album.getPrivacy() == 5 && album.getUin() != QQ3.getInstance().getCurrentUinLong()) {
            if (info.hasAlbumPassword(album)) {
                // The saved answer is looked up with the same key expression, owner uin plus album
                // id, that FriendInfoQzoneHandler uses when it stores one.
                album.setPassword((String) QZoneModule.userPassword.get(album.getUin() + album.getAlbumId()));
                info.pushSubTab(107, album);
                ExceptionReport.onUserAction("actProfilePhoto", true);
                return;
            }
            PadQQDialog.Builder builder = new PadQQDialog.Builder(info.context);
            builder.setMessage(R.string.album_question_title);
            LayoutInflater layoutinflater = (LayoutInflater) info.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            android.view.View askAnswerPopupWindow = layoutinflater.inflate(R.layout.qzone_passwordphoto_question, null);
            ((TextView) askAnswerPopupWindow.findViewById(R.id.ask)).setText(album.getQuestion());
            final EditText answer = (EditText) askAnswerPopupWindow.findViewById(R.id.answer);

            builder.setCustomView(askAnswerPopupWindow, null);
            AlbumRenameListener onclicklistener = new AlbumRenameListener(this, album, answer);
            // Confirm is the first item and cancel the second. The listener receives the album and
            // the answer field to act on.
            builder.setItems(new int[]{R.string.qq_confirm, R.string.qq_cancel_btn}, onclicklistener);
            builder.show2();
        } else {
            info.pushSubTab(107, album);
            ExceptionReport.onUserAction("actProfilePhoto", true);
        }
    }
}
