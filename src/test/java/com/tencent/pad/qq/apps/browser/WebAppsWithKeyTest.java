package com.tencent.pad.qq.apps.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.msfqq2011.msf.WebTokenHelper;
import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.pad.qq.navpages.AppCenterPage;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.HexUtil;
import com.tencent.qphone.base.kernel.MsfTestApp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.http.StandInHttpServer;
import stubs.im.ImServer;

/**
 * Microblog and mail from the app centre: the web login key asked of the IM server, and the session id of the
 * login, go into the pages the browser opens, which the web stand-in answers for the account of the key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class WebAppsWithKeyTest {
    private ImServer server;
    private StandInHttpServer web;
    private ActivityController<QQMainActivity> main;

    @After
    public void stop() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
        if (web != null) {
            web.stop();
        }
    }

    /**
     * Runs the main looper through ms of clock time, a millisecond at a time: the stage's slide reposts itself
     * without delay until its scroller, which reads this clock, ends (idle() would never return).
     */
    private static void run(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long i = 0; i < ms; i++) {
            for (int n = 0; n < 20 && !looper.isIdle(); n++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    @Test
    public void mailAndMicroblogOpenInTheBrowserWithTheLoginKeys() throws Exception {
        QQBrowserAppTest.freshBrowser();
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        web = new StandInHttpServer(80);
        web.start();
        MsfTestApp.useServer(server.getPort());
        Robolectric.setupService(MobileQQService.class);
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        activity.findViewById(R.id.navbar_appCenter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView apps = (ListView) activity.findViewById(R.id.appcenter_appList);

        // the key comes back from the IM server; the browser opens the page a second after its scene is made
        Tab microblog = openFromAppCenter(apps, AppsGenerator.APP_MICRO_BLOG, null);
        byte[] key = WebTokenHelper.getInstance().getWebToken(false, null);
        assertTrue(key != null && key.length > 0);
        String microblogUrl = shadowOf(microblog.getWebView()).getLastLoadedUrl();
        assertEquals("http://login.example/jump?keyindex=19&clientuin=10001&clientkey=" + HexUtil.bytes2HexStr(key)
                + "&u1=http://microblog.example", microblogUrl);
        // the web login answers with Alice's microblog, and refuses a key it never handed out
        assertTrue(page(microblogUrl), page(microblogUrl).contains("Alice (10001)"));
        assertEquals(403, ((HttpURLConnection) new URL(microblogUrl.replace("clientkey=", "clientkey=00")).openConnection()).getResponseCode());

        // mail opens in a tab of its own with the session id of the login
        Tab mail = openFromAppCenter(apps, AppsGenerator.APP_MAIL, microblog);
        String sid = QQAppProxy.QQCore.getSession("10001").getSid();
        assertEquals(24, sid.length());
        assertEquals("http://wap-mail.example/cgi-bin/login?fun=from3g&3g_sid=" + sid,
                shadowOf(mail.getWebView()).getLastLoadedUrl());
        assertTrue(page(shadowOf(mail.getWebView()).getLastLoadedUrl()).contains("Alice (10001)"));
    }

    /** The page the HTTP stand-in answers for the URL. */
    private static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Taps the app in the app centre and waits for a tab other than before to load a page. */
    private static Tab openFromAppCenter(ListView apps, int app, Tab before) throws Exception {
        int position = 0;
        while (AppCenterPage.APP_ICON_RESID[position] != app) {
            position++;
        }
        apps.performItemClick(null, position, position);
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            run(200);
            AppEngine engine = AppEngine.getInstance();
            Tab tab = engine == null || engine.getTabControl() == null ? null : engine.getTabControl().getCurrentTab();
            if (tab != null && tab != before && tab.getWebView() != null
                    && shadowOf(tab.getWebView()).getLastLoadedUrl() != null) {
                return tab;
            }
        }
        throw new AssertionError("no page opened");
    }
}
