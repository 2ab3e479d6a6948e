package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.tencent.pad.qq.module.qzone.qzone.database.DataBase;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.http.QzoneHandler;
import stubs.http.StandInHttpServer;

/**
 * For the feed's tests: the HTTP stand-in with the feed server on the ports the code names (80 for
 * the API, 8080 for uploads), the signed-in user of the stand-in's data (10001), and a UI handler
 * that keeps what the data models tell it.
 */
final class FeedStandIn {
    static final long SELF = 10001L;
    static final long FRIEND = 10002L;

    private static StandInHttpServer api;
    private static StandInHttpServer upload;

    private FeedStandIn() {
    }

    static void start() throws Exception {
        api = server(80);
        upload = server(8080);
    }

    private static StandInHttpServer server(int port) throws Exception {
        StandInHttpServer s = new StandInHttpServer(port);
        QzoneHandler feed = new QzoneHandler();
        s.handle(QzoneHandler.API_HOST, feed);
        s.handle(QzoneHandler.PHOTO_HOST, feed);
        s.handle(QzoneHandler.UPLOAD_HOST, feed);
        s.handle(QzoneHandler.IMAGE_HOST, feed);
        s.start();
        return s;
    }

    static void stop() {
        api.stop();
        upload.stop();
    }

    /** What QZoneModule.initialize sets up when the IM account is signed in. */
    static void signIn() {
        QZoneCheckData.getInstance().setContext(RuntimeEnvironment.getApplication());
        QZoneCheckData.getInstance().uin = SELF;
        QZoneCheckData.getInstance().sid = "feed-test-session";
        DataBase.getInstance(RuntimeEnvironment.getApplication()).open();
    }

    /** A screen's UI handler: keeps each message's code and data. */
    static final class Screen extends QzoneCustomedHandler {
        final List<Integer> codes = new ArrayList<Integer>();
        final List<Bundle> data = new ArrayList<Bundle>();

        Screen() {
            QzoneUiHandlerManager.register(this);
        }

        /** Request data naming this screen. */
        Bundle request() {
            return QzoneRequestDataGenerator.generatRequestData(getHandlerId(), 1);
        }

        @Override
        public void handleMessage(Message msg) {
            codes.add(msg.what);
            data.add(msg.getData());
        }

        /** Runs the main looper until the code arrives (an error report, 500, fails the test). */
        Bundle await(int code) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < codes.size(); i++) {
                    if (codes.get(i) == code) {
                        codes.remove(i);
                        return data.remove(i);
                    }
                    if (codes.get(i) == 500) {
                        fail("error " + data.get(i).getInt("errorCode") + ": " + data.get(i).getString("errorString"));
                    }
                }
                Thread.sleep(20);
            }
            fail("no message " + code + ", got " + codes);
            return null;
        }

        void close() {
            QzoneUiHandlerManager.unregister(this);
        }
    }
}
