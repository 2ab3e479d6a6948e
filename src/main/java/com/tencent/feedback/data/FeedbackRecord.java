/*
 * Holds one serializable feedback record (type, name, time, key-value map) plus an id that starts
 * at -1. Equality and hashing use name, type, time and map, never the id.
 */
package com.tencent.feedback.data;

import com.tencent.feedback.common.StringUtil;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class FeedbackRecord implements Serializable
{
  private long recordId = -1L;
  private String type;
  private long time;
  private String name;
  private Map map;
  
  public final long getRecordId() {
    return recordId;
  }
  
  public final void setRecordId(long recId) {
    recordId = recId;
  }
  
  public final String getType() {
    return type;
  }
  
  public final void setType(String type) {
    this.type = type;
  }
  
  public final long getTime() {
    return time;
  }
  
  public final void setTime(long time) {
    this.time = time;
  }
  
  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    this.name = name;
  }
  
  public final Map getMap() {
    return map;
  }
  
  public final void setMap(Map map) {
    this.map = map;
  }

  @Override
  public String toString() {
    return "type:" + type + "\ntime:" + time + "\nname:" + name + "\nmap:" + StringUtil.mapToString(map);
  }

  @Override
  public int hashCode() {
    int h = (name == null) ? 0 : name.hashCode();
    h = 31 * h + ((type == null) ? 0 : type.hashCode());
    // Folds the 64-bit time into an int by XORing its high and low halves; time 2^32 gives 1.
    h = 31 * h + (int)(time ^ (time >>> 32));
    h = 31 * h + ((map == null) ? 0 : map.hashCode());
    return h;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if ((obj != null) && (FeedbackRecord.class.isInstance(obj))) {
      FeedbackRecord objET = FeedbackRecord.class.cast(obj);
      
      // Both maps must be non-null and the same size, so two records with null maps are unequal.
      if (((objET.name == name) || ((objET.name != null) && objET.name.equals(name))) && ((objET.type == type) || ((objET.type != null) && objET.type.equals(type))) && (objET.time == time) && (objET.map != null) && (map != null) && (objET.map.size() == map.size())) {
        for (Iterator i = objET.map.keySet().iterator(); i.hasNext(); ) {
          String key = (String)i.next();
          // Keys and values are cast to String, so the map must hold only strings; a key absent
          // here makes get return null and the comparison fail.
          String itvalue = (String)objET.map.get(key);
          if (!itvalue.equals(map.get(key))) {
            return false;
          }
        }
        return true;
      }
    }
    return result;
  }
  
}
