package com.tencent.pad.qq.apps.reader.parser;

import android.graphics.Bitmap;

import com.tencent.pad.qq.apps.reader.paint.PagePaintContext;
import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;

import java.util.EnumMap;
import java.util.EnumSet;

/**
 * The drawn half pages of the spreads around the one shown. A page is filled with the range the
 * book page shows at that moment (callers move the book page first); a pending page is blank until
 * its text is there. Turning the page shifts the spreads.
 */
public class PageCache {

    /**
     * Fills the spread shown when it is asked for and no longer drawn.
     */
    public interface Refresher {
        void refreshCurrentPage();
    }

    private final PagePaintContext paintContext;

    private final Refresher refresher;

    private final EnumMap<PageIndex, Bitmap> bitmaps = new EnumMap<PageIndex, Bitmap>(PageIndex.class);

    private final EnumSet<PageIndex> valid = EnumSet.noneOf(PageIndex.class);

    private int width = 1;

    private int height = 1;

    public PageCache(PagePaintContext paintContext, Refresher refresher) {
        this.paintContext = paintContext;
        this.refresher = refresher;
        paintContext.setPageCache(this);
    }

    /**
     * The size of a half page; all pages are dropped.
     */
    public synchronized void setSize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        bitmaps.clear();
        valid.clear();
    }

    private Bitmap bitmap(PageIndex index) {
        Bitmap b = bitmaps.get(index);
        if (b == null) {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmaps.put(index, b);
        }
        return b;
    }

    public synchronized void fill(PageIndex index) {
        paintContext.drawPage(bitmap(index), index);
        valid.add(index);
    }

    public synchronized void markPending(PageIndex index) {
        paintContext.drawPageBackgroundOnly(bitmap(index), index);
        valid.add(index);
    }

    public synchronized void invalidate(PageIndex index) {
        valid.remove(index);
    }

    public synchronized void clearAll() {
        valid.clear();
    }

    /**
     * Every page is to be drawn again.
     */
    public void refresh() {
        clearAll();
    }

    /**
     * The page's picture; the shown spread is drawn first when it is stale.
     */
    public Bitmap getBitmap(PageIndex index) {
        boolean current = index == PageIndex.current_left || index == PageIndex.current_right;
        synchronized (this) {
            current &= !valid.contains(index);
        }
        if (current) {
            refresher.refreshCurrentPage();
        }
        synchronized (this) {
            return bitmap(index);
        }
    }

    private void move(PageIndex from, PageIndex to) {
        Bitmap b = bitmaps.remove(from);
        boolean v = valid.remove(from);
        if (b != null) {
            bitmaps.put(to, b);
        }
        if (v) {
            valid.add(to);
        }
    }

    private void swap(PageIndex a, PageIndex b, PageIndex c) {
        Bitmap ba = bitmaps.remove(a);
        valid.remove(a);
        move(b, a);
        move(c, b);
        if (ba != null) {
            bitmaps.put(c, ba);
        }
    }

    /**
     * Forward: the next spread becomes the shown one, the shown one the previous; backward the
     * other way. The spread turned away from is stale.
     */
    public synchronized void turnPage(boolean forward) {
        if (forward) {
            swap(PageIndex.previous_left, PageIndex.current_left, PageIndex.next_left);
            swap(PageIndex.previous_right, PageIndex.current_right, PageIndex.next_right);
        } else {
            swap(PageIndex.next_left, PageIndex.current_left, PageIndex.previous_left);
            swap(PageIndex.next_right, PageIndex.current_right, PageIndex.previous_right);
        }
    }
}
