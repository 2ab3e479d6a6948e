/*
 * Static lookups that return generated resource ids for market message strings and one drawable.
 * Each returns an int id, not text, so callers resolve it through a Context's Resources.
 */
package com.tencent.pad.qq.apps.qqmarket.coretools;

import com.tencent.pad.qq.R;

public class ResTools {

    public static int getRidFormarket_signature_difference() {
        return R.string.market_signature_difference;
    }

    public static int getRidmarket_Error_Apk_Cannot_Lunch() {
        return R.string.market_error_apk_cannot_launch;
    }

    public static int getRidmarket_FileNotExist() {
        return R.string.market_file_not_exist;
    }

    public static int getRidmarket_click_install() {
        return R.string.market_click_install;
    }

    public static int getRidmarket_downloaded() {
        return R.string.market_downloaded;
    }

    public static int getRidmarket_downloading_notify() {
        return R.string.market_downloading_notify;
    }

    /**
     * Unlike the other getters, this returns a drawable id, for image APIs rather than getString.
     */
    public static int getRidmarket_icon_down() {
        return R.drawable.market_icon_down;
    }

    public static int getRidmarket_network_inavailable() {
        return R.string.market_network_unavailable;
    }

    public static int getRidmarket_sever_inavailable() {
        return R.string.market_server_unavailable;
    }

}
