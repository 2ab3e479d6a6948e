package com.tencent.qq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.im.ImServer;

/**
 * One run of the app against the IM stand-in for the tests of the media, share and settings jobs:
 * the server, the login through the login screen, the main screen it opens, and a chat opened
 * from the buddy list. Needs @Config(application = MultiProcessApp.class, qualifiers =
 * "w1280dp-h800dp-land-mdpi").
 */
public final class MainScreenSession {
    public final ImServer server;
    public ActivityController<QQMainActivity> main;

    public MainScreenSession() throws Exception {
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
        // Robolectric records startService without creating the service: the host creates the IM sub-service.
        Robolectric.setupService(MobileQQService.class);
        // the tablet: storage mounted, a front camera, on a wifi network
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Logs in through the login screen (after the screen measurement of the first start) and
     * opens the main screen it starts. Other activities started meanwhile (the kernel's prompts
     * about the previous run's account) are passed over.
     */
    public QQMainActivity login(String uin, String password) throws Exception {
        skipStartedActivities();
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        Intent measure = nextStarted(InitialActivity.class);
        ActivityController<InitialActivity> initial = Robolectric.buildActivity(InitialActivity.class, measure).setup();
        idle();
        shadowOf(login).receiveResult(measure, shadowOf(initial.get()).getResultCode(), shadowOf(initial.get()).getResultIntent());
        return login(login, uin, password);
    }

    /** Logs in on the login screen (a started one, as 注销 starts it) and opens the main screen it starts. */
    public QQMainActivity login(QQLoginActivity login, String uin, String password) throws Exception {
        // the accounts and the login panel come up 2 s later (after the database check)
        idleFor(5000);
        FrameTestSupport.putOffUpgradeOffer();
        View panel = login.findViewById(R.id.qq_login_panel);
        ((EditText) panel.findViewById(R.id.et_uin)).setText(uin);
        ((EditText) panel.findViewById(R.id.et_pwd)).setText(password);
        skipStartedActivities();
        panel.findViewById(R.id.btn_login).performClick();
        main = Robolectric.buildActivity(QQMainActivity.class, nextStarted(QQMainActivity.class)).setup();
        idle();
        return main.get();
    }

    /** The next start of an activity of the class, waited for while the looper runs. */
    public static Intent nextStarted(Class<?> activity) throws Exception {
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            for (Intent next = nextStartedActivity(); next != null; next = nextStartedActivity()) {
                if (activity.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        throw new AssertionError("no start of " + activity.getSimpleName());
    }

    /** Taps the buddy in the buddy list (its groups opened), which opens the chat with him. */
    public void openBuddyChat(final String uin) throws Exception {
        final ExpandableListView tree = (ExpandableListView) main.get().findViewById(R.id.buddylistView);
        waitFor("buddy " + uin + " in the list", () -> position(tree, uin) >= 0);
        int flat = position(tree, uin);
        tree.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 600, 800);
        tree.performItemClick(tree.getChildAt(flat - tree.getFirstVisiblePosition()), flat, tree.getItemIdAtPosition(flat));
        idle();
    }

    /** Opens the doodle panel of the open chat, draws a stroke and sends the doodle. */
    public void sendDoodle() {
        View panel = openDoodle();
        View area = panel.findViewById(R.id.doodle_drawing_area);
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 90, 0));
        idle();
        panel.findViewById(R.id.doodle_btn_upload).performClick();
        idle();
    }

    /** Opens the doodle panel of the open chat and returns it, laid out and drawn once. */
    public View openDoodle() {
        main.get().findViewById(R.id.doodle).performClick();
        idleFor(300);
        // the panel opens in the input popup under the chat; the screen lays it out and shows it
        // (the drawing layer is made on the first frame)
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 400);
        panel.draw(new Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)));
        return panel;
    }

    /** The flat list position of the buddy, after opening the group that holds him; -1 while he isn't there. */
    private static int position(ExpandableListView tree, String uin) {
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        for (int g = 1; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                Object child = adapter.getChild(g, c);
                if (child instanceof BaseDataItem && uin.equals(((BaseDataItem) child).getUin())) {
                    tree.expandGroup(g);
                    return tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        return -1;
    }

    private static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void skipStartedActivities() {
        while (nextStartedActivity() != null) {
            // dropped
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, its clock going with the real one, until the condition holds (the server answers on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idleFor(50);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /** The open chat sends the text; it is the one message the peer has got from this account. */
    public static void onlyMessageIsText(QQMainActivity main, com.tencent.qq.video.VideoPeer peer, String text) throws Exception {
        ((EditText) main.findViewById(R.id.chat_edit)).setText(text);
        main.findViewById(R.id.chat_send_btn).performClick();
        waitFor("the text at the peer", () -> {
            peer.receive();
            return !peer.messages.isEmpty();
        });
        org.junit.Assert.assertEquals(1, peer.messages.size());
        assertTrue(new String(peer.messages.get(0).msgContent, "UTF-8").contains(text));
    }

    public void close() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        // the open chat sessions are kept for the process (the next test's database numbers its messages afresh)
        com.tencent.padqq.global.SessionManager.getInstance().clearAllSessions();
        // and so is the doodle panel, whose last send time, on the clock that starts again with the next test,
        // would throttle the next test's send (发送太频繁)
        com.tencent.pad.qq.module.doodle.DoodleManager.instance = null;
        server.stop();
    }
}
