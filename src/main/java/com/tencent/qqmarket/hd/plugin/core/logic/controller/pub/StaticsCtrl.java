/*
 * Gives static entry points for recording statistics. Each method passes its arguments straight to
 * the single StatManager instance and returns that manager's result unchanged, so callers never
 * hold a reference to the manager. Only statAddColumnCount is synchronized, and it locks on the
 * StaticsCtrl class.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

import acs.DownSoft;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.StatManager;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

public final class StaticsCtrl
{
  /**
   * The class-level lock covers only this method. The other methods reach the same manager without
   * it, so column counts are ordered against each other but not against other statistics calls.
   */
  public static synchronized void statAddColumnCount(PageNo pageNo)
  {
    StatManager.getInstance().addColumnCount(pageNo);
  }

  public static void statAddDownSoftStat(DownSoft soft)
  {
    StatManager.getInstance().addDownSoftStat(soft);
  }

  public static void statAddLocalApkCount(JceConstants.LocalAppManagerStatType statType)
  {
    StatManager.getInstance().addLocalApkCount(statType);
  }

  public static void statAddPageCount(PageNo pageNo)
  {
    StatManager.getInstance().addPageCount(pageNo);
  }

  /**
   * This overload also passes the source and state values. The one-argument form above forwards
   * only the page.
   */
  public static void statAddPageCount(PageNo pageNo, int pageFrom, int pageState)
  {
    StatManager.getInstance().addPageCount(pageNo, pageFrom, pageState);
  }

  public static void statAddPageNoPath(PageNo pageNo)
  {
    StatManager.getInstance().addPageNoPath(pageNo);
  }

  public static void statAddScrollAdCount(int pageFrom, int pageId, int pageStart, PageNo pageNo)
  {
    StatManager.getInstance().addScrollAdCount(pageFrom, pageId, pageStart, pageNo);
  }

  public static void statAddStableAdCount(int pageFrom, int pageId, int pageStart, PageNo pageNo)
  {
    StatManager.getInstance().addStableAdCount(pageFrom, pageId, pageStart, pageNo);
  }

  public static String statGetPageNoPath()
  {
    return StatManager.getInstance().getPageNoPath();
  }

  public static PageNo statRemoveLastPageNoPath()
  {
    return StatManager.getInstance().removeLastPageNoPath();
  }

  public static void statResetRootPageNoPath(PageNo pageNo)
  {
    StatManager.getInstance().resetRootPageNoPath(pageNo);
  }

  public static void statSendUpLoadStatData()
  {
    StatManager.getInstance().sendUpLoadStatData();
  }
}
