/*
 * Handles the avatar URL response for its FaceDownloadItem. For each returned account it picks an
 * HD or custom head file and downloads the URL into it. It then rebuilds the custom head from an
 * HD copy, refreshes cache and timestamp, sends a UI message and calls notifyComplete. Responses
 * for other commands are ignored. A failed result, missing arrays or any exception also end in
 * notifyComplete, which frees the dispatcher slot.
 */
package com.tencent.padqq.utils.picdownload;

import android.os.Bundle;
import android.os.Message;

import com.tencent.padqq.app.UIRequestActionListener;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.FaceIconOperator;
import com.tencent.padqq.utils.HttpDownloadUtil;
import com.tencent.padqq.utils.ImageUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

class FaceResponseListener extends UIRequestActionListener {
	final FaceDownloadItem owner;

	FaceResponseListener(FaceDownloadItem owner, short listenerType) {
		super(listenerType);
		this.owner = owner;
	}

	@Override
	public void onMessage(Message msg) {
	}

	@Override
	public void handleServiceMsg(FromServiceMsg fromServiceMsg) {
		// A null message returns without notifyComplete, leaving the slot to be freed by
		// SlotTimeoutTask.
		if (fromServiceMsg == null)
			return;
		Bundle bundle = null;
		String strServiceCmd = fromServiceMsg.getServiceCmd();
		try {
			// This compares contents, so any equal command string matches.
			if ("AvatarInfoSvr.GetAvatarUrlReq".equals(strServiceCmd)) {
				int result = fromServiceMsg.getResultCode();
				if (result == FromServiceMsg.CODE_OK) {
					bundle = fromServiceMsg.extraData;
					ArrayList<String> arrayListUin = bundle
							.getStringArrayList("uinArray");
					byte[] ifUserDefineArray = bundle
							.getByteArray("ifUserDefineAvatarArray");
					ArrayList<String> arrayListUrl = bundle
							.getStringArrayList("downloadUrlArray");
					long[] arrayStamptime = bundle.getLongArray("stamptime");
					// The original request comes back inside the response bundle: its extras give
					// the image and system head types that were sent, and its uin names the
					// account used below.
					ToServiceMsg toServiceMsg = (ToServiceMsg) bundle
							.getParcelable("requestdata");
					byte[] arrayImageType = toServiceMsg.extraData
							.getByteArray("getImageType");

					byte[] arraySysHeadType = toServiceMsg.extraData
							.getByteArray("sysHeadType");

					if (arrayImageType != null && arrayListUin != null
							&& arraySysHeadType != null) {
						// The loop bound is the shortest of the uin list and the two type arrays;
						// for example, 3 uins with 2 image types process 2 entries. The stamp,
						// flag and URL arrays are read at the same index and must be at least that
						// long, or the exception path calls notifyComplete.
						int arrayLength = arrayListUin.size();

						int length = arrayLength;
						if (arrayImageType.length < length)
							length = arrayImageType.length;
						if (arraySysHeadType.length < length)
							length = arraySysHeadType.length;

						// 循环处理，更新头像
						for (int i = 0; i < length; i++) {
							String uin = arrayListUin.get(i);
							long stamptime = arrayStamptime[i];
							byte ifUserDefineAvatar = ifUserDefineArray[i];
							String url = arrayListUrl.get(i);

							// Every entry ends with a custom head file; HD paths are used only in
							// the two HD cases below.
							File customHead = new File(AppFilePaths
									.getCustomHeadPath(owner.selfUin)
									+ uin
									+ ".png");
							File picDst;
							if (ifUserDefineAvatar == 1) {
								if (arrayImageType[i] == 4) {
									// 自定义高清头像
									picDst = new File(AppFilePaths
											.getHDHeadPath(owner.selfUin)
											+ uin + ".png");
								} else {
									picDst = customHead;
								}
							} else {
								if (arraySysHeadType[i] == 1) {
									// 高清系统头像
									picDst = new File(AppFilePaths
											.getHDHeadPath(owner.selfUin)
											+ uin + ".png");
								} else {
									picDst = customHead;
								}
							}

							try {
								// When download returns false, no completion is signalled here, so
								// the slot stays taken until its timeout.
								if (HttpDownloadUtil.download(new URL(url),
										picDst)) {
									// After an HD download, the custom head is deleted and
									// replaced by a copy that ImageUtil.transImage makes from the
									// HD file.
									if (picDst != customHead) {
										customHead.delete();
										ImageUtil.transImage(picDst.getPath(),
												customHead.getPath(), 100, 100,
												100);
									}
									// Message 5 carries uin, fromType and troopuin and goes to the
									// account named by the request's uin, after this uin's cached
									// face is removed and the new stamp time saved.
									Message msg = GloabalUiMsgDispatcher
											.getInstance().obtainMessage(5);
									msg.what = 5;
									bundle = new Bundle();
									bundle.putString("uin", uin);
									bundle.putString("fromType", owner.fromType);
									bundle.putString("troopuin", owner.troopUin);
									msg.setData(bundle);
									FaceCache.getInstance(owner.selfUin)
											.removeFromCaches(uin);
									FaceIconOperator.getFaceIconOperator()
											.saveFaceLastTime(
													toServiceMsg.uin, uin,
													stamptime, true);
									GloabalUiMsgDispatcher.getInstance()
											.sendAccountMsg(toServiceMsg.uin,
													msg);
									// Called once per downloaded entry; a repeated call only
									// removes the key again, and TaskCompleteListener frees the
									// slot only while it still holds this item.
									owner.notifyComplete(owner);
								}
							} catch (MalformedURLException e) {
								// A bad URL completes the request, but the loop goes on with the
								// next entry.
								owner.notifyComplete(owner);
							}
						}

					} else {
						owner.notifyComplete(owner);
					}

				} else {
					owner.notifyComplete(owner);
				}
			}
		} catch (Exception e) {
			// Any other exception, such as an index past one of the shorter arrays, stops the
			// remaining entries and completes the request.
			owner.notifyComplete(owner);
			e.printStackTrace();
		}

	}
}
