package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the online bookstore (books.example) and the reading service (reader.example),
 * answering from stubs/data/browser_news_reader/reader. The store's pages call the reader's JavaScript bridge
 * ("JSContent".showDetail(url), "readonline".readOnline(id, name, author, chapter, count)).
 * GET reader.example/readonline?bookId&chapterId answers the chapter's JSON
 * {down_url, chapter_title, isVip, code}; down_url gives the chapter packed as the reader stores it
 * (gzip, then each byte XORed with the key and its nibbles swapped).
 * POST books.example/apadqq/readhistory takes the reader's history and answers the bookshelf.
 * Data: books.tsv (id, name, author, chapter count, intro; one book a line) and ID/N.txt (chapter N:
 * its title, then its text).
 */
public class ReaderHandler implements HttpHandler {

    public static final String STORE_HOST = "books.example";

    public static final String READ_HOST = "reader.example";

    /**
     * The reader's chapter file key (util/EasyEncrypt of the app).
     */
    static final String CHAPTER_KEY = "Q9*11q^REaDer%Bs1&#@[";

    private final File root = HttpReplies.dir("reader");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = HttpReplies.query(exchange.getRequestURI().getRawQuery());
        try {
            if (host != null && host.startsWith(READ_HOST)) {
                if (path.equals("/readonline")) {
                    readOnline(exchange, q);
                } else if (path.equals("/chapter")) {
                    chapter(exchange, q);
                } else {
                    HttpReplies.text(exchange, 404, "not found");
                }
            } else if (path.equals("/apadqq/index") || path.equals("/apadqq/search")) {
                HttpReplies.html(exchange, index(q.get("key")));
            } else if (path.equals("/apadqq/readhistory")) {
                HttpReplies.html(exchange, shelf(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.equals("/apadqq/detail")) {
                String[] book = book(q.get("id"));
                if (book == null) {
                    HttpReplies.text(exchange, 404, "no such book");
                } else {
                    HttpReplies.html(exchange, "<h2>" + book[1] + "</h2><p>" + book[2] + "</p><p>" + book[4] + "</p>" + readLink(book));
                }
            } else {
                HttpReplies.text(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            HttpReplies.text(exchange, 500, String.valueOf(e));
        }
    }

    private List<String> books() throws IOException {
        return Files.readAllLines(new File(root, "books.tsv").toPath(), StandardCharsets.UTF_8);
    }

    private String[] book(String id) throws IOException {
        for (String line : books()) {
            String[] c = line.split("\t", -1);
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String readLink(String[] book) {
        return "<a href=\"javascript:readonline.readOnline('" + book[0] + "','" + book[1] + "','" + book[2] + "',1,"
                + book[3] + ")\">阅读</a>";
    }

    private String index(String key) throws IOException {
        StringBuilder sb = new StringBuilder("<h2>书城</h2><ul>");
        for (String line : books()) {
            String[] c = line.split("\t", -1);
            if (key == null || c[1].contains(key) || c[2].contains(key)) {
                sb.append("<li><a href=\"javascript:JSContent.showDetail('http://" + STORE_HOST + "/apadqq/detail?id="
                        + c[0] + "')\">" + c[1] + "</a> " + c[2] + " " + readLink(c) + "</li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    /**
     * The bookshelf: the books of the posted list (booklist=[{"book_id", "chapter_id"}..], the
     * reader's history), each with a link that reads on in the chapter read.
     */
    private String shelf(String posted) throws IOException {
        StringBuilder sb = new StringBuilder("<h2>书架</h2><ul>");
        Matcher m = Pattern.compile("\"book_id\":\"([^\"]*)\",\"chapter_id\":(\\d+)").matcher(posted);
        while (m.find()) {
            String[] c = book(m.group(1));
            if (c != null) {
                sb.append("<li>" + c[1] + " " + c[2] + " 读到第" + m.group(2) + "章 <a href=\"javascript:readonline.readOnline('"
                        + c[0] + "','" + c[1] + "','" + c[2] + "'," + m.group(2) + "," + c[3] + ")\">继续阅读</a></li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    private File chapterFile(Map<String, String> q) {
        String id = q.get("bookId");
        String n = q.get("chapterId");
        if (id == null || n == null || id.contains("/") || !n.matches("\\d+")) {
            return null;
        }
        File f = new File(new File(root, id), n + ".txt");
        return f.isFile() ? f : null;
    }

    private void readOnline(HttpExchange exchange, Map<String, String> q) throws IOException {
        File f = chapterFile(q);
        String json;
        if (f == null) {
            json = "{\"down_url\":\"\",\"chapter_title\":\"\",\"isVip\":\"0\",\"code\":\"-1\"}";
        } else {
            String title = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8).get(0);
            json = "{\"down_url\":\"http://" + READ_HOST + "/chapter?bookId=" + q.get("bookId") + "&chapterId="
                    + q.get("chapterId") + "\",\"chapter_title\":\"" + title.replace("\"", "") + "\",\"isVip\":\"0\",\"code\":\"0\"}";
        }
        HttpReplies.reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void chapter(HttpExchange exchange, Map<String, String> q) throws IOException {
        File f = chapterFile(q);
        if (f == null) {
            HttpReplies.text(exchange, 404, "no such chapter");
            return;
        }
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        String text = String.join("\n", lines.subList(1, lines.size()));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(zipped);
        gz.write(text.getBytes(StandardCharsets.UTF_8));
        gz.close();
        byte[] data = zipped.toByteArray();
        for (int k = 0; k < data.length; k++) {
            int x = (data[k] ^ (byte) CHAPTER_KEY.charAt(k % CHAPTER_KEY.length())) & 0xff;
            data[k] = (byte) (((x & 0xF) << 4) | (x >> 4));
        }
        HttpReplies.reply(exchange, 200, "application/octet-stream", data);
    }
}
