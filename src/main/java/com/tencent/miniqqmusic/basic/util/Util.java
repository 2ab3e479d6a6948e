/*
 * Static helpers for the player. They cover saving, reading, deleting and uniquely naming files;
 * string cleanup and song-attribute checks; device and storage queries; random numbers and random
 * permutations; bitmap scaling; and text wrapping measured with a Paint. Most methods stand alone.
 * The only shared state is a cached OS string and one Random, which randomBetween creates on first
 * use under the class lock and which randomList reuses through randomListPart. The two wrap
 * methods work as a pair: the array version splits text into paragraphs at line breaks and passes
 * each paragraph that is too wide to the list version, which breaks it at spaces or inside words.
 */
package com.tencent.miniqqmusic.basic.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.system.Os;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 *
 * @description 杂物类
 */
public class Util
{
    public static final String TAG = "Util";

    /**
     * Cached result of getMobileOS, built on the first call and returned unchanged after that.
     */
    private static String os;
    /**
     * Created lazily by randomBetween and shared by every random helper; access is serialized
     * because those methods are synchronized on the class.
     */
    private static Random random;


    /**
     * Markers that legalSongAttribute treats as placeholder values; the first is compared after
     * lower-casing, the second as given.
     */
    private static String notLegalText1 = "unknown";
    private static String notLegalText2 = "未知";

    /**
     * 将抓取到的内容保存至文件
     * 
     * @param file
     * @param content
     */
    public static boolean SaveFile(File file, byte[] content)
    {
        // Overwrites the file with the whole array and returns true only once the stream has been
        // closed; a null argument or any I/O error gives false, and errors are logged.
        if (content == null || file == null)
        {
            return false;
        }
        try
        {
            boolean result = false;
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content);
            fos.close();
            result = true;
            return result;
        } catch (FileNotFoundException e)
        {
            MusicLog.e(TAG, e);
        } catch (IOException e)
        {
            MusicLog.e(TAG, e);
        }
        return false;
    }

    /**
     * 将名称改成可用文件名
     * 
     * @param name
     * @return
     */
    public static String adjustNameToLegalFileName(String name)
    {
        // Only '/' is replaced, so "AC/DC" becomes "AC_DC"; a null name gives an empty string, not
        // null.
        String s = "";
        if (name != null)
        {
            s = name.replace("/", "_");
        }

        return s;
    }

    /**
     * 删除图片目录
     * 
     * @param imageFolder
     */
    public static void clearFolderPic(String imageFolder)
    {

        // Deletes the direct children and then the folder itself; any failure or exception is
        // ignored, so the method never reports whether anything was removed.
        try
        {
            File file = new File(imageFolder);
            if (file.exists() && file.isDirectory())
            {
                File[] children = file.listFiles();
                if (children != null)
                {
                    for (File child : children)
                    {
                        child.delete();
                    }
                }
                file.delete();
            }
        } catch (Exception e)
        {
        }

    }

    /**
     * File转为字符流
     * 
     * @param file
     * @return
     */
    public static byte[] file2Bytes(File file)
    {
        // Returns null for a null or missing file and for any read error; otherwise returns the
        // bytes read by the single read below.
        if (file == null || !file.exists())
        {
            return null;
        }
        FileInputStream fis = null;
        byte[] bytes = null;
        try
        {
            fis = new FileInputStream(file);
            // The buffer size comes from available() as reported when the stream is opened, and
            // one read call fills it.
            bytes = new byte[fis.available()];
            fis.read(bytes);
        } catch (FileNotFoundException e)
        {
            MusicLog.e(TAG, e);
            return null;
        } catch (IOException e)
        {
            MusicLog.e(TAG, e);
            return null;
        } catch (Exception e)
        {
            MusicLog.i(TAG, "file2Bytes:" + e.toString());
            return null;
        } finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                } catch (IOException e)
                {
                    MusicLog.e(TAG, e);
                }
            }
        }
        return bytes;
    }

    /**
     * 共同的trim
     * 
     * @param value
     * @return
     */
    public static String generalizedTrim(String value)
    {
        // Removes every space, not only the outer ones, because each piece between spaces is
        // trimmed and appended: "a b  c" becomes "abc"; null stays null.
        if (value != null)
        {
            value = value.trim();
            int index = value.indexOf(" ");
            if (index != -1)
            {
                StringBuffer sb = new StringBuffer(
                        value.substring(0, value.indexOf(" ")));
                value = value.substring(value.indexOf(" ") + 1).trim();
                while (value.indexOf(" ") != -1)
                {
                    sb.append(value.substring(0, value.indexOf(" ")));
                    value = value.substring(value.indexOf(" ") + 1).trim();
                }
                sb.append(value);
                value = sb.toString();
            }

            return value;
        } else
            return null;
    }

    /**
     * 构造要下载歌曲的原始名称
     * 
     * @param info
     * @param uriFileName
     * @return
     */
    public static String getDownloadSongName(SongInfo info, String uriFileName)
    {
        // Builds "singer - name [mqms]" plus the extension from the URI; an empty or null singer
        // drops the "singer - " prefix.
        StringBuffer sb = new StringBuffer();
        if (info.getSinger() != null && info.getSinger().length() > 0)
        {
            sb.append(info.getSinger()).append(" - ");
        }
        sb.append(info.getName());

        // tag appended to downloaded song names
        sb.append(" [mqms]");

        // The extension is taken from the last '.', so "song.mp3?k=1" gives ".mp3?k=1"; when no
        // '.' is found, nothing is appended.
        int index = uriFileName.lastIndexOf(".");
        if (index >= 0)
        {
            String str = uriFileName.substring(index);

            int index1 = str.indexOf("?");
            // Cuts at '?' only when it is past position 1, so ".mp3?k=1" becomes ".mp3" and the
            // name ends "[mqms].mp3".
            sb.append(index1 > 1 ? str.substring(0, index1) : str);
        }

        return sb.toString();
    }

    /**
     * 从路径中获取文件的名称
     * 
     * @param path
     * @return
     */
    public static String getFileName(String path)
    {
        // With no '/', lastIndexOf gives -1 and the substring starts at 0, so the whole string
        // comes back.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 获取文件大小
     * 
     * @param strPath
     * @return
     */
    public static long getFileSize(String strPath)
    {
        // Returns 0 when the path does not exist or names a directory, so 0 does not tell a
        // missing file from an empty one.
        long fileLen = 0;
        File file = new File(strPath);
        if (file.exists() && file.isFile())
        {
            fileLen = file.length();
        }
        return fileLen;
    }

    /**
     * 获得手机各种信息
     * 
     * @return
     */
    public static String getMobileOS()
    {
        // Built once: "android", plus a space and the release string when Build reports a
        // non-empty one.
        if (os == null)
        {
            os = "android";
            if (Build.VERSION.RELEASE != null && Build.VERSION.RELEASE.length() > 0)
            {
                os += " " + Build.VERSION.RELEASE;
            }
        }

        return os;
    }

    /**
     * Falls back to "android" when the model is null or empty.
     */
    public static String getMobileType()
    {
        return Build.MODEL == null || Build.MODEL.length() == 0 ? "android"
                : Build.MODEL;
    }

    /**
     * 获取没有null的字符串
     * 
     * @param value
     * @return
     */
    public static String getNomiscStrNull(String value)
    {
        // Trims the value; a null or blank value gives null, so "  " returns null and " a "
        // returns "a".
        if (value != null)
        {
            value = value.trim();
            if (value.length() != 0)
            {
                return value;
            }
        }
        return null;
    }

    /**
     * 获取目标路径中没有重复的名称
     * 
     * @param path
     * @param uriFileName
     * @return
     */
    public static String getUnRepeatingNameInFile(String path,
            String uriFileName)
    {
        // Null or empty input is returned as given, without any file check.
        if (path == null || path.length() == 0 || uriFileName == null
                || uriFileName.length() == 0)

        {
            return uriFileName;
        }
        // The path and name are joined with no separator, so the caller's path must already end
        // with one.
        File f = new File(path + uriFileName);
        String fileName = null;
        String backfix = null;
        int num = 0;
        if (f.exists())
        {
            // "song.mp3" splits into "song" and ".mp3"; a name with no '.' keeps the whole name
            // and an empty suffix.
            int index = uriFileName.lastIndexOf(".");
            if (index == -1)
            {
                fileName = uriFileName;
            } else
            {
                fileName = uriFileName.substring(0, index);
            }
            if (index == -1)
            {
                backfix = "";
            } else
            {
                backfix = uriFileName.substring(index);

            }
            // Counts up from 1 until a free name is found: "song(1).mp3", then "song(2).mp3", and
            // so on; a name without a suffix gives "song(1)".
            while (f.exists())
            {
                num++;
                uriFileName = fileName + "(" + num + ")" + backfix;
                f = new File(path + uriFileName);
            }

        }
        return uriFileName;
    }

    /**
     * The id of the file system that holds path, or -1 when it can't be read.
     */
    public static int getFatVolumeId(String path)
    {
        try
        {
            // The cast keeps only the low 32 bits of the long id.
            return (int) Os.statvfs(path).f_fsid;
        } catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * 判断SD卡是否存在
     * 
     * @return
     */
    public static boolean hasSdcard()
    {
        // True when the config does not require a card, or when external storage reports
        // MEDIA_MOUNTED.
        return !MiniQQMusicConfig.isMustBeHasSDCard()
                || Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState());
    }

    public static boolean legalSongAttribute(String value)
    {

        // Rejects null, empty, and any value that starts with the second marker.
        if (value == null || value.length() <= 0
                || (value.indexOf(notLegalText2) == 0))
        {
            return false;
        }

        value = value.toLowerCase();
        int index = value.indexOf(notLegalText1);
        // After lower-casing, rejects values that start with the first marker, and short values
        // that contain it: "<unknown>" has length 9, which is at most 7 + 2, so it is rejected,
        // while "the unknown soldier" passes.
        if (index == 0 || (index > 0 && value.length() <= notLegalText1.length() + 2))
        {
            return false;
        }

        return true;
    }

    /**
     * 取最小值
     * 
     * @param a
     * @param b
     * @return
     */
    public static int min(int a, int b)
    {
        if (a < b)
        {
            return a;
        } else
        {
            return b;
        }
    }

    /**
     * 创建路径文件
     * 
     * @param path
     */
    public static void mkDirs(String path)
    {
        File path1 = new File(path);
        if (!path1.exists())
        {
            path1.mkdirs();
        }
    }

    /**
     * 随机产生两个数之间的数值
     * 
     * @param small
     * @param big
     */
    public static synchronized int randomBetween(int small, int big)
    {
        // The lazy creation is safe only because this method holds the class lock.
        if (random == null)
        {
            random = new Random();
        }
        // The bounds are inclusive and may come in either order: (5, 2) gives 2 + nextInt(4),
        // which is 2 to 5.
        return Math.min(small, big)
                + random.nextInt(Math.abs(big - small) + 1);
    }

    /**
     * Returns a random permutation of 0..max-1; max 0 gives an empty array, because randomListPart
     * gets the empty range 0..-1.
     */
    public static synchronized int[] randomList(int max)
    {
        int[] ret = new int[max];
        int num = max;
        randomListPart(ret, 0, 0, num - 1);

        return ret;
    }

    /**
     * Fills output from offset with every value in small..big. It writes a random pivot first,
     * then the lower and upper sub-ranges in a random order. An empty range, where big < small,
     * writes nothing.
     */
    private static void randomListPart(int[] output, int offset, int small,
            int big)
    {
        if (big > small)
        {
            int mid = randomBetween(small, big);
            output[offset++] = mid;
            if (randomBetween(0, 1) == 0)
            {
                randomListPart(output, offset, small, mid - 1);
                // The lower range small..mid-1 holds mid - small values, so the upper range starts
                // right after them. For example, with 0..2 and pivot 1, the output is [1,0,2] or
                // [1,2,0].
                offset += mid - small;
                randomListPart(output, offset, mid + 1, big);
            } else
            {
                randomListPart(output, offset, mid + 1, big);
                offset += big - mid;
                randomListPart(output, offset, small, mid - 1);
            }
        } else if (big == small)
        {
            output[offset] = small;
        }
    }

    /**
     * 重绘图片
     * 
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap resizedBitmap(Bitmap bitmap, int w, int h)
    {

        // Scales to exactly w by h, with no aspect ratio kept: a 100x50 bitmap sized to 50x50 uses
        // scales 0.5 and 1.0.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        float scaleW = ((float) w) / width;
        float scaleH = ((float) h) / height;

        matrix.postScale(scaleW, scaleH);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 把文字按照指定的宽度换行
     * 
     * @param text
     *            文字内容
     * @param paint
     *            文字使用的画笔
     * @param totalWidth
     *            文字的总宽度
     * @param width
     *            首行的宽度
     * @param indent
     *            换行后各行的宽度
     * @param lst
     *            存放结果的列表
     */ 
    public static void wrap(String text, Paint paint, int totalWidth, int width,
            int indent, ArrayList lst)
    {
        // Greedy wrap. Widths of single characters are summed into right, the current line starts
        // at sRi, and the current line is added to lst whenever it breaks. After the first break,
        // width becomes indent.
        char chars[] = text.toCharArray();
        // sPs is the index of the last space or tab in the current line, or -1 if there is none;
        // sWs is the running width up to and including that space.
        int sPs = -1;
        int right = 0;
        int sWs = 0;
        int i;
        int sRi = 0;

        for (i = 0; i < chars.length; ++i)
        {
            char chI = chars[i];
            String s = chI + "";
            float sW = paint.measureText(s);
            right += sW;

            // At a newline, the text before it becomes a line and the next line starts just after
            // it; the extra ++i means the loop's own increment moves past the character that
            // starts the new line.
            if ('\n' == chI)// end of line
            {
                String str = new String(chars, sRi, i - sRi);
                lst.add(str);
                sPs = -1;
                sRi = ++i;
                right = 0;
                width = indent;
            } else if ((right > width) && (i > 0))
            {
                // When a space or tab makes the line overflow, the line ends before it and the
                // whitespace is dropped.
                if ((chI == ' ') || (chI == '\t'))
                {
                    String str = new String(chars, sRi, i - sRi);
                    lst.add(str);
                    sPs = -1;
                    sRi = ++i;
                    right = 0;
                    width = indent;
                } else if (sPs == -1)
                {
                    // With no earlier space in the line, the word is cut. When the line holds more
                    // than one character, the cut steps back one, so the character before the
                    // overflowing one starts the next line.
                    if (i > sRi + 1)
                        i--;

                    String str = new String(chars, sRi, i - sRi);
                    lst.add(str);
                    sPs = -1;
                    sRi = i;

                    right = 0;
                    width = indent;
                } else
                {
                    // With an earlier space, the line ends at that space, and right keeps only the
                    // width of the characters after it, which move to the new line.
                    right -= sWs;
                    String str = new String(chars, sRi, sPs - sRi);
                    lst.add(str);

                    sRi = sPs + 1;
                    sPs = -1;

                    width = indent;
                }
            } else if ((chI == ' ') || (chI == '\t'))
            {
                // Records the space position and the width so far, so that a later overflow can
                // break the line here.
                sPs = i;
                sWs = right;
            }
        }

        // Whatever is left after the loop is always added, even when it is empty.
        String str = new String(chars, sRi, chars.length - sRi);
        lst.add(str);
    }

    /**
     * 换行
     * 
     * @param text
     *            文字内容
     * @param paint
     *            文字使用的画笔
     * @param overWordsWidth
     *            换行的宽度
     * @param frontIndent
     *            首行之后各行的宽度
     * @return String[]
     */
    public static String[] wrap(String text, Paint paint, int overWordsWidth,
            int frontIndent)
    {
        // A width of zero or less, or text that fits in overWordsWidth, returns the text unchanged
        // as one line.
        if (overWordsWidth <= 0 || frontIndent <= 0)
        {
            return new String[] { text };
        }

        // The width of the whole text is measured only for this early return; each paragraph is
        // measured again below.
        int totalWidth = (int) paint.measureText(text);
        if (totalWidth <= overWordsWidth)
        {
            return new String[] { text };
        }

        ArrayList lst = new ArrayList();
        char chars[] = text.toCharArray();

        int sRi = 0;
        char chI = ' ';

        int ceHnt = 0;
        for (int i = 0; i < chars.length; ++i)
        {
            chI = chars[i];
            boolean isCE = (chI == '\r') && (i < chars.length - 1)
                    && (chars[i + 1] == '\n');

            // A paragraph ends at '\n', at "\r\n", or at the last character; ceHnt counts how many
            // paragraphs there were.
            if (('\n' == chI) || (i == chars.length - 1) || isCE)// end of line
            {
                ++ceHnt;

                String str = "";
                // At the last character, that character is kept in the paragraph; before a line
                // break, the break character is left out.
                if (i == chars.length - 1)
                {
                    str = new String(chars, sRi, i + 1 - sRi);
                } else
                {
                    str = new String(chars, sRi, i - sRi);
                }

                totalWidth = (int) paint.measureText(str);
                if (totalWidth <= overWordsWidth)
                {
                    lst.add(str);
                } else
                {
                    // A paragraph that is too wide is wrapped with overWordsWidth as its
                    // first-line width and frontIndent for the lines after.
                    wrap(str, paint, totalWidth, overWordsWidth, frontIndent,
                            lst);
                }

                // skip the '\n' of a "\r\n" pair
                sRi = ((isCE) ? ++i : i) + 1;

                // After the first paragraph, every later paragraph also uses frontIndent as its
                // first-line width.
                overWordsWidth = frontIndent;
            }
        }

        // When there was more than one paragraph and the last character examined is '\n', an empty
        // final line is added.
        if (ceHnt > 1)
        {
            if ((chI == '\n') || (chI == '\n'))
            {
                String str = "";
                lst.add(str);
            }
        }

        return (String[]) lst.toArray(new String[lst.size()]);
    }

}
