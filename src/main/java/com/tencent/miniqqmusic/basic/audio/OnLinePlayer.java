/*
 * Plays a song over the network by downloading it into one local buffer file while a MediaPlayer
 * reads that same file. The constructor picks the Wi-Fi, M4A or mobile URL and builds the request
 * URL. prepare() recreates the buffer file, starts the download task and launches run() on its own
 * thread. run() polls the shared state field: while buffering it waits until enough bytes past
 * positionMark have arrived, then reopens the player on the file and starts it; while playing it
 * drops back into waiting when playback nears the downloaded edge. release() stops the loop,
 * cancels the download and deletes an unfinished buffer file.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.net.ApnManager;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.net.ISplitCallbackListener;
import com.tencent.miniqqmusic.basic.net.RequestMsg;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;
import com.tencent.miniqqmusic.basic.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * State values as this class assigns them: 0 playing, 1 paused, 2 released, 4 preparing, 5 waiting
 * for more buffer.
 */
public class OnLinePlayer extends APlayer implements Runnable {
    private static final String BUFFER_NAME = "QQPlayerbuffer.mp3";
    /**
     * Bytes that must arrive past positionMark before playback restarts after a stall (smallBuffer
     * set); a start without a stall needs 1228800 bytes instead.
     */
    private static final int MINI_CHACHE_LENGTH = 307200;
    private static final String M4A_TYPE = ".m4a";
    private static final int FIRST_CACHE_LENGTH = 614400;
    /**
     * Margin in milliseconds kept between the play position and the end of the time the buffered
     * bytes cover.
     */
    private static final int ADJUST_TIME = 1000; 
    /**
     * Poll interval in milliseconds while playing; the buffering branch of run() sleeps 200 ms
     * instead.
     */
    private static final int SLEEP_TIME = 100;

    private static final String TAG = "OnLinePlayer";
    private boolean isWifi;
    private RandomAccessFile bufferAccess;
    private File bufferFile;
    private String streamUrl;
    private int duration;
    int playPosition;
    /**
     * downloadedBytes, totalBytes and downloadFinished are read by seekTo() and run(), but this
     * class itself only resets them to zero or false.
     */
    long downloadedBytes;
    long totalBytes;
    boolean downloadFinished;
    /**
     * Value of downloadedBytes at the last start or stall; buffering progress and start thresholds
     * are measured from it.
     */
    private long positionMark;
    /**
     * True after a stall, so run() restarts after MINI_CHACHE_LENGTH new bytes rather than the
     * larger first threshold.
     */
    private boolean smallBuffer;
    private MediaPlayer.OnCompletionListener completionListener;
    private ISplitCallbackListener downloadCallback;
    private boolean active;
    private boolean autoPlay;
    private boolean useM4aStream;
    private String fileSuffix = "";
    private String bufferPath;
    private String downloadSongName;
    private String progressText = "0%";
    /**
     * -1 means no download task; release() cancels a task only when this holds a real id.
     */
    int downloadTaskId = -1;

    public OnLinePlayer(Context context, SongInfo curSong,
    		 PlayerListener listner) {
        super(context,curSong,listner);
        useM4aStream = false;
        completionListener = new SaveProgressTask(this);
        mediaPlayer.setOnCompletionListener(completionListener);
        downloadCallback = new LandscapeIdleHandler(this);
        active = true;
        isWifi = ApnManager.isWifiNetWork(context);
        String url = null;
        // Wi-Fi uses the plain URL; on mobile the config flag chooses the M4A URL (reported by
        // isStreaming()) or the mobile URL.
        if(isWifi) {
            useM4aStream = false;
            url = curSong.getWifiUrl();
        } else {
            if(MiniQQMusicConfig.getPlayM4aWithGprs()){
                useM4aStream = true; 
                url = curSong.getM4aUrl();
            }else{
                useM4aStream = false;
                url = curSong.getMobileUrl();
            }
        }

        downloadSongName = Util.getDownloadSongName(curSong,url);
        int i = url.lastIndexOf(".");
        if(i > 0){
            fileSuffix = url.substring(i);
            int a = fileSuffix.indexOf("?");
            if(a > 1){
                fileSuffix = fileSuffix.substring(0,a);
            }
        }
        StringBuffer urls = new StringBuffer(url);
        // On mobile, the session uid, the song dir and f=1 are appended as a query string.
        if(!isWifi) {
            urls.append("?uid=")
                    .append(SessionManager.getInstance()
                            .session.getUid()).append("&dir=")
                    .append(curSong.getDir()).append("&f=1");  
                            
        }
        streamUrl = urls.toString(); 
        // Every instance uses the same buffer file name under the song path, and the download
        // writes to this same path.
        bufferPath = MiniQQMusicConfig.getSongPath() + BUFFER_NAME; 
    }
    
    private String buildUrl(String url){
       if(url.indexOf("http://") == -1){
          return SessionManager.getInstance().session.getBaseUrl() + "/" + url;
       }
       return url;
    }


    /**
     * Stores a per-mille rate as a whole percent string, clamped to 0..1000; e.g. 153600 of 307200
     * gives rate 500 and "50%", and a zero total gives "0%".
     */
    private void updateProgress(long currentLen,long totalLen){
        if(currentLen < 0){
            currentLen = 0;
        }

        int rate = 0;

        if(totalLen == 0){
            rate = 0;
        }else{
            rate = (int)(1000 * currentLen / totalLen);
        }

        if(rate > 1000){
            rate = 1000;
        }
        progressText = new StringBuffer().append(rate/10 + "%").toString();  
    }
    
    
    private void onNetworkChanged(boolean isWifiAfter) {
    }
    
    private void startPlayback(){
    	play();
    }
    

    /**
     * Reopens the player on the buffer file and seeks to playPosition so playback resumes where it
     * stalled; prepared and duration change only if prepare() succeeds, since any exception is
     * logged and swallowed.
     */
    private void prepareMediaPlayer(){
        try{
            if(mediaPlayer != null){
                mediaPlayer.reset();
               
                if (bufferAccess == null) {
                    bufferAccess = new RandomAccessFile(bufferFile, "rw");
                    // Sizing the file to totalBytes once, on first open, presents a full-length
                    // file to the player before the download has filled it.
                    bufferAccess.setLength(totalBytes);
                }            
                
                mediaPlayer.setDataSource(bufferPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(playPosition);
                prepared = true;
                duration = mediaPlayer.getDuration();
            }
        }catch (Exception e) {
            MusicLog.e(TAG, e);
        }
    }

    /**
     * Closes the file handle and deletes the buffer file unless the download finished, in which
     * case the file stays on disk.
     */
    private void releaseBufferFiles(){
        // close random access file
        try {
            if (bufferAccess != null) {
                bufferAccess.close();
                bufferAccess = null;
            }            
            if (bufferFile != null) {
                if (!downloadFinished) {
                    bufferFile.delete();
                }
                bufferFile = null;
            }
        } catch (Exception e) {
            bufferFile.delete();
            MusicLog.e(TAG, e);
        }
    }

    /**
     * Keeps the previous position if the player throws, for example after release() has nulled it.
     */
    synchronized final void updatePlayPosition() {
        int oldPosition = playPosition;
        try {
            playPosition = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            playPosition = oldPosition;
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Seeks only while playing, paused, or waiting with a nonzero position; returns the position
     * actually used, or 0 when refused.
     */
    @Override
    public long seekTo(int msec) {
        int realSeekProgress = 0;
        if (msec < 0 || totalBytes <= 0) {
            return 0;
        }
         
        boolean wasPrepared = state == 5 && playPosition > 0;
        boolean isPlay = state == 0 || state == 1;
        if (!(isPlay || wasPrepared)) {
            return 0;
        }
        long raf = downloadedBytes;
        // Estimates playable time from the downloaded share: duration 200000 ms with 1000000 of
        // 4000000 bytes gives 50000 ms.
        int totalPlaytime = (int) (duration * raf / totalBytes);
 
        // Inside the buffered range (or with the whole file present) the seek goes through, and a
        // waiting player is restarted.
        if (msec + ADJUST_TIME < totalPlaytime || downloadFinished) {
            mediaPlayer.seekTo(msec);
            updatePlayPosition();
            if (wasPrepared) {
                mediaPlayer.start();
                prepared = true;
                state = 0;
                positionMark = raf;
            }
            realSeekProgress = msec;
        } else {  
            // Beyond the buffer, the seek is clamped to 1000 ms before the buffered edge (49000 in
            // the example above) and the player waits for MINI_CHACHE_LENGTH more bytes.
            realSeekProgress = totalPlaytime - ADJUST_TIME;
            playPosition = realSeekProgress;
            mediaPlayer.seekTo(realSeekProgress);    
            try {
                mediaPlayer.pause();
                prepared = false;
            } catch (Exception e) {
                active = false;
                release();
            }  
            state = 5;
            positionMark = raf;
            smallBuffer = true;
        }  
        return realSeekProgress;
    }
    
    /**
     * Always returns true; the player is not started here but by run() once enough data has
     * arrived.
     */
    @Override
    public boolean prepare() {
        boolean preParePlay = false;
        downloadFinished = false;
        state = 4; 
        bufferFile = new File(bufferPath);
        File file = new File(MiniQQMusicConfig.getSongPath()); 
        if (!file.exists()) {
            file.mkdir();
        }

        // The buffer is recreated empty so bytes from an earlier song are never played.
        if (bufferFile.exists()) {
            bufferFile.delete();
        }
        try {
            bufferFile.createNewFile();
        } catch (IOException e1) {
            MusicLog.e(TAG, e1);
        } 
        if (HttpEngine.sService != null) {
            RequestMsg requestMsg = new RequestMsg(buildUrl(streamUrl));
            requestMsg.setMethod("GET");
            if(isWifi) {
                String refer = streamUrl.substring(7,streamUrl.lastIndexOf('/'));
                requestMsg.addHeader("cookie","qqmusic_fromtag=18"); 
                requestMsg.addHeader("referer", refer); 
            }
            try {
                downloadTaskId = HttpEngine.sService.downloadTask(requestMsg, bufferPath, downloadCallback);
            } catch (RemoteException e) {
            	MusicLog.e(TAG, e);
            }
            onNetworkChanged(isWifi);
        } 
        // Starts the polling loop in run(); it ends when release() clears active.
        new Thread(this).start();
        preParePlay = true;
        return preParePlay;
    }


    @Override
    public void play(){
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.start();
                state = 0;
            }
            notifyListener(PlayerListener.PLAY_EVENT_STATE_CHANGED,-1);
        }
    }

    @Override
    public void pause(){
        if(mediaPlayer != null){
            state = 1;
            if (prepared) {
                mediaPlayer.pause();
            }
            notifyListener(PlayerListener.PLAY_EVENT_STATE_CHANGED,-1);
        }
    } 

    @Override
    public void resume(){
        if(mediaPlayer != null){ 
            if (prepared) {
                mediaPlayer.start();
                state = 0;
            } else {
                state = 5;
            }
            notifyListener(PlayerListener.PLAY_EVENT_STATE_CHANGED,-1);
        }
    }

    @Override
    public void release(){
    	active = false;
        state = 2;
        notifyListener(PlayerListener.PLAY_EVENT_STATE_CHANGED,-1);
        // release mediaPlayer
        if(mediaPlayer != null){
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                MusicLog.e(TAG, e);
            }             
        }

        // close random access file
        if (bufferAccess != null) {
            try {
                bufferAccess.close();
            } catch (IOException e) {
            	MusicLog.e(TAG, e);
            }
            bufferAccess = null;
        }
        duration=0;
        playPosition = 0;
        downloadedBytes = 0;
        totalBytes = 0;
        try {
            if (HttpEngine.sService != null && downloadTaskId != -1) {
            	HttpEngine.sService.cancelTask(downloadTaskId);
            }
        } catch (RemoteException e) {
            MusicLog.e(TAG, e);
        }
        releaseBufferFiles();
        context = null;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        return playPosition;
    }

    @Override
    public long getBufferLength() {
        return downloadedBytes;
    }


    @Override
    public long getTotalLength() {
        return totalBytes;
    }

    @Override
    public boolean isPlaying() {
        // Preparing (4) and waiting for buffer (5) also count as playing.
        return state == 0 || state == 4 || state == 5;
    }
    @Override
    public boolean isStreaming(){
         return useM4aStream;
    }

    @Override
    public String getBufferPercent() { 
    	return progressText;
    }
    
    /**
     * Polling loop that moves between buffering and playing according to state; exceptions are
     * logged so the thread keeps running until active is cleared.
     */
    @Override
    public void run() {
       try {
           while (active) {
               switch (state) {
                   case 0:
                       progressText = "100%";
                       updatePlayPosition();
                       if (!downloadFinished && duration > 0 && totalBytes > 0) {
                           long buffered = downloadedBytes;
                           // Pauses when the position comes within ADJUST_TIME of the playable
                           // time: with 50000 ms playable, position 49000 triggers the wait.
                           int playableTime = (int) (duration * buffered / totalBytes);
                           // playback has caught up with the downloaded data: wait for more buffer
                           if (playPosition + ADJUST_TIME >= playableTime) {
                               try {
                                   mediaPlayer.pause();
                               } catch (Exception e) {
                                   active = false;
                                   release();
                                   MusicLog.e(TAG, e);
                               }
                               state = 5;
                               positionMark = buffered;
                               smallBuffer = true;
                               notifyListener(PlayerListener.PLAY_EVENT_STATE_CHANGED,-1);
                           }
                       }
                       try {
                           Thread.sleep(SLEEP_TIME);
                       } catch (InterruptedException e) {
                           MusicLog.e(TAG, e);
                       }
                       continue;
                   // No break: preparing clears prepared and then shares the buffering path with
                   // paused.
                   case 4:
                       prepared = false;
                   case 1:
                       break;
                   case 5:
                       prepared = false;
                       break;
                   // Released or other states idle for one second per pass without touching the
                   // player.
                   default:
                       try {
                           Thread.sleep(1000); 
                       } catch (InterruptedException e) {
                           MusicLog.e(TAG, e);
                       }
                       continue;
               }

               try {
                   boolean isM4a = M4A_TYPE.equalsIgnoreCase(fileSuffix);
                   if (downloadFinished) {
                       updateProgress(downloadedBytes, downloadedBytes);
                   } else if (smallBuffer) {
                       // Progress is shown against the active threshold: 153600 new bytes after a
                       // stall on an MP3 is 153600 of 307200, so "50%".
                       updateProgress(downloadedBytes - positionMark, isM4a ? totalBytes+100 : MINI_CHACHE_LENGTH);
                   } else {
                       updateProgress(downloadedBytes - positionMark, isM4a ? totalBytes+100 : 1228800L);
                   }

                   if (state != 1) {
                	   boolean bigBuffer;                                   
                       if(isM4a){
                           // For M4A files the threshold is totalBytes + 100 bytes past
                           // positionMark rather than a fixed byte count.
                           bigBuffer = (downloadedBytes - positionMark) > (totalBytes +100);
                       }else{
                           bigBuffer = (downloadedBytes - positionMark) > 1228800L;
                       }
                       // Starts once the active threshold is crossed or the download has finished.
                       if (bigBuffer|| (smallBuffer && (downloadedBytes - positionMark) > (isM4a ? totalBytes +100 : MINI_CHACHE_LENGTH)) || downloadFinished) {
                           // Resetting the mark and flag makes the next stall measure from the
                           // bytes present at this start.
                           positionMark = downloadedBytes;
                           smallBuffer = false;
                           progressText = "100%";
                           prepareMediaPlayer();
                           startPlayback();
                       }
                   }
               } catch (Exception e) {
                   MusicLog.e(TAG, e);
               }
               try {
                   Thread.sleep(200);
               } catch (Exception e) {
                   MusicLog.e(TAG, e);
               }
           }
       } catch (Exception e) {
           MusicLog.e(TAG, e);
       }
    }
}
