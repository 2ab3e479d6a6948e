/*
 * Process-wide holder of the logged-in account number, reached through the lazily created
 * getInstance. login records the number, gives it to exception reporting, registers the session
 * manager and starts the QQ3 login. logout stops playback and clears sessions, auto-reply and UI
 * dispatch state; when a number is held, it also clears per-account caches, logs out through QQ3
 * and forgets the number. reportDailyUse sends one "mqq_dailyUse" report per day per account and
 * keeps the next due day in the account's shared preferences, so the limit holds across restarts.
 */
package com.tencent.padqq.global;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.ptt.Ptt;
import com.tencent.pad.qq.module.qzone.PhotoUploadingStateManager;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.module.chat.ChatAutoReplyManager;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.FaceCache;
import com.tencent.padqq.utils.QQLog;

public class AccountManager
{

    public static final int MSF_FG_BG_DURATION = 2;
    private static final String DAILY_USE_TAG = "mqq_dailyUse";
    private static final String PREF_STATISTICS_NEXT_REPORT_TIME = "next_reportTime";
    protected String uin;
    private boolean reporting;
    private String account;
    private long nextReportDay;
    private static AccountManager instance = null;
    private static long DAY = 24L * 60L * 60L * 1000L;// day
    /**
     * Adds 8 hours to epoch time before dividing by DAY, so day numbers roll over at midnight in
     * UTC+8 rather than UTC.
     */
    private static int timezoneMillDelta = 8 * 60 * 60 * 1000;

    public static AccountManager getInstance()
    {
        if (instance == null)
        {
            instance = new AccountManager();
        }
        return instance;
    }

    public AccountManager()
    {
        uin = "";
        reporting = false;
        account = "";
        nextReportDay = -1L;
    }

    public String getUin()
    {
        return uin;
    }

    public void login(String uin, LoginParam loginParam)
    {
        this.uin = uin;
        // account mirrors uin, and reportDailyUse reads account, so reports only start after
        // login.
        account = this.uin;
        ExceptionReport.setUserID(this.uin);
        SessionManager.getInstance().register();
        QQ3.getInstance().login(loginParam);
    }

    public void logout(boolean quickEmpty, boolean changeMSFAcc)
    {
        Ptt.getInstance().stopPlayback();
        SessionManager.getInstance().clearAllSessions();
        // the next login starts online, without the away reply
        ChatAutoReplyManager.getInstance().reset();
        GloabalUiMsgDispatcher.getInstance().clear();
        // With no number held, only the shared cleanup above runs, and QQ3 is not asked to log
        // out.
        if (this.uin != null)
        {
            FaceCache.getInstance(this.uin).clearCaches();
            PhotoUploadingStateManager.clearData();
            QQ3.getInstance().logout(this.uin, quickEmpty, changeMSFAcc);
            account = "";
            // Reset to -1 so the next account loads its own due day from its preferences.
            nextReportDay = -1L;
            this.uin = null;
        }
    }

    /**
     * 每天上报一次数据
     */
    public void reportDailyUse()
    {
        // Skips while a report is running or when no account is set; account is empty after
        // construction and after logout.
        if (reporting || account == null || account.length() <= 0)
        {
            return;
        }
        // Loaded once per login; a stored -1 (never reported) lets the next check pass, since
        // current day numbers are above -1.
        if (nextReportDay == -1L)
        {
            nextReportDay = (new MsfQQSharedPre(this.account)).getSharePreLong(
                    PREF_STATISTICS_NEXT_REPORT_TIME, -1L);
        }
        // Day number since the epoch. For example, 1,000,000,000,000 ms plus 28,800,000 is
        // 1,000,028,800,000, and dividing by 86,400,000 gives day 11574.
        long tdy = ((System.currentTimeMillis() + timezoneMillDelta)) / DAY;
        QQLog.d("QQInitHandler", (new StringBuilder("Check Day:")).append(tdy).append(
                ",nextDay:").append(nextReportDay).toString());
        if (tdy >= nextReportDay)
        {
            reporting = true;
            // The next due day is stored before the report is sent; with tdy 11574, reports resume
            // on day 11575.
            nextReportDay = 1L + tdy;
            (new MsfQQSharedPre(account)).saveSharePreLong(
                    PREF_STATISTICS_NEXT_REPORT_TIME, nextReportDay);
            QQAppProxy.QQCore.report(null, account, DAILY_USE_TAG, "");
            QQLog.d("QQInitHandler", (new StringBuilder(
                    "Report Daily Use,Next Report Day:")).append(tdy).append("1")
                    .toString());
            // reporting is true only while this call is sending, so it blocks re-entry during the
            // report itself.
            reporting = false;
            return;
        } else
        {
            return;
        }
    }

    public String getCurrentAccount()
    {
        return getUin();
    }

    /**
     * Runs the full login sequence, not just a change of the stored number.
     */
    public void setCurrentAccount(String uin, LoginParam loginParam)
    {
        login(uin, loginParam);
    }
}
