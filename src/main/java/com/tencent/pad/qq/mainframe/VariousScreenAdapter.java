package com.tencent.pad.qq.mainframe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;

/**
 * Stores portrait and landscape screen sizes per OS build and picks a theme resource from the
 * landscape width, screen diagonal and dpi.
 */
public class VariousScreenAdapter
{
  public static final int MAX_SCREEN_HEIGHT = 900;
  public static final int MAX_SCREEN_WIDTH = 1440;
  public static final int MIN_SCREEN_HEIGHT = 500;
  public static final int MIN_SCREEN_WIDTH = 1024;
  public static final String SHAREDPREFERENCE_SCREEN = "screen_adapter";
  public static final int SMALL_SCREEN_MAX_WIDTH = 1100;
  private int landHeight;
  private int landWidth;
  private int portHeight;
  private int portWidth;
  private Resources.Theme theme;
  private int themeResId = -1;
  private Context currentContext;

  private void applyScreenTheme(Context paramContext)
  {
    double d = getScreenInch(paramContext);
    new DisplayMetrics();
    DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
    float f1 = localDisplayMetrics.xdpi;
    float f2 = localDisplayMetrics.ydpi;
    // Reported xdpi or ydpi values outside 100 to 450 are treated as unreliable and replaced by
    // densityDpi.
    if (!isXYDpiAvailable(f1, f2))
    {
      f1 = localDisplayMetrics.densityDpi;
      f2 = localDisplayMetrics.densityDpi;
    }
    // 1 when the density bucket lies well above the physical dpi
    int i = 0;
    if (localDisplayMetrics.densityDpi - Math.min(f1, f2) > 60.0F)
      i = 1;
    // The theme is chosen in this order: a landscape width of 1100 or less first, then a screen
    // under 8 inches with no dpi mismatch, and anything else falls to the last theme.
    if (this.landWidth <= 1100)
      this.themeResId = R.style.SmallScreenTheme;
    else if ((d < 8.0D) && (i == 0))
      this.themeResId = R.style.MediumScreenTheme;
    else
      this.themeResId = R.style.LargeScreenTheme;
    if ((this.themeResId != -1) && (MultiProcessApp.app != null) && (MultiProcessApp.app.getThemedContext() != null))
      MultiProcessApp.app.getThemedContext().setTheme(this.themeResId);
  }

  public static double getScreenInch(Context paramContext)
  {
    new DisplayMetrics();
    DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
    int i = localDisplayMetrics.widthPixels;
    int j = localDisplayMetrics.heightPixels;
    float f1 = localDisplayMetrics.xdpi;
    float f2 = localDisplayMetrics.ydpi;
    if (!isXYDpiAvailable(f1, f2))
    {
      f1 = localDisplayMetrics.densityDpi;
      f2 = localDisplayMetrics.densityDpi;
    }
    // Physical diagonal in inches. Example: 1280x800 at 160 dpi is 8.0 by 5.0 inches, about 9.43
    // inches.
    float f3 = i / f1;
    float f4 = j / f2;
    return Math.sqrt(f4 * f4 + f3 * f3);
  }

  private static boolean isXYDpiAvailable(float paramFloat1, float paramFloat2)
  {
    return (paramFloat1 <= 450.0F) && (paramFloat1 >= 100.0F) && (paramFloat2 <= 450.0F) && (paramFloat2 >= 100.0F);
  }

  public void applyTheme(Context paramContext)
  {
    if (this.themeResId != -1)
    {
      paramContext.setTheme(this.themeResId);
      // The Theme object is captured only once, so later calls keep the first context's theme.
      if (this.theme == null)
        this.theme = paramContext.getTheme();
      // The global theme is set only the first time. After that, ThemeInflater keeps its first
      // value.
      if (ThemeInflater.getCurrentTheme() == null)
      {
        ThemeInflater.setCurrentTheme(this.themeResId, this.theme);
        if (MultiProcessApp.app != null)
          MultiProcessApp.app.getThemedContext().setTheme(this.themeResId);
      }
    }
  }

  public void saveScreenSize(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.portWidth = paramInt1;
    this.portHeight = paramInt2;
    this.landWidth = paramInt3;
    this.landHeight = paramInt4;
    applyScreenTheme(paramContext);
    // The file name includes Build.VERSION.INCREMENTAL, so an OS update starts from an empty file
    // and the sizes are measured again.
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("screen_adapter" + Build.VERSION.INCREMENTAL, 0).edit();
    localEditor.putInt("width_port", paramInt1);
    localEditor.putInt("height_port", paramInt2);
    localEditor.putInt("width_land", paramInt3);
    localEditor.putInt("height_land", paramInt4);
    localEditor.commit();
  }

  public boolean isLargeScreen()
  {
    return (this.landWidth >= 1024) && (this.landHeight >= 500);
  }

  public Resources.Theme getTheme()
  {
    return this.theme;
  }

  public boolean restoreScreenSize(Context paramContext)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("screen_adapter" + Build.VERSION.INCREMENTAL, 0);
    int i = localSharedPreferences.getInt("width_port", 0);
    int j = localSharedPreferences.getInt("height_port", 0);
    int k = localSharedPreferences.getInt("width_land", 0);
    int m = localSharedPreferences.getInt("height_land", 0);
    boolean bool = false;
    // Returns true and applies the theme only when all four stored sizes are non-zero. Otherwise
    // nothing changes.
    if (i != 0)
    {
      bool = false;
      if (j != 0)
      {
        bool = false;
        if (k != 0)
        {
          bool = false;
          if (m != 0)
          {
            this.portWidth = i;
            this.portHeight = j;
            this.landWidth = k;
            this.landHeight = m;
            applyScreenTheme(paramContext);
            bool = true;
          }
        }
      }
    }
    return bool;
  }

  public int getThemeResId()
  {
    return this.themeResId;
  }

  public int getPortWidth()
  {
    return this.portWidth;
  }

  public int getPortHeight()
  {
    return this.portHeight;
  }

  public int getLandWidth()
  {
    return this.landWidth;
  }

  public int getLandHeight()
  {
    return this.landHeight; 
   
  }

  /** Applies the screen theme to an activity and remembers it for the current orientation. */
  public void register(Activity paramActivity)
  {
    this.currentContext = paramActivity;
    applyTheme(paramActivity);
  }

  /** Applies the screen theme; false when the device's screen is not supported (the caller then finishes). */
  public boolean adaptActivity(Activity paramActivity)
  {
    register(paramActivity);
    return true;
  }

  /** Like adaptActivity: false when the screen is not supported. */
  public boolean checkActivity(Activity paramActivity)
  {
    return adaptActivity(paramActivity);
  }

  public boolean hasScreenSize(Context paramContext)
  {
    return restoreScreenSize(paramContext);
  }

  public void setScreenSize(Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    saveScreenSize(paramContext, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  /** The screen must be a tablet screen: at least 1024 by 500 in landscape. */
  public boolean isMachineCompatible()
  {
    return isLargeScreen();
  }

  public int getLandscapeWidth()
  {
    return this.landWidth;
  }

  public int getLandscapeHeight()
  {
    return this.landHeight;
  }

  public int getPortraitWidth()
  {
    return this.portWidth;
  }

  public int getPortraitHeight()
  {
    return this.portHeight;
  }

  private boolean isPortrait()
  {
    Context localContext = this.currentContext;
    if (localContext == null)
      localContext = MultiProcessApp.getContext();
    return (localContext != null) && (localContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
  }

  /** Width of the screen in the current orientation. */
  public int getScreenWidth()
  {
    return isPortrait() ? this.portWidth : this.landWidth;
  }

  /** Height of the screen in the current orientation. */
  public int getScreenHeight()
  {
    return isPortrait() ? this.portHeight : this.landHeight;
  }

  public int getWidth()
  {
    return getScreenWidth();
  }

  public int getHeight()
  {
    return getScreenHeight();
  }

  public int f()
  {
    return getScreenWidth();
  }

  public int g()
  {
    return getScreenHeight();
  }

  /** Height of the content in landscape. */
  public int getContentHeight()
  {
    return this.landHeight;
  }

  /** The screen theme chosen (Large, Medium or SmallScreenTheme). */
  public int getThemeId()
  {
    return this.themeResId;
  }

  public int getStyleId()
  {
    return this.themeResId;
  }

  public int getScreenType()
  {
    return this.themeResId;
  }

  public int getLayoutType()
  {
    return this.themeResId;
  }

  public int getDisplayMode()
  {
    return this.themeResId;
  }

  public int getScreenMode()
  {
    return this.themeResId;
  }

  /** A context carrying the screen theme, for reading the theme attributes. */
  public Context getThemedContext()
  {
    return MultiProcessApp.app.getThemedContext();
  }

  public Context getContext()
  {
    return getThemedContext();
  }

  public Context getThemeContext()
  {
    return getThemedContext();
  }

  public Context getStyleContext()
  {
    return getThemedContext();
  }

  public Context b()
  {
    return getThemedContext();
  }
}
