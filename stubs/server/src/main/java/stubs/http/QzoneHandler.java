package stubs.http;

import cannon.Album;
import cannon.BlogComment;
import cannon.BlogFeed;
import cannon.BlogInfo;
import cannon.BlogTitle;
import cannon.CommentFeed;
import cannon.CommentReply;
import cannon.GuestMessage;
import cannon.MessageFeed;
import cannon.MessageReply;
import cannon.Mood;
import cannon.MoodFeed;
import cannon.Photo;
import cannon.PhotoCmt;
import cannon.PhotoCommentFeed;
import cannon.PhotoReply;
import cannon.PhotoUploadFeed;
import cannon.Profile;
import cannon.QzoneFeed;
import cannon.Visitor;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.tencent.qphone.base.util.Cryptor;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feed's servers (the real ones can't be had), answering from {@link QzoneStore}:
 * <ul>
 * <li>api-server.example, POST /api: a UniPacket (utf8) with "uin", "sid" and "cannon", a
 * TEA-encrypted UniAttribute of the call's fields; the function name picks the call. The answer
 * is a UniPacket with "iRet" 0 and an encrypted "cannon" holding "ret" (0, or below 0 with
 * "errorstring") and the call's results.</li>
 * <li>photos.service.example:8080/upload.jsp: one multipart picture (picFile) into an album, or,
 * with "taotao", a mood with that picture. Answers "result=0&amp;albumid=ID".</li>
 * <li>upload.photos.example:8080/SliceUpload.jsp: a picture sent in slices (filekey, offset,
 * picFile), answers "result=0&amp;filekey=K&amp;offset=N&amp;gprs=1&amp;3g=1&amp;wifi=1"; then
 * upload_v2.jsp (filekey, albumtype, albumid, filedesc, filename, or taotao) files it and answers
 * "result=0&amp;url=URL".</li>
 * <li>xa3g.example/img/NAME (and NAME_WaH, the thumbnail): the pictures.</li>
 * </ul>
 * A mood, comment, message or photo that a client adds shows in the feeds, lists and details.
 */
public class QzoneHandler implements HttpHandler {

    public static final String API_HOST = "api-server.example";
    public static final String PHOTO_HOST = "photos.service.example";
    public static final String UPLOAD_HOST = "upload.photos.example";
    public static final String IMAGE_HOST = "xa3g.example";

    /** The TEA key the feed client shares with its server (QZoneContant.QZ_TEAKEY of the app). */
    static final byte[] TEA_KEY = "pad-feed-tea-key".getBytes();

    /** The word the client looks for in an error to drop an item it still shows ("does not exist"). */
    private static final String NOT_FOUND = "\u4e0d\u5b58\u5728";

    private final QzoneStore store = QzoneStore.get();

    /** Slice uploads in progress: file key -> bytes so far. */
    private static final Map<String, byte[]> slices = new HashMap<String, byte[]>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                picture(exchange, path.substring(5));
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                HttpReplies.text(exchange, 404, "not found");
            } else if (path.equals("/api")) {
                api(exchange);
            } else if (path.equals("/upload.jsp")) {
                upload(exchange);
            } else if (path.equals("/SliceUpload.jsp")) {
                slice(exchange);
            } else if (path.equals("/upload_v2.jsp")) {
                uploadV2(exchange);
            } else {
                HttpReplies.text(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            HttpReplies.text(exchange, 500, String.valueOf(e));
        }
    }

    private void picture(HttpExchange exchange, String name) throws IOException {
        int thumb = name.lastIndexOf('_');
        if (thumb > 0 && name.indexOf('.') < thumb) {
            name = name.substring(0, thumb);
        }
        byte[] data;
        synchronized (store) {
            data = store.picture(name);
        }
        if (data == null) {
            HttpReplies.text(exchange, 404, "not found");
        } else {
            HttpReplies.reply(exchange, 200, "image/png", data);
        }
    }

    static String imageUrl(String name) {
        return name == null || name.length() == 0 ? "" : "http://" + IMAGE_HOST + "/img/" + name;
    }

    // ---- WUP calls -------------------------------------------------------------------------

    private void api(HttpExchange exchange) throws IOException {
        UniPacket in = new UniPacket();
        in.setEncodeName("utf8");
        in.decode(HttpReplies.body(exchange));
        UniAttribute req = new UniAttribute();
        req.setEncodeName("utf8");
        req.decode(new Cryptor().decrypt((byte[]) in.get("cannon"), TEA_KEY));
        long self = num(in.get("uin"));
        UniAttribute res = new UniAttribute();
        res.setEncodeName("utf8");
        String error;
        synchronized (store) {
            Object sid = in.get("sid");
            if (sid != null && self > 0) {
                store.sessions.put(String.valueOf(sid), self);
            }
            error = call(in.getFuncName(), self, new Fields(req), res);
        }
        if (error == null) {
            res.put("ret", Integer.valueOf(0));
        } else {
            res.put("ret", Integer.valueOf(-1));
            res.put("errorstring", error);
        }
        UniPacket out = new UniPacket();
        out.setEncodeName("utf8");
        out.setRequestId(in.getRequestId());
        out.setServantName(in.getServantName());
        out.setFuncName(in.getFuncName());
        out.put("iRet", Integer.valueOf(0));
        out.put("cannon", new Cryptor().encrypt(res.encode(), TEA_KEY));
        HttpReplies.reply(exchange, 200, "application/octet-stream", out.encode());
    }

    /** The request's fields, read as the client may have boxed them. */
    private static final class Fields {
        private final UniAttribute a;

        Fields(UniAttribute a) {
            this.a = a;
        }

        long l(String name) {
            return num(a.get(name));
        }

        int i(String name) {
            return (int) num(a.get(name));
        }

        String s(String name) {
            Object o = a.get(name);
            return o == null ? "" : String.valueOf(o);
        }
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        if (o instanceof Boolean) {
            return ((Boolean) o).booleanValue() ? 1 : 0;
        }
        if (o instanceof String && ((String) o).length() > 0) {
            return Long.parseLong((String) o);
        }
        return 0;
    }

    /** Runs one call; null when it went well, else the error text. */
    private String call(String func, long self, Fields f, UniAttribute res) {
        if (func.equals("getFeedList")) {
            feedPage(aboutMeFeeds(f.l("uin")), f.i("lastfeedtime"), true, f.i("ps"), res);
        } else if (func.equals("getFriendFeedV2")) {
            int after = f.i("aftertimestamp");
            feedPage(friendFeeds(), after == Integer.MAX_VALUE ? 0 : after, false, f.i("ps"), res);
            res.put("cachedtimestamp", "");
        } else if (func.equals("getMiniFeed")) {
            long host = f.l("uin");
            visit(host, f.l("guest"));
            feedPage(ownFeeds(host), f.i("lastfeedtime"), false, f.i("ps"), res);
        } else if (func.equals("getUnreadFeedCount")) {
            int count = 0;
            for (QzoneFeed feed : friendFeeds()) {
                if (feed.opuin != self && feed.pubdate > f.i("lft")) {
                    count++;
                }
            }
            res.put("count", Integer.valueOf(count));
        } else if (func.equals("getAppStatus")) {
            QzoneStore.User u = store.users.get(f.l("uin"));
            for (String name : new String[] {"fRipe", "pHarvest", "pProduct", "cPark", "cRePark"}) {
                res.put(name, Boolean.valueOf(u != null && u.apps.contains(name)));
            }
        } else if (func.equals("addMoodNew")) {
            QzoneStore.MoodRec m = addMood(self, f.s("con"), "");
            m.emotion = f.i("emotion");
        } else if (func.equals("getMoodListNew")) {
            long uin = f.l("uin");
            ArrayList<Mood> list = new ArrayList<Mood>();
            List<QzoneStore.MoodRec> all = new ArrayList<QzoneStore.MoodRec>();
            for (QzoneStore.MoodRec m : newestFirst(store.moods)) {
                if (m.uin == uin) {
                    all.add(m);
                }
            }
            for (QzoneStore.MoodRec m : page(all, f.i("pn"), f.i("ps"))) {
                list.add(mood(m));
            }
            res.put("total", Integer.valueOf(all.size()));
            res.put("moodlist", list);
        } else if (func.equals("getMoodNew")) {
            QzoneStore.MoodRec m = store.mood(f.l("buid"), f.s("tid"));
            if (m == null) {
                return NOT_FOUND;
            }
            res.put("mood", mood(m));
            ArrayList<Mood> comments = new ArrayList<Mood>();
            for (QzoneStore.Cmt c : m.comments) {
                comments.add(moodComment(m, c));
            }
            res.put("commentlist", comments);
        } else if (func.equals("addCommentNew")) {
            QzoneStore.MoodRec m = store.mood(f.l("buid"), f.s("tid"));
            if (m == null) {
                return NOT_FOUND;
            }
            m.comments.add(store.comment(self, f.s("con")));
        } else if (func.equals("addReplyNew") || func.equals("getCommentReplyNew")) {
            QzoneStore.MoodRec m = store.mood(f.l("buid"), f.s("tid"));
            QzoneStore.Cmt c = m == null ? null : QzoneStore.find(m.comments, (int) num(f.s("cmtid")));
            if (c == null) {
                return NOT_FOUND;
            }
            if (func.equals("addReplyNew")) {
                c.replies.add(store.comment(self, f.s("con")));
            } else {
                res.put("replylist", replies(c));
            }
        } else if (func.equals("forwardMood")) {
            QzoneStore.MoodRec ori = store.mood(f.l("ouin"), f.s("tid"));
            if (ori == null) {
                return NOT_FOUND;
            }
            QzoneStore.MoodRec m = addMood(self, f.s("con"), "");
            m.oriUin = ori.uin;
            m.oriTid = ori.tid;
            m.oriContent = ori.content;
            m.oriTime = ori.time;
        } else if (func.equals("delMood")) {
            for (String tid : f.s("batchmoodid").split(",")) {
                QzoneStore.MoodRec m = store.mood(self, tid);
                if (m != null) {
                    store.moods.remove(m);
                }
            }
        } else if (func.equals("getBlogTitleList")) {
            List<QzoneStore.BlogRec> all = new ArrayList<QzoneStore.BlogRec>();
            for (QzoneStore.BlogRec b : newestFirst(store.blogs)) {
                if (b.uin == f.l("uin")) {
                    all.add(b);
                }
            }
            ArrayList<BlogTitle> list = new ArrayList<BlogTitle>();
            for (QzoneStore.BlogRec b : page(all, f.i("pn"), f.i("ps"))) {
                BlogTitle t = new BlogTitle();
                t.uin = b.uin;
                t.blogid = b.id;
                t.title = b.title;
                t.read = b.reads;
                t.comment = b.comments.size();
                t.pubdate = b.time;
                t.category = "";
                t.content = summary(b.content);
                list.add(t);
            }
            res.put("total", Integer.valueOf(all.size()));
            res.put("titlelist", list);
        } else if (func.equals("getBlogInfo")) {
            QzoneStore.BlogRec b = store.blog(f.l("uin"), f.i("blogid"));
            if (b == null) {
                return NOT_FOUND;
            }
            b.reads++;
            BlogInfo info = new BlogInfo();
            info.uin = b.uin;
            info.blogId = b.id;
            info.title = b.title;
            info.content = b.content;
            info.pubDate = b.time;
            info.readCount = b.reads;
            info.commentCount = b.comments.size();
            info.authorId = b.uin;
            info.authorName = store.nick(b.uin);
            res.put("blog", info);
        } else if (func.equals("getCommentList")) {
            QzoneStore.BlogRec b = store.blog(f.l("uin"), f.i("blogid"));
            if (b == null) {
                return NOT_FOUND;
            }
            ArrayList<BlogComment> list = new ArrayList<BlogComment>();
            for (QzoneStore.Cmt c : b.comments) {
                BlogComment bc = new BlogComment();
                bc.blogId = b.id;
                bc.commentId = c.id;
                bc.userId = c.uin;
                bc.username = store.nick(c.uin);
                bc.content = c.content;
                bc.pubDate = c.time;
                bc.replyList = replies(c);
                bc.replyCount = c.replies.size();
                bc.replyListSize = c.replies.size();
                list.add(bc);
            }
            res.put("total", Integer.valueOf(list.size()));
            res.put("commentlist", list);
        } else if (func.equals("addComment") || func.equals("addCommentReply")) {
            QzoneStore.BlogRec b = store.blog(f.l("ownerid"), f.i("blogid"));
            if (b == null) {
                return NOT_FOUND;
            }
            if (func.equals("addComment")) {
                b.comments.add(store.comment(self, f.s("content")));
            } else {
                QzoneStore.Cmt c = QzoneStore.find(b.comments, f.i("commentid"));
                if (c == null) {
                    return NOT_FOUND;
                }
                c.replies.add(store.comment(self, f.s("content")));
            }
        } else if (func.equals("getMessageList")) {
            List<QzoneStore.MessageRec> all = new ArrayList<QzoneStore.MessageRec>();
            for (QzoneStore.MessageRec m : newestFirst(store.messages)) {
                if (m.owner == f.l("uin")) {
                    all.add(m);
                }
            }
            ArrayList<GuestMessage> list = new ArrayList<GuestMessage>();
            for (QzoneStore.MessageRec m : page(all, f.i("pn"), f.i("ps"))) {
                list.add(message(m));
            }
            res.put("total", Integer.valueOf(all.size()));
            res.put("messagelist", list);
        } else if (func.equals("getMessage")) {
            QzoneStore.MessageRec m = store.message(f.l("uin"), f.i("msgid"));
            if (m == null) {
                return NOT_FOUND;
            }
            res.put("message", message(m));
        } else if (func.equals("addMessage")) {
            QzoneStore.MessageRec m = new QzoneStore.MessageRec();
            m.owner = f.l("ownerid");
            m.id = store.newId();
            m.uin = self;
            m.time = store.now();
            m.content = f.s("content");
            store.messages.add(m);
        } else if (func.equals("addMessageReply")) {
            QzoneStore.MessageRec m = store.message(f.l("ownerid"), f.i("messageid"));
            if (m == null) {
                return NOT_FOUND;
            }
            m.replies.add(store.comment(self, f.s("content")));
        } else if (func.equals("getAlbumListNew")) {
            List<QzoneStore.AlbumRec> all = new ArrayList<QzoneStore.AlbumRec>();
            for (QzoneStore.AlbumRec a : store.albums) {
                if (a.uin == f.l("uin")) {
                    all.add(a);
                }
            }
            ArrayList<Album> list = new ArrayList<Album>();
            for (QzoneStore.AlbumRec a : page(all, f.i("pn"), f.i("ps"))) {
                list.add(album(a));
            }
            res.put("isfriend", Boolean.TRUE);
            res.put("total", Integer.valueOf(all.size()));
            res.put("albumlist", list);
        } else if (func.equals("getPhotoList") || func.equals("getPhotoListNew")) {
            QzoneStore.AlbumRec a = store.album(f.l("uin"), f.s("albumid"));
            if (a == null) {
                return NOT_FOUND;
            }
            if (func.equals("getPhotoListNew") && a.answer.length() > 0 && !a.answer.equals(f.s("password"))) {
                return "wrong password";
            }
            List<QzoneStore.PhotoRec> all = newestFirst(a.photos);
            ArrayList<Photo> list = new ArrayList<Photo>();
            for (QzoneStore.PhotoRec p : page(all, f.i("pn"), f.i("ps"))) {
                list.add(photo(p));
            }
            res.put("total", Integer.valueOf(all.size()));
            res.put("photolist", list);
        } else if (func.equals("getPhoto")) {
            QzoneStore.PhotoRec p = store.photo(f.l("muin"), f.s("albumid"), f.s("photoid"));
            if (p == null) {
                return NOT_FOUND;
            }
            res.put("photo", photo(p));
            ArrayList<PhotoCmt> list = new ArrayList<PhotoCmt>();
            for (QzoneStore.Cmt c : p.comments) {
                PhotoCmt pc = new PhotoCmt();
                pc.cmtuserid = c.uin;
                pc.albumid = p.albumId;
                pc.cmtid = c.id;
                pc.cmttime = c.time;
                pc.cmtcontent = c.content;
                pc.nickname = store.nick(c.uin);
                pc.replynum = c.replies.size();
                ArrayList<PhotoReply> replies = new ArrayList<PhotoReply>();
                for (QzoneStore.Cmt r : c.replies) {
                    PhotoReply pr = new PhotoReply();
                    pr.replyuserid = r.uin;
                    pr.replytime = r.time;
                    pr.replycontent = r.content;
                    pr.replynickname = store.nick(r.uin);
                    replies.add(pr);
                }
                pc.replylist = replies;
                list.add(pc);
            }
            res.put("commentlist", list);
        } else if (func.equals("addPhotoComment") || func.equals("addReply")) {
            QzoneStore.PhotoRec p = store.photo(f.l("muin"), f.s("albumid"), f.s("photoid"));
            if (p == null) {
                return NOT_FOUND;
            }
            if (func.equals("addPhotoComment")) {
                p.comments.add(store.comment(self, f.s("content")));
            } else {
                QzoneStore.Cmt c = QzoneStore.find(p.comments, f.i("cmtid"));
                if (c == null) {
                    return NOT_FOUND;
                }
                c.replies.add(store.comment(self, f.s("replyContent")));
            }
        } else if (func.equals("createAlubm")) {
            QzoneStore.AlbumRec a = new QzoneStore.AlbumRec();
            a.uin = self;
            a.id = "a" + store.newId();
            a.time = store.now();
            a.title = f.s("albumname");
            a.desc = f.s("albumdesc");
            a.privilege = f.i("privilege");
            a.question = f.s("question");
            a.answer = f.s("answer");
            store.albums.add(a);
        } else if (func.equals("isValid")) {
            QzoneStore.AlbumRec a = store.album(f.l("uin"), f.s("albumid"));
            if (a == null) {
                return NOT_FOUND;
            }
            if (a.answer.length() > 0 && !a.answer.equals(f.s("password"))) {
                return "wrong password";
            }
        } else if (func.equals("delPhoto")) {
            QzoneStore.PhotoRec p = store.photo(self, f.s("albumid"), f.s("photoid"));
            if (p == null) {
                return NOT_FOUND;
            }
            store.album(self, p.albumId).photos.remove(p);
        } else if (func.equals("getUserInfo")) {
            long uin = f.l("uin");
            Profile p = new Profile();
            p.uin = uin;
            p.nickname = store.nick(uin);
            p.qzoneName = store.nick(uin);
            QzoneStore.User u = store.users.get(uin);
            if (u != null) {
                p.gender = (byte) (u.gender == 1 ? 2 : 1); // the app's coding: 1 a man, 2 a woman
                p.city = u.city;
                if (u.birthday.length() > 0) {
                    LocalDate born = LocalDate.parse(u.birthday);
                    p.birthdayStr = u.birthday;
                    p.birthday = (int) born.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
                    p.age = (byte) Period.between(born, LocalDate.now()).getYears();
                    p.astro = astro(born);
                }
            }
            p.portrait = imageUrl("portrait.png");
            res.put("profile", p);
        } else if (func.equals("getAllCount")) {
            long uin = f.l("buid");
            int moods = 0;
            int blogs = 0;
            int albums = 0;
            int messages = 0;
            for (QzoneStore.MoodRec m : store.moods) {
                moods += m.uin == uin ? 1 : 0;
            }
            for (QzoneStore.BlogRec b : store.blogs) {
                blogs += b.uin == uin ? 1 : 0;
            }
            for (QzoneStore.AlbumRec a : store.albums) {
                albums += a.uin == uin ? 1 : 0;
            }
            for (QzoneStore.MessageRec m : store.messages) {
                messages += m.owner == uin ? 1 : 0;
            }
            res.put("twittercount", Integer.valueOf(moods));
            res.put("blogcount", Integer.valueOf(blogs));
            res.put("albumcount", Integer.valueOf(albums));
            res.put("msgcount", Integer.valueOf(messages));
        } else if (func.equals("getVisitRightCheckBatch")) {
            // "may act|may see;" for each uin asked: one's own space and those of the store's users are open,
            // others have none
            StringBuilder rights = new StringBuilder();
            for (Object uin : (List<?>) f.a.get("touin")) {
                rights.append(num(uin) == f.l("uin") || store.users.containsKey(num(uin)) ? "1|1;" : "0|0;");
            }
            res.put("userright", rights.toString());
            res.put("errorstring", "");
        } else if (func.equals("getUserPortraitBatch")) {
            ArrayList<String> list = new ArrayList<String>();
            for (String uin : f.s("uinlist").split(",")) {
                if (uin.trim().length() > 0) {
                    list.add(uin.trim() + "|" + imageUrl("portrait.png"));
                }
            }
            res.put("purllist", list);
        } else if (func.equals("getVisitorListNew") || func.equals("getVisitedUserList")) {
            boolean visitors = func.equals("getVisitorListNew");
            long uin = f.l("uin");
            ArrayList<Visitor> list = new ArrayList<Visitor>();
            for (QzoneStore.Visit v : newestFirstVisits()) {
                if ((visitors ? v.owner : v.visitor) == uin) {
                    Visitor vi = new Visitor();
                    vi.uin = visitors ? v.visitor : v.owner;
                    vi.nickname = store.nick(vi.uin);
                    vi.time = v.time;
                    list.add(vi);
                }
            }
            res.put("total", Integer.valueOf(list.size()));
            res.put(visitors ? "visitorlist" : "visitedlist", list);
        } else if (func.equals("addPostApi")) {
            // a post to the forum (the settings' feedback): kept, its ids answered
            String[] post = {String.valueOf(self), f.s("fid"), f.s("title"), f.s("text"), f.s("info")};
            store.posts.add(post);
            res.put("msg", "");
            res.put("tid", String.valueOf(store.posts.size()));
            res.put("fid", f.s("fid"));
        } else {
            return "unknown call " + func;
        }
        return null;
    }

    // ---- feeds -----------------------------------------------------------------------------

    /**
     * Newest first; with newer, the feeds after time (none known: time 0), else the ones before it
     * (0: from the newest). A page that leaves more behind ends in a "MoreFeed" marker.
     */
    private void feedPage(List<QzoneFeed> feeds, int time, boolean newer, int ps, UniAttribute res) {
        Collections.sort(feeds, new Comparator<QzoneFeed>() {
            public int compare(QzoneFeed a, QzoneFeed b) {
                return b.pubdate - a.pubdate;
            }
        });
        ArrayList<QzoneFeed> list = new ArrayList<QzoneFeed>();
        int matching = 0;
        for (QzoneFeed feed : feeds) {
            if (time == 0 || (newer ? feed.pubdate > time : feed.pubdate < time)) {
                matching++;
                if (list.size() < (ps <= 0 ? 30 : ps)) {
                    list.add(feed);
                }
            }
        }
        if (matching > list.size()) {
            QzoneFeed more = new QzoneFeed();
            more.feedname = "MoreFeed";
            more.pubdate = list.get(list.size() - 1).pubdate - 1;
            more.feeddata = new byte[0];
            list.add(more);
        }
        res.put("total", Integer.valueOf(matching));
        res.put("feedlist", list);
    }

    private QzoneFeed feed(long opuin, int time, String name, JceStruct body) {
        UniAttribute data = new UniAttribute();
        data.setEncodeName("utf8");
        data.put(name, body);
        QzoneFeed feed = new QzoneFeed();
        feed.opuin = opuin;
        feed.opname = store.nick(opuin);
        feed.pubdate = time;
        feed.feedname = name;
        feed.feeddata = data.encode();
        return feed;
    }

    /** What the friends (everyone here) wrote: moods, blogs and uploaded photos. */
    private List<QzoneFeed> friendFeeds() {
        return ownFeeds(0);
    }

    /** The feeds of what uin wrote (uin 0: of everyone). */
    private List<QzoneFeed> ownFeeds(long uin) {
        List<QzoneFeed> feeds = new ArrayList<QzoneFeed>();
        for (QzoneStore.MoodRec m : store.moods) {
            if (uin == 0 || m.uin == uin) {
                feeds.add(feed(m.uin, m.time, "MoodFeed", moodFeed(m, null)));
            }
        }
        for (QzoneStore.BlogRec b : store.blogs) {
            if (uin == 0 || b.uin == uin) {
                BlogFeed bf = new BlogFeed();
                bf.blogId = b.id;
                bf.title = b.title;
                bf.summary = summary(b.content);
                bf.authorId = b.uin;
                bf.authorName = store.nick(b.uin);
                bf.commentNum = b.comments.size();
                bf.commentCount = b.comments.size();
                bf.commentList = new ArrayList<CommentReply>();
                feeds.add(feed(b.uin, b.time, "BlogFeed", bf));
            }
        }
        for (QzoneStore.AlbumRec a : store.albums) {
            if (uin == 0 || a.uin == uin) {
                for (QzoneStore.PhotoRec p : a.photos) {
                    PhotoUploadFeed pf = new PhotoUploadFeed();
                    pf.albumid = a.id;
                    pf.albumname = a.title;
                    pf.photoid = p.id;
                    pf.photourl = imageUrl(p.file);
                    pf.photourlbig = imageUrl(p.file);
                    pf.photoName = p.name;
                    pf.commentCount = p.comments.size();
                    pf.replycount = p.comments.size();
                    pf.replylist = new ArrayList<CommentReply>();
                    feeds.add(feed(a.uin, p.time, "PhotoUploadFeed", pf));
                }
            }
        }
        return feeds;
    }

    /** What others did to uin's things: comments under them and messages in the guest book. */
    private List<QzoneFeed> aboutMeFeeds(long uin) {
        List<QzoneFeed> feeds = new ArrayList<QzoneFeed>();
        for (QzoneStore.MoodRec m : store.moods) {
            if (m.uin == uin) {
                for (QzoneStore.Cmt c : m.comments) {
                    if (c.uin != uin) {
                        feeds.add(feed(c.uin, c.time, "MoodFeed", moodFeed(m, c)));
                    }
                }
            }
        }
        for (QzoneStore.BlogRec b : store.blogs) {
            if (b.uin == uin) {
                for (QzoneStore.Cmt c : b.comments) {
                    if (c.uin != uin) {
                        CommentFeed cf = new CommentFeed();
                        cf.uin = b.uin;
                        cf.blogid = b.id;
                        cf.cmtid = c.id;
                        cf.title = b.title;
                        cf.comment = c.content;
                        cf.pubdate = c.time;
                        cf.cmtuin = c.uin;
                        cf.cmtnick = store.nick(c.uin);
                        cf.replylist = new ArrayList<CommentReply>();
                        feeds.add(feed(c.uin, c.time, "CommentFeed", cf));
                    }
                }
            }
        }
        for (QzoneStore.AlbumRec a : store.albums) {
            if (a.uin == uin) {
                for (QzoneStore.PhotoRec p : a.photos) {
                    for (QzoneStore.Cmt c : p.comments) {
                        if (c.uin != uin) {
                            PhotoCommentFeed pf = new PhotoCommentFeed();
                            pf.type = 1;
                            pf.albumid = a.id;
                            pf.photoid = p.id;
                            pf.title = p.name;
                            pf.photourl = imageUrl(p.file);
                            pf.photourlbig = imageUrl(p.file);
                            pf.comment = c.content;
                            pf.pubdate = c.time;
                            pf.cmtuin = c.uin;
                            pf.cmtid = c.id;
                            pf.albumuin = a.uin;
                            pf.replylist = new ArrayList<CommentReply>();
                            feeds.add(feed(c.uin, c.time, "PhotoCommentFeed", pf));
                        }
                    }
                }
            }
        }
        for (QzoneStore.MessageRec m : store.messages) {
            if (m.owner == uin && m.uin != uin) {
                MessageFeed mf = new MessageFeed();
                mf.uin = m.owner; // the space (FeedAboutMeView reads it so); the writer is the feed's opuin
                mf.msgid = m.id;
                mf.message = m.content;
                mf.content = m.content;
                mf.pubdate = m.time;
                mf.spaceUin = m.owner;
                mf.replylist = messageReplies(m);
                mf.replistsize = m.replies.size();
                feeds.add(feed(m.uin, m.time, "MessageFeed", mf));
            }
        }
        return feeds;
    }

    /** The feed of mood m; with comment c, the feed of that comment on it. */
    private MoodFeed moodFeed(QzoneStore.MoodRec m, QzoneStore.Cmt c) {
        MoodFeed mf = new MoodFeed();
        mf.uin = m.uin;
        mf.nickname = c == null ? store.nick(m.uin) : store.nick(c.uin);
        mf.moodId = m.tid;
        mf.imageUrl = imageUrl(m.pic);
        mf.type = 1;
        if (m.oriUin != 0) {
            mf.isForward = true;
            mf.oriUin = m.oriUin;
            mf.originalNickname = store.nick(m.oriUin);
            mf.content = m.oriContent;
            mf.forwardText = m.content;
        } else {
            mf.content = m.content;
        }
        mf.moodText = m.content;
        mf.displayText = c == null ? m.content : c.content;
        mf.commentNum = m.comments.size();
        mf.commentCount = m.comments.size();
        mf.replyNum = m.comments.size();
        ArrayList<CommentReply> list = new ArrayList<CommentReply>();
        for (QzoneStore.Cmt cmt : m.comments) {
            list.add(reply(cmt));
        }
        mf.commentList = list;
        return mf;
    }

    private QzoneStore.MoodRec addMood(long uin, String content, String pic) {
        if (content.startsWith("qm")) {
            // "qm" in front: the client asks to also show it as the IM signature (not kept here)
            content = content.substring(2);
        }
        QzoneStore.MoodRec m = new QzoneStore.MoodRec();
        m.uin = uin;
        m.tid = "m" + store.newId();
        m.time = store.now();
        m.content = content;
        m.pic = pic;
        store.moods.add(m);
        return m;
    }

    private void visit(long owner, long visitor) {
        if (owner == visitor || owner == 0 || visitor == 0) {
            return;
        }
        for (QzoneStore.Visit v : store.visits) {
            if (v.owner == owner && v.visitor == visitor) {
                store.visits.remove(v);
                break;
            }
        }
        QzoneStore.Visit v = new QzoneStore.Visit();
        v.owner = owner;
        v.visitor = visitor;
        v.time = store.now();
        store.visits.add(v);
    }

    // ---- structs ---------------------------------------------------------------------------

    private Mood mood(QzoneStore.MoodRec m) {
        Mood mood = emptyMood();
        mood.uin = m.uin;
        mood.nickname = store.nick(m.uin);
        mood.moodid = m.tid;
        mood.tid = m.tid;
        mood.emotion = m.emotion;
        mood.content = m.content;
        mood.pubdate = m.time;
        mood.replycount = m.comments.size();
        mood.replistsize = m.comments.size();
        if (m.pic.length() > 0) {
            mood.richtype = 1;
            mood.richval1 = imageUrl(m.pic);
        }
        if (m.oriUin != 0) {
            mood.isforward = true;
            mood.oriuin = m.oriUin;
            mood.oriuinname = store.nick(m.oriUin);
            mood.oricontent = m.oriContent;
            mood.oritid = m.oriTid;
            mood.oricreatetime = m.oriTime;
        }
        return mood;
    }

    /** A comment under mood m, in the form of a mood (its id in tid), with its replies. */
    private Mood moodComment(QzoneStore.MoodRec m, QzoneStore.Cmt c) {
        Mood mood = emptyMood();
        mood.uin = c.uin;
        mood.nickname = store.nick(c.uin);
        mood.moodid = String.valueOf(c.id);
        mood.tid = String.valueOf(c.id);
        mood.content = c.content;
        mood.pubdate = c.time;
        mood.replycount = c.replies.size();
        mood.replistsize = c.replies.size();
        mood.replylist = replies(c);
        return mood;
    }

    private static Mood emptyMood() {
        Mood mood = new Mood();
        mood.isforward = false;
        mood.nickname = "";
        mood.moodid = "";
        mood.content = "";
        mood.tid = "";
        mood.oricontent = "";
        mood.orisourcename = "";
        mood.oriuinname = "";
        mood.oritid = "";
        mood.richval1 = "";
        mood.richval2 = "";
        mood.addr = "";
        mood.sourcename = "";
        mood.replylist = new ArrayList<CommentReply>();
        return mood;
    }

    private CommentReply reply(QzoneStore.Cmt c) {
        CommentReply r = new CommentReply();
        r.uin = c.uin;
        r.nickname = store.nick(c.uin);
        r.content = c.content;
        r.time = c.time;
        return r;
    }

    private ArrayList<CommentReply> replies(QzoneStore.Cmt c) {
        ArrayList<CommentReply> list = new ArrayList<CommentReply>();
        for (QzoneStore.Cmt r : c.replies) {
            list.add(reply(r));
        }
        return list;
    }

    private ArrayList<MessageReply> messageReplies(QzoneStore.MessageRec m) {
        ArrayList<MessageReply> list = new ArrayList<MessageReply>();
        for (QzoneStore.Cmt r : m.replies) {
            MessageReply mr = new MessageReply();
            mr.uin = r.uin;
            mr.nickname = store.nick(r.uin);
            mr.content = r.content;
            mr.pubdate = r.time;
            mr.replyUin = r.uin;
            list.add(mr);
        }
        return list;
    }

    private GuestMessage message(QzoneStore.MessageRec m) {
        GuestMessage g = new GuestMessage();
        g.id = m.id;
        g.msgId = m.id;
        g.uin = m.uin;
        g.nickname = store.nick(m.uin);
        g.content = m.content;
        g.pubdate = m.time;
        g.time = m.time;
        g.replycount = m.replies.size();
        g.replies = messageReplies(m);
        return g;
    }

    private Album album(QzoneStore.AlbumRec a) {
        Album album = new Album();
        album.uin = a.uin;
        album.privacy = (byte) a.privilege;
        album.albumId = a.id;
        album.title = a.title;
        album.total = a.photos.size();
        album.picCount = a.photos.size();
        album.createtime = a.time;
        album.updatetime = a.time;
        album.question = a.question;
        album.sortKey = a.time;
        if (!a.photos.isEmpty()) {
            String cover = a.photos.get(a.photos.size() - 1).file;
            album.cover = imageUrl(cover);
            album.coverUrl = imageUrl(cover);
            album.bigcover = imageUrl(cover);
            album.picUrl = imageUrl(cover);
        }
        return album;
    }

    /** The star sign of a birthday, as the client's list has them: 0 Aquarius (from January 20) to 11 Capricorn. */
    private static byte astro(LocalDate day) {
        int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int month = day.getMonthValue() - 1;
        return (byte) (day.getDayOfMonth() >= firstDays[month] ? month : (month + 11) % 12);
    }

    private Photo photo(QzoneStore.PhotoRec p) {
        Photo photo = new Photo();
        photo.uin = p.uin;
        photo.ownerId = p.uin;
        photo.albumId = p.albumId;
        photo.albumid = p.albumId;
        photo.photoId = p.id;
        photo.photoid = p.id;
        photo.id = p.id;
        photo.name = p.name;
        photo.title = p.name;
        photo.desc = p.desc;
        photo.url = imageUrl(p.file);
        photo.bigUrl = imageUrl(p.file);
        photo.smallUrl = imageUrl(p.file);
        photo.uploadTime = p.time;
        photo.sortKey = p.time;
        photo.sortIndex = p.time;
        photo.commentCount = p.comments.size();
        return photo;
    }

    private static String summary(String text) {
        return text.length() > 100 ? text.substring(0, 100) : text;
    }

    private static <T> List<T> page(List<T> all, int pn, int ps) {
        if (ps <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(pn, 1) - 1) * ps);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + ps));
    }

    private static <T> List<T> newestFirst(List<T> items) {
        List<T> list = new ArrayList<T>(items);
        Collections.sort(list, new Comparator<T>() {
            public int compare(T a, T b) {
                return time(b) - time(a);
            }
        });
        return list;
    }

    private static int time(Object o) {
        if (o instanceof QzoneStore.MoodRec) {
            return ((QzoneStore.MoodRec) o).time;
        } else if (o instanceof QzoneStore.BlogRec) {
            return ((QzoneStore.BlogRec) o).time;
        } else if (o instanceof QzoneStore.PhotoRec) {
            return ((QzoneStore.PhotoRec) o).time;
        }
        return ((QzoneStore.MessageRec) o).time;
    }

    private List<QzoneStore.Visit> newestFirstVisits() {
        List<QzoneStore.Visit> list = new ArrayList<QzoneStore.Visit>(store.visits);
        Collections.sort(list, new Comparator<QzoneStore.Visit>() {
            public int compare(QzoneStore.Visit a, QzoneStore.Visit b) {
                return b.time - a.time;
            }
        });
        return list;
    }

    // ---- uploads ---------------------------------------------------------------------------

    /** The uin of the session in the query (the one the client's API calls showed), or its uin. */
    private long uploader(HttpExchange exchange) {
        Map<String, String> q = query(exchange);
        if (q.containsKey("uin")) {
            return num(q.get("uin"));
        }
        Long uin = store.sessions.get(q.get("sid"));
        return uin == null ? 0 : uin.longValue();
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, Object> form = multipart(exchange);
        String result;
        synchronized (store) {
            long uin = uploader(exchange);
            if (uin == 0 || !(form.get("picFile") instanceof byte[])) {
                result = "result=-1";
            } else {
                QzoneStore.PhotoRec p = filePicture(uin, form, (byte[]) form.get("picFile"));
                result = "result=0&albumid=" + p.albumId;
            }
        }
        HttpReplies.text(exchange, 200, result);
    }

    private void slice(HttpExchange exchange) throws IOException {
        Map<String, Object> form = multipart(exchange);
        String key = text(form, "filekey");
        int offset = (int) num(text(form, "offset"));
        byte[] part = form.get("picFile") instanceof byte[] ? (byte[]) form.get("picFile") : new byte[0];
        int have;
        synchronized (slices) {
            if (key.length() == 0) {
                key = "f" + store.newId();
            }
            byte[] sofar = slices.get(key);
            if (sofar == null) {
                sofar = new byte[0];
            }
            if (offset == sofar.length) {
                byte[] joined = new byte[sofar.length + part.length];
                System.arraycopy(sofar, 0, joined, 0, sofar.length);
                System.arraycopy(part, 0, joined, sofar.length, part.length);
                sofar = joined;
            }
            slices.put(key, sofar);
            have = sofar.length;
        }
        HttpReplies.text(exchange, 200, "result=0&filekey=" + key + "&offset=" + have + "&gprs=1&3g=1&wifi=1");
    }

    private void uploadV2(HttpExchange exchange) throws IOException {
        Map<String, Object> form = multipart(exchange);
        byte[] data;
        synchronized (slices) {
            data = slices.remove(text(form, "filekey"));
        }
        String result;
        synchronized (store) {
            long uin = uploader(exchange);
            if (uin == 0 || data == null) {
                result = "result=-1";
            } else {
                QzoneStore.PhotoRec p = filePicture(uin, form, data);
                result = "result=0&url=" + imageUrl(p.file);
            }
        }
        HttpReplies.text(exchange, 200, result);
    }

    /**
     * Files an uploaded picture: with "taotao" a mood with it (picture in the mood album), with
     * albumtype -1 into albumid, else into the owner's default album (2: the blog album).
     */
    private QzoneStore.PhotoRec filePicture(long uin, Map<String, Object> form, byte[] data) {
        String taotao = text(form, "taotao");
        QzoneStore.AlbumRec album;
        if (taotao.length() > 0) {
            album = store.defaultAlbum(uin, "Mood pictures");
        } else if ("-1".equals(text(form, "albumtype")) && store.album(uin, text(form, "albumid")) != null) {
            album = store.album(uin, text(form, "albumid"));
        } else if ("2".equals(text(form, "albumtype"))) {
            album = store.defaultAlbum(uin, "Blog pictures");
        } else {
            album = store.defaultAlbum(uin, "My pictures");
        }
        QzoneStore.PhotoRec p = new QzoneStore.PhotoRec();
        p.uin = uin;
        p.albumId = album.id;
        p.id = "p" + store.newId();
        p.time = store.now();
        p.name = text(form, "filename");
        p.desc = text(form, "filedesc");
        p.file = p.id + ".png";
        store.uploads.put(p.file, data);
        album.photos.add(p);
        if (taotao.length() > 0) {
            addMood(uin, taotao, p.file);
        }
        return p;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException e) {
                        q.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
        }
        return q;
    }

    private static String text(Map<String, Object> form, String name) {
        Object o = form.get(name);
        if (o instanceof byte[]) {
            return new String((byte[]) o, StandardCharsets.UTF_8);
        }
        return o == null ? "" : String.valueOf(o);
    }

    /** The parts of a multipart/form-data body: name -> its bytes. */
    private static Map<String, Object> multipart(HttpExchange exchange) throws IOException {
        Map<String, Object> form = new HashMap<String, Object>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = HttpReplies.body(exchange);
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return form;
        }
        String boundary = type.substring(b + 9);
        if (boundary.indexOf(';') >= 0) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        boundary = boundary.replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                form.put(name, data);
            }
            pos = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
