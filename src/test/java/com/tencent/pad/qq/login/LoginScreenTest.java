package com.tencent.pad.qq.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.module.UpdateManager;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.http.StandInHttpServer;

/**
 * The login screen with accounts logged in before: an account with auto-login enters the main
 * screen by itself on the next start, after the upgrade offer, which stays away once put off; an
 * upgrade taken from the about dialog is downloaded for the installer; the avatar scrolled to the
 * centre of the list is shown in full; an account is deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LoginScreenTest {
    private MainScreenSession session;

    @Before
    public void start() throws Exception {
        session = new MainScreenSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
    }

    @Test
    public void autoLoginOpensTheMainScreenOnTheNextStart() throws Exception {
        session.login("10002", "bob456");
        assertTrue(QQ3.getInstance().getLoginParam().autoLogin); // the box is on for a new account
        MainScreenSession.idleFor(2000);
        // the main screen's upgrade check keeps the stand-in's offer of a newer build
        MainScreenSession.waitFor("the offer kept", () -> new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG)
                .getUpdateConfig().url != null);
        session.main.pause().stop().destroy();
        // the launcher again shows the offer with its notes first; 不再提醒 on and the offer refused,
        // once the fade-ins are over (the clock running) it enters the main screen
        Robolectric.buildActivity(QQLoginActivity.class).setup();
        MainScreenSession.waitFor("the offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.update_desc) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本：聊天更流畅，天气可选城市，修复了若干问题。", ((TextView) offer.findViewById(R.id.update_desc)).getText().toString());
        offer.findViewById(R.id.update_no_remind_toggle).performClick();
        offer.findViewById(PadQQDialog.BUTTON1_ID).performClick();
        // the main screen's check keeps the offer again (its answer is handed on as 2093)
        final int[] checks = new int[1];
        HandlerMsgDispatcher answers = new HandlerMsgDispatcher(HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL) {
            public void onMessage(Message msg) {
                checks[0] += msg.what == 2093 ? 1 : 0;
            }
        };
        GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(answers);
        enterMainScreen();
        MainScreenSession.waitFor("the offer kept again", () -> checks[0] > 0);
        GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(answers);
        session.main.pause().stop().destroy();
        // the next start enters the main screen without the offer
        Robolectric.buildActivity(QQLoginActivity.class).setup();
        enterMainScreen();
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void upgradeFoundInTheAboutDialogIsDownloadedForTheInstaller() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        StandInHttpServer web = new StandInHttpServer(80, 8080); // serves the package the offer names
        web.start();
        try {
            main.findViewById(R.id.navbar_settings_btn).performClick();
            MainScreenSession.idle();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.about).performClick();
            MainScreenSession.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.qqhd_checkupNewVision).performClick();
            MainScreenSession.waitFor("the offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.update_desc) != null);
            ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON0_ID).performClick(); // 立即更新
            MainScreenSession.waitFor("the package downloaded", () -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.update_progress) == null);
            TextView install = (TextView) ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON0_ID);
            assertEquals(main.getString(R.string.install_now), install.getText().toString());
            install.performClick();
            // the installer is asked to open the package, the stand-in's file
            Intent installer = null;
            for (Intent next; installer == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                installer = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
            assertNotNull("no start of the installer", installer);
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals(new File("stubs/data/music_video_market/market/app.apk").length(), new File(installer.getData().getPath()).length());
        } finally {
            web.stop();
        }
    }

    @Test
    public void longPressedAvatarIsDeletedFromTheList() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // log out through the settings popup: the login screen lists the account
        main.findViewById(R.id.navbar_settings_btn).performClick();
        MainScreenSession.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cancelled_login).performClick();
        MainScreenSession.idle();
        ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON0_ID).performClick();
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class,
                MainScreenSession.nextStarted(QQLoginActivity.class)).setup().get();
        MainScreenSession.idleFor(1000);
        View avatar = avatarOf(login, "10001");
        assertNotNull("no avatar of the account", avatar);
        // scrolled to the default item and back, the item in the centre ends fully shown
        login.avatarScroller.scrollTo(0, 0);
        assertEquals(1f, endAlpha(login.avatarScroller.container.getChildAt(1)), 0.01f);
        login.avatarScroller.scrollTo(0, 110);
        assertEquals(1f, endAlpha(avatar), 0.01f);

        avatar.findViewById(R.id.loginAvatarBtn).performLongClick();
        View delete = avatar.findViewById(R.id.loginAvatarDelBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        MainScreenSession.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView remove = (TextView) dialog.findViewById(PadQQDialog.BUTTON0_ID);
        assertEquals(login.getString(R.string.remove_this), remove.getText().toString());
        remove.performClick();
        MainScreenSession.idleFor(1000);
        assertNull(avatarOf(login, "10001"));
        assertNull(new AccountList(login, QQ3.getInstance().getServiceHelper()).findAccount("10001"));
    }

    /** Waits for the start of the main screen and opens it; the account is the one logged in. */
    private void enterMainScreen() throws Exception {
        final Intent[] main = new Intent[1];
        MainScreenSession.waitFor("the main screen", () -> (main[0] = nextStart(QQMainActivity.class)) != null);
        session.main = Robolectric.buildActivity(QQMainActivity.class, main[0]).setup();
        assertEquals("10002", QQ3.getInstance().getAccount());
    }

    private static Intent nextStart(Class<?> activity) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The alpha that the item's animation ends at. */
    private static float endAlpha(View item) {
        Transformation end = new Transformation();
        item.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), end);
        return end.getAlpha();
    }

    /** The item of the avatar list showing the account. */
    private static View avatarOf(QQLoginActivity login, String uin) {
        for (int i = 0; i < login.avatarScroller.container.getChildCount(); i++) {
            View item = login.avatarScroller.container.getChildAt(i);
            if (uin.equals(item.getTag())) {
                return item;
            }
        }
        return null;
    }
}
