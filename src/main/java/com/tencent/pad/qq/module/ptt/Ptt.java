/*
 * Records microphone audio to AMR-NB files and plays files back, keeping one state so that each
 * start stops whatever else runs: both start methods call stopAll unless the state is idle. While
 * recording, PttHandler polls amplitude and elapsed time for statusListener, and PttErrorListener
 * and PttInfoListener tear the recorder down on failure. At the end of playback,
 * PttCompletionListener calls stopPlayback. Playback start and stop are posted to callbackHandler
 * as NOTIFY_START and NOTIFY_STOP. Static helpers estimate a file's length from its AMR frame size
 * or read it from a temporary MediaPlayer.
 */
package com.tencent.pad.qq.module.ptt;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.tencent.padqq.utils.ToolUtils;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class Ptt
{
  public static final int NOTIFY_START = 3;
  public static final int NOTIFY_STOP = 4;
  // bytes per AMR frame, indexed by the frame type of the header
  private static int[] frameSize;
  private static Ptt mPtt = null;
  private Context context = null;
  /**
   * Receives NOTIFY_START and NOTIFY_STOP from playback, and message 1 from PttInfoListener when
   * the recorder reports its duration limit.
   */
  Handler callbackHandler;
  protected long elapsedMillis;
  private String filePath;
  MediaRecorder recorder = null;
  private MediaPlayer player = null;
  protected long maxDuration = PTTConstant.DEFAULT_MAX_MEDIA_DURATION;
  long startTime;
  Ptt.OnPTTRecorderStatusListener statusListener;
  private PowerManager.WakeLock wakeLock = null;
  private String tag = null;
  private int streamType = AudioManager.STREAM_MUSIC;
  private ExecutorService executor = null;
  /**
   * Bound to the Looper of the thread that constructs this Ptt; Handler's default constructor
   * throws when that thread has no Looper.
   */
  private Handler recorderHandler = new PttHandler(this);
  volatile int state;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PLAYING = 2;
  public static final int STATE_RECORDING = 1;

  private MediaRecorder.OnErrorListener recorderErrorListener = new PttErrorListener(this);
  private MediaRecorder.OnInfoListener recorderInfoListener = new PttInfoListener(this);

  /**
   * The frame type is masked to 3 bits, so these 8 entries cover every index it can take.
   */
  static
  {
    int[] sizes = new int[8];
    sizes[0] = 13;
    sizes[1] = 14;
    sizes[2] = 16;
    sizes[3] = 18;
    sizes[4] = 20;
    sizes[5] = 21;
    sizes[6] = 27;
    sizes[7] = 32;
    frameSize = sizes;
  }

  public Ptt(Context context)
  {
    this.context = context;
  }

  /**
   * Replaces the file with an empty one, then reuses or creates the recorder, resets it and sets
   * source, format, encoder and file in the order MediaRecorder requires. If prepare or start
   * throws, the recorder is released, the state goes to idle and false is returned; state, path
   * and tag change only on success.
   */
  private boolean prepareRecorder(String path, String tag)
  {
    boolean prepared = true;
    File file = new File(path);
    if (file.exists())
      file.delete();
    try
    {
      file.createNewFile();
    }
    catch (IOException ioException)
    {
      ioException.printStackTrace();
    }
    if (this.recorder == null)
      this.recorder = new MediaRecorder();
    this.recorder.reset();
    this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
    this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    this.recorder.setOutputFile(path);
    try
    {
      this.recorder.setOnErrorListener(this.recorderErrorListener);
      this.recorder.setOnInfoListener(this.recorderInfoListener);
      this.recorder.prepare();
      this.recorder.start();
      this.startTime = System.currentTimeMillis();
      this.state = STATE_RECORDING;
      this.filePath = path;
      this.tag = tag;
    }
    catch (Exception exception)
    {
      this.recorder.release();
      this.recorder = null;
      this.state = STATE_IDLE;
      prepared = false;
    }
    return prepared;
  }

  /**
   * Estimates whole seconds without decoding: the bytes after the 6-byte header are divided by the
   * first frame's size, then by 50. A type-7 file of 16006 bytes gives 16000 / 32 = 500 frames,
   * which is 10 seconds. A missing, unreadable or shorter-than-7-byte file gives 0.
   */
  public static int getAmrFilePlayTime(String path)
  {
    int seconds = 0;
    File file = new File(path);
    if (file.exists())
    {
      try
      {
        FileInputStream fileStream = new FileInputStream(path);
        DataInputStream dataStream = new DataInputStream(fileStream);
        int size = fileStream.available();
        // the frame type is taken from the first frame header, right after the 6-byte file header
        byte type;
        int count = 0;
        while (true)
        {
          int value = dataStream.readByte();
          // readByte is signed, so a zero byte or any byte of 0x80 or above ends the scan early
          // with type 0.
          if (value <= 0)
          {
            type = 0;
            break;
          }
          count++;
          if (count == 7)
          {
            type = (byte)((byte)(value >> 3) & 0x7);
            break;
          }
        }
        // 50 frames per second
        seconds = (size - 6) / frameSize[type] / 50;
        dataStream.close();
        fileStream.close();
      }
      catch (Exception exception)
      {
        seconds = 0;
      }
    }
    return seconds;
  }

  public static Ptt getInstance()
  {
    if (mPtt == null)
      mPtt = new Ptt(BaseApplication.getContext());
    return mPtt;
  }

  /**
   * Returns the length in milliseconds, unlike the seconds of getAmrFilePlayTime, or 0 when the
   * file cannot be opened or prepared; the temporary player is always released.
   */
  public static int getMediaDuration(String path)
  {
    int duration = 0;
    MediaPlayer mediaPlayer = new MediaPlayer();
    try
    {
      mediaPlayer.reset();
      mediaPlayer.setDataSource(path);
      mediaPlayer.prepare();
      duration = mediaPlayer.getDuration();
    }
    catch (Exception exception)
    {
      // an unreadable file has no duration
    }
    finally
    {
      mediaPlayer.reset();
      mediaPlayer.release();
    }
    return duration;
  }

  public void deleteFile(String path)
  {
    File file = new File(path);
    if (file.exists())
      file.delete();
  }

  public void deleteFileIfExists(String path)
  {
    File file = new File(path);
    if ((file != null) && (file.exists()))
      file.delete();
  }

  public int getAmrDuration(String path)
  {
    return getAmrFilePlayTime(path);
  }

  public String getFilePath()
  {
    return this.filePath;
  }

  /**
   * MediaRecorder resets its peak on each getMaxAmplitude call, so calling this while recording
   * shortens the window that PttHandler's next poll measures.
   */
  public int getMaxAmplitude()
  {
    if (this.recorder != null)
      return this.recorder.getMaxAmplitude();
    return 0;
  }

  public MediaRecorder getRecorder()
  {
    return this.recorder;
  }

  public int getState()
  {
    return this.state;
  }

  public void release()
  {
    stopAll();
    if (this.player != null)
    {
      this.player.release();
      this.player = null;
    }
    if (this.recorder != null)
    {
      this.recorder.release();
      this.recorder = null;
    }
  }

  /**
   * Replays the current file from the start on the given stream type, but only while playing;
   * failures are only logged and the state stays PLAYING. The streamType field used by
   * startPlayback is left unchanged.
   */
  public void restartPlayback(int streamType)
  {
    if (this.state == STATE_PLAYING)
    {
      this.player.reset();
      try
      {
        this.player.setDataSource(this.filePath);
        this.player.setAudioStreamType(streamType);
        this.player.prepare();
        this.player.start();
      }
      catch (IllegalArgumentException illegalArgumentException)
      {
        illegalArgumentException.printStackTrace();
      }
      catch (IllegalStateException illegalStateException)
      {
        illegalStateException.printStackTrace();
      }
      catch (IOException ioException)
      {
        ioException.printStackTrace();
      }
    }
  }

  public void setCallbackHandler(Handler handler)
  {
    this.callbackHandler = handler;
  }

  public void setStatusListener(Ptt.OnPTTRecorderStatusListener listener)
  {
    this.statusListener = listener;
  }

  /**
   * The player is created once with PttCompletionListener attached and is reset before each file;
   * prepare is synchronous. On failure the player is released and nulled so the next call builds a
   * new one, and the state returns to idle with no callback message.
   */
  public void startPlayback(String path, String tag)
  {
    if (this.state != STATE_IDLE)
      stopAll();
    if (this.player == null)
    {
      this.player = new MediaPlayer();
      this.player.setOnCompletionListener(new PttCompletionListener(this));
    }
    try
    {
      this.player.reset();
      this.player.setDataSource(path);
      this.player.setAudioStreamType(this.streamType);
      this.player.prepare();
      this.player.start();
      this.state = STATE_PLAYING;
      this.filePath = path;
      this.tag = tag;
      if (this.callbackHandler != null)
        this.callbackHandler.obtainMessage(NOTIFY_START).sendToTarget();
    }
    catch (Exception exception)
    {
      this.state = STATE_IDLE;
      this.player.release();
      this.player = null;
    }
  }

  /**
   * Does nothing when tag is null or checkIfSDcardFull(true) returns true. After the recorder
   * starts, PttHandler's first amplitude poll is scheduled after GET_MAX_AMPLITUDE_INTERVAL.
   */
  public void startRecording(String path, String tag)
  {
    if ((tag != null) && (!ToolUtils.checkIfSDcardFull(true)))
    {
      if (this.state != STATE_IDLE)
        stopAll();
      if (this.wakeLock == null)
      {
        PowerManager powerManager = (PowerManager)this.context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SoundRecorder");
      }
      // The lock is acquired only when not already held, so the single release in stopRecording
      // frees this reference-counted lock.
      if (!this.wakeLock.isHeld())
        this.wakeLock.acquire();
      // The wake lock is released again if preparation fails.
      if (prepareRecorder(path, tag))
      {
        Message message = Message.obtain();
        message.what = PTTConstant.MSG_GET_MAX_AMPLITUDE;
        this.recorderHandler.sendMessageDelayed(message, PTTConstant.GET_MAX_AMPLITUDE_INTERVAL);
      }
      else if (this.wakeLock.isHeld())
        this.wakeLock.release();
    }
  }

  public void stopAll()
  {
    stopPlayback();
    stopRecording();
  }

  public void stopPlayback()
  {
    if (this.state == STATE_PLAYING)
    {
      this.player.stop();
      this.player.reset();
      this.state = STATE_IDLE;
      this.filePath = null;
      this.tag = null;
      if (this.callbackHandler != null)
        this.callbackHandler.obtainMessage(NOTIFY_STOP).sendToTarget();
    }
  }

  /**
   * Stops only when the player is playing and tag matches, ignoring case, the tag given to
   * startPlayback; a null tag or no player does nothing.
   */
  public void stopPlaybackIfPlaying(String tag)
  {
    if ((tag != null) && (this.player != null))
    {
      boolean playing = this.player.isPlaying();
      if ((playing) && (this.filePath != null) && (this.tag != null) && (this.tag.equalsIgnoreCase(tag)))
        stopPlayback();
    }
  }

  /**
   * The wake lock is released whenever a recorder exists, but the recorder is stopped and released
   * only in STATE_RECORDING. The null recorder then ends PttHandler's poll loop at its next tick.
   */
  public void stopRecording()
  {
    if (this.recorder != null)
    {
      if ((this.wakeLock != null) && (this.wakeLock.isHeld()))
        this.wakeLock.release();
      if (this.state == STATE_RECORDING)
      {
        try
        {
          this.recorder.stop();
        }
        catch (RuntimeException runtimeException)
        {
          // no audio was captured before stop
        }
        this.recorder.release();
        this.recorder = null;
        this.state = STATE_IDLE;
        this.filePath = null;
        this.tag = null;
      }
    }
  }

/**
 * Recording callbacks: onProgress gets elapsed milliseconds and amplitude from PttHandler,
 * onMaxDuration gets the limit once it is passed, and onError gets MediaRecorder's what and extra
 * codes.
 */
public abstract interface OnPTTRecorderStatusListener
{
  public abstract void onError(int what, int extra);

  public abstract void onMaxDuration(int duration);

  public abstract void onMaxDurationReached(long value);

  public abstract void onProgress(int elapsed, int amplitude);
}
}
