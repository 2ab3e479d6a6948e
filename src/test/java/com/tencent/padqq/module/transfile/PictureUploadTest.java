package com.tencent.padqq.module.transfile;

import static org.junit.Assert.assertArrayEquals;

import com.tencent.msfqq2011.im.MsfQQ;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.CoreGlobalProcessor;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.utils.HexUtil;
import com.tencent.padqq.utils.MD5;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import stubs.http.CoreFileHandler;
import stubs.http.StandInHttpServer;

/**
 * Sending a picture: once the server has handed out the upload address (the TransService.UploadPhoto
 * reply), TransFileProcessor posts the file in chunks to that file server, which ends up with the
 * whole file under the file's key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MsfTestApp.class)
public class PictureUploadTest {

    @Test
    public void pictureBytesReachFileServer() throws Exception {
        // The reply carries the port as a signed short, so the file server listens below 32768.
        StandInHttpServer server = new StandInHttpServer(12080);
        CoreFileHandler files = new CoreFileHandler();
        server.handle("127.0.0.1", files);
        server.start();
        try {
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            QQAppProxy proxy = new QQAppProxy(app, app.getPackageName());
            QQAppProxy.QQCore = new MsfQQ(proxy, new CoreGlobalProcessor(proxy));

            byte[] picture = new byte[3000];
            // Seed 1 makes the picture the same bytes on every run.
            new Random(1).nextBytes(picture);
            File file = new File(app.getCacheDir(), "photo.jpg");
            FileOutputStream out = new FileOutputStream(file);
            out.write(picture);
            out.close();

            MessageRecord record = new MessageRecord();
            record.setId(7);
            record.selfuin = "10001";
            record.frienduin = "10002";
            record.senderuin = "10001";
            record.issend = true;
            record.msgtag = 1;
            record.msg = file.getPath();
            TransFileProcessor processor = new TransFileProcessor(new QQMessage(record), true);

            FromServiceMsg reply = new FromServiceMsg("10001", "TransService.UploadPhoto");
            reply.resultCode = 1000;
            reply.extraData.putLong("uploadIp", 127L | (1L << 24));
            reply.extraData.putShort("uploadPort", (short) server.getPort());
            reply.extraData.putString("filePath", "/photo/7");
            reply.extraData.putString("fileKey", "ukey7");
            new TransActionListener(processor).onActionResult(reply);

            // The upload is looked up under the lowercase hex of MD5.toMD5Byte over the file's
            // path and its length, here 3000.
            String key = HexUtil.bytes2HexStr(MD5.toMD5Byte(file.getPath(), picture.length)).toLowerCase();
            long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS;
            // The loop waits until the stored file is at least as long as the picture, since
            // chunks arrive one by one. It gives up after WAIT_MILLIS and lets the assertion
            // report whatever arrived.
            while (System.currentTimeMillis() < end
                    && (files.getFile(key) == null || files.getFile(key).length < picture.length)) {
                Thread.sleep(50);
            }
            assertArrayEquals(picture, files.getFile(key));
        } finally {
            server.stop();
        }
    }
}
