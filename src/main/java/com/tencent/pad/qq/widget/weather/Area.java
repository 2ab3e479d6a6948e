/*
 * Base type for the nodes of the area tree; subclasses report whether they hold children and copy
 * their counties into a caller's list.
 */
package com.tencent.pad.qq.widget.weather;

import java.util.List;

public abstract class Area {
    public String id;
    public String englishName;
    public String chineseName;
    public String zipCode;
    
    public abstract boolean hasChildren();
    
    public String getChineseName() {
        return this.chineseName;
    }
    
    public abstract void collectCounties(List counties);
}
