package com.tencent.padqq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.UserEducationActivity;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.http.CoreFileHandler;
import stubs.http.StandInHttpServer;

/**
 * The device report: after the first start's guide the main screen reports the device once to the
 * statistics server (the HTTP stand-in on stat.example).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DeviceReportTest {
    private StandInHttpServer http;
    private final CoreFileHandler stats = new CoreFileHandler();
    private MainScreenSession session;

    @Before
    public void start() throws Exception {
        http = new StandInHttpServer(80);
        http.handle("stat.example", stats);
        http.start();
        session = new MainScreenSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
        http.stop();
    }

    @Test
    public void theDeviceIsReportedWhenTheFirstStartsGuideIsOver() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // Gives the main screen a second of looper time before looking for the guide's start.
        MainScreenSession.idleFor(1000);
        Intent guide = MainScreenSession.nextStarted(UserEducationActivity.class);
        shadowOf(main).receiveResult(guide, Activity.RESULT_OK, null);
        // the upload thread sends after its first wait, about 30 s
        for (long end = System.currentTimeMillis() + 60000; stats.getDeviceReports().isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(200)) {
            // Each round pumps the main looper. The loop runs every 200 ms for up to 60 s, about
            // twice the upload thread's first wait, and stops as soon as one report is in.
            MainScreenSession.idle();
        }
        List<String> reports = stats.getDeviceReports();
        assertEquals(1, reports.size());
        // The report must carry the uin between bars; the assertion's message is the report
        // itself, so a failure shows what was sent.
        assertTrue(reports.get(0), reports.get(0).contains("|10001|"));
    }
}
