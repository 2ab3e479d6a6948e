package com.tencent.pad.qq.apps.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

import com.tencent.pad.qq.R;
import java.util.Vector;

public class MusicSongsListAdapter extends ArrayAdapter
{
  Context context;
  LayoutInflater inflater;
  int lastPosition;
  int listType = 0;
  private int playingPosition = -1;
  private int songCount = 0;
  private Vector songs;

  public MusicSongsListAdapter(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
    this.context = paramContext;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    this.playingPosition = -1;
  }

  public Vector getSongs()
  {
    return this.songs;
  }

  public boolean isCountStale()
  {
    return this.songCount != getCount();
  }

  public boolean isFooterPosition(int paramInt)
  {
    // Only lists of 30 or more songs that are not type 1000 have the extra row, and it is always
    // row 0.
    return (this.songCount >= 30) && (paramInt == 0) && (this.listType != 1000);
  }

  // Lists of 30 or more songs, except the local list, get one extra row at position 0.
  public int getCount()
  {
    // An empty list shows no rows at all, so no extra row appears even for non-local types.
    if (this.songCount == 0)
      return 0;
    if (this.listType == 1000)
      return this.songCount;
    if (this.songCount < 30)
      return this.songCount;
    // For example, 30 songs give 31 rows, with songs at rows 1 through 30.
    return 1 + this.songCount;
  }

  public Object getItem(int paramInt)
  {
    return null;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public void setListType(int paramInt)
  {
    this.listType = paramInt;
  }

  public void setPlayingPosition(int paramInt)
  {
    this.playingPosition = paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.inflater.inflate(R.layout.music_list_item, null);
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.music_list_item_song_name);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.music_list_item_song_info);
    TextView localTextView3 = (TextView)paramView.findViewById(R.id.music_list_item_song_duration);
    localTextView2.setVisibility(0);
    if (isFooterPosition(paramInt))
    {
      localTextView1.setText("");
      localTextView2.setText(R.string.music_list_refresh);
      localTextView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.music_refresh_icon, 0, 0, 0);
      localTextView3.setText("");
      if (paramInt % 2 == 0)
        paramView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_transparent);
      else
        paramView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_lightblue);
      // Unreachable in practice, since isFooterPosition needs at least 30 songs.
      if (this.songCount == 0)
        localTextView2.setVisibility(4);
    }
    else
    {
      localTextView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      int i = getCount();
      // When the row count exceeds the song count, row 0 is the extra row, so song index is row
      // minus one (row 5 shows song 4).
      int j = this.songCount == i ? paramInt : paramInt - 1;
      // Throws if setSongs was never called with a list, since songs is then null while the count
      // may be stale.
      SongInfo localSongInfo = (SongInfo)this.songs.elementAt(j);
      localTextView2.setBackgroundDrawable(null);
      localTextView1.setText(localSongInfo.getName());
      localTextView2.setTextColor(this.context.getResources().getColor(R.color.music_song_info_text));
      localTextView2.setText(localSongInfo.getSinger() + " " + localSongInfo.getAlbum());
      localTextView3.setText(MiniQQMusic.formatTimeString(localSongInfo.getDuration()));
      // playingPosition is compared to the row number, not the song index, so with the extra row
      // it must be stored shifted by one.
      if (this.playingPosition == paramInt)
        paramView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_selected);
      else if (paramInt % 2 == 0)
        paramView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_transparent);
      else
        paramView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_lightblue);
    }
    return paramView;
  }

  /**
   * Song count is cached here, so changes to the vector after this call are not reflected until
   * setSongs runs again.
   */
  public void setSongs(Vector paramVector)
  {
    this.songs = paramVector;
    if (this.songs != null)
      this.songCount = this.songs.size();
    else
      this.songCount = 0;
  }
}
