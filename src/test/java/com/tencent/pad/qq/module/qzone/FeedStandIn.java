package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.tencent.pad.qq.module.qzone.qzone.command.QZoneNetCMD;
import com.tencent.pad.qq.module.qzone.qzone.database.DataBase;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubs.http.StandInHttpServer;

/**
 * For the feed's tests: the HTTP stand-in with the feed server on the ports the code names (80 for
 * the API, 8080 for uploads), the signed-in user of the stand-in's data (10001), and a UI handler
 * that keeps what the data models tell it.
 */
final class FeedStandIn {
    static final long SELF = 10001L;
    static final long FRIEND = 10002L;

    private static StandInHttpServer server;

    private FeedStandIn() {
    }

    static void start() throws Exception {
        server = new StandInHttpServer(80, 8080);
        server.start();
    }

    static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** What QZoneModule.initialize sets up when the IM account is signed in. */
    static void signIn() {
        QZoneCheckData.getInstance().setContext(RuntimeEnvironment.getApplication());
        QZoneCheckData.getInstance().uin = SELF;
        QZoneCheckData.getInstance().sid = "feed-test-session";
        DataBase.getInstance(RuntimeEnvironment.getApplication()).open();
    }

    /**
     * The module shuts down with the app and opens again at the next sign-in. The answers still
     * being handled on the net tasks' threads are all kept first: a data model tells the screen
     * of an answer before it saves it.
     */
    static void restart() throws InterruptedException {
        ThreadPoolExecutor tasks = QZoneNetCMD.getThreadPool();
        QZoneNetCMD.shutdownThreadPool();
        assertTrue("requests still running", tasks.awaitTermination(MsfTestApp.WAIT_MILLIS, TimeUnit.MILLISECONDS));
        QZoneModule.destroy(RuntimeEnvironment.getApplication());
        DataBase.getInstance(RuntimeEnvironment.getApplication()).open();
    }

    /**
     * Runs what the main looper has due, then moves its clock on 20 ms. (The stage's slide reposts
     * itself without delay until its scroller, which reads this clock, ends: idle() would not return.)
     */
    static void step() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int n = 0; n < 50 && !looper.isIdle(); n++) {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
    }

    /** A screen's UI handler: keeps each message's code and data. */
    static final class Screen extends QzoneCustomedHandler {
        final List<Integer> codes = new ArrayList<Integer>();
        final List<Bundle> data = new ArrayList<Bundle>();

        Screen() {
            QzoneUiHandlerManager.register(this);
        }

        /** Request data naming this screen. */
        Bundle request() {
            return QzoneRequestDataGenerator.generatRequestData(getHandlerId(), 1);
        }

        @Override
        public void handleMessage(Message msg) {
            codes.add(msg.what);
            data.add(msg.getData());
        }

        /** Runs the main looper until the code arrives (an error report, 500, fails the test). */
        Bundle await(int code) throws InterruptedException {
            long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS;
            while (System.currentTimeMillis() < end) {
                step();
                for (int i = 0; i < codes.size(); i++) {
                    if (codes.get(i) == code) {
                        codes.remove(i);
                        return data.remove(i);
                    }
                    if (codes.get(i) == 500) {
                        fail("error " + data.get(i).getInt("errorCode") + ": " + data.get(i).getString("errorString"));
                    }
                }
            }
            fail("no message " + code + ", got " + codes);
            return null;
        }

        void close() {
            QzoneUiHandlerManager.unregister(this);
        }
    }

    /** An 8x8 picture in the app's files. */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    static byte[] download(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
