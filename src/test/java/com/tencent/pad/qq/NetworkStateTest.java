package com.tencent.pad.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qphone.base.kernel.GlobalManagerImpl;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The main screen follows the network: lost, the nav bar shows the offline icon, the user centre
 * the offline status and a dialog offers the network settings; back, both go away. (A class of its
 * own: the kernel watches the network from the process's first application on.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class NetworkStateTest {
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
    public void lostAndRegainedNetworkShowOnTheMainScreen() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        final View offline = main.findViewById(R.id.netstate_img);
        final ImageView status = (ImageView) main.findViewById(R.id.statusImg);
        assertEquals(View.GONE, offline.getVisibility());
        // the login's own status answer is in before the network goes (a later one would show online again),
        // and so are the answers to all its requests (a packet that comes proves the network is up)
        MainScreenSession.waitFor("the online status", () -> shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.status_online);
        MainScreenSession.waitFor("the login's requests answered", GlobalManagerImpl::hasNoPendingCallbacks);

        setNetwork(null);
        MainScreenSession.waitFor("the offline icon", () -> offline.getVisibility() == View.VISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.network_unavailable_title),
                ((TextView) dialog.findViewById(R.id.qqchat_dialog_content_TextView)).getText().toString());
        // the own status follows the network's loss on its own message
        MainScreenSession.waitFor("the offline status", () -> shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.status_offline);

        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        MainScreenSession.waitFor("the offline icon gone", () -> offline.getVisibility() == View.GONE);
        assertFalse(dialog.isShowing());
    }

    /** The tablet's network changes as the system announces it. */
    private static void setNetwork(NetworkInfo network) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
