package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An application running the framework's kernel, pointed at an IM stand-in on this machine. */
public class MsfTestApp extends BaseApplication {
    public static final int APP_ID = 537000000;
    /** How long the tests wait for the stand-in and the app: room for a busy machine. */
    public static final long WAIT_MILLIS = 60000;

    @Override
    public int getAppid() {
        return APP_ID;
    }

    @Override
    public HelperCallbacker getHelpCallbacker() {
        return new HelperCallbacker() {
            public void onUinOvertime(FromServiceMsg m) {}
            public void onConnClose() {}
            public void onInvalidSign() {}
            public void onNetNone2Mobile() {}
            public void onNetWifi2Mobile() {}
            public void onNetNone2Wifi() {}
            public void onNetMobile2Wifi() {}
            public void onNetMobile2None() {}
            public void onNetWifi2None() {}
        };
    }

    @Override
    public ArrayList getSubServiceNames() {
        return null;
    }

    /**
     * Makes the stand-in on the port the only server of the kernel and drops the open connection.
     * The kernel outlives the test's application (it is the process's): the requests an earlier
     * test left unsent or unanswered are dropped, so that they don't reach the new stand-in.
     */
    public static void useServer(int port) {
        ArrayList list = new ArrayList();
        list.add(ServerEndpoint.parse("socket://127.0.0.1:" + port));
        ServerListManager.updateServerList(list);
        ServerListManager.setWifiSsoList(list, false, 0);
        ServerListManager.setMobileSsoList(list, false, 0);
        try {
            Field queue = GlobalManagerImpl.class.getDeclaredField("sendQueue");
            queue.setAccessible(true);
            ((Collection) queue.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GlobalManagerImpl.callbackMsgMap.clear();
        GlobalManagerImpl.getNetConn().closeConn();
    }

    /** Collects the replies the kernel hands to a helper. */
    public static class Replies extends BaseActionListener {
        private final BlockingQueue<FromServiceMsg> queue = new LinkedBlockingQueue<>();

        @Override
        public void onActionResult(FromServiceMsg msg) {
            queue.add(msg);
        }

        /** The next reply with the command, others skipped; null after WAIT_MILLIS. */
        public FromServiceMsg next(String cmd) throws InterruptedException {
            long end = System.currentTimeMillis() + WAIT_MILLIS;
            for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                FromServiceMsg m = queue.poll(left, TimeUnit.MILLISECONDS);
                if (m != null && cmd.equals(m.getServiceCmd())) {
                    return m;
                }
            }
            return null;
        }
    }
}
