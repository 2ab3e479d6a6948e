/*
 * Shows a profile's albums in a grid, sorted by update time. onShow registers handler2, shows a
 * spinner if the grid is empty, asks QZAlbumData to load albums and fills the grid from what
 * getAlbums returns now. Each request Bundle carries handler2's id. refreshAlbums replaces the
 * grid when the album count differs from the adapter's. Otherwise, when a refresh is forced, it
 * also triggers a photo load for a pending upload tip held by PhotoUploadingStateManager. onHide
 * unregisters the handler, pauses the adapter and shows either the grid or the empty text.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.qq.ui.AlbumListAdapter;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;

import java.util.Collections;
import java.util.List;

public class QZoneHomeAlbumTab extends QZoneHomePageTab
{
    AlbumListAdapter adapter;
    private GridView gridView;
    private TextView emptyText;
    private ImageView loadingImage;
    int pageIndex;
    private View rootView;
    boolean needRefresh = false;
    /**
     * Registered with QzoneUiHandlerManager only between onShow and onHide.
     */
    QzoneCustomedHandler handler2 = new QzoneAlbumHandler(this);

    public QZoneHomeAlbumTab(long id, Context context, SecondaryContentController controller)
    {
        super(id, context, controller);
        this.rootView = this.inflater.inflate(R.layout.qz_main_page_album_view, null);
        this.gridView = ((GridView)this.rootView.findViewById(R.id.mainPageAlbumGridView));
        this.emptyText = ((TextView)this.rootView.findViewById(R.id.qz_album_authority));
        this.loadingImage = ((ImageView)this.rootView.findViewById(R.id.qz_album_loading_image));
        this.gridView.setAdapter(null);
        this.adapter = new AlbumListAdapter(context);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    /**
     * A null list is ignored and the old items stay. Collections.sort reorders the given list
     * object itself before it is handed to the adapter.
     */
    @SuppressWarnings("unchecked")
	private void setAlbums(List albums)
    {
        if (albums == null)
        {
            return;
        }
        Collections.sort(albums, QZoneTools.ALBUM_SORT_BY_UPDATETIME);
        this.adapter.setItems(albums);
    }

    /**
     * Three cases. A non-null list whose size differs from the adapter count (e.g. 3 albums
     * against 2 shown) replaces the items and stops. Otherwise, with forceRequest false, nothing
     * happens. With forceRequest true the items are set again and a pending upload tip is acted
     * on.
     */
    private void refreshAlbums(List<Album> albums, boolean forceRequest)
    {
        if ((albums != null) && (albums.size() != this.adapter.getCount()))
        {
            setAlbums(albums);
            return;
        }
        if (forceRequest)
        {
            long uin = QQ3.getInstance().getSelfUinAsLong();
            setAlbums(albums);
            Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler2.getHandlerId(), 1);
            String str = PhotoUploadingStateManager.getInstance().getUploadingTip();
            // An empty tip means no upload is pending, so no photo load is made.
            if (!(TextUtils.isEmpty(str)))
            {
            	// When the tip equals the qz_album_upload string, it is swapped for the id of the
            	// first album whose title equals that string. If no title matches or albums is
            	// null, the tip text itself is passed on as the album id.
            	if (str.equals(context.getString(R.string.qz_album_upload)))
                {
                    if (albums != null)
                    {
                        int size = albums.size();
                        for (int i = 0; i < size; ++i)
                        {
                            if (!(str.equals(albums.get(i).getTitle())))
                                continue;
                            str = albums.get(i).getAlbumId();
                            break;
                        }
                    }
                }
                QZAlbumData.getInstance().loadPhotos(uin, str, true, data);
                // Clearing the tip means the same upload triggers only one photo load.
                PhotoUploadingStateManager.getInstance().setUploadingTip("");
            }
        }
    }

    /**
     * Assumes the loading image's drawable is an AnimationDrawable; any other drawable makes the
     * cast throw.
     */
    private void showLoading()
    {
        this.emptyText.setVisibility(View.GONE);
        this.loadingImage.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.GONE);
        ((AnimationDrawable)this.loadingImage.getDrawable()).start();
    }

    /**
     * Also hides the empty text, so showEmptyIfNeeded must run afterwards to restore it when there
     * are no albums.
     */
    final void hideLoading()
    {
        ((AnimationDrawable)this.loadingImage.getDrawable()).stop();
        this.emptyText.setVisibility(View.GONE);
        this.loadingImage.setVisibility(View.GONE);
        this.gridView.setVisibility(View.VISIBLE);
    }

    final void requestAlbums()
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler2.getHandlerId(), 1);
        QZAlbumData.getInstance().loadAlbums(this.id, false, data);
    }

    /**
     * Can only switch to the empty state; a non-empty list leaves visibility as it is.
     */
    final void showEmptyIfNeeded()
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler2.getHandlerId(), 1);
        List albums = QZAlbumData.getInstance().getAlbums(this.id, data, true);
        if ((albums == null) || (albums.size() == 0))
        {
            this.emptyText.setVisibility(View.VISIBLE);
            this.loadingImage.setVisibility(View.GONE);
            this.gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView()
    {
        return this.rootView;
    }

    public void setNeedRefresh(boolean needRefresh)
    {
        this.needRefresh = needRefresh;
    }

    /**
     * With updateIndex true, reports the adapter's item count through notifyCountChanged.
     */
    @SuppressWarnings("unchecked")
	public void loadAlbums(boolean updateIndex, boolean isRefresh)
    {
        Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler2.getHandlerId(), 1);
        List albums = QZAlbumData.getInstance().getAlbums(this.id, data, true);
        refreshAlbums(albums, isRefresh);
        if (updateIndex)
        {
            notifyCountChanged(this.adapter.getCount());
        }
    }

    /**
     * The key is album.getUin() concatenated with the String album id, e.g. 12345 and "abc" give
     * "12345abc".
     */
    public boolean isAlbumLocked(Album album)
    {
        return QZoneModule.userPassword.containsKey(album.getUin() + album.getAlbumId());
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // The handler is registered before requestAlbums runs, so it is in place when the request
        // Bundle naming it goes out.
        QzoneUiHandlerManager.register(this.handler2);
        if (this.adapter.getCount() == 0)
        {
            showLoading();
        }
        requestAlbums();
        // needRefresh decides whether this pass forces the upload-tip handling in refreshAlbums.
        loadAlbums(false, this.needRefresh);
        this.adapter.resume();
    }

    @Override
    public void onHide()
    {
        super.onHide();
        QzoneUiHandlerManager.unregister(this.handler2);
        this.adapter.pause();
        hideLoading();
        showEmptyIfNeeded();
    }

    /**
     * Empties the adapter and detaches it from the grid, so the grid holds no album items after
     * destruction.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.adapter.setItems(null);
        this.adapter.notifyDataSetChanged();
        this.gridView.setAdapter(null);
    }

    @Override
    public int getTitleResId()
    {
        return R.id.qzone_home_album_tab;
    }
}
