/*
 * Drives the album tab from handler messages. It opens an album, ends loading, reloads the album
 * list and redraws the album covers, working through the tab's adapter, controller and loading
 * state.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cannon.Album;

import com.tencent.pad.qq.component.PadQQToast;

class QzoneAlbumHandler extends QzoneCustomedHandler
{
  final QZoneHomeAlbumTab tab;

  QzoneAlbumHandler(QZoneHomeAlbumTab tab)
  {
    this.tab = tab;
  }

  /**
   * 401 opens the selected album; 90322 ends loading; 169 reloads; 500 shows an error for request
   * types 401 and 409; 3083 reloads only for this tab's owner; 303 (a picture fetched) redraws the
   * covers.
   */
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 401:
      if (this.tab.adapter != null)
      {
        // The album is taken at the tab's pageIndex. Its password is stored in the module's map
        // under getUin() + getAlbumId() before the browser page for that album is shown.
        Album album = this.tab.adapter.getItem(this.tab.pageIndex);
        QZoneModule.userPassword.put(album.getUin() + album.getAlbumId(), album.password);
        this.tab.adapter.notifyDataSetChanged();
        this.tab.controller.showPage(new QZonePhotoBrowserView(this.tab.context, album));
      }
      break;
    case 90322:
      // Only completions of request type 401 end loading and check for an empty list.
      if (msg.getData().getInt("QZ_requestType") == 401)
      {
        this.tab.hideLoading();
        this.tab.showEmptyIfNeeded();
      }
      break;
    case 169:
      this.tab.requestAlbums();
      break;
    case 303:
      this.tab.adapter.notifyDataSetChanged();
      break;
    case 500:
      Bundle data = msg.getData();
      int requestType = data.getInt("QZ_requestType");
      String error = data.getString("errorString");
      // Both request types show the same toast. Any other type gives no feedback.
      if (requestType == 401)
      {
        PadQQToast.makeText(this.tab.context, error, Toast.LENGTH_SHORT).show();
      }
      else if (requestType == 409)
      {
        PadQQToast.makeText(this.tab.context, error, Toast.LENGTH_SHORT).show();
      }
      break;
    case 3083:
      // The reload happens only when the message's uin matches this tab's id.
      if (msg.getData().getLong("uin") == this.tab.id)
      {
        // needRefresh is passed once and then cleared, so only the first matching reload sees it
        // as true.
        this.tab.loadAlbums(true, this.tab.needRefresh);
        this.tab.needRefresh = false;
      }
      break;
    }
  }
}
