package com.tencent.qqmarket.hd.plugin.core.logic.controller.pub;

import acs.DownSoft;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.StatManager;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

/**
 * Static facade that forwards each statistics call to the StatManager singleton; no state is kept
 * here.
 */
public final class StaticsCtrl
{
  /**
   * The only synchronized method, so concurrent column counts are serialized on this class while
   * every other call here is not.
   */
  public static synchronized void statAddColumnCount(PageNo paramPageNo)
  {
    StatManager.getInstance().addColumnCount(paramPageNo);
  }

  public static void statAddDownSoftStat(DownSoft paramDownSoft)
  {
    StatManager.getInstance().addDownSoftStat(paramDownSoft);
  }

  public static void statAddLocalApkCount(JceConstants.LocalAppManagerStatType paramLocalAppManagerStatType)
  {
    StatManager.getInstance().addLocalApkCount(paramLocalAppManagerStatType);
  }

  public static void statAddPageCount(PageNo paramPageNo)
  {
    StatManager.getInstance().addPageCount(paramPageNo);
  }

  /**
   * Same page count with two extra ints passed through unchanged to StatManager.
   */
  public static void statAddPageCount(PageNo paramPageNo, int paramInt1, int paramInt2)
  {
    StatManager.getInstance().addPageCount(paramPageNo, paramInt1, paramInt2);
  }

  public static void statAddPageNoPath(PageNo paramPageNo)
  {
    StatManager.getInstance().addPageNoPath(paramPageNo);
  }

  public static void statAddScrollAdCount(int paramInt1, int paramInt2, int paramInt3, PageNo paramPageNo)
  {
    StatManager.getInstance().addScrollAdCount(paramInt1, paramInt2, paramInt3, paramPageNo);
  }

  public static void statAddStableAdCount(int paramInt1, int paramInt2, int paramInt3, PageNo paramPageNo)
  {
    StatManager.getInstance().addStableAdCount(paramInt1, paramInt2, paramInt3, paramPageNo);
  }

  public static String statGetPageNoPath()
  {
    return StatManager.getInstance().getPageNoPath();
  }

  /**
   * Returns whatever StatManager removes as the last entry of the page path; its result on an
   * empty path is decided there.
   */
  public static PageNo statRemoveLastPageNoPath()
  {
    return StatManager.getInstance().removeLastPageNoPath();
  }

  public static void statResetRootPageNoPath(PageNo paramPageNo)
  {
    StatManager.getInstance().resetRootPageNoPath(paramPageNo);
  }

  /**
   * Triggers StatManager to upload collected statistics; callers get no result or failure signal.
   */
  public static void statSendUpLoadStatData()
  {
    StatManager.getInstance().sendUpLoadStatData();
  }
}
