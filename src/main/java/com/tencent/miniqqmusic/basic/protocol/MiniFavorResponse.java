package com.tencent.miniqqmusic.basic.protocol;

import java.util.Vector;

/**
 * Reply with the user's favourite songs: one item element per song.
 */
public class MiniFavorResponse extends XmlReader {

    public MiniFavorResponse() {
        addTag("item");
    }

    public Vector getItems() {
        return getValues(0);
    }
}
