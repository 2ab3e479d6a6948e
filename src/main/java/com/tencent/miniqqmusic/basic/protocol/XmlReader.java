package com.tencent.miniqqmusic.basic.protocol;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Reads the music server's XML: for each tag added, the text of every outermost element of that
 * name, in document order.
 */
public class XmlReader {

    private final Vector tags = new Vector();
    private Vector[] values;

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void parse(byte[] data) {
        String xml;
        try {
            xml = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            xml = new String(data);
        }
        values = new Vector[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            values[i] = find(xml, (String) tags.elementAt(i));
        }
    }

    /** The texts of tag number index, or null when it does not occur. */
    public Vector getValues(int index) {
        if (values == null || index < 0 || index >= values.length || values[index].isEmpty()) {
            return null;
        }
        return values[index];
    }

    /** The text of the first element of tag number index, unescaped, or null. */
    public String getValue(int index) {
        Vector v = getValues(index);
        return v == null ? null : decode((String) v.elementAt(0));
    }

    public void release() {
        values = null;
    }

    private static int openTag(String xml, String tag, int from) {
        int i = xml.indexOf("<" + tag, from);
        while (i >= 0) {
            char c = i + tag.length() + 1 < xml.length() ? xml.charAt(i + tag.length() + 1) : ' ';
            if (c == '>' || c == ' ' || c == '/') {
                return i;
            }
            i = xml.indexOf("<" + tag, i + 1);
        }
        return -1;
    }

    private static Vector find(String xml, String tag) {
        Vector result = new Vector();
        String close = "</" + tag + ">";
        int pos = 0;
        while (true) {
            int start = openTag(xml, tag, pos);
            if (start < 0) {
                break;
            }
            int contentStart = xml.indexOf('>', start) + 1;
            if (contentStart <= 0) {
                break;
            }
            if (xml.charAt(contentStart - 2) == '/') {
                result.add("");
                pos = contentStart;
                continue;
            }
            // nested elements of the same name are part of this one's text
            int depth = 1;
            int scan = contentStart;
            int end = -1;
            while (depth > 0) {
                int nextClose = xml.indexOf(close, scan);
                if (nextClose < 0) {
                    break;
                }
                int nextOpen = openTag(xml, tag, scan);
                if (nextOpen >= 0 && nextOpen < nextClose) {
                    depth++;
                    scan = nextOpen + 1;
                } else {
                    depth--;
                    end = nextClose;
                    scan = nextClose + close.length();
                }
            }
            if (depth > 0 || end < 0) {
                break;
            }
            result.add(xml.substring(contentStart, end));
            pos = end + close.length();
        }
        return result;
    }

    /** Text of a leaf element: CDATA unwrapped, entities replaced. */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.startsWith("<![CDATA[") && s.endsWith("]]>")) {
            return s.substring(9, s.length() - 3);
        }
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /** Escapes text for an element body. */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
