/*
 * Guesses the text encoding of a byte buffer. A byte-order mark in the first two or three bytes
 * decides directly. Otherwise a lazily created SinoDetect examines the bytes, and its result code
 * is mapped to one of the FILETYPE constants, which Encoder.decodeAdapter turns into a charset
 * name. The first instance constructed is also kept in a static field.
 */
package com.tencent.pad.qq.apps.reader.parser;

public class CharsetDecoder
{
    public static final String ENCODE_UTF8 = "UTF-8";
    public static final String ENCODE_GB2312 = "";
    public static final String ENCODE_GBK = "";
    public static final String ENCODE_UMD = "";
    public static final String ENCODE_UTF16LE = "UTF-16LE";
    public static final String ENCODE_UTF16BE = "UTF-16BE";
    
    
    /**
     * Encoding and container codes shared with BookType, Encoder and IBook; the shown code only
     * compares them for equality, never as bit flags.
     */
    public final static int FILETYPE_UNKOWN =0;
    public final static int FILETYPE_UNICODE =1;
    public final static int FILETYPE_ANSI = 2;
    public final static int FILETYPE_UTF8 = 4;
    public final static int FILETYPE_UNICODE_BIG_ENDIAN = 8;
    public final static int FILETYPE_UTF8_HASFLAG = 10;
    public final static int FILETYPE_GB2312 = 12;
    public final static int FILETYPE_GBK = 14;
    public final static int FILETYPE_UMD = 100;
    public final static int FILETYPE_PDF = 102;
    public final static  int FILETYPE_EPUB = 101;
    public final static int FILETYPE_UNDECODE = -1;
    
    
    private SinoDetect detector = null;
    /**
     * Set by the first constructor call only; later instances do not replace it.
     */
    private static CharsetDecoder instance = null;
    

    public CharsetDecoder()
    {
        if (instance == null)
        {
            instance = this;
        }
    }

    /**
     * heads needs at least two bytes, and three when it starts EF BB; a shorter array throws
     * ArrayIndexOutOfBoundsException, which Encoder.checkCharset catches.
     */
    public int detectFileType(byte[] heads)
    {
        int byte00 = 0xFF;
        // Masking turns the signed byte into 0..255, so byte -1 compares as 255, which equals
        // 0xFF.
        if ((heads[0] & byte00) == 0xFF && (heads[1] & byte00) == 0xFE)
        {
            return FILETYPE_UNICODE;
        }
        else if ((heads[0] & byte00) == 0xFE && (heads[1] & byte00) == 0xFF)
        {
            return FILETYPE_UNICODE_BIG_ENDIAN;
        }
        else if ((heads[0] & byte00) == 0xEF && (heads[1] & byte00) == 0xBB
                && (heads[2] & byte00) == 0xBF)
        {
            return FILETYPE_UTF8_HASFLAG;
        }
        else
        {
            // Created on the first call without a byte-order mark and reused afterwards.
            if (detector == null)
            {
                detector = new SinoDetect();
            }
            // Only the detector codes listed below map to a type; any other code gives
            // FILETYPE_UNKOWN.
            switch (detector.detectEncoding(heads))
            {
                case 6:
                    return FILETYPE_UTF8;
                case 7:
                    return FILETYPE_UNICODE;
                case 8:
                case 0:
                    return FILETYPE_GB2312;
                case 1:
                    return FILETYPE_GBK;
                default:
                    return FILETYPE_UNKOWN;
            }
        }

    }
}
