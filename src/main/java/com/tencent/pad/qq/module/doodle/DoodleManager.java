/*
 * Runs one shared doodle editor across two inflated roots, a portrait layout and a landscape
 * layout, moving a single DoodlePicView and a single DoodleTextView between them as the
 * orientation changes. getInstance builds it once: the constructor reads style dimensions,
 * inflates and wires both layouts, sizes the drawing area, attaches the views for the current
 * orientation and shows the picture view. selectScreen hands out the root for an orientation and
 * re-homes the views. The listener and handler objects call back into the package-level methods
 * for pen, color, undo, save, send and post actions. Every export goes through one temp PNG in the
 * doodle directory, and a worker looper thread receives save and resume requests on pause and
 * resume.
 */
package com.tencent.pad.qq.module.doodle;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.qzone.QZonePublishMoodActivity;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.os.Looper;

/**
 * Implements DoodleListener so both drawing views can report drawing-state changes, which
 * onDrawingStateChanged turns into enabling or disabling the edit buttons.
 */
public class DoodleManager implements DoodlePicView.DoodleListener {

    public static final String TAG = "DoodleManager";
    /**
     * Used doubled: the drawing area gets a 10 px top padding and loses 10 px of height, and its
     * width is capped at screen width minus 10.
     */
    private static final int DOODLE_AREA_TOP_BOTTOM_PADDING = 5;

    /**
     * Values of mActiveViewType; the unknown value only lasts until initViews switches to the
     * picture view.
     */
    public static final int DOODLE_TEXT_VIEW = 2;
    public static final int DOODLE_PIC_VIEW = 1;
    public static final int DOODLE_UNKONW_VIEW = 0;

    private static final String DOODLE_DEFAULT_SUFFIX_PNG = ".png";
    private static final String DOODLE_TEMP_FILE_NAME = "doodle_temp";

    /**
     * Message codes; the save and resume codes are what DoodleLooperThread queues on its own
     * handler.
     */
    public static final int DOODLE_INVALIDATE = 360;
    public static final int DOODLE_ABLE_TO_SEND_DOODLE = 361;
    public static final int DOODLE_UNABLE_TO_SEND_DOODLE = 362;
    public static final int DOODLE_ADD_TEXT = 363;
    public static final int DOODLE_TWINKLE = 364;
    public static final int DOODLE_UNABLE_INPUT_TEXT = 365;
    public static final int DOODLE_SAVE_INSTANCE = 366;
    public static final int DOODLE_RESUME_INSTANCE = 367;
    public static final int DOODLE_SEND_DOODLE_RESET = 368;
    public static final int DOODLE_INSERT_IMG = 369;
    /**
     * Pen thickness runs from 6 to 17 and is mapped linearly onto seek bar progress 0 to
     * MAX_SEEK_BAR.
     */
    private static final float MAX_PAINT_THICKNESS = 17f;
    private static final float MIN_PAINT_THICKNESS = 6f;

    /**
     * Palette the color seek bar steps through, in order; colorToProgress and getColorForProgress
     * both index into it.
     */
    private static final int[] COLOR_ARRAY = {-1044207, -5367837, -12903716,
                              -13773881, -13118168, -1457914, -197894};
    /**
     * Bit flags for clearBackgrounds; onPause passes 3 to set both bits.
     */
    private static final int CLEAR_BG_FLAG_LANDSCAPE = 1;
    private static final int CLEAR_BG_FLAG_PORTRAIT = 2;
    private static final int MAX_SEEK_BAR = 70;
    /**
     * 70 / 7 = 10 progress units per palette color.
     */
    private static final int PER_COLOR_LENGTH = MAX_SEEK_BAR / COLOR_ARRAY.length;

    /**
     * Worker thread started in the constructor and quit by reslease.
     */
    private DoodleManager.DoodleLooperThread mLooperThread;
    /**
     * Singleton slot filled by getInstance and cleared by reslease.
     */
    public static DoodleManager instance;
    private Session              mSession;

    private View mPortraitView;
    private View mLandscapeView;

    DoodlePicView        mPicView;
    DoodleTextView       mTextView;

    /**
     * Which drawing view is visible and receives clear, background and export calls.
     */
    int  mActiveViewType;
    private Context mContext;

    boolean mAttached;

    /**
     * Main-thread handler created in the constructor; registerSendHandler passes it to the image
     * picker.
     */
    Handler mHandler;

    /**
     * 屏幕类型，1 为横屏
     */
    int mCurrentScreen;

    // 上下横竖屏时，笔者，橡皮擦的长宽值
    private int mPortraitHeightA;
    private int mPortraitHeightB;
    private int mLandscapeWidthA;
    private int mLandscapeWidthB;
    private int mPortraitWidthA;
    private int mPortraitWidthB;
    private int mLandscapeHeightA;
    private int mLandscapeHeightB;
    /**
     * Read from the doodleLandscapeStrip attribute; used as the landscape strip width.
     */
    private int mLandscapeStripWidth;

    // 涂鸦区域的长高
    private static int   sDoodleAreaWidth;
    /**
     * Static, so they keep the last computed size; loadImage falls back to them when the picture
     * view has not been measured yet.
     */
    private static int   sDoodleAreaHeight;

    /**
     * Time of the last accepted send, in milliseconds; sends within 3000 ms of it are refused.
     */
    private long mLastSendTime;
    /**
     * Set after the first refused send so the "too fast" toast is shown once per burst, and reset
     * by the next accepted send.
     */
    private boolean mSendWarned;
    private long mLastSaveTime;

    // 涂鸦区域文件路径
    static String DOODLE_TEMP_FILE_PATH;

    /**
     * Portrait strip height, read from the doodlePortraitStrip attribute.
     */
    private int mPortraitStrip;

    /**
     * Each listener instance is shared by the portrait and the landscape layout, so one object
     * serves both roots.
     */
    private PadQQTabWidget.OnTabItemSelectedListener mTabSelectedListener = new DoodleManagerTabListener(this);

    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new DoodleManagerSeekBarListener(this);

    private View.OnClickListener mClickListener = new DoodleManagerClickListener(this);

    private InnerInputManager.InnerInputStatusChangedListener mInputStatusListener = new DoodleManagerInputListener(this);

    /**
     * Order matters: the handler and worker thread exist before any view work, and initViews needs
     * mContext and the temp path already set.
     */
    private DoodleManager(Context context) {
        mContext = context;
        mActiveViewType = DOODLE_UNKONW_VIEW;
        // A Handler built without a Looper binds to the calling thread's looper, so the
        // constructor has to run on a thread that has one.
        mHandler = new DoodleManagerHandler(this);
        mLooperThread = new DoodleManager.DoodleLooperThread(this, "DooleThread");
        // The worker's handler is only created inside its run method, so requestSave or
        // requestResume arriving before the thread reaches run do nothing.
        mLooperThread.start();
        DOODLE_TEMP_FILE_PATH = AppFilePaths.getDoodlePath(QQ3.getInstance().getContext());
        initViews();
    }

    /**
     * Inverse of progressToThickness, truncated: 11 gives (11 - 6) / 11 * 70 = 31.8, returned as
     * 31.
     */
    private int thicknessToProgress(float thickness) {
        return (int) ((thickness - MIN_PAINT_THICKNESS) / (MAX_PAINT_THICKNESS - MIN_PAINT_THICKNESS)
                * MAX_SEEK_BAR);
    }

    /**
     * Moves the shared drawing views into the holder for newScreen and then refreshes that
     * layout's controls. The caller updates mCurrentScreen beforehand.
     */
    private void switchView(int fromScreen, int newScreen) {
        // Returning early also avoids re-adding views to the holder they already sit in.
        if (fromScreen == newScreen) {
            // no need from switch
            return;
        }
        FrameLayout mPortraitHolder = (FrameLayout) mPortraitView
                .findViewById(R.id.doodle_drawing_area);
        FrameLayout mLandscapeHolder = (FrameLayout) mLandscapeView
                .findViewById(R.id.doodle_drawing_area);
        // A View can have only one parent, and addView throws if the child is still attached, so
        // the old holder must give the views up before the new one adopts them.
        if (newScreen == 1) {
            detachViews(mPortraitHolder);
            attachViews(mLandscapeHolder);
        } else {
            detachViews(mLandscapeHolder);
            attachViews(mPortraitHolder);
        }
        // Any non-picture type, including unknown, shows the text view.
        if (mActiveViewType == DOODLE_PIC_VIEW) {
            showPicView(newScreen);
        } else {
            // showTextView and showPicView read the new orientation's root, while
            // updateColorPreview reads mCurrentScreen, which is why that field must already hold
            // newScreen.
            showTextView(newScreen);
        }
    }

    /**
     * Only the layout for screenType is touched; the other root keeps its old enabled state until
     * it is shown again.
     */
    private void setButtonsEnabled(int screenType, boolean isChecked) {
        if (screenType == 1) {
            mLandscapeView.findViewById(R.id.doodle_btn_undo).setEnabled(isChecked);
            mLandscapeView.findViewById(R.id.doodle_btn_redo).setEnabled(isChecked);
            mLandscapeView.findViewById(R.id.doodle_btn_clear).setEnabled(isChecked);
            mLandscapeView.findViewById(R.id.doodle_btn_gallery_save).setEnabled(isChecked);
        } else {
            mPortraitView.findViewById(R.id.doodle_btn_undo).setEnabled(isChecked);
            mPortraitView.findViewById(R.id.doodle_btn_redo).setEnabled(isChecked);
            mPortraitView.findViewById(R.id.doodle_btn_clear).setEnabled(isChecked);
            mPortraitView.findViewById(R.id.doodle_btn_gallery_save).setEnabled(isChecked);
        }
    }

    /**
     * Called once for each root; both get the same listeners and start with the same seek bar
     * positions and preview color.
     */
    private void bindViewListeners(View view) {
        PadQQTabWidget picOptions = (PadQQTabWidget) view
                .findViewById(R.id.doodle_tabwidget_pic_background);
        picOptions.setOnTabItemSelectedListener(mTabSelectedListener);
        PadQQTabWidget textOptions = (PadQQTabWidget) view
                .findViewById(R.id.doodle_tabwidget_drawing_mode);
        textOptions.setOnTabItemSelectedListener(mTabSelectedListener);

        view.findViewById(R.id.doodle_btn_upload).setOnClickListener(mClickListener);
        view.findViewById(R.id.doodle_btn_cancel).setOnClickListener(mClickListener);
        view.findViewById(R.id.stripe).setOnClickListener(mClickListener);

        view.findViewById(R.id.doodle_btn_undo).setOnClickListener(mClickListener);
        view.findViewById(R.id.doodle_btn_redo).setOnClickListener(mClickListener);
        view.findViewById(R.id.doodle_btn_clear).setOnClickListener(mClickListener);
        view.findViewById(R.id.doodle_btn_gallery_save).setOnClickListener(mClickListener);
        view.findViewById(R.id.doodle_btn_insert_image).setOnClickListener(mClickListener);

        SeekBar seekbar = (SeekBar) view.findViewById(R.id.doodle_seekbar_pen_stroke);
        seekbar.setMax(MAX_SEEK_BAR);
        seekbar.setOnSeekBarChangeListener(mSeekBarListener);
        // Default pen thickness of 11 puts the stroke bar at progress 31.
        seekbar.setProgress(thicknessToProgress(11f));
        SeekBar colorbar = (SeekBar) view.findViewById(R.id.doodle_seekbar_color);
        colorbar.setMax(MAX_SEEK_BAR);
        colorbar.setOnSeekBarChangeListener(mSeekBarListener);
        // If the default color were not in COLOR_ARRAY, colorToProgress would return 0 and the bar
        // would start on the first palette entry.
        colorbar.setProgress(colorToProgress(DoodlePicView.DEFAULT_PAINT_COLOR));
        ColorView colorPreview = (ColorView) view.findViewById(R.id.doodle_color_preview);
        colorPreview.setBgColor(DoodlePicView.DEFAULT_PAINT_COLOR);
    }

    private void selectTab(View view, int tabDrawingView) {
        PadQQTabWidget tabWidget = (PadQQTabWidget) view
                .findViewById(R.id.doodle_tabwidget_drawing_mode);

        // Any other value leaves the current tab selected.
        if (tabDrawingView == DOODLE_PIC_VIEW) {
            tabWidget.setCurrentTab(0);
        } else if (tabDrawingView == DOODLE_TEXT_VIEW) {
            tabWidget.setCurrentTab(1);
        }
    }

    private void detachViews(FrameLayout doodleArea) {
        if (doodleArea != null) {
            // removeView of a view that is not a child of this holder makes no change, so
            // detaching from the holder the views are not in is harmless.
            doodleArea.removeView(mPicView);
            doodleArea.removeView(mTextView);
        }
    }

    /**
     * Computes the shared drawing size and centers it in landscape, then creates both drawing
     * views at that size; it must run before setCurrentScreen attaches them.
     */
    private void layoutDoodleArea(FrameLayout portraitArea, FrameLayout landscapeArea) {
        if (R.style.SmallScreenTheme == GlobalManager.getScreenAdapter().getStyleId()) {
            sDoodleAreaHeight = mContext.getResources().getDimensionPixelSize(
                    R.dimen.doodle_portrait_area_heightB);
        } else {
            sDoodleAreaHeight = mContext.getResources().getDimensionPixelSize(
                    R.dimen.doodle_portrait_area_height);
        }
        // The 10 px removed here matches the 10 px top padding set below.
        sDoodleAreaHeight -= 2 * DOODLE_AREA_TOP_BOTTOM_PADDING;
        int screenWidth = GlobalManager.getScreenAdapter().getScreenWidth();
        // For example, a 1280 x 800 screen gives min(800 * 0.6 = 480, 1280 - 10 = 1270) = 480.
        sDoodleAreaWidth = Math.min(
                (int) (GlobalManager.getScreenAdapter().getScreenHeight() * 0.6), screenWidth
                        - 2 * DOODLE_AREA_TOP_BOTTOM_PADDING);
        portraitArea.setPadding(0, 2 * DOODLE_AREA_TOP_BOTTOM_PADDING, 0, 0);
        // Centers the area horizontally: (1280 - 480) / 2 = 400 px on each side in that example;
        // the same value is used as the right margin of the landscape background tabs.
        int leftpadding = (screenWidth - sDoodleAreaWidth) / 2;
        landscapeArea.setPadding(leftpadding, 2 * DOODLE_AREA_TOP_BOTTOM_PADDING, 0, 0);
        View view = mPortraitView.findViewById(R.id.doodle_tabwidget_pic_background);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        mlp.setMargins(0, 2 * DOODLE_AREA_TOP_BOTTOM_PADDING, 0, 0);
        view.setLayoutParams(mlp);

        view = mLandscapeView.findViewById(R.id.doodle_tabwidget_pic_background);
        mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.setMargins(0, 0, leftpadding, 0);
        view.setLayoutParams(mlp);
        // Each is created once here; every later orientation switch moves these same instances.
        mPicView = new DoodlePicView(mContext);
        mTextView = new DoodleTextView(mContext);

        mPicView.setLayoutParams(new FrameLayout.LayoutParams(sDoodleAreaWidth,
                sDoodleAreaHeight));
        mTextView.setLayoutParams(new FrameLayout.LayoutParams(sDoodleAreaWidth,
                sDoodleAreaHeight));

        mPicView.setListener(this);
        mTextView.setListener(this);
    }

    /**
     * Exports the active view's bitmap as a PNG named name plus ".png" in path, and returns true
     * only if Tools.saveImg reports success.
     */
    private boolean saveDoodle(String path, String name) {

        if (path == null || name == null) {
            PadQQToast.makeText(mContext, 2,
                    R.string.doodle_save_internal_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean resultSave = false;
        Bitmap bitmap = null;
        // With the unknown view type nothing is exported, which ends in the "nothing to save"
        // toast and a false result.
        if (mActiveViewType == DOODLE_PIC_VIEW) {
            bitmap = mPicView.exportBitmap();
        } else if (mActiveViewType == DOODLE_TEXT_VIEW) {
            bitmap = mTextView.exportBitmap();
        }
        if (bitmap == null) {
            PadQQToast.makeText(mContext, 2,
                    R.string.doodle_nothing_to_save, Toast.LENGTH_SHORT).show();
        } else {
            // save in the specified path
            resultSave = Tools.saveImg(bitmap, path, name + DOODLE_DEFAULT_SUFFIX_PNG,
                    Bitmap.CompressFormat.PNG);
            // The exported bitmap belongs to this method and is recycled right after writing;
            // callers only get the file.
            bitmap.recycle();
        }
        return resultSave;
    }

    @SuppressWarnings("deprecation")
    private void clearBackgrounds(int type) {
        // Flag 1 clears the portrait root's background and flag 2 clears the landscape root's;
        // selectScreen relies on this to strip the root it is not returning.
        if ((type & CLEAR_BG_FLAG_LANDSCAPE) != 0) {
            if (mPortraitView.getBackground() != null) {
                mPortraitView.setBackgroundDrawable(null);
            }
        }
        if ((type & CLEAR_BG_FLAG_PORTRAIT) != 0) {
            if (mLandscapeView.getBackground() != null) {
                mLandscapeView.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Sizes the upload and cancel buttons from the paint mode: mode 0 gives the upload button the
     * A size and cancel the B size, and mode 1 swaps them (heights in landscape, widths in
     * portrait). Any other mode only requests a layout.
     */
    private void resizeButtons(int mode, int currentScreen) {
        if (currentScreen == 1) {
            BitmapDrawable bd = null;
            View buttonA = mLandscapeView.findViewById(R.id.doodle_btn_upload);
            View buttonB = mLandscapeView.findViewById(R.id.doodle_btn_cancel);
            if (mode == 0) {
                ViewGroup.LayoutParams lp = buttonA.getLayoutParams();
                lp.height = mLandscapeHeightA;
                lp.width = mLandscapeWidthA;
                buttonA.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonA.getBackground();
                // The drawing bounds are set to the same size as the layout params so the
                // background bitmap matches the new button size.
                bd.setBounds(0, 0, mLandscapeWidthA, mLandscapeHeightA);
                bd.setGravity(Gravity.TOP);
                lp = buttonB.getLayoutParams();
                lp.height = mLandscapeHeightB;
                lp.width = mLandscapeWidthB;
                buttonB.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonB.getBackground();
                bd.setBounds(0, 0, mLandscapeWidthB, mLandscapeHeightB);
                bd.setGravity(Gravity.TOP);
            } else if (mode == 1) {
                ViewGroup.LayoutParams lp = buttonA.getLayoutParams();
                lp.height = mLandscapeHeightB;
                lp.width = mLandscapeWidthA;
                buttonA.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonA.getBackground();
                bd.setBounds(0, 0, mLandscapeWidthA, mLandscapeHeightB);
                bd.setGravity(Gravity.TOP);
                lp = buttonB.getLayoutParams();
                lp.height = mLandscapeHeightA;
                lp.width = mLandscapeWidthB;
                buttonB.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonB.getBackground();
                bd.setBounds(0, 0, mLandscapeWidthB, mLandscapeHeightA);
                bd.setGravity(Gravity.TOP);
            }
            mLandscapeView.requestLayout();
        } else {
            BitmapDrawable bd = null;
            View buttonA = mPortraitView.findViewById(R.id.doodle_btn_upload);
            View buttonB = mPortraitView.findViewById(R.id.doodle_btn_cancel);
            if (mode == 0) {
                ViewGroup.LayoutParams lp = buttonA.getLayoutParams();
                lp.width = mPortraitWidthA;
                lp.height = mPortraitHeightA;
                buttonA.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonA.getBackground();
                bd.setBounds(0, 0, mPortraitWidthA, mPortraitHeightA);
                bd.setGravity(Gravity.RIGHT);
                lp = buttonB.getLayoutParams();
                lp.width = mPortraitWidthB;
                lp.height = mPortraitHeightB;
                buttonB.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonB.getBackground();
                bd.setBounds(0, 0, mPortraitWidthB, mPortraitHeightB);
                bd.setGravity(Gravity.RIGHT);
            } else if (mode == 1) {
                ViewGroup.LayoutParams lp = buttonA.getLayoutParams();
                lp.width = mPortraitWidthB;
                lp.height = mPortraitHeightA;
                buttonA.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonA.getBackground();
                bd.setBounds(0, 0, mPortraitWidthB, mPortraitHeightA);
                bd.setGravity(Gravity.RIGHT);
                lp = buttonB.getLayoutParams();
                lp.width = mPortraitWidthA;
                lp.height = mPortraitHeightB;
                buttonB.setLayoutParams(lp);
                bd = (BitmapDrawable) buttonB.getBackground();
                bd.setBounds(0, 0, mPortraitWidthA, mPortraitHeightB);
                bd.setGravity(Gravity.RIGHT);
            }
            mPortraitView.requestLayout();
        }
    }

    /**
     * Sizes the strip next to the buttons: with update true it takes the A dimension (landscape
     * height or portrait width), otherwise the B dimension; its other side is the fixed strip
     * size.
     */
    final void updateStripLayout(int screenType, boolean update) {
        ViewGroup.LayoutParams lp;
        BitmapDrawable bd = null;
        if (screenType == 1) {

            View strip = mLandscapeView.findViewById(R.id.stripe);
            lp = strip.getLayoutParams();
            lp.width = mLandscapeStripWidth;

            if (update)
                lp.height = mLandscapeHeightA;
            else
                lp.height = mLandscapeHeightB;
            strip.setLayoutParams(lp);

            bd = (BitmapDrawable) strip.getBackground();
            bd.setBounds(0, 0, lp.width, lp.height);
            bd.setGravity(Gravity.TOP);

        } else {

            View strip = mPortraitView.findViewById(R.id.stripe);
            lp = strip.getLayoutParams();

            if (update)
                lp.width = mPortraitWidthA;
            else
                lp.width = mPortraitWidthB;
            lp.height = mPortraitStrip;
            strip.setLayoutParams(lp);

            bd = (BitmapDrawable) strip.getBackground();
            bd.setBounds(0, 0, lp.width, lp.height);
            bd.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Maps a drawing view's background type to a tab: dark is 0, white is 1, self-defined is 2,
     * and any other type falls back to tab 0.
     */
    private void selectTabForMode(View rootView, int mode) {
        PadQQTabWidget tabWidget = (PadQQTabWidget) rootView
                .findViewById(R.id.doodle_tabwidget_pic_background);
        switch (mode) {
            case DoodlePicView.DOODLE_BACKGROUND_BITMAP_SELFDEFINED: {
                tabWidget.setCurrentTab(2);
                break;
            }
            case DoodlePicView.DOODLE_BACKGROUND_BITMAP_DARK: {
                tabWidget.setCurrentTab(0);
                break;
            }
            case DoodlePicView.DOODLE_BACKGROUND_BITMAP_WHITE: {
                tabWidget.setCurrentTab(1);
                break;
            }
            default: {
                tabWidget.setCurrentTab(0);
                break;
            }
        };
    }

    /**
     * The text view is added after the picture view, so it lies on top inside the FrameLayout;
     * which one the user sees depends on visibility.
     */
    private void attachViews(FrameLayout doodleArea) {
        if (doodleArea != null) {
            doodleArea.addView(mPicView);
            doodleArea.addView(mTextView);
        }
    }

    /**
     * Deletes the temp PNG under doodleTempPath and asks each drawing view that exists to delete
     * its own temp files under DOODLE_TEMP_FILE_PATH; a missing file is skipped.
     */
    private void deleteTempDoodle(String doodleTempPath) {
        String tempFilePath = doodleTempPath + DOODLE_TEMP_FILE_NAME
                + DOODLE_DEFAULT_SUFFIX_PNG;
        File tempFile = new File(tempFilePath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }

        if (mPicView != null) {
            mPicView.deleteTempFiles(DOODLE_TEMP_FILE_PATH);
        }

        if (mTextView != null) {
            mTextView.deleteTempFiles(DOODLE_TEMP_FILE_PATH);
        }
    }

    /**
     * Attaches without detaching first, so it is only valid while the views have no parent, as
     * during initViews.
     */
    private void setCurrentScreen(int screenType) {
        mCurrentScreen = screenType;
        if (screenType == 1) {
            FrameLayout mLandscapeHolder = (FrameLayout) mLandscapeView
                    .findViewById(R.id.doodle_drawing_area);
            attachViews(mLandscapeHolder);
        } else {
            FrameLayout mPortraitHolder = (FrameLayout) mPortraitView
                    .findViewById(R.id.doodle_drawing_area);
            attachViews(mPortraitHolder);
        }
    }

    /**
     * Re-selecting the active type does nothing, so callers cannot use this to refresh the
     * controls.
     */
    final void switchActiveView(int screenType, int newActiveView) {
        if (mActiveViewType != newActiveView) {
            mActiveViewType = newActiveView;
            if (newActiveView == DOODLE_PIC_VIEW) {
                showPicView(screenType);
            } else if (newActiveView == DOODLE_TEXT_VIEW) {
                showTextView(screenType);
            }
        }
    }

    /**
     * Hides the picture-only controls, syncs the color bar, preview and tabs to the text view, and
     * shrinks the strip to its B size.
     */
    private void showTextView(int screenType) {
        mPicView.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        // Buttons are enabled when the text view reports drawing disabled, and disabled when it
        // reports drawing enabled.
        setButtonsEnabled(screenType, !mTextView.isDrawingEnabled());
        View view = screenType == 1 ?
                mLandscapeView:mPortraitView;
        view.findViewById(R.id.doodle_textoptions_area).setVisibility(View.VISIBLE);
        view.findViewById(R.id.doodle_pic_optionbar).setVisibility(View.GONE);
        view.findViewById(R.id.doodle_btn_insert_image).setVisibility(View.GONE);
        view.findViewById(R.id.doodle_pic_background).setVisibility(View.GONE);
        view.findViewById(R.id.doodle_btn_gallery_upload).setVisibility(View.GONE);
        SeekBar colorbar = (SeekBar) view.findViewById(R.id.doodle_seekbar_color);
        colorbar.setProgress(colorToProgress(mTextView.getPaintColor()));
        updateColorPreview(mTextView.getPaintColor());
        selectTabForMode(view, mTextView.getBackgroundType());
        selectTab(view, DOODLE_TEXT_VIEW);
        updateStripLayout(screenType, false);
    }

    /**
     * Shows the picture-only controls and syncs the stroke bar, color bar, preview, tabs and
     * button sizes to the picture view's current state.
     */
    private void showPicView(int screenType) {
        mPicView.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.GONE);
        setButtonsEnabled(screenType, !mPicView.isDrawingEnabled());
        View view = screenType == 1 ?
                mLandscapeView : mPortraitView;
        view.findViewById(R.id.doodle_textoptions_area).setVisibility(View.GONE);
        View pic_optionbar = view.findViewById(R.id.doodle_pic_optionbar);
        pic_optionbar.setVisibility(View.VISIBLE);
        view.findViewById(R.id.doodle_btn_insert_image).setVisibility(View.VISIBLE);
        // The background-image control is only shown once a background bitmap has been loaded.
        if (mPicView.getBackgroundBitmap() != null) {
            view.findViewById(R.id.doodle_pic_background).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.doodle_pic_background).setVisibility(View.GONE);
        }
        view.findViewById(R.id.doodle_btn_gallery_upload).setVisibility(View.VISIBLE);
        // update UI
        SeekBar seekbar = (SeekBar) view.findViewById(R.id.doodle_seekbar_pen_stroke);
        seekbar.setProgress(thicknessToProgress(mPicView.getStrokeWidth()));
        SeekBar colorbar = (SeekBar) view.findViewById(R.id.doodle_seekbar_color);
        colorbar.setProgress(colorToProgress(mPicView.getPaintColor()));
        updateColorPreview(mPicView.getPaintColor());
        selectTabForMode(view, mPicView.getBackgroundType());
        selectTab(view, DOODLE_PIC_VIEW);
        resizeButtons(mPicView.getPaintMode(), screenType);
    }

    /**
     * Puts the bar in the middle of the color's 10-unit band: palette index 2 gives 10 * 2 + 5 =
     * 25. A color not in the palette gives 0.
     */
    private int colorToProgress(int color) {
        int proressColor = 0;
        int len = COLOR_ARRAY.length;
        for (int i = 0;i < len;i ++) {
            if (color == COLOR_ARRAY[i]) {
                proressColor = PER_COLOR_LENGTH * i + (PER_COLOR_LENGTH / 2);
                break;
            }
        }
        return proressColor;
    }

    /**
     * Style sizes are read first because the later layout steps depend on them; it ends with the
     * views attached to the current orientation and the picture view shown.
     */
    private void initViews() {
        readStyleAttributes();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPortraitView = inflater.inflate(R.layout.doodle_view_portrait, null);
        bindViewListeners(mPortraitView);
        mLandscapeView = inflater.inflate(R.layout.doodle_view_landscape, null);
        bindViewListeners(mLandscapeView);
        layoutDoodleArea((FrameLayout) mPortraitView.findViewById(R.id.doodle_drawing_area),
                (FrameLayout) mLandscapeView.findViewById(R.id.doodle_drawing_area));
        setCurrentScreen(QQMainActivity.getCurrentOrientation());
        // mActiveViewType is still unknown here, so this call always goes through and runs
        // showPicView.
        switchActiveView(mCurrentScreen, DOODLE_PIC_VIEW);
    }

    /**
     * Linear mapping: 0 gives 6, 70 gives 17, and 31 gives 31 / 70 * 11 + 6 ≈ 10.87.
     */
    final float progressToThickness(int seekbarProgress) {
        return seekbarProgress / ((float) MAX_SEEK_BAR)
                * (MAX_PAINT_THICKNESS - MIN_PAINT_THICKNESS) + MIN_PAINT_THICKNESS;
    }

    /**
     * Each index passed to getDimensionPixelSize is a position in the attribute array above, so
     * the array order and the assignments must change together; an attribute the theme lacks
     * yields 0.
     */
    private void readStyleAttributes() {
        Context sviewContext = GlobalManager.getScreenAdapter().getContext();
        TypedArray array = sviewContext.obtainStyledAttributes(new int[] {
                R.attr.doodlePortraitBgWidth, R.attr.doodlePortraitStripWidth,
                R.attr.doodleLandscapeBgHeight, R.attr.doodleLandscapeStripHeight,
                R.attr.doodlePortraitBgHeight, R.attr.doodlePortraitStripHeight,
                R.attr.doodleLandscapeBgWidth, R.attr.doodleLandscapeStripWidth,
                R.attr.doodlePortraitStrip, R.attr.doodleLandscapeStrip
        });
        mPortraitWidthA = array.getDimensionPixelSize(0, 0);
        mPortraitWidthB = array.getDimensionPixelSize(1, 0);
        mLandscapeHeightA = array.getDimensionPixelSize(2, 0);
        mLandscapeHeightB = array.getDimensionPixelSize(3, 0);
        mPortraitHeightA = array.getDimensionPixelSize(4, 0);
        mPortraitHeightB = array.getDimensionPixelSize(5, 0);
        mLandscapeWidthA = array.getDimensionPixelSize(6, 0);
        mLandscapeWidthB = array.getDimensionPixelSize(7, 0);
        mPortraitStrip = array.getDimensionPixelSize(8, 0);
        mLandscapeStripWidth = array.getDimensionPixelSize(9, 0);
        array.recycle();
    }

    /**
     * Builds the singleton on first use and deletes any leftover temp files right after. A null
     * context never creates it, so the result can be null before the first real call.
     */
    public static DoodleManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DoodleManager(context);
            instance.deleteTempDoodle(DoodleManager.DOODLE_TEMP_FILE_PATH);
        }
        return instance;
    }

    /**
     * Converts a seekbar progress tic into a color value.
     *
     * @param progress The seekbar tic.
     * @return The color that corresponds to the seekbar position.
     */
    final int getColorForProgress(int progress) {
        // 10 units per color: progress 25 gives index 2. Progress 70 gives index 7, one past the
        // end, which is pulled back to 6.
        int color = DoodlePicView.DEFAULT_PAINT_COLOR;
        if (COLOR_ARRAY.length > 0) {
            int index = progress / PER_COLOR_LENGTH;
            if (index >= COLOR_ARRAY.length) {
                index = index - 1;
            }
            color = COLOR_ARRAY[index];
        }
        return color;
    }

    /**
     * Saves the active drawing to the temp PNG and sends that file to the bound session; a send
     * within 3000 ms of the last accepted one is refused.
     */
    final void sendDoodleToSession() {
        Calendar c = Calendar.getInstance();
        long newTime = c.getTimeInMillis();

        // A refused send does not move mLastSendTime, so the 3000 ms window counts from the last
        // accepted send.
        if (newTime - mLastSendTime < 3000L) {
            if (!mSendWarned) {
                PadQQToast.makeText(mContext, 1,
                        R.string.doodle_upload_too_fast, Toast.LENGTH_SHORT)
                        .show();
                mSendWarned = true;
            }
        } else {
            mLastSendTime = newTime;
            mSendWarned = false;

            String path = DoodleManager.DOODLE_TEMP_FILE_PATH;
            boolean resultSave = saveDoodle(path, DoodleManager.DOODLE_TEMP_FILE_NAME);
            if (resultSave) {
                path = path + DoodleManager.DOODLE_TEMP_FILE_NAME + DoodleManager.DOODLE_DEFAULT_SUFFIX_PNG;
                // mSession is whatever bindSession stored last and is set to null by onPause.
                SendFileActivityExtends.getInstance().sendPicture(mSession, path);
            } else {
                PadQQToast.makeText(mContext, 1, R.string.doodle_nothing_to_send,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Saves to the same temp PNG and opens QZonePublishMoodActivity with its path in the
     * "doodle_path" extra; there is no time limit here.
     */
    final void postToQZone() {
        String path = DoodleManager.DOODLE_TEMP_FILE_PATH;
        boolean resultSave = saveDoodle(path, DoodleManager.DOODLE_TEMP_FILE_NAME);
        if (resultSave) {
            path = path + DoodleManager.DOODLE_TEMP_FILE_NAME + DoodleManager.DOODLE_DEFAULT_SUFFIX_PNG;

            Intent qzone = new Intent(mContext, QZonePublishMoodActivity.class);
            qzone.putExtra("doodle_path", path);
            GlobalManager.setInOurActitity(false);

            mContext.startActivity(qzone);
        } else {
            PadQQToast.makeText(mContext, 2, R.string.doodle_saved, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads mCurrentScreen rather than a parameter, so it updates the preview of whichever root is
     * currently recorded as shown.
     */
    final void updateColorPreview(int color) {
        ColorView colorView;
        if (mCurrentScreen == 1) {
            colorView = (ColorView) mLandscapeView.findViewById(R.id.doodle_color_preview);
        } else {
            colorView = (ColorView) mPortraitView.findViewById(R.id.doodle_color_preview);
        }
        colorView.setBgColor(color);
    }

    /**
     * Writes the temp PNG and then copies it under a time-stamped name with Tools.saveAs; a call
     * within 1000 ms of the last one returns without saving or warning.
     */
    final void saveToGallery() {
        Calendar c = Calendar.getInstance();
        long newTime = c.getTimeInMillis();
        if (newTime - mLastSaveTime < 1000L) {
            return;
        }
        mLastSaveTime = newTime;

        boolean result = false;

        String path = DoodleManager.DOODLE_TEMP_FILE_PATH;

        result = saveDoodle(path, DoodleManager.DOODLE_TEMP_FILE_NAME);

        if (result) {
            path = path + DoodleManager.DOODLE_TEMP_FILE_NAME + DoodleManager.DOODLE_DEFAULT_SUFFIX_PNG;
            String fileName = createDoodleFileName();
            result = Tools.saveAs(mContext, path, fileName, false);
        }

        // A single failure toast covers both the export and the copy failing.
        if (!result) {
            PadQQToast.makeText(mContext, 1, R.string.doodle_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any non-picture type clears the text view.
     */
    final void clearCurrent() {
        if (mActiveViewType == DOODLE_PIC_VIEW) {
            mPicView.clearCanvas();
        } else {
            mTextView.clearCanvas();
        }
    }

    /**
     * Hands this manager's main-thread handler to the image picker.
     */
    final void registerSendHandler() {
        SendFileActivityExtends.getInstance().pickImage(mHandler);
    }


    /**
     * Grows the strip to its A size right away, then runs DoodleManagerDelayedTask after 300 ms on
     * the portrait root's message queue.
     */
    final void refreshAfterSwitch() {
        updateStripLayout(mCurrentScreen, true);

        mPortraitView.postDelayed(new DoodleManagerDelayedTask(this), 300L);
    }

    /**
     * Switches the picture view to eraser mode unless its paint mode is already 1, then resizes
     * the buttons for the new mode.
     */
    final void redo() {
        if (mPicView.getPaintMode() != 1) {
            mPicView.useEraserMode();
            resizeButtons(mPicView.getPaintMode(), mCurrentScreen);
        }
    }

    /**
     * Switches the picture view to pen mode unless its paint mode is already 0, then resizes the
     * buttons for the new mode.
     */
    final void undo() {
        if (mPicView.getPaintMode() != 0) {
            mPicView.usePenMode();
            resizeButtons(mPicView.getPaintMode(), mCurrentScreen);
        }
    }

    /**
     * Sets background type 1 on the active drawing view.
     */
    final void setSmallPen() {
        if (mActiveViewType == DOODLE_PIC_VIEW) {
            mPicView.setBackgroundType(1);
        } else {
            mTextView.setBackgroundType(1);
        }
    }

    /**
     * Static entry point that does nothing until getInstance has created the manager.
     */
    public static void pause() {
        if (instance != null) {
            instance.onPause();
        }
    }

    /**
     * Sets background type 2 on the active drawing view.
     */
    final void setLargePen() {
        if (mActiveViewType == DOODLE_PIC_VIEW) {
            mPicView.setBackgroundType(2);
        } else {
            mTextView.setBackgroundType(2);
        }

    }

    /**
     * Sets background type 0 on the active drawing view.
     */
    final void setEraser() {
        if(mActiveViewType == DOODLE_PIC_VIEW) {
            mPicView.setBackgroundType(0);
        } else {
            mTextView.setBackgroundType(0);
        }
    }

    /**
     * Deletes temp files and stops the worker looper before dropping the singleton, so the next
     * getInstance builds a new manager and thread.
     */
    public static void reslease() {
        if (instance != null) {
            instance.deleteTempDoodle(DoodleManager.DOODLE_TEMP_FILE_PATH);
            instance.mLooperThread.quit();
        }
        instance = null;
    }

    /**
     * Creates a time-stamped file name suitable to save a new doodle.
     *
     * @return The name for the doodle file.
     */
    private String createDoodleFileName() {
        // Second-resolution stamp, giving "doodle_" plus 14 digits plus ".png".
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        return "doodle_" + timeStamp + DoodleManager.DOODLE_DEFAULT_SUFFIX_PNG;
    }

    /**
     * Both drawing views report here, and the result goes to the recorded orientation's root.
     */
    @Override
    public void onDrawingStateChanged(boolean enabled) {
        setButtonsEnabled(mCurrentScreen, enabled);
    }

    /**
     * Resumes first, moves the drawing views when the orientation changed, strips the other root's
     * background and gives the returned root the brushed background if it has none.
     */
    public View selectScreen(int type) {
        onResume();
        if (type != mCurrentScreen) {
            int fromScreen = mCurrentScreen;
            // Set before switchView, since the show methods it calls read mCurrentScreen for the
            // color preview.
            mCurrentScreen = type;
            switchView(fromScreen, type);
        }
        if (type == 1) {
            clearBackgrounds(CLEAR_BG_FLAG_LANDSCAPE);
            if(mLandscapeView.getBackground() == null) {
                mLandscapeView.setBackgroundResource(R.drawable.brushed_black);
            }
            return mLandscapeView;
        } else {
            clearBackgrounds(CLEAR_BG_FLAG_PORTRAIT);
            if(mPortraitView.getBackground() == null) {
                mPortraitView.setBackgroundResource(R.drawable.brushed_black);
            }
            return mPortraitView;
        }
    }

    /**
     * Clears both views, unlike clearCurrent which clears only the active one.
     */
    public void clearAll() {
        if (mPicView != null) {
            mPicView.clearCanvas();
        }
        if (mTextView != null) {
            mTextView.clearCanvas();
        }
    }

    /**
     * Only the session is kept; the friends flag is ignored.
     */
    public void bindSession(Session sess, boolean friends) {
        mSession = sess;
    }

    /**
     * Loads an image file as the picture view's background, switching to the picture view and its
     * first mode tab if the text view was active.
     */
    public void loadImage(String file) {
        if (mActiveViewType != DOODLE_PIC_VIEW) {
            switchActiveView(mCurrentScreen, DOODLE_PIC_VIEW);
            PadQQTabWidget tabWidget = null;
            if (mCurrentScreen == 1) {
                tabWidget = (PadQQTabWidget) mLandscapeView.findViewById(R.id.doodle_tabwidget_drawing_mode);
            } else {
                tabWidget = (PadQQTabWidget) mPortraitView.findViewById(R.id.doodle_tabwidget_drawing_mode);
            }
            if (tabWidget != null) {
                tabWidget.setCurrentTab(0);
            }
        }
        int width = mPicView.getViewWidth();
        int height = mPicView.getViewHeight();

        // Before the view has been laid out its size reads 0, so the computed drawing area size is
        // used instead.
        if (width == 0 || height == 0) {
            width = sDoodleAreaWidth;
            height = sDoodleAreaHeight;
        }

        Bitmap bitmap = Tools.tryGetBitmapWithMaxSize(file, width, height);

        if (bitmap == null) {
            PadQQToast.makeText(mContext, 1,
                    R.string.doodle_image_load_failed,
                    Toast.LENGTH_SHORT).show();
        } else {
            // On success the background-image control is shown and the background tab moves to the
            // self-defined entry, index 2.
            mPicView.setBackgroundBitmap(bitmap);
            PadQQTabWidget tabWidget = null;

            if (mCurrentScreen == 1) {
                mLandscapeView.findViewById(R.id.doodle_pic_background).setVisibility(View.VISIBLE);
                tabWidget = (PadQQTabWidget) mLandscapeView.findViewById(R.id.doodle_tabwidget_pic_background);
            } else {
                mPortraitView.findViewById(R.id.doodle_pic_background).setVisibility(View.VISIBLE);
                tabWidget = (PadQQTabWidget) mPortraitView.findViewById(R.id.doodle_tabwidget_pic_background);
            }

            if (tabWidget != null) {
                tabWidget.setCurrentTab(2);
            }
        }
    }

    /**
     * Drops the bound session so no send goes to it while paused, clears both roots' backgrounds
     * (3 sets both flags) and queues a save on the worker.
     */
    public void onPause() {
        mSession = null;
        clearBackgrounds(3);
        mLooperThread.requestSave();
    }

    /**
     * Queues a resume on the worker; selectScreen calls this each time a root is requested.
     */
    public void onResume() {
        mLooperThread.requestResume();
    }

    public boolean isAttached() {
        return mAttached;
    }

    public InnerInputManager.InnerInputStatusChangedListener getInputStatusListener() {
        return mInputStatusListener;
    }

/**
 * Worker thread with its own Looper; its handler is created inside run, so it can only take
 * messages once the thread has started running.
 */
public static class DoodleLooperThread extends Thread {

    private Looper mLooper;
    private Handler mHandler;
    final DoodleManager mManager;
    private boolean mReady = false;

    public DoodleLooperThread(final DoodleManager doodleManager,
                                            String threadName) {
        super(threadName);
        mManager = doodleManager;
    }

    /**
     * Clears the ready flag and handler before stopping the looper, so later post, requestSave and
     * requestResume calls are dropped instead of queued.
     */
    public void quit() {
        mReady = false;
        mHandler = null;
        if (mLooper != null) {
            mLooper.quit();
        }
    }

    /**
     * Runnables posted before run has set the handler, or after quit, are dropped.
     */
    public void post(final Runnable runnable) {
        if (mReady && mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * Removing a pending save before sending keeps at most one save queued, however often pause is
     * called.
     */
    public void requestSave() {
        if (mHandler != null) {
            mHandler.removeMessages(DoodleManager.DOODLE_SAVE_INSTANCE);
            mHandler.sendEmptyMessage(DoodleManager.DOODLE_SAVE_INSTANCE);
        }
    }

    /**
     * Same coalescing as requestSave: at most one resume message is pending.
     */
    public void requestResume() {
        if (mHandler != null) {
            mHandler.removeMessages(DoodleManager.DOODLE_RESUME_INSTANCE);
            mHandler.sendEmptyMessage(DoodleManager.DOODLE_RESUME_INSTANCE);
        }
    }

    /**
     * mReady is set only after the handler and looper exist, which is what post checks before
     * using them.
     */
    @Override
    public void run() {
        Looper.prepare();
        mHandler = new DoodleLooperHandler(this);
        mLooper = Looper.myLooper();
        mReady = true;
        Looper.loop();
    }
}
}
