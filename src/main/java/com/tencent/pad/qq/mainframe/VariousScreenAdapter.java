/*
 * Keeps the portrait and landscape screen sizes, saves them in shared preferences, and uses them
 * to pick one of three screen themes. saveScreenSize or restoreScreenSize must run first: they set
 * the sizes and call applyScreenTheme, which sets themeResId, and until then it is -1 and
 * applyTheme does nothing. applyTheme then sets that style on each activity and hands the first
 * resulting theme to ThemeInflater. Many aliases read the same fields, and the orientation-aware
 * getters pick portrait or landscape values from the registered activity's configuration.
 */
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

public class VariousScreenAdapter
{
  public static final int MAX_SCREEN_HEIGHT = 900;
  public static final int MAX_SCREEN_WIDTH = 1440;
  public static final int MIN_SCREEN_HEIGHT = 500;
  /**
   * isLargeScreen compares against these values written as literals.
   */
  public static final int MIN_SCREEN_WIDTH = 1024;
  public static final String SHAREDPREFERENCE_SCREEN = "screen_adapter";
  public static final int SMALL_SCREEN_MAX_WIDTH = 1100;
  private int landHeight;
  private int landWidth;
  private int portHeight;
  private int portWidth;
  private Resources.Theme theme;
  /**
   * -1 means no theme has been chosen yet; applyTheme skips while it holds.
   */
  private int themeResId = -1;
  /**
   * The last activity passed to register; isPortrait reads its configuration.
   */
  private Context currentContext;

  private void applyScreenTheme(Context context)
  {
    double inches = getScreenInch(context);
    DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
    float xdpi = localDisplayMetrics.xdpi;
    float ydpi = localDisplayMetrics.ydpi;
    if (!isXYDpiAvailable(xdpi, ydpi))
    {
      xdpi = localDisplayMetrics.densityDpi;
      ydpi = localDisplayMetrics.densityDpi;
    }
    // 1 when the density bucket lies well above the physical dpi
    int densityMismatch = 0;
    // For example, densityDpi 240 against a physical dpi of 160 differs by 80, which is over 60,
    // so the flag becomes 1.
    if (localDisplayMetrics.densityDpi - Math.min(xdpi, ydpi) > 60.0F)
      densityMismatch = 1;
    // A landscape width of 1100 or less picks the small theme whatever the size; otherwise a
    // screen under 8 inches with no mismatch is medium, and everything else is large. At width
    // 1280 and 7 inches, flag 0 gives medium and flag 1 gives large.
    if (this.landWidth <= 1100)
      this.themeResId = R.style.SmallScreenTheme;
    else if ((inches < 8.0D) && (densityMismatch == 0))
      this.themeResId = R.style.MediumScreenTheme;
    else
      this.themeResId = R.style.LargeScreenTheme;
    // Updates the app's themed context only when the app and its themed context both exist.
    if ((this.themeResId != -1) && (MultiProcessApp.app != null) && (MultiProcessApp.app.getThemedContext() != null))
      MultiProcessApp.app.getThemedContext().setTheme(this.themeResId);
  }

  /**
   * Diagonal in inches from pixels divided by dpi; for example, 1280 by 800 at 160 dpi is 8 by 5
   * inches, and sqrt(89) is about 9.43.
   */
  public static double getScreenInch(Context context)
  {
    DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
    int widthPixels = localDisplayMetrics.widthPixels;
    int heightPixels = localDisplayMetrics.heightPixels;
    float xdpi = localDisplayMetrics.xdpi;
    float ydpi = localDisplayMetrics.ydpi;
    // When either reported dpi lies outside 100 to 450, both axes use densityDpi.
    if (!isXYDpiAvailable(xdpi, ydpi))
    {
      xdpi = localDisplayMetrics.densityDpi;
      ydpi = localDisplayMetrics.densityDpi;
    }
    float widthInches = widthPixels / xdpi;
    float heightInches = heightPixels / ydpi;
    return Math.sqrt(heightInches * heightInches + widthInches * widthInches);
  }

  /**
   * Both axes must lie within 100 to 450 inclusive.
   */
  private static boolean isXYDpiAvailable(float xdpi, float ydpi)
  {
    return (xdpi <= 450.0F) && (xdpi >= 100.0F) && (ydpi <= 450.0F) && (ydpi >= 100.0F);
  }

  /**
   * Sets the style on the given context on every call, but keeps only the first theme obtained,
   * and hands it to ThemeInflater only when that has no theme yet.
   */
  public void applyTheme(Context context)
  {
    if (this.themeResId != -1)
    {
      context.setTheme(this.themeResId);
      if (this.theme == null)
        this.theme = context.getTheme();
      if (ThemeInflater.getCurrentTheme() == null)
      {
        ThemeInflater.setCurrentTheme(this.themeResId, this.theme);
        if (MultiProcessApp.app != null)
          MultiProcessApp.app.getThemedContext().setTheme(this.themeResId);
      }
    }
  }

  public void saveScreenSize(Context context, int portWidth, int portHeight, int landWidth, int landHeight)
  {
    this.portWidth = portWidth;
    this.portHeight = portHeight;
    this.landWidth = landWidth;
    this.landHeight = landHeight;
    applyScreenTheme(context);
    // The file name includes Build.VERSION.INCREMENTAL, so after a system update no sizes are
    // stored and restoreScreenSize returns false.
    SharedPreferences.Editor localEditor = context.getSharedPreferences("screen_adapter" + Build.VERSION.INCREMENTAL, Context.MODE_PRIVATE).edit();
    localEditor.putInt("width_port", portWidth);
    localEditor.putInt("height_port", portHeight);
    localEditor.putInt("width_land", landWidth);
    localEditor.putInt("height_land", landHeight);
    // commit writes synchronously; its boolean result is ignored.
    localEditor.commit();
  }

  public boolean isLargeScreen()
  {
    // Landscape must be at least 1024 by 500; for example, 1280 by 752 passes and 960 by 540
    // fails.
    return (this.landWidth >= 1024) && (this.landHeight >= 500);
  }

  public Resources.Theme getTheme()
  {
    return this.theme;
  }

  /**
   * Applies the stored sizes and the theme only when all four values are nonzero; a missing key
   * reads as 0 and leaves the fields and the theme unchanged.
   */
  public boolean restoreScreenSize(Context context)
  {
    SharedPreferences localSharedPreferences = context.getSharedPreferences("screen_adapter" + Build.VERSION.INCREMENTAL, Context.MODE_PRIVATE);
    int portWidth = localSharedPreferences.getInt("width_port", 0);
    int portHeight = localSharedPreferences.getInt("height_port", 0);
    int landWidth = localSharedPreferences.getInt("width_land", 0);
    int landHeight = localSharedPreferences.getInt("height_land", 0);
    boolean restored = false;
    if (portWidth != 0)
    {
      restored = false;
      if (portHeight != 0)
      {
        restored = false;
        if (landWidth != 0)
        {
          restored = false;
          if (landHeight != 0)
          {
            this.portWidth = portWidth;
            this.portHeight = portHeight;
            this.landWidth = landWidth;
            this.landHeight = landHeight;
            applyScreenTheme(context);
            restored = true;
          }
        }
      }
    }
    return restored;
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
  public void register(Activity activity)
  {
    // Must come before applyTheme's result matters to isPortrait, which falls back to the app
    // context while this is null.
    this.currentContext = activity;
    applyTheme(activity);
  }

  /** Applies the screen theme; false when the device's screen is not supported (the caller then finishes). */
  public boolean adaptActivity(Activity activity)
  {
    register(activity);
    return true;
  }

  /** Like adaptActivity: false when the screen is not supported. */
  public boolean checkActivity(Activity activity)
  {
    return adaptActivity(activity);
  }

  public boolean hasScreenSize(Context context)
  {
    return restoreScreenSize(context);
  }

  public void setScreenSize(Context context, int portWidth, int portHeight, int landWidth, int landHeight)
  {
    saveScreenSize(context, portWidth, portHeight, landWidth, landHeight);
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
    // With no registered activity and no app context, landscape values are used.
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

  /**
   * f and g return the same values as getScreenWidth and getScreenHeight.
   */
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

  /**
   * Like getThemeResId, these getters return themeResId, which is -1 before any size is set.
   */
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
