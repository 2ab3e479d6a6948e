package com.tencent.pad.qq.apps.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.tencent.padqq.utils.HexUtil;
import com.tencent.qphone.base.kernel.MsfTestApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.im.ImServer;

/** Microblog from the app centre: the web login key asked of the IM server goes into the page the browser opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class WebAppsWithKeyTest {
    private ImServer server;
    private ActivityController<QQMainActivity> main;

    @After
    public void stop() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void microblogOpensInTheBrowserWithTheWebKey() throws Exception {
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
        Robolectric.setupService(MobileQQService.class);
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        activity.findViewById(R.id.navbar_appCenter).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView apps = (ListView) activity.findViewById(R.id.appcenter_appList);
        int position = 0;
        while (AppCenterPage.APP_ICON_RESID[position] != AppsGenerator.APP_MICRO_BLOG) {
            position++;
        }
        apps.performItemClick(null, position, position);

        // the key comes back from the IM server; the browser opens the page a second after its scene is made
        Tab tab = null;
        for (long end = System.currentTimeMillis() + 20000; tab == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppEngine engine = AppEngine.getInstance();
            Tab current = engine == null || engine.getTabControl() == null ? null : engine.getTabControl().getCurrentTab();
            if (current != null && current.getWebView() != null
                    && shadowOf(current.getWebView()).getLastLoadedUrl() != null) {
                tab = current;
            }
        }
        assertNotNull("no page opened", tab);
        byte[] key = WebTokenHelper.getInstance().getWebToken(false, null);
        assertNotNull(key);
        assertTrue(key.length > 0);
        assertEquals("http://login.example/jump?keyindex=19&clientuin=10001&clientkey=" + HexUtil.bytes2HexStr(key)
                + "&u1=http://microblog.example", shadowOf(tab.getWebView()).getLastLoadedUrl());
    }
}
