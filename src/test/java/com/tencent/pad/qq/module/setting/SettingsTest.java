/*
 * Drives the main screen through a fresh MainScreenSession per test, logging in as 10001 and then
 * clicking the nav bar's settings or skin button, the rows of the popup that opens, and the
 * dialogs those rows open. Each click is followed by idle, idleFor or waitFor so posted tasks run
 * before the next check. waitFor polls a condition where the result comes later. menuRow reopens
 * the settings popup to reach a row, and confirm walks a row's dialog through cancel and then OK,
 * returning the activity start that OK caused. Skins are read back through SkinManagerSP for uin
 * 10001.
 */
package com.tencent.pad.qq.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQDialog;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.pad.qq.mainframe.SkinManagerSP;
import com.tencent.pad.qq.mainframe.base.SkinData;
import com.tencent.pad.qq.module.FeedbackDialog;
import com.tencent.pad.qq.module.CropImageLandscape;
import com.tencent.pad.qq.module.CropImagePortrait;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;
import com.tencent.padqq.app.MultiProcessApp;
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
import java.io.FileOutputStream;
import java.util.List;

/**
 * The settings of the main screen: night mode dims the screen (after the next login too), an other setting and a skin are kept,
 * settings changed one right after another are all kept,
 * clearing the cache empties the picture cache; the about, feedback, switch account, log out and
 * exit rows each open their own dialog, whose 确定 does the job and 取消 only closes; an own picture
 * becomes a skin until it is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingsTest {
    /**
     * The session each test logs in through; it is created fresh in start and closed in stop, so
     * no test sees another's state.
     */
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
    public void nightModeAndOtherSettings() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.navbar_settings_btn).performClick();
        MainScreenSession.idle();
        // The settings button opens a popup window, not a dialog, so its rows are looked up in the
        // application's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        menu.findViewById(R.id.night_mode_boxText).performClick();
        MainScreenSession.idle();
        // the switch applies it in a posted task, saving it with the parameters
        MainScreenSession.waitFor("night mode on", () -> QQ3.getInstance().getLoginParam().nightMode);
        LoginParam param = QQ3.getInstance().getLoginParam();
        // Night mode acts on the window's screenBrightness. It must equal the saved night value
        // within 0.001, and it must not be BRIGHTNESS_OVERRIDE_NONE, the value that leaves the
        // system brightness in force.
        float brightness = main.getWindow().getAttributes().screenBrightness;
        assertEquals(param.nightModeBrightnessValue, brightness, 0.001f);
        assertTrue(brightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        // 注销 and the next login through the login screen: the main screen comes up dimmed
        main = session.login(Robolectric.buildActivity(QQLoginActivity.class, confirm(main, R.id.cancelled_login)).setup().get(),
                "10001", "alice123");
        // The second login builds a new main screen, so an equal brightness shows the setting was
        // applied again from the saved parameters and not kept on the old window.
        assertEquals(brightness, main.getWindow().getAttributes().screenBrightness, 0.001f);

        // menuRow clicks the settings button of the new main screen before it looks up the row.
        menuRow(main, R.id.otherSettings).performClick();
        MainScreenSession.idle();
        // The toggle must start from the saved autoLogin value, whichever it is, and one click
        // must save the opposite value, so the check holds for either starting state.
        boolean autoLogin = QQ3.getInstance().getLoginParam().autoLogin;
        ToggleButton toggle = (ToggleButton) ShadowDialog.getLatestDialog().findViewById(R.id.autoLogin_checkboxItem);
        assertEquals(autoLogin, toggle.isChecked());
        toggle.performClick();
        MainScreenSession.idle();
        assertEquals(!autoLogin, QQ3.getInstance().getLoginParam().autoLogin);
    }

    /**
     * Settings changed one right after another are all kept: the away reply turned on, the status set
     * to away and a preset reply chosen within a moment; once the core's work after them has run, the
     * stored settings have both, and the stand-in and the status icon have away.
     */
    @Test
    public void settingsChangedQuicklyOneAfterAnotherAreAllKept() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // The menu is opened only after isReady, so the sequence of changes starts from a ready
        // core and not from one still logging in.
        MainScreenSession.waitFor("the core ready", () -> QQ3.getInstance().isReady());
        main.findViewById(R.id.navbar_settings_btn).performClick();
        MainScreenSession.idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ToggleButton reply = (ToggleButton) menu.findViewById(R.id.auto_reply_checkboxItem);
        // The away reply starts off, so the click turns it on.
        assertFalse(reply.isChecked());
        reply.performClick();
        MainScreenSession.idle();
        // The status icon opens the status choices, and away is clicked right after it with no
        // idle in between, which keeps the changes close together.
        main.findViewById(R.id.statusImg).performClick();
        main.findViewById(R.id.status_away).performClick();
        MainScreenSession.idle();
        menu.findViewById(R.id.editAutoReply).performClick();
        MainScreenSession.idle();
        // This is the dialog opened by editAutoReply. The second preset is picked, and the title's
        // back button closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.auto_reply_2).performClick();
        dialog.findViewById(R.id.PadQQDialog_titleBackBtn).performClick();
        MainScreenSession.idle();
        // the core's work after the changes (the stand-in's answers, the tasks they start)
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            MainScreenSession.idleFor(50);
        }
        // Both the in-memory parameters and a fresh read of the stored ones for uin 10001 are
        // checked, so a change kept only in memory, or only on disk, fails the test.
        for (LoginParam param : new LoginParam[] { QQ3.getInstance().getLoginParam(), new MsfQQSharedPre("10001").getLoginParam() }) {
            assertTrue("the away reply on", param.awayAutoReply);
            // awayAutoReplySelectId counts from zero, so the second preset is 1.
            assertEquals("the preset chosen (the second)", 1, param.awayAutoReplySelectId);
        }
        assertEquals("the status at the stand-in", Integer.valueOf(31), session.server.status(10001L));
        // The icon is identified by the resource its drawable was created from, which
        // Robolectric's drawable shadow records.
        assertEquals("the status icon", R.drawable.status_away,
                shadowOf(((ImageView) main.findViewById(R.id.statusImg)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clearCacheDeletesTheCacheFolder() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // A file is put in the picture cache folder so the folder exists and is not empty before
        // clearing.
        File cached = new File(FileCache.FULL_CACHE_DIR, "p.png");
        cached.getParentFile().mkdirs();
        // createNewFile returning true also proves the file was not already there.
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.navbar_settings_btn).performClick();
        MainScreenSession.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.otherSettings).performClick();
        MainScreenSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.delAllPicture).performClick();
        MainScreenSession.idle();
        // BUTTON0_ID is the dialog's OK button; confirm shows that BUTTON0_ID + 1 is cancel.
        ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON0_ID).performClick();
        // The wait is on the whole folder, not only p.png, because clearing must remove the cache
        // folder itself.
        MainScreenSession.waitFor("the cache deleted", () -> !new File(FileCache.FULL_CACHE_DIR).exists());
    }

    @Test
    public void skinPickedFromTheSkinListIsKept() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        // This is the skin in use before the click, so a different one can be picked and seen
        // saved.
        SkinData current = SkinManagerSP.getCurrentSkinData(main, 10001L);
        main.findViewById(R.id.navbar_skin_btn).performClick();
        MainScreenSession.idleFor(400);
        ListView skins = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.skinList);
        // row 0 adds a picture; the skins follow: the second one unless it is the current one
        List list = SkinManagerSP.getSkinList(main, 10001L);
        // List entry i is shown at row i + 1. If entry 1 is the current skin, row 1 (entry 0) is
        // clicked; otherwise row 2 (entry 1) is clicked, so the pick is not the skin already in
        // use. This needs at least two skins.
        final int row = list.get(1).equals(current) ? 1 : 2;
        final SkinData chosen = (SkinData) list.get(row - 1);
        // getView builds the row's view for the click, and both the position and the id passed are
        // the row index.
        skins.performItemClick(skins.getAdapter().getView(row, null, skins), row, row);
        MainScreenSession.waitFor("the skin kept", () -> chosen.equals(SkinManagerSP.getCurrentSkinData(main, 10001L)));
    }

    @Test
    public void aboutAndFeedbackRowsOpenTheirOwnDialogs() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        menuRow(main, R.id.about).performClick();
        MainScreenSession.idle();
        // isShown needs the view and every parent to be visible, so the about dialog's
        // qqhd_service_pro view must actually be displayed, not just present.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.qqhd_service_pro).isShown());
        menuRow(main, R.id.feedback).performClick();
        MainScreenSession.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
    }

    @Test
    public void feedbackPageOfTheOtherSettingsOpensOverHttps() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        menuRow(main, R.id.otherSettings).performClick();
        MainScreenSession.idle();
        // This row of the other-settings dialog opens a dialog holding a web view.
        ShadowDialog.getLatestDialog().findViewById(R.id.multTerminalsManagerTextView).performClick();
        MainScreenSession.idle();
        WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.html_loader_webview);
        // Robolectric's WebView shadow records the last URL loaded. Only the prefix is compared,
        // which fixes the scheme and page while the query may vary.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://forward.example/forward.jsp?"));
    }

    @Test
    public void switchAccountOpensTheLoginScreenWithTheAccountChoiceOnOk() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // After OK, confirm returns the start intent for QQLoginActivity, and the
        // SHOW_LOGIN_UIN_SEL extra must be set on it.
        Intent login = confirm(main, R.id.switch_account);
        assertTrue(login.getBooleanExtra(QQLoginActivity.SHOW_LOGIN_UIN_SEL, false));
    }

    @Test
    public void logOutOpensTheLoginScreenOnOk() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        Intent login = confirm(main, R.id.cancelled_login);
        // The default of false also passes when the extra is absent, so log out must not ask for
        // the account choice.
        assertFalse(login.getBooleanExtra(QQLoginActivity.SHOW_LOGIN_UIN_SEL, false));
    }

    @Test
    public void exitClosesTheAppOnOk() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        // A null result means OK finished the main screen without starting another activity.
        assertNull(confirm(main, R.id.exit));
    }

    /** The row of the settings popup, the popup opened from the nav bar. */
    private static View menuRow(QQMainActivity main, int id) {
        // The nav button is clicked on each call so a fresh popup opens, and the returned row
        // belongs to it.
        main.findViewById(R.id.navbar_settings_btn).performClick();
        MainScreenSession.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Clicks the row, then 取消 (the main screen stays), then the row again and 确定: the main
     * screen closes; returns the screen it starts, if any.
     */
    private static Intent confirm(QQMainActivity main, int row) throws Exception {
        menuRow(main, row).performClick();
        MainScreenSession.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second button, BUTTON0_ID + 1, must carry the app's cancel string before it is
        // clicked, so the test fails if the buttons trade places.
        assertEquals(main.getString(R.string.cancel), ((TextView) dialog.findViewById(PadQQDialog.BUTTON0_ID + 1)).getText().toString());
        dialog.findViewById(PadQQDialog.BUTTON0_ID + 1).performClick();
        // After cancel, the dialog must be gone and the main screen must still be open.
        MainScreenSession.idleFor(500);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue,
        // and the intent read after OK can only come from OK.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the starts so far (the guide)
        }
        menuRow(main, row).performClick();
        MainScreenSession.idle();
        ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON0_ID).performClick();
        MainScreenSession.idleFor(500);
        assertTrue(main.isFinishing());
        // Exit starts nothing, so null is accepted; any start that does happen must be the login
        // screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            assertEquals(QQLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    @Test
    public void ownPictureCroppedIntoASkinAndDeletedForGood() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.navbar_skin_btn).performClick();
        MainScreenSession.idleFor(400);
        ListView skins = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.skinList);
        // row 0 adds a picture: the picker, then the landscape and the portrait crop screens
        skins.performItemClick(skins.getAdapter().getView(0, null, skins), 0, 0);
        // Row 0 starts a picker for a result. Its intent is kept so the reply can be matched to
        // that request.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A real 640 by 400 PNG is written, so the crop screens get an image they can decode.
        Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The file's URI goes back to the main screen as the picker's OK result.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Landscape is cropped before portrait, in the order the main screen starts them;
        // cropAndSave finds each start by its class.
        cropAndSave(main, CropImageLandscape.class);
        cropAndSave(main, CropImagePortrait.class);
        final List list = SkinManagerSP.getSkinList(main, 10001L);
        // The own picture must be list entry 0, which is shown at row 1, and isPathSkin must be
        // true for it.
        final SkinData own = (SkinData) list.get(0);
        assertTrue(own.isPathSkin());
        MainScreenSession.waitFor("the own skin applied", () -> own.equals(SkinManagerSP.getCurrentSkinData(main, 10001L)));

        // a long press on it offers its delete button
        main.findViewById(R.id.navbar_skin_btn).performClick();
        MainScreenSession.idleFor(400);
        skins = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.skinList);
        // Row 1 is list entry 0, the own skin.
        View row = skins.getAdapter().getView(1, null, skins);
        // The long-click listener is called directly with this same view, so the delete button
        // clicked next belongs to it.
        skins.getOnItemLongClickListener().onItemLongClick(skins, row, 1, 1);
        row.findViewById(R.id.delete_skin).performClick();
        MainScreenSession.idle();
        ShadowDialog.getLatestDialog().findViewById(PadQQDialog.BUTTON0_ID).performClick();
        MainScreenSession.idle();
        assertFalse(SkinManagerSP.getSkinList(main, 10001L).contains(own));
        // The folder holding the own skin's file must be gone as well as the list entry.
        assertFalse(new File(SkinManagerSP.getCustomSkinAbsolutePath(own, main, 10001L, true)).getParentFile().exists());
    }

    /** The crop screen of the class comes up and its picture is saved; the result goes back to the main screen. */
    private static void cropAndSave(QQMainActivity main, Class<? extends Activity> screen) throws Exception {
        // nextStarted gives the intent of the next activity of this class that was started.
        Intent start = MainScreenSession.nextStarted(screen);
        // Robolectric records started activities without running them, so the crop screen is built
        // here from that intent.
        final Activity crop = Robolectric.buildActivity(screen, start).setup().get();
        MainScreenSession.idle();
        crop.findViewById(R.id.save).performClick();
        // Save finishes the crop screen. Its result code and intent then go back to the main
        // screen under the original start intent, as the system would deliver them.
        MainScreenSession.waitFor("the crop saved", crop::isFinishing);
        shadowOf(main).receiveResult(start, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        MainScreenSession.idle();
    }
}
