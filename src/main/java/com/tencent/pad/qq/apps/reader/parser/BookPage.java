package com.tencent.pad.qq.apps.reader.parser;

import java.io.IOException;
import java.util.List;

/**
 * The page of a book being read: a range of broken lines of the text the input holds, and the
 * moves between pages. The page cache draws whatever range the page shows when it is filled.
 */
public abstract class BookPage {

    /**
     * The places a page is drawn to: the spread shown (current), the ones before and after, and
     * their halves.
     */
    public static enum PageIndex {
        current, previous, next, current_left, current_right, previous_left, previous_right, next_left, next_right
    }

    protected IReaderPageRender render;

    /**
     * 0 text of a local book, 1 a chapter read online.
     */
    private int textType;

    private int pageState;

    public abstract long getByteOffsetAt(double percentage);

    public abstract List getPageItems(int startPos, int endPos);

    public abstract void setRender(IReaderPageRender render);

    public abstract void setSource(ISource source);

    public abstract void loadBuffer(ISource source, int bufferIndex, boolean shouldReload);

    public abstract void setSkipNext(boolean skipNext);

    public abstract boolean isSkipNext();

    public abstract boolean hasInput();

    public abstract boolean seek(long offset, boolean skip) throws IOException;

    public abstract float[] getCharPositions(int line);

    public abstract float getLineGap();

    public abstract String getLine(int line);

    public abstract void resetRange();

    public abstract void updateRangeToEnd();

    public abstract int getStartPos();

    public abstract int getEndPos();

    /**
     * 0 the page moved, 1 another segment was loaded, 2 loading failed, 3 the page did not move
     * (no page after it).
     */
    public abstract int turnToNextPage();

    /**
     * As turnToNextPage, backwards.
     */
    public abstract int turnToPreviousPage();

    public abstract long getTotalBytes();

    public abstract void startPrefetch();

    public abstract void reload();

    public abstract String getSourceName();

    public abstract Double getProgressRatio();

    public abstract int getLineCount();

    public abstract long getBytesRead();

    public abstract IReaderInput getInput();

    public void setInput(ISource source) {
        setSource(source);
    }

    public void setTextType(int type) {
        textType = type;
    }

    public int getStartLine() {
        return getStartPos();
    }

    /**
     * Where the page starts in the file.
     */
    public long getOffset() {
        return getBytesRead();
    }

    /**
     * The page shows the last lines of the text.
     */
    public boolean isAtChapterEnd() {
        return hasInput() && getEndPos() >= getLineCount() - 1;
    }

    /**
     * A pending turn makes the next forward turn keep the page where it is.
     */
    public void setPendingTurn(boolean pending) {
        setSkipNext(pending);
    }

    public long getLength() {
        return getTotalBytes();
    }

    public long getPositionForPercent(double percent) {
        return getByteOffsetAt(percent);
    }

    public Double getCurrentPercent() {
        return getProgressRatio();
    }

    /**
     * Shows the page at the byte position; the page state tells whether a right-hand page follows
     * (0 or 1) or not (the turn's result).
     */
    public void moveTo(long position, boolean refresh) throws IOException {
        seek(position, refresh);
        reload();
        pageState = getEndPos() < getLineCount() - 1 ? 0 : 3;
    }

    /**
     * Shows the page that holds the byte position (a place kept from getOffset()), paging from
     * the start of the text.
     */
    public void showPageAt(long position) {
        resetRange();
        while (getEndPos() < getLineCount() - 1) {
            int start = getStartPos();
            if (turnToNextPage() != 0 || getStartPos() == start) {
                break;
            }
            if (getOffset() > position) {
                turnToPreviousPage();
                break;
            }
        }
    }

    public int getPageState() {
        return pageState;
    }

    public void resetPageState() {
        pageState = 0;
    }
}
