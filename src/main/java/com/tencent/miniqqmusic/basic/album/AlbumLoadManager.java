/*
 * A singleton that loads album art for AlbumLoader clients. loadAlbum records each loader with its
 * song in two parallel Vectors and sends an XML query through HttpEngine.sService.
 * AlbumResponseListener then downloads the picture, and AlbumBitmapListener decodes it. Each chain
 * ends in deliverAlbum or deliverFallback, which notify and remove the matching pairs. The lock
 * guards the Vectors across these callbacks. programStart resets the instance and picks the
 * picture size, 82 or 150, that formatUrl builds into the download address.
 */
package com.tencent.miniqqmusic.basic.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.ICallbackListener;
import com.tencent.miniqqmusic.basic.net.ISplitCallbackListener;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.protocol.AlbumXmlRequest;
import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;
import com.tencent.miniqqmusic.basic.util.Util;

import java.util.Vector;

public class AlbumLoadManager {

    public static final int ALBUM_RECT_POSFIX_OF_MINI = 82;
    public static final int ALBUM_RECT_POSFIX_OF_PLAYER = 150;
    public static final String QQMUSIC_PIC_FILE_END_FOR_LOADING = ".tmp";
    public static final String QQMUSIC_PIC_FILE_SIGN_FOR_LOADING_SINGER = "_s";
    private static final String ALBUM_TYPE = ".jpg";
    private static final String DOWNLOAD_PATH_KEY = "ALBUM_PATH";
    private static final String SONGINFO_KEY = "ALBUM_SONGINFO";
    private static final String TAG = "AlbumManager";
    private static AlbumLoadManager mInstance;
    private static final boolean singleLoadByEachAlbumLoader = true;
    private static int albumRect = 82;
    /**
     * Guards pendingSongs and pendingLoaders; it is package-visible, so both listener callbacks
     * synchronize on the same object.
     */
    final Object lock = new Object();
    /**
     * Parallel to pendingLoaders: the song at index i is the one the loader at index i waits for,
     * and every add or remove changes both Vectors.
     */
    Vector pendingSongs = new Vector();
    private Vector pendingLoaders = new Vector();
    private ICallbackListener callbackListener = new AlbumResponseListener(this);
    ISplitCallbackListener splitCallbackListener = new AlbumBitmapListener(this);

    private AlbumLoadManager() {
    }

    private void initialize() {
    }

    /**
     * Resizes only when a positive configured size differs from albumRect; it then recycles the
     * downloaded bitmap and passes on the resized one. Example: a 100x100 setting with albumRect
     * 82 is resized, and an 82x82 setting is passed through unchanged. If either configured side
     * is zero or negative, nothing is delivered and the pair stays pending.
     */
    void deliverAlbum(SongInfo songinfo, Bitmap bitmap) {
        if (MiniQQMusicConfig.getAlbumWidth() > 0 && MiniQQMusicConfig.getAlbumHeight() > 0) {
            if (MiniQQMusicConfig.getAlbumWidth() != albumRect || MiniQQMusicConfig.getAlbumHeight() != albumRect) {
                Bitmap bitmap1 = Util.resizedBitmap(bitmap, MiniQQMusicConfig.getAlbumWidth(), MiniQQMusicConfig.getAlbumHeight());
                bitmap.recycle();
                deliverToLoaders(songinfo, bitmap1);
                return;
            }
            deliverToLoaders(songinfo, bitmap);
        }
    }

    final void deliverFallback(SongInfo songinfo) {
        try {
            deliverToLoaders(songinfo, null);
        } catch (Exception exception) {
            MusicLog.e("AlbumManager", exception);
        }
    }

    /**
     * Each pending pair whose song equals songinfo is notified and removed, so several loaders
     * waiting on equal songs all get the same bitmap. Every shown caller already holds lock.
     */
    private void deliverToLoaders(SongInfo songinfo, Bitmap bitmap) {
        for (int i = 0; i < pendingSongs.size(); i++) {
            if (songinfo.equals(pendingSongs.elementAt(i))) {
                ((AlbumLoader) pendingLoaders.elementAt(i)).deliverAlbum(songinfo, bitmap);
                pendingSongs.remove(i);
                pendingLoaders.remove(i);
                // the next entry has moved into slot i, so check it again
                i--;
            }
        }
    }

    /**
     * Keeps one pending song per loader. A known loader with a new song has its entry replaced, so
     * a late response for the old song is dropped. Asking again for the same song returns false,
     * and no second request is sent.
     */
    private boolean registerLoader(SongInfo songinfo, AlbumLoader albumloader) {
        boolean flag = true;
        int i = pendingLoaders.indexOf(albumloader);
        if (i >= 0) {
            if (!songinfo.equals(pendingSongs.elementAt(i))) {
                pendingSongs.set(i, songinfo);
            } else {
                flag = false;
            }
        } else {
            pendingLoaders.add(albumloader);
            pendingSongs.add(songinfo);
        }
        return flag;
    }

    /**
     * Builds base + "/" + id + albumRect + ".jpg"; with id "abc" and albumRect 82 the tail is
     * "/abc82.jpg".
     */
    public static String formatUrl(String s) {
        s = (new StringBuilder()).append(SessionManager.getInstance().urlConfig.getAlbumPicBaseUrl()).append("/").append(s).append(albumRect).append(".jpg").toString();
        MusicLog.i("AlbumManager", s);
        return s;
    }

    public static synchronized AlbumLoadManager getInstance() {
        AlbumLoadManager albummanager;
        synchronized (AlbumLoadManager.class) {

            if (mInstance == null) {
                mInstance = new AlbumLoadManager();
                mInstance.initialize();
            }
            albummanager = mInstance;
        }
        return albummanager;
    }

    /**
     * Drops the instance, so the next getInstance builds one with empty lists. It picks the
     * picture size from the configured width plus height: 120 + 120 = 240 exceeds 232 and selects
     * 150, while 82 + 82 = 164 selects 82.
     */
    public static void programStart() {
        mInstance = null;
        if (MiniQQMusicConfig.getAlbumWidth() + MiniQQMusicConfig.getAlbumHeight() > 232) {
            albumRect = 150;
        } else {
            albumRect = 82;
        }
    }

    /**
     * For type 2 songs the local album is set first, but a non-blank getAlbum value replaces it.
     * Singer and song name are sent only when legalSongAttribute accepts them.
     */
    public String buildRequestXml(SongInfo songinfo) {
        AlbumXmlRequest albumxmlrequest = new AlbumXmlRequest();
        if (songinfo.getType() == 2) {
            albumxmlrequest.setAlbum(songinfo.getLocalAlbum());
        }

        if (songinfo.getAlbum() != null && songinfo.getAlbum().trim().length() > 0) {
            albumxmlrequest.setAlbum(songinfo.getAlbum());
        }

        String s = songinfo.getSinger();
        if (Util.legalSongAttribute(s)) {
            albumxmlrequest.setSinger(s);
        }

        s = songinfo.getSongName();
        if (Util.legalSongAttribute(s)) {
            albumxmlrequest.setSongName(s);
        }

        return albumxmlrequest.getRequestXml();
    }

    /**
     * Null arguments are ignored. When registration returns false, nothing is sent. When the
     * service is absent or the call throws, the fallback runs at once and the new pair is removed.
     * The SongInfo travels in the request extras so responses can be matched to pending songs.
     */
    public void loadAlbum(SongInfo songinfo, AlbumLoader albumloader) {
        if (songinfo != null && albumloader != null) {
            synchronized (lock) {
                if (registerLoader(songinfo, albumloader)) {
                    try {
                        if (HttpEngine.sService != null) {
                            String s = buildRequestXml(songinfo);
                            RequestMsg requestmsg = new RequestMsg(SessionManager.getInstance().urlConfig.getQueryUrl(), s);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ALBUM_SONGINFO", songinfo);
                            requestmsg.setExtras(bundle);
                            HttpEngine.sService.commuTask(requestmsg, callbackListener);
                            return;
                        }
                    } catch (RemoteException remoteexception) {
                        MusicLog.e("AlbumManager", remoteexception);
                    }
                    deliverFallback(songinfo);
                }
            }
        }
    }
}
