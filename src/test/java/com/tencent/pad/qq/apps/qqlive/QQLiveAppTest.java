/*
 * Exercises the video app end to end under Robolectric. openVideoApp builds the app through
 * AppsGenerator on a wifi-connected activity, with a stage that adds each pane to the screen and
 * calls its onShow, then waits until the home page is laid out. The tests tap into the featured
 * grid, the episode grid, the search tab and the history tab, and read the rows the adapters
 * build. Some start PlayerActivity from the intent recorded by an episode tap. All waiting goes
 * through await, which advances the main looper while worker threads get answers from the HTTP
 * server the class shares.
 */
package com.tencent.pad.qq.apps.qqlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivity;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.http.StandInHttpServer;

/**
 * The video app as the app centre opens it: the featured videos come from the video service (the
 * HTTP stand-in); one opens its details with its episodes, and an episode starts the player.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQLiveAppTest {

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

    /** Lets time pass on the main thread until the condition holds. */
    private void await(Callable<Boolean> condition) throws Exception {
        // Checks the condition before each round, so one that already holds returns at once.
        // Otherwise it advances the main looper's clock 50 ms, which also runs delayed posts, and
        // sleeps 20 ms so worker threads can progress. It fails with "timed out" once
        // MsfTestApp.WAIT_MILLIS of wall-clock time has passed.
        long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private Activity activity;

    /**
     * JUnit makes a new instance per test, so this starts empty in each test; openFeaturedVideo
     * and historyKeepsWhereThePlayerWasLeft rely on that to find the detail pane at index 0.
     */
    private final List<SecondaryContentBase> panes = new ArrayList<SecondaryContentBase>();

    /** What the apps stage does when the app centre's video icon is tapped. */
    private QQStageSceneBase openVideoApp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports a connected wifi network. The type name is written by reflection so that
        // getTypeName returns WIFI, since newInstance's arguments do not set it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // Set before the scene is generated, so app code that reaches the activity through
        // GlobalManager during creation finds this one.
        GlobalManager.getInstance().setActivity(activity);
        final FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        SecondaryContentController stage = new SecondaryContentController() {
            // Each pane is recorded, attached to the screen and given its onShow call, so its
            // views take part in layout, unlike the record-only stage of the news test.
            void open(SecondaryContentBase content) {
                panes.add(content);
                screen.addView(content.getContentView());
                content.onShow();
            }

            public void addSecondaryContent(SecondaryContentBase content) {
                open(content);
            }

            public void addSecondaryContentWithListener(SecondaryContentBase content, SlideListener listener) {
                open(content);
            }

            public void showDetail(SecondaryContentBase content, SlideListener listener) {
                open(content);
            }

            public void showPage(SecondaryContentBase content) {
                open(content);
            }

            public void openDetail(SecondaryContentBase content) {
                open(content);
            }

            public void showContent(SecondaryContentBase content) {
                open(content);
            }
        };
        QQStageSceneBase scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_QQLIVE, activity, stage);
        // The order matters. onCreate builds the views before the display view can be added, and
        // onReturn runs with that view already on the screen. The await then holds until layout
        // has given the tab host a width.
        scene.onCreate();
        screen.addView(scene.getDisplayView());
        scene.onReturn(null);
        // the home page is on the screen
        await(() -> scene.findView(R.id.fkq_tabhost_main_tab).getWidth() > 0);
        return scene;
    }

    /** Taps the featured video at the position and returns the detail pane it opens. */
    private View openFeaturedVideo(QQStageSceneBase scene, int position) throws Exception {
        // Waits for all three featured videos before tapping. The tap must open exactly one pane,
        // whose content view is returned.
        final GridView featured = (GridView) scene.findView(R.id.qqlive_feature_videolist);
        await(() -> featured.getAdapter().getCount() == 3);
        featured.performItemClick(null, position, position);
        assertEquals(1, panes.size());
        return panes.get(0).getContentView();
    }

    @Test
    public void featuredVideoShowsItsEpisodesAndAnEpisodePlays() throws Exception {
        final QQStageSceneBase scene = openVideoApp();
        final View detail = openFeaturedVideo(scene, 0);
        final GridView episodes = (GridView) detail.findViewById(R.id.qqlive_episode_right);
        // The episode grid may have no adapter yet, so both the null check and the count of three
        // are polled.
        await(() -> episodes.getAdapter() != null && episodes.getAdapter().getCount() == 3);
        assertEquals("Season 1", ((TextView) detail.findViewById(R.id.detail_subtitle)).getText().toString());

        // Tapping position 1, the second episode, must start PlayerActivity with videoid c101 and
        // StartIndex 1, checked as the joined string "c101 1". A missing StartIndex would read -1
        // and fail.
        episodes.performItemClick(null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c101 1", play.getStringExtra("videoid") + " " + play.getIntExtra("StartIndex", -1));

        // the player (its own process in the app) streams the episode the video service names
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Built from the recorded intent, after every media source has been set to report a 600000
        // ms (10 minute) duration and no preparation delay.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // videoView and its videoUri are read by reflection. String.valueOf turns a still-null URI
        // into "null", which never matches, so the wait just continues.
        final Object video = ReflectionHelpers.getField(player, "videoView");
        await(() -> "http://store.videoservice.example/x/v1012.mp4".equals(String.valueOf((Object) ReflectionHelpers.getField(video, "videoUri"))));
        // Backing out of the player is what the history check below depends on.
        player.onBackPressed();

        // leaving it puts the program in the watch history
        ((ViewGroup) scene.findView(R.id.qqlive_tab_host)).getChildAt(2).performClick();
        // The history tab is the tab host's third child (index 2). The grid and its adapter may
        // not exist until the tab is shown, hence the null checks inside the wait.
        await(() -> {
            GridView history = (GridView) scene.findView(R.id.qqlive_history_list);
            return history != null && history.getAdapter() != null && history.getAdapter().getCount() == 1;
        });
    }

    @Test
    public void aWholeNumberScoreShowsWithANoughtDecimal() throws Exception {
        // Kitchen Tales has the score "8", with no decimal point
        final View detail = openFeaturedVideo(openVideoApp(), 2);
        // Position 2 is the third featured video. The integer part is polled because the details
        // fill in after loading, and the decimal part is then read once: a score of 8 must split
        // into "8" and ".0".
        final TextView integer = (TextView) detail.findViewById(R.id.detail_score_integer);
        await(() -> "8".equals(integer.getText().toString()));
        assertEquals(".0", ((TextView) detail.findViewById(R.id.detail_score_decimal)).getText().toString());
    }

    @Test
    public void searchListsTheVideosWhoseTitleHoldsTheWords() throws Exception {
        final QQStageSceneBase scene = openVideoApp();
        ((ViewGroup) scene.findView(R.id.qqlive_tab_host)).getChildAt(1).performClick();
        // Index 1 of the tab host opens search. The input view is looked up again after the tap
        // because it may only be found once the tab is shown.
        await(() -> scene.findView(R.id.search_video_search_input) != null);
        ((TextView) scene.findView(R.id.search_video_search_input)).setText("harbour lights");
        scene.findView(R.id.search_video_search_button).performClick();

        final ListView results = (ListView) scene.findView(R.id.search_video_result_list);
        // Waits for at least one row and then requires exactly one, the single title holding both
        // words.
        await(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        // a series: its region, year, cast and status
        View row = results.getAdapter().getView(0, null, results);
        // The row is built straight from the adapter with no convert view. Each sub-title carries
        // its Chinese label before the value, and sub_titles3 is not checked.
        assertEquals("地区：Mainland", ((TextView) row.findViewById(R.id.sub_titles1)).getText().toString());
        assertEquals("年代：2011", ((TextView) row.findViewById(R.id.sub_titles2)).getText().toString());
        assertEquals("标签：Season 1", ((TextView) row.findViewById(R.id.sub_titles4)).getText().toString());
    }

    @Test
    public void aPlaylistThatFailsToLoadShowsTheErrorAndClosesThePlayer() throws Exception {
        // no program id to load: the playlist's loading thread fails, and the player says so and closes
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("videoid", "");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        await(() -> player.isFinishing());
        // Exactly one toast: the error is shown once, before the activity finishes.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void historyKeepsWhereThePlayerWasLeft() throws Exception {
        final QQStageSceneBase scene = openVideoApp();
        final GridView featured = (GridView) scene.findView(R.id.qqlive_feature_videolist);
        await(() -> featured.getAdapter().getCount() == 3);
        featured.performItemClick(null, 0, 0);
        final GridView episodes = (GridView) panes.get(0).getContentView().findViewById(R.id.qqlive_episode_right);
        await(() -> episodes.getAdapter() != null && episodes.getAdapter().getCount() == 3);
        episodes.performItemClick(null, 1, 1);

        // the player's surface comes up and the episode plays 3.5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Replays the intent recorded by the episode tap into a real PlayerActivity, with every
        // media source lasting 10 minutes.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        final SurfaceView video = (SurfaceView) ReflectionHelpers.getField(player, "videoView");
        // Waits only until some URI has been set, whatever its value.
        await(() -> ReflectionHelpers.getField(video, "videoUri") != null);
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(video).getFakeSurfaceHolder();
        // Fires surfaceCreated by hand on each registered callback. It iterates a copy, so a
        // callback that adds or removes holder callbacks cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // the progress tick, once a second of the wall clock (the looper's 3.5 s took less), shows
        // and records where the episode is
        TextView shownTime = (TextView) player.findViewById(R.id.pad_current_time);
        // Polls up to 5 s of real time for "00:03" and does not fail on timeout; a missing tick is
        // caught by the history assertion at the end. 3.5 s of play shows as 00:03, whole seconds
        // only.
        for (long end = System.currentTimeMillis() + 5000; !"00:03".equals(shownTime.getText().toString())
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        player.onBackPressed();

        ((ViewGroup) scene.findView(R.id.qqlive_tab_host)).getChildAt(2).performClick();
        await(() -> {
            GridView history = (GridView) scene.findView(R.id.qqlive_history_list);
            return history != null && history.getAdapter() != null && history.getAdapter().getCount() == 1;
        });
        GridView history = (GridView) scene.findView(R.id.qqlive_history_list);
        View row = history.getAdapter().getView(0, null, history);
        // 观看至3秒 carries the 3 seconds recorded when the player was left, so the row holds the
        // position and not just the program.
        assertEquals("观看至3秒", ((TextView) row.findViewById(R.id.durations)).getText().toString());
    }
}
