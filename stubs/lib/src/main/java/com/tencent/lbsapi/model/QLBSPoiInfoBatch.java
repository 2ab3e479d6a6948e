package com.tencent.lbsapi.model;

import java.util.ArrayList;
import java.util.List;

/** Places near a position (names); the stand-in knows none. */
public class QLBSPoiInfoBatch {
    private final List<String> names = new ArrayList<>();

    public List<String> getPoiNames() {
        return names;
    }

    public int getCount() {
        return names.size();
    }
}
