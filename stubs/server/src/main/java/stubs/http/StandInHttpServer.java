package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside web services that the app calls over HTTP (they can't be had). One
 * small server on loopback; stubs/hosts points the code's host names here. Each part's handler
 * serves its hosts from its own data under stubs/data.
 */
public final class StandInHttpServer {

    private final HttpServer server;

    private final Map<String, HttpHandler> byHost = new HashMap<String, HttpHandler>();

    public StandInHttpServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') >= 0) {
                    host = host.substring(0, host.indexOf(':'));
                }
                HttpHandler h = byHost.get(host);
                if (h == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                h.handle(exchange);
            }
        });
        register();
    }

    /** Each part's handler claims its host names here. */
    private void register() {
        handle(NewsHandler.HOST, new NewsHandler());
        ReaderHandler reader = new ReaderHandler();
        handle(ReaderHandler.STORE_HOST, reader);
        handle(ReaderHandler.READ_HOST, reader);
        BrowserHandler browser = new BrowserHandler();
        handle(BrowserHandler.HOTWORD_HOST, browser);
        handle(BrowserHandler.DOWNLOAD_HOST, browser);
        handle(BrowserHandler.SEARCH_HOST, browser);
    }

    public void handle(String host, HttpHandler handler) {
        byHost.put(host, handler);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInHttpServer s = new StandInHttpServer(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        s.start();
        System.out.println("HTTP stand-in on port " + s.getPort());
    }
}
