package stubs.http;

import acs.ResCheckUpdate;
import acs.ResGetDayRecommend;
import acs.ResGetSoftDetail;
import acs.ResGuessIt;
import acs.ResHandshake;
import acs.ResHeader;
import acs.ResRandomFirstRelease;
import acs.ResRequiredSoftwares;
import acs.ResWordSearch;
import acs.SoftUpdate;
import acs.Software;
import acs.SoftwareGroup;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

/**
 * Stand-in for the web services of the built-in music, video and market, answering from
 * stubs/data/music_video_market (or -Dstubs.data=DIR/music_video_market).
 * <ul>
 * <li>music.example: POST /query takes the music client's XML (cid 102: a chart page by group,
 * typeid, start and end, from 1; cid 113: the favourites; cid album: the picture ids of an album)
 * and answers {@code <root><item>..</item>..</root>}; GET /albumpic/ID.jpg gives the album
 * picture, GET /song/ID.wav the song (a tone as long as its duration), with Range (206 and
 * Content-Range).</li>
 * <li>feeds.example: the featured videos {"data": [{c_vid, c_pic, c_title, c_desc}]}.</li>
 * <li>covers.videoservice.example: /json/ipad/cover/X/ID.json the cover (details and episodes),
 * /img/ID_SIZE.jpg its picture.</li>
 * <li>urls.videoservice.example: /geturl?vid= answers QZOutputJson={vd:{vi:[{url}]}};
 * store.videoservice.example: /x/VID.mp4 the clip (a tone: the stand-in has no video), with
 * Range.</li>
 * <li>suggest.videoservice.example and sns.video.qq.com (search): the titles and the covers
 * whose title holds the key (sm_key, ms_key; mi_pagenum from 0, mi_pagesize).</li>
 * <li>stats.example: takes any report.</li>
 * <li>dl.appstore.example: POST /webapp_dloader/api takes the market's UniPacket (reqHeader, body
 * by function) and answers resHeader (result 0) and the body struct; GET /apk/PACKAGE.apk the apk
 * (with Range), /icon/ID.png and /shot/ID_N.png the pictures.</li>
 * </ul>
 * Data: music/songs.tsv, video/featured.json, video/covers/ID.json, market/softwares.tsv (columns
 * in each file's first line), the pictures, tone.wav (the video clip) and market/app.apk (every app's apk; its 24 KB
 * must be the size the list gives, or the market downloads it again).
 */
public class MusicVideoMarketHandler implements HttpHandler {

    public static final String MUSIC_HOST = "music.example";
    public static final String FEED_HOST = "feeds.example";
    public static final String COVER_HOST = "covers.videoservice.example";
    public static final String URL_HOST = "urls.videoservice.example";
    public static final String CLIP_HOST = "store.videoservice.example";
    public static final String SUGGEST_HOST = "suggest.videoservice.example";
    public static final String SEARCH_HOST = "sns.video.qq.com";
    public static final String STATS_HOST = "stats.example";
    public static final String MARKET_HOST = "dl.appstore.example";

    /** Every host this handler answers. */
    public static final String[] HOSTS = { MUSIC_HOST, FEED_HOST, COVER_HOST, URL_HOST, CLIP_HOST,
            SUGGEST_HOST, SEARCH_HOST, STATS_HOST, MARKET_HOST };

    private final File root = new File(System.getProperty("stubs.data", "stubs/data"), "music_video_market");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.indexOf(':') >= 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        String path = exchange.getRequestURI().getPath();
        try {
            if (MUSIC_HOST.equals(host)) {
                music(exchange, path);
            } else if (FEED_HOST.equals(host)) {
                file(exchange, new File(root, "video/featured.json"), "application/json");
            } else if (COVER_HOST.equals(host)) {
                cover(exchange, path);
            } else if (URL_HOST.equals(host)) {
                String vid = query(exchange).get("vid");
                text(exchange, 200, "QZOutputJson={\"vd\":{\"vi\":[{\"url\":\"http://" + CLIP_HOST + "/x/" + vid
                        + ".mp4\"}]}}");
            } else if (CLIP_HOST.equals(host) && path.startsWith("/x/")) {
                ranged(exchange, new File(root, "tone.wav"), "video/mp4");
            } else if (SUGGEST_HOST.equals(host)) {
                suggest(exchange);
            } else if (SEARCH_HOST.equals(host)) {
                search(exchange);
            } else if (STATS_HOST.equals(host)) {
                body(exchange);
                text(exchange, 200, "ok");
            } else if (MARKET_HOST.equals(host)) {
                market(exchange, path);
            } else {
                text(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            text(exchange, 500, String.valueOf(e));
        }
    }

    // ---- music

    private void music(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/query") && "POST".equals(exchange.getRequestMethod())) {
            String xml = new String(body(exchange), StandardCharsets.UTF_8);
            String cid = tag(xml, "cid");
            StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
            List<String[]> songs = rows(new File(root, "music/songs.tsv"));
            if ("album".equals(cid)) {
                String album = tag(xml, "album");
                for (String[] s : songs) {
                    if (s[4].equals(album) || s[5].equals(album)) {
                        out.append("<albumpic>").append(s[4]).append("</albumpic>");
                        break;
                    }
                }
            } else {
                String chart = "113".equals(cid) ? "favor" : tag(xml, "group") + "-" + tag(xml, "typeid");
                int start = number(tag(xml, "start"), 1);
                int end = number(tag(xml, "end"), Integer.MAX_VALUE);
                int n = 0;
                for (String[] s : songs) {
                    if (!("," + s[1] + ",").contains("," + chart + ",")) {
                        continue;
                    }
                    n++;
                    if (n >= start && n <= end) {
                        out.append("<item><type>9</type><songtype>1</songtype><rank>").append(n)
                                .append("</rank><id>").append(s[0]).append("</id><name>").append(esc(s[2]))
                                .append("</name><singer>").append(esc(s[3])).append("</singer><album>")
                                .append(esc(s[5])).append("</album><albumname>").append(esc(s[5]))
                                .append("</albumname><duration>").append(s[6]).append("</duration><link>http://")
                                .append(MUSIC_HOST).append("/song/").append(s[0]).append(".wav</link></item>");
                    }
                }
            }
            out.append("</root>");
            reply(exchange, 200, "text/xml; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/albumpic/")) {
            file(exchange, new File(root, "music/album.png"), "image/png");
        } else if (path.startsWith("/song/")) {
            String id = path.substring("/song/".length()).replace(".wav", "");
            for (String[] s : rows(new File(root, "music/songs.tsv"))) {
                if (s[0].equals(id)) {
                    ranged(exchange, tone(number(s[6], 0)), "audio/x-wav");
                    return;
                }
            }
            text(exchange, 404, "no such song");
        } else {
            text(exchange, 404, "not found");
        }
    }

    // ---- video

    private void cover(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/img/")) {
            file(exchange, new File(root, "video/cover.png"), "image/png");
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!path.startsWith("/json/ipad/cover/") || !name.endsWith(".json")) {
            text(exchange, 404, "not found");
            return;
        }
        file(exchange, new File(root, "video/covers/" + name), "application/json");
    }

    /** The covers in file order, each as its JSON text. */
    private List<String> covers() throws IOException {
        File[] files = new File(root, "video/covers").listFiles();
        List<String> result = new ArrayList<String>();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                result.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private void suggest(HttpExchange exchange) throws IOException {
        String key = lower(query(exchange).get("sm_key"));
        StringBuilder out = new StringBuilder("QZOutputJson={\"item\":[");
        String sep = "";
        for (String c : covers()) {
            String title = json(c, "tt");
            if (key.length() > 0 && title.toLowerCase().contains(key)) {
                out.append(sep).append("{\"w\":\"").append(title).append("\"}");
                sep = ",";
            }
        }
        text(exchange, 200, out.append("]}").toString());
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        String key = lower(q.get("ms_key"));
        int page = number(q.get("mi_pagenum"), 0);
        int size = number(q.get("mi_pagesize"), 10);
        List<String> found = new ArrayList<String>();
        for (String c : covers()) {
            if (key.length() > 0 && json(c, "tt").toLowerCase().contains(key)) {
                found.add(c);
            }
        }
        StringBuilder movies = new StringBuilder();
        int n = 0;
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++, n++) {
            String c = found.get(i);
            movies.append(n > 0 ? "," : "").append("{\"ID\":\"").append(json(c, "id")).append("\",\"TI\":\"")
                    .append(json(c, "tt")).append("\",\"CL\":\"").append(category(json(c, "typeid"))).append("\",\"EA\":\"")
                    .append(json(c, "ed")).append("\",\"ST\":\"").append(json(c, "stt")).append("\",\"DT\":\"")
                    .append(json(c, "dctor")).append("\",\"AT\":\"").append(json(c, "actor")).append("\",\"AR\":\"")
                    .append(json(c, "area")).append("\",\"YE\":\"").append(json(c, "year")).append("\",\"PU\":\"")
                    .append(json(c, "pic")).append("\"}");
        }
        text(exchange, 200, "QZOutputJson={\"search_key\":\"" + key + "\",\"search_result_num\":" + n
                + ",\"search_time_cost\":1,\"search_total\":" + found.size() + ",\"movies\":[" + movies + "]}");
    }

    /** The name of a cover's category as the search gives it: type 1 film, 2 series, 3 cartoon. */
    private static String category(String typeid) {
        if (typeid.equals("1")) {
            return "\u7535\u5f71";
        } else if (typeid.equals("2")) {
            return "\u8fde\u7eed\u5267";
        } else if (typeid.equals("3")) {
            return "\u52a8\u6f2b";
        }
        return "";
    }

    /** A top-level value of a cover's JSON as text (an array's strings joined by spaces). */
    private static String json(String cover, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":(\"([^\"]*)\"|\\[([^\\]]*)\\]|(-?\\d+))").matcher(cover);
        if (!m.find()) {
            return "";
        }
        if (m.group(2) != null) {
            return m.group(2);
        }
        if (m.group(4) != null) {
            return m.group(4);
        }
        return m.group(3).replace("\"", "").replace(",", " ").trim();
    }

    // ---- market

    private void market(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/webapp_dloader/api") && "POST".equals(exchange.getRequestMethod())) {
            api(exchange);
        } else if (path.startsWith("/apk/")) {
            ranged(exchange, new File(root, "market/app.apk"), "application/vnd.android.package-archive");
        } else if (path.startsWith("/icon/")) {
            file(exchange, new File(root, "market/icon.png"), "image/png");
        } else if (path.startsWith("/shot/")) {
            file(exchange, new File(root, "market/shot.png"), "image/png");
        } else {
            text(exchange, 404, "not found");
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        UniPacket in = new UniPacket();
        in.setEncodeName("UTF-8");
        in.decode(body(exchange));
        String func = in.getFuncName();
        Object body = in.get("body");
        List<Software> all = softwares();
        JceStruct res;
        if ("handshake".equals(func)) {
            ResHandshake r = new ResHandshake();
            r.nGUID = 424242;
            r.nSystemTime = System.currentTimeMillis() / 1000;
            res = r;
        } else if ("getDayRecommend".equals(func)) {
            ResGetDayRecommend r = new ResGetDayRecommend();
            int page = body instanceof acs.ReqCommon ? ((acs.ReqCommon) body).pageNo : 1;
            r.softList = page <= 1 ? listed(all, "day") : new ArrayList<Software>();
            res = r;
        } else if ("randomFirstRelease".equals(func)) {
            ResRandomFirstRelease r = new ResRandomFirstRelease();
            r.softList = listed(all, "first");
            res = r;
        } else if ("requiredSoftwares".equals(func)) {
            ResRequiredSoftwares r = new ResRequiredSoftwares();
            Map<String, SoftwareGroup> groups = new LinkedHashMap<String, SoftwareGroup>();
            for (Software s : all) {
                for (String list : s.exposeInfo.split(",")) {
                    if (list.startsWith("required:")) {
                        String name = list.substring(9);
                        if (!groups.containsKey(name)) {
                            groups.put(name, new SoftwareGroup(name, new ArrayList()));
                        }
                        groups.get(name).softwares.add(s);
                    }
                }
            }
            r.softwares = new ArrayList(groups.values());
            res = r;
        } else if ("wordSearch".equals(func)) {
            acs.ReqWordSearch q = (acs.ReqWordSearch) body;
            String word = lower(q.word);
            ArrayList<Software> found = new ArrayList<Software>();
            for (Software s : all) {
                if (word.length() > 0 && s.name.toLowerCase().contains(word)) {
                    found.add(s);
                }
            }
            ResWordSearch r = new ResWordSearch();
            r.total = found.size();
            int size = q.pageSize > 0 ? q.pageSize : 30;
            int from = Math.max(q.pageNo - 1, 0) * size;
            r.softwares = new ArrayList(found.subList(Math.min(from, found.size()), Math.min(from + size,
                    found.size())));
            res = r;
        } else if ("getSoftDetail".equals(func)) {
            int id = ((acs.ReqGetSoftDetail) body).softId;
            ResGetSoftDetail r = new ResGetSoftDetail();
            for (Software s : all) {
                if (s.softId == id) {
                    r.soft = s;
                    r.description = s.note;
                    ArrayList<String> pics = new ArrayList<String>();
                    for (int i = 1; i <= 3; i++) {
                        pics.add("http://" + MARKET_HOST + "/shot/" + id + "_" + i + ".png");
                    }
                    r.picItems = pics;
                    r.oriPicItems = new ArrayList<String>(pics);
                    r.certifiedList = new ArrayList();
                    r.pkgVoteScore = s.score;
                    r.voteScore = s.score;
                }
            }
            if (r.soft == null) {
                error(exchange, in, -1, "no such software");
                return;
            }
            res = r;
        } else if ("guessIt".equals(func)) {
            ResGuessIt r = new ResGuessIt();
            r.softwares = listed(all, "day");
            res = r;
        } else if ("checkUpdate".equals(func)) {
            res = checkUpdate(body, all);
        } else if ("reportDownSoft".equals(func) || "reportStatData".equals(func)) {
            res = null;
        } else {
            error(exchange, in, -2, "unknown function " + func);
            return;
        }
        UniPacket out = packet(in, 0, "");
        if (res != null) {
            out.put("body", res);
        }
        reply(exchange, 200, "application/octet-stream", out.encode());
    }

    private void error(HttpExchange exchange, UniPacket in, int result, String message) throws IOException {
        reply(exchange, 200, "application/octet-stream", packet(in, result, message).encode());
    }

    private static UniPacket packet(UniPacket in, int result, String message) {
        UniPacket out = new UniPacket();
        out.setEncodeName("UTF-8");
        out.setRequestId(in.getRequestId());
        out.setServantName(in.getServantName());
        out.setFuncName(in.getFuncName());
        ResHeader header = new ResHeader();
        header.result = result;
        header.message = message;
        out.put("resHeader", header);
        return out;
    }

    /**
     * The newer versions of the installed apps the request lists. The market sends its list
     * zlib-packed ({"b": request} as a UniAttribute), the apps as SoftUpdate.
     */
    private static JceStruct checkUpdate(Object body, List<Software> all) {
        ResCheckUpdate r = new ResCheckUpdate();
        r.mapUpdateItems = new HashMap();
        r.mapSoftItems = new HashMap();
        if (!(body instanceof byte[])) {
            return r;
        }
        JceInputStream is = new JceInputStream(inflate((byte[]) body));
        is.setServerEncoding("UTF-8");
        HashMap pair = new HashMap(1);
        pair.put("", new byte[0]);
        HashMap proto = new HashMap(1);
        proto.put("", pair);
        Map fields = is.readMap(proto, 0, false);
        Map b = fields == null ? null : (Map) fields.get("b");
        if (b == null || b.isEmpty()) {
            return r;
        }
        JceInputStream qs = new JceInputStream((byte[]) b.values().iterator().next());
        qs.setServerEncoding("UTF-8");
        UpdateQuery q = (UpdateQuery) qs.read(new UpdateQuery(), 0, true);
        int key = 0;
        for (Object o : q.apps) {
            SoftUpdate app = (SoftUpdate) o;
            for (Software s : all) {
                if (s.packageName.equals(app.packageName)
                        && number(s.versionCode, 0) > number(app.versionCode, Integer.MAX_VALUE)) {
                    r.mapUpdateItems.put(Integer.valueOf(key), Byte.valueOf((byte) 1));
                    r.mapSoftItems.put(Integer.valueOf(key), s);
                    key++;
                }
            }
        }
        return r;
    }

    /** ReqCheckUpdate as the market writes it: tag 0 the apps (SoftUpdate), tag 1 the kind. */
    public static final class UpdateQuery extends JceStruct {
        ArrayList apps = new ArrayList();

        @Override
        public void writeTo(JceOutputStream os) {
            os.write(apps, 0);
        }

        @Override
        public void readFrom(JceInputStream is) {
            ArrayList proto = new ArrayList();
            proto.add(new SoftUpdate());
            ArrayList read = (ArrayList) is.read(proto, 0, false);
            if (read != null) {
                apps = read;
            }
        }
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && inflater.needsInput()) {
                    break;
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (java.util.zip.DataFormatException e) {
            return data;
        } finally {
            inflater.end();
        }
    }

    /** The market's software; exposeInfo holds the row's lists (first, day, required:GROUP), remark its language. */
    private List<Software> softwares() throws IOException {
        List<Software> result = new ArrayList<Software>();
        for (String[] c : rows(new File(root, "market/softwares.tsv"))) {
            Software s = new Software();
            int id = Integer.parseInt(c[0]);
            s.softId = s.id = s.softwareId = s.productId = s.fileId = s.sourceId = s.appId = id;
            s.exposeInfo = c[1];
            s.name = s.softName = s.title = c[2];
            s.packageName = c[3];
            s.versionName = s.versionLabel = c[4];
            s.versionCode = c[5];
            s.sizeKb = s.sizeInKb = Integer.parseInt(c[6]);
            s.fileSize = s.sizeKb; // KB, as the update list and its download read it
            s.sizeText = c[6] + "KB";
            s.score = s.rating = Integer.parseInt(c[7]);
            s.downloadCount = c[8];
            s.updateTime = c[9];
            s.developer = c[10];
            s.note = c[11];
            s.remark = c[12];
            s.iconUrl = "http://" + MARKET_HOST + "/icon/" + id + ".png";
            s.apkUrl = s.downloadUrl = s.downloadKey = "http://" + MARKET_HOST + "/apk/" + c[3] + ".apk";
            s.stateText = s.stateCode = "0";
            result.add(s);
        }
        return result;
    }

    private static ArrayList<Software> listed(List<Software> all, String list) {
        ArrayList<Software> result = new ArrayList<Software>();
        for (Software s : all) {
            if (("," + s.exposeInfo + ",").contains("," + list + ",")) {
                result.add(s);
            }
        }
        return result;
    }

    // ---- helpers

    /** The file's tab-separated rows, without its heading line (#). */
    private static List<String[]> rows(File f) throws IOException {
        List<String[]> result = new ArrayList<String[]>();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (line.length() > 0 && !line.startsWith("#")) {
                result.add(line.split("\t", -1));
            }
        }
        return result;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return HttpReplies.query(exchange.getRequestURI().getRawQuery());
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static void text(HttpExchange exchange, int code, String text) throws IOException {
        reply(exchange, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange, File f, String type) throws IOException {
        if (!f.isFile()) {
            text(exchange, 404, "not found");
            return;
        }
        reply(exchange, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** A song of that many seconds: a 440 Hz tone, as a WAV file of 8-bit mono samples at 8 kHz. */
    private static byte[] tone(int seconds) {
        int rate = 8000;
        int n = seconds * rate;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }

    /** The file, or the part a "Range: bytes=FROM-[TO]" header asks for (206, Content-Range). */
    private static void ranged(HttpExchange exchange, File f, String type) throws IOException {
        ranged(exchange, Files.readAllBytes(f.toPath()), type);
    }

    private static void ranged(HttpExchange exchange, byte[] data, String type) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches()) {
            reply(exchange, 200, type, data);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).length() > 0 ? Math.min(Integer.parseInt(m.group(2)), data.length - 1) : data.length - 1;
        if (from >= data.length || to < from) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        byte[] part = java.util.Arrays.copyOfRange(data, from, to + 1);
        reply(exchange, 206, type, part);
    }
}
