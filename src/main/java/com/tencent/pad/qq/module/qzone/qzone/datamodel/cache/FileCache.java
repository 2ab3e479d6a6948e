/*
 * Maps image URLs to files on external storage and opens, sizes, writes and deletes them. Network
 * URLs become the cache directory plus url.hashCode(), file URLs are used unchanged, and any other
 * string maps to null. The album methods hash their key under the albums directory instead. Every
 * save first creates missing parent directories. On an exception, a save closes the stream,
 * deletes the partly written file and reports failure. The streamed saves also drop slow downloads
 * and empty results, so a later getFile or checkFileExists finds no file in those cases.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.cache;

import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCache {

    private static final String LOG_TAG = "FileCache";
    public static final String FILE_BASE = "file:" + File.separator + File.separator;
    /**
     * Read once when the class loads. It ends in a separator so the relative parts below can be
     * appended directly.
     */
    public static final String SDCARD_PATH = Environment
            .getExternalStorageDirectory() + File.separator;

    public static final String FILE_CACHE_PATH = "Tencent" + File.separator
            + "QQHD" + File.separator + "Qzone" + File.separator;
    public static final String FILE_CACHE_DIR = "" + "FileCache"
            + File.separator;
    public static final String FILE_ALBUMS_CACHE_DIR = ""
            + "AlbumsFileCache" + File.separator;
    public static final String FILE_ALBUMS_THUMBCACHE_DIR = "Thumbnail" + File.separator;
    /**
     * The three full paths are set in the static block, which runs after the string constants
     * above. For example, FULL_CACHE_DIR becomes SDCARD_PATH + "Tencent/QQHD/Qzone/FileCache/".
     */
    public static final String FULL_CACHE_DIR;
    public static final String FULL_ALBUMS_CACHE_DIR;
    public static final String FULL_ALBUMS_SAVE_DIR;

    public static final String IMAGE_EXT = ".png";

    /**
     * The 32768-byte chunk used by the streamed saveCacheFile copies.
     */
    public final static int BUFF_SIZE = 1024 * 32;

    static {
        FULL_CACHE_DIR = SDCARD_PATH + FILE_CACHE_PATH + FILE_CACHE_DIR;
        FULL_ALBUMS_CACHE_DIR = SDCARD_PATH + FILE_CACHE_PATH
                + FILE_ALBUMS_CACHE_DIR;
        FULL_ALBUMS_SAVE_DIR = SDCARD_PATH + "QzonePic" + File.separator;
    }

    /**
     * False when the file is absent or no path can be built. A null path from createFilePath makes
     * new File throw, and the catch turns that into false.
     */
    public static boolean checkFileExists(String url) {
        boolean ret = false;
        String f = createFilePath(url);
        try {
            File file = new File(f);
            if (file.exists())
                ret = true;
        } catch (Exception ignore) {
        }
        return ret;
    }

    public static boolean checkFileExists(String url, String path) {
        boolean ret = false;
        String f = createFilePath(url, path);
        try {
            File file = new File(f);
            if (file.exists())
                ret = true;
        } catch (Exception ignore) {
        }
        return ret;
    }

    public static String createFilePath(String url) {
        String f = FULL_CACHE_DIR;
        if (URLUtil.isNetworkUrl(url)) {
            f = f + url.hashCode();
        } else if (URLUtil.isFileUrl(url)) {
            f = url;
        } else {
            f = null;
        }
        return f;
    }

    /**
     * Same mapping, with path as the prefix. The hash is appended without a separator, so path
     * must end in one; for example, "/a/b/" gives "/a/b/123".
     */
    public static String createFilePath(String url, String path) {
        String f = path;
        if (URLUtil.isNetworkUrl(url)) {
            f = f + url.hashCode();
        } else if (URLUtil.isFileUrl(url)) {
            f = url;
        } else {
            f = null;
        }
        return f;
    }

    /**
     * Deletes the cached file for url if it is present. A missing file, a null path or a failed
     * delete is ignored.
     */
    public static void deleteFile(String url) {
        String f = createFilePath(url);
        try {
            File file = new File(f);
            if (file.exists())
                file.delete();
        } catch (Exception ignore) {
        }
    }

    /**
     * With isFullFilePath set, pid is the path itself. Otherwise the file is named by
     * pid.hashCode() under the albums directory, or under its Thumbnail subdirectory when
     * enableThumb is set. Returns null when the file is absent or cannot be opened. A returned
     * stream is open, and the caller must close it.
     */
    public static FileInputStream getAlbumsImgFile(String pid,
                                                   boolean enableThumb, boolean isFullFilePath) {
        FileInputStream input = null;
        String file;
        if (isFullFilePath) {
            file = pid;
        } else {
            if (enableThumb) {
                file = FULL_ALBUMS_CACHE_DIR + FILE_ALBUMS_THUMBCACHE_DIR + pid.hashCode();
            } else {
                file = FULL_ALBUMS_CACHE_DIR + pid.hashCode();
            }
        }
        try {
            File cache = new File(file);
            if (cache.exists()) {
                input = new FileInputStream(cache);
            }
        } catch (FileNotFoundException ignore) {
        } catch (Exception ignore) {
        }
        return input;
    }

    /**
     * Opens the cached file for url, or returns null when it is missing or cannot be opened. The
     * caller closes the returned stream.
     */
    public static FileInputStream getFile(String url) {
        FileInputStream input = null;
        String file = createFilePath(url);
        try {
            File cache = new File(file);
            if (cache.exists()) {
                input = new FileInputStream(cache);
            }
        } catch (FileNotFoundException ignore) {
        } catch (Exception ignore) {
        }
        return input;
    }

    /**
     * The size comes from available() on a freshly opened stream, so it is an int count. A missing
     * file or any exception yields 0.
     */
    public static long getFileSizes(String url, boolean isFullFilePath) {
        long ret = 0;
        try {
            String file = url;
            if (!isFullFilePath) {
                file = createFilePath(url);
            }
            File cache = new File(file);
            if (cache.exists()) {
                ret = new FileInputStream(cache).available();
            }
        } catch (Exception ignore) {

        }
        return ret;
    }

    /**
     * Writes assets under the hash of url, replacing any old file. On any exception it deletes the
     * partial file and returns false. If mkdirs fails, the FileOutputStream constructor throws and
     * the same path is taken.
     */
    public static boolean saveAlbumsImgFile(String url, byte[] assets,
                                            boolean isThumb) {
        String path;
        if (isThumb)
            path = FULL_ALBUMS_CACHE_DIR + FILE_ALBUMS_THUMBCACHE_DIR + url.hashCode();
        else
            path = FULL_ALBUMS_CACHE_DIR + url.hashCode();
        File pic = null;
        FileOutputStream output = null;
        try {
            pic = new File(path);
            if (pic.exists())
                pic.delete();
            if (!pic.exists()) {
                if (!pic.getParentFile().exists()) {
                    if (pic.getParentFile().mkdirs()) {
                        pic.createNewFile();
                    }
                } else {
                    pic.createNewFile();
                }
                output = new FileOutputStream(pic);
                output.write(assets);
                output.flush();
            } else {
                // Reached only when the old file survived delete(), so nothing is written yet true
                // is returned.
                return true;
            }
        } catch (Exception e) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e1) {

                }
            }
            if (pic != null && pic.exists()) {
                pic.delete();
            }
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {

                }
            }
        }
        return true;
    }

    /**
     * Copies input into the cache file for url in BUFF_SIZE chunks, truncating any earlier
     * content. Returns true once the loop ends, whether the stream finished or the copy was
     * abandoned as too slow. exactCompleteLength is the expected total in bytes. A value of zero
     * throws ArithmeticException on the first loop pass, which the catch turns into false.
     */
    public static boolean saveCacheFile(String url, InputStream input,
                                        int exactCompleteLength) {
        String file = createFilePath(url);
        byte[] buff = new byte[BUFF_SIZE];

        FileOutputStream output = null;
        File saveFile = null;
        boolean needCheckAgain = false;
        try {
            saveFile = new File(file);
            if (!saveFile.exists()) {
                if (!saveFile.getParentFile().exists()) {
                    if (saveFile.getParentFile().mkdirs()) {
                        saveFile.createNewFile();
                    }
                } else {
                    saveFile.createNewFile();
                }
            }
            output = new FileOutputStream(saveFile);
            long count = 0;
            int preKb = 0;
            long spentSec = 0;
            long spentKb = 0;
            long timeBegin = System.currentTimeMillis();
            // count already includes the chunk read ahead; the speed check is skipped once the stream ends
            int len = input.read(buff);
            count += len;
            while (len != -1) {
                output.write(buff, 0, len);
                len = input.read(buff);
                count += len;
                spentSec = ((System.currentTimeMillis() - timeBegin) / 1000) + 1;
                // Despite its name, this is the percent of exactCompleteLength received so far.
                // The check aborts while it stays under 2 percent per elapsed second. Example:
                // expecting 1,000,000 bytes with 400,000 received after 25.4 s gives spentSec 26
                // and 40 percent, which is below 52, so the loop breaks.
                spentKb = ((100l * count) / exactCompleteLength);
                boolean speedRatio = spentKb < 2 * spentSec;
                // give up on a download that is still too slow after 20 seconds
                if (len != -1 && (preKb++) > 3 && spentSec > 20 && speedRatio) {
                    needCheckAgain = true;
                    break;
                }
            }
            output.flush();
            return true;
        } catch (Exception ignore) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (saveFile.exists()) {
                saveFile.delete();
            }
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs after either return. An abandoned download or a file of zero length is deleted
            // here, so a true result does not mean the file exists.
            if (needCheckAgain
                    || (saveFile != null && saveFile.length() <= 0l)) {
                if (saveFile.exists()) {
                    saveFile.delete();
                }
            }
        }
    }

    /**
     * Same copy, speed check and clean-up as the variant above, but the target is
     * createFilePath(url, path), so path must end in a separator.
     */
    public static boolean saveCacheFile(String url, String path,
                                        InputStream input, int exactCompleteLength) {
        String file = createFilePath(url, path);
        byte[] buff = new byte[BUFF_SIZE];
        FileOutputStream output = null;
        File saveFile = null;
        boolean needCheckAgain = false;
        try {
            saveFile = new File(file);
            if (!saveFile.exists()) {
                if (!saveFile.getParentFile().exists()) {
                    if (saveFile.getParentFile().mkdirs()) {
                        saveFile.createNewFile();
                    }
                } else {
                    saveFile.createNewFile();
                }
            }
            output = new FileOutputStream(saveFile);

            long count = 0;
            int preKb = 0;
            long spentSec = 0;
            long spentKb = 0;
            long timeBegin = System.currentTimeMillis();
            // count already includes the chunk read ahead; the speed check is skipped once the stream ends
            int len = input.read(buff);
            count += len;
            while (len != -1) {
                output.write(buff, 0, len);
                len = input.read(buff);
                count += len;
                spentSec = ((System.currentTimeMillis() - timeBegin) / 1000) + 1;
                spentKb = ((100l * count) / exactCompleteLength);
                boolean speedRatio = spentKb < 2 * spentSec;
                // give up on a download that is still too slow after 20 seconds
                if (len != -1 && (preKb++) > 3 && spentSec > 20 && speedRatio) {
                    needCheckAgain = true;
                    break;
                }
            }
            output.flush();
            return true;
        } catch (Exception ignore) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (saveFile.exists()) {
                saveFile.delete();
            }
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (needCheckAgain
                    || (saveFile != null && saveFile.length() <= 0l)) {
                if (saveFile.exists()) {
                    saveFile.delete();
                }
            }
        }
    }

    /**
     * Writes the whole buffer, overwriting any earlier cached file without deleting it first. On
     * an exception the file is deleted, which also removes any previous copy, and false is
     * returned.
     */
    public static boolean saveCacheFile(String url, byte[] buff) {
        String file = createFilePath(url);
        FileOutputStream output = null;
        try {
            File saveFile = new File(file);
            if (!saveFile.exists()) {
                if (!saveFile.getParentFile().exists()) {
                    if (saveFile.getParentFile().mkdirs()) {
                        saveFile.createNewFile();
                    }
                } else {
                    saveFile.createNewFile();
                }
            }
            output = new FileOutputStream(saveFile);
            output.write(buff);
            output.flush();
            return true;
        } catch (Exception ignore) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            File saveFile = new File(file);
            if (saveFile.exists()) {
                saveFile.delete();
            }
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Saves buff as name plus .png in FULL_ALBUMS_SAVE_DIR. When name is null or empty, the file
     * is named by the current time in milliseconds. Returns null on success and a user-facing
     * message string on failure, with a separate message when the directory cannot be created.
     */
    public static String saveUserPhotoFile(String name, byte[] buff) {
        if (name == null || name.length() == 0) {
            name = Long.toString(System.currentTimeMillis());
        }

        String file = FULL_ALBUMS_SAVE_DIR + name + IMAGE_EXT;
        FileOutputStream output = null;
        try {

            File pic = new File(file);
            if (pic.exists())
                pic.delete();
            if (!pic.exists()) {
                if (!pic.getParentFile().exists()) {
                    if (pic.getParentFile().mkdirs()) {
                        pic.createNewFile();
                    } else {
                        return "保存文件时创建目录失败，请检查SD卡是否工作正常!";
                    }
                } else {
                    pic.createNewFile();
                }
                output = new FileOutputStream(pic);
                output.write(buff);
                output.flush();
            } else {
                // Reached only when the old file could not be deleted. Null is returned here, the
                // same as for success.
                return null;
            }
        } catch (Exception e) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e1) {
                }
            }
            File saveFile = new File(file);
            if (saveFile.exists()) {
                saveFile.delete();
            }
            return "保存文件失败，请检查SD卡是否工作正常!";
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }

        return null;
    }

    /**
     * Boolean variant. Unless isFullPath is set, the file goes directly in SDCARD_PATH, not in the
     * photo save directory. A failed mkdirs leaves the FileOutputStream constructor to throw, so
     * the catch returns false.
     */
    public static boolean saveUserPhotoFile(String name, byte[] buff,
                                            boolean isFullPath) {
        String file = name;
        if (!isFullPath) {
            file = SDCARD_PATH + name + IMAGE_EXT;
        }

        FileOutputStream output = null;
        File saveFile = null;
        try {
            saveFile = new File(file);
            if (saveFile.exists())
                saveFile.delete();
            if (!saveFile.exists()) {
                if (!saveFile.getParentFile().exists()) {
                    if (saveFile.getParentFile().mkdirs()) {
                        saveFile.createNewFile();
                    }
                } else {
                    saveFile.createNewFile();
                }

                output = new FileOutputStream(saveFile);
                output.write(buff);
                output.flush();
            } else {
                // Returns true without writing when the existing file could not be deleted.
                return true;
            }
        } catch (Exception e) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e1) {
                }
            }
            File failedFile = new File(file);
            if (failedFile.exists()) {
                failedFile.delete();
            }
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

}
