/*
 * Serializable base record for one opened book: file name, path, title, byte size, description,
 * display mode, detected FILETYPE code and optional raw bytes. Subclasses supply isValid.
 * setFileName and setPath return this so calls can be chained. The name, title and description
 * setters replace null with "", but description stays null until it is first set. getCharCount
 * estimates a character count from size and fileType.
 */
package com.tencent.pad.qq.apps.reader.parser;

import java.io.Serializable;

public abstract class IBook implements Serializable {
    /**
     * Fixed so serialized books still load after changes that keep the fields compatible.
     */
    private static final long serialVersionUID = -1023439320188377494L;
    protected String fileName = "";
    protected String path = "";
    protected String title = "";
    protected long size = 0;
    
    private String description = null;
    private int mode = 2;
    /**
     * Starts at -1, which equals CharsetDecoder.FILETYPE_UNDECODE, until setFileType is called.
     */
    protected int fileType = -1;
    private byte[] data;


    public abstract boolean isValid();

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFileType(int nType) {
        fileType = nType;
    }

    public int getFileType() {
        return fileType;
    }

    public IBook setFileName(String fileName) {
        if (fileName == null) {
            fileName = "";
        }
        this.fileName = fileName;
        return this;
    }

    /**
     * Unlike setFileName, a null path is stored as is.
     */
    public IBook setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Cuts at the last dot: "a.b.txt" gives "a.b", ".txt" gives "", and a name with no dot is
     * returned whole.
     */
    public String getBaseName() {
        String mBaseName = null;
        if (fileName != null) {
            int mIndex = fileName.lastIndexOf(".");
            if (mIndex != -1)
                mBaseName = fileName.substring(0, mIndex);
            else
                mBaseName = fileName;
        }
        return mBaseName;
    }

    public void setDescription(String description) {
        if (description == null) {
            description = "";
        }
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    /**
     * Integer estimate from the bytes-per-character of the encoding: 9000 UTF-8 bytes give 3000
     * and 7 give 2. UTF8_HASFLAG, ANSI and other codes return size unchanged.
     */
    public long getCharCount() {
        switch (fileType) {
        case CharsetDecoder.FILETYPE_UTF8:
            return size / 3;
        case CharsetDecoder.FILETYPE_UNICODE:
        case CharsetDecoder.FILETYPE_UNICODE_BIG_ENDIAN:
        case CharsetDecoder.FILETYPE_GBK:
        case CharsetDecoder.FILETYPE_GB2312:
            return size / 2;
        default:
            return size;
        }
    }

}
