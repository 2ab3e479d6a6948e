/*
 * Classifies book files for the reader parser. checkBookType and getBookFormatName decide from the
 * path or name suffix. checkFileType first reads the file's first four bytes as a little-endian
 * int and compares it with a fixed header value, then falls back to the suffix. getPostfixPic maps
 * a book path to the suffix of a companion file. All methods are static and keep no state;
 * checkFileType reports CharsetDecoder FILETYPE codes, while checkBookType reports the TYPE_PAGE
 * codes declared here.
 */
package com.tencent.pad.qq.apps.reader.parser;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BookType
{
    /**
     * Page layout kind returned by checkBookType; the two values are compared for equality only.
     */
    public final static int TYPE_PAGE_COMMON = 0x00;
    public final static int TYPE_PAGE_EPUB = 0x01;

    public final static String DOWNLOAD_FILE_EXT = ".txt";
    public final static String DOWNLOAD_FILE_ZIP_EXT = ".zip";
    public final static String DOWNLOAD_FILE_EPUB = ".epub";
    public final static String DOWNLOAD_FILE_CHM = "";
    public final static String DOWNLOAD_FILE_UMD = "";
    public final static String DOWNLOAD_FILE_PDF = ".pdf";
    public final static String DOWNLOAD_FILE_TEB = "";
    public final static String TEB_FORAMT_PDF = "";
    public final static String TEB_FORAMT_EPUB = "";
    public final static String FORMAT_TXT = "txt";
    public final static String FORMAT_TEB = "";
    public final static String FORMAT_UMD = "";
    public final static String FORMAT_CHM = "";
    public final static String FORMAT_EPUB = "epub";
    public final static String FORMAT_PDF = "pdf";

    /**
     * Lower-cases the path before the suffix test, so "Book.EPUB" matches like "book.epub"; a null
     * path gives TYPE_PAGE_COMMON.
     */
    public static int checkBookType(String path)
    {
        if (path != null)
        {
            if (path.toLowerCase().endsWith(DOWNLOAD_FILE_EPUB)
                    || path.toLowerCase().endsWith(TEB_FORAMT_EPUB))
            {
                return TYPE_PAGE_EPUB;
            }
        }
        return TYPE_PAGE_COMMON;
    }


    /**
     * Returns FILETYPE_UNDECODE when the file cannot be opened, holds fewer than four bytes, or
     * matches neither test. A null path throws from the File constructor, which sits outside the
     * try.
     */
    public static int checkFileType(String path)
    {
        int ret = CharsetDecoder.FILETYPE_UNDECODE;
        File file = new File(path);
        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            int ch1 = in.read();
            int ch2 = in.read();
            int ch3 = in.read();
            int ch4 = in.read();
            // Each successful read is 0..255, so the OR is negative only when some read returned
            // -1 at end of stream; the EOFException is swallowed below and ret stays undecoded.
            if ((ch1 | ch2 | ch3 | ch4) < 0)
            {
                throw new EOFException();
            }
            // The first byte is the lowest: bytes 01 02 03 04 give 0x04030201, and a fourth byte
            // of 0x80 or more makes the int negative.
            int fileHeader = ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
            // A header match wins over the file suffix.
            if (fileHeader == -560292983)
            {
                ret = CharsetDecoder.FILETYPE_UMD;
                return ret;
            }
            else if (path.toLowerCase().endsWith(DOWNLOAD_FILE_EPUB)
                    || path.toLowerCase().endsWith(TEB_FORAMT_EPUB))
            {
                ret = CharsetDecoder.FILETYPE_EPUB;
                return ret;
            }
        }
        catch (Exception e)
        {
            // unreadable or too short file: keep the undecoded type
        }
        finally
        {
            // Closing in finally also releases the stream on the early returns above; errors from
            // close are ignored.
            try
            {
                if (in != null)
                {
                    in.close();
                    in = null;
                }
            }
            catch (IOException e)
            {
            }
        }
        return ret;
    }



    /**
     * Tests the bare file name case-insensitively in the order written, so the first matching
     * branch wins; a name that matches no branch is treated as plain text.
     */
    public static String getBookFormatName(File file)
    {
        String mExt = file.getName();
        if (mExt.toLowerCase().endsWith(""))
        {
            return "";
        }
        else if (mExt.toLowerCase().endsWith(".epub"))
        {
            return FORMAT_EPUB;
        }
        else if (mExt.toLowerCase().endsWith(".pdf"))
        {
            return FORMAT_PDF;
        }
        else if (mExt.toLowerCase().endsWith(""))
        {
            return FORMAT_CHM;
        }
        else if (mExt.toLowerCase().endsWith(""))
        {
            return FORMAT_UMD;
        }
        else
        {
            return FORMAT_TXT;
        }
    }
    
    
    /**
     * Unlike the other checks this one is case-sensitive, so ".EPUB" falls through to ".png"; a
     * null path throws NullPointerException.
     */
    public static String getPostfixPic(String bookPath){
        String postfix;
        if (bookPath.endsWith("")) {
            postfix="";
        } else if (bookPath.endsWith(DOWNLOAD_FILE_EPUB)) {
            postfix=".epub.p";
        } else if(bookPath.endsWith(DOWNLOAD_FILE_CHM)) {
            postfix="";
        } else if(bookPath.endsWith(DOWNLOAD_FILE_PDF)) {
            postfix=".pdf.p";
        } else {
            postfix=".png";
        }
        return postfix;
    }

}
