package com.tencent.hd.qq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.login.QQLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubs.http.StandInHttpServer;
import stubs.im.ImServer;

/**
 * The README's start command: the stand-in servers on loopback, then the launcher activity under
 * Robolectric on a 1280x800 tablet screen; a screenshot of the screen goes to target/screenshot.png
 * (or -Dscreenshot=FILE). With -Dlogin=UIN:PASSWORD (an account of stubs/data/msf/im-data.txt) it logs in
 * and shoots the main screen instead. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = HostMovie.class)
public class StartProgram {

    private static ImServer im;

    private static StandInHttpServer http;

    /** The servers come up before the application, whose first calls go to them. */
    @BeforeClass
    public static void startServers() throws Exception {
        im = new ImServer(14000, "stubs/data/msf/im-data.txt");
        im.start();
        http = new StandInHttpServer(80, 8080);
        http.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        http.stop();
        im.stop();
    }

    @Test
    public void start() throws Exception {
        // a tablet with its storage card in: pictures, voice messages and files are kept there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // with free space on it (the market's downloads check for it)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // Robolectric records startService without creating the service: the host creates the IM sub-service.
        Robolectric.setupService(MobileQQService.class);
        // the system keeps the network state as a sticky broadcast (the weather widget refreshes on it)
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // nor does it bind a service: the host binds the ones the app binds by class
        FrameTestSupport.bindServices();
        // on wifi, named as Android names it (the music player goes by the name), and a media player that
        // reads each file's own length
        FrameTestSupport.onWifi();
        FrameTestSupport.mediaPlayerReadsFiles();
        String account = System.getProperty("login", "");
        Activity screen;
        if (account.indexOf(':') > 0) {
            screen = FrameTestSupport.loginAndStartMain(account.substring(0, account.indexOf(':')),
                    account.substring(account.indexOf(':') + 1)).get();
            // the buddy list arrives from the IM stand-in over the socket; the weather after the
            // location service gave up (20 s)
            for (int i = 0; i < 25; i++) {
                Thread.sleep(300);
                idle();
            }
        } else {
            screen = launch();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static Activity launch() {
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        idle();
        // On a fresh install the launcher first measures the screen in InitialActivity.
        ShadowActivity.IntentForResult measure = shadowOf(login).getNextStartedActivityForResult();
        if (measure != null) {
            Activity initial = Robolectric.buildActivity(InitialActivity.class, measure.intent).setup().get();
            idle();
            shadowOf(login).receiveResult(measure.intent, Activity.RESULT_OK, shadowOf(initial).getResultIntent());
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        }
        return login;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }
}
