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
 * small server on loopback; stubs/hosts points the code's host names here. Each handler
 * serves its hosts from its own data under stubs/data.
 */
public final class StandInHttpServer {

    private final HttpServer[] servers;

    private final Map<String, HttpHandler> byHost = new HashMap<String, HttpHandler>();

    /** Handlers that take the paths under a prefix of a host that another handler serves. */
    private final Map<String, HttpHandler> byPath = new HashMap<String, HttpHandler>();

    /** Listens on each of the ports (the code's URLs name 80 and, for photo uploads, 8080). */
    public StandInHttpServer(int... ports) throws IOException {
        HttpHandler dispatcher = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') >= 0) {
                    host = host.substring(0, host.indexOf(':'));
                }
                HttpHandler h = byHost.get(host);
                for (Map.Entry<String, HttpHandler> e : byPath.entrySet()) {
                    if ((host + exchange.getRequestURI().getPath()).startsWith(e.getKey())) {
                        h = e.getValue();
                    }
                }
                if (h == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                h.handle(exchange);
            }
        };
        servers = new HttpServer[ports.length];
        for (int i = 0; i < ports.length; i++) {
            servers[i] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), ports[i]), 64);
            servers[i].setExecutor(Executors.newCachedThreadPool());
            servers[i].createContext("/", dispatcher);
        }
        register();
    }

    /** Each handler claims its host names here. */
    private void register() {
        handle(NewsHandler.HOST, new NewsHandler());
        ReaderHandler reader = new ReaderHandler();
        handle(ReaderHandler.STORE_HOST, reader);
        handle(ReaderHandler.READ_HOST, reader);
        BrowserHandler browser = new BrowserHandler();
        handle(BrowserHandler.HOTWORD_HOST, browser);
        handle(BrowserHandler.DOWNLOAD_HOST, browser);
        handle(BrowserHandler.SEARCH_HOST, browser);
        CoreFileHandler core = new CoreFileHandler();
        handle("stat.example", core);
        handle("config.example", core);
        handle("127.0.0.1", core);
        QzoneHandler qzone = new QzoneHandler();
        handle(QzoneHandler.API_HOST, qzone);
        handle(QzoneHandler.PHOTO_HOST, qzone);
        handle(QzoneHandler.UPLOAD_HOST, qzone);
        handle(QzoneHandler.IMAGE_HOST, qzone);
        // the IM's server list and portrait server, for the IM stand-in on port 14000 (the README's start)
        stubs.im.ImHttpHandler im = new stubs.im.ImHttpHandler(14000);
        handle("config.example", "/configsvr/", im);
        handle("127.0.0.1", "/mmu/", im);
        handle("127.0.0.1", "/mmd/", im);
        WebLoginHandler web = new WebLoginHandler();
        handle(WebLoginHandler.LOGIN_HOST, web);
        handle(WebLoginHandler.MAIL_HOST, web);
        handle(WeatherHandler.HOST, new WeatherHandler());
        MusicVideoMarketHandler musicVideoMarket = new MusicVideoMarketHandler();
        for (String h : MusicVideoMarketHandler.HOSTS) {
            handle(h, musicVideoMarket);
        }
    }

    public void handle(String host, HttpHandler handler) {
        byHost.put(host, handler);
    }

    public void handle(String host, String pathPrefix, HttpHandler handler) {
        byPath.put(host + pathPrefix, handler);
    }

    public int getPort() {
        return servers[0].getAddress().getPort();
    }

    public void start() {
        for (HttpServer s : servers) {
            s.start();
        }
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
    }

    /** Ports as arguments; by default 80 and 8080. */
    public static void main(String[] args) throws IOException {
        int[] ports = args.length > 0 ? new int[args.length] : new int[] { 80, 8080 };
        for (int i = 0; i < args.length; i++) {
            ports[i] = Integer.parseInt(args[i]);
        }
        StandInHttpServer s = new StandInHttpServer(ports);
        s.start();
        System.out.println("HTTP stand-in on loopback, ports " + java.util.Arrays.toString(ports));
    }
}
