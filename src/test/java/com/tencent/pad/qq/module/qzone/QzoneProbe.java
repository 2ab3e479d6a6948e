package com.tencent.pad.qq.module.qzone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.mainframe.GlobalManager;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.im.ImServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QzoneProbe {
    private ImServer im;
    private ActivityController<QQMainActivity> main;

    @Before
    public void start() throws Exception {
        im = new ImServer(0, "stubs/data/msf/im-data.txt");
        im.start();
        MsfTestApp.useServer(im.getPort());
        FeedStandIn.start();
    }

    @After
    public void stop() throws Exception {
        im.stop();
        FeedStandIn.stop();
    }

    static void run(long ms) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long i = 0; i < ms; i += 20) {
            Thread.sleep(10);
            for (int n = 0; n < 50 && !looper.isIdle(); n++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    static void dump(String title, View v) {
        StringBuilder sb = new StringBuilder();
        walk(v, sb);
        System.out.println("PROBE " + title + ": " + sb);
    }

    static void walk(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    @Test
    public void homePage() throws Exception {
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        View root = activity.getWindow().getDecorView();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 10002L, null);
        run(3000);
        dump("home 10002", root);
        PadQQTabWidget tabs = (PadQQTabWidget) activity.findViewById(R.id.qzone_home_tabs);
        int[] ids = { R.id.qzone_home_mood_tab, R.id.qzone_home_blog_tab, R.id.qzone_home_album_tab, R.id.qzone_home_message_tab, R.id.qzone_home_trends_tab };
        for (int id : ids) {
            tabs.selectTabById(id, false);
            run(2000);
            dump("tab " + activity.getResources().getResourceEntryName(id), root);
        }
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 10001L, null);
        run(3000);
        dump("home self", root);
        activity.findViewById(R.id.qzone_write_mood).performClick();
        run(500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE publish intent " + next);
        if (next != null) {
            ActivityController<QZonePublishMoodActivity> pub = Robolectric.buildActivity(QZonePublishMoodActivity.class, next).setup();
            ((EditText) pub.get().findViewById(R.id.contentEditText)).setText("Probe mood");
            pub.get().findViewById(R.id.publishButton).performClick();
            run(3000);
            System.out.println("PROBE publish finishing " + pub.get().isFinishing());
        }
        dump("home self after publish", root);
        activity.findViewById(R.id.qzone_upload_pic).performClick();
        run(500);
        System.out.println("PROBE popup " + shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void moodDetail() throws Exception {
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        View root = activity.getWindow().getDecorView();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 0L, null);
        run(3000);
        android.widget.ListView feeds = (android.widget.ListView) activity.findViewById(R.id.mylistview);
        android.widget.ListAdapter a = feeds.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed
                    && "MoodFeed".equals(((com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed) o).getExtraInfo())) {
                feeds.performItemClick(a.getView(i, null, feeds), i, i);
                break;
            }
        }
        run(3000);
        dump("detail", root);
        EditText in = (EditText) activity.findViewById(R.id.custom_input_edittext);
        System.out.println("PROBE input " + in);
        if (in != null) {
            in.setText("Probe comment");
            activity.findViewById(R.id.custom_send_button).performClick();
            run(3000);
            dump("detail after comment", root);
        }
        View more = activity.findViewById(R.id.custom_more);
        System.out.println("PROBE more " + more);
        if (more != null) {
            more.performClick();
            run(500);
            System.out.println("PROBE after more: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    + " popup " + shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void guestBookAlbumQuote() throws Exception {
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        View root = activity.getWindow().getDecorView();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 10002L, null);
        run(3000);
        PadQQTabWidget tabs = (PadQQTabWidget) activity.findViewById(R.id.qzone_home_tabs);
        tabs.selectTabById(R.id.qzone_home_message_tab, false);
        run(2000);
        ((EditText) activity.findViewById(R.id.qz_main_page_message_input)).setText("Probe message");
        activity.findViewById(R.id.qz_main_page_message_send).performClick();
        run(3000);
        dump("after guest book", root);
        tabs.selectTabById(R.id.qzone_home_album_tab, false);
        run(2000);
        android.widget.GridView grid = (android.widget.GridView) activity.findViewById(R.id.mainPageAlbumGridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        run(3000);
        dump("album", root);
        System.out.println("PROBE album next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // quote Bob's mood
        tabs.selectTabById(R.id.qzone_home_mood_tab, false);
        run(2000);
        android.widget.ListView moods = null;
        for (View v : root.getTouchables()) { }
        dump("mood tab", root);
    }

    @Test
    public void camera() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        main = FrameTestSupport.loginAndStartMain("10001", "alice123");
        QQMainActivity activity = main.get();
        GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 10001L, null);
        run(3000);
        activity.findViewById(R.id.qzone_upload_pic).performClick();
        run(300);
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.mode_camera).performClick();
        run(300);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("PROBE camera " + (camera == null ? null : camera.intent + " " + camera.requestCode + " " + camera.intent.getExtras()));
        android.net.Uri out = (android.net.Uri) camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File f = new java.io.File(out.getPath());
        f.getParentFile().mkdirs();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.FileOutputStream o = new java.io.FileOutputStream(f);
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        o.close();
        shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        run(300);
        Intent up = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE upload intent " + up + " " + (up == null ? null : up.getExtras()));
        ActivityController<QZoneUploadPhotoActivity> upc = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, up).setup();
        run(2000);
        dump("upload activity", upc.get().getWindow().getDecorView());
        upc.get().findViewById(R.id.btn_do_upload).performClick();
        run(300);
        Intent uping = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE uploading intent " + uping + " " + (uping == null ? null : uping.getExtras()));
        FeedStandIn.Screen screen = new FeedStandIn.Screen();
        ActivityController<QZoneUploadingActivity> ingc = Robolectric.buildActivity(QZoneUploadingActivity.class, uping).setup();
        for (int i = 0; i < 50 && !screen.codes.contains(905) && !screen.codes.contains(906); i++) run(200);
        System.out.println("PROBE codes " + screen.codes);
        dump("uploading activity", ingc.get().getWindow().getDecorView());
    }
}
