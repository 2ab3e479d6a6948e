/*
 * Manages each account's custom emoticon image files in the directory that AppFilePaths gives for
 * the account number. saveDiyEmoItem copies a source image to <md5>.jpg and tries to write a
 * scaled <md5>_small.jpg beside it. getSmallDiyEmo reads the small file first, then the full copy,
 * then the caller's original path. The delete methods remove those files for chosen items or for
 * the whole directory. The size limit for thumbnails lives in two static fields that are filled
 * from theme attributes the first time they are needed.
 */
package com.tencent.padqq.module.chat.view;

import android.content.res.TypedArray;
import android.graphics.Bitmap;

import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.MD5;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class DiyEmoUtil {
	public static final String TAG = "DiyEmoUtil";
	
	public static final String ARTWORK_SUFFIX = ".jpg";
	public static final String SMALL_SUFFIX = "_small" + ARTWORK_SUFFIX;

	/**
	 * Zero means the limits are not loaded yet; every reader checks both fields for zero and calls
	 * loadDiyEmoParams before using them.
	 */
	public static int diyEmoMaxWidth = 0;
	public static int diyEmoMaxHeight = 0;
	
	/**
	 * Deletes each direct entry of the account directory but keeps the directory itself. A
	 * SecurityException on one entry is swallowed so the loop still reaches the others.
	 */
	public static void delAllDiyEmoByUin(long uin){
		String base = AppFilePaths.getDiyEmoPaths(String.valueOf(uin));
		File f = new File(base);
		if(f.exists() && f.isDirectory()){
			File[] files = f.listFiles();
			if(files != null && files.length > 0){
				for(File ff : files){
					try{
						ff.delete();
					}catch(SecurityException e){
					}
				}
			}
		}
	}
	
	/**
	 * The list must hold DiyEmoItem objects; null entries are skipped. For each item it removes
	 * the full copy, the thumbnail and the file at item.filePath. An exception skips the rest of
	 * that item's files and moves on to the next item.
	 */
	public static void delDiyEmoItems(long uin, List items) {
		if (items != null && items.size() != 0) {
			String base = AppFilePaths.getDiyEmoPaths(String.valueOf(uin));
			int length = items.size();
			for (int i = 0; i < length; i++) {
				DiyEmoItem item = (DiyEmoItem) items.get(i);
				if (item == null)
					continue;
				try{
					File f = new File(base + item.md5 + ARTWORK_SUFFIX);
					if(f.exists()){
						f.delete();
					}
					f = new File(base + item.md5 + SMALL_SUFFIX);
					if(f.exists()){
						f.delete();
					}
					f = new File(item.filePath);
					
					if(f.exists()){
						f.delete();
					}
				}catch(Exception e){
					continue;
				}
			}
		}
	}
	
	/**
	 * Hashes the whole stream, using available() as the length, and returns the digest as a hex
	 * string. Any failure to open or read gives null, so callers must handle a null result.
	 */
	public static String getFileMD5(String path) {
		FileInputStream is = null;
		String md5 = null;
		try {
			is = new FileInputStream(path);
			byte[] buffer = MD5.toMD5Byte(is, is.available());
			md5 = Tools.toHexStr(buffer);
		} catch (FileNotFoundException e) {
		}catch(SecurityException e){
		}catch(Exception e){
		}
		finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return md5;
	}
	
	/**
	 * Returns null at once when md5 is null. Each attempt passes width times height as a pixel
	 * limit; with the default 142 x 105 that limit is 14910.
	 */
	public static Bitmap getSmallDiyEmo(long uin, String md5, String path){
		Bitmap bmp = null;
		if(md5 == null) return bmp;
		
		String base = AppFilePaths.getDiyEmoPaths(String.valueOf(uin));
		if(diyEmoMaxWidth == 0 || diyEmoMaxHeight == 0){
			loadDiyEmoParams();
		}
		
		//先尝试小图
		bmp = Tools.tryGetBitmap(base + md5 + SMALL_SUFFIX, -1, diyEmoMaxWidth * diyEmoMaxHeight);
		if(bmp == null){
			//其次大图
			bmp = Tools.tryGetBitmap(base + md5 + ARTWORK_SUFFIX, -1, diyEmoMaxWidth * diyEmoMaxHeight);
		}
		
		if(bmp == null){
			//最后尝试源文件
			bmp = Tools.tryGetBitmap(path, -1, diyEmoMaxWidth * diyEmoMaxHeight);
		}
		return bmp;
	}
	
	//读取自定义表情的最大宽高属性
	public static void loadDiyEmoParams(){
		// The attributes are read from the screen adapter's context theme. If the theme lacks
		// them, the defaults are 142 px wide and 105 px high.
		TypedArray ta = GlobalManager.getScreenAdapter().getContext().obtainStyledAttributes(
				new int[] { R.attr.emotion_input_diy_emo_width, R.attr.emotion_input_diy_emo_height });
		diyEmoMaxWidth = ta.getDimensionPixelSize(0, 142);
		diyEmoMaxHeight = ta.getDimensionPixelSize(1, 105);
	}
	
	/**
	 * Returns the path of the full-size copy, or null when copyFile reports a non-zero result.
	 */
	public static String saveDiyEmoItem(long uin, String srcFilePath, String md5) {
		String base = AppFilePaths.getDiyEmoPaths(String.valueOf(uin));
		File f = new File(base);
		if(!f.exists() || f.isDirectory()){
			f.mkdirs();
		}
		String path = base + md5 + ARTWORK_SUFFIX;
		if(Tools.copyFile(srcFilePath, path) != 0){
			path = null;
		}else{
			if(diyEmoMaxWidth == 0 || diyEmoMaxHeight == 0){
				loadDiyEmoParams();
			}
			
			// An OutOfMemoryError while making the thumbnail is swallowed, so the save still
			// succeeds without a small file; getSmallDiyEmo then falls back to the full copy.
			try{
				Tools.compressImg(path, diyEmoMaxWidth, diyEmoMaxHeight, base, md5 + SMALL_SUFFIX);
			}catch(OutOfMemoryError e){
			}
		}
		return path;
	}
}
