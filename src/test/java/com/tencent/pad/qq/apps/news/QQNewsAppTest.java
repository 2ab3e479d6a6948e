/*
 * Drives the news app end to end under Robolectric. The app is built through AppsGenerator with a
 * stage that only records the panes it is handed. The test waits for the list the app fills from
 * the HTTP server, taps the first news, and checks the article pane's text and images. The server
 * is shared by the class, started before the tests and stopped after them. waitUntil is the only
 * place the test lets the main looper and background loading make progress.
 */
package com.tencent.pad.qq.apps.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.http.StandInHttpServer;

/**
 * The news app as the app centre opens it: the list comes from the news service (JCE over HTTP,
 * the stand-in), and a news opens its article beside it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQNewsAppTest {

    /**
     * Shared by every test in the class. It is set in startServer and must be non-null by the time
     * stopServer runs.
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
     * Polls at most 200 times. Each round first runs everything queued on the main looper, then
     * checks, and sleeps 50 ms after a failed check, so it gives up after about 10 s of sleep. It
     * returns false for the caller to assert on, and an exception from the condition propagates.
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

    @Test
    public void listsTheNewsAndOpensAnArticle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SecondaryContentBase> panes = new ArrayList<SecondaryContentBase>();
        // Every entry point only appends to panes. Nothing attaches a pane's view or calls its
        // onShow, so the test reads views that are never on screen.
        SecondaryContentController stage = new SecondaryContentController() {
            public void addSecondaryContent(SecondaryContentBase content) {
                panes.add(content);
            }

            public void addSecondaryContentWithListener(SecondaryContentBase content, SlideListener listener) {
                panes.add(content);
            }

            public void showDetail(SecondaryContentBase content, SlideListener listener) {
                panes.add(content);
            }

            public void showPage(SecondaryContentBase content) {
                panes.add(content);
            }

            public void openDetail(SecondaryContentBase content) {
                panes.add(content);
            }

            public void showContent(SecondaryContentBase content) {
                panes.add(content);
            }
        };
        QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_NEWS, activity, stage);
        scene.onCreate();
        final ListView list = (ListView) scene.findView(R.id.news_list);
        // More than one row means the news have arrived. getAdapter must already be non-null here,
        // or the condition throws and the test fails.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 1;
            }
        }));
        // three news and the "more" row
        assertEquals(4, list.getAdapter().getCount());

        // Taps position 0, the first news. With a null view and a zero id, the listener has only
        // the position to go on, and the tap must hand exactly one pane to the stage.
        list.performItemClick(null, 0, 0);
        assertEquals(1, panes.size());
        final TextView content = (TextView) panes.get(0).getContentView().findViewById(R.id.news_article_content);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return content.getText().toString().contains("新公园");
            }
        }));
        final ArticleSecondaryContent article = (ArticleSecondaryContent) panes.get(0);
        // The article has two images. The first is checked only by its URL path; the second's
        // bitmap is filled in asynchronously, so it is polled rather than asserted at once.
        assertEquals(2, article.imageItems.size());
        assertEquals("http://newsapi.example/img/park.png",
                ((ArticleImageListItem) article.imageItems.get(0)).getImage().getPath());
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ArticleImageListItem) article.imageItems.get(1)).bitmap != null;
            }
        }));
    }
}
