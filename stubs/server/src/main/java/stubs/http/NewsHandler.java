package stubs.http;

import com.qq.info.iphone.Article;
import com.qq.info.iphone.Image;
import com.qq.info.iphone.News;
import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.qphone.base.util.Cryptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news service (newsapi.example), answering from stubs/data/browser_news_reader/news.
 * POST /cannon_info/ktouchInfo/api takes a UniPacket whose "cannon" field is a TEA-encrypted
 * UniAttribute: function "getNews" (articleid, channelid) answers {"article": Article}; any other
 * function (a list: channel, pageid from 1, pagesize) answers {"newlist": [News], "url": ""}, with
 * "iRet" 0 in the packet. GET /img/NAME serves a picture.
 * Data: CHANNEL.tsv (articleId, title, intro, source, pubtime, picture name; one news a line) and
 * articles/ID.txt (title, source, time, picture names separated by commas, then the text).
 */
public class NewsHandler implements HttpHandler {

    public static final String HOST = "newsapi.example";

    /**
     * The TEA key the news client shares with the service (NetworkUtils.CANNON_KEY of the app).
     */
    static final byte[] CANNON_KEY = "news-cannon-key!".getBytes();

    private final File root = HttpReplies.dir("news");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                HttpReplies.file(exchange, new File(root, "img"), path.substring(5), "image/png");
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/cannon_info/ktouchInfo/api")) {
                api(exchange);
            } else {
                HttpReplies.text(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            HttpReplies.text(exchange, 500, String.valueOf(e));
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        UniPacket in = new UniPacket();
        in.setEncodeName("utf8");
        in.decode(HttpReplies.body(exchange));
        UniAttribute req = new UniAttribute();
        req.setEncodeName("utf8");
        req.decode(new Cryptor().decrypt((byte[]) in.get("cannon"), CANNON_KEY));
        UniAttribute res = new UniAttribute();
        res.setEncodeName("utf8");
        if ("getNews".equals(in.getFuncName())) {
            Article article = article((String) req.get("articleid"));
            if (article == null) {
                HttpReplies.text(exchange, 404, "no such article");
                return;
            }
            res.put("article", article);
        } else {
            res.put("newlist", list((String) req.get("channel"), ((Integer) req.get("pageid")).intValue(),
                    ((Integer) req.get("pagesize")).intValue()));
            res.put("url", "");
        }
        UniPacket out = new UniPacket();
        out.setEncodeName("utf8");
        out.setServantName(in.getServantName());
        out.setFuncName(in.getFuncName());
        out.put("iRet", Integer.valueOf(0));
        out.put("cannon", new Cryptor().encrypt(res.encode(), CANNON_KEY));
        HttpReplies.reply(exchange, 200, "application/octet-stream", out.encode());
    }

    private String imageUrl(String name) {
        return "http://" + HOST + "/img/" + name;
    }

    private ArrayList<News> list(String channel, int page, int size) throws IOException {
        ArrayList<News> result = new ArrayList<News>();
        File f = new File(root, channel + ".tsv");
        if (!f.isFile()) {
            return result;
        }
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        for (int i = (page - 1) * size; i < lines.size() && i < page * size; i++) {
            String[] c = lines.get(i).split("\t", -1);
            News n = new News();
            n.setArticleId(c[0]);
            n.setChannel(channel);
            n.setTitle(c[1]);
            n.setIntro(c[2]);
            n.setSource(c[3]);
            n.setPubtime(c[4]);
            n.setPicUrl(c[5].length() > 0 ? imageUrl(c[5]) : "");
            result.add(n);
        }
        return result;
    }

    private Article article(String id) throws IOException {
        File f = new File(new File(root, "articles"), id + ".txt");
        if (id == null || id.contains("/") || !f.isFile()) {
            return null;
        }
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        Article a = new Article();
        a.setArticleId(id);
        a.setTitle(lines.get(0));
        a.setSource(lines.get(1));
        a.setTime(lines.get(2));
        ArrayList<Image> pics = new ArrayList<Image>();
        for (String name : lines.get(3).split(",")) {
            if (name.trim().length() > 0) {
                Image image = new Image();
                image.setImageURL(imageUrl(name.trim()));
                image.setArticleId(id);
                pics.add(image);
            }
        }
        a.setPicList(pics);
        a.setContent(String.join("\n", lines.subList(4, lines.size())));
        return a;
    }
}
