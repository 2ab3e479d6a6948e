/*
 * Checks the data behind a uin's home page against FeedStandIn, which is started once for the
 * class; every test signs in anew and gets a fresh Screen. Each test sends a request through a
 * getInstance object, waits in screen.await for the answer code it expects, and then reads the
 * list that object holds. The tests cover the mini feed and the mood, blog and album tabs, and
 * visit-right checks for two spaces answered in any order. They also cover a guest book message
 * read back from the owner's list, and the visitor lists, including the visit made by opening a
 * home page.
 */
package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cannon.Album;
import cannon.BlogTitle;
import cannon.GuestMessage;
import cannon.Mood;
import cannon.Visitor;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneRelationData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home page of a uin: its feed, mood, blog, album and message tabs, the guest book, visitors. */
@RunWith(RobolectricTestRunner.class)
public class QzoneHomePageTest {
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
    public void tabsShowTheOwnersItems() throws Exception {
        long lin = FeedStandIn.FRIEND;
        // The owner's mini feed is requested, and the feeds are read from getHostFeeds for the
        // same uin once the answer has come.
        QZoneFeedData.getInstance().requestMiniFeed(lin, screen.request());
        screen.await(313153);
        List<String> kinds = new ArrayList<String>();
        for (Object feed : QZoneFeedData.getInstance().getHostFeeds(lin)) {
            assertEquals(lin, ((QZoneViewFeed) feed).getTime());
            // getExtraInfo names each feed's kind, and the owner's feed must contain at least one
            // mood, one blog and one photo upload.
            kinds.add(((QZoneViewFeed) feed).getExtraInfo());
        }
        assertTrue(kinds.toString(), kinds.contains("MoodFeed") && kinds.contains("BlogFeed") && kinds.contains("PhotoUploadFeed"));

        // The same order as the other lists: ask, refresh, wait for the answer, and only then read
        // entry 0.
        QZMoodData.getInstance().getMoods(lin, screen.request());
        QZMoodData.getInstance().refreshMoods(lin, true, screen.request());
        screen.await(3052);
        assertEquals("Spring is here, the trees are green again.",
                ((Mood) QZMoodData.getInstance().getMoods(lin, screen.request()).get(0)).content);

        // This first call's result is ignored; the titles are read only after the first page's
        // answer has been awaited.
        QZoneBlogData.getInstance().getTitles(lin);
        QZoneBlogData.getInstance().requestFirstPage(lin, false, screen.request());
        screen.await(3062);
        assertEquals("A weekend trip", ((BlogTitle) QZoneBlogData.getInstance().getTitles(lin).get(0)).title);

        // Both album calls pass true as the third argument, and the album list is read after the
        // loadAlbums answer.
        QZAlbumData.getInstance().getAlbums(lin, screen.request(), true);
        QZAlbumData.getInstance().loadAlbums(lin, false, screen.request());
        screen.await(3083);
        assertEquals("Travel", ((Album) QZAlbumData.getInstance().getAlbums(lin, screen.request(), true).get(0)).title);
    }

    @Test
    public void rightsToTwoSpacesAreBothAnswered() throws Exception {
        // Both checks go out before either answer is awaited, so the answers may come in either
        // order.
        QZoneCheckData.getInstance().checkVisitRight(FeedStandIn.SELF, FeedStandIn.FRIEND, screen.request());
        QZoneCheckData.getInstance().checkVisitRight(FeedStandIn.SELF, 10003L, screen.request());
        // Collecting each answer's to_uin and checking with contains lets the test pass whichever
        // of the two answers comes first.
        List<Long> owners = new ArrayList<Long>();
        owners.add(screen.await(209).getLong("to_uin"));
        owners.add(screen.await(209).getLong("to_uin"));
        assertTrue(owners.toString(), owners.contains(FeedStandIn.FRIEND) && owners.contains(10003L));
    }

    @Test
    public void guestBookMessageAppearsInTheOwnersList() throws Exception {
        long lin = FeedStandIn.FRIEND;
        // Leaves a message in the friend's guest book, and only reads the messages after the add
        // has been answered.
        QZoneMessageData.getInstance().addMessage(lin, false, "Nice pictures!", screen.request());
        screen.await(308);

        QZoneMessageData.getInstance().getMessages(lin, screen.request());
        QZoneMessageData.getInstance().refreshMessages(lin, true, screen.request());
        screen.await(3082);
        // The new message must be at the head of the owner's list, with the signed-in user as its
        // author.
        GuestMessage first = (GuestMessage) QZoneMessageData.getInstance().getMessages(lin, screen.request()).get(0);
        assertEquals("Nice pictures!", first.content);
        assertEquals(FeedStandIn.SELF, first.uin);
    }

    @Test
    public void visitorsListWhoCameByAndAVisitCounts() throws Exception {
        QZoneRelationData relations = QZoneRelationData.getInstance();
        // The first call starts the load; the list is read again only after its answer has been
        // awaited.
        relations.getVisitorList(String.valueOf(FeedStandIn.SELF), screen.request());
        screen.await(90324);
        List<Long> visitors = new ArrayList<Long>();
        for (Object v : relations.getVisitorList(String.valueOf(FeedStandIn.SELF), screen.request())) {
            visitors.add(((Visitor) v).uin);
        }
        // Comparing the whole string fixes both who appears in the list and in what order.
        assertEquals("[10003, 10002]", visitors.toString());

        // opening Carol's home page is a visit there
        QZoneFeedData.getInstance().requestMiniFeed(10003L, screen.request());
        // The mini-feed answer is awaited before the visitors are asked for, so the visit has been
        // recorded by then.
        screen.await(313153);
        relations.getVisitorList("10003", screen.request());
        screen.await(90324);
        // The visit just made by the signed-in user must be at the head of Carol's visitors.
        Visitor latest = (Visitor) relations.getVisitorList("10003", screen.request()).get(0);
        assertEquals(FeedStandIn.SELF, latest.uin);
    }
}
