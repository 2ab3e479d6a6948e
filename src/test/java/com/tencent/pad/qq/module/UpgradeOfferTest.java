package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upgrade check: the main screen asks the IM stand-in in the background, which offers the newer
 * build of its data; the next start of the launcher shows the offer with its notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class UpgradeOfferTest {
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
    public void theNextStartOffersTheNewerBuild() throws Exception {
        session.login("10001", "alice123");
        MainScreenSession.waitFor("the offer kept", () -> new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG)
                .getUpdateConfig().url != null);
        Robolectric.buildActivity(QQLoginActivity.class).setup();
        MainScreenSession.idleFor(5000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("新版本：聊天更流畅，天气可选城市，修复了若干问题。",
                ((TextView) offer.findViewById(R.id.update_desc)).getText().toString());
    }
}
