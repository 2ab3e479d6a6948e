package com.tencent.miniqqmusic.basic.protocol;

import java.util.Vector;

/**
 * Reply with a page of an online list: one item element per entry.
 */
public class NetPageXmlResponse extends XmlReader {

    public NetPageXmlResponse() {
        addTag("item");
    }

    /** The XML of each item, or null when there is none. */
    public Vector getItems() {
        return getValues(0);
    }
}
