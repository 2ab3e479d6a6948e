/*
 * Resolves portrait image URLs by uin and loads the images. requestPortraits removes duplicate and
 * non-positive uins, joins the rest with commas and sends one batch request of type 5.
 * handleResponse splits each returned "uin|url" entry into the in-memory portraitUrls map and
 * CacheManager. The lookup methods check portraitUrls first, then CacheManager, and loadPortrait
 * hands itself to ResLoader as the ResNotifier so onTaskReady can tell the UI when an image is
 * ready. The "isReadHead" preference, read through the context set by setContext, gates
 * getPortraitUrl, loadPortrait and onTaskReady.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qq.common.utils.Cryptor;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.CacheManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResNotifier;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResTask;
import com.tencent.pad.qq.module.qzone.qzone.hd.QZoneContant;

import java.util.ArrayList;
import java.util.HashMap;

public class QZonePortraitData extends QZoneBaseData implements ResNotifier {

	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	static QZonePortraitData mThis = null;
	String defaultUrl = null;
	SharedPreferences preferences = null;
	/**
	 * Keys are uins boxed as Long, as put in handleResponse; lookups with a long box the same way.
	 */
	HashMap portraitUrls = new HashMap();

	public static QZonePortraitData getInstance() {
		if (mThis == null) {
			mThis = new QZonePortraitData();
		}
		return mThis;
	}

	public boolean isReadHeadEnabled() {
		boolean b = false;
		try {
			// Defaults to true when the preference is absent; if reading throws, false is
			// returned.
			SharedPreferences pref = null;
			pref = PreferenceManager.getDefaultSharedPreferences(context);
			if (pref != null) {
				b = pref.getBoolean("isReadHead", true);
			}

		} catch (Exception e) {

		} catch (Throwable e) {

		}
		return b;
	}

	public void requestPortraitList(String uinList, Bundle ext) {
		QZoneCheckData checkData = QZoneCheckData.getInstance();
		Bundle bundle = new Bundle();
		bundle.putLong("uin", checkData.getUin());
		bundle.putString("QZ_sid", checkData.getSid());
		bundle.putString("QZ_para_1", uinList);
		bundle.putInt("QZ_requestType", 5);
		bundle.putAll(ext);
		QZoneNetCMD cmd = new QZoneNetCMD(bundle, this);
		cmd.execute2();
	}

	public String getPortraitUrl(long uin) {
		if (isReadHeadEnabled() == false) {
			return null;
		}

		// URLs from a batch response held in memory win over CacheManager.
		String url = (String) portraitUrls.get(uin);
		if (url == null) {
			url = CacheManager.getPortraitUrl(uin);
		}
		return url;

	}

	public Bitmap getPortrait(long uin) {
		// Unlike getPortraitUrl and loadPortrait, this is not gated by the preference, and it only
		// calls getCachedImage, so no notifier is registered.
		String url = (String) portraitUrls.get(uin);
		if (url == null) {
			url = CacheManager.getPortraitUrl(uin);
		}
		Bitmap portrait = null;
		if (url != null) {
			portrait = ResLoader.getInSingleton().getCachedImage(url);
		}
		return portrait;
	}

	@Override
	public void clearRequests() {
		super.clearRequests();

		// CacheManager keeps its URLs, so lookups still find portraits resolved before the reset.
		defaultUrl = null;
		preferences = null;
		portraitUrls.clear();

	}

	public Bitmap loadPortrait(long uin, Bundle ext) {
		if (isReadHeadEnabled() == false) {
			return null;
		}

		String url = (String) portraitUrls.get(uin);
		if (url == null) {
			url = CacheManager.getPortraitUrl(uin);
		}
		Bitmap portrait = null;
		if (url != null) {
			// Passes this as the ResNotifier, whose onTaskReady notifies the UI.
			portrait = ResLoader.getInSingleton().loadImage(url, this, ext);
		}
		return portrait;
	}

	public boolean hasPortrait(int uin) {
		// Checks CacheManager only, not portraitUrls.
		String url = CacheManager.getPortraitUrl(uin);
		if (url == null) {
			return false;

		}

		return true;
	}

	public void requestPortraits(long[] uinArray, Bundle ext) {
		String uinList = null;
		// Example: [0, 5, 7, 5] gives "5,7": 0 is skipped as non-positive, and the second 5 stops
		// the inner scan before j reaches i because an earlier entry matches.
		for (int i = 0; i < uinArray.length; i++) {
			if (uinArray[i] <= 0) {
				continue;
			}
			int j = 0;
			for (; j < i; j++) {
				if (uinArray[i] == uinArray[j]) {
					break;
				}
			}
			if (j == i) {
				if (uinList == null) {
					uinList = String.valueOf(uinArray[i]);
				} else {
					uinList += ("," + String.valueOf(uinArray[i]));
				}
			}
		}
		// No request is sent when every uin was filtered out.
		if (uinList != null && uinList.length() > 0) {
			requestPortraitList(uinList, ext);
		}
	}

	@Override
	public UniAttribute handleResponse(Bundle data, byte[] result,
			int resultCode) {
		if (data == null) {
			return null;
		}
		try {
			UniAttribute uniAttr = super.handleResponse(data, result,
					resultCode);
			if (uniAttr == null) {
				return uniAttr;
			}
			int requestType = data.getInt("QZ_requestType");
			switch (requestType) {
			case 5:
				// each entry has the form "<uin>|<url>"
				ArrayList portraitList = (ArrayList) uniAttr.d("purllist");
				// An empty or missing list sends no UI notification.
				if (portraitList != null && portraitList.size() != 0) {
					for (int i = 0; i < portraitList.size(); i++) {
						String portraitRaw = (String) portraitList.get(i);
						if (portraitRaw != null && portraitRaw.length() > 0) {
							int index = portraitRaw.indexOf("|");
							// index > 0 requires a non-empty uin before the bar: "42|abc" gives
							// uin 42 and url "abc". A uin that does not parse throws, which skips
							// the remaining entries.
							if (index > 0 && index < portraitRaw.length()) {
								long uin = (Long.valueOf(portraitRaw.substring(
										0, index))).longValue();
								String url = portraitRaw.substring(index + 1);
								// Stored in both places, so lookups after clearRequests still find
								// it.
								portraitUrls.put(uin, url);
								CacheManager.setPortraitUrl(uin, url);
							}
						}
					}
					notifyUi(data, 66303);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		} finally {
			// Runs on every path past the null check, including when parsing throws.
			QzoneUiHandlerManager.ContralLoading(data, false);
		}

		return null;
	}

	@Override
	public byte[] encodeRequest(Bundle data) {
		byte[] result = null;
		try {
			if (!super.addRequest(data)) {
				return result;
			}
			UniPacket pkg = new UniPacket();
			pkg.a("utf8");
			QZoneCheckData checkData = QZoneCheckData.getInstance();
			pkg.a("uin", checkData.getUin());
			pkg.a("sid", checkData.getSid());
			pkg.a("version", Integer.valueOf("1091030"));
			pkg.a("rupt", QZoneContant.isRejectUpdate);
			UniAttribute req = new UniAttribute();
			switch (data.getInt("QZ_requestType")) {
			case 5:
				// Only type 5 is encoded: the uin list from QZ_para_1 goes into the body, which is
				// passed with QZ_TEAKEY to Cryptor and stored under "cannon".
				pkg.f("QzoneServer");
				pkg.g("getUserPortraitBatch");
				req.a("utf8");
				req.a("uinlist", data.getString("QZ_para_1"));
				pkg.a("cannon",
						new Cryptor().b(req.o(), QZoneContant.QZ_TEAKEY));
				result = pkg.o();
				break;
			default:
				// Unknown types produce null.
				return result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onTaskReady(ResTask resTask) {
		// Notifies the UI for any finished image while the preference is on; the task itself is
		// not inspected.
		if (isReadHeadEnabled()) {
			notifyUi(
					QzoneRequestDataGenerator.generatRequestData(0, 1),
					303);
		}
		return true;
	}

	@Override
	public void onTaskError(ResTask resTask, Exception exception) {
	}

	@Override
	public void onRequestFinish() {
	}

	@Override
	public boolean isSameRequest(Bundle data1, Bundle data2) {
		if (data1 == null || data2 == null) {
			return false;
		}
		int requestType1 = data1.getInt("QZ_requestType");
		int requestType2 = data2.getInt("QZ_requestType");
		if (requestType1 != requestType2) {
			return false;
		}
		switch (requestType1) {
		// Two batch requests match when their uin lists are equal ignoring case.
		case 5:
			if (!equalsIgnoreCase(data1.getString("QZ_para_1"),
					data2.getString("QZ_para_1"))) {
				return false;
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void setContext(Context context) {
		// isReadHeadEnabled reads preferences through this context.
		this.context = context;
	}
}
