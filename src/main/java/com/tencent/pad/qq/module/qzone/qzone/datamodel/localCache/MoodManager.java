/*
 * Caches moods per current uin and visited user as MoodData rows holding a Mood encoded with
 * UniAttribute. saveMoods stores a page and turns a mood whose tid is "More" into a placeholder
 * row (flag 1, no data). getMoods reads a page back and ends it with a Mood whose tid is "More" at
 * the first placeholder. Single moods go through saveMood, or through saveMoodWithData, which also
 * keeps a caller-supplied detail byte array. Unlike MessageData, MoodData keeps the current uin in
 * uin and the visited user in ownerUin.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.Mood;
import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodData;
import com.tencent.pad.qq.module.qzone.qzone.database.MoodDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.util.ArrayList;
import java.util.List;

public class MoodManager {

    private final String logTag = this.getClass().getSimpleName();

    private static MoodManager mThis = null;

    /**
     * Reverses encodeMood; the "utf8" encode name and the key "mood" must match on both sides.
     */
    private Mood decodeMood(byte[] data) {
        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.decode(data);
        return (Mood) attr.get("mood");
    }

    /**
     * A null mood yields null rather than an encoded array.
     */
    private byte[] encodeMood(Mood mood) {
        if (mood == null)
            return null;

        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.put("mood", mood);
        return attr.encode();
    }

    public static MoodManager getInstance() {
        if (mThis == null) {
            mThis = new MoodManager();
        }

        return mThis;
    }

    /**
     * Returns the raw row rather than a decoded Mood, so callers can reach both data and
     * dataDetail.
     */
    public MoodData getMood(String user, String tid) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        return MoodDataDAO.getInstance().getMood(owner, user, tid);
    }

    /**
     * Follows the same page rules as getMessages. Leading placeholders collapse into one, the
     * first placeholder becomes a Mood with tid "More" and ends the list, and rows without data
     * are skipped. Example: rows X, more, Y give X, More. Failures return whatever was built so
     * far.
     */
    public List getMoods(String user, int index, int size) {
        List moodList = new ArrayList();
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());

        try {
            List<MoodData> dbMoods = MoodDataDAO.getInstance().loadMoodPage(owner, user,
                    index, size);
            if (dbMoods == null || dbMoods.size() <= 0)
                return moodList;

            // Collapse leading "more" placeholder rows into one
            if (dbMoods.size() > 0 && dbMoods.get(0).flag == 1) {
                while (dbMoods.size() > 1 && dbMoods.get(1).flag == 1) {
                    dbMoods.remove(1);
                }
            }

            for (int i = 0; i < dbMoods.size(); i++) {
                if (dbMoods.get(i).flag == 1) {
                    Mood mood = new Mood();
                    mood.tid = "More";
                    moodList.add(mood);
                    break;
                } else {
                    if (dbMoods.get(i).data == null || dbMoods.get(i).data.length == 0)
                        continue;

                    moodList.add(decodeMood(dbMoods.get(i).data));
                }

            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return moodList;
    }

    /**
     * Writes one real mood (flag 0), keyed by its tid, through updateMood; a null mood is ignored.
     */
    public void saveMood(Mood mood, String user) {
        if (mood == null)
            return;

        MoodData dbMood = new MoodData();
        dbMood.uin = String.valueOf(QZoneCheckData.getInstance().getUin());
        dbMood.ownerUin = user;
        dbMood.pubdate = mood.pubdate;
        dbMood.index = mood.tid;
        dbMood.flag = 0;
        dbMood.data = encodeMood(mood);
        dbMood.size = dbMood.data.length;
        MoodDataDAO.getInstance().updateMood(dbMood);

    }

    public void saveFeed(QzoneFeed qzoneFeed, String feedKey, int pos) {

    }

    /**
     * mood and data must both be non-null, since their fields and length are read directly. The
     * detail bytes are stored as given, unencoded, next to the encoded mood.
     */
    public void saveMoodWithData(String user, Mood mood, byte[] data) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        MoodData dbMood = new MoodData();
        dbMood.index = mood.tid;
        dbMood.pubdate = mood.pubdate;
        dbMood.uin = owner;
        dbMood.ownerUin = user;
        dbMood.data = encodeMood(mood);
        dbMood.size = dbMood.data.length;
        dbMood.dataDetail = data;
        dbMood.sizeDetail = data.length;
        MoodDataDAO.getInstance().saveOrUpdate(dbMood);
    }

    public void saveMoods(List arr, String user) {
        try {
            if (arr == null || arr.size() <= 0) {
                return;
            }

            String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
            List dbMoods = new ArrayList();
            for (int i = 0; i < arr.size(); i++) {
                MoodData dbMood = new MoodData();
                dbMood.uin = owner;
                dbMood.ownerUin = user;
                dbMood.pubdate = ((Mood) arr.get(i)).pubdate;
                dbMood.index = ((Mood) arr.get(i)).tid;
                // A tid of "More" marks the placeholder that getMoods produces. A null tid throws
                // here, and the empty catch drops the whole save.
                if (dbMood.index.compareTo("More") == 0) {
                    dbMood.flag = 1;
                    dbMood.data = null;
                    dbMood.index = "More";
                    dbMood.size = -1;
                } else {
                    dbMood.flag = 0;
                    dbMood.data = encodeMood((Mood) arr.get(i));
                    dbMood.size = dbMood.data.length;
                }

                // Encoded moods over 20480 bytes are not cached; the placeholder's size of -1
                // always passes.
                if (dbMood.size <= 20 * 1024) {
                    dbMoods.add(dbMood);
                }
            }
            MoodDataDAO.getInstance().syncMoods(owner, user, dbMoods);
        } catch (Exception e) {
        }
    }

    public void clearMoods(String user, int mid) {

    }

    /**
     * True when the page loaded with index Integer.MAX_VALUE and size 1 returns any entry, a
     * placeholder included.
     */
    public boolean hasMoods(String user) {
        List moods = getMoods(user, Integer.MAX_VALUE, 1);
        return (moods != null && moods.size() > 0) ? true : false;
    }

    /**
     * String.valueOf leaves these String arguments as they are, except that null becomes the text
     * "null".
     */
    public void deleteMood(String owner, String tid) {
        long ouin = QZoneCheckData.getInstance().getUin();
        MoodDataDAO.getInstance().deleteMood(String.valueOf(ouin), String.valueOf(owner),
                String.valueOf(tid));
    }
}
