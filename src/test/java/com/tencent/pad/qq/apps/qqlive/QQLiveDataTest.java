package com.tencent.pad.qq.apps.qqlive;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.Database;
import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.HistoryDB;
import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONForQQLive;
import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;
import android.app.Application;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.http.StandInHttpServer;

/**
 * The video app's data: the featured videos, a cover's details and episodes down to the address a
 * player streams, the search, and the watch history.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class QQLiveDataTest {

    /** The featured list's address (QQLiveFeatureVideoPage.loadVideos). */
    private static final String FEATURED = "http://feeds.example/fcgi-bin/dlib/dataout?otype=json&platform=6&auto_id=3";

    /** The search page's address up to the page number (QQLiveSearchVideoPage), for "kitchen". */
    private static final String SEARCH = "http://sns.video.qq.com/fcgi-bin/soso_ipad_search?ms_search_type=1"
            + "&ms_platform=6&ms_sort=0&ms_mode=0&pagetype=1&mi_pagesize=10&uin=123456789&ms_seq=1&ms_source=9"
            + "&ms_key=kitchen&otype=json&mi_pagenum=";

    private static StandInHttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInHttpServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void featuredVideoLeadsToItsEpisodesAndTheirStreams() throws Exception {
        List<List<JSONSturct.FeatureItem>> featured = JSONForQQLive.JSONToFeatureItem(FEATURED, JSONSturct.feature_fields);
        List<String> titles = new ArrayList<String>();
        for (JSONSturct.FeatureItem item : featured.get(0)) {
            titles.add(item.title);
        }
        assertEquals("[Harbour Lights, Mountain School, Kitchen Tales]", titles.toString());

        String cover = featured.get(0).get(0).id;
        JSONSturct.MTVCDetail detail = JSONForQQLive.JSONToMTVCDetail(JSONUtils.getStaticJSONObject(JSONUtils.makeCoverUrl(cover)));
        assertEquals("Harbour Lights / Liu Chang / Wang Li Zhou Min / 3", detail.title + " / " + detail.director.trim()
                + " / " + detail.actor.trim() + " / " + detail.videos.length);

        Config.PlayerVideoItems episodes = JSONUtils.getPlayerVideoItem(cover);
        assertEquals("[Episode 1, Episode 2, Episode 3]", Arrays.toString(episodes.videoNames));
        assertEquals("http://store.videoservice.example/x/v1012.mp4", JSONUtils.getVideoUrl_1(episodes.videoIds[1]));
    }

    @Test
    public void searchFindsTheCoversWhoseTitleHoldsTheKey() throws Exception {
        JSONSturct.CGISearchItem result = JSONForQQLive.JSONToCGISearchItem(SEARCH + 0);
        assertEquals(1, result.total);
        assertEquals("c103 Kitchen Tales He Jun", result.movies[0].id + " " + result.movies[0].title + " " + result.movies[0].at);
        // one page of ten holds them all
        assertEquals(0, JSONForQQLive.JSONToCGISearchItem(SEARCH + 1).movies.length);
    }

    @Test
    public void historyKeepsEachUsersFifteenLatestVideos() {
        Database db = new Database(RuntimeEnvironment.getApplication()).open();
        for (int i = 1; i <= 16; i++) {
            HistoryDB.addHistory(db.db, item("c" + (100 + i), "2011-10-" + (10 + i)), 10001L);
        }
        HistoryDB.addHistory(db.db, item("c900", "2011-10-01"), 10002L);

        List all = HistoryDB.getAllHistoryItem(db.db, 10001L);
        assertEquals(15, all.size());
        assertEquals("c116", ((Config.HistoryItem) all.get(0)).videoId);
        assertEquals("c102", ((Config.HistoryItem) all.get(14)).videoId);
        assertEquals(null, HistoryDB.getHistoryItem(db.db, 10001L, "c101"));
        assertEquals(1, HistoryDB.getAllHistoryItem(db.db, 10002L).size());
        db.close();
    }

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
