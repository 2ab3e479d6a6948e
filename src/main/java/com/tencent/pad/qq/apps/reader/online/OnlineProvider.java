/*
 * Coordinates online chapter navigation and downloading for one book position held in a shared
 * OnlineTag. Navigation methods set the tag's requested chapterId, getChapterFile then looks for
 * that chapter's local file, and downloadCurrent or preloadChapter start OnlineWorker threads that
 * report back through the listener methods here. Those callbacks run on the worker threads and
 * clear the chapter from pendingIds; loaded and cached reports reach the outer listener only when
 * they match the chapter the tag is waiting for, while errors and VIP requests pass through
 * whenever a listener is set.
 */
package com.tencent.pad.qq.apps.reader.online;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class OnlineProvider implements OnlineListener {
    private static final String LOG_TAG = "OnlineProvider";
    /**
     * Negative selectors, so they never overlap the positive chapter ids that selectChapter
     * accepts.
     */
    public static final int TYPE_CUR = -12;
    public static final int TYPE_LAST = -11;
    public static final int TYPE_NEXT = -10;
    private Context context;
    /**
     * Chapter ids with a download in flight; synchronized because worker threads remove entries
     * while the caller adds them, and add returning false is what stops a second worker for the
     * same chapter.
     */
    private Set pendingIds;
    private OnlineListener listener = null;
    private OnlineTag tag;

    public OnlineProvider(Context context, OnlineTag tag) {
        this.context = null;
        this.tag = null;
        this.context = context;
        this.tag = tag;
        this.pendingIds = Collections.synchronizedSet(new HashSet());
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    public void setListener(OnlineListener listener) {
        this.listener = listener;
    }

    public void onChapterLoaded(OnlineTag down_tag) {
        this.pendingIds.remove(down_tag.getChapterId());

        if ((tag.getBookId() == down_tag.getBookId())
                && (tag.getChapterId() == down_tag.getChapterId())) {
            // Commits the arrival: the requested chapterId becomes the shown chapterIndex.
            tag.setChapterIndex(down_tag.getChapterId());
            tag.setChapterTitle(down_tag.getChapterTitle());
            if (listener != null)
                listener.onChapterLoaded(tag);

            if (down_tag.isForward()) {
                // Works on a clone because preloadChapter rewrites the chapterId of the tag it is
                // given; after chapter 5 arrives going forward, chapter 6 is fetched in the
                // background.
                preloadChapter(tag.clone());
            }

        }
    }

    public void onDownloadError(OnlineTag down_tag, int errorId) {
        this.pendingIds.remove(down_tag.getChapterId());
        if (listener != null) {
            // Reports the provider's own tag rather than the worker's copy, together with the
            // message resource id.
            listener.onDownloadError(tag, errorId);
        }
    }

    public boolean selectChapter(int id) {
        boolean result = false;
        if ((id > 0) && (id <= tag.getChapterCount())) {
            tag.setChapterId(id);
            result = true;
        }
        return result;
    }

    public File getChapterFile(int id) {
        boolean result = false;
        // Example: at chapterIndex 4 of 10, TYPE_NEXT sets chapterId 5 and forward; an id of 12
        // fails selectChapter and the method returns null.
        switch (id) {
            case TYPE_CUR:
                result = reloadCurrent();
                break;
            case TYPE_LAST:
                result = movePrevious();
                break;
            case TYPE_NEXT:
                result = moveNext();
                break;
            default:
                result = selectChapter(id);
                break;
        }

        File file = null;
        if (result) {
            file = OnlineHandle.findOnlineHistroy(tag);
        }
        return file;
    }

    public void onVipRequired() {
        if (listener != null)
            listener.onVipRequired();

    }

    public void onChapterCached(OnlineTag down_tag) {
        pendingIds.remove(down_tag.getChapterId());
        if ((tag.getBookId() == down_tag.getBookId())
                && (tag.getChapterId() == down_tag.getChapterId())){
            if(listener != null)
                listener.onChapterCached(tag);
        }

    }

    public void preloadChapter(OnlineTag tag) {
        // Nothing to preload past the last chapter; an existing non-empty file for the next
        // chapter also ends the call without a download.
        if (tag.getChapterIndex() >= tag.getChapterCount()) {
            return;
        }
        tag.setChapterId(tag.getChapterIndex() + 1);
        File file = OnlineHandle.findOnlineHistroy(tag);
        if ((file != null) && (file.exists()) && (file.length() > 0L)) {
            return;
        }

        if (this.pendingIds.add(Integer.valueOf(tag.getChapterId()))) {
            OnlineWorker down = new OnlineWorker(tag);
            down.setListener(this);
            down.start();
        }
    }

    public boolean moveNext() {
        boolean result = false;
        if (tag.getChapterIndex() < tag.getChapterCount()) {
            tag.setChapterId(tag.getChapterIndex() + 1);
            tag.setForward(true);
            result = true;
        }
        return result;
    }

    public void setTag(OnlineTag tag) {
        this.tag = tag;
    }

    public boolean movePrevious() {
        boolean result = false;
        // Chapters are numbered from 1, so chapter 1 has no previous.
        if (tag.getChapterIndex() > 1) {
            tag.setChapterId(tag.getChapterIndex() - 1);
            tag.setForward(false);
            result = true;
        }
        return result;
    }

    public boolean reloadCurrent() {
        tag.setChapterId(tag.getChapterIndex());
        return true;
    }

    public void downloadCurrent() {
        if (this.pendingIds.add(tag.getChapterId())) {
            OnlineWorker down = new OnlineWorker(tag.clone());
            down.setListener(this);
            down.start();
        }
    }

    public OnlineTag getTag() {
        return tag;
    }
}
