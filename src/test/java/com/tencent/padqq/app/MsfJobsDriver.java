package com.tencent.padqq.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.pad.qq.FrameTestSupport;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.SessionManager;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.PushHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.http.StandInHttpServer;
import stubs.im.ImServer;

/** Scratch driver of the IM jobs (not a test; run with -Dtest=MsfJobsDriver). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class MsfJobsDriver {
    static void p(Object o) {
        System.out.println("DRV " + o);
    }

    static void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }

    static MsfTestApp.Replies peerReplies = new MsfTestApp.Replies();
    static BaseServiceHelper peer;

    static FromServiceMsg peerSend(String uin, String servant, String cmd, String name, Object body) throws Exception {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.setServantName(servant);
        p.setFuncName(cmd.substring(cmd.indexOf('.') + 1));
        p.put(name, body);
        ToServiceMsg msg = new ToServiceMsg("", uin, cmd);
        msg.putWupBuffer(p.encode());
        peer.sendMsg(msg);
        return peerReplies.next(cmd);
    }

    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream(new File("/tmp/msf/" + name + ".png"));
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static <T> T read(FromServiceMsg reply, String name, T proto) {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(reply.getWupBuffer());
        return p.getByClass(name, proto);
    }

    static void dump(UICacheManager cache) {
        for (Object o : cache.getFriendList()) {
            com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode n = (com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode) o;
            StringBuilder b = new StringBuilder(n.group == null ? "?" : n.group.group_name + ":");
            if (n.children != null) {
                for (Object c : n.children) {
                    com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem f = (com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem) c;
                    b.append(" ").append(f.getUin()).append("/").append(f.getDisplayName()).append("/st").append(f.getStatus()).append("/sig=").append(f.getSignature());
                }
            }
            p("group " + b);
        }
        for (Object o : cache.getTroopList()) {
            com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem t = (com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem) o;
            p("troop " + t.getUin() + " " + t.getDisplayName());
        }
        dumpRecent(cache);
    }

    static void dumpRecent(UICacheManager cache) {
        for (Object o : cache.getRecentList()) {
            com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem r = (com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem) o;
            p("recent " + r.getUin() + " type " + r.getType() + " unread " + r.index + " last " + (r.getLastMessage() == null ? null : r.getLastMessage().msg));
        }
    }

    static void msgs(String what, int type, String uin) {
        List l = QQAppProxy.QQCore.getDBData("10001").queryMessagesByRange(type, uin, 0, 0, null, null, "_id desc");
        StringBuilder b = new StringBuilder();
        for (Object o : l == null ? new java.util.ArrayList() : l) {
            MessageRecord m = (MessageRecord) o;
            b.append(" [").append(m.senderuin).append(": ").append(m.msg).append(" tag ").append(m.msgtag).append(" st ").append(m.msgstatus).append("]");
        }
        p("msgs " + what + b);
    }

    @Test
    public void run() throws Exception {
        ImServer im = new ImServer(14000, "stubs/data/msf/im-data.txt");
        im.start();
        StandInHttpServer http = new StandInHttpServer(80, 8080);
        http.start();
        try {
            Robolectric.setupService(MobileQQService.class);
            peer = BaseServiceHelper.getBaseServiceHelper(MsfTestApp.APP_ID, peerReplies);
            peer.login("10002", MD5.toMD5Byte("bob456".getBytes("UTF-8")), false);
            p("peer login " + peerReplies.next("login.auth").getResultCode());
            PushHelper.getBaseServiceHelper(MsfTestApp.APP_ID, peerReplies).registerPush("10002", "MessageSvc.PushNotify", peerReplies);
            // offline message for 10001
            BrareRex.SvcRequestOfflineMsg out = new BrareRex.SvcRequestOfflineMsg();
            out.selfUin = out.fromUin = 10002;
            out.toUin = 10001;
            out.content = "offline hello";
            out.contentBytes = "offline hello".getBytes("UTF-8");
            p("peer offline send " + peerSend("10002", "MessageSvc", "MessageSvc.offlinemsg", "req_offlinemsg", out).getResultCode());

            // a group message before the login
            BrareRex.SvcRequestSendGroupMsg g = new BrareRex.SvcRequestSendGroupMsg();
            g.selfUin = 10002; g.groupUin = 30001; g.groupCode = 30001;
            g.content = "group offline"; g.contentBytes = "group offline".getBytes("UTF-8");
            p("peer group send " + peerSend("10002", "MessageSvc", "MessageSvc.SendGroupMsg", "req_SendGroupMsg", g).getResultCode());

            Activity main = FrameTestSupport.loginAndStartMain("10001", "alice123").get();
            idle(30);
            shot(main, "d1");
            QQ3 qq = QQ3.getInstance();
            UICacheManager cache = QQAppProxy.QQCore.getUICacheManager("10001");
            dump(cache);
            p("selfName " + qq.getSelfName() + " sig " + qq.getSignature());
            qq.loadSelfInfo();
            idle(5);
            p("after loadSelfInfo selfName " + qq.getSelfName() + " sig " + qq.getSignature());
            msgs("c2c 10002", 0, "10002");
            msgs("troop 20001", 1, "20001");

            p("---- push: text from 10002, group message from 10002");
            out.content = "pushed hello"; out.contentBytes = "pushed hello".getBytes("UTF-8");
            p("peer send " + peerSend("10002", "MessageSvc", "MessageSvc.offlinemsg", "req_offlinemsg", out).getResultCode());
            g.content = "group pushed"; g.contentBytes = "group pushed".getBytes("UTF-8");
            p("peer group send " + peerSend("10002", "MessageSvc", "MessageSvc.SendGroupMsg", "req_SendGroupMsg", g).getResultCode());
            idle(10);
            msgs("c2c 10002", 0, "10002");
            msgs("troop 20001", 1, "20001");
            dumpRecent(cache);

            p("---- send: text to 10002, group message to 20001");
            SessionManager.getInstance().getOrCreateSession("10001", "10002", 0).sendText("hi bob");
            SessionManager.getInstance().getOrCreateSession("10001", "20001", 1).sendText("hi troop");
            idle(10);
            msgs("c2c 10002", 0, "10002");
            msgs("troop 20001", 1, "20001");
            BrareRex.SvcRequestGetMsgV2 get = new BrareRex.SvcRequestGetMsgV2();
            get.selfUin = 10002;
            FromServiceMsg inbox = peerSend("10002", "MessageSvc", "MessageSvc.GetMsgV2", "req_GetMsgV2", get);
            p("peer inbox " + read(inbox, "resp_GetMsgV2", new BrareRex.SvcResponseGetMsgV2()).msgInfos.size());

            p("---- profile: remark, signature, nickname, status, search");
            qq.setRemark("10002", "Bobby");
            qq.updateUserText("walking");
            qq.setStatus(qq.getSelfNickname(), 31);
            qq.searchByUin("10004");
            idle(10);
            dump(cache);
            p("sig " + qq.getSignature() + " status " + qq.getSendCount() + " selfName " + qq.getSelfName());
            shot(main, "d2");
        } finally {
            http.stop();
            im.stop();
        }
    }
}
