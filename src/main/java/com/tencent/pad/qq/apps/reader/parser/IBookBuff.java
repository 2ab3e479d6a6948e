/*
 * Base for one window of book text. bytes holds raw bytes read from an IReaderInput and text holds
 * the decoded string. LineBreaker fills the parallel lists lines, lineInfos and lineWidths with
 * one entry per laid-out line; each lineInfos entry is float[]{start char, end char, extra
 * spacing}. Page byte offsets are found by re-encoding a prefix of text in the book's encoding and
 * counting the bytes. Subclasses supply load, locate, getPageIndex and clone.
 */
package com.tencent.pad.qq.apps.reader.parser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public abstract class IBookBuff
{
    /**
     * 32 × 1024 = 32768 bytes; the field is static and mutable, so a change affects every buffer
     * allocated afterwards.
     */
    public static int BUFF_SIZE = 32 * 1024;

    public long offset;

    public int pageStart = 0;

    public boolean complete = false;

    /**
     * Raw lists whose entries callers cast: lines holds String, lineInfos holds float[3], and
     * lineWidths holds a float[] of two floats per character.
     */
    public ArrayList lineInfos;

    public ArrayList lineWidths;

    public ArrayList lines;

    public byte[] bytes;

    public int cachedByteLength;

    public String text = "";

    @Override
    public abstract IBookBuff clone();

    public String getLine(int index)
    {
        return (String) lines.get(index);
    }

    /**
     * Slot 2 is the per-gap justification spacing that LineBreaker computed for the line.
     */
    public float getLineSpacing(int index)
    {
        float[] info = (float[]) lineInfos.get(index);
        return info[2];
    }

    public float[] getLineWidths(int index)
    {
        return (float[]) lineWidths.get(index);
    }

    public int getLineCount()
    {
        return lines.size();
    }

    /**
     * Gives lineCount % pageSize when pageSize is below the line count, otherwise 0; for example,
     * 23 lines with pageSize 10 give 3.
     */
    private int remainder(int pageSize)
    {
        if (pageSize < getLineCount())
        {
            int max = getLineCount() % pageSize;
            int i = max;
            while (i > 0 && getPageIndex() >= 1)
            {
                i--;
            }

            return max;
        }
        else
        {
            return 0;
        }
    }

    public boolean isAtStart()
    {
        return offset == 0;
    }

    /**
     * Counts lines from the end: with 10 lines, lineIndex 2 reads entry 7 and returns text up to
     * that line's end character.
     */
    private String getTextUpTo(int lineIndex)
    {
        int end = (int) ((float[]) lineInfos.get(lineInfos.size() - lineIndex - 1))[1];
        return text.substring(0, end);
    }

    /**
     * Page 0 returns the value cached by an earlier call without re-encoding; other pages encode
     * the text prefix and refresh the cache. An unsupported encoding gives 0 and leaves the cache
     * unchanged.
     */
    public int getByteLength(String encoding)
    {
        int pageIndex = getPageIndex();
        if (pageIndex == 0)
        {
            return cachedByteLength;
        }
        int length = 0;
        String st = getTextUpTo(pageIndex + remainder(pageStart));
        try
        {
            length = st.getBytes(encoding).length;
            cachedByteLength = length;
        }
        catch (UnsupportedEncodingException e)
        {
        }
        catch (Exception e)
        {
        }
        return length;
    }

    public abstract long locate(BookPage pi, IReaderInput in, int buffSize, String encoding);

    /**
     * Byte length, in the given encoding, of the text before the page's first line; three CJK
     * characters encoded as UTF-8 give 9. An unsupported encoding gives 0.
     */
    public long getByteOffset(BookPage pi, String encoding)
    {
        int start = (int) ((float[]) lineInfos.get(pi.getStartLine()))[0];
        String ss = this.text.substring(0, start);
        long len = 0;
        try
        {
            len = ss.getBytes(encoding).length;
        }
        catch (UnsupportedEncodingException e)
        {
        }
        return len;
    }

    public abstract void load(IReaderInput in, boolean isPrev, int buffSize);

    public abstract int getPageIndex();

    /**
     * Joins lines from the page's start line to the end of the buffer, dropping spaces before
     * turning tabs into spaces, and cuts the result to maxLen characters: maxLen 5 with lines
     * "abc" and "defg" gives "abcde".
     */
    public String getPageText(BookPage pi, int maxLen)
    {
        int startIndex = pi.getStartLine();
        int lineCount = this.getLineCount() - startIndex;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lineCount; i++)
        {
            String line = getLine(startIndex + i).replaceAll(" ", "").replaceAll("\t", " ");
            if (sb.toString().length() + line.length() >= maxLen)
            {
                sb.append(line.substring(0, maxLen - sb.toString().length()));
                break;
            }
            else
            {
                sb.append(line);
            }
        }
        return sb.toString();
    }


    /**
     * Replaces bytes with a new zero-filled array, discarding the earlier contents.
     */
    public void allocate(int buffSize)
    {
        bytes = new byte[buffSize];
    }

}
