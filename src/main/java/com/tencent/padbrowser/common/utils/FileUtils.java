/*
 * Wraps the browser's files. It creates the cache and snapshot folders on first use under the
 * engine context, saves and reads snapshot images by name, and provides generic helpers to clean a
 * folder, drop its oldest file, and write bytes. Failures are mostly logged or ignored rather than
 * thrown; cleanDirectory is the exception.
 */
package com.tencent.padbrowser.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.padbrowser.engine.AppEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The browser's folders under the app's own storage: image cache, photo cache and the quick link
 * snapshots.
 */
public class FileUtils {

    /**
     * Creates the folder and any parents on first use. The mkdirs result is not checked, so the
     * returned folder may still not exist.
     */
    private static File dir(File parent, String name) {
        File d = new File(parent, name);
        if (!d.exists()) {
            d.mkdirs();
        }
        return d;
    }

    public static File getImageCacheDir() {
        // Lives in the app's cache directory, which the system may clear when storage runs low.
        return dir(AppEngine.getInstance().getContext().getCacheDir(), "image");
    }

    public static File getPhotoCacheDir() {
        return dir(AppEngine.getInstance().getContext().getCacheDir(), "photo");
    }

    private static File getSnapshotDir() {
        // Kept in the app's files directory, so snapshots survive cache clearing.
        return dir(AppEngine.getInstance().getContext().getFilesDir(), "snapshot");
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes the files in the folder (not the folder itself).
     */
    public static void cleanDirectory(File directory) throws IOException {
        // listFiles returns null when the path is not a folder or cannot be read; that case
        // becomes an IOException.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }
        for (File f : files) {
            // Subfolders are emptied first because File.delete only removes an empty directory.
            // Delete results are not checked, so a file that will not delete is left without an
            // error.
            if (f.isDirectory()) {
                cleanDirectory(f);
            }
            f.delete();
        }
    }

    /**
     * Removes the file with the smallest lastModified; on a tie, the earlier array entry goes. An
     * empty array does nothing, and a null array throws NullPointerException.
     */
    public static void deleteOldestFile(File[] files) {
        File oldest = null;
        for (File f : files) {
            if (oldest == null || f.lastModified() < oldest.lastModified()) {
                oldest = f;
            }
        }
        if (oldest != null) {
            oldest.delete();
        }
    }

    /**
     * Overwrites the file. An I/O failure is logged and reported as false, and a failure while
     * closing is ignored.
     */
    public static boolean save(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger.e("FileUtils", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Writes the bitmap as PNG; a null bitmap or a write failure leaves no file.
     */
    public static void saveSnapshotImage(String name, Bitmap bitmap) {
        File file = new File(getSnapshotDir(), name);
        // Passing null removes any existing snapshot of that name.
        if (bitmap == null) {
            file.delete();
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.e("FileUtils", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static Bitmap getSnapshot(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        // decodeFile gives null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(new File(getSnapshotDir(), name).getPath());
    }

    public static long getSnapshotSize(String name) {
        // File.length is 0 for a file that does not exist.
        return new File(getSnapshotDir(), name).length();
    }

    public static void deleteSnapshotImage(String name) {
        // A null or empty name does nothing.
        if (name != null && name.length() > 0) {
            new File(getSnapshotDir(), name).delete();
        }
    }
}
