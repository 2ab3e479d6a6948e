/*
 * Stand-in IM server (test/stub code, not part of the app): the transfer service (TransService.*)
 * of pictures, voice messages and offline files. It hands out the file server of its data file
 * (the HTTP stand-in's store on this machine), names each uploaded file by a server path and
 * remembers what the sender's request said of it (its digest, the key the file server keeps it
 * under, size and name), so that the receiver is told where to fetch it. The packets are the
 * byte layouts the app's encoders write and its decoders read (ServiceMessageEncoder/Decoder,
 * TransFileProcessor).
 */
package stubs.im;

import BrareRex.SvcRequestSendVoiceReq;
import BrareRex.SvcResponseSendVoiceReq;
import QQService.ReqOffFilePack;
import QQService.ReqOffPicPack;
import QQService.RespOffFilePack;
import QQService.RespOffPicPack;
import com.qq.jce.wup.UniPacket;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ImFiles {
    /** What the server knows of an uploaded file, by its server path. */
    static final class StoredFile {
        /** The bytes whose hex form is the key the file server keeps the file under. */
        final byte[] key;
        final byte[] md5;
        final long size;
        final String name;

        StoredFile(byte[] key, byte[] md5, long size, String name) {
            this.key = key;
            this.md5 = md5;
            this.size = size;
            this.name = name;
        }
    }

    private final ImData data;
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    ImFiles(ImData data) {
        this.data = data;
    }

    /** The file server's address as a 32-bit value, first octet in the high byte. */
    private long serverIp() {
        String[] p = data.fileServerHost.split("\\.");
        long ip = 0;
        for (String s : p) {
            ip = (ip << 8) | Integer.parseInt(s);
        }
        return ip;
    }

    /** The same address with its octets the other way round (the picture replies carry it so). */
    private long serverIpReversed() {
        long ip = serverIp();
        return ((ip & 0xFF) << 24) | ((ip & 0xFF00) << 8) | ((ip >> 8) & 0xFF00) | ((ip >> 24) & 0xFF);
    }

    private String newPath(String name) {
        return "/" + nextId.getAndIncrement() + "/" + name;
    }

    // ---- pictures (TransService.UploadPhoto / DownloadPhoto, ReqOffPicPack) ----------------------

    /**
     * Upload body: 1, self, peer, 0, 0, source (u32 each), u16+path, u32 size, u16+digest,
     * u16+name, u32 0, u16+key. The file server keeps a picture under its digest.
     */
    byte[] uploadPhoto(UniPacket in) {
        ReqOffPicPack req = in.getByClass("ReqOffPicPack", new ReqOffPicPack());
        RespOffPicPack res = new RespOffPicPack();
        try {
            ByteBuffer b = ByteBuffer.wrap(req.body);
            b.position(21);
            skip16(b);
            long size = b.getInt() & 0xFFFFFFFFL;
            byte[] md5 = read16(b);
            String name = new String(read16(b), StandardCharsets.UTF_8);
            String path = newPath(name);
            files.put(path, new StoredFile(md5, md5, size, name));
            byte[] ukey = md5;
            Out o = new Out();
            o.u8(1).u32(0).str16(new byte[0]).u32(serverIpReversed()).u16(data.fileServerPort)
                    .str16(path.getBytes(StandardCharsets.UTF_8)).str16(ukey).u8(0).u32(0).u32(0);
            res.packData = o.bytes();
        } catch (RuntimeException e) {
            res.replyCode = 1;
            res.packData = new byte[0];
        }
        return ImCommands.pack(in, "ReqOffPicPack", "RespOffPicPack", res);
    }

    /**
     * Download body: 2, peer (u32), 1 (u32), u16+path, ... The reply: result, file id, u16+LAN
     * url, ip, port, u16+url (the key the file server has it under), u16+md5, u32, format.
     */
    byte[] downloadPhoto(UniPacket in) {
        ReqOffPicPack req = in.getByClass("ReqOffPicPack", new ReqOffPicPack());
        RespOffPicPack res = new RespOffPicPack();
        StoredFile f = null;
        try {
            ByteBuffer b = ByteBuffer.wrap(req.body);
            b.position(9);
            f = files.get(new String(read16(b), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            f = null;
        }
        if (f == null) {
            res.replyCode = 1;
            res.packData = new byte[0];
        } else {
            Out o = new Out();
            o.u8(0).u32(0).str16(new byte[0]).u32(serverIpReversed()).u16(data.fileServerPort).str16(f.key).str16(f.md5)
                    .u32(0).u16(0);
            res.packData = o.bytes();
        }
        return ImCommands.pack(in, "ReqOffPicPack", "RespOffPicPack", res);
    }

    // ---- voice messages and offline files (TransService.ReqOffFilePack) ----------------------

    /**
     * The first byte of the body says what is asked: 6 the signature of the peer, 1 where to upload
     * (the ftn packet of the sender), 2 the result of a transfer (its next byte: 0 an upload, answered
     * as finished, 3 a finished download, answered with 0, as nothing is left to do), 3 where to fetch
     * a file.
     */
    byte[] offFilePack(UniPacket in) {
        ReqOffFilePack req = in.getByClass("ReqOffFilePack", new ReqOffFilePack());
        RespOffFilePack res = new RespOffFilePack();
        try {
            ByteBuffer b = ByteBuffer.wrap(req.body);
            int tag = b.get();
            Out o = new Out();
            switch (tag) {
                case 6:
                    o.u8(6).u32(0).str16(new byte[0]).str16(signature(b.getInt() & 0xFFFFFFFFL));
                    break;
                case 1: {
                    Upload u = parseFtn(req.body);
                    String path = newPath(u.name);
                    byte[] key = ByteBuffer.allocate(u.md5.length + 4).put(u.md5).putInt((int) u.size).array();
                    files.put(path, new StoredFile(key, u.md5, u.size, u.name));
                    o.u8(1).u32(0).str16(new byte[0]).u64(0).u64(0).u32(0).u32(serverIp()).u16(data.fileServerPort)
                            .str16(path.getBytes(StandardCharsets.UTF_8)).str16(checkKey(path)).u8(0).u32(0);
                    break;
                }
                case 2:
                    o.u8(b.get() == 3 ? 0 : 2).u32(0).str16(new byte[0]);
                    break;
                case 3: {
                    b.position(8);
                    StoredFile f = files.get(new String(read16(b), StandardCharsets.UTF_8));
                    if (f == null) {
                        o.u8(2).u32(1).str16(new byte[0]);
                        res.replyCode = 1;
                        break;
                    }
                    byte[] name = f.name.getBytes(StandardCharsets.UTF_8);
                    o.u8(3).u32(0).str16(new byte[0]).u8(0).u16(0).u16(0).u16(0).u16(0).u8(0).u32(0).str16(new byte[0])
                            .str16(f.key).u8(0).u8(f.md5.length).raw(f.md5).str16(name).u8(7).u32(f.size)
                            .u32(serverIp()).u16(data.fileServerPort).u32((int) (System.currentTimeMillis() / 1000)).u32(0);
                    break;
                }
                default:
                    res.replyCode = 1;
                    break;
            }
            res.packData = o.bytes();
        } catch (RuntimeException e) {
            res.replyCode = 1;
            res.packData = new byte[0];
        }
        return ImCommands.pack(in, "ReqOffFilePack", "RespOffFilePack", res);
    }

    /**
     * A voice message to send (its ftn packet says what will be uploaded): the answer is where to
     * upload it, a channel (1: through the file server) and the server path it gets.
     */
    byte[] sendVoiceReq(long self, UniPacket in) {
        SvcRequestSendVoiceReq req = in.getByClass("req_SendVoiceReq", new SvcRequestSendVoiceReq());
        try {
            Upload u = parseFtn(req.ftnMsg);
            String path = newPath(u.name);
            files.put(path, new StoredFile(u.md5, u.md5, u.size, u.name));
            byte[] p = path.getBytes(StandardCharsets.UTF_8);
            Out o = new Out();
            o.u8(0).u32(self).str16(p).u64(u.size).u64(u.size).u32((int) (System.currentTimeMillis() / 1000))
                    .u32(serverIp()).u16(data.fileServerPort).str16(p).str16(checkKey(path)).u8(0).u32(0);
            return ImCommands.pack(in, "SendVoiceReq", "resp_SendVoiceReq", new SvcResponseSendVoiceReq(self, (byte) 0, "", (byte) 1, o.bytes()));
        } catch (RuntimeException e) {
            return ImCommands.pack(in, "SendVoiceReq", "resp_SendVoiceReq", new SvcResponseSendVoiceReq(self, (byte) 1, "bad request", (byte) 0, new byte[0]));
        }
    }

    /** What the sender's ftn packet tells of its file. */
    private static final class Upload {
        long size;
        String name;
        byte[] md5;
    }

    /** 1, u32 0, u16+signature twice, u16 port, u32 size, u16+name, u8+md5 twice, u16+path. */
    private static Upload parseFtn(byte[] body) {
        ByteBuffer b = ByteBuffer.wrap(body);
        b.position(5);
        skip16(b);
        skip16(b);
        b.getShort();
        Upload u = new Upload();
        u.size = b.getInt() & 0xFFFFFFFFL;
        u.name = new String(read16(b), StandardCharsets.UTF_8);
        u.md5 = new byte[b.get() & 0xFF];
        b.get(u.md5);
        return u;
    }

    /** The signature a peer's files are sent with: the same for the same peer. */
    private static byte[] signature(long peer) {
        return ByteBuffer.allocate(8).putLong(peer ^ 0x5A5A5A5A5A5A5A5AL).array();
    }

    private static byte[] checkKey(String path) {
        return path.getBytes(StandardCharsets.UTF_8);
    }

    private static void skip16(ByteBuffer b) {
        int n = b.getShort() & 0xFFFF;
        b.position(b.position() + n);
    }

    private static byte[] read16(ByteBuffer b) {
        byte[] v = new byte[b.getShort() & 0xFFFF];
        b.get(v);
        return v;
    }

    /** Big-endian writer of the reply packets. */
    private static final class Out {
        private final ByteArrayOutputStream bout = new ByteArrayOutputStream();
        private final DataOutputStream o = new DataOutputStream(bout);

        Out u8(int v) {
            return run(() -> o.writeByte(v));
        }

        Out u16(int v) {
            return run(() -> o.writeShort(v));
        }

        Out u32(long v) {
            return run(() -> o.writeInt((int) v));
        }

        Out u64(long v) {
            return run(() -> o.writeLong(v));
        }

        Out raw(byte[] v) {
            return run(() -> o.write(v));
        }

        Out str16(byte[] v) {
            return u16(v.length).raw(v);
        }

        byte[] bytes() {
            return bout.toByteArray();
        }

        private interface IoStep {
            void run() throws IOException;
        }

        private Out run(IoStep s) {
            try {
                s.run();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }
    }
}
