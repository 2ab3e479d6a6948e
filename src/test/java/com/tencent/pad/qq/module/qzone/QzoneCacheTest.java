/*
 * Tests that the feed's local caches still hold data after a module restart. Each test signs in,
 * registers a Screen handler, makes requests through the data models and awaits their codes.
 * FeedStandIn.restart then drains the net threads and reopens the database, and the managers are
 * read directly. The last test deletes another account's data with the tables open and checks that
 * a portrait URL is still cached.
 */
package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cannon.GuestMessage;
import cannon.Mood;
import cannon.QzoneFeed;

import com.tencent.pad.qq.module.qzone.qzone.database.DataBase;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZonePortraitData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.CacheManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.FeedManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.MessageManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.MoodManager;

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

/** The local caches keep what the feed loaded and give it back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class QzoneCacheTest {
    private FeedStandIn.Screen screen;

    @BeforeClass
    public static void startServer() throws Exception {
        FeedStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        FeedStandIn.stop();
    }

    @Before
    public void signIn() {
        FeedStandIn.signIn();
        screen = new FeedStandIn.Screen();
    }

    @After
    public void close() {
        screen.close();
    }

    @Test
    public void feedsAndMoodsComeBackAfterARestart() throws Exception {
        String self = String.valueOf(FeedStandIn.SELF);
        // Each await consumes its code, so the feeds and the moods are each confirmed loaded
        // before the restart.
        QZoneFeedData.getInstance().requestFeedsAfter(0, screen.request());
        screen.await(313);
        QZMoodData.getInstance().getMoods(FeedStandIn.FRIEND, screen.request());
        QZMoodData.getInstance().refreshMoods(FeedStandIn.FRIEND, true, screen.request());
        screen.await(3052);

        // Draining the net threads here makes sure answers already reported to the screen have
        // also been saved.
        FeedStandIn.restart();

        List<String> names = new ArrayList<String>();
        for (Object f : FeedManager.getInstance().loadFeeds(self, Integer.MAX_VALUE, 30, 1)) {
            // Each feed is named as its operator and feed name joined by a space; for example,
            // "Bob MoodFeed".
            names.add(((QzoneFeed) f).opname + " " + ((QzoneFeed) f).feedname);
        }
        // The list is given as the message, so a failure shows which feeds came back.
        assertTrue(names.toString(), names.contains("Bob MoodFeed") && names.contains("Bob BlogFeed"));

        List<String> moods = new ArrayList<String>();
        for (Object m : MoodManager.getInstance().getMoods(String.valueOf(FeedStandIn.FRIEND), Integer.MAX_VALUE, 20)) {
            moods.add(((Mood) m).content);
        }
        assertTrue(moods.toString(), moods.contains("Spring is here, the trees are green again."));
    }

    @Test
    public void openedGuestBookMessageIsKept() throws Exception {
        // Carol's message in one's guest book, opened from the feeds about one
        QZoneFeedData.getInstance().requestFeedsFirstPage(0, screen.request());
        screen.await(313152);
        int msgid = 0;
        // The last feed carrying a message feed sets msgid; if none does, msgid stays 0.
        for (Object f : QZoneFeedData.getInstance().getMainFeeds()) {
            if (((QZoneViewFeed) f).getMessageFeed() != null) {
                msgid = ((QZoneViewFeed) f).getMessageFeed().msgid;
            }
        }
        // as its detail page does: asks for it, then shows what it holds
        QZoneMessageData.getInstance().updateMessage(FeedStandIn.SELF, msgid, screen.request());
        QZoneMessageData.getInstance().getMessage(FeedStandIn.SELF, msgid, screen.request());
        // Only one await follows the two calls, for 309.
        screen.await(309);

        FeedStandIn.restart();
        GuestMessage kept = MessageManager.getInstance().getMessage(String.valueOf(FeedStandIn.SELF), msgid);
        // After the restart, the message must come back from MessageManager alone with its full
        // content.
        assertEquals("Hello, long time no see!", kept.content);
    }

    @Test
    public void portraitsAreKeptAfterAnotherAccountIsRemoved() throws Exception {
        // the login screen drops a stored account's data while the feed's tables are open
        DataBase.getInstance(RuntimeEnvironment.getApplication()).deleteUserData(10003L);

        // 10003 is neither SELF, 10001, nor FRIEND, 10002, so the deletion above touches another
        // account only.
        QZonePortraitData.getInstance().requestPortraits(new long[] { FeedStandIn.FRIEND }, screen.request());
        screen.await(66303);
        // A non-null URL shows that the portrait cache was written after the other account's data
        // was deleted.
        assertNotNull(CacheManager.getPortraitUrl(FeedStandIn.FRIEND));
    }
}
