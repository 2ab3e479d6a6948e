package com.tencent.qphone.base.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.tencent.msfqq2011.im.logic.FlowControllerCenter;
import com.tencent.msfqq2011.im.logic.MessageController;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.MD5;

import android.os.PowerManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.im.ImServer;

/** Login through the kernel, its socket and codec against the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MsfTestApp.class)
public class KernelLoginTest {
    private ImServer server;

    @Before
    public void startServer() throws Exception {
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void loginSucceedsAndWrongPasswordFails() throws Exception {
        MsfTestApp.Replies replies = new MsfTestApp.Replies();
        BaseServiceHelper helper = BaseServiceHelper.getBaseServiceHelper(MsfTestApp.APP_ID, replies);

        helper.login("10001", MD5.toMD5Byte("alice123".getBytes("UTF-8")), true);
        FromServiceMsg ok = replies.next("login.auth");
        assertNotNull(ok);
        assertEquals(1000, ok.getResultCode());
        assertEquals("Alice", ((SimpleAccount) ok.getAttribute("login.auth")).getNickName());
        assertEquals(1000, helper.isUserLogined("10001").getResultCode());

        helper.login("10002", MD5.toMD5Byte("wrong".getBytes("UTF-8")), true);
        FromServiceMsg bad = replies.next("login.auth");
        assertNotNull(bad);
        // A wrong password is answered 1001, with business code 2005.
        assertEquals(1001, bad.getResultCode());
        assertEquals(2005, bad.getBusinessFailCode());
    }

    @Test
    public void failedConnectOnSleepingNetworkReleasesWakeLock() throws Exception {
        // the network is reported asleep under a known name, and nothing listens any more
        server.stop();
        ConnManager.netName = "wifi";
        ConnManager.setNetAvailable(false);
        NetConnWrapper.lastWakeTime = -1L;
        try {
            assertFalse(GlobalManagerImpl.getNetConn().connect(3000));
        } finally {
            // The network is marked available again even if the assertion fails, since the
            // kernel's state belongs to the process and later tests share it.
            ConnManager.setNetAvailable(true);
        }
        // The lock inside the wrapper's WakeLockHelper is private, so it is read by reflection;
        // after the failed connect it must not be held.
        Field lock = WakeLockHelper.class.getDeclaredField("wakeLock");
        lock.setAccessible(true);
        assertFalse(((PowerManager.WakeLock) lock.get(NetConnWrapper.wakeLock)).isHeld());
    }

    @Test
    public void lostConnectionDisconnectsMessagesAndReopenedReconnects() {
        final StringBuilder calls = new StringBuilder();
        FlowControllerCenter center = new FlowControllerCenter("10001", null, null);
        center.messageController = new MessageController("10001", null, null, null) {
            @Override public void onReconnect() { calls.append("reconnect "); }
            @Override public void onDisconnect() { calls.append("disconnect "); }
        };
        // A pause then a resume of the center must reach the controller as onDisconnect then
        // onReconnect, in that order.
        center.onPause();
        center.onResume();
        assertEquals("disconnect reconnect ", calls.toString());
    }
}
