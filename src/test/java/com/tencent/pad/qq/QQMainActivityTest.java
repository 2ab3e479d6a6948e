/*
 * Drives the app from its login screen to the main frame against a local IM server. A fresh server
 * starts on a free port before each test, and the kernel is pointed at that port. Each test logs
 * in through FrameTestSupport and keeps the ActivityController, so the teardown can take the
 * activity down before it stops the server. The tests check the nav frame's page after tab clicks,
 * the settings and skin popups, which layout holds the components after rotation, and the guide
 * activity that the first login starts. The nav frame's current page is read by reflection from
 * its private field.
 */
package com.tencent.pad.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.QQMainLayoutLandscape;
import com.tencent.pad.qq.mainframe.QQMainLayoutPortrait;
import com.tencent.pad.qq.mainframe.QQNavFrame;
import com.tencent.pad.qq.mainframe.base.QQNavPageBase;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.im.ImServer;

/** The start: login screen, logging in at the IM stand-in, the main frame, its nav bar and rotation, the first login's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QQMainActivityTest {
    private ImServer server;
    private ActivityController<QQMainActivity> main;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port, and getPort() then reports the one chosen.
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        // This must run before login() opens the session; otherwise the kernel has no port of this
        // server to connect to.
        MsfTestApp.useServer(server.getPort());
        // Robolectric records startService without creating the service: the host creates the IM sub-service.
        Robolectric.setupService(MobileQQService.class);
    }

    @After
    public void stopServer() throws Exception {
        // main stays null when a test fails before login, and then only the server is stopped;
        // pause, stop and destroy run in the order Android takes an activity down.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    private QQMainActivity login() throws Exception {
        // Kept in the field so stopServer can take the activity down and the rotation test can
        // hand it a new configuration.
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        return main.get();
    }

    private static QQNavFrame navFrame() {
        return GlobalManager.getInstance().getNavFrame();
    }

    /** The name of the page the nav frame shows. */
    private static String currentPage() {
        // currentPage is a private field of QQNavFrame, so renaming it breaks every test that
        // reads the page by name.
        QQNavPageBase page = ReflectionHelpers.getField(navFrame(), "currentPage");
        return page.getPageName();
    }

    @Test
    public void mainFrameOpensOnTheBuddyListAndItsTabsAndButtonsOpenTheirPagesAndPopups() throws Exception {
        QQMainActivity activity = login();
        assertNotNull(activity.findViewById(R.id.qq_sliding_stage));
        assertEquals("nav_page_buddy_list", currentPage());
        // the user centre shows the nickname once the own profile is in
        TextView name = (TextView) activity.findViewById(R.id.user_center_name);
        // Polls for up to MsfTestApp.WAIT_MILLIS. Each round moves the main looper's clock on by
        // 100 ms, running whatever falls due, then sleeps 20 ms of real time for the threads that
        // bring in the profile. The loop ends early once the name reads Alice, and the assertion
        // below reports a timeout.
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; !"Alice".equals(name.getText().toString())
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("Alice", name.getText().toString());
        // tabs and pages are parallel arrays: a click on tabs[i] must show pages[i]. The buddy
        // list comes last, so the frame also returns to the page it opened on.
        int[] tabs = { R.id.navbar_recentContacts, R.id.navbar_groupList, R.id.navbar_trends, R.id.navbar_appCenter,
                R.id.navbar_buddyList };
        String[] pages = { "nav_page_recent_contacts", "nav_page_group_list", "nav_page_trends", "nav_page_app_center",
                "nav_page_buddy_list" };
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Runs whatever the click posted to the main looper before the page is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], currentPage());
        }
        activity.findViewById(R.id.navbar_settings_btn).performClick();
        // Robolectric records the last popup window shown in the application's shadow; settings is
        // dismissed first so the skin button is seen to open a second, distinct window.
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(settings.isShowing());
        settings.dismiss();
        activity.findViewById(R.id.navbar_skin_btn).performClick();
        PopupWindow skins = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(skins != settings && skins.isShowing());
    }

    @Test
    public void rotationMovesTheComponentsToTheOtherLayout() throws Exception {
        QQMainActivity activity = login();
        QQNavFrame frame = navFrame();
        // The group list is chosen so that the page kept across rotation differs from the buddy
        // list the frame opens on.
        activity.findViewById(R.id.navbar_groupList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.main_edge_container_vl).getParent() instanceof QQMainLayoutLandscape);

        // A copy of the current configuration with only the orientation changed;
        // configurationChange hands it to the running activity.
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        main.configurationChange(portrait);
        shadowOf(Looper.getMainLooper()).idle();

        // The same view is now found under the portrait layout, while the nav frame is the very
        // same object, re-attached to nav_bar_container and still on the group list.
        assertTrue(activity.findViewById(R.id.main_edge_container_vl).getParent() instanceof QQMainLayoutPortrait);
        assertSame(frame, navFrame());
        assertSame(activity.findViewById(R.id.nav_bar_container), frame.getParent());
        assertEquals("nav_page_group_list", currentPage());
    }

    @Test
    public void firstLoginOpensTheGuideWhosePagesShowTheirPictures() throws Exception {
        login();
        // the guide opens half a second after the main screen
        MainScreenSession.idleFor(1000);
        // The guide is built from the intent the main screen actually started, so it gets whatever
        // extras that intent carries.
        Intent start = MainScreenSession.nextStarted(UserEducationActivity.class);
        UserEducationActivity guide = Robolectric.buildActivity(UserEducationActivity.class, start).setup().get();
        final ImageView page = (ImageView) guide.findViewById(R.id.userEducation).findViewById(R.id.userEdu_img);
        // the page's picture is loaded on the guide's loader thread
        MainScreenSession.waitFor("the first page's picture", () -> page.getDrawable() != null);
        // The guide's first page must show user_education_a.
        assertEquals(R.drawable.user_education_a, shadowOf(page.getDrawable()).getCreatedFromResId());
    }
}
