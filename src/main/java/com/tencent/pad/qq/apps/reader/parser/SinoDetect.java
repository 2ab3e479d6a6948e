package com.tencent.pad.qq.apps.reader.parser;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Guesses the encoding of Chinese text without a byte order mark: 6 UTF-8 (also plain ASCII),
 * 1 GBK, 0 GB2312 (what neither decodes cleanly).
 */
public class SinoDetect {

    public static final int GB2312 = 0;

    public static final int GBK = 1;

    public static final int UTF8 = 6;

    /**
     * The head may end inside a character, so a character cut off at its end is no error.
     */
    private static boolean decodes(byte[] data, String charset) {
        return !Charset.forName(charset).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(data), CharBuffer.allocate(data.length), false).isError();
    }

    public int detectEncoding(byte[] head) {
        if (decodes(head, "UTF-8")) {
            return UTF8;
        }
        if (decodes(head, "GBK")) {
            return GBK;
        }
        return GB2312;
    }
}
