/*
 * The Host header picks the service by prefix and the path picks the reply. A download gets the
 * attachment header only for a plain name of an existing file, and anything unmatched answers 404.
 */
package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the browser's services, answering from stubs/data/browser_news_reader/browser: the start page's
 * hot words (tabletapp.example/hotword, hotwords.txt), files to download
 * (browser-download.example/files/NAME) and the search engines (search.example, a page listing
 * the query).
 */
public class BrowserHandler implements HttpHandler {

    public static final String HOTWORD_HOST = "tabletapp.example";

    public static final String DOWNLOAD_HOST = "browser-download.example";

    public static final String SEARCH_HOST = "search.example";

    private final File root = HttpReplies.dir("browser");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        if (host != null && host.startsWith(HOTWORD_HOST) && path.equals("/hotword")) {
            HttpReplies.file(exchange, root, "hotwords.txt", "text/plain; charset=utf-8");
        } else if (host != null && host.startsWith(DOWNLOAD_HOST) && path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            File f = new File(new File(root, "files"), name);
            if (!name.contains("/") && f.isFile()) {
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
            }
            HttpReplies.file(exchange, new File(root, "files"), name, HttpReplies.typeOf(name));
        } else if (host != null && host.startsWith(SEARCH_HOST)) {
            String q = exchange.getRequestURI().getQuery();
            HttpReplies.reply(exchange, 200, "text/html; charset=utf-8",
                    ("<html><body><h2>" + (q == null ? "" : q.replace("<", "&lt;")) + "</h2></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        } else {
            HttpReplies.text(exchange, 404, "not found");
        }
    }
}
