package com.tencent.pad.qq.apps.music;

import android.view.View;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.pad.qq.R;

/**
 * Play and next controls of the music player on a view outside the app: the view's
 * music_mini_play button plays or pauses, its music_mini_play_next button goes to the next song.
 */
public class MusicDesktopWidget implements View.OnClickListener {

    public MusicDesktopWidget(View view) {
        View play = view.findViewById(R.id.music_mini_play);
        if (play != null) {
            play.setOnClickListener(this);
        }
        View next = view.findViewById(R.id.music_mini_play_next);
        if (next != null) {
            next.setOnClickListener(this);
        }
    }

    public void onClick(View v) {
        MiniQQMusic player = MiniQQMusic.getMiniQQMusic();
        if (v.getId() == R.id.music_mini_play) {
            player.switchMode(player.isPlaying());
        } else if (v.getId() == R.id.music_mini_play_next) {
            player.playOrNext();
        }
    }
}
