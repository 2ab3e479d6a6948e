/*
 * List view whose first row is a header with a loading image. The header is normally hidden by a
 * top padding of -headerHeight and is pulled into view by dragging down while the first row is
 * visible. A small state machine (hidden, dragging, release-to-load, loading) drives the loading
 * image. Releasing far enough notifies the onRefreshListener and arms a 15 s timeout task, and
 * finishRefresh cancels that task and hides the header again. A separate observer is told of every
 * touch-down.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.views.LoadingImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * When list view is scrolled to the top, an view will be shown to trigger the
 * loading of history chat message.
 * 
 */
public class ChatMsgListView extends ListView {

    /**
     * Refresh states in the order a pull moves through them: hidden, pulled but not far enough,
     * pulled far enough to load on release, and loading.
     */
    private static final int STATE_HIDE = 0;
    private static final int STATE_DRAG_REFRESH = 1;
    private static final int STATE_RELEASE_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private View headerView;
    private LoadingImage loadingImage;

    private Context context;

    private float touchStartY = 0;

    /**
     * Header height in px. A top padding of -headerHeight hides the header above the first row.
     */
    int headerHeight = 60;

    /**
     * Static, so it is shared by every instance and reset to 15 by each initView. A release
     * refreshes only when the header bottom passes headerHeight plus this value.
     */
    public static int mHeaderPaddingBottom = 15;

    private boolean isDragging;
    private Runnable timeoutRunnable;
    private ChatMsgListView.ChatListViewObserver chatObserver;

    int refreshState = STATE_HIDE;

    public ChatMsgListView(Context context) {
        super(context);
        initView(context);
    }

    public ChatMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatMsgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the header, adds it as the first list row and hides it with negative top padding.
     * The scroll listener receives a reference to this view.
     */
    private void initView(Context ctx) {
        context = ctx;

        headerView = View.inflate(context, R.layout.refresh_header_layout, null);
        loadingImage = (LoadingImage) headerView.findViewById(R.id.loading_img);

        headerHeight = 60;
        mHeaderPaddingBottom = 15;

        addHeaderView(headerView);

        resetHeaderPadding();

        setOnScrollListener(new ChatMsgListViewScrollListener(this));
    }

    /**
     * Change the refresh state
     * 
     * @param state
     *            1 ---> The message list is dragging. 2
     *            ---> loosen to load the history message 3 ---> History message
     *            is loading 0 ---> Reset the views to the default state
     */
    final void setRefreshState(int state) {
        // refreshState is assigned after the switch, so the STATE_REFRESHING case still sees the
        // previous state. Only when coming straight from STATE_HIDE is the header opened with
        // padding 0.
        switch (state) {
        // reset the default state and initial values
        case STATE_HIDE:
            loadingImage.stopLoading();
            break;

        // Show that the view is dragging, and need loosen to load history
        // messages
        case STATE_DRAG_REFRESH:
            loadingImage.startLoading();
            break;
        case STATE_RELEASE_REFRESH:
            loadingImage.startLoading();
            break;
        // show that the history message are loading.
        case STATE_REFRESHING:
            loadingImage.startLoading();
            if (refreshState == STATE_HIDE) {
                setHeaderPadding(0);
            }
            break;
        default:
            break;
        }
        refreshState = state;
    }

    /**
     * If the history messages haven't loaded in time, the posted task runs
     * after 15 seconds.
     */
    private void scheduleTimeout() {
        // Removes any earlier pending timeout first, so only one ChatMsgListViewScrollTask is
        // queued at a time.
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
        }

        timeoutRunnable = new ChatMsgListViewScrollTask(this);
        postDelayed(timeoutRunnable, 15000);

        setRefreshState(STATE_REFRESHING);
    }

    /**
     * When the refreshing is triggered, reset the views.
     */
    final void triggerRefresh() {
        // Returns early while loading, so the listener is not notified twice for one refresh.
        if (refreshState == STATE_REFRESHING) {
            return;
        }
        setHeaderPadding(0);
        setRefreshState(STATE_REFRESHING);

        // Trigger the refreshing of history messages
        if (refreshListener != null) {
            refreshListener.onRefreshStarted();
        }

        scheduleTimeout();
    }

    /**
     * Shows the loading header without notifying refreshListener or arming the timeout.
     */
    public void startRefreshing() {
    	setHeaderPadding(0);
    	setRefreshState(STATE_REFRESHING);
    }
    

    /**
     * Set the chat ListView observer.
     */
    public void setChatListViewObserver(ChatMsgListView.ChatListViewObserver observer) {
        this.chatObserver = observer;
    }

    /**
     * Changes only the header's top padding. Negative values push the header above the list top,
     * and 0 shows it fully.
     */
    void setHeaderPadding(int padding) {
        headerView.setPadding(headerView.getPaddingLeft(), padding, headerView.getPaddingRight(), headerView
                .getPaddingBottom());
    }

    /**
     * Ignored unless the first row is visible. The header moves half as far as the finger travels
     * beyond headerHeight: delta 100 with headerHeight 60 gives (100 - 60) / 2 = 20, and delta 40
     * gives -10. A drag from STATE_HIDE always enters STATE_DRAG_REFRESH first. Later moves switch
     * between drag and release by comparing the header bottom with headerHeight, and a bottom
     * exactly equal to headerHeight keeps the current state.
     */
    private void dragHeader(float distance) {
        if (this.getFirstVisiblePosition() != 0) {
            return;
        }
        int height = (int) distance;
        int padding = (height - headerHeight) / 2;

        setHeaderPadding(padding);

        if (refreshState == STATE_HIDE) {
            setRefreshState(STATE_DRAG_REFRESH);
        } else if (headerView.getBottom() > headerHeight && refreshState != STATE_RELEASE_REFRESH) {
            setRefreshState(STATE_RELEASE_REFRESH);
        } else if (headerView.getBottom() < headerHeight && refreshState != STATE_DRAG_REFRESH) {
            setRefreshState(STATE_DRAG_REFRESH);
        }
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    /**
     * Back to the default state, header hidden (a new chat is shown).
     */
    public void reset() {
        resetHeaderPadding();
        setRefreshState(STATE_HIDE);
    }

    public void resetHeaderPadding() {
        setHeaderPadding(-headerHeight);
    }

    public void showHeaderPadding() {
        setHeaderPadding(0);
    }

    /**
     * Make a call to the observer that the views has been touched down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN reaches the observer; the decision to intercept is left to ListView.
        switch(ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (chatObserver != null) {
                chatObserver.onTouchDown();
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Handles the pull-down gesture that triggers loading of history
     * messages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();

        int topPosition = this.getFirstVisiblePosition();

        // While loading, pull handling is skipped and the list scrolls normally.
        if (refreshState == STATE_REFRESHING) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchStartY = y;
            isDragging = true;
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            if (topPosition == 0) {
                if (!isVerticalScrollBarEnabled()) {
                    setVerticalScrollBarEnabled(true);
                }
                // A refresh needs the header shown (padding at least 0) and its bottom beyond
                // headerHeight + mHeaderPaddingBottom, which is 60 + 15 = 75 px with the defaults.
                // Any other release hides the header again.
                if (headerView.getPaddingTop() >= 0) {
                    if (headerView.getBottom() > (headerHeight + mHeaderPaddingBottom)) {
                        setHeaderPadding(0);
                        setRefreshState(STATE_REFRESHING);

                        // Trigger the refreshing of history messages
                        if (refreshListener != null) {
                            refreshListener.onRefreshStarted();
                        }

                        scheduleTimeout();
                    } else {
                        setRefreshState(STATE_HIDE);
                        setHeaderPadding(-headerHeight);
                    }
                } else {
                    setRefreshState(STATE_HIDE);
                    setHeaderPadding(-headerHeight);
                }

            } else {
                setRefreshState(STATE_HIDE);
                setHeaderPadding(-headerHeight);
            }

            // Lets parent views intercept touches again once the gesture ends.
            this.requestDisallowInterceptTouchEvent(false);
            isDragging = false;
            break;

        case MotionEvent.ACTION_MOVE:
            if (topPosition == 0) {

                // Moves within 10 px of the down point are ignored. From STATE_HIDE only a
                // downward pull starts a drag. Once dragging, upward moves also reach dragHeader,
                // so the header can shrink back.
                int delta = (int) (y - touchStartY);
                if (Math.abs(delta) > 10) {
                    // Keeps parent views from taking over the gesture while the header is being
                    // dragged.
                    this.requestDisallowInterceptTouchEvent(true);

                    if (refreshState == STATE_HIDE) {
                        if (delta > 10) {
                            dragHeader(delta);
                        }
                    } else {
                        dragHeader(delta);
                    }
                }
            }
        default:
            break;
        }

        // The event always goes on to ListView as well, so the list keeps handling it alongside
        // the header drag.
        return super.onTouchEvent(event);
    }

    /**
     * Replays the batched historical samples of a move for every pointer, setting the header
     * padding to a third of the pull beyond headerHeight. For example, touch_y 250, touchStartY
     * 100 and headerHeight 60 give (250 - 100 - 60) / 3 = 30. The header moves only in
     * STATE_DRAG_REFRESH or STATE_RELEASE_REFRESH, and the state update afterwards matches
     * dragHeader.
     */
    private void handleHistoricalMove(MotionEvent event) {
        int top = this.getFirstVisiblePosition();

        int h = event.getHistorySize();

        int touch_y = 0;
        if (top == 0) {

            int number = 1;

            // get motionEvent.getPointerCount() via reflection
            try {
                Class<MotionEvent> motionRelects = MotionEvent.class;
                Method counts = motionRelects.getMethod("getPointerCount");
                number = (Integer) counts.invoke(event);
            } catch (NoSuchMethodException e) {
                number = 1;
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < number; i++) {
                    if (refreshState == STATE_RELEASE_REFRESH || refreshState == STATE_DRAG_REFRESH) {
                        if (this.isVerticalFadingEdgeEnabled()) {
                            setVerticalScrollBarEnabled(false);
                        }

                        // get the historical y of pointer i via reflection
                        try {
                            Class<MotionEvent> motionRelects = MotionEvent.class;
                            Method y = motionRelects.getMethod("getHistoricalY", int.class, int.class);
                            Float ys = (Float) y.invoke(event, i, j);
                            touch_y = ys.intValue();
                        } catch (NoSuchMethodException e) {
                        	// Without the two-argument getHistoricalY, the single-pointer form for
                        	// sample j is used. Access or invocation failures fall back to a y of
                        	// 0.
                        	touch_y = (int) event.getHistoricalY(j);
                        } catch (IllegalArgumentException e) {
                            throw e;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            touch_y = 0;
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            touch_y = 0;
                        }

                        int padding = (int) ((touch_y - touchStartY - headerHeight) / 3);

                        headerView.setPadding(headerView.getPaddingLeft(), padding, headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                    }

                }

            }

            if (refreshState == STATE_HIDE) {
                setRefreshState(STATE_DRAG_REFRESH);
            } else if (headerView.getBottom() > headerHeight && refreshState != STATE_RELEASE_REFRESH) {
                setRefreshState(STATE_RELEASE_REFRESH);
            } else if (headerView.getBottom() < headerHeight && refreshState != STATE_DRAG_REFRESH) {
                setRefreshState(STATE_DRAG_REFRESH);
            }
        }

    }

    /**
     * Reset the refresh attributes, such as headerview, refresh state.
     */
    public void finishRefresh() {
    	
        // Cancels the pending timeout before hiding, so the timeout task does not run after a
        // finished load.
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
        }

        setHeaderPadding(-headerHeight);
        setRefreshState(STATE_HIDE);
    }

    private ChatMsgListView.onRefreshListener refreshListener;

    /**
     * Set the onRefreshListener.
     */
    public void setOnRefreshListener(ChatMsgListView.onRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Re-arms the full 15 s timeout and forces STATE_REFRESHING.
     */
    public void resumeTimeout() {
        scheduleTimeout();
    }

    /**
     * Only cancels the timeout; the header and refresh state stay as they are.
     */
    public void cancelTimeout() {
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
        }
    }

/**
 * Listen to the refresh behaviors.
 * 
 */
public interface onRefreshListener {
	
	/**
	 * The refresh is started when the list view is scrolled from bottom to top.
	 */
    void onRefreshStarted();

    /**
     * The refresh is cancelled.
     */
    void onRefreshCancelled();
}

/**
 * The observer when list view are touched or scrolled from Bottom to the Top.
 * 
 */
public interface ChatListViewObserver {
    /**
     * Called from onInterceptTouchEvent on each ACTION_DOWN.
     */
    void onTouchDown();

    void onRefreshReset();
}
}
