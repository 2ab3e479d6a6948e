/*
 * Hosts QZonePhotoBrowser as secondary content. The constructors only keep the context, inflater
 * and album. showError inflates the browser layout, builds the browser over its container and
 * fills the empty-album description with the owner's nickname, and getContentView builds all of
 * this on first request.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.module.qzone.qzone.view.model.ProfileModel;

/** 相册图片的浏览界面 */
public class QZonePhotoBrowserView implements SecondaryContentBase
{
    private Context context; // 运行的Context
    private LayoutInflater inflater;
    private Album album; // 浏览的相册

    private View rootView; // 浏览图片的根布局
    private QZonePhotoBrowser browser;

    /** 构造函数 */
    public QZonePhotoBrowserView(Context context, Album album)
    {
        // pos defaults to -1; the three-argument constructor does not store it.
        this(context, album, -1);
    }

    public QZonePhotoBrowserView(Context context, Album album, int pos)
    {
        this.context = context;

        inflater = LayoutInflater.from(this.context);
        this.album = album;
    }

    /** 创建相册图片浏览界面 */
    @Override
    public void showError()
    {
        // 显示相册图片浏览界面
        rootView = inflater.inflate(R.layout.quasi_photo_browser, null);

        // browser_container becomes the ViewGroup into which the browser puts either its grid or
        // its empty-album layout.
        browser = new QZonePhotoBrowser(this.context, rootView.findViewById(R.id.browser_container), this.album);

        // 显示相册描述
        TextView view = (TextView) rootView.findViewById(R.id.empty_description);
        view.setText(context.getString(R.string.quasi_default_album_description, ProfileModel.getNickname(album.uin)));
    }

    /**
     * 获取一个根布局.
     * 
     * @return 返回一个根布局
     */
    @Override
    public View getContentView()
    {
        // The stage manager takes the view without calling showError first, so it is built here.
        if (rootView == null)
            showError();
        return rootView;
    }

    @Override
    public void onDestroy2()
    {

    }

    @Override
    public void onShow()
    {
        // Needs showError to have run, since browser is created only there; repeat calls are
        // ignored by start2's started flag.
        browser.start2();
    }

    @Override
    public void onRefresh2()
    {
        // Unregisters the browser's handler, clears its adapters and removes the container's child
        // views.
        browser.release();
    }
}
