package com.tencent.miniqqmusic.basic.online;

import java.util.Vector;

/**
 * Waits for an online list: told once with the result code (0 success), the channel and the
 * songs, or null when nothing came.
 */
public interface OnlineLoader {
    public void notifyLoaded(int state, int listId, Vector songItems);
}
