/*
 * Handles a tap on an album in the QZone home album tab. It records the tapped position as
 * tab.pageIndex, then either opens a QZonePhotoBrowserView through tab.controller, or shows a
 * PadQQDialog. The dialog appears only for another user's album with privacy value 5 when
 * tab.isAlbumLocked returns false. It shows the album's question and a password field.
 * AlbumPasswordDialogListener handles its buttons and reaches the tab back through this object.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.padqq.utils.ExceptionReport;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final QZoneHomeAlbumTab tab;
	
	AlbumItemClickListener(QZoneHomeAlbumTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(tab.adapter != null){
			Album album = tab.adapter.getItem(position);
			// Set before any branch, so pageIndex points at the tapped album even when the
			// password dialog is later cancelled.
			tab.pageIndex = position;
			if(album.getPrivacy() == 5 && album.getUin() != QQ3.getInstance()
                    .getSelfUinLong()){
				//带有访问权限，没有自己身份时才要弹出密码输入框
				//若是密码缓存存在，就ok了
				if(tab.isAlbumLocked(album)){
					// The cached password is looked up under the key album.getUin() +
					// album.getAlbumId() and copied onto the album before the browser is built
					// from it.
					String fetchedPassword = (String) QZoneModule.userPassword.get(album.getUin() + album.getAlbumId());
					album.setPassword(fetchedPassword);
					tab.controller.showPage(new QZonePhotoBrowserView(tab.context, album));
                    ExceptionReport.onUserAction("actQZonePhoto", true);
					return;
				}
				
				PadQQDialog.Builder builder = new PadQQDialog.Builder(tab.context);
				builder.setMessage(R.string.qzone_enter_password_title);
				View layout = ((LayoutInflater)tab.context.getSystemService(
					    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.qzone_dialog_album_password, null);
				TextView albumQuestion = (TextView)layout.findViewById(R.id.tv_albumQuestion);
				albumQuestion.setText(album.getQuestion());
				final EditText passwordInput = (EditText)layout.findViewById(R.id.et_albumPassword);
				builder.setCustomView(layout, null);
				
				AlbumPasswordDialogListener listener = new AlbumPasswordDialogListener(this, album, passwordInput);
				// The array order fixes the button index passed to
				// AlbumPasswordDialogListener.onClick: confirm is 0 and cancel is 1.
				builder.setItems(new int[]{R.string.b_confirm, R.string.b_cancel}, listener); 
				builder.show2();
			}else{			
				tab.controller.showPage(new QZonePhotoBrowserView(tab.context, album));
                ExceptionReport.onUserAction("actQZonePhoto", true);
			}
		}
	}
}
