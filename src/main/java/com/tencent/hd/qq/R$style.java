package com.tencent.hd.qq;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value in this class shares the prefix 0x7F0B, so all of them fall in
 * one resource type. The lowest value, 2131427328, is 0x7F0B0000 (entry 0), and the highest,
 * 2131427574, is 0x7F0B00F6 (entry 246). A new entry must stay unique within this range and must
 * never reuse another entry's number.
 */
public final class R$style
{

    /**
     * Declaration order here is alphabetical, not numeric. For example, 2131427541 - 2131427328 =
     * 213, so this is entry 0xD5 (0x7F0B00D5), and its neighbours are not adjacent entries. Look
     * up an ID by name, never by its position in this list.
     */
    public static final int AboutBtnStyle = 2131427541;
    public static final int AboutLogoTextStyle = 2131427544;
    public static final int AboutProtocolTextStyle = 2131427546;
    public static final int AboutTextCopyrightStyle = 2131427548;
    public static final int AboutTextStyle = 2131427547;
    public static final int AboutVersionTextStyle = 2131427545;
    public static final int AddFriendButtonStyle = 2131427567;
    public static final int AddFriendButtonStyle_big = 2131427568;
    /**
     * These are static final int compile-time constants, so Java inlines their numeric values into
     * every class that references them. If a value changes here, every referencing class has to be
     * recompiled, or it will keep the old number and resolve the wrong style at runtime.
     */
    public static final int AnimationPreview = 2131427362;
    /**
     * An underscore in a constant name stands for a dot in the style's resource name.
     * Animations_DropDownDown is the style Animations.DropDownDown, which by the dotted-name rule
     * inherits from Animations. Renaming the parent therefore changes the meaning of every child
     * style whose name starts with it.
     */
    public static final int Animations = 2131427389;
    public static final int Animations_DropDownDown = 2131427394;
    public static final int Animations_DropDownUp = 2131427393;
    public static final int Animations_PushLeftInRightOut = 2131427396;
    public static final int Animations_PushRightInLeftOut = 2131427395;
    public static final int Animations_UserEducationAnimation = 2131427390;
    public static final int Animations_fade_in_out = 2131427391;
    public static final int Animations_none = 2131427392;
    public static final int ChatAdapterContentFriendStyle = 2131427565;
    public static final int ChatAdapterContentSelfStyle = 2131427566;
    public static final int ChatAdapterContentStyle = 2131427564;
    public static final int ChatAdapterItemViewChatternameStyle = 2131427561;
    public static final int ChatAdapterItemViewHeadfaceStyle = 2131427560;
    public static final int ChatAdapterItemViewRevStyle = 2131427557;
    public static final int ChatAdapterItemViewSendStyle = 2131427558;
    public static final int ChatAdapterItemViewStyle = 2131427556;
    public static final int ChatAdapterItemViewTopTimeStyle = 2131427559;
    public static final int ChatAdapterPicContentLayoutStyle = 2131427562;
    public static final int ChatAdapterPicContentStyle = 2131427563;
    public static final int ChatMsgContentStyle = 2131427425;
    public static final int ChatMsgFakeViewStyle = 2131427426;
    public static final int ChatMsgFileFileNameStyle = 2131427418;
    public static final int ChatMsgFileStransferOpsStyle = 2131427420;
    public static final int ChatMsgFileTransceiverStateStyle = 2131427419;
    public static final int ChatMsgItemTimeStampStyle = 2131427427;
    public static final int ChatMsgNickNameStyle = 2131427424;
    public static final int ChatMsgPicClickAndDownloadStyle = 2131427422;
    public static final int ChatMsgPttInfoStyle = 2131427423;
    public static final int ChatPTTPopupIconStyle = 2131427528;
    public static final int ChatPTTPopupStyle = 2131427527;
    public static final int ChatPTTPopupTextStyle = 2131427529;
    public static final int ChatSessionBodyBottomIconDividerStyle = 2131427526;
    public static final int ChatSessionBodyBottomIconStyle = 2131427525;
    /**
     * Themes and plain styles share this one ID space. Nothing in the number tells whether an
     * entry is meant for an activity theme or for a single view. Only the name tells them apart,
     * so pass a theme constant only where a theme is expected.
     */
    public static final int CustomNoTitleFullScreenTheme = 2131427481;
    public static final int CustomNoTitleFullScreenThemeNew = 2131427482;
    public static final int CustomWidgetViewStyle = 2131427538;
    public static final int DeleteZoneViewStyle = 2131427539;
    public static final int DoodleBGSwitcherStyle = 2131427519;
    public static final int DoodleBtnStyle = 2131427516;
    public static final int DoodleExtendBtnStyle = 2131427517;
    public static final int DoodleFontStyle = 2131427515;
    public static final int DoodleInsertImgBtnStyle = 2131427518;
    public static final int DoodleViewSwitcher = 2131427520;
    public static final int EmoOpsBtn = 2131427533;
    public static final int EmoOpsRedBtn = 2131427535;
    public static final int EmoOpsWhiteBtn = 2131427534;
    public static final int EmoSwitchTabItemStyle = 2131427532;
    public static final int FeedBackEditTextStyle = 2131427543;
    public static final int FeedbackDialogStyle = 2131427537;
    public static final int ImageLookerTheme = 2131427483;
    /**
     * The three screen-size themes (Large, Medium, Small) sit at entries 0x03, 0x0B and 0x1D. They
     * are separate IDs, not variants of one resource, so whichever one a caller chooses has to be
     * passed explicitly.
     */
    public static final int LargeScreenTheme = 2131427331;
    public static final int MediumScreenTheme = 2131427339;
    public static final int MiniMusicTextStyle = 2131427549;
    public static final int MiniMusicTextStyle_Large = 2131427550;
    public static final int MiniMusicTextStyle_Small = 2131427551;
    public static final int MiniQQMusicPanelStyle = 2131427340;
    public static final int MttDialog_style = 2131427341;
    public static final int Mtt_SlideDrawer = 2131427342;
    public static final int Mtt_SlideDrawerAnimation = 2131427343;
    public static final int Mtt_Startpage_QuickLink_Title_TextPreference_lv3 = 2131427345;
    public static final int Mtt_Startpage_SearchBox_input_TextPreference = 2131427344;
    public static final int NewsAppChaneelDividerstyle = 2131427522;
    public static final int NewsAppChannelTextStyle = 2131427521;
    public static final int PadQQDialogBtnTextStyle = 2131427555;
    public static final int PadQQDialogContentTextStyle = 2131427554;
    public static final int PadQQDialogTitleTextStyle = 2131427553;
    public static final int PadWindow = 2131427428;
    public static final int PadWindow_titleTextView = 2131427429;
    public static final int QGroupButtonStyle = 2131427370;
    public static final int QQHDMainTheme = 2131427359;
    public static final int QQHDMainThemeFull = 2131427360;
    public static final int QQHDUserEducationTheme = 2131427361;
    public static final int QQLivePopupAnimation = 2131427530;
    public static final int QQLiveVideoHomePageIconStyle = 2131427531;
    public static final int QzoneCancelButtonStyle = 2131427347;
    public static final int QzoneCommonTitleStyle = 2131427349;
    public static final int QzoneLocalAlbumNumberStyle = 2131427351;
    public static final int QzoneLocalAlbumTitleStyle = 2131427350;
    public static final int QzoneOKButtonStyle = 2131427348;
    public static final int QzonePhotoUploadCreateAlbumEditStyle = 2131427356;
    public static final int QzonePhotoUploadingPhotoNameStyle = 2131427354;
    public static final int QzonePhotoUploadingProgressTextStyle = 2131427355;
    public static final int QzoneUploadPhotoNotifyStyle = 2131427353;
    public static final int QzoneUploadPhotoNumStyle = 2131427352;
    public static final int RatingBar_modi = 2131427334;
    public static final int SearchButton = 2131427366;
    public static final int SmallScreenTheme = 2131427357;
    public static final int SystemSettingBtnStyle = 2131427540;
    public static final int SystemSettingBtnStyleNew = 2131427542;
    public static final int Theme = 2131427358;
    public static final int Theme_CustomDialogNoTitleFullScreenDialog = 2131427478;
    public static final int Theme_Translucent = 2131427484;
    public static final int TransparentActivityStyle = 2131427513;
    public static final int WeatherCitySettingDialogStyle = 2131427536;
    public static final int WeatherCitySettingTextStyle = 2131427511;
    public static final int WeatherCitySettingTextViewStyle = 2131427512;
    public static final int WorkspaceIcon = 2131427363;
    public static final int WorkspaceIcon_Landscape = 2131427365;
    public static final int WorkspaceIcon_Portrait = 2131427364;
    public static final int addBuddyRequestBtn = 2131427510;
    public static final int addBuddyRequestTextStyle = 2131427509;
    public static final int add_buddy_button = 2131427438;
    public static final int add_buddy_con_button = 2131427437;
    public static final int add_buddy_con_input = 2131427436;
    public static final int add_buddy_frame = 2131427430;
    public static final int add_buddy_input = 2131427435;
    public static final int add_buddy_request_select = 2131427433;
    public static final int add_buddy_select = 2131427432;
    public static final int add_buddy_select_1024 = 2131427434;
    public static final int add_buddy_success = 2131427431;
    public static final int add_friend_big_txt = 2131427569;
    public static final int add_friend_icon = 2131427571;
    public static final int add_friend_question_layout = 2131427573;
    public static final int add_friend_sencond_edittxt = 2131427574;
    public static final int add_friend_sencond_txt = 2131427572;
    public static final int add_friend_success_title = 2131427570;
    public static final int admsg_content = 2131427472;
    public static final int admsg_frame = 2131427469;
    public static final int admsg_link = 2131427473;
    public static final int admsg_title_name = 2131427470;
    public static final int admsg_title_time = 2131427471;
    public static final int chatMsgFileStateStyle = 2131427421;
    public static final int chatTitleFontStyle = 2131427508;
    public static final int chat_date_text = 2131427408;
    public static final int chat_history_pageinfo_next = 2131427477;
    public static final int chat_history_pageinfo_pre = 2131427476;
    public static final int chat_msg_file_filename = 2131427416;
    public static final int chat_msg_file_state = 2131427417;
    public static final int chat_msg_pic_click_and_download_text = 2131427415;
    public static final int chat_msg_ptt_info_text = 2131427414;
    public static final int chat_msg_text = 2131427407;
    public static final int chat_msg_timestamp_text = 2131427413;
    public static final int chat_title_friends = 2131427406;
    public static final int chat_title_self = 2131427405;
    public static final int chat_win_business_tab_title = 2131427412;
    public static final int chat_win_friends_nickname = 2131427410;
    public static final int chat_win_friends_signature = 2131427411;
    public static final int chat_window_content = 2131427440;
    public static final int chat_window_frame = 2131427439;
    public static final int checkBox = 2131427387;
    public static final int check_text = 2131427506;
    public static final int child_list_item_info = 2131427404;
    public static final int child_list_item_name = 2131427403;
    public static final int customProgressDialogTheme = 2131427524;
    public static final int editStyle = 2131427485;
    public static final int editStyle2 = 2131427489;
    public static final int friend_detail_info1 = 2131427445;
    public static final int friend_detail_info2 = 2131427446;
    public static final int friend_detail_label = 2131427441;
    public static final int friend_detail_label_main = 2131427443;
    public static final int friend_detail_row = 2131427444;
    public static final int friend_detail_separator1 = 2131427464;
    public static final int friend_detail_separator2 = 2131427465;
    public static final int friend_detail_single_line = 2131427467;
    public static final int friend_detail_title = 2131427466;
    public static final int group_detail_info1 = 2131427462;
    public static final int group_detail_info2 = 2131427463;
    public static final int group_info_label1 = 2131427442;
    public static final int loginPage_editText = 2131427397;
    public static final int loginPanel2AvatarImgStyle = 2131427490;
    public static final int loginPanel2CheckBox = 2131427494;
    public static final int loginPanel2Edit = 2131427491;
    public static final int loginPanel2GridViewStyle = 2131427496;
    public static final int loginPanel2RegisterBtn = 2131427495;
    public static final int loginPanel2SettingOtpFrame = 2131427492;
    public static final int loginPanel2TextView = 2131427493;
    public static final int loginPanelCheckBox = 2131427488;
    public static final int loginPanelEdit = 2131427486;
    public static final int loginPanelTextView = 2131427487;
    public static final int loginpage_login_cb_savepwd = 2131427402;
    public static final int loginpage_login_checkBox = 2131427398;
    public static final int mailmsg_label = 2131427474;
    public static final int mailmsg_subject = 2131427475;
    /**
     * This is the lowest ID in the class, 0x7F0B0000, which is entry 0 of this type.
     */
    public static final int main_des_text = 2131427328;
    public static final int main_text = 2131427329;
    public static final int market_main_top_button_style = 2131427332;
    public static final int market_progressBar_download = 2131427338;
    public static final int market_sw_detail_context_text = 2131427335;
    public static final int market_sw_introduce_text = 2131427336;
    public static final int market_sw_introduce_title = 2131427337;
    public static final int mtt_add_quicklink_dialog_style = 2131427346;
    public static final int new_friend_detail_info1 = 2131427460;
    public static final int new_friend_detail_info2 = 2131427461;
    public static final int new_friend_detail_label = 2131427455;
    public static final int new_friend_detail_label_main = 2131427456;
    public static final int new_friend_detail_normalText = 2131427453;
    public static final int new_friend_detail_normalText_small = 2131427454;
    public static final int new_friend_detail_row = 2131427459;
    public static final int new_self_detail_label_main = 2131427457;
    public static final int new_self_detail_normalText = 2131427458;
    public static final int newsWaittingProgressStyle = 2131427480;
    public static final int notitleANDtransDialog = 2131427523;
    public static final int other_settings_text = 2131427507;
    public static final int padQQAboutBtn = 2131427369;
    public static final int padQQBlueButton = 2131427376;
    public static final int padQQChatBtn = 2131427367;
    public static final int padQQChatRedBtn = 2131427375;
    public static final int padQQChatShadowBtn120 = 2131427372;
    public static final int padQQChatWhiteBtn = 2131427368;
    public static final int padQQChatWhiteBtn120 = 2131427371;
    public static final int padQQChatWhiteBtnLong = 2131427374;
    public static final int padQQChatWhiteBtnShort = 2131427373;
    public static final int padQQChatWindowBlueButton = 2131427383;
    public static final int padQQChatWindowWhiteButton = 2131427384;
    public static final int padQQDialogButton = 2131427380;
    public static final int padQQDialogMessage = 2131427382;
    public static final int padQQDialogStyle = 2131427378;
    public static final int padQQDialogTextSizeStyle = 2131427552;
    public static final int padQQDialogTitle = 2131427379;
    public static final int padQQMsgboxButton = 2131427377;
    public static final int progressBar_activity_wait = 2131427333;
    public static final int promptButton = 2131427381;
    public static final int qZoneInputDialog = 2131427504;
    public static final int qzone_comment_style = 2131427452;
    public static final int qzone_date = 2131427505;
    public static final int qzone_home_profile = 2131427448;
    public static final int qzone_home_profile2 = 2131427449;
    public static final int qzone_home_tab = 2131427450;
    public static final int qzone_home_tab_number = 2131427451;
    public static final int qzone_home_title = 2131427447;
    public static final int radioBtn = 2131427386;
    public static final int result_text = 2131427330;
    public static final int settingButton = 2131427388;
    public static final int setting_manager_night_mode_button_text = 2131427400;
    public static final int setting_manager_night_mode_text = 2131427401;
    public static final int settings_manager_textstyle = 2131427399;
    public static final int sub_tab_content_frame = 2131427468;
    public static final int textStyle_QQLiveShadow = 2131427499;
    public static final int textStyle_QQMarketShadow = 2131427498;
    public static final int textStyle_WeatherShadow = 2131427500;
    public static final int textStyle_customWidgetShadow = 2131427501;
    public static final int textStyle_mediumShadow = 2131427502;
    public static final int textStyle_smallShadow = 2131427503;
    public static final int textStyle_strongShadow = 2131427497;
    public static final int toggleBtn = 2131427385;
    public static final int videoPcUpdateNoticeStyle = 2131427514;
    public static final int video_chat_sys_text = 2131427409;
    /**
     * The final field in alphabetical order. Its entry is 0x97, so it is not the highest ID; that
     * is add_friend_sencond_edittxt at 0x7F0B00F6.
     */
    public static final int waittingProgressStyle = 2131427479;

    /**
     * The class holds only static constants, so an instance carries no state and creating one has
     * no effect on any style lookup.
     */
    public R$style()
    {
    }
}
