/*
 * Drives the signed-in app through its views. Before each test it starts the ImServer from its
 * data file, points MsfTestApp at that server's port, and starts FeedStandIn. It then sets up
 * MobileQQService, logs in as 10001 and starts QQMainActivity. Tests open stages, click views and
 * hand results to activities built by hand. Between actions they step FeedStandIn, either a fixed
 * number of times through run or in loops bounded by MsfTestApp.WAIT_MILLIS. Data checks still
 * await answer codes on the Screen. Two helpers support them: photos loads an album's photos by
 * title, and shows searches the visible view tree for a text. After each test the servers are
 * stopped first, then the Screen is closed and the activity is torn down.
 */
package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cannon.Album;
import cannon.Photo;

import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.im.ImServer;

/**
 * Signed in through the IM stand-in (the upload URLs take the IM session): the nav tab trends, its
 * friends row and the friends' feeds it opens; home pages; a reply to a message; a mood with a picture;
 * photos uploaded from the camera and the local album.
 */
@RunWith(RobolectricTestRunner.class)
// an album cover is decoded for real (one graphics mode for the class: one sandbox)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QzoneSignedInTest {
    /**
     * Started before and stopped after every test; each test gets a fresh server on its own port.
     */
    private ImServer im;
    private ActivityController<QQMainActivity> main;
    private FeedStandIn.Screen screen;

    @Before
    public void start() throws Exception {
        // The native runtime looks up its NIO classes on the first call that needs them, through the JNIEnv
        // of the thread that called last: two threads making that first call at once abort the JVM
        // ("Class not found: java/nio/FloatBuffer"). So the first call is made here, on the test's thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // Port 0 asks for a free port, and the port actually taken is read back below with
        // getPort.
        im = new ImServer(0, "stubs/data/msf/im-data.txt");
        im.start();
        MsfTestApp.useServer(im.getPort());
        // Unlike the other two classes, FeedStandIn is started and stopped around every test here
        // rather than once per class.
        FeedStandIn.start();
        // The service must exist before login, since loginAndStartMain comes after it.
        Robolectric.setupService(MobileQQService.class); // the IM sub-service, as the host creates it
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        // The Screen is built only after login, so the @After guard on main also covers it.
        screen = new FeedStandIn.Screen();
    }

    @After
    public void stop() throws Exception {
        // the servers first, so that a failing close leaves no port taken
        FeedStandIn.stop();
        im.stop();
        // When login threw in start, main and screen are both still null and there is nothing to
        // close or destroy.
        if (main != null) {
            screen.close();
            // The activity is taken through pause, stop and destroy in lifecycle order.
            main.pause().stop().destroy();
        }
    }

    /**
     * Advances FeedStandIn by the given number of steps on the test's thread; the counts the tests
     * pass are the budgets they allow for the screens to settle.
     */
    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            FeedStandIn.step();
        }
    }

    /** The photos of the signed-in user's album of that title. */
    private List<Photo> photos(String title) throws Exception {
        // Loads the signed-in user's album list, then the photos of the first album whose title
        // matches exactly. If no album has that title it returns an empty list.
        QZAlbumData albums = QZAlbumData.getInstance();
        albums.getAlbums(FeedStandIn.SELF, screen.request(), true);
        albums.loadAlbums(FeedStandIn.SELF, false, screen.request());
        screen.await(3083);
        for (Object a : albums.getAlbums(FeedStandIn.SELF, screen.request(), true)) {
            if (((Album) a).title.equals(title)) {
                albums.getPhotos(FeedStandIn.SELF, ((Album) a).albumId, screen.request());
                albums.loadPhotos(FeedStandIn.SELF, ((Album) a).albumId, false, screen.request());
                // The photos are read only after the loadPhotos answer; the first getPhotos call
                // just starts the load.
                screen.await(401);
                return albums.getPhotos(FeedStandIn.SELF, ((Album) a).albumId, screen.request());
            }
        }
        return new ArrayList<Photo>();
    }

    @Test
    public void friendsRowOpensTheFriendsFeeds() throws Exception {
        QQMainActivity activity = main.get();
        activity.findViewById(R.id.navbar_trends).performClick();
        // A few steps let the trends list fill before its row is clicked.
        run(5);
        ExpandableListView trends = (ExpandableListView) activity.findViewById(R.id.qzone_recent_visitor_list);
        // Position 1 of the expandable list is clicked, with no view passed.
        trends.performItemClick(null, 1, 0); // the friends' feeds row
        List<String> shown = new ArrayList<String>();
        // Polls until at least one feed is shown or WAIT_MILLIS passes. If the deadline passes,
        // shown stays empty and the assertion below fails, printing that empty list.
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; shown.isEmpty() && System.currentTimeMillis() < end; ) {
            FeedStandIn.step();
            ListView feeds = (ListView) activity.findViewById(R.id.mylistview);
            // The list view or its adapter may not exist yet on an early pass, so both are checked
            // for null before reading.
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

    /** Whether a shown text view under v reads text. */
    private static boolean shows(View v, String text) {
        // A match needs a TextView whose whole text equals the given text and which isShown,
        // meaning it and all its ancestors are visible.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Searches depth first through the children; for a view that is not a ViewGroup the loop
        // does not run and the result is false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homePagesShowTheirFeedsAlbumsAndChat() throws Exception {
        QQMainActivity activity = main.get();
        View window = activity.getWindow().getDecorView();
        // one's own page lists the feeds about one
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.SELF, null);
        // The stage is opened for the signed-in user's own uin.
        run(100);
        assertTrue(shows(window, "Hello, long time no see!"));

        // a friend's album opens in the photo browser
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.FRIEND, null);
        run(100);
        ((PadQQTabWidget) activity.findViewById(R.id.qzone_home_tabs)).selectTabById(R.id.qzone_home_album_tab, false);
        run(50);
        GridView albums = (GridView) activity.findViewById(R.id.mainPageAlbumGridView);
        // The view the adapter builds for row 0 is passed as the clicked view along with its
        // position.
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        run(100);
        assertTrue(shows(window, "Mountain"));

        // its chat button opens the chat with the friend
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; QQ3.getInstance().getFriend("10002") == null
                && System.currentTimeMillis() < end; ) {
            FeedStandIn.step();
        }
        activity.findViewById(R.id.qzone_home_chat).performClick();
        run(100);
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.chat_name)).getText().toString());
    }

    /** Opens the detail of the guest book message from the feeds about me. */
    private void openMessageFromTheFeedsAboutMe() throws Exception {
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 1L, null); // feeds about me
        run(100);
        ListView feeds = (ListView) main.get().findViewById(R.id.feeds_listview);
        // The loop does not stop after a match, so every message-feed row in the list is clicked
        // in turn.
        for (int i = 0; i < feeds.getAdapter().getCount(); i++) {
            Object feed = feeds.getAdapter().getItem(i);
            if (feed instanceof QZoneViewFeed && "MessageFeed".equals(((QZoneViewFeed) feed).getExtraInfo())) {
                feeds.performItemClick(feeds.getAdapter().getView(i, null, feeds), i, i);
            }
        }
        run(100);
    }

    @Test
    public void messageInOnesSpaceIsAnsweredFromTheFeedsAboutMe() throws Exception {
        QQMainActivity activity = main.get();
        View window = activity.getWindow().getDecorView();
        openMessageFromTheFeedsAboutMe();
        // only the space's owner may answer
        TextView reply = (TextView) activity.findViewById(R.id.message_reply_input_et);
        // The reply input must be visible on the signed-in user's own space.
        assertTrue(reply.isShown());
        reply.setText("Good to hear from you");
        activity.findViewById(R.id.btn_send_reply).performClick();
        run(100);
        // After sending, the reply text must be visible somewhere in the window.
        assertTrue(shows(window, "Good to hear from you"));

        // opened again, it is still one message in one's guest book
        openMessageFromTheFeedsAboutMe();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.SELF, null);
        run(100);
        ((PadQQTabWidget) activity.findViewById(R.id.qzone_home_tabs)).selectTabById(R.id.qzone_home_message_tab, false);
        run(50);
        // The message tab count must still read 1 after the detail was opened a second time.
        assertEquals("1", ((TextView) activity.findViewById(R.id.qzone_home_tabCount_message)).getText().toString());
    }

    @Test
    public void moodWithAPictureIsPublishedFromTheHomePage() throws Exception {
        QQMainActivity activity = main.get();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.SELF, null);
        run(100);
        activity.findViewById(R.id.qzone_write_mood).performClick();
        // The write button's intent is taken from the application's queue of started activities.
        // The publish activity is then built from that intent and set up by hand.
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QZonePublishMoodActivity publish = Robolectric.buildActivity(QZonePublishMoodActivity.class, write).setup().get();
        // a picture from the gallery, then its preview screen's answer
        File pic = FeedStandIn.picture("desk.png");
        publish.findViewById(R.id.choosePhotoIB).performClick();
        // Each receiveResult answers the next activity started for a result. The first answers the
        // gallery pick with the picture's file Uri, the second the preview with picPath. Swapping
        // them would hand each screen the other one's answer.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pic)));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("picPath", pic.getPath()));
        ((TextView) publish.findViewById(R.id.contentEditText)).setText("My new desk");
        publish.findViewById(R.id.publishButton).performClick();
        screen.await(170); // published: the feed pages are told
        // A successful publish finishes the publish screen.
        assertTrue(publish.isFinishing());

        QZoneFeedData.getInstance().requestFeedsAfter(0, screen.request());
        screen.await(313);
        String imageUrl = null;
        for (Object o : QZoneFeedData.getInstance().getFriendFeeds()) {
            QZoneViewFeed feed = (QZoneViewFeed) o;
            if (feed.getMoodFeed() != null && feed.getMoodFeed().content.equals("My new desk")) {
                imageUrl = feed.getMoodFeed().imageUrl;
            }
        }
        // The published mood must carry a non-empty image URL, and that picture is then downloaded
        // from FeedStandIn.
        assertTrue(imageUrl, imageUrl != null && imageUrl.length() > 0);
        byte[] shown = FeedStandIn.download(imageUrl);
        assertEquals(4, BitmapFactory.decodeByteArray(shown, 0, shown.length).getWidth()); // compressed to half
    }

    @Test
    public void moodDraftWithACommaComesBackWhenTheScreenIsOpenedAgain() throws Exception {
        // The first screen is taken through pause, stop and destroy with text in its field. A
        // second, fresh screen must show that text again, comma included, whole.
        ActivityController<QZonePublishMoodActivity> first = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup();
        ((TextView) first.get().findViewById(R.id.contentEditText)).setText("Rain, then sun");
        first.pause().stop().destroy();
        QZonePublishMoodActivity again = Robolectric.buildActivity(QZonePublishMoodActivity.class).setup().get();
        assertEquals("Rain, then sun", ((TextView) again.findViewById(R.id.contentEditText)).getText().toString());
    }

    @Test
    public void cameraPhotoGoesIntoANewAlbumFromTheHomePage() throws Exception {
        // External storage is marked mounted before the upload button is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        QQMainActivity activity = main.get();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.SELF, null);
        run(100);
        activity.findViewById(R.id.qzone_upload_pic).performClick();
        // Pressing the upload button shows a popup, and its camera entry is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mode_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes its picture where it was told to
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Creates the folder of the output path, which may not exist yet, before the picture is
        // written there.
        shot.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(shot);
        // An 8 by 8 bitmap is written as JPEG at quality 90 into the file the camera was told to
        // use.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The camera answers RESULT_OK with no data; the picture is only in the file written
        // above.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Handling the camera result starts the upload screen, whose intent is taken here and
        // built by hand.
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, choose).setup().get();
        // into a new album, made from the album picker's first row
        upload.findViewById(R.id.fake).performClick();
        run(50);
        ListView albums = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
        albums.performItemClick(null, 0, 0);
        ((TextView) upload.createAlbumDialog.findViewById(R.id.create_album_name)).setText("Snapshots");
        upload.createAlbumDialog.findViewById(R.id.create_album_confirm).performClick();
        run(100);
        upload.findViewById(R.id.btn_do_upload).performClick();
        Intent uploading = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the uploading screen from the intent the upload button started sends the upload
        // on its way.
        Robolectric.buildActivity(QZoneUploadingActivity.class, uploading).setup();
        screen.await(905); // all uploads done

        List<Photo> photos = photos("Snapshots");
        assertEquals(1, photos.size());
        // The photo downloaded from the new album must match the camera file byte for byte.
        assertArrayEquals(Files.readAllBytes(shot.toPath()), FeedStandIn.download(photos.get(0).url));
    }

    @Test
    public void lastOfTwentyChosenPhotosOpensItsDescription() throws Exception {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            // Twenty picture files are created, and their paths are handed to the upload screen in
            // its intent.
            paths.add(FeedStandIn.picture("pick" + i + ".png").getPath());
        }
        QZoneUploadPhotoActivity upload = Robolectric.buildActivity(QZoneUploadPhotoActivity.class,
                new Intent().putStringArrayListExtra("photo_list_data", paths)).setup().get();
        GridView grid = (GridView) upload.findViewById(R.id.grid_photo);
        assertEquals(20, grid.getAdapter().getCount()); // no add cell at twenty
        // Position 19 is the last picture.
        grid.performItemClick(null, 19, 19);
        ShadowActivity.IntentForResult opened = shadowOf(upload).getNextStartedActivityForResult();
        assertTrue(opened != null && QZonePhotoDescribeActivity.class.getName().equals(opened.intent.getComponent().getClassName()));
        // The -1 default makes a missing position extra fail the check instead of passing as 0.
        assertEquals(19, opened.intent.getIntExtra("photo_list_selectend_position", -1));
    }

    @Test
    public void photoFromTheLocalAlbumLandsInTheChosenAlbum() throws Exception {
        File pic = FeedStandIn.picture("chair.png");
        // The upload manager is driven directly: the album is set and tasks left from earlier are
        // cleared. One task is added, all tasks are compressed, and the next task is started.
        ImageUploadMgr uploads = ImageUploadMgr.getInstance(RuntimeEnvironment.getApplication());
        uploads.setAlbumId("a2");
        uploads.clearTasks();
        uploads.addTask(false, pic.getPath(), "The old chair", "a2");
        uploads.compressAllTasks();
        uploads.startNextTask();
        screen.await(905); // all uploads done

        // The uploaded photo is expected first in the album titled Home, which is the album the
        // task named a2.
        Photo photo = photos("Home").get(0);
        assertEquals("The old chair", photo.desc);
        // The downloaded photo must equal the original file byte for byte.
        assertArrayEquals(Files.readAllBytes(pic.toPath()), FeedStandIn.download(photo.url));
    }

    @Test
    public void ownAlbumIsListedAndOpensWithItsPhotos() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pic = FeedStandIn.picture("lamp.png");
        ImageUploadMgr uploads = ImageUploadMgr.getInstance(RuntimeEnvironment.getApplication());
        uploads.setAlbumId("a2");
        uploads.clearTasks();
        uploads.addTask(false, pic.getPath(), "The lamp", "a2");
        uploads.compressAllTasks();
        uploads.startNextTask();
        screen.await(905); // all uploads done
        // a newer album goes first (the first cell, built again after measuring, may meet its cover fetched)
        QZAlbumData.getInstance().createAlbum(FeedStandIn.SELF, "Garden", QZAlbumData.PRIVACY_PUBLIC, "", "", "", screen.request());
        // The album-creation answer is awaited before the home page is opened.
        screen.await(854);

        QQMainActivity activity = main.get();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.SELF, null);
        run(100);
        ((PadQQTabWidget) activity.findViewById(R.id.qzone_home_tabs)).selectTabById(R.id.qzone_home_album_tab, false);
        run(50);
        GridView albums = (GridView) activity.findViewById(R.id.mainPageAlbumGridView);
        // The album tab's count must equal the number of cells in the album grid.
        assertEquals(String.valueOf(albums.getAdapter().getCount()),
                ((TextView) activity.findViewById(R.id.qzone_home_tabCount_album)).getText().toString());
        int h = 0;
        // The index of the album titled Home is found in the adapter.
        while (!((Album) albums.getAdapter().getItem(h)).title.equals("Home")) {
            h++;
        }
        Album home = (Album) albums.getAdapter().getItem(h);
        // its cell shows the loading picture until its cover is fetched, then the cover
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; System.currentTimeMillis() < end
                && !(((ImageView) albums.getChildAt(h).findViewById(R.id.album_little_item_image)).getDrawable() instanceof BitmapDrawable); ) {
            FeedStandIn.step();
        }
        Drawable cover = ((ImageView) albums.getChildAt(h).findViewById(R.id.album_little_item_image)).getDrawable();
        // The bitmap shown must have the same pixels as the image cached in ResLoader under the
        // album's cover.
        assertTrue(cover instanceof BitmapDrawable && ((BitmapDrawable) cover).getBitmap().sameAs(ResLoader.getInSingleton().getCachedImage(home.cover)));
        albums.performItemClick(albums.getAdapter().getView(h, null, albums), h, h);
        run(100);
        assertTrue(shows(activity.getWindow().getDecorView(), "Home"));
        assertTrue(home.total > 0);
        // The opened album's photo grid must show exactly home.total photos, and home.total must
        // be greater than zero.
        assertEquals(home.total, ((GridView) activity.findViewById(R.id.gv_quasiphoto)).getAdapter().getCount());
    }

    @Test
    public void spacesOpenByTheirRightsAndShowTheOwnersProfile() throws Exception {
        QQMainActivity activity = main.get();
        // Bob's page: a man, his age and star sign from his birthday
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", FeedStandIn.FRIEND, null);
        run(100);
        // The profile text is read from the page that was opened for Bob.
        String profile = ((TextView) activity.findViewById(R.id.qzone_home_profile2)).getText().toString();
        assertTrue(profile, profile.startsWith("男 ") && profile.contains("狮子座") && !profile.contains(" 0岁"));
        // Carol's: a woman
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 10003L, null);
        run(100);
        profile = ((TextView) activity.findViewById(R.id.qzone_home_profile2)).getText().toString();
        assertTrue(profile, profile.startsWith("女 "));

        // Dave has no space
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 10004L, null);
        run(100);
        // Opening a space without access shows a toast built from the qzone_no_access_to_space
        // string, formatted with the uin "10004".
        assertEquals(activity.getString(R.string.qzone_no_access_to_space, "10004"),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());

        // the app states of one's own space (the farm has ripe crops)
        QZoneFeedData.getInstance().requestAppStatus(screen.request());
        screen.await(1002);
        // The app-status answer sets the signed-in user's blog total to 1 and mood total to 0.
        assertEquals(1, QZoneFeedData.getInstance().getBlogTotal());
        assertEquals(0, QZoneFeedData.getInstance().getMoodTotal());
    }
}
