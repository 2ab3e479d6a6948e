/*
 * Maps a list or tab page id to the page id used to report a click in that list, and gathers small
 * code tables. The two lookups accept the same twelve source tabs. One returns the id for a button
 * click in that list, and the other returns the id for a click on the list item itself. Any other
 * tab falls through to UNKNOWN. The nested enums and constant holders only name values; nothing in
 * this class reads them.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.struct;

public class JceConstants {

    /**
     * 下载信息页面Id 获取对应点击的枚举值
     */
    public static PageNo getBtnClickPageNobySubTabId(PageNo subtabId) {
        // A null argument makes the switch throw NullPointerException, so UNKNOWN is returned only
        // for non-null tabs outside the listed cases.
        PageNo returnValue = PageNo.UNKNOWN;
        switch (subtabId) {
            case AppList_HomePage_HandpickedInEveryday:
                returnValue = PageNo.AppList_HomePage_HandpickedInEveryday_Download_Click;
                break;
            case AppList_Required_softwares:
                returnValue = PageNo.AppList_HomePage_Require_Download_Click;
                break;
            case AppList_Ranking:
                returnValue = PageNo.AppList_Ranking_Download_Click;
                break;
            // Category tabs map to Column_App ids, so AppList_Category_LatestSoftwares gives
            // Column_App_Newest_Download_Bt_Click; the game category tabs below map to Column_Game
            // ids.
            case AppList_Category_CommendsSoftwares:
                returnValue = PageNo.Column_App_Recomm_Download_Bt_Click;
                break;
            case AppList_Category_LatestSoftwares:
                returnValue = PageNo.Column_App_Newest_Download_Bt_Click;
                break;
            case AppList_Category_HotSoftwares:
                returnValue = PageNo.Column_App_Hotest_Download_Bt_Click;
                break;
            case AppList_GameCategory_CommendsSoftwares:
                returnValue = PageNo.Column_Game_Recomm_Download_Bt_Click;
                break;
            case AppList_GameCategory_LatestSoftwares:
                returnValue = PageNo.Column_Game_Newest_Download_Bt_Click;
                break;
            case AppList_GameCategory_HotSoftwares:
                returnValue = PageNo.Column_Game_Hotest_Download_Bt_Click;
                break;
            case AppList_Manager_UpdateList:
                returnValue = PageNo.AppList_Manager_UpdateList_Update_Click;
                break;
            // The installed-apps tab maps its button click to the uninstall click id rather than a
            // download id.
            case AppList_Manager_Application:
                returnValue = PageNo.AppList_Manager_LocalSoftware_Uninstall_Click;
                break;
            case AppList_Search_ResultList:
                returnValue = PageNo.Column_Search_Result_List_Download_Click;
                break;
            default:

                break;
        }
        return returnValue;
    }

    /**
     * 下载信息页面Id 获取点击对应的枚举值
     */
    public static PageNo getItemClickPageNobySubTabId(PageNo subtabId) {
        // Same twelve cases as the button lookup, each returning the matching item-click id
        // instead; a tab added to one switch has to be added to the other, or the two reports stop
        // lining up.
        PageNo returnValue = PageNo.UNKNOWN;
        switch (subtabId) {
            case AppList_HomePage_HandpickedInEveryday:
                returnValue = PageNo.AppList_HomePage_HandpickedInEveryday_Item_Click;
                break;
            case AppList_Required_softwares:
                returnValue = PageNo.AppList_HomePage_Require_Item_Click;
                break;
            case AppList_Ranking:
                returnValue = PageNo.AppList_Ranking_Item_Click;
                break;
            case AppList_Category_CommendsSoftwares:
                returnValue = PageNo.Column_App_Recomm_Item_Click;
                break;
            case AppList_Category_LatestSoftwares:
                returnValue = PageNo.Column_App_Newest_Item_Click;
                break;
            case AppList_Category_HotSoftwares:
                returnValue = PageNo.Column_App_Hotest_Item_Click;
                break;
            case AppList_GameCategory_CommendsSoftwares:
                returnValue = PageNo.Column_Game_Recomm_Item_Click;
                break;
            case AppList_GameCategory_LatestSoftwares:
                returnValue = PageNo.Column_Game_Newest_Item_Click;
                break;
            case AppList_GameCategory_HotSoftwares:
                returnValue = PageNo.Column_Game_Hotest_Item_Click;
                break;
            case AppList_Manager_UpdateList:
                returnValue = PageNo.AppList_Manager_UpdateList_Item_Click;
                break;
            case AppList_Manager_Application:
                returnValue = PageNo.AppList_Manager_LocalSoftware_Item_Click;
                break;
            case AppList_Search_ResultList:
                returnValue = PageNo.Column_Search_Result_List_Item_Click;
                break;
            default:

                break;
        }
        return returnValue;
    }

    /**
     * Byte values for favorite visibility: 2 is private and 1 is public.
     */
    public static final byte FavoritenPrivateValue = 2;

    public static final byte FavoritenPublicValue = 1;

    /**
     * These enums carry no explicit codes, so any use of ordinal() depends on declaration order,
     * and reordering the constants changes those values.
     */
    public enum StatType {
        PageAccess,
        PositionClick,
        LocalAppMgr,
        ColumnClick,
        AdPv,
        AdClick,
        AdDown;

    }

    /**
     * Byte ids for the scrollable and stable ad slots, 0 and 100.
     */
    public static class AdvIdIndex {
        public static final byte Adv_Scrollable = 0;
        public static final byte Adv_Stable = 100;
    }

    /**
     * unknown is declared first, so its ordinal is 0.
     */
    public enum NetworkType {
        unknown,
        GPRS,
        G3,
        WIFI;

    }

    public static class PicAdvType {
        /**
         * 流量封顶（定投）
         */
        public static final byte STABLE_TYPE = 7;
        /**
         * 流量不封顶（轮播）
         */
        public static final byte SCOROLLABLE_TYPE = 8;

    }

    public static class SoftwareCategory {
        public static final int GAME =120; // 游戏的iCategoryId
    }

    public static class UserType {
        public static final int QQ = 0;
        public static final int MB = 1;
    }

    /**
     * Byte codes for ranking order: score is 0, publish time is 1 and download is 2.
     */
    public static class RankType {
        public static final byte Score = 0;
        public static final byte Publishtime = 1;
        public static final byte Download = 2;
    }

    public enum LocalAppManagerStatType {
        Install,
        Remind_Update,
        Unmatch,
        Uninstall,
        Boot,
        Update;

    }
}
