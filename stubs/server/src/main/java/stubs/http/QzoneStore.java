package stubs.http;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in data of the feed's server (part of the HTTP stand-in, not of the app): the users, their
 * moods, blogs, albums with photos, guest books and space visits, with the comments under them.
 * Starts from stubs/data/qzone/feed.tsv (or -Dstubs.data=DIR/qzone) and keeps what the clients
 * add for as long as the process runs. One store serves all ports, so a photo uploaded to the
 * upload host is in its album on the API host.
 * <p>
 * feed.tsv, one record a line, fields separated by tabs; a time is seconds, a negative one is
 * counted back from the start of the store:
 * <pre>
 * user    UIN NICKNAME GENDER(0 a man/1 a woman) CITY [BIRTHDAY yyyy-mm-dd]
 * app     UIN STATUS...   (the user's app states that are on: fRipe pHarvest pProduct cPark cRePark)
 * mood    UIN TID TIME CONTENT [PICTURE]
 * blog    UIN BLOGID TIME TITLE CONTENT
 * album   UIN ALBUMID TIME TITLE DESCRIPTION
 * photo   UIN ALBUMID PHOTOID TIME NAME PICTURE
 * message OWNER AUTHOR TIME CONTENT
 * comment mood|blog|photo OWNER ITEMID AUTHOR TIME CONTENT   (photo ITEMID: ALBUMID/PHOTOID)
 * visit   OWNER VISITOR TIME
 * </pre>
 * PICTURE names a file in img/ of the data folder.
 */
final class QzoneStore {

    static final class User {
        long uin;
        String nick;
        byte gender;
        String city = "";
        String birthday = "";
        final List<String> apps = new ArrayList<String>();
    }

    /** A comment (or a reply: then replies stays empty) under an item. */
    static final class Cmt {
        int id;
        long uin;
        int time;
        String content;
        final List<Cmt> replies = new ArrayList<Cmt>();
    }

    static final class MoodRec {
        long uin;
        String tid;
        int time;
        String content;
        int emotion;
        String pic = "";
        long oriUin;
        String oriTid = "";
        String oriContent = "";
        int oriTime;
        final List<Cmt> comments = new ArrayList<Cmt>();
    }

    static final class BlogRec {
        long uin;
        int id;
        int time;
        String title;
        String content;
        int reads;
        final List<Cmt> comments = new ArrayList<Cmt>();
    }

    static final class PhotoRec {
        long uin;
        String albumId;
        String id;
        int time;
        String name;
        String desc = "";
        String file;
        final List<Cmt> comments = new ArrayList<Cmt>();
    }

    static final class AlbumRec {
        long uin;
        String id;
        int time;
        String title;
        String desc = "";
        /** 1 public, 2 and 5 password, 3 private, 4 friends (the client's QZAlbumData.PRIVACY_*) */
        int privilege = 1;
        String question = "";
        String answer = "";
        final List<PhotoRec> photos = new ArrayList<PhotoRec>();
    }

    static final class MessageRec {
        long owner;
        int id;
        long uin;
        int time;
        String content;
        final List<Cmt> replies = new ArrayList<Cmt>();
    }

    static final class Visit {
        long owner;
        long visitor;
        int time;
    }

    private static QzoneStore instance;

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    final List<MoodRec> moods = new ArrayList<MoodRec>();
    final List<BlogRec> blogs = new ArrayList<BlogRec>();
    final List<AlbumRec> albums = new ArrayList<AlbumRec>();
    final List<MessageRec> messages = new ArrayList<MessageRec>();
    final List<Visit> visits = new ArrayList<Visit>();
    /** Forum posts (uin, forum id, title, text, info). */
    final List<String[]> posts = new ArrayList<String[]>();
    /** Pictures that clients uploaded, by file name. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Session id -> uin, as the clients' requests show them. */
    final Map<String, Long> sessions = new HashMap<String, Long>();

    final File dir;
    private final int start = (int) (System.currentTimeMillis() / 1000);
    private int lastTime = start;
    private int nextId = 1000;

    static synchronized QzoneStore get() {
        if (instance == null) {
            instance = new QzoneStore(new File(System.getProperty("stubs.data", "stubs/data"), "qzone"));
        }
        return instance;
    }

    private QzoneStore(File dir) {
        this.dir = dir;
        try {
            load(new File(dir, "feed.tsv"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A time for something added now: never the same as the one before, so the order holds. */
    synchronized int now() {
        lastTime = Math.max(lastTime + 1, (int) (System.currentTimeMillis() / 1000));
        return lastTime;
    }

    synchronized int newId() {
        return ++nextId;
    }

    String nick(long uin) {
        User u = users.get(uin);
        return u == null ? String.valueOf(uin) : u.nick;
    }

    MoodRec mood(long uin, String tid) {
        for (MoodRec m : moods) {
            if (m.uin == uin && m.tid.equalsIgnoreCase(tid)) {
                return m;
            }
        }
        return null;
    }

    BlogRec blog(long uin, int id) {
        for (BlogRec b : blogs) {
            if (b.uin == uin && b.id == id) {
                return b;
            }
        }
        return null;
    }

    AlbumRec album(long uin, String id) {
        for (AlbumRec a : albums) {
            if (a.uin == uin && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    PhotoRec photo(long uin, String albumId, String photoId) {
        AlbumRec a = album(uin, albumId);
        if (a != null) {
            for (PhotoRec p : a.photos) {
                if (p.id.equals(photoId)) {
                    return p;
                }
            }
        }
        return null;
    }

    MessageRec message(long owner, int id) {
        for (MessageRec m : messages) {
            if (m.owner == owner && m.id == id) {
                return m;
            }
        }
        return null;
    }

    static Cmt find(List<Cmt> list, int id) {
        for (Cmt c : list) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Cmt comment(long uin, String content) {
        Cmt c = new Cmt();
        c.id = newId();
        c.uin = uin;
        c.time = now();
        c.content = content;
        return c;
    }

    /** The album that pictures without one go to (albumtype 1, 2 or a mood picture). */
    AlbumRec defaultAlbum(long uin, String title) {
        for (AlbumRec a : albums) {
            if (a.uin == uin && a.title.equals(title)) {
                return a;
            }
        }
        AlbumRec a = new AlbumRec();
        a.uin = uin;
        a.id = "a" + newId();
        a.time = now();
        a.title = title;
        albums.add(a);
        return a;
    }

    byte[] picture(String name) throws IOException {
        byte[] data = uploads.get(name);
        if (data != null) {
            return data;
        }
        File f = new File(new File(dir, "img"), name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            return null;
        }
        return Files.readAllBytes(f.toPath());
    }

    private int time(String s) {
        int t = Integer.parseInt(s);
        return t < 0 ? start + t : t;
    }

    private void load(File f) throws IOException {
        if (!f.isFile()) {
            return;
        }
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] c = line.split("\t", -1);
            String kind = c[0];
            if (kind.equals("user")) {
                User u = new User();
                u.uin = Long.parseLong(c[1]);
                u.nick = c[2];
                u.gender = Byte.parseByte(c[3]);
                u.city = c[4];
                u.birthday = c.length > 5 ? c[5] : "";
                users.put(u.uin, u);
            } else if (kind.equals("app")) {
                for (int i = 2; i < c.length; i++) {
                    users.get(Long.parseLong(c[1])).apps.add(c[i]);
                }
            } else if (kind.equals("mood")) {
                MoodRec m = new MoodRec();
                m.uin = Long.parseLong(c[1]);
                m.tid = c[2];
                m.time = time(c[3]);
                m.content = c[4];
                m.pic = c.length > 5 ? c[5] : "";
                moods.add(m);
            } else if (kind.equals("blog")) {
                BlogRec b = new BlogRec();
                b.uin = Long.parseLong(c[1]);
                b.id = Integer.parseInt(c[2]);
                b.time = time(c[3]);
                b.title = c[4];
                b.content = c[5];
                blogs.add(b);
            } else if (kind.equals("album")) {
                AlbumRec a = new AlbumRec();
                a.uin = Long.parseLong(c[1]);
                a.id = c[2];
                a.time = time(c[3]);
                a.title = c[4];
                a.desc = c[5];
                albums.add(a);
            } else if (kind.equals("photo")) {
                PhotoRec p = new PhotoRec();
                p.uin = Long.parseLong(c[1]);
                p.albumId = c[2];
                p.id = c[3];
                p.time = time(c[4]);
                p.name = c[5];
                p.file = c[6];
                album(p.uin, p.albumId).photos.add(p);
            } else if (kind.equals("message")) {
                MessageRec m = new MessageRec();
                m.owner = Long.parseLong(c[1]);
                m.id = newId();
                m.uin = Long.parseLong(c[2]);
                m.time = time(c[3]);
                m.content = c[4];
                messages.add(m);
            } else if (kind.equals("comment")) {
                long owner = Long.parseLong(c[2]);
                Cmt cmt = new Cmt();
                cmt.id = newId();
                cmt.uin = Long.parseLong(c[4]);
                cmt.time = time(c[5]);
                cmt.content = c[6];
                if (c[1].equals("mood")) {
                    mood(owner, c[3]).comments.add(cmt);
                } else if (c[1].equals("blog")) {
                    blog(owner, Integer.parseInt(c[3])).comments.add(cmt);
                } else {
                    String[] ids = c[3].split("/");
                    photo(owner, ids[0], ids[1]).comments.add(cmt);
                }
            } else if (kind.equals("visit")) {
                Visit v = new Visit();
                v.owner = Long.parseLong(c[1]);
                v.visitor = Long.parseLong(c[2]);
                v.time = time(c[3]);
                visits.add(v);
            }
        }
    }
}
