/*
 * Joins a map's entries into one query-like string.
 */
package com.tencent.feedback.common;

import java.util.Iterator;
import java.util.Map;

public class StringUtil {
    /**
     * The map as "key=value&key=value"; "" for null.
     */
    public static String mapToString(Map map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Entries follow the map's own iteration order: {a=1, b=2} gives "a=1&b=2", and a null key
        // or value is written as "null".
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
