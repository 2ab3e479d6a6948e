/*
 * Plays notification sounds for incoming events. The constructor registers a MsgReminderDispatcher
 * with the global UI dispatcher for the current account, and destroy releases the player and
 * unregisters it. playAudio picks a raw sound by type and plays it unless there is no login param,
 * the quiet hint is set, the ringer is silent or a sound is already playing. The playing flag
 * allows one sound at a time and is cleared by releasePlayer or on failure.
 */
package com.tencent.pad.qq.module;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

public class MsgReminder
{
  MiniQQMusic miniQQMusic;
  private Context context;
  private MediaPlayer mediaPlayer;
  private Dialog dialog;
  private boolean playing = false;
  private static final int AUDIO_PLAY_TIME_OUT = 1500;
  private static final int NOTIFY_AUDIO_TYPE_MSG = 1;
  private static final int NOTIFY_AUDIO_TYPE_GLOBAL = 2;
  private static final int NOTIFY_AUDIO_TYPE_SYSTEM = 3;
  private static final int NOTIFY_AUDIO_TYPE_VOICE = 4;
  private static final int NOTIFY_AUDIO_TYPE_SHAKE = 5;
  private static final int NOTIFY_AUDIO_TYPE_END = 6;
  private static final int NOTIFY_TYPE_VIBRATE = 7;
  
  /**
   * playing is cleared only when a player exists.
   */
  final void releasePlayer()
  {
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.release();
      this.playing = false;
    }
  }
  
  public MsgReminder(Context context)
  {
    this.context = context;
    // Field initializers run before the constructor body, so dispatcher is already built here.
    this.dispatcher.setAccount(QQ3.getInstance().getAccount());
    GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.dispatcher);
    this.miniQQMusic = MiniQQMusic.getMiniQQMusic();
  }
  
  public void destroy()
  {
    releasePlayer();
    GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.dispatcher);
  }
  
  public void playAudio(int type)
  {
    if ((type >= NOTIFY_AUDIO_TYPE_MSG) || (type < NOTIFY_AUDIO_TYPE_END))
    {
      LoginParam param = QQ3.getInstance().getLoginParam();
      if (param == null) {
        return;
      }
      try
      {
        AudioManager am = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
        // Only silent mode mutes; vibrate mode still lets the sound play.
        boolean globalMute = am.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        
        if (param.selfQuietHint) {
          return;
        }
        if ((!this.playing) && (!globalMute))
        {
          // Set before the player is created so a second call cannot start another sound
          // meanwhile.
          this.playing = true;
          switch (type)
          {
          case NOTIFY_AUDIO_TYPE_MSG: 
            this.mediaPlayer = MediaPlayer.create(this.context, R.raw.msg);
            break;
          case NOTIFY_AUDIO_TYPE_GLOBAL: 
            this.mediaPlayer = MediaPlayer.create(this.context, R.raw.global);
            break;
          case NOTIFY_AUDIO_TYPE_SHAKE: 
            this.mediaPlayer = MediaPlayer.create(this.context, R.raw.shake);
            break;
          case NOTIFY_AUDIO_TYPE_SYSTEM: 
            this.mediaPlayer = MediaPlayer.create(this.context, R.raw.system);
            break;
          case NOTIFY_AUDIO_TYPE_VOICE: 
            this.mediaPlayer = MediaPlayer.create(this.context, R.raw.audio);
            break;
          default: 
            // Types without a sound, such as 6 and 7, land here and undo the playing flag.
            this.playing = false;
            this.mediaPlayer = null;
            return;
          }
          // Attached before start so completion is never missed.
          this.mediaPlayer.setOnCompletionListener(new MsgReminderCompletionListener(this));
          this.mediaPlayer.start();
        }
      }
      catch (Exception e)
      {
        // Any failure, including a null player from MediaPlayer.create reaching the listener call,
        // frees the flag for the next sound.
        this.playing = false;
      }
    }
  }
  
  private HandlerMsgDispatcher dispatcher = new MsgReminderDispatcher(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
  private long[] vibratePattern = { 100L, 200L, 200L, 200L, 100L };
  
  public void setMiniQQMusic(MiniQQMusic miniQQMusic)
  {
    this.miniQQMusic = miniQQMusic;
  }
}
