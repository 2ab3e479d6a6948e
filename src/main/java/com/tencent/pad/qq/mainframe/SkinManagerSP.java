/*
 * Stores and resolves a per-account chat background for landscape and portrait layouts, with an
 * extra seasonal skin type SPRING_FESTIVAL_OFFSET2 that is honoured only while
 * PadApp.is2013SpringFestival() returns true. The skin type is kept in "padqq_settings" under
 * "skin_<uin>", and a custom folder name under "custom_skin_<uin>". Custom images are stored as
 * "landscape" and "portrait" JPEG files in that folder. getSkinList, switchToSkin,
 * getCurrentSkinData and getCurrentSkinDrawable share these keys and fall back to wallpaper 0 when
 * the seasonal skin is off, the custom image is missing or the stored type is out of range.
 * setSpringSkinData and hasSetToSpringSkinData record whether the seasonal skin was applied.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.base.SkinData;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SkinManagerSP
{
	public static final String TAG = "SkinManagerSP";
	public static final String PREFIX_PREFERENCE_EVIL = "skin_evil_";
	public static final String PREFIX_PREFERENCE_HAPPY_NEW_YEAR = "springFes_";
	public static final String PREFIX_PREFERENCE_HAPPY_NEW_YEAR2 = "springFes2_";
	public static final String PREFIX_PREFERENCE_SKIN = "skin_";
	public static final String PREFIX_PREFERENCE_CUS_SKIN = "custom_skin_";
	public static final int SPRING_FESTIVAL_OFFSET = -2;
	/**
	 * Tri-state cache for hasSetToSpringSkinData: -1 means not read yet, 0 false, 1 true. It is
	 * filled from preferences on the first call and never reset in this class, so later calls for
	 * any uin return that first value.
	 */
	private static int hasSetToSpringSkinData = -1;	
	/**
	 * Stored as the skin type when the seasonal wallpaper (new_year_l / new_year_p) is chosen. -4
	 * stays clear of -1..-3 and of the wallpaper indexes 0..4.
	 */
	public static final int SPRING_FESTIVAL_OFFSET2 = -4;
	
	public static final int EVIL_OFFSET = -1;
	public static final int CUSTOM_WALL_OFFSET = -3;
	public static final String FILE_NAME_PORTRAIT = "portrait";
	public static final String FILE_NAME_LANDSCAPE = "landscape";
	private static final int DEFAULT_MAX_NUM_OF_PIXELS = 1040000;
	/**
	 * Parallel to WALLPAPERS_P: one index names the landscape and portrait versions of one
	 * wallpaper, and range checks use only this array's length.
	 */
	public static final int WALLPAPERS_L[] = { 
			R.drawable.wallpaper_a,
			R.drawable.wallpaper_b,
			R.drawable.wallpaper_c, 
			R.drawable.wallpaper_d,
			R.drawable.wallpaper_e };

	public static final int WALLPAPERS_P[] = { 
			R.drawable.wallpaper_a_p,
			R.drawable.wallpaper_b_p,
			R.drawable.wallpaper_c_p, 
			R.drawable.wallpaper_d_p,
			R.drawable.wallpaper_e_p };
	
	private static Comparator mFileComparator = new SkinManagerSPFileComparator();
	private static FileFilter mCustomSkinFilter = new ThemeDirFilter2();

	/**
	 * Writes one orientation of a custom skin into the folder named by custInfo under the current
	 * account's custom skin root, creating the folder if needed. Returns true only if the write
	 * finishes without an Exception or OutOfMemoryError.
	 */
	public static boolean addCustomSkin(Context context, Bitmap customSkin,
			long uin, String custInfo, boolean horizontal)
	{
		boolean result = false;

		try
		{
			File temp = new File(AppFilePaths.getCustomSkinPaths(QQ3
					.getInstance().getCurrentUin())
					+ custInfo);
			ensureDirectory(temp);

			File hscreen = new File(temp, horizontal ? FILE_NAME_LANDSCAPE
					: FILE_NAME_PORTRAIT);
			if (!hscreen.exists())
			{
				hscreen.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(hscreen);
			customSkin.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			result = true;
		} catch (Exception e)
		{
			e.printStackTrace();
		} catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Deletes the current account's whole custom skin tree and both skin keys for uin; the
	 * "springFes2_" flag is left as it is.
	 */
	public static void clearSkinData(Context context, long uin)
	{
		SharedPreferences sp = context.getSharedPreferences(
				"padqq_settings", 0);
		Tools.delFile(AppFilePaths.getCustomSkinPaths(QQ3.getInstance().getCurrentUin()));
		String tempPre = PREFIX_PREFERENCE_CUS_SKIN + uin;
		String tempPre2 = PREFIX_PREFERENCE_SKIN + uin;

		SharedPreferences.Editor editor = sp.edit();
		editor.remove(tempPre);
		editor.remove(tempPre2);
		editor.commit();
	}

	public static void deleteCustomSkin(Context context, long uin,
			String custInfo)
	{
		Tools.delFile(AppFilePaths.getCustomSkinPaths(String.valueOf(uin)) + custInfo);
	}

	/**
	 * A non-directory already at the path is deleted first so mkdirs can create the folder.
	 */
	private static void ensureDirectory(File dir)
	{
		if (!dir.exists())
		{
			dir.mkdirs();
		} else if (!dir.isDirectory())
		{
			Tools.delFile(dir.getAbsolutePath());
			dir.mkdirs();
		}
	}

	public static String getCurrentCustomSkinAbsolutePath(Context context,
			long uin, boolean horizontal)
	{
		String filePath = getCurrentCustomSkinFileName(context, uin);
		return AppFilePaths.getCustomSkinPaths(QQ3.getInstance().getCurrentUin()) + filePath + "/"
				+ (horizontal ? FILE_NAME_LANDSCAPE : FILE_NAME_PORTRAIT);
	}

	private static Drawable getCurrentCustomSkinDrawable(Context context,
			long uin, boolean horizontal)
	{
		Drawable result = null;

		try
		{
			String filePath = getCurrentCustomSkinFileName(context, uin);

			// An empty stored name means no custom skin was chosen, so null is returned.
			if (filePath != null && filePath.length() > 0)
			{
				File temp = new File(AppFilePaths.getCustomSkinPaths(String.valueOf(uin))
						+ filePath);

				if (mCustomSkinFilter.accept(temp))
				{
					File hscreen = new File(temp, horizontal ? FILE_NAME_LANDSCAPE
							: FILE_NAME_PORTRAIT);

					// Decoded through Tools.tryGetBitmapSP with the DEFAULT_MAX_NUM_OF_PIXELS
					// limit; a null bitmap leaves the result null.
					Bitmap bmp = Tools.tryGetBitmapSP(hscreen.getAbsolutePath(), -1,
							DEFAULT_MAX_NUM_OF_PIXELS);
					if (bmp != null)
					{
						result = new BitmapDrawable(context.getResources(), bmp);
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}

		return result;
	}

	private static String getCurrentCustomSkinFileName(Context context, long uin)
	{
		String tempPre = PREFIX_PREFERENCE_CUS_SKIN + uin;
		SharedPreferences sp = context.getSharedPreferences(
				"padqq_settings", 0);
		return sp.getString(tempPre, "");

	}

	/**
	 * Returns the stored choice as SkinData. A seasonal type is reported as 0 when
	 * is2013SpringFestival() is false, and a custom type carries the stored folder name, which can
	 * be null.
	 */
	public static SkinData getCurrentSkinData(Context context, long uin)
	{
		boolean _2013_sprint_festival_on = PadApp.is2013SpringFestival();
		SkinData data = null;

		String tempPre = PREFIX_PREFERENCE_SKIN + uin;
		String preCustom = PREFIX_PREFERENCE_CUS_SKIN + uin;

		SharedPreferences sp = context.getSharedPreferences(
				"padqq_settings", 0);
		int skinType = sp.getInt(tempPre, 0);

		// Example: a stored -4 with is2013SpringFestival() false becomes 0, so callers never
		// receive a seasonal skin that cannot be shown.
		if (skinType == SkinManagerSP.SPRING_FESTIVAL_OFFSET2)
		{
			if (_2013_sprint_festival_on)
				return new SkinData(skinType, null);
			else
				skinType = 0;
		}
		
		if (skinType == SkinManagerSP.CUSTOM_WALL_OFFSET)
		{
			data = new SkinData(skinType, sp.getString(preCustom, null));
		} 
		else
		{
			data = new SkinData(skinType, null);
		}
		return data;
	}

	/**
	 * Resolves the seasonal skin if it is active, then the custom folder, then the bundled
	 * wallpaper. Only OutOfMemoryError is caught, in which case null is returned.
	 */
	public static Drawable getCurrentSkinDrawable(Context context,  long uin, boolean horizontal)
	{
		Drawable background = null;
		try
		{
			boolean _2013_sprint_festival_on = PadApp.is2013SpringFestival();
			String tempPre = PREFIX_PREFERENCE_SKIN + uin;
			SharedPreferences sp = context.getSharedPreferences(
					"padqq_settings", 0);

			int skinType = sp.getInt(tempPre, 0);

			if (skinType == SkinManagerSP.SPRING_FESTIVAL_OFFSET2)
			{
				if (!_2013_sprint_festival_on)
					skinType = 0;
				else
				{
					background = new BitmapDrawable(context.getResources(),
							BitmapFactory.decodeResource(context.getResources(),
									horizontal ? R.drawable.new_year_l
											: R.drawable.new_year_p));
					// A newly constructed drawable is never null, so with the seasonal skin active
					// this branch always returns here.
					if (background != null)
							return background;
				}
			}
			
			// 如果不是系统默认皮肤，就是自定义皮肤
			if (skinType == SkinManagerSP.CUSTOM_WALL_OFFSET)
			{
				// If the custom image fails, skinType stays CUSTOM_WALL_OFFSET and the range check
				// below turns it into 0.
				background = getCurrentCustomSkinDrawable(context, uin,horizontal);
				if (background != null)
				{
					return background;
				}
			}

			// Example: -3 after a failed custom load, or -4 with is2013SpringFestival() false,
			// both become 0 here.
			if (skinType < 0 || skinType > WALLPAPERS_L.length - 1)
			{
				skinType = 0;
			}
			background = new BitmapDrawable(context.getResources(),
					BitmapFactory.decodeResource(context.getResources(),
							horizontal ? WALLPAPERS_L[skinType]
									: WALLPAPERS_P[skinType]));
		} catch (OutOfMemoryError oom)
		{
			background = null;
		}
		return background;
	}

	/**
	 * Returns null for non-custom data. Otherwise it builds root + folder + "/" + orientation file
	 * name from the given data, not from preferences.
	 */
	public static String getCustomSkinAbsolutePath(SkinData data,
			Context context, long uin, boolean horizontal)
	{
		String customSkinPath = null;
		if (data.isPathSkin())
		{
			String fileName = data.getSkinPath();
			customSkinPath = AppFilePaths.getCustomSkinPaths(QQ3.getInstance().getCurrentUin()) + fileName + "/"
					+ (horizontal ? FILE_NAME_LANDSCAPE : FILE_NAME_PORTRAIT);
		}
		return customSkinPath;
	}

	/**
	 * Lists custom folders accepted by the filter (sorted by the comparator), then types 0 to 4.
	 * While is2013SpringFestival() is true, the seasonal entry is added as well.
	 */
	public static List getSkinList(Context context, long uin)
	{
		List l = new ArrayList();

		File dir = new File(AppFilePaths.SDCARD_CUSTOM_SKIN_PATH + String.valueOf(uin));
		File values[] = dir.listFiles(mCustomSkinFilter);

		if (values != null)
		{
			List customSkinList = Arrays.asList(values);
			Collections.sort(customSkinList, mFileComparator);
			for (Iterator iterator = customSkinList.iterator(); iterator.hasNext();)
			{
				File skinData = (File) iterator.next();
				l.add(new SkinData(SkinManagerSP.CUSTOM_WALL_OFFSET, skinData.getName()));
			}
		}
		for (int i = 0, len = SkinManagerSP.WALLPAPERS_L.length; i < len; i++)
		{
			l.add(new SkinData(i, null));
		}
		if(PadApp.is2013SpringFestival())
		{
			// Inserting at index 0 after both loops puts the seasonal entry ahead of the custom
			// folders.
			l.add(0, new SkinData(SkinManagerSP.SPRING_FESTIVAL_OFFSET2, null));
		}

		return l;
	}
	
	/**
	 * Reports whether the "springFes2_<uin>" flag is set. Only the first call reads preferences;
	 * every later call answers from the static cache.
	 */
	public static boolean hasSetToSpringSkinData(Context context, long uin)
	{
		boolean result = true;
		if(hasSetToSpringSkinData == -1)
		{
			String tempPre = PREFIX_PREFERENCE_HAPPY_NEW_YEAR2 + uin;
			SharedPreferences sp = context.getSharedPreferences(
					"padqq_settings", 0);
			boolean bHasSet = sp.getBoolean(tempPre, false);
			hasSetToSpringSkinData = bHasSet?1:0;
		}
		result = (hasSetToSpringSkinData != 1)?false:true;
		return result;
	}
	
	/**
	 * Makes the seasonal skin current for uin and sets the flag that hasSetToSpringSkinData reads.
	 * It does not touch the static cache, so a cache already holding 0 keeps answering false.
	 */
	public static void setSpringSkinData(Context context, long uin)
	{
		String tempPre = PREFIX_PREFERENCE_SKIN + uin;
		String tempPre2 = PREFIX_PREFERENCE_HAPPY_NEW_YEAR2 + uin;
		SharedPreferences sp = context.getSharedPreferences(
				"padqq_settings", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(tempPre, SkinManagerSP.SPRING_FESTIVAL_OFFSET2);
		editor.putBoolean(tempPre2, true);
		editor.commit();		
	}

	/**
	 * Custom skins are committed first and loaded afterwards. Bundled and seasonal skins are
	 * decoded before the type is committed, so an OutOfMemoryError while decoding leaves the
	 * previous preference unchanged.
	 */
	public static Drawable switchToSkin(Context context, long uin, SkinData data, boolean horizontal)
	{
		Drawable background = null;
		SharedPreferences sp = context.getSharedPreferences(
				"padqq_settings", 0);
		String tempPre = "skin_" + uin;
		SharedPreferences.Editor editor = sp.edit();

		try
		{
			if (data.isPathSkin())
			{
				ExceptionReport.onUserAction("actChangeCustomSkin", true);
				String tempPre2 = "custom_skin_" + uin;
				String customSkinName = data.getSkinPath();

				editor.putInt(tempPre, SkinManagerSP.CUSTOM_WALL_OFFSET);
				editor.putString(tempPre2, customSkinName);
				editor.commit();

				background = getCurrentCustomSkinDrawable(context, uin, horizontal);
			} 
			else
			{
				ExceptionReport.onUserAction("actChangeDefaultSkin", true);
				int skinType = data.getSkinType();
				// The seasonal type skips the range check and is stored as -4.
				// is2013SpringFestival() is not consulted here, so later reads fall back to 0 once
				// it returns false.
				if(skinType == SkinManagerSP.SPRING_FESTIVAL_OFFSET2)
				{
					background = new BitmapDrawable(context.getResources(),
							BitmapFactory.decodeResource(context.getResources(),
									horizontal ? R.drawable.new_year_l
											: R.drawable.new_year_p));
				}
				else
				{
					if (skinType < 0 || skinType > WALLPAPERS_L.length - 1)
					{
						skinType = 0;
					}

					background = new BitmapDrawable(context.getResources(),
								BitmapFactory.decodeResource(context.getResources(),
								horizontal ? SkinManagerSP.WALLPAPERS_L[skinType]
										: SkinManagerSP.WALLPAPERS_P[skinType]));	
				}
				// Saves the clamped value; for example, a requested 9 is stored as 0.
				editor.putInt(tempPre, skinType);
				editor.commit();

			
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		return background;
	}


}
