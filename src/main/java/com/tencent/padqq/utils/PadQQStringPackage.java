package com.tencent.padqq.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * A named set of strings (or other values) by key; each entry can be switched off, and a switched
 * off or absent entry reads as the given default.
 */
public class PadQQStringPackage {
    private final String name;
    private final Map<String, PadQQStringEntry> entries = new HashMap<String, PadQQStringEntry>();

    public PadQQStringPackage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void put(String key, Object value) {
        entries.put(key, new PadQQStringEntry(this, value, true));
    }

    public synchronized void setEnabled(String key, boolean enabled) {
        PadQQStringEntry entry = entries.get(key);
        if (entry != null) {
            entry.enabled = enabled;
        }
    }

    public synchronized Object get(String key, Object defaultValue) {
        PadQQStringEntry entry = entries.get(key);
        return entry != null && entry.enabled ? entry.value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key, null);
        return value != null ? value.toString() : defaultValue;
    }
}
