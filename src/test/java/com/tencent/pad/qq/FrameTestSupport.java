package com.tencent.pad.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * Starts the app the way a user does, for tests that need the main frame: the launcher, its screen
 * measuring, logging in at the IM stand-in (which the test starts and points the kernel at), and the
 * main screen the login starts. Needs @Config(application = MultiProcessApp.class, qualifiers =
 * "w1280dp-h800dp-land-mdpi") (a tablet screen). Destroy the returned controller in @After.
 */
public final class FrameTestSupport {

    private FrameTestSupport() {
    }

    /**
     * Puts off (取消) the upgrade offer that the launcher shows before its accounts when a main screen kept one, as a
     * user would: the offer may come from the check of an earlier test's main screen, whose answer came late.
     */
    public static void putOffUpgradeOffer() {
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null && offer.isShowing() && offer.findViewById(R.id.update_desc) != null) {
            offer.findViewById(PadQQDialog.BUTTON1_ID).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    public static ActivityController<QQMainActivity> loginAndStartMain(String uin, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        // the first start measures the screen in InitialActivity and hands the sizes back
        Intent measure = shadowOf(login).getNextStartedActivityForResult().intent;
        ActivityController<InitialActivity> initial = Robolectric.buildActivity(InitialActivity.class, measure).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(login).receiveResult(measure, shadowOf(initial.get()).getResultCode(), shadowOf(initial.get()).getResultIntent());
        // the accounts and the login panel come up 2 s later (after the database check, on a thread of its own)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        putOffUpgradeOffer();
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; login.findViewById(R.id.login_layout) == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNotNull("no login screen", login.findViewById(R.id.login_layout));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_layout).getVisibility());
        View panel = login.findViewById(R.id.qq_login_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) panel.findViewById(R.id.et_uin)).setText(uin);
        ((EditText) panel.findViewById(R.id.et_pwd)).setText(password);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // InitialActivity's start is done with
        }
        panel.findViewById(R.id.btn_login).performClick();
        // the main screen; a prompt an earlier test's core left behind in this JVM (its server went away) is passed over
        Intent next = null;
        String others = "";
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next != null && !QQMainActivity.class.getName().equals(next.getComponent().getClassName())) {
                others += " " + next;
                next = null;
            }
        }
        assertNotNull("no main screen after login; started:" + others, next);
        ActivityController<QQMainActivity> main = Robolectric.buildActivity(QQMainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The host's part for the services the app binds by class (the music player and the music
     * connection service): Robolectric creates none of them on bindService, so each is created here
     * and its own binder is handed to the binds of its class.
     */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.asList(QQPlayerService.class, ConnectionService.class)) {
            Service service = Robolectric.setupService(type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                    new ComponentName(app, type), service.onBind(new Intent(app, type)));
        }
    }

    /**
     * A media player that reads each WAV file's own length, as a device's does, whether the app hands it the
     * file's path or an open descriptor of it; other media fail.
     */
    public static void mediaPlayerReadsFiles() {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd"))).toString();
            } catch (Exception e) {
                return fd + "@" + offset;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                AudioFileFormat format = AudioSystem.getAudioFileFormat(new File((String) ReflectionHelpers.getField(source, "dataSource")));
                return new ShadowMediaPlayer.MediaInfo((int) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate()), 0);
            } catch (Exception e) {
                return null;
            }
        });
    }

    /** The tablet on a wifi network, named as Android names it (the music player goes by the name). */
    public static void onWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }
}
