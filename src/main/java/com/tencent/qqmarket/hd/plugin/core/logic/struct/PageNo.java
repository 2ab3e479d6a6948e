package com.tencent.qqmarket.hd.plugin.core.logic.struct;

/**
 * Page and action ids for statistics. Inserting or reordering constants changes the ordinal() and
 * values() position of every later constant. Appending at the end keeps existing positions.
 */
public enum PageNo {
    /**
     * Default returned by the click mappings in JceConstants for pages they do not cover. Also the
     * initial pageNo of a DownloadInfo.
     */
    UNKNOWN,
    /** 软件 => 首页 => 每日一荐 */
    AppList_HomePage_HandpickedInEveryday,
    /** 软件 => 首页 => 用户推荐 */
    AppList_HomePage_UserCommends,
    /** 软件 => 首页 => 用户推荐 的收藏结果 */
    AppList_HomePage_UserCommendsFav,
    /** 软件 => 首页 => 用户推荐 的分享结果 */
    AppList_HomePage_UserCommendsShare,
    /** 软件 => 首页 => 猜你喜欢 */
    AppList_HomePage_GuessYourLove,
    /** 软件 => 首页 => 热门新品 */
    AppList_HomePage_LatestSoftware,
    /** 软件 => 首页 => 评分前N */
    AppList_HomePage_ScoreTopN,
    /** 软件 => 首页 => 总下载量前N */
    AppList_HomePage_DownloadCountTopN,
    /** 软件 => 分类 => 推荐软件列表 */
    AppList_Category_CommendsSoftwares,
    /** 软件 => 分类 => 最新软件列表 */
    AppList_Category_LatestSoftwares,
    /** 软件 => 分类 => 热门软件列表 */
    AppList_Category_HotSoftwares,
    /** 软件 => 专题 => 专题详情 */
    AppList_Topic_TopicDetail,
    /** 软件 => 管理 => 已安装软件列表 */
    AppList_Manager_Application,
    /** 软件 => 管理 => 下载列表 */
    AppList_Manager_DownloadList,
    /** 软件 => 资料修改 => 可更新软件列表 */
    AppList_Profile_UpdatableApp,
    /** 软件 => 资料修改 => 我分享的列表 */
    AppList_Profile_Shares,
    /** 软件 => 资料修改 => 我收藏的列表 */
    AppList_Profile_Fav,
    /** 软件 => 搜索 => 搜索结果列表 */
    AppList_Search_ResultList,
    /** 内容 => 专题 => 专题列表 */
    Content_Topic_TopicList,
    /** 内容 => 软件 => 软件详情页 */
    Content_Software_Details,
    /** 内容 => 软件 => 自己资料页面 */
    Content_Profile_HomePage,
    /** 内容 => 分类 => 分类列表 */
    Content_Category_List,
    /** 软件 => 我要软件列表 */
    AppList_Required_softwares,
    /** 他人分享列表 */
    Guest_Profile_Shares,
    /** 他人收藏列表 */
    Guest_Profile_Fav,
    /** 相关软件即推荐软件 */
    AppList_Related_softwares,
    /** 评论页 */
    Content_Comment_score,
    /** 我的收藏列表 */
    master_Fav_software_list,
    /** 他人收藏列表 */
    Gutest_Fav_software_list,
    /** 他人资料页 */
    Content_gutest_Profile_HomePage,
    /** 游戏=》分类=》分类列表 */
    AppList_GameCategory_HotSoftwares,
    /**
     * Game category recommended list. Its click ids come from the JceConstants mappings.
     */
    AppList_GameCategory_CommendsSoftwares,
    /**
     * Game category latest list. Its click ids come from the JceConstants mappings.
     */
    AppList_GameCategory_LatestSoftwares,

    First_Release,

    UserCenter_FriendsFeed,

    UserCenter_UserFeed,

    /** 软件 => widget页面 */
    Widget_Page,

    /** 游戏 => 游戏列表 */
    Content_GameCategory_List,

    /** B4页面广告位ID */
    B4_Advert_ID,

    AppList_HomePage_PhoneModel,

    /** 软件 => 管理 => 可更新软件列表 */
    AppList_Manager_UpdateList,

    /** 更多 => 设置*/
    Setting,

    /** 软件更新列表 => 全部更新*/
    Column_LocalManager_UpdateAll,

    /** 软件更新列表 => 根据选择更新*/
    Column_LocalManager_UpdateSingle,

    /** 更多=>搜索 => 搜索按钮*/
    Column_Search_Button,

    /** 更多=>搜索 => 热词点击 */
    Column_Search_Hotwords,

    /** 更多=>搜索 => 更多热词点击 */
    Column_Search_More_Hotwords,

    /** 信息提示 => 提示正文 */
    PageNo_Tips_Content,

    /** 信息提示 => 左按钮 */
    Column_Tips_Left_Button,

    /** 信息提示 => 右按钮 */
    Column_Tips_Right_Button,

    /** 软件管理列表=>忽略列表*/
    AppList_Manager_IgnoreList,

    /** 更多=>搜索=>点击语音搜索*/
    Column_Search_Button_VoiceSearch,

    /*********************** 定时上报网络联通信息用 ***********************************/
    /** 网络检查正常 */
    Other_Check_Network_Ok,

    /** 网络检查错误 */
    Other_Check_Network_Error,
    /*********************** 定时上报网络联通信息用 end ***********************************/

    /** 软件 =>摇一摇猜你喜欢*/
    AppList_Shake_Guess_You_Like,

    /** 软件 =>本地APK文件列表*/
    AppList_Local_Apk_File,

    /** 软件详细 => 进入评论页面*/
    Column_Software_Detail_Comment_Button,

    /** 软件 => 忽略应用列表*/
    AppList_Manager_IgnoreUpdateList,
    /** 软件=> 标签 => 列表 */
    AppList_Tag_Search_ResultList,
    /**
     * Hall feed in the user center, alongside the friends and user feeds.
     */
    UserCenter_HallFeed,

    /** 安装应用 */
    Action_Install_Apk,

    /** 卸载应用 */
    Action_Uninstall_Apk,
    // ##########################家园=>更多=>Tab#####################################
    /** 进入更多内页 */
    More_Root_Tab,
    /** 更多=>下载管理=>点击 */
    Column_More_Tab_DownloadManager,
    /** 更多=>摇一摇猜你喜欢 => 点击 */
    Column_More_Tab_Shake_GuessYouLike,
    /** 更多=>本地APK文件 => 点击 */
    Column_More_Tab_ScanLocalApk,
    /** 更多=>应用搬家 => 点击 */
    Column_More_move_apps,

    // ======================= 大厅,朋友列表的行为 ===================================
    /** 他人页面=>下载 => 点击 */
    Action_Btn_Request_Soft_Download,

    /** 朋友=>下载 => 点击 */
    Action_Btn_FriendsFeed_Download,

    /** 朋友=>更新 => 点击 */
    Action_Btn_FriendsFeed_Update,

    /** 朋友=>评论 => 点击 */
    Action_Btn_FriendsFeed_Comment,

    /** 朋友=>分享 => 点击 */
    Action_Btn_FriendsFeed_Share,

    /** 大厅=>下载 => 点击 */
    Action_Btn_HallFeed_Download,

    /** 大厅=>更新 => 点击 */
    Action_Btn_HallFeed_Update,

    /** 大厅=>评论 => 点击 */
    Action_Btn_HallFeed_Comment,

    /** 大厅=>分享 => 点击 */
    Action_Btn_HallFeed_Share,

    // ======================= 大厅 ，朋友行为结束 ===================================

    /** 搜索=>热词列表 */
    Column_Search_HotwordsList,

    /** 搜索=>相关搜索词 */
    Column_Search_SuggestwordsList,

    /** 搜索=>历史搜索词 */
    Column_Search_HistorywordsList,

    /** 忽略列表=>全部取消 */
    Action_Btn_IgnoreList_CancelAll,

    /** 忽略列表=>取消忽略 */
    Action_Btn_IgnoreList_Cancel_Ignore,

    /** 软件管理忽略列表=>点击更新按钮 */
    Action_Btn_IgnoreList_Update,

    /** 更新列表=>查看忽略 */
    Action_Btn_UpdateList_View_Ignore,

    /** 更新列表=>忽略 */
    Action_Btn_UpdateList_Ignore,
    // ======================= 应用，本地列表行为 ===================================
    /** 本地=>应用=>卸载 => 点击 */
    Action_Btn_InstallApkList_uninstall,

    /** 本地=>应用=>长按列表 => 点击 */
    Action_Btn_InstallApkList_LongClick,

    /** 本地=>应用=>结束进程 => 点击 */
    Action_Btn_InstallApkList_KillProcess,

    // ======================= 本地列表行为结束 ===================================

    // ======================= 摇一摇猜你喜欢行为 ===================================
    /** 摇猜你喜欢=>下载 => 点击 */
    Action_Btn_Shake_GuessYouLike_Download,

    /** 摇猜你喜欢=>更新 => 点击 */
    Action_Btn_Shake_GuessYouLike_Update,

    /** 摇猜你喜欢=>收藏 => 点击 */
    Action_Btn_Shake_GuessYouLike_Fav,

    /** 摇猜你喜欢=>分享 => 点击 */
    Action_Btn_Shake_GuessYouLike_Share,

    /** 摇猜你喜欢=>列表 => 点击 */
    Action_Btn_Shake_GuessYouLike,

    // ======================= 摇猜你喜欢行为结束 ===================================

    // ======================= 本地扫描APK ===================================
    /** 扫描APK=>删除 => 点击 */
    Action_Btn_Scan_Apk_Delete,

    /** 扫描APK=>长按 => 点击 */
    Action_Btn_Scan_Apk_LongClick,

    /** 扫描APK=>多选删除 => 点击 */
    Action_Btn_Scan_Apk_MutilDelete,

    /** 扫描APK=>全选 => 点击 */
    Action_Btn_Scan_Apk_SelectAll,

    /** 扫描APK=>删除所选 => 点击 */
    Action_Btn_Scan_Apk_DeleteSelect,

    // ======================= 本地扫描APK 结束 ===================================

    /** 应用搬家=>手机移至SD卡 => 点击 */
    Action_Btn_Move_Apps_MobileToSD,

    /** 应用搬家=>SD卡移至手机 => 点击 */
    Action_Btn_Move_Apps_SDToMobile,

    /** 设置=>皮肤设置 => 点击 */
    Action_Btn_Setting_ChangeSkin,

    /** 设置=>客户端升级 => 点击 */
    Action_Btn_Setting_CheckSelfUpdate,

    /** 软件 => 首页 => 广告位 展示 */
    Column_HomePage_Adv,
    /** 作品详情页 => 软件收藏 */
    Action_Btn_SoftDetail_Fav,
    /** 作品详情页 => 软件分享 */
    Action_Btn_SoftDetail_Share,
    /** 作品详情页 => 启动应用 */
    Action_Btn_SoftDetail_StartApp,
    /** 作品详情页 => 下载应用 */
    Action_Btn_SoftDetail_DownloadApp,
    /** 作品详情页 => 更新应用 */
    Action_Btn_SoftDetail_UpdateApp,
    /** 作品详情页 => 应用操作 */
    Action_Btn_Software_Operate,
    /** 更多=>设置 tab => 点击 */
    Column_More_Tab_Setting,
    /** 作品详情页=>新内页 */
    Page_Inner_Browser,
    // =========================== 更多页面 =====================================
    Column_More_DownloadManager,
    /**
     * More page entries and the sort and long-press actions of the list managers.
     */
    Column_More_UpdateManager,
    Column_More_AppInstallManager,

    Column_More_ProcessManager,

    Action_Btn_LocalApkManager_Sortby_Name,
    Action_Btn_LocalApkManager_Sortby_Date,
    Action_Btn_LocalApkManager_Sortby_Size,
    Action_LocalApkManager_Listview_single_click,
    Action_LocalApkManager_Listview_long_click,
    Action_LocalApkManager_Listview_long_click_install,
    Action_LocalApkManager_Listview_long_click_delete,
    Action_Btn_AppInstallManager_Sortby_Name,
    Action_Btn_AppInstallManager_Sortby_Date,
    Action_Btn_AppInstallManager_Sortby_Size,
    Action_AppInstallManager_Listview_single_click,
    Action_AppInstallManager_Listview_long_click,
    Action_AppInstallManager_Listview_long_click_uninstall,
    Action_AppInstallManager_Listview_long_click_launch,
    Action_AppInstallManager_Listview_long_click_addShortcut,
    Action_AppInstallManager_Listview_long_click_favorite,
    Action_AppInstallManager_Listview_long_click_appDetail,
    Action_AppInstallManager_Listview_long_click_share,
    Action_AppInstallManager_Listview_long_click_remark,
    Action_MoveAppManager_Listview_single_click,
    Action_Btn_ProcessManager_Clear_all,
    Action_ProcessManager_Listview_single_click,

    /**
     * Shake-to-share entry on the More page.
     */
    Column_More_Shake2Share,
    /**
     * Click on an update notification in the notification bar.
     */
    Action_Notifybar_update_click,

    // =========================== 更多页面结束 ==================================
    /** 软件详情页添加评论点击 */
    Action_Btn_SoftwareDetail_add_Comments_Click,
    /** 软件详情页查看更多评论点击 */
    Action_Btn_SoftwareDetail_show_moreComments_click,
    /** 应用页精选 查看更多 */
    Action_Btn_SelectedSoftware_show_more_click,
    /** 应用页需要 查看更多 */
    Action_Btn_RequireSoftware_show_more_click,
    /** 首页广告的点击 */
    Action_Column_HomePage_ad_click,
    /** 清除历史搜索记录 */
    Column_Search_ClearHistory_click,
    /** 首页 */
    Column_Home,
    /** 首页精选的点击 */
    Column_Home_Selected_Item_Click,
    /** 首页需要的点击 */
    Column_Home_Require_Item_Click,
    /** 首页半H模块的点击 */
    Action_Home_Ad_Half_Click,
    /** 游戏 */
    Column_Game,
    /** 应用 */
    Column_App,
    // ==================== 新首页精编和需要的下载点击数 start=====================================
    /** 首页精选的下载点击 */
    Column_Home_Selected_Download_Click,
    /** 首页需要的下载点击 */
    Column_Home_Require_Download_Click,
    /** 软件->首页->每日精选下载按钮点击次数 */
    AppList_HomePage_HandpickedInEveryday_Download_Click,
    /** 软件首页需要下载点击 */
    AppList_HomePage_Require_Download_Click,
    /** 软件排行榜下载按钮的点击 */
    AppList_Ranking_Download_Click,
    /** 我的应用里更新按钮的点击 */
    AppList_Manager_UpdateList_Update_Click,
    /** 我的应用里卸载按钮的点击 */
    AppList_Manager_LocalSoftware_Uninstall_Click,
    /** 我的应用里下载中列表的操作按钮点击 */
    AppList_Manager_DownloadingSoftware_Btn_Click,
    /** 我的应用里已下载列表的立即安装按钮点击 */
    AppList_Manager_DownloadedSoftware_Install_Click,
    /** 游戏里列表中条目的点击 */
    Column_Game_Item_Click,
    /** 应用里列表中条目的点击 */
    Column_APP_Item_Click,
    /** 游戏里列表中条目里最热标签的点击 */
    Column_Game_Hotest_Item_Click,
    /** 应用里列表中条目里最热标签的点击 */
    Column_App_Hotest_Item_Click,
    /** 游戏里列表中条目里推荐标签的点击 */
    Column_Game_Recomm_Item_Click,
    /** 应用里列表中条目里推荐标签的点击 */
    Column_App_Recomm_Item_Click,
    /** 游戏里列表中条目里最新标签的点击 */
    Column_Game_Newest_Item_Click,
    /** 应用里列表中条目里最新标签的点击 */
    Column_App_Newest_Item_Click,
    /** 游戏里列表中条目里最热标签的下载按钮点击 */
    Column_Game_Hotest_Download_Bt_Click,
    /** 应用里列表中条目里最热标签的下载按钮点击 */
    Column_App_Hotest_Download_Bt_Click,
    /** 游戏里列表中条目里推荐标签的下载按钮点击 */
    Column_Game_Recomm_Download_Bt_Click,
    /** 应用里列表中条目里推荐标签的下载按钮点击 */
    Column_App_Recomm_Download_Bt_Click,
    /** 游戏里列表中条目里最新标签的下载按钮点击 */
    Column_Game_Newest_Download_Bt_Click,
    /** 应用里列表中条目里最新标签的下载按钮点击 */
    Column_App_Newest_Download_Bt_Click,
    /** 软件首页每日精选item点击次数 */
    AppList_HomePage_HandpickedInEveryday_Item_Click,
    /** 软件首页需要item点击 */
    AppList_HomePage_Require_Item_Click,
    /** 软件排行榜条目的点击 */
    AppList_Ranking_Item_Click,
    /** 软件管理里可更新列表条目的点击 */
    AppList_Manager_UpdateList_Item_Click,
    /** 软件管理里本地安装列表条目的点击 */
    AppList_Manager_LocalSoftware_Item_Click,
    /** 软件管理里已下载列表条目的点击 */
    AppList_Manager_DownloadedSoftware_Item_Click,
    /** 搜索结果列表中条目的点击 */
    Column_Search_Result_List_Item_Click,
    /** 搜索结果列表中条目中下载按钮点击 */
    Column_Search_Result_List_Download_Click,
    /** 点击搜索按钮 */
    Column_Search_Do_Search,

    /** 首页的排行榜按钮 */
    AppList_Ranking,
    /** 软件分类推荐二级入口 */
    Category_App_Recomm,
    /** 软件分类热门 */
    Category_App_Hot,
    /** 软件分类最新 */
    Category_App_Newest,
    /** 游戏分类推荐 */
    Category_Game_Recomm,
    /** 游戏分类热门 */
    Category_Game_Hot,
    /** 游戏分类最新 */
    Category_Game_Newest,
    /** 首页精选二级入口 */
    Column_Home_Selected,
    /** 首页需要的二级入口 */
    Column_Home_Require,
    // ==================== 新首页精编和需要的下载点击结束======================================
    // =================摇一摇分享 start=====================
    /** 更多 */
    Action_Btn_More_Shake2Share,
    /** 分享记录 */
    Action_Btn_Shake2Share_Record,
    /** 结束连接 */
    Action_Btn_Shake2Share_DisConnect,
    /** 应用选择 */
    Action_Btn_Shake2Share_SelectApp,
    /** 跳转到选择应用页面 */
    Column_Shake2ShareSelection,
    /** 应用选择页面，应用分类选择 */
    Action_Btn_Shake2ShareSelection_AppClick,
    /** 列表全选 */
    Action_Btn_Shake2Share_SelectAll,
    /** 取消全选 */
    Action_Btn_Shake2Share_UnSelectAll,
    /** 开始分享 */
    Action_Btn_Shake2Share_Share,
    /** 跳转到接收分享的页面 */
    Column_Shake2ShareReceive,
    /** 下载软件 */
    Action_Btn_Shake2ShareReceive_Download,
    /** 全部下载 */
    Action_Btn_Shake2ShareReceive_DownloadAll,
    /** 关闭（下载对话框丢弃分享列表） */
    Action_Btn_Shake2ShareReceive_Close,
    /** 设置=>夜间模式 */
    Action_Btn_Setting_NightStyle,
    /** 跳转到分享记录页面 */
    Column_Shake2ShareRecord,
    /** 清除分享记录 */
    Action_Btn_Shake2ShareRecord_Clear,
    /** 分享记录的单击 */
    Action_Shake2ShareRecord_Listview_single_click,
    /**
     * 分享记录的长按
     */
    Action_Shake2ShareRecord_Listview_long_click,
    /** 分享记录的删除 */
    Action_Shake2ShareRecord_Listview_long_click_delete,
    /** 跳转到分享或接收记录详情页面 */
    Column_More_Shake2ShareDetail,
    /** 分享记录，接收记录详情下载按钮 */
    Action_Btn_Shake2ShareDetail_Download,
    /** 分享记录，接收记录详情下载全部按钮 */
    Action_Btn_Shake2ShareDetail_DownloadAll,
    // =================摇一摇分享 end=======================

    /** 启动应用 */
    Action_Btn_HDClient_Start,

    /** 下载应用 */
    Action_Btn_HDClient_Download,

    /** 控件上报 **/
    Widget_Click,;

}
