/*
 * Serves friend and group head bitmaps for the current account from several in-memory caches. On a
 * cache miss it reads PNG files from per-account head directories, and if that fails it uses a
 * shared default head. A file missing on disk queues a download through downloadFace, so a later
 * call can find the file; the caller gets the default image until then. getInstance must run
 * first: it creates the single instance, stores the static account used to build file paths, and
 * builds the default heads that every fallback rounds or greys. Loaded face and troop heads are
 * rounded with corner radius 4 at a fixed or caller-given size before they are cached.
 */
package com.tencent.padqq.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.padqq.R;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.picdownload.AsynchPicDownloadTask;
import com.tencent.padqq.utils.picdownload.FaceDownloadItem;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FaceCache {

	public static final int FACE_TYPE_COMMON = 0;
	public static final int FACE_TYPE_HD = 1;
	public static final int PICL = 90;
	private static final String TAG = "FaceCache";

	/**
	 * Shared by every method that builds a head file path; it is set only through setAccount, so
	 * it holds whichever account the latest getInstance call passed.
	 */
	static String mAccount;
	private static final float DEFAULT_ROUNDED_CORNER_RADIUS = 4;
	/**
	 * mGroupHead and mGroupHeadSmall are built on first request and then returned whatever size or
	 * flag later callers pass; mFriendHeadOffline is set together with mFriendHead in
	 * initDefaultHead.
	 */
	private static Bitmap mGroupHead, mGroupHeadSmall, mFriendHeadOffline;
	static Bitmap mFriendHead;
	static Bitmap mSystemIcon;
	/**
	 * FaceBitmap entries keyed by face file name, written by loadFaceBitmap with its gray argument
	 * as the flag; reads cast the value, so only FaceBitmap may be stored here.
	 */
	final LRULinkedHashMap faceBitmapCache = new LRULinkedHashMap(200);
	/**
	 * FaceBitmap entries written by getFaceBitmap, always with the flag false.
	 */
	private final LRULinkedHashMap friendHeadCache = new LRULinkedHashMap(20);
	/**
	 * Rounded 53x53 troop heads keyed by troop uin; fallback group heads are not stored here.
	 */
	private final LRULinkedHashMap troopHeadCache = new LRULinkedHashMap(20);
	/**
	 * Raw resource bitmaps keyed by the caller's resId, not by the drawable id.
	 */
	private final LRULinkedHashMap resourceBitmapCache = new LRULinkedHashMap(120);
	private final LRULinkedHashMap roundedThumbnailCache = new LRULinkedHashMap(60);
	
	/**
	 * Rounded 43x43 heads from getSmallFaceBitmap, keyed by face file name.
	 */
	private final LRULinkedHashMap smallFaceBitmapCache = new LRULinkedHashMap(20);
	private static FaceCache ins;
	private static Object initLocker = new Object();

	private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
		Bitmap bm = null;

		bm = bitmap;

		return bm;
	}

	/**
	 * Maps a requested width to the flag byte sent with each download: real_size = size / 3 + 1,
	 * and 0 is returned only for real_size 2..137, that is size 3..410. For example, size 0 gives
	 * real_size 1 and flag 1, size 90 gives 31 and flag 0, and size 411 gives 138 and flag 1.
	 */
	private byte getDownloadFlag(int size) {
		int real_size = size / 3 + 1;
		if (real_size > 1 && real_size < 138) {
			return (byte) 0;
		}

		return (byte) 1;
	}

	/**
	 * Double-checked creation: under initLocker, the first call builds the instance, sets the
	 * account and builds the default heads. Later calls with a different account only swap the
	 * static account and prepare its directories, outside the lock; entries already cached stay in
	 * place.
	 */
	public static FaceCache getInstance(String account) {
		if (ins == null) {
			synchronized (initLocker) {
				if (ins == null) {
					ins = new FaceCache();
					setAccount(account);
					initDefaultHead();
				}
			}
		}else if(mAccount == null || !mAccount.equals(account)){
			setAccount(account);
		}
		return ins;
	}

	/**
	 * Must run before any fallback path, because getFaceBitmap, getSmallFaceBitmap, loadFaceBitmap
	 * and getFaceBitmapOfSize round or grey mFriendHead or its grey copy.
	 */
	private static void initDefaultHead() {
		mFriendHead = ImageUtil.drawable2Bitmap(BaseApplication.getContext().getResources().getDrawable(R.drawable.default_profile));
		mFriendHeadOffline = ImageUtil.grey(mFriendHead);
	}

	/**
	 * Stores the account and passes its custom, HD and troop head paths to makeAppFilePath, so
	 * later file reads and writes use those directories.
	 */
	private static void setAccount(String account){
		FaceCache.mAccount = account;
		AppFilePaths.makeAppFilePath(AppFilePaths.getCustomHeadPath(FaceCache.mAccount));
		AppFilePaths.makeAppFilePath(AppFilePaths.getHDHeadPath(FaceCache.mAccount));
		AppFilePaths.makeAppFilePath(AppFilePaths.getTroopHeadPath(FaceCache.mAccount));
	}
	
	/**
	 * The size of the first call decides mGroupHead; later calls return that bitmap whatever size
	 * they pass, so getDefaultGroupHeadBitmap gets 53 only if it runs first.
	 */
	public Bitmap getGroupHeadBitmap(int size) {
		if (mGroupHead == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
					R.drawable.group_head2);
			bitmap = resizeBitmap(bitmap, size, size);
			mGroupHead = Tools.getRoundedCornerBitmap(bitmap, DEFAULT_ROUNDED_CORNER_RADIUS, size,size);
		}
		return mGroupHead;
	}

	/**
	 * Caches by resId while loading drawableRedId, so one resId always returns the bitmap first
	 * loaded under it. Drawables that are not BitmapDrawable, null bitmaps and any exception all
	 * return null and leave nothing cached.
	 */
	public Bitmap getResourceBitmap(int resId, int drawableRedId) {
		Bitmap bitmap = (Bitmap) resourceBitmapCache.get(resId);
		if (bitmap == null) {
			try {
				Resources r = BaseApplication.getContext().getResources();
				Drawable drawable = r.getDrawable(drawableRedId);
				if (drawable instanceof BitmapDrawable) {
					bitmap = ((BitmapDrawable) drawable).getBitmap();
					if (bitmap != null) {
						resourceBitmapCache.put(resId, bitmap);
						return bitmap;
					} else
						return null;
				} else {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				bitmap = null;
			}
		}
		return bitmap;
	}
	
	/**
	 * Lookup order: with getThumpNail, faceBitmapCache only (roundedThumbnailCache is written but
	 * never read); without it, friendHeadCache then faceBitmapCache. After that the file on disk,
	 * then the default head. Only entries with isValid() false (not gray) are served from cache here.
	 */
	public Bitmap getFaceBitmap(int size, String troopUin,String faceFileName, int headType, boolean download, boolean getThumpNail) {
		Bitmap bitmap = null;
		// When download is true the request is queued before any lookup, so even a cache hit
		// triggers a download; the disk-miss branch below then skips a second request.
		if (download) {
			downloadFace(mAccount, troopUin, faceFileName, headType, size);
		}

		// A faceBitmapCache hit with flag false is shrunk and rounded to 20x20 and returned at
		// once; thumbnails built from files or the default head below are 26x26 instead.
		if (getThumpNail) {
			FaceBitmap fbitmap = (FaceBitmap) faceBitmapCache.get(faceFileName);

			if (fbitmap != null) {
				if (false == fbitmap.isValid()) {
					Bitmap default_bitmap = fbitmap.getBitmap();
					default_bitmap = ToolUtils.getThumbnailBitmap(default_bitmap,20, 20);
					default_bitmap = Tools.getRoundedCornerBitmap(
							default_bitmap, 4, 20, 20);
					if (null != default_bitmap) {

						roundedThumbnailCache.put(faceFileName, default_bitmap);
					}

					return default_bitmap;
				}

			}
		} else {
			FaceBitmap fbitmap = (FaceBitmap) friendHeadCache
					.get(faceFileName);
			if (fbitmap != null) {
				if (false == fbitmap.isValid()) {
					Bitmap default_bitmap = fbitmap.getBitmap();
					return default_bitmap;
				}

			}
			fbitmap = (FaceBitmap) faceBitmapCache.get(faceFileName);
			if (fbitmap != null) {
				if (false == fbitmap.isValid()) {
					Bitmap default_bitmap = fbitmap.getBitmap();
					return default_bitmap;
				}
			}
		}

		// Only the two buddy head types map to a file; any other headType leaves head null,
		// downloadFace queues nothing for it, and the default head is returned.
		if (faceFileName != null) {
			File head = null;
			switch (headType) {
			case TAG_BUDDY_FACE:
				head = new File(AppFilePaths.getCustomHeadPath(mAccount) + faceFileName + ".png");
				break;
			case TAG_BUDDY_FACE_HD:
				head = new File(AppFilePaths.getHDHeadPath(mAccount) + faceFileName + ".png");
				break;
			default:
				break;
			}

			if (head != null && head.exists()) {
				String path = head.getPath();
				// Decoded at 53x53 in both modes; the thumbnail branch shrinks it afterwards.
				bitmap = ToolUtils.decodeBitmapFile(path, 53,53);
			} else {
				if(!download){
					downloadFace(mAccount, troopUin, faceFileName, headType, size);
				}	
			}
		}

		Bitmap bmpReturned = null;
		// The default head is rounded again on every call and never cached, so a later call can
		// pick up a file that has arrived since.
		if (bitmap == null) {
			bmpReturned = FaceCache.mFriendHead;

			if (getThumpNail) {
				bmpReturned = ToolUtils.getThumbnailBitmap(bmpReturned, 26,
						26);
				bmpReturned = Tools.getRoundedCornerBitmap(bmpReturned, 4,
						26, 26);

			} else {
				bmpReturned = Tools.getRoundedCornerBitmap(bmpReturned, 4, 53,
						53);
			}
		} else {
			if (bitmap != null) {
				bmpReturned = bitmap;
				if (getThumpNail) {
					// If rounding throws OutOfMemoryError here or in the branch below, bmpReturned
					// still holds the 53x53 decoded bitmap, which is returned unrounded and
					// uncached.
					try{
						bmpReturned = Tools.getRoundedCornerBitmap(
								ToolUtils.getThumbnailBitmap(bmpReturned, 26, 26), 4, 26, 26);
						if (null != bmpReturned) {
							roundedThumbnailCache
									.put(faceFileName, bmpReturned);
						}
					}catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					
				} else {
					try{
						bmpReturned = Tools.getRoundedCornerBitmap(bmpReturned, 4,
								53, 53);
						if (null != bmpReturned) {
							FaceBitmap face = new FaceBitmap(
									bmpReturned, false);
							// Stored with valid false (not gray), so later non-thumbnail calls return it from
							// friendHeadCache.
							friendHeadCache.put(faceFileName, face);
						}
					}catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					
				}

			}
		}
		return bmpReturned;
	}

	/*
	 * if the face bitmap is loaded, return the bitmap in the cache. Otherwise
	 * return NULL
	 */
	public Bitmap getCachedFaceBitmap(int size, String troopUin, String faceFileName, boolean gray) {
		Bitmap bitmap = null;

		// Checks friendHeadCache before faceBitmapCache and returns only entries whose flag is
		// false, so a gray entry from loadFaceBitmap counts as a miss; no disk read or download
		// happens here.
		FaceBitmap fbitmap = (FaceBitmap) friendHeadCache.get(faceFileName);
		if (fbitmap != null) {
			if (false == fbitmap.isValid()) {
				Bitmap default_bitmap = fbitmap.getBitmap();
				return default_bitmap;
			}

		}
		fbitmap = (FaceBitmap) faceBitmapCache.get(faceFileName);
		if (fbitmap != null) {
			if (false == fbitmap.isValid()) {
				Bitmap default_bitmap = fbitmap.getBitmap();
				return default_bitmap;
			}
		}

		return bitmap;
	}

	/**
	 * Fixes the target at 53x53; size only feeds the download flag.
	 */
	public Bitmap getFaceBitmapDefault(int size, String faceFileName, boolean gray, int headType, boolean needDownload) {

		return loadFaceBitmap(size, faceFileName, gray, headType, needDownload, 53, 53);
		
	}

	/**
	 * Non-blocking variant. A cache hit whose flag equals gray is returned, re-rounded if its
	 * dimensions differ from dst_width by dst_height, and that copy is not stored. On a miss it
	 * hands a FaceLoadTask to UIThreadPool and at once returns the default or offline head rounded
	 * to the target size.
	 */
	public Bitmap getFaceBitmapOfSize(int size, String faceFileName, boolean gray, int headType, boolean needDownload, int dst_width,
			int dst_height) {
		Bitmap userHead = null;
		try {

			if (needDownload) {

				// Width 0 gives real_size 1 in getDownloadFlag, so these requests always carry
				// flag 1.
				downloadFace(mAccount, null, faceFileName, headType, 0);

			}

			FaceBitmap face_bitmap = (FaceBitmap) faceBitmapCache.get(faceFileName);
			if (face_bitmap != null && gray == face_bitmap.isValid()) { // gray
				if (face_bitmap.getBitmap().getWidth() == dst_width && face_bitmap.getBitmap().getHeight() == dst_height)
					userHead = face_bitmap.getBitmap();
				else
					userHead = Tools.getRoundedCornerBitmap(face_bitmap.getBitmap(), 4, dst_width, dst_height);

				return userHead;
			}

			face_bitmap = (FaceBitmap) friendHeadCache
					.get(faceFileName);
			if (face_bitmap != null && gray == face_bitmap.isValid()) { // gray
				if (face_bitmap.getBitmap().getWidth() == dst_width
						&& face_bitmap.getBitmap().getHeight() == dst_height)
					userHead = face_bitmap.getBitmap();
				else
					userHead = Tools.getRoundedCornerBitmap(face_bitmap.getBitmap(), 4, dst_width, dst_height);

				return userHead;
			}

			FaceLoadTask fetchTask = new FaceLoadTask(this, size, faceFileName, headType, dst_width, dst_height, needDownload, gray, faceFileName);

			UIThreadPool.excuteTask(fetchTask);

			if (gray)
				userHead = Tools.getRoundedCornerBitmap(mFriendHeadOffline, 4, dst_width, dst_height);
			else
				userHead = Tools.getRoundedCornerBitmap(mFriendHead, 4, dst_width, dst_height);

		} catch (OutOfMemoryError e) {
			// An error thrown before userHead is assigned makes the method return null.
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return userHead;

	}

	/**
	 * Pairs a cached head with a flag: loadFaceBitmap stores its gray argument here, getFaceBitmap
	 * stores false, and readers compare the flag with the gray they want.
	 */
	public static class FaceBitmap {
		private Bitmap bitmap;
		private boolean valid;

		public FaceBitmap(Bitmap bitmap, boolean valid) {
			this.bitmap = bitmap;
			this.valid = valid;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public boolean isValid() {
			return valid;
		}
	}
	
	/**
	 * Builds the file path from selfUin rather than the static account. A found file is decoded,
	 * rounded to 43x43 and cached by face file name. A missing file queues a download, and the
	 * rounded default head is returned uncached, so the next call looks on disk again. An
	 * OutOfMemoryError while rounding returns the decoded bitmap unrounded and uncached.
	 */
	public Bitmap getSmallFaceBitmap(String selfUin, int size, String troopUin, String faceFileName, int headType) {
		Bitmap bitmap = (Bitmap) smallFaceBitmapCache.get(faceFileName);
		if (bitmap == null) {
			if (faceFileName != null) {
				File head = null;
				switch (headType) {
				case TAG_BUDDY_FACE:
					head = new File(AppFilePaths.getCustomHeadPath(selfUin) + faceFileName + ".png");
					break;
				case TAG_BUDDY_FACE_HD:
					head = new File(AppFilePaths.getHDHeadPath(selfUin) + faceFileName + ".png");
				}

				if (head != null && head.exists()) {
					String path = head.getPath();
					Bitmap orgBitmap = ToolUtils.decodeBitmapFile(path, 43,43);
					if (orgBitmap != null) {
						bitmap = orgBitmap;
					}
				} else {
					downloadFace(selfUin, troopUin, faceFileName, headType, size);
				}
			}
			if (bitmap == null) {
				bitmap = mFriendHead;
				bitmap = Tools.getRoundedCornerBitmap(bitmap, 4, 43, 43);
			} else {
				if (bitmap != null) {
					try{
						bitmap = Tools.getRoundedCornerBitmap(bitmap, 4, 43, 43);
						if (null != bitmap) {
							smallFaceBitmapCache.put(faceFileName, bitmap);
						}
					}catch(OutOfMemoryError e){
						e.printStackTrace();
					}
					
				}
			}
		}
		return bitmap;
	}

	/**
	 * Loads without any cache at the caller's size; the file path uses the static account while
	 * downloads are queued for selfUin. A missing or undecodable file falls back to mFriendHead,
	 * and with a null faceFileName bitmap stays null. Grey runs before rounding, and a radius of
	 * zero or less skips rounding, so the result keeps the decoded or default size.
	 */
	public Bitmap getFaceBitmapWithRadius(String selfUin, int size, String faceFileName, boolean gray, float radius,
			int headType, int dst_width, int dst_height, boolean download) {
		Bitmap bitmap = null;
		if (faceFileName != null) {
			if (download) {
				downloadFace(selfUin, null, faceFileName, headType, size);
			}
			File head = null;
			switch (headType) {
			case TAG_BUDDY_FACE:
				head = new File(AppFilePaths.getCustomHeadPath(mAccount) + faceFileName + ".png");
				break;
			case TAG_BUDDY_FACE_HD:
				head = new File(AppFilePaths.getHDHeadPath(mAccount) + faceFileName + ".png");
				break;
			default:
				break;
			}
			if (head != null && head.exists()) {
				String path = head.getPath();
				bitmap = ToolUtils.decodeBitmapFile(path, dst_width, dst_height);
				if (bitmap == null) {
					bitmap = null;
				}
			} else {
				if (!download) {
					downloadFace(selfUin, null, faceFileName, headType, size);
				}
			}
			if (bitmap == null) {
				bitmap = mFriendHead;
			}
		}
		try {
			if (gray)
				bitmap = ImageUtil.grey(bitmap);
			if (bitmap != null && radius > 0)
				bitmap = Tools.getRoundedCornerBitmap(bitmap, radius, dst_width, dst_height);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Reads the troop head file of the static account, then decodes it, rounds it to 53x53 and
	 * caches it by troopUin. A missing file returns the shared small group head, which is not
	 * cached; a file that fails to decode returns null.
	 */
	public Bitmap getTroopHeadBitmap(String selfUin, String troopUin, boolean gray, boolean useMemory) {
		Bitmap bitmap = (Bitmap) troopHeadCache.get(troopUin);
		if (bitmap == null) {
			File head = new File(AppFilePaths.getTroopHeadPath(mAccount) + troopUin + ".png");
			if (head != null && head.exists()) {
				String path = head.getPath();
				bitmap = ToolUtils.decodeBitmapFile(path, 53,53);
				if (bitmap != null) {
					bitmap = Tools.getRoundedCornerBitmap(bitmap, 4, 53, 53);
					troopHeadCache.put(troopUin, bitmap);
				}
			} else {
				bitmap = getGroupHeadSmallBitmap(true);
			}
		}
		return bitmap;
	}

	/**
	 * mGroupHeadSmall is built once; the radius flag of the first call decides whether it is
	 * rounded, and later flags have no effect.
	 */
	public Bitmap getGroupHeadSmallBitmap(boolean radius) {
		if (mGroupHeadSmall == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getContext()
					.getResources(), R.drawable.group_head2);
			bitmap = resizeBitmap(bitmap, 43, 43);
			if (radius) {
				mGroupHeadSmall = Tools.getRoundedCornerBitmap(bitmap, DEFAULT_ROUNDED_CORNER_RADIUS,
						43, 43);
			} else {
				mGroupHeadSmall = bitmap;
			}
		}
		return mGroupHeadSmall;
	}
	
	
	/**
	 * Empties four caches; roundedThumbnailCache, smallFaceBitmapCache and the static default
	 * heads keep their contents.
	 */
	public void clearCaches() {
		faceBitmapCache.clear();
		troopHeadCache.clear();
		friendHeadCache.clear();
		resourceBitmapCache.clear();
	}

	
	
	/**
	 * Replaces the troop head file with a PNG of head (PNG is lossless, so the quality value 100
	 * has no effect), then caches a 53x53 rounded copy so getTroopHeadBitmap returns the new image
	 * without reading disk. An IOException skips the cache update.
	 */
	public void saveTroopHead(Bitmap head, String troopUin) {
		File path = new File(AppFilePaths.getTroopHeadPath(mAccount));
		if (!path.exists()) {
			path.mkdirs();
		}
		File file = new File(AppFilePaths.getTroopHeadPath(mAccount) + troopUin + ".png");
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			head.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			Bitmap roundbitmap = Tools.getRoundedCornerBitmap(head, 4, 53, 53);
			if (troopHeadCache.containsKey(troopUin))
				troopHeadCache.remove(troopUin);
			troopHeadCache.put(troopUin, roundbitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops one face from three per-face caches; smallFaceBitmapCache is not touched, so
	 * getSmallFaceBitmap can still return the old image.
	 */
	public void removeFromCaches(String faceFileName) {
		if (faceBitmapCache.containsKey(faceFileName)) {
			faceBitmapCache.remove(faceFileName);
		}

		if (friendHeadCache.containsKey(faceFileName)) {
			friendHeadCache.remove(faceFileName);
		}

		if (roundedThumbnailCache.containsKey(faceFileName)) {
			roundedThumbnailCache.remove(faceFileName);
		}
	}
	
	/**
	 * Same values as FACE_TYPE_COMMON and FACE_TYPE_HD, which FaceIconOperator switches on.
	 */
	static final int TAG_BUDDY_FACE = 0;
	static final int TAG_BUDDY_FACE_HD = 1;
	
	/**
	 * Queues one FaceDownloadItem on the shared AsynchPicDownloadTask; the two types differ only
	 * in two byte fields, and any other faceType queues nothing. width goes through
	 * getDownloadFlag and is also cast to short, so values above 32767 wrap.
	 */
	public void downloadFace(String selfUin, String otherUin,String faceFileName, int faceType, int width) {
		byte bydownloadflag = getDownloadFlag(width);
		switch(faceType){
		case TAG_BUDDY_FACE:{
			FaceDownloadItem item = new FaceDownloadItem(selfUin, (byte)1, (byte)3, bydownloadflag, (byte)0, (short)width, faceFileName, otherUin, null);
			AsynchPicDownloadTask.getInstance().addToSendQueue(item);
		}
			break;
		case TAG_BUDDY_FACE_HD:{
			FaceDownloadItem item = new FaceDownloadItem(selfUin, (byte)1, (byte)4, bydownloadflag, (byte)1, (short)width, faceFileName, otherUin, null);
			AsynchPicDownloadTask.getInstance().addToSendQueue(item);
		}
			break;
		}
	}

	public Bitmap getDefaultGroupHeadBitmap() {
		return getGroupHeadBitmap(53);

	}

	
	/**
	 * Looks in faceBitmapCache, then friendHeadCache, for an entry whose flag equals gray; a hit
	 * of another size is re-rounded but not stored. On a miss it loads from disk, greys if asked,
	 * rounds to dst_width by dst_height and caches the result with gray as its flag. Example: a
	 * gray call for a file on disk stores a gray entry; a later non-gray call for the same name
	 * misses both caches, decodes again and overwrites that entry.
	 */
	public Bitmap loadFaceBitmap(int size, String faceFileName, boolean gray, int headType, boolean needDownload, int dst_width, int dst_height){
		Bitmap userHead = null;
		try {
			if (needDownload) {

				downloadFace(mAccount, null, faceFileName, headType, size);
			}

			FaceBitmap face_bitmap = (FaceBitmap) faceBitmapCache.get(faceFileName);
			if (face_bitmap != null && gray == face_bitmap.isValid()) { // gray
				if (face_bitmap.getBitmap().getWidth() == dst_width && face_bitmap.getBitmap().getHeight() == dst_height)
					userHead = face_bitmap.getBitmap();
				else{
					userHead = Tools.getRoundedCornerBitmap(face_bitmap.getBitmap(), 4, dst_width, dst_height);
				}
					

			} else {

				face_bitmap = (FaceBitmap) friendHeadCache.get(faceFileName);
				if (face_bitmap != null && gray == face_bitmap.isValid()) { // gray
					if (face_bitmap.getBitmap().getWidth() == dst_width
							&& face_bitmap.getBitmap().getHeight() == dst_height)
						userHead = face_bitmap.getBitmap();
					else{
						userHead = Tools.getRoundedCornerBitmap(face_bitmap.getBitmap(), 4, dst_width, dst_height);
					}
						

				} else {

					boolean use_default = false;

					if (faceFileName != null) {

						// The name "10000" takes mSystemIcon and never a file; a non-null icon
						// counts as a real face and is rounded and cached, while a null one falls
						// to the default head below.
						if (faceFileName.equals("10000")) {
							userHead = mSystemIcon;
						} else {
							File head = null;
							switch (headType) {
							case TAG_BUDDY_FACE:
								head = new File(AppFilePaths.getCustomHeadPath(mAccount) + faceFileName + ".png");
								break;
							case TAG_BUDDY_FACE_HD:
								head = new File(AppFilePaths.getHDHeadPath(mAccount) + faceFileName + ".png");
								break;
							}
							if (head != null && head.exists()) {
								String path = head.getPath();
								userHead = ToolUtils.decodeBitmapFile(path, dst_width, dst_height);
								if (userHead == null)
									use_default = true;
							} else {
								if (!needDownload)
									downloadFace(mAccount, null, faceFileName, headType, size);
								use_default = true;
							}
						}
					}
					// Defaults are rounded, greyed if asked, and never cached, so each call
					// retries the disk until the file exists.
					if (userHead == null) {
						userHead = Tools.getRoundedCornerBitmap(mFriendHead, 4, dst_width, dst_height);
						use_default = true;
					}
					// For real faces grey runs before rounding; for the default head it runs
					// after.
					if (gray) {
						userHead = ImageUtil.grey(userHead);
					}
					if (!use_default && userHead != null) {
						userHead = Tools.getRoundedCornerBitmap(userHead, 4, dst_width, dst_height);
						if (null != userHead) {
							FaceBitmap face = new FaceBitmap(userHead, gray);
							faceBitmapCache.put(faceFileName, face);
						}

					}

				}
			}
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError returns whatever userHead held at that moment, which may be null
			// or an unrounded bitmap.
			e.printStackTrace();
		}
		return userHead;
	}

	public void removeFace(String faceFileName) {
		removeFromCaches(faceFileName);
	}

	public void requestFace(String selfUin, String otherUin, String faceFileName, int faceType, int width) {
		downloadFace(selfUin, otherUin, faceFileName, faceType, width);
	}
}
