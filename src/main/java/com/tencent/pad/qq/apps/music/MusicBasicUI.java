/*
 * Builds and drives the main music panel: it inflates a layout, wires its tab, transport and
 * volume controls to listener objects, and mirrors the state of the shared MiniQQMusic player into
 * labels, a progress bar, a spinning disc, album art and a song list. A MusicHandler passes player
 * events to handleMessage by their what code, and handleMessage calls refresh helpers such as
 * loadSongList, updateTrackInfo and updatePlayState. currentCategory, a numeric list id, chooses
 * which playlist the adapter shows and which tab is highlighted; setCategory changes it and
 * remembers each list's scroll row in savedPositions. The handler field starts null, so setHandler
 * must be called before any path that calls handler.scheduleRefresh.
 */
package com.tencent.pad.qq.apps.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.Util;
import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.QQLog;

import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class MusicBasicUI {

    /**
     * Id of the list on screen. It starts at 3001, which refreshSelectedTab and
     * updateTabBackgrounds map to localTabButton, and handleMessage compares it with msg.arg1 to
     * decide whether an event concerns the visible list.
     */
    int currentCategory;

    Context context;
    MiniQQMusic player;
    MusicHandler handler;
    AudioManager audioManager;

    Button localTabButton;
    Button tabButton3003;
    Button tabButton3002;
    Button tabButton3004;
    Button tabButton2000;
    Button tabButton1000;

    ImageButton playPauseButton;
    ImageButton prevButton;
    ImageButton playPreviousButton;
    ImageButton nextButton;
    ImageButton repeatButton;
    ImageButton modeButton;

    private TextView artistText;
    private TextView albumText;
    private TextView titleText;
    private TextView currentTimeText;
    private TextView totalTimeText;

    private ImageView albumCover;
    private ImageView spinningDisc;
    private ImageView emptyListImage;
    private Animation spinAnimation;

    SeekBar volumeSeekBar;
    ImageButton volumeButton;

    ProgressBar progressBar;
    /**
     * Paired with savedVolume: while this is true, handleVolumeKey first restores the stream to
     * savedVolume before stepping it, then clears the flag.
     */
    boolean volumeOverridden;
    int savedVolume;

    private Vector songList;

    /**
     * Maps a category id to the first visible row of its list when that list was last left;
     * written by savePosition from setCategory.
     */
    ConcurrentHashMap savedPositions;
    /**
     * Per-category loaded flag, keyed by category id; resetLoadedFlag writes false into it.
     */
    HashMap loadedFlags;
    ListView songListView;
    private FrameLayout listContainer;

    MusicSongsListAdapter songListAdapter;
    private static final String TAG = "MusicDemo";
    private View rootView;

    /**
     * Each listener object is built with a reference to this instance.
     */
    private View.OnClickListener clickListener = new BasicUiClickListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarListener = new BasicSeekBarListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SongItemClickListener(this);

    /**
     * Order matters: the audio manager and player are fetched before initViews because initViews
     * reads stream volumes, and initViews must run before setupAdapter and updateAlbumCover, which
     * touch the inflated views. The inflater argument is passed on, but initViews inflates through
     * LayoutInflater.from(context).
     */
    public MusicBasicUI(Context context, LayoutInflater inflater) {
        currentCategory = 3001;
        loadedFlags = new HashMap();
        savedPositions = new ConcurrentHashMap();
        this.context = context;
        volumeOverridden = false;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        player = MiniQQMusic.getMiniQQMusic();
        // The starting playlist is read before the views exist; setupAdapter later hands it to the
        // adapter.
        songList = player.getPlaylist(currentCategory, false);
        initViews(inflater);
        savedVolume = audioManager.getStreamVolume(3);

        // Called with the fixed value 12, as bindPlayer in MusicMiniUI also does.
        player.playSongAt(12);

        setupAdapter();
        updateAlbumCover();
        repeatButton.setBackgroundResource(R.drawable.music_volumn_volumn);
    }

    /**
     * Does nothing unless the given category has a stored true flag; a missing entry counts as not
     * loaded. The only caller passes currentCategory, so the key checked and the key written to
     * false are the same.
     */
    private void resetLoadedFlag(int category) {
        Boolean isLoaded = (Boolean) loadedFlags.get(category);
        if (isLoaded == null || !isLoaded.booleanValue()) {
            return;
        } else {
            loadedFlags.put(currentCategory, false);
            return;
        }
    }

    /**
     * Keeps one entry per category: a second call for the same category replaces the earlier row.
     */
    private void savePosition(int category, int position) {
        if (savedPositions.containsKey(category)) {
            savedPositions.replace(category, position);
        } else {
            savedPositions.put(category, position);
        }
    }

    /**
     * Looks up every view of the inflated layout and attaches the shared listeners. The field
     * names do not follow the ids in every case: repeatButton is the view with id volumn_button
     * and volumeButton the one with id mode_button. It ends by painting the tab backgrounds for
     * the starting category.
     */
    private void initViews(LayoutInflater layoutinflater) {
        rootView = LayoutInflater.from(context).inflate(R.layout.music_basic_view, null);
        albumCover = (ImageView) rootView.findViewById(R.id.album_cover);
        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.spin_around);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinningDisc = (ImageView) rootView.findViewById(R.id.spinning_disc);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        artistText = (TextView) rootView.findViewById(R.id.artist_text);
        albumText = (TextView) rootView.findViewById(R.id.album_text);
        repeatButton = (ImageButton) rootView.findViewById(R.id.volumn_button);
        repeatButton.setOnClickListener(clickListener);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.volumn_seekbar);
        // The slider range is the stream's maximum volume, so one slider step equals one volume
        // step.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(3));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(3));
        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        currentTimeText = (TextView) rootView.findViewById(R.id.current_time);
        totalTimeText = (TextView) rootView.findViewById(R.id.total_time);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        volumeButton = (ImageButton) rootView.findViewById(R.id.mode_button);
        volumeButton.setOnClickListener(clickListener);
        playPauseButton = (ImageButton) rootView.findViewById(R.id.play_pause_button);
        playPauseButton.setOnClickListener(clickListener);
        nextButton = (ImageButton) rootView.findViewById(R.id.next_button);
        nextButton.setOnClickListener(clickListener);
        playPreviousButton = (ImageButton) rootView.findViewById(R.id.previous_button);
        playPreviousButton.setOnClickListener(clickListener);
        localTabButton = (Button) rootView.findViewById(R.id.localtab);
        localTabButton.setOnClickListener(clickListener);
        tabButton3003 = (Button) rootView.findViewById(R.id.popular_recommend_button);
        tabButton3003.setOnClickListener(clickListener);
        tabButton3002 = (Button) rootView.findViewById(R.id.new_songs_button);
        tabButton3002.setOnClickListener(clickListener);
        tabButton3004 = (Button) rootView.findViewById(R.id.artist_recommend_button);
        tabButton3004.setOnClickListener(clickListener);
        tabButton2000 = (Button) rootView.findViewById(R.id.fav_button);
        tabButton2000.setOnClickListener(clickListener);
        // The empty-list image and the list view live in the same container; showEmptyView and
        // showListView show one and hide the other.
        listContainer = (FrameLayout) rootView.findViewById(R.id.list_container);
        emptyListImage = (ImageView) listContainer.findViewById(R.id.empty_image);
        songListView = (ListView) listContainer.findViewById(R.id.song_list);
        tabButton1000 = (Button) rootView.findViewById(R.id.recentplay_button);
        tabButton1000.setOnClickListener(clickListener);
        songListView.setOnItemClickListener(itemClickListener);
        updateTabBackgrounds();
    }

    /**
     * Switches the visible list; asking for the current category returns at once. If the player
     * reports the new channel as still loading, the adapter is reattached and emptied so old rows
     * vanish; otherwise the list is shown and filled from the player's playlist. Both paths set
     * the adapter's list type, post the scroll task and recompute the playing row.
     */
    final void setCategory(int category) {
        if (currentCategory == category) {
            return;
        }
        int oldCategory = currentCategory;
        currentCategory = category;

        // Saved before anything else touches the list view, so the row belongs to the list being
        // left.
        savePosition(oldCategory, songListView.getFirstVisiblePosition());

        player.setCurrentIndex(currentCategory);
        if (player.isChannelLoading(category)) {
            // Setting the adapter to null and back makes the list view drop the rows it has
            // already laid out.
            songListView.setAdapter(null);
            songListView.setAdapter(songListAdapter);
            songListAdapter.setSongs(null);
            if (songListAdapter == null) {
                return;
            }
            songListAdapter.setListType(currentCategory);
            songListAdapter.notifyDataSetChanged();
            scrollToSelection();
            updateSelection();
        } else {
            showListView();
            songList = player.getPlaylist(category, false);
            songListAdapter.setSongs(songList);
            songListAdapter.setListType(currentCategory);
            songListAdapter.notifyDataSetChanged();
            scrollToSelection();
            updateSelection();
        }
    }

    private void showEmptyView() {
        emptyListImage.setVisibility(View.VISIBLE);
        songListView.setVisibility(View.GONE);
    }

    private void showListView() {
        emptyListImage.setVisibility(View.GONE);
        songListView.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the playing row. It is -1, meaning none, unless this list is the player's channel and
     * no playback is pending. When the adapter reports its count stale the index is shifted by
     * one, so playing position 4 becomes row 5 and -1 becomes 0.
     */
    final void updateSelection() {
        int i = -1;
        if (currentCategory == player.getChannelId()
                && !player.getPendingPlayback()) {
            i = player.getPlayPosition();
        }
        int j;
        if (songListAdapter.isCountStale()) {
            j = i + 1;
        } else {
            j = i;
        }
        songListAdapter.setPlayingPosition(j);
        songListAdapter.notifyDataSetChanged();
    }

    /**
     * Posted to the list view's queue, so the task runs after the current call chain has finished
     * updating the adapter.
     */
    private void scrollToSelection() {
        songListView.post(new ScrollRestoreTask(this));
    }

    /**
     * Fills the title, artist and album labels from the current song, using an empty string for
     * any null field, then refreshes the time labels. With no current song only the current-time
     * label and the bar are reset; the other labels and the total time keep what they showed.
     * Synchronized on this instance.
     */
    final synchronized void updateTrackInfo() {
        QQLog.v(TAG, "updateTrackInfo");
        SongInfo songInfo = player.getCurrentSong();
        if (songInfo != null) {
            String songName = null, singerName = null, albumName = null;
            if (null != (songName = songInfo.getSongName())) {
                titleText.setText(songName);
            } else {
                titleText.setText("");
            }

            if (null != (singerName = songInfo.getSingerName())) {
                artistText.setText(singerName);
            } else {
                artistText.setText("");
            }
            if (null != (albumName = songInfo.getAlbumName())) {
                albumText.setText(albumName);
            } else {
                albumText.setText("");
            }
            updateProgress();

        } else {
            if (currentCategory == 1000 && !Util.hasSdcard()) {
            }
            currentTimeText.setText("00:00");
            progressBar.setProgress(0);
        }
    }

    /**
     * Writes the time labels and the progress bar. Nothing changes unless the total time is
     * non-negative and the current time not past it. Times are split into h:m:s, and the hour field is
     * shown only when it is non-zero; for example, 3725000 ms gives 01:02:05 and 125000 ms gives
     * 02:05.
     */
    private void updateProgress() {
        if (!player.isPlaying())
            ;
        long currentTime = player.getCurrentTime();
        long totalTime = player.getTotalTime();
        if (totalTime >= 0L && currentTime <= totalTime) {
            int hour = (int) (currentTime / 1000L / 60L / 60L);
            // Whole hours are dropped before dividing, so the minute field stays below 60: 3725000
            // % 3600000 = 125000, and 125000 / 1000 / 60 = 2. The cast applies before the
            // divisions, which is enough because the remainder is below 3600000.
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

            // Same split for the total time. The bar is then set to 100 * current / total computed
            // in long, so 30000 of 120000 ms gives 25.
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
                progressBar.setProgress(0);
            else
                progressBar.setProgress((int) (100L * currentTime / totalTime));
        }
    }

    /**
     * Shows the player's album bitmap, or the default cover when it has none. Only when the
     * player's channel is 1000 does it also refresh the playing row, the play state and the track
     * labels.
     */
    private void updateAlbumCover() {

        Bitmap bitmap = player.getAlbumBitmap();
        if (bitmap == null) {
            albumCover.setBackgroundResource(R.drawable.album_cover);
        } else {
            BitmapDrawable bitmapdrawable = new BitmapDrawable(context.getResources(),
                    bitmap);
            albumCover.setBackgroundDrawable(bitmapdrawable);
        }
        if (player.getChannelId() == 1000) {
            updateSelection();
            updatePlayState();
            updateTrackInfo();
            return;
        } else {
            return;
        }
    }

    /**
     * Repaints the tabs only when currentCategory is one of the six tab ids; selectBtn is only
     * tested for null, because updateTabBackgrounds picks the button again from currentCategory.
     */
    private void refreshSelectedTab() {
        Button selectBtn = null;
        switch (currentCategory) {
            case 3001:
                selectBtn = localTabButton;
                break;
            case 3003:
                selectBtn = tabButton3003;
                break;
            case 3002:
                selectBtn = tabButton3002;
                break;
            case 3004:
                selectBtn = tabButton3004;
                break;
            case 2000:
                selectBtn = tabButton2000;
                break;
            case 1000:
                selectBtn = tabButton1000;
                break;
            default:
                break;

        }
        if (selectBtn != null) {
            updateTabBackgrounds();
        }

    }

    /**
     * Replaces the adapter's songs with the player's list for currentCategory, makes the list
     * visible and re-marks the playing row.
     */
    final void loadSongList() {
        songList = player.getSongsByType(currentCategory);
        songListView.setVisibility(View.VISIBLE);
        showListView();
        songListAdapter.setSongs(songList);
        updateSelection();
        songListAdapter.notifyDataSetChanged();
    }

    /**
     * Re-reads stream 3 into savedVolume as well as the slider, so a later restore in
     * handleVolumeKey uses the latest level.
     */
    final void syncVolumeSlider() {
        savedVolume = audioManager.getStreamVolume(3);
        volumeSeekBar.setProgress(savedVolume);
    }

    /**
     * A prepared player gets the spinning disc and the play image. Otherwise the disc is hidden,
     * and the button shows pause while the player is playing and play when it is not.
     */
    final void updatePlayState() {
        if (player.isPrepared()) {
            startSpinning();
            playPauseButton.setBackgroundResource(R.drawable.music_focused_panel_play);
        } else {
            if (player.isPlaying()) {
                stopSpinning();
                playPauseButton.setBackgroundResource(R.drawable.music_focused_panel_pause);
            } else {
                stopSpinning();
                playPauseButton.setBackgroundResource(R.drawable.music_focused_panel_play);
            }
        }
    }

    /**
     * Clearing first makes a repeated call start the animation again on the same view.
     */
    private void startSpinning() {
        spinningDisc.setVisibility(View.VISIBLE);
        spinningDisc.clearAnimation();
        spinningDisc.startAnimation(spinAnimation);
    }

    private void stopSpinning() {
        spinningDisc.clearAnimation();
        spinningDisc.setVisibility(View.GONE);
    }

    private void resetDisplay() {
        titleText.setText("");
        artistText.setText("");
        albumText.setText("");
        progressBar.setProgress(0);
        playPauseButton.setBackgroundResource(R.drawable.music_focused_panel_play);
        totalTimeText.setText("--:--");
        currentTimeText.setText("00:00");
    }

    private void showListLoading() {
        QQLog.v(TAG, "setListLoading");
    }

    private void hideListLoading() {
        QQLog.v(TAG, "cancelListLoading");
    }

    /**
     * Creates the adapter on first use with the current category as its list type. The adapter is
     * detached and the list view's children removed before the songs are set, then it is
     * reattached so the rows are rebuilt from the new data.
     */
    private void setupAdapter() {
        if (songListAdapter == null) {
            songListAdapter = new MusicSongsListAdapter(context, 0);
            songListAdapter.setListType(currentCategory);
        }

        songListView.setAdapter(null);
        songListView.removeAllViewsInLayout();
        songListAdapter.setSongs(songList);
        showListView();
        songListView.setAdapter(songListAdapter);
        songListAdapter.notifyDataSetChanged();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Reacts to player messages by what code; the log text in each case names the event. For the
     * load and metadata events arg1 carries the category concerned, and those cases act on the
     * list only when it equals currentCategory.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                QQLog.v(TAG, "mMusicMsgHandler LOADING_STATE_CHANGED");

                // For the visible list, the empty image shows while loading and the list once
                // loading ends.
                if (currentCategory == msg.arg1) {
                    Bundle bundle = msg.getData();
                    boolean loading = bundle.getBoolean("loading_state", false);
                    if (loading)
                        showEmptyView();
                    else
                        showListView();
                } else {
                    resetLoadedFlag(currentCategory);
                }
                break;
            }
            case 1: {
                QQLog.e(TAG, "mMusicMsgHandler LOADING_ERROR");
                if (currentCategory == msg.arg1) {
                    showListView();
                    // A load error for the visible list leaves the list shown but with no songs.
                    songListAdapter.setSongs(null);
                    songListAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 3:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_META_CHANGED");
                int playingCategory = msg.arg1;
                int activeCategory = player.getChannelId();
                // When the event's category is the player's channel but the player's list for it
                // is a different object from the one on screen, playback is flagged pending, which
                // updateSelection treats as no playing row.
                if (playingCategory == activeCategory) {
                    if (player.getSongsByType(activeCategory) != songList) {
                        player.setPendingPlayback(true);
                    }
                }
                if (playingCategory == this.currentCategory) {
                    loadSongList();
                    updateTrackInfo();
                    updatePlayState();
                    // Restarts the periodic progress refresh; scheduleRefresh sends nothing while
                    // the player is not playing.
                    handler.scheduleRefresh(500);
                }
                break;
            case 5:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_PLAYSTATE_CHANGED");
                updateSelection();
                updatePlayState();
                updateTrackInfo();
                break;
            case 6:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_NEXT_SAFE");

                break;
            case 91:
                QQLog.v(TAG, " mMusicMsgHandler MSG_MUSIC_SERVICE_CONNECTED");
                // On service connect the list for 3001 is fetched with the true flag and shown
                // only if the player returns one.
                songList = player.getPlaylist(3001, true);
                if (songList != null) {
                    showListView();
                    songListAdapter.setSongs(songList);
                    songListAdapter.notifyDataSetChanged();
                }

                break;
            case 16:
                // Restart the current list from its first song when the play mode loops
                if (player.getPendingPlayback() && (player.getPlayMode() == 13
                        || player.getPlayMode() == 12)) {
                    player.playSongAtIndex(currentCategory, 0);
                    songListView.setSelectionFromTop(0, 0);
                    // Clearing the flag after the restart means a repeated message 16 does nothing
                    // until playback is marked pending again.
                    player.setPendingPlayback(false);
                }
                break;
            case 4:
                QQLog.v(TAG, " mMusicMsgHandler STATUS_PLAYBACK_COMPLETE");
                updatePlayState();
                break;
            case 7:
                QQLog.v(TAG, " mMusicMsgHandler MUSIC_ALBUM_CHANGED");
                updateAlbumCover();
                break;
            // The refresh loop: each tick updates the times and queues the next one, and the chain
            // stops once scheduleRefresh finds the player stopped.
            case 500:
                updateProgress();
                handler.scheduleRefresh(MusicHandler.REFRESH_PLAYER_TIMER_PERIOD);
                break;

        }
    }

    /**
     * Storing the handler also starts the refresh loop at once.
     */
    public void setHandler(MusicHandler handler) {
        this.handler = handler;
        this.handler.scheduleRefresh(MusicHandler.REFRESH_PLAYER_TIMER_PERIOD);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Acts only while music is active, returning true so the caller treats the key as handled. If
     * the volume is marked overridden, savedVolume is restored first so the step starts from it;
     * the stream then moves one step up or down with no flags, and the slider and savedVolume are
     * re-read.
     */
    public boolean handleVolumeKey(boolean isUp) {
        boolean flag = false;

        QQLog.d(TAG, "processVolumeKey Active set volume UP:" + isUp);
        if (audioManager.isMusicActive()) {
            flag = true;
            if (volumeOverridden) {
                volumeOverridden = false;
                audioManager.setStreamVolume(3, savedVolume, 0);
            }
            audioManager.adjustStreamVolume(3, isUp ? 1 : -1, 0);
            syncVolumeSlider();
        }

        return flag;
    }

    /**
     * updateTrackInfo already calls updateProgress when there is a current song; the second call
     * also covers the case with no song.
     */
    public void refreshTrackDisplay() {
        updateTrackInfo();
        updateProgress();
        handler.scheduleRefresh(MusicHandler.REFRESH_PLAYER_TIMER_PERIOD);
    }

    /**
     * Clears all six tab backgrounds, then gives only the tab for currentCategory its selected
     * drawable; the first and last tabs use their own down and up variants. An unknown category
     * leaves every tab cleared.
     */
    public void updateTabBackgrounds() {
        localTabButton.setBackgroundDrawable(null);
        tabButton3003.setBackgroundDrawable(null);
        tabButton3002.setBackgroundDrawable(null);
        tabButton3004.setBackgroundDrawable(null);
        tabButton2000.setBackgroundDrawable(null);
        tabButton1000.setBackgroundDrawable(null);

        switch (currentCategory) {
            case 3001:

                localTabButton.setBackgroundResource(R.drawable.category_tab_disclick_down);
                break;
            case 3003:

                tabButton3003.setBackgroundResource(R.drawable.category_tab_disclick);
                break;
            case 3002:

                tabButton3002.setBackgroundResource(R.drawable.category_tab_disclick);
                break;
            case 3004:

                tabButton3004.setBackgroundResource(R.drawable.category_tab_disclick);
                break;

            case 2000:

                tabButton2000.setBackgroundResource(R.drawable.category_tab_disclick);
                break;

            case 1000:

                tabButton1000.setBackgroundResource(R.drawable.category_tab_disclick_up);
                break;
        }
    }

    /**
     * Full resync of every widget from the player. updateSelection runs again inside loadSongList,
     * after the songs are replaced.
     */
    public void refreshAll() {

        refreshSelectedTab();
        updateSelection();
        loadSongList();
        updateTrackInfo();
        updatePlayState();
        updateAlbumCover();
        syncVolumeSlider();
    }

}
