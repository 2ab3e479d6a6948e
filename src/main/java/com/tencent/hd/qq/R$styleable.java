package com.tencent.hd.qq;

/**
 * Index tables for custom view attributes. Each int[] holds attribute resource IDs in ascending
 * order, and each Name_attr constant is the position of that attribute's value in the TypedArray
 * that Context.obtainStyledAttributes returns for that array. An index constant is only meaningful
 * with its own array. If you reorder, insert or remove an array entry, you must renumber every
 * index constant of that group. Otherwise reads silently return the neighbouring attribute's
 * value, or fail past the end.
 */
public final class R$styleable {
  /**
   * Three IDs, so the valid indices are 0 to 2. centerAreaHeight comes first (0), then
   * avatarAreaHeight (1) and defaultAvatar (2). The constants are declared alphabetically, not in
   * index order.
   */
  public static final int[] AvatarListScrollerStyle;
  
  /**
   * This reads the second slot of the TypedArray, so it pairs with 2130772026 in the array.
   */
  public static final int AvatarListScrollerStyle_avatarAreaHeight = 1;
  
  public static final int AvatarListScrollerStyle_centerAreaHeight = 0;
  
  public static final int AvatarListScrollerStyle_defaultAvatar = 2;
  
  /**
   * Three IDs, so the valid indices are 0 to 2. The slider IDs come before the animation duration.
   */
  public static final int[] BetterSwitcher;
  
  public static final int BetterSwitcher_leftSliderId = 0;
  
  public static final int BetterSwitcher_rightSliderId = 1;
  
  public static final int BetterSwitcher_slideAnimationDuration = 2;
  
  /**
   * Eight IDs, so the valid indices are 0 to 7. The constants are listed alphabetically, but their
   * values follow array order: cellWidth is 0 and longAxisCells is 7.
   */
  public static final int[] CellLayout;
  
  public static final int CellLayout_cellHeight = 1;
  
  public static final int CellLayout_cellWidth = 0;
  
  /**
   * longAxisCells is the last of the eight entries (index 7), so it maps to 2130771978.
   */
  public static final int CellLayout_longAxisCells = 7;
  
  public static final int CellLayout_longAxisEndPadding = 3;
  
  public static final int CellLayout_longAxisStartPadding = 2;
  
  public static final int CellLayout_shortAxisCells = 6;
  
  public static final int CellLayout_shortAxisEndPadding = 5;
  
  public static final int CellLayout_shortAxisStartPadding = 4;
  
  /**
   * This is a single-entry array, so ignoreZone is always index 0.
   */
  public static final int[] ClippedImageView;
  
  public static final int ClippedImageView_ignoreZone = 0;
  
  public static final int[] CustomCheckBox;
  
  public static final int CustomCheckBox_customText = 0;
  
  public static final int CustomCheckBox_isChecked = 1;
  
  public static final int[] CustomWidgetFrameStyle;
  
  public static final int CustomWidgetFrameStyle_maxCustomWidgetNum = 0;
  
  public static final int[] DeleteZone;
  
  public static final int DeleteZone_direction = 0;
  
  /**
   * Ten IDs, so the valid indices are 0 to 9. uri is the last one, at 9.
   */
  public static final int[] Favorite;
  
  public static final int Favorite_className = 0;
  
  public static final int Favorite_icon = 7;
  
  public static final int Favorite_packageName = 1;
  
  public static final int Favorite_screen = 2;
  
  public static final int Favorite_spanX = 5;
  
  public static final int Favorite_spanY = 6;
  
  public static final int Favorite_title = 8;
  
  public static final int Favorite_uri = 9;
  
  public static final int Favorite_x = 3;
  
  public static final int Favorite_y = 4;
  
  /**
   * onInterceptLongClickEvent comes before onInterceptClickEvent in the array (0 then 1), even
   * though the declarations run the other way.
   */
  public static final int[] FolatingWindows;
  
  public static final int FolatingWindows_onInterceptClickEvent = 1;
  
  public static final int FolatingWindows_onInterceptLongClickEvent = 0;
  
  /**
   * This is the only group here whose ID is not an app attribute. 16842828 lies in the platform's
   * android attribute range, which matches the android_ prefix in the index name. Editing the
   * app's attribute list does not renumber it.
   */
  public static final int[] Gallery1;
  
  /**
   * This reads the platform galleryItemBackground value through the group's own array. It is not
   * read from any app-defined attribute.
   */
  public static final int Gallery1_android_galleryItemBackground = 0;
  
  public static final int[] MyScrollView;
  
  public static final int MyScrollView_fillViewport = 0;
  
  public static final int[] PTTVolumeView;
  
  public static final int PTTVolumeView_backgroundDrawable = 0;
  
  public static final int PTTVolumeView_foregroundDrawable = 1;
  
  public static final int PTTVolumeView_maximumVolumeValue = 2;
  
  public static final int PTTVolumeView_minimumVolumeValue = 3;
  
  /**
   * Five IDs, so the valid indices are 0 to 4. initialIndex is the last entry, not the first.
   */
  public static final int[] PadQQCustomTabWidget;
  
  public static final int PadQQCustomTabWidget_initialIndex = 4;
  
  public static final int PadQQCustomTabWidget_slide = 0;
  
  public static final int PadQQCustomTabWidget_slideDuration = 2;
  
  public static final int PadQQCustomTabWidget_slideFillView = 3;
  
  public static final int PadQQCustomTabWidget_tabHostId = 1;
  
  /**
   * Eleven IDs (2130771992 to 2130772002), so the valid indices are 0 to 10. The window icon
   * attributes occupy 0 to 2, and priority is at 10.
   */
  public static final int[] PadWindow;
  
  public static final int PadWindow_initial_status = 9;
  
  public static final int PadWindow_max_height = 6;
  
  public static final int PadWindow_max_type = 8;
  
  public static final int PadWindow_max_width = 7;
  
  public static final int PadWindow_normal_height = 5;
  
  public static final int PadWindow_normal_width = 4;
  
  public static final int PadWindow_priority = 10;
  
  public static final int PadWindow_windowBaseShow = 3;
  
  public static final int PadWindow_windowCloseIcon = 2;
  
  public static final int PadWindow_windowMaximizeIcon = 1;
  
  public static final int PadWindow_windowMinimizeIcon = 0;
  
  /**
   * Nine IDs, so the valid indices are 0 to 8.
   */
  public static final int[] Panel;
  
  public static final int Panel_animationDuration = 0;
  
  public static final int Panel_closedHandle = 7;
  
  public static final int Panel_content = 3;
  
  public static final int Panel_handle = 2;
  
  public static final int Panel_linearFlying = 4;
  
  public static final int Panel_more_select_bg = 8;
  
  public static final int Panel_openedHandle = 6;
  
  public static final int Panel_position = 1;
  
  public static final int Panel_weight = 5;
  
  /**
   * Its single ID, 2130772331, sits directly below the first px ID. Keep this in mind when you
   * renumber nearby attributes.
   */
  public static final int[] QbaseDialog;
  
  public static final int QbaseDialog_qqBaseDialog_title_width = 0;
  
  /**
   * Seven IDs, so the valid indices are 0 to 6.
   */
  public static final int[] SlideSelect;
  
  public static final int SlideSelect_background = 0;
  
  public static final int SlideSelect_iconheight = 5;
  
  public static final int SlideSelect_iconmargin = 6;
  
  public static final int SlideSelect_iconwidth = 4;
  
  public static final int SlideSelect_selecticon = 1;
  
  public static final int SlideSelect_selecticonopen = 3;
  
  public static final int SlideSelect_selecticonpress = 2;
  
  /**
   * Six IDs, so the valid indices are 0 to 5.
   */
  public static final int[] TaskBar;
  
  public static final int TaskBar_avatarImgBtn = 0;
  
  public static final int TaskBar_exitImgBtn = 4;
  
  public static final int TaskBar_minWinLinearLayout = 2;
  
  public static final int TaskBar_msgBoxImgBtn = 3;
  
  public static final int TaskBar_nickNameTextView = 1;
  
  public static final int TaskBar_settingsImgBtn = 5;
  
  /**
   * defaultScreen is 0 and chatWindowScreen is 1. This matches the ascending IDs 2130771969 and
   * 2130771970.
   */
  public static final int[] Workspace;
  
  public static final int Workspace_chatWindowScreen = 1;
  
  public static final int Workspace_defaultScreen = 0;
  
  public static final int[] addFriendToGroup;
  
  public static final int addFriendToGroup_add_friend_to_group_frame_width = 0;
  
  public static final int[] chatwindowAttr;
  
  public static final int chatwindowAttr_file_ui_max_length = 0;
  
  public static final int[] cropImage;
  
  public static final int cropImage_crop_img_paddingLR = 0;
  
  public static final int cropImage_crop_img_paddingTB = 1;
  
  /**
   * Seven IDs, so the valid indices are 0 to 6. max_custom_widget_num is index 0.
   */
  public static final int[] customWidget;
  
  public static final int customWidget_custom_widget_item_preview_height = 3;
  
  public static final int customWidget_custom_widget_item_preview_marginBottom = 6;
  
  public static final int customWidget_custom_widget_item_preview_marginTop = 5;
  
  public static final int customWidget_custom_widget_item_preview_width = 2;
  
  public static final int customWidget_custom_widget_item_title_width = 4;
  
  public static final int customWidget_custom_widget_select_dialog_height_gap = 1;
  
  public static final int customWidget_max_custom_widget_num = 0;
  
  /**
   * Nine IDs, so the valid indices are 0 to 8. minWidth (0) and minHeight (1) come first.
   */
  public static final int[] dialogAttrs;
  
  public static final int dialogAttrs_dialogBase_content_margin = 8;
  
  public static final int dialogAttrs_dialog_btn_marginBottom = 6;
  
  public static final int dialogAttrs_dialog_btn_marginTop = 7;
  
  public static final int dialogAttrs_dialog_message_lineSpacing = 5;
  
  public static final int dialogAttrs_dialog_message_paddingLeft = 3;
  
  public static final int dialogAttrs_dialog_message_paddingRight = 4;
  
  public static final int dialogAttrs_dialog_message_paddingTop = 2;
  
  public static final int dialogAttrs_dialog_minHeight = 1;
  
  public static final int dialogAttrs_dialog_minWidth = 0;
  
  /**
   * This is the largest group apart from px. It has fifty IDs, 2130772205 to 2130772254, so the
   * valid indices are 0 to 49. The landscape and portrait entries are interleaved by index, not
   * grouped by name.
   */
  public static final int[] doodleAttrs;
  
  public static final int doodleAttrs_doodle_bg_switcher_icon_height = 46;
  
  /**
   * This is index 49, the last slot, which maps to 2130772254.
   */
  public static final int doodleAttrs_doodle_bg_switcher_icon_marginTop = 49;
  
  public static final int doodleAttrs_doodle_bg_switcher_icon_padding = 47;
  
  public static final int doodleAttrs_doodle_bg_switcher_icon_paddingBottom = 48;
  
  public static final int doodleAttrs_doodle_bg_switcher_icon_width = 45;
  
  public static final int doodleAttrs_doodle_bg_switcher_paddingLeft = 43;
  
  public static final int doodleAttrs_doodle_bg_switcher_paddingRight = 44;
  
  public static final int doodleAttrs_doodle_btn_paddingLeft = 29;
  
  public static final int doodleAttrs_doodle_btn_paddingRight = 30;
  
  public static final int doodleAttrs_doodle_extendbtn_paddingLeft = 31;
  
  public static final int doodleAttrs_doodle_extendbtn_paddingRight = 32;
  
  public static final int doodleAttrs_doodle_insertimgbtn_paddingLeft = 33;
  
  public static final int doodleAttrs_doodle_insertimgbtn_paddingRight = 34;
  
  public static final int doodleAttrs_doodle_landscape_colorswitcher_marginTop = 7;
  
  public static final int doodleAttrs_doodle_landscape_correctionfluidHeight = 25;
  
  public static final int doodleAttrs_doodle_landscape_eraserHeight = 24;
  
  public static final int doodleAttrs_doodle_landscape_eraser_marginTop = 17;
  
  public static final int doodleAttrs_doodle_landscape_insertimg_marginTop = 6;
  
  public static final int doodleAttrs_doodle_landscape_ops_paddingBottom = 1;
  
  public static final int doodleAttrs_doodle_landscape_ops_paddingTop = 0;
  
  public static final int doodleAttrs_doodle_landscape_penHeight = 23;
  
  public static final int doodleAttrs_doodle_landscape_peneraser_selectedWidth = 19;
  
  public static final int doodleAttrs_doodle_landscape_peneraser_unselectedWidth = 20;
  
  public static final int doodleAttrs_doodle_landscape_tools_paddingLeft = 4;
  
  public static final int doodleAttrs_doodle_landscape_tools_paddingRight = 5;
  
  public static final int doodleAttrs_doodle_portrait_colorswitcher_marginTop = 16;
  
  public static final int doodleAttrs_doodle_portrait_correctionfluidWidth = 28;
  
  public static final int doodleAttrs_doodle_portrait_eraserWidth = 27;
  
  public static final int doodleAttrs_doodle_portrait_eraser_marginLeft = 18;
  
  public static final int doodleAttrs_doodle_portrait_insertimg_marginTop = 15;
  
  public static final int doodleAttrs_doodle_portrait_ops_btn_marginTop = 13;
  
  public static final int doodleAttrs_doodle_portrait_ops_marginLeft = 11;
  
  public static final int doodleAttrs_doodle_portrait_ops_marginRight = 12;
  
  public static final int doodleAttrs_doodle_portrait_penWidth = 26;
  
  public static final int doodleAttrs_doodle_portrait_peneraser_selectedHeight = 22;
  
  public static final int doodleAttrs_doodle_portrait_peneraser_unselectedHeight = 21;
  
  public static final int doodleAttrs_doodle_portrait_seekbarview_marginTop = 14;
  
  public static final int doodleAttrs_doodle_portrait_tools_marginBottom = 3;
  
  public static final int doodleAttrs_doodle_portrait_tools_marginRight = 2;
  
  public static final int doodleAttrs_doodle_portrait_viewtools_marginLeft = 9;
  
  public static final int doodleAttrs_doodle_portrait_viewtools_marginRight = 10;
  
  public static final int doodleAttrs_doodle_thickness_small_marginLeft = 8;
  
  public static final int doodleAttrs_doodle_view_switcher_icon_height = 38;
  
  public static final int doodleAttrs_doodle_view_switcher_icon_marginTop = 42;
  
  public static final int doodleAttrs_doodle_view_switcher_icon_paddingBottom = 40;
  
  public static final int doodleAttrs_doodle_view_switcher_icon_paddingLR = 41;
  
  public static final int doodleAttrs_doodle_view_switcher_icon_paddingTop = 39;
  
  public static final int doodleAttrs_doodle_view_switcher_icon_width = 37;
  
  public static final int doodleAttrs_doodle_view_switcher_paddingLeft = 36;
  
  public static final int doodleAttrs_doodle_view_switcher_paddingRight = 35;
  
  /**
   * Fifteen IDs, so the valid indices are 0 to 14. The portrait/landscape row and column counts
   * occupy 7 to 14.
   */
  public static final int[] emoAttrs;
  
  public static final int emoAttrs_emotion_input_diy_emo_height = 6;
  
  public static final int emoAttrs_emotion_input_diy_emo_lanscape_cols = 11;
  
  public static final int emoAttrs_emotion_input_diy_emo_lanscape_rows = 12;
  
  public static final int emoAttrs_emotion_input_diy_emo_portrait_cols = 13;
  
  public static final int emoAttrs_emotion_input_diy_emo_portrait_rows = 14;
  
  public static final int emoAttrs_emotion_input_diy_emo_width = 5;
  
  public static final int emoAttrs_emotion_input_landscape_height = 0;
  
  public static final int emoAttrs_emotion_input_ops_height = 2;
  
  public static final int emoAttrs_emotion_input_portrait_height = 1;
  
  public static final int emoAttrs_emotion_input_sys_emo_height = 4;
  
  public static final int emoAttrs_emotion_input_sys_emo_lanscape_cols = 7;
  
  public static final int emoAttrs_emotion_input_sys_emo_lanscape_rows = 8;
  
  public static final int emoAttrs_emotion_input_sys_emo_portrait_cols = 9;
  
  public static final int emoAttrs_emotion_input_sys_emo_portrait_rows = 10;
  
  public static final int emoAttrs_emotion_input_sys_emo_width = 3;
  
  /**
   * Ten IDs, so the valid indices are 0 to 9. They run from superSmall at 0 to superHugePlus at 9.
   * This is size order, not alphabetical order.
   */
  public static final int[] fontSize;
  
  public static final int fontSize_fontSize_huge = 7;
  
  public static final int fontSize_fontSize_large = 3;
  
  public static final int fontSize_fontSize_medium = 2;
  
  public static final int fontSize_fontSize_moreThanSuperLarge = 5;
  
  public static final int fontSize_fontSize_small = 1;
  
  public static final int fontSize_fontSize_superHuge = 8;
  
  public static final int fontSize_fontSize_superHugePlus = 9;
  
  public static final int fontSize_fontSize_superLarge = 4;
  
  public static final int fontSize_fontSize_superLargePlus = 6;
  
  public static final int fontSize_fontSize_superSmall = 0;
  
  /**
   * Five IDs, so the valid indices are 0 to 4.
   */
  public static final int[] frameAttrs;
  
  public static final int frameAttrs_landscape_navBarMargin1 = 2;
  
  public static final int frameAttrs_landscape_navBarMargin2 = 3;
  
  public static final int frameAttrs_potrait_marginTop = 0;
  
  public static final int frameAttrs_potrait_mostBottomMargin = 4;
  
  public static final int frameAttrs_potrait_navBarMargin = 1;
  
  /**
   * There are thirty-six IDs, 2130772110 to 2130772145, so the valid indices are 0 to 35. The
   * constants are spread across that range in no name order.
   */
  public static final int[] imRelatedAttrs;
  
  public static final int imRelatedAttrs_buddyDetail_baseDetailWidth = 10;
  
  public static final int imRelatedAttrs_buddyDetail_baseDetailWidth_new = 11;
  
  public static final int imRelatedAttrs_buddydetail_avatarSize = 14;
  
  public static final int imRelatedAttrs_buddydetail_basicInfo_margin = 15;
  
  public static final int imRelatedAttrs_buddylist_head_height = 16;
  
  public static final int imRelatedAttrs_chat_session_editbox_height = 28;
  
  public static final int imRelatedAttrs_chat_session_editbox_marginLeft = 23;
  
  public static final int imRelatedAttrs_chat_session_emotion_paddingBottom = 22;
  
  public static final int imRelatedAttrs_chat_session_emotion_paddingLeft = 20;
  
  public static final int imRelatedAttrs_chat_session_emotion_paddingTop = 21;
  
  public static final int imRelatedAttrs_chat_session_input_marginLeft = 18;
  
  public static final int imRelatedAttrs_chat_session_input_marginRight = 19;
  
  public static final int imRelatedAttrs_chat_session_sendbtn_height = 27;
  
  public static final int imRelatedAttrs_chat_session_sendbtn_marginLeft = 24;
  
  public static final int imRelatedAttrs_chat_session_toolbar_height = 26;
  
  public static final int imRelatedAttrs_chat_session_toolbar_width = 25;
  
  public static final int imRelatedAttrs_chatcontent_avatarSize = 1;
  
  public static final int imRelatedAttrs_chatcontent_chateditHeight = 7;
  
  public static final int imRelatedAttrs_chatcontent_chateditMarginLR = 5;
  
  public static final int imRelatedAttrs_chatcontent_chattitleWidth = 8;
  
  public static final int imRelatedAttrs_chatcontent_icon_marginR = 6;
  
  public static final int imRelatedAttrs_chatcontent_icon_width = 17;
  
  public static final int imRelatedAttrs_chatcontent_msgListPaddingLeft = 3;
  
  public static final int imRelatedAttrs_chatcontent_msgListPaddingRight = 4;
  
  public static final int imRelatedAttrs_chatcontent_nicknameMarginTop = 2;
  
  public static final int imRelatedAttrs_edit_reasonMarginTop = 13;
  
  public static final int imRelatedAttrs_friendList_groupHeight = 34;
  
  public static final int imRelatedAttrs_friendList_itemTextMarginTop = 0;
  
  public static final int imRelatedAttrs_groupDetail_groupName_width = 12;
  
  public static final int imRelatedAttrs_localsearch_avatar_size = 35;
  
  public static final int imRelatedAttrs_searchNewBuddy_searchBtnWidth = 9;
  
  public static final int imRelatedAttrs_toolbar_icon_padding = 29;
  
  public static final int imRelatedAttrs_toolbar_switch_icon_paddingBottom = 31;
  
  public static final int imRelatedAttrs_toolbar_switch_icon_paddingLeft = 33;
  
  public static final int imRelatedAttrs_toolbar_switch_icon_paddingRight = 32;
  
  public static final int imRelatedAttrs_toolbar_switch_icon_paddingTop = 30;
  
  /**
   * The two login arrays are separate. An index from one group must not be used with the other
   * group's TypedArray. loginAttrs has thirteen IDs (indices 0 to 12), and loginAttrs2 has
   * twenty-six IDs (indices 0 to 25).
   */
  public static final int[] loginAttrs;
  
  public static final int[] loginAttrs2;
  
  public static final int loginAttrs2_login2_BottomBar_marginTop = 9;
  
  public static final int loginAttrs2_login2_Btn_Height = 7;
  
  public static final int loginAttrs2_login2_Btn_Width = 6;
  
  public static final int loginAttrs2_login2_Edit_Height = 5;
  
  public static final int loginAttrs2_login2_Edit_Width = 4;
  
  public static final int loginAttrs2_login2_Edit_marginLeft = 2;
  
  public static final int loginAttrs2_login2_Edit_marginRight = 3;
  
  public static final int loginAttrs2_login2_Register_marginBottom = 10;
  
  public static final int loginAttrs2_login2_area_Height = 1;
  
  public static final int loginAttrs2_login2_area_Width = 0;
  
  public static final int loginAttrs2_login2_grid_item_info_padding = 15;
  
  public static final int loginAttrs2_login2_grid_item_paddingLeftRight = 16;
  
  public static final int loginAttrs2_login2_grid_item_paddingTop = 17;
  
  public static final int loginAttrs2_login2_grid_item_size = 14;
  
  public static final int loginAttrs2_login2_grid_view_marginBottom = 18;
  
  public static final int loginAttrs2_login2_gridview_width = 13;
  
  public static final int loginAttrs2_login2_loading_tip_width = 8;
  
  public static final int loginAttrs2_login2_logo_Height = 20;
  
  public static final int loginAttrs2_login2_logo_Width = 19;
  
  public static final int loginAttrs2_login2_panel2_moreOtp_FrameWidth = 24;
  
  public static final int loginAttrs2_login2_panel2_moreOtp_marginRight = 23;
  
  public static final int loginAttrs2_login2_version_marginBottom = 12;
  
  public static final int loginAttrs2_login2_version_marginTop = 11;
  
  public static final int loginAttrs2_login2_version_qqhd_Height = 22;
  
  public static final int loginAttrs2_login2_version_qqhd_Width = 21;
  
  /**
   * login_item_fontSize is the last loginAttrs2 slot (25), which maps to 2130772293.
   */
  public static final int loginAttrs2_login_item_fontSize = 25;
  
  /**
   * This is a loginAttrs index. Its slot 10 exists only because loginAttrs has thirteen entries.
   */
  public static final int loginAttrs_login_Btn_Height = 10;
  
  public static final int loginAttrs_login_Btn_Width = 9;
  
  public static final int loginAttrs_login_Edit_Height = 8;
  
  public static final int loginAttrs_login_Edit_Width = 7;
  
  public static final int loginAttrs_login_Edit_marginLeft = 5;
  
  public static final int loginAttrs_login_Edit_marginRight = 6;
  
  public static final int loginAttrs_login_area_AvatarListScroller_Height = 4;
  
  public static final int loginAttrs_login_area_AvatarListScroller_Width = 3;
  
  public static final int loginAttrs_login_area_AvatarListScroller_marginLeft = 2;
  
  public static final int loginAttrs_login_area_Height = 1;
  
  public static final int loginAttrs_login_area_Width = 0;
  
  public static final int loginAttrs_login_copyright_marginBottom = 11;
  
  public static final int loginAttrs_login_loading_tip_width = 12;
  
  public static final int[] miniQQmusic;
  
  public static final int miniQQmusic_miniQQmusic_item_padding_bottom = 0;
  
  public static final int miniQQmusic_miniQQmusic_marginTop = 1;
  
  public static final int[] mttAttrs;
  
  public static final int mttAttrs_mtt_fastlinkHeight = 0;
  
  public static final int mttAttrs_mtt_searchbarMarginBottom = 2;
  
  public static final int mttAttrs_mtt_searchbarMarginTop = 1;
  
  public static final int[] musicAttrs;
  
  public static final int musicAttrs_music_mainControl_marginLR = 1;
  
  public static final int musicAttrs_music_mainProgress_width = 0;
  
  public static final int musicAttrs_music_mini_play_margin_left = 5;
  
  public static final int musicAttrs_music_widget_marginBottom = 2;
  
  public static final int musicAttrs_music_widget_marginTop = 3;
  
  public static final int musicAttrs_music_widget_nextMarginLeft = 4;
  
  /**
   * There are twenty-seven IDs. The array skips 2130772094, which belongs to navFrameAttrs. So
   * from index 12 onward, the index no longer equals the ID minus 2130772082. For example, index
   * 12 maps to 2130772095, not to 2130772094.
   */
  public static final int[] navBarAttrs;
  
  public static final int navBarAttrs_about_copyright_MarginTop = 26;
  
  public static final int navBarAttrs_about_itemPadding = 24;
  
  public static final int navBarAttrs_about_item_TopBottomPadding = 25;
  
  public static final int navBarAttrs_navFrame_bg = 23;
  
  public static final int navBarAttrs_navbar_appsCenterIcon = 4;
  
  public static final int navBarAttrs_navbar_buddylistIcon = 0;
  
  public static final int navBarAttrs_navbar_groupIcon = 2;
  
  public static final int navBarAttrs_navbar_msgRemindIconSize = 7;
  
  public static final int navBarAttrs_navbar_newMsgReminderMargin = 8;
  
  public static final int navBarAttrs_navbar_qzone_recent_visitor_item_height = 11;
  
  public static final int navBarAttrs_navbar_recentContactsIcon = 1;
  
  public static final int navBarAttrs_navbar_settingsIcon = 6;
  
  public static final int navBarAttrs_navbar_skinIcon = 5;
  
  public static final int navBarAttrs_navbar_trendsIcon = 3;
  
  public static final int navBarAttrs_navframe_padding = 9;
  
  public static final int navBarAttrs_other_systemsettings_item_padding = 14;
  
  public static final int navBarAttrs_portrait_navbar_btn_bg_sel = 10;
  
  public static final int navBarAttrs_systemsetings_autoReply_buttonMarginBottom = 19;
  
  public static final int navBarAttrs_systemsetings_autoReply_itemHeight = 17;
  
  public static final int navBarAttrs_systemsetings_autoReply_titleHeight = 18;
  
  public static final int navBarAttrs_systemsetings_auto_Reply_item_TextPaddingLeft = 20;
  
  public static final int navBarAttrs_systemsetings_nightmode_dialog_checkbox_marginTop = 21;
  
  public static final int navBarAttrs_systemsetings_nightmode_dialog_contentview_marginTop = 22;
  
  public static final int navBarAttrs_systemsettings_infoDialogHeight = 16;
  
  public static final int navBarAttrs_systemsettings_infoDialogWidth = 15;
  
  /**
   * Index 13 maps to 2130772096. This shows the offset of one that the skipped ID causes.
   */
  public static final int navBarAttrs_systemsettings_itemDividerPadding = 13;
  
  public static final int navBarAttrs_systemsettings_itemPadding = 12;
  
  /**
   * This is the single attribute left out of the navBarAttrs ID run. It has its own one-entry
   * array.
   */
  public static final int[] navFrameAttrs;
  
  public static final int navFrameAttrs_portrait_navframeWidth = 0;
  
  public static final int[] pttAttrs;
  
  public static final int pttAttrs_ptt_player_max_width = 1;
  
  public static final int pttAttrs_ptt_player_min_width = 0;
  
  /**
   * 399 IDs, running contiguously from 2130772332 to 2130772730. Each px_px_N constant equals N −
   * 1, so the valid indices are 0 to 398. For example, px_px_100 is 99 and reads px[99], which is
   * 2130772332 + 99 = 2130772431.
   */
  public static final int[] px;
  
  /**
   * This is the first slot, 2130772332. Names counting from 1 map to indices counting from 0.
   */
  public static final int px_px_1 = 0;
  
  public static final int px_px_10 = 9;
  
  public static final int px_px_100 = 99;
  
  public static final int px_px_101 = 100;
  
  public static final int px_px_102 = 101;
  
  public static final int px_px_103 = 102;
  
  public static final int px_px_104 = 103;
  
  public static final int px_px_105 = 104;
  
  public static final int px_px_106 = 105;
  
  public static final int px_px_107 = 106;
  
  public static final int px_px_108 = 107;
  
  public static final int px_px_109 = 108;
  
  public static final int px_px_11 = 10;
  
  public static final int px_px_110 = 109;
  
  public static final int px_px_111 = 110;
  
  public static final int px_px_112 = 111;
  
  public static final int px_px_113 = 112;
  
  public static final int px_px_114 = 113;
  
  public static final int px_px_115 = 114;
  
  public static final int px_px_116 = 115;
  
  public static final int px_px_117 = 116;
  
  public static final int px_px_118 = 117;
  
  public static final int px_px_119 = 118;
  
  public static final int px_px_12 = 11;
  
  public static final int px_px_120 = 119;
  
  public static final int px_px_121 = 120;
  
  public static final int px_px_122 = 121;
  
  public static final int px_px_123 = 122;
  
  public static final int px_px_124 = 123;
  
  public static final int px_px_125 = 124;
  
  public static final int px_px_126 = 125;
  
  public static final int px_px_127 = 126;
  
  public static final int px_px_128 = 127;
  
  public static final int px_px_129 = 128;
  
  public static final int px_px_13 = 12;
  
  public static final int px_px_130 = 129;
  
  public static final int px_px_131 = 130;
  
  public static final int px_px_132 = 131;
  
  public static final int px_px_133 = 132;
  
  public static final int px_px_134 = 133;
  
  public static final int px_px_135 = 134;
  
  public static final int px_px_136 = 135;
  
  public static final int px_px_137 = 136;
  
  public static final int px_px_138 = 137;
  
  public static final int px_px_139 = 138;
  
  public static final int px_px_14 = 13;
  
  public static final int px_px_140 = 139;
  
  public static final int px_px_141 = 140;
  
  public static final int px_px_142 = 141;
  
  public static final int px_px_143 = 142;
  
  public static final int px_px_144 = 143;
  
  public static final int px_px_145 = 144;
  
  public static final int px_px_146 = 145;
  
  public static final int px_px_147 = 146;
  
  public static final int px_px_148 = 147;
  
  public static final int px_px_149 = 148;
  
  public static final int px_px_15 = 14;
  
  public static final int px_px_150 = 149;
  
  public static final int px_px_151 = 150;
  
  public static final int px_px_152 = 151;
  
  public static final int px_px_153 = 152;
  
  public static final int px_px_154 = 153;
  
  public static final int px_px_155 = 154;
  
  public static final int px_px_156 = 155;
  
  public static final int px_px_157 = 156;
  
  public static final int px_px_158 = 157;
  
  public static final int px_px_159 = 158;
  
  public static final int px_px_16 = 15;
  
  public static final int px_px_160 = 159;
  
  public static final int px_px_161 = 160;
  
  public static final int px_px_162 = 161;
  
  public static final int px_px_163 = 162;
  
  public static final int px_px_164 = 163;
  
  public static final int px_px_165 = 164;
  
  public static final int px_px_166 = 165;
  
  public static final int px_px_167 = 166;
  
  public static final int px_px_168 = 167;
  
  public static final int px_px_169 = 168;
  
  public static final int px_px_17 = 16;
  
  public static final int px_px_170 = 169;
  
  public static final int px_px_171 = 170;
  
  public static final int px_px_172 = 171;
  
  public static final int px_px_173 = 172;
  
  public static final int px_px_174 = 173;
  
  public static final int px_px_175 = 174;
  
  public static final int px_px_176 = 175;
  
  public static final int px_px_177 = 176;
  
  public static final int px_px_178 = 177;
  
  public static final int px_px_179 = 178;
  
  public static final int px_px_18 = 17;
  
  public static final int px_px_180 = 179;
  
  public static final int px_px_181 = 180;
  
  public static final int px_px_182 = 181;
  
  public static final int px_px_183 = 182;
  
  public static final int px_px_184 = 183;
  
  public static final int px_px_185 = 184;
  
  public static final int px_px_186 = 185;
  
  public static final int px_px_187 = 186;
  
  public static final int px_px_188 = 187;
  
  public static final int px_px_189 = 188;
  
  public static final int px_px_19 = 18;
  
  public static final int px_px_190 = 189;
  
  public static final int px_px_191 = 190;
  
  public static final int px_px_192 = 191;
  
  public static final int px_px_193 = 192;
  
  public static final int px_px_194 = 193;
  
  public static final int px_px_195 = 194;
  
  public static final int px_px_196 = 195;
  
  public static final int px_px_197 = 196;
  
  public static final int px_px_198 = 197;
  
  public static final int px_px_199 = 198;
  
  public static final int px_px_2 = 1;
  
  public static final int px_px_20 = 19;
  
  public static final int px_px_200 = 199;
  
  public static final int px_px_201 = 200;
  
  public static final int px_px_202 = 201;
  
  public static final int px_px_203 = 202;
  
  public static final int px_px_204 = 203;
  
  public static final int px_px_205 = 204;
  
  public static final int px_px_206 = 205;
  
  public static final int px_px_207 = 206;
  
  public static final int px_px_208 = 207;
  
  public static final int px_px_209 = 208;
  
  public static final int px_px_21 = 20;
  
  public static final int px_px_210 = 209;
  
  public static final int px_px_211 = 210;
  
  public static final int px_px_212 = 211;
  
  public static final int px_px_213 = 212;
  
  public static final int px_px_214 = 213;
  
  public static final int px_px_215 = 214;
  
  public static final int px_px_216 = 215;
  
  public static final int px_px_217 = 216;
  
  public static final int px_px_218 = 217;
  
  public static final int px_px_219 = 218;
  
  public static final int px_px_22 = 21;
  
  public static final int px_px_220 = 219;
  
  public static final int px_px_221 = 220;
  
  public static final int px_px_222 = 221;
  
  public static final int px_px_223 = 222;
  
  public static final int px_px_224 = 223;
  
  public static final int px_px_225 = 224;
  
  public static final int px_px_226 = 225;
  
  public static final int px_px_227 = 226;
  
  public static final int px_px_228 = 227;
  
  public static final int px_px_229 = 228;
  
  public static final int px_px_23 = 22;
  
  public static final int px_px_230 = 229;
  
  public static final int px_px_231 = 230;
  
  public static final int px_px_232 = 231;
  
  public static final int px_px_233 = 232;
  
  public static final int px_px_234 = 233;
  
  public static final int px_px_235 = 234;
  
  public static final int px_px_236 = 235;
  
  public static final int px_px_237 = 236;
  
  public static final int px_px_238 = 237;
  
  public static final int px_px_239 = 238;
  
  public static final int px_px_24 = 23;
  
  public static final int px_px_240 = 239;
  
  public static final int px_px_241 = 240;
  
  public static final int px_px_242 = 241;
  
  public static final int px_px_243 = 242;
  
  public static final int px_px_244 = 243;
  
  public static final int px_px_245 = 244;
  
  public static final int px_px_246 = 245;
  
  public static final int px_px_247 = 246;
  
  public static final int px_px_248 = 247;
  
  public static final int px_px_249 = 248;
  
  public static final int px_px_25 = 24;
  
  public static final int px_px_250 = 249;
  
  public static final int px_px_251 = 250;
  
  public static final int px_px_252 = 251;
  
  public static final int px_px_253 = 252;
  
  public static final int px_px_254 = 253;
  
  public static final int px_px_255 = 254;
  
  public static final int px_px_256 = 255;
  
  public static final int px_px_257 = 256;
  
  public static final int px_px_258 = 257;
  
  public static final int px_px_259 = 258;
  
  public static final int px_px_26 = 25;
  
  public static final int px_px_260 = 259;
  
  public static final int px_px_261 = 260;
  
  public static final int px_px_262 = 261;
  
  public static final int px_px_263 = 262;
  
  public static final int px_px_264 = 263;
  
  public static final int px_px_265 = 264;
  
  public static final int px_px_266 = 265;
  
  public static final int px_px_267 = 266;
  
  public static final int px_px_268 = 267;
  
  public static final int px_px_269 = 268;
  
  public static final int px_px_27 = 26;
  
  public static final int px_px_270 = 269;
  
  public static final int px_px_271 = 270;
  
  public static final int px_px_272 = 271;
  
  public static final int px_px_273 = 272;
  
  public static final int px_px_274 = 273;
  
  public static final int px_px_275 = 274;
  
  public static final int px_px_276 = 275;
  
  public static final int px_px_277 = 276;
  
  public static final int px_px_278 = 277;
  
  public static final int px_px_279 = 278;
  
  public static final int px_px_28 = 27;
  
  public static final int px_px_280 = 279;
  
  public static final int px_px_281 = 280;
  
  public static final int px_px_282 = 281;
  
  public static final int px_px_283 = 282;
  
  public static final int px_px_284 = 283;
  
  public static final int px_px_285 = 284;
  
  public static final int px_px_286 = 285;
  
  public static final int px_px_287 = 286;
  
  public static final int px_px_288 = 287;
  
  public static final int px_px_289 = 288;
  
  public static final int px_px_29 = 28;
  
  public static final int px_px_290 = 289;
  
  public static final int px_px_291 = 290;
  
  public static final int px_px_292 = 291;
  
  public static final int px_px_293 = 292;
  
  public static final int px_px_294 = 293;
  
  public static final int px_px_295 = 294;
  
  public static final int px_px_296 = 295;
  
  public static final int px_px_297 = 296;
  
  public static final int px_px_298 = 297;
  
  public static final int px_px_299 = 298;
  
  public static final int px_px_3 = 2;
  
  public static final int px_px_30 = 29;
  
  public static final int px_px_300 = 299;
  
  public static final int px_px_301 = 300;
  
  public static final int px_px_302 = 301;
  
  public static final int px_px_303 = 302;
  
  public static final int px_px_304 = 303;
  
  public static final int px_px_305 = 304;
  
  public static final int px_px_306 = 305;
  
  public static final int px_px_307 = 306;
  
  public static final int px_px_308 = 307;
  
  public static final int px_px_309 = 308;
  
  public static final int px_px_31 = 30;
  
  public static final int px_px_310 = 309;
  
  public static final int px_px_311 = 310;
  
  public static final int px_px_312 = 311;
  
  public static final int px_px_313 = 312;
  
  public static final int px_px_314 = 313;
  
  public static final int px_px_315 = 314;
  
  public static final int px_px_316 = 315;
  
  public static final int px_px_317 = 316;
  
  public static final int px_px_318 = 317;
  
  public static final int px_px_319 = 318;
  
  public static final int px_px_32 = 31;
  
  public static final int px_px_320 = 319;
  
  public static final int px_px_321 = 320;
  
  public static final int px_px_322 = 321;
  
  public static final int px_px_323 = 322;
  
  public static final int px_px_324 = 323;
  
  public static final int px_px_325 = 324;
  
  public static final int px_px_326 = 325;
  
  public static final int px_px_327 = 326;
  
  public static final int px_px_328 = 327;
  
  public static final int px_px_329 = 328;
  
  public static final int px_px_33 = 32;
  
  public static final int px_px_330 = 329;
  
  public static final int px_px_331 = 330;
  
  public static final int px_px_332 = 331;
  
  public static final int px_px_333 = 332;
  
  public static final int px_px_334 = 333;
  
  public static final int px_px_335 = 334;
  
  public static final int px_px_336 = 335;
  
  public static final int px_px_337 = 336;
  
  public static final int px_px_338 = 337;
  
  public static final int px_px_339 = 338;
  
  public static final int px_px_34 = 33;
  
  public static final int px_px_340 = 339;
  
  public static final int px_px_341 = 340;
  
  public static final int px_px_342 = 341;
  
  public static final int px_px_343 = 342;
  
  public static final int px_px_344 = 343;
  
  public static final int px_px_345 = 344;
  
  public static final int px_px_346 = 345;
  
  public static final int px_px_347 = 346;
  
  public static final int px_px_348 = 347;
  
  public static final int px_px_349 = 348;
  
  public static final int px_px_35 = 34;
  
  public static final int px_px_350 = 349;
  
  public static final int px_px_351 = 350;
  
  public static final int px_px_352 = 351;
  
  public static final int px_px_353 = 352;
  
  public static final int px_px_354 = 353;
  
  public static final int px_px_355 = 354;
  
  public static final int px_px_356 = 355;
  
  public static final int px_px_357 = 356;
  
  public static final int px_px_358 = 357;
  
  public static final int px_px_359 = 358;
  
  public static final int px_px_36 = 35;
  
  public static final int px_px_360 = 359;
  
  public static final int px_px_361 = 360;
  
  public static final int px_px_362 = 361;
  
  public static final int px_px_363 = 362;
  
  public static final int px_px_364 = 363;
  
  public static final int px_px_365 = 364;
  
  public static final int px_px_366 = 365;
  
  public static final int px_px_367 = 366;
  
  public static final int px_px_368 = 367;
  
  public static final int px_px_369 = 368;
  
  public static final int px_px_37 = 36;
  
  public static final int px_px_370 = 369;
  
  public static final int px_px_371 = 370;
  
  public static final int px_px_372 = 371;
  
  public static final int px_px_373 = 372;
  
  public static final int px_px_374 = 373;
  
  public static final int px_px_375 = 374;
  
  public static final int px_px_376 = 375;
  
  public static final int px_px_377 = 376;
  
  public static final int px_px_378 = 377;
  
  public static final int px_px_379 = 378;
  
  public static final int px_px_38 = 37;
  
  public static final int px_px_380 = 379;
  
  public static final int px_px_381 = 380;
  
  public static final int px_px_382 = 381;
  
  public static final int px_px_383 = 382;
  
  public static final int px_px_384 = 383;
  
  public static final int px_px_385 = 384;
  
  public static final int px_px_386 = 385;
  
  public static final int px_px_387 = 386;
  
  public static final int px_px_388 = 387;
  
  public static final int px_px_389 = 388;
  
  public static final int px_px_39 = 38;
  
  public static final int px_px_390 = 389;
  
  public static final int px_px_391 = 390;
  
  public static final int px_px_392 = 391;
  
  public static final int px_px_393 = 392;
  
  public static final int px_px_394 = 393;
  
  public static final int px_px_395 = 394;
  
  public static final int px_px_396 = 395;
  
  public static final int px_px_397 = 396;
  
  public static final int px_px_398 = 397;
  
  /**
   * This is the last slot (398), which maps to 2130772730.
   */
  public static final int px_px_399 = 398;
  
  public static final int px_px_4 = 3;
  
  public static final int px_px_40 = 39;
  
  public static final int px_px_41 = 40;
  
  public static final int px_px_42 = 41;
  
  public static final int px_px_43 = 42;
  
  public static final int px_px_44 = 43;
  
  public static final int px_px_45 = 44;
  
  public static final int px_px_46 = 45;
  
  public static final int px_px_47 = 46;
  
  public static final int px_px_48 = 47;
  
  public static final int px_px_49 = 48;
  
  public static final int px_px_5 = 4;
  
  public static final int px_px_50 = 49;
  
  public static final int px_px_51 = 50;
  
  public static final int px_px_52 = 51;
  
  public static final int px_px_53 = 52;
  
  public static final int px_px_54 = 53;
  
  public static final int px_px_55 = 54;
  
  public static final int px_px_56 = 55;
  
  public static final int px_px_57 = 56;
  
  public static final int px_px_58 = 57;
  
  public static final int px_px_59 = 58;
  
  public static final int px_px_6 = 5;
  
  public static final int px_px_60 = 59;
  
  public static final int px_px_61 = 60;
  
  public static final int px_px_62 = 61;
  
  public static final int px_px_63 = 62;
  
  public static final int px_px_64 = 63;
  
  public static final int px_px_65 = 64;
  
  public static final int px_px_66 = 65;
  
  public static final int px_px_67 = 66;
  
  public static final int px_px_68 = 67;
  
  public static final int px_px_69 = 68;
  
  public static final int px_px_7 = 6;
  
  public static final int px_px_70 = 69;
  
  public static final int px_px_71 = 70;
  
  public static final int px_px_72 = 71;
  
  public static final int px_px_73 = 72;
  
  public static final int px_px_74 = 73;
  
  public static final int px_px_75 = 74;
  
  public static final int px_px_76 = 75;
  
  public static final int px_px_77 = 76;
  
  public static final int px_px_78 = 77;
  
  public static final int px_px_79 = 78;
  
  public static final int px_px_8 = 7;
  
  public static final int px_px_80 = 79;
  
  public static final int px_px_81 = 80;
  
  public static final int px_px_82 = 81;
  
  public static final int px_px_83 = 82;
  
  public static final int px_px_84 = 83;
  
  public static final int px_px_85 = 84;
  
  public static final int px_px_86 = 85;
  
  public static final int px_px_87 = 86;
  
  public static final int px_px_88 = 87;
  
  public static final int px_px_89 = 88;
  
  public static final int px_px_9 = 8;
  
  public static final int px_px_90 = 89;
  
  public static final int px_px_91 = 90;
  
  public static final int px_px_92 = 91;
  
  public static final int px_px_93 = 92;
  
  public static final int px_px_94 = 93;
  
  public static final int px_px_95 = 94;
  
  public static final int px_px_96 = 95;
  
  public static final int px_px_97 = 96;
  
  public static final int px_px_98 = 97;
  
  public static final int px_px_99 = 98;
  
  /**
   * Six IDs, so the valid indices are 0 to 5. The array skips 2130772325, which is
   * chatwindowAttr's attribute. So qgroup_button_padding (0) maps to 2130772324, and index 1 maps
   * to 2130772326.
   */
  public static final int[] qgroupInfo;
  
  public static final int qgroupInfo_qgroup_button_padding = 0;
  
  public static final int qgroupInfo_selfbaseinfo_nickname_width = 5;
  
  public static final int qgroupInfo_selfinfo_avatar_nickname_width = 3;
  
  public static final int qgroupInfo_selfinfo_manager_avatar_icon_margin_bottom = 2;
  
  public static final int qgroupInfo_selfinfo_manager_avatar_icon_margin_right = 1;
  
  public static final int qgroupInfo_selfnickname_width = 4;
  
  public static final int[] qqliveAttrs;
  
  public static final int qqliveAttrs_qqlive_cover_img_height = 3;
  
  public static final int qqliveAttrs_qqlive_cover_img_width = 2;
  
  public static final int qqliveAttrs_qqlive_desktop_img_height = 1;
  
  public static final int qqliveAttrs_qqlive_desktop_img_margin_bottom = 4;
  
  public static final int qqliveAttrs_qqlive_desktop_img_width = 0;
  
  public static final int[] qqmarketAttrs;
  
  public static final int qqmarketAttrs_qqmarket_widget_icon_size = 0;
  
  /**
   * Twelve IDs, so the valid indices are 0 to 11.
   */
  public static final int[] qzoneAttrs;
  
  public static final int qzoneAttrs_qzone_blog_feed_title_maxlength = 3;
  
  public static final int qzoneAttrs_qzone_create_album_edit_width = 8;
  
  public static final int qzoneAttrs_qzone_feed_detail_edittext_width = 0;
  
  public static final int qzoneAttrs_qzone_home_title_max_width = 11;
  
  public static final int qzoneAttrs_qzone_local_album_height = 7;
  
  public static final int qzoneAttrs_qzone_local_album_title_width = 6;
  
  public static final int qzoneAttrs_qzone_local_album_width = 5;
  
  public static final int qzoneAttrs_qzone_mood_feed_image_size = 2;
  
  public static final int qzoneAttrs_qzone_page_item_height = 4;
  
  public static final int qzoneAttrs_qzone_photo_album_choose_item_width = 10;
  
  public static final int qzoneAttrs_qzone_photo_discribe_edit_width = 9;
  
  public static final int qzoneAttrs_qzone_photo_list_album_cover_size = 1;
  
  public static final int[] qzonePublishMood;
  
  public static final int qzonePublishMood_qzone_publish_mood_height = 1;
  
  public static final int qzonePublishMood_qzone_publish_mood_width = 0;
  
  /**
   * Nine IDs, so the valid indices are 0 to 8. The name margins come first, at 0 and 1.
   */
  public static final int[] recentList;
  
  public static final int recentList_contact_list_item_head_width = 4;
  
  public static final int recentList_contact_list_item_right_margin_top = 5;
  
  public static final int recentList_contact_list_item_troopmember_small_head_height = 3;
  
  public static final int recentList_contact_list_item_troopmember_small_head_width = 2;
  
  public static final int recentList_friend_list_item_right_margin_top = 8;
  
  public static final int recentList_friend_list_nick_marginTop = 7;
  
  public static final int recentList_friend_list_state_margin_bottom = 6;
  
  public static final int recentList_recent_list_name_marginTop = 0;
  
  public static final int recentList_recent_list_nick_marginTop = 1;
  
  /**
   * Thirteen IDs, so the valid indices are 0 to 12. usercenterHeight is 0.
   */
  public static final int[] userCenterAttrs;
  
  public static final int userCenterAttrs_usercenterAvatarSize = 1;
  
  public static final int userCenterAttrs_usercenterAvatarSizeChristmas = 8;
  
  public static final int userCenterAttrs_usercenterChristmasMarginLeft = 11;
  
  public static final int userCenterAttrs_usercenterChristmasMarginTop = 12;
  
  public static final int userCenterAttrs_usercenterHeight = 0;
  
  public static final int userCenterAttrs_usercenterNameFontSize = 6;
  
  public static final int userCenterAttrs_usercenterNamePaddingBottom = 7;
  
  public static final int userCenterAttrs_usercenterNickMarginTop = 3;
  
  public static final int userCenterAttrs_usercenterSignatureMarginTop = 4;
  
  public static final int userCenterAttrs_usercenterStatusIconMargin = 5;
  
  public static final int userCenterAttrs_usercenterStatusIconMarginTop = 2;
  
  public static final int userCenterAttrs_usercenterStatusPaddingLeft = 9;
  
  public static final int userCenterAttrs_usercenterStatusSelectBg = 10;
  
  public static final int[] verifyCode;
  
  public static final int verifyCode_verifyCode_editext_width = 0;
  
  /**
   * Sixteen IDs, so the valid indices are 0 to 15.
   */
  public static final int[] videoAttrs;
  
  public static final int videoAttrs_videochat_full_screen_smallVideoHeight = 12;
  
  public static final int videoAttrs_videochat_full_screen_smallVideoWidth = 13;
  
  public static final int videoAttrs_videochat_mainVideoHeight = 3;
  
  public static final int videoAttrs_videochat_mainVideoWidth = 2;
  
  public static final int videoAttrs_videochat_notifiaction_show_right_margin_top = 14;
  
  public static final int videoAttrs_videochat_notifiaction_show_right_name_margin_top = 15;
  
  public static final int videoAttrs_videochat_portrait_mainVideoHeight = 9;
  
  public static final int videoAttrs_videochat_portrait_mainVideoWidth = 8;
  
  public static final int videoAttrs_videochat_portrait_smallVideoHeight = 11;
  
  public static final int videoAttrs_videochat_portrait_smallVideoWidth = 10;
  
  public static final int videoAttrs_videochat_reqMarginLeft = 0;
  
  public static final int videoAttrs_videochat_smallVideoHeight = 6;
  
  public static final int videoAttrs_videochat_smallVideoWidth = 7;
  
  public static final int videoAttrs_videochat_textchatWidth = 1;
  
  public static final int videoAttrs_videochat_videoLayoutMarginRight = 5;
  
  public static final int videoAttrs_videochat_videoLayoutWidth = 4;
  
  /**
   * Six IDs, so the valid indices are 0 to 5.
   */
  public static final int[] weatherAttrs;
  
  public static final int weatherAttrs_weather_widget_city_setting_btnHeight = 1;
  
  public static final int weatherAttrs_weather_widget_city_setting_btnWidth = 0;
  
  public static final int weatherAttrs_weather_widget_city_setting_city_paddingTopBottom = 2;
  
  public static final int weatherAttrs_weather_widget_city_setting_marginLeft = 3;
  
  public static final int weatherAttrs_weather_widget_city_setting_marginRight = 4;
  
  public static final int weatherAttrs_weather_widget_temp_marginTop = 5;
  
  static {
    // The arrays are filled in the static initializer, so they exist before any index is used. The
    // array lengths must cover the largest index declared for each group.
    AvatarListScrollerStyle = new int[] { 2130772025, 2130772026, 2130772027 };
    BetterSwitcher = new int[] { 2130772029, 2130772030, 2130772031 };
    CellLayout = new int[] { 
        2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978 };
    ClippedImageView = new int[] { 2130771989 };
    CustomCheckBox = new int[] { 2130772023, 2130772024 };
    CustomWidgetFrameStyle = new int[] { 2130772036 };
    DeleteZone = new int[] { 2130771968 };
    Favorite = new int[] { 
        2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988 };
    FolatingWindows = new int[] { 2130771990, 2130771991 };
    // This holds a platform attribute ID, not one of the app's generated IDs.
    Gallery1 = new int[] { 16842828 };
    MyScrollView = new int[] { 2130772028 };
    PTTVolumeView = new int[] { 2130772032, 2130772033, 2130772034, 2130772035 };
    PadQQCustomTabWidget = new int[] { 2130772018, 2130772019, 2130772020, 2130772021, 2130772022 };
    PadWindow = new int[] { 
        2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 
        2130772002 };
    Panel = new int[] { 
        2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011 };
    QbaseDialog = new int[] { 2130772331 };
    SlideSelect = new int[] { 
        2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043 };
    TaskBar = new int[] { 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017 };
    Workspace = new int[] { 2130771969, 2130771970 };
    addFriendToGroup = new int[] { 2130772314 };
    chatwindowAttr = new int[] { 2130772325 };
    cropImage = new int[] { 2130772303, 2130772304 };
    customWidget = new int[] { 
        2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323 };
    dialogAttrs = new int[] { 
        2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067 };
    doodleAttrs = new int[] { 
        2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 
        2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 
        2130772225, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 
        2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244, 
        2130772245, 2130772246, 2130772247, 2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254 };
    emoAttrs = new int[] { 
        2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 
        2130772188, 2130772189, 2130772190, 2130772191, 2130772192 };
    fontSize = new int[] { 
        2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053 };
    frameAttrs = new int[] { 
        2130772054, 2130772055, 2130772056, 2130772057, 2130772058 };
    imRelatedAttrs = new int[] { 
        2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 
        2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 
        2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 
        2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145 };
    loginAttrs = new int[] { 
        2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 
        2130772265, 2130772266, 2130772267 };
    loginAttrs2 = new int[] { 
        2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 
        2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284, 2130772285, 2130772286, 2130772287, 
        2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293 };
    miniQQmusic = new int[] { 2130772315, 2130772316 };
    mttAttrs = new int[] { 2130772175, 2130772176, 2130772177 };
    musicAttrs = new int[] { 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157 };
    // 2130772094 is deliberately left out here, and it appears in navFrameAttrs instead.
    navBarAttrs = new int[] { 
        2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 
        2130772092, 2130772093, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 
        2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109 };
    navFrameAttrs = new int[] { 2130772094 };
    pttAttrs = new int[] { 2130772296, 2130772297 };
    // This must stay contiguous and ascending, with 399 entries, so that px_px_N − 1 keeps
    // indexing the right ID.
    px = new int[] { 
        2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 
        2130772342, 2130772343, 2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 
        2130772352, 2130772353, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 
        2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370, 2130772371, 
        2130772372, 2130772373, 2130772374, 2130772375, 2130772376, 2130772377, 2130772378, 2130772379, 2130772380, 2130772381, 
        2130772382, 2130772383, 2130772384, 2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 
        2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 2130772397, 2130772398, 2130772399, 2130772400, 2130772401, 
        2130772402, 2130772403, 2130772404, 2130772405, 2130772406, 2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 
        2130772412, 2130772413, 2130772414, 2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 
        2130772422, 2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430, 2130772431, 
        2130772432, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439, 2130772440, 2130772441, 
        2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 
        2130772452, 2130772453, 2130772454, 2130772455, 2130772456, 2130772457, 2130772458, 2130772459, 2130772460, 2130772461, 
        2130772462, 2130772463, 2130772464, 2130772465, 2130772466, 2130772467, 2130772468, 2130772469, 2130772470, 2130772471, 
        2130772472, 2130772473, 2130772474, 2130772475, 2130772476, 2130772477, 2130772478, 2130772479, 2130772480, 2130772481, 
        2130772482, 2130772483, 2130772484, 2130772485, 2130772486, 2130772487, 2130772488, 2130772489, 2130772490, 2130772491, 
        2130772492, 2130772493, 2130772494, 2130772495, 2130772496, 2130772497, 2130772498, 2130772499, 2130772500, 2130772501, 
        2130772502, 2130772503, 2130772504, 2130772505, 2130772506, 2130772507, 2130772508, 2130772509, 2130772510, 2130772511, 
        2130772512, 2130772513, 2130772514, 2130772515, 2130772516, 2130772517, 2130772518, 2130772519, 2130772520, 2130772521, 
        2130772522, 2130772523, 2130772524, 2130772525, 2130772526, 2130772527, 2130772528, 2130772529, 2130772530, 2130772531, 
        2130772532, 2130772533, 2130772534, 2130772535, 2130772536, 2130772537, 2130772538, 2130772539, 2130772540, 2130772541, 
        2130772542, 2130772543, 2130772544, 2130772545, 2130772546, 2130772547, 2130772548, 2130772549, 2130772550, 2130772551, 
        2130772552, 2130772553, 2130772554, 2130772555, 2130772556, 2130772557, 2130772558, 2130772559, 2130772560, 2130772561, 
        2130772562, 2130772563, 2130772564, 2130772565, 2130772566, 2130772567, 2130772568, 2130772569, 2130772570, 2130772571, 
        2130772572, 2130772573, 2130772574, 2130772575, 2130772576, 2130772577, 2130772578, 2130772579, 2130772580, 2130772581, 
        2130772582, 2130772583, 2130772584, 2130772585, 2130772586, 2130772587, 2130772588, 2130772589, 2130772590, 2130772591, 
        2130772592, 2130772593, 2130772594, 2130772595, 2130772596, 2130772597, 2130772598, 2130772599, 2130772600, 2130772601, 
        2130772602, 2130772603, 2130772604, 2130772605, 2130772606, 2130772607, 2130772608, 2130772609, 2130772610, 2130772611, 
        2130772612, 2130772613, 2130772614, 2130772615, 2130772616, 2130772617, 2130772618, 2130772619, 2130772620, 2130772621, 
        2130772622, 2130772623, 2130772624, 2130772625, 2130772626, 2130772627, 2130772628, 2130772629, 2130772630, 2130772631, 
        2130772632, 2130772633, 2130772634, 2130772635, 2130772636, 2130772637, 2130772638, 2130772639, 2130772640, 2130772641, 
        2130772642, 2130772643, 2130772644, 2130772645, 2130772646, 2130772647, 2130772648, 2130772649, 2130772650, 2130772651, 
        2130772652, 2130772653, 2130772654, 2130772655, 2130772656, 2130772657, 2130772658, 2130772659, 2130772660, 2130772661, 
        2130772662, 2130772663, 2130772664, 2130772665, 2130772666, 2130772667, 2130772668, 2130772669, 2130772670, 2130772671, 
        2130772672, 2130772673, 2130772674, 2130772675, 2130772676, 2130772677, 2130772678, 2130772679, 2130772680, 2130772681, 
        2130772682, 2130772683, 2130772684, 2130772685, 2130772686, 2130772687, 2130772688, 2130772689, 2130772690, 2130772691, 
        2130772692, 2130772693, 2130772694, 2130772695, 2130772696, 2130772697, 2130772698, 2130772699, 2130772700, 2130772701, 
        2130772702, 2130772703, 2130772704, 2130772705, 2130772706, 2130772707, 2130772708, 2130772709, 2130772710, 2130772711, 
        2130772712, 2130772713, 2130772714, 2130772715, 2130772716, 2130772717, 2130772718, 2130772719, 2130772720, 2130772721, 
        2130772722, 2130772723, 2130772724, 2130772725, 2130772726, 2130772727, 2130772728, 2130772729, 2130772730 };
    // 2130772325 is left out here, and it appears in chatwindowAttr instead.
    qgroupInfo = new int[] { 2130772324, 2130772326, 2130772327, 2130772328, 2130772329, 2130772330 };
    qqliveAttrs = new int[] { 2130772298, 2130772299, 2130772300, 2130772301, 2130772302 };
    qqmarketAttrs = new int[] { 2130772158 };
    qzoneAttrs = new int[] { 
        2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 
        2130772203, 2130772204 };
    qzonePublishMood = new int[] { 2130772294, 2130772295 };
    recentList = new int[] { 
        2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313 };
    userCenterAttrs = new int[] { 
        2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 
        2130772079, 2130772080, 2130772081 };
    verifyCode = new int[] { 2130772068 };
    videoAttrs = new int[] { 
        2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 
        2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174 };
    weatherAttrs = new int[] { 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151 };
  }
}
