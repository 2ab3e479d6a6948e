package com.tencent.miniqqmusic.basic.audio;

/**
 * Marks the classes that speak of player states. The states are ints: 0 playing, 1 paused, 2
 * stopped or released, 3 nothing loaded, 4 preparing, 5 waiting for buffer.
 */
public interface PlayerState {
}
