package com.tencent.pad.qq.apps.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.reader.js.JSReadOnline;
import com.tencent.pad.qq.apps.reader.online.OnlineTag;
import com.tencent.pad.qq.apps.reader.parser.BookPage;
import com.tencent.pad.qq.apps.reader.view.ReaderTextPageView;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import stubs.http.StandInHttpServer;

/**
 * The reader as the app centre opens it: the bookstore page, its "read" call through the page's
 * JavaScript bridge, the reading activity paging the chapter it downloaded, and the bookshelf of the books read.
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
    @Config(application = MultiProcessApp.class, shadows = QQReaderAppTest.PostingWebView.class)
    public void booksLeftWithBackAreOnTheBookshelfAndReopenWhereLeft() throws Exception {
        MainScreenSession session = new MainScreenSession();
        try {
            QQMainActivity main = session.login("10001", "alice123");
            QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_READER, main, NO_PANES);
            // on the screen, as the stage shows it: the page loads once it is attached
            main.addContentView(scene.getDisplayView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            scene.onCreate();
            MainScreenSession.idle();
            WebView page = (WebView) scene.findView(R.id.book_index_page_web);
            JSReadOnline store = (JSReadOnline) shadowOf(page).getJavascriptInterface("readonline");

            // the first book is read a page on, the second opened; each is left with back
            store.readOnline("b1001", "山间小城", "林一", 1, 3);
            ActivityController<QQReaderActivity> reader = openReader(main, "b1001");
            // a tap at the page's right edge turns it
            ReaderTextPageView pageView = (ReaderTextPageView) ((ViewGroup) reader.get().findViewById(android.R.id.content)).getChildAt(0);
            long t = SystemClock.uptimeMillis();
            pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pageView.getWidth() - 20, 300, 0));
            pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, pageView.getWidth() - 20, 300, 0));
            MainScreenSession.idleFor(1000);
            BookPage shown = pageView.getLogic().currentPage;
            assertTrue(shown.getStartPos() > 0);
            String left = shown.getLine(shown.getStartPos());
            closeReader(main, reader);
            store.readOnline("b1002", "海边来信", "周木", 1, 1);
            closeReader(main, openReader(main, "b1002"));

            // the bookshelf button posts the books read to the history page, which lists both
            scene.findView(R.id.book_index_page_list_button).performClick();
            MainScreenSession.idle();
            PostingWebView posting = Shadow.extract(page);
            assertNotNull("no books posted", posting.lastPostedUrl);
            String shelf = post(posting.lastPostedUrl, posting.lastPostedData);
            assertTrue(shelf, shelf.contains("海边来信") && shelf.contains("readonline.readOnline('b1001','山间小城','林一',1,3)"));

            // its link (the chapter read, kept from the first reading) opens the first book at the page left
            store.readOnline("b1001", "山间小城", "林一", 1, 3);
            reader = openReader(main, "b1001");
            shown = ((ReaderTextPageView) ((ViewGroup) reader.get().findViewById(android.R.id.content)).getChildAt(0)).getLogic().currentPage;
            assertEquals(left, shown.getLine(shown.getStartPos()));
        } finally {
            session.close();
        }
    }

    /** The reader the main screen starts for the book, its window focused, once it shows the book's text. */
    private static ActivityController<QQReaderActivity> openReader(Activity main, String bookId) throws Exception {
        MainScreenSession.idle();
        ShadowActivity.IntentForResult start = nextReaderStart(main);
        assertNotNull("no reader for " + bookId, start);
        assertEquals(bookId, ((OnlineTag) start.intent.getSerializableExtra(Constant.ONLIETAG)).getBookId());
        ActivityController<QQReaderActivity> reader = Robolectric.buildActivity(QQReaderActivity.class, start.intent).setup();
        reader.get().onWindowFocusChanged(true);
        final ReaderLogic logic = ((ReaderTextPageView) ((ViewGroup) reader.get().findViewById(android.R.id.content))
                .getChildAt(0)).getLogic();
        assertTrue("no text of " + bookId, waitUntil(() -> logic.hasSource() && logic.currentPage.getLineCount() > 0));
        return reader;
    }

    /** Back in the reader: its result comes back to the main screen, and the reader goes. */
    private static void closeReader(Activity main, ActivityController<QQReaderActivity> reader) {
        reader.get().onBackPressed();
        shadowOf(main).receiveResult(reader.getIntent(), shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
        reader.pause().stop().destroy();
    }

    /** What the stand-in answers to a post. */
    private static String post(String url, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(data);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A web view that keeps what it was asked to post (Robolectric's keeps only loads). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String lastPostedUrl;
        byte[] lastPostedData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            lastPostedUrl = url;
            lastPostedData = data;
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
