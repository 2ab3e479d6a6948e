/*
 * Completion listener that releases the reminder's media player as soon as a reminder sound
 * finishes playing.
 */
package com.tencent.pad.qq.module;

import android.media.MediaPlayer;

class MsgReminderCompletionListener implements MediaPlayer.OnCompletionListener {
        MsgReminderCompletionListener(MsgReminder reminder) {
            this.reminder = reminder;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            reminder.releasePlayer();
        }
        
        final MsgReminder reminder;
    }
