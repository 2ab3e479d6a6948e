/*
 * Holds the current theme and its alias in static fields shared across the process, and inflates
 * layouts against one of three contexts: the app context, the app's themed context, or one the
 * caller supplies. setCurrentTheme sets both values together. Until it is called, the theme is
 * null and the alias is 0, the value of THEME_NORMAL.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.padqq.app.MultiProcessApp;

public class ThemeInflater
{
  public static final int THEME_ENLARGE_1 = 1;
  public static final int THEME_NORMAL = 0;
  private static Resources.Theme mCurrentTheme = null;
  private static int mCurrentThemeAlias = 0;

  public static Resources.Theme getCurrentTheme()
  {
    return mCurrentTheme;
  }

  public static int getCurrentThemeAlias()
  {
    return mCurrentThemeAlias;
  }

  public static View inflate(int layoutId)
  {
    return LayoutInflater.from(MultiProcessApp.getContext()).inflate(layoutId, null);
  }

  public static View inflate(int layoutId, ViewGroup root)
  {
    return LayoutInflater.from(MultiProcessApp.app.getThemedContext()).inflate(layoutId, root);
  }

  public static View inflate(Context context, int layoutId, ViewGroup root)
  {
    return LayoutInflater.from(context).inflate(layoutId, root);
  }

  /**
   * The first argument becomes the alias; VariousScreenAdapter passes a style resource id here.
   */
  public static void setCurrentTheme(int layoutId, Resources.Theme theme)
  {
    mCurrentThemeAlias = layoutId;
    mCurrentTheme = theme;
  }
}
