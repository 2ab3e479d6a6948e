package stubs.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import BrareRex.SvcGetMsgInfo;
import BrareRex.SvcRequestGetMsgV2;
import BrareRex.SvcRequestOfflineMsg;
import BrareRex.SvcResponseGetMsgV2;
import BrareRex.SvcResponseOfflineMsg;
import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.PushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IM stand-in through the app's kernel, codec and JCE structs: login and a relayed message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MsfTestApp.class)
public class ImServerTest {
    private ImServer server;
    private final MsfTestApp.Replies replies = new MsfTestApp.Replies();
    private BaseServiceHelper helper;

    @Before
    public void startServer() throws Exception {
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
        helper = BaseServiceHelper.getBaseServiceHelper(MsfTestApp.APP_ID, replies);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private FromServiceMsg login(String uin, String password) throws Exception {
        helper.login(uin, MD5.toMD5Byte(password.getBytes("UTF-8")), false);
        return replies.next("login.auth");
    }

    private FromServiceMsg send(String uin, String cmd, String name, Object body) throws Exception {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.setServantName("MessageSvc");
        p.setFuncName(cmd.substring(cmd.indexOf('.') + 1));
        p.put(name, body);
        ToServiceMsg msg = new ToServiceMsg("", uin, cmd);
        msg.putWupBuffer(p.encode());
        helper.sendMsg(msg);
        return replies.next(cmd);
    }

    private static <T> T read(FromServiceMsg reply, String name, T proto) {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(reply.getWupBuffer());
        return p.getByClass(name, proto);
    }

    @Test
    public void checksPasswordsAndRelaysAMessage() throws Exception {
        assertEquals(2005, login("10003", "nope").getBusinessFailCode());
        assertEquals(1000, login("10001", "alice123").getResultCode());
        assertEquals(1000, login("10002", "bob456").getResultCode());
        MsfTestApp.Replies pushes = new MsfTestApp.Replies();
        PushHelper.getBaseServiceHelper(MsfTestApp.APP_ID, pushes).registerPush("10002", "MessageSvc.PushNotify", pushes);

        SvcRequestOfflineMsg out = new SvcRequestOfflineMsg();
        out.selfUin = out.fromUin = 10001;
        out.toUin = 10002;
        out.content = "hello bob";
        out.contentBytes = "hello bob".getBytes("UTF-8");
        FromServiceMsg sent = send("10001", "MessageSvc.offlinemsg", "req_offlinemsg", out);
        assertEquals(0, read(sent, "resp_offlinemsg", new SvcResponseOfflineMsg()).replyCode);
        assertNotNull(pushes.next("MessageSvc.PushNotify"));

        SvcRequestGetMsgV2 get = new SvcRequestGetMsgV2();
        get.selfUin = 10002;
        SvcResponseGetMsgV2 inbox = read(send("10002", "MessageSvc.GetMsgV2", "req_GetMsgV2", get), "resp_GetMsgV2", new SvcResponseGetMsgV2());
        assertEquals(1, inbox.msgInfos.size());
        SvcGetMsgInfo msg = (SvcGetMsgInfo) inbox.msgInfos.get(0);
        assertEquals(10001L, msg.fromUin);
        assertEquals("hello bob", new String(msg.msgContent, "UTF-8"));

        // a message for someone who is not logged in waits for the next login
        out.toUin = 10003;
        send("10001", "MessageSvc.offlinemsg", "req_offlinemsg", out);
        assertTrue(server.offlineOf(10003).size() == 1 && !server.online.containsKey(10003L));
    }
}
