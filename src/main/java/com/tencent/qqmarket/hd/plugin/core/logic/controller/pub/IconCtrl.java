/*
 * Static entry points for icon bitmaps. The getIcon overloads forward to IconManager, filling in a
 * null ImageView and icon type 0 when the caller leaves them out. One overload checks the
 * traffic-saving setting first. sendDownloadIcon starts a plain file download on FileHttpEngine.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.DataManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.IconManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.MainLogicController;
import com.tencent.qqmarket.hd.plugin.core.logic.download.FileHttpEngine;

public final class IconCtrl {
	/**
	 * Values for the icontype argument; the overloads without an icontype use 0, the software icon
	 * type.
	 */
	public static final int ICON_TYPE_SOFTWARE_DETAIL_ICON = 1;
	public static final int ICON_TYPE_SOFTWARE_ICON = 0;
	public static final int ICON_TYPE_TOPIC_CATEGORY_ICON = 2;
	public static final int ICON_TYPE_TOPIC_DETAIL_ICON = 3;
	public static final int ICON_TYPE_USER_HEADER_ICON = 4;

	public static int cancelGetPicRequest(String url) {
		return IconManager.getInstance().cancelRequest(url);
	}

	public static Bitmap getIcon(String url, int icontype, Handler handler,
			boolean autoDownload) {
		return IconManager.getInstance().getIcon(url, null, icontype, handler,
				autoDownload);
	}

	public static Bitmap getIcon(String url, Handler handler) {
		return IconManager.getInstance().getIcon(url, null, 0, handler, true);
	}

	public static Bitmap getIcon(String url, Handler handler, boolean autoDown) {
		return IconManager.getInstance().getIcon(url, null, 0, handler, autoDown);
	}

	public static Bitmap getIcon(String url, ImageView imgView, int countin,
			Handler handler, boolean autoDown, int icontype) {
		if (DataManager.getInstance().getSettingI() != 1)
			return IconCtrl.getSaveNetTrafficIcon(icontype);
		return IconManager.getInstance().getIcon(url, imgView, countin, handler,
				autoDown);
	}

	public static Bitmap getSaveNetTrafficIcon(int icontype) {
		return IconManager.getInstance().getSaveNetTrafficIcon(icontype);
	}

	public static void requestPindingIcon() {
		IconManager.getInstance().requestPendingIcons();
	}

	/**
	 * Starts the download with a null handler; the next overload passes the caller's handler
	 * instead.
	 */
	public static int sendDownloadIcon(String url) {
		return FileHttpEngine
				.getInstance(MainLogicController.filedonwloadListener)
				.startDownload(url, null);
	}

	public static int sendDownloadIcon(String url, Handler handler) {
		return FileHttpEngine
				.getInstance(MainLogicController.filedonwloadListener)
				.startDownload(url, handler);
	}

	public static void sendVerifyCode(String url, Handler handler) {
		IconManager.getInstance().sendVerifyCode(url, handler);
	}
}
