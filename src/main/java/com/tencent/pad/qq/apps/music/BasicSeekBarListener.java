/*
 * Routes seek bar callbacks from MusicBasicUI: drags on volumeSeekBar write the new level to the
 * audio stream and clear the volumeOverridden flag, while progressBar events are only logged.
 * Releasing volumeSeekBar calls syncVolumeSlider on the shared MusicBasicUI.
 */
package com.tencent.pad.qq.apps.music;

import android.widget.SeekBar;

import com.tencent.pad.qq.R;
import com.tencent.padqq.utils.QQLog;

class BasicSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final MusicBasicUI basicUi;

  BasicSeekBarListener(MusicBasicUI basicUi)
  {
    this.basicUi = basicUi;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Runs for user drags and for programmatic changes alike, because fromUser is never checked.
    if ((seekBar != null) && (seekBar.equals(this.basicUi.volumeSeekBar)))
    {
      if ((this.basicUi.volumeOverridden) && (progress > 0))
        this.basicUi.volumeOverridden = false;
      if (progress > 0)
        this.basicUi.repeatButton.setBackgroundResource(R.drawable.music_main_sound_on_button);
      // Every progress value, including 0, is applied to stream 3 with flags 0, so dragging to 0
      // silences the stream but leaves volumeOverridden and the icon unchanged.
      this.basicUi.audioManager.setStreamVolume(3, progress, 0);
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
    if ((seekBar != null) && (seekBar.equals(this.basicUi.volumeSeekBar)))
      QQLog.v("MusicDemo", "seekBar volume onStartTrackingTouch");
    else if ((seekBar != null) && (seekBar.equals(this.basicUi.progressBar)))
      QQLog.v("MusicDemo", "seekBar mSbProgress onStartTrackingTouch");
  }

  public void onStopTrackingTouch(SeekBar seekBar)
  {
    if ((seekBar != null) && (seekBar.equals(this.basicUi.volumeSeekBar)))
    {
      QQLog.v("MusicDemo", "seekBar mSbVolume progressonStopTrackingTouch");
      this.basicUi.syncVolumeSlider();
    }
    else if ((seekBar != null) && (seekBar.equals(this.basicUi.progressBar)))
    {
      QQLog.v("MusicDemo", "seekBar mSbProgress progressonStopTrackingTouch");
    }
  }
}
