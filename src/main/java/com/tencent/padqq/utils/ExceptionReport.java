/*
 * Static wrapper around the feedback Analytics library. It starts crash and user-action recording,
 * sets the user ID, records successful actions and signals app exit. initEup enables analytics
 * with the device's Wi-Fi MAC address, sets the crash-upload parameters and switches on crash and
 * user-action recording. The ACT_ constants are action id strings.
 */
package com.tencent.padqq.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.tencent.feedback.Analytics;
import com.tencent.feedback.UserActionRecord;
import com.tencent.feedback.eup.ExceptionUpload;

public class ExceptionReport {
    public static final String ACT_ADD_CONTACT = "actAddContact";
    public static final String ACT_CHANGE_CUSTOM_SKIN = "actChangeCustomSkin";
    public static final String ACT_CHANGE_DEFAULT_SKIN = "actChangeDefaultSkin";
    public static final String ACT_CHAT_MSG_EXPORT = "actChatMsgExport";
    public static final String ACT_CLEAR_CHAT_MSG = "actClearChatMsg";
    public static final String ACT_CON_SEARCH = "actConditionSearch";
    public static final String ACT_CUSTOM_EMOTION = "actCustomEmotion";
    public static final String ACT_DEL_RECENT_CONTACT = "actDelRecentContact";
    public static final String ACT_DOODLE = "actDoodle";
    public static final String ACT_GET_FRIEND_LIST = "actGetFriList";
    public static final String ACT_GET_TROOP_LIST = "actGetTroopList";
    public static final String ACT_GROUP_PIC_DOWNLOAD_V1 = "actGroupPicDownloadV1";
    public static final String ACT_GROUP_PIC_UPLOAD_V1 = "actGroupPicUploadV1";
    public static final String ACT_INTEREST_EMOTION = "actIntrstEmotion";
    public static final String ACT_MODIFY_AVATAR = "actModifyAvatar";
    public static final String ACT_MOVE_FRIGROUP = "actMoveFriGroup";
    public static final String ACT_NIGHT_MODE = "actNightMode";
    public static final String ACT_PROFILE_PHOTO = "actProfilePhoto";
    public static final String ACT_QZONE = "actQzone";
    public static final String ACT_QZONE_BLOG = "actQZoneBlog";
    public static final String ACT_QZONE_CAMERA_PIC = "actQzoneCameraPic";
    public static final String ACT_QZONE_MOOD = "actQZoneMood";
    public static final String ACT_QZONE_PHOTO = "actQZonePhoto";
    public static final String ACT_QZONE_UPLOAD_PIC = "actQzoneUploadPic";
    public static final String ACT_RECENT_EMOTION = "actRecentEmotion";
    public static final String ACT_REPEAT_PIC = "actRepeatPic";
    public static final String ACT_SEND_C2C_MSG = "actSendC2CMsg";
    public static final String ACT_SEND_C2C_PROCESS = "actSendC2CProcess";
    public static final String ACT_SEND_CAMERA_PIC = "actSendCameraPic";
    public static final String ACT_SEND_FILE = "actSendFile";
    public static final String ACT_SEND_GROUP_MSG = "actSendGrpMsg";
    public static final String ACT_SEND_GROUP_PROCESS = "actSendGroupProcess";
    public static final String ACT_SEND_GROUP_TEMP_MSG = "actSendGrpTmpMsg";
    public static final String ACT_SEND_PIC = "actSendPic";
    public static final String ACT_SEND_PTT = "actSendPTT";
    public static final String ACT_SEND_VIDEO = "actSendVideo";
    public static final String ACT_SHARE_PIC = "actSharePic";
    public static final String ACT_TOOP_SEARCH = "actTroopSearch";
    public static final String ACT_VIEW_FRIEND_PROFILE = "actViewFriendProfile";
    public static final String ACT_VIEW_TROOP_PROFILE = "actViewTroopProfile";
    public static final String ACT_WIDGET_APP = "actWidgetApp";
    public static final String ACT_WIDGET_MOVIE = "actWidgetMovie";
    public static final String ACT_WIDGET_MUSIC = "actWidgetMusic";
    public static final String ACT_WIDGET_WEATHER = "actWidgetWeather";

    public ExceptionReport() {
        super();
    }

    /**
     * Tells the analytics library that the app has exited, through its onAppExited call.
     */
    public static void closeEup(Context context) {
        Analytics.onAppExited(context);
    }

    public static void initEup(Context context) {
        try {
            // The Wi-Fi service lookup and connection info are dereferenced in one chain. A
            // failure anywhere in the try block, a null result included, is caught and printed,
            // and every later step in the block is skipped.
            Analytics.enableAnalytics(context, ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getMacAddress(), true, Analytics.getDefaultUpload(context));
            // Passes a null first parameter and the value 200 to the upload settings. Neither
            // value is interpreted here.
            ExceptionUpload.setEupParams((String) null, 200);
            ExceptionUpload.setDefaultEUP(true);
            Analytics.enableCrashRecord(true);
            Analytics.enableUserActionRecord(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only successful actions are recorded. A call with isSuccess false records nothing.
     */
    public static void onUserAction(String eventId, boolean isSuccess) {
        if (isSuccess) {
            // Records the action as successful, with both numeric arguments set to 0, a null map
            // and false as the last flag.
            UserActionRecord.onUserAction(eventId, true, 0, 0, null, false);
        }
    }

    /**
     * Forwards the given ID string unchanged to the analytics library.
     */
    public static void setUserID(String qq) {
        Analytics.setUserID(qq);
    }
}
