/*
 * Turns a list of troop members into the index-keyed text map that CommonPinYinSearch searches,
 * pairing each member's uin with its display name.
 */
package com.tencent.pad.qq.module.qgroup;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.pad.qq.component.CommonPinYinSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MemberSearchConverter
  implements CommonPinYinSearch.SearchDataConverter
{
  final QGroupDetailManager manager;
  
  MemberSearchConverter(QGroupDetailManager manager)
  {
    this.manager = manager;
  }
  
  // Maps each list position to "uin|displayName" for searching
  @Override
  public Map convert(List list)
  {
    // Keys are positions in the given list, so a key found by the search can index straight back
    // into that list; a null list gives an empty map.
    HashMap map = new HashMap();
    if (list != null)
    {
      try
      {
        // Works on a copy so the size read once stays valid for the loop even if the caller's list
        // changes meanwhile.
        List copy = new ArrayList(list);
        int size = copy.size();
        for (int i = 0; i < size; i++)
        {
          TroopMemberItem item = (TroopMemberItem)copy.get(i);
          String uin = item.getUin();
          String name = item.getDisplayName();
          // For uin 12345 and display name Tom at position 0 the entry is 0 -> "12345|Tom".
          map.put(Integer.valueOf(i), uin + "|" + name);
        }
      }
      catch (Exception e)
      {
        // A failure partway through keeps the entries already put, so a partial map is returned
        // rather than none.
        e.printStackTrace();
      }
    }
    return map;
  }
}
