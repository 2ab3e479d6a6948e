/*
 * Stores and resolves a per-account chat background ("skin") for landscape and portrait layouts.
 * The chosen skin type lives in the "padqq_settings" preferences under "skin_<uin>". A value of 0
 * to 4 picks a bundled wallpaper, while CUSTOM_WALL_OFFSET means a user image folder whose name is
 * stored under "custom_skin_<uin>". addCustomSkin saves custom images as JPEG files named
 * "landscape" or "portrait" in that folder; getSkinList lists them, switchToSkin selects one and
 * getCurrentSkinDrawable reads it back. Reads fall back to wallpaper 0 when the stored type is out
 * of range or the custom image cannot be loaded.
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

public class SkinManager2
{
	public static final String TAG = "SkinManager2";
	public static final String PREFIX_PREFERENCE_EVIL = "skin_evil_";
	public static final String PREFIX_PREFERENCE_HAPPY_NEW_YEAR = "springFes_";
	public static final String PREFIX_PREFERENCE_SKIN = "skin_";
	public static final String PREFIX_PREFERENCE_CUS_SKIN = "custom_skin_";
	/**
	 * Negative skin types mark special skins, so they cannot clash with the non-negative wallpaper
	 * indexes.
	 */
	public static final int SPRING_FESTIVAL_OFFSET = -2;
	public static final int EVIL_OFFSET = -1;
	public static final int CUSTOM_WALL_OFFSET = -3;
	public static final String FILE_NAME_PORTRAIT = "portrait";
	public static final String FILE_NAME_LANDSCAPE = "landscape";
	private static final int DEFAULT_MAX_NUM_OF_PIXELS = 1040000;
	/**
	 * Parallel to WALLPAPERS_P: the same index gives the landscape and portrait versions of one
	 * bundled wallpaper. Both arrays must keep the same length and order, because the range checks
	 * use only this array's length for both.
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

	/**
	 * Stateless helpers shared by all calls. The comparator orders custom folders in getSkinList.
	 * The filter decides which entries count as custom skin folders, both when listing them and
	 * when loading the current one.
	 */
	private static Comparator mFileComparator = new SkinManager2FileComparator();
	private static FileFilter mCustomSkinFilter = new ThemeDirFilter();

	/**
	 * Writes one orientation of a custom skin into the folder named by custInfo under the current
	 * account's custom skin root, creating the folder if needed. Two calls with different
	 * orientations fill both files. Returns true only if the whole write finishes without an
	 * Exception or OutOfMemoryError.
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
			// Quality 100 keeps the JPEG as close to the bitmap as the format allows; an existing
			// file is overwritten, not appended.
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
	 * Deletes the current account's whole custom skin tree and removes both the skin type and the
	 * custom folder name for uin, so the next read sees the default type 0.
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
	 * If something that is not a directory already sits at the path, it is deleted first so mkdirs
	 * can succeed.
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

	/**
	 * With no stored folder name, the preference default "" yields the root path followed by
	 * "/landscape" or "/portrait".
	 */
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

			// An empty name means no custom skin was ever chosen, so null is returned and the
			// caller falls back.
			if (filePath != null && filePath.length() > 0)
			{
				File temp = new File(AppFilePaths.getCustomSkinPaths(String.valueOf(uin))
						+ filePath);

				if (mCustomSkinFilter.accept(temp))
				{
					File hscreen = new File(temp, horizontal ? FILE_NAME_LANDSCAPE
							: FILE_NAME_PORTRAIT);

					// Decoding goes through Tools.tryGetBitmapSP with the
					// DEFAULT_MAX_NUM_OF_PIXELS limit; a null bitmap leaves the result null.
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

	public static SkinData getCurrentSkinData(Context context, long uin)
	{
		SkinData data = null;

		String tempPre = PREFIX_PREFERENCE_SKIN + uin;
		String preCustom = PREFIX_PREFERENCE_CUS_SKIN + uin;

		SharedPreferences sp = context.getSharedPreferences(
				"padqq_settings", 0);
		// An unset preference reads as 0, the first bundled wallpaper.
		int skinType = sp.getInt(tempPre, 0);

		if (skinType == SkinManager2.CUSTOM_WALL_OFFSET)
		{
			// The folder name can be null here if only the type key was ever written.
			data = new SkinData(skinType, sp.getString(preCustom, null));
		} 
		else
		{
			data = new SkinData(skinType, null);
		}
		return data;
	}

	/**
	 * Only OutOfMemoryError is caught, so other exceptions from preferences or decoding reach the
	 * caller; on OOM null is returned.
	 */
	public static Drawable getCurrentSkinDrawable(Context context,  long uin, boolean horizontal)
	{
		Drawable background = null;
		try
		{
			String tempPre = PREFIX_PREFERENCE_SKIN + uin;
			SharedPreferences sp = context.getSharedPreferences(
					"padqq_settings", 0);

			int skinType = sp.getInt(tempPre, 0);

			// 如果不是系统默认皮肤，就是自定义皮肤
			if (skinType == SkinManager2.CUSTOM_WALL_OFFSET)
			{
				background = getCurrentCustomSkinDrawable(context, uin,horizontal);
				if (background != null)
				{
					return background;
				}
				else
				{
					// A custom skin that fails to load degrades to wallpaper 0 instead of
					// returning null.
					skinType = 0;
				}
			}

			// Example: a stored value of 7 or -1 lies outside 0..4 and becomes 0.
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
	 * Returns null for bundled wallpapers. For a custom SkinData it builds root + folder + "/" +
	 * orientation file name, taking the folder from the given data rather than from preferences.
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
	 * Builds the picker list. Custom folders accepted by the filter come first, sorted by the
	 * comparator, followed by one entry per bundled wallpaper with types 0 to 4. If the directory
	 * is missing, listFiles returns null and only the five bundled entries appear.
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
				l.add(new SkinData(SkinManager2.CUSTOM_WALL_OFFSET, skinData.getName()));
			}
		}
		for (int i = 0, len = SkinManager2.WALLPAPERS_L.length; i < len; i++)
		{
			l.add(new SkinData(i, null));
		}

		return l;
	}

	/**
	 * Persists the choice before loading its drawable, so the preference changes even if the image
	 * then fails to decode; null is returned on any failure.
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

				// The folder name must be committed together with the type, because
				// getCurrentCustomSkinDrawable reads it back from preferences right after.
				editor.putInt(tempPre, SkinManager2.CUSTOM_WALL_OFFSET);
				editor.putString(tempPre2, customSkinName);
				editor.commit();

				background = getCurrentCustomSkinDrawable(context, uin, horizontal);
			} 
			else
			{
				ExceptionReport.onUserAction("actChangeDefaultSkin", true);
				int skinType = data.getSkinType();

				// An out-of-range type is saved as 0, so the stored value always indexes the
				// wallpaper arrays.
				if (skinType < 0 || skinType > WALLPAPERS_L.length - 1)
				{
					skinType = 0;
				}

				editor.putInt(tempPre, skinType);
				editor.commit();

				background = new BitmapDrawable(context.getResources(),
						BitmapFactory.decodeResource(context.getResources(),
								horizontal ? SkinManager2.WALLPAPERS_L[skinType]
										: SkinManager2.WALLPAPERS_P[skinType]));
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
