/*
 * Keeps one cover bitmap for the current song. loadAlbum records the requested song and, when the
 * network settings allow, asks AlbumLoadManager for that song's cover; the loader later passes the
 * song and bitmap back to deliverAlbum. Changes to the current song and the handler are made under
 * one lock, so a cover that arrives for a song that is no longer current is recycled and not
 * stored. Each stored bitmap, including a clear to null, is announced with message 7 on the
 * handler given to setHandler.
 */
package com.tencent.miniqqmusic.ui;

import android.graphics.Bitmap;
import android.os.Handler;

import com.tencent.miniqqmusic.basic.album.AlbumLoadManager;
import com.tencent.miniqqmusic.basic.album.AlbumLoader;
import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * @package com.tencent.miniqqmusic.ui
 * @description 播放页专辑封面操作类
 */
public class AlbumItemManager implements AlbumLoader
{
    /**
     * The single shared instance; programStart sets it to null, so the next getInstance builds a
     * fresh one with no song or bitmap.
     */
    private static AlbumItemManager mInstance;



    private Bitmap bitmap;

    private SongInfo songInfo;
    private Handler handler;
    private final Object lock = new Object();

    /**
     * Both callers hold lock here, so the handler read is ordered with setHandler's write.
     */
    private void setBitmap(Bitmap b)
    {
        this.bitmap = b;
        // 未设置时 handler 可能为 null
        if (handler != null)
        {
            // album loaded message
            handler.sendEmptyMessage(7);
        }

    }

    private AlbumItemManager()
    {
    }

    private void init()
    {

    }

    /**
     * Synchronized on the class, so callers on different threads cannot create two instances.
     */
    public static synchronized AlbumItemManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new AlbumItemManager();
            mInstance.init();
        }

        return mInstance;
    }

    /**
     * 任何专辑初始化操作项
     */
    public static void programStart()
    {
        // Not synchronized with getInstance; an instance that callers already hold keeps working,
        // but it is no longer the shared one.
        mInstance = null;
    }


    public Bitmap getAlbumBitmap()
    {
        return bitmap;
    }

    public void setHandler(Handler handler)
    {
        synchronized (lock)
        {
            this.handler = handler;
        }
    }

    public void loadAlbum(SongInfo info)
    {
        // 设置的是在任何网络状态都可加载专辑或者下载状态为WIFI下载
        if (!MiniQQMusicConfig.isLoadAlbumByGprs()
                && !MiniMusicManager.getInstance().isWifiNetwork()
                )
        {
            return;
        }

        // the album is asked for once this lock is let go: the load manager's answer comes back
        // under its own lock and then takes this one
        SongInfo load = null;
        synchronized (lock)
        {
            // The cases are: no song yet and a new one, which loads it; a current song and null,
            // which clears the bitmap and sends message 7; the same song again, which does
            // nothing; a different song, which replaces it and loads. Both being null changes
            // nothing.
            if (this.songInfo == null && info != null)
            {
                this.songInfo = info;
                load = info;
            } else
            {
                if (this.songInfo != null && info == null)
                {
                    this.songInfo = info;
                    setBitmap(null);
                }
                if (this.songInfo != null && info != null)
                {

                    if (this.songInfo.equals(info))
                    {
                        return;
                    }
                    this.songInfo = info;
                    load = info;
                }
            }
        }
        if (load != null)
        {
            AlbumLoadManager.getInstance().loadAlbum(load, this);
        }
    }

    @Override
    public void deliverAlbum(SongInfo info, Bitmap b)
    {
        synchronized (lock)
        {
            // 仍然在当前的专辑请求链上？
            if (info != null && this.songInfo != null)
            {
                if (info.equals(this.songInfo))
                {
                    setBitmap(b);
                    return;
                }
            }

            // A bitmap for a song that is no longer current is recycled right away, since this
            // manager is its only holder here.
            if(b != null)
            {
                b.recycle();
            }
        }
    }

    public SongInfo getSongInfo()
    {
        return songInfo;
    }

}
