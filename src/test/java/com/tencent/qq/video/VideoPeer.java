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
 * server (MessageSvc.SendVideoMsg) and come back from it (MessageSvc.GetMsgV2, type 193). It
 * sends voice messages, offline files and pictures the way a client does, too.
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

    /** Receives until the engine reported the event (or the tests' wait passed). */
    public boolean await(String event) throws Exception {
        for (long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS; System.currentTimeMillis() < end; Thread.sleep(100)) {
            receive();
            if (events.contains(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a voice message to the other account as a client does: asks the server where to put
     * it (MessageSvc.SendVoiceReq with the file's ftn packet), uploads it to the file server the
     * answer names and tells the server it is there (MessageSvc.SendVoiceResp with the message:
     * 1, 2, u16+signature, u8+server path, u16 0, u32 0).
     */
    public void sendVoice(String name, byte[] voice) throws Exception {
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(voice);
        byte[] n = name.getBytes("UTF-8");
        java.nio.ByteBuffer ftn = java.nio.ByteBuffer.allocate(5 + 2 + 2 + 2 + 4 + 2 + n.length + 1 + md5.length);
        ftn.put((byte) 1).putInt(0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(voice.length)
                .putShort((short) n.length).put(n).put((byte) md5.length).put(md5);
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(send("MessageSvc.SendVoiceReq", "req_SendVoiceReq",
                new BrareRex.SvcRequestSendVoiceReq(uin, other, new byte[0], ftn.array())).getWupBuffer());
        java.nio.ByteBuffer where = java.nio.ByteBuffer.wrap(p.getByClass("resp_SendVoiceReq", new BrareRex.SvcResponseSendVoiceReq()).msgData);
        where.position(5);
        byte[] path = new byte[where.getShort()];
        where.get(path);
        where.position(where.position() + 20);
        long ip = where.getInt() & 0xFFFFFFFFL;
        int port = where.getShort() & 0xFFFF;
        upload("http://" + (ip >> 24) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip & 0xFF) + ":" + port, md5, voice);
        java.nio.ByteBuffer msg = java.nio.ByteBuffer.allocate(2 + 2 + 1 + path.length + 2 + 4);
        msg.put((byte) 1).put((byte) 2).putShort((short) 0).put((byte) path.length).put(path).putShort((short) 0).putInt(0);
        send("MessageSvc.SendVoiceResp", "req_SendVoiceResp", new BrareRex.SvcRequestSendVoiceResp(uin, other, (byte) 1, msg.array()));
    }

    /**
     * Sends a file to the other account as a client does when it is offline: asks where to put it
     * (TransService.ReqOffFilePack 1 with its ftn packet), uploads it to the file server the answer
     * names, reports the upload (ReqOffFilePack 2) and leaves the offline message that names it
     * (MessageSvc.offlinemsg: the 40-byte head of type 0xa9, then 1, 0, u16+signature, u8+server
     * path, u16 0, u32 0).
     */
    public void sendFile(String name, byte[] file) throws Exception {
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(file);
        byte[] n = name.getBytes("UTF-8");
        java.nio.ByteBuffer ftn = java.nio.ByteBuffer.allocate(5 + 2 + 2 + 2 + 4 + 2 + n.length + 1 + md5.length);
        ftn.put((byte) 1).putInt(0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(file.length)
                .putShort((short) n.length).put(n).put((byte) md5.length).put(md5);
        java.nio.ByteBuffer where = java.nio.ByteBuffer.wrap(offFilePack(ftn.array()));
        where.position(27);
        long ip = where.getInt() & 0xFFFFFFFFL;
        int port = where.getShort() & 0xFFFF;
        byte[] path = new byte[where.getShort()];
        where.get(path);
        byte[] key = java.nio.ByteBuffer.allocate(md5.length + 4).put(md5).putInt(file.length).array();
        upload("http://" + (ip >> 24) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip & 0xFF) + ":" + port, key, file);
        offFilePack(java.nio.ByteBuffer.allocate(8 + path.length).put((byte) 2).put((byte) 0).putInt((int) other)
                .putShort((short) path.length).put(path).array());
        java.nio.ByteBuffer msg = java.nio.ByteBuffer.allocate(40 + 2 + 2 + 1 + path.length + 2 + 4);
        msg.put(new byte[] {0x0c, 0x17}).putInt((int) other).putInt((int) uin).position(26);
        msg.putShort((short) 0xa9).position(40);
        msg.put((byte) 1).put((byte) 0).putShort((short) 0).put((byte) path.length).put(path).putShort((short) 0).putInt(0);
        BrareRex.SvcRequestOfflineMsg off = new BrareRex.SvcRequestOfflineMsg();
        off.selfUin = off.fromUin = uin;
        off.toUin = other;
        off.contentType = 1;
        off.contentBytes = msg.array();
        assertEquals(1000, send("MessageSvc.offlinemsg", "req_offlinemsg", off).getResultCode());
    }

    /**
     * Sends a picture to the other account as a client does: asks where to put it
     * (TransService.UploadPhoto: 1, self, peer, 0, 0, 0, u16 path, u32 size, u16+digest, u16+name,
     * u32 0, u16 key), uploads it to the file server the answer names under its digest and sends
     * the picture's text (0x16 0x20, lengths, type, size, 'A'+name length, name, 'A'+path
     * length, path, 'A') as a message.
     */
    public void sendPicture(String name, byte[] picture) throws Exception {
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(picture);
        byte[] n = name.getBytes("UTF-8");
        QQService.ReqOffPicPack req = new QQService.ReqOffPicPack();
        req.selfUin = uin;
        req.body = java.nio.ByteBuffer.allocate(21 + 2 + 4 + 2 + md5.length + 2 + n.length + 4 + 2).put((byte) 1)
                .putInt((int) uin).putInt((int) other).putInt(0).putInt(0).putInt(0).putShort((short) 0).putInt(picture.length)
                .putShort((short) md5.length).put(md5).putShort((short) n.length).put(n).putInt(0).putShort((short) 0).array();
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(send("TransService.UploadPhoto", "ReqOffPicPack", req).getWupBuffer());
        java.nio.ByteBuffer where = java.nio.ByteBuffer.wrap(p.getByClass("RespOffPicPack", new QQService.RespOffPicPack()).packData);
        where.position(7);
        long ip = Integer.reverseBytes(where.getInt()) & 0xFFFFFFFFL;
        int port = where.getShort() & 0xFFFF;
        byte[] path = new byte[where.getShort()];
        where.get(path);
        upload("http://" + (ip >> 24) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip & 0xFF) + ":" + port, md5, picture);
        String text = "1AB" + String.format("%010d", picture.length) + (char) ('A' + name.length()) + name
                + (char) ('A' + path.length) + new String(path, "ISO-8859-1") + "A";
        String head = String.format("%03d10%03d", 10 + text.length(), text.length() - 1);
        BrareRex.SvcRequestOfflineMsg msg = new BrareRex.SvcRequestOfflineMsg();
        msg.selfUin = msg.fromUin = uin;
        msg.toUin = other;
        msg.bodyType = 1;
        msg.contentBytes = ((char) 0x16 + " " + head + text).getBytes("ISO-8859-1");
        assertEquals(1000, send("MessageSvc.offlinemsg", "req_offlinemsg", msg).getResultCode());
    }

    /** The answer's pack of a TransService.ReqOffFilePack request with the body. */
    private byte[] offFilePack(byte[] body) throws Exception {
        QQService.ReqOffFilePack req = new QQService.ReqOffFilePack();
        req.selfUin = uin;
        req.body = body;
        UniPacket p = new UniPacket(true);
        p.setEncodeName("utf-8");
        p.decode(send("TransService.ReqOffFilePack", "ReqOffFilePack", req).getWupBuffer());
        QQService.RespOffFilePack res = p.getByClass("RespOffFilePack", new QQService.RespOffFilePack());
        assertEquals(0, res.replyCode);
        return res.packData;
    }

    /** Posts the bytes to the file server under the key, as the app's transfers do. */
    private static void upload(String server, byte[] key, byte[] data) throws Exception {
        java.net.HttpURLConnection up = (java.net.HttpURLConnection) new java.net.URL(server + "/?ver=2&filekey="
                + com.qq.taf.jce.HexUtil.bytes2HexStr(key) + "&filesize=" + data.length).openConnection();
        up.setRequestMethod("POST");
        up.setRequestProperty("Range", "bytes=0-");
        up.setDoOutput(true);
        up.getOutputStream().write(data);
        assertEquals("0", up.getHeaderField("User-ReturnCode"));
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
