package com.tencent.qqmarket.hd.plugin.core.global;

import android.content.Context;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.DataManager;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.MainLogicController;

/**
 * The market's process-wide state: its context, and the start and stop of its logic.
 */
public class QQMarketApplication {

    private static Context appContext;

    /** Starts the market's logic; the app scene calls it when it is first shown. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        DataManager.getInstance();
        MainLogicController.init();
    }

    /** Stops the market's logic again. */
    public static void destory() {
        if (appContext != null) {
            MainLogicController.destory();
            DataManager.destory();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Version of the market client, sent in every request header. */
    public static String VERSION_CODE() {
        return "100";
    }

    public static void showToast(int resId) {
        PadQQToast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(int resId) {
        PadQQToast.makeText(appContext, resId, Toast.LENGTH_LONG).show();
    }
}
