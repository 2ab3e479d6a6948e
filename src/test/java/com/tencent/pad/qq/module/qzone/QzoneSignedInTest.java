package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cannon.Photo;

import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.im.ImServer;

/**
 * Signed in through the IM stand-in: the nav tab trends, its friends row, the friends' feeds it opens;
 * a photo from the local album uploaded in slices (the upload URL takes the IM session).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QzoneSignedInTest {
    private ImServer im;
    private ActivityController<QQMainActivity> main;

    @Before
    public void start() throws Exception {
        im = new ImServer(0, "stubs/data/msf/im-data.txt");
        im.start();
        MsfTestApp.useServer(im.getPort());
        FeedStandIn.start();
    }

    @After
    public void stop() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        im.stop();
        FeedStandIn.stop();
    }

    @Test
    public void friendsRowOpensTheFriendsFeeds() throws Exception {
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        activity.findViewById(R.id.navbar_trends).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView trends = (ExpandableListView) activity.findViewById(R.id.qzone_recent_visitor_list);
        trends.performItemClick(null, 1, 0); // the friends' feeds row
        List<String> shown = new ArrayList<String>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 15000; shown.isEmpty() && System.currentTimeMillis() < end; ) {
            // the stage's slide reposts itself without delay until its scroller, which reads this clock, ends
            Thread.sleep(20);
            for (int n = 0; n < 50 && !looper.isIdle(); n++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            ListView feeds = (ListView) activity.findViewById(R.id.mylistview);
            ListAdapter adapter = feeds == null ? null : feeds.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof QZoneViewFeed) {
                    QZoneViewFeed feed = (QZoneViewFeed) adapter.getItem(i);
                    shown.add(feed.getKey() + " " + feed.getExtraInfo());
                }
            }
        }
        assertTrue(shown.toString(), shown.contains("Bob MoodFeed") && shown.contains("Carol MoodFeed"));
    }

    @Test
    public void photoFromTheLocalAlbumLandsInTheChosenAlbum() throws Exception {
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        FeedStandIn.Screen screen = new FeedStandIn.Screen();
        File pic = QzoneUploadTest.picture("chair.png");
        ImageUploadMgr uploads = ImageUploadMgr.getInstance(RuntimeEnvironment.getApplication());
        uploads.setAlbumId("a2");
        uploads.clearTasks();
        uploads.addTask(false, pic.getPath(), "The old chair", "a2");
        uploads.compressAllTasks();
        uploads.startNextTask();
        screen.await(905); // all uploads done

        QZAlbumData albums = QZAlbumData.getInstance();
        albums.getPhotos(FeedStandIn.SELF, "a2", screen.request());
        albums.loadPhotos(FeedStandIn.SELF, "a2", false, screen.request());
        screen.await(401);
        Photo photo = (Photo) albums.getPhotos(FeedStandIn.SELF, "a2", screen.request()).get(0);
        assertEquals("The old chair", photo.desc);
        assertArrayEquals(Files.readAllBytes(pic.toPath()), QzoneUploadTest.download(photo.url));
        screen.close();
    }
}
