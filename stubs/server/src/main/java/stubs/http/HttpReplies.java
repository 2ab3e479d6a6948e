package stubs.http;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in helper (part of the HTTP stand-in, not of the app): plain replies, and the data folder of
 * the built-in browser, news and reader (stubs/data/browser_news_reader, or
 * -Dstubs.data=DIR/browser_news_reader).
 */
final class HttpReplies {

    private HttpReplies() {
    }

    static File dir(String area) {
        return new File(new File(System.getProperty("stubs.data", "stubs/data"), "browser_news_reader"), area);
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    /** A UTF-8 HTML page with the body. */
    static void html(HttpExchange exchange, String body) throws IOException {
        reply(exchange, 200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The parameters of a raw query, decoded. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    static void text(HttpExchange exchange, int code, String text) throws IOException {
        reply(exchange, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file below the area folder (no way out of it), 404 when there is none.
     */
    static void file(HttpExchange exchange, File root, String path, String type) throws IOException {
        File f = new File(root, path);
        if (path.contains("..") || !f.isFile()) {
            text(exchange, 404, "not found");
            return;
        }
        reply(exchange, 200, type, Files.readAllBytes(f.toPath()));
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (n.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        if (n.endsWith(".js")) {
            return "application/javascript";
        }
        return "application/octet-stream";
    }
}
