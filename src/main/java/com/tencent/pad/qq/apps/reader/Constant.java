/*
 * Holds the reader's shared constants and a few writable globals: intent extra keys, preference
 * names, file suffixes, storage paths under one root folder on external storage, text-size limits,
 * event and plugin-download codes, encryption flags, screen timeouts and broadcast action names.
 * Every path is built by string concatenation from ROOTPATH when the class is initialized. The
 * fields without final (FILE_VERSION, SCREEN_OFF_TIME, the screen and cover sizes, the sliding and
 * broadcast strings) are shared mutable state. The finish flag is private and reached only through
 * isFinish and setFinish.
 */
package com.tencent.pad.qq.apps.reader;

public class Constant {
    /**
     * Intent extra key under which QQReaderApp passes the OnlineTag to QQReaderActivity.
     */
    public static final String ONLIETAG = "com.qq.reader.OnlineTag";
    public static final String WEBCONTENT = "com.qq.reader.WebContent";
    public static final String SCROLL_DOWNLOAD = "scroll_download";
    
    public static final boolean ISPORT = true;
    
	public static final String FIRST_KEY_RUN = "first_run";
	public static final String FIRST_KEY_RUN_STAND = "first_run_stand";
	public static final String FIRST_KEY_READ = "first_read";
	public static final int FIRST_DEFAULT =0;
	public static final String SP_CONFIG = "config";
	public static final String SP_TAB_LIST = "tab_list";
	
    /**
     * Intent extra key that QQReaderApp fills with the current user's number as a long when it
     * starts the reader.
     */
    public static final String  QQUIN = "QQUIN";
    public static final boolean ISMOBILE = true;
    /**
     * 版本号
     */
    public static final int VERSION_NOW = 10012;
    /**
     * These share the five-digit numbering of VERSION_NOW, so they compare directly: 10001 < 10008
     * < 10012.
     */
    public static final int FIRST_INNER_VERSION = 10001;
    public static final int FIRST_INNER_ACCOUNT = 10008;
    /**
     * Not final and starts at 0, unlike VERSION_NOW, so it can be assigned at runtime.
     */
    public static  int FILE_VERSION = 0;
    
    public static final String NOTIFY_TAG = "notification_tag";//通知的tag
    public static final String FILEPATH = "filepath";//书本的路径
    public static final String FILENAME = "filename";//书本的名称
    public static final String FILEAUTHOR = "fileauthor";//书本作者
    public static final String FILEMARKTYPE = "marktype";//书本标记的类型
    public static final String FILEENCODE = "fileencode";//书本编码类型
    /**
     * OLD_AUTO_BOOKMARK and AUTO_BOOKMARK below share the bkd/default base name and differ only by
     * these two suffixes.
     */
    public static final String POSTFIX_MARK = ".m";//书本标记的后缀
    public static final String POSTFIX_AUTO_MARK = ".db";//自动标记的后缀
    public static final String POSTFIX_PIC_JPG = ".jpg";//书本图片后缀
    public static final String POSTFIX_PIC_PNG = ".png";
    public static final String POSTFIX_PIC_EPUB = ".p";//EPUB图片后缀
    public static final String FILEENCRYPT = "fileencrypt";//加密类型
    
    
    /**
     * 外部可得到的缓存路径
     */
    public static String ROOTPATH = com.tencent.pad.qq.apps.reader.util.SysUtil.getSDcardPath() + "/QQReader/";
    /**
     * These static finals are concatenated from ROOTPATH once, during class initialization.
     * ROOTPATH itself is not final, so assigning it later changes only ROOTPATH and leaves every
     * derived path on the old root.
     */
    public static final String USER_PATH = ROOTPATH + "bk/";
    public static final String DB_REMARKS = ROOTPATH + "remarks.db";// 备注数据库
    public static final String OLD_AUTO_BOOKMARK = ROOTPATH + "bkd/default.m";//自动书签缓存
    public static final String AUTO_BOOKMARK = ROOTPATH + "bkd/default.db";//自动书签缓存
    public static final String CONFIG_VERSION = ROOTPATH + "config.db";//记录版本信息
    public static final String CONFIG_ACCOUNT = ROOTPATH + "account.db";//记录登陆帐号信息
    public static final String CONFIG_RECORD = ROOTPATH + "record.db";//记录
    public static final String CONFIG_MSG = ROOTPATH + "msg.db";//记录消息
    public static final String CHAPTER_PATH = ROOTPATH +"cha/";//临时缓存章节的文件地址
    public static final String BOOKCOVE_PATH = ROOTPATH +"cover/";//书本封面的文件地址
    
    public static final String BOOKCACHE_EPUB = ROOTPATH +"epub/"; // epub缓存地址
    /**
     * Unlike USER_PATH or CHAPTER_PATH, these three folder paths have no trailing slash, so
     * callers must add the separator before a file name.
     */
    public static final String BOOKS_BUILT_IN_PATH = ROOTPATH +"books";//内置书本的文件地址
    public static final String PLUGIN_PATH=ROOTPATH+"PlugIn/";     //插件的文件地址
    public static final String BOOKS_DOWNLOAD_PATH=ROOTPATH+"Download/Books";     //下载书本的文件地址
    public static final String BOOKS_DOWNLOAD_TASK_LIST = ROOTPATH+"Download/downloadList.db";   //下载任务的缓存文件
    public static final String BOOKS_ONLINE_PATH=ROOTPATH+"Online";     //在线读书的文件地址
    /**
     * Built on BOOKS_ONLINE_PATH, so it resolves to ROOTPATH + "Online/history.db".
     */
    public static final String BOOKS_ONLINE_HISTORY_PATH=BOOKS_ONLINE_PATH +"/history.db";//在线读书历史缓存文件地址
    public static final String BOOKS_CHM_TEMP_PATH=ROOTPATH+"chmTemp/";


    public static final int LIGHT_MAX = 255;
    public static final int LIGHT_MIN = 25;
    public static final int TEXT_NORMAL_SCREEN_DEFAULT_SIZE = 20;  //Canvas标准字体的大小
    public static final int TEXT_SIZE_BOOKMARK = 16;
	/**
	 * Font size range 15 to 50; the normal default of 20 lies inside it.
	 */
	public static final int FONT_SIZE_MAX = 50;
	public static final int FONT_SIZE_MIN = 15;
	public static final int BOOK_MARK_MAX = 500;
	public static final int BOKK_MARK_CUT = 10;

    public static final int BOOK_STAND_MAX = 1000;
    public static final int BOOK_STAND_CUT = 10;

//   处理缓存的上限
    public static final int CACTH_MAX_COUNT = 5;
    

    /**
     * 事件类型
     */
    public static final byte EVENT_TYPE_START = 0x00;
    /**
     * Event codes 0x00 to 0x03 and plugin-download codes 0x04 to 0x07 use distinct values, so one
     * byte can carry either kind without a clash.
     */
    public static final byte EVENT_TYPE_END = 0x01;//退出
    
    public static final byte EVENT_TYPE_END_PAGE = 0x02;
    public static final byte EVENT_TYPE_END_STAND = 0x03;
    
    //下载插件
    public static final byte PLUGIN_DOWNLOAD_BEGIN=0x04;
    public static final byte PLUGIN_DOWNLOAD_FINISH=0x05;
    public static final byte PLUGIN_DOWNLOAD_FAILED=0x06;
    public static final byte PLUGIN_DOWNLOAD_UPDATED=0x07;
    
    /**
     * Process-wide flag that starts false and is changed only through setFinish.
     */
    private static boolean isFinish=false;
    
    public static boolean isFinish (){
    	return isFinish;
    }
    public static void setFinish (boolean isfinish){
    	isFinish=isfinish;
    }
    
    /**
     * 加密类型
     */
	public static final int ENCRYPED_FLAG_DRM = 0;
	public static final int ENCRYPED_FLAG_SIMPLE = 1;
	public static final int ENCRYPED_FLAG_NONE = 2;
    
	public static int  SCREEN_OFF_TIME = 0;
    /**
     * Milliseconds: 5 × 60 × 1000 = 300000 (five minutes), and for auto mode 20 × 60 × 1000 =
     * 1200000 (twenty minutes).
     */
    public static final int SHUTDOWN_SCREEN_OF_NORMAL = 5 * 60 * 1000;
    public static final int SHUTDOWN_SCREEN_OF_AUTO = 20 * 60 * 1000;

    /**
     * Screen and cover sizes are 0 until something assigns them, so code that reads them earlier
     * sees zero.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static int text_size_ad = 0 ;
    public static int footpage_ad = 0 ;
    public static int coverWidth = 0;
    public static int coverHeight = 0;
    /**
     * Preference key with its two values, 1 for open and 0 for closed. All three are non-final,
     * like the broadcast strings below.
     */
    public static String SLIDING_STATUSE = "sliding_statuse";
    public static int SLIDING_OPEN = 1;
    public static int SLIDING_CLOSE = 0;
    public static String BROADCASTRECEIVER = "com.qq.reader.sliding";
    public static String BROADCASTRECEIVER_ICON = "com.qq.reader.sliding.icon";
    public static String BROADCASTRECEIVER_MSG = "com.qq.reader.msg";
    public static String BROADCASTRECEIVER_ICON_PER_ISON = "isOn";
    public static String BROADCASTRECEIVER_ICON_PER_PATH = "path";
    /**
     * 切换城区的广播
     */
    public static String BROADCASTRECEIVER_SWITCH_CITY="com.qq.reader.toWeb";
    public static String WEB_URL_DEFAULT = "book_url";
    public static String WEB_TAB = "tab_index";
}
