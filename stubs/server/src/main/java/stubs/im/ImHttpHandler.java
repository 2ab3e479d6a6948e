/*
 * Stand-in of the IM's two HTTP services (test/stub code, not part of the app), on the HTTP
 * stand-in (stubs.http.StandInHttpServer):
 * - the server list (POST /configsvr/serverlist.jsp of the config host): the kernel's request
 *   (a WUP HttpServerListReq, TEA with the kernel's all-zero key) is answered with the address of
 *   the IM stand-in on this machine (127.0.0.1 and its port) as the mobile and wifi lists;
 * - the portrait server (POST /mmu/0 uploads, POST /mmd/0 downloads; the IM stand-in hands out
 *   its address as the picture server): the slices of an upload (JCE HttpUploadReq) are put
 *   together per file key; a download (JCE HttpDownloadReq) gets the asked range of that file. An
 *   upload flagged as the account's avatar becomes the account's portrait, which the IM stand-in
 *   hands to friends as a URL (GET /mmd/FILEKEY of this server).
 */
package stubs.im;

import KQQConfig.ServerInfo;
import KQQFS.HttpDownloadReq;
import KQQFS.HttpUploadReq;
import KQQFS.UsrInfo;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.qq.taf.jce.JceInputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.qphone.base.serverconfig.HttpServerListReq;
import com.tencent.qphone.base.serverconfig.HttpServerListRes;
import com.tencent.qphone.base.util.Cryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImHttpHandler implements HttpHandler {
    /** The key the kernel encrypts its server list request with. */
    private static final byte[] LIST_KEY = new byte[16];

    /** The key the app encrypts the uploader's user info with. */
    private static final byte[] USER_INFO_KEY = "<PORTRAIT_TEA_KEY>".getBytes();
    /** Each account's portrait: the file key of its last avatar upload and when it was done (s). */
    private static final Map<Long, String> avatarKeys = new ConcurrentHashMap<>();
    private static final Map<Long, Long> avatarTimes = new ConcurrentHashMap<>();

    private final int imPort;
    private final Map<String, byte[]> portraits = new ConcurrentHashMap<>();

    /** The IM stand-in listens on imPort of this machine (14000 in the README's start). */
    public ImHttpHandler(int imPort) {
        this.imPort = imPort;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/configsvr/serverlist")) {
                send(ex, 200, serverList(body));
            } else if (path.startsWith("/mmu/")) {
                upload(body);
                send(ex, 200, new byte[0]);
            } else if (path.startsWith("/mmd/") && "GET".equals(ex.getRequestMethod())) {
                byte[] file = portraits.get(path.substring("/mmd/".length()));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            } else if (path.startsWith("/mmd/")) {
                byte[] part = download(body);
                send(ex, part == null ? 404 : 200, part == null ? new byte[0] : part);
            } else {
                send(ex, 404, new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 400, new byte[0]);
        }
    }

    private byte[] serverList(byte[] body) {
        UniPacket in = new UniPacket(true);
        in.decode(new Cryptor().decrypt(body, LIST_KEY));
        HttpServerListReq req = in.getByClass("HttpServerListReq", new HttpServerListReq());
        HttpServerListRes res = new HttpServerListRes();
        res.refreshInterval = 86400;
        res.listType = req == null ? 0 : req.reqType;
        ServerInfo im = new ServerInfo();
        im.host = "127.0.0.1";
        im.port = imPort;
        im.protocol = 1;
        res.mobileServerList = new ArrayList();
        res.mobileServerList.add(im);
        res.wifiServerList = new ArrayList();
        res.wifiServerList.add(im);
        UniPacket out = new UniPacket(true);
        out.setServantName("HttpServerListReq");
        out.setFuncName("HttpServerListRes");
        out.put("HttpServerListRes", res);
        return new Cryptor().encrypt(out.encode(), LIST_KEY);
    }

    private void upload(byte[] body) {
        HttpUploadReq req = new HttpUploadReq();
        req.readFrom(new JceInputStream(body));
        String key = HexUtil.bytes2HexStr(req.fileKey);
        synchronized (portraits) {
            byte[] file = portraits.get(key);
            if (file == null || file.length != req.totalSize) {
                file = new byte[req.totalSize];
                portraits.put(key, file);
            }
            System.arraycopy(req.data, 0, file, req.offset, req.length);
        }
        if (req.avatarFlag == 1 && req.offset + req.length == req.totalSize) {
            UsrInfo user = new UsrInfo();
            user.readFrom(new JceInputStream(new Cryptor().decrypt(req.usrInfo, USER_INFO_KEY)));
            avatarKeys.put(user.uin, key);
            avatarTimes.put(user.uin, System.currentTimeMillis() / 1000);
        }
    }

    /** The file key of the account's portrait; null when it never uploaded one. */
    static String avatarKey(long uin) {
        return avatarKeys.get(uin);
    }

    /** When the account's portrait was uploaded (s); 0 without one. */
    static long avatarTime(long uin) {
        return avatarTimes.getOrDefault(uin, 0L);
    }

    private byte[] download(byte[] body) {
        HttpDownloadReq req = new HttpDownloadReq();
        req.readFrom(new JceInputStream(body));
        byte[] file = portraits.get(HexUtil.bytes2HexStr(req.fileKey));
        if (file == null || req.offset >= file.length) {
            return null;
        }
        int n = req.length <= 0 ? file.length - req.offset : Math.min(req.length, file.length - req.offset);
        byte[] part = new byte[n];
        System.arraycopy(file, req.offset, part, 0, n);
        return part;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }
}
