/*
 * Tests album data through FeedStandIn. The server is started once per class, and each test signs
 * in and registers a Screen handler that is unregistered afterwards. The first test creates a
 * password album, reloads the album list and finds "Diary", then tries a wrong answer and the
 * right one. The second test loads Bob's photos, restarts the module, and saves an edited cached
 * photo over its kept copy.
 */
package com.tencent.pad.qq.module.qzone;

import static org.junit.Assert.assertEquals;

import cannon.Album;
import cannon.Photo;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache.PhotoManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A password album that opens only with its answer. */
@RunWith(RobolectricTestRunner.class)
public class QzoneAlbumTest {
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

    @Test
    public void passwordAlbumOpensOnlyWithTheAnswer() throws Exception {
        QZAlbumData albums = QZAlbumData.getInstance();
        albums.createAlbum(FeedStandIn.SELF, "Diary", QZAlbumData.PRIVACY_PASSWORD_NEW, "Colour?", "blue", "", screen.request());
        // Creating the album must first report 854, so the list loaded next can include it.
        screen.await(854);
        albums.getAlbums(FeedStandIn.SELF, screen.request(), true);
        albums.loadAlbums(FeedStandIn.SELF, false, screen.request());
        screen.await(3083);
        Album diary = null;
        // If no album is titled "Diary", diary stays null and the assertions below throw; with
        // several such albums, the last one wins.
        for (Object a : albums.getAlbums(FeedStandIn.SELF, screen.request(), true)) {
            if (((Album) a).title.equals("Diary")) {
                diary = (Album) a;
            }
        }
        assertEquals(QZAlbumData.PRIVACY_PASSWORD_NEW, diary.getPrivacy());
        assertEquals("Colour?", diary.getQuestion());

        albums.loadPhotosWithPassword(FeedStandIn.SELF, diary.albumId, true, "red", screen.request());
        // await matches the requested code before its 500 check, so asking for 500 returns the
        // error's bundle instead of failing. The wrong answer must give request type 409.
        assertEquals(409, screen.await(500).getInt("QZ_requestType"));
        albums.loadPhotosWithPassword(FeedStandIn.SELF, diary.albumId, true, "blue", screen.request());
        // The right answer must then give 401, the same code Bob's photo load gives below.
        screen.await(401);
    }

    @Test
    public void savedPhotoReplacesItsCachedCopy() throws Exception {
        // Bob's album, opened once, is kept; a photo saved again into it replaces the kept copy
        QZAlbumData.getInstance().getPhotos(FeedStandIn.FRIEND, "a1", screen.request());
        screen.await(401);
        // restart waits for the net threads to finish, so the photos loaded above are saved before
        // PhotoManager reads them.
        FeedStandIn.restart();
        String bob = String.valueOf(FeedStandIn.FRIEND);
        Photo mountain = (Photo) PhotoManager.getInstance().getPhotos(bob, "a1", Integer.MAX_VALUE, 10).get(0);
        mountain.desc = "Snow on the top";
        PhotoManager.getInstance().savePhoto(mountain, "a1");
        // The same lookup must now return the edited desc, so the saved photo replaced the kept
        // one rather than sitting beside it.
        assertEquals("Snow on the top", ((Photo) PhotoManager.getInstance().getPhotos(bob, "a1", Integer.MAX_VALUE, 10).get(0)).desc);
    }
}
