package com.tencent.pad.qq.apps.qqmarket.coretools;

/**
 * Fixed resource ids for strings and a drawable; they must match the ids in the generated resource
 * table.
 */
public class ResTools {

    public static int getRidFormarket_signature_difference() {
        return 2131492871;
    }

    public static int getRidmarket_Error_Apk_Cannot_Lunch() {
        return 2131492870;
    }

    public static int getRidmarket_FileNotExist() {
        return 2131492872;
    }

    public static int getRidmarket_click_install() {
        return 2131493021;
    }

    public static int getRidmarket_downloaded() {
        return 2131493020;
    }

    public static int getRidmarket_downloading_notify() {
        return 2131493018;
    }

    public static int getRidmarket_icon_down() {
        return 2130838269;
    }

    public static int getRidmarket_network_inavailable() {
        return 2131492975;
    }

    public static int getRidmarket_sever_inavailable() {
        return 2131492976;
    }

}
