package com.tencent.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.feedback.common.TaskExecutor;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.http.CoreFileHandler;
import stubs.http.StandInHttpServer;

/**
 * Statistics: the user actions of a run are kept when the main screen goes and uploaded over HTTP
 * to the statistics server (the stand-in on stat.example) at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class UserActionUploadTest {

    @Test
    public void theActionsOfARunAreUploadedAtTheNextStart() throws Exception {
        StandInHttpServer server = new StandInHttpServer(80);
        final CoreFileHandler stats = new CoreFileHandler();
        server.handle("stat.example", stats);
        server.start();
        MainScreenSession session = new MainScreenSession();
        try {
            QQMainActivity main = session.login("10001", "alice123");
            MainScreenSession.idleFor(3500);
            main.findViewById(R.id.navbar_settings_btn).performClick();
            MainScreenSession.idle();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.night_mode_boxText).performClick();
            MainScreenSession.idle();
            // the main screen goes, which keeps the run's statistics; the next start of the launcher uploads them
            session.main.pause().stop().destroy();
            session.main = null;
            Robolectric.buildActivity(QQLoginActivity.class).setup();
            MainScreenSession.waitFor("the night mode action uploaded",
                    () -> stats.getStatLines().stream().anyMatch(line -> line.contains("\tactNightMode\t")));
        } finally {
            session.close();
            server.stop();
        }
    }

    @Test
    public void aCountRecordedWhileAnUploadIsOnTheWayIsSentByTheNextUpload() throws Exception {
        StandInHttpServer server = new StandInHttpServer(80);
        final CoreFileHandler stats = new CoreFileHandler();
        final AtomicBoolean counted = new AtomicBoolean();
        // the user counts an action while the upload that carries the first count is on its way
        server.handle("stat.example", ex -> {
            if (ex.getRequestURI().getPath().startsWith("/analytics/upload") && counted.compareAndSet(false, true)) {
                UserActionRecord.onCountUserAction("actLater", new long[] {1});
            }
            stats.handle(ex);
        });
        server.start();
        MainScreenSession session = new MainScreenSession();
        try {
            Robolectric.buildActivity(QQLoginActivity.class).setup();
            // after the start's query, on the library's thread: a count, an upload, and the next upload
            TaskExecutor.getInstance().execute(() -> {
                UserActionRecord.onCountUserAction("actFirst", new long[] {2});
                UserActionRecord.doUploadRecentCommonData();
                UserActionRecord.doUploadRecentCommonData();
            });
            MainScreenSession.waitFor("the later count uploaded",
                    () -> stats.getStatLines().stream().anyMatch(line -> line.contains("\tactLater\t")));
            // and the first count, sent by the first upload, is not sent again
            assertEquals(1, stats.getStatLines().stream().filter(line -> line.contains("\tactFirst\t")).count());
        } finally {
            Analytics.onAppExited(RuntimeEnvironment.getApplication());
            session.close();
            server.stop();
        }
    }
}
