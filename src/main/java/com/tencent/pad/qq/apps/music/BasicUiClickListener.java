/*
 * Dispatches every click in MusicBasicUI by comparing the view against its button fields in turn
 * and acting on the shared player, audioManager and handler. Playback buttons change the player
 * state, call updatePlayState and schedule a refresh after 500 ms through the handler, and the
 * skip buttons also call updateTrackInfo. Tab buttons pass a category code to setCategory and then
 * call updateTabBackgrounds. A null view matches no branch and does nothing.
 */
package com.tencent.pad.qq.apps.music;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.utils.QQLog;

class BasicUiClickListener
  implements View.OnClickListener
{
  final MusicBasicUI basicUi;

  BasicUiClickListener(MusicBasicUI basicUi)
  {
    this.basicUi = basicUi;
  }

  public void onClick(View view)
  {
    if ((view != null) && (view.equals(this.basicUi.prevButton)))
    {
      // prevButton only logs and changes no state.
      QQLog.v("MusicDemo", "mIbtnRandom clicked");
    }
    else if ((view != null) && (view.equals(this.basicUi.volumeButton)))
    {
      QQLog.v("MusicDemo", "mIbtnCycle clicked");
      // Cycles the mode 11 to 13 to 12 to 11, passing the next value to playSongAt, and maps any
      // other mode to 12; for example mode 13 becomes 12 with the in-order text and icon.
      int i = this.basicUi.player.getPlayMode();
      int j;
      if (i == 11)
      {
        this.basicUi.player.playSongAt(13);
        j = R.string.music_mode_repeat_list;
        this.basicUi.volumeButton.setBackgroundResource(R.drawable.music_main_cycle_button_bg);
      }
      else if (i == 13)
      {
        this.basicUi.player.playSongAt(12);
        j = R.string.music_mode_in_order;
        this.basicUi.volumeButton.setBackgroundResource(R.drawable.music_main_none_cycle_button_bg);
      }
      else if (i == 12)
      {
        this.basicUi.player.playSongAt(11);
        j = R.string.music_mode_repeat_one;
        this.basicUi.volumeButton.setBackgroundResource(R.drawable.music_main_cycle_one_button_bg);
      }
      else
      {
        this.basicUi.player.playSongAt(12);
        j = R.string.music_mode_in_order;
        this.basicUi.volumeButton.setBackgroundResource(R.drawable.music_main_none_cycle_button_bg);
      }
      // The toast names the mode just chosen, using the string id picked in the branch above.
      PadQQToast.makeText(this.basicUi.context, j, Toast.LENGTH_SHORT).show();
    }
    else if ((view != null) && (view.equals(this.basicUi.playPauseButton)))
    {
      QQLog.v("MusicDemo", "mIbtnPlay clicked");
      // switchMode receives true while playing and false otherwise, so the one button toggles both
      // ways.
      if (this.basicUi.player.isPlaying())
        this.basicUi.player.switchMode(true);
      else
        this.basicUi.player.switchMode(false);
      this.basicUi.updatePlayState();
      this.basicUi.handler.scheduleRefresh(500L);
    }
    else if ((view != null) && (view.equals(this.basicUi.playPreviousButton)))
    {
      // Does nothing at the first song (play position 0).
      if (this.basicUi.player.getPlayPosition() > 0)
      {
        this.basicUi.player.playPreviousSong();
        this.basicUi.handler.scheduleRefresh(500L);
        this.basicUi.updatePlayState();
        QQLog.v("MusicDemo", "mIbtnPlayPre clicked");
        this.basicUi.updateTrackInfo();
      }
    }
    else if ((view != null) && (view.equals(this.basicUi.nextButton)))
    {
      // When playOrNext returns true the song list is reloaded and scrolled back to its first row
      // before the play state is refreshed.
      if (this.basicUi.player.playOrNext())
      {
        this.basicUi.loadSongList();
        this.basicUi.songListView.setSelectionFromTop(0, 0);
      }
      this.basicUi.updatePlayState();
      this.basicUi.handler.scheduleRefresh(500L);
      QQLog.v("MusicDemo", "mIbtnPlayNext clicked");
      this.basicUi.updateTrackInfo();
    }
    else if ((view != null) && (view.equals(this.basicUi.repeatButton)))
    {
      QQLog.v("MusicDemo", "mIbtnMute clicked");
      // repeatButton toggles mute: unmuting restores savedVolume and muting sets the stream to 0,
      // with volumeOverridden recording which state is active; BasicSeekBarListener clears it when
      // the slider moves above 0.
      if (this.basicUi.volumeOverridden)
      {
        this.basicUi.volumeOverridden = false;
        this.basicUi.audioManager.setStreamVolume(3, this.basicUi.savedVolume, 0);
        this.basicUi.repeatButton.setBackgroundResource(R.drawable.music_main_sound_on_button);
      }
      else
      {
        this.basicUi.volumeOverridden = true;
        this.basicUi.audioManager.setStreamVolume(3, 0, 0);
        this.basicUi.repeatButton.setBackgroundResource(R.drawable.music_main_sound_off_button);
      }
    }
    else if ((view != null) && (view.equals(this.basicUi.localTabButton)))
    {
      QQLog.v("MusicDemo", "mBtnListCn clicked");
      // The tab branches differ only in the category code passed to setCategory;
      // updateTabBackgrounds runs afterwards so it sees the new category.
      this.basicUi.setCategory(3001);
      this.basicUi.updateTabBackgrounds();
    }
    else if ((view != null) && (view.equals(this.basicUi.tabButton3003)))
    {
      QQLog.v("MusicDemo", "mBtnListEuUs clicked");
      this.basicUi.setCategory(3003);
      this.basicUi.updateTabBackgrounds();
    }
    else if ((view != null) && (view.equals(this.basicUi.tabButton3002)))
    {
      QQLog.v("MusicDemo", "mBtnListJpKr clicked");
      this.basicUi.setCategory(3002);
      this.basicUi.updateTabBackgrounds();
    }
    else if ((view != null) && (view.equals(this.basicUi.tabButton3004)))
    {
      QQLog.v("MusicDemo", "mBtnListNew clicked");
      this.basicUi.setCategory(3004);
      this.basicUi.updateTabBackgrounds();
    }
    else if ((view != null) && (view.equals(this.basicUi.tabButton2000)))
    {
      QQLog.v("MusicDemo", "mBtnListMyFavorite clicked");
      this.basicUi.setCategory(2000);
      this.basicUi.updateTabBackgrounds();
    }
    else if ((view != null) && (view.equals(this.basicUi.tabButton1000)))
    {
      QQLog.v("MusicDemo", "mBtnListLocal clicked");
      this.basicUi.setCategory(1000);
      this.basicUi.updateTabBackgrounds();
    }
  }
}
