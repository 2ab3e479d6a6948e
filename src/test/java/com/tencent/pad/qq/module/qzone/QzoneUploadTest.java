package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cannon.Album;

import com.tencent.pad.qq.module.qzone.qzone.command.QZonePhotoUploadCMD;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Publishing a mood with a picture, creating an album. */
@RunWith(RobolectricTestRunner.class)
public class QzoneUploadTest {
    private FeedStandIn.Screen screen;

    @BeforeClass
    public static void startServer() throws Exception {
        FeedStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        FeedStandIn.stop();
    }

    @Before
    public void signIn() {
        FeedStandIn.signIn();
        screen = new FeedStandIn.Screen();
    }

    @After
    public void close() {
        screen.close();
    }

    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    static byte[] download(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void moodWithPictureAppearsWithItsPicture() throws Exception {
        File pic = picture("mood.png");
        QZonePhotoUploadCMD uploader = new QZonePhotoUploadCMD(screen, RuntimeEnvironment.getApplication());
        uploader.setUseQmPrefix(false);
        uploader.setTaotaoId("My new desk");
        uploader.setFilePath(pic.getPath());
        uploader.execute2();
        screen.await(1001);

        QZoneFeedData.getInstance().requestFeedsAfter(0, screen.request());
        screen.await(313);
        String imageUrl = null;
        for (Object o : QZoneFeedData.getInstance().getFriendFeeds()) {
            QZoneViewFeed feed = (QZoneViewFeed) o;
            if (feed.getMoodFeed() != null && feed.getMoodFeed().content.equals("My new desk")) {
                imageUrl = feed.getMoodFeed().imageUrl;
            }
        }
        assertTrue(imageUrl, imageUrl != null && imageUrl.length() > 0);
        assertArrayEquals(Files.readAllBytes(pic.toPath()), download(imageUrl));
    }

    @Test
    public void createdAlbumIsListed() throws Exception {
        QZAlbumData albums = QZAlbumData.getInstance();
        albums.createAlbum(FeedStandIn.SELF, "Party", QZAlbumData.PRIVACY_PUBLIC, "", "", "Birthday", screen.request());
        screen.await(854);

        albums.getAlbums(FeedStandIn.SELF, screen.request(), true);
        albums.loadAlbums(FeedStandIn.SELF, false, screen.request());
        screen.await(3083);
        List<String> titles = new ArrayList<String>();
        for (Object a : albums.getAlbums(FeedStandIn.SELF, screen.request(), true)) {
            titles.add(((Album) a).title);
        }
        assertTrue(titles.toString(), titles.contains("Party"));
    }
}
