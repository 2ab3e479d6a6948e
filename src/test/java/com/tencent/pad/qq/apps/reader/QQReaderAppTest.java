package com.tencent.pad.qq.apps.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.js.JSReadOnline;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;
import com.tencent.pad.qq.apps.reader.view.ReaderTextPageView;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.http.StandInHttpServer;

/**
 * The reader as the app centre opens it: the bookstore page, its "read" call through the page's
 * JavaScript bridge, and the reading activity paging the chapter it downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQReaderAppTest {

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

    /** A reader an earlier test of this process opened and never closed would keep the next one from opening. */
    @Before
    public void noReaderOpen() {
        GlobalManager.setInReaderActivity(false);
    }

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

    private static final SecondaryContentController NO_PANES = new SecondaryContentController() {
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

    @Test
    public void readsAChapterChosenInTheStore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalManager.getInstance().setActivity(activity);
        QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_READER, activity, NO_PANES);
        // the stage shows the scene's view in the window; the store page loads once it is attached
        activity.setContentView(scene.getDisplayView());
        scene.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        WebView store = (WebView) scene.findView(R.id.book_index_page_web);
        assertTrue(shadowOf(store).getLastLoadedUrl().startsWith("http://books.example/apadqq/index?"));

        // the store page asks to read the first chapter of a book
        ((JSReadOnline) shadowOf(store).getJavascriptInterface("readonline")).readOnline("b1001", "山间小城", "林一", 1, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Intent read = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QQReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("b1001", ((OnlineTag) read.getSerializableExtra(Constant.ONLIETAG)).getBookId());

        ActivityController<QQReaderActivity> reader = Robolectric.buildActivity(QQReaderActivity.class, read).setup();
        reader.get().onWindowFocusChanged(true);
        final ReaderLogic logic = ((ReaderTextPageView) ((ViewGroup) reader.get().findViewById(android.R.id.content))
                .getChildAt(0)).getLogic();
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return logic.hasSource() && logic.currentPage.getLineCount() > 0;
            }
        }));
        // a turn shows the next spread: two pages further on
        int pageLines = logic.currentPage.getEndPos() + 1;
        logic.turnToNextPage(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2 * pageLines, logic.currentPage.getStartPos());
    }

    @Test
    @Config(application = MultiProcessApp.class)
    public void aSecondBookOpensAfterTheFirstIsClosed() throws Exception {
        MainScreenSession session = new MainScreenSession();
        try {
            QQMainActivity main = session.login("10001", "alice123");
            QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_READER, main, NO_PANES);
            scene.onCreate();
            MainScreenSession.idle();
            JSReadOnline store = (JSReadOnline) shadowOf((WebView) scene.findView(R.id.book_index_page_web)).getJavascriptInterface("readonline");

            store.readOnline("b1001", "山间小城", "林一", 1, 3);
            MainScreenSession.idle();
            ShadowActivity.IntentForResult first = nextReaderStart(main);
            assertEquals("b1001", ((OnlineTag) first.intent.getSerializableExtra(Constant.ONLIETAG)).getBookId());
            // the reader is closed with back: its result comes back to the main screen
            ActivityController<QQReaderActivity> reader = Robolectric.buildActivity(QQReaderActivity.class, first.intent).setup();
            reader.get().onBackPressed();
            shadowOf(main).receiveResult(first.intent, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
            reader.pause().stop().destroy();

            store.readOnline("b1002", "海边来信", "周木", 1, 1);
            MainScreenSession.idle();
            ShadowActivity.IntentForResult second = nextReaderStart(main);
            assertNotNull("no second book", second);
            assertEquals("b1002", ((OnlineTag) second.intent.getSerializableExtra(Constant.ONLIETAG)).getBookId());
        } finally {
            session.close();
        }
    }

    /** The next start of the reading activity from the activity, other starts (the guide) passed over. */
    private static ShadowActivity.IntentForResult nextReaderStart(Activity activity) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (QQReaderActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
