package com.tencent.miniqqmusic.basic.album;

import android.graphics.Bitmap;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * Waits for the album picture of a song; bitmap is null when none could be had.
 */
public interface AlbumLoader {
    public void deliverAlbum(SongInfo info, Bitmap bitmap);
}
