/*
 * Top of the area tree. It lists the provinces, tells whether there are any, copies them into a
 * caller's list, and finds one by exact Chinese name.
 */
package com.tencent.pad.qq.widget.weather;

import java.util.List;

/**
 * The root of the city list: its provinces.
 */
public class Nation extends Area {
    public List provinces;

    public boolean hasChildren() {
        return provinces != null && provinces.size() > 0;
    }

    /** Fills counties with the provinces. */
    public void collectCounties(List counties) {
        // A null target is ignored. Otherwise its old contents are always removed, even when there
        // are no provinces.
        if (counties != null) {
            counties.clear();
            if (provinces != null) {
                counties.addAll(provinces);
            }
        }
    }

    public Province findProvince(String name) {
        if (name != null && name.length() != 0 && provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                Province province = (Province) provinces.get(i);
                // Exact, case-sensitive match; the first province with that name wins.
                if (name.equals(province.chineseName)) {
                    return province;
                }
            }
        }
        return null;
    }
}
