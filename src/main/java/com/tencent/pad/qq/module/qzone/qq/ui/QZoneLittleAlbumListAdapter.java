/*
 * An album list adapter that adds a fixed share entry as row 0 in front of the albums from the
 * base adapter. Every album position is shifted up by one. For example, with 3 albums getCount is
 * 4 and row 2 shows base item 1. Album rows show only the album title. The share row also sets its
 * icon and label.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Album;

public class QZoneLittleAlbumListAdapter extends AlbumListAdapter
{

    public QZoneLittleAlbumListAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent)
    {
        Album album = getItem(position);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.new_photo_album_item, null);
        TextView infoView = (TextView) convertView
                .findViewById(R.id.album_little_item_info);

        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.album_little_item_image);
        // A null item is treated as the share row. getItem returns null for any position of 0 or
        // less.
        if (album != null)
        {
            infoView.setText((album.title));
        } else
        {
            // Only the share row sets an image here. Album rows leave the image view as it is.
            imageView.setImageResource(R.drawable.icon_photo_album_share);
            infoView.setText(R.string.sharedAlbumShare);
        }
        return convertView;
    }

    @Override
    public Album getItem(int position)
    {
        if (position > 0)
        {
            return super.getItem(position - 1);
        }
        return null;
    }

    @Override
    public int getCount()
    {
        return super.getCount() + 1;
    }
}
