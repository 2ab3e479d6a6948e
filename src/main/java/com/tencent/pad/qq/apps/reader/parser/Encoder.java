/*
 * Static helpers that turn raw book bytes into text. checkCharset detects a FILETYPE code through
 * one shared, lazily created CharsetDecoder. decodeAdapter maps that code to a Java charset name,
 * and Byte2Str decodes bytes with that name, so a caller passes checkCharset's result on to
 * Byte2Str. Most failures come back as an empty string or null rather than as an exception.
 */
package com.tencent.pad.qq.apps.reader.parser;

public class Encoder
{
    Encoder()
    {
    }

    /**
     * Shared by all callers; created on the first non-empty checkCharset call.
     */
    private static CharsetDecoder charsetDecoder = null;


    
    /**
     * Returns "" when fileType is 0 or negative, when in is null or empty, or when no charset name
     * is mapped; null is returned only if an exception reaches the outer catch.
     */
    public static String Byte2Str(byte[] in, int fileType)
    {
        String out = "";
        int inLen = 0;
        try
        {
            if (fileType > 0 && in != null && in.length != 0)
            {
                inLen = in.length;
                out = decodeAdapter(fileType);
                if (out != null)
                {
                    return getString(in, inLen, out);
                }
                return "";
            }
            else
            {
                return "";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            out = null;
        }
        return out;
    }
    
    
    /**
     * Gives FILETYPE_UNKOWN for null or empty input and when detection throws, for example on a
     * one-byte array.
     */
    public static int checkCharset(byte[] in)
    {
        int fileType = CharsetDecoder.FILETYPE_UNKOWN;
        
        if (in != null && in.length != 0)
        {
            try
            {
                if (charsetDecoder == null)
                {
                    charsetDecoder = new CharsetDecoder();
                }
                fileType = charsetDecoder.detectFileType(in);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return fileType;
    }

    /**
     * Decodes the first inLen bytes; gives null when inLen is 0, and "" when the charset name is
     * rejected or decoding throws, because out keeps its initial value.
     */
    private static String getString(byte[] in, int inLen, String outchar)
    {
        String out = "";
        try
        {
            out = inLen == 0 ? null : new String(in, 0, inLen, outchar);

        }
        catch (Exception e)
        {
        }
        return out;
    }
    
    /**
     * UMD shares UTF-16LE with UNICODE and ANSI is read as GBK; codes of 0 or below, and unlisted
     * codes such as FILETYPE_EPUB or FILETYPE_PDF, give null.
     */
    public static String decodeAdapter(int fileType){
        if (fileType > 0)
        {
            switch(fileType){
                case CharsetDecoder.FILETYPE_UNICODE:
                case CharsetDecoder.FILETYPE_UMD:
                    return CharsetDecoder.ENCODE_UTF16LE;
                    
                case CharsetDecoder.FILETYPE_UNICODE_BIG_ENDIAN:
                    return CharsetDecoder.ENCODE_UTF16BE;
                    
                case CharsetDecoder.FILETYPE_UTF8_HASFLAG:
                case CharsetDecoder.FILETYPE_UTF8:
                    return CharsetDecoder.ENCODE_UTF8;
                    
                case CharsetDecoder.FILETYPE_GB2312:
                    return CharsetDecoder.ENCODE_GB2312;
                    
                case CharsetDecoder.FILETYPE_GBK:
                    return CharsetDecoder.ENCODE_GBK;
                    
                case CharsetDecoder.FILETYPE_ANSI:
                    return CharsetDecoder.ENCODE_GBK;
                    
                default:
                    return null;
            }
        }
        return null;
    }
    
}
