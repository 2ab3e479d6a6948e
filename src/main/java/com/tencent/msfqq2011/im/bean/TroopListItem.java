package com.tencent.msfqq2011.im.bean;

import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;

/**
 * A troop with the account's own settings in it, as the troop list query joins them.
 */
public class TroopListItem
{
  public TroopSelfInfo mTroopSelfInfo;
  public TroopInfo troopInfo;
}
