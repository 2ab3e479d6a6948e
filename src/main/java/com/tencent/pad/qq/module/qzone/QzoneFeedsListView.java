/*
 * Adds pull-to-refresh to a ListView by putting an inflated header at list position 0 and moving
 * it through its top padding: a padding of minus headerHeight hides it and zero shows it in full.
 * onTouchEvent records the press Y, passes moves to handleMove while the list is at its top, and
 * on release either starts a refresh or collapses the header. In this class the state field (hide,
 * drag, release, refreshing) is changed only by updateState, which also swaps the arrow image and
 * status text. A refresh posts a 15-second timeout task, and onRefreshComplete removes it, stamps
 * the time and hides the header.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QzoneFeedsListView extends ListView {
    /**
     * The state values are hide 0, drag 1, release 2 and refreshing 3; handleMove moves the
     * padding only in drag or release.
     */
    private static final int STATE_DRAG_REFRESH = 1;
    static final int STATE_HIDE = 0;
    static final int STATE_REFRESHING = 3;
    private static final int STATE_RELEASE_REFRESH = 2;
    private static final String TAG = "QzoneFeedsListView";
    Context context;
    private TextView statusText;
    private LinearLayout headerLayout;
    private ImageView arrowImage;
    private QzoneFeedsListView.onRefreshListener refreshListener;
    private TextView timeText;
    /**
     * Serves two roles: it is the padding that hides the header, and it is the threshold for the
     * header bottom. A bottom above 80 on release starts a refresh, and a bottom below 80 shows
     * the drag text.
     */
    int headerHeight = 80;
    int state = 0;
    /**
     * Y of the last ACTION_DOWN; handleMove measures the pull from it.
     */
    private float lastY = 0.0F;
    /**
     * Pending timeout posted by scheduleRefresh, kept so it can be removed before a new one is
     * posted or when the refresh ends.
     */
    private Runnable timeoutRunnable;
    private SimpleDateFormat dateFormat;

    public QzoneFeedsListView(Context context) {
        super(context);
        init(context);
    }

    public QzoneFeedsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QzoneFeedsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Only the top padding changes, and that alone pulls, shows or hides the header.
     */
    void setHeaderPadding(int padding) {
        headerLayout.setPadding(headerLayout.getPaddingLeft(), padding,
                headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
    }

    private void init(Context ctx) {
        this.context = ctx;
        String formatStr1 = this.context.getResources().getString(R.string.month);
        String formatStr2 = this.context.getResources().getString(R.string.day);
        // The month has no leading zero, the day has two digits and the time uses 24 hours, with
        // the month and day words from resources placed between them.
        this.dateFormat = new SimpleDateFormat("M" + formatStr1 + "dd" + formatStr2 + "HH:mm",
                Locale.CHINA);
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        headerLayout = (LinearLayout) inflater.inflate(R.layout.qzone_feeds_list_header, null);
        timeText = (TextView) headerLayout.findViewById(R.id.pull_refresh_time);
        statusText = (TextView) headerLayout.findViewById(R.id.pull_refresh_status);
        arrowImage = (ImageView) headerLayout.findViewById(R.id.pull_refresh_arrow);
        // As the first header, the layout sits at adapter position 0, so getFirstVisiblePosition()
        // == 0 means it is at least partly in view.
        addHeaderView(headerLayout);
    }

    private void handleMove(MotionEvent ev) {
        int visibleIndex = getFirstVisiblePosition();
        int historyLen = ev.getHistorySize();
        if (visibleIndex == 0) {
            // Stays a single pointer when the reflective call cannot be made.
            int pointCount = 1;
            try {
                // looked up by reflection; stays 1 when the method is missing
                Method methodPointCount = MotionEvent.class.getMethod("getPointerCount");
                pointCount = ((Integer) methodPointCount.invoke(ev)).intValue();
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            // Walks every historical sample for every pointer, and each pass overwrites the
            // padding, so the last sample processed decides it; with no history the padding is
            // left as it was.
            for (int h = 0; h < historyLen; h++) {
                for (int p = 0; p < pointCount; p++) {
                    // In the hide state the loops change nothing; the check below first moves to
                    // drag, so the padding starts following on the next move.
                    if ((state != STATE_RELEASE_REFRESH) && (state != STATE_DRAG_REFRESH))
                        continue;
                    if (isVerticalFadingEdgeEnabled()) {
                        setVerticalScrollBarEnabled(false);
                    }
                    int histY = 0;
                    try {
                        // falls back to the single-pointer overload when missing
                        Method getHistoricalY = MotionEvent.class.getMethod("getHistoricalY",
                                Integer.TYPE, Integer.TYPE);
                        histY = ((Float) getHistoricalY.invoke(ev, p, h)).intValue();
                    } catch (NoSuchMethodException e) {
                        histY = (int) ev.getHistoricalY(h);
                    } catch (IllegalArgumentException e) {
                        throw e;
                    } catch (IllegalAccessException ignored) {
                    } catch (InvocationTargetException ignored) {
                    }
                    // A third of the pull beyond headerHeight becomes the top padding: a press at
                    // 100 and a sample at 350 with a header of 80 give (350 - 100 - 80) / 3 = 56,
                    // and a shorter pull gives a negative padding that keeps the header partly
                    // hidden.
                    int topPadding = (int) ((histY - lastY - headerHeight) / 3);
                    headerLayout.setPadding(headerLayout.getPaddingLeft(), topPadding,
                            headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
                }
            }
            // From hide the state goes to drag. Otherwise the label follows the header bottom:
            // past headerHeight means a release will refresh, and back under it returns to drag. A
            // bottom exactly equal leaves the state as it is.
            if (state == STATE_HIDE) {
                updateState(STATE_DRAG_REFRESH);
            } else if ((headerLayout.getBottom() > headerHeight)
                    && (state != STATE_RELEASE_REFRESH)) {
                updateState(STATE_RELEASE_REFRESH);
            } else if ((headerLayout.getBottom() < headerHeight) && (state != STATE_DRAG_REFRESH)) {
                updateState(STATE_DRAG_REFRESH);
            }
        }
    }

    /**
     * Sets the views for the target first and assigns state last, so each case can compare against
     * the previous state; a target of hide changes only the state.
     */
    final void updateState(int target) {
        switch (target) {
            case STATE_DRAG_REFRESH:
                // Leaving the refreshing state stops the running animation before the arrow image
                // replaces it.
                if (state == STATE_REFRESHING) {
                    AnimationDrawable animation = (AnimationDrawable) arrowImage
                            .getDrawable();
                    if (animation != null)
                        animation.stop();
                }
                arrowImage.setImageResource(R.drawable.qzone_arrow);
                statusText.setText(R.string.drag_to_refresh);
                break;
            case STATE_RELEASE_REFRESH:
                arrowImage.setImageResource(R.drawable.qzone_up_arrow);
                statusText.setText(R.string.release_to_refresh);
                break;
            case STATE_REFRESHING:
                // Coming straight from hide, the header is still collapsed, so it is opened fully.
                if (state == STATE_HIDE) {
                    setHeaderPadding(0);
                }
                statusText.setText(R.string.refreshing);
                arrowImage.setImageResource(R.drawable.qzone_refresh_bg);
                AnimationDrawable animation = (AnimationDrawable) arrowImage
                        .getDrawable();
                if (animation != null) {
                    // The animation is started by a task posted to the arrow's message queue
                    // rather than directly here.
                    arrowImage.post(new AnimationRestartTask(this, animation));
                }
                break;
        }
        state = target;
    }

    /**
     * Removing the old timeout first keeps only one tracked; the new task fires after 15000 ms
     * unless onRefreshComplete or cancelTimeout removes it.
     */
    private void scheduleRefresh() {
        if (timeoutRunnable != null)
            removeCallbacks(timeoutRunnable);
        timeoutRunnable = new PullRefreshResetTask(this);
        postDelayed(timeoutRunnable, 15000);
        updateState(STATE_REFRESHING);
    }

    /**
     * Shows the header and the refreshing label without posting a timeout or calling the listener.
     */
    public void showRefreshing() {
        setHeaderPadding(0);
        updateState(STATE_REFRESHING);
    }

    public void setRefreshListener(QzoneFeedsListView.onRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Removes the timeout, writes the label followed by the current time in dateFormat, collapses
     * the header by minus headerHeight and returns to hide.
     */
    public void onRefreshComplete() {
        if (timeoutRunnable != null)
            removeCallbacks(timeoutRunnable);
        String label = context.getResources().getString(R.string.qzone_feeds_refresh_time);
        this.timeText.setText(label + this.dateFormat.format(Long.valueOf(new Date().getTime())));
        setHeaderPadding(-this.headerHeight);
        updateState(STATE_HIDE);
    }

    /**
     * Works like a release refresh without the listener call; updateState opens the header only if
     * it was hidden.
     */
    public void startRefresh() {
        scheduleRefresh();
    }

    public void cancelTimeout() {
        if (timeoutRunnable != null)
            removeCallbacks(timeoutRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // y is truncated to an int before being stored in the float lastY.
        int y = (int) ev.getY();
        int visibleIndex = getFirstVisiblePosition();
        // While refreshing, touches go straight to the list so it scrolls normally.
        if (state == STATE_REFRESHING) {
            ret = super.onTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (visibleIndex == 0) {
                        // Distance moved since the press; a positive value means a pull downward.
                        int viewHeight = (int) (y - lastY);
                        // Moves of 10 px or less are ignored, and larger ones stop the parent from
                        // intercepting. From hide, only a downward pull of more than 20 px starts
                        // the header, so a small or upward move just scrolls the list.
                        if (Math.abs(viewHeight) > 10) {
                            requestDisallowInterceptTouchEvent(true);
                            if (state == STATE_HIDE) {
                                if (viewHeight > 20) {
                                    handleMove(ev);
                                }
                            } else {
                                handleMove(ev);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (visibleIndex == 0) {
                        if (!isVerticalScrollBarEnabled()) {
                            setVerticalScrollBarEnabled(true);
                        }
                        // A non-negative top padding with the header bottom past headerHeight
                        // counts as a full pull: the list jumps to the top, opens the header,
                        // notifies the listener and posts the timeout.
                        if (headerLayout.getPaddingTop() >= 0) {
                            if (headerLayout.getBottom() > headerHeight) {
                                setSelection(0);
                                setHeaderPadding(0);
                                updateState(STATE_REFRESHING);
                                if (refreshListener != null) {
                                    refreshListener.onRefreshStart();
                                }
                                scheduleRefresh();
                            } else {
                                updateState(STATE_HIDE);
                                // A short pull hides the header and selects position 1, the first
                                // row after the header.
                                setSelection(1);
                                setHeaderPadding(-headerHeight);
                            }
                        } else {
                            updateState(STATE_HIDE);
                            setHeaderPadding(-headerHeight);
                        }
                    } else {
                        // Released away from the top: collapse the header.
                        updateState(STATE_HIDE);
                        setHeaderPadding(-headerHeight);
                    }
                    // Lets the parent intercept again for the next gesture.
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Every event outside the refreshing state still reaches ListView, so scrolling and
            // clicks keep working.
            ret = super.onTouchEvent(ev);
        }
        return ret;
    }

	/**
	 * Callbacks for the owner; onRefreshStart is called on a release that starts a refresh.
	 */
	public abstract interface onRefreshListener {
	    public abstract void onPullRefresh();
	    public abstract void onRefreshStart();
	}
}
