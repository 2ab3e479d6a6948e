package com.tencent.feedback;

import static org.robolectric.Shadows.shadowOf;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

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
}
