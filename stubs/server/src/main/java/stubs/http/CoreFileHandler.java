package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.qq.taf.jce.HexUtil;
import com.tencent.qphone.base.util.Cryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM's file server, which the chat's picture, voice and offline-file transfers
 * (padqq TransFileProcessor) talk to, and for the statistics upload of the feedback library, the
 * device report (padqq UploadDevicesInfo) and the ad-plan query. Files are kept in memory, per
 * file key (hex: upload and download may differ in case, so keys are held in lower case).
 * <ul>
 * <li>POST /?ver=2&ukey=..&filekey=..&filesize=.. with "Range: bytes=N-" and a chunk: the chunk is
 * stored at N; the reply has "User-ReturnCode: 0" and "Range: total bytes held".</li>
 * <li>GET /?ver=2&rkey=KEY with "Range: bytes=N-": 206 with the file from N (404 if unknown).</li>
 * <li>POST /analytics/upload: the records (one a line) are kept; the reply is "0", the time and
 * the caller's address, one a line.</li>
 * <li>POST /active/report/login/?LOG=HEX: the device record, sealed with the client's all-zero key,
 * is opened and kept; the reply is "0" (taken), or "1" when it can't be opened.</li>
 * <li>GET /adplan: no ad plan (empty body).</li>
 * </ul>
 */
public class CoreFileHandler implements HttpHandler {

    private final Map<String, ByteArrayOutputStream> files = new HashMap<String, ByteArrayOutputStream>();
    private final List<String> statLines = new ArrayList<String>();
    private final List<String> deviceReports = new ArrayList<String>();

    public void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        Map<String, String> q = query(uri.getRawQuery());
        String path = uri.getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/analytics/upload")) {
            synchronized (this) {
                statLines.addAll(Arrays.asList(new String(body, "UTF-8").split("\n")));
            }
            send(ex, 200, ("0\n" + System.currentTimeMillis() + "\n" + ex.getRemoteAddress().getAddress().getHostAddress() + "\n").getBytes("UTF-8"));
        } else if (path.startsWith("/active/report/login/") && q.get("LOG") != null) {
            byte[] record = new Cryptor().decrypt(HexUtil.hexStr2Bytes(q.get("LOG")), new byte[16]);
            if (record != null) {
                synchronized (this) {
                    deviceReports.add(new String(record, "UTF-8"));
                }
            }
            send(ex, 200, (record != null ? "0" : "1").getBytes("UTF-8"));
        } else if (path.startsWith("/adplan")) {
            send(ex, 200, new byte[0]);
        } else if ("POST".equals(ex.getRequestMethod()) && q.get("filekey") != null) {
            long total;
            synchronized (this) {
                String key = q.get("filekey").toLowerCase();
                ByteArrayOutputStream f = files.get(key);
                if (f == null) {
                    f = new ByteArrayOutputStream();
                    files.put(key, f);
                }
                if (rangeStart(ex) == f.size()) {
                    f.write(body);
                }
                total = f.size();
            }
            ex.getResponseHeaders().add("User-ReturnCode", "0");
            ex.getResponseHeaders().add("Range", Long.toString(total));
            send(ex, 200, new byte[0]);
        } else if ("GET".equals(ex.getRequestMethod()) && q.get("rkey") != null) {
            byte[] data;
            synchronized (this) {
                ByteArrayOutputStream f = files.get(q.get("rkey").toLowerCase());
                data = f == null ? null : f.toByteArray();
            }
            if (data == null) {
                send(ex, 404, new byte[0]);
                return;
            }
            int from = (int) Math.min(rangeStart(ex), data.length);
            byte[] part = new byte[data.length - from];
            System.arraycopy(data, from, part, 0, part.length);
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            send(ex, 206, part);
        } else {
            send(ex, 404, new byte[0]);
        }
    }

    /** The bytes held under a file key (for tests). */
    public synchronized byte[] getFile(String key) {
        ByteArrayOutputStream f = files.get(key.toLowerCase());
        return f == null ? null : f.toByteArray();
    }

    /** The statistics lines uploaded so far (for tests). */
    public synchronized List<String> getStatLines() {
        return new ArrayList<String>(statLines);
    }

    /** The device records reported so far, opened (for tests). */
    public synchronized List<String> getDeviceReports() {
        return new ArrayList<String>(deviceReports);
    }

    private static long rangeStart(HttpExchange ex) {
        String r = ex.getRequestHeaders().getFirst("Range");
        if (r == null || !r.startsWith("bytes=")) {
            return 0;
        }
        String s = r.substring(6);
        int dash = s.indexOf('-');
        return Long.parseLong(dash >= 0 ? s.substring(0, dash) : s);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<String, String>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int eq = p.indexOf('=');
                if (eq > 0) {
                    m.put(p.substring(0, eq), p.substring(eq + 1));
                }
            }
        }
        return m;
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
