/*
 * Receives the result of the album picture download that AlbumResponseListener starts. On success
 * it reads the file named under ALBUM_PATH, decodes it and hands the bitmap to the manager's
 * deliverAlbum. Every other outcome deletes that file and delivers a null fallback, so waiting
 * loaders still get a callback. Both callbacks hold manager.lock, which also guards the manager's
 * pending lists.
 */
package com.tencent.miniqqmusic.basic.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.miniqqmusic.basic.net.ISplitCallbackListener;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.MusicLog;
import com.tencent.miniqqmusic.basic.util.Util;

import java.io.File;

class AlbumBitmapListener extends ISplitCallbackListener.Stub {

	final AlbumLoadManager manager;

    AlbumBitmapListener(AlbumLoadManager albumloadmanager)
    {
        super();
        manager = albumloadmanager;
    }

    /**
     * A null or empty path skips the delete, but the fallback is still delivered.
     */
    private void deleteTmpAndFallback(SongInfo songinfo, String s)
    {
        if (s != null && s.length() > 0) {
            File file = new File(s);
            if (file.exists())
                file.delete();
        }
        manager.deliverFallback(songinfo);
    }

    @Override
    public void onStateChanged(int i)
    {
    }

    @Override
    public void onFinished(int i, Bundle bundle)
    {
        synchronized (manager.lock) {
            if (bundle != null && bundle.get("ALBUM_SONGINFO") != null
					&& (bundle.get("ALBUM_SONGINFO") instanceof SongInfo)) {
				SongInfo songinfo = (SongInfo) bundle.get("ALBUM_SONGINFO");
				String s = bundle.getString("ALBUM_PATH");
				// A song that is no longer pending, because its loader asked for another song, is
				// not decoded; it goes to the fallback, which then finds no loader to notify.
				if (manager.pendingSongs.contains(songinfo) && s != null) {
					try {
						if (s.length() > 0) {
							byte[] data = Util.file2Bytes(new File(s));
							if (data != null && data.length > 0) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								if (bitmap != null) {
									manager.deliverAlbum(songinfo, bitmap);
									// On success the downloaded file is kept; it is deleted only
									// on the fallback path.
									return;
								}
							}
						}
					} catch (Exception exception) {
						MusicLog.e("AlbumManager", exception);
					}
				}
				deleteTmpAndFallback(songinfo, s);
            }
        }
    }

    @Override
    public void onProgress(Bundle bundle, long l, long l1)
    {
    }

    @Override
    public void onFailed(int i, Bundle bundle) {
		synchronized (manager.lock) {
			MusicLog.i("AlbumManager", "onUnFinish");
			if (bundle != null && bundle.get("ALBUM_SONGINFO") != null
					&& (bundle.get("ALBUM_SONGINFO") instanceof SongInfo)) {
				SongInfo songinfo = (SongInfo) bundle.get("ALBUM_SONGINFO");
				String s = bundle.getString("ALBUM_PATH");
				deleteTmpAndFallback(songinfo, s);
			}
			return;
		}
    }
}
