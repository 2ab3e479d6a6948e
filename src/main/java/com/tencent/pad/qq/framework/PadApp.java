/*
 * Process-wide static helpers for the pad client. initApp runs once per process and caches system
 * services, version data, the locale name and the QUA string, and installs a global exception
 * handler. Most other helpers read those cached fields, so they return defaults or do nothing
 * until initApp has run. The remaining methods read and write per-account "already shown" flags in
 * shared preferences, with file names built from a prefix and the current account number.
 */
package com.tencent.pad.qq.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.ExceptionHandler;
import com.tencent.padqq.utils.ExceptionReport;

public class PadApp {

    /**
     * Leading part of the QUA string built by generateQUA.
     */
    public static final String quaAppName = "APQQ_GA";

    public static boolean isVideoChatEnabled = true;

    // 表明是否是2013春节
    private static boolean is2013SpringFestical = false;
	
    /** 空闲的APN */
    public static final String APN_UNKNOWN = "unknown";
    /** WIFI */
    public static final String APN_WIFI = "wifi";
    /** 定义APN */
    public static final String[] APN_DEFINITION = { APN_UNKNOWN, APN_WIFI,
            "cmwap", "cmnet", "uniwap", "uninet", "ctwap", "ctnet", "3gwap",
            "3gnet"
    };

    /**
     * These services are null until initApp runs; getDeviceTerminalID uses mWifiM and mTM without
     * a null check, so it needs initApp first.
     */
    private static WifiManager mWifiM;
    private static TelephonyManager mTM;
    private static ConnectivityManager mCM;
    private static InputMethodManager mIMM;

    /** ContextUtil：上下文 */
    private static Context appContext;

    /** 前端程序版本号 */
    private static int mVersionCode;
    /** 前端程序版本名 */
    private static String mVersionName;
    /**
     * Display name of the locale in effect when initApp ran; it is not refreshed later.
     */
    private static String localeString;

    /**
     * Empty until generateQUA has run.
     */
    private static String mQUA = "";

    public static final boolean SUPPORT_CHAT_HISTORY_WIDGET = false;

    public static final String SP_SETTING_INFO_FILENAME = "setting_info";
    public static final String SP_CUSTOM_WIDGET = "custom_widget";

    /** 首次登陆时显示引导 */
    public static final String SP_FIRST_TIME_LOGIN = "first_time_login7";
    /** 用户教育引导 */
    public static final String SHAREDPREFERENCE_USER_EDUCATION = "qq_user_education";
    /** 用户教育升级的版本 */
    public static final int SHAREDPREFERENCE_USER_EDUCATION_VERSION = 7;
    /** 创建桌面快捷方式 */
    public static final String SHAREDPREFERENCE_CREATE_DESKTOP_ICON = "qq_create_desktop_icon";
    /** 是否已创建桌面快捷方式 */
    public static final String SHAREDPREFERENCE_DESKTOP_ICON = "qq_create_desktop";
    /** 清空相册 */
    public static final String SHAREDPREFERENCE_CLEAR_QZONE_PHOTO = "qq_clear_qzone_photo";

    public static final String SHAREDPREFERENCE_CONFIG_UPLOAD_DEVICE_INFO = "uploadDeviceInfo";

    // 获取DiyEmo的tip是否显示
    public static final String SP_SHOW_DIY_EMO_SLIDE_ADD_TIP = "show_diy_slide_tip";

    // 获取DiyEmo的UE
    public static final String SP_SHOW_DIY_EMO_USER_EDUCATION = "show_diy_user_education";

    // 夜间模式指示
    public static final String SP_SHOW_NIGHT_MODE_VALUE_SETTING_TIP = "show_night_mode_value_setting";

    // 首次删除自定义之间的提示
    public static final String SP_SHOW_FIRST_DELETE_CUSTOM_WIDGET_TIP = "show_first_delete_custom_widget_tip";

    // 主面板的用户指南，只显示一次
    public static final String SP_SHOW_MAIN_CONTENT_GUIDE = "show_main_content_guide";
    /**
     * In-memory copy of the guide flag, loaded by obtainOpenMainContentGuideState and set by
     * setOpenMainContentGuideShowed.
     */
    private static boolean mIsOpenMainContentGuideShowed = false;//本次运行期间缓存的显示状态
    
    private static boolean mIsQQMarketEnabled = true;
    
    public static boolean isInPlayMode = false;
    public static final String THE_MAGIC_STRING = "loveqqhd";

    /** 获取当前APN */
    public static String getCurrentApnName() {
        // Gives "unknown" without a manager, an active network or a known type, and "wifi" for
        // Wi-Fi. For mobile data it gives the network's extra info, which may be null.
        String currentAPN = APN_UNKNOWN;
        if (mCM != null) {
            NetworkInfo netInfo = mCM.getActiveNetworkInfo();
            if (netInfo != null) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    currentAPN = APN_WIFI;
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    currentAPN = netInfo.getExtraInfo();
            }
        }
        return currentAPN;
    }

    /**
     * @brief 读取MAC地址，否则读设备ID
     */
    public static final String getDeviceTerminalID() {
        // Prefers the Wi-Fi MAC address, then the telephony device ID, and falls back to
        // "_unrecognized_" when both are null or empty.
        WifiInfo info = mWifiM.getConnectionInfo();
        String retStr = null;
        if (info != null) {
            retStr = info.getMacAddress();
            if (retStr != null && retStr.length() > 0) {
                return retStr;
            }
        }
        retStr = mTM.getDeviceId();
        if (retStr != null && retStr.length() > 0) {
            return retStr;
        }
        return "_unrecognized_";
    }

    /**
     * @brief 初始化整个应用程序
     * @param context 上下文
     */
    public static void initApp(Context context) {
        if (mWifiM != null) {
            return; // once per process
        }
        // Only the application context is kept, so cached state holds no reference to a
        // shorter-lived caller.
        context = context.getApplicationContext();
        // generateQUA runs before mWifiM is set, so the guard above lets it run once per process
        // from here.
        generateQUA(context);
        mCM = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiM = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        mTM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The festival flag is read once here and served from the cache by is2013SpringFestival.
        is2013SpringFestical = GlobalManager.is2013SpringFestival();
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            mVersionName = packageInfo.versionName;
            mVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appContext = context.getApplicationContext();
        localeString = appContext.getResources().getConfiguration().locale.getDisplayName();
        mIMM = (InputMethodManager)appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        /* register global exception handler */
        Thread.setDefaultUncaughtExceptionHandler(
                new ExceptionHandler(context));
        ExceptionReport.initEup(appContext);
    }

    /**
     * @brief 生成客户端所在终端相关信息（QUA）。
     */
    public static final void generateQUA(Context context) {
        if (context == null) {
            return;
        }

        // The model name is cleaned by dropping spaces, slashes, underscores, ampersands, pipes,
        // hyphens and control characters. For example, "GT-P1000" becomes "GTP1000".
        mQUA = Build.MODEL;

        if (mQUA != null) {
            char[] chars = mQUA.toCharArray();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < chars.length; i++) {
                switch (chars[i]) {
                    case ' ': {
                        continue;
                    }
                    case '/': {
                        continue;
                    }
                    case '_': {
                        continue;
                    }
                    case '&': {
                        continue;
                    }
                    case '|': {
                        continue;
                    }
                    case '-': {
                        continue;
                    }
                    default: {
                        // Characters at or below the space code, such as control characters, are
                        // dropped.
                        if (chars[i] > ' ') {
                            sb.append(chars[i]);
                        }
                    }
                }
            }

            // If cleaning removes every character, the raw model name is kept.
            if (sb.length() > 0) {
                mQUA = sb.toString();
            }
        }

        // The model part of the QUA is cut to at most 20 characters.
        if (mQUA.length() > 20) {
            mQUA = mQUA.substring(0, 20);
        }

        DisplayMetrics ds = context.getResources().getDisplayMetrics();
        int screenWidth = ds.widthPixels;
        int screenHeight = ds.heightPixels;

        // 非横屏时交换宽高
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = ds.heightPixels;
            screenHeight = ds.widthPixels;
        }

        // The two sixteenths are appended as digits with no separator, followed by "16". A
        // landscape 1280 by 800 screen gives 50 and 80, so with model GTP1000 the result is
        // "APQQ_GA/&NA/000000&AP&508016&GTP1000&V2".
        mQUA = quaAppName + "/&NA/"
                + "000000"
                + "&AP&" + screenHeight / 16 + screenWidth / 16
                + "16&" + mQUA + "&V2";
    }

    /**
     * @brief 获取QUA描述
     * @return QUA信息
     */
    public static final String getQUA() {
        return mQUA;
    }

    /** 获取当前APN在APN_DEFINITION中的序号，未找到时为其长度 */
    public static int getCurrentApnId() {
        // A null mobile extra info is treated as unknown.
        String currentAPN = getCurrentApnName();
        // Matching is on the lowercased name, so "CMNET" finds "cmnet".
        currentAPN = currentAPN == null ? APN_UNKNOWN : currentAPN.toLowerCase();
        // The array length marks "not found". For example, "wifi" gives 1, "cmnet" gives 3, and an
        // unlisted name gives 10.
        int requiredApnId = APN_DEFINITION.length;
        for (int i = 0, len = APN_DEFINITION.length; i < len; i++) {
            if (currentAPN.equals(APN_DEFINITION[i])) {
                requiredApnId = i;
                break;
            }
        }

        return requiredApnId;
    }

    /***
     * @brief 获取上下文
     * @return 上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /** 获取前端程序版本号 */
    public static int getVersionCode() {
        return mVersionCode;
    }

    /** 获取前端程序版本名 */
    public static String getVersionName() {
        return mVersionName;
    }

    /** 是否为 GT-P1000 */
    public static boolean isP1000() {
        // Compares the device model ignoring case.
        return android.os.Build.MODEL.equalsIgnoreCase("gt-p1000");
    }

    public static boolean is2013SpringFestival() {
        return is2013SpringFestical;
    }

    /**
     * Always returns false.
     */
    public static boolean getDefaultMiniQQStatus() {
        return false;
    }
    
    public static boolean isOpenMainContentGuideShowed() {
    	return mIsOpenMainContentGuideShowed;
    }
    
    /*
     * 导航栏的补偿高度。
     */
    public static final int HONEYCOMB_SYSTEM_BAR_HEIGHT = 48;
    
    public static String getLocaleString() {
    	return localeString;
    }
    
    
    /*******************  控制显示或者隐藏软件盘的函数     **************************************/
    
    /** 
     * 控制显示软件盘
     * 
     **/
    public static void showInputMethod(View view) {
    	// Does nothing for a null view or before initApp has set the input method manager.
    	if (view != null && mIMM != null) {
    		mIMM.showSoftInput(view, 0);
    	}
    }
    
    /**
     * 控制关闭软件盘
     */
    public static void hideInputMethod(View view) {
    	if (view != null && mIMM != null) {
    		// Hides the keyboard through the view's application window token.
    		mIMM.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    	}
    }
    
    public static boolean isShowInputMethod(View view) {
    	// Gives false before initApp has set the input method manager.
    	if (mIMM != null) {
    		return mIMM.isActive(view);
    	}
    	return false;
    }
    
  
    /**
     * 判断软键盘是否在全屏模式
     */
    public static boolean isInputMethodInFullScreeMode() {
    	// Gives false before initApp has set the input method manager.
    	if (mIMM != null) {
    		return mIMM.isFullscreenMode();
    	}
    	return false;
    }
    
    /**
     * 主面板的用户指南，只显示一次
     * @param context
     */
    public static void obtainOpenMainContentGuideState(Context context) {
    	// The preferences file is per account: the user-education prefix followed by the current
    	// uin. A missing flag reads as false, meaning not yet shown.
    	SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	boolean isShowed = sp.getBoolean(SP_SHOW_MAIN_CONTENT_GUIDE, false);
    	mIsOpenMainContentGuideShowed = isShowed;
    }
    
    /**
     * 设置为不显示
     * @param context
     */
    public static void setOpenMainContentGuideShowed(Context context) {
    	// The cache is updated before the write, so readers see true even while the commit is
    	// still running.
    	mIsOpenMainContentGuideShowed = true;
    	
    	SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = userEducation.edit();
    	editor.putBoolean(SP_SHOW_MAIN_CONTENT_GUIDE, true);
    	editor.commit();
    }
    
    
    /**
     * 用户是否显示过卡片滑动添加表情的tip
     * @param context
     */
    public static boolean obtainShowDiyEmoSlideTip(Context context) {
    	// Reads the current account's flag, which stays false until setShowDiyEmoSlideTip writes
    	// true.
    	SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
		return userEducation.getBoolean(SP_SHOW_DIY_EMO_SLIDE_ADD_TIP, false);
	}
    
    /**
     * 是否显示过DiyEmo
     * @param context
     */
    public static boolean obtainShowDiyEmoUEState(Context context) {
    	// Reads the current account's flag, which stays false until setShowDiyEmoUEState writes
    	// true.
    	SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	return userEducation.getBoolean(SP_SHOW_DIY_EMO_USER_EDUCATION, false);
	}
    
    public static boolean obtainShowNightModeValueSetting(Context context) {
    	// Reads the current account's flag, which stays false until setShowNightModeValueSetting
    	// writes true.
    	SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
		return userEducation.getBoolean(SP_SHOW_NIGHT_MODE_VALUE_SETTING_TIP, false);
	}
    public static void setShowDiyEmoSlideTip(Context context) {
		// The flag is only ever set to true here; commit writes it synchronously.
		SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userEducation.edit();
		editor.putBoolean(SP_SHOW_DIY_EMO_SLIDE_ADD_TIP, true);
		editor.commit();
	}
    
    public static void setShowDiyEmoUEState(Context context) {
    	// The flag is only ever set to true here; commit writes it synchronously.
    	SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = userEducation.edit();
    	editor.putBoolean(SP_SHOW_DIY_EMO_USER_EDUCATION, true);
    	editor.commit();
    }
    
    public static void setShowNightModeValueSetting(Context context) {
    	// The flag is only ever set to true here; commit writes it synchronously.
    	SharedPreferences userEducation = context.getSharedPreferences(SHAREDPREFERENCE_USER_EDUCATION + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = userEducation.edit();
		editor.putBoolean(SP_SHOW_NIGHT_MODE_VALUE_SETTING_TIP, true);
		editor.commit();
	}
    
    public static boolean obtainShowFirstDeleteCustomWidgetTip(Context context) {
    	// This flag lives in the per-account custom widget file, not the user-education file.
    	SharedPreferences userEducation = context.getSharedPreferences(SP_CUSTOM_WIDGET + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	return userEducation.getBoolean(SP_SHOW_FIRST_DELETE_CUSTOM_WIDGET_TIP, false);
    }
    
    public static void setShowFirstDeleteCustomWidgetTip(Context context) {
    	// Once written as true, the flag is never reset by code in this class.
    	SharedPreferences userEducation = context.getSharedPreferences(SP_CUSTOM_WIDGET + QQ3.getInstance().getCurrentUin(), Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = userEducation.edit();
    	editor.putBoolean(SP_SHOW_FIRST_DELETE_CUSTOM_WIDGET_TIP, true);
    	editor.commit();
    }

    public static String getSettingInfoSPFileName(long uin) {
    	StringBuilder sb = new StringBuilder();
		// For example, uin 10001 gives "setting_info_10001".
		sb.append(SP_SETTING_INFO_FILENAME).append("_").append(String.valueOf(uin));
		return sb.toString();
    }
    
    public static boolean isQQMarketEnabled() {
		// The field is private and never reassigned in this class, so this always returns true.
		return mIsQQMarketEnabled;
	}
    
}
