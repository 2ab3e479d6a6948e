package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

import stubs.im.WebKeys;

/**
 * Stand-in for the web services the app centre opens in the browser with the account's key: the
 * microblog through the web login's jump (login.example/jump?clientuin&clientkey&u1) and the mail
 * (wap-mail.example/cgi-bin/login?3g_sid). Each answers a plain page for the account the IM stand-in
 * (in the same process) handed the key to, and refuses (403) a key it never handed out, or one of
 * another account.
 */
public class WebLoginHandler implements HttpHandler {

    public static final String LOGIN_HOST = "login.example";

    public static final String MAIL_HOST = "wap-mail.example";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = HttpReplies.query(exchange.getRequestURI().getRawQuery());
        if (host != null && host.startsWith(LOGIN_HOST) && path.equals("/jump")) {
            if (WebKeys.isOf(q.get("clientkey"), q.get("clientuin"))) {
                page(exchange, "微博", WebKeys.owner(q.get("clientkey")));
            } else {
                HttpReplies.text(exchange, 403, "wrong key");
            }
        } else if (host != null && host.startsWith(MAIL_HOST) && path.equals("/cgi-bin/login")) {
            String owner = WebKeys.owner(q.get("3g_sid"));
            if (owner != null) {
                page(exchange, "邮箱", owner);
            } else {
                HttpReplies.text(exchange, 403, "wrong key");
            }
        } else {
            HttpReplies.text(exchange, 404, "not found");
        }
    }

    private static void page(HttpExchange exchange, String service, String owner) throws IOException {
        HttpReplies.html(exchange, "<h2>" + service + "</h2><p>" + owner + "</p>");
    }
}
