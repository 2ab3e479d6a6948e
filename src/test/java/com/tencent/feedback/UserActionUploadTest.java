package com.tencent.feedback;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.padqq.utils.ExceptionReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.http.CoreFileHandler;
import stubs.http.StandInHttpServer;

/**
 * Statistics: a user action the app reports is uploaded over HTTP to the statistics server
 * (the stand-in on stat.example).
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionUploadTest {

    @Test
    public void userActionIsUploaded() throws Exception {
        StandInHttpServer server = new StandInHttpServer(80);
        CoreFileHandler stats = new CoreFileHandler();
        server.handle("stat.example", stats);
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            ExceptionReport.initEup(context);
            ExceptionReport.onUserAction(ExceptionReport.ACT_DOODLE, true);
            long end = System.currentTimeMillis() + 10000;
            while (stats.getStatRecords() == 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                UserActionRecord.doUploadRecentCommonData();
                Thread.sleep(200);
            }
            assertTrue(stats.getStatRecords() > 0);
        } finally {
            server.stop();
        }
    }
}
