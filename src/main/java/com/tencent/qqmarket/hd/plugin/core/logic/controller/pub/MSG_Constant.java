/*
 * Integer message codes shared by the logic layer and its Handlers. ApkCtrl, for example, sends
 * MSG_packageInstall as an empty message. Codes are grouped by hundreds: 1000s for requests, 1100s
 * for download progress, 1200s for login, 1300s for shares and favourites, 3000s for package
 * events, and 3100s mainly for errors. Each value is distinct, so a handler can switch on it; a
 * new code must avoid every value already listed.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

public final class MSG_Constant {
	/**
	 * 3002 and 3003 follow the package install and uninstall codes 3000 and 3001 in the same 3000s
	 * group.
	 */
	public static final int MSG_Apps_Ignore = 3003;
	public static final int MSG_Apps_Update = 3002;
	/**
	 * Errors sit in the 900s, below every request code; 900 is a general HTTP exception and 901 is
	 * an APK download exception.
	 */
	public static final int MSG_DOWNLOAD_APK_EXCEPTION = 901;
	public static final int MSG_DOWNLOAD_STATE_CHANGE = 1101;
	public static final int MSG_GET_PACKAGE_INFO = 1500;
	public static final int MSG_HTTP_EXCEPTION = 900;
	public static final int MSG_HandShake = 1000;

	private static final int MSG_IconBitmapsError = 3103;
	/**
	 * The 1200s cover login results: success 1200, failure 1201, verify-code request 1202 and sign
	 * error 1203.
	 */
	public static final int MSG_MSF_loginFail = 1201;
	public static final int MSG_MSF_loginSuccess = 1200;
	public static final int MSG_MSF_loginVerifyCode = 1202;
	public static final int MSG_MSF_signError = 1203;
	public static final int MSG_REFRESH_INSTALLED_APK_LIST = 1501;
	public static final int MSG_SuggestSearch = 3502;
	public static final int MSG_UPDATE_PROGRESS = 1100;
	public static final int MSG_addCommentPack = 1001;
	public static final int MSG_addFavoriten = 1302;
	public static final int MSG_addFavoritenSoft = 1305;
	public static final int MSG_addLabel = 1309;
	/**
	 * Some error codes are the request code times ten: 1305 becomes 13050, and 1300 becomes 13000
	 * further down.
	 */
	public static final int MSG_addSoftToFavoritenError = 13050;
	public static final int MSG_addlabel_failed = 1312;
	public static final int MSG_agreeComment = 3500;
	public static final int MSG_checkUpdate = 1010;
	public static final int MSG_delAllShare = 3105;
	public static final int MSG_delAllShareError = 3106;
	public static final int MSG_delFavoriten = 1303;
	public static final int MSG_delFavoritenSoft = 1306;
	public static final int MSG_editFavoriten = 1304;
	public static final int MSG_friendFeed = 3301;
	public static final int MSG_getAdvert = 3201;
	public static final int MSG_getCategoris = 1004;
	public static final int MSG_getCheckUpdateError = 3102;
	public static final int MSG_getConfig = 3302;
	public static final int MSG_getDayRecommend = 2100;
	public static final int MSG_getFeed = 3300;
	public static final int MSG_getFlashScreen = 1403;
	private static final int MSG_getFlashScreenError = 3101;
	public static final int MSG_getGameSoftwares = 2301;
	private static final int MSG_getHandshakeError = 3104;
	public static final int MSG_getHotSoftwares = 1408;
	public static final int MSG_getHotWords = 1003;
	public static final int MSG_getIconBitmap = 1012;
	public static final int MSG_getIconBytes = 1011;
	public static final int MSG_getLoadingText = 1404;
	public static final int MSG_getRelatedSoftwares = 1700;
	/**
	 * Other errors take the next value after their request: 1700 becomes 1701, and likewise
	 * 1013/1014, 1801/1802, 3105/3106 and 3110/3111.
	 */
	public static final int MSG_getRelatedSoftwaresfailed = 1701;
	public static final int MSG_getScrollablePicAdv = 1402;
	public static final int MSG_getSearchResult = 1005;
	/**
	 * A single code, 2200, marks a server error.
	 */
	public static final int MSG_getSeverError = 2200;
	public static final int MSG_getShares = 1301;
	public static final int MSG_getSoftDetail = 1006;
	public static final int MSG_getSoftPageByRank = 1007;
	public static final int MSG_getSoftwaresInAppCenter = 1900;
	public static final int MSG_getSoftwaresLatest = 1405;
	public static final int MSG_getSoftwaresOnTopByDownloadCount = 1407;
	public static final int MSG_getSoftwaresOnTopByScore = 1406;
	public static final int MSG_getStablePicAdv = 1401;
	public static final int MSG_getTopic = 1008;
	public static final int MSG_getTopicList = 1009;
	public static final int MSG_getUserCommends = 1409;
	public static final int MSG_getUserInfo = 1600;
	public static final int MSG_getUserInfoBatch = 1601;
	public static final int MSG_getUserStatus = 2302;
	public static final int MSG_getVerifyCode = 1013;
	public static final int MSG_getVerifyCodeError = 1014;
	public static final int MSG_guessIt = 1410;
	public static final int MSG_labelSearch = 1310;
	public static final int MSG_listComment = 1002;
	public static final int MSG_listFavoriten = 1307;
	public static final int MSG_listFavoritenSoft = 1308;
	public static final int MSG_listFriend = 3200;
	public static final int MSG_modelSoftwares = 3400;
	/**
	 * ApkCtrl sends these to its registered handlers.
	 */
	public static final int MSG_packageInstall = 3000;
	public static final int MSG_packageunInstall = 3001;
	public static final int MSG_randomFirstRelease = 3110;
	public static final int MSG_randomFirstReleaseError = 3111;
	public static final int MSG_report = 1801;
	public static final int MSG_reportB4AdvStatData = 2001;
	public static final int MSG_reportDownSoft = 2002;
	public static final int MSG_reportStatData = 2000;
	public static final int MSG_reportfailed = 1802;
	public static final int MSG_requestTips = 3501;
	public static final int MSG_requiredSoftwares = 2300;
	public static final int MSG_scoreFavoriten = 1311;
	public static final int MSG_setUserStatus = 2303;
	public static final int MSG_shareSoft = 1300;
	public static final int MSG_shareSoftError = 13000;
	public static final int MSG_wigetList = 3112;
}
