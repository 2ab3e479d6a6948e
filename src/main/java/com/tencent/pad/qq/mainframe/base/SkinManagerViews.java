/*
 * Builds a skin picker popup: a ListView whose header row adds a custom skin and whose rows show
 * skin thumbnails from SkinImgsAdapter, wrapped in a popup window. Tapping a row calls applySkin,
 * which queues a SwitchSkinRunnable on the thread pool through setBackground. Tapping the header
 * registers the static RevResult and launches an image picker. Long-pressing a custom skin reveals
 * its delete button, which leads through a confirm dialog to deleteSkin.
 */
package com.tencent.pad.qq.mainframe.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.ReflectedMethods;
import com.tencent.pad.qq.component.SimplePopupBuilder;
import com.tencent.pad.qq.component.SmoothAdapterWithThreadPool;
import com.tencent.pad.qq.component.SmoothImageSwitcher;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.SkinManagerSP;
import com.tencent.pad.qq.module.CropImage;
import com.tencent.pad.qq.module.CropImageLandscape;
import com.tencent.pad.qq.module.CropImagePortrait;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.padqq.utils.Tools;

import java.util.List;

public class SkinManagerViews {

    /**
     * Caps custom skins: the add row refuses new skins once the row count reaches this value plus
     * the number of built-in wallpapers, plus one more when the festival flag is set.
     */
    public static final int MAX_CUSTOM_SKINS = 5;
    /**
     * Same key as the literal that cropSkinImage uses when it attaches the SkinData to the crop
     * intent.
     */
    public static final String EXTRA_SKIN_DATA = "extra_skin_data";
    static long mLastLandscapeTime = 0L;
    static long mLastPortraitTime = 0L;
    /**
     * Raw list of SkinData loaded once in the constructor. List positions map to it with an offset
     * of one for the header row.
     */
    List skinList;
    /**
     * The skin treated as active; applySkin compares against it and replaces it only when a switch
     * is queued.
     */
    SkinData currentSkin;
    /**
     * Thumbnail size in pixels, used for the add row, for each row's image view, and as the target
     * size when decoding bitmaps.
     */
    int imageWidth;
    int imageHeight;
    ListView skinListView;
    PopupWindow popupWindow;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private View headerView;
    /**
     * Created on the constructing thread, so the delayed adapter setup runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Static, so the same result listener instance is registered on every picker launch.
     */
    private static RevResult mRevResult = new ActivityResultHandler();

    public SkinManagerViews(Context context, int imageWidth, int imageHeight) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Both the list and the current skin are looked up by getSelfUinLong().
        this.skinList = SkinManagerSP.getSkinList(context, QQ3.getInstance().getSelfUinLong());
        this.currentSkin = SkinManagerSP.getCurrentSkinData(context, QQ3.getInstance().getSelfUinLong());
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.contentView = inflater.inflate(R.layout.skin_manager_main, null);
        this.headerView = inflater.inflate(R.layout.skin_manager_add, null);
        View view = headerView.findViewById(R.id.addView);
        view.getLayoutParams().width = this.imageWidth;
        view.getLayoutParams().height = this.imageHeight;
        this.skinListView = (ListView) contentView.findViewById(R.id.skinList);
        // The value 2 matches View.LAYER_TYPE_HARDWARE for the first call and
        // View.OVER_SCROLL_NEVER for the second.
        ReflectedMethods.setLayerType(skinListView, 2, null);
        ReflectedMethods.setOverScrollMode(skinListView, 2);
        // The header becomes list position 0, which is why the click handlers subtract one to
        // index skinList.
        skinListView.addHeaderView(headerView, null, true);
        skinListView.setSelectionAfterHeaderView();
        // One adapter serves as the item click, long click and scroll listener, so the
        // delete-button state lives in a single longPressView field.
        SkinManagerViews.SkinImgsAdapter adapter = new SkinManagerViews.SkinImgsAdapter(context);
        skinListView.setOnItemClickListener(adapter);
        skinListView.setOnItemLongClickListener(adapter);
        skinListView.setOnScrollListener(adapter);
        popupWindow = SimplePopupBuilder.obtainPaqQQPopupWindow(context, 2, 0);
        popupWindow.setContentView(contentView);
        // 延迟305ms后再设置adapter
        handler.postDelayed(new SetAdapterRunnable(this, adapter), 305L);
    }

    // 加载ListView内容使用的函数
    final Bitmap loadSkinBitmap(SkinData data, int w, int h) {
        // The pixel budget w*h goes to every decode as its last argument; for example, 200x150
        // thumbnails give 30000.
        int size = w * h;
        int skinType = data.getSkinType();
        Bitmap bitmap = null;
        try {
            // Path skins are read from their saved landscape file, type -4 from a fixed resource,
            // and every other type indexes WALLPAPERS_L directly. An out-of-range type throws and
            // is caught below, which returns null.
            if (data.isPathSkin()) {
                bitmap = Tools
                        .tryGetBitmap(
                                SkinManagerSP.getCustomSkinAbsolutePath(data,
                                        context, QQ3.getInstance().getSelfUinLong(),
                                        true), -1, size);
            } else if (skinType == -4) {
                bitmap = Tools.tryGetBitmapRes(context.getResources(),
                        R.drawable.new_year_l, -1,
                        size);
            } else {
                bitmap = Tools.tryGetBitmapRes(context.getResources(),
                        SkinManagerSP.WALLPAPERS_L[skinType], -1, size);
            }
            if (bitmap != null) {
                Bitmap result = Tools.getBitmapWithRatio(bitmap, w, h);
                // getBitmapWithRatio may return its input unchanged, so the source is recycled
                // only when a different bitmap comes back; the returned bitmap is never freed
                // here.
                if (result != bitmap) {
                    bitmap.recycle();
                }
                bitmap = result;
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    // 切换皮肤的函数
    final boolean applySkin(SkinData skinData) {
        // Reselecting the current skin returns false, and callers use that result to decide
        // whether to move the selection highlight.
        if (skinData.equals(currentSkin))
            return false;
        Activity activity = GlobalManager.getInstance().getActivity();

        if (activity == null)
            return false;
        if ((activity instanceof QQMainActivity)) {
            QQMainActivity qqActivity = (QQMainActivity) activity;
            boolean usingLandscape = qqActivity.isLandscapeLayout();
            SmoothImageSwitcher switcher = qqActivity.getImageSwitcher();
            // A missing or busy switcher returns false, as does having no activity or a different
            // activity type. In each of those cases currentSkin stays unchanged.
            if ((switcher == null) || (switcher.isBusy()))
                return false;
            setBackground(context, switcher, skinData, usingLandscape, true);
            // currentSkin changes when the background job is queued, not when the image is shown;
            // a later load failure only shows a toast.
            currentSkin = skinData;
            return true;
        }
        return false;
    }
    // 打开图片选择器
    final void openImagePicker() {
        // Asks for any image type through ACTION_GET_CONTENT. It clears the in-activity flag and
        // registers the static result listener before launching with request code 7004.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        GlobalManager.setInOurActitity(false);
        QQMainActivity.registResultListener(mRevResult);
        GlobalManager.getInstance().startActivityForResult(intent,
                7004);
    }

    // 裁剪图片使用的函数
    static void cropSkinImage(Uri uri, SkinData data, boolean isLandscapeMode,
            boolean crop) {
        Activity activity = GlobalManager.getInstance().getActivity();
        // The save path is chosen using the orientation flag; loadSkinBitmap always asks for the
        // landscape path (true) when drawing thumbnails.
        String savePath = SkinManagerSP.getCustomSkinAbsolutePath(data,
                activity, QQ3.getInstance().getSelfUinLong(),
                isLandscapeMode);
        Intent inten;
        int width;
        int height;
        int reqCode;
        // Landscape crops use the landscape screen size, pass the navbar and navframe widths and
        // use request code 7005. Portrait crops use the portrait size, pass the portrait width and
        // use 7006. The distinct codes keep the two results apart.
        if (isLandscapeMode) {
            inten = new Intent(activity, CropImageLandscape.class);
            width = GlobalManager.getScreenAdapter().getLandscapeWidth();
            height = GlobalManager.getScreenAdapter().getLandscapeHeight();
            inten.putExtra("extra_navbar_width", GlobalManager
                    .getFrameDimenGenerator().getNavbarWidth());
            inten.putExtra("extra_navframe_width", GlobalManager
                    .getFrameDimenGenerator().getNavframeWidth());
            reqCode = 7005;
        } else {
            inten = new Intent(activity, CropImagePortrait.class);
            width = GlobalManager.getScreenAdapter().getPortraitWidth();
            height = GlobalManager.getScreenAdapter().getPortraitHeight();
            inten.putExtra("extra_width_port", GlobalManager.getScreenAdapter()
                    .getPortraitWidth());
            reqCode = 7006;
        }
        inten.putExtra("extra_theme_id",
                GlobalManager.getScreenAdapter().getThemeId());
        inten.putExtra("extra_has_next_step", crop);
        CropImage.makeCropIntent(uri, inten, width, height, savePath, true);
        inten.putExtra("extra_skin_data", data);
        // A zero delay still defers ClearActivityFlagRunnable to a later turn of the main
        // handler's queue instead of running it inline.
        QQMainActivity.getMainHandler().postDelayed(
                new ClearActivityFlagRunnable(), 0L);
        GlobalManager.getInstance().startActivityForResult(inten, reqCode);
    }

    static void setBackground(Context context, SmoothImageSwitcher bgSwitcher,
            SkinData skinData, boolean isLandscapeMode, boolean animate) {
        // Decoding runs on the shared thread pool, not on the caller's thread. The runnable
        // carries the switcher and the animate flag for the later update.
        InfiniteTaskThreadPool threadPool = InfiniteTaskThreadPool
                .getThreadPoolInstance();

        threadPool.execute(new SwitchSkinRunnable(context, skinData,
                isLandscapeMode, bgSwitcher, animate));
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    public class SkinImgsAdapter extends SmoothAdapterWithThreadPool implements
            AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

        /**
         * Thumbnail currently drawn as selected, tracked so that a new selection can clear the old
         * one.
         */
        private View selectedView;
        /**
         * Delete button shown by the last long press, or null. Clicks, scrolls that start a touch
         * or fling, and new long presses hide it first.
         */
        View longPressView;

        public SkinImgsAdapter(Context context) {
            super(context);
        }

        @Override
        public SkinData getItem(int position) {
            // Positions here already exclude the header, because ListView wraps this adapter and
            // offsets positions by the header count.
            return null == skinList ? null : (SkinData) skinList.get(position);
        }

        @Override
        public int getCount() {
            return null == skinList ? 0 : skinList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Deletes the stored skin and its list entry. If it was the active skin, it falls back to
         * the skin at index size-5 of the shortened list; for example, with 9 skins left that is
         * index 4. It then drops the list's child views and refreshes.
         */
        final void deleteSkin(SkinData skinData, ViewGroup view) {
            SkinManagerSP.deleteCustomSkin(context, QQ3.getInstance()
                    .getSelfUinLong(), skinData.getSkinPath());
            skinList.remove(skinData);
            if (skinData.equals(currentSkin)) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                    selectedView = null;
                }
                applySkin((SkinData) skinList.get(skinList.size() - 5));
            }
            // Children are removed without an extra layout request; notifyDataSetChanged then
            // rebuilds the rows from the shortened list.
            view.removeAllViewsInLayout();
            notifyDataSetChanged();
        }

        @Override
        protected int getImageViewId() {
            return R.id.skin_thumbnail;
        }

        @Override
        protected View getItemView(int position, View convertView,
                ViewGroup view) {
            // 此函数禁止耗时操作
            // 由于皮肤图片很大，必须异步加载
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.skin_manager_item, null);
            }
            // Selection is recomputed on every bind because a recycled view may have shown a
            // different skin. selectedView is cleared if that view now holds a skin other than the
            // current one.
            SkinData skinData = getItem(position);
            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.skin_thumbnail);
            if (skinData.equals(currentSkin)) {
                selectedView = imageView;
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
                if (selectedView == imageView) {
                    selectedView = null;
                }
            }
            // The size is forced on every bind so that recycled views always match the thumbnail
            // dimensions.
            imageView.getLayoutParams().width = imageWidth;
            imageView.getLayoutParams().height = imageHeight;
            return convertView;
        }

        @Override
        protected Object getItemData(int position) {
            // Does the blocking bitmap decode that getItemView must avoid, at the thumbnail size.
            return loadSkinBitmap(getItem(position), imageWidth, imageHeight);
        }

        @Override
        protected void bindPosition(View convertView, int position) {
            // Detaches the old thumbnail before recycling it, so the view never keeps drawing a
            // freed bitmap while the next one loads.
            ImageView imageView = (ImageView) convertView;
            Drawable drawable = imageView.getDrawable();
            imageView.setImageDrawable(null);
            if (drawable != null && drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
        }

        @Override
        protected void bindData(View v, Object object) {
            ((ImageView) v).setImageBitmap((Bitmap) object);
        }

        @Override
        public void onItemClick(AdapterView listView, View convertView,
                int position, long id) {
            // 隐藏正在显示的删除按钮
            if (null != longPressView) {
                longPressView.setVisibility(View.GONE);
                longPressView.setOnClickListener(null);
                longPressView = null;
            }
            // Position 0 is the header add row. The cap counts every row: if WALLPAPERS_L had 10
            // entries, adding stops at 15 rows, or 16 with the festival flag set.
            if (0 == position) {
                // 检测皮肤个数
                final int maxSize = SkinManagerViews.MAX_CUSTOM_SKINS
                        + SkinManagerSP.WALLPAPERS_L.length + (PadApp.is2013SpringFestival() ? 1 : 0);
                if (getCount() >= maxSize) {
                    PadQQToast
                            .makeText(
                                    context,
                                    R.string.skin_too_many, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The popup is dismissed and set to null before the picker opens, so
                    // getPopupWindow returns null afterwards.
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    openImagePicker();
                }
            } else {
                // Applies the header offset: list position 3 maps to skinList index 2.
                SkinData skinData = getItem(position - 1);
                // The highlight moves only when applySkin reports that a switch was queued.
                if (applySkin(skinData)) {
                    if (null != this.selectedView) {
                        this.selectedView.setSelected(false);
                    }
                    View imageView = convertView
                            .findViewById(R.id.skin_thumbnail);
                    imageView.setSelected(true);
                    this.selectedView = imageView;
                }
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView listView, View convertView,
                int position, long id) {
            // 系统预设皮肤不支持删除
            if (0 != position) {
                SkinData skinData = getItem(position - 1);
                if (skinData.isPathSkin()) {
                    View button = convertView
                            .findViewById(R.id.delete_skin);
                    if (null != longPressView) {
                        longPressView.setVisibility(View.GONE);
                        longPressView.setOnClickListener(null);
                    }
                    this.longPressView = button;
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new SkinDeleteClickListener(this,
                            skinData, listView));
                } else {
                    PadQQToast.makeText(context, R.string.skin_default_undeletable,
                            Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }

        @Override
        public final void onScrollStateChanged(AbsListView localAbsListView,
                int state) {
            // 抛滑时隐藏删除按钮
            if ((state == AbsListView.OnScrollListener.SCROLL_STATE_FLING || state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    && (null != longPressView)) {
                // SCROLL_STATE_IDLE does not reach this branch, so a button stays visible while
                // the list is at rest.
                longPressView.setVisibility(View.GONE);
                longPressView.setOnClickListener(null);
                longPressView = null;
            }
        }
    }

}
