/*
 * Parses one entry of an online page in two passes. A separate reader first extracts the raw
 * children XML. The entry's own fields are then parsed from the data with that children text
 * removed, so fields of nested items are not picked up. Getters read fields by their position in
 * TAGS, and release clears both readers.
 */
package com.tencent.miniqqmusic.basic.protocol;

/**
 * One entry of an online page. Its children element holds nested items, which are read apart.
 */
public class NetPageItemXmlResponse extends XmlReader {

    /**
     * Each getter's index is its tag's position here, so inserting or reordering a tag shifts
     * every getter after it.
     */
    private static final String[] TAGS = { "type", "songtype", "title", "rank", "id", "link", "album",
            "cover", "name", "singer", "albumname", "size", "sizehq", "duration", "preview", "desc",
            "altname" };

    private final XmlReader childrenReader = new XmlReader();

    public NetPageItemXmlResponse() {
        for (int i = 0; i < TAGS.length; i++) {
            addTag(TAGS[i]);
        }
        childrenReader.addTag("children");
    }

    @Override
    public void parse(byte[] data) {
        // Must run before super.parse, because getChildrenXml reads this reader's result to decide
        // what to strip.
        childrenReader.parse(data);
        String children = getChildrenXml();
        if (children == null) {
            super.parse(data);
            return;
        }
        // Only the children text is removed, while the empty children tags stay. replace drops
        // every occurrence of that text.
        try {
            // the entry's own fields are read without its children
            super.parse(new String(data, "UTF-8").replace(children, "").getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // If UTF-8 is unavailable, the fields are read from the full data, children included.
            super.parse(data);
        }
    }

    @Override
    public void release() {
        super.release();
        childrenReader.release();
    }

    public String getElementType() {
        return getValue(0);
    }

    public String getSongType() {
        return getValue(1);
    }

    public String getTitle() {
        return getValue(2);
    }

    public String getRank() {
        return getValue(3);
    }

    public String getSongId() {
        return getValue(4);
    }

    public String getLink() {
        return getValue(5);
    }

    public String getAlbum() {
        return getValue(6);
    }

    public String getCover() {
        return getValue(7);
    }

    public String getName() {
        return getValue(8);
    }

    public String getSinger() {
        return getValue(9);
    }

    public String getAlbumName() {
        return getValue(10);
    }

    public String getFileSize() {
        return getValue(11);
    }

    public String getFileSizeHq() {
        return getValue(12);
    }

    /** In seconds. */
    public String getDuration() {
        return getValue(13);
    }

    public String getPreview() {
        return getValue(14);
    }

    public String getDescription() {
        return getValue(15);
    }

    public String getAlternateName() {
        return getValue(16);
    }

    /** The raw XML inside the children element, or null. */
    public String getChildrenXml() {
        // Only the first children element counts, and getValues gives null when there is none.
        java.util.Vector v = childrenReader.getValues(0);
        return v == null ? null : (String) v.elementAt(0);
    }
}
