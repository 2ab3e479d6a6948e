/*
 * Describes one book's online reading position and cache settings, passed between OnlineProvider
 * and OnlineWorker. chapterIndex is the chapter currently shown and chapterId the chapter being
 * requested; navigation moves chapterId and a successful load copies it into chapterIndex. The tag
 * also builds the chapter request address and the local .txt and .zip paths from these ids.
 * Workers get clones, so their setter calls leave the provider's tag unchanged.
 */
package com.tencent.pad.qq.apps.reader.online;

import java.io.Serializable;

public class OnlineTag implements Serializable, Cloneable, Comparable {
    /**
     * Query keys and file extensions; getReadUrl and the path getters append the same text as
     * literals.
     */
    public static final String DOWNLOAD_FILE_EXT = ".txt";
    public static final String DOWNLOAD_FILE_ZIP_EXT = ".zip";
    public static final String P_BOOK_ID = "bookId=";
    public static final String P_CHAPTER_ID = "chapterId=";
    public static final String P_TYPE = "type=";
    public static final String URL_A = "&";
    public static final String URL_S = "?";
    private static final long serialVersionUID = -4299477788876400072L;
    private String bookId;
    private long timestamp;
    private String bookName;
    private String savePath;
    private String source;
    private String author;
    /**
     * Chapter shown to the reader, numbered from 1 by OnlineProvider; 0 until a chapter loads.
     */
    private int chapterIndex;
    private int chapterCount;
    private String chapterTitle;
    private long fileLength;
    private String chapterUrl;
    private String cacheDir;
    private int type;
    private String bookUrl;
    private String cacheKey;
    private int bookVersion;
    /**
     * Direction of the last move, true by default; OnlineProvider preloads the next chapter only
     * after a forward load.
     */
    private boolean forward;
    private int chapterId;

    public OnlineTag(String bookId, String bookName, long timestamp) {
        this.bookId = "";
        this.timestamp = -1L;
        this.bookName = "";
        this.savePath = "";
        this.source = "";
        this.author = "";
        this.chapterIndex = 0;
        this.chapterCount = 0;
        this.chapterTitle = "";
        this.fileLength = 0L;
        this.chapterUrl = "";
        this.cacheDir = "";
        this.type = 0;
        this.bookUrl = "";
        this.cacheKey = "";
        this.bookVersion = 0;
        this.forward = true;
        // Starts equal to chapterIndex, 0, so a tag that has not been navigated requests chapter
        // 0.
        this.chapterId = this.chapterIndex;
        this.bookId = bookId;
        if (bookName != null)
            this.bookName = bookName;
        // A zero or negative timestamp is replaced by the current time.
        if (timestamp > 0L) {
            this.timestamp = timestamp;
        } else {
            this.timestamp = System.currentTimeMillis();
        }
    }

    private String resolveFilePath(int id) {
        return OnlineHandle.getFilePath(this, id);
    }

    /**
     * Orders newer tags first: with this at 100 and another at 200 the difference is 100, giving
     * 1, so this tag sorts after the newer one.
     */
    public int compareByTimestamp(OnlineTag another) {
        long diff = another.getTimestamp() - getTimestamp();
        return diff > 0L ? 1 : (diff < 0L ? -1 : 0);
    }

    public OnlineTag setFileLength(long fileLength) {
        this.fileLength = fileLength;
        return this;
    }

    public OnlineTag setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return this.source;
    }

    public String getTextPath(int chapterId) {
        return resolveFilePath(chapterId) + ".txt";
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public OnlineTag setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public OnlineTag setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
        return this;
    }

    /**
     * Uses the shown chapterIndex, unlike getTextPath, which takes any id.
     */
    public String getCurrentTextPath() {
        return resolveFilePath(getChapterIndex()) + ".txt";
    }

    /**
     * Appends to the text path, so the archive name ends in .txt.zip; OnlineWorker downloads into
     * this file and unzips it to getTextPath.
     */
    public String getZipPath(int chapterId) {
        return getTextPath(chapterId) + ".zip";
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public OnlineTag setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
        return this;
    }

    public OnlineTag setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
        return this;
    }

    /**
     * Throws ClassCastException for anything that is not an OnlineTag.
     */
    public int compareTo(Object another) {
        OnlineTag b2 = (OnlineTag) another;
        return compareByTimestamp(b2);
    }

    public OnlineTag setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
        return this;
    }

    public OnlineTag setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public long getFileLength() {
        return fileLength;
    }

    public OnlineTag setType(int type) {
        this.type = type;
        return this;
    }

    public OnlineTag setAuthor(String author) {
        this.author = author;
        return this;
    }

    public OnlineTag setBookVersion(int bookVersion) {
        this.bookVersion = bookVersion;
        return this;
    }

    public OnlineTag setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
        return this;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public OnlineTag setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public OnlineTag setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isForward() {
        return forward;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getBookVersion() {
        return bookVersion;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Uses the requested chapterId, not chapterIndex; bookId "b1", type 0 and chapterId 3 give the
     * query ?bookId=b1&type=0&chapterId=3 after the base address.
     */
    public String getReadUrl() {
        StringBuffer url = new StringBuffer();

        url.append("http://reader.example/readonline");

        url.append("?").append("bookId=").append(getBookId()).append("&")
                .append("type=").append(getType()).append("&")
                .append("chapterId=").append(getChapterId());

        return url.toString();
    }

    /**
     * Shallow field copy via Object.clone; every field is a primitive or a String, so setters on
     * the copy leave the original unchanged. The exception cannot occur because the class is
     * Cloneable.
     */
    public OnlineTag clone() {
        OnlineTag tag = null;
        try {
            tag = (OnlineTag) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return tag;
    }
}
