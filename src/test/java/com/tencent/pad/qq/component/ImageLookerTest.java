package com.tencent.pad.qq.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;
import com.tencent.pad.qq.module.views.EmoGridView;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.qq.MainScreenSession;
import com.tencent.qq.video.VideoPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import stubs.http.StandInHttpServer;

/**
 * The picture viewer of the chat with Bob: a GIF picked in the gallery plays in it and is sent from
 * it, a picture of the chat is saved and added to the custom emoticons; a picture Bob sends shows
 * in the chat. The task runner of the components keeps a request made while its task runs again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ImageLookerTest {
    private MainScreenSession session;
    private StandInHttpServer fileStore;
    private VideoPeer bob;
    private QQMainActivity main;

    @Before
    public void start() throws Exception {
        session = new MainScreenSession();
        bob = new VideoPeer(10002L, "bob456", 10001L);
        main = session.login("10001", "alice123");
        // the file store the IM stand-in names for uploads (started after the login screen)
        fileStore = new StandInHttpServer(80, 8080);
        fileStore.start();
        session.openBuddyChat("10002");
    }

    @After
    public void stop() throws Exception {
        session.close();
        fileStore.stop();
    }

    @Test
    public void pictureFromTheGalleryIsSentFromTheViewer() throws Exception {
        // a one-pixel GIF89a: it plays in the viewer and goes as its own file
        File gif = new File(Environment.getExternalStorageDirectory(), "smile.gif");
        FileOutputStream out = new FileOutputStream(gif);
        for (int b : new int[] {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80, 0, 0, 0xFF, 0, 0, 0, 0, 0,
                0x21, 0xF9, 4, 0, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B}) {
            out.write(b);
        }
        out.close();

        ShadowActivity.IntentForResult viewing = pick(gif);
        final ImageLooker2 viewer = show(viewing);
        MainScreenSession.waitFor("the GIF playing", () -> viewer.imageView.getDrawable() instanceof GIFDrawable);
        // a GIF is not turned
        assertEquals(View.GONE, viewer.findViewById(R.id.imagelooker_rleft_btn).getVisibility());
        viewer.findViewById(R.id.imagelooker_send_btn).performClick();
        assertEquals(ImageLooker2.RESULT_SEND, shadowOf(viewer).getResultCode());
        shadowOf(main).receiveResult(viewing.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        BrareRex.SvcGetMsgInfo sent = firstMessageAtBob();
        assertEquals(9, sent.msgType);
        assertTrue(new String(sent.msgContent, "ISO-8859-1").contains(".gif"));
    }

    @Test
    public void pictureOfTheChatIsSavedAndAddedAsEmoticonThatSendsIt() throws Exception {
        session.sendDoodle();
        firstMessageAtBob();
        // a second viewer within 500 ms of the last one is not opened
        Thread.sleep(600);
        ViewGroup list = (ViewGroup) main.findViewById(com.tencent.pad.qq.R.id.MessageList);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 700);
        pictureRow(list).performClick();
        ImageLooker2 viewer = show(shadowOf(main).getNextStartedActivityForResult());

        viewer.findViewById(R.id.imagelooker_save_btn).performClick();
        String[] saved = new File(AppFilePaths.getFileRecvPath("10001")).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].matches("10001_\\d{8}_\\d{6}\\.jpg"));

        viewer.findViewById(R.id.imagelooker_emoticon_btn).performClick();
        MainScreenSession.idle();
        // the custom emoticons tab of the chat's emoticon panel: a tap sends the picture
        main.findViewById(com.tencent.pad.qq.R.id.chat_emo_btn).performClick();
        MainScreenSession.idleFor(300);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(com.tencent.pad.qq.R.id.tab_diy).performClick();
        MainScreenSession.idleFor(300);
        EmoGridView grid = shownGrid(panel);
        assertNotNull("the custom emoticons", grid);
        View emoticon = grid.getChildAt(0);
        int x = emoticon.getLeft() + emoticon.getWidth() / 2;
        int y = emoticon.getTop() + emoticon.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        MainScreenSession.waitFor("the emoticon at Bob", () -> {
            bob.messages.clear();
            bob.receive();
            return bob.messages.size() == 2;
        });
        assertEquals(9, bob.messages.get(1).msgType);
    }

    @Test
    public void pictureFromBobIsFetchedAndShownInTheChat() throws Exception {
        Bitmap blue = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        bob.sendPicture("blue.png", png.toByteArray());

        // its row fetches it from the file store into the received pictures and shows it
        final ViewGroup list = (ViewGroup) main.findViewById(com.tencent.pad.qq.R.id.MessageList);
        MainScreenSession.waitFor("the picture from Bob in the chat", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 700);
            return receivedPicture(list) != null;
        });
        File[] received = new File(AppFilePaths.getInvisiblePhotoPath("10001") + "rev/").listFiles();
        assertEquals(1, received.length);
        assertEquals(png.size(), received[0].length());
        ImageView shown = receivedPicture(list);
        // its thumbnail is shown (redrawn, so near blue)
        int pixel = ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(80, 50);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) > 0xF0);
    }

    @Test
    public void requestMadeWhileATaskRunsAgainIsKept() throws Exception {
        final SmartTaskRunner[] runner = new SmartTaskRunner[1];
        final int[] runs = new int[1];
        runner[0] = new SmartTaskRunner(new Handler(Looper.getMainLooper()), () -> {
            if (++runs[0] == 2) {
                runner[0].schedule(); // asked for again during the rerun
            }
        }, 100);
        runner[0].schedule();
        runner[0].schedule(); // asked for again during the first run: one rerun
        MainScreenSession.idleFor(1000);
        assertEquals(3, runs[0]);
    }

    /** Taps the chat's picture button and hands the file back as the gallery does: the viewer's start. */
    private ShadowActivity.IntentForResult pick(File picture) {
        main.findViewById(com.tencent.pad.qq.R.id.chat_sendpic).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MainScreenSession.idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Builds the viewer that was started and waits until its picture is shown. */
    private static ImageLooker2 show(ShadowActivity.IntentForResult start) throws Exception {
        assertEquals(ImageLooker2.class.getName(), start.intent.getComponent().getClassName());
        final ImageLooker2 viewer = Robolectric.buildActivity(ImageLooker2.class, start.intent).setup().get();
        MainScreenSession.waitFor("the picture in the viewer", () -> viewer.imageView != null
                && !viewer.adapter.isPlaceholder(viewer.imageView.getDrawable()));
        return viewer;
    }

    private BrareRex.SvcGetMsgInfo firstMessageAtBob() throws Exception {
        MainScreenSession.waitFor("the picture at Bob", () -> {
            bob.receive();
            return !bob.messages.isEmpty();
        });
        return bob.messages.get(0);
    }

    /** The view of the list that carries a picture message (the one a tap opens the viewer on). */
    private static View pictureRow(View v) {
        if (v.getTag() instanceof QQMessage && ((QQMessage) v.getTag()).getMsgTag() == 1 && v.isLongClickable()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = pictureRow(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The picture of the list's received picture row, once the row shows it. */
    private static ImageView receivedPicture(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(com.tencent.pad.qq.R.id.chat_from_pic_layout);
            if (row != null && row.getTag() instanceof QQMessage) {
                return (ImageView) row.findViewById(com.tencent.pad.qq.R.id.chat_iv_tofriend_send_fail);
            }
        }
        return null;
    }

    private static EmoGridView shownGrid(View v) {
        if (v instanceof EmoGridView && v.isShown() && ((EmoGridView) v).getChildCount() > 0) {
            return (EmoGridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EmoGridView found = shownGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
