package com.tencent.miniqqmusic.basic.protocol;

/**
 * Reply with the picture ids for an album query; either may be missing.
 */
public class AlbumXmlResponse extends XmlReader {

    public AlbumXmlResponse() {
        addTag("albumpic");
        addTag("singerpic");
    }

    public String getAlbumPicId() {
        return getValue(0);
    }

    public String getSingerPicId() {
        return getValue(1);
    }
}
