package com.tencent.qq.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import BrareRex.SvcGetMsgInfo;
import BrareRex.SvcRequestGetMsgV2;
import BrareRex.SvcRequestSendVideoMsg;
import BrareRex.SvcResponseGetMsgV2;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.MD5;

import java.util.ArrayList;
import java.util.List;

/**
 * The other end of a video call in tests: an account logged in at the IM stand-in through the
 * kernel, with a video engine of its own whose packets go to the app's account through the
 * server (MessageSvc.SendVideoMsg) and come back from it (MessageSvc.GetMsgV2, type 193).
 */
public final class VideoPeer {
    public final long uin;
    final long other;
    final MsfTestApp.Replies replies = new MsfTestApp.Replies();
    final BaseServiceHelper helper;
    public final VcController engine = new VcController();
    final Channel channel = new Channel();
    /** The other messages the peer fetched. */
    public final List<SvcGetMsgInfo> messages = new ArrayList<SvcGetMsgInfo>();
    /** What the engine reported, e.g. "request 10001", "accepted 10001", "close 10001". */
    public final List<String> events = new ArrayList<String>();

    public VideoPeer(long uin, String password, long other) throws Exception {
        this.uin = uin;
        this.other = other;
        helper = BaseServiceHelper.getBaseServiceHelper(MsfTestApp.APP_ID, replies);
        helper.login(String.valueOf(uin), MD5.toMD5Byte(password.getBytes("UTF-8")), false);
        FromServiceMsg reply = replies.next("login.auth");
        assertNotNull("no login answer for " + uin, reply);
        assertEquals(1000, reply.getResultCode());
        engine.setNetChannel(channel);
        engine.addEventListener(new Recorder(events));
    }

    class Channel extends AbstractNetChannel {
        @Override
        public void sendVideoCall(byte[] data) {
            try {
                send("MessageSvc.SendVideoMsg", "req_SendVideoMsg", new SvcRequestSendVideoMsg(uin, other, 0, (byte) 0, data));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void sendSessionLog(String log) {
        }
    }

    private FromServiceMsg send(String cmd, String name, Object body) throws Exception {
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.setServantName("MessageSvc");
        p.setFuncName(cmd.substring(cmd.indexOf('.') + 1));
        p.put(name, body);
        ToServiceMsg msg = new ToServiceMsg("", String.valueOf(uin), cmd);
        msg.putWupBuffer(p.encode());
        helper.sendMsg(msg);
        FromServiceMsg reply = replies.next(cmd);
        assertNotNull("no answer to " + cmd, reply);
        return reply;
    }

    /** Fetches what the server keeps for the peer and hands the video packets to its engine. */
    public void receive() throws Exception {
        SvcRequestGetMsgV2 req = new SvcRequestGetMsgV2();
        req.lUin = uin;
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(send("MessageSvc.GetMsgV2", "req_GetMsgV2", req).getWupBuffer());
        SvcResponseGetMsgV2 res = p.getByClass("resp_GetMsgV2", new SvcResponseGetMsgV2());
        for (Object o : res.msgInfos) {
            SvcGetMsgInfo m = (SvcGetMsgInfo) o;
            if (m.msgType == 193) {
                channel.receiveVideoCall(uin, m.msgContent, null);
            } else {
                messages.add(m);
            }
        }
    }

    /** Receives until the engine reported the event (or 20 s passed). */
    public boolean await(String event) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            receive();
            if (events.contains(event)) {
                return true;
            }
        }
        return false;
    }

    /** Writes the engine events down as "event uin". */
    static class Recorder implements IVideoEventListener {
        final List<String> out;

        Recorder(List<String> out) {
            this.out = out;
        }

        public void dataTransfered(int t, long n) {}
        public void onRequestVideo(long uin) { out.add("request " + uin); }
        public void onAcceptedVideo(long uin) { out.add("accepted " + uin); }
        public void onRejectVideo(long uin) { out.add("reject " + uin); }
        public void onCloseVideo(long uin) { out.add("close " + uin); }
        public void onRecvVideoData(long uin, byte[] data, int info) {}
        public void onChannelReady(long uin) { out.add("ready " + uin); }
        public void onNotSupportVersion(long uin) { out.add("notsupported " + uin); }
        public void onFriendOffline(long uin) { out.add("offline " + uin); }
        public void onCancelRequest(long uin) { out.add("cancel " + uin); }
        public void onUnknownReasonClosed(long uin) { out.add("closed? " + uin); }
        public void onVideoConflict(long uin) { out.add("conflict " + uin); }
        public void onNetworkError(long uin, long info) { out.add("neterror " + uin); }
        public void onNetworkBufferFull(long uin, long info) {}
        public void onOperationTimeOut(long uin) { out.add("timeout " + uin); }
        public void onNetworkTimeOut(long uin) { out.add("nettimeout " + uin); }
        public void onNetworkDisconnect(long uin) { out.add("disconnect " + uin); }
        public void onPauseVideo(long uin) { out.add("pause " + uin); }
        public void onResumeVideo(long uin) { out.add("resume " + uin); }
        public void onApptypeNotSuit(long uin) {}
        public void onRequestAudio(long uin) { out.add("audio " + uin); }
    }
}
