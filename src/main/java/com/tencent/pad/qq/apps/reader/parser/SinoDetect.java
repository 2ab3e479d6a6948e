package com.tencent.pad.qq.apps.reader.parser;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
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

    private static boolean decodes(byte[] data, String charset) {
        try {
            Charset.forName(charset).newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data, 0, cut(data)));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }

    /**
     * The head may end inside a character: the last 3 bytes are left out of the test.
     */
    private static int cut(byte[] data) {
        return data.length > 16 ? data.length - 3 : data.length;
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
