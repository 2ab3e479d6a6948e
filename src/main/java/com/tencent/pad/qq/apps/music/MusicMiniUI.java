/*
 * Compact player widget that shows the current song, the times, a 0 to 300 progress bar, a
 * spinning disc and play and next buttons for the shared MiniQQMusic player. As a CustomWidget it
 * attaches itself to the player's MusicHandler in onInit and detaches in onRemove; setMiniUI then
 * calls setHandler and bindPlayer. bindPlayer must run before any refresh, because player and
 * handler start null. After that MusicHandler forwards each player message to handleMessage, which
 * re-reads the player's state, and touches go to a GestureDetector.
 */
package com.tencent.pad.qq.apps.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.Util;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.customwidget.CustomWidget;
import com.tencent.padqq.utils.QQLog;

public class MusicMiniUI extends RelativeLayout implements CustomWidget {

    /**
     * The bar's range is 300 steps rather than a percentage.
     */
    private static final int PRGRESS_MAX = 300;

    private static final String TAG = "MusicMiniUI";
    ImageView albumCover;
    private Animation spinAnimation;
    private ImageView spinningDisc;
    private ProgressBar progressBar;
    private TextView songNameText;
    private TextView singerNameText;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ImageButton playPauseButton;
    private ImageButton nextButton;
    private View rootView;
    MiniQQMusic player;
    MusicHandler handler;

    /**
     * List id passed to the player in bindPlayer; nothing in this class changes it.
     */
    private int currentCategory = 3001;

    private OnClickListener clickListener = new MiniUiClickListener(this);

    /**
     * Receives the gestures detected on this widget.
     */
    protected GestureDetector.OnGestureListener gestureListener = new MiniUiGestureListener(
            this);

    /**
     * The detector used to detect gestures.
     */
    protected GestureDetector gestureDetector;
    private Context context;

    public MusicMiniUI(Context context) {
        this(context, null);
    }

    public MusicMiniUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The gesture detector is created before the views, and inflation attaches the layout to this
     * view.
     */
    public MusicMiniUI(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        gestureDetector = new GestureDetector(getContext(), this.gestureListener);
        initViews(LayoutInflater.from(this.context));
    }

    private void initViews(LayoutInflater input) {
        // With this as parent and attach true, inflate returns this layout itself, so
        // getContentView and getView return the same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.music_mini_view, this, true);
        albumCover = (ImageView) rootView.findViewById(R.id.music_mini_song_cover);
        spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.spin_around);
        spinAnimation.setInterpolator(new LinearInterpolator());

        spinningDisc = (ImageView) rootView.findViewById(R.id.mini_spinning_disc);
        songNameText = (TextView) rootView.findViewById(R.id.song_name);
        singerNameText = (TextView) rootView.findViewById(R.id.singer_name);
        currentTimeText = (TextView) rootView.findViewById(R.id.mini_current_time);
        totalTimeText = (TextView) rootView.findViewById(R.id.mini_total_time);
        progressBar = (ProgressBar) rootView.findViewById(R.id.mini_progress_bar);
        progressBar.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setMax(PRGRESS_MAX);
        playPauseButton = (ImageButton) rootView.findViewById(R.id.music_mini_play);
        playPauseButton.setOnClickListener(clickListener);
        nextButton = (ImageButton) rootView.findViewById(R.id.music_mini_play_next);
        nextButton.setOnClickListener(clickListener);
    }

    private void updateAlbumCover() {
        Bitmap bitmap = player.getAlbumBitmap();
        if (bitmap == null) {
            albumCover.setBackgroundResource(R.drawable.album_cover);
        } else {
            BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
            albumCover.setBackgroundDrawable(bitmapdrawable);
        }
    }

    /**
     * Sets the song and singer labels, using an empty string for a null field, then the times;
     * with no current song nothing changes. Synchronized on this instance.
     */
    final synchronized void updateTrackInfo() {
        QQLog.v(TAG, "updateTrackInfo");
        SongInfo songInfo = player.getCurrentSong();
        if (songInfo != null) {
            String songName = null, singerName = null;
            if (null != (songName = songInfo.getSongName())) {
                songNameText.setText(songName);
                QQLog.d(TAG, "song name:" + songName);
            } else {
                songNameText.setText("");
            }

            if (null != (singerName = songInfo.getSingerName())) {
                singerNameText.setText(singerName);
                QQLog.d(TAG, "singer name:" + singerName);
            } else {
                singerNameText.setText("");
            }

            updateProgress();

        } else if (currentCategory != 1000 || Util.hasSdcard()) {
        }
    }

    /**
     * Same h:m:s formatting as the panel's updateProgress, and nothing changes for a negative
     * total or a current time past it; only the bar scale differs.
     */
    private void updateProgress() {
        if (!player.isPlaying())
            ;
        long currentTime = player.getCurrentTime();
        long totalTime = player.getTotalTime();
        if (totalTime >= 0L && currentTime <= totalTime) {
            int hour = (int) (currentTime / 1000L / 60L / 60L);
            int minute = (int) (currentTime % 3600000L) / 1000 / 60;
            int second = (int) (currentTime / 1000L % 60L);
            if (hour > 0)
                currentTimeText.setText(String.format("%02d:%02d:%02d", new Object[] {
                        Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)
                }));
            else
                currentTimeText.setText(String.format("%02d:%02d", new Object[] {
                        Integer.valueOf(minute), Integer.valueOf(second)
                }));

            // Total time is split the same way. The bar is then set to 300 * current / total
            // computed in long, so 60000 of 120000 ms gives 150.
            hour = (int) (totalTime / 1000L / 60L / 60L);
            minute = (int) (totalTime % 3600000L) / 1000 / 60;
            second = (int) (totalTime / 1000L % 60L);
            if (hour > 0)
                totalTimeText.setText(String.format("%02d:%02d:%02d",
                        new Object[] {
                                Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)
                }));
            else
                totalTimeText.setText(String.format("%02d:%02d",
                        new Object[] {
                                Integer.valueOf(minute), Integer.valueOf(second)
                }));

            // A zero total time is handled apart, since it would otherwise be a divisor.
            if (0 == totalTime)
                this.progressBar.setProgress(0);
            else
                this.progressBar.setProgress((int) (MusicMiniUI.PRGRESS_MAX * currentTime / totalTime));
        }
    }

    /**
     * Here a prepared player shows the pause image and the spinning disc; otherwise the disc is
     * hidden and the image follows isPlaying.
     */
    final void updatePlayState() {
        if (player.isPrepared()) {
            playPauseButton.setBackgroundResource(R.drawable.music_floating_window_notice_pause);
            startSpinning();
        } else {
            if (player.isPlaying()) {
                stopSpinning();
                playPauseButton.setBackgroundResource(R.drawable.music_floating_window_notice_pause);
            } else {
                stopSpinning();
                playPauseButton.setBackgroundResource(R.drawable.music_floating_window_notice_play);
            }
        }

    }

    private void startSpinning() {
        spinningDisc.setVisibility(View.VISIBLE);
        spinningDisc.clearAnimation();
        spinningDisc.startAnimation(spinAnimation);
    }

    private void stopSpinning() {
        spinningDisc.clearAnimation();
        spinningDisc.setVisibility(View.GONE);
    }

    public void onPause() {

    }

    /**
     * Load and service events are only logged. Track, play-state and album changes re-read the
     * player, and 500 is the progress tick, which queues the next one through the handler.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                QQLog.v(TAG, "mMusicMsgHandler LOADING_STATE_CHANGED");
                break;
            case 1:
                QQLog.e(TAG, "mMusicMsgHandler LOADING_ERROR");
                break;

            case 3:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_META_CHANGED");
                updateTrackInfo();
                updatePlayState();
                handler.scheduleRefresh(500);
                break;
            case 5:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_PLAYSTATE_CHANGED");

                updatePlayState();
                updateTrackInfo();
                break;
            case 91:
                QQLog.v(TAG, " mMusicMsgHandler MSG_MUSIC_SERVICE_CONNECTED");
                break;
            case 4:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_PLAYBACK_COMPLETE");
                updatePlayState();
                break;
            case 6:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_NEXT_SAFE");

                break;
            case 500:
                updateProgress();
                handler.scheduleRefresh(500);
                break;
            case 7:
                QQLog.v(TAG, " mMusicMsgHandler MUSIC_ALBUM_CHANGED");
                updateAlbumCover();
                updateTrackInfo();
                break;
            default:

                break;

        }
    }

    public void setHandler(MusicHandler handler) {
        this.handler = handler;
    }

    /**
     * The handler must be set first, because the last step schedules a refresh; setMiniUI and
     * message 91 in MusicHandler both call setHandler just before. It asks the player for the list
     * of currentCategory with the true flag and makes it the current index, then paints the cover,
     * labels and times.
     */
    public void bindPlayer() {
        player = MiniQQMusic.getMiniQQMusic();
        player.playSongAt(12);
        player.getPlaylist(currentCategory, true);
        player.setCurrentIndex(currentCategory);
        updateAlbumCover();
        updateTrackInfo();
        updateProgress();
        handler.scheduleRefresh(500);
    }

    public View getContentView() {
        return rootView;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Detaching through setMiniUI(null) stops MusicHandler forwarding messages here; the null
     * checks let this run when no player or handler is available.
     */
    @Override
    public void onRemove() {
        MiniQQMusic miniPlayer = MiniQQMusic.getMiniQQMusic();
        if (miniPlayer != null) {
            MusicHandler handler = miniPlayer.getMusicHandler();
            if (handler != null) {
                handler.setMiniUI(null);
            }
        }
    }

    /**
     * Attaching through setMiniUI also calls setHandler and bindPlayer, so the widget fills in as
     * soon as it is initialized.
     */
    @Override
    public void onInit() {
        MiniQQMusic miniPlayer = MiniQQMusic.getMiniQQMusic();
        if (miniPlayer != null) {
            MusicHandler handler = miniPlayer.getMusicHandler();
            if (handler != null) {
                handler.setMiniUI(this);
            }
        }
    }

    /**
     * Every touch goes to the gesture detector, and its result decides whether the event counts as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
