/*
 * Reacts to result messages for the single-photo view, dispatching on message.what. Codes 401 and
 * 403 reload the image; 500 carries an error bundle whose requestType picks the toast and, for one
 * type, may remove a photo; 20831 reloads the album list and confirms deletion; 4001 clears the
 * comment box and shows a sent notice; 4002 reports that details are refreshing.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

class PhotoSingleMessageHandler extends QzoneCustomedHandler {
	final QZonePhotoSingleView view;

	PhotoSingleMessageHandler(QZonePhotoSingleView view) {
		super();
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 401:
				view.reloadImage();
				break;
			case 403:
				view.reloadImage();
				break;
			case 500: {
				// Every 500 message clears the busy state first, whatever its request type.
				view.setBusy(false);
				Bundle bundle = message.getData();
				int requestType = bundle.getInt("requestType");
				bundle.getInt("errorType");
				bundle.getInt("errorCode");
				String errorString = bundle.getString("errorString");

				switch (requestType) {
					case 404: {
						// Text containing the review marker gets the localized under-review
						// message instead of the raw server text; a null errorString takes the
						// else branch.
						if (errorString != null && errorString.indexOf("审核") != -1)
							PadQQToast.makeText(view.context, R.string.qzone_photo_comment_under_review, Toast.LENGTH_SHORT).show();
						else {
							PadQQToast.makeText(view.context, errorString, Toast.LENGTH_SHORT).show();
						}
						break;
					}
					case 407: {
						// A null errorString counts as empty. If the photo is gone, it is
						// removed, and the photo info is cleared once none are left.
						if (errorString == null)
							errorString = "";
						if (errorString.contains("已删除") || errorString.contains("参数错误")) {
							bundle.getString("albumid");
							String photoId = bundle.getString("photoid");
							// The && means the photo info is cleared only when this call actually
							// removed a photo and the list is then empty.
							if (view.removePhotoByKey(photoId) && ((view.photos.size() == 0)))
								view.clearPhotoInfo();
						}
						String toastMsg = "";
						// Only text containing the photoid marker gets the gone-photo message;
						// every other text, including an empty one, gets the generic
						// comment-failure message.
						if (errorString.contains("参数错误 photoid")) {
							toastMsg += view.context.getResources().getString(R.string.qzone_photo_gone);
						} else {
							toastMsg += view.context.getResources().getString(R.string.qzone_photo_comments_failed);
						}
						PadQQToast.makeText(view.context, toastMsg, Toast.LENGTH_SHORT).show();
						break;
					}
					case 2083: {
						PadQQToast.makeText(view.context, errorString, Toast.LENGTH_SHORT).show();
						break;
					}

					default:
						// Other request types show the bundle's error text only when that key is
						// present.
						if (bundle != null && bundle.containsKey("errorString")) {
							errorString = bundle.getString("errorString");
							PadQQToast.makeText(view.context, errorString, Toast.LENGTH_SHORT).show();
						}
						break;
				}
				break;
			}

			case 20831: {
				// The request bundle is built from the UI handler's id before the album list is
				// reloaded for the current uin.
				Bundle data = QzoneRequestDataGenerator.generatRequestData(view.uiHandler.getHandlerId(), 1);

				QZAlbumData.getInstance().loadAlbums(QZoneCheckData.getInstance().getUin(), true,
						data);

				PadQQToast.makeText(view.context, R.string.qzone_deleted, Toast.LENGTH_SHORT).show();
				break;
			}

			case 4001:
				view.commentEdit.setText("");
				PadQQToast.makeText(view.context, R.string.qzone_comment_sent, Toast.LENGTH_SHORT).show();
				break;
			case 4002: {
				PadQQToast.makeText(view.context, R.string.qzone_refreshing_detail, Toast.LENGTH_SHORT).show();
				break;
			}
		}
		return;
	}
}
