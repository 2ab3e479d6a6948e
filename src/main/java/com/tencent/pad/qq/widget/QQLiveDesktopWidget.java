/*
 * Desktop widget showing one featured video with its cover, title and score. Construction inflates
 * the layout, registers a receiver for two broadcasts and starts polling. RefreshRunnable, on the
 * UI thread, clears the view and runs FeatureFetchTask, which fills videoId and videoTitle.
 * PollTask, on a timer thread, waits for those values, then fetches the score and hands it to
 * showScore. Touches go through GestureHandler, and release or onRemove must be called to
 * unregister the receiver and stop the timer.
 */
package com.tencent.pad.qq.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;
import com.tencent.pad.qq.framework.customwidget.CustomWidget;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;

import java.util.Timer;
import java.util.TimerTask;

public class QQLiveDesktopWidget extends LinearLayout implements CustomWidget {
    public static final String ACTION_VIDEO_PLAY_END = "com.tencent.pad.qq.apps.qqlive.updatedesktop";
    public static final String ACTION_VIDEO_HISTORY_CLEAR = "com.tencent.pad.qq.apps.qqlive.historyclear";
    /**
     * Milliseconds before the first PollTask run and between later runs.
     */
    public static final int GET_FEATURE_INTERVALS = 2000;
    public static final int GET_FEATURE_MAX_RETRY_TIME = 5;
    private static final String TAG = "QQLiveDesktopWidget";
    Context context;
    ImageView coverImage;
    RelativeLayout infoLayout;
    TextView scoreLabelView;
    TextView scoreIntView;
    TextView scoreDecimalView;
    TextView titleView;
    /**
     * Empty until FeatureFetchTask sets them; PollTask and GestureHandler treat an empty id or
     * title as nothing loaded.
     */
    String videoId = "";
    String videoTitle = "";
    int retryCount = 0;
    Object lock = new Object();

    private Timer pollTimer;
    private TimerTask pollTask;
    private ImageView playIcon;
    private boolean initialized = false;
    private SecondaryContentController contentController;
    private int spareCount;

    // Strings as texts on the view
    String scoreLabel = "";
    String scoreIntText = "";
    String scoreDecimalText = "";

    private BroadcastReceiver receiver = new WidgetReceiver(this);

    // Values
    int scoreInt = 0;
    int scoreDecimal = 0;

    public QQLiveDesktopWidget(Context context) {
        super(context);
        init(context);
    }

    public QQLiveDesktopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initialized = true;
        // Inflated without a parent, then added as the only child after removeAllViews.
        View root = LayoutInflater.from(context).inflate(R.layout.qqlive_desktop_widget_layout, null);
        infoLayout = (RelativeLayout) root.findViewById(R.id.info_layout);
        titleView = (TextView) root.findViewById(R.id.video_title);
        coverImage = (ImageView) root.findViewById(R.id.cover);
        scoreLabelView = (TextView) root.findViewById(R.id.score_label);
        playIcon = (ImageView) root.findViewById(R.id.small_play_icon);
        scoreIntView = (TextView) root.findViewById(R.id.score_int);
        scoreDecimalView = (TextView) root.findViewById(R.id.score_decimal);

        this.removeAllViews();
        addView(root);

        // 订阅广播
        IntentFilter filter = new IntentFilter(ACTION_VIDEO_PLAY_END);
        filter.addAction(ACTION_VIDEO_HISTORY_CLEAR);
        context.registerReceiver(receiver, filter);

        startPolling();
    }

    void showScore(String score) {
        if (score != null && score.length() > 0) {
            int point = score.indexOf(".");
            // A score with no "." is a whole number, with the decimal 0.
            String intPart = point < 0 ? score : score.substring(0, point);
            // For example, "8.5" gives intPart "8" and decimalPart "5", shown as "8." and "5",
            // while "7" gives "7." and "0". A non-numeric part makes parseInt throw
            // NumberFormatException.
            String decimalPart = point < 0 ? "0" : score.substring(point + 1, score.length());
            if (intPart == null || intPart.length() <= 0);
            else scoreInt = Integer.parseInt(intPart);
            if (decimalPart == null || decimalPart.length() <= 0);
            else scoreDecimal = Integer.parseInt(decimalPart);
            scoreLabel = "评分：";
            scoreIntText = String.valueOf(scoreInt) + ".";
            scoreDecimalText = String.valueOf(scoreDecimal);
            // Posted because PollTask calls this on its timer thread, and views must be changed on
            // the UI thread.
            if (scoreLabelView != null) scoreLabelView.post(new ScoreUpdater(this));
        }
    }

    private void reset() {
        videoId = "";
        videoTitle = "";
        retryCount = 0;
    }

    final void loadCover(String cachePath) {
        Bitmap bitmap = IOUtils.getSDCardBitmap(cachePath);
        playIcon.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            coverImage.setImageBitmap(bitmap);
        } else {
            // With no cached bitmap, the default image is shown and the path is handed to
            // CoverLoadTask.
            coverImage.setImageResource(R.drawable.album_default_bg);
            (new CoverLoadTask(this)).execute(cachePath);
        }
    }

    /**
     * 开始从服务器获得视频数据
     */
    private void startPolling() {
        // A cancelled Timer cannot be scheduled again, so any previous one is stopped and a new
        // Timer is built.
        stopPolling();

        ++retryCount;
        pollTimer = new Timer();
        pollTask = new PollTask(this);
        pollTimer.schedule(pollTask, GET_FEATURE_INTERVALS, GET_FEATURE_INTERVALS);
        // The first fetch is posted at once; PollTask's first run follows after
        // GET_FEATURE_INTERVALS.
        scheduleRetry();
    }

    /**
     * 发起下一次请求
     */
    final void scheduleRetry() {
        post(new RefreshRunnable(this));
    }

    /**
     * 停止取视频数据
     */
    final void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (pollTask != null) {
            pollTask.cancel();
        }
    }

    final void clearScore() {
        coverImage.setImageResource(R.drawable.album_default_bg);
        playIcon.setVisibility(View.INVISIBLE);
        titleView.setText("");
        scoreLabelView.setText("");
    }

    public void release() {
        // Undoes the registration made in init; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so this must run only once.
        context.unregisterReceiver(receiver);
        stopPolling();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onRemove() {
        release();
    }

    /**
     * Field initializers run after the LinearLayout constructor but before init, so the detector
     * exists before polling starts.
     */
    protected GestureDetector.OnGestureListener gestureListener = new GestureHandler(this);
    protected GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

}
