/*
 * Exercises the market app end to end under Robolectric. openMarket sets up a tablet with mounted
 * storage and wifi, initialises PadApp, and builds the market through AppsGenerator on a stage
 * that attaches and shows each pane. The tests drive the home list, an app's detail pane, the
 * update and download tabs, the download notification and the market service. One test reads the
 * list cache directly. The HTTP server is shared by the class, await lets the looper and worker
 * threads progress, and the scene kept in a field is destroyed after every test.
 */
package com.tencent.pad.qq.apps.qqmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acs.ResGetDayRecommend;
import acs.Software;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqmarket.service.QQAppMarketService;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.QQStageSceneBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.AppsGenerator;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.CacheCtrl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.http.StandInHttpServer;

/**
 * The market as the app centre opens it: its home lists come from the market service (JCE over
 * HTTP, the stand-in); an app's details open beside it, its apk downloads and is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQMarketAppTest {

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
     * Checks first, then advances the main looper 50 ms and sleeps 20 ms so worker threads
     * progress. It fails with "timed out" once MsfTestApp.WAIT_MILLIS of wall-clock time has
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

    /** The first view below root that carries the given software, or null. */
    private static View viewOf(View root, String name) {
        // Searches depth-first, parent before children, and returns the first match. Only a view
        // whose tag is a Software with exactly that name counts, so a view's text alone never
        // matches.
        if (root.getTag() instanceof Software && name.equals(((Software) root.getTag()).name)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewOf(((ViewGroup) root).getChildAt(i), name);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Needs the whole text to be equal, not a substring, and searches the tree in the same
     * depth-first order as viewOf.
     */
    private static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Activity activity;

    /**
     * Kept so closeMarket can destroy the scene. It stays null in a test that fails before
     * openMarket assigns it.
     */
    private QQStageSceneBase scene;

    /**
     * Holds each pane's content view in the order the stage received them, so index 0 is the first
     * detail opened in a test.
     */
    private final List<View> panes = new ArrayList<View>();

    /** The app centre closes the market (its logic keeps the installed apps and the update check until then). */
    @After
    public void closeMarket() {
        if (scene != null) {
            scene.onDestroy();
        }
    }

    /** A tablet on wifi with its storage card in, and the market as the app centre opens it. */
    private QQStageSceneBase openMarket() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Marks the external card mounted and registers it with 100000 blocks, 50000 free and
        // 50000 available, so storage checks see room on the card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Written by reflection so getTypeName returns WIFI, which newInstance's arguments do not
        // set.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        GlobalManager.getInstance().setActivity(activity);
        PadApp.initApp(activity); // as the app's start does
        final FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        SecondaryContentController stage = new SecondaryContentController() {
            // Each pane's view is recorded, attached to the screen and given its onShow call, so
            // its views take part in layout.
            void open(SecondaryContentBase content) {
                View view = content.getContentView();
                panes.add(view);
                screen.addView(view);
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
        // Assigned to the field rather than a local, so closeMarket can destroy it even when the
        // test fails.
        scene = AppsGenerator.generateQQHDApp(AppsGenerator.APP_QQ_MARKET, activity, stage);
        scene.onCreate();
        screen.addView(scene.getDisplayView());
        scene.onReturn(null);
        return scene;
    }

    @Test
    public void appFromTheHomeListIsDownloadedAndInstalled() throws Exception {
        QQStageSceneBase scene = openMarket();

        // the home page: the picks and, by category, the tools everyone needs
        final ExpandableListView home = (ExpandableListView) scene.findView(R.id.home_list);
        // Waits for both home groups. Group 1's first child row is then built directly, and File
        // Pilot is found in it by its Software tag and tapped.
        await(() -> home.getExpandableListAdapter() != null && home.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter lists = home.getExpandableListAdapter();
        View row = lists.getChildView(1, 0, false, null, home);
        viewOf(row, "File Pilot").performClick();

        assertEquals(1, panes.size());
        final View detail = panes.get(0);
        // The name view may not exist until the details arrive, so both its existence and its text
        // are polled.
        await(() -> detail.findViewById(R.id.software_info_name) != null
                && "File Pilot".equals(((TextView) detail.findViewById(R.id.software_info_name)).getText().toString()));

        // download: the button follows the download until the apk is there to install
        final TextView action = (TextView) detail.findViewById(R.id.software_info_download_button);
        // Starts the download. The same button's text turns to 安装 once the apk is complete, which
        // is what the next wait detects.
        action.performClick();
        await(() -> "安装".equals(action.getText().toString()));

        // the download manager tab lists it among the finished downloads
        scene.findView(R.id.tab_download).performClick();
        final ExpandableListView downloads = (ExpandableListView) scene.findView(R.id.downloading_gridview);
        // One group of finished downloads, whose first row must show the app's name.
        await(() -> downloads.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(hasText(downloads.getExpandableListAdapter().getChildView(0, 0, false, null, downloads), "File Pilot"));

        // the "downloaded" notification leads to the market's service, which installs the apk
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The newest notification is taken as the download one. Its content intent is replayed
        // into a newly created QQAppMarketService with flags 0 and start id 1.
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        Intent install = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        Robolectric.buildService(QQAppMarketService.class, install).create().startCommand(0, 1);
        // The service must start the package installer: a view intent with the apk MIME type,
        // pointing at a file of 24576 bytes (24 × 1024).
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(new File(installer.getData().getPath()).length() == 24576);

        // its delete control asks first (cancel, confirm); confirming drops the download
        downloads.getExpandableListAdapter().getChildView(0, 0, false, null, downloads).findViewById(R.id.download_dlcontrol_detail).performClick();
        // BUTTON1 of the confirmation dialog confirms the delete. The wait then holds until
        // ApkCtrl lists no downloaded apk.
        ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON1_ID).performClick();
        await(() -> ApkCtrl.dlApkGetDownloadApk().isEmpty());
    }

    @Test
    public void olderInstalledAppIsOfferedAsAnUpdate() throws Exception {
        // Installs Torch at version code 5 before the market opens, so the market's installed apps
        // include it.
        PackageInfo torch = new PackageInfo();
        torch.packageName = "com.example.torch";
        torch.versionCode = 5;
        torch.versionName = "0.5";
        torch.applicationInfo = new ApplicationInfo();
        torch.applicationInfo.packageName = torch.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(torch);
        QQStageSceneBase scene = openMarket();

        // the update tab lists the installed app the market has a newer version of
        scene.findView(R.id.tab_update).performClick();
        final View updates = scene.findView(R.id.update_content_container);
        await(() -> viewOf(updates, "Torch") != null);
        // 24 KB is 24576 bytes, and both the update row and the download row must show it.
        assertTrue(hasText(viewOf(updates, "Torch"), "24 KB"));
        // common_op is the row's action control; tapping it puts the new version into the download
        // manager.
        viewOf(updates, "Torch").findViewById(R.id.common_op).performClick();

        // the download manager shows the new version with its name, size and the app's language
        scene.findView(R.id.tab_download).performClick();
        final ExpandableListView downloads = (ExpandableListView) scene.findView(R.id.downloading_gridview);
        // The language line may fill in after the row first appears, so it is polled rather than
        // asserted once.
        await(() -> downloads.getExpandableListAdapter().getGroupCount() == 1
                && hasText(downloads.getExpandableListAdapter().getChildView(0, 0, false, null, downloads), "语言：English"));
        View item = downloads.getExpandableListAdapter().getChildView(0, 0, false, null, downloads);
        assertTrue(hasText(item, "Torch"));
        assertTrue(hasText(item, "24 KB"));
    }

    @Test
    public void daysPicksAreCachedWhole() throws Exception {
        QQStageSceneBase scene = openMarket();
        // the home page takes the day's picks apart as soon as they arrive (the main thread kept busy)
        ExpandableListView home = (ExpandableListView) scene.findView(R.id.home_list);
        // Calls only idle, with no sleep and no clock advance, so the main thread keeps handling
        // whatever is ready as soon as a worker posts it. The loop fails after
        // MsfTestApp.WAIT_MILLIS.
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; home.getExpandableListAdapter() == null
                || home.getExpandableListAdapter().getGroupCount() < 2; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the cache keeps the whole day's list
        ResGetDayRecommend cached = (ResGetDayRecommend) CacheCtrl.cacheGetListPack("getDayRecommend_1", ResGetDayRecommend.class, false);
        // The cache entry under getDayRecommend_1, read back as a ResGetDayRecommend, must hold
        // all five picks, whatever the home page shows.
        assertEquals(5, cached.softList.size());
    }
}
