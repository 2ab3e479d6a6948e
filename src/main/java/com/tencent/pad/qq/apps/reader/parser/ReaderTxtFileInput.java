package com.tencent.pad.qq.apps.reader.parser;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * A TXT file (a chapter) read whole into one text buffer, decoded in the encoding its head shows
 * (byte order mark, else a guess). The book's description holds the encoding name, for the byte
 * offsets of pages.
 */
public class ReaderTxtFileInput extends IReaderInput {

    private final BookTxt txt;

    private long fileLength;

    /**
     * Bytes of a byte order mark before the text.
     */
    private int bomLength;

    private String encoding = "UTF-8";

    private long startPosition;

    public ReaderTxtFileInput(BookTxt book) {
        this.txt = book;
        this.book = book;
        prevBuffer = new BookTxtBuff();
        currentBuffer = prevBuffer;
        nextBuffer = new BookTxtBuff();
    }

    private boolean open() throws IOException {
        file = new RandomAccessFile(txt.getPath(), "r");
        fileLength = file.length();
        byte[] data = new byte[(int) fileLength];
        file.readFully(data);
        byte[] head = new byte[Math.max(4, Math.min(data.length, 4096))];
        System.arraycopy(data, 0, head, 0, Math.min(data.length, head.length));
        bomLength = 0;
        switch (new CharsetDecoder().detectFileType(head)) {
        case CharsetDecoder.FILETYPE_UNICODE:
            encoding = "UTF-16LE";
            bomLength = 2;
            break;
        case CharsetDecoder.FILETYPE_UNICODE_BIG_ENDIAN:
            encoding = "UTF-16BE";
            bomLength = 2;
            break;
        case CharsetDecoder.FILETYPE_UTF8_HASFLAG:
            encoding = "UTF-8";
            bomLength = 3;
            break;
        case CharsetDecoder.FILETYPE_GB2312:
        case CharsetDecoder.FILETYPE_GBK:
            encoding = "GBK";
            break;
        default:
            encoding = "UTF-8";
            break;
        }
        txt.setDescription(encoding);
        txt.setSize(fileLength);
        IBookBuff buffer = prevBuffer;
        buffer.bytes = data;
        buffer.cachedByteLength = data.length;
        buffer.offset = 0;
        buffer.text = new String(data, bomLength, data.length - bomLength, encoding);
        buffer.lines.clear();
        buffer.lineInfos.clear();
        buffer.lineWidths.clear();
        buffer.complete = false;
        return true;
    }

    /**
     * Opens the file to be read from the byte position on.
     */
    public boolean openAt(long position, boolean refresh) throws IOException {
        startPosition = position;
        return open();
    }

    /**
     * Opens the file to be read from its end backwards.
     */
    public boolean openAtEnd() throws IOException {
        boolean ok = open();
        startPosition = fileLength;
        return ok;
    }

    @Override
    public long getPageOffset(BookPage page) {
        if (prevBuffer.lineInfos.isEmpty()) {
            return startPosition;
        }
        return bomLength + prevBuffer.locate(page, this, 0, encoding);
    }

    @Override
    public boolean hasMoreText() {
        return false;
    }

    @Override
    public IBook getBook() {
        return txt;
    }

    @Override
    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
            }
            file = null;
        }
    }

    @Override
    public boolean isOpen() {
        return file != null;
    }

    @Override
    public String getPath() {
        return txt.getPath();
    }

    /**
     * The length of the file: the whole text is in the buffer.
     */
    @Override
    public long getPosition() {
        return fileLength;
    }

    @Override
    public void reset() {
        startPosition = 0;
    }

    @Override
    public boolean loadBuffer(IBookBuff buff) {
        return buff.cachedByteLength > 0;
    }

    /**
     * The buffer holds the text to the end of the file.
     */
    @Override
    public boolean fillBuffer(IBookBuff buff, int number) {
        return true;
    }

    /**
     * No further part of the file is waiting to be loaded.
     */
    @Override
    public boolean isStart() {
        return false;
    }

    @Override
    public boolean isEnd() {
        return true;
    }

    @Override
    public boolean seek(long pos, boolean next) throws IOException {
        startPosition = pos < 0 ? 0 : Math.min(pos, fileLength);
        return true;
    }

    @Override
    public void seekPage(BookPage page) {
        startPosition = getPageOffset(page);
    }

    @Override
    public boolean hasNext() throws IOException {
        return false;
    }

    /**
     * The byte length of the text before a character index, in the file's encoding.
     */
    int byteLength(String text) throws UnsupportedEncodingException {
        return text.getBytes(encoding).length;
    }
}
