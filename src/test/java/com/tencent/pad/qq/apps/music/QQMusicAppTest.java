/*
 * Logs in against a local IM server started for each test, with a local HTTP server on port 80
 * shared by the class, then builds the music scene by hand on the main activity. The test drives
 * the scene's buttons, the widget centre's mini player and the list of songs on the card. Before
 * login, openMusicApp mounts external storage, copies a wav file onto it and registers
 * MediaStoreStandIn under the authority "media", so the local list has one song. await polls the
 * main looper with a moving clock until a condition holds or MsfTestApp.WAIT_MILLIS of real time
 * passes. The main activity is taken down before the IM server stops.
 */
package com.tencent.pad.qq.apps.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.miniqqmusic.ui.MiniMusicManager;
import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.customwidget.CustomWidgetFactory;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.http.StandInHttpServer;
import stubs.im.ImServer;

/**
 * The music app as the app centre opens it: the chart comes from the music server (the HTTP
 * stand-in) into the song list, and the player buttons play it through QQPlayerService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQMusicAppTest {

    private static StandInHttpServer server;

    private ImServer im;

    private ActivityController<QQMainActivity> main;

    /**
     * The order matters: the server starts, its port goes to MsfTestApp, and then MobileQQService
     * is created, all before openMusicApp logs in.
     */
    @Before
    public void startImServer() throws Exception {
        im = new ImServer(0, "stubs/data/msf/im-data.txt");
        im.start();
        MsfTestApp.useServer(im.getPort());
        // Robolectric records startService without creating the service: the host creates the IM sub-service.
        Robolectric.setupService(MobileQQService.class);
    }

    @After
    public void stopImServer() throws Exception {
        // main is still null when openMusicApp fails before login, and then only the IM server is
        // stopped.
        if (main != null) {
            main.pause().stop().destroy();
        }
        im.stop();
    }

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
     * The condition is checked before any waiting, so one that already holds returns at once.
     * Otherwise each round moves the main looper's clock on by 50 ms and sleeps 20 ms for the HTTP
     * and player threads; the test fails with "timed out" once WAIT_MILLIS of real time has
     * passed.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * One shared instance holding no state; every method is empty, so any pane the scene asks for
     * is dropped.
     */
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

    /** The system's media store, with one song on the SD card. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Set by openMusicApp before the provider is registered and read on each query; a query
         * made before that would return a null path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever projection the caller passes, and the row has seven values
            // in a fixed order, so the caller must ask for exactly seven columns or addRow throws.
            // The uri, selection and order are ignored, so every query gets this same row.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] { "Home Band", "Demos", "Home Recording", path, 1300000000, 7L, 1500L });
            return c;
        }

        /**
         * The provider only answers queries: getType returns null and insert, delete and update
         * change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device (SD card with a song, wifi, the app's services), the main screen, then the app centre's music icon. */
    private QQStageSceneBase openMusicApp() throws Exception {
        // The card is mounted before the song is written under getExternalStorageDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FrameTestSupport.onWifi();
        FrameTestSupport.mediaPlayerReadsFiles();
        File song = new File(Environment.getExternalStorageDirectory(), "Music/home.wav");
        song.getParentFile().mkdirs();
        // The stubs.data system property can move the data directory; it defaults to stubs/data
        // relative to the working directory.
        Files.copy(new File(System.getProperty("stubs.data", "stubs/data"), "music_video_market/tone.wav").toPath(), song.toPath());
        MediaStoreStandIn.path = song.getPath();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        FrameTestSupport.bindServices();

        // the main screen starts the music service and its handler
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        Activity activity = main.get();
        shadowOf(Looper.getMainLooper()).idle();
        // An extra FrameLayout over the activity's content holds the scene's view, so that view
        // sits in the activity's window, and the mini player can later be added next to it through
        // getParent().
        FrameLayout screen = new FrameLayout(activity);
        activity.addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_MUSIC, activity, NO_PANES);
        scene.onCreate();
        screen.addView(scene.getDisplayView());
        // Called only after the display view is attached.
        scene.onReturn(null);

        return scene;
    }

    @Test
    public void chartAndLocalSongsAreListedAndPlayed() throws Exception {
        final QQStageSceneBase scene = openMusicApp();
        final ListView songs = (ListView) scene.findView(R.id.song_list);
        final TextView title = (TextView) scene.findView(R.id.title_text);
        // The chart lists two songs. Row 0 is built through the adapter with no recycled view, so
        // its text can be read without any layout pass.
        await(() -> songs.getAdapter() != null && songs.getAdapter().getCount() == 2);
        View row = songs.getAdapter().getView(0, null, songs);
        assertEquals("Lin Ya Seasons", ((TextView) row.findViewById(R.id.music_list_item_song_info)).getText().toString());

        // the first song plays on, as long as the chart lists it
        scene.findView(R.id.play_pause_button).performClick();
        // Waits both for the title and for the player to report itself active, since either can
        // come first.
        await(() -> "Morning Light".equals(title.getText().toString()) && MiniMusicManager.getInstance().isPlayerActive());
        final TextView total = (TextView) scene.findView(R.id.total_time);
        final TextView played = (TextView) scene.findView(R.id.current_time);
        // Both times are zero-padded mm:ss strings of equal length, so string order matches time
        // order: for example "00:03".compareTo("00:02") is positive, so at least two seconds have
        // played of the 03:20 total.
        await(() -> "03:20".equals(total.getText().toString()) && played.getText().toString().compareTo("00:02") >= 0);
        assertEquals("Morning Light", title.getText().toString());
        // Next moves to the chart's second song, whose artist the assertion below checks.
        scene.findView(R.id.next_button).performClick();
        await(() -> "River Song".equals(title.getText().toString()));
        assertEquals("Chen Bo", ((TextView) scene.findView(R.id.artist_text)).getText().toString());

        // the mini player in the widget centre shows the same song and pauses it
        final MusicMiniUI mini = (MusicMiniUI) CustomWidgetFactory.createCustomWidget(scene.context,
                CustomWidgetFactory.CUSTOM_WIDGET_QQMUSIC);
        ((ViewGroup) scene.getDisplayView().getParent()).addView(mini);
        // (binding it reloads the chart; the play button waits for that)
        await(() -> "River Song".equals(((TextView) mini.findViewById(R.id.song_name)).getText().toString())
                && !MiniMusicManager.getInstance().isChannelLoading(3001));
        // With the player active, the mini player's play button toggles it to paused, which the
        // next wait checks.
        mini.findViewById(R.id.music_mini_play).performClick();
        await(() -> !MiniMusicManager.getInstance().isPlayerActive());

        // the songs on the SD card, as the media store lists them (the player is handed the file open)
        scene.findView(R.id.recentplay_button).performClick();
        // The recent-play button switches the list to the card's songs: the single row that
        // MediaStoreStandIn returns.
        await(() -> songs.getAdapter().getCount() == 1);
        // The item click passes the row's view at position 0 with id 0, as a tap on it would.
        songs.performItemClick(songs.getAdapter().getView(0, null, songs), 0, 0);
        // The title must become the third value of the provider's row, Home Recording, with the
        // player active again.
        await(() -> "Home Recording".equals(title.getText().toString()) && MiniMusicManager.getInstance().isPlayerActive());
    }
}
