/*
 * Backs the song list with a Vector of SongInfo given to setSongs, which also caches songCount.
 * When getCount adds the leading refresh row, song rows shift down by one, and getView,
 * isFooterPosition and isCountStale all follow from that rule. The row at playingPosition is drawn
 * selected, and the others alternate two backgrounds by even and odd position.
 */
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
  /**
   * List type 1000 never gets the extra row; the default 0 gets it once it holds 30 songs.
   */
  int listType = 0;
  /**
   * -1 means no row is highlighted; the value is compared with the row position, not the song
   * index.
   */
  private int playingPosition = -1;
  private int songCount = 0;
  private Vector songs;

  public MusicSongsListAdapter(Context context, int resource)
  {
    super(context, resource);
    this.context = context;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.playingPosition = -1;
  }

  public Vector getSongs()
  {
    return this.songs;
  }

  /**
   * True exactly when getCount added the refresh row, so callers use it to turn a row position
   * into a song index.
   */
  public boolean isCountStale()
  {
    return this.songCount != getCount();
  }

  public boolean isFooterPosition(int position)
  {
    return (this.songCount >= 30) && (position == 0) && (this.listType != 1000);
  }

  // Lists of 30 or more songs, except the local list, get one extra row at position 0.
  public int getCount()
  {
    if (this.songCount == 0)
      return 0;
    if (this.listType == 1000)
      return this.songCount;
    if (this.songCount < 30)
      return this.songCount;
    return 1 + this.songCount;
  }

  public Object getItem(int position)
  {
    // Returns null for every position; getView builds rows from songs directly instead.
    return null;
  }

  public long getItemId(int position)
  {
    return position;
  }

  public void setListType(int listType)
  {
    this.listType = listType;
  }

  public void setPlayingPosition(int position)
  {
    this.playingPosition = position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.music_list_item, null);
    TextView nameText = (TextView)convertView.findViewById(R.id.music_list_item_song_name);
    TextView infoText = (TextView)convertView.findViewById(R.id.music_list_item_song_info);
    TextView durationText = (TextView)convertView.findViewById(R.id.music_list_item_song_duration);
    infoText.setVisibility(View.VISIBLE);
    if (isFooterPosition(position))
    {
      nameText.setText("");
      infoText.setText(R.string.music_list_refresh);
      infoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.music_refresh_icon, 0, 0, 0);
      durationText.setText("");
      if (position % 2 == 0)
        convertView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_transparent);
      else
        convertView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_lightblue);
      if (this.songCount == 0)
        infoText.setVisibility(View.INVISIBLE);
    }
    else
    {
      infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      int i = getCount();
      // Converts the row to a song index: with 35 songs getCount is 36 and row 5 shows element 4,
      // while with 20 songs the counts match and row 5 shows element 5.
      int j = this.songCount == i ? position : position - 1;
      SongInfo song = (SongInfo)this.songs.elementAt(j);
      infoText.setBackgroundDrawable(null);
      nameText.setText(song.getName());
      infoText.setTextColor(this.context.getResources().getColor(R.color.music_song_info_text));
      infoText.setText(song.getSinger() + " " + song.getAlbum());
      durationText.setText(MiniQQMusic.formatTimeString(song.getDuration()));
      // Matched against the row position, which includes the refresh-row offset.
      if (this.playingPosition == position)
        convertView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_selected);
      else if (position % 2 == 0)
        convertView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_transparent);
      else
        convertView.setBackgroundResource(R.drawable.mini_qqmusic_songlist_item_bg_lightblue);
    }
    return convertView;
  }

  public void setSongs(Vector songs)
  {
    // A null Vector is kept but counts as empty, so getCount returns 0 and getView is never asked
    // for a row.
    this.songs = songs;
    if (this.songs != null)
      this.songCount = this.songs.size();
    else
      this.songCount = 0;
  }
}
