/*
 * Shared constants for the app: intent extra keys, the settings preference name, numeric codes for
 * font sizes, launcher commands, notifications, bar message flags, message-record icon states,
 * update kinds and count limits, and string ids for navigation pages, core-service components and
 * stages. The class has only static final fields and no behaviour.
 */
package com.tencent.pad.qq.framework.base;

public class PadQQConstants {

	/**
	 * Intent extra keys; the code that writes an extra and the code that reads it must use the
	 * same string.
	 */
	public static final String EXTRA_LOGIN_FLAG = "login_flag";
	public static final String EXTRA_UIN = "uin";
	public static final String EXTRA_PWD = "password";
	public static final String EXTRA_SHOULD_REFRESH_UI = "should_refresh_ui";
	public static final String EXTRA_MAIN_CMD = "Main_CMD";
	public static final String EXTRA_AUTO_LOGIN_UIN = "extra_auto_login_uin";

	public static final String EXTRA_COMPONENT_SAVED_INSTANCE = "extra_saved_instance";
	
	public static final String EXTRA_OPEN_TYPE = "uin";
	
	public static final String EXTRA_QQBARSERVICE_SHOW_MINI = "extra_show_mini";

	public static final String PREFERENCE_SYSTEM_SETTINGS = "padqq_settings";

	/**
	 * Font size levels ordered from 1 (small) to 3 (large).
	 */
	public static final int FONT_SIZE_SMALL = 1;
	public static final int FONT_SIZE_MEDIUM = 2;
	public static final int FONT_SIZE_LARGE = 3;
	
	/**
	 * Command codes telling the QQ icon (0) apart from the browser icon (1).
	 */
	public static final int CMD_QQ_ICON = 0;
	public static final int CMD_BROWSER_ICON = 1;

	public static final String CORE_SERVICE_ID = "CoreService";

	public static final int SHOW_SPLASH_TIME = 2000;

	/**
	 * Two supported entries, each a two-int array.
	 */
	public static final int[][] SUPPORT_SCREENS = new int[][] { { 1024, 600 },
			{ 1280, 800 } };

	/**
	 * A valid uin lies from 10000 to 9999999999, i.e. five to ten decimal digits; the upper bound
	 * exceeds Integer.MAX_VALUE (2147483647), so both bounds are long and a uin must be compared
	 * as a long.
	 */
	public static final long	UIN_MIN				= 10000L;
	public static final long	UIN_MAX				= 9999999999L;

	// For Notification
	public static final int NOTIFICATION_MAIN_BACKGROUND = 16;

	/**
	 * Each flag is a separate bit (1, 2, 4, 8, 16, 32), so several can be OR-ed into one int and
	 * tested with a bitwise AND.
	 */
	public static final int QBAR_MSG_TYPE_BUDDY_MULTI = 1 << 0; // 同时接收到多个消息时的合并通知
	public static final int QBAR_MSG_TYPE_RESERVERED_MULTI = 1 << 1; // 同时接收到多个群消息时的合并通知
	public static final int QBAR_MSG_TYPE_BUDDY_ONE = 1 << 2; // 接收到一个消息时的通知
	public static final int QBAR_MSG_TYPE_RESERVERED_ONE = 1 << 3; // 接收到一个群消息时的通知
	public static final int QBAR_MSG_TYPE_OFF_LINE = 1 << 4;
	public static final int QBAR_MSG_TYPE_ON_LINE = 1 << 5;

	// 表示一个messageRecord的图标状态为系统消息
	public static final int ICON_NONE = -1;
	// 表示一个messageRecord的图标状态为聊天消息
	public static final int ICON_DEFAULT = 0;
	// 表示一个messageRecord的图标状态为错误
	public static final int ICON_ERROR = 1;
	// 表示一个messageRecord的图标状态为发送成功
	public static final int ICON_SUCCESS = 2;

	// 当一个聊天的messageRecord数量超过1000时，只显示最近的1000条消息
	public static final int MAX_MSG_TO_SHOW_NUM = 1000;
	// 当一个聊天的messageRecord超过100条时，就对其进行存盘
	public static final int MAX_UNSAVED_MSG_NUM = 100;

	// 通知消息记录，聊天记录有更新的种类
	public static final int UPDATE_MSGRECORD_TYPE_PTT_READ_STATE_CHANGED = 0;
	/**
	 * Update kinds are sequential codes 0 to 3, not bit flags like the QBAR values above.
	 */
	public static final int UPDATE_MSGRECORD_TYPE_FILE_TRANCEIVE_STATE_CHANGED = 1;
	public static final int UPDATE_MSGRECORD_TYPE_USER_RESEND_FILE = 2;
	public static final int UPDATE_MSGRECORD_TYPE_FILE_TRANCEIVE_PROCESS_UI = 3;
	
	// 收藏夹
	public static final String NAV_PAGE_MINI_BROWSER = "nav_page_mini_browser";
	// 最近联系人列表
	public static final String NAV_PAGE_RECENT_CONTACTS = "nav_page_recent_contacts";
	// 分组好友列表
	public static final String NAV_PAGE_BUDDY_LIST = "nav_page_buddy_list";
	// 群列表
	public static final String NAV_PAGE_GROUP_LIST = "nav_page_group_list";
	// 动态
	public static final String NAV_PAGE_TRENDS = "nav_page_trends";
	// 应用中心
	public static final String NAV_PAGE_APP_CENTER = "nav_page_app_center";
	
	//------------------------------- components of core service ---------------------------------
	public static final String COMPONENT_USER_CENTER = "component_user_center";
	public static final String COMPONENT_FULLSCREENVIEW_MANAGER = "component_full_screen_view_manager";
	public static final String COMPONENT_INNERINPUT_MANAGER = "component_inner_input_manager";
	public static final String COMPONENT_STAGE_MANAGER = "component_stage_manager";
	public static final String COMPONENT_NAV_FRAME = "component_nav_frame";
	public static final String COMPONENT_NAV_BAR = "component_nav_bar";
	public static final String COMPONENT_DRAG_CONTROLLER = "component_drag_controller";
	public static final String COMPONENT_WIDGET_CENTER = "component_widget_center";
	
	
	//-------------------------------------------------------------------------------------------
	//--------------------------------- name of stages ------------------------------------------
	public static final String STAGE_IM = "stage_im";
	public static final String STAGE_APPS = "stage_apps";
	public static final String STAGE_QZONE = "stage_qzone";
}
