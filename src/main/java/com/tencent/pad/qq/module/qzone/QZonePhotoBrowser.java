/*
 * Drives the photo area of an album page. The constructor looks up the header views. When
 * album.total is positive it builds a grid and a single-photo view that share one tag object;
 * otherwise it shows an empty-album layout. start2 runs once: it fills in the title and date,
 * starts a background refresh thread and, for non-empty albums, registers uiHandler and posts an
 * init runnable. loadPhotos pushes the album's current photo list into both views. The switch
 * button or a grid tap swaps which tagged view sits in the container, and release undoes the
 * registration, listeners and adapter contents.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cannon.Album;

import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.qzone.qq.ui.PhotoGridAdapter;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;

import java.util.List;

public class QZonePhotoBrowser implements View.OnClickListener, AdapterView.OnItemClickListener
{
    public static final String TAG = "QZonePhotoBrowser";

    public static final int MODE_GRID = 1;
    public static final int MODE_SINGLE_PIC = 2;

    /**
     * Stays -1 for an empty album; toggleViewMode treats any value other than MODE_GRID, including
     * -1, as single-photo mode.
     */
    private int viewMode = -1; // view模式：格子| 单张图片

    /**
     * Set on both gridRoot and the single view, so one findViewWithTag call finds whichever of
     * them is in the container.
     */
    private Object viewTag = new Object();

    /**
     * Registered in start2 and unregistered in release; its id is written into every request
     * bundle that loadPhotos builds.
     */
    private QzoneCustomedHandler uiHandler = new PhotoBrowserHandler(this);

    private boolean started = false; // 是否已启动

    ViewGroup container; // 相册页面的内容布局
    Context context;
    Album album; // 相册数据

    ImageView coverImage; // 相册的封面
    private TextView titleView; // 相册名称
    private TextView dateView; // 上传相册时间
    private ImageView actionButton; // 一些可能的操作

    ImageView switchButton; // 切换按钮，切换单张图片浏览和格子浏览
    private ImageView loadingView; // 加载数据时的动画

    int titleHeight; // 标题栏高度

    /**
     * False when album.total is zero or negative; then gridRoot, gridView, gridAdapter and
     * singleView stay null and start2 skips handler registration and the delayed init.
     */
    boolean gridEnabled; // 是否可以格子浏览查看

    View gridRoot;
    GridView gridView; // 格子子控件
    PhotoGridAdapter gridAdapter; // 格子子控件的数据适配器
    QZonePhotoSingleView singleView; // 图片单张显示控件

    Handler handler = new PhotoBrowserImageHandler(this);

    public QZonePhotoBrowser(Context context, View container, Album album)
    {
        this.container = (ViewGroup) container;

        this.album = album;
        this.context = context;

        coverImage = (ImageView) this.container.findViewById(R.id.cover_image);
        titleView = (TextView) this.container.findViewById(R.id.tv_title);
        dateView = (TextView) this.container.findViewById(R.id.tv_action);
        actionButton = (ImageView) this.container.findViewById(R.id.ib_action);
        switchButton = (ImageView) this.container.findViewById(R.id.menu_button);
        loadingView = (ImageView) this.container.findViewById(R.id.iv_loading);

        // 读取标题栏高度属性
        titleHeight = GlobalManager.getScreenAdapter().getContext().obtainStyledAttributes(new int[]{
            R.attr.qzone_photo_list_album_cover_size
        }).getDimensionPixelSize(0, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        if (this.album.total > 0)
        {
            gridEnabled = true;

            // 初始化格子控件
            gridRoot = inflater.inflate(R.layout.quasi_photogrid, null);
            gridView = (GridView) gridRoot.findViewById(R.id.gv_quasiphoto);
            gridRoot.setTag(this.viewTag);
            gridAdapter = new PhotoGridAdapter(context);
            gridView.setAdapter(gridAdapter);

            // 单张图片控件
            singleView = new QZonePhotoSingleView(context, this.album.getPrivacy());
            singleView.getView().setTag(this.viewTag);

            this.viewMode = MODE_GRID;
            // Only the grid is attached at first; the single view joins the container later
            // through toggleViewMode. The two -1 values are MATCH_PARENT for width and height.
            this.container.addView(gridRoot, -1, -1);
        }
        else
        {
            gridEnabled = false;

            // 相册中没有图片
            this.container.addView(inflater.inflate(R.layout.quasi_no_photo, null), -1, -1);
        }
    }

    /** 设置相册加载数据时的等待动画 */
    private void setLoading(boolean loading)
    {
        // The drawable is cast to AnimationDrawable, so iv_loading must hold a frame animation;
        // its visibility and its animation always change together.
        if (loading)
        {
            loadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
        else
        {
            loadingView.setVisibility(View.GONE);
            ((AnimationDrawable) loadingView.getDrawable()).stop();
        }
    }

    /** 加载图片数据 */
    final void loadPhotos()
    {
        Bundle requestBundle = QzoneRequestDataGenerator.generatRequestData(uiHandler.getHandlerId(), 1);
        List data = null;
        // A non-empty password selects getPhotoComments with that password, otherwise getPhotos;
        // getPassword must not return null because length() is called on it.
        if (album.getPassword().length() != 0) // 相册有密码时，带上密码读取
        {
            data = QZAlbumData.getInstance().getPhotoComments(album.uin, album.albumId, album.password, requestBundle);
        }
        else
        {
            data = QZAlbumData.getInstance().getPhotos(album.uin, album.albumId, requestBundle);
        }

        // A null list clears the grid adapter and keeps the loading animation on. An empty list
        // also keeps it on, and any photos turn it off.
        if (data != null)
        {
            int size = data.size();

            // Only a change in count re-feeds the grid: 20 shown and 20 returned leaves the
            // adapter untouched, while 20 shown and 30 returned calls setPhotos.
            if (gridAdapter.getCount() != size) // 在格子中显示这一屏的数据
            {
                gridAdapter.setPhotos(data);
            }

            if (size > 0)
            { // 有返回时隐藏loading
                setLoading(false);
            }
            else
            {
                setLoading(true); // 一张照片都没有，显示等待动画
            }
        }
        else
        { // empty
            gridAdapter.setPhotos(data);
            setLoading(true);
        }

        // 在单张图片浏览模式中，显示这一屏的数据
        singleView.setPhotos(data);
    }

    /** 切换显示模式 */
    private void toggleViewMode()
    {
        if (this.viewMode == MODE_GRID)
        { // 切换至显示单张图片模式
            this.viewMode = MODE_SINGLE_PIC;

            // 移除格子模式
            View currentView = this.container.findViewWithTag(this.viewTag);
            // If no view carrying viewTag is in the container, nothing is swapped, but viewMode
            // and the button icon still change.
            if (currentView != null)
            {
                this.container.removeView(currentView);

                // 每次切换显示模式的时候，重新添加单张图片浏览控件
                this.container.addView(this.singleView.getView(), -1, -1);
            }

            // The icon names the mode the next tap switches to, so single-photo mode shows the
            // grid icon.
            switchButton.setImageResource(R.drawable.com_action_grid);
        }
        else
        {
            this.viewMode = MODE_GRID;

            // 移除单张图片模式
            View currentView = this.container.findViewWithTag(this.viewTag);
            if (currentView != null)
            {
                // gridRoot is null for an empty album; the current view then stays in place.
                if (this.gridRoot != null)
                {
                    this.container.removeView(currentView);
                    this.container.addView(this.gridRoot, -1, -1);
                }
            }

            switchButton.setImageResource(R.drawable.com_action_single);
        }
    }

    /** 显示相册信息 */
    private void showAlbumInfo()
    {
        titleView.setText(album.title);

        // createtime is taken as seconds and multiplied by 1000L for DateFormat's milliseconds,
        // e.g. 1300000000 becomes 1300000000000 and is shown as yyyy-MM-dd.
        CharSequence stringData = DateFormat.format("yyyy-MM-dd", Long.valueOf(album.createtime).longValue() * 1000L);
        dateView.setText(stringData);

        // 在后台线程中刷新相册信息
        Thread thread = new Thread(new PhotoBrowserLoadRunnable(this), "refreshAlbumInfo");
        thread.start();
    }

    public void start2()
    {
        // The started flag makes repeat calls return before any work; release does not reset it,
        // so a released browser is not restarted here.
        if (this.started)
        {
            return;
        }
        else
        {
            this.started = true;
        }

        // 显示相册信息
        showAlbumInfo();

        if (this.gridEnabled)
        {
            QzoneUiHandlerManager.register(this.uiHandler);

            if (this.singleView != null)
            {
                this.singleView.start();
            }

            // The first load is deferred 100 ms through the container's message queue instead of
            // running inline.
            this.container.postDelayed(new PhotoBrowserInitRunnable(this), 100L);
        }
    }

    /**
     * A null listener only hides the button; INVISIBLE keeps its layout space, and any earlier
     * listener stays attached.
     */
    public void setActionListener(View.OnClickListener onClicklistener)
    {
        if (onClicklistener != null)
        {
            actionButton.setOnClickListener(onClicklistener);
            actionButton.setVisibility(View.VISIBLE);
        }
        else
        {
            actionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every step is null-guarded, so this works for empty albums where the browse views were never
     * built. The final removeAllViews also drops the empty-album layout.
     */
    public void release()
    {
        if (singleView != null)
        {
            this.singleView.stop();
        }

        if (actionButton != null)
        {
            actionButton.setOnClickListener(null);
        }

        QzoneUiHandlerManager.unregister(uiHandler);

        if (gridAdapter != null)
        {
            gridAdapter.setPhotos(null);
        }

        if (gridView != null)
        {
            gridView.setAdapter(null);
        }

        if (container != null)
        {
            container.removeAllViews();
        }
    }

    // /////////////////////////////接口/////////////////////////////
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.menu_button: // 切换显示模式
            toggleViewMode();
            break;

        default:
            break;
        }
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has been
     * clicked.
     * 
     * @param parent The AdapterView where the click happened.
     * @param view The view within the AdapterView that was clicked (this will
     *            be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The tapped position is passed to the single view first; the mode flips only when not
        // already in single mode, so a grid tap opens that photo there.
        singleView.showPhoto(position);
        if (this.viewMode != MODE_SINGLE_PIC)
        {
            toggleViewMode();
        }

    }
}
