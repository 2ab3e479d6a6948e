/*
 * A middle level of the area tree. It holds districts, tells whether there are any, copies them
 * into a caller's list, and finds one by its exact Chinese name.
 */
package com.tencent.pad.qq.widget.weather;

import java.util.List;

/**
 * A province of the city list and its districts.
 */
public class Province extends Area {
    public List districts;

    public boolean hasChildren() {
        return districts != null && districts.size() > 0;
    }

    /** Fills counties with the districts of the province. */
    public void collectCounties(List counties) {
        // A null target is ignored. Otherwise it is cleared first, so it ends up empty when the
        // province has no districts.
        if (counties != null) {
            counties.clear();
            if (districts != null) {
                counties.addAll(districts);
            }
        }
    }

    public District findDistrict(String name) {
        if (name != null && name.length() != 0 && districts != null) {
            for (int i = 0; i < districts.size(); i++) {
                District district = (District) districts.get(i);
                // Exact match on chineseName; when two districts share a name, the earlier one is
                // returned.
                if (name.equals(district.chineseName)) {
                    return district;
                }
            }
        }
        return null;
    }
}
