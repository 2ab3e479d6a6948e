/*
 * Checks the QZone feed and mood data models against FeedStandIn, which is started once for the
 * class and signed in again before each test. Each test sends a request through a getInstance
 * object, passing a handle from screen.request(), and blocks in screen.await until the answer with
 * the expected code arrives. Only then does it read the lists that object holds, because reading
 * earlier would see an older list. The texts helper turns feeds into "key: text" lines, so a
 * failed contains check prints the whole list. One test drives the QuickComment widget directly
 * instead of going through the data models.
 */
package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import cannon.Mood;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.QuickComment;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.MoodWithComment;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The feed pages: friends' feeds, feeds about me, publishing, commenting and forwarding a mood. */
@RunWith(RobolectricTestRunner.class)
public class QzoneFeedTest {
    private FeedStandIn.Screen screen;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the whole class and is stopped in @AfterClass, so every test in between
        // shares the same running server.
        FeedStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        FeedStandIn.stop();
    }

    @Before
    public void signIn() {
        // Signs in first and only then builds the Screen, so each test starts signed in with a
        // fresh Screen.
        FeedStandIn.signIn();
        screen = new FeedStandIn.Screen();
    }

    @After
    public void close() {
        screen.close();
    }

    /**
     * Turns each feed into one line headed by getKey(). A mood gives its content and display text
     * joined by " / ", a message gives its message text, and a blog gives its title. A feed of
     * none of these kinds is dropped. For example, a mood "Trying out the tablet." whose display
     * text is "Looks nice!" becomes "Bob: Trying out the tablet. / Looks nice!". An item that is
     * not a QZoneViewFeed makes the cast throw.
     */
    private static List<String> texts(List feeds) {
        List<String> texts = new ArrayList<String>();
        for (Object o : feeds) {
            QZoneViewFeed feed = (QZoneViewFeed) o;
            if (feed.getMoodFeed() != null) {
                texts.add(feed.getKey() + ": " + feed.getMoodFeed().content + " / " + feed.getMoodFeed().getDisplayText());
            } else if (feed.getMessageFeed() != null) {
                texts.add(feed.getKey() + ": " + feed.getMessageFeed().message);
            } else if (feed.getBlogFeed() != null) {
                texts.add(feed.getKey() + ": " + feed.getBlogFeed().title);
            }
        }
        return texts;
    }

    @Test
    public void friendFeedsShowWhatFriendsWrote() throws Exception {
        QZoneFeedData.getInstance().requestFeedsAfter(0, screen.request());
        // Blocks until the answer to this request arrives, so getFriendFeeds below reads the list
        // that answer filled.
        screen.await(313);

        List<String> texts = texts(QZoneFeedData.getInstance().getFriendFeeds());
        // Passing texts.toString() as the message makes a failure print every line that was
        // actually built.
        assertTrue(texts.toString(), texts.contains("Bob: Spring is here, the trees are green again. / Spring is here, the trees are green again."));
        assertTrue(texts.toString(), texts.contains("Bob: A weekend trip"));
    }

    @Test
    public void feedsAboutMeShowCommentsAndMessages() throws Exception {
        QZoneFeedData.getInstance().requestFeedsFirstPage(0, screen.request());
        screen.await(313152);

        List<String> texts = texts(QZoneFeedData.getInstance().getMainFeeds());
        // Here the display text differs from the content: the line shows the mood together with
        // the comment made on it.
        assertTrue(texts.toString(), texts.contains("Bob: Trying out the tablet. / Looks nice!"));
        assertTrue(texts.toString(), texts.contains("Carol: Hello, long time no see!"));
    }

    @Test
    public void publishedMoodAppearsInTheFeeds() throws Exception {
        QZoneFeedData.getInstance().publishMood(0, "Out for a walk", true, false, screen.request());
        screen.await(1001);
        // The publish answer must have left a refresh pending; consumeRefresh reports it and takes
        // it.
        assertTrue(QZoneFeedData.getInstance().consumeRefresh());

        // The feeds are fetched again, so the new mood is expected under the signed-in user's
        // name, Alice.
        QZoneFeedData.getInstance().requestFeedsAfter(0, screen.request());
        screen.await(313);
        List<String> texts = texts(QZoneFeedData.getInstance().getFriendFeeds());
        assertTrue(texts.toString(), texts.contains("Alice: Out for a walk / Out for a walk"));
    }

    @Test
    public void commentAppearsUnderTheMood() throws Exception {
        QZMoodData moods = QZMoodData.getInstance();
        moods.addComment("m2", 10003L, "Well done", screen.request());
        screen.await(2002);
        screen.await(307); // told at once, then again when the mood has been fetched anew
        screen.await(307);

        // getMood reads the mood held after the awaits above. The test expects the new comment at
        // index 0, carrying the signed-in user's nickname.
        MoodWithComment mood = moods.getMood(10003L, "m2", 1, 50, screen.request());
        Mood last = (Mood) mood.comments.get(0);
        assertEquals("Well done", last.content);
        assertEquals("Alice", last.nickname);
        // The check uses >= rather than an exact count, so other comments on m2 can also be
        // counted.
        assertTrue(mood.mood.replycount >= 1);
    }

    @Test
    public void enterKeyInTheCommentFieldSendsTheCommentOnce() {
        QuickComment comment = new QuickComment(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener count clicks while the variable stays
        // final.
        final int[] sent = new int[1];
        comment.setButtonListeners(new View.OnClickListener() {
            public void onClick(View v) {
                sent[0]++;
            }
        }, null);
        comment.setComment("Well done");
        View field = comment.findViewById(R.id.replyInput);
        // Both the key-down and the key-up of Enter are sent. A handler acting on each of them
        // would send twice and fail the count of 1.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, sent[0]);
    }

    @Test
    public void forwardedMoodQuotesTheOriginal() throws Exception {
        QZMoodData moods = QZMoodData.getInstance();
        // The list is asked for first and then refreshed; it is read only after the refresh's
        // answer has been awaited.
        moods.getMoods(FeedStandIn.SELF, screen.request());
        moods.refreshMoods(FeedStandIn.SELF, true, screen.request());
        screen.await(3052);
        moods.requestMood(FeedStandIn.FRIEND, "m1", screen.request());
        screen.await(307);
        // The friend's mood m1 is read from what requestMood just fetched, and is then used as the
        // mood to forward.
        MoodWithComment original = moods.getMood(FeedStandIn.FRIEND, "m1", 1, 50, screen.request());

        moods.forwardMood(original.mood, "So true", screen.request());
        screen.await(2005);
        // the list as the forward's refresh answers it (the two loads above may answer twice)
        Mood forwarded;
        do {
            // Each pass waits for one more list answer before reading the head of the list again.
            screen.await(3052);
            forwarded = (Mood) moods.getMoods(FeedStandIn.SELF, screen.request()).get(0);
        } while (!"So true".equals(forwarded.content));
        // The forward keeps the quoted original's text and author in its ori fields, taken from
        // the friend's mood m1.
        assertTrue(forwarded.isforward);
        assertEquals("Spring is here, the trees are green again.", forwarded.oricontent);
        assertEquals("Bob", forwarded.oriuinname);
    }
}
