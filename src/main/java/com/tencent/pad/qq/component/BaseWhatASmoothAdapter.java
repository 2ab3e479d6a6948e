package com.tencent.pad.qq.component;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Base adapter which tags its item views and defers their item tasks while
 * the list is scrolling, starting them once scrolling has stopped.
 */
public abstract class BaseWhatASmoothAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    public static final String TAG = "WhatASmoothAdapter";
    public Context context;
    protected LayoutInflater inflater;
    protected Handler handler;
    /**
     * Fresh Object strings make tags that differ from those of earlier keys, so regenerating them
     * forces every recycled view to rebind.
     */
    private String primaryTagKey = new Object().toString();
    String secondaryTagKey = new Object().toString();
    private boolean scrolling = false;

    public BaseWhatASmoothAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Post a load request for the item at the given position onto the handler looper.
     */
    final void scheduleLoad(View imageView, Object data, int pos, PendingTask itemTag) {
        Object itemData = getItemData(pos);
        // A position with no data object gets no load task.
        if (itemData != null) {
            Runnable task = new SetTagRunnable(this, imageView, itemData, data, pos, itemTag);
            // Marked as posted before posting, so a later rebind removes the task from the handler
            // rather than calling cancelTask.
            itemTag.posted = true;
            itemTag.pendingRunnable = task;
            handler.post(task);
        }
    }

    /**
     * Get the id this adapter uses to identify the imageview in the getView layout.
     */
    protected abstract int getImageViewId();

    /**
     * Should return a VIEW that corresponds to the position in the dataset.
     */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Get the data object for the given position.
     */
    protected abstract Object getItemData(int position);

    /**
     * Binds the tagged view to the given position.
     */
    protected abstract void bindPosition(View imageView, int position);

    /**
     * Binds the loaded data object to the tagged view.
     */
    protected abstract void bindData(final View imageView, final Object data);

    /**
     * Starts the given item task.
     * 
     * @param runnable
     */
    protected abstract void startTask(Runnable runnable);

    /**
     * Cancels an item task that was started by startTask and not yet posted.
     * 
     * @param runnable
     */
    protected abstract void cancelTask(Runnable runnable);

    /**
     * After this, every visible image view has a stale tag, and getView rebinds it and creates new
     * item tasks.
     */
    protected void regenerateTagKeys() {
        this.primaryTagKey = new Object().toString();
        this.secondaryTagKey = new Object().toString();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        View imageView = view.findViewById(getImageViewId());

        if (imageView == null) {
            return view;
        }

        String posStr = this.primaryTagKey + position;
        String posSecStr = this.secondaryTagKey + position;

        // A view already tagged with this position's primary or secondary key keeps its current
        // PendingTask and task.
        if (!posSecStr.equals(imageView.getTag()) && !posStr.equals(imageView.getTag())) {

            // Only positions whose primary and secondary keys differ are tagged and bound here.
            if (!posSecStr.equals(posStr)) {
                imageView.setTag(posStr);
                bindPosition(imageView, position);
            }

            // Each newly bound view gets a fresh PendingTask whose first task is a PendingLoad,
            // started later by startTask.
            PendingTask itemTag = new PendingTask(this);

            itemTag.pendingRunnable = new AdapterDelayRunnable(this, imageView, posStr, position, itemTag);

            Object o = view.getTag();
            if (o != null && o instanceof PendingTask) {
                PendingTask prevTag = (PendingTask) o;
                // Only a task that has been started can still be pending, either inside
                // startTask's machinery or on the handler.
                if (prevTag.loaded) {
                    if (prevTag.pendingRunnable != null) {
                        // Before scheduleLoad posts to the handler, the task belongs to startTask
                        // and is cancelled through cancelTask; after that it is removed from the
                        // handler queue.
                        if (!prevTag.posted) {
                            this.cancelTask(prevTag.pendingRunnable);
                        } else {
                            this.handler.removeCallbacks(prevTag.pendingRunnable);
                        }
                    }
                }
            }

            view.setTag(itemTag);
        }

        Object o = view.getTag();
        if (o != null && o instanceof PendingTask) {
            PendingTask itemTag = (PendingTask) o;

            // While the list is scrolling, tasks are not started; onScrollStateChanged starts them
            // once scrolling reaches idle.
            if (scrolling) {
            } else {
                if (!itemTag.loaded) {
                    startTask(itemTag.pendingRunnable);
                    // The loaded flag ensures each PendingTask's task is started at most once.
                    itemTag.loaded = true;
                }
            }
        }

        return view;

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
            {
                this.scrolling = false;

                // Only attached children are visited, so rows that went off screen while scrolling
                // never start their tasks.
                int n = view.getChildCount();
                for (int i = 0; i < n; i++) {
                    Object o = view.getChildAt(i).getTag();
                    if (o != null && o instanceof PendingTask) {
                        PendingTask itemTag = (PendingTask) o;
                        if (!itemTag.loaded) {
                            this.startTask(itemTag.pendingRunnable);
                            itemTag.loaded = true;
                        }
                    }
                }
            }
                break;
            case SCROLL_STATE_FLING:
                this.scrolling = true;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                this.scrolling = true;
                break;
        }
    }

}
