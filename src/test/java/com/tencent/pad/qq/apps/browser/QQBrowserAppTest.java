/*
 * Tests the browser engine and its scene without any IM login. One local HTTP server on port 80
 * serves the whole class; it starts once before the tests and stops once after them. freshBrowser
 * resets the browser's static singletons by reflection so a test starts as a new process would,
 * and WebAppsWithKeyTest calls it as well. waitUntil polls the main looper, and noPanes supplies a
 * controller that drops every pane request, so a scene can be built outside the main frame. One
 * test checks MttWebView on API 16; the other drives a scene through tabs, history and a download.
 */
package com.tencent.pad.qq.apps.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.history.History;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.webview.MttWebView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.http.StandInHttpServer;

/**
 * The browser as the app centre opens it: the start page in a first tab, an address typed and
 * opened in it (into the history), a new tab, and a download from a page.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQBrowserAppTest {

    /**
     * Shared by every test of the class, since the fixed port 80 can be bound only once at a time.
     */
    private static StandInHttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInHttpServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The browser's singletons as a new process has them (the tests of one run share a JVM, and the
     * browser keeps its base, engine and tabs for the life of the process).
     */
    static void freshBrowser() throws Exception {
        // The three MTTBrowserBase statics become null, so the browser builds them anew.
        // AppEngine.mInstance gets a new object rather than null, mCalledInitial lets QQBrowserApp
        // initialise again, and both app-open flags go back to false.
        for (String name : new String[] { "mttBrowser", "mEngine", "mUiHandler" }) {
            setStatic(MTTBrowserBase.class, name, null);
        }
        setStatic(AppEngine.class, "mInstance", new AppEngine());
        setStatic(QQBrowserApp.class, "mCalledInitial", false);
        QQBrowserApp.is_mail_app_open = false;
        QQBrowserApp.is_microblog_app_open = false;
    }

    /**
     * setAccessible allows writing private fields, and the null receiver selects the static field;
     * a renamed field throws NoSuchFieldException and fails the calling test.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Up to 200 rounds. Each round runs the main looper until it is idle and then checks the
     * condition; between rounds it sleeps 50 ms so background threads can progress, which makes
     * roughly 10 s of sleep in all. It returns false instead of throwing, so callers wrap it in
     * assertTrue.
     */
    static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * A new anonymous controller on each call; all six methods are empty, so any secondary content
     * the scene asks to show is dropped.
     */
    static SecondaryContentController noPanes() {
        return new SecondaryContentController() {
            public void addSecondaryContent(SecondaryContentBase content) {
            }

            public void addSecondaryContentWithListener(SecondaryContentBase content, SlideListener listener) {
            }

            public void showDetail(SecondaryContentBase content, SlideListener listener) {
            }

            public void showPage(SecondaryContentBase content) {
            }

            public void openDetail(SecondaryContentBase content) {
            }

            public void showContent(SecondaryContentBase content) {
            }
        };
    }

    @Test
    public void pagesGetNoBridgeObjectBelowApi17() throws Exception {
        // The real SDK_INT is saved and restored in finally, so later tests in the same JVM see
        // the true level even when the assertion fails.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
        try {
            MttWebView view = new MttWebView(Robolectric.buildActivity(Activity.class).setup().get());
            // On API 16 the view must not register a JavaScript interface named "wap".
            assertNull(shadowOf(view).getJavascriptInterface("wap"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void opensPagesInTabsKeepsHistoryAndDownloads() throws Exception {
        // Earlier tests in the same JVM may have built the browser already, so the singletons are
        // reset first.
        freshBrowser();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The scene is built the way the app centre builds it; the first tab appears
        // asynchronously after onCreate, hence the wait.
        QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_BROWSER, activity, noPanes());
        scene.onCreate();
        final AppEngine engine = AppEngine.getInstance();
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return engine.getTabControl().getTabCount() == 1;
            }
        }));
        Tab tab = engine.getTabControl().getCurrentTab();
        assertEquals("mtt:start", tab.getUrl());

        // an address typed into the address box opens in the same tab
        View root = scene.getDisplayView();
        ((EditText) root.findViewById(R.id.url_dropdown)).setText("site.example/news");
        root.findViewById(R.id.goUrl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, engine.getTabControl().getTabCount());
        WebView page = tab.getWebView();
        assertNotNull(page);
        assertEquals("http://site.example/news", shadowOf(page).getLastLoadedUrl());

        // the finished page goes into the history
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://site.example/news", null);
        // Robolectric's WebView loads nothing, so the page events are fired by hand on the client
        // the browser installed; the finished page must then be entry 0 of the history.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://site.example/news");
        List<History> history = engine.getHistoryManager().getHistory();
        assertEquals("http://site.example/news", history.get(0).getUrl());

        // the new tab button opens a second tab with the start page
        root.findViewById(R.id.mtt_ivAddTabFixed).performClick();
        // The second tab is added asynchronously, so the count is polled rather than read at once.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return engine.getTabControl().getTabCount() == 2;
            }
        }));

        // a link the page cannot show is downloaded
        shadowOf(page).getDownloadListener().onDownloadStart("http://browser-download.example/files/notes.txt", "ua",
                "attachment; filename=\"notes.txt\"", "text/plain", 1750);
        // The download is recorded asynchronously; each poll closes its cursor in finally, so
        // repeated rounds leave no cursor open.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Cursor c = engine.getDownloadManager().getDownloadedList();
                try {
                    return c.getCount() == 1;
                } finally {
                    c.close();
                }
            }
        }));

        // a browser made anew (as in a new process) builds its suggestions from the address typed without scheme
        freshBrowser();
        // A fresh browser is built again and the scene discarded: this step checks only that
        // building it throws nothing.
        AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_BROWSER, activity, noPanes());
    }
}
