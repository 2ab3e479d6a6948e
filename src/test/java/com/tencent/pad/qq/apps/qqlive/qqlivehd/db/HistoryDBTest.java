/*
 * Checks HistoryDB's per-user cap and order directly against the app's Database, with no UI. It
 * adds sixteen entries for one user and one for another, then reads back the count, the order and
 * the evicted oldest entry.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The watch history keeps each user's 15 latest programs, newest first. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class HistoryDBTest {

    @Test
    public void keepsEachUsersFifteenLatestVideos() {
        Database db = new Database(RuntimeEnvironment.getApplication()).open();
        // Adds c101 to c116 with play times 2011-10-11 to 2011-10-26. c101 is the oldest and must
        // be pushed out by the sixteenth insert. Newest first, the list then runs from c116 at
        // index 0 to c102 at index 14.
        for (int i = 1; i <= 16; i++) {
            HistoryDB.addHistory(db.db, item("c" + (100 + i), "2011-10-" + (10 + i)), 10001L);
        }
        // Another user's entry must neither count toward user 10001's fifteen nor be dropped by
        // them.
        HistoryDB.addHistory(db.db, item("c900", "2011-10-01"), 10002L);

        List all = HistoryDB.getAllHistoryItem(db.db, 10001L);
        assertEquals(15, all.size());
        assertEquals("c116", ((Config.HistoryItem) all.get(0)).videoId);
        assertEquals("c102", ((Config.HistoryItem) all.get(14)).videoId);
        assertEquals(null, HistoryDB.getHistoryItem(db.db, 10001L, "c101"));
        assertEquals(1, HistoryDB.getAllHistoryItem(db.db, 10002L).size());
        db.close();
    }

    /**
     * Only the cover id and the play time vary between items. The episode fields and the 60
     * watched seconds are the same for all.
     */
    private static Config.HistoryItem item(String cover, String playTime) {
        Config.HistoryItem item = new Config.HistoryItem();
        item.videoId = cover;
        item.videoTitle = "title " + cover;
        item.episodeId = "v1";
        item.episodeTitle = "Episode 1";
        item.playTime = playTime;
        item.watchedTime = 60;
        return item;
    }
}
