package com.tencent.hd.qq;

public final class R
{

    public static final class dimen
    {

        public static final int ImPage_title_left_margin = 0x7f0a029c;
        public static final int about_item_padding = 0x7f0a0264;
        public static final int add_buddy_avatar_marginLeft = 0x7f0a0275;
        public static final int add_buddy_avatar_marginRight = 0x7f0a0276;
        public static final int add_buddy_content_marginLR = 0x7f0a0278;
        public static final int add_buddy_content_marginTB = 0x7f0a0279;
        public static final int add_buddy_detail_info1_marginright = 0x7f0a027c;
        public static final int add_buddy_detail_line_height = 0x7f0a027b;
        public static final int add_buddy_frame_padding_bottom = 0x7f0a026e;
        public static final int add_buddy_frame_padding_horizen = 0x7f0a026c;
        public static final int add_buddy_frame_padding_top = 0x7f0a026d;
        public static final int add_buddy_input_height = 0x7f0a0280;
        public static final int add_buddy_input_width = 0x7f0a027f;
        public static final int add_buddy_item_icon_marginTop = 0x7f0a0274;
        public static final int add_buddy_item_marginLR = 0x7f0a0277;
        public static final int add_buddy_item_marginright = 0x7f0a027a;
        public static final int add_buddy_item_padding = 0x7f0a0273;
        public static final int add_buddy_item_width = 0x7f0a0282;
        public static final int add_buddy_popupHeight = 0x7f0a0283;
        public static final int add_buddy_request_reject_reason_padding_right = 0x7f0a0284;
        public static final int add_buddy_searchBtn_height = 0x7f0a0281;
        public static final int add_buddy_select_line_height = 0x7f0a0271;
        public static final int add_buddy_select_total_height = 0x7f0a0272;
        public static final int add_buddy_selector_padding_Bottom = 0x7f0a027e;
        public static final int add_buddy_selector_padding_Right = 0x7f0a027d;
        public static final int add_buddy_selector_padding_left = 0x7f0a026f;
        public static final int add_buddy_selector_padding_left_normal = 0x7f0a0270;
        public static final int add_friend_remarks_paddingLeft = 0x7f0a01d4;
        public static final int add_friend_success_paddingLeft = 0x7f0a01d3;
        public static final int admsg_frame_padding_horizen = 0x7f0a028f;
        public static final int admsg_frame_padding_top = 0x7f0a0290;
        public static final int admsg_line_padding_top = 0x7f0a0291;
        public static final int appcenter_icon_margin = 0x7f0a00bd;
        public static final int appcenter_icon_size = 0x7f0a00bc;
        public static final int appcenter_label_marginLeft = 0x7f0a00be;
        public static final int browserWindow_progressMargin = 0x7f0a0025;
        public static final int browserWindow_searchEditPadding = 0x7f0a0026;
        public static final int browser_control_btnMarginLeft = 0x7f0a013f;
        public static final int browser_control_btnMarginRight = 0x7f0a0140;
        public static final int browser_control_deleteMargin = 0x7f0a0143;
        public static final int browser_control_editMargin = 0x7f0a0141;
        public static final int browser_control_edit_Margin = 0x7f0a0142;
        public static final int browser_control_edit_height = 0x7f0a013e;
        public static final int browser_control_height = 0x7f0a013d;
        public static final int browser_control_searchLeftMargin = 0x7f0a0144;
        public static final int browser_control_searchMaxWidth = 0x7f0a0147;
        public static final int browser_control_searchMinWidth = 0x7f0a0145;
        public static final int browser_control_searchShrinkWidth = 0x7f0a0146;
        public static final int browser_fastlinkHeight_max = 0x7f0a014d;
        public static final int browser_fastlinkHeight_normal = 0x7f0a014b;
        public static final int browser_fastlinkHorizontalSpacing_max = 0x7f0a014e;
        public static final int browser_fastlinkLayoutMargin = 0x7f0a0150;
        public static final int browser_fastlinkVerticalSpacing_max = 0x7f0a014f;
        public static final int browser_fastlinkWidth_max = 0x7f0a014c;
        public static final int browser_fastlinkWidth_normal = 0x7f0a014a;
        public static final int browser_fastlink_full_topMargin = 0x7f0a0149;
        public static final int browser_fastlink_topMargin = 0x7f0a0148;
        public static final int browser_height = 0x7f0a0137;
        public static final int browser_selectAPIMargin = 0x7f0a0134;
        public static final int browser_selectAPIPadding = 0x7f0a0135;
        public static final int browser_tabView_add_marginRight = 0x7f0a013a;
        public static final int browser_tabView_add_width = 0x7f0a013b;
        public static final int browser_tabView_height = 0x7f0a013c;
        public static final int browser_tabView_marginTop = 0x7f0a0139;
        public static final int browser_tabView_width = 0x7f0a0138;
        public static final int browser_width = 0x7f0a0136;
        public static final int buddy_detail_label = 0x7f0a0287;
        public static final int buddy_icon_padding = 0x7f0a0286;
        public static final int buddy_list_item_height = 0x7f0a0285;
        public static final int button_bar_height = 0x7f0a000a;
        public static final int button_bar_height_portrait = 0x7f0a000b;
        public static final int button_marginTop = 0x7f0a0004;
        public static final int button_paddingLR = 0x7f0a0006;
        public static final int button_paddingTB = 0x7f0a0007;
        public static final int cancel_login_bt_pad = 0x7f0a0244;
        public static final int chatWindow_btnHeight = 0x7f0a0185;
        public static final int chatWindow_btnMargin = 0x7f0a0186;
        public static final int chatWindow_btnWidth = 0x7f0a0184;
        public static final int chatWindow_long_btnWidth = 0x7f0a0188;
        public static final int chatWindow_short_btnWidth = 0x7f0a0187;
        public static final int chat_account_textSize = 0x7f0a033a;
        public static final int chat_avatar_Height = 0x7f0a0331;
        public static final int chat_avatar_Width = 0x7f0a0330;
        public static final int chat_avatar_marginBottom = 0x7f0a0335;
        public static final int chat_avatar_marginLeft = 0x7f0a0333;
        public static final int chat_avatar_marginRight = 0x7f0a0334;
        public static final int chat_avatar_marginTop = 0x7f0a0332;
        public static final int chat_avatar_size = 0x7f0a0183;
        public static final int chat_busi_tab_frame_headHeight = 0x7f0a007f;
        public static final int chat_busi_tab_frame_headMarginRight = 0x7f0a0080;
        public static final int chat_content_icon_marginRight = 0x7f0a02ce;
        public static final int chat_content_msgs_paddingLeft = 0x7f0a034b;
        public static final int chat_content_msgs_paddingRight = 0x7f0a034c;
        public static final int chat_edit_Height = 0x7f0a0342;
        public static final int chat_edit_Width = 0x7f0a0341;
        public static final int chat_edit_marginBottom = 0x7f0a0346;
        public static final int chat_edit_marginLeft = 0x7f0a0344;
        public static final int chat_edit_marginRight = 0x7f0a0345;
        public static final int chat_edit_marginTop = 0x7f0a0343;
        public static final int chat_edit_paddingLeft = 0x7f0a0348;
        public static final int chat_edit_paddingRight = 0x7f0a0347;
        public static final int chat_emo_and_edittext_marginLeft = 0x7f0a0194;
        public static final int chat_emo_btn_marginRight = 0x7f0a034a;
        public static final int chat_emo_btn_marginTop = 0x7f0a0349;
        public static final int chat_emo_button_marginBottom = 0x7f0a0192;
        public static final int chat_emo_button_marginLeft = 0x7f0a0191;
        public static final int chat_emo_button_padding = 0x7f0a0190;
        public static final int chat_emo_edittext_padingBottom = 0x7f0a0196;
        public static final int chat_emo_edittext_padingTop = 0x7f0a0195;
        public static final int chat_emotion_EmoScrollView_layout_marginLeft = 0x7f0a0225;
        public static final int chat_emotion_EmoScrollView_layout_marginTop = 0x7f0a0224;
        public static final int chat_emotion_screen_height = 0x7f0a0223;
        public static final int chat_first_icon_marginLeft = 0x7f0a033e;
        public static final int chat_first_icon_marginTop = 0x7f0a033f;
        public static final int chat_group_pic_notice_margin_right = 0x7f0a01b4;
        public static final int chat_head_multi_bottom_marginTop = 0x7f0a01a6;
        public static final int chat_head_multi_exit_height = 0x7f0a01aa;
        public static final int chat_head_multi_exit_marginRight = 0x7f0a01ab;
        public static final int chat_head_multi_exit_width = 0x7f0a01a9;
        public static final int chat_head_multi_gallery_paddingLeft = 0x7f0a01a4;
        public static final int chat_head_multi_gallery_paddingRight = 0x7f0a01a5;
        public static final int chat_head_multi_talkselect_height = 0x7f0a01a3;
        public static final int chat_head_multi_text_marginLeft = 0x7f0a01a8;
        public static final int chat_head_multi_text_textSize = 0x7f0a01a7;
        public static final int chat_head_single_business_title_paddingleft = 0x7f0a018e;
        public static final int chat_head_single_text_marginLeft = 0x7f0a0189;
        public static final int chat_header_edit_top_height = 0x7f0a01ac;
        public static final int chat_header_edit_top_textSize = 0x7f0a01ad;
        public static final int chat_height = 0x7f0a017e;
        public static final int chat_history_back2friend_manager_marginRight = 0x7f0a01c8;
        public static final int chat_history_back2friend_manager_width = 0x7f0a01bf;
        public static final int chat_history_body_height = 0x7f0a01b6;
        public static final int chat_history_body_width = 0x7f0a01b5;
        public static final int chat_history_delete_marginRight = 0x7f0a01c9;
        public static final int chat_history_delete_width = 0x7f0a01c0;
        public static final int chat_history_padding_bottom = 0x7f0a01be;
        public static final int chat_history_padding_left = 0x7f0a01bc;
        public static final int chat_history_padding_right = 0x7f0a01bd;
        public static final int chat_history_page_info_marginBottom = 0x7f0a01ba;
        public static final int chat_history_page_info_marginLeft = 0x7f0a01b9;
        public static final int chat_history_page_info_marginTop = 0x7f0a01b8;
        public static final int chat_history_page_info_textSize = 0x7f0a01b7;
        public static final int chat_history_ward_linearLayout_marginLeft = 0x7f0a01bb;
        public static final int chat_icon_marginLeft = 0x7f0a0340;
        public static final int chat_input_rect_height = 0x7f0a019f;
        public static final int chat_max_height = 0x7f0a0180;
        public static final int chat_max_width = 0x7f0a017f;
        public static final int chat_min_visible_width = 0x7f0a0181;
        public static final int chat_msg_item_fileMsg_infoMarginLR = 0x7f0a0085;
        public static final int chat_msg_item_fileMsg_infoMarginTB = 0x7f0a0086;
        public static final int chat_msg_item_fileMsg_stateMarginLR = 0x7f0a0084;
        public static final int chat_msg_item_msgcontent_marginLR = 0x7f0a0083;
        public static final int chat_msg_item_nickname_marginBottom = 0x7f0a0082;
        public static final int chat_msg_item_paddingBottom = 0x7f0a01af;
        public static final int chat_msg_item_paddingTop = 0x7f0a01ae;
        public static final int chat_msg_item_quick_action_leftview_width = 0x7f0a0076;
        public static final int chat_msg_item_quick_action_rightview_width = 0x7f0a0077;
        public static final int chat_msg_item_quick_action_small_width = 0x7f0a0078;
        public static final int chat_msg_item_timestamp_marginBottom = 0x7f0a0081;
        public static final int chat_msg_marginLeft = 0x7f0a01b0;
        public static final int chat_msg_textSize = 0x7f0a01b1;
        public static final int chat_nickname_marginRight = 0x7f0a0338;
        public static final int chat_nickname_marginTop = 0x7f0a0337;
        public static final int chat_nickname_maxWidth = 0x7f0a0336;
        public static final int chat_nickname_textSize = 0x7f0a0339;
        public static final int chat_popup_menu_layout_height = 0x7f0a029e;
        public static final int chat_popup_menu_layout_width = 0x7f0a029d;
        public static final int chat_send_button_layout_height = 0x7f0a01a1;
        public static final int chat_send_button_layout_width = 0x7f0a01a0;
        public static final int chat_send_button_marginLeft = 0x7f0a0197;
        public static final int chat_send_button_marginRight = 0x7f0a0198;
        public static final int chat_send_marginBottom = 0x7f0a019e;
        public static final int chat_server_msg_flipper_paddingbottom = 0x7f0a01c2;
        public static final int chat_server_msg_flipper_paddingtop = 0x7f0a01c1;
        public static final int chat_signature_marginTop = 0x7f0a033c;
        public static final int chat_signature_maxWidth = 0x7f0a033d;
        public static final int chat_signature_textSize = 0x7f0a033b;
        public static final int chat_single_head_name_marginTop = 0x7f0a018a;
        public static final int chat_single_head_name_minWidth = 0x7f0a018b;
        public static final int chat_single_head_sig_marginTop = 0x7f0a018c;
        public static final int chat_single_head_sig_minWidth = 0x7f0a018d;
        public static final int chat_textSize_large = 0x7f0a01c6;
        public static final int chat_textSize_more_large = 0x7f0a01c7;
        public static final int chat_textSize_small = 0x7f0a01c5;
        public static final int chat_textSize_very_small = 0x7f0a01c4;
        public static final int chat_text_editor_marginBottom = 0x7f0a0193;
        public static final int chat_timestamp_marginLeft = 0x7f0a01b2;
        public static final int chat_title_text_width = 0x7f0a0182;
        public static final int chat_video_req_margin_left = 0x7f0a017a;
        public static final int chat_video_req_margin_refuse = 0x7f0a017c;
        public static final int chat_video_req_margin_right = 0x7f0a0179;
        public static final int chat_video_req_refuse_margin_right = 0x7f0a017b;
        public static final int chat_video_request_height = 0x7f0a0178;
        public static final int chat_width = 0x7f0a017d;
        public static final int chat_win_warm_tips_marginRight = 0x7f0a01b3;
        public static final int clock_padding_top = 0x7f0a02a9;
        public static final int contact_list_flowers_marginleft = 0x7f0a00f4;
        public static final int contact_list_item_troopmember_small_height = 0x7f0a0103;
        public static final int contact_list_item_troopmember_small_width = 0x7f0a0102;
        public static final int contact_list_loading_text_marginleft = 0x7f0a00f5;
        public static final int contact_list_loading_text_marginright = 0x7f0a00f6;
        public static final int content_overlay_width = 0x7f0a00ac;
        public static final int content_shadow_width = 0x7f0a00ae;
        public static final int content_width = 0x7f0a00ab;
        public static final int default_fading_edge = 0x7f0a034f;
        public static final int delete_zone_padding = 0x7f0a000f;
        public static final int delete_zone_size = 0x7f0a000e;
        public static final int dialogBase_btnHeight = 0x7f0a001b;
        public static final int dialogBase_btnWidth = 0x7f0a001c;
        public static final int dialogBase_margin = 0x7f0a0019;
        public static final int dialogBase_marginNew = 0x7f0a001d;
        public static final int dialogBase_titleHeight = 0x7f0a001a;
        public static final int dialog_button_marginTop = 0x7f0a0094;
        public static final int divider_paddingBottom = 0x7f0a0003;
        public static final int divider_paddingLR = 0x7f0a0001;
        public static final int divider_paddingTop = 0x7f0a0002;
        public static final int emowindow_gv_emo_columnWidth = 0x7f0a019b;
        public static final int emowindow_gv_emo_horizontalSpacing = 0x7f0a019a;
        public static final int emowindow_gv_emo_paddingLR = 0x7f0a019c;
        public static final int emowindow_gv_emo_paddingTop = 0x7f0a019d;
        public static final int emowindow_gv_emo_verticalSpacing = 0x7f0a0199;
        public static final int fastlink_labelPadding = 0x7f0a0027;
        public static final int file_item_height = 0x7f0a02d1;
        public static final int file_item_image_size_height = 0x7f0a02cf;
        public static final int file_item_image_size_width = 0x7f0a02d0;
        public static final int file_sys_layout_height = 0x7f0a02ca;
        public static final int file_sys_layout_width = 0x7f0a02cb;
        public static final int file_sys_save_layout_marginBottom = 0x7f0a02cd;
        public static final int file_sys_save_layout_marginRight = 0x7f0a02cc;
        public static final int frends_manager_head_title_marginLeft = 0x7f0a01d5;
        public static final int friendList_bar_ItemInfoPaddingRight = 0x7f0a00f1;
        public static final int friendList_bar_Left = 0x7f0a00f0;
        public static final int friendList_bottomBarHeight = 0x7f0a00d1;
        public static final int friendList_groupCountTextSize = 0x7f0a00df;
        public static final int friendList_groupHeight = 0x7f0a00dc;
        public static final int friendList_groupTextMarginLeft = 0x7f0a00dd;
        public static final int friendList_groupTextSize = 0x7f0a00de;
        public static final int friendList_headBGMarginLeft = 0x7f0a00cf;
        public static final int friendList_headBGMarginTop = 0x7f0a00d0;
        public static final int friendList_headMargin = 0x7f0a00d2;
        public static final int friendList_headNick_textSize = 0x7f0a00d5;
        public static final int friendList_headRightModule_marginLeft = 0x7f0a00d3;
        public static final int friendList_headRightModule_marginTop = 0x7f0a00d4;
        public static final int friendList_headSignature_textSize = 0x7f0a00d8;
        public static final int friendList_headstatusimage_marginTB = 0x7f0a00d7;
        public static final int friendList_height = 0x7f0a00ce;
        public static final int friendList_itemHeadMarginLeft = 0x7f0a00e1;
        public static final int friendList_itemHeight = 0x7f0a00e0;
        public static final int friendList_itemInfoTextSize = 0x7f0a00ef;
        public static final int friendList_itemMarginLeft = 0x7f0a00e2;
        public static final int friendList_itemNameTextSize = 0x7f0a00ee;
        public static final int friendList_itemStatusImageMarginBottom = 0x7f0a00e9;
        public static final int friendList_itemStatusImageMarginLeft = 0x7f0a00e7;
        public static final int friendList_itemStatusImageMarginRight = 0x7f0a00e8;
        public static final int friendList_itemStatusImageMarginTop = 0x7f0a00e6;
        public static final int friendList_itemStatusImageWidth = 0x7f0a00e5;
        public static final int friendList_itemTextMarginLeft = 0x7f0a00ec;
        public static final int friendList_itemTextMarginTop = 0x7f0a00ed;
        public static final int friendList_itemTipBubbleTextMarginLeft = 0x7f0a00eb;
        public static final int friendList_itemTipBubbleTextMarginTop = 0x7f0a00ea;
        public static final int friendList_itemUnreadMsgMarginRight = 0x7f0a00e4;
        public static final int friendList_localsearchMarginLeft = 0x7f0a00e3;
        public static final int friendList_nickname_marginTB = 0x7f0a00d6;
        public static final int friendList_tabwidgetHeight = 0x7f0a00d9;
        public static final int friendList_tabwidgetRectHeight = 0x7f0a00da;
        public static final int friendList_tabwidget_MarginTop = 0x7f0a00f2;
        public static final int friendList_tabwidget_paddingBottom = 0x7f0a00db;
        public static final int friendList_width = 0x7f0a00cd;
        public static final int friend_list_group_name_length = 0x7f0a00f3;
        public static final int friend_list_total_length = 0x7f0a002a;
        public static final int friend_manager_album_num_of_photos_padding = 0x7f0a0209;
        public static final int friend_manager_album_vertical_spacing = 0x7f0a020a;
        public static final int friend_manager_avatar_margin = 0x7f0a0207;
        public static final int friend_manager_avatar_size = 0x7f0a0206;
        public static final int friend_manager_back_btn_marginRight = 0x7f0a01f8;
        public static final int friend_manager_back_btn_margin_bottom = 0x7f0a01fb;
        public static final int friend_manager_back_btn_width = 0x7f0a01f7;
        public static final int friend_manager_buddy_detail_area_maxlength = 0x7f0a01fa;
        public static final int friend_manager_buddy_detail_back2manager_marginRight = 0x7f0a01ff;
        public static final int friend_manager_buddy_detail_back2manager_width = 0x7f0a01f9;
        public static final int friend_manager_buddy_detail_content_marginTop = 0x7f0a01fc;
        public static final int friend_manager_buddy_detail_content_paddingLeft = 0x7f0a01fd;
        public static final int friend_manager_buddy_detail_content_paddingRight = 0x7f0a01fe;
        public static final int friend_manager_chat_history_height = 0x7f0a01e7;
        public static final int friend_manager_chat_history_paddingLeft = 0x7f0a01e8;
        public static final int friend_manager_chat_history_paddingRight = 0x7f0a01e9;
        public static final int friend_manager_delete_dialog_MarginLeft = 0x7f0a01ed;
        public static final int friend_manager_delete_dialog_MarginRight = 0x7f0a01ee;
        public static final int friend_manager_delete_dialog_paddingBottom = 0x7f0a01f2;
        public static final int friend_manager_delete_dialog_paddingLeft = 0x7f0a01ef;
        public static final int friend_manager_delete_dialog_paddingRight = 0x7f0a01f0;
        public static final int friend_manager_delete_dialog_paddingTop = 0x7f0a01f1;
        public static final int friend_manager_delete_height = 0x7f0a01ea;
        public static final int friend_manager_delete_marginTop = 0x7f0a01f3;
        public static final int friend_manager_delete_paddingLeft = 0x7f0a01eb;
        public static final int friend_manager_delete_paddingRight = 0x7f0a01ec;
        public static final int friend_manager_details_height = 0x7f0a01e4;
        public static final int friend_manager_details_linearLayout_marginTop = 0x7f0a01e3;
        public static final int friend_manager_details_paddingLeft = 0x7f0a01e5;
        public static final int friend_manager_details_paddingRight = 0x7f0a01e6;
        public static final int friend_manager_friend_detail_info1_width = 0x7f0a0203;
        public static final int friend_manager_friend_detail_label_width = 0x7f0a0202;
        public static final int friend_manager_head_marginTop = 0x7f0a01d1;
        public static final int friend_manager_info_statement_height = 0x7f0a0201;
        public static final int friend_manager_input_memo_height = 0x7f0a0205;
        public static final int friend_manager_input_memo_width = 0x7f0a0204;
        public static final int friend_manager_memo_modify_bottom_height = 0x7f0a0200;
        public static final int friend_manager_memo_modify_bottom_marginTop = 0x7f0a01e0;
        public static final int friend_manager_memo_modify_confirm_marginLeft = 0x7f0a01e1;
        public static final int friend_manager_memo_modify_dismiss_marginRight = 0x7f0a01e2;
        public static final int friend_manager_memo_modify_edit_text_marginLeft = 0x7f0a01de;
        public static final int friend_manager_memo_modify_edit_text_marginRight = 0x7f0a01df;
        public static final int friend_manager_memo_modify_edit_text_padleft = 0x7f0a01f6;
        public static final int friend_manager_memo_modify_marginTop = 0x7f0a01da;
        public static final int friend_manager_memo_modify_padding_zero = 0x7f0a01f4;
        public static final int friend_manager_memo_modify_title_paddingBottom = 0x7f0a01dd;
        public static final int friend_manager_memo_modify_title_padding_top = 0x7f0a01f5;
        public static final int friend_manager_memo_modify_top_paddingLeft = 0x7f0a01db;
        public static final int friend_manager_memo_modify_top_paddingRight = 0x7f0a01dc;
        public static final int friend_manager_memo_view_height = 0x7f0a01d6;
        public static final int friend_manager_memo_view_marginTop = 0x7f0a01d7;
        public static final int friend_manager_memo_view_paddingLeft = 0x7f0a01d8;
        public static final int friend_manager_memo_view_paddingRight = 0x7f0a01d9;
        public static final int friend_manager_standard_margin = 0x7f0a0208;
        public static final int friend_manager_whole_paddingHorizon = 0x7f0a01cf;
        public static final int friend_manager_whole_paddingLeft = 0x7f0a01d2;
        public static final int friend_manager_whole_paddingTop = 0x7f0a01d0;
        public static final int friendlist_addfriends_marginLeftLeft = 0x7f0a0100;
        public static final int friendlist_addfriends_marginLeftRight = 0x7f0a00ff;
        public static final int friendlist_face_height = 0x7f0a00fc;
        public static final int friendlist_face_width = 0x7f0a00fb;
        public static final int friendlist_faceback_height = 0x7f0a00fe;
        public static final int friendlist_faceback_width = 0x7f0a00fd;
        public static final int friendlist_head_height = 0x7f0a0101;
        public static final int friendlist_header_height = 0x7f0a00f8;
        public static final int friendlist_header_width = 0x7f0a00f7;
        public static final int friendlist_status_icon_margin = 0x7f0a00f9;
        public static final int friendlist_status_icon_margin_christmas = 0x7f0a00fa;
        public static final int fullScreenWindow_width = 0x7f0a0130;
        public static final int fullScreenWindow_width2 = 0x7f0a0131;
        public static final int group_info_detail_paddingBottom = 0x7f0a029a;
        public static final int group_info_detail_paddingLeft = 0x7f0a0297;
        public static final int group_info_detail_paddingRight = 0x7f0a0298;
        public static final int group_info_detail_paddingTop = 0x7f0a0299;
        public static final int group_manager_back_btn_margin_bottom = 0x7f0a0219;
        public static final int group_manager_back_btn_width = 0x7f0a0218;
        public static final int group_manager_chat_history_height = 0x7f0a0215;
        public static final int group_manager_chat_history_paddingLeft = 0x7f0a0216;
        public static final int group_manager_chat_history_paddingRight = 0x7f0a0217;
        public static final int group_manager_common_marginBottom = 0x7f0a0221;
        public static final int group_manager_common_marginTop = 0x7f0a0220;
        public static final int group_manager_details_height = 0x7f0a0212;
        public static final int group_manager_details_linearLayout_marginTop = 0x7f0a0211;
        public static final int group_manager_details_paddingLeft = 0x7f0a0213;
        public static final int group_manager_details_paddingRight = 0x7f0a0214;
        public static final int group_manager_groupname_marginLeft = 0x7f0a021f;
        public static final int group_manager_groupname_marginTop = 0x7f0a021e;
        public static final int group_manager_head_marginTop = 0x7f0a020c;
        public static final int group_manager_icon_marginBottom = 0x7f0a021c;
        public static final int group_manager_icon_marginLeft = 0x7f0a021d;
        public static final int group_manager_icon_marginTop = 0x7f0a021b;
        public static final int group_manager_icon_size = 0x7f0a021a;
        public static final int group_manager_imply_text_margin_left = 0x7f0a0295;
        public static final int group_manager_item_paddingRight = 0x7f0a0222;
        public static final int group_manager_memo_view_height = 0x7f0a020d;
        public static final int group_manager_memo_view_marginTop = 0x7f0a020e;
        public static final int group_manager_memo_view_paddingLeft = 0x7f0a020f;
        public static final int group_manager_memo_view_paddingRight = 0x7f0a0210;
        public static final int group_manager_shield_all_margin_right = 0x7f0a0296;
        public static final int group_manager_whole_padding = 0x7f0a020b;
        public static final int groupsetting_item_marginRight = 0x7f0a0104;
        public static final int half_status_bar_height = 0x7f0a000d;
        public static final int hd_radio_margin_left = 0x7f0a023a;
        public static final int history_next_control_bar_marginRight = 0x7f0a01c3;
        public static final int largerscreen_inner_input_diy_emo_height = 0x7f0a012d;
        public static final int largerscreen_inner_input_diy_emo_width = 0x7f0a012c;
        public static final int largerscreen_inner_input_landscape_height = 0x7f0a0127;
        public static final int largerscreen_inner_input_ops_height = 0x7f0a0129;
        public static final int largerscreen_inner_input_portrait_height = 0x7f0a0128;
        public static final int largerscreen_inner_input_sys_emo_height = 0x7f0a012b;
        public static final int largerscreen_inner_input_sys_emo_width = 0x7f0a012a;
        public static final int largescreen_about_item_TopBottomPadding = 0x7f0a0265;
        public static final int largescreen_login2_Register_marginBottom = 0x7f0a0318;
        public static final int largescreen_login2_area_Height = 0x7f0a030c;
        public static final int largescreen_login2_area_Width = 0x7f0a030b;
        public static final int largescreen_login2_grid_item_info_padding = 0x7f0a031a;
        public static final int largescreen_login2_grid_item_size = 0x7f0a0319;
        public static final int largescreen_login2_version_marginBottom = 0x7f0a0317;
        public static final int largescreen_login2_version_marginTop = 0x7f0a0316;
        public static final int largescreen_login_area_Height = 0x7f0a02df;
        public static final int largescreen_login_area_Width = 0x7f0a02de;
        public static final int largescreen_miniqqmusic_marginTop = 0x7f0a028e;
        public static final int largescreen_qqlive_desktop_img_height = 0x7f0a0351;
        public static final int largescreen_qqlive_desktop_img_margin_bottom = 0x7f0a0354;
        public static final int largescreen_qqlive_desktop_img_width = 0x7f0a0350;
        public static final int largescreen_qqlive_img_height = 0x7f0a0353;
        public static final int largescreen_qqlive_img_width = 0x7f0a0352;
        public static final int largescreen_qzone_publish_mood_height = 0x7f0a034e;
        public static final int largescreen_qzone_publish_mood_width = 0x7f0a034d;
        public static final int largescreen_recent_list_name_marginTop = 0x7f0a0361;
        public static final int largescreen_recent_list_nick_marginTop = 0x7f0a0362;
        public static final int launcher_main_layout_margin_left = 0x7f0a0177;
        public static final int loading_cancel_btn_width = 0x7f0a0249;
        public static final int localsearch_MarginLeft = 0x7f0a0266;
        public static final int localsearch_MarginRight = 0x7f0a0267;
        public static final int localsearch_faceback_height = 0x7f0a0269;
        public static final int localsearch_faceback_width = 0x7f0a0268;
        public static final int localsearchbar_MarginLeft = 0x7f0a026a;
        public static final int localsearchbar_MarginRight = 0x7f0a026b;
        public static final int login2_BottomBar_marginTop = 0x7f0a0312;
        public static final int login2_CkbTip_marginRight = 0x7f0a0313;
        public static final int login2_Edit_Height = 0x7f0a0310;
        public static final int login2_Edit_Width = 0x7f0a030f;
        public static final int login2_Edit_marginLeft = 0x7f0a030d;
        public static final int login2_Edit_marginRight = 0x7f0a030e;
        public static final int login2_avatar_Height = 0x7f0a0315;
        public static final int login2_avatar_Width = 0x7f0a0314;
        public static final int login2_grid_item_paddingLeftRight = 0x7f0a031b;
        public static final int login2_grid_item_paddingTop = 0x7f0a031c;
        public static final int login2_pwdEdit_marginTop = 0x7f0a0311;
        public static final int login_Button_Height = 0x7f0a02fb;
        public static final int login_Button_Width = 0x7f0a02fa;
        public static final int login_Button_marginTop = 0x7f0a02fc;
        public static final int login_CkbTip_autologin_marginLeft = 0x7f0a02ff;
        public static final int login_CkbTip_marginRight = 0x7f0a02fe;
        public static final int login_CkbTip_marginTop = 0x7f0a02fd;
        public static final int login_CkbTip_textSize = 0x7f0a0300;
        public static final int login_Ckb_marginTop = 0x7f0a0301;
        public static final int login_Edit_Height = 0x7f0a02f3;
        public static final int login_Edit_Width = 0x7f0a02f2;
        public static final int login_Edit_marginLeft = 0x7f0a02f5;
        public static final int login_Edit_marginRight = 0x7f0a02f4;
        public static final int login_Edit_paddingLeft = 0x7f0a02f7;
        public static final int login_Edit_textSize = 0x7f0a02f6;
        public static final int login_acount_and_password_height = 0x7f0a0248;
        public static final int login_acount_and_password_width = 0x7f0a0247;
        public static final int login_avatar_Height = 0x7f0a02eb;
        public static final int login_avatar_Width = 0x7f0a02ea;
        public static final int login_avatar_bg_Height = 0x7f0a02e9;
        public static final int login_avatar_bg_Width = 0x7f0a02e8;
        public static final int login_avatar_delimg_Height = 0x7f0a02ed;
        public static final int login_avatar_delimg_Width = 0x7f0a02ec;
        public static final int login_avatar_marginBottom = 0x7f0a02e7;
        public static final int login_avatar_marginTop = 0x7f0a02e6;
        public static final int login_avatarlist_Height = 0x7f0a02e1;
        public static final int login_avatarlist_Width = 0x7f0a02e0;
        public static final int login_avatarlist_center_height = 0x7f0a02e4;
        public static final int login_avatarlist_marginLeft = 0x7f0a02e2;
        public static final int login_avatarlist_marginRight = 0x7f0a02e3;
        public static final int login_avatarlist_topbottom_Height = 0x7f0a02e5;
        public static final int login_button_margin_top = 0x7f0a022a;
        public static final int login_button_margin_top2 = 0x7f0a0029;
        public static final int login_button_width = 0x7f0a0229;
        public static final int login_checkbox_height = 0x7f0a0236;
        public static final int login_checkbox_left = 0x7f0a0242;
        public static final int login_copyright_marginBottom = 0x7f0a02db;
        public static final int login_copyright_marginTop = 0x7f0a02dc;
        public static final int login_current_head_margin_bottom = 0x7f0a022d;
        public static final int login_current_head_margin_top = 0x7f0a022c;
        public static final int login_current_head_size = 0x7f0a022b;
        public static final int login_customcheckBox_marginleft = 0x7f0a0239;
        public static final int login_default_checkbox_height = 0x7f0a0228;
        public static final int login_edittext_more_margin_right = 0x7f0a0230;
        public static final int login_edittext_size = 0x7f0a023f;
        public static final int login_edittext_tip_paddingLeft = 0x7f0a0234;
        public static final int login_edittext_tip_paddingRight = 0x7f0a0235;
        public static final int login_errorImg_Height = 0x7f0a0306;
        public static final int login_errorImg_Width = 0x7f0a0305;
        public static final int login_errorImg_marginLeft = 0x7f0a0307;
        public static final int login_errorImg_marginRight = 0x7f0a0308;
        public static final int login_errorImg_marginTop = 0x7f0a0309;
        public static final int login_errorTip_textSize = 0x7f0a030a;
        public static final int login_first_checkbox_margin_top = 0x7f0a0241;
        public static final int login_hinttext_size = 0x7f0a0240;
        public static final int login_loading_cancelBtn_marginTop = 0x7f0a032f;
        public static final int login_loading_tipMid_marginTop = 0x7f0a032d;
        public static final int login_loading_tipTop_marginTop = 0x7f0a032c;
        public static final int login_loading_tip_textSize = 0x7f0a032e;
        public static final int login_logo_Height = 0x7f0a02d4;
        public static final int login_logo_Width = 0x7f0a02d3;
        public static final int login_logo_marginTop = 0x7f0a02d2;
        public static final int login_logo_tip_Height = 0x7f0a02d6;
        public static final int login_logo_tip_Width = 0x7f0a02d5;
        public static final int login_logo_tip_marginRight = 0x7f0a02d9;
        public static final int login_logo_tip_marginTop = 0x7f0a02d8;
        public static final int login_logo_tip_textSize = 0x7f0a02d7;
        public static final int login_margin_between_edittext = 0x7f0a0028;
        public static final int login_margin_left_and_right = 0x7f0a022e;
        public static final int login_margin_top_and_bottom = 0x7f0a022f;
        public static final int login_moreAccount_avatarMargin = 0x7f0a0238;
        public static final int login_moreAccount_avatarSize = 0x7f0a0237;
        public static final int login_moreoption_drawable_padding = 0x7f0a0227;
        public static final int login_moreoption_margin_left = 0x7f0a0226;
        public static final int login_panel_marginBottom = 0x7f0a02ef;
        public static final int login_panel_marginLeft = 0x7f0a02f0;
        public static final int login_panel_marginRight = 0x7f0a02f1;
        public static final int login_panel_marginTop = 0x7f0a02ee;
        public static final int login_pwdEdit_marginTop = 0x7f0a02f9;
        public static final int login_registerTextView_marginBottom = 0x7f0a0303;
        public static final int login_registerTextView_marginLeft = 0x7f0a0304;
        public static final int login_registerTextView_textSize = 0x7f0a0302;
        public static final int login_register_marginBottom = 0x7f0a0245;
        public static final int login_register_marginRight = 0x7f0a0246;
        public static final int login_splash_logo_marginTop = 0x7f0a02dd;
        public static final int login_top = 0x7f0a0243;
        public static final int login_uinEdit_marginTop = 0x7f0a02f8;
        public static final int login_uin_pwd_margin_left_right = 0x7f0a0233;
        public static final int login_uin_pwd_padding_left = 0x7f0a0231;
        public static final int login_uin_pwd_padding_right = 0x7f0a0232;
        public static final int login_verifycode_OKBtn_marginTop = 0x7f0a032a;
        public static final int login_verifycode_btnOK_marginRight = 0x7f0a032b;
        public static final int login_verifycode_btn_textSize = 0x7f0a0329;
        public static final int login_verifycode_edit_marginTop = 0x7f0a0321;
        public static final int login_verifycode_errorImg_marginLeft = 0x7f0a0327;
        public static final int login_verifycode_errorImg_marginRight = 0x7f0a0328;
        public static final int login_verifycode_img_marginBottom = 0x7f0a0323;
        public static final int login_verifycode_img_marginLeft = 0x7f0a0325;
        public static final int login_verifycode_img_marginRight = 0x7f0a0324;
        public static final int login_verifycode_img_marginTop = 0x7f0a0322;
        public static final int login_verifycode_refresh_textSize = 0x7f0a0326;
        public static final int login_verifycode_title_marginLeft = 0x7f0a031e;
        public static final int login_verifycode_title_marginRight = 0x7f0a0320;
        public static final int login_verifycode_title_marginTop = 0x7f0a031f;
        public static final int login_verifycode_title_textSize = 0x7f0a031d;
        public static final int login_version_marginTop = 0x7f0a02da;
        public static final int main_margin_bottom = 0x7f0a0005;
        public static final int main_paddingLR = 0x7f0a0000;
        public static final int mini_albumView_marginLeft = 0x7f0a0380;
        public static final int mini_albumView_marginTop = 0x7f0a0381;
        public static final int mini_curList_marginLeft = 0x7f0a038d;
        public static final int mini_curList_marginTop = 0x7f0a038e;
        public static final int mini_currlist_text_size = 0x7f0a0392;
        public static final int mini_iconItem_height = 0x7f0a0378;
        public static final int mini_iconItem_icon_height = 0x7f0a037c;
        public static final int mini_iconItem_icon_width = 0x7f0a037b;
        public static final int mini_iconItem_label_height = 0x7f0a037e;
        public static final int mini_iconItem_label_marginTop = 0x7f0a037f;
        public static final int mini_iconItem_label_width = 0x7f0a037d;
        public static final int mini_iconItem_marginLeft = 0x7f0a0379;
        public static final int mini_iconItem_marginTop = 0x7f0a037a;
        public static final int mini_iconItem_width = 0x7f0a0377;
        public static final int mini_icon_text_size = 0x7f0a0391;
        public static final int mini_navigateBn_marginButtom = 0x7f0a038f;
        public static final int mini_nextBn_marginLeft = 0x7f0a038b;
        public static final int mini_nextBn_marginTop = 0x7f0a038c;
        public static final int mini_none_length = 0x7f0a0390;
        public static final int mini_panel_height = 0x7f0a0364;
        public static final int mini_panel_width = 0x7f0a0363;
        public static final int mini_pauseBn_marginLeft = 0x7f0a0389;
        public static final int mini_pauseBn_marginTop = 0x7f0a038a;
        public static final int mini_playbar_album_height = 0x7f0a036a;
        public static final int mini_playbar_album_width = 0x7f0a0369;
        public static final int mini_playbar_button_height = 0x7f0a0368;
        public static final int mini_playbar_button_width = 0x7f0a0367;
        public static final int mini_playbar_currPlayList_height = 0x7f0a036c;
        public static final int mini_playbar_currPlayList_width = 0x7f0a036b;
        public static final int mini_playbar_height = 0x7f0a0366;
        public static final int mini_playbar_navigate_button_height = 0x7f0a0370;
        public static final int mini_playbar_navigate_button_width = 0x7f0a036f;
        public static final int mini_playbar_time_height = 0x7f0a036e;
        public static final int mini_playbar_time_width = 0x7f0a036d;
        public static final int mini_playbar_tips_height = 0x7f0a0374;
        public static final int mini_playbar_tips_width = 0x7f0a0373;
        public static final int mini_playbar_width = 0x7f0a0365;
        public static final int mini_progressBar_height = 0x7f0a0372;
        public static final int mini_progressBar_marginLeft = 0x7f0a0385;
        public static final int mini_progressBar_marginTop = 0x7f0a0386;
        public static final int mini_progressBar_width = 0x7f0a0371;
        public static final int mini_scrollView_height = 0x7f0a0376;
        public static final int mini_scrollView_width = 0x7f0a0375;
        public static final int mini_timeView_marginLeft = 0x7f0a0387;
        public static final int mini_timeView_marginRight = 0x7f0a0388;
        public static final int mini_time_text_size = 0x7f0a0393;
        public static final int mini_tipView_marginLeft = 0x7f0a0383;
        public static final int mini_tipView_marginRight = 0x7f0a0384;
        public static final int mini_tipView_marginTop = 0x7f0a0382;
        public static final int mini_tip_text_size = 0x7f0a0394;
        public static final int msgbox_avatarMargin = 0x7f0a0120;
        public static final int msgbox_avatarSize = 0x7f0a011f;
        public static final int msgbox_frame_max_height = 0x7f0a0124;
        public static final int msgbox_frame_min_height = 0x7f0a0125;
        public static final int msgbox_frame_one_msg_height = 0x7f0a0126;
        public static final int msgbox_frame_width = 0x7f0a0123;
        public static final int msgbox_item_padding = 0x7f0a0121;
        public static final int msgbox_item_textPadding = 0x7f0a0122;
        public static final int mtt_add_margin_left = 0x7f0a03ba;
        public static final int mtt_addquicklink_recommend_text_size = 0x7f0a03d7;
        public static final int mtt_address_box_https_padding_left = 0x7f0a03c1;
        public static final int mtt_address_box_normal_padding_left = 0x7f0a03c3;
        public static final int mtt_address_box_normal_padding_right = 0x7f0a03c2;
        public static final int mtt_address_box_textsize = 0x7f0a03bf;
        public static final int mtt_address_edittext_margin = 0x7f0a03bd;
        public static final int mtt_address_edittext_margin_big = 0x7f0a03be;
        public static final int mtt_clear_downloaded_button_width = 0x7f0a039c;
        public static final int mtt_dialog_button_height = 0x7f0a03aa;
        public static final int mtt_dialog_button_text_size = 0x7f0a03ab;
        public static final int mtt_dialog_content_text_size = 0x7f0a03a1;
        public static final int mtt_dialog_title_text_size = 0x7f0a03a9;
        public static final int mtt_dialog_title_top_margin = 0x7f0a03a8;
        public static final int mtt_download_filename_text_size = 0x7f0a039e;
        public static final int mtt_download_group_text_size = 0x7f0a039f;
        public static final int mtt_download_info_text_size = 0x7f0a039d;
        public static final int mtt_download_item_height = 0x7f0a03a3;
        public static final int mtt_download_item_image_margin_left = 0x7f0a03a4;
        public static final int mtt_download_item_image_margin_right = 0x7f0a03a5;
        public static final int mtt_download_item_info_layout_width = 0x7f0a03a6;
        public static final int mtt_download_title_height = 0x7f0a03a7;
        public static final int mtt_generic_text_size = 0x7f0a03bc;
        public static final int mtt_menu_at_bottom_height = 0x7f0a03cd;
        public static final int mtt_menu_at_top_fix = 0x7f0a03ce;
        public static final int mtt_menu_icon_item_height = 0x7f0a03cb;
        public static final int mtt_menu_icon_text_size = 0x7f0a03cc;
        public static final int mtt_menu_item_height = 0x7f0a03b0;
        public static final int mtt_menu_text_size = 0x7f0a03af;
        public static final int mtt_normal_mode_function_width = 0x7f0a03b5;
        public static final int mtt_popmenu_width = 0x7f0a03ae;
        public static final int mtt_popmenuicon_width = 0x7f0a03ca;
        public static final int mtt_search_engine_item_height = 0x7f0a03d0;
        public static final int mtt_search_engine_item_width = 0x7f0a03cf;
        public static final int mtt_searchselectwindow_height = 0x7f0a03d2;
        public static final int mtt_searchselectwindow_width = 0x7f0a03d1;
        public static final int mtt_slide_drawer_bar_height = 0x7f0a039b;
        public static final int mtt_slide_drawer_padding_bottom = 0x7f0a0396;
        public static final int mtt_slide_drawer_padding_left = 0x7f0a0397;
        public static final int mtt_slide_drawer_padding_right = 0x7f0a0398;
        public static final int mtt_slide_drawer_padding_top = 0x7f0a0395;
        public static final int mtt_slide_drawer_width = 0x7f0a03c9;
        public static final int mtt_slide_title_bottom_margin = 0x7f0a039a;
        public static final int mtt_slide_title_textsize = 0x7f0a03a2;
        public static final int mtt_slide_title_top_margin = 0x7f0a0399;
        public static final int mtt_startpage_screen_indicator_margin_bottom = 0x7f0a03c0;
        public static final int mtt_startpage_seachbox_bottommargin = 0x7f0a03d4;
        public static final int mtt_startpage_seachbox_topmargin = 0x7f0a03d3;
        public static final int mtt_startpage_seachbox_width = 0x7f0a03d5;
        public static final int mtt_startpage_textSize = 0x7f0a03d6;
        public static final int mtt_subdialog_text_size = 0x7f0a03a0;
        public static final int mtt_tab_add_btn_max_width = 0x7f0a03c6;
        public static final int mtt_tab_add_btn_min_width = 0x7f0a03c5;
        public static final int mtt_tab_icon_margin_top = 0x7f0a03bb;
        public static final int mtt_tab_margin_bottom = 0x7f0a03b9;
        public static final int mtt_tab_margin_max_h = 0x7f0a03c8;
        public static final int mtt_tab_margin_min_h = 0x7f0a03c7;
        public static final int mtt_tab_margin_top = 0x7f0a03b8;
        public static final int mtt_tab_max_width = 0x7f0a03c4;
        public static final int mtt_tabbar_height = 0x7f0a03b2;
        public static final int mtt_tabbar_splite_margin = 0x7f0a03b3;
        public static final int mtt_tabs_padding_left = 0x7f0a03b6;
        public static final int mtt_tabs_padding_right = 0x7f0a03b7;
        public static final int mtt_toolbar_height = 0x7f0a03b1;
        public static final int mtt_toolbar_input_height = 0x7f0a03b4;
        public static final int mtt_url_complete_xoffsety = 0x7f0a03ac;
        public static final int mtt_url_complete_yoffsety = 0x7f0a03ad;
        public static final int music_item_font_T_size = 0x7f0a0039;
        public static final int music_list_item_height = 0x7f0a0045;
        public static final int music_list_item_width = 0x7f0a0044;
        public static final int music_main_album_cover_margin_left = 0x7f0a0031;
        public static final int music_main_album_cover_margin_top = 0x7f0a0030;
        public static final int music_main_album_height = 0x7f0a0035;
        public static final int music_main_album_height_bg = 0x7f0a0033;
        public static final int music_main_album_width = 0x7f0a0034;
        public static final int music_main_album_width_bg = 0x7f0a0032;
        public static final int music_main_font_size = 0x7f0a0036;
        public static final int music_main_grid_item_image_len = 0x7f0a0047;
        public static final int music_main_grid_item_width = 0x7f0a0048;
        public static final int music_main_item_margin = 0x7f0a002e;
        public static final int music_main_item_padding = 0x7f0a002d;
        public static final int music_main_list_button_bg_height = 0x7f0a0046;
        public static final int music_main_list_button_height = 0x7f0a0043;
        public static final int music_main_list_button_width = 0x7f0a0042;
        public static final int music_main_list_item_font_L_size = 0x7f0a0038;
        public static final int music_main_list_item_font_M_size = 0x7f0a0037;
        public static final int music_main_page_margin_h = 0x7f0a002b;
        public static final int music_main_page_margin_v = 0x7f0a002c;
        public static final int music_main_play_button_height = 0x7f0a0041;
        public static final int music_main_play_button_margin = 0x7f0a003e;
        public static final int music_main_play_button_top_margin = 0x7f0a003f;
        public static final int music_main_play_button_width = 0x7f0a0040;
        public static final int music_main_process_bar_margin_top = 0x7f0a002f;
        public static final int music_main_progress_sb_height = 0x7f0a003d;
        public static final int music_main_progress_sb_width = 0x7f0a003c;
        public static final int music_main_volume_sb_height = 0x7f0a003b;
        public static final int music_main_volume_sb_width = 0x7f0a003a;
        public static final int music_mini_album_bg_height = 0x7f0a004a;
        public static final int music_mini_album_bg_margin_left = 0x7f0a004d;
        public static final int music_mini_album_bg_margin_top = 0x7f0a005b;
        public static final int music_mini_album_bg_width = 0x7f0a0049;
        public static final int music_mini_album_cover_height = 0x7f0a004c;
        public static final int music_mini_album_cover_margin_left = 0x7f0a004e;
        public static final int music_mini_album_cover_margin_top = 0x7f0a005c;
        public static final int music_mini_album_cover_width = 0x7f0a004b;
        public static final int music_mini_item_padding = 0x7f0a0052;
        public static final int music_mini_item_padding_bottom = 0x7f0a0053;
        public static final int music_mini_page_bg_height = 0x7f0a0062;
        public static final int music_mini_page_bg_margin_v = 0x7f0a0063;
        public static final int music_mini_page_bg_width = 0x7f0a0061;
        public static final int music_mini_page_margin_v = 0x7f0a0058;
        public static final int music_mini_play_button_height = 0x7f0a0057;
        public static final int music_mini_play_button_margin = 0x7f0a005a;
        public static final int music_mini_play_button_top_margin = 0x7f0a0059;
        public static final int music_mini_play_button_width = 0x7f0a0056;
        public static final int music_mini_play_margin_left = 0x7f0a005d;
        public static final int music_mini_play_next_margin_left = 0x7f0a005e;
        public static final int music_mini_progress_margin_left = 0x7f0a0054;
        public static final int music_mini_progress_padding_top = 0x7f0a0055;
        public static final int music_mini_progress_sb_height = 0x7f0a0051;
        public static final int music_mini_progress_sb_width = 0x7f0a0050;
        public static final int music_mini_songname_width = 0x7f0a004f;
        public static final int music_widget_height = 0x7f0a0060;
        public static final int music_widget_margin_bottom = 0x7f0a0064;
        public static final int music_widget_width = 0x7f0a005f;
        public static final int navbar_btn_marginLeft = 0x7f0a00b8;
        public static final int navbar_btn_marginTB = 0x7f0a00b7;
        public static final int navbar_marginBottom = 0x7f0a00a5;
        public static final int navbar_width = 0x7f0a00a4;
        public static final int navframe_paddingLRB = 0x7f0a00b9;
        public static final int navframe_paddingLeft = 0x7f0a00ba;
        public static final int navframe_paddingRight = 0x7f0a00bb;
        public static final int navframe_width = 0x7f0a00a6;
        public static final int navframe_width_portrait = 0x7f0a00a7;
        public static final int night_mode_dialog_button_marginTop = 0x7f0a0090;
        public static final int night_mode_dialog_checkbox_marginRight = 0x7f0a0093;
        public static final int night_mode_dialog_checkbox_marginTop = 0x7f0a0092;
        public static final int night_mode_dialog_content_marginTop = 0x7f0a008f;
        public static final int night_mode_dialog_content_view_margin = 0x7f0a008e;
        public static final int night_mode_dialog_margin = 0x7f0a008d;
        public static final int night_mode_dialog_seekbar_marginTop = 0x7f0a0091;
        public static final int notification_avatarMargin = 0x7f0a0066;
        public static final int notification_avatarSize = 0x7f0a0065;
        public static final int notification_marginLeft_for_new_rom = 0x7f0a0071;
        public static final int notification_marginTop_for_new_rom = 0x7f0a0072;
        public static final int notification_nickname_marginLeft = 0x7f0a006a;
        public static final int notification_nickname_marginTop = 0x7f0a0069;
        public static final int notification_nickname_textSize = 0x7f0a0068;
        public static final int notification_nickname_textSize_for_new_rom = 0x7f0a0070;
        public static final int notification_smallIconMargin = 0x7f0a0067;
        public static final int notification_textarea_marginLeft = 0x7f0a0074;
        public static final int notification_unreadmsgnum_textSize = 0x7f0a006e;
        public static final int notification_unreadmsgtip_marginLeft = 0x7f0a006c;
        public static final int notification_unreadmsgtip_marginTop = 0x7f0a006d;
        public static final int notification_unreadmsgtip_textSize = 0x7f0a006b;
        public static final int notification_unreadmsgtip_textSize_for_new_rom = 0x7f0a0073;
        public static final int notification_user_head_icon_size_small = 0x7f0a006f;
        public static final int padQQDialog_buttonMargin = 0x7f0a0116;
        public static final int padQQDialog_buttonMinWidth = 0x7f0a0115;
        public static final int padQQDialog_minHeight = 0x7f0a0113;
        public static final int padQQDialog_minWidth = 0x7f0a0112;
        public static final int padQQDialog_subTitleTextMargin = 0x7f0a0118;
        public static final int padQQDialog_titleBtnMargin = 0x7f0a0117;
        public static final int padQQDialog_titleIconMargin = 0x7f0a0114;
        public static final int padQQFastlink_height = 0x7f0a001f;
        public static final int padQQFastlink_padding = 0x7f0a001e;
        public static final int padQQFastlink_width = 0x7f0a0020;
        public static final int padQQPopWin_basic_margin = 0x7f0a011e;
        public static final int padQQToast_MinHeight = 0x7f0a011b;
        public static final int padQQToast_MinWidth = 0x7f0a011a;
        public static final int padQQToast_iconMargin = 0x7f0a0119;
        public static final int padQQToast_msgMargin = 0x7f0a011c;
        public static final int padQQToast_msgMarginRight = 0x7f0a011d;
        public static final int padQQ_hugeFontSize = 0x7f0a009c;
        public static final int padQQ_largeFontSize = 0x7f0a00a0;
        public static final int padQQ_mediumFontSize = 0x7f0a00a1;
        public static final int padQQ_moreThanSuperLargeFontSize = 0x7f0a009f;
        public static final int padQQ_smallFontSize = 0x7f0a00a2;
        public static final int padQQ_superHugeFontSize = 0x7f0a009b;
        public static final int padQQ_superHugePlusFontSize = 0x7f0a009a;
        public static final int padQQ_superHugePlusFont_1_Size = 0x7f0a0099;
        public static final int padQQ_superHugePlusFont_2_Size = 0x7f0a0098;
        public static final int padQQ_superLargeFontSize = 0x7f0a009e;
        public static final int padQQ_superLargePlusFontSize = 0x7f0a009d;
        public static final int padQQ_superSmallFontSize = 0x7f0a00a3;
        public static final int pad_win_chattab_head_width = 0x7f0a02a8;
        public static final int pad_win_head_sign_maxwidth = 0x7f0a01a2;
        public static final int pad_win_padwindragframe_width = 0x7f0a02a2;
        public static final int pad_win_tabslistview_layout_marginBottom = 0x7f0a02a6;
        public static final int pad_win_tabslistview_layout_marginRight = 0x7f0a02a5;
        public static final int pad_win_tabslistview_layout_marginTop = 0x7f0a02a4;
        public static final int pad_win_tabslistview_layout_paddingLeft = 0x7f0a02a7;
        public static final int pad_win_tabslistview_width = 0x7f0a02a3;
        public static final int personal_information_btn_width = 0x7f0a029b;
        public static final int portrait_content_bottom_margin = 0x7f0a00b3;
        public static final int portrait_content_top_margin = 0x7f0a00b2;
        public static final int portrait_dual_content_margin = 0x7f0a00b1;
        public static final int portrait_navframe_width = 0x7f0a00af;
        public static final int portrait_single_content_margin = 0x7f0a00b0;
        public static final int qqbar_bottomIcon_margin = 0x7f0a00c2;
        public static final int qqbar_icon_height = 0x7f0a00ca;
        public static final int qqbar_icon_margin = 0x7f0a00c0;
        public static final int qqbar_icon_marginbottom = 0x7f0a00c1;
        public static final int qqbar_icon_width = 0x7f0a00c9;
        public static final int qqbar_main_layout_width = 0x7f0a00c8;
        public static final int qqbar_margintop = 0x7f0a00cb;
        public static final int qqbar_messagebox_marginLeft = 0x7f0a00cc;
        public static final int qqbar_msgBoxBtn_marginTop = 0x7f0a00c6;
        public static final int qqbar_msgbox_marginTop = 0x7f0a00c7;
        public static final int qqbar_msgbox_notify_marginRight = 0x7f0a00c5;
        public static final int qqbar_msgbox_notify_marginTop = 0x7f0a00c4;
        public static final int qqbar_msgbox_textSize = 0x7f0a00c3;
        public static final int qqbar_width = 0x7f0a00bf;
        public static final int qqmini_padding = 0x7f0a0010;
        public static final int qqmini_padding_right = 0x7f0a028c;
        public static final int qqmini_padding_top = 0x7f0a028d;
        public static final int qqmini_width = 0x7f0a028b;
        public static final int qzone_common_title_height = 0x7f0a03dc;
        public static final int qzone_cotentn_margin = 0x7f0a035c;
        public static final int qzone_home_album_name_margin = 0x7f0a0360;
        public static final int qzone_home_album_vertical_spacing = 0x7f0a035f;
        public static final int qzone_home_avatar_margin = 0x7f0a0356;
        public static final int qzone_home_avatar_marginTop = 0x7f0a0357;
        public static final int qzone_home_avatar_size = 0x7f0a0355;
        public static final int qzone_home_chat_icon_padding = 0x7f0a0359;
        public static final int qzone_home_tab_marginBottom = 0x7f0a035b;
        public static final int qzone_home_tab_paddingBottom = 0x7f0a035a;
        public static final int qzone_home_title_margin = 0x7f0a0358;
        public static final int qzone_list_line_spacing = 0x7f0a035e;
        public static final int qzone_local_album_checkbox_width = 0x7f0a03e3;
        public static final int qzone_local_album_image_margin = 0x7f0a03e1;
        public static final int qzone_local_album_image_padding = 0x7f0a03e2;
        public static final int qzone_local_album_margin = 0x7f0a03df;
        public static final int qzone_local_album_space_horizontal = 0x7f0a03de;
        public static final int qzone_local_album_space_vertical = 0x7f0a03dd;
        public static final int qzone_local_album_title_margin = 0x7f0a03e0;
        public static final int qzone_local_multiselect_marginTop = 0x7f0a03e4;
        public static final int qzone_photo_commmon_button_MarginLeft = 0x7f0a03d9;
        public static final int qzone_photo_commmon_button_MarginRight = 0x7f0a03da;
        public static final int qzone_photo_commmon_button_MarginTop = 0x7f0a03db;
        public static final int qzone_photo_discribe_edit_marginLeft = 0x7f0a040d;
        public static final int qzone_photo_upload_marginTop = 0x7f0a03d8;
        public static final int qzone_photo_uploading_album_choose_item_height = 0x7f0a0402;
        public static final int qzone_photo_uploading_album_choose_item_marginLeft = 0x7f0a0403;
        public static final int qzone_photo_uploading_album_choose_item_width = 0x7f0a0401;
        public static final int qzone_photo_uploading_album_icon_height = 0x7f0a0400;
        public static final int qzone_photo_uploading_album_icon_width = 0x7f0a03ff;
        public static final int qzone_photo_uploading_album_progress_marginBottom = 0x7f0a0404;
        public static final int qzone_photo_uploading_height = 0x7f0a03fb;
        public static final int qzone_photo_uploading_name_marginTop = 0x7f0a0405;
        public static final int qzone_photo_uploading_progress_height = 0x7f0a03fd;
        public static final int qzone_photo_uploading_progress_marginRight = 0x7f0a0407;
        public static final int qzone_photo_uploading_progress_text_marginBottom = 0x7f0a0406;
        public static final int qzone_photo_uploading_progress_width = 0x7f0a03fc;
        public static final int qzone_photo_uploading_title_width = 0x7f0a03fe;
        public static final int qzone_photo_uploading_width = 0x7f0a03fa;
        public static final int qzone_subjectimage_margin = 0x7f0a035d;
        public static final int qzone_uploadphoto_album_choose_margin = 0x7f0a03f0;
        public static final int qzone_uploadphoto_album_choose_padding = 0x7f0a03ef;
        public static final int qzone_uploadphoto_album_item_padding = 0x7f0a03f1;
        public static final int qzone_uploadphoto_common_margin = 0x7f0a03e7;
        public static final int qzone_uploadphoto_create_album_dialog_edit_marginLeft = 0x7f0a03f7;
        public static final int qzone_uploadphoto_create_album_dialog_edit_marginTop = 0x7f0a03f8;
        public static final int qzone_uploadphoto_create_album_dialog_label_marginLeft = 0x7f0a03f6;
        public static final int qzone_uploadphoto_create_album_edit_height = 0x7f0a03f3;
        public static final int qzone_uploadphoto_create_album_edit_width = 0x7f0a03f2;
        public static final int qzone_uploadphoto_create_album_privacy_choose_height = 0x7f0a03f5;
        public static final int qzone_uploadphoto_create_album_privacy_choose_width = 0x7f0a03f4;
        public static final int qzone_uploadphoto_delete_icon_margin = 0x7f0a03f9;
        public static final int qzone_uploadphoto_grid_horizontal_spacing = 0x7f0a03e5;
        public static final int qzone_uploadphoto_grid_margin = 0x7f0a03ee;
        public static final int qzone_uploadphoto_grid_vertical_spacing = 0x7f0a03e6;
        public static final int qzone_uploadphoto_image_looker_horizontal_list_item_height = 0x7f0a040c;
        public static final int qzone_uploadphoto_image_looker_horizontal_list_item_width = 0x7f0a040b;
        public static final int qzone_uploadphoto_image_looker_list_height = 0x7f0a040a;
        public static final int qzone_uploadphoto_image_looker_main_height = 0x7f0a0409;
        public static final int qzone_uploadphoto_image_looker_main_width = 0x7f0a0408;
        public static final int qzone_uploadphoto_notify_marginRight = 0x7f0a03ea;
        public static final int qzone_uploadphoto_radiobutton_marginLeft = 0x7f0a03ec;
        public static final int qzone_uploadphoto_radiobutton_width = 0x7f0a03ed;
        public static final int qzone_uploadphoto_radiogroup_marginLeft = 0x7f0a03eb;
        public static final int qzone_uploadphoto_secondtitle_marginBottom = 0x7f0a03e9;
        public static final int qzone_uploadphoto_secondtitle_marginTop = 0x7f0a03e8;
        public static final int recent_contact_gallery_item_marginleft = 0x7f0a02a0;
        public static final int recent_contact_gallery_paddingRight = 0x7f0a029f;
        public static final int recent_list_friend_face_height = 0x7f0a007c;
        public static final int recent_list_friend_face_width = 0x7f0a007b;
        public static final int recent_list_time_image_marginTop = 0x7f0a007a;
        public static final int recent_list_time_textSize = 0x7f0a0079;
        public static final int recentlist_itemHeadMarginLeft = 0x7f0a007d;
        public static final int recentlist_time_item_height = 0x7f0a007e;
        public static final int result_margin_bottom = 0x7f0a0008;
        public static final int search_input_padding = 0x7f0a02aa;
        public static final int search_newbuddy_tab_margin_LR = 0x7f0a02a1;
        public static final int self_info_signature = 0x7f0a0021;
        public static final int self_info_title = 0x7f0a0022;
        public static final int send_msg_marginTop = 0x7f0a018f;
        public static final int server_msg_btn_height = 0x7f0a01cd;
        public static final int server_msg_btn_width = 0x7f0a01ce;
        public static final int server_msg_delete_marginRight = 0x7f0a01cb;
        public static final int server_msg_delete_width = 0x7f0a01cc;
        public static final int server_msg_ward_linearLayout_marginLeft = 0x7f0a01ca;
        public static final int setting_manager_dis_below_listview = 0x7f0a0111;
        public static final int settings_manage_selfinfo_height = 0x7f0a010a;
        public static final int settings_manager_back_margin_left = 0x7f0a010c;
        public static final int settings_manager_bottom_margin = 0x7f0a0108;
        public static final int settings_manager_change_acount_btn_margin_top = 0x7f0a010f;
        public static final int settings_manager_change_acount_btn_width = 0x7f0a0110;
        public static final int settings_manager_header_height = 0x7f0a010b;
        public static final int settings_manager_item_more_icon_margin_right = 0x7f0a010e;
        public static final int settings_manager_left_margin = 0x7f0a0105;
        public static final int settings_manager_mystatus_height = 0x7f0a0109;
        public static final int settings_manager_right_margin = 0x7f0a0106;
        public static final int settings_manager_status_list_topbg_margin_left = 0x7f0a010d;
        public static final int settings_manager_top_margin = 0x7f0a0107;
        public static final int signature_edittext_height = 0x7f0a0023;
        public static final int signature_height = 0x7f0a0024;
        public static final int skin_manager_margin = 0x7f0a0075;
        public static final int slide_tip_margin_bottom = 0x7f0a0133;
        public static final int slide_tip_margin_right = 0x7f0a0132;
        public static final int small_screen_contact_list_item_troopmember_small_height = 0x7f0a0466;
        public static final int small_screen_contact_list_item_troopmember_small_width = 0x7f0a0465;
        public static final int smallscreen_about_item_TopBottomPadding = 0x7f0a0427;
        public static final int smallscreen_about_item_padding = 0x7f0a0426;
        public static final int smallscreen_add_buddy_input_width = 0x7f0a042f;
        public static final int smallscreen_chat_avatar_Width = 0x7f0a042d;
        public static final int smallscreen_chat_edit_marginLeft = 0x7f0a0430;
        public static final int smallscreen_chat_nickname_marginTop = 0x7f0a042e;
        public static final int smallscreen_chat_video_req_margin_left = 0x7f0a043c;
        public static final int smallscreen_file_sys_layout_height = 0x7f0a043a;
        public static final int smallscreen_file_sys_layout_width = 0x7f0a043b;
        public static final int smallscreen_friendList_itemTextMarginTop = 0x7f0a042c;
        public static final int smallscreen_friendlist_head_height = 0x7f0a0431;
        public static final int smallscreen_inner_input_diy_emo_height = 0x7f0a0438;
        public static final int smallscreen_inner_input_diy_emo_width = 0x7f0a0437;
        public static final int smallscreen_inner_input_landscape_height = 0x7f0a0432;
        public static final int smallscreen_inner_input_ops_height = 0x7f0a0434;
        public static final int smallscreen_inner_input_portrait_height = 0x7f0a0433;
        public static final int smallscreen_inner_input_sys_emo_height = 0x7f0a0436;
        public static final int smallscreen_inner_input_sys_emo_width = 0x7f0a0435;
        public static final int smallscreen_login2_Register_marginBottom = 0x7f0a0457;
        public static final int smallscreen_login2_area_Height = 0x7f0a0456;
        public static final int smallscreen_login2_area_Width = 0x7f0a0455;
        public static final int smallscreen_login2_grid_item_info_padding = 0x7f0a045b;
        public static final int smallscreen_login2_grid_item_size = 0x7f0a045a;
        public static final int smallscreen_login2_version_marginBottom = 0x7f0a0459;
        public static final int smallscreen_login2_version_marginTop = 0x7f0a0458;
        public static final int smallscreen_login_Edit_Height = 0x7f0a0454;
        public static final int smallscreen_login_Edit_Width = 0x7f0a0453;
        public static final int smallscreen_login_Edit_marginLeft = 0x7f0a0451;
        public static final int smallscreen_login_Edit_maringRight = 0x7f0a0452;
        public static final int smallscreen_login_area_Height = 0x7f0a044e;
        public static final int smallscreen_login_area_Width = 0x7f0a044d;
        public static final int smallscreen_login_avatarlist_Height = 0x7f0a0450;
        public static final int smallscreen_login_avatarlist_Width = 0x7f0a044f;
        public static final int smallscreen_miniqqmusic_marginTop = 0x7f0a0467;
        public static final int smallscreen_mtt_startpage_seachbox_bottommargin = 0x7f0a044c;
        public static final int smallscreen_mtt_startpage_seachbox_topmargin = 0x7f0a044b;
        public static final int smallscreen_music_main_progress_sb_width = 0x7f0a0439;
        public static final int smallscreen_navframe_paddingLRB = 0x7f0a042a;
        public static final int smallscreen_padQQDialog_minHeight = 0x7f0a041c;
        public static final int smallscreen_padQQDialog_minWidth = 0x7f0a041b;
        public static final int smallscreen_padQQ_hugeFontSize = 0x7f0a0412;
        public static final int smallscreen_padQQ_largeFontSize = 0x7f0a0416;
        public static final int smallscreen_padQQ_mediumFontSize = 0x7f0a0417;
        public static final int smallscreen_padQQ_moreThanSuperLargeFontSize = 0x7f0a0414;
        public static final int smallscreen_padQQ_smallFontSize = 0x7f0a0418;
        public static final int smallscreen_padQQ_superHugeFontSize = 0x7f0a0411;
        public static final int smallscreen_padQQ_superHugePlusFontSize = 0x7f0a0410;
        public static final int smallscreen_padQQ_superHugePlus_1_FontSize = 0x7f0a040f;
        public static final int smallscreen_padQQ_superHugePlus_2_FontSize = 0x7f0a040e;
        public static final int smallscreen_padQQ_superLargeFontSize = 0x7f0a0415;
        public static final int smallscreen_padQQ_superLargePlusFontSize = 0x7f0a0413;
        public static final int smallscreen_padQQ_superSmallFontSize = 0x7f0a0419;
        public static final int smallscreen_portrait_content_top_margin = 0x7f0a041a;
        public static final int smallscreen_portrait_navframe_width = 0x7f0a042b;
        public static final int smallscreen_portrait_videochat_mainVideo_height = 0x7f0a0446;
        public static final int smallscreen_portrait_videochat_mainVideo_width = 0x7f0a0445;
        public static final int smallscreen_portrait_videochat_smallVideo_height = 0x7f0a0448;
        public static final int smallscreen_portrait_videochat_smallVideo_width = 0x7f0a0447;
        public static final int smallscreen_qqlive_desktop_img_height = 0x7f0a045f;
        public static final int smallscreen_qqlive_desktop_img_margin_bottom = 0x7f0a0462;
        public static final int smallscreen_qqlive_desktop_img_width = 0x7f0a045e;
        public static final int smallscreen_qqlive_img_height = 0x7f0a0461;
        public static final int smallscreen_qqlive_img_width = 0x7f0a0460;
        public static final int smallscreen_qzone_publish_mood_height = 0x7f0a045d;
        public static final int smallscreen_qzone_publish_mood_width = 0x7f0a045c;
        public static final int smallscreen_recent_list_name_marginTop = 0x7f0a0463;
        public static final int smallscreen_recent_list_nick_marginTop = 0x7f0a0464;
        public static final int smallscreen_sys_other_setting_item_divider_padding = 0x7f0a0425;
        public static final int smallscreen_sys_other_setting_item_padding = 0x7f0a0424;
        public static final int smallscreen_sys_setting_autoReply_itemHeight = 0x7f0a0420;
        public static final int smallscreen_sys_setting_auto_Reply_buttonMarginBottom = 0x7f0a0423;
        public static final int smallscreen_sys_setting_auto_Reply_item_TextPaddingLeft = 0x7f0a0422;
        public static final int smallscreen_sys_setting_info_dialog_height = 0x7f0a041f;
        public static final int smallscreen_sys_setting_info_dialog_width = 0x7f0a041e;
        public static final int smallscreen_sys_setting_item_padding = 0x7f0a041d;
        public static final int smallscreen_sys_settings_autoReply_titleHeight = 0x7f0a0421;
        public static final int smallscreen_usercenter_height = 0x7f0a0428;
        public static final int smallscreen_usercenter_statusChangePaddingLeft = 0x7f0a0429;
        public static final int smallscreen_videochat_full_screen_smallVideoHeight = 0x7f0a044a;
        public static final int smallscreen_videochat_full_screen_smallVideoWidth = 0x7f0a0449;
        public static final int smallscreen_videochat_mainVideo_height = 0x7f0a043f;
        public static final int smallscreen_videochat_mainVideo_width = 0x7f0a043e;
        public static final int smallscreen_videochat_msgbox_height = 0x7f0a0444;
        public static final int smallscreen_videochat_smallVideo_height = 0x7f0a0441;
        public static final int smallscreen_videochat_smallVideo_width = 0x7f0a0440;
        public static final int smallscreen_videochat_textchat_width = 0x7f0a043d;
        public static final int smallscreen_videochat_videoLayoutMarginRight = 0x7f0a0443;
        public static final int smallscreen_videochat_videoLayoutWidth = 0x7f0a0442;
        public static final int status_bar_height = 0x7f0a000c;
        public static final int switch_button_top = 0x7f0a0258;
        public static final int switch_content_offset = 0x7f0a00ad;
        public static final int sys_other_setting_item_divider_padding = 0x7f0a0262;
        public static final int sys_other_setting_item_padding = 0x7f0a0263;
        public static final int sys_setting_about_btn_margin = 0x7f0a025d;
        public static final int sys_setting_about_textSize = 0x7f0a024a;
        public static final int sys_setting_autoReply_itemHeight = 0x7f0a025e;
        public static final int sys_setting_auto_Reply_buttonMarginBottom = 0x7f0a0261;
        public static final int sys_setting_auto_Reply_item_TextPaddingLeft = 0x7f0a0260;
        public static final int sys_setting_back_margin_left = 0x7f0a024b;
        public static final int sys_setting_button_height = 0x7f0a0253;
        public static final int sys_setting_button_line_space = 0x7f0a0254;
        public static final int sys_setting_info_dialog_height = 0x7f0a025c;
        public static final int sys_setting_info_dialog_width = 0x7f0a025b;
        public static final int sys_setting_item_divider_padding = 0x7f0a0252;
        public static final int sys_setting_item_padding = 0x7f0a0251;
        public static final int sys_setting_item_width = 0x7f0a0259;
        public static final int sys_setting_line_height = 0x7f0a0255;
        public static final int sys_setting_line_space = 0x7f0a0256;
        public static final int sys_setting_margin_bottom = 0x7f0a0250;
        public static final int sys_setting_margin_left = 0x7f0a024d;
        public static final int sys_setting_margin_right = 0x7f0a024e;
        public static final int sys_setting_margin_top = 0x7f0a024f;
        public static final int sys_setting_pading_bottom = 0x7f0a023e;
        public static final int sys_setting_pading_left = 0x7f0a023b;
        public static final int sys_setting_pading_right = 0x7f0a023c;
        public static final int sys_setting_pading_top = 0x7f0a023d;
        public static final int sys_setting_siwtch_width = 0x7f0a0257;
        public static final int sys_setting_title_margin_right = 0x7f0a024c;
        public static final int sys_setting_topline_pading_top = 0x7f0a025a;
        public static final int sys_settings_autoReply_titleHeight = 0x7f0a025f;
        public static final int tab_bottom_height = 0x7f0a0088;
        public static final int tab_content_marginLeft = 0x7f0a0089;
        public static final int tab_content_marginRight = 0x7f0a008a;
        public static final int tab_content_paddingLeft = 0x7f0a008b;
        public static final int tab_content_paddingRight = 0x7f0a008c;
        public static final int tab_head_height = 0x7f0a0087;
        public static final int table_row_padding_bottom = 0x7f0a0293;
        public static final int table_row_subject_padding_bottom = 0x7f0a0292;
        public static final int test_support_dimen = 0x7f0a0095;
        public static final int title_texture_width = 0x7f0a0009;
        public static final int upload_progressBar_height = 0x7f0a0294;
        public static final int userCenter_width = 0x7f0a00a8;
        public static final int usercenter_height = 0x7f0a00a9;
        public static final int usercenter_statusChangePaddingLeft = 0x7f0a00b5;
        public static final int usercenter_statusDrawablePadding = 0x7f0a00b4;
        public static final int usercenter_status_icon_margin = 0x7f0a00b6;
        public static final int verify_code_element_space = 0x7f0a0288;
        public static final int verify_code_input_height = 0x7f0a028a;
        public static final int verify_code_input_width = 0x7f0a0289;
        public static final int video_back_button_LR_padding = 0x7f0a0161;
        public static final int video_hangup_button_LR_padding = 0x7f0a015d;
        public static final int video_hangup_button_drawable_padding = 0x7f0a015c;
        public static final int videochat_ctrlArea_height = 0x7f0a0163;
        public static final int videochat_ctrlArea_marginTop = 0x7f0a0164;
        public static final int videochat_ctrlArea_width = 0x7f0a0162;
        public static final int videochat_ctrlBtn_margin = 0x7f0a015f;
        public static final int videochat_ctrlBtn_marginLR = 0x7f0a0160;
        public static final int videochat_ctrlBtn_padding = 0x7f0a015e;
        public static final int videochat_full_screen_smallVideoHeight = 0x7f0a0176;
        public static final int videochat_full_screen_smallVideoWidth = 0x7f0a0175;
        public static final int videochat_fullscreen_exitBtnMargin = 0x7f0a0170;
        public static final int videochat_fullscreen_height = 0x7f0a016f;
        public static final int videochat_fullscreen_width = 0x7f0a016e;
        public static final int videochat_hangupBtnMargin = 0x7f0a015b;
        public static final int videochat_mainPadding = 0x7f0a0158;
        public static final int videochat_mainVideoPadding = 0x7f0a0159;
        public static final int videochat_mainVideo_height = 0x7f0a0153;
        public static final int videochat_mainVideo_width = 0x7f0a0152;
        public static final int videochat_msgbox_avatarMargin = 0x7f0a016b;
        public static final int videochat_msgbox_avatarSize = 0x7f0a0167;
        public static final int videochat_msgbox_height = 0x7f0a0166;
        public static final int videochat_msgbox_item_padding = 0x7f0a016c;
        public static final int videochat_msgbox_item_textPadding = 0x7f0a016d;
        public static final int videochat_msgbox_newMsgMarginLeft = 0x7f0a0168;
        public static final int videochat_msgbox_newMsgTotalHeight = 0x7f0a016a;
        public static final int videochat_msgbox_peerIconMarginLeft = 0x7f0a0169;
        public static final int videochat_msgbox_width = 0x7f0a0165;
        public static final int videochat_portrait_mainVideo_height = 0x7f0a0172;
        public static final int videochat_portrait_mainVideo_width = 0x7f0a0171;
        public static final int videochat_portrait_smallVideo_height = 0x7f0a0173;
        public static final int videochat_portrait_smallVideo_width = 0x7f0a0174;
        public static final int videochat_smallVideoMargin = 0x7f0a015a;
        public static final int videochat_smallVideo_height = 0x7f0a0156;
        public static final int videochat_smallVideo_width = 0x7f0a0157;
        public static final int videochat_textchat_width = 0x7f0a0151;
        public static final int videochat_videoLayoutMarginRight = 0x7f0a0155;
        public static final int videochat_videoLayoutWidth = 0x7f0a0154;
        public static final int widget_bookmark_content_paddingTop = 0x7f0a02c5;
        public static final int widget_bookmark_item_height = 0x7f0a02c3;
        public static final int widget_bookmark_item_text_size = 0x7f0a02c4;
        public static final int widget_bookmark_item_width = 0x7f0a02c2;
        public static final int widget_bookmark_label_marginright = 0x7f0a02be;
        public static final int widget_bookmark_marginright = 0x7f0a02bd;
        public static final int widget_bookmark_margintop = 0x7f0a02b8;
        public static final int widget_dividerline_marginLeft = 0x7f0a02c8;
        public static final int widget_dividerline_marginTop = 0x7f0a02c9;
        public static final int widget_label_text_size = 0x7f0a02b7;
        public static final int widget_marginright = 0x7f0a02bf;
        public static final int widget_minimusic_line_marginRight = 0x7f0a02c6;
        public static final int widget_minimusic_paddingTop = 0x7f0a02c7;
        public static final int widget_news_content_paddingTop = 0x7f0a02b5;
        public static final int widget_news_image_large_height = 0x7f0a02b3;
        public static final int widget_news_image_large_width = 0x7f0a02b1;
        public static final int widget_news_image_small_height = 0x7f0a02b4;
        public static final int widget_news_image_small_width = 0x7f0a02b2;
        public static final int widget_news_large_text_marginTop = 0x7f0a02ae;
        public static final int widget_news_large_text_size = 0x7f0a02ac;
        public static final int widget_news_layout_marginright = 0x7f0a02bc;
        public static final int widget_news_marginLeft = 0x7f0a02b6;
        public static final int widget_news_margintop = 0x7f0a02c0;
        public static final int widget_news_small_text_marginTop = 0x7f0a02af;
        public static final int widget_news_small_text_size = 0x7f0a02ad;
        public static final int widget_news_text_width = 0x7f0a02b0;
        public static final int widget_padding_right = 0x7f0a02ab;
        public static final int widget_recent_contact_marginright = 0x7f0a02c1;
        public static final int widget_recent_content_margintop = 0x7f0a02b9;
        public static final int widget_time_text_marginTop = 0x7f0a02bb;
        public static final int widget_time_textsize = 0x7f0a02ba;
        public static final int widgetcenter_width = 0x7f0a00aa;
        public static final int windowBase_contentMargin = 0x7f0a0016;
        public static final int windowBase_controlBtnsMargin = 0x7f0a0012;
        public static final int windowBase_height = 0x7f0a012e;
        public static final int windowBase_leftMostMargin = 0x7f0a0013;
        public static final int windowBase_normalMargin = 0x7f0a0011;
        public static final int windowBase_rightMostMargin = 0x7f0a0014;
        public static final int windowBase_titleTextSize = 0x7f0a0015;
        public static final int window_dropdownEntry_padding = 0x7f0a0017;
        public static final int window_dropdown_height = 0x7f0a0018;
        public static final int window_margin = 0x7f0a012f;
        public static final int workspace_cell_height = 0x7f0a0097;
        public static final int workspace_cell_width = 0x7f0a0096;

        public dimen()
        {
        }
    }

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * javac copies the number into each class that reads it instead of loading it from here at run
 * time. Changing a value without recompiling every such class leaves those classes holding the old
 * number. The values must also stay equal to the compiled resource table. A value that drifts from
 * it makes a lookup land on a different entry or on none. The fields span 2130771968 to
 * 2130772730, and none is 0, which the platform treats as "no resource". Declaration order carries
 * no meaning, because lookups go by value. Several groups below are declared out of numeric order.
 * Reordering lines is harmless, but renumbering values to follow the lines is not.
 */
public static final class attr
{
  /**
   * cellHeight is declared before cellWidth but holds the larger value: 2130771972 against
   * 2130771971.
   */
  public static final int cellHeight = 2130771972;
  public static final int cellWidth = 2130771971;
  public static final int chatWindowScreen = 2130771970;
  public static final int className = 2130771979;
  public static final int defaultScreen = 2130771969;
  public static final int direction = 2130771968;
  public static final int icon = 2130771986;
  public static final int ignoreZone = 2130771989;
  public static final int longAxisCells = 2130771978;
  public static final int longAxisEndPadding = 2130771974;
  public static final int longAxisStartPadding = 2130771973;
  /**
   * The order of these three by value is max_height (2130771998), max_width (2130771999), then
   * max_type (2130772000), which differs from the declaration order.
   */
  public static final int max_height = 2130771998;
  public static final int max_type = 2130772000;
  public static final int max_width = 2130771999;
  public static final int normal_height = 2130771997;
  public static final int normal_width = 2130771996;
  public static final int onInterceptClickEvent = 2130771991;
  public static final int onInterceptLongClickEvent = 2130771990;
  public static final int packageName = 2130771980;
  public static final int screen = 2130771981;
  public static final int shortAxisCells = 2130771977;
  public static final int shortAxisEndPadding = 2130771976;
  public static final int shortAxisStartPadding = 2130771975;
  public static final int spanX = 2130771984;
  public static final int spanY = 2130771985;
  public static final int title = 2130771987;
  public static final int uri = 2130771988;
  public static final int windowBaseShow = 2130771995;
  public static final int windowCloseIcon = 2130771994;
  public static final int windowMaximizeIcon = 2130771993;
  public static final int windowMinimizeIcon = 2130771992;
  public static final int x = 2130771982;
  public static final int y = 2130771983;
  /**
   * From here the fields are declared roughly by name, not by value. animationDuration
   * (2130772003) comes first, while initial_status (2130772001) and priority (2130772002) are
   * lower and appear further down.
   */
  public static final int animationDuration = 2130772003;
  public static final int avatarAreaHeight = 2130772026;
  public static final int avatarImgBtn = 2130772012;
  public static final int background = 2130772037;
  public static final int backgroundDrawable = 2130772032;
  public static final int centerAreaHeight = 2130772025;
  public static final int closedHandle = 2130772010;
  public static final int content = 2130772006;
  public static final int customText = 2130772023;
  public static final int defaultAvatar = 2130772027;
  public static final int exitImgBtn = 2130772016;
  public static final int fillViewport = 2130772028;
  public static final int foregroundDrawable = 2130772033;
  public static final int handle = 2130772005;
  public static final int initialIndex = 2130772022;
  public static final int initial_status = 2130772001;
  public static final int isChecked = 2130772024;
  public static final int leftSliderId = 2130772029;
  public static final int linearFlying = 2130772007;
  public static final int maximumVolumeValue = 2130772034;
  /**
   * maxCustomWidgetNum (2130772036) and max_custom_widget_num (2130772317) are two separate
   * identifiers. Reading one never yields what is defined under the other, so they cannot be
   * swapped for each other.
   */
  public static final int maxCustomWidgetNum = 2130772036;
  public static final int minimumVolumeValue = 2130772035;
  public static final int minWinLinearLayout = 2130772014;
  public static final int msgBoxImgBtn = 2130772015;
  public static final int more_select_bg = 2130772011;
  public static final int nickNameTextView = 2130772013;
  public static final int openedHandle = 2130772009;
  public static final int position = 2130772004;
  public static final int priority = 2130772002;
  public static final int rightSliderId = 2130772030;
  public static final int selecticon = 2130772038;
  public static final int selecticonopen = 2130772040;
  public static final int selecticonpress = 2130772039;
  public static final int settingsImgBtn = 2130772017;
  public static final int slide = 2130772018;
  public static final int slideAnimationDuration = 2130772031;
  public static final int slideDuration = 2130772020;
  public static final int slideFillView = 2130772021;
  public static final int tabHostId = 2130772019;
  public static final int weight = 2130772008;
  public static final int iconwidth = 2130772041;
  public static final int iconheight = 2130772042;
  public static final int iconmargin = 2130772043;
  /**
   * The fontSize_ fields run from 2130772044 to 2130772053 in declaration order. These values only
   * identify attributes. Their order says nothing about the size each one resolves to.
   */
  public static final int fontSize_superSmall = 2130772044;
  public static final int fontSize_small = 2130772045;
  public static final int fontSize_medium = 2130772046;
  public static final int fontSize_large = 2130772047;
  public static final int fontSize_superLarge = 2130772048;
  public static final int fontSize_moreThanSuperLarge = 2130772049;
  public static final int fontSize_superLargePlus = 2130772050;
  public static final int fontSize_huge = 2130772051;
  public static final int fontSize_superHuge = 2130772052;
  public static final int fontSize_superHugePlus = 2130772053;
  public static final int landscape_navBarMargin1 = 2130772056;
  public static final int landscape_navBarMargin2 = 2130772057;
  /**
   * The potrait_ fields sit beside portrait_ fields such as portrait_navframeWidth, and elsewhere
   * there are systemsetings_ and notifiaction_ names. References must use each spelling exactly as
   * declared, because renaming a field breaks every reference to the old name. potrait_marginTop
   * (2130772054) and potrait_navBarMargin (2130772055) are numerically below the landscape_ fields
   * declared above them (2130772056, 2130772057).
   */
  public static final int potrait_marginTop = 2130772054;
  public static final int potrait_mostBottomMargin = 2130772058;
  public static final int potrait_navBarMargin = 2130772055;
  public static final int dialog_minWidth = 2130772059;
  public static final int dialog_minHeight = 2130772060;
  public static final int dialog_message_paddingTop = 2130772061;
  public static final int dialog_message_paddingLeft = 2130772062;
  public static final int dialog_message_paddingRight = 2130772063;
  public static final int dialog_message_lineSpacing = 2130772064;
  public static final int dialog_btn_marginBottom = 2130772065;
  public static final int dialog_btn_marginTop = 2130772066;
  public static final int dialogBase_content_margin = 2130772067;
  public static final int verifyCode_editext_width = 2130772068;
  public static final int usercenterHeight = 2130772069;
  public static final int usercenterAvatarSize = 2130772070;
  public static final int usercenterStatusIconMarginTop = 2130772071;
  public static final int usercenterNickMarginTop = 2130772072;
  public static final int usercenterSignatureMarginTop = 2130772073;
  public static final int usercenterStatusIconMargin = 2130772074;
  public static final int usercenterNameFontSize = 2130772075;
  public static final int usercenterNamePaddingBottom = 2130772076;
  public static final int usercenterAvatarSizeChristmas = 2130772077;
  public static final int usercenterStatusPaddingLeft = 2130772078;
  public static final int usercenterStatusSelectBg = 2130772079;
  public static final int usercenterChristmasMarginLeft = 2130772080;
  public static final int usercenterChristmasMarginTop = 2130772081;
  public static final int navbar_buddylistIcon = 2130772082;
  public static final int navbar_recentContactsIcon = 2130772083;
  public static final int navbar_groupIcon = 2130772084;
  public static final int navbar_trendsIcon = 2130772085;
  public static final int navbar_appsCenterIcon = 2130772086;
  public static final int navbar_skinIcon = 2130772087;
  public static final int navbar_settingsIcon = 2130772088;
  public static final int navbar_msgRemindIconSize = 2130772089;
  public static final int navbar_newMsgReminderMargin = 2130772090;
  public static final int navframe_padding = 2130772091;
  public static final int portrait_navbar_btn_bg_sel = 2130772092;
  public static final int navbar_qzone_recent_visitor_item_height = 2130772093;
  public static final int portrait_navframeWidth = 2130772094;
  public static final int systemsettings_itemPadding = 2130772095;
  public static final int systemsettings_itemDividerPadding = 2130772096;
  public static final int other_systemsettings_item_padding = 2130772097;
  public static final int systemsettings_infoDialogWidth = 2130772098;
  public static final int systemsettings_infoDialogHeight = 2130772099;
  public static final int systemsetings_autoReply_itemHeight = 2130772100;
  public static final int systemsetings_autoReply_titleHeight = 2130772101;
  public static final int systemsetings_autoReply_buttonMarginBottom = 2130772102;
  public static final int systemsetings_auto_Reply_item_TextPaddingLeft = 2130772103;
  public static final int systemsetings_nightmode_dialog_checkbox_marginTop = 2130772104;
  public static final int systemsetings_nightmode_dialog_contentview_marginTop = 2130772105;
  public static final int navFrame_bg = 2130772106;
  /**
   * about_copyright_MarginTop (2130772109) is declared ahead of about_itemPadding (2130772107) and
   * about_item_TopBottomPadding (2130772108), which are lower.
   */
  public static final int about_copyright_MarginTop = 2130772109;
  public static final int about_itemPadding = 2130772107;
  public static final int about_item_TopBottomPadding = 2130772108;
  /**
   * The chatcontent_ fields from 2130772111 to 2130772118 are declared out of value order.
   * chatcontent_icon_width jumps to 2130772127. The values in between, 2130772119 to 2130772126,
   * belong to searchNewBuddy_searchBtnWidth and the buddyDetail, groupDetail, edit and buddylist
   * fields further down.
   */
  public static final int chatcontent_avatarSize = 2130772111;
  public static final int chatcontent_chateditHeight = 2130772117;
  public static final int chatcontent_chateditMarginLR = 2130772115;
  public static final int chatcontent_chattitleWidth = 2130772118;
  public static final int chatcontent_icon_marginR = 2130772116;
  public static final int chatcontent_msgListPaddingLeft = 2130772113;
  public static final int chatcontent_msgListPaddingRight = 2130772114;
  public static final int chatcontent_nicknameMarginTop = 2130772112;
  public static final int chatcontent_icon_width = 2130772127;
  public static final int chat_session_input_marginLeft = 2130772128;
  public static final int chat_session_input_marginRight = 2130772129;
  public static final int chat_session_emotion_paddingLeft = 2130772130;
  public static final int chat_session_emotion_paddingTop = 2130772131;
  public static final int chat_session_emotion_paddingBottom = 2130772132;
  public static final int chat_session_editbox_marginLeft = 2130772133;
  public static final int chat_session_sendbtn_marginLeft = 2130772134;
  public static final int chat_session_toolbar_width = 2130772135;
  public static final int chat_session_toolbar_height = 2130772136;
  public static final int chat_session_sendbtn_height = 2130772137;
  public static final int chat_session_editbox_height = 2130772138;
  public static final int toolbar_icon_padding = 2130772139;
  public static final int toolbar_switch_icon_paddingTop = 2130772140;
  public static final int toolbar_switch_icon_paddingBottom = 2130772141;
  public static final int toolbar_switch_icon_paddingRight = 2130772142;
  public static final int toolbar_switch_icon_paddingLeft = 2130772143;
  public static final int friendList_groupHeight = 2130772144;
  /**
   * friendList_itemTextMarginTop (2130772110) sits numerically between the about_ fields and the
   * chatcontent_ fields, not next to friendList_groupHeight (2130772144).
   */
  public static final int friendList_itemTextMarginTop = 2130772110;
  public static final int localsearch_avatar_size = 2130772145;
  public static final int buddyDetail_baseDetailWidth = 2130772120;
  public static final int buddyDetail_baseDetailWidth_new = 2130772121;
  public static final int groupDetail_groupName_width = 2130772122;
  public static final int edit_reasonMarginTop = 2130772123;
  public static final int buddydetail_avatarSize = 2130772124;
  public static final int buddydetail_basicInfo_margin = 2130772125;
  public static final int buddylist_head_height = 2130772126;
  /**
   * searchNewBuddy_searchBtnWidth holds 2130772119, the lowest value in the detail group around
   * it, even though it is declared last.
   */
  public static final int searchNewBuddy_searchBtnWidth = 2130772119;
  public static final int weather_widget_city_setting_btnWidth = 2130772146;
  public static final int weather_widget_city_setting_btnHeight = 2130772147;
  public static final int weather_widget_city_setting_city_paddingTopBottom = 2130772148;
  public static final int weather_widget_city_setting_marginLeft = 2130772149;
  public static final int weather_widget_city_setting_marginRight = 2130772150;
  public static final int weather_widget_temp_marginTop = 2130772151;
  public static final int music_mainProgress_width = 2130772152;
  public static final int music_mainControl_marginLR = 2130772153;
  public static final int music_widget_marginBottom = 2130772154;
  public static final int music_widget_marginTop = 2130772155;
  public static final int music_widget_nextMarginLeft = 2130772156;
  public static final int music_mini_play_margin_left = 2130772157;
  public static final int qqmarket_widget_icon_size = 2130772158;
  public static final int videochat_reqMarginLeft = 2130772159;
  public static final int videochat_textchatWidth = 2130772160;
  public static final int videochat_mainVideoWidth = 2130772161;
  public static final int videochat_mainVideoHeight = 2130772162;
  public static final int videochat_videoLayoutWidth = 2130772163;
  public static final int videochat_videoLayoutMarginRight = 2130772164;
  public static final int videochat_smallVideoHeight = 2130772165;
  public static final int videochat_smallVideoWidth = 2130772166;
  public static final int videochat_portrait_mainVideoWidth = 2130772167;
  public static final int videochat_portrait_mainVideoHeight = 2130772168;
  public static final int videochat_portrait_smallVideoWidth = 2130772169;
  public static final int videochat_portrait_smallVideoHeight = 2130772170;
  public static final int videochat_full_screen_smallVideoHeight = 2130772171;
  public static final int videochat_full_screen_smallVideoWidth = 2130772172;
  public static final int videochat_notifiaction_show_right_margin_top = 2130772173;
  public static final int videochat_notifiaction_show_right_name_margin_top = 2130772174;
  public static final int mtt_fastlinkHeight = 2130772175;
  public static final int mtt_searchbarMarginTop = 2130772176;
  public static final int mtt_searchbarMarginBottom = 2130772177;
  public static final int emotion_input_landscape_height = 2130772178;
  public static final int emotion_input_portrait_height = 2130772179;
  public static final int emotion_input_ops_height = 2130772180;
  public static final int emotion_input_sys_emo_width = 2130772181;
  public static final int emotion_input_sys_emo_height = 2130772182;
  public static final int emotion_input_diy_emo_width = 2130772183;
  public static final int emotion_input_diy_emo_height = 2130772184;
  /**
   * The _cols and _rows fields are identifiers, not row or column counts. The grid size is
   * whatever each one resolves to. References must use the lanscape_ spelling exactly as declared
   * here, next to the portrait_ fields. Renaming one breaks every reference to the old name.
   */
  public static final int emotion_input_sys_emo_lanscape_cols = 2130772185;
  public static final int emotion_input_sys_emo_lanscape_rows = 2130772186;
  public static final int emotion_input_sys_emo_portrait_cols = 2130772187;
  public static final int emotion_input_sys_emo_portrait_rows = 2130772188;
  public static final int emotion_input_diy_emo_lanscape_cols = 2130772189;
  public static final int emotion_input_diy_emo_lanscape_rows = 2130772190;
  public static final int emotion_input_diy_emo_portrait_cols = 2130772191;
  public static final int emotion_input_diy_emo_portrait_rows = 2130772192;
  public static final int qzone_feed_detail_edittext_width = 2130772193;
  public static final int qzone_photo_list_album_cover_size = 2130772194;
  public static final int qzone_mood_feed_image_size = 2130772195;
  /**
   * This field is an identifier, not a length. Comparing a text length against it compares against
   * 2130772196, so any limit has to be read from the resolved attribute.
   */
  public static final int qzone_blog_feed_title_maxlength = 2130772196;
  public static final int qzone_page_item_height = 2130772197;
  public static final int qzone_local_album_width = 2130772198;
  public static final int qzone_local_album_title_width = 2130772199;
  public static final int qzone_local_album_height = 2130772200;
  public static final int qzone_create_album_edit_width = 2130772201;
  public static final int qzone_photo_discribe_edit_width = 2130772202;
  public static final int qzone_photo_album_choose_item_width = 2130772203;
  public static final int qzone_home_title_max_width = 2130772204;
  public static final int doodle_landscape_ops_paddingTop = 2130772205;
  public static final int doodle_landscape_ops_paddingBottom = 2130772206;
  public static final int doodle_portrait_tools_marginRight = 2130772207;
  public static final int doodle_portrait_tools_marginBottom = 2130772208;
  public static final int doodle_landscape_tools_paddingLeft = 2130772209;
  public static final int doodle_landscape_tools_paddingRight = 2130772210;
  public static final int doodle_landscape_insertimg_marginTop = 2130772211;
  public static final int doodle_landscape_colorswitcher_marginTop = 2130772212;
  public static final int doodle_thickness_small_marginLeft = 2130772213;
  public static final int doodle_portrait_viewtools_marginLeft = 2130772214;
  public static final int doodle_portrait_viewtools_marginRight = 2130772215;
  public static final int doodle_portrait_ops_marginLeft = 2130772216;
  public static final int doodle_portrait_ops_marginRight = 2130772217;
  public static final int doodle_portrait_ops_btn_marginTop = 2130772218;
  public static final int doodle_portrait_seekbarview_marginTop = 2130772219;
  public static final int doodle_portrait_insertimg_marginTop = 2130772220;
  public static final int doodle_portrait_colorswitcher_marginTop = 2130772221;
  public static final int doodle_landscape_eraser_marginTop = 2130772222;
  public static final int doodle_portrait_eraser_marginLeft = 2130772223;
  public static final int doodle_landscape_peneraser_selectedWidth = 2130772224;
  public static final int doodle_landscape_peneraser_unselectedWidth = 2130772225;
  public static final int doodle_portrait_peneraser_unselectedHeight = 2130772226;
  public static final int doodle_portrait_peneraser_selectedHeight = 2130772227;
  public static final int doodle_landscape_penHeight = 2130772228;
  public static final int doodle_landscape_eraserHeight = 2130772229;
  public static final int doodle_landscape_correctionfluidHeight = 2130772230;
  public static final int doodle_portrait_penWidth = 2130772231;
  public static final int doodle_portrait_eraserWidth = 2130772232;
  public static final int doodle_portrait_correctionfluidWidth = 2130772233;
  public static final int doodle_btn_paddingLeft = 2130772234;
  public static final int doodle_btn_paddingRight = 2130772235;
  public static final int doodle_extendbtn_paddingLeft = 2130772236;
  public static final int doodle_extendbtn_paddingRight = 2130772237;
  public static final int doodle_insertimgbtn_paddingLeft = 2130772238;
  public static final int doodle_insertimgbtn_paddingRight = 2130772239;
  public static final int doodle_view_switcher_paddingRight = 2130772240;
  public static final int doodle_view_switcher_paddingLeft = 2130772241;
  public static final int doodle_view_switcher_icon_width = 2130772242;
  public static final int doodle_view_switcher_icon_height = 2130772243;
  public static final int doodle_view_switcher_icon_paddingTop = 2130772244;
  public static final int doodle_view_switcher_icon_paddingBottom = 2130772245;
  public static final int doodle_view_switcher_icon_paddingLR = 2130772246;
  public static final int doodle_view_switcher_icon_marginTop = 2130772247;
  public static final int doodle_bg_switcher_paddingLeft = 2130772248;
  public static final int doodle_bg_switcher_paddingRight = 2130772249;
  public static final int doodle_bg_switcher_icon_width = 2130772250;
  public static final int doodle_bg_switcher_icon_height = 2130772251;
  public static final int doodle_bg_switcher_icon_padding = 2130772252;
  public static final int doodle_bg_switcher_icon_paddingBottom = 2130772253;
  public static final int doodle_bg_switcher_icon_marginTop = 2130772254;
  public static final int login_area_Width = 2130772255;
  public static final int login_area_Height = 2130772256;
  public static final int login_area_AvatarListScroller_marginLeft = 2130772257;
  public static final int login_area_AvatarListScroller_Width = 2130772258;
  public static final int login_area_AvatarListScroller_Height = 2130772259;
  public static final int login_Edit_marginLeft = 2130772260;
  public static final int login_Edit_marginRight = 2130772261;
  public static final int login_Edit_Width = 2130772262;
  public static final int login_Edit_Height = 2130772263;
  public static final int login_Btn_Width = 2130772264;
  public static final int login_Btn_Height = 2130772265;
  public static final int login_copyright_marginBottom = 2130772266;
  public static final int login_loading_tip_width = 2130772267;
  public static final int login2_area_Width = 2130772268;
  public static final int login2_area_Height = 2130772269;
  public static final int login2_Edit_marginLeft = 2130772270;
  public static final int login2_Edit_marginRight = 2130772271;
  public static final int login2_Edit_Width = 2130772272;
  public static final int login2_Edit_Height = 2130772273;
  public static final int login2_Btn_Width = 2130772274;
  public static final int login2_Btn_Height = 2130772275;
  public static final int login2_loading_tip_width = 2130772276;
  public static final int login2_BottomBar_marginTop = 2130772277;
  public static final int login2_Register_marginBottom = 2130772278;
  public static final int login2_version_marginTop = 2130772279;
  public static final int login2_version_marginBottom = 2130772280;
  public static final int login2_gridview_width = 2130772281;
  public static final int login2_grid_item_size = 2130772282;
  public static final int login2_grid_item_info_padding = 2130772283;
  public static final int login2_grid_item_paddingLeftRight = 2130772284;
  public static final int login2_grid_item_paddingTop = 2130772285;
  public static final int login2_grid_view_marginBottom = 2130772286;
  public static final int login2_logo_Width = 2130772287;
  public static final int login2_logo_Height = 2130772288;
  public static final int login2_version_qqhd_Width = 2130772289;
  public static final int login2_version_qqhd_Height = 2130772290;
  public static final int login2_panel2_moreOtp_marginRight = 2130772291;
  public static final int login2_panel2_moreOtp_FrameWidth = 2130772292;
  public static final int login_item_fontSize = 2130772293;
  public static final int qzone_publish_mood_width = 2130772294;
  public static final int qzone_publish_mood_height = 2130772295;
  public static final int ptt_player_min_width = 2130772296;
  public static final int ptt_player_max_width = 2130772297;
  public static final int qqlive_desktop_img_width = 2130772298;
  public static final int qqlive_desktop_img_height = 2130772299;
  public static final int qqlive_cover_img_width = 2130772300;
  public static final int qqlive_cover_img_height = 2130772301;
  public static final int qqlive_desktop_img_margin_bottom = 2130772302;
  public static final int crop_img_paddingLR = 2130772303;
  public static final int crop_img_paddingTB = 2130772304;
  public static final int recent_list_name_marginTop = 2130772305;
  public static final int recent_list_nick_marginTop = 2130772306;
  public static final int contact_list_item_troopmember_small_head_width = 2130772307;
  public static final int contact_list_item_troopmember_small_head_height = 2130772308;
  public static final int friend_list_state_margin_bottom = 2130772311;
  public static final int friend_list_nick_marginTop = 2130772312;
  public static final int friend_list_item_right_margin_top = 2130772313;
  public static final int add_friend_to_group_frame_width = 2130772314;
  /**
   * contact_list_item_head_width (2130772309) and contact_list_item_right_margin_top (2130772310)
   * are declared after the friend_list fields (2130772311 to 2130772313) that they precede in
   * value. Together with the troopmember fields and add_friend_to_group_frame_width, they fill
   * 2130772307 to 2130772314.
   */
  public static final int contact_list_item_head_width = 2130772309;
  public static final int contact_list_item_right_margin_top = 2130772310;
  public static final int miniQQmusic_item_padding_bottom = 2130772315;
  public static final int miniQQmusic_marginTop = 2130772316;
  public static final int max_custom_widget_num = 2130772317;
  public static final int custom_widget_select_dialog_height_gap = 2130772318;
  public static final int custom_widget_item_preview_width = 2130772319;
  public static final int custom_widget_item_preview_height = 2130772320;
  public static final int custom_widget_item_title_width = 2130772321;
  public static final int custom_widget_item_preview_marginTop = 2130772322;
  public static final int custom_widget_item_preview_marginBottom = 2130772323;
  public static final int qgroup_button_padding = 2130772324;
  /**
   * Like the other max_length field, this holds an identifier (2130772325), not a usable limit.
   */
  public static final int file_ui_max_length = 2130772325;
  public static final int selfinfo_manager_avatar_icon_margin_right = 2130772326;
  public static final int selfinfo_manager_avatar_icon_margin_bottom = 2130772327;
  public static final int selfinfo_avatar_nickname_width = 2130772328;
  public static final int selfnickname_width = 2130772329;
  public static final int selfbaseinfo_nickname_width = 2130772330;
  public static final int qqBaseDialog_title_width = 2130772331;
  /**
   * The px_ fields hold identifiers, not pixel counts. For example, px_10 is 2130772341, not 10.
   * The series steps by one, so px_N equals 2130772331 + N, running from px_1 = 2130772332 up to
   * px_399 = 2130772730. A real size only comes from resolving the identifier. Using the field
   * itself in arithmetic gives numbers above two billion.
   */
  public static final int px_1 = 2130772332;
  public static final int px_2 = 2130772333;
  public static final int px_3 = 2130772334;
  public static final int px_4 = 2130772335;
  public static final int px_5 = 2130772336;
  public static final int px_6 = 2130772337;
  public static final int px_7 = 2130772338;
  public static final int px_8 = 2130772339;
  public static final int px_9 = 2130772340;
  public static final int px_10 = 2130772341;
  public static final int px_11 = 2130772342;
  public static final int px_12 = 2130772343;
  public static final int px_13 = 2130772344;
  public static final int px_14 = 2130772345;
  public static final int px_15 = 2130772346;
  public static final int px_16 = 2130772347;
  public static final int px_17 = 2130772348;
  public static final int px_18 = 2130772349;
  public static final int px_19 = 2130772350;
  public static final int px_20 = 2130772351;
  public static final int px_21 = 2130772352;
  public static final int px_22 = 2130772353;
  public static final int px_23 = 2130772354;
  public static final int px_24 = 2130772355;
  public static final int px_25 = 2130772356;
  public static final int px_26 = 2130772357;
  public static final int px_27 = 2130772358;
  public static final int px_28 = 2130772359;
  public static final int px_29 = 2130772360;
  public static final int px_30 = 2130772361;
  public static final int px_31 = 2130772362;
  public static final int px_32 = 2130772363;
  public static final int px_33 = 2130772364;
  public static final int px_34 = 2130772365;
  public static final int px_35 = 2130772366;
  public static final int px_36 = 2130772367;
  public static final int px_37 = 2130772368;
  public static final int px_38 = 2130772369;
  public static final int px_39 = 2130772370;
  public static final int px_40 = 2130772371;
  public static final int px_41 = 2130772372;
  public static final int px_42 = 2130772373;
  public static final int px_43 = 2130772374;
  public static final int px_44 = 2130772375;
  public static final int px_45 = 2130772376;
  public static final int px_46 = 2130772377;
  public static final int px_47 = 2130772378;
  public static final int px_48 = 2130772379;
  public static final int px_49 = 2130772380;
  public static final int px_50 = 2130772381;
  public static final int px_51 = 2130772382;
  public static final int px_52 = 2130772383;
  public static final int px_53 = 2130772384;
  public static final int px_54 = 2130772385;
  public static final int px_55 = 2130772386;
  public static final int px_56 = 2130772387;
  public static final int px_57 = 2130772388;
  public static final int px_58 = 2130772389;
  public static final int px_59 = 2130772390;
  public static final int px_60 = 2130772391;
  public static final int px_61 = 2130772392;
  public static final int px_62 = 2130772393;
  public static final int px_63 = 2130772394;
  public static final int px_64 = 2130772395;
  public static final int px_65 = 2130772396;
  public static final int px_66 = 2130772397;
  public static final int px_67 = 2130772398;
  public static final int px_68 = 2130772399;
  public static final int px_69 = 2130772400;
  public static final int px_70 = 2130772401;
  public static final int px_71 = 2130772402;
  public static final int px_72 = 2130772403;
  public static final int px_73 = 2130772404;
  public static final int px_74 = 2130772405;
  public static final int px_75 = 2130772406;
  public static final int px_76 = 2130772407;
  public static final int px_77 = 2130772408;
  public static final int px_78 = 2130772409;
  public static final int px_79 = 2130772410;
  public static final int px_80 = 2130772411;
  public static final int px_81 = 2130772412;
  public static final int px_82 = 2130772413;
  public static final int px_83 = 2130772414;
  public static final int px_84 = 2130772415;
  public static final int px_85 = 2130772416;
  public static final int px_86 = 2130772417;
  public static final int px_87 = 2130772418;
  public static final int px_88 = 2130772419;
  public static final int px_89 = 2130772420;
  public static final int px_90 = 2130772421;
  public static final int px_91 = 2130772422;
  public static final int px_92 = 2130772423;
  public static final int px_93 = 2130772424;
  public static final int px_94 = 2130772425;
  public static final int px_95 = 2130772426;
  public static final int px_96 = 2130772427;
  public static final int px_97 = 2130772428;
  public static final int px_98 = 2130772429;
  public static final int px_99 = 2130772430;
  public static final int px_100 = 2130772431;
  public static final int px_101 = 2130772432;
  public static final int px_102 = 2130772433;
  public static final int px_103 = 2130772434;
  public static final int px_104 = 2130772435;
  public static final int px_105 = 2130772436;
  public static final int px_106 = 2130772437;
  public static final int px_107 = 2130772438;
  public static final int px_108 = 2130772439;
  public static final int px_109 = 2130772440;
  public static final int px_110 = 2130772441;
  public static final int px_111 = 2130772442;
  public static final int px_112 = 2130772443;
  public static final int px_113 = 2130772444;
  public static final int px_114 = 2130772445;
  public static final int px_115 = 2130772446;
  public static final int px_116 = 2130772447;
  public static final int px_117 = 2130772448;
  public static final int px_118 = 2130772449;
  public static final int px_119 = 2130772450;
  public static final int px_120 = 2130772451;
  public static final int px_121 = 2130772452;
  public static final int px_122 = 2130772453;
  public static final int px_123 = 2130772454;
  public static final int px_124 = 2130772455;
  public static final int px_125 = 2130772456;
  public static final int px_126 = 2130772457;
  public static final int px_127 = 2130772458;
  public static final int px_128 = 2130772459;
  public static final int px_129 = 2130772460;
  public static final int px_130 = 2130772461;
  public static final int px_131 = 2130772462;
  public static final int px_132 = 2130772463;
  public static final int px_133 = 2130772464;
  public static final int px_134 = 2130772465;
  public static final int px_135 = 2130772466;
  public static final int px_136 = 2130772467;
  public static final int px_137 = 2130772468;
  public static final int px_138 = 2130772469;
  public static final int px_139 = 2130772470;
  public static final int px_140 = 2130772471;
  public static final int px_141 = 2130772472;
  public static final int px_142 = 2130772473;
  public static final int px_143 = 2130772474;
  public static final int px_144 = 2130772475;
  public static final int px_145 = 2130772476;
  public static final int px_146 = 2130772477;
  public static final int px_147 = 2130772478;
  public static final int px_148 = 2130772479;
  public static final int px_149 = 2130772480;
  public static final int px_150 = 2130772481;
  public static final int px_151 = 2130772482;
  public static final int px_152 = 2130772483;
  public static final int px_153 = 2130772484;
  public static final int px_154 = 2130772485;
  public static final int px_155 = 2130772486;
  public static final int px_156 = 2130772487;
  public static final int px_157 = 2130772488;
  public static final int px_158 = 2130772489;
  public static final int px_159 = 2130772490;
  public static final int px_160 = 2130772491;
  public static final int px_161 = 2130772492;
  public static final int px_162 = 2130772493;
  public static final int px_163 = 2130772494;
  public static final int px_164 = 2130772495;
  public static final int px_165 = 2130772496;
  public static final int px_166 = 2130772497;
  public static final int px_167 = 2130772498;
  public static final int px_168 = 2130772499;
  public static final int px_169 = 2130772500;
  public static final int px_170 = 2130772501;
  public static final int px_171 = 2130772502;
  public static final int px_172 = 2130772503;
  public static final int px_173 = 2130772504;
  public static final int px_174 = 2130772505;
  public static final int px_175 = 2130772506;
  public static final int px_176 = 2130772507;
  public static final int px_177 = 2130772508;
  public static final int px_178 = 2130772509;
  public static final int px_179 = 2130772510;
  public static final int px_180 = 2130772511;
  public static final int px_181 = 2130772512;
  public static final int px_182 = 2130772513;
  public static final int px_183 = 2130772514;
  public static final int px_184 = 2130772515;
  public static final int px_185 = 2130772516;
  public static final int px_186 = 2130772517;
  public static final int px_187 = 2130772518;
  public static final int px_188 = 2130772519;
  public static final int px_189 = 2130772520;
  public static final int px_190 = 2130772521;
  public static final int px_191 = 2130772522;
  public static final int px_192 = 2130772523;
  public static final int px_193 = 2130772524;
  public static final int px_194 = 2130772525;
  public static final int px_195 = 2130772526;
  public static final int px_196 = 2130772527;
  public static final int px_197 = 2130772528;
  public static final int px_198 = 2130772529;
  public static final int px_199 = 2130772530;
  public static final int px_200 = 2130772531;
  public static final int px_201 = 2130772532;
  public static final int px_202 = 2130772533;
  public static final int px_203 = 2130772534;
  public static final int px_204 = 2130772535;
  public static final int px_205 = 2130772536;
  public static final int px_206 = 2130772537;
  public static final int px_207 = 2130772538;
  public static final int px_208 = 2130772539;
  public static final int px_209 = 2130772540;
  public static final int px_210 = 2130772541;
  public static final int px_211 = 2130772542;
  public static final int px_212 = 2130772543;
  public static final int px_213 = 2130772544;
  public static final int px_214 = 2130772545;
  public static final int px_215 = 2130772546;
  public static final int px_216 = 2130772547;
  public static final int px_217 = 2130772548;
  public static final int px_218 = 2130772549;
  public static final int px_219 = 2130772550;
  public static final int px_220 = 2130772551;
  public static final int px_221 = 2130772552;
  public static final int px_222 = 2130772553;
  public static final int px_223 = 2130772554;
  public static final int px_224 = 2130772555;
  public static final int px_225 = 2130772556;
  public static final int px_226 = 2130772557;
  public static final int px_227 = 2130772558;
  public static final int px_228 = 2130772559;
  public static final int px_229 = 2130772560;
  public static final int px_230 = 2130772561;
  public static final int px_231 = 2130772562;
  public static final int px_232 = 2130772563;
  public static final int px_233 = 2130772564;
  public static final int px_234 = 2130772565;
  public static final int px_235 = 2130772566;
  public static final int px_236 = 2130772567;
  public static final int px_237 = 2130772568;
  public static final int px_238 = 2130772569;
  public static final int px_239 = 2130772570;
  public static final int px_240 = 2130772571;
  public static final int px_241 = 2130772572;
  public static final int px_242 = 2130772573;
  public static final int px_243 = 2130772574;
  public static final int px_244 = 2130772575;
  public static final int px_245 = 2130772576;
  public static final int px_246 = 2130772577;
  public static final int px_247 = 2130772578;
  public static final int px_248 = 2130772579;
  public static final int px_249 = 2130772580;
  public static final int px_250 = 2130772581;
  public static final int px_251 = 2130772582;
  public static final int px_252 = 2130772583;
  public static final int px_253 = 2130772584;
  public static final int px_254 = 2130772585;
  public static final int px_255 = 2130772586;
  public static final int px_256 = 2130772587;
  public static final int px_257 = 2130772588;
  public static final int px_258 = 2130772589;
  public static final int px_259 = 2130772590;
  public static final int px_260 = 2130772591;
  public static final int px_261 = 2130772592;
  public static final int px_262 = 2130772593;
  public static final int px_263 = 2130772594;
  public static final int px_264 = 2130772595;
  public static final int px_265 = 2130772596;
  public static final int px_266 = 2130772597;
  public static final int px_267 = 2130772598;
  public static final int px_268 = 2130772599;
  public static final int px_269 = 2130772600;
  public static final int px_270 = 2130772601;
  public static final int px_271 = 2130772602;
  public static final int px_272 = 2130772603;
  public static final int px_273 = 2130772604;
  public static final int px_274 = 2130772605;
  public static final int px_275 = 2130772606;
  public static final int px_276 = 2130772607;
  public static final int px_277 = 2130772608;
  public static final int px_278 = 2130772609;
  public static final int px_279 = 2130772610;
  public static final int px_280 = 2130772611;
  public static final int px_281 = 2130772612;
  public static final int px_282 = 2130772613;
  public static final int px_283 = 2130772614;
  public static final int px_284 = 2130772615;
  public static final int px_285 = 2130772616;
  public static final int px_286 = 2130772617;
  public static final int px_287 = 2130772618;
  public static final int px_288 = 2130772619;
  public static final int px_289 = 2130772620;
  public static final int px_290 = 2130772621;
  public static final int px_291 = 2130772622;
  public static final int px_292 = 2130772623;
  public static final int px_293 = 2130772624;
  public static final int px_294 = 2130772625;
  public static final int px_295 = 2130772626;
  public static final int px_296 = 2130772627;
  public static final int px_297 = 2130772628;
  public static final int px_298 = 2130772629;
  public static final int px_299 = 2130772630;
  public static final int px_300 = 2130772631;
  public static final int px_301 = 2130772632;
  public static final int px_302 = 2130772633;
  public static final int px_303 = 2130772634;
  public static final int px_304 = 2130772635;
  public static final int px_305 = 2130772636;
  public static final int px_306 = 2130772637;
  public static final int px_307 = 2130772638;
  public static final int px_308 = 2130772639;
  public static final int px_309 = 2130772640;
  public static final int px_310 = 2130772641;
  public static final int px_311 = 2130772642;
  public static final int px_312 = 2130772643;
  public static final int px_313 = 2130772644;
  public static final int px_314 = 2130772645;
  public static final int px_315 = 2130772646;
  public static final int px_316 = 2130772647;
  public static final int px_317 = 2130772648;
  public static final int px_318 = 2130772649;
  public static final int px_319 = 2130772650;
  public static final int px_320 = 2130772651;
  public static final int px_321 = 2130772652;
  public static final int px_322 = 2130772653;
  public static final int px_323 = 2130772654;
  public static final int px_324 = 2130772655;
  public static final int px_325 = 2130772656;
  public static final int px_326 = 2130772657;
  public static final int px_327 = 2130772658;
  public static final int px_328 = 2130772659;
  public static final int px_329 = 2130772660;
  public static final int px_330 = 2130772661;
  public static final int px_331 = 2130772662;
  public static final int px_332 = 2130772663;
  public static final int px_333 = 2130772664;
  public static final int px_334 = 2130772665;
  public static final int px_335 = 2130772666;
  public static final int px_336 = 2130772667;
  public static final int px_337 = 2130772668;
  public static final int px_338 = 2130772669;
  public static final int px_339 = 2130772670;
  public static final int px_340 = 2130772671;
  public static final int px_341 = 2130772672;
  public static final int px_342 = 2130772673;
  public static final int px_343 = 2130772674;
  public static final int px_344 = 2130772675;
  public static final int px_345 = 2130772676;
  public static final int px_346 = 2130772677;
  public static final int px_347 = 2130772678;
  public static final int px_348 = 2130772679;
  public static final int px_349 = 2130772680;
  public static final int px_350 = 2130772681;
  public static final int px_351 = 2130772682;
  public static final int px_352 = 2130772683;
  public static final int px_353 = 2130772684;
  public static final int px_354 = 2130772685;
  public static final int px_355 = 2130772686;
  public static final int px_356 = 2130772687;
  public static final int px_357 = 2130772688;
  public static final int px_358 = 2130772689;
  public static final int px_359 = 2130772690;
  public static final int px_360 = 2130772691;
  public static final int px_361 = 2130772692;
  public static final int px_362 = 2130772693;
  public static final int px_363 = 2130772694;
  public static final int px_364 = 2130772695;
  public static final int px_365 = 2130772696;
  public static final int px_366 = 2130772697;
  public static final int px_367 = 2130772698;
  public static final int px_368 = 2130772699;
  public static final int px_369 = 2130772700;
  public static final int px_370 = 2130772701;
  public static final int px_371 = 2130772702;
  public static final int px_372 = 2130772703;
  public static final int px_373 = 2130772704;
  public static final int px_374 = 2130772705;
  public static final int px_375 = 2130772706;
  public static final int px_376 = 2130772707;
  public static final int px_377 = 2130772708;
  public static final int px_378 = 2130772709;
  public static final int px_379 = 2130772710;
  public static final int px_380 = 2130772711;
  public static final int px_381 = 2130772712;
  public static final int px_382 = 2130772713;
  public static final int px_383 = 2130772714;
  public static final int px_384 = 2130772715;
  public static final int px_385 = 2130772716;
  public static final int px_386 = 2130772717;
  public static final int px_387 = 2130772718;
  public static final int px_388 = 2130772719;
  public static final int px_389 = 2130772720;
  public static final int px_390 = 2130772721;
  public static final int px_391 = 2130772722;
  public static final int px_392 = 2130772723;
  public static final int px_393 = 2130772724;
  public static final int px_394 = 2130772725;
  public static final int px_395 = 2130772726;
  public static final int px_396 = 2130772727;
  public static final int px_397 = 2130772728;
  public static final int px_398 = 2130772729;
  public static final int px_399 = 2130772730;
}

/**
 * Holds only drawable resource IDs as int constants; the class is final and has no methods, so it
 * is never subclassed and needs no instance. Every value uses the Android resource ID layout
 * 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index. All values here start with
 * 0x7F02, so each entry index is the value minus 2130837504 (0x7F020000). For example, add2 =
 * 2130837505 is entry 1, and the largest value, 2130839661, is entry 2157, far below the 65535
 * limit of the entry field. The platform looks drawables up by these numbers in the resource table
 * packaged with the app. A value that disagrees with that table loads a different image or fails
 * with Resources.NotFoundException, and nothing in this file checks that agreement. Each field is
 * a static final int with a literal initializer, so javac copies the number into every class that
 * reads it. Changing a value here has no effect on callers that are not recompiled, and renaming a
 * field breaks every source reference to it.
 */
public static final class drawable {
	
	/**
	 * Entry 0 of the drawable range: 2130837504 - 2130837504 = 0. Every other constant in this
	 * class is this base plus its own entry index. It is declared apart from the main list, but
	 * its number is the first one in sorted order: add2, which follows it alphabetically, is entry
	 * 1.
	 */
	public static final int about_new_icon = 2130837504;
	/**
	 * These four IDs are entries 1753 to 1756 (2130839257 - 2130837504 = 1753). In sorted order
	 * they sit between troop_item_mask (entry 1752) and tv_clicked (entry 1757) in the list below.
	 * Declaring them up here changes nothing at run time, because lookups use only the number,
	 * never the position of the field. Giving them other values would leave entries 1753 to 1756
	 * with no name, and any ID that no longer matches the packaged table fails at lookup.
	 */
	public static final int turnleft_button = 2130839257;
	public static final int turnleft_down_button = 2130839258;
	public static final int turnright_button = 2130839259;
	public static final int turnright_down_button = 2130839260;
	public static final int
		
	// 以下是drawable结点 -- qq界面相关资源ID
	add2 = 2130837505,
	add2_pressed = 2130837506,
	add_fastlink_bg = 2130837507,
	add_friend_addtional_txt_bg = 2130837508,
	add_friend_choose_button = 2130837509,
	add_friend_choose_group_down = 2130837510,
	add_friend_choose_group_up = 2130837511,
	add_friend_dennied_icon = 2130837512,
	add_friend_edittext_bg = 2130837513,
	add_friend_edittext_normal = 2130837514,
	add_friend_success_create_group = 2130837515,
	add_friend_success_icon = 2130837516,
	addfriends = 2130837517,
	album_new_mark = 2130837518,
	
	appcenter_qq_browser = 2130837519,
	appcenter_qq_mail = 2130837520,
	appcenter_qq_market = 2130837521,
	appcenter_qq_microblog = 2130837522,
	appcenter_qq_music = 2130837523,
	appcenter_qq_news = 2130837524,
	appcenter_qq_reader = 2130837525,
	
	auto_reply_frame_bg = 2130837526,
	avatar_back2 = 2130837527,
	avatar_edit_icon = 2130837528,
	beiju = 2130837529,
	
	benchmark_btn_bg = 2130837530,
	benchmark_btn_bg_nor = 2130837531,
	benchmark_btn_bg_pre = 2130837532,
	benchmark_loading_1 = 2130837533,
	benchmark_loading_2 = 2130837534,
	benchmark_loading_3 = 2130837535,
	benchmark_loading_4 = 2130837536,
	benchmark_loading_5 = 2130837537,
	benchmark_main_bg = 2130837538,
	benchmark_result_detail_bg = 2130837539,
	benchmark_result_image1 = 2130837540,
	benchmark_result_image2 = 2130837541,
	benchmark_result_image3 = 2130837542,
	benchmark_result_image4 = 2130837543,
	benchmark_result_image5 = 2130837544,
	benchmark_resultmark_bg = 2130837545,
	bg_appwidget_error = 2130837546,
	blank = 2130837547,

	blank_bg = 2130837548,
	blue_about_button_normal = 2130837549,
	blue_about_button_pressed = 2130837550,
	blue_bg = 2130837551,
	browser_clear = 2130837552,
	browser_clear_press = 2130837553,
	
	btn_check_off = 2130837554,
	btn_check_off_press = 2130837555,
	btn_check_off_pressed = 2130837556,
	btn_check_on = 2130837557,
	btn_check_on_press = 2130837558,
	btn_check_on_pressed = 2130837559,
	
	buddy_detail_qzone_entry = 2130837560,
	buddy_detail_qzone_entry_nor = 2130837561,
	buddy_detail_qzone_entry_pre = 2130837562,
	
	buddy_item_add = 2130837563,
	buddy_item_detail = 2130837564,
	buddy_item_start_session = 2130837565,
	
	camera_disable = 2130837566,
	camera_normal = 2130837567,
	camera_pressed = 2130837568,
	cancel_btn = 2130837569,
	
	cancel_down = 2130837570,
	cancel_nor = 2130837571,
	cancel_over = 2130837572,
	change_status_bg = 2130837573,
	
	chat_adapter_pic_download = 2130837574,
	chat_adapter_ptt_friend_ani_1 = 2130837575,
	chat_adapter_ptt_friend_ani_2 = 2130837576,
	chat_adapter_ptt_friend_ani_3 = 2130837577,
	
	chat_adapter_ptt_retry = 2130837578,
	chat_adapter_ptt_self_ani_1 = 2130837579,
	chat_adapter_ptt_self_ani_2 = 2130837580,
	chat_adapter_ptt_self_ani_3 = 2130837581,
	chat_adapter_retry_normal = 2130837582,
	chat_adapter_retry_press = 2130837583,
	
	chat_avatar_bg = 2130837584,
	chat_back_normal = 2130837585,
	chat_back_pressed = 2130837586,
	chat_bg = 2130837587,
	chat_bg_block = 2130837588,
	chat_bg_foreground = 2130837589,
	chat_bottom_bg = 2130837590,
	
	chat_clearmsg_disable = 2130837591,
	chat_clearmsg_normal = 2130837592,
	chat_clearmsg_pressed = 2130837593,
	chat_clearmsg_selector = 2130837594,
	
	chat_close_normal = 2130837595,
	chat_close_pressed = 2130837596,
	
	chat_divider = 2130837597,
	chat_divider_repeat = 2130837598,
	
	chat_doodle_disable = 2130837599,
	chat_doodle_normal = 2130837600,
	chat_doodle_pressed = 2130837601,
	chat_doodle_selector = 2130837602,
	
	chat_emotion_button = 2130837603,
	
	chat_filetransfer_disable = 2130837604,
	chat_filetransfer_normal = 2130837605,
	chat_filetransfer_pressed = 2130837606,
	
	chat_history_back_disable = 2130837607,
	chat_history_back_normal = 2130837608,
	chat_history_back_pressed = 2130837609,
	chat_history_backward = 2130837610,
	chat_history_clear = 2130837611,
	chat_history_clear_disable = 2130837612,
	chat_history_clear_normal = 2130837613,
	chat_history_clear_pressed = 2130837614,
	chat_history_disable = 2130837615,
	chat_history_export = 2130837616,
	chat_history_export_disable = 2130837617,
	chat_history_export_normal = 2130837618,
	chat_history_export_pressed = 2130837619,
	chat_history_fast_back_disable = 2130837620,
	chat_history_fast_back_normal = 2130837621,
	chat_history_fast_back_pressed = 2130837622,
	chat_history_fast_backward = 2130837623,
	chat_history_fast_fore_disable = 2130837624,
	chat_history_fast_fore_normal = 2130837625,
	chat_history_fast_fore_pressed = 2130837626,
	chat_history_fast_foreward = 2130837627,
	chat_history_fore_disable = 2130837628,
	chat_history_fore_normal = 2130837629,
	chat_history_fore_pressed = 2130837630,
	chat_history_foreward = 2130837631,
	chat_history_normal = 2130837632,
	chat_history_pressed = 2130837633,
	chat_history_selector = 2130837634,
	
	chat_item_time_bg = 2130837635,
	
	chat_keyboard_disable = 2130837636,
	chat_keyboard_normol = 2130837637,
	chat_keyboard_pressed = 2130837638,
	
	chat_keypad_button = 2130837639,
	chat_line_bottom = 2130837640,
	chat_line_top = 2130837641,
	chat_list_bg = 2130837642,
	chat_messageboxback_normal = 2130837643,
	chat_messageboxback_pressed = 2130837644,
	chat_msg_item_avatar_back = 2130837645,
	chat_msg_item_bg_left = 2130837646,
	chat_msg_item_bg_left_normal = 2130837647,
	chat_msg_item_bg_left_pressed = 2130837648,
	chat_msg_item_bg_right = 2130837649,
	chat_msg_item_bg_right_normal = 2130837650,
	chat_msg_item_bg_right_pressed = 2130837651,
	chat_msg_item_filemsg_prompt = 2130837652,
	chat_msg_list_divider = 2130837653,
	chat_msg_list_view_chathistory = 2130837654,
	chat_msg_list_view_chathistory_bg = 2130837655,
	
	chat_msg_pic_quick_left_bg = 2130837656,
	chat_msg_pic_quick_left_press = 2130837657,
	chat_msg_pic_quick_normal = 2130837658,
	chat_msg_pic_quick_reverse = 2130837659,
	chat_msg_pic_quick_right_bg = 2130837660,
	chat_msg_pic_quick_right_press = 2130837661,
	chat_narrow = 2130837662,
	chat_ptt_bigmic_normol = 2130837663,
	chat_ptt_bigmic_pressed = 2130837664,
	
	chat_ptt_broadcast_right = 2130837665,
	chat_ptt_evenlong = 2130837666,
	chat_ptt_evenshort = 2130837667,
	
	chat_ptt_mic_disabled = 2130837668,
	chat_ptt_mic_normol = 2130837669,
	chat_ptt_mic_pressed = 2130837670,
	
	chat_ptt_pause = 2130837671,
	chat_ptt_paused_bg_left = 2130837672,
	chat_ptt_paused_bg_right = 2130837673,
	chat_ptt_popback = 2130837674,
	chat_ptt_receive_bg_normal = 2130837675,
	chat_ptt_receive_bg_pressed = 2130837676,
	
	chat_ptt_receive_play01 = 2130837677,
	chat_ptt_receive_play02 = 2130837678,
	chat_ptt_receive_play03 = 2130837679,
	chat_ptt_receive_play_normal = 2130837680,
	
	chat_ptt_send_bg_normal = 2130837681,
	chat_ptt_send_bg_pressed = 2130837682,
	chat_ptt_send_play01 = 2130837683,
	chat_ptt_send_play02 = 2130837684,
	chat_ptt_send_play03 = 2130837685,
	chat_ptt_send_play_normal = 2130837686,
	chat_ptt_sending_light = 2130837687,
	chat_ptt_speak_btn_normol = 2130837688,
	
	chat_ptt_speak_btn_pressed = 2130837689,
	chat_ptt_speak_btn_selector = 2130837690,
	chat_ptt_switcher_selector = 2130837691,
	
	chat_ptt_unread = 2130837692,
	
	chat_quit_down = 2130837693,
	chat_quit_nor = 2130837694,
	chat_quit_over = 2130837695,
	
	chat_receive_normal = 2130837696,
	chat_receive_pressed = 2130837697,
	chat_receive_selector = 2130837698,
	chat_save_normal = 2130837699,
	chat_save_pressed = 2130837700,
	chat_save_select = 2130837701,
	
	chat_selectitem = 2130837702,
	
	chat_send_btn = 2130837703,
	chat_send_btn_disable = 2130837704,
	chat_send_btn_nor = 2130837705,
	chat_send_btn_pre = 2130837706,
	chat_send_file_selector = 2130837707,
	chat_sendpic_camera_selector = 2130837708,
	
	chat_sendpic_disable = 2130837709,
	chat_sendpic_normal = 2130837710,
	chat_sendpic_pressed = 2130837711,
	chat_sendpic_selector = 2130837712,
	
	chat_session_input_bg = 2130837713,
	chat_session_input_bg_normal = 2130837714,
	
	chat_session_normal = 2130837715,
	chat_session_pressed = 2130837716,
	
	chat_session_toolbar_bg = 2130837717,
	chat_session_toolbar_nor = 2130837718,
	chat_session_toolbar_pre = 2130837719,
	
	chat_shieldding_selector = 2130837720,
	chat_shielding_normal = 2130837721,
	chat_shielding_pressed = 2130837722,
	
	chat_time_bg = 2130837723,
	chat_tip_msg_bg = 2130837724,
	chat_top_bg = 2130837725,
	
	chat_video_selector = 2130837730,
	chat_video_disable = 2130837726,
	chat_video_normal = 2130837727,
	chat_video_pressed = 2130837728,
	chat_video_req_bg = 2130837729,
	
	chat_window_more_bg = 2130837731,
	chat_window_pic_failed = 2130837732,
	chat_window_pic_gif = 2130837733,
	child_selected = 2130837734,
	christmas_bg = 2130837735,
	christmas_fg = 2130837736,
	
	close = 2130837737,
	close_btn = 2130837738,
	close_normal_button = 2130837739,
	close_pressed_button = 2130837740,
	common_button_press = 2130837741,
	common_nav_btn_bg = 2130837742,
	common_nav_btn_bg_pre = 2130837743,
	
	confirm = 2130837744,
	crop_tip_bg = 2130837745,
	
	custom_checkbox = 2130837746,
	custom_widget_bg = 2130837747,
	custom_widget_delzone_bg = 2130837748,
	custom_widget_delzone_icon_normal = 2130837749,
	custom_widget_delzone_icon_pressed = 2130837750,
	
	custom_widget_first_delete_tip_image = 2130837751,
	custom_widget_item_bg = 2130837752,
	
	custom_widget_preview_1 = 2130837753,
	custom_widget_preview_2 = 2130837754,
	custom_widget_preview_3 = 2130837755,
	custom_widget_preview_4 = 2130837756,
	d_album_ss = 2130837757,
	d_camera_ss = 2130837758,
	d_dot_normal = 2130837759,
	d_dot_selected = 2130837760,
	default_avatar = 2130837761,
	default_bad_pic = 2130837762,
	default_edittext_bg = 2130837763,
	default_pic = 2130837764,
	default_pic_big = 2130837765,
	del_account = 2130837766,
	delete = 2130837767,
	
	delete_bg_normal = 2130837768,
	delete_bg_pressed = 2130837769,
	delete_pressed = 2130837770,
	delete_zone_selector = 2130837771,
	desk_search_input_bg = 2130837772,
	
	detail = 2130837773,
	detail_big = 2130837774,
	detail_dis = 2130837775,
	detail_pressed = 2130837776,
	disable = 2130837777,
	dismiss = 2130837778,
	
	divider_groupsetting = 2130837779,
	divider_horizontal_bright = 2130837780,
	divider_vertical_bright = 2130837781,
	dividers = 2130837782,
	
	diy_emo_add_tip = 2130837783,
	
	diy_emo_bg = 2130837784,
	diy_emo_bg_nor = 2130837785,
	diy_emo_bg_pre = 2130837786,
	
	diy_emo_del_bg = 2130837787,
	diy_emo_slidenext_tip = 2130837788,
	diy_emo_tab_item_icon = 2130837789,
	
	doodle_area_bg = 2130837790,
	doodle_area_dark = 2130837791,
	doodle_area_selfdefined = 2130837792,
	doodle_area_white = 2130837793,
	doodle_background_dark = 2130837794,
	doodle_bg_sel = 2130837795,
	
	doodle_btn2_bg = 2130837796,
	doodle_btn2_bg_normal = 2130837797,
	doodle_btn2_bg_pressed = 2130837798,
	
	doodle_btn_bg = 2130837799,
	doodle_btn_bg_normal = 2130837800,
	doodle_btn_bg_pressed = 2130837801,
	
	doodle_color_seekbar_drawable = 2130837802,
	doodle_deltext_landscape = 2130837803,
	doodle_deltext_portrait = 2130837804,
	doodle_eraser_landscape = 2130837805,
	doodle_eraser_portrait = 2130837806,
	doodle_icon_clear = 2130837807,
	doodle_icon_clear_disable = 2130837808,
	doodle_icon_clear_normal = 2130837809,
	doodle_icon_insertimg = 2130837810,
	
	doodle_icon_insertimg_disable = 2130837811,
	doodle_icon_insertimg_normal = 2130837812,
	doodle_icon_save = 2130837813,
	doodle_icon_save_disable = 2130837814,
	doodle_icon_save_normal = 2130837815,
	doodle_icon_send = 2130837816,
	doodle_icon_send_disable = 2130837817,
	doodle_icon_send_normal = 2130837818,
	
	doodle_icon_share = 2130837819,
	doodle_icon_share_disable = 2130837820,
	doodle_icon_share_normal = 2130837821,
	
	doodle_paint_color_bg = 2130837822,
	doodle_paint_thickness_bg = 2130837823,
	doodle_paint_thickness_big = 2130837824,
	doodle_paint_thickness_small = 2130837825,
	doodle_pencil_landscape = 2130837826,
	doodle_pencil_portrait = 2130837827,
	doodle_pic = 2130837828,
	doodle_seekbar_dot = 2130837829,
	
	doodle_switcher_bg_bottom = 2130837830,
	doodle_switcher_bg_left = 2130837831,
	doodle_switcher_bg_right = 2130837832,
	doodle_text = 2130837833,
	doodle_text_color = 2130837834,
	doodle_thickness_seekbar_drawable = 2130837835,
	downdrop_bg = 2130837836,
	
	emo_bg = 2130837837,
	emo_bg_sel = 2130837838,
	emo_del_btn_bg = 2130837839,
	emo_diy_add = 2130837840,
	emo_diy_del_icon = 2130837841,
	emo_diy_edit_icon = 2130837842,
	emo_diy_icon_nor = 2130837843,
	emo_diy_icon_pre = 2130837844,
	
	emo_intrst_icon_nor = 2130837845,
	emo_intrst_icon_sel = 2130837846,
	emo_left_tab_bg = 2130837847,
	emo_left_tab_item_bg = 2130837848,
	emo_left_tab_pressed_bg = 2130837849,
	emo_middle_tab_bg = 2130837850,
	emo_middle_tab_item_bg = 2130837851,
	emo_middle_tab_pressed_bg = 2130837852,
	emo_right_tab_bg = 2130837853,
	emo_right_tab_item_bg = 2130837854,
	emo_right_tab_pressed_bg = 2130837855,
	emo_screen_dot = 2130837856,
	
	emo_screen_dot_select = 2130837857,
	emo_screen_dot_unselect = 2130837858,
	emo_sys_icon_nor = 2130837859,
	emo_sys_icon_sel = 2130837860,
	emotion = 2130837861,
	emotion_bg = 2130837862,
	
	emotion_disable = 2130837863,
	emotion_pressed = 2130837864,
	emotion_screen_back = 2130837865,
	emotion_selected = 2130837866,
	
	exit_group_icon = 2130837867,
	exit_group_icon_nor = 2130837868,
	exit_group_icon_pre = 2130837869,
	exit_icon = 2130837870,
	
	expand_column_bg = 2130837871,
	expand_column_bg_over = 2130837872,
	expand_group_bar = 2130837873,
	expander_group = 2130837874,
	face_back = 2130837875,
	
	fastlink_del_nor = 2130837876,
	fastlink_del_pre = 2130837877,
	
	feed_bg = 2130837878,
	feed_input = 2130837879,
	feed_input_pressed = 2130837880,
	feed_line = 2130837881,
	fengexian_shu = 2130837882,
	file_item_selector = 2130837883,
	file_select_background = 2130837884,
	
	file_title_bk = 2130837885,
	file_trans_cancel = 2130837886,
	filebrowser_close = 2130837887,
	
	filebrowser_uplevel = 2130837888,
	filetransfer_pressed = 2130837889,
	focused_application_background = 2130837890,
	folder48 = 2130837891,
	friend_list_head_bg = 2130837892,
	friend_memo_selector = 2130837893,
	friend_memo_textcolor = 2130837894,
	friend_move_background = 2130837895,
	friendface_bg = 2130837896,
	friendlist_child = 2130837897,
	friendlist_child_selectedbar = 2130837898,
	friendlist_group = 2130837899,
	friendlist_group_divider = 2130837900,
	
	friendlist_head_back = 2130837901,
	friendlist_scrollbar = 2130837902,
	friendlist_self_head_select_shape = 2130837903,
	friendlist_selfhead_selector = 2130837904,
	friendmanager_memoedit = 2130837905,
	gamecenter = 2130837906,
	grey_btn_check_off = 2130837907,
	grey_btn_check_on = 2130837908,
	grid_divider_lanscape = 2130837909,
	grid_divider_portrait = 2130837910,
	grid_selector = 2130837911,
	group_bg_press = 2130837912,
	group_head = 2130837913,
	group_info_arrow = 2130837914,
	group_info_divider_img = 2130837915,
	group_info_down_arrow = 2130837916,
	group_info_up_arrow = 2130837917,
	group_maskmsg_big = 2130837918,
	
	group_tab_normal = 2130837919,
	h001 = 2130837920,
	h002 = 2130837921,
	h003 = 2130837922,
	h004 = 2130837923,
	h005 = 2130837924,
	h006 = 2130837925,
	h007 = 2130837926,
	h008 = 2130837927,
	h009 = 2130837928,
	h010 = 2130837929,
	h011 = 2130837930,
	h012 = 2130837931,
	h013 = 2130837932,
	h014 = 2130837933,
	h015 = 2130837934,
	h016 = 2130837935,
	h017 = 2130837936,
	h018 = 2130837937,
	h019 = 2130837938,
	h020 = 2130837939,
	h021 = 2130837940,
	h022 = 2130837941,
	h023 = 2130837942,
	h024 = 2130837943,
	h025 = 2130837944,
	h026 = 2130837945,
	h027 = 2130837946,
	h028 = 2130837947,
	h029 = 2130837948,
	h030 = 2130837949,
	h031 = 2130837950,
	h032 = 2130837951,
	h033 = 2130837952,
	h034 = 2130837953,
	h035 = 2130837954,
	h036 = 2130837955,
	h037 = 2130837956,
	h038 = 2130837957,
	h039 = 2130837958,
	h040 = 2130837959,
	h041 = 2130837960,
	h042 = 2130837961,
	h043 = 2130837962,
	h044 = 2130837963,
	h045 = 2130837964,
	h046 = 2130837965,
	h047 = 2130837966,
	h048 = 2130837967,
	h049 = 2130837968,
	h050 = 2130837969,
	h051 = 2130837970,
	h052 = 2130837971,
	h053 = 2130837972,
	h054 = 2130837973,
	h055 = 2130837974,
	h056 = 2130837975,
	h057 = 2130837976,
	h058 = 2130837977,
	h059 = 2130837978,
	h060 = 2130837979,
	h061 = 2130837980,
	h062 = 2130837981,
	h063 = 2130837982,
	h064 = 2130837983,
	h065 = 2130837984,
	h066 = 2130837985,
	h067 = 2130837986,
	h068 = 2130837987,
	h069 = 2130837988,
	h070 = 2130837989,
	h071 = 2130837990,
	h072 = 2130837991,
	h073 = 2130837992,
	h074 = 2130837993,
	h075 = 2130837994,
	h076 = 2130837995,
	h077 = 2130837996,
	h078 = 2130837997,
	h079 = 2130837998,
	h080 = 2130837999,
	h081 = 2130838000,
	h082 = 2130838001,
	h083 = 2130838002,
	h084 = 2130838003,
	h085 = 2130838004,
	h086 = 2130838005,
	h087 = 2130838006,
	h088 = 2130838007,
	h089 = 2130838008,
	h090 = 2130838009,
	h091 = 2130838010,
	h092 = 2130838011,
	h093 = 2130838012,
	h094 = 2130838013,
	h095 = 2130838014,
	h096 = 2130838015,
	h097 = 2130838016,
	h098 = 2130838017,
	h099 = 2130838018,
	h100 = 2130838019,
	h101 = 2130838020,
	h102 = 2130838021,
	h103 = 2130838022,
	h104 = 2130838023,
	h105 = 2130838024,
	h106 = 2130838025,
	h107 = 2130838026,
	h108 = 2130838027,
	h109 = 2130838028,
	h110 = 2130838029,
	h111 = 2130838030,
	h112 = 2130838031,
	h113 = 2130838032,
	h114 = 2130838033,
	h115 = 2130838034,
	h116 = 2130838035,
	h117 = 2130838036,
	h118 = 2130838037,
	h119 = 2130838038,
	h120 = 2130838039,
	h121 = 2130838040,
	h122 = 2130838041,
	h123 = 2130838042,
	h124 = 2130838043,
	h125 = 2130838044,
	h126 = 2130838045,
	h127 = 2130838046,
	h128 = 2130838047,
	h129 = 2130838048,
	h130 = 2130838049,
	h131 = 2130838050,
	h132 = 2130838051,
	h133 = 2130838052,
	h134 = 2130838053,
	h135 = 2130838054,
	h136 = 2130838055,
	h137 = 2130838056,
	h138 = 2130838057,
	handle = 2130838058,
	hangup = 2130838059,
	hd_radio = 2130838060,
	hd_radio_off = 2130838061,
	hd_radio_on = 2130838062,
	headicon_defalt_big = 2130838063,
	hisense_tv_focused_selector = 2130838064,
	hisense_tv_selector = 2130838065,
	ic_action_search = 2130838066,
	ic_launcher = 2130838067,
	ic_launcher_application = 2130838068,
	ic_launcher_appwidget = 2130838069,
	ic_launcher_wallpaper = 2130838070,
	ic_spinner1 = 2130838071,
	ic_spinner2 = 2130838072,
	ic_spinner3 = 2130838073,
	ic_spinner4 = 2130838074,
	ic_spinner5 = 2130838075,
	ic_spinner6 = 2130838076,
	ic_spinner7 = 2130838077,
	ic_spinner8 = 2130838078,
	icon = 2130838079,
	icon_bg = 2130838080,
	icon_file_transmission_cancel = 2130838081,
	
	icon_file_transmission_cancel_normal = 2130838082,
	icon_file_transmission_cancel_pressed = 2130838083,
	icon_gif = 2130838084,
	icon_pressed_bg = 2130838085,
	icon_qgroup_pic_down = 2130838086,
	icon_selected_bg2 = 2130838087,
	imagelooker_bg = 2130838088,
	imagelooker_bg_ele = 2130838089,
	
	imcenter_page_back = 2130838090,
	imcenter_page_back_normal = 2130838091,
	imcenter_page_back_press = 2130838092,
	imcenter_page_title_bg = 2130838093,
	img_expression_btn = 2130838094,
	img_expression_normal_button = 2130838095,
	img_expression_pressed_button = 2130838096,
	img_feed_btn = 2130838097,
	img_feed_normal_button = 2130838098,
	img_feed_pressed_button = 2130838099,
	img_graffiti_btn = 2130838100,
	img_graffiti_normal_button = 2130838101,
	img_graffiti_pressed_button = 2130838102,
	img_insert_btn = 2130838103,
	img_insert_normal_button = 2130838104,
	img_insert_pressed_button = 2130838105,
	
	img_save_btn = 2130838106,
	img_save_button = 2130838107,
	img_save_down_button = 2130838108,
	img_share_btn = 2130838109,
	img_share_normal_button = 2130838110,
	img_share_pressed_button = 2130838111,
	img_turnleft_btn = 2130838112,
	img_turnright_btn = 2130838113,
	imgviewbar = 2130838114,
	info_divider = 2130838115,
	inner_input_bg = 2130838116,
	input = 2130838117,
	
	
	input_search = 2130838118,
	interest_emo_tab_item_icon = 2130838119,
	intrst_emo1 = 2130838120,
	intrst_emo10 = 2130838121,
	intrst_emo11 = 2130838122,
	intrst_emo12 = 2130838123,
	intrst_emo13 = 2130838124,
	intrst_emo14 = 2130838125,
	intrst_emo15 = 2130838126,
	intrst_emo16 = 2130838127,
	intrst_emo17 = 2130838128,
	intrst_emo18 = 2130838129,
	intrst_emo19 = 2130838130,
	intrst_emo2 = 2130838131,
	intrst_emo20 = 2130838132,
	intrst_emo21 = 2130838133,
	intrst_emo22 = 2130838134,
	intrst_emo23 = 2130838135,
	intrst_emo24 = 2130838136,
	intrst_emo25 = 2130838137,
	intrst_emo26 = 2130838138,
	intrst_emo27 = 2130838139,
	intrst_emo28 = 2130838140,
	intrst_emo29 = 2130838141,
	intrst_emo3 = 2130838142,
	intrst_emo30 = 2130838143,
	intrst_emo31 = 2130838144,
	intrst_emo32 = 2130838145,
	intrst_emo33 = 2130838146,
	intrst_emo34 = 2130838147,
	intrst_emo35 = 2130838148,
	intrst_emo36 = 2130838149,
	intrst_emo4 = 2130838150,
	intrst_emo5 = 2130838151,
	intrst_emo6 = 2130838152,
	intrst_emo7 = 2130838153,
	intrst_emo8 = 2130838154,
	intrst_emo9 = 2130838155,
	item_back_pressed = 2130838156,
	item_back_pressed2 = 2130838157,
	item_down_back = 2130838158,
	joystick_btn_a = 2130838159,
	joystick_btn_a_nor = 2130838160,
	joystick_btn_a_pre = 2130838161,
	joystick_btn_b = 2130838162,
	joystick_btn_b_nor = 2130838163,
	joystick_btn_b_pre = 2130838164,
	kuang = 2130838165,
	left_panel_bg = 2130838166,
	left_panel_bg2 = 2130838167,
	light_button_left = 2130838168,
	light_button_right = 2130838169,
	lightdown_disable = 2130838170,
	lightdown_nor = 2130838171,
	lightdown_press = 2130838172,
	lightup_disable = 2130838173,
	lightup_nor = 2130838174,
	lightup_press = 2130838175,
	list_back = 2130838176,
	list_input = 2130838177,
	list_input_press = 2130838178,
	list_search = 2130838179,
	listhead_status_away = 2130838180,
	listhead_status_invisible = 2130838181,
	listhead_status_offline = 2130838182,
	listhead_status_online = 2130838183,
	loading = 2130838184,
	loading2 = 2130838185,
	loading2_back = 2130838186,
	loading_bg = 2130838187,
	loading_image_bg = 2130838188,
	loading_image_bg_black = 2130838189,
	loading_image_icon = 2130838190,
	loading_image_icon_black = 2130838191,
	loadingpage1 = 2130838192,
	localbuddy_searchedit = 2130838193,
	localsearch_exit_selector = 2130838194,
	login2_avatar_bg = 2130838195,
	login2_avatar_more_bg = 2130838196,
	login2_item_add_icon = 2130838197,
	login_area_bg = 2130838198,
	
	login_avatar_bg = 2130838199,
	login_button = 2130838200,
	login_button_normal = 2130838201,
	login_checkbox_btn = 2130838202,
	login_checkbox_btn_pressed = 2130838203,
	
	login_copyright = 2130838204,
	login_default_avatar = 2130838205,
	login_default_avatar2 = 2130838206,
	
	login_divider = 2130838207,
	login_dropdown = 2130838208,
	login_enroll_btn_bg = 2130838209,
	login_enroll_btn_nor = 2130838210,
	login_enroll_btn_pre = 2130838211,
	login_error = 2130838212,
	login_input_bg_normal = 2130838213,
	login_input_box_bg = 2130838214,
	login_loading_1 = 2130838215,
	login_loading_2 = 2130838216,
	login_loading_3 = 2130838217,
	login_loading_4 = 2130838218,
	login_loading_5 = 2130838219,
	login_loading_6 = 2130838220,
	login_loading_7 = 2130838221,
	login_loading_bg = 2130838222,
	login_loading_progress = 2130838223,
	login_panel2_edit_bg = 2130838224,
	login_panel2_frame_bg = 2130838225,
	login_panel_bg = 2130838226,
	
	login_panel_btn_bg = 2130838227,
	login_panel_btn_bg_nor = 2130838228,
	login_panel_btn_bg_pre = 2130838229,
	
	login_panel_edit_bg = 2130838230,
	login_panel_edit_defocused = 2130838231,
	login_panel_edit_focused = 2130838232,
	login_panel_icon = 2130838233,
	
	login_register_btn_bg = 2130838234,
	login_send_btn = 2130838235,
	login_send_btn_nor = 2130838236,
	login_send_btn_pre = 2130838237,
	login_status_bg = 2130838238,
	login_status_invisible = 2130838239,
	login_status_visible = 2130838240,
	login_version = 2130838241,
	login_version2 = 2130838242,
	logo = 2130838243,
	logo2 = 2130838244,
	loveqqhd_img = 2130838245,
	loveqqhd_img_1 = 2130838246,
	loveqqhd_img_2 = 2130838247,
	market_app_back = 2130838248,
	market_bk_color = 2130839660,
	market_btn_bolder_bt = 2130838249,
	market_btn_download = 2130838250,
	market_btn_download_bt = 2130838251,
	market_btn_home = 2130838252,
	market_btn_manager = 2130838253,
	
	market_btn_market = 2130838254,
	market_btn_return = 2130838255,
	market_btn_search = 2130838256,
	market_btn_update = 2130838257,
	market_cancel_download = 2130838258,
	market_detail_close = 2130838259,
	market_download_bt_normal = 2130838260,
	market_download_bt_pressed = 2130838261,
	market_download_disable = 2130838262,
	market_download_normal = 2130838263,
	market_download_pressed = 2130838264,
	market_expansion_normal = 2130838265,
	market_expansion_pressed = 2130838266,
	market_home_normal = 2130838267,
	market_home_pressed = 2130838268,
	market_icon_down = 2130838269,
	market_inputbox = 2130838270,
	market_label_blue = 2130838271,
	market_label_green = 2130838272,
	market_moren_icon = 2130838273,
	market_news_tips02 = 2130838274,
	market_pause = 2130838275,
	market_pic_ad_default = 2130838276,
	market_play = 2130838277,
	market_play_back = 2130838278,
	market_play_schedule = 2130838279,
	
	market_progress_bar_download = 2130838280,
	market_progress_bar_star = 2130838281,
	market_progressbar_activity_waiting = 2130838282,
	market_qq_linespacing = 2130838283,
	market_qq_normal = 2130838284,
	market_qq_pressed = 2130838285,
	market_ratingbar_c = 2130838286,
	market_return_normal = 2130838287,
	market_return_pressed = 2130838288,
	
	market_sbar_waiting1 = 2130838289,
	market_sbar_waiting10 = 2130838290,
	market_sbar_waiting11 = 2130838291,
	market_sbar_waiting12 = 2130838292,
	market_sbar_waiting2 = 2130838293,
	market_sbar_waiting3 = 2130838294,
	market_sbar_waiting4 = 2130838295,
	market_sbar_waiting5 = 2130838296,
	market_sbar_waiting6 = 2130838297,
	market_sbar_waiting7 = 2130838298,
	market_sbar_waiting8 = 2130838299,
	market_sbar_waiting9 = 2130838300,
	market_search_icon = 2130838301,
	market_search_normal = 2130838302,
	market_search_pressed = 2130838303,
	market_star_c = 2130838304,
	
	market_star_n = 2130838305,
	market_thumbnails_normal = 2130838306,
	market_thumbnails_pressed = 2130838307,
	market_update_normal = 2130838308,
	market_update_pressed = 2130838309,
	
	market_widget_app_back = 2130838310,
	market_widget_back = 2130838311,
	memo = 2130838312,
	menu_bg = 2130838313,
	mh = 2130838314,
	microblog_title = 2130838315,
	
	mini_qqmusic_default_album = 2130838316,
	mini_qqmusic_favorite_item = 2130838317,
	mini_qqmusic_favorite_item_hl = 2130838318,
	mini_qqmusic_favorite_music_item = 2130838319,
	mini_qqmusic_icon = 2130838320,
	mini_qqmusic_local_item = 2130838321,
	
	mini_qqmusic_local_item_hl = 2130838322,
	mini_qqmusic_local_music_item = 2130838323,
	mini_qqmusic_navigatebtn = 2130838324,
	mini_qqmusic_nextbtn = 2130838325,
	mini_qqmusic_panel_bg = 2130838326,
	mini_qqmusic_panel_loading_01 = 2130838327,
	mini_qqmusic_panel_navigate = 2130838328,
	mini_qqmusic_panel_navigate_hl = 2130838329,
	mini_qqmusic_panel_next = 2130838330,
	mini_qqmusic_panel_next_hl = 2130838331,
	
	mini_qqmusic_panel_pause = 2130838332,
	mini_qqmusic_panel_pause_hl = 2130838333,
	mini_qqmusic_panel_play = 2130838334,
	mini_qqmusic_panel_play_hl = 2130838335,
	mini_qqmusic_pausebtn = 2130838336,
	mini_qqmusic_playbar_bg = 2130838337,
	mini_qqmusic_playbtn = 2130838338,
	mini_qqmusic_progressbar = 2130838339,
	mini_qqmusic_progressbar_bg = 2130838340,
	mini_qqmusic_progressbar_progress = 2130838341,
	
	mini_qqmusic_songlist_item_bg_lightblue = 2130838342,
	mini_qqmusic_songlist_item_bg_selected = 2130838343,
	mini_qqmusic_songlist_item_bg_transparent = 2130838344,
	mini_qqmusic_top_china_music_item = 2130838345,
	mini_qqmusic_top_europe_music_item = 2130838346,
	miniqq_msgbox_bg_leftbottom = 2130838347,
	miniqq_msgbox_bg_lefttop = 2130838348,
	miniqq_msgbox_bg_rightbottom = 2130838349,
	miniqq_msgbox_bg_righttop = 2130838350,
	
	miniqq_msgbox_btn = 2130838351,
	miniqq_msgbox_btn_nor = 2130838352,
	miniqq_msgbox_btn_pre = 2130838353,
	
	miniqq_msgbox_divider_h = 2130838354,
	miniqq_msgbox_divider_v = 2130838355,
	miniqq_msgbox_list_item_avatar_bg = 2130838356,
	miniqq_msgbox_list_selector = 2130838357,
	
	miniqq_msgbox_list_selector_pre = 2130838358,
	mis_usemobile = 2130838359,
	more_account_select_bg = 2130838360,
	more_options = 2130838361,
	more_options_btn_down = 2130838362,
	
	more_options_btn_up = 2130838363,
	more_select = 2130838364,
	msg_num = 2130838365,
	msgbox_list_selector = 2130838366,
	
	mtt_add_quicklink_bg = 2130838367,
	mtt_add_quicklink_content_bg = 2130838368,
	mtt_add_tab_btn_disable = 2130838369,
	mtt_add_tab_btn_normal = 2130838370,
	mtt_address_bg = 2130838371,
	
	mtt_address_scroll_edge = 2130838372,
	mtt_auto_complete_background = 2130838373,
	mtt_baidu = 2130838374,
	
	mtt_bar_bg = 2130838375,
	
	mtt_bg_add_failed = 2130838376,
	mtt_bg_fullscreen = 2130838377,
	mtt_btn_add_tab = 2130838378,
	mtt_btn_add_tab_bg = 2130838379,
	mtt_btn_tab_delete = 2130838380,
	
	mtt_callbrowserhd = 2130838381,
	mtt_callbrowserhd_normal = 2130838382,
	mtt_callbrowserhd_pressed = 2130838383,
	mtt_clear_address_normal = 2130838384,
	mtt_clear_history = 2130838385,
	mtt_clear_history_disable = 2130838386,
	mtt_clear_history_pressed = 2130838387,
	mtt_delete_quicklink = 2130838388,
	mtt_delete_warning_icon = 2130838389,
	mtt_dialog_bg = 2130838390,
	mtt_dialog_button_bg = 2130838391,
	mtt_dialog_button_bg_normal = 2130838392,
	mtt_dialog_button_bg_pressed = 2130838393,
	
	mtt_dialog_splite = 2130838394,
	mtt_divider = 2130838395,
	mtt_download_b = 2130838396,
	mtt_download_group_bg = 2130838397,
	mtt_download_image_bg = 2130838398,
	mtt_download_progress_bar_gray = 2130838399,
	mtt_download_progress_bar_green = 2130838400,
	mtt_download_progress_bg = 2130838401,
	mtt_download_status_downloaded = 2130838402,
	mtt_download_status_downloading = 2130838403,
	mtt_download_status_fail = 2130838404,
	mtt_download_status_loading = 2130838405,
	mtt_download_status_pause = 2130838406,
	mtt_download_status_waitting = 2130838407,
	mtt_drawer_bg = 2130838408,
	
	mtt_drawer_group_top_bg = 2130838409,
	mtt_drawer_list_bg = 2130838410,
	mtt_file_apk = 2130838411,
	mtt_file_file = 2130838412,
	mtt_file_moive = 2130838413,
	mtt_file_music = 2130838414,
	mtt_file_pic = 2130838415,
	mtt_file_txt = 2130838416,
	mtt_full_screen_fullscreen_normal = 2130838417,
	mtt_full_screen_fullscreen_pressed = 2130838418,
	mtt_full_screen_normalscreen_normal = 2130838419,
	
	mtt_full_screen_normalscreen_pressed = 2130838420,
	mtt_fullscreen_fullscreen = 2130838421,
	mtt_fullscreen_normalscreen = 2130838422,
	mtt_go = 2130838423,
	mtt_go_disabled = 2130838424,
	mtt_go_pressed = 2130838425,
	mtt_google = 2130838426,
	
	mtt_history_group_title = 2130838427,
	mtt_history_group_title_bg = 2130838428,
	mtt_history_group_title_bg_pressed = 2130838429,
	mtt_hotword_text_color = 2130838430,
	mtt_https_lock = 2130838431,
	mtt_list_selector_pressed = 2130838432,
	
	mtt_loading_01 = 2130838433,
	mtt_loading_02 = 2130838434,
	mtt_loading_03 = 2130838435,
	mtt_loading_04 = 2130838436,
	mtt_loading_05 = 2130838437,
	mtt_loading_06 = 2130838438,
	mtt_loading_07 = 2130838439,
	mtt_loading_08 = 2130838440,
	
	mtt_loading_progress = 2130838441,
	mtt_logo = 2130838442,
	mtt_menu_selector = 2130838443,
	mtt_mini_splite_line = 2130838444,
	mtt_pop_dialog_triangle_left = 2130838445,
	mtt_pop_dialog_triangle_middle = 2130838446,
	mtt_pop_dialog_triangle_right = 2130838447,
	mtt_pop_menu_bg = 2130838448,
	mtt_pop_menu_icon_line = 2130838449,
	mtt_pop_txt_edittext_color = 2130838450,
	mtt_progress_bar = 2130838451,
	mtt_progress_faild_drawable = 2130838452,
	mtt_progress_normal_drawable = 2130838453,
	mtt_public_checkbox = 2130838454,
	mtt_public_tab_normal = 2130838455,
	mtt_quicklink_highlight_border = 2130838456,
	
	mtt_settings_item_mul_not_select = 2130838457,
	mtt_settings_item_mul_select = 2130838458,
	mtt_settings_item_not_select = 2130838459,
	mtt_settings_item_select = 2130838460,
	mtt_settings_search_item_bg = 2130838461,
	
	mtt_slide_back_icon = 2130838462,
	mtt_slide_title_button_bg_left = 2130838463,
	mtt_slide_title_button_bg_pressed_left = 2130838464,
	mtt_slide_title_button_bg_pressed_right = 2130838465,
	mtt_slide_title_button_bg_right = 2130838466,
	
	mtt_snapshot_douban = 2130838467,
	mtt_snapshot_kongjian = 2130838468,
	mtt_snapshot_pengyou = 2130838469,
	mtt_snapshot_qq_news = 2130838470,
	mtt_snapshot_qqvideo = 2130838471,
	mtt_snapshot_qzone = 2130838472,
	mtt_snapshot_shiguang = 2130838473,
	mtt_snapshot_superqq = 2130838474,
	mtt_snapshot_tengxun = 2130838475,
	mtt_snapshot_tuangou = 2130838476,
	mtt_soso = 2130838477,
	mtt_startpage_hotword_bg = 2130838478,
	mtt_startpage_hotword_icon = 2130838479,
	mtt_startpage_loading_quicklink = 2130838480,
	mtt_startpage_quicklink_add = 2130838481,
	mtt_startpage_quicklink_border_highlight = 2130838482,
	
	mtt_startpage_quicklink_border_normal = 2130838483,
	mtt_startpage_seachbox_bg = 2130838484,
	mtt_startpage_search = 2130838485,
	mtt_startpage_search_engine_select = 2130838486,
	mtt_tab_bar_title_color = 2130838487,
	mtt_tab_bg_normal = 2130838488,
	mtt_tab_bg_selected = 2130838489,
	mtt_tab_delete_normal = 2130838490,
	mtt_tab_delete_pressed = 2130838491,
	mtt_tab_down_line_1 = 2130838492,
	mtt_tab_down_line_2 = 2130838493,
	mtt_tab_favicon = 2130838494,
	mtt_tab_loading_01 = 2130838495,
	mtt_tab_loading_02 = 2130838496,
	mtt_tab_loading_03 = 2130838497,
	mtt_tab_loading_04 = 2130838498,
	mtt_tab_loading_05 = 2130838499,
	mtt_tab_loading_06 = 2130838500,
	mtt_tab_loading_07 = 2130838501,
	mtt_tab_loading_08 = 2130838502,
	mtt_tab_loading_09 = 2130838503,
	mtt_tab_loading_10 = 2130838504,
	mtt_tab_loading_11 = 2130838505,
	mtt_tab_loading_12 = 2130838506,
	mtt_tab_loading_progress = 2130838507,
	mtt_toolbar_address = 2130838508,
	mtt_toolbar_address_mini = 2130838509,
	mtt_toolbar_back = 2130838510,
	mtt_toolbar_back_disable = 2130838511,
	
	mtt_toolbar_back_normal = 2130838512,
	mtt_toolbar_back_pressed = 2130838513,
	mtt_toolbar_bg = 2130838514,
	
	mtt_toolbar_bookmark = 2130838515,
	mtt_toolbar_bookmark_enabled = 2130838516,
	mtt_toolbar_bookmark_normal = 2130838517,
	
	mtt_toolbar_download = 2130838518,
	mtt_toolbar_download_normal = 2130838519,
	mtt_toolbar_download_pressed = 2130838520,
	mtt_toolbar_foward = 2130838521,
	mtt_toolbar_foward_disable = 2130838522,
	mtt_toolbar_foward_normal = 2130838523,
	mtt_toolbar_foward_pressed = 2130838524,
	mtt_toolbar_go = 2130838525,
	mtt_toolbar_refresh = 2130838526,
	mtt_toolbar_refresh_disable = 2130838527,
	
	mtt_toolbar_refresh_normal = 2130838528,
	mtt_toolbar_refresh_pressed = 2130838529,
	mtt_toolbar_stop_loading = 2130838530,
	mtt_toolbar_stop_loading_normal = 2130838531,
	mtt_toolbar_stop_loading_pressed = 2130838532,
	
	mtt_trans = 2130838533,
	mtt_vertical_splite = 2130838534,
	mtt_weike = 2130838535,
	music_list_item_bg = 2130838536,
	music_main_cycle_button_bg = 2130838537,
	music_main_cycle_one_button_bg = 2130838538,
	music_main_default_cover_bg = 2130838539,
	music_main_list_button = 2130838540,
	
	music_main_list_button_bg = 2130838541,
	music_main_list_button_pressed_bg = 2130838542,
	music_main_list_item_divider_v = 2130838543,
	music_main_list_left_button = 2130838544,
	
	music_main_list_left_button_pressed_bg = 2130838545,
	music_main_list_right_button = 2130838546,
	music_main_list_right_button_pressed_bg = 2130838547,
	music_main_list_select_bg_light_blue = 2130839658,
	music_main_list_select_bg_transparent = 2130839659,
	
	music_main_list_title_bg = 2130838548,
	music_main_mini_progress = 2130838549,
	music_main_next_button = 2130838550,
	
	music_main_next_button_bg = 2130838551,
	music_main_next_button_pressed_bg = 2130838552,
	music_main_none_cycle_button_bg = 2130838553,
	music_main_pause_button = 2130838554,
	music_main_pause_button_bg = 2130838555,
	
	music_main_pause_button_pressed_bg = 2130838556,
	music_main_play_button = 2130838557,
	music_main_play_button_bg = 2130838558,
	music_main_play_button_pressed_bg = 2130838559,
	music_main_previous_button = 2130838560,
	
	music_main_previous_button_bg = 2130838561,
	music_main_previous_button_pressed_bg = 2130838562,
	music_main_random_button = 2130838563,
	music_main_random_button_normal = 2130838564,
	music_main_random_button_pressed = 2130838565,
	music_main_seek_drawable = 2130838566,
	music_main_seek_progress = 2130838567,
	music_main_seek_progress_bg = 2130838568,
	music_main_seek_sencond_progress = 2130838569,
	music_main_seek_thumb = 2130838570,
	
	music_main_song_cover_bg = 2130838571,
	music_main_song_cover_highlight = 2130838572,
	music_main_sound_off = 2130838573,
	music_main_sound_off_button = 2130838574,
	music_main_sound_off_pressed = 2130838575,
	music_main_sound_on = 2130838576,
	music_main_sound_on_button = 2130838577,
	music_main_sound_on_pressed = 2130838578,
	
	music_main_title_divider = 2130838579,
	music_main_update_list = 2130838580,
	music_main_update_list_button = 2130838581,
	music_main_update_list_button_drawable = 2130838582,
	music_main_update_list_button_pressed_bg = 2130838583,
	music_main_update_list_drawable = 2130838584,
	music_main_update_list_pressed = 2130838585,
	music_mini_cover_bg = 2130838586,
	music_mini_load_circle = 2130838587,
	music_mini_next_button = 2130838588,
	music_mini_next_button_bg = 2130838589,
	music_mini_next_button_pressed_bg = 2130838590,
	music_mini_page_bg = 2130838591,
	music_mini_pause_button = 2130838592,
	music_mini_play_button = 2130838593,
	music_mini_play_button_bg = 2130838594,
	music_mini_play_button_pressed_bg = 2130838595,
	music_mini_progressbar_drawable = 2130838596,
	music_mini_seek_progress_bg = 2130838597,
	
	music_refresh_icon = 2130838598,
	
	my_arrow_slide = 2130838599,
	narrow = 2130838600,
	narrow2 = 2130838601,
	narrow2_up = 2130838602,
	narrow3 = 2130838603,
	narrow4 = 2130838604,
	narrow_select = 2130838605,
	nav_bar_buddylist_divider = 2130838606,
	navbar_app_center = 2130838607,
	navbar_app_center_icon = 2130838608,
	navbar_app_center_icon_nor = 2130838609,
	navbar_app_center_icon_sel = 2130838610,
	navbar_bg = 2130838611,
	navbar_btn_bg = 2130838612,
	navbar_btn_bg_sel = 2130838613,
	
	navbar_buddy_list = 2130838614,
	navbar_buddy_list_icon = 2130838615,
	navbar_buddy_list_icon_nor = 2130838616,
	navbar_buddy_list_icon_sel = 2130838617,
	navbar_divider = 2130838618,
	navbar_group_list = 2130838619,
	navbar_group_list_icon = 2130838620,
	navbar_group_list_icon_nor = 2130838621,
	navbar_group_list_icon_sel = 2130838622,
	navbar_recent_contacts = 2130838623,
	
	navbar_recent_contacts_icon = 2130838624,
	navbar_recent_contacts_icon_nor = 2130838625,
	navbar_recent_contacts_icon_sel = 2130838626,
	navbar_settings_icon = 2130838627,
	navbar_settings_icon_nor = 2130838628,
	navbar_settings_icon_pre = 2130838629,
	
	navbar_skin_icon = 2130838630,
	navbar_skin_icon_nor = 2130838631,
	navbar_skin_icon_pre = 2130838632,
	navbar_trends = 2130838633,
	navbar_trends_icon = 2130838634,
	navbar_trends_icon_nor = 2130838635,
	navbar_trends_icon_sel = 2130838636,
	
	navbar_trends_page_img_friends_feed = 2130838637,
	navbar_trends_page_img_my_feed = 2130838638,
	navframe_bg = 2130838639,
	new_year_l = 2130838640,
	
	new_year_login_l = 2130838641,
	new_year_p = 2130838642,
	news_chanel_pressed = 2130838643,
	news_channel_bg = 2130838644,
	news_img_big_bg = 2130838645,
	
	news_msg_bg = 2130838646,
	news_thumb_img_bg = 2130838647,
	news_thumb_img_bg_selector = 2130838648,
	news_title_line = 2130838649,
	night_mode_check_off = 2130838650,
	night_mode_check_on = 2130838651,
	
	night_mode_seek_back = 2130838652,
	night_mode_seek_drawable = 2130838653,
	night_mode_seek_schedule = 2130838654,
	night_mode_seek_slide = 2130838655,
	
	night_mode_setting_check = 2130838656,
	night_mode_value_day_image = 2130838657,
	night_mode_value_night_image = 2130838658,
	
	no_disable = 2130838659,
	no_recentlist_icon = 2130838660,
	notification_away = 2130838661,
	
	notification_bg = 2130838662,
	notification_ic_f_grayed = 2130838663,
	notification_ic_f_news = 2130838664,
	notification_ic_f_normal = 2130838665,
	notification_ic_m_grayed = 2130838666,
	notification_ic_m_news = 2130838667,
	notification_ic_m_normal = 2130838668,
	
	notification_invisible = 2130838669,
	notification_msgbox_bg = 2130838670,
	notification_msgbox_cancel = 2130838671,
	
	notification_selector_transition = 2130838672,
	ok_btn = 2130838673,
	ok_button = 2130838674,
	ok_down_button = 2130838675,
	on_off_switch = 2130838676,
	
	open_main_content_guide = 2130838677,
	opt_selectitem = 2130838678,
	opt_selectitem_bg = 2130838679,
	option_bar_bg = 2130838680,
	padqq_about_btn_blue_bg = 2130838681,
	
	padqq_btn_blue_bg = 2130838682,
	padqq_btn_blue_bg_nor = 2130838683,
	padqq_btn_blue_bg_pre = 2130838684,
	padqq_btn_gray_bg = 2130838685,
	padqq_btn_gray_bg_nor = 2130838686,
	padqq_btn_gray_bg_pre = 2130838687,
	padqq_btn_red_bg = 2130838688,
	padqq_btn_white_bg = 2130838689,
	padqq_btn_white_bg_nor = 2130838690,
	padqq_btn_white_bg_pre = 2130838691,
	
	padqq_dialog_bg = 2130838692,
	padqq_dialog_bg_1 = 2130838693,
	padqq_dialog_button_left_normal = 2130838694,
	padqq_dialog_button_left_press = 2130838695,
	padqq_dialog_button_medium_normal = 2130838696,
	padqq_dialog_button_medium_press = 2130838697,
	padqq_dialog_button_right_normal = 2130838698,
	padqq_dialog_button_right_press = 2130838699,
	padqq_dialog_common_button = 2130838700,
	padqq_dialog_common_button_normal = 2130838701,
	padqq_dialog_common_button_press = 2130838702,
	padqq_dialog_devider = 2130838703,
	padqq_dialog_divider = 2130838704,
	padqq_dialog_left_button = 2130838705,
	padqq_dialog_line = 2130838706,
	padqq_dialog_medium_button = 2130838707,
	padqq_dialog_right_button = 2130838708,
	padqq_progressbar_horizontal = 2130838709,
	padqq_toast_bg = 2130838710,
	padqq_with_title_btn_bg = 2130838711,
	padqq_with_title_btn_bg_nor = 2130838712,
	padqq_with_title_btn_bg_pre = 2130838713,
	paopao3 = 2130838714,
	paopao3_m = 2130838715,
	paopao3_wide = 2130838716,
	paopao3_wide_m = 2130838717,
	photo_close_btn = 2130838718,
	photo_uploading_ani_1 = 2130838719,
	photo_uploading_ani_2 = 2130838720,
	photo_uploading_ani_3 = 2130838721,
	photo_uploading_ani_4 = 2130838722,
	photo_uploading_ani_5 = 2130838723,
	pic_search = 2130838724,
	pic_search_edit_bg = 2130838725,
	pic_share_expander_group = 2130838726,
	pic_share_group_item_bg = 2130838727,
	pic_share_group_item_normal = 2130838728,
	pic_share_group_item_press = 2130838729,
	pic_share_group_normal = 2130838730,
	pic_share_group_selected = 2130838731,
	pic_share_item_normal = 2130838732,
	pic_share_item_selected = 2130838733,
	pic_share_item_status_bg = 2130838734,
	pic_share_search_clear = 2130838735,
	pic_share_tab_bg = 2130838736,
	pic_share_tab_normal = 2130838737,
	pic_share_tab_press = 2130838738,
	
	playmode_guidemap = 2130838739,
	popup_bg_down_arrow = 2130838740,
	popup_box = 2130838741,
	popup_nor_bg = 2130838742,
	popup_white_bg = 2130838743,
	popwin_bg = 2130838744,
	popwin_confirm_bg = 2130838745,
	popwin_content_bg = 2130838746,
	popwin_mask_bg = 2130838747,
	popwin_nav_btn_nor = 2130838748,
	popwin_nav_btn_pre = 2130838749,
	portrait_divider = 2130838750,
	portrait_nav_frame_bg = 2130838751,
	portrait_navbar_sel = 2130838752,
	pp_bg_new = 2130838753,
	pressed_application_background = 2130838754,
	preview_background = 2130838755,
	preview_bg = 2130838756,
	preview_bg_focus = 2130838757,
	preview_bg_press = 2130838758,
	progress_small = 2130838759,
	progressbar_file_transmission = 2130838760,
	progressbar_file_transmission_bg = 2130838761,
	progressbar_file_transmission_progress = 2130838762,
	progressbar_pic_transmission = 2130838763,
	progressbar_pic_transmission_bg = 2130838764,
	progressbar_pic_transmission_progress = 2130838765,
	ptt_refresh_icon = 2130838766,
	
	q0001 = 2130838767,
	q0002 = 2130838768,
	q0003 = 2130838769,
	q0004 = 2130838770,
	q0005 = 2130838771,
	q0006 = 2130838772,
	q0007 = 2130838773,
	q0008 = 2130838774,
	qgroup_manager_image = 2130838775,
	qgroup_members_list_oddline_back = 2130838776,
	qq_btn_check = 2130838777,
	qq_dialog_alert_icon = 2130838778,
	qq_dialog_default_icon = 2130838779,
	qq_dialog_err_icon = 2130838780,
	qq_dialog_suc_icon = 2130838781,
	qq_login_btn_check = 2130838782,
	qq_mini = 2130838783,
	qq_mini_anim = 2130838784,
	qq_mini_fly = 2130838785,
	
	qq_mini_nor = 2130838786,
	qq_mini_pre = 2130838787,
	qq_scrollbar = 2130838788,
	qq_tab_narrow = 2130838789,
	qq_tab_normal = 2130838790,
	qq_tab_pressed = 2130838791,
	qq_tabwidget_bg = 2130838792,
	qqbar_browser_selector = 2130838793,
	qqbar_mail_selector = 2130838794,
	qqbar_mail_unread = 2130838795,
	qqbar_mblog_selector = 2130838796,
	qqbar_qq_selector = 2130838797,
	qqbar_qzone_selector = 2130838798,
	qqbar_setting_pressed = 2130838799,
	qqbar_setting_selector = 2130838800,
	qqbar_setting_unselected = 2130838801,
	qqhd_about_logo = 2130838802,
	qqlive_ctrl_back = 2130838803,
	qqlive_ctrl_back_select = 2130838804,
	qqlive_ctrl_back_unselect = 2130838805,
	qqlive_ctrl_bg = 2130838806,
	
	qqlive_ctrl_drag = 2130838807,
	qqlive_ctrl_drag_select = 2130838808,
	qqlive_ctrl_drag_unselect = 2130838809,
	qqlive_ctrl_list = 2130838810,
	qqlive_ctrl_list_select = 2130838811,
	qqlive_ctrl_list_unselect = 2130838812,
	
	qqlive_ctrl_next = 2130838813,
	qqlive_ctrl_next_disable = 2130838814,
	qqlive_ctrl_next_select = 2130838815,
	qqlive_ctrl_next_unselect = 2130838816,
	
	qqlive_ctrl_pause = 2130838817,
	qqlive_ctrl_pause_select = 2130838818,
	qqlive_ctrl_pause_unselect = 2130838819,
	qqlive_ctrl_play = 2130838820,
	qqlive_ctrl_play_select = 2130838821,
	qqlive_ctrl_play_unselect = 2130838822,
	
	qqlive_ctrl_prev = 2130838823,
	qqlive_ctrl_prev_disable = 2130838824,
	qqlive_ctrl_prev_select = 2130838825,
	qqlive_ctrl_prev_unselect = 2130838826,
	qqlive_ctrl_seekbar = 2130838827,
	
	qqlive_desktop_widget_img_playbtn_normal = 2130838828,
	qqlive_desktop_widget_img_playbtn_pressed = 2130838829,
	qqlive_desktop_widget_img_playbtn_selector = 2130838830,
	qqlive_drawable_checkbox = 2130838831,
	qqlive_drawable_checkbox_selected = 2130838832,
	qqlive_drawable_checkbox_unselect = 2130838833,
	
	qqlive_drawable_corner_rectangle_thin = 2130838834,
	qqlive_drawable_corner_rectangle_wide = 2130838835,
	qqlive_drawable_divider = 2130838836,
	qqlive_drawable_mask_bg = 2130838837,
	qqlive_drawable_selector = 2130838838,
	qqlive_drawable_selector_highlight_selected = 2130838839,
	qqlive_drawable_selector_selected = 2130838840,
	qqlive_drawable_vitem_land_default = 2130838841,
	qqlive_drawable_vitem_land_selector_select = 2130838842,
	qqlive_drawable_vitem_port_default = 2130838843,
	
	qqlive_drawable_vitem_port_selector_select = 2130838844,
	qqlive_drawable_vitem_square_default = 2130838845,
	qqlive_drawable_vitem_square_selector_select = 2130838846,
	qqlive_episode_press = 2130838847,
	qqlive_episode_selector = 2130838848,
	qqlive_feature_btn_normal = 2130838849,
	qqlive_feature_btn_pressed = 2130838850,
	qqlive_history_normal = 2130838851,
	qqlive_history_pressed = 2130838852,
	qqlive_icon = 2130838853,
	qqlive_icon_small_normal = 2130838854,
	qqlive_icon_small_pressed = 2130838855,
	qqlive_loading = 2130838856,
	qqlive_logo = 2130838857,
	qqlive_m_toppart_featurebutton = 2130838858,
	qqlive_m_toppart_historybutton = 2130838859,
	qqlive_m_toppart_installbutton = 2130838860,
	qqlive_m_toppart_searchbutton = 2130838861,
	qqlive_m_toppart_searchbutton_normal = 2130838862,
	
	qqlive_m_toppart_searchbutton_pressed = 2130838863,
	qqlive_main_seek_drawable = 2130838864,
	qqlive_main_seek_sencond_progress = 2130838865,
	qqlive_main_seek_thumb = 2130838866,
	qqlive_mini_default = 2130838867,
	
	qqlive_mini_widget_video_back_normal = 2130838868,
	qqlive_number = 2130838869,
	qqlive_numberofplayers_arrow = 2130838870,
	qqlive_numberofplayers_back = 2130838871,
	qqlive_play_back = 2130838872,
	qqlive_play_schedule = 2130838873,
	qqlive_play_slide = 2130838874,
	qqlive_play_slide_normal = 2130838875,
	
	qqlive_star_empty = 2130838876,
	qqlive_star_full = 2130838877,
	qqlive_star_half = 2130838878,
	qqlive_video_detail_play_selector = 2130838879,
	qqlive_video_details_play_normal = 2130838880,
	qqlive_video_details_play_press = 2130838881,
	qqlive_video_frontcover_back_normal = 2130838882,
	
	qqlive_video_frontcover_back_pressed = 2130838883,
	qqlive_video_frontcover_selector = 2130838884,
	
	quick_action_bg = 2130838885,
	quick_action_bg_up = 2130838886,
	quick_action_line = 2130838887,
	qzone_album_cover_bg = 2130838888,
	qzone_album_default_thumbnail = 2130838889,
	qzone_back_btn = 2130838890,
	qzone_back_btn_nor = 2130838891,
	qzone_back_btn_pre = 2130838892,
	qzone_bad_photo = 2130838893,
	qzone_blog_with_image = 2130838894,
	qzone_cancel_common_button = 2130838895,
	
	qzone_cancel_common_button_pressed = 2130838896,
	qzone_change_mode_btn = 2130838897,
	qzone_change_mode_btn_nor = 2130838898,
	qzone_change_mode_btn_pre = 2130838899,
	qzone_change_mode_grid_btn = 2130838900,
	qzone_change_mode_grid_btn_nor = 2130838901,
	qzone_change_mode_grid_btn_pre = 2130838902,
	qzone_checkbox_btn = 2130838903,
	qzone_checkbox_btn_pressed = 2130838904,
	qzone_comment_count_bg = 2130838905,
	qzone_comment_count_bg_nor = 2130838906,
	qzone_comment_count_bg_sel = 2130838907,
	qzone_comment_input_rect = 2130838908,
	qzone_comment_input_rect_focus = 2130838909,
	qzone_comment_input_rect_selector = 2130838910,
	qzone_comment_reply_bg = 2130838911,
	
	qzone_comment_sendbutton_selector = 2130838912,
	qzone_comment_sendbutton_unpress = 2130838913,
	qzone_comment_tool_img = 2130838914,
	qzone_comment_tool_selector = 2130838915,
	qzone_comment_tool_selector_normal = 2130838916,
	qzone_comment_tool_selector_pressed = 2130838917,
	qzone_des_grid_selector_pre = 2130838918,
	qzone_detail_share_normal = 2130838919,
	qzone_detail_share_pressed = 2130838920,
	
	qzone_detail_share_selector = 2130838921,
	qzone_drag_refresh = 2130838922,
	qzone_feed_default_pic = 2130838923,
	qzone_feed_default_pic_s = 2130838924,
	
	qzone_feed_item_selector = 2130838925,
	qzone_feed_loading_1 = 2130838926,
	qzone_feed_loading_2 = 2130838927,
	qzone_feed_loading_3 = 2130838928,
	qzone_feed_loading_4 = 2130838929,
	qzone_feed_loading_5 = 2130838930,
	qzone_feed_loading_6 = 2130838931,
	qzone_feed_loading_7 = 2130838932,
	qzone_feed_loading_8 = 2130838933,
	qzone_feed_no_item = 2130838934,
	qzone_feed_pressed_bg = 2130838935,
	qzone_forward_feed_bg = 2130838936,
	qzone_forwarding_back = 2130838937,
	
	qzone_friend_feed_divider = 2130838938,
	qzone_friend_feed_divider_repeat = 2130838939,
	qzone_friend_feed_item_head_bg = 2130838940,
	qzone_friend_feed_item_info = 2130838941,
	qzone_friend_feed_item_small_head_bg = 2130838942,
	qzone_friend_feed_loading = 2130838943,
	qzone_friend_feed_loading_bg = 2130838944,
	qzone_friend_feed_subject_img_bg = 2130838945,
	qzone_friend_feed_title_divider = 2130838946,
	qzone_grid_selector = 2130838947,
	qzone_grid_selector_pre = 2130838948,
	qzone_home_avatar_bg = 2130838949,
	
	qzone_home_chat_icon = 2130838950,
	qzone_home_chat_icon_nor = 2130838951,
	qzone_home_chat_icon_pre = 2130838952,
	qzone_home_profile_bg = 2130838953,
	qzone_home_qzone_icon = 2130838954,
	qzone_home_qzone_icon_nor = 2130838955,
	qzone_home_qzone_icon_pre = 2130838956,
	qzone_home_tab_bg = 2130838957,
	qzone_home_tab_bg_pre = 2130838958,
	qzone_home_tab_divider = 2130838959,
	
	qzone_home_tab_slide = 2130838960,
	qzone_home_title_line = 2130838961,
	qzone_info_divider = 2130838962,
	qzone_local_album_background = 2130838963,
	qzone_msg_bg = 2130838964,
	qzone_no_photo_cover = 2130838965,
	
	qzone_no_photo_tip = 2130838966,
	qzone_ok_common_button = 2130838967,
	qzone_ok_common_button_pressed = 2130838968,
	qzone_password_photo_cover = 2130838969,
	
	qzone_photo_bg = 2130838970,
	qzone_photo_default_thumb = 2130838971,
	qzone_photo_describe_item_bakground = 2130838972,
	qzone_photo_detail_next = 2130838973,
	qzone_photo_detail_next_press = 2130838974,
	qzone_photo_detail_next_unpress = 2130838975,
	qzone_photo_detail_pre = 2130838976,
	qzone_photo_detail_pre_press = 2130838977,
	qzone_photo_detail_pre_unpress = 2130838978,
	qzone_photo_upload_album_popup_background = 2130838979,
	qzone_photo_upload_check = 2130838980,
	qzone_photo_upload_del = 2130838981,
	qzone_photo_upload_line = 2130838982,
	qzone_photo_upload_new_album = 2130838983,
	qzone_photo_upload_process__bg = 2130838984,
	qzone_photo_upload_process_seek_bg = 2130838985,
	qzone_photo_upload_progressbar = 2130838986,
	qzone_photo_uploading_img = 2130838987,
	qzone_quick_reply_bg = 2130838988,
	qzone_quote_tool_img = 2130838989,
	qzone_radio = 2130838990,
	qzone_radio_off = 2130838991,
	qzone_radio_on = 2130838992,
	
	qzone_release_refresh = 2130838993,
	qzone_title = 2130838994,
	qzone_upload_photo_add = 2130838995,
	qzone_upload_photo_add_bg = 2130838996,
	
	qzone_upload_photo_create_album_icon = 2130838997,
	qzone_upload_photo_failed_img = 2130838998,
	qzone_upload_photo_img_normal = 2130838999,
	qzone_upload_photo_img_press = 2130839000,
	qzone_upload_photo_img_selector = 2130839001,
	qzone_user_icon = 2130839002,
	
	qzone_write_mood_bottom_line = 2130839003,
	qzone_write_mood_img = 2130839004,
	qzone_write_mood_img_narmal = 2130839005,
	qzone_write_mood_img_pressed = 2130839006,
	qzone_write_mood_img_selector = 2130839007,
	
	radio_addbuddy_selected = 2130839008,
	radio_addbuddy_selector = 2130839009,
	
	radio_addbuddy_unselected = 2130839010,
	read_bg_1 = 2130839011,
	
	reader_back_normal = 2130839012,
	reader_back_pressed = 2130839013,
	
	reader_brightness_left = 2130839014,
	reader_brightness_left_disable = 2130839015,
	reader_brightness_left_pressed = 2130839016,
	reader_brightness_normal = 2130839017,
	
	reader_brightness_pressed = 2130839018,
	reader_brightness_right = 2130839019,
	reader_brightness_right_disable = 2130839020,
	reader_brightness_right_pressed = 2130839021,
	reader_day_normal = 2130839022,
	reader_day_pressed = 2130839023,
	reader_font_left_disable = 2130839024,
	reader_font_left_normal = 2130839025,
	reader_font_left_pressed = 2130839026,
	reader_font_normal = 2130839027,
	reader_font_pressed = 2130839028,
	reader_font_right_disable = 2130839029,
	reader_font_right_normal = 2130839030,
	reader_font_right_pressed = 2130839031,
	reader_jump_left_disable = 2130839032,
	reader_jump_left_normal = 2130839033,
	reader_jump_left_pressed = 2130839034,
	reader_jump_normal = 2130839035,
	reader_jump_pressed = 2130839036,
	reader_jump_right_disable = 2130839037,
	reader_jump_right_normal = 2130839038,
	reader_jump_right_pressed = 2130839039,
	
	reader_loading_bg = 2130839040,
	reader_loading_indeterminate = 2130839041,
	reader_menu_bg = 2130839042,
	reader_menu_font_button_left = 2130839043,
	reader_menu_font_button_right = 2130839044,
	reader_menu_icon_back = 2130839045,
	reader_menu_icon_brightness = 2130839046,
	reader_menu_icon_day = 2130839047,
	reader_menu_icon_font = 2130839048,
	reader_menu_icon_jump = 2130839049,
	reader_menu_icon_moon = 2130839050,
	reader_menu_jump_button_left = 2130839051,
	reader_menu_jump_button_right = 2130839052,
	reader_menu_light_button_left = 2130839053,
	reader_menu_light_button_right = 2130839054,
	reader_moon_normal = 2130839055,
	reader_moon_pressed = 2130839056,
	
	reader_popupwindow_bg = 2130839057,
	reader_seekbar_bg = 2130839058,
	reader_seekbar_progress = 2130839059,
	reader_seekbar_style = 2130839060,
	reader_seekbar_thumb = 2130839061,
	reader_seekbar_thumb_btn = 2130839062,
	
	reader_web_history_icon = 2130839063,
	reader_web_history_normal = 2130839064,
	reader_web_history_pressed = 2130839065,
	reader_web_search_icon = 2130839066,
	reader_web_search_normal = 2130839067,
	reader_web_search_pressed = 2130839068,
	readerpage_bg = 2130839069,
	
	recent_contace_tab_normal = 2130839070,
	recent_contace_tab_pressed = 2130839071,
	recent_emo_del_bg = 2130839072,
	recent_emo_tab_item_icon = 2130839073,
	recent_item_msg_send_type = 2130839074,
	recent_item_msg_type_file = 2130839075,
	recent_item_msg_type_pic = 2130839076,
	recent_item_msg_type_ptt = 2130839077,
	recent_item_msg_type_video = 2130839078,
	recent_item_troopmemeber_small_bg = 2130839079,
	recent_list_head_bg = 2130839080,
	
	rect_input = 2130839081,
	rect_input_blue = 2130839082,
	refresh = 2130839083,
	refresh_medium1 = 2130839084,
	refresh_medium2 = 2130839085,
	refresh_medium3 = 2130839086,
	refresh_medium4 = 2130839087,
	refresh_medium5 = 2130839088,
	refresh_medium6 = 2130839089,
	refresh_medium7 = 2130839090,
	refresh_medium8 = 2130839091,
	remove_btn_bg = 2130839092,
	remove_btn_pressed = 2130839093,
	remove_recent_contact = 2130839094,
	
	round = 2130839095,
	round_input = 2130839096,
	search = 2130839097,
	search_bar_btn = 2130839098,
	search_bg = 2130839099,
	search_btn_nor = 2130839100,
	search_btn_press = 2130839101,
	search_clear = 2130839102,
	
	search_divider = 2130839657,
	search_dropdown_arrow = 2130839103,
	search_floater = 2130839104,
	
	search_new_buddy_content_bg = 2130839105,
	search_new_buddy_tab_bg = 2130839106,
	search_new_buddy_tab_item_bg = 2130839107,
	search_new_buddy_tab_left_bg = 2130839108,
	search_new_buddy_tab_left_normal = 2130839109,
	search_new_buddy_tab_left_press = 2130839110,
	search_new_buddy_tab_nor = 2130839111,
	search_new_buddy_tab_right_bg = 2130839112,
	search_new_buddy_tab_right_normal = 2130839113,
	search_new_buddy_tab_right_press = 2130839114,
	search_new_buddy_tab_sel = 2130839115,
	
	search_panel = 2130839116,
	search_textfield_nor = 2130839117,
	second_stage_bg = 2130839118,
	seek_thumb_normal = 2130839119,
	seek_thumb_pressed = 2130839120,
	seekbar_style = 2130839121,
	
	seekbar_thumb = 2130839122,
	select = 2130839123,
	select2 = 2130839124,
	select5 = 2130839125,
	selected = 2130839126,
	selector = 2130839127,
	selfsignature_edit_icon = 2130839128,
	
	send_file_button_cancle_normal = 2130839129,
	send_file_button_cancle_pressed = 2130839130,
	send_file_button_cencel_selector = 2130839131,
	send_file_button_ok_normal = 2130839132,
	send_file_button_ok_pressed = 2130839133,
	send_file_button_ok_selector = 2130839134,
	send_file_preview_bg = 2130839135,
	setting_back = 2130839136,
	setting_btn_bg = 2130839137,
	setting_button_normal = 2130839138,
	setting_divider = 2130839139,
	setting_option_bg = 2130839140,
	setting_sel = 2130839141,
	setting_title_back = 2130839142,
	setting_topback = 2130839143,
	settingback2friendlist = 2130839144,
	settings_divider_line = 2130839145,
	settings_list_back = 2130839146,
	shadow_btn = 2130839147,
	shadow_btn_nor = 2130839148,
	shadow_btn_pre = 2130839149,
	shadow_l1 = 2130839150,
	shadow_l2 = 2130839151,
	shadow_r1 = 2130839152,
	shadow_r2 = 2130839153,
	shortcut_selector = 2130839154,
	signature_edit_frame_bg = 2130839155,
	signature_edit_icon = 2130839156,
	signature_edit_icon_nor = 2130839157,
	signature_edit_icon_pre = 2130839158,
	
	skin_adjust_img_landscape = 2130839159,
	skin_adjust_img_portrait = 2130839160,
	skin_manager_add_bg = 2130839161,
	skin_manager_add_icon = 2130839162,
	skin_manager_item_bg = 2130839163,
	skin_manager_item_bg_nor = 2130839164,
	skin_manager_item_bg_pre = 2130839165,
	skin_manager_main_bg = 2130839166,
	small_circle_loading = 2130839167,
	
	smallscreen_navbar_app_center = 2130839168,
	smallscreen_navbar_app_center_icon = 2130839169,
	smallscreen_navbar_app_center_icon_nor = 2130839170,
	smallscreen_navbar_app_center_icon_sel = 2130839171,
	
	smallscreen_navbar_buddy_list = 2130839172,
	smallscreen_navbar_buddy_list_icon = 2130839173,
	smallscreen_navbar_buddy_list_icon_nor = 2130839174,
	smallscreen_navbar_buddy_list_icon_sel = 2130839175,
	
	smallscreen_navbar_group_list = 2130839176,
	smallscreen_navbar_group_list_icon = 2130839177,
	smallscreen_navbar_group_list_icon_nor = 2130839178,
	smallscreen_navbar_group_list_icon_sel = 2130839179,
	
	smallscreen_navbar_recent_contacts = 2130839180,
	smallscreen_navbar_recent_contacts_icon = 2130839181,
	smallscreen_navbar_recent_contacts_icon_nor = 2130839182,
	smallscreen_navbar_recent_contacts_icon_sel = 2130839183,
	
	smallscreen_navbar_settings_icon = 2130839184,
	smallscreen_navbar_settings_icon_nor = 2130839185,
	smallscreen_navbar_settings_icon_pre = 2130839186,
	smallscreen_navbar_skin_icon = 2130839187,
	smallscreen_navbar_skin_icon_nor = 2130839188,
	smallscreen_navbar_skin_icon_pre = 2130839189,
	smallscreen_navbar_trends = 2130839190,
	smallscreen_navbar_trends_icon = 2130839191,
	smallscreen_navbar_trends_icon_nor = 2130839192,
	smallscreen_navbar_trends_icon_sel = 2130839193,
	smallscreen_portrait_navbar_sel = 2130839194,
	stage_bg = 2130839195,
	
	status_away = 2130839196,
	status_busy = 2130839197,
	status_invisible = 2130839198,
	status_iphone_online = 2130839199,
	status_list_bg = 2130839200,
	status_no_disturb = 2130839201,
	status_offline = 2130839202,
	status_online = 2130839203,
	status_qme = 2130839204,
	success = 2130839205,
	
	switch_off = 2130839206,
	switch_off_disabled = 2130839207,
	switch_on = 2130839208,
	switch_on_disabled = 2130839209,
	synchronize_microblog = 2130839210,
	
	synchronize_microblog_btn_normal = 2130839211,
	synchronize_microblog_btn_pressed = 2130839212,
	synchronize_signature = 2130839213,
	synchronize_signature_btn_normal = 2130839214,
	synchronize_signature_btn_pressed = 2130839215,
	
	sys_emo_tab_item_icon = 2130839216,
	sys_message = 2130839217,
	sys_message_list = 2130839218,
	
	sys_msg_icon = 2130839219,
	
	sys_msg_item_bg_read = 2130839220,
	sys_msg_item_bg_read_normal = 2130839221,
	sys_msg_item_bg_read_pressed = 2130839222,
	sys_msg_item_bg_unread = 2130839223,
	sys_msg_item_bg_unread_normal = 2130839224,
	sys_msg_item_bg_unread_pressed = 2130839225,
	sys_msg_more_icon = 2130839226,
	sys_setting_del = 2130839227,
	sys_setting_item_selector = 2130839228,
	sys_settings_arrow_1 = 2130839229,
	sys_settings_arrow_2 = 2130839230,
	sys_settings_arrow_3 = 2130839231,
	sysmessage = 2130839232,
	sysmsg = 2130839233,
	system_settings_btn_check = 2130839234,
	system_settings_main_bg = 2130839235,
	
	systemsetting_item_bg = 2130839236,
	systemsetting_item_divider = 2130839237,
	
	t1 = 2130839238,
	t2 = 2130839239,
	t3 = 2130839240,
	t4 = 2130839241,
	
	tab1_normal = 2130839242,
	tab1_over = 2130839243,
	tab3_normal = 2130839244,
	tab3_over = 2130839245,
	temp_content_bg2 = 2130839246,
	thumb_focus = 2130839247,
	thumb_unfocus = 2130839248,
	toast_bg = 2130839249,
	toolbar_icon_divider = 2130839250,
	topbar_select = 2130839251,
	
	trans = 2130839656,
	trans_file_cancel_normal = 2130839252,
	trans_file_cancel_pressed = 2130839253,
	transparent =2130839661,
	trashcan = 2130839254,
	trashcan_hover = 2130839255,
	
	troop_item_mask = 2130839256,
	tv_clicked = 2130839261,
	
	unknow32 = 2130839262,
	unsupport_bg = 2130839263,
	unsupport_content = 2130839264,
	
	up_down_progress = 2130839265,
	update_progressbar_bg = 2130839266,
	
	user_education_a = 2130839267,
	user_education_b = 2130839268,
	user_education_c = 2130839269,
	user_education_d = 2130839270,
	usercenter_bg = 2130839271,
	
	usercenter_self_info = 2130839272,
	usercenter_status_change_divider = 2130839273,
	usercenter_status_selected_bg = 2130839274,
	usercenter_status_selected_pre = 2130839275,
	
	usereducation_indicator = 2130839276,
	usereducation_indicator2 = 2130839277,
	usereducation_indicator_off = 2130839278,
	usereducation_indicator_off2 = 2130839279,
	usereducation_indicator_on = 2130839280,
	usereducation_indicator_on2 = 2130839281,
	video_audio = 2130839282,
	video_audio_off = 2130839283,
	
	video_audio_off_nor = 2130839284,
	video_audio_off_pre = 2130839285,
	video_audio_on = 2130839286,
	video_audio_on_nor = 2130839287,
	video_audio_on_pre = 2130839288,
	video_bg_big = 2130839289,
	
	video_bg_small = 2130839290,
	video_big = 2130839291,
	video_btn_bg = 2130839292,
	video_btn_bg_blank = 2130839293,
	video_btn_bg_normal = 2130839294,
	video_btn_bg_obsoleted = 2130839295,
	video_btn_bg_pressed = 2130839296,
	video_btn_normal_bg = 2130839297,
	video_btn_white_bg = 2130839298,
	video_btn_white_bg_pre = 2130839299,
	
	video_btns_divider = 2130839300,
	video_cancle = 2130839301,
	
	video_close_self_btn = 2130839302,
	video_close_self_btn_off = 2130839303,
	video_close_self_btn_off_nor = 2130839304,
	video_close_self_btn_off_pre = 2130839305,
	video_close_self_btn_on = 2130839306,
	video_close_self_btn_on_nor = 2130839307,
	video_close_self_btn_on_pre = 2130839308,
	video_close_self_loading = 2130839309,
	video_ctrlarea_bg = 2130839310,
	video_divider = 2130839311,
	
	video_enter_fullscreen = 2130839312,
	video_enter_fullscreen_nor = 2130839313,
	video_enter_fullscreen_pre = 2130839314,
	video_exit_fullscreen = 2130839315,
	video_exit_fullscreen_nor = 2130839316,
	video_exit_fullscreen_pre = 2130839317,
	video_hangup_btn_bg = 2130839318,
	video_hangup_btn_bg_normal = 2130839319,
	video_hangup_btn_bg_pressed = 2130839320,
	video_incept = 2130839321,
	video_invite_bg = 2130839322,
	video_mic = 2130839323,
	
	video_mic_off = 2130839324,
	video_mic_off_nor = 2130839325,
	video_mic_off_pre = 2130839326,
	video_mic_on = 2130839327,
	video_mic_on_nor = 2130839328,
	video_mic_on_pre = 2130839329,
	video_msgbox_bg = 2130839330,
	video_msgbox_icon = 2130839331,
	
	video_msgbox_icon_newmsg = 2130839332,
	video_msgbox_icon_newmsg_nor = 2130839333,
	video_msgbox_icon_newmsg_pre = 2130839334,
	video_msgbox_icon_nor = 2130839335,
	video_msgbox_icon_pre = 2130839336,
	video_msgbox_item_bg = 2130839337,
	video_msgbox_item_selector = 2130839338,
	
	video_own = 2130839339,
	video_peer_divider = 2130839340,
	video_peer_icon = 2130839341,
	video_play_top_info_bg = 2130839342,
	
	video_switch_camera = 2130839343,
	video_switch_camera_nor = 2130839344,
	video_switch_camera_pre = 2130839345,
	
	video_update_pcqq_guide = 2130839346,
	video_wait_accept_background = 2130839347,
	wallpaper_a = 2130839348,
	wallpaper_a_p = 2130839349,
	wallpaper_b = 2130839350,
	wallpaper_b_p = 2130839351,
	wallpaper_c = 2130839352,
	wallpaper_c_p = 2130839353,
	wallpaper_d = 2130839354,
	wallpaper_d_p = 2130839355,
	wallpaper_e = 2130839356,
	wallpaper_e_p = 2130839357,
	weather_bg = 2130839358,
	weather_bg_pressed = 2130839359,
	weather_city_setting_back = 2130839360,
	weather_city_setting_bg = 2130839361,
	weather_city_setting_divider = 2130839362,
	weather_city_setting_item_pressed = 2130839363,
	weather_city_setting_listselector = 2130839364,
	weather_city_setting_next = 2130839365,
	weather_devider = 2130839366,
	weather_meteorology_daytime_bigrain = 2130839367,
	weather_meteorology_daytime_bigstorm = 2130839368,
	weather_meteorology_daytime_bigwind = 2130839369,
	weather_meteorology_daytime_cloudy = 2130839370,
	weather_meteorology_daytime_daysun = 2130839371,
	weather_meteorology_daytime_fog = 2130839372,
	weather_meteorology_daytime_middlerain = 2130839373,
	weather_meteorology_daytime_rainsnow = 2130839374,
	weather_meteorology_daytime_rainstorm = 2130839375,
	weather_meteorology_daytime_sand = 2130839376,
	weather_meteorology_daytime_smallrain = 2130839377,
	weather_meteorology_daytime_smallstorm = 2130839378,
	weather_meteorology_daytime_thunderstorm = 2130839379,
	weather_meteorology_daytime_tinywind = 2130839380,
	weather_meteorology_daytime_yin = 2130839381,
	weather_metorology_nighttime_sun = 2130839382,
	weather_negative_sign = 2130839383,
	weather_number_0 = 2130839384,
	weather_number_1 = 2130839385,
	weather_number_2 = 2130839386,
	weather_number_3 = 2130839387,
	weather_number_4 = 2130839388,
	weather_number_5 = 2130839389,
	weather_number_6 = 2130839390,
	weather_number_7 = 2130839391,
	weather_number_8 = 2130839392,
	weather_number_9 = 2130839393,
	weather_symbol = 2130839394,
	weather_widget_bg = 2130839395,
	weather_widget_bg_2 = 2130839396,
	weather_widget_more_info = 2130839397,
	weather_widget_more_info_nor = 2130839398,
	weather_widget_more_info_pre = 2130839399,
	weather_widget_setting_icon = 2130839400,
	web_add = 2130839401,
	web_back = 2130839402,
	web_input = 2130839403,
	web_input2 = 2130839404,
	web_input_pressed = 2130839405,
	web_tab_close = 2130839406,
	web_tab_line = 2130839407,
	webview_loading = 2130839408,
	webview_mid_repeat = 2130839409,
	webview_progressbar_bg = 2130839410,
	white_btn_textcolor = 2130839411,
	widget_image_press_selector = 2130839412,
	widget_news_image_selector = 2130839413,
	wiget_bookmark_press_shape = 2130839414,
	wiget_image_press_shape = 2130839415,
	wiget_news_image_press_shape = 2130839416,
	windows_bottom = 2130839417,
	windows_bottom2 = 2130839418,
	windows_top = 2130839419,
	windows_top2 = 2130839420,
	write_mood_avatar_bg = 2130839421,
	write_mood_background = 2130839422,
	write_mood_close_btn = 2130839423,
	write_mood_close_btn_normal = 2130839424,
	
	write_mood_close_btn_pressed = 2130839425,
	write_mood_edit_bg = 2130839426,
	write_mood_pic_background = 2130839427,
	write_mood_send_btn = 2130839428,
	write_mood_send_normal = 2130839429,
	write_mood_send_pressed = 2130839430,
	write_pic_bg = 2130839431,
	writemood_photography_btn = 2130839432,
	writemood_photography_btn_disable = 2130839433,
	writemood_photography_btn_pressed = 2130839434,
	
	writemood_upload_btn = 2130839435,
	writemood_upload_btn_disable = 2130839436,
	writemood_upload_btn_pressed = 2130839437,
	
	za000 = 2130839438,
	za001 = 2130839439,
	za002 = 2130839440,
	za003 = 2130839441,
	za004 = 2130839442,
	za005 = 2130839443,
	za006 = 2130839444,
	za007 = 2130839445,
	za008 = 2130839446,
	za009 = 2130839447,
	za010 = 2130839448,
	za011 = 2130839449,
	za012 = 2130839450,
	za013 = 2130839451,
	za014 = 2130839452,
	za015 = 2130839453,
	za016 = 2130839454,
	za017 = 2130839455,
	za018 = 2130839456,
	za019 = 2130839457,
	za020 = 2130839458,
	za021 = 2130839459,
	za022 = 2130839460,
	za023 = 2130839461,
	za024 = 2130839462,
	za025 = 2130839463,
	za026 = 2130839464,
	za027 = 2130839465,
	za028 = 2130839466,
	za029 = 2130839467,
	za030 = 2130839468,
	za031 = 2130839469,
	za032 = 2130839470,
	za033 = 2130839471,
	za034 = 2130839472,
	za035 = 2130839473,
	za036 = 2130839474,
	za037 = 2130839475,
	za038 = 2130839476,
	za039 = 2130839477,
	za040 = 2130839478,
	za041 = 2130839479,
	za042 = 2130839480,
	za043 = 2130839481,
	za044 = 2130839482,
	za045 = 2130839483,
	za046 = 2130839484,
	za047 = 2130839485,
	za048 = 2130839486,
	za049 = 2130839487,
	za050 = 2130839488,
	za051 = 2130839489,
	za052 = 2130839490,
	za053 = 2130839491,
	za054 = 2130839492,
	za055 = 2130839493,
	za056 = 2130839494,
	za057 = 2130839495,
	za058 = 2130839496,
	za059 = 2130839497,
	za060 = 2130839498,
	za061 = 2130839499,
	za062 = 2130839500,
	za063 = 2130839501,
	za064 = 2130839502,
	za065 = 2130839503,
	za066 = 2130839504,
	za067 = 2130839505,
	za068 = 2130839506,
	za069 = 2130839507,
	za070 = 2130839508,
	za071 = 2130839509,
	za072 = 2130839510,
	za073 = 2130839511,
	za074 = 2130839512,
	za075 = 2130839513,
	za076 = 2130839514,
	za077 = 2130839515,
	za078 = 2130839516,
	za079 = 2130839517,
	za080 = 2130839518,
	za081 = 2130839519,
	za082 = 2130839520,
	za083 = 2130839521,
	za084 = 2130839522,
	za085 = 2130839523,
	za086 = 2130839524,
	za087 = 2130839525,
	za088 = 2130839526,
	za089 = 2130839527,
	za090 = 2130839528,
	za091 = 2130839529,
	za092 = 2130839530,
	za093 = 2130839531,
	za094 = 2130839532,
	za095 = 2130839533,
	za096 = 2130839534,
	za097 = 2130839535,
	za098 = 2130839536,
	za099 = 2130839537,
	za100 = 2130839538,
	za101 = 2130839539,
	za102 = 2130839540,
	za103 = 2130839541,
	za104 = 2130839542,
	za105 = 2130839543,
	za106 = 2130839544,
	zb000 = 2130839545,
	zb001 = 2130839546,
	zb002 = 2130839547,
	zb003 = 2130839548,
	zb004 = 2130839549,
	zb005 = 2130839550,
	zb006 = 2130839551,
	zb007 = 2130839552,
	zb008 = 2130839553,
	zb009 = 2130839554,
	zb010 = 2130839555,
	zb011 = 2130839556,
	zb012 = 2130839557,
	zb013 = 2130839558,
	zb014 = 2130839559,
	zb015 = 2130839560,
	zb016 = 2130839561,
	zb017 = 2130839562,
	zb018 = 2130839563,
	zb019 = 2130839564,
	zb020 = 2130839565,
	zb021 = 2130839566,
	zb022 = 2130839567,
	zb023 = 2130839568,
	zb024 = 2130839569,
	zb025 = 2130839570,
	zb026 = 2130839571,
	zb027 = 2130839572,
	zb028 = 2130839573,
	zb029 = 2130839574,
	zb030 = 2130839575,
	zb031 = 2130839576,
	zb032 = 2130839577,
	zb033 = 2130839578,
	zb034 = 2130839579,
	zb035 = 2130839580,
	zb036 = 2130839581,
	zb037 = 2130839582,
	zb038 = 2130839583,
	zb039 = 2130839584,
	zb040 = 2130839585,
	zb041 = 2130839586,
	zb042 = 2130839587,
	zb043 = 2130839588,
	zb044 = 2130839589,
	zb045 = 2130839590,
	zb046 = 2130839591,
	zb047 = 2130839592,
	zb048 = 2130839593,
	zb049 = 2130839594,
	zb050 = 2130839595,
	zb051 = 2130839596,
	zb052 = 2130839597,
	zb053 = 2130839598,
	zb054 = 2130839599,
	zb055 = 2130839600,
	zb056 = 2130839601,
	zb057 = 2130839602,
	zb058 = 2130839603,
	zb059 = 2130839604,
	zb060 = 2130839605,
	zb061 = 2130839606,
	zb062 = 2130839607,
	zb063 = 2130839608,
	zb064 = 2130839609,
	zb065 = 2130839610,
	zb066 = 2130839611,
	zb067 = 2130839612,
	zb068 = 2130839613,
	zb069 = 2130839614,
	zb070 = 2130839615,
	zb071 = 2130839616,
	zb072 = 2130839617,
	zb073 = 2130839618,
	zb074 = 2130839619,
	zb075 = 2130839620,
	zb076 = 2130839621,
	zb077 = 2130839622,
	zb078 = 2130839623,
	zb079 = 2130839624,
	zb080 = 2130839625,
	zb081 = 2130839626,
	zb082 = 2130839627,
	zb083 = 2130839628,
	zb084 = 2130839629,
	zb085 = 2130839630,
	zb086 = 2130839631,
	zb087 = 2130839632,
	zb088 = 2130839633,
	zb089 = 2130839634,
	zb090 = 2130839635,
	zb091 = 2130839636,
	zb092 = 2130839637,
	zb093 = 2130839638,
	zb094 = 2130839639,
	zb095 = 2130839640,
	zb096 = 2130839641,
	zb097 = 2130839642,
	zb098 = 2130839643,
	zb099 = 2130839644,
	zb100 = 2130839645,
	zb101 = 2130839646,
	zb102 = 2130839647,
	zb103 = 2130839648,
	zb104 = 2130839649,
	zb105 = 2130839650,
	zb106 = 2130839651,
	zixun_bg = 2130839652,
	zixun_more_icon = 2130839653,
	zixun_more_pop = 2130839654,
	zixun_title_line = 2130839655;
}

/**
 * Each constant is an Android resource ID for one layout, read as 0xPPTTEEEE. PP is the package
 * byte (0x7f), TT is the type byte (0x03 for every entry here), and EEEE is the entry index. The
 * numbers must match the resource table packaged with the app. The platform looks a layout up by
 * this integer alone, so a value that drifts from the table throws Resources.NotFoundException or
 * inflates a different layout.
 */
public static final class layout {
	/**
	 * Indices start at 0 and rise by one per name, in alphabetical order, with no gaps. For
	 * example, 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000. Adding, removing
	 * or renaming a layout shifts the index of every name after it, so the whole list has to be
	 * renumbered together, never edited by hand.
	 */
	public static final int about_content_layout = 0x7f030000;
	public static final int add_diy_emo_tip = 0x7f030001;
	public static final int article = 0x7f030002;
	public static final int autoreplysetting_content_layout = 0x7f030003;
	public static final int benchmark_main = 0x7f030004;
	public static final int buddy_detail_qzone_entry = 0x7f030005;
	/**
	 * These fields are static final int compile-time constants. Java copies their values into
	 * every class that reads them when that class is compiled. If a value here changes, callers
	 * compiled earlier still hold the old number until they are rebuilt as well.
	 */
	public static final int chat_adapter_self_common_retry = 0x7f030006;
	public static final int chat_busi_tab_frame = 0x7f030007;
	public static final int chat_content = 0x7f030008;
	public static final int chat_cur_tab_head_layout = 0x7f030009;
	public static final int chat_emotion = 0x7f03000a;
	public static final int chat_emotion_gridview = 0x7f03000b;
	public static final int chat_history = 0x7f03000c;
	public static final int chat_msg_item = 0x7f03000d;
	public static final int chat_msg_item_qgroup = 0x7f03000e;
	public static final int chat_msg_item_quick_action = 0x7f03000f;
	public static final int chat_msg_item_quick_action2 = 0x7f030010;
	public static final int chat_msg_list_header_history = 0x7f030011;
	public static final int chat_msg_list_view_chat_history = 0x7f030012;
	public static final int chat_msg_top_time = 0x7f030013;
	public static final int chat_session_body_bottom_icons = 0x7f030014;
	public static final int chat_session_body_bottom_input = 0x7f030015;
	public static final int chat_tab_head_layout = 0x7f030016;
	public static final int chat_video_request = 0x7f030017;
	public static final int chat_win = 0x7f030018;
	public static final int chatitem_lfile = 0x7f030019;
	public static final int chatitem_lpic = 0x7f03001a;
	public static final int chatitem_lptt = 0x7f03001b;
	public static final int chatitem_ltxt = 0x7f03001c;
	public static final int chatitem_rfile = 0x7f03001d;
	public static final int chatitem_rpic = 0x7f03001e;
	public static final int chatitem_rptt = 0x7f03001f;
	public static final int chatitem_rtxt = 0x7f030020;
	public static final int chatitem_video = 0x7f030021;
	public static final int chatwindow_view = 0x7f030022;
	public static final int clear_msg_his_confirm = 0x7f030023;
	public static final int common_add_buddy_request = 0x7f030024;
	public static final int common_add_buddy_to_group = 0x7f030025;
	public static final int common_buddy_detail = 0x7f030026;
	public static final int common_buddy_detail2 = 0x7f030027;
	public static final int common_msgbox_item = 0x7f030028;
	public static final int common_msgbox_list = 0x7f030029;
	public static final int common_user_head = 0x7f03002a;
	public static final int contact_group_item = 0x7f03002b;
	public static final int crop_avatar = 0x7f03002c;
	public static final int crop_image_tip = 0x7f03002d;
	public static final int cropimage_land = 0x7f03002e;
	public static final int cropimage_port = 0x7f03002f;
	public static final int custom_checkbox = 0x7f030030;
	public static final int custom_widget_frame_3 = 0x7f030031;
	public static final int custom_widget_frame_4 = 0x7f030032;
	public static final int custom_widget_frame_deletezone = 0x7f030033;
	public static final int custom_widget_qqlive = 0x7f030034;
	public static final int custom_widget_qqmarket = 0x7f030035;
	public static final int custom_widget_qqmusic = 0x7f030036;
	public static final int custom_widget_select_widget_content = 0x7f030037;
	public static final int custom_widget_select_widget_list_item = 0x7f030038;
	public static final int custom_widget_weather_widget = 0x7f030039;
	public static final int database_update_loading = 0x7f03003a;
	public static final int del_confirm_view = 0x7f03003b;
	public static final int del_recent_contact_pop = 0x7f03003c;
	public static final int delete_friend_dialog_content_view = 0x7f03003d;
	public static final int desktopwidget_bookmarks = 0x7f03003e;
	public static final int desktopwidget_clock = 0x7f03003f;
	public static final int desktopwidget_clock_layout = 0x7f030040;
	public static final int desktopwidget_news = 0x7f030041;
	public static final int desktopwidget_news_layout = 0x7f030042;
	public static final int desktopwidget_qqmusic_layout = 0x7f030043;
	public static final int desktopwidget_recent_contact = 0x7f030044;
	public static final int desktopwidget_recent_contact_gallery_item = 0x7f030045;
	public static final int desktopwidget_search = 0x7f030046;
	public static final int dialog_add_buddy_request = 0x7f030047;
	public static final int diy_emo_item = 0x7f030048;
	public static final int doodle_landscape = 0x7f030049;
	public static final int doodle_pic_view = 0x7f03004a;
	public static final int doodle_portrait = 0x7f03004b;
	public static final int doodle_text_view = 0x7f03004c;
	public static final int emo_drag = 0x7f03004d;
	public static final int emo_gridview_item = 0x7f03004e;
	public static final int f_add_friend_addtional_txt = 0x7f03004f;
	/**
	 * Names are taken from the layout resource file names exactly as they stand. Java code refers
	 * to a layout only through these identifiers. Renaming a field without renaming the matching
	 * resource breaks that link.
	 */
	public static final int f_head_name_uin = 0x7f030050;
	public static final int f_icon_title = 0x7f030051;
	public static final int f_loading = 0x7f030052;
	public static final int f_send_close = 0x7f030053;
	public static final int f_tip = 0x7f030054;
	public static final int feedback_content_layout = 0x7f030055;
	public static final int file_list_browser = 0x7f030056;
	public static final int folder_icon = 0x7f030057;
	public static final int friend_head = 0x7f030058;
	public static final int friend_list_pull_refresh = 0x7f030059;
	public static final int group_info_detail = 0x7f03005a;
	public static final int group_info_divider = 0x7f03005b;
	public static final int group_list = 0x7f03005c;
	public static final int group_manager_buddy_detail = 0x7f03005d;
	public static final int groupmsgsetting_content_layout = 0x7f03005e;
	public static final int groupsettings_list_item = 0x7f03005f;
	public static final int image_gallery_item = 0x7f030060;
	public static final int image_looker = 0x7f030061;
	public static final int image_looker2 = 0x7f030062;
	public static final int image_transceiver = 0x7f030063;
	public static final int image_transceiver_file = 0x7f030064;
	public static final int image_transceiver_pic = 0x7f030065;
	public static final int image_transceiver_ptt = 0x7f030066;
	public static final int imcenter_friendlist_child_item = 0x7f030067;
	public static final int imcenter_grouplist_child_item = 0x7f030068;
	public static final int imcenter_loading_page = 0x7f030069;
	public static final int imcenter_login_page = 0x7f03006a;
	public static final int imcenter_login_state_select_item = 0x7f03006b;
	public static final int imcenter_loginpage_more_account_entry = 0x7f03006c;
	public static final int imcenter_personalsetting_page = 0x7f03006d;
	public static final int imcenter_recentlist_child_item = 0x7f03006e;
	public static final int imcenter_system_setting_about_layout = 0x7f03006f;
	public static final int imcenter_system_setting_help_layout = 0x7f030070;
	public static final int imcenter_system_setting_main_layout = 0x7f030071;
	public static final int infodialog = 0x7f030072;
	public static final int infor_edit_signature = 0x7f030073;
	public static final int interest_emo_item = 0x7f030074;
	public static final int join_qgroup_request = 0x7f030075;
	public static final int launcher = 0x7f030076;
	public static final int layout_pic_share = 0x7f030077;
	public static final int layout_pic_share_friend_listview = 0x7f030078;
	public static final int layout_pic_share_item = 0x7f030079;
	public static final int layout_pic_share_troop_listview = 0x7f03007a;
	public static final int list_category = 0x7f03007b;
	public static final int list_checkbox_2lines = 0x7f03007c;
	public static final int list_item_icon_text = 0x7f03007d;
	public static final int loading_image_layout_black = 0x7f03007e;
	public static final int local_buddy_detail = 0x7f03007f;
	public static final int local_buddy_search_bar = 0x7f030080;
	public static final int local_search_buddy = 0x7f030081;
	public static final int local_search_buddy_item = 0x7f030082;
	public static final int login2_uin_grid_item = 0x7f030083;
	public static final int login_avatar = 0x7f030084;
	public static final int login_avatarscrollerlist = 0x7f030085;
	public static final int login_layout = 0x7f030086;
	public static final int login_layout2 = 0x7f030087;
	public static final int login_loading = 0x7f030088;
	public static final int login_panel = 0x7f030089;
	public static final int login_panel2 = 0x7f03008a;
	public static final int login_verificationcode = 0x7f03008b;
	public static final int loveqqhd = 0x7f03008c;
	public static final int mail_window = 0x7f03008d;
	public static final int main = 0x7f03008e;
	public static final int market_downloaded_software_list_item = 0x7f03008f;
	public static final int market_downloading_software_list_item = 0x7f030090;
	public static final int market_empty_view = 0x7f030091;
	public static final int market_general_expandable_gridlist = 0x7f030092;
	public static final int market_general_software_item = 0x7f030093;
	public static final int market_home_group_view = 0x7f030094;
	public static final int market_list_waiting = 0x7f030095;
	public static final int market_main_frame = 0x7f030096;
	public static final int market_search_software_item = 0x7f030097;
	public static final int market_search_view = 0x7f030098;
	public static final int market_software_download_item = 0x7f030099;
	public static final int market_software_introduce = 0x7f03009a;
	public static final int market_software_snapshot_item = 0x7f03009b;
	public static final int market_update_grid_view = 0x7f03009c;
	public static final int market_waiting_view = 0x7f03009d;
	public static final int market_widget = 0x7f03009e;
	public static final int menuitem = 0x7f03009f;
	public static final int microblog_window = 0x7f0300a0;
	public static final int mini_qqmusic_demo = 0x7f0300a1;
	public static final int mini_qqmusic_iconitem = 0x7f0300a2;
	public static final int mini_qqmusic_playbar = 0x7f0300a3;
	public static final int more = 0x7f0300a4;
	public static final int mtt_add_fastlink_dialog = 0x7f0300a5;
	public static final int mtt_address_box = 0x7f0300a6;
	public static final int mtt_autocomplete_item = 0x7f0300a7;
	public static final int mtt_dialog = 0x7f0300a8;
	public static final int mtt_dlg_add_quicklink = 0x7f0300a9;
	public static final int mtt_download_clear_confirm_content = 0x7f0300aa;
	public static final int mtt_download_delete_confirm_content = 0x7f0300ab;
	public static final int mtt_download_explore_item = 0x7f0300ac;
	public static final int mtt_download_explorer = 0x7f0300ad;
	public static final int mtt_download_explorer_downloading_item = 0x7f0300ae;
	public static final int mtt_download_explorer_group_item = 0x7f0300af;
	public static final int mtt_download_layout = 0x7f0300b0;
	public static final int mtt_download_restart_confirm_content = 0x7f0300b1;
	public static final int mtt_download_task_detail_content = 0x7f0300b2;
	public static final int mtt_main = 0x7f0300b3;
	public static final int mtt_menu = 0x7f0300b4;
	public static final int mtt_menu_item = 0x7f0300b5;
	public static final int mtt_pop_menu_icon = 0x7f0300b6;
	public static final int mtt_pop_menu_icon_item = 0x7f0300b7;
	public static final int mtt_quicklink_item = 0x7f0300b8;
	public static final int mtt_search_select = 0x7f0300b9;
	public static final int mtt_select_engine = 0x7f0300ba;
	public static final int mtt_slide_drawer = 0x7f0300bb;
	public static final int mtt_slide_drawerbak = 0x7f0300bc;
	public static final int mtt_startpage = 0x7f0300bd;
	public static final int mtt_tab = 0x7f0300be;
	public static final int mtt_tabs_bar = 0x7f0300bf;
	public static final int mtt_toolbar_function_bar = 0x7f0300c0;
	public static final int mtt_toolbar_menu_bar = 0x7f0300c1;
	public static final int mtt_web_content = 0x7f0300c2;
	public static final int multiple_device_login_layout = 0x7f0300c3;
	public static final int music_list_item = 0x7f0300c4;
	public static final int music_main = 0x7f0300c5;
	public static final int music_mini = 0x7f0300c6;
	public static final int nav_bar = 0x7f0300c7;
	public static final int nav_bar_portrait = 0x7f0300c8;
	public static final int nav_frame = 0x7f0300c9;
	public static final int navbar_app_center_page = 0x7f0300ca;
	public static final int navbar_buddy_list_page = 0x7f0300cb;
	public static final int navbar_group_list_page = 0x7f0300cc;
	public static final int navbar_recent_contacts_page = 0x7f0300cd;
	public static final int navbar_trends_page = 0x7f0300ce;
	public static final int navbar_trends_page_divider = 0x7f0300cf;
	public static final int navbar_trends_page_list_header = 0x7f0300d0;
	public static final int navpage_appcenter_item = 0x7f0300d1;
	public static final int new_group = 0x7f0300d2;
	public static final int news_item = 0x7f0300d3;
	public static final int nightmode_value_seek_layout = 0x7f0300d4;
	public static final int notification_main = 0x7f0300d5;
	public static final int notification_main_for_new_rom = 0x7f0300d6;
	public static final int padqq_dialog_base = 0x7f0300d7;
	public static final int padqq_dialog_base_new = 0x7f0300d8;
	public static final int padqq_dialog_button = 0x7f0300d9;
	public static final int padqq_dialog_button_area = 0x7f0300da;
	public static final int padqq_dialog_button_divider = 0x7f0300db;
	public static final int padqq_dialog_message = 0x7f0300dc;
	public static final int padqq_toast_base = 0x7f0300dd;
	public static final int pic_share_contact_group_item = 0x7f0300de;
	public static final int pic_share_local_buddy_detail = 0x7f0300df;
	public static final int pic_share_local_buddy_search_bar = 0x7f0300e0;
	public static final int pic_share_local_search_buddy = 0x7f0300e1;
	public static final int pic_share_local_search_buddy_item = 0x7f0300e2;
	public static final int pick_item = 0x7f0300e3;
	public static final int playmode_guidemap = 0x7f0300e4;
	public static final int popup_mediarecorder_volume = 0x7f0300e5;
	public static final int prompt = 0x7f0300e6;
	public static final int q_qindow = 0x7f0300e7;
	public static final int qgroup_add_friend_list_item = 0x7f0300e8;
	public static final int qgroup_detailview_groupmask_view = 0x7f0300e9;
	public static final int qgroup_list = 0x7f0300ea;
	public static final int qgroup_manager = 0x7f0300eb;
	public static final int qgroup_manager_members_item = 0x7f0300ec;
	public static final int qgroup_manager_members_search = 0x7f0300ed;
	public static final int qgroup_manager_view_members = 0x7f0300ee;
	public static final int qgroup_member_detail = 0x7f0300ef;
	public static final int qq_main_landscape = 0x7f0300f0;
	public static final int qq_main_portrait = 0x7f0300f1;
	public static final int qq_mini = 0x7f0300f2;
	public static final int qqbar = 0x7f0300f3;
	public static final int qqlive_controller_info = 0x7f0300f4;
	public static final int qqlive_controller_list = 0x7f0300f5;
	public static final int qqlive_controller_panel = 0x7f0300f6;
	public static final int qqlive_desktop_widget_layout = 0x7f0300f7;
	public static final int qqlive_episode_item = 0x7f0300f8;
	public static final int qqlive_episode_section_item = 0x7f0300f9;
	public static final int qqlive_feature_page_content = 0x7f0300fa;
	public static final int qqlive_form_player = 0x7f0300fb;
	public static final int qqlive_history_item = 0x7f0300fc;
	public static final int qqlive_history_page = 0x7f0300fd;
	public static final int qqlive_homepage_layout = 0x7f0300fe;
	/**
	 * The entry field is 16 bits wide, so the index carries into the next byte without touching
	 * the type byte. Here 0x7f0300ff is entry 255 and the next name, 0x7f030100, is entry 256. The
	 * type byte only overflows after entry 0xffff, 65535.
	 */
	public static final int qqlive_item_video = 0x7f0300ff;
	public static final int qqlive_search_item = 0x7f030100;
	public static final int qqlive_search_key_match_item = 0x7f030101;
	public static final int qqlive_search_page_content = 0x7f030102;
	public static final int qqlive_video_detail_layout = 0x7f030103;
	public static final int qqlive_waiting = 0x7f030104;
	public static final int qzone_album_item = 0x7f030105;
	public static final int qzone_album_item_home = 0x7f030106;
	public static final int qzone_albumlistitem = 0x7f030107;
	public static final int qzone_blog_feed_view = 0x7f030108;
	public static final int qzone_blog_list_item = 0x7f030109;
	public static final int qzone_blog_share_layout = 0x7f03010a;
	public static final int qzone_comment = 0x7f03010b;
	public static final int qzone_comment_test = 0x7f03010c;
	public static final int qzone_create_album_privilege_item = 0x7f03010d;
	public static final int qzone_create_new_album_dialog = 0x7f03010e;
	public static final int qzone_emo_gridview = 0x7f03010f;
	public static final int qzone_feed_aboutme = 0x7f030110;
	public static final int qzone_feed_detail_photo_content = 0x7f030111;
	public static final int qzone_feedlist_footer = 0x7f030112;
	public static final int qzone_feedlist_header = 0x7f030113;
	public static final int qzone_feeds_about_me_item2 = 0x7f030114;
	public static final int qzone_friend_feed = 0x7f030115;
	public static final int qzone_friend_feed_item = 0x7f030116;
	public static final int qzone_friend_feed_item_no_head = 0x7f030117;
	public static final int qzone_home_album_tab = 0x7f030118;
	public static final int qzone_home_feed_tab = 0x7f030119;
	public static final int qzone_home_frame = 0x7f03011a;
	public static final int qzone_home_loading = 0x7f03011b;
	public static final int qzone_home_message_tab = 0x7f03011c;
	public static final int qzone_home_mood_tab = 0x7f03011d;
	public static final int qzone_home_no_access = 0x7f03011e;
	public static final int qzone_localalbumslist = 0x7f03011f;
	public static final int qzone_message_content = 0x7f030120;
	public static final int qzone_message_item = 0x7f030121;
	public static final int qzone_mood_comment_list_header = 0x7f030122;
	public static final int qzone_mood_list_item = 0x7f030123;
	public static final int qzone_mood_quote = 0x7f030124;
	public static final int qzone_multiselectgrid = 0x7f030125;
	public static final int qzone_no_photo_inlist = 0x7f030126;
	public static final int qzone_passwordphoto_question = 0x7f030127;
	public static final int qzone_photo_browser_grid = 0x7f030128;
	public static final int qzone_photo_browser_singleview = 0x7f030129;
	public static final int qzone_photo_browser_view = 0x7f03012a;
	public static final int qzone_photo_discribe_horizontal_listview_item = 0x7f03012b;
	public static final int qzone_photo_feed_detail = 0x7f03012c;
	public static final int qzone_photo_grid_item = 0x7f03012d;
	public static final int qzone_photo_list_detail = 0x7f03012e;
	public static final int qzone_photo_multi_select_item = 0x7f03012f;
	public static final int qzone_photo_upload_album_item = 0x7f030130;
	public static final int qzone_photo_upload_item = 0x7f030131;
	public static final int qzone_photo_uploading_layout = 0x7f030132;
	public static final int qzone_quick_comment = 0x7f030133;
	public static final int qzone_recent_visitor_list_item = 0x7f030134;
	public static final int qzone_reply_item = 0x7f030135;
	public static final int qzone_upload_photo_imagelooker = 0x7f030136;
	public static final int qzone_uploadphoto = 0x7f030137;
	public static final int qzone_uploadphoto_footer = 0x7f030138;
	public static final int qzone_uploadphoto_header = 0x7f030139;
	public static final int qzone_visitor_group_item = 0x7f03013a;
	public static final int qzone_write_mood = 0x7f03013b;
	public static final int reader_channels = 0x7f03013c;
	public static final int reader_menu = 0x7f03013d;
	public static final int reader_menu_item = 0x7f03013e;
	public static final int reader_menu_jump_dialog = 0x7f03013f;
	public static final int reader_menu_light_dialog = 0x7f030140;
	public static final int reader_menu_zoom_dialog = 0x7f030141;
	public static final int reader_readerpage = 0x7f030142;
	public static final int reader_web_detail = 0x7f030143;
	public static final int reader_web_index = 0x7f030144;
	public static final int recent_emo_view = 0x7f030145;
	public static final int recent_item_msg_show = 0x7f030146;
	public static final int rename_folder = 0x7f030147;
	public static final int scene_search_new_buddy = 0x7f030148;
	public static final int search_dropdown = 0x7f030149;
	public static final int search_new_buddy_condition = 0x7f03014a;
	public static final int search_new_buddy_detail = 0x7f03014b;
	public static final int search_new_buddy_item = 0x7f03014c;
	public static final int search_new_buddy_search = 0x7f03014d;
	public static final int search_qgroup_item = 0x7f03014e;
	public static final int select_news_channel = 0x7f03014f;
	public static final int select_qzone_photo_upload_mode = 0x7f030150;
	public static final int select_searchapi = 0x7f030151;
	public static final int self_detail = 0x7f030152;
	public static final int self_signature = 0x7f030153;
	public static final int self_signature_edit = 0x7f030154;
	public static final int send_file_confirm = 0x7f030155;
	public static final int shortcut_login_layout = 0x7f030156;
	public static final int simple_scrollview = 0x7f030157;
	public static final int skin_manager_add = 0x7f030158;
	public static final int skin_manager_item = 0x7f030159;
	public static final int skin_manager_main = 0x7f03015a;
	public static final int splash = 0x7f03015b;
	public static final int status_change = 0x7f03015c;
	public static final int status_item = 0x7f03015d;
	public static final int sys_msg_item = 0x7f03015e;
	public static final int sys_msg_layout = 0x7f03015f;
	public static final int system_settings_main = 0x7f030160;
	public static final int system_settings_main2 = 0x7f030161;
	public static final int system_settings_others = 0x7f030162;
	public static final int system_settings_selfinfo = 0x7f030163;
	public static final int tab_show_blackie_info = 0x7f030164;
	public static final int tab_show_friend_info = 0x7f030165;
	public static final int tab_show_personal_info = 0x7f030166;
	public static final int tab_show_stranger_info = 0x7f030167;
	public static final int tab_show_system_msg_ad = 0x7f030168;
	public static final int tab_show_system_msg_add_buddy_denied = 0x7f030169;
	public static final int tab_show_system_msg_add_buddy_request = 0x7f03016a;
	public static final int tab_show_system_msg_default = 0x7f03016b;
	public static final int tab_show_system_msg_mail = 0x7f03016c;
	public static final int tab_show_system_msg_qgroup_add_acceptted_or_denied = 0x7f03016d;
	public static final int tab_show_system_msg_qgroup_request_addin = 0x7f03016e;
	public static final int tab_show_system_msg_qzone = 0x7f03016f;
	public static final int test_dialog_text_entry = 0x7f030170;
	public static final int test_popup_demo = 0x7f030171;
	public static final int test_textview = 0x7f030172;
	public static final int test_toast_main = 0x7f030173;
	public static final int toast = 0x7f030174;
	public static final int unsupport_device_tip = 0x7f030175;
	public static final int update_loading = 0x7f030176;
	public static final int update_notify_layout_content_view = 0x7f030177;
	public static final int uploadinglistitem = 0x7f030178;
	public static final int user_center = 0x7f030179;
	public static final int user_center_christmas = 0x7f03017a;
	public static final int user_education = 0x7f03017b;
	public static final int user_education_indicator_item = 0x7f03017c;
	public static final int user_education_indicator_item2 = 0x7f03017d;
	public static final int user_education_page = 0x7f03017e;
	public static final int verification_code = 0x7f03017f;
	public static final int video_chat_content = 0x7f030180;
	public static final int video_chat_fullscreen_layout = 0x7f030181;
	public static final int video_chat_local_fullscreen_layout = 0x7f030182;
	public static final int video_chat_main = 0x7f030183;
	public static final int video_chat_msgbox_item = 0x7f030184;
	public static final int video_chat_msgbox_peer_item = 0x7f030185;
	public static final int video_chat_msgchat_area = 0x7f030186;
	public static final int video_msgbox_list = 0x7f030187;
	public static final int video_notifacation_dialog = 0x7f030188;
	public static final int video_notifacition_dialog_show = 0x7f030189;
	public static final int weather_city_setting_layout = 0x7f03018a;
	public static final int weather_city_setting_list_item = 0x7f03018b;
	public static final int weather_widget = 0x7f03018c;
	public static final int widget_center = 0x7f03018d;
	public static final int workspace_screen = 0x7f03018e;
	/**
	 * This is the highest index in the type. 0x018f is 399, so the layout type holds 400 IDs, from
	 * 0x7f030000 to 0x7f03018f. Every value is unique within this class. Values also never collide
	 * with other resource types, because those use a different type byte; raw resources, for
	 * instance, use 0x06.
	 */
	public static final int zixun_layout = 0x7f03018f;
}

/**
 * Each constant is an Android resource id, laid out as 0xPPTTEEEE: package byte, type byte, then
 * entry index. Every value here lies in 0x7F08xxxx, so all share the application package (0x7F)
 * and one resource type (0x08). Only the low 16 bits differ between entries.
 */
public static final class id
{
  /**
   * Worked example: 2131230802 is 0x7F080052, which gives package 0x7F, type 0x08 and entry index
   * 0x52, i.e. 82.
   */
  public static final int ArtContent = 2131230802;
  public static final int ArtTime = 2131230797;
  public static final int ArtTitle = 2131230793;
  public static final int Article = 2131230796;
  public static final int ButtonLast = 2131232005;
  public static final int ButtonNext = 2131232006;
  public static final int ButtonPost = 2131232074;
  public static final int ForwardMoodFlagImage = 2131232066;
  public static final int ForwardMoodFlagText = 2131232067;
  public static final int FrameLayout01 = 2131231410;
  public static final int Gallery = 2131230800;
  public static final int ImageViewPhoto = 2131232007;
  public static final int ImageViewPointerLine = 2131232064;
  public static final int ImageViewUserIcon = 2131231979;
  public static final int LinearLayout01 = 2131231281;
  public static final int LinearLayout03 = 2131232013;
  public static final int LinearLayoutAnimation = 2131231980;
  public static final int LinearLayoutRefresh = 2131232012;
  public static final int LinearLayoutTitle = 2131231988;
  public static final int LinearLayoutloadingfooter = 2131232008;
  public static final int MessageList = 2131230831;
  public static final int PadQQDialog_titleBackBtn = 2131231772;
  public static final int PadQQDialog_titleFNBtn = 2131231773;
  public static final int Personinfo_Back = 2131232075;
  public static final int ProgressBar01 = 2131231412;
  public static final int RatingBar01 = 2131231407;
  public static final int Relative = 2131230790;
  public static final int RelativeLayout01 = 2131231411;
  public static final int RelativeLayoutMiddle = 2131230954;
  public static final int RelativeLayout_Item = 2131231471;
  public static final int ScrollView = 2131230795;
  public static final int TextView01 = 2131231404;
  public static final int TextViewCharCnt = 2131232124;
  public static final int TextViewComment = 2131231983;
  public static final int TextViewExtraInfo = 2131230955;
  public static final int TextViewMood = 2131232063;
  public static final int TextViewOriginMood = 2131232065;
  public static final int TextViewRefresh = 2131232015;
  public static final int TextViewTime = 2131231982;
  public static final int TextViewTitle = 2131232061;
  public static final int TextViewUpdateTime = 2131232016;
  public static final int TextViewUserName = 2131231981;
  public static final int TextView_LW = 2131231198;
  public static final int TextView_Size = 2131231197;
  public static final int ViewMore = 2131232011;
  public static final int WaitingBtn = 2131231413;
  public static final int about = 2131231261;
  public static final int aboutBtns = 2131230782;
  public static final int accept = 2131232409;
  public static final int accessQQ = 2131231037;
  public static final int account_password_divider = 2131231233;
  public static final int add = 2131232205;
  public static final int addFastlink_titleEdit = 2131231493;
  public static final int addFastlink_urlEdit = 2131231496;
  public static final int addGroupName = 2131231749;
  public static final int addView = 2131232226;
  public static final int add_friend_addtional_layout = 2131231143;
  public static final int add_friend_answer_content_layout = 2131230962;
  public static final int add_friend_to_black_btn = 2131232304;
  public static final int add_to_desktop = 2131230886;
  public static final int addbuddyRadiogroup = 2131232310;
  public static final int admsg_content = 2131232307;
  public static final int admsg_link = 2131232308;
  public static final int admsg_title_name = 2131232305;
  public static final int admsg_title_time = 2131232306;
  public static final int adtitle = 2131230803;
  public static final int age_layout = 2131232185;
  public static final int album = 2131232130;
  public static final int albumImage = 2131231939;
  public static final int albumItemGroup = 2131232349;
  public static final int albumList = 2131231019;
  public static final int albumListLayout = 2131231018;
  public static final int albumList_divider = 2131231022;
  public static final int albumList_more = 2131231021;
  public static final int albumName = 2131231940;
  public static final int album_cover = 2131231935;
  public static final int album_create_time = 2131232089;
  public static final int album_icon = 2131232118;
  public static final int album_image = 2131231934;
  public static final int album_loading = 2131232038;
  public static final int album_name = 2131231938;
  public static final int album_newphoto_mark = 2131231937;
  public static final int album_num_of_photos = 2131231936;
  public static final int albumlistroot = 2131232093;
  public static final int all = 2131230727;
  public static final int answer1 = 2131230970;
  public static final int answer2 = 2131230973;
  public static final int answer3 = 2131230976;
  public static final int answer_area = 2131231998;
  public static final int apiBaidu = 2131232215;
  public static final int apiSoso = 2131232214;
  public static final int apiYicha = 2131232216;
  public static final int appcenter_appList = 2131231735;
  public static final int appcenter_app_icon = 2131231747;
  public static final int appcenter_app_label = 2131231748;
  public static final int area_layout = 2131231993;
  public static final int audioToggleBtn = 2131232394;
  public static final int autoLogin_checkboxItem = 2131232256;
  public static final int autoLogin_checkboxText = 2131232255;
  public static final int autoLogin_layout = 2131232254;
  public static final int auto_recvImg_checkboxItem = 2131232293;
  public static final int auto_recvImg_layout = 2131232291;
  public static final int auto_recvImg_layout_boxText = 2131232292;
  public static final int auto_reply_1 = 2131230804;
  public static final int auto_reply_2 = 2131230806;
  public static final int auto_reply_3 = 2131230808;
  public static final int auto_reply_4 = 2131230810;
  public static final int auto_reply_boxText = 2131232282;
  public static final int auto_reply_checkboxItem = 2131232283;
  public static final int auto_reply_layout = 2131232281;
  public static final int auto_reply_text = 2131232275;
  public static final int auto_reply_text_1 = 2131230805;
  public static final int auto_reply_text_2 = 2131230807;
  public static final int auto_reply_text_3 = 2131230809;
  public static final int auto_reply_text_4 = 2131230811;
  public static final int avatar = 2131231244;
  public static final int avatarScroller = 2131231350;
  public static final int avatar_edit_icon = 2131232217;
  public static final int back = 2131231256;
  public static final int back_btn = 2131231958;
  public static final int backgroundSwitcher = 2131231340;
  public static final int backgroundView = 2131232375;
  public static final int better_switcher = 2131231363;
  public static final int bottom = 2131230738;
  public static final int bottomInfo = 2131231194;
  public static final int bottomView = 2131231199;
  public static final int browserWindow = 2131231391;
  public static final int btn1 = 2131232330;
  public static final int btn2 = 2131232331;
  public static final int btn3 = 2131232332;
  public static final int btn4 = 2131232333;
  public static final int btn5 = 2131232334;
  /**
   * btnCacnel (2131231790) and btnCancel (2131231759) are separate entries with different values.
   * Code must use whichever one the layout declares.
   */
  public static final int btnCacnel = 2131231790;
  public static final int btnCancel = 2131231759;
  public static final int btnId = 2131231776;
  public static final int btnOk = 2131231760;
  public static final int btnPause = 2131231857;
  public static final int btn_add_buddy = 2131231815;
  public static final int btn_agree = 2131232312;
  public static final int btn_agree_and_add = 2131232311;
  public static final int btn_buddy_detail = 2131232194;
  public static final int btn_close = 2131232193;
  public static final int btn_close_page = 2131232309;
  public static final int btn_layout = 2131230977;
  public static final int btn_login = 2131231361;
  public static final int btn_modify_information = 2131232303;
  public static final int btn_prev_step_detail = 2131231321;
  public static final int btn_reject = 2131232313;
  public static final int btn_search_buddy = 2131232198;
  public static final int btn_search_condition = 2131232191;
  public static final int btn_search_qgroup = 2131232201;
  public static final int btn_send = 2131232315;
  public static final int btn_send_request = 2131230979;
  public static final int btn_start_session = 2131230990;
  public static final int buddyName = 2131230981;
  public static final int buddyStatue = 2131231169;
  public static final int buddy_detail_content = 2131231825;
  public static final int buddy_detail_qzone_entry = 2131230822;
  public static final int buddy_detail_view = 2131231320;
  public static final int buddy_icon = 2131231105;
  public static final int buddy_item = 2131231332;
  public static final int buddy_name = 2131231106;
  public static final int buddy_searchView = 2131232196;
  public static final int buddy_uin = 2131231107;
  public static final int buddydetail_areaInfo = 2131231016;
  public static final int buddydetail_avatar = 2131231012;
  public static final int buddydetail_basicInfo = 2131231015;
  public static final int buddydetail_idInfo = 2131231014;
  public static final int buddydetail_noAlbum = 2131231020;
  public static final int buddydetail_noBlog = 2131231025;
  public static final int buddydetail_noMood = 2131231029;
  public static final int buddydetail_recent_blog = 2131231024;
  public static final int buddydetail_recent_mood = 2131231028;
  public static final int buddydetail_signature = 2131231017;
  public static final int buddylistView = 2131231309;
  public static final int buddymask = 2131231168;
  public static final int busi_content = 2131230826;
  public static final int buttons_layout = 2131232094;
  public static final int calcLoading = 2131230814;
  public static final int calcResult = 2131230816;
  public static final int camera = 2131232129;
  public static final int camera_divider = 2131230879;
  public static final int cancel = 2131231203;
  public static final int cancelButton = 2131232099;
  public static final int cancelShareButton = 2131231975;
  public static final int cancel_login = 2131231229;
  public static final int cancelled_login = 2131232286;
  public static final int cb_accept_groupmsg = 2131231369;
  public static final int cb_auto_login = 2131231367;
  public static final int cb_clear_recent_list = 2131230958;
  public static final int cb_ignore_groupmsg = 2131232225;
  public static final int cb_save_pwd = 2131231365;
  public static final int cb_silence_login = 2131231376;
  public static final int cb_withPcOnline = 2131231378;
  public static final int cell1 = 2131231296;
  public static final int cell2 = 2131231297;
  public static final int changeMode_btn = 2131232088;
  public static final int channelListView = 2131231488;
  public static final int chat_adapter_default_pic = 2131230925;
  public static final int chat_adapter_file_rev_content_relayout = 2131230909;
  public static final int chat_adapter_file_rev_friend_name = 2131230908;
  public static final int chat_adapter_file_rev_header = 2131230907;
  public static final int chat_adapter_file_rev_toptime = 2131230906;
  public static final int chat_adapter_file_send_content_relayout = 2131230939;
  public static final int chat_adapter_file_send_friend_name = 2131230938;
  public static final int chat_adapter_file_send_header = 2131230937;
  public static final int chat_adapter_file_send_toptime = 2131230936;
  public static final int chat_adapter_pic_rev_content_preivew = 2131230923;
  public static final int chat_adapter_pic_rev_content_relayout = 2131230922;
  public static final int chat_adapter_pic_rev_failed = 2131230928;
  public static final int chat_adapter_pic_rev_friend_name = 2131230921;
  public static final int chat_adapter_pic_rev_gif = 2131230926;
  public static final int chat_adapter_pic_rev_header = 2131230920;
  public static final int chat_adapter_pic_rev_progressbar = 2131230927;
  public static final int chat_adapter_pic_rev_retry = 2131230929;
  public static final int chat_adapter_pic_rev_toptime = 2131230919;
  public static final int chat_adapter_pic_send_content_preview = 2131230945;
  public static final int chat_adapter_pic_send_content_relayout = 2131230944;
  public static final int chat_adapter_pic_send_friend_name = 2131230943;
  public static final int chat_adapter_pic_send_gif = 2131230946;
  public static final int chat_adapter_pic_send_header = 2131230942;
  public static final int chat_adapter_pic_send_progressbar = 2131230947;
  public static final int chat_adapter_pic_send_retry = 2131230940;
  public static final int chat_adapter_pic_send_toptime = 2131230941;
  public static final int chat_adapter_ptt_rev_chattername = 2131230932;
  public static final int chat_adapter_ptt_rev_content_relayout = 2131230933;
  public static final int chat_adapter_ptt_rev_header = 2131230931;
  public static final int chat_adapter_ptt_rev_toptime = 2131230930;
  public static final int chat_adapter_ptt_send_content_relayout = 2131230951;
  public static final int chat_adapter_ptt_send_friend_name = 2131230950;
  public static final int chat_adapter_ptt_send_header = 2131230949;
  public static final int chat_adapter_ptt_send_toptime = 2131230948;
  public static final int chat_adapter_txt_send_retry = 2131230953;
  public static final int chat_avatar_left = 2131230861;
  public static final int chat_avatar_right = 2131230862;
  public static final int chat_bottom_icons = 2131230871;
  public static final int chat_bottom_input = 2131230888;
  public static final int chat_clear_msgs = 2131230887;
  public static final int chat_content_head = 2131230827;
  public static final int chat_detail = 2131230829;
  public static final int chat_diy_emo_gallery = 2131230838;
  public static final int chat_edit = 2131230894;
  public static final int chat_emo_btn = 2131230893;
  public static final int chat_emo_draglayer = 2131230835;
  public static final int chat_head_img = 2131230832;
  public static final int chat_head_nick = 2131230833;
  public static final int chat_head_unread_msgnums = 2131230834;
  public static final int chat_history = 2131230884;
  public static final int chat_history_backward = 2131230851;
  public static final int chat_history_backward_fast = 2131230850;
  public static final int chat_history_body = 2131230848;
  public static final int chat_history_bottom = 2131230849;
  public static final int chat_history_delete = 2131230856;
  public static final int chat_history_export = 2131230855;
  public static final int chat_history_foreward = 2131230853;
  public static final int chat_history_foreward_fast = 2131230854;
  public static final int chat_history_page_info = 2131230852;
  public static final int chat_intrest_emo_gallery = 2131230839;
  public static final int chat_list_refresh_loading = 2131230870;
  public static final int chat_msg_content = 2131230866;
  public static final int chat_msg_head = 2131230858;
  public static final int chat_msg_item = 2131230857;
  public static final int chat_msg_text = 2131230863;
  public static final int chat_msg_tv = 2131230864;
  public static final int chat_name = 2131230830;
  public static final int chat_nickname = 2131230865;
  public static final int chat_ptt_edit_switcher = 2131230872;
  public static final int chat_recent_emo_gallery = 2131230836;
  public static final int chat_send_btn = 2131230895;
  public static final int chat_send_file = 2131230880;
  public static final int chat_sendpic = 2131230876;
  public static final int chat_sendpic_camera = 2131230878;
  public static final int chat_session_toolbar = 2131230889;
  public static final int chat_sys_emo_gallery = 2131230837;
  public static final int chat_timestamp = 2131230859;
  public static final int chat_tipmsg = 2131230860;
  public static final int chat_video = 2131230874;
  public static final int chat_video_req_accept = 2131230900;
  public static final int chat_video_req_frame = 2131230896;
  public static final int chat_video_req_hint = 2131230899;
  public static final int chat_video_req_icon = 2131230897;
  public static final int chat_video_req_nick = 2131230898;
  public static final int chat_video_req_refuse = 2131230901;
  public static final int chat_window_header_tv = 2131231172;
  public static final int chatter_name = 2131231312;
  public static final int chatter_uin = 2131231313;
  public static final int chatwindow_view_root = 2131230956;
  public static final int checkUpdates = 2131232279;
  public static final int check_update = 2131231258;
  public static final int checkbox = 2131231316;
  public static final int child1 = 2131230762;
  public static final int child2 = 2131230763;
  public static final int child3 = 2131230764;
  public static final int child_list_item_unreadmsgnums = 2131231170;
  public static final int chkAutoLogin = 2131231239;
  public static final int chkInvisible = 2131231237;
  public static final int chkSavePwd = 2131231238;
  public static final int chooseGroupOk = 2131230989;
  public static final int clearSearch = 2131231821;
  public static final int clear_record_chkBox = 2131231075;
  public static final int click_and_download = 2131231224;
  public static final int click_tip = 2131231223;
  public static final int close = 2131231163;
  public static final int closeIcon = 2131230725;
  public static final int colon = 2131231086;
  public static final int commentLayout = 2131231985;
  public static final int commentReplyLayout = 2131231986;
  public static final int common_add_buddy_header_layout = 2131230960;
  public static final int common_add_buddy_request_input_layout = 2131230964;
  public static final int common_add_buddy_request_question_layout = 2131230967;
  public static final int component_navBar = 2131231054;
  public static final int component_navFrame = 2131231053;
  public static final int component_userCenter = 2131231055;
  public static final int component_widgetCenter = 2131231830;
  public static final int condition_searchView = 2131232184;
  public static final int content_loading = 2131230791;
  public static final int content_loading_beiju = 2131230792;
  public static final int copyrightText = 2131230788;
  public static final int count = 2131231042;
  public static final int create_album = 2131231990;
  public static final int create_album_answer_edit = 2131231999;
  public static final int create_album_describe_edit = 2131231992;
  public static final int create_album_name_edit = 2131231991;
  public static final int create_album_question_edit = 2131231997;
  public static final int crop_rect = 2131231045;
  public static final int ctrl_btnBack = 2131231855;
  public static final int ctrl_btnList = 2131231859;
  public static final int ctrl_btnNext = 2131231858;
  public static final int ctrl_btnPause = 2131231862;
  public static final int ctrl_btnPrev = 2131231856;
  public static final int ctrl_info_battery = 2131231851;
  public static final int ctrl_info_name = 2131231849;
  public static final int ctrl_info_net = 2131231852;
  public static final int ctrl_info_time = 2131231850;
  public static final int ctrl_list = 2131231853;
  public static final int ctrl_panel = 2131231854;
  public static final int ctrl_skbProgress = 2131231861;
  public static final int ctrl_txtCurrent = 2131231860;
  public static final int ctrl_txtDuration = 2131231863;
  public static final int curGroup = 2131230985;
  public static final int cur_sel_page = 2131231207;
  public static final int cur_volume = 2131231781;
  public static final int currentHead = 2131231230;
  public static final int currentPath = 2131231162;
  public static final int custom_widget_view_1 = 2131231060;
  public static final int custom_widget_view_2 = 2131231061;
  public static final int custom_widget_view_3 = 2131231062;
  public static final int custom_widget_view_4 = 2131231063;
  public static final int customcheckbox = 2131231056;
  public static final int customcheckbox_btn = 2131231058;
  public static final int customcheckbox_text = 2131231057;
  public static final int customed_addtional_title_view = 2131230825;
  public static final int del = 2131231064;
  public static final int delAllPicture = 2131232278;
  public static final int delBtn = 2131231246;
  public static final int del_all_chat_history = 2131231272;
  public static final int del_browser_history = 2131231273;
  public static final int delemo = 2131231111;
  public static final int delete_from_black_btn = 2131232298;
  public static final int delete_skin = 2131232228;
  public static final int delete_zone = 2131231298;
  public static final int delete_zone_view = 2131231059;
  public static final int detail = 2131232206;
  public static final int detail_frame = 2131231434;
  public static final int detail_table = 2131230991;
  public static final int discard = 2131231050;
  public static final int divid_holder = 2131230765;
  public static final int diy_emo = 2131230846;
  public static final int diyemo = 2131231110;
  public static final int doCalc = 2131230813;
  public static final int doCalcScene = 2131230812;
  public static final int doComment = 2131231984;
  public static final int doLoginBtn = 2131231235;
  public static final int doShareButton = 2131231976;
  public static final int doodle = 2131230882;
  public static final int doodle_area = 2131231134;
  public static final int doodle_background_color = 2131231120;
  public static final int doodle_bg_dark = 2131231121;
  public static final int doodle_bg_lite = 2131231122;
  public static final int doodle_bg_selfdefine = 2131231123;
  public static final int doodle_bg_tabwidget = 2131231119;
  public static final int doodle_color = 2131231130;
  public static final int doodle_divider = 2131230883;
  public static final int doodle_operations = 2131231135;
  public static final int doodle_ops_clear = 2131231138;
  public static final int doodle_ops_save = 2131231139;
  public static final int doodle_ops_send = 2131231136;
  public static final int doodle_ops_share = 2131231137;
  public static final int doodle_pic_view = 2131231140;
  public static final int doodle_picview_tools = 2131231114;
  public static final int doodle_switcher = 2131231125;
  public static final int doodle_switcher_tabwidget = 2131231124;
  public static final int doodle_text_view = 2131231142;
  public static final int doodle_textview_tools = 2131231117;
  public static final int doodle_thickness = 2131231128;
  public static final int doodle_tool_ops_area = 2131231141;
  public static final int doodle_tools = 2131231112;
  public static final int doodle_tools_insert_img = 2131231133;
  public static final int doodle_view_tools = 2131231113;
  public static final int download_bt = 2131231400;
  public static final int download_bt_cancel = 2131231399;
  public static final int download_process = 2131231403;
  public static final int drag_layer = 2131231294;
  public static final int editAutoReply = 2131232284;
  public static final int edit_reason = 2131232314;
  public static final int edit_sign_cancel = 2131231286;
  public static final int edit_sign_ok = 2131231285;
  public static final int editing_my_signature = 2131231279;
  public static final int editing_my_signature_2 = 2131231284;
  public static final int eduGallery = 2131232364;
  public static final int eduIndicator = 2131232363;
  public static final int emoIndicator = 2131230840;
  public static final int emo_img = 2131232175;
  public static final int emo_switcher = 2131230842;
  public static final int emo_switcher_tabwidget = 2131230841;
  public static final int emowindow_gv_emo = 2131230847;
  public static final int empty_view = 2131231406;
  public static final int enlarge_only = 2131230730;
  public static final int entry = 2131232120;
  public static final int errorTextView = 2131231362;
  public static final int et_pwd = 2131231360;
  public static final int et_uin = 2131231358;
  public static final int exit = 2131231277;
  public static final int exitFullScreenBtn = 2131232373;
  public static final int exit_qgroup = 2131231179;
  public static final int exit_qgroup_text = 2131231180;
  public static final int expandable_list_grid = 2131231405;
  public static final int f_add_friend_addtional_reason = 2131231144;
  public static final int f_bottom_btn_layout = 2131231150;
  public static final int f_btn_cancel = 2131231152;
  public static final int f_btn_send = 2131231151;
  public static final int f_icon = 2131231145;
  public static final int f_name = 2131231146;
  public static final int f_player_controllerbar = 2131231876;
  public static final int f_player_info = 2131231877;
  public static final int f_player_videoview = 2131231875;
  public static final int f_title = 2131231148;
  public static final int f_uin = 2131231147;
  public static final int face_icon = 2131231039;
  public static final int fakeCropView = 2131231046;
  public static final int fakeIcon = 2131230828;
  public static final int fakeIconWriteMood = 2131232024;
  public static final int fakeView = 2131230905;
  public static final int fakeview = 2131231189;
  public static final int feedImgLayout = 2131232121;
  public static final int feed_aboutme_list = 2131232003;
  public static final int feed_title = 2131232022;
  public static final int feed_title_user_name = 2131232021;
  public static final int feedback = 2131231259;
  public static final int fileBrowser = 2131231165;
  public static final int file_divider = 2131230881;
  public static final int file_preview = 2131230911;
  public static final int file_state_left = 2131230918;
  public static final int file_state_right = 2131231219;
  public static final int file_transfer_info = 2131230910;
  public static final int file_transfer_state_info = 2131230913;
  public static final int fill_parent = 2131230728;
  public static final int first_rel = 2131231409;
  public static final int flowers = 2131231186;
  public static final int folder_name = 2131232179;
  public static final int fontLargeRadio = 2131232297;
  public static final int fontMediumRadio = 2131232296;
  public static final int fontSizeGroup = 2131232294;
  public static final int fontSmallRadio = 2131232295;
  public static final int frameLayout1 = 2131231089;
  public static final int framelayout = 2131231031;
  public static final int friend = 2131231306;
  public static final int friend_add_btn = 2131232192;
  public static final int friend_delete_btn = 2131232302;
  public static final int friend_delete_head_image = 2131231077;
  public static final int friend_delete_name = 2131231078;
  public static final int friend_feed_foot_loading_img = 2131232010;
  public static final int friend_feed_head_loading_img = 2131232014;
  public static final int friend_list_refresh_loading = 2131231171;
  public static final int friend_manager_buddy_detail_back2manager = 2131230980;
  public static final int friend_manager_chat_history_image = 2131231811;
  public static final int friend_manager_details_image = 2131231806;
  public static final int friend_manager_memo_image = 2131231803;
  public static final int friend_remove_add_to_black_check = 2131231079;
  public static final int friendlist_add_friends = 2131231327;
  public static final int friendlist_exit_localsearch = 2131231326;
  public static final int friendlist_local_search = 2131231324;
  public static final int full_layout = 2131231299;
  public static final int full_screen = 2131230729;
  public static final int full_screen_localpreview_frame = 2131232371;
  public static final int fullscreenLayout = 2131232369;
  public static final int fullscreenRemotePreview = 2131232370;
  public static final int gallery = 2131230801;
  public static final int gender_layout = 2131232188;
  public static final int general_software_list_item = 2131231392;
  public static final int gridview = 2131232135;
  public static final int groupItem = 2131231040;
  public static final int groupMaskBtn = 2131231177;
  public static final int groupMaskText = 2131231178;
  public static final int groupName = 2131231793;
  public static final int group_annoucement = 2131231181;
  public static final int group_creator = 2131231176;
  public static final int group_detail_linear = 2131231183;
  public static final int group_head_id = 2131231173;
  public static final int group_manager_back_btn = 2131231812;
  public static final int group_manager_buddy_detail_content = 2131231184;
  public static final int group_manager_chat_history = 2131231809;
  public static final int group_manager_chat_history_title = 2131231810;
  public static final int group_manager_content = 2131231795;
  public static final int group_manager_details = 2131231804;
  public static final int group_manager_details_title = 2131231805;
  public static final int group_manager_head = 2131231796;
  public static final int group_manager_head_image = 2131231797;
  public static final int group_manager_head_memo = 2131231799;
  public static final int group_manager_head_number = 2131231800;
  public static final int group_manager_head_title = 2131231798;
  public static final int group_manager_memo_title = 2131231802;
  public static final int group_manager_memo_view = 2131231801;
  public static final int group_manager_view_members = 2131231807;
  public static final int group_manager_view_members_title = 2131231808;
  public static final int group_name = 2131231174;
  public static final int group_setup_bt = 2131231188;
  public static final int group_simple_info = 2131231182;
  public static final int group_uin = 2131231175;
  public static final int groupmsgResult = 2131231187;
  public static final int grpMsgSettingText = 2131232276;
  public static final int grpMsg_checkboxItem = 2131232268;
  public static final int grpMsg_checkboxText = 2131232267;
  public static final int grpMsg_layout = 2131232266;
  public static final int guest_nickname = 2131232104;
  public static final int hall_root = 2131231290;
  public static final int hangupBtn = 2131232383;
  public static final int headIcon = 2131231167;
  public static final int head_face_image = 2131232356;
  public static final int head_face_image_frame = 2131232362;
  public static final int head_nick_name = 2131232358;
  public static final int head_signature = 2131232360;
  public static final int head_signature_layout = 2131232359;
  public static final int head_status_image = 2131232357;
  public static final int header = 2131231416;
  public static final int help_and_update = 2131231275;
  public static final int high = 2131230734;
  public static final int high_label = 2131232117;
  public static final int history_divider = 2131230885;
  public static final int horizontal = 2131230721;
  public static final int hour_tens = 2131231084;
  public static final int hour_units = 2131231085;
  public static final int i_video_land_image = 2131231895;
  public static final int i_video_text = 2131231898;
  public static final int i_video_textcontainer = 2131231896;
  public static final int i_video_title = 2131231897;
  public static final int icon = 2131231310;
  public static final int icon2 = 2131231784;
  public static final int icon3 = 2131231786;
  public static final int iconParent = 2131231476;
  public static final int icon_bg = 2131231393;
  public static final int ignore = 2131232411;
  public static final int ignoreAllMsgs = 2131231038;
  public static final int image = 2131231044;
  public static final int imageDate = 2131232082;
  public static final int imageFrame = 2131232081;
  public static final int imageName = 2131231196;
  public static final int imageTitle = 2131232080;
  public static final int imageView1 = 2131231164;
  public static final int imageViewNew = 2131232351;
  public static final int imageView_line = 2131230794;
  public static final int imageView_preview = 2131231756;
  public static final int image_linearLayout = 2131230799;
  public static final int image_preview = 2131231216;
  public static final int image_progressbar = 2131231221;
  public static final int image_state = 2131231222;
  public static final int image_transceiver = 2131231215;
  public static final int image_transceiver_file = 2131231218;
  public static final int image_transceiver_pic = 2131231220;
  public static final int image_transceiver_ptt = 2131231225;
  public static final int image_uploadphotog = 2131232111;
  public static final int imgGallery = 2131231206;
  public static final int imgList = 2131232106;
  public static final int img_addEmo = 2131231210;
  public static final int img_doodle = 2131231212;
  public static final int img_gallery_item = 2131231190;
  public static final int img_insert = 2131231214;
  public static final int img_moodfeed = 2131231211;
  public static final int img_preview = 2131231200;
  public static final int img_save = 2131231213;
  public static final int img_switcher = 2131231201;
  public static final int img_turnLeft = 2131231208;
  public static final int img_turnRight = 2131231209;
  public static final int imply = 2131231469;
  public static final int info = 2131231195;
  public static final int info1 = 2131232221;
  public static final int info2 = 2131232222;
  public static final int info3 = 2131232223;
  public static final int info_age = 2131230996;
  public static final int info_animal = 2131230999;
  public static final int info_area = 2131231003;
  public static final int info_birthday = 2131230997;
  public static final int info_bloodType = 2131230998;
  public static final int info_career = 2131231008;
  public static final int info_city = 2131231001;
  public static final int info_constellation = 2131231000;
  public static final int info_frontPage = 2131231010;
  public static final int info_gender = 2131230995;
  public static final int info_language = 2131231007;
  public static final int info_mailBox = 2131231006;
  public static final int info_mobilephone = 2131231004;
  public static final int info_nickName = 2131230993;
  public static final int info_province = 2131231002;
  public static final int info_realName = 2131230994;
  public static final int info_school = 2131231009;
  public static final int info_statement = 2131231011;
  public static final int info_telephone = 2131231005;
  public static final int info_uin = 2131230992;
  public static final int infotext = 2131231278;
  public static final int inputEdit = 2131231157;
  public static final int input_age = 2131232186;
  public static final int input_area = 2131231994;
  public static final int input_gender = 2131232189;
  public static final int input_memo = 2131232300;
  public static final int input_qgroup_code = 2131232200;
  public static final int input_request = 2131230966;
  public static final int input_uin_or_nick = 2131232197;
  public static final int input_vc = 2131232366;
  public static final int interest_emo = 2131230845;
  public static final int intrst_emo_iv = 2131231287;
  public static final int invibleLogin_checkboxItem = 2131232259;
  public static final int invibleLogin_checkboxText = 2131232258;
  public static final int invibleLogin_layout = 2131232257;
  public static final int item_preview = 2131231070;
  public static final int item_title = 2131231069;
  public static final int itemuploading = 2131232348;
  public static final int iv_downloadbt = 2131231437;
  public static final int iv_introduce_spread = 2131231446;
  public static final int iv_newfeature_expand = 2131231450;
  public static final int iv_snap = 2131231467;
  public static final int joystickBtn_a = 2131231342;
  public static final int joystickBtn_b = 2131231343;
  public static final int jump = 2131232136;
  public static final int jump_left_button = 2131232139;
  public static final int jump_progress = 2131232141;
  public static final int jump_right_button = 2131232140;
  public static final int jump_seekbar = 2131232138;
  public static final int jump_textview = 2131232137;
  public static final int label = 2131231477;
  public static final int layout_category = 2131231462;
  public static final int layout_date = 2131231455;
  public static final int layout_developer = 2131231460;
  public static final int layout_introduce_info = 2131231443;
  public static final int layout_newfeature_info = 2131231447;
  public static final int layout_size = 2131231440;
  public static final int layout_softicon = 2131231438;
  public static final int layout_version = 2131231453;
  public static final int left = 2131230739;
  public static final int left_button = 2131232143;
  public static final int left_view = 2131230867;
  public static final int light = 2131232142;
  public static final int light_progress = 2131232145;
  public static final int linearLayout1 = 2131231080;
  public static final int linearLayout_big_image = 2131230798;
  public static final int linearLayout_image = 2131231754;
  public static final int linearLayout_links = 2131231082;
  public static final int linearLayout_preview = 2131231755;
  public static final int linearLayout_title = 2131231160;
  public static final int list = 2131231068;
  public static final int listFlipper = 2131232195;
  public static final int listFrame = 2131231302;
  public static final int listView_content = 2131232434;
  public static final int loading = 2131230961;
  public static final int loadingImageBg = 2131231318;
  public static final int loadingImageIcon = 2131231319;
  public static final int loading_icon = 2131231109;
  public static final int loading_image_layout = 2131231108;
  public static final int loading_txt = 2131231149;
  public static final int localAnchor = 2131232387;
  public static final int localPreview = 2131232389;
  public static final int localPreviewImage = 2131232388;
  public static final int localPreview_fullscreen = 2131232372;
  public static final int localSearchEdit = 2131231325;
  public static final int localalbumslist = 2131232062;
  public static final int localbuddy_frame = 2131231301;
  public static final int localbuddy_searchbar = 2131231322;
  public static final int localbuddy_searchlayout = 2131231736;
  public static final int localsearch_and_edit_bg = 2131231323;
  public static final int login2AvatarDelBtn = 2131231334;
  public static final int login2AvatarImg = 2131231371;
  public static final int login2_uin_img = 2131231333;
  public static final int loginArea = 2131231349;
  public static final int loginAvatarBtn = 2131231335;
  public static final int loginAvatarDelBtn = 2131231337;
  public static final int loginAvatarImg = 2131231336;
  public static final int loginAvatarImg_layout = 2131231370;
  public static final int loginFrame = 2131231348;
  public static final int loginLogoImg = 2131231346;
  public static final int loginPanel = 2131231351;
  public static final int loginPanel2 = 2131231354;
  public static final int loginVersionImg = 2131231347;
  public static final int login_account = 2131231232;
  public static final int login_acount_and_password = 2131231231;
  public static final int login_copyright = 2131231341;
  public static final int login_frame1 = 2131231339;
  public static final int login_frame2 = 2131231344;
  public static final int login_framelayout = 2131231338;
  public static final int login_loading = 2131231352;
  public static final int login_options_checkbox = 2131231236;
  public static final int login_password = 2131231234;
  public static final int login_state_image = 2131231241;
  public static final int login_state_text = 2131231242;
  public static final int logining = 2131231228;
  public static final int logoVersionArea = 2131231345;
  public static final int logout = 2131231276;
  public static final int loveqqhd_imgView = 2131231389;
  public static final int loveqqhd_openfolderBtn = 2131231390;
  public static final int loveqqhd_skinbtnView = 2131231388;
  public static final int low = 2131230736;
  public static final int mail_content = 2131232322;
  public static final int mail_link = 2131232323;
  public static final int mail_sender = 2131232319;
  public static final int mail_sender_address = 2131232320;
  public static final int mail_subject = 2131232318;
  public static final int mail_time = 2131232321;
  public static final int main = 2131231043;
  public static final int mainLayout = 2131231828;
  public static final int mainVideoView = 2131232379;
  public static final int mainhome = 2131231415;
  public static final int mainview_root = 2131231414;
  public static final int market_app_name = 2131231417;
  public static final int market_main_bt_download_management = 2131231421;
  public static final int market_main_bt_home = 2131231418;
  public static final int market_main_bt_qqmarket = 2131231422;
  public static final int market_main_bt_search = 2131231419;
  public static final int market_main_bt_update = 2131231420;
  public static final int market_main_content_viewfliper = 2131231424;
  public static final int market_main_download_management = 2131231428;
  public static final int market_main_home = 2131231425;
  public static final int market_main_new_page = 2131231429;
  public static final int market_main_search = 2131231426;
  public static final int market_main_update = 2131231427;
  public static final int market_main_update_imply = 2131231423;
  public static final int market_software_name = 2131231435;
  public static final int market_widget = 2131231066;
  public static final int maximizeIcon = 2131230724;
  public static final int maximum = 2131230733;
  public static final int md_webview = 2131231675;
  public static final int medium = 2131230735;
  public static final int memo_view = 2131232299;
  public static final int menu_icon = 2131231472;
  public static final int menu_id_about = 2131230761;
  public static final int menu_id_checkupdate = 2131230759;
  public static final int menu_id_comment = 2131230747;
  public static final int menu_id_create_shortcut = 2131230749;
  public static final int menu_id_delete_file = 2131230754;
  public static final int menu_id_download_cancel = 2131230751;
  public static final int menu_id_download_continue = 2131230750;
  public static final int menu_id_download_pause = 2131230756;
  public static final int menu_id_exit = 2131230760;
  public static final int menu_id_feedback = 2131230758;
  public static final int menu_id_help = 2131230757;
  public static final int menu_id_launch = 2131230767;
  public static final int menu_id_move_SDcard = 2131230748;
  public static final int menu_id_redownload = 2131230753;
  public static final int menu_id_see_detail = 2131230752;
  public static final int menu_name = 2131231473;
  public static final int message = 2131232342;
  public static final int micToggleBtn = 2131232393;
  public static final int middle_view = 2131230868;
  public static final int miniAlbumView = 2131231480;
  public static final int miniCurrPlaylist = 2131231486;
  public static final int miniIconItem = 2131231475;
  public static final int miniNavigateBtn = 2131231487;
  public static final int miniNextBtn = 2131231485;
  public static final int miniPanelContainer = 2131231478;
  public static final int miniPauseBtn = 2131231484;
  public static final int miniProgressBar = 2131231482;
  public static final int miniQQMusicPlayBar = 2131231474;
  public static final int miniTimeView = 2131231483;
  public static final int miniTipTextView = 2131231481;
  public static final int minimizeIcon = 2131230723;
  public static final int minimum = 2131230732;
  public static final int miniqq_checkbox = 2131231263;
  public static final int miniqq_checkboxItem = 2131232271;
  public static final int miniqq_checkboxText = 2131232270;
  public static final int miniqq_label = 2131231262;
  public static final int miniqq_layout = 2131232269;
  public static final int minute_tens = 2131231087;
  public static final int minute_units = 2131231088;
  public static final int mode_camera = 2131232212;
  public static final int mode_local_album = 2131232213;
  public static final int moodDelPicBtn = 2131232123;
  public static final int moodcommentItem = 2131231978;
  public static final int moreAccountEntry = 2131231243;
  public static final int moreAccounts = 2131230986;
  public static final int moreOptionsSettingLayout = 2131231375;
  public static final int moreStatusOptions = 2131231248;
  public static final int more_city_weather = 2131232431;
  public static final int more_msg = 2131230959;
  public static final int more_options_icon = 2131231373;
  public static final int msg = 2131230957;
  public static final int msg_content = 2131232105;
  public static final int msgbox = 2131231844;
  public static final int msgbox_Avatar = 2131231032;
  public static final int msgbox_infoText = 2131231033;
  public static final int msgbox_msgPreview = 2131231035;
  public static final int msgbox_number = 2131231034;
  public static final int mtt_FrameLayout01 = 2131231555;
  public static final int mtt_ImageView01 = 2131231558;
  public static final int mtt_LinearLayout01 = 2131231557;
  public static final int mtt_TextView02 = 2131231559;
  public static final int mtt_add_quicklink_mainlayout = 2131231524;
  public static final int mtt_address = 2131231497;
  public static final int mtt_autoCompleteIcon = 2131231509;
  public static final int mtt_autoComplete_title = 2131231510;
  public static final int mtt_autoComplete_url = 2131231511;
  public static final int mtt_backslash = 2131231570;
  public static final int mtt_bt_button1 = 2131231521;
  public static final int mtt_bt_button2 = 2131231522;
  public static final int mtt_bt_button3 = 2131231523;
  public static final int mtt_btnBaidu = 2131231608;
  public static final int mtt_btnChangeSearchEngine = 2131231627;
  public static final int mtt_btnDummyFocus = 2131231505;
  public static final int mtt_btnGoogle = 2131231605;
  public static final int mtt_btnOk = 2131231527;
  public static final int mtt_btnSoSo = 2131231602;
  public static final int mtt_btnWeike = 2131231611;
  public static final int mtt_clear_downloaded = 2131231544;
  public static final int mtt_clear_downloading = 2131231542;
  public static final int mtt_clear_downloading_text = 2131231543;
  public static final int mtt_data_item = 2131231548;
  public static final int mtt_date = 2131231579;
  public static final int mtt_delete_confirm_message = 2131231545;
  public static final int mtt_delete_icon = 2131231572;
  public static final int mtt_delete_with_file = 2131231546;
  public static final int mtt_download_clear_btn = 2131231553;
  public static final int mtt_download_group_item_title = 2131231573;
  public static final int mtt_download_image = 2131231575;
  public static final int mtt_download_list = 2131231560;
  public static final int mtt_download_title = 2131231549;
  public static final int mtt_download_view = 2131231574;
  public static final int mtt_downloaded_size = 2131231569;
  public static final int mtt_dummyFocus = 2131231525;
  public static final int mtt_dummyFunctionFocus = 2131231669;
  public static final int mtt_dummySearchFocus = 2131231630;
  public static final int mtt_etAddQuicklinkAddress = 2131231528;
  public static final int mtt_etAddressBox = 2131231506;
  public static final int mtt_etSearchKey = 2131231628;
  public static final int mtt_extra_info = 2131231567;
  public static final int mtt_file_name = 2131231564;
  public static final int mtt_file_size = 2131231571;
  public static final int mtt_file_type_icon = 2131231562;
  public static final int mtt_filename = 2131231576;
  public static final int mtt_flAddressBox = 2131231502;
  public static final int mtt_flAddressRefreshAndStop = 2131231498;
  public static final int mtt_flRefreshAndStop = 2131231666;
  public static final int mtt_flWebView = 2131231583;
  public static final int mtt_flWebviewWrapper = 2131231674;
  public static final int mtt_function_layer = 2131231590;
  public static final int mtt_group_item = 2131231547;
  public static final int mtt_hotword_icon = 2131231647;
  public static final int mtt_hotwords_layout = 2131231620;
  public static final int mtt_hotwords_one = 2131231648;
  public static final int mtt_hotwords_three = 2131231650;
  public static final int mtt_hotwords_two = 2131231649;
  public static final int mtt_hsTabsScrollBar = 2131231660;
  public static final int mtt_icAddressBox = 2131231589;
  public static final int mtt_icBottomFunctionBar = 2131231581;
  public static final int mtt_icBottomMenuBar = 2131231582;
  public static final int mtt_icFunctionBar = 2131231587;
  public static final int mtt_icMenuBar = 2131231588;
  public static final int mtt_icTabsBar = 2131231586;
  public static final int mtt_imSearch = 2131231629;
  public static final int mtt_imTitle = 2131231514;
  public static final int mtt_im_clear_downloaded = 2131231552;
  public static final int mtt_im_divider = 2131231519;
  public static final int mtt_info_layout = 2131231566;
  public static final int mtt_ivAddQuickLinkRecommend1 = 2131231530;
  public static final int mtt_ivAddQuickLinkRecommend2 = 2131231531;
  public static final int mtt_ivAddQuickLinkRecommend3 = 2131231532;
  public static final int mtt_ivAddQuickLinkRecommend4 = 2131231536;
  public static final int mtt_ivAddQuickLinkRecommend5 = 2131231537;
  public static final int mtt_ivAddQuickLinkRecommend6 = 2131231538;
  public static final int mtt_ivAddTab = 2131231662;
  public static final int mtt_ivAddTabFixed = 2131231656;
  public static final int mtt_ivAddressRefresh = 2131231499;
  public static final int mtt_ivAddressStop = 2131231500;
  public static final int mtt_ivBack = 2131231664;
  public static final int mtt_ivBaidu = 2131231606;
  public static final int mtt_ivBookmarkAndHistory = 2131231670;
  public static final int mtt_ivCallBrowserHD = 2131231672;
  public static final int mtt_ivClearAddress = 2131231507;
  public static final int mtt_ivCloseTab = 2131231653;
  public static final int mtt_ivContentBg = 2131231526;
  public static final int mtt_ivDownload = 2131231671;
  public static final int mtt_ivFavIcon = 2131231652;
  public static final int mtt_ivForward = 2131231665;
  public static final int mtt_ivFullScreen = 2131231673;
  public static final int mtt_ivGoToUrl = 2131231501;
  public static final int mtt_ivGoogle = 2131231603;
  public static final int mtt_ivHttpsLock = 2131231508;
  public static final int mtt_ivIcon = 2131231623;
  public static final int mtt_ivMiniWebIcon = 2131231658;
  public static final int mtt_ivMinisplite = 2131231657;
  public static final int mtt_ivNotifyImage = 2131231598;
  public static final int mtt_ivPagePreview = 2131231597;
  public static final int mtt_ivProgressBar = 2131231504;
  public static final int mtt_ivRadioBaidu = 2131231607;
  public static final int mtt_ivRadioGoogle = 2131231604;
  public static final int mtt_ivRadioSoSo = 2131231601;
  public static final int mtt_ivRadioWeike = 2131231610;
  public static final int mtt_ivRefresh = 2131231667;
  public static final int mtt_ivScrollEdge = 2131231663;
  public static final int mtt_ivSearchEngineIcon = 2131231625;
  public static final int mtt_ivSoSo = 2131231600;
  public static final int mtt_ivStop = 2131231668;
  public static final int mtt_ivWeiki = 2131231609;
  public static final int mtt_lefticon = 2131231612;
  public static final int mtt_llBottomBar = 2131231580;
  public static final int mtt_llCloseLayout = 2131231617;
  public static final int mtt_llMenu = 2131231616;
  public static final int mtt_llMenuLayout = 2131231615;
  public static final int mtt_llQuickLinkRow0 = 2131231632;
  public static final int mtt_llQuickLinkRow1 = 2131231637;
  public static final int mtt_llQuickLinkRow2 = 2131231642;
  public static final int mtt_llQuickLinks = 2131231631;
  public static final int mtt_llTabsBar = 2131231661;
  public static final int mtt_ll_container = 2131231517;
  public static final int mtt_ll_title = 2131231513;
  public static final int mtt_measure_layout = 2131231585;
  public static final int mtt_menuparent = 2131231591;
  public static final int mtt_menutitle = 2131231592;
  public static final int mtt_no_download_sign = 2131231556;
  public static final int mtt_path = 2131231578;
  public static final int mtt_popmenuiconparent = 2131231593;
  public static final int mtt_progress = 2131231565;
  public static final int mtt_rlLinks = 2131231621;
  public static final int mtt_rlQuickLinkItem0_0 = 2131231633;
  public static final int mtt_rlQuickLinkItem0_1 = 2131231634;
  public static final int mtt_rlQuickLinkItem0_2 = 2131231635;
  public static final int mtt_rlQuickLinkItem0_3 = 2131231636;
  public static final int mtt_rlQuickLinkItem1_0 = 2131231638;
  public static final int mtt_rlQuickLinkItem1_1 = 2131231639;
  public static final int mtt_rlQuickLinkItem1_2 = 2131231640;
  public static final int mtt_rlQuickLinkItem1_3 = 2131231641;
  public static final int mtt_rlQuickLinkItem2_0 = 2131231643;
  public static final int mtt_rlQuickLinkItem2_1 = 2131231644;
  public static final int mtt_rlQuickLinkItem2_2 = 2131231645;
  public static final int mtt_rlQuickLinkItem2_3 = 2131231646;
  public static final int mtt_rlSearch = 2131231622;
  public static final int mtt_rlSearchEngineType = 2131231624;
  public static final int mtt_rlStartPage = 2131231618;
  public static final int mtt_rlTab = 2131231651;
  public static final int mtt_rlTabs = 2131231655;
  public static final int mtt_rlTopLayout = 2131231596;
  public static final int mtt_rl_about_dialog = 2131231512;
  public static final int mtt_rl_buttons = 2131231520;
  public static final int mtt_rl_container = 2131231516;
  public static final int mtt_rlclear_downloaded = 2131231551;
  public static final int mtt_size = 2131231577;
  public static final int mtt_size_info = 2131231568;
  public static final int mtt_stateicon = 2131231614;
  public static final int mtt_status_icon = 2131231563;
  public static final int mtt_svLinks = 2131231619;
  public static final int mtt_title = 2131231613;
  public static final int mtt_tvAddQuickLinkRecommend1 = 2131231533;
  public static final int mtt_tvAddQuickLinkRecommend2 = 2131231534;
  public static final int mtt_tvAddQuickLinkRecommend3 = 2131231535;
  public static final int mtt_tvAddQuickLinkRecommend4 = 2131231539;
  public static final int mtt_tvAddQuickLinkRecommend5 = 2131231540;
  public static final int mtt_tvAddQuickLinkRecommend6 = 2131231541;
  public static final int mtt_tvMiniWebTitle = 2131231659;
  public static final int mtt_tvPopMenuTitle = 2131231594;
  public static final int mtt_tvQuicklinkTitle = 2131231599;
  public static final int mtt_tvRecommendSite = 2131231529;
  public static final int mtt_tvTabText = 2131231654;
  public static final int mtt_tvTitle = 2131231515;
  public static final int mtt_tv_message = 2131231518;
  public static final int mtt_type_status_layout = 2131231561;
  public static final int mtt_vExpand = 2131231626;
  public static final int mtt_vTextBG = 2131231503;
  public static final int multTerminalsManagerTextView = 2131232290;
  public static final int multialbumsGrid = 2131232076;
  public static final int musicDisableTipsound_checkboxItem = 2131232265;
  public static final int musicDisableTipsound_checkboxText = 2131232264;
  public static final int musicDisableTipsound_layout = 2131232263;
  public static final int music_list_item_song_duration = 2131231679;
  public static final int music_list_item_song_info = 2131231678;
  public static final int music_list_item_song_name = 2131231677;
  public static final int music_main_cycle = 2131231694;
  public static final int music_main_list_button_bar = 2131231703;
  public static final int music_main_list_cn = 2131231704;
  public static final int music_main_list_euus = 2131231705;
  public static final int music_main_list_favorite = 2131231708;
  public static final int music_main_list_item = 2131231676;
  public static final int music_main_list_jpkr = 2131231706;
  public static final int music_main_list_layout = 2131231710;
  public static final int music_main_list_loading = 2131231712;
  public static final int music_main_list_new = 2131231707;
  public static final int music_main_list_title = 2131231702;
  public static final int music_main_loading_img = 2131231686;
  public static final int music_main_lsit_local = 2131231709;
  public static final int music_main_page = 2131231680;
  public static final int music_main_play = 2131231699;
  public static final int music_main_play_next = 2131231701;
  public static final int music_main_play_previous = 2131231700;
  public static final int music_main_progress_bar = 2131231696;
  public static final int music_main_progress_current_time = 2131231697;
  public static final int music_main_progress_total_time = 2131231698;
  public static final int music_main_song_album = 2131231691;
  public static final int music_main_song_album_content = 2131231692;
  public static final int music_main_song_author = 2131231689;
  public static final int music_main_song_author_content = 2131231690;
  public static final int music_main_song_cover = 2131231685;
  public static final int music_main_song_cover_arear = 2131231684;
  public static final int music_main_song_cover_bg = 2131231683;
  public static final int music_main_song_list = 2131231711;
  public static final int music_main_song_name = 2131231687;
  public static final int music_main_song_name_content = 2131231688;
  public static final int music_main_title = 2131231681;
  public static final int music_main_title_devicder = 2131231682;
  public static final int music_main_volume_control = 2131231695;
  public static final int music_main_volume_mute = 2131231693;
  public static final int music_mini_loading_img = 2131231724;
  public static final int music_mini_play = 2131231714;
  public static final int music_mini_play_next = 2131231715;
  public static final int music_mini_progress_arear = 2131231716;
  public static final int music_mini_progress_bar = 2131231718;
  public static final int music_mini_progress_current_time = 2131231717;
  public static final int music_mini_progress_total_time = 2131231719;
  public static final int music_mini_singer = 2131231720;
  public static final int music_mini_song_cover = 2131231723;
  public static final int music_mini_song_cover_bg = 2131231722;
  public static final int music_mini_song_name = 2131231721;
  public static final int music_mini_widget = 2131231713;
  public static final int music_widget = 2131231067;
  public static final int mySpinner = 2131230984;
  public static final int name = 2131231041;
  public static final int name_head_layout = 2131232408;
  public static final int navBar_tabWidget = 2131231727;
  public static final int navbar_appCenter = 2131231734;
  public static final int navbar_buddyList = 2131231731;
  public static final int navbar_groupList = 2131231732;
  public static final int navbar_recentContacts = 2131231728;
  public static final int navbar_recentContacts_icon = 2131231729;
  public static final int navbar_recentContacts_newmsg = 2131231730;
  public static final int navbar_settings_btn = 2131231725;
  public static final int navbar_skin_btn = 2131231726;
  public static final int navbar_trends = 2131231733;
  public static final int navbar_trends_page_friends_feed_img = 2131231745;
  public static final int navbar_trends_page_friends_feed_txt = 2131231746;
  public static final int newGroup = 2131230987;
  public static final int newGroup1 = 2131230988;
  public static final int newMemo = 2131230983;
  public static final int news_group = 2131232433;
  public static final int news_image_1 = 2131231097;
  public static final int news_image_2 = 2131231098;
  public static final int news_image_3 = 2131231099;
  public static final int news_item_content = 2131231750;
  public static final int news_loading = 2131232435;
  public static final int news_loading_more = 2131231489;
  public static final int news_text_1 = 2131231092;
  public static final int news_text_2 = 2131231093;
  public static final int news_text_3 = 2131231094;
  public static final int news_text_4 = 2131231095;
  public static final int news_text_5 = 2131231096;
  public static final int newswidget = 2131231091;
  public static final int night_mode_boxText = 2131232273;
  public static final int night_mode_checkboxItem = 2131232274;
  public static final int night_mode_layout = 2131232272;
  public static final int night_mode_setting_toggle = 2131231758;
  public static final int night_mode_value_seekBar = 2131231757;
  public static final int noPhotoImg = 2131232077;
  public static final int noRecentContactsTip = 2131231741;
  public static final int no_search_result = 2131231822;
  public static final int none = 2131230722;
  public static final int normal = 2131230731;
  public static final int normal_label = 2131232115;
  public static final int normal_list_grid = 2131231432;
  public static final int notification_avatar = 2131231762;
  public static final int notification_nickname = 2131231764;
  public static final int notification_status = 2131231763;
  public static final int notification_unreadmsgnum = 2131231766;
  public static final int notification_unreadmsgtip = 2131231765;
  public static final int official_bbs = 2131231260;
  public static final int official_microblog = 2131230784;
  public static final int official_website = 2131230783;
  public static final int ok = 2131232119;
  public static final int operate_accept = 2131230924;
  public static final int operate_action = 2131231217;
  public static final int ops_left = 2131230916;
  public static final int ops_right = 2131230917;
  public static final int opt_acceptGroupMsg_checkbox = 2131231269;
  public static final int opt_acceptGroupMsg_label = 2131231268;
  public static final int opt_autologin_checkbox = 2131231271;
  public static final int opt_autologin_label = 2131231270;
  public static final int opt_beep_setting_checkbox = 2131231267;
  public static final int opt_beep_setting_label = 2131231266;
  public static final int opt_settings_layout = 2131231372;
  public static final int option = 2131231202;
  public static final int otherSettings = 2131232285;
  public static final int padQQDialog_contentView = 2131231155;
  public static final int padQQDialog_subTitleBar = 2131231774;
  public static final int padQQDialog_subTitle_Text = 2131231775;
  public static final int padQQDialog_titleBar = 2131231768;
  public static final int padQQDialog_titleBtn = 2131231771;
  public static final int padQQDialog_titleContainer = 2131231767;
  public static final int padQQDialog_titleIcon = 2131231769;
  public static final int padQQDialog_titleText = 2131231770;
  public static final int padQQDialog_title_divider = 2131231788;
  public static final int pad_win_head = 2131230823;
  public static final int pad_win_head_group_mask = 2131231794;
  public static final int pad_win_head_title = 2131230824;
  public static final int pad_win_left_tab = 2131230902;
  public static final int pad_win_right_list = 2131230903;
  public static final int padqq_dialog_messageText = 2131231777;
  public static final int padqq_register_btn = 2131231353;
  public static final int page_switcher = 2131231888;
  public static final int page_switcher_layout = 2131231889;
  public static final int pagetext = 2131232150;
  public static final int paint_color_seek = 2131231131;
  public static final int paint_color_tip = 2131231132;
  public static final int paint_thickness_seek = 2131231129;
  public static final int password_edit = 2131231076;
  public static final int password_view = 2131232329;
  public static final int pc_update_notice = 2131232385;
  public static final int photoFrame = 2131232004;
  public static final int photo_delete_img = 2131232092;
  public static final int photo_discribe_edit = 2131232107;
  public static final int photo_img = 2131232086;
  public static final int photo_loading = 2131232057;
  public static final int photo_name = 2131232087;
  public static final int photo_quality_choose = 2131232112;
  public static final int photo_quality_choose_high = 2131232116;
  public static final int photo_quality_choose_normal = 2131232114;
  public static final int photo_quality_choose_radio_group = 2131232113;
  public static final int photo_upload_progress = 2131232352;
  public static final int photos_grid = 2131232079;
  public static final int pic_share_list_layout = 2131231308;
  public static final int pic_share_troop_list = 2131231314;
  public static final int picture = 2131232023;
  public static final int picview_eraser = 2131231116;
  public static final int picview_pen = 2131231115;
  public static final int playerBar = 2131231479;
  public static final int postBtn = 2131231158;
  public static final int privilege = 2131231987;
  public static final int process_bar_layout = 2131231401;
  public static final int processbar = 2131231402;
  public static final int progressArea = 2131231072;
  public static final int progress_download = 2131232344;
  public static final int progress_text = 2131232353;
  public static final int progressbar = 2131231073;
  public static final int promptTextView = 2131231789;
  public static final int promptTitleText = 2131231787;
  public static final int ptt_divider = 2131230873;
  public static final int ptt_edit_switcher_mode_edit = 2131230892;
  public static final int ptt_edit_switcher_mode_ptt = 2131230890;
  public static final int ptt_failed_retry = 2131230935;
  public static final int ptt_player_left = 2131230934;
  public static final int ptt_player_right = 2131230952;
  public static final int ptt_record_text = 2131231782;
  public static final int ptt_unread_flag_left = 2131231226;
  public static final int qgroup_code = 2131232204;
  public static final int qgroup_manager_item = 2131231813;
  public static final int qgroup_manager_view_members = 2131231823;
  public static final int qgroup_member_add_to_friends = 2131231827;
  public static final int qgroup_member_start_session = 2131231826;
  public static final int qgroup_members_delete = 2131231816;
  public static final int qgroup_members_face = 2131231814;
  public static final int qgroup_members_nickname = 2131231817;
  public static final int qgroup_members_uin = 2131231818;
  public static final int qgroup_searchView = 2131232199;
  public static final int qgroup_view_members_list = 2131231824;
  public static final int qgrouptlist = 2131231739;
  public static final int qqBar = 2131231834;
  public static final int qqMini = 2131231832;
  public static final int qqbar_browserBtn = 2131231843;
  public static final int qqbar_drag_layer = 2131231292;
  public static final int qqbar_mailBtn = 2131231842;
  public static final int qqbar_microBlogBtn = 2131231840;
  public static final int qqbar_microblog_relative = 2131231839;
  public static final int qqbar_msgBoxBtn = 2131231846;
  public static final int qqbar_msgnotify = 2131231847;
  public static final int qqbar_msgnotify1 = 2131231838;
  public static final int qqbar_msgnotify2 = 2131231841;
  public static final int qqbar_qqBtn = 2131231835;
  public static final int qqbar_qzoneBtn = 2131231837;
  public static final int qqbar_qzone_relative = 2131231836;
  public static final int qqbar_settingBtn = 2131231845;
  public static final int qqbar_shrinkBtn = 2131231848;
  public static final int qqbarmain = 2131231293;
  public static final int qqhd_checkupNewVision = 2131230778;
  public static final int qqhd_checkupNewVision_layout = 2131230777;
  public static final int qqhd_checkupNew_icon = 2131230779;
  public static final int qqhd_copyright = 2131230786;
  public static final int qqhd_icon = 2131230773;
  public static final int qqhd_newFunctionIntroduce = 2131230780;
  public static final int qqhd_service_pro = 2131230776;
  public static final int qqhd_textView = 2131230774;
  public static final int qqhd_version = 2131230775;
  public static final int qqlive_desktop_img = 2131231865;
  public static final int qqlive_desktop_play_img = 2131231867;
  public static final int qqlive_desktop_video_img = 2131231866;
  public static final int qqlive_desktop_video_name = 2131231868;
  public static final int qqlive_desktop_video_play_score = 2131231869;
  public static final int qqlive_desktop_video_play_score_L = 2131231870;
  public static final int qqlive_desktop_video_play_score_R = 2131231871;
  public static final int qqlive_do_search_btn = 2131231907;
  public static final int qqlive_episode_title = 2131231872;
  public static final int qqlive_feature_loading_img = 2131231874;
  public static final int qqlive_history_clear_all = 2131231886;
  public static final int qqlive_history_episode_txt = 2131231883;
  public static final int qqlive_history_image = 2131231881;
  public static final int qqlive_history_list = 2131231885;
  public static final int qqlive_history_videoName = 2131231882;
  public static final int qqlive_history_watch_info_txt = 2131231884;
  public static final int qqlive_homepage_feature_btn = 2131231890;
  public static final int qqlive_homepage_install_btn = 2131231893;
  public static final int qqlive_homepage_search_btn = 2131231891;
  public static final int qqlive_homepage_top = 2131231887;
  public static final int qqlive_homepage_videosshow_grid = 2131231873;
  public static final int qqlive_homepage_watch_history_btn = 2131231892;
  public static final int qqlive_key_matched_txt = 2131231905;
  public static final int qqlive_page_content = 2131231894;
  public static final int qqlive_play_Loading_img = 2131231879;
  public static final int qqlive_play_loading_layout = 2131231878;
  public static final int qqlive_play_loading_txt = 2131231880;
  public static final int qqlive_seach_quick_match_key_list = 2131231909;
  public static final int qqlive_seach_result_list = 2131231908;
  public static final int qqlive_search_actors = 2131231901;
  public static final int qqlive_search_area = 2131231903;
  public static final int qqlive_search_directors = 2131231902;
  public static final int qqlive_search_image = 2131231899;
  public static final int qqlive_search_loading_img = 2131231910;
  public static final int qqlive_search_title = 2131231900;
  public static final int qqlive_search_year = 2131231904;
  public static final int qqlive_tabWidget = 2131231927;
  public static final int qqlive_vdetail_arear = 2131231917;
  public static final int qqlive_vdetail_brief = 2131231931;
  public static final int qqlive_vdetail_brief_title = 2131231930;
  public static final int qqlive_vdetail_director = 2131231916;
  public static final int qqlive_vdetail_director_title = 2131231915;
  public static final int qqlive_vdetail_episode_section_grid = 2131231928;
  public static final int qqlive_vdetail_episodes_grid = 2131231929;
  public static final int qqlive_vdetail_play_btn = 2131231926;
  public static final int qqlive_vdetail_protagonist = 2131231914;
  public static final int qqlive_vdetail_protagonist_title = 2131231913;
  public static final int qqlive_vdetail_star1 = 2131231919;
  public static final int qqlive_vdetail_star2 = 2131231920;
  public static final int qqlive_vdetail_star3 = 2131231921;
  public static final int qqlive_vdetail_star4 = 2131231922;
  public static final int qqlive_vdetail_star5 = 2131231923;
  public static final int qqlive_vdetail_star_level_left = 2131231924;
  public static final int qqlive_vdetail_star_level_right = 2131231925;
  public static final int qqlive_vdetail_video_img = 2131231912;
  public static final int qqlive_vdetail_year = 2131231918;
  public static final int qqlive_video_detail_title = 2131231911;
  public static final int qqlive_video_searchbox = 2131231906;
  public static final int qqlive_widget = 2131231065;
  public static final int qqloive_desk_layout = 2131231864;
  public static final int qqmini_msgnotify = 2131231833;
  public static final int question1 = 2131230969;
  public static final int question1_layout = 2131230968;
  public static final int question2 = 2131230972;
  public static final int question2_layout = 2131230971;
  public static final int question3 = 2131230975;
  public static final int question3_layout = 2131230974;
  public static final int question_area = 2131231996;
  public static final int quickComment = 2131232095;
  public static final int quickCommentWordsRemaining = 2131232098;
  public static final int quickcomentPanel = 2131232097;
  public static final int qzoneImg = 2131231013;
  public static final int qzone_chat_send_button = 2131231966;
  public static final int qzone_chat_text_editor = 2131231965;
  public static final int qzone_comment_count_icon = 2131231955;
  public static final int qzone_content_layout = 2131231960;
  public static final int qzone_feed_foot_loading = 2131232009;
  public static final int qzone_feed_no_content = 2131232001;
  public static final int qzone_feed_no_content_txt = 2131232002;
  public static final int qzone_forward_area = 2131232033;
  public static final int qzone_forward_feed_image = 2131232034;
  public static final int qzone_forward_original_subject = 2131232035;
  public static final int qzone_friend_feed_detail_action = 2131231943;
  public static final int qzone_friend_feed_detail_action_name = 2131231944;
  public static final int qzone_friend_feed_detail_blogcomments = 2131231963;
  public static final int qzone_friend_feed_detail_blogfeed = 2131231961;
  public static final int qzone_friend_feed_detail_comment_count = 2131231956;
  public static final int qzone_friend_feed_detail_comment_img = 2131231946;
  public static final int qzone_friend_feed_detail_comment_img_layout = 2131231945;
  public static final int qzone_friend_feed_detail_delete_img = 2131231950;
  public static final int qzone_friend_feed_detail_head = 2131231951;
  public static final int qzone_friend_feed_detail_name = 2131231953;
  public static final int qzone_friend_feed_detail_publisdate = 2131231957;
  public static final int qzone_friend_feed_detail_quote_img = 2131231948;
  public static final int qzone_friend_feed_detail_quote_img_layout = 2131231947;
  public static final int qzone_friend_feed_detail_read_count = 2131231954;
  public static final int qzone_friend_feed_detail_scrollview = 2131231959;
  public static final int qzone_friend_feed_detail_share_img = 2131231949;
  public static final int qzone_friend_feed_detail_title = 2131231952;
  public static final int qzone_friend_feed_detail_top = 2131231942;
  public static final int qzone_friend_feed_item_comment_count = 2131231970;
  public static final int qzone_friend_feed_item_name = 2131232031;
  public static final int qzone_friend_feed_item_name_arear = 2131231968;
  public static final int qzone_friend_feed_item_time = 2131231972;
  public static final int qzone_friend_feed_item_top = 2131232029;
  public static final int qzone_friend_feed_item_top_right = 2131231967;
  public static final int qzone_friend_feed_item_user_head = 2131232030;
  public static final int qzone_friend_feed_subject = 2131231971;
  public static final int qzone_friend_feed_subject_image = 2131232036;
  public static final int qzone_friend_feed_title = 2131232000;
  public static final int qzone_friend_feed_user_action = 2131231969;
  public static final int qzone_friendfeedlist = 2131232028;
  public static final int qzone_home_album_tab = 2131232053;
  public static final int qzone_home_avatar = 2131232043;
  public static final int qzone_home_blog_tab = 2131232051;
  public static final int qzone_home_chat = 2131232044;
  public static final int qzone_home_main = 2131232039;
  public static final int qzone_home_message_tab = 2131232055;
  public static final int qzone_home_mood_tab = 2131232049;
  public static final int qzone_home_profile1 = 2131232045;
  public static final int qzone_home_profile2 = 2131232046;
  public static final int qzone_home_tabCount_album = 2131232054;
  public static final int qzone_home_tabCount_blog = 2131232052;
  public static final int qzone_home_tabCount_message = 2131232056;
  public static final int qzone_home_tabCount_mood = 2131232050;
  public static final int qzone_home_tabCount_trends = 2131232048;
  public static final int qzone_home_tabs = 2131232042;
  public static final int qzone_home_title = 2131232041;
  public static final int qzone_home_title_layout = 2131232040;
  public static final int qzone_home_title_line = 2131232083;
  public static final int qzone_home_trends_tab = 2131232047;
  public static final int qzone_local_album_check = 2131232091;
  public static final int qzone_local_album_image = 2131232090;
  public static final int qzone_mood_quote = 2131232068;
  public static final int qzone_mood_quote_cancel = 2131232070;
  public static final int qzone_mood_quote_edit = 2131232072;
  public static final int qzone_mood_quote_send = 2131232071;
  public static final int qzone_mood_quote_wordsRemaining = 2131232073;
  public static final int qzone_msg_edit = 2131232059;
  public static final int qzone_msg_edit_layout = 2131232058;
  public static final int qzone_msg_send_btn = 2131232060;
  public static final int qzone_no_content_txt = 2131232037;
  public static final int qzone_nonhtml_content_layout = 2131231962;
  public static final int qzone_password_edit = 2131232078;
  public static final int qzone_photo_browser = 2131232084;
  public static final int qzone_photo_discribe_horizontal_image = 2131232085;
  public static final int qzone_recent_visit_time = 2131232103;
  public static final int qzone_recent_visitor_header = 2131232101;
  public static final int qzone_recent_visitor_list = 2131231744;
  public static final int qzone_recent_visitor_nickname = 2131232102;
  public static final int qzone_send_msg = 2131231964;
  public static final int qzone_upload_pic = 2131232026;
  public static final int qzone_uploading_pic = 2131232027;
  public static final int qzone_uploadphoto_container = 2131232108;
  public static final int qzone_uploadphoto_num = 2131232110;
  public static final int qzone_write_mood = 2131232025;
  public static final int qzone_write_mood_bottom_line = 2131232125;
  public static final int qzonemsg_content = 2131232325;
  public static final int qzonemsg_link = 2131232326;
  public static final int rateMe = 2131230785;
  public static final int reader_web_bottom_part = 2131232167;
  public static final int reader_web_detail_bottom_part = 2131232155;
  public static final int reader_web_detail_loading = 2131232158;
  public static final int reader_web_detail_loading_failed = 2131232159;
  public static final int reader_web_detail_root = 2131232151;
  public static final int reader_web_detail_title = 2131232153;
  public static final int reader_web_detail_title_part = 2131232152;
  public static final int reader_web_detail_title_part_bottomline = 2131232154;
  public static final int reader_web_detail_view = 2131232157;
  public static final int reader_web_detail_view_part = 2131232156;
  public static final int reader_web_group = 2131232163;
  public static final int reader_web_history = 2131232164;
  public static final int reader_web_loading = 2131232173;
  public static final int reader_web_loading_failed = 2131232174;
  public static final int reader_web_search = 2131232165;
  public static final int reader_web_searchbar = 2131232169;
  public static final int reader_web_searchbar_button = 2131232171;
  public static final int reader_web_searchbar_edittext = 2131232170;
  public static final int reader_web_title = 2131232162;
  public static final int reader_web_title_part = 2131232161;
  public static final int reader_web_title_part_bottomline = 2131232166;
  public static final int reader_web_view_part = 2131232168;
  public static final int reader_webview = 2131232172;
  public static final int reader_webview_root = 2131232160;
  public static final int readermenu = 2131232134;
  public static final int recent = 2131231305;
  public static final int recentBlogLayout = 2131231023;
  public static final int recentBlog_divider = 2131231026;
  public static final int recentMoodLayout = 2131231027;
  public static final int recentMood_divider = 2131231030;
  public static final int recent_buddy_status = 2131231101;
  public static final int recent_contact_gallery_image = 2131231100;
  public static final int recent_contact_gallery_text = 2131231102;
  public static final int recent_emo = 2131230843;
  public static final int recent_item_msg_head = 2131232177;
  public static final int recent_item_msg_show_medie = 2131232178;
  public static final int recent_list_content_view = 2131231227;
  public static final int recent_list_time_view = 2131231254;
  public static final int recentlist = 2131231740;
  public static final int recentlistframe = 2131231737;
  public static final int refuse = 2131232410;
  public static final int refuse_tips = 2131230963;
  public static final int register_account = 2131231240;
  public static final int remoteAnchor = 2131232380;
  public static final int remotePreview = 2131232382;
  public static final int remotePreviewImage = 2131232381;
  public static final int remove_btn = 2131232176;
  public static final int replyButton = 2131232100;
  public static final int replyInput = 2131232096;
  public static final int resultDate = 2131230820;
  public static final int resultDetail = 2131230819;
  public static final int resultImg = 2131230817;
  public static final int resultMark = 2131230818;
  public static final int resultScene = 2131230815;
  public static final int reupload_img = 2131232354;
  public static final int right = 2131230740;
  public static final int right_button = 2131232144;
  public static final int right_view = 2131230869;
  public static final int rlQuickLinkItem = 2131231595;
  public static final int root = 2131231761;
  public static final int rootLayout = 2131231193;
  public static final int root_view = 2131231159;
  public static final int rubish_img = 2131232355;
  public static final int save = 2131231049;
  public static final int save_memo = 2131232301;
  public static final int screenshot = 2131231451;
  public static final int scroll_bar = 2131231452;
  public static final int scroll_view = 2131231436;
  public static final int searchMemberEdit = 2131231820;
  public static final int searchMemberLayout = 2131231819;
  public static final int searchResult = 2131232202;
  public static final int searchResultLayout = 2131231328;
  public static final int searchView = 2131232183;
  public static final int search_box = 2131231430;
  public static final int search_bt = 2131231431;
  public static final int search_hint = 2131231104;
  public static final int search_input = 2131231103;
  public static final int search_join_troop_input_layout = 2131231288;
  public static final int search_qgroup_item = 2131232203;
  public static final int search_tab = 2131232180;
  public static final int searchbyNick = 2131232182;
  public static final int searchbyNum = 2131232181;
  public static final int searchlocal_no_result = 2131231330;
  public static final int searchlocal_resultlayout = 2131231329;
  public static final int searchlocal_resultlist = 2131231331;
  public static final int select_age_btn = 2131232187;
  public static final int select_area_btn = 2131231995;
  public static final int select_gender_btn = 2131232190;
  public static final int self_sign_to_edit = 2131231250;
  public static final int send = 2131231205;
  public static final int send_rev_file_progress = 2131230914;
  public static final int send_rev_filename = 2131230912;
  public static final int sendpic_divider = 2131230877;
  public static final int servicePhoto = 2131230789;
  public static final int settings_manager_backto_friendlist = 2131231247;
  public static final int settings_my_info = 2131231253;
  public static final int settings_my_infomation = 2131231252;
  public static final int settings_self_sign_detail = 2131231251;
  public static final int settings_self_signature = 2131231249;
  public static final int shareBlogEditText = 2131231974;
  public static final int shareBlogLayout = 2131231973;
  public static final int shareBlogWordsRemaining = 2131231977;
  public static final int shareResult = 2131230821;
  public static final int shareToFriends = 2131230781;
  public static final int share_tab = 2131231303;
  public static final int showGroupMembers = 2131231185;
  public static final int sign_currentCount = 2131231282;
  public static final int sign_inputbox = 2131231280;
  public static final int sign_totalCount = 2131231283;
  public static final int signature_edit_icon = 2131232220;
  public static final int signature_edit_layout = 2131232219;
  public static final int skinList = 2131232229;
  public static final int skin_thumbnail = 2131232227;
  public static final int slidingStage = 2131231831;
  public static final int smallVideo = 2131232386;
  public static final int software_download_count = 2131231408;
  public static final int software_downloading_status = 2131231395;
  public static final int software_icon = 2131231394;
  public static final int software_item_name = 2131231396;
  public static final int software_name = 2131231439;
  public static final int software_size = 2131231398;
  public static final int software_version = 2131231397;
  public static final int software_version_name = 2131231433;
  public static final int sound_checkbox = 2131231265;
  public static final int sound_label = 2131231264;
  public static final int space = 2131231204;
  public static final int speak_to_long = 2131231785;
  public static final int speak_to_short = 2131231783;
  public static final int speak_volume = 2131231780;
  public static final int speaker_tip = 2131230891;
  public static final int splash = 2131231300;
  public static final int splite_1 = 2131231550;
  public static final int splite_2 = 2131231554;
  public static final int spliteline = 2131231584;
  public static final int start_session = 2131230978;
  public static final int statusChangeUI = 2131232361;
  public static final int statusImg = 2131232235;
  public static final int statusLayout = 2131232234;
  public static final int statusSelected = 2131232237;
  public static final int statusText = 2131232236;
  public static final int status_away = 2131232231;
  public static final int status_icon = 2131231311;
  public static final int status_invisible = 2131232232;
  public static final int status_offline = 2131232233;
  public static final int status_online = 2131232230;
  public static final int steadyLayout = 2131231829;
  public static final int summary = 2131231315;
  public static final int sw_qq_safe = 2131231457;
  public static final int sw_qq_safe2 = 2131231464;
  public static final int sw_qq_safe_icon = 2131231458;
  public static final int sw_qq_safe_icon2 = 2131231465;
  public static final int sw_qq_safe_text = 2131231459;
  public static final int sw_qq_safe_text2 = 2131231466;
  public static final int switchCameraBtn = 2131232390;
  public static final int switchSize = 2131230982;
  public static final int switch_account = 2131232253;
  public static final int synchronize_microblog = 2131232128;
  public static final int synchronize_signature = 2131232127;
  public static final int syncto_label = 2131232126;
  public static final int sysMsgBack = 2131232248;
  public static final int sysMsgBottom = 2131232246;
  public static final int sysMsgClear = 2131232252;
  public static final int sysMsgContent = 2131232245;
  public static final int sysMsgFastBack = 2131232247;
  public static final int sysMsgFastForeward = 2131232251;
  public static final int sysMsgForeward = 2131232250;
  public static final int sysMsgHead = 2131232243;
  public static final int sysMsgPageInfo = 2131232249;
  public static final int sys_emo = 2131230844;
  public static final int sys_msg = 2131231738;
  public static final int sys_msg_content = 2131232241;
  public static final int sys_msg_item = 2131232238;
  public static final int sys_msg_more = 2131232239;
  public static final int sys_msg_name = 2131231742;
  public static final int sys_msg_timestamp = 2131232242;
  public static final int sys_msg_title = 2131232240;
  public static final int sys_msg_troop_content_layout = 2131232324;
  public static final int sys_msg_unreadmsgnums = 2131231743;
  public static final int sysmsgTitle = 2131232244;
  public static final int system_setting_about = 2131231257;
  public static final int tabContent = 2131231304;
  /**
   * Android's View.setTag(int, Object) rejects keys that are not application resource ids.
   * Constants from this class satisfy that rule because their top byte is 0x7F.
   */
  public static final int tag_blankView = 2131230743;
  public static final int tag_bottom_line = 2131230770;
  public static final int tag_grouppositionView = 2131230745;
  public static final int tag_lineview = 2131230769;
  public static final int tag_positionView = 2131230744;
  public static final int tag_singleUpdateMap = 2131230741;
  public static final int tag_top_line = 2131230768;
  public static final int tag_url = 2131230746;
  public static final int tag_view_type = 2131230755;
  public static final int tag_viewHolder = 2131230742;
  public static final int tencentCopyrightText = 2131230787;
  public static final int testIcon1 = 2131232337;
  public static final int testIcon2 = 2131232338;
  public static final int testIcon3 = 2131232339;
  public static final int testIconNone = 2131232336;
  public static final int testIcons = 2131232335;
  public static final int testMsg = 2131232340;
  public static final int testShowToast = 2131232341;
  public static final int text = 2131231317;
  public static final int textView1 = 2131231081;
  public static final int textView_classicbooks = 2131232133;
  public static final int textView_date = 2131231090;
  public static final int textView_ent = 2131232210;
  public static final int textView_finance = 2131232208;
  public static final int textView_item_content = 2131231752;
  public static final int textView_item_time = 2131231753;
  public static final int textView_item_title = 2131231751;
  public static final int textView_more = 2131231490;
  public static final int textView_newbooks = 2131232132;
  public static final int textView_newsTop = 2131232207;
  public static final int textView_sellgood = 2131232131;
  public static final int textView_sport = 2131232211;
  public static final int textView_tech = 2131232209;
  public static final int text_msg = 2131232317;
  public static final int text_title = 2131232316;
  public static final int textview_deltext = 2131231118;
  public static final int third_time_view = 2131232019;
  public static final int time = 2131231255;
  public static final int timewidget = 2131231083;
  public static final int tip = 2131231153;
  public static final int tipImg = 2131231051;
  public static final int tipMsg = 2131231052;
  public static final int tipText = 2131231156;
  public static final int tipsound_checkboxItem = 2131232262;
  public static final int tipsound_checkboxText = 2131232261;
  public static final int tipsound_layout = 2131232260;
  public static final int title = 2131231154;
  public static final int titleBar = 2131230726;
  public static final int title_layout = 2131231491;
  public static final int title_text = 2131231492;
  public static final int title_tv = 2131232407;
  public static final int toast_icon = 2131231778;
  public static final int toast_msg = 2131231779;
  public static final int top = 2131230737;
  public static final int totalpic = 2131231941;
  public static final int touch_img = 2131231191;
  public static final int transceiver_state = 2131230915;
  public static final int troop = 2131231307;
  public static final int troop_yanzheng = 2131231289;
  public static final int turnLeft = 2131231047;
  public static final int turnRight = 2131231048;
  public static final int tv_accept_groupmsg = 2131231368;
  public static final int tv_auto_login = 2131231366;
  public static final int tv_category = 2131231463;
  public static final int tv_date = 2131231456;
  public static final int tv_developer = 2131231461;
  public static final int tv_download_count = 2131231442;
  public static final int tv_enroll = 2131231359;
  public static final int tv_fileSize = 2131231441;
  public static final int tv_ignore_groupmsg = 2131232224;
  public static final int tv_introduce_info = 2131231445;
  public static final int tv_introduce_info_imply = 2131231444;
  public static final int tv_more_options = 2131231374;
  public static final int tv_newfeature_full_info = 2131231449;
  public static final int tv_newfeature_info_imply = 2131231448;
  public static final int tv_save_pwd = 2131231364;
  public static final int tv_silence_login = 2131231377;
  public static final int tv_title = 2131231357;
  public static final int tv_version = 2131231454;
  public static final int tv_withPcOnline = 2131231379;
  public static final int txt_gift_name = 2131231989;
  public static final int uin = 2131231245;
  public static final int uinSelectGridview = 2131231356;
  public static final int uinSelectGridview_layout = 2131231355;
  public static final int uinToDel = 2131231074;
  public static final int unread_msgs_list = 2131231036;
  public static final int unsupport_content = 2131232343;
  public static final int upImg = 2131232122;
  public static final int update_message = 2131232345;
  public static final int update_no_notify_check = 2131232346;
  public static final int update_no_notify_text = 2131232347;
  public static final int uplevel = 2131231161;
  public static final int uplevelLayout = 2131231166;
  public static final int uploadLoadingImg = 2131232218;
  public static final int upload_photo = 2131232109;
  public static final int uploadingImage = 2131232350;
  public static final int url_layout = 2131231494;
  public static final int url_text = 2131231495;
  public static final int userEdu_img = 2131232365;
  public static final int userEducation = 2131232280;
  public static final int user_action = 2131232032;
  public static final int user_comment = 2131232020;
  public static final int user_education = 2131230904;
  public static final int user_head = 2131232017;
  public static final int user_name = 2131232018;
  public static final int username_edit = 2131232328;
  public static final int username_view = 2131232327;
  public static final int vc_img = 2131232367;
  public static final int vc_refresh = 2131232368;
  public static final int vcode_line = 2131231381;
  public static final int verificationCode = 2131231380;
  public static final int verificationCodeCancelBtn = 2131231387;
  public static final int verificationCodeEdit = 2131231382;
  public static final int verificationCodeImg = 2131231383;
  public static final int verificationCodeOKBtn = 2131231386;
  public static final int verificationCodeRefresh = 2131231384;
  public static final int verificationCodeTip = 2131231385;
  /**
   * This is the lowest value in the class, 2131230720 or 0x7F080000, so it is entry index 0 of
   * this type.
   */
  public static final int vertical = 2131230720;
  public static final int videoArea = 2131232376;
  public static final int videoChat_msgArea = 2131232377;
  public static final int videoCloseSelfBtn = 2131232392;
  public static final int videoCloseSelfBtnLayout = 2131232391;
  public static final int videoCtrlArea = 2131232395;
  public static final int videoLayout = 2131232378;
  public static final int videoMainView = 2131232374;
  public static final int videoMsgBox = 2131232396;
  public static final int videoStatusText = 2131232384;
  public static final int video_divider = 2131230875;
  public static final int video_msgbox_list = 2131232402;
  public static final int video_nofification_head_icon = 2131232403;
  public static final int video_nofification_nickname = 2131232404;
  public static final int video_nofification_uin_tv = 2131232405;
  public static final int video_notification_accept_msg_id = 2131232406;
  public static final int video_peer_item = 2131232401;
  public static final int videochatMsgbox_Avatar = 2131232397;
  public static final int videochatMsgbox_infoText = 2131232398;
  public static final int videochatMsgbox_newMsg = 2131232400;
  public static final int videochatMsgbox_number = 2131232399;
  public static final int view_id_software_detail = 2131230771;
  public static final int view_switcher_pic = 2131231126;
  public static final int view_switcher_text = 2131231127;
  public static final int view_system_msg_history = 2131231274;
  public static final int voice_search_request = 2131230766;
  public static final int waiting_container = 2131231932;
  public static final int waiting_layout = 2131231468;
  public static final int waiting_text = 2131231933;
  /**
   * waitting (2131231192) and waiting_layout (2131231468) are distinct ids. Renaming either field
   * breaks every source reference to it, even though the value stays the same.
   */
  public static final int waitting = 2131231192;
  public static final int wallpaperView = 2131231291;
  public static final int weather_bg = 2131232419;
  public static final int weather_city = 2131232421;
  public static final int weather_city_setting_back = 2131232413;
  public static final int weather_city_setting_item_more = 2131232417;
  public static final int weather_city_setting_item_title = 2131232416;
  public static final int weather_city_setting_list = 2131232415;
  public static final int weather_city_setting_title = 2131232414;
  public static final int weather_city_title = 2131232412;
  public static final int weather_description = 2131232422;
  public static final int weather_img = 2131232420;
  public static final int weather_temperature = 2131232424;
  public static final int weather_temperature_negativesign_high = 2131232428;
  public static final int weather_temperature_negativesign_low = 2131232425;
  public static final int weather_temperature_num1 = 2131232426;
  public static final int weather_temperature_num2 = 2131232427;
  public static final int weather_temperature_num3 = 2131232429;
  public static final int weather_temperature_num4 = 2131232430;
  public static final int weather_widget = 2131231071;
  public static final int weather_widget_panel = 2131232418;
  public static final int weather_wind_direction = 2131232423;
  public static final int widget_layout = 2131231470;
  public static final int window_content = 2131231792;
  public static final int window_header = 2131231791;
  public static final int wipeoutChatHistory = 2131232277;
  public static final int withPcOnline_checkboxItem = 2131232289;
  public static final int withPcOnline_checkboxText = 2131232288;
  public static final int withPcOnline_layout = 2131232287;
  public static final int workspace = 2131231295;
  /**
   * As 2131230772 it is an ordinary id entry, distinct from the platform's layout size constants
   * of the same name. It must not be passed where a layout width or height is expected.
   */
  public static final int wrap_content = 2131230772;
  public static final int write_mood_top = 2131232069;
  public static final int yanzheng = 2131230965;
  public static final int zixun_title = 2131232432;
  public static final int zoom = 2131232146;
  public static final int zoom_progress = 2131232149;
  public static final int zoominButton = 2131232147;
  public static final int zoomoutButton = 2131232148;
}

/**
 * Raw resource IDs use type byte 0x06. The eight entries here take indices 0 to 7, ending at
 * 0x7f060007.
 */
public static final class raw {
	public static final int audio = 0x7f060000;
	public static final int citylist = 0x7f060001;
	public static final int global = 0x7f060002;
	public static final int msg = 0x7f060003;
	public static final int shake = 0x7f060004;
	public static final int system = 0x7f060005;
	public static final int task_finish = 0x7f060006;
	public static final int tweet = 0x7f060007;
}

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value in this class shares the prefix 0x7F0B, so all of them fall in
 * one resource type. The lowest value, 2131427328, is 0x7F0B0000 (entry 0), and the highest,
 * 2131427574, is 0x7F0B00F6 (entry 246). A new entry must stay unique within this range and must
 * never reuse another entry's number.
 */
public static final class style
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
    public style()
    {
    }
}

/**
 * Index tables for custom view attributes. Each int[] holds attribute resource IDs in ascending
 * order, and each Name_attr constant is the position of that attribute's value in the TypedArray
 * that Context.obtainStyledAttributes returns for that array. An index constant is only meaningful
 * with its own array. If you reorder, insert or remove an array entry, you must renumber every
 * index constant of that group. Otherwise reads silently return the neighbouring attribute's
 * value, or fail past the end.
 */
public static final class styleable {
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

/**
 * XML resource IDs use type byte 0x05, so they can never collide with the style IDs, which use
 * 0x0B.
 */
public static final class xml
{

    /**
     * 2131034112 is 0x7F050000, entry 0 of the XML type.
     */
    public static final int default_workspace = 2131034112;
    /**
     * 2131034113 is 0x7F050001, entry 1, directly after default_workspace.
     */
    public static final int mimetypes = 2131034113;

    public xml()
    {
    }
}
}
