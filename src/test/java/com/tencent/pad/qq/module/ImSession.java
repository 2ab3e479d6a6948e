package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.qphone.base.kernel.MsfTestApp;
import BrareRex.SvcGetMsgInfo;
import BrareRex.SvcRequestGetMsgV2;
import BrareRex.SvcRequestOfflineMsg;
import BrareRex.SvcResponseGetMsgV2;
import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.MD5;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.im.ImServer;

/**
 * One run of the app against the IM stand-in: the server, the login through the login screen and
 * the main screen it opens.
 */
final class ImSession {
    final ImServer server;
    ActivityController<QQMainActivity> main;
    private String account;

    ImSession() throws Exception {
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
    }

    /** Logs the account in through the login screen and builds the main screen it starts. */
    QQMainActivity login(String uin, String password) throws Exception {
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        // the first start measures the screen in InitialActivity and hands the sizes back (other
        // starts, such as a prompt left by the run before in this process, are passed over)
        Intent measure = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; measure == null
                && (started = shadowOf(login).getNextStartedActivityForResult()) != null; ) {
            if (InitialActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                measure = started.intent;
            }
        }
        assertNotNull("no screen measurement", measure);
        ActivityController<InitialActivity> initial = Robolectric.buildActivity(InitialActivity.class, measure).setup();
        idle();
        shadowOf(login).receiveResult(measure, shadowOf(initial.get()).getResultCode(), shadowOf(initial.get()).getResultIntent());
        return login(login, uin, password);
    }

    /** 注销 through the settings popup; returns the login screen that opens. */
    QQLoginActivity logout() throws Exception {
        main.get().findViewById(R.id.navbar_settings_btn).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cancelled_login).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.tencent.pad.qq.component.PadQQDialog.BUTTON0_ID).performClick();
        main.pause().stop().destroy();
        main = null;
        return Robolectric.buildActivity(QQLoginActivity.class, com.tencent.qq.MainScreenSession.nextStarted(QQLoginActivity.class)).setup().get();
    }

    /** Logs the account in on the login screen once its panel is up, and builds the main screen it starts. */
    QQMainActivity login(QQLoginActivity login, String uin, String password) throws Exception {
        account = uin;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        FrameTestSupport.putOffUpgradeOffer();
        View panel = login.findViewById(R.id.qq_login_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) panel.findViewById(R.id.et_uin)).setText(uin);
        ((EditText) panel.findViewById(R.id.et_pwd)).setText(password);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the starts made so far
        }
        panel.findViewById(R.id.btn_login).performClick();
        // the main screen (other starts, such as a prompt left by the run before, are passed over)
        main = Robolectric.buildActivity(QQMainActivity.class, com.tencent.qq.MainScreenSession.nextStarted(QQMainActivity.class)).setup();
        idle();
        return main.get();
    }

    /** Logs another account in at the stand-in (the other end of a chat), through the kernel. */
    Peer peer(String uin, String password) throws Exception {
        Peer peer = new Peer(uin);
        peer.helper.login(uin, MD5.toMD5Byte(password.getBytes("UTF-8")), false);
        FromServiceMsg reply = peer.replies.next("login.auth");
        assertNotNull("no login answer for " + uin, reply);
        assertEquals(1000, reply.getResultCode());
        return peer;
    }

    /** The other end of a chat. */
    static final class Peer {
        final String uin;
        final MsfTestApp.Replies replies = new MsfTestApp.Replies();
        final BaseServiceHelper helper;

        Peer(String uin) {
            this.uin = uin;
            this.helper = BaseServiceHelper.getBaseServiceHelper(MsfTestApp.APP_ID, replies);
        }

        /** Sends the request as a client does and returns the stand-in's answer. */
        private FromServiceMsg call(String cmd, String servant, String func, String key, Object request, String what) throws Exception {
            UniPacket p = new UniPacket(true);
            p.setEncodeName("utf-8");
            p.setServantName(servant);
            p.setFuncName(func);
            p.put(key, request);
            ToServiceMsg msg = new ToServiceMsg("", uin, cmd);
            msg.putWupBuffer(p.encode());
            helper.sendMsg(msg);
            FromServiceMsg reply = replies.next(cmd);
            assertNotNull(what, reply);
            return reply;
        }

        private static UniPacket decode(FromServiceMsg reply) {
            UniPacket in = new UniPacket(true);
            in.setEncodeName("utf-8");
            in.decode(reply.getWupBuffer());
            return in;
        }

        /** The texts waiting for this account at the stand-in, with their senders ("from: text"). */
        java.util.List<String> inbox() throws Exception {
            SvcRequestGetMsgV2 get = new SvcRequestGetMsgV2();
            get.selfUin = Long.parseLong(uin);
            FromServiceMsg reply = call("MessageSvc.GetMsgV2", "MessageSvc", "GetMsgV2", "req_GetMsgV2", get, "no inbox answer");
            UniPacket in = decode(reply);
            SvcResponseGetMsgV2 resp = in.getByClass("resp_GetMsgV2", new SvcResponseGetMsgV2());
            java.util.List<String> texts = new java.util.ArrayList<String>();
            if (resp.msgInfos != null) {
                for (Object o : resp.msgInfos) {
                    SvcGetMsgInfo m = (SvcGetMsgInfo) o;
                    texts.add(m.fromUin + ": " + new String(m.msgContent, "UTF-8"));
                }
            }
            return texts;
        }

        /** The texts of the troop (by its code) at the stand-in, with their senders ("from: text"). */
        java.util.List<String> troopMessages(String troopCode) throws Exception {
            BrareRex.SvcRequestGetGroupMsg get = new BrareRex.SvcRequestGetGroupMsg();
            get.selfUin = Long.parseLong(uin);
            get.groupUin = Long.parseLong(troopCode);
            FromServiceMsg reply = call("MessageSvc.GetGroupMsg", "MessageSvc", "GetGroupMsg", "req_GetGroupMsg", get, "no troop messages answer");
            UniPacket in = decode(reply);
            BrareRex.SvcResponseGetGroupMsg resp = in.getByClass("resp_GetGroupMsg", new BrareRex.SvcResponseGetGroupMsg());
            java.util.List<String> texts = new java.util.ArrayList<String>();
            if (resp.msgRecords != null) {
                for (Object o : resp.msgRecords) {
                    BrareRex.stGroupMsgRecord m = (BrareRex.stGroupMsgRecord) o;
                    texts.add(m.senderUin + ": " + new String(m.msgContent, "UTF-8"));
                }
            }
            return texts;
        }

        /** Sends a text into the troop (by its code), as a client does. */
        void sendTroopText(String troopCode, String text) throws Exception {
            BrareRex.SvcRequestSendGroupMsg out = new BrareRex.SvcRequestSendGroupMsg();
            out.selfUin = Long.parseLong(uin);
            out.groupUin = Long.parseLong(troopCode);
            out.content = text;
            assertEquals(1000, call("MessageSvc.SendGroupMsg", "MessageSvc", "SendGroupMsg", "req_SendGroupMsg", out, "message not sent").getResultCode());
        }

        /** Adds the account as a friend, with a note, as a client does. */
        void addFriend(String to, String note) throws Exception {
            friendlist.AddFriendReq req = new friendlist.AddFriendReq();
            req.uin = Long.parseLong(uin);
            req.addUin = Long.parseLong(to);
            req.msg = note;
            req.msgLength = (byte) note.getBytes("UTF-8").length;
            FromServiceMsg reply = call("friendlist.addFriend", "mqq.IMService.FriendListServiceServantObj", "AddFriendReq", "AF", req, "no answer to the friend request");
            assertEquals(1000, reply.getResultCode());
        }

        /** Sends a text message to the account, as a client does (an emotion as its code byte). */
        void sendText(String to, String text) throws Exception {
            SvcRequestOfflineMsg out = new SvcRequestOfflineMsg();
            out.selfUin = out.fromUin = Long.parseLong(uin);
            out.toUin = Long.parseLong(to);
            out.content = text;
            out.contentBytes = com.tencent.msfqq2011.utils.EmoWindow.decodeEmo(text);
            FromServiceMsg reply = call("MessageSvc.offlinemsg", "MessageSvc", "offlinemsg", "req_offlinemsg", out, "message not sent");
            assertEquals(1000, reply.getResultCode());
        }

        /** The friends the stand-in shows this account as online (away included), as a client asks for them. */
        java.util.List<Long> onlineFriends() throws Exception {
            FromServiceMsg reply = call("friendlist.getOnlineFriend", "mqq.IMService.FriendListServiceServantObj", "GetSimpleOnlineFriendInfoReq", "FSOLREQ", new friendlist.GetSimpleOnlineFriendInfoReq(Long.parseLong(uin), (byte) 1, (byte) 0, null), "no online friends answer");
            UniPacket in = decode(reply);
            friendlist.GetSimpleOnlineFriendInfoResp resp = in.getByClass("FSOLRESP", new friendlist.GetSimpleOnlineFriendInfoResp());
            java.util.List<Long> uins = new java.util.ArrayList<Long>();
            for (Object o : resp.onlineFriendInfos) {
                uins.add(((friendlist.SimpleOnlineFriendInfo) o).friendUin);
            }
            return uins;
        }

        /** Where the account's portrait is to be fetched, as a client asks for it ("" without one). */
        String avatarUrl(String of) throws Exception {
            AvatarInfo.DestUserInfo dest = new AvatarInfo.DestUserInfo();
            dest.destUin = Long.parseLong(of);
            java.util.ArrayList<AvatarInfo.DestUserInfo> dests = new java.util.ArrayList<AvatarInfo.DestUserInfo>();
            dests.add(dest);
            FromServiceMsg reply = call("AvatarInfoSvr.GetAvatarUrlReq", "AvatarInfoSvr", "GetAvatarUrlReq", "GetAvatarUrlReq", new AvatarInfo.GetAvatarUrlReq(Long.parseLong(uin), dests), "no avatar URL answer");
            UniPacket in = decode(reply);
            AvatarInfo.GetAvatarUrlResp resp = in.getByClass("GetAvatarUrlResp", new AvatarInfo.GetAvatarUrlResp());
            return ((AvatarInfo.UserAvatarInfo) resp.avatarInfoList.get(0)).downloadUrl;
        }
    }

    /** Runs what is due on the main looper, and creates the services the app started (as the system would). */
    static void idle() {
        runDue();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(start, 0);
            if (info == null || info.serviceInfo == null || started.contains(info.serviceInfo.name)) {
                continue;
            }
            started.add(info.serviceInfo.name);
            try {
                Class<? extends Service> c = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                Robolectric.buildService(c, start).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            runDue();
        }
    }

    /**
     * Runs the messages due on the main looper one by one; every 100 of them the clock moves on a
     * frame (16 ms), as time passes on a device, so that a scroll that reposts itself at once ends.
     * Then idles the looper, which also runs its idle handlers.
     */
    private static void runDue() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int n = 1; !looper.isIdle(); n++) {
            assertTrue("the main looper never comes to rest", n < 200000);
            looper.runOneTask();
            if (n % 100 == 0) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
        }
        looper.idle();
    }

    private static final java.util.Set<String> started = new java.util.HashSet<String>();

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; System.currentTimeMillis() < end; ) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /** A field of a stand-in's object, by name (what the stand-in keeps). */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static boolean isShown(View v) {
        return v != null && v.isShown();
    }

    /** The shown view of the id in the tree, if one is. */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the bubble in the shown chat that holds the message (emotions as their codes). */
    static android.widget.TextView bubble(QQMainActivity main, final String msg) throws Exception {
        final android.widget.ListView list = (android.widget.ListView) shown(main.getWindow().getDecorView(), R.id.MessageList);
        final android.widget.TextView[] found = new android.widget.TextView[1];
        waitFor("the message in the chat", () -> {
            allTexts(list); // lays the rows out
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView t = (android.widget.TextView) list.getChildAt(i).findViewById(R.id.chat_msg_tv);
                if (t != null && msg.contentEquals(t.getText())) {
                    found[0] = t;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the list out at a fixed size and returns the text of the view with the id in each row that has one. */
    static java.util.List<String> rowTexts(android.view.ViewGroup list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        java.util.List<String> texts = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView) {
                texts.add(((android.widget.TextView) v).getText().toString().trim());
            }
        }
        return texts;
    }

    /** Every text shown in the laid-out list's rows (numbers in brackets or parentheses unwrapped). */
    static java.util.List<String> allTexts(android.view.ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        java.util.List<String> texts = new java.util.ArrayList<String>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View v, java.util.List<String> texts) {
        if (v instanceof android.widget.TextView && v.getVisibility() == View.VISIBLE) {
            String t = ((android.widget.TextView) v).getText().toString().trim().replaceAll("^[(\\[](.*)[)\\]]$", "$1");
            if (t.length() > 0) {
                texts.add(t);
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    void close() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        started.clear();
        // the system messages scene is kept for the process (the next test logs in another account)
        com.tencent.pad.qq.scenes.SysMsgStageScene.resetSysMsgStageScene();
        // so are the open chat sessions (the next test's database numbers its messages afresh) and
        // the account's screens' message handlers (a profile left open would get the next run's)
        com.tencent.padqq.global.SessionManager.getInstance().clearAllSessions();
        com.tencent.padqq.global.GloabalUiMsgDispatcher.getInstance().removeAccount(account);
        // and the message box with the account's unread counts
        org.robolectric.util.ReflectionHelpers.setStaticField(com.tencent.pad.qq.module.messagebox.GlobalMessageBox.class, "mInstance", null);
        server.stop();
    }
}
