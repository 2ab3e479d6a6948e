/*
 * Builds the XML request body for an album picture query from whichever of the three fields were
 * set beforehand.
 */
package com.tencent.miniqqmusic.basic.protocol;

/**
 * Asks the server for the album and singer picture ids of a song.
 */
public class AlbumXmlRequest {

    private String album;
    private String singer;
    private String songName;

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    /**
     * A field left null is left out entirely rather than sent empty, and set values are escaped
     * with XmlReader.encode. With only singer set, the body holds the header, root, cid album, the
     * singer element and the closing root.
     */
    public String getRequestXml() {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
        sb.append("<cid>album</cid>");
        if (album != null) {
            sb.append("<album>").append(XmlReader.encode(album)).append("</album>");
        }
        if (singer != null) {
            sb.append("<singer>").append(XmlReader.encode(singer)).append("</singer>");
        }
        if (songName != null) {
            sb.append("<songname>").append(XmlReader.encode(songName)).append("</songname>");
        }
        sb.append("</root>");
        return sb.toString();
    }
}
