/*
 * Handles the response to the album query that AlbumLoadManager sends. For a song still pending,
 * with result code 0 and a configured temporary directory, it parses the album and singer picture
 * ids. It then starts a download of the album picture or, failing that, the singer picture, into a
 * temporary file. The file path is added to the bundle so AlbumBitmapListener can find it. Most
 * other outcomes end in deliverFallback, all under manager.lock.
 */
package com.tencent.miniqqmusic.basic.album;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.net.ResponseMsg;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.protocol.AlbumXmlResponse;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.io.File;

class AlbumResponseListener extends com.tencent.miniqqmusic.basic.net.ICallbackListener.Stub {

	final AlbumLoadManager manager;

    AlbumResponseListener(AlbumLoadManager albumloadmanager)
    {
        super();
        manager = albumloadmanager;
    }

    @Override
    public void onStateChanged(int i)
    {
    }

    @Override
    public void onResult(int i, ResponseMsg responsemsg)
    {
        synchronized (manager.lock) {
            if (responsemsg != null) {
                Bundle bundle = responsemsg.getBundle();
                // Responses without a SongInfo under ALBUM_SONGINFO are dropped with no delivery.
                if (bundle != null && bundle.get("ALBUM_SONGINFO") != null && bundle.get("ALBUM_SONGINFO") instanceof SongInfo) {
                    SongInfo songinfo = (SongInfo) bundle.get("ALBUM_SONGINFO");
                    // A song that is no longer pending, because it was replaced or already
                    // delivered, is ignored without a fallback.
                    if (manager.pendingSongs.contains(songinfo)) {
                        try {
                            String tmpPath = MiniQQMusicConfig.getAlbumTmpPath();
                            // Only result code 0 with a configured temporary directory can lead to
                            // a download.
                            if (i == 0 && tmpPath != null && tmpPath.length() > 0) {
                                byte data[] = responsemsg.getData();
                                if (data != null && data.length > 0 && HttpEngine.sService != null) {
                                    AlbumXmlResponse albumxmlresponse = new AlbumXmlResponse();
                                    albumxmlresponse.parse(data);
                                    String albumPic = albumxmlresponse.getAlbumPicId();
                                    String singerPic = albumxmlresponse.getSingerPicId();
                                    // The parser is released once both ids are read, before either
                                    // download starts.
                                    albumxmlresponse.release();
                                    // The album picture is preferred; the singer picture is tried
                                    // only when the album id is blank.
                                    if (albumPic != null && albumPic.trim().length() > 0) {
                                        RequestMsg requestmsg = new RequestMsg();
                                        requestmsg.setMethod("GET");
                                        // The file is named from the temporary directory and the
                                        // song id: tmpPath "/tmp/" and id 42 give "/tmp/42.tmp",
                                        // and the singer branch gives "/tmp/42_s.tmp".
                                        String path = (new StringBuilder()).append(tmpPath).append(songinfo.getId()).append(".tmp").toString();
                                        File file = new File(path);
                                        // A leftover file from an earlier attempt is removed
                                        // before the download writes to the same path.
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        // The same bundle goes on with the download, so
                                        // AlbumBitmapListener receives both the SongInfo and the
                                        // file path.
                                        bundle.putString("ALBUM_PATH", path);
                                        requestmsg.setUrl(AlbumLoadManager.formatUrl(albumPic));
                                        requestmsg.setExtras(bundle);
                                        HttpEngine.sService.downloadTask(requestmsg, path, manager.splitCallbackListener);
                                        return;
                                    }
                                    if (singerPic != null && singerPic.trim().length() > 0) {
                                        RequestMsg requestmsg1 = new RequestMsg();
                                        requestmsg1.setMethod("GET");
                                        String path = (new StringBuilder()).append(tmpPath).append(songinfo.getId()).append("_s.tmp").toString();
                                        File file = new File(path);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        bundle.putString("ALBUM_PATH", path);
                                        requestmsg1.setUrl(AlbumLoadManager.formatUrl(singerPic));
                                        requestmsg1.setExtras(bundle);
                                        HttpEngine.sService.downloadTask(requestmsg1, path, manager.splitCallbackListener);
                                        return;
                                    }
                                }
                            }
                        }
                        catch (Exception exception) {
                            MusicLog.e("AlbumManager", exception);
                        }
                        // Reached on a non-zero code, no temporary directory, empty data, a
                        // missing service, two blank ids or an exception; loaders waiting on the
                        // song receive null.
                        manager.deliverFallback(songinfo);
                    }
                }
            }
        }
    }
}
