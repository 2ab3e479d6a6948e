/*
 * Checks the user's own profile through the UI while reading the server's account record directly.
 * edit() clicks a line, types into the popup it opens and dismisses that popup. The signature
 * tests then wait for the server record and the app's QQ3 copy to change. account() and
 * serverSignature() reach into the server by reflection, through its data object and accounts map.
 * One test also writes a signature there before login. The avatar test starts a local HTTP server
 * on port 8080 and feeds a generated green picture through the picker and crop screens. It then
 * fetches the uploaded portrait through the URL Bob is given and compares it with the uploaded
 * file.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.buddyInfo.CropAvatarActivity;
import com.tencent.pad.qq.module.buddyInfo.SelfDetail;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.process.QQAppProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stubs.http.StandInHttpServer;

/**
 * The own profile, opened from the user centre's avatar: the account's number and nickname; the
 * signature, edited in the user centre or the profile, is kept by the server; a new avatar cropped
 * from a picture.
 */
@RunWith(RobolectricTestRunner.class)
// the cropped picture's pixels are drawn for real (one graphics mode for the class: one sandbox)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SelfProfileTest {
    private ImSession session;

    @Before
    public void start() throws Exception {
        session = new ImSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
    }

    @Test
    public void avatarOpensTheOwnProfile() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.user_center_avatar).performClick();
        // The dialog opens after the click is handled, so the test waits until ShadowDialog
        // reports a showing dialog. Only then does it take that dialog.
        ImSession.waitFor("the profile dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The nickname fills in after the dialog shows, so the test waits for it. The account
        // number is asserted directly afterwards.
        ImSession.waitFor("the nickname", () -> "Alice".equals(text(dialog, R.id.user_nick)));
        assertEquals("10001", text(dialog, R.id.user_account));
    }

    @Test
    public void signatureEditedInTheUserCentreIsKept() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        edit(main.findViewById(R.id.user_center_signature_container), "Gone hiking");
        // The server is checked first, then the app's own copy, so a failure shows which side did
        // not get the new text.
        ImSession.waitFor("the signature at the stand-in", () -> "Gone hiking".equals(serverSignature()));
        ImSession.waitFor("the signature in the app", () -> "Gone hiking".equals(QQ3.getInstance().getSignature()));
        // the user centre reloads its lines at most every two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This reads the view only after the idle above has let the user centre reload.
        assertEquals("Gone hiking", ((TextView) main.findViewById(R.id.user_center_signature)).getText().toString());
    }

    @Test
    public void profileShowsTheServersSignatureAndEditsIt() throws Exception {
        // what an earlier login left at the server
        Object alice = account();
        // Written before login, so the value has to come to the app from the server during login
        // rather than from anything typed in this test.
        field(alice, "signature").set(alice, "Out for a walk");
        final QQMainActivity main = session.login("10001", "alice123");
        ImSession.waitFor("the signature in the app", () -> "Out for a walk".equals(QQ3.getInstance().getSignature()));
        main.findViewById(R.id.user_center_avatar).performClick();
        ImSession.waitFor("the profile dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The profile dialog shows the signature in the view whose id is user_nickuin, and the
        // edit below goes through that same view.
        assertEquals("Out for a walk", text(dialog, R.id.user_nickuin));
        edit(dialog.findViewById(R.id.user_nickuin), "Back home");
        ImSession.waitFor("the signature at the stand-in", () -> "Back home".equals(serverSignature()));
    }

    /** Clicks the line, types the text into the popup it opens and closes the popup. */
    private static void edit(android.view.View line, String text) {
        line.performClick();
        ImSession.idle();
        // The popup is found as the latest one the application has opened, so the click above must
        // be the one that opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView()).setText(text);
        // No save button is pressed: dismissing the popup is the only step after typing, so the
        // tests rely on it to pass the text on.
        popup.dismiss();
        ImSession.idle();
    }

    /** The stand-in's record of account 10001. */
    private Object account() throws Exception {
        // Reflection reads the server object's private data field and its accounts map. These
        // names must match its declared fields.
        Object data = field(session.server, "data").get(session.server);
        // The map is looked up with the long key 10001L; a boxed Integer 10001 would not equal a
        // Long key and would return null.
        return ((java.util.Map<?, ?>) field(data, "accounts").get(data)).get(10001L);
    }

    private String serverSignature() throws Exception {
        Object alice = account();
        return (String) field(alice, "signature").get(alice);
    }

    private static java.lang.reflect.Field field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, and
        // setAccessible allows reading private fields.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static String text(Dialog dialog, int id) {
        TextView v = (TextView) dialog.findViewById(id);
        // This returns null when the dialog has no view with that id, so waitFor conditions using
        // it stay false instead of throwing.
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void croppedPictureBecomesThePortraitFriendsGet() throws Exception {
        StandInHttpServer pictures = new StandInHttpServer(8080);
        pictures.start();
        try {
            // the app's start asks for the picture server; here the stand-in came up after the app
            QQAppProxy.QQCore.getServiceProxy().referUploadServiceList(0);
            ImSession.Peer bob = session.peer("10002", "bob456");
            final QQMainActivity main = session.login("10001", "alice123");
            main.findViewById(R.id.user_center_avatar).performClick();
            ImSession.waitFor("the profile dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.user_avatar_button).performClick();
            // the picked picture: green, in landscape
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
            // The picture is 640 by 480 and all green, and is written as a PNG to the cache
            // directory. It is then returned to the picker's request as a file Uri with RESULT_OK.
            Bitmap green = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            green.eraseColor(Color.GREEN);
            FileOutputStream out = new FileOutputStream(picture);
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // the crop screen: saved as it comes up
            Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
            // The crop screen is built from the exact intent the main activity started, and its
            // result code and intent are handed back to the main activity's request.
            final CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, start).setup().get();
            crop.findViewById(R.id.save).performClick();
            ImSession.waitFor("the crop saved", crop::isFinishing);
            shadowOf(main).receiveResult(start, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            // the upload starts 5 s later; then a friend asks where the portrait is
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The one-element array lets the lambda keep the last URL it read. The wait ends once
            // the URL is non-empty.
            final String[] url = new String[1];
            ImSession.waitFor("the portrait's URL", () -> (url[0] = bob.avatarUrl("10001")).length() > 0);
            byte[] portrait = readAll(new URL(url[0]).openStream());
            // The bytes served at the URL must equal the temporary upload file byte for byte, so
            // the server keeps the upload unchanged.
            assertArrayEquals(readAll(new FileInputStream(SelfDetail.AVATAR_TEMP_UPLOAD_PATH)), portrait);
            Bitmap got = BitmapFactory.decodeByteArray(portrait, 0, portrait.length);
            // The source is 640 wide, and the saved portrait is expected to be 400 wide. Since the
            // source is one colour, the pixels near the corner and at the middle must both stay
            // pure green.
            assertEquals(400, got.getWidth());
            assertEquals(Color.GREEN, got.getPixel(10, 10));
            assertEquals(Color.GREEN, got.getPixel(200, 200));
        } finally {
            // This runs in finally, so the port is freed even when an assertion above fails.
            pictures.stop();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads in 8 KB chunks until read returns 0 or -1. The stream is closed afterwards, so
        // callers must not reuse it.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
