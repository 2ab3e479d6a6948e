/*
 * Shows the image paths passed in the launching Intent in a swipeable gallery, under a control bar
 * that fades out after a few seconds without input. onCreate reads the Intent, gives each image
 * one state byte, then builds the buttons and gallery. isGif, getLoadState and getTypeBits pack
 * what is known about each image into bit fields of that byte, and onClick checks them before
 * acting on the current image. Send, insert and doodle export the current image and return its
 * path to the caller through setResult. Mood and emoticon pass the path to another activity or a
 * broadcast, and save writes a copy into the user's receive folder.
 */
package com.tencent.pad.qq.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.framework.QQBarService2;
import com.tencent.pad.qq.module.qzone.QZonePhotoGalleryAdapter;
import com.tencent.pad.qq.module.qzone.QZonePublishMoodActivity;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageLooker2 extends Activity implements View.OnClickListener{
    private static final String TAG = "ImageLooker2";
    
    public static final String PATH = "path";
    public static final String INDEX = "index";
    public static final String TYPE = "type";
    public static final String SEND_PIC_PATH = "picPath";
    /** Extra key for the receiver's uin */
    public static final String REV_UIN = "revUin";
    public static final String SELF_UIN = "selfUin";
    public static final String NIGHT_MODE = "nightMode";
    public static final String NIGHT_MODE_VALUE = "nightModeValue";
    
    public static final String MIME_TYPE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_PNG = "image/png";
    public static final String MIME_TYPE_GIF = "image/gif";
    
    /**
     * Load-state values, kept in bits 2-4 of a state byte by setLoadState; MASK_LOAD_SUCESS is
     * also compared against the type bits in onClick.
     */
    private static final byte MASK_UNLOAD = 0x00;
    private static final byte MASK_LOAD_SUCESS = 0x1;
    private static final byte MASK_LOAD_FAILED = 0x2;
    /**
     * Image-kind values, kept in bits 0-1 of a state byte by isGif; MASK_UNDEFINE (0) means the
     * file has not been checked yet.
     */
    private static final byte MASK_BITMAP = 0x1;
    private static final byte MASK_GIF_DRAWABLE = 0x2;
    private static final byte MASK_UNDEFINE = 0x0;
    
    /**
     * Result codes passed to setResult along with the exported path in the SEND_PIC_PATH extra.
     */
    public static final int RESULT_SEND = 1;
    public static final int RESULT_INSERT = 2;
    public static final int RESULT_DOODLE = 3;

    /** Handler message that hides the control bar */
    static final int HIDE_CONTROLS_MSG = 8;

    /** Id of the tapped view that toggles the control bar */
    private static final int TOGGLE_VIEW_ID = R.id.touch_img;

    /**
     * the source type of the images being viewed
     */
    protected int type;
    protected List pathList;
    protected int initIndex;
    protected int currentIndex;
    protected long revUin;
    protected long selfUin;
    
    protected GalleryListener galleryListener;
    protected TouchableImageView imageView;//current image view
    
    /**
     * A repeated click on the same view within this interval
     * only keeps the controls shown.
     */
    private static final long REPEAT_OPTION_INTERVAL = 500;
    /**
     * Last clicked view id and its time, used by onClick to treat a quick second click on the same
     * view as a repeat.
     */
    private long lastClickTime;
    private int lastClickedId;
    
    /**
     * Automatically hide bar when there is no 
     * interaction with user in 4000ms or more.
     */
    private static final long BAR_CONTROLS_TIMEOUT = 4000;
    
    /**
     * Pixel limit passed to the gallery adapters
     */
    public static final int MAX_IMAGE_PIXELS_SIZE = 5000000;

    InfiniteTaskThreadPool taskPool;
    ImageGalleryAdapter adapter;
    /**
     * One byte per image, indexed like pathList: bits 0-1 image kind, bits 2-4 load state, bits
     * 5-7 type bits.
     */
    private byte[] stateMasks;
    
    /**
     * Static, so one value is shared by every instance and read by
     * ImageLookerSlideGallery.onInterceptTouchEvent without a reference to the activity.
     */
    private static boolean mIsGalleryChildRequestTouch = false;
    /**
     * Static, so it outlives a single instance; onCreate finishes a new instance when it is
     * already set.
     */
    private static boolean mIsShowImageLooker = false;
    
    public static boolean IsGalleryChildRequestTouch(){
        return mIsGalleryChildRequestTouch;
    }
    
    //Bar components
    private ImageLookerSlideGallery gallery;
    private LinearLayout controlBar;
    private ImageButton backButton;
    private ImageButton saveButton;
    private ImageButton moodButton;
    private ImageButton doodleButton;
    private ImageButton emoticonButton;
    private ImageButton sendButton;
    private ImageButton insertButton;
    private TextView pageIndexText;
    /**
     * Empty until updatePageText builds the "n / total" string.
     */
    private String pageText = "";
    ImageButton rotateLeftButton;
    ImageButton rotateRightButton;
    
    /**
     * Whether switch to night mode
     */
    protected boolean nightMode;
    
    /**
     * Brightness value to set for night mode
     * only works when night mode switched on
     */
    protected float nightModeValue;

    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setContentView(R.layout.imagelooker);
        readIntent(getIntent());
        stateMasks = new byte[getCount()];
        currentIndex = 0;
        taskPool = new InfiniteTaskThreadPool(3, 10);
        
        initViews();
        // super.finish() is used here instead of the overridden finish(), so no
        // KillProcessRunnable is posted for this duplicate instance.
        if (mIsShowImageLooker) {
            super.finish();
        }
        mIsShowImageLooker = true;
    }
    
    /**
     * Returns the PNG CompressFormat if this image was a PNG or GIF.
     *
     * @param path to the image on disk.
     * @return the CompressFormat which this image was created from.
     */
    private CompressFormat getCompressFormat(String path) {
        CompressFormat compressFormat = CompressFormat.JPEG;
        try {
            Options opts = new Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (MIME_TYPE_PNG.equals(opts.outMimeType)
                    || MIME_TYPE_GIF.equals(opts.outMimeType)) {
                compressFormat = CompressFormat.PNG;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressFormat;
    }

    
    /**
     * Both views run the same 300 ms AlphaAnimation. The visibility is set right away, so the
     * view's final state does not depend on the animation finishing.
     */
    private void animateBarVisibility(int destVisibility, float startAlpha, float endAlpha){
        AlphaAnimation anim = new AlphaAnimation(startAlpha,endAlpha);
        anim.setDuration(300);
        controlBar.startAnimation(anim);
        controlBar.setVisibility(destVisibility);
        
        pageIndexText.startAnimation(anim);
        pageIndexText.setVisibility(destVisibility);
    }
    
    /**
     * There are four cases. Show while hidden fades in and schedules a hide after
     * BAR_CONTROLS_TIMEOUT. Show while visible only restarts that timer. Hide while visible fades
     * out and cancels the pending hide. Hide while already hidden does nothing.
     */
    void toggleControls(boolean bShowImmediately){
        int curVisibility = controlBar.getVisibility();
        if ((bShowImmediately) && (curVisibility != View.VISIBLE)) {
            animateBarVisibility(View.VISIBLE,0.0f,1.0f);
            
            // Any earlier hide message is removed first, so only one timer is pending and the 4000
            // ms counts from the latest interaction.
            messageHandler.removeMessages(HIDE_CONTROLS_MSG);
            messageHandler.sendEmptyMessageDelayed(HIDE_CONTROLS_MSG, BAR_CONTROLS_TIMEOUT);
        } else if ((bShowImmediately) && (curVisibility == View.VISIBLE)) {
            messageHandler.removeMessages(HIDE_CONTROLS_MSG);
            messageHandler.sendEmptyMessageDelayed(HIDE_CONTROLS_MSG, BAR_CONTROLS_TIMEOUT);
        } else if ((!bShowImmediately) && (curVisibility == View.VISIBLE)) {
            animateBarVisibility(View.INVISIBLE,1.0f,0.0f);
            
            messageHandler.removeMessages(HIDE_CONTROLS_MSG);
        }
    }
    
    
    /**
     * Export the current image and return its path, or null on failure.
     * GIF images are returned with their original path; other images
     * are written (rotated if needed) to a temporary file.
     */
    private String exportImage(boolean bCheckLoadState) {
        String strTmpPath = null;
        boolean exportSuccess = false;
        
        // A GIF is never re-encoded; its source path is returned as it is.
        if (isGif(currentIndex)) {
            strTmpPath = getImagePath(currentIndex);
            exportSuccess = true;
        } else if (bCheckLoadState == false) {
            FileOutputStream fOut = null;
            try {
                strTmpPath = createTempPath();
                CompressFormat compressFormat = getCompressFormat(getImagePath(currentIndex));
                fOut = new FileOutputStream(strTmpPath);
                // The display matrix carries the view's current transform, so the exported bitmap
                // matches what is on screen rather than the source pixels.
                Bitmap bitmap = Bitmap.createBitmap(imageView.getBitmap(), 0, 0,imageView.getBitmapWidth(),
                        imageView.getBitmapHeight(), imageView.getDisplayMatrix(), true);
                exportSuccess = false;
                if (bitmap != null) {
                    exportSuccess = bitmap.compress(compressFormat, 70,
                            fOut);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            try {
                strTmpPath = createTempPath();
                CompressFormat compressFormat = getCompressFormat(getImagePath(currentIndex));
                int rotate = imageView.getRotationDegrees();
                // The remainder works on the signed value: 360 or -720 gives 0 and returns the
                // source file unchanged, while -90 gives -90 and is rotated.
                if ((rotate%360) == 0 ) {
                    exportSuccess = true;
                    strTmpPath = getImagePath(currentIndex);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    Bitmap bitmap = imageView.getBitmap();
                    if (bitmap != null) {
                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        if (rotated != null ) {
                            // The finally block closes the stream even when compress throws.
                            FileOutputStream fOut = new FileOutputStream(strTmpPath);
                            try {
                                exportSuccess = rotated.compress(compressFormat, 100, fOut);
                            } finally {
                                fOut.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // Any failure, including a caught OutOfMemoryError, leaves exportSuccess false, so callers
        // only need to check for null.
        if (!exportSuccess) {
            strTmpPath = null;
        }
        return strTmpPath;
    }
    

    private void initViews(){
        // Each button must be found before updateButtonVisibility runs, because that method sets
        // visibility on all of them.
        backButton = (ImageButton)findViewById(R.id.imagelooker_back_btn);
        backButton.setOnClickListener(this);
        
        sendButton = (ImageButton)findViewById(R.id.imagelooker_send_btn);
        sendButton.setOnClickListener(this);
        
        insertButton = (ImageButton)findViewById(R.id.imagelooker_insert_btn);
        insertButton.setOnClickListener(this);
        
        rotateLeftButton = (ImageButton)findViewById(R.id.imagelooker_rleft_btn);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton = (ImageButton)findViewById(R.id.imagelooker_rright_btn);
        rotateRightButton.setOnClickListener(this);
        
        saveButton = (ImageButton)findViewById(R.id.imagelooker_save_btn);
        saveButton.setOnClickListener(this);
        
        moodButton = (ImageButton)findViewById(R.id.imagelooker_mood_btn);
        moodButton.setOnClickListener(this);
        
        doodleButton = (ImageButton)findViewById(R.id.imagelooker_doodle_btn);
        doodleButton.setOnClickListener(this);
        
        emoticonButton = (ImageButton)findViewById(R.id.imagelooker_emoticon_btn);
        emoticonButton.setOnClickListener(this);
        
        pageIndexText = (TextView)findViewById(R.id.imagelooker_pagetext);
        pageIndexText.setText(pageText);
        
        updateButtonVisibility();
        
        gallery = (ImageLookerSlideGallery)findViewById(R.id.view_pager);
        // galleryListener must exist before setupGallery, which hands it to the gallery.
        createGalleryListener();
        setupGallery(gallery, galleryListener);
        
        // controlBar is looked up before toggleControls(true), which reads its visibility and
        // animates it together with pageIndexText.
        controlBar = (LinearLayout)findViewById(R.id.imagelooker_controlbar);
        
        toggleControls(true);
    }
    
    /**
     * Save the current image into the receive folder (as selfUin_datetime.jpg or .gif)
     */
    private void saveImage() {
        boolean bSuccess = false;
        String formatDateTime = formatCurDateTime();
        StringBuilder locFilePath = new StringBuilder(128);
        locFilePath.append(AppFilePaths.getFileRecvPath(String.valueOf(selfUin)));
        final File locRecvFolder = new File(locFilePath.toString());
        if (!locRecvFolder.exists()) {
            // The receive folder is created on demand before anything is written into it.
            locRecvFolder.mkdirs();
        }
        locFilePath.append("/").append(selfUin).append("_").append(formatDateTime);
        if (isGif(currentIndex))
        {
            locFilePath.append(".gif");
            // A GIF is copied byte for byte, and a copyFile return of 0 counts as success. Other
            // images are rendered through the display matrix and always saved as JPEG at quality
            // 100, whatever their source format.
            bSuccess = (Tools.copyFile(getImagePath(currentIndex), locFilePath.toString()) == 0);
        }
        else {
            locFilePath.append(".jpg");
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(locFilePath.toString());
                Bitmap bitmap = Bitmap.createBitmap(imageView.getBitmap(), 0, 0, imageView.getBitmapWidth(), imageView.getBitmapHeight(), imageView.getDisplayMatrix(), true);
                if (bitmap != null) {
                    bSuccess = bitmap.compress(CompressFormat.JPEG, 100, fOut);
                }
            } catch (FileNotFoundException e) {
                bSuccess = false;
                e.printStackTrace();
            } catch (Exception e) {
                bSuccess = false;
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String toastMsg = "";
        if (bSuccess) {
            String strSavePath = AppFilePaths.getFileRecvPath(String.valueOf(selfUin));
            toastMsg = getResources().getString(R.string.save_image_success_prefix) + strSavePath;
        }
        else {
            toastMsg = getResources().getString(R.string.save_image_failed);
        }
        PadQQToast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
    }
    
    /**
     * Return the current date and time as a string.
     */
    public static String formatCurDateTime() {
        Date now = new Date();
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return formatter.format(now);
    }
    /**
     * Always returns the same file, imagelookertemp.jpg, in the receive folder, whether the
     * content will be PNG or JPEG. The folder is created if it is missing or is not a directory.
     */
    private String createTempPath() {
        StringBuilder tmpPath = new StringBuilder(128);
        tmpPath.append(AppFilePaths.getFileRecvPath(String.valueOf(selfUin)));
        File locRecvFolder = new File(tmpPath.toString());
        if (!locRecvFolder.exists() || !locRecvFolder.isDirectory()) {
            locRecvFolder.mkdirs();
        }
        tmpPath.append("/").append("imagelookertemp.jpg");
        return tmpPath.toString();
    }
    /**
     * Lets a gallery child take over touch events from the gallery.
     * @param isChildRequest
     */
    public static void setGalleryChildRequestTouch(boolean isChildRequest) {
        ImageLooker2.mIsGalleryChildRequestTouch = isChildRequest;
    }
    /**
     * Zero before readIntent has filled pathList.
     */
    protected int getCount() {
        return pathList != null ? pathList.size() : 0;
    }
    
    protected String getImagePath(int index) {
        // An out-of-range index or a missing list gives null instead of throwing.
        if (index < 0 || pathList == null || index >= pathList.size()) {
            return null;
        }
        String path = null;
        // For type 100007 the list entry is passed through FileCache.createFilePath rather than
        // used as a file path directly.
        if (type == 100007) {
            path = FileCache.createFilePath((String) pathList.get(index));
        } else {
            path = (String) pathList.get(index);
        }
    	return path;
    }

    protected void setLoadState(int position, byte loadState) {
        // Clears bits 2-4 (0x1C) and then stores loadState there. The value must fit in three bits
        // (0-7), because 8 << 2 = 0x20 would set a type bit instead.
        stateMasks[position] &= (byte) (~0x1C);
        stateMasks[position] |= (byte) (loadState << 2);
    }

        
    /**
     * Decide which buttons to be shown according to 
     * different image type.
     */
    public void updateButtonVisibility(){
        // Emoticon is visible for every type. Send appears only for 100002/100003, insert only for
        // 100004, and save is hidden for 100002-100004 but shown for 100007, 100008 and any other
        // type.
        switch(type){
            case 100002:
            case 100003:
                emoticonButton.setVisibility(View.VISIBLE);
                moodButton.setVisibility(View.VISIBLE);
                doodleButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                insertButton.setVisibility(View.GONE);
                break;
            
            case 100004:
                emoticonButton.setVisibility(View.VISIBLE);
                moodButton.setVisibility(View.GONE);
                doodleButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                insertButton.setVisibility(View.VISIBLE);
                break;
            
            case 100007:
                emoticonButton.setVisibility(View.VISIBLE);
                moodButton.setVisibility(View.VISIBLE);
                doodleButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                insertButton.setVisibility(View.GONE);
                break;
            
            case 100008:
                emoticonButton.setVisibility(View.VISIBLE);
                moodButton.setVisibility(View.GONE);
                doodleButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                insertButton.setVisibility(View.GONE);
                break;
            
            default:
                emoticonButton.setVisibility(View.VISIBLE);
                moodButton.setVisibility(View.VISIBLE);
                doodleButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                insertButton.setVisibility(View.GONE);
                break;
        }
        
    }
    
    /**
     * Whether the image at index is a GIF; the result is cached
     * in the low two bits of its state mask.
     */
    protected boolean isGif(final int index) {
        // The file is checked only while bits 0-1 are still undefined. Tools.isGifDrawable
        // returning 0 stores GIF and 1 stores bitmap. Any other result leaves the bits at 0, so
        // the next call checks the file again.
        if((stateMasks[index]&0x3) == MASK_UNDEFINE) {
            int result = Tools.isGifDrawable(getImagePath(index));
            byte mask1 = MASK_UNDEFINE;
            if (result == 0) {
                mask1 = MASK_GIF_DRAWABLE;
            } else if (result == 1){
                mask1 = MASK_BITMAP;
            }
            stateMasks[index] &= (byte) (~0x3);
            stateMasks[index] |= mask1;
        }
        
        byte state = (byte) (stateMasks[index] & 0x3);
        return state == MASK_GIF_DRAWABLE;
    }
    
    protected byte getTypeBits(int position) {
        // Shifting keeps the sign of the byte, so the mask is needed: with all three type bits
        // set, (byte) 0xE0 is -32, >> 5 gives -1, and & 0x7 turns it into 7.
        byte s1 = (byte) (stateMasks[position] & 0xE0);
        byte result = (byte) (s1 >> 5);
        result = (byte) (result & 0x7);
        return result;
    }
    
    protected byte getLoadState(int position) {
        // 0x1C is positive as a byte, so the shift leaves a value of 0-7 and no extra mask is
        // needed.
        byte s1 = (byte) (stateMasks[position] & 0x1C);
        byte result = (byte) (s1 >> 2);
        return result;
    }
    
    protected void readIntent(Intent intent) {
        if (intent != null) {
            // The night-mode brightness defaults to 0.2 when the caller does not supply one.
            type = intent.getExtras().getInt(TYPE);
            pathList = intent.getStringArrayListExtra(PATH);
            initIndex = intent.getIntExtra(INDEX, 0);
            revUin = intent.getLongExtra(REV_UIN, 0);
            selfUin = intent.getLongExtra(SELF_UIN, 0);
            nightMode = intent.getBooleanExtra(NIGHT_MODE, false);
            nightModeValue = intent.getFloatExtra(NIGHT_MODE_VALUE, 0.2f);
        }
        // After this check the list has at least one entry and initIndex points into it, so every
        // later path lookup by the initial index is in range.
        if (pathList == null || initIndex < 0 || initIndex >= pathList.size()) {
            throw new IllegalArgumentException("mImgPathList = " + pathList + ", mInitIndex = " + initIndex);
        }
    }

    protected void setupGallery(ImageLookerSlideGallery gallery2, GalleryListener galleryListener2) {
        // Type 100007 uses QZonePhotoGalleryAdapter, and every other type uses
        // ImageGalleryAdapter. Both get the same pixel limit and listener.
        final GalleryAdapterListener listener = new GalleryAdapterListener(this);
        gallery2.setSlideOptions(true, true);
		
		if (type == 100007) {
			adapter = new QZonePhotoGalleryAdapter(this, MAX_IMAGE_PIXELS_SIZE, listener);
		} else {
		    adapter = new ImageGalleryAdapter(this, MAX_IMAGE_PIXELS_SIZE, listener);
		}
        // The images are given to the adapter before it is attached to the gallery, and the
        // initial selection is set last, once both are in place.
        adapter.setImages(pathList);
        gallery2.setGalleryListener(galleryListener2);
        gallery2.setGalleryAdapter(adapter);
        gallery2.setSelection(initIndex);
    }

    protected void createGalleryListener() {
        galleryListener = new GalleryPageListener(this);
    }

    protected void showResultToast(int resultCode) {
        // Only RESULT_INSERT and RESULT_SEND show a toast; any other code does nothing.
        if (resultCode == RESULT_INSERT) {
            PadQQToast.makeText(this, getResources().getString(R.string.insert_image_done), Toast.LENGTH_LONG).show();
        } else if (resultCode == RESULT_SEND) {
            PadQQToast.makeText(this, getResources().getString(R.string.send_image), Toast.LENGTH_LONG).show();
        }
    }
    protected void setTypeBits(int position, byte typeBits) {
        // Keeps the low five bits (kind and load state) and stores typeBits in bits 5-7; for
        // example, typeBits 1 becomes 0x20.
        stateMasks[position] &= (byte) 0x1F;
        stateMasks[position] |= (byte) (typeBits << 5);

    }

    /**
     * Update the page index text from the current index.
     */
    public void updatePageText() {
        // Shows a 1-based position, e.g. currentIndex 2 of 5 entries shows "3 / 5".
        pageText = String.valueOf(currentIndex + 1) + " / " + String.valueOf(pathList.size());
        pageIndexText.setText(pageText);
    }
    
    /**
     * The handler is built as a field initializer, before onCreate runs, so toggleControls in
     * initViews can already post HIDE_CONTROLS_MSG.
     */
    Handler messageHandler = new ImageLookerHandler(this);
    LoadGifDrawableTask gifTask;
    @Override
    public void finish() {
        super.finish();
        // The KillProcessRunnable is posted to run 100 ms after super.finish() returns.
        messageHandler.postDelayed(new KillProcessRunnable(this), 100);
    }
    @Override
    public void onBackPressed() {
        // Same result as the back button: for type 100007 the raw list entry of the current page
        // is returned, not the path from FileCache.createFilePath.
        Intent data = null;
        if (type == 100007 && pathList != null) {
            data = new Intent();
            data.putExtra(ImageLooker2.SEND_PIC_PATH, (String) pathList.get(currentIndex));
        }
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        //Double click
        int clickedId = v.getId();
        long currentTime = System.currentTimeMillis();
        // A second click on the same view within 500 ms only refreshes the control bar and skips
        // the action. Math.abs keeps this working if the wall clock moves backwards.
        if((clickedId == lastClickedId)&&(Math.abs(currentTime-lastClickTime) < REPEAT_OPTION_INTERVAL)) {
            lastClickTime = currentTime;
            toggleControls(true);
            return;
        } else {
            lastClickedId = clickedId;
            lastClickTime = currentTime;
        }
        
        //Check load
        if(clickedId != R.id.imagelooker_back_btn
        		&& clickedId != TOGGLE_VIEW_ID) {
        	byte loadState = MASK_LOAD_SUCESS;
            if (isGif(currentIndex)) {
                loadState = getLoadState(currentIndex);
            } else {
                loadState = getTypeBits(currentIndex);
            }
            if (loadState != MASK_LOAD_SUCESS) {
                PadQQToast.makeText(this, R.string.export_image_fail, Toast.LENGTH_LONG).show();
                return;
            }
        }
        
        Intent data = null;
        switch (clickedId) {
            case R.id.imagelooker_back_btn:
            {
                data = null;
                if (type == 100007 && pathList != null) {
                    data = new Intent();
                    data.putExtra(ImageLooker2.SEND_PIC_PATH, (String) pathList.get(currentIndex));
                }
                setResult(RESULT_CANCELED, data);
                finish();
                break;
            }
            
            case R.id.imagelooker_send_btn:
            {
                data = null;
                // true: the caller gets the source file, or a rotated copy when the view is
                // rotated.
                String imagePath = exportImage(true);
                if (imagePath != null) {
                    data = new Intent();
                    data.putExtra(ImageLooker2.SEND_PIC_PATH, imagePath);
                    data.putExtra(ImageLooker2.REV_UIN, revUin);
                    setResult(RESULT_SEND, data);
                    finish();
                }else {
                    PadQQToast.makeText(this, R.string.export_image_fail, Toast.LENGTH_LONG).show();
                }
                break;
            }
            
            case R.id.imagelooker_insert_btn:
            {
                toggleControls(true);
                data = null;
                String imagePath = exportImage(true);
                if (imagePath != null) {
                    data = new Intent();
                    data.putExtra(ImageLooker2.SEND_PIC_PATH, imagePath);
                    setResult(RESULT_INSERT, data);
                    finish();
                }else {
                    PadQQToast.makeText(this, R.string.export_image_fail, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.imagelooker_rright_btn:
            {
                toggleControls(true);
                if(imageView != null) {
                    imageView.rotateRight();
                }
                break;
            }
            case R.id.imagelooker_rleft_btn:
            {
                toggleControls(true);
                if(imageView != null) {
                    imageView.rotateLeft();
                }
                break;
            }
            case R.id.imagelooker_mood_btn:
            {
                data = null;
                String imagePath = exportImage(true);
                if (imagePath != null) {
                    // The viewer stays open here; the exported path goes to
                    // QZonePublishMoodActivity as the moodfeed_path extra.
                    data = new Intent(this, QZonePublishMoodActivity.class);
                    data.putExtra("moodfeed_path", imagePath);
                    startActivity(data);
                }else {
                    PadQQToast.makeText(this, R.string.export_image_fail, Toast.LENGTH_LONG).show();
                }
                break;
            }
            
            case R.id.imagelooker_emoticon_btn:
            {
                toggleControls(true);
                data = null;
                String imagePath = exportImage(true);
                if (imagePath != null) {
                    // The path is broadcast with the AddDiyEmo action and the viewer stays open.
                    data = new Intent("com.tencent.hd.qq.ChatEmotion.AddDiyEmo");
                    data.putExtra("diy_emo_item_path", imagePath);
                    sendBroadcast(data);
                }else {
                    PadQQToast.makeText(this, R.string.export_image_fail, Toast.LENGTH_LONG).show();
                }
                break;
            }
            
            case R.id.imagelooker_doodle_btn:
            {
                data = null;
                // false: the image is exported as it is currently displayed, including zoom and
                // pan, not just rotated.
                String imagePath = exportImage(false);
                if (imagePath != null) {
                    data = new Intent();
                    data.putExtra(ImageLooker2.SEND_PIC_PATH, imagePath);
                    setResult(RESULT_DOODLE, data);
                    finish();
                }else {
                    PadQQToast.makeText(this, R.string.export_image_fail, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.imagelooker_save_btn:
            {
                toggleControls(true);
                saveImage();
                break;
            }
            case TOGGLE_VIEW_ID:
            {
                int curVisibility = controlBar.getVisibility();
                // Tapping the image flips the bar: it hides the bar when visible and shows it when
                // hidden.
                toggleControls(curVisibility == View.VISIBLE ? false : true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The mini bar service is started while this screen is paused and stopped again in
        // onResume, so it only runs while the viewer is not in front.
        Intent intent = new Intent(this,QQBarService2.class);
        intent.putExtra("extra_show_mini", true);
        startService(intent);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Redraws the gallery once resuming is complete.
        gallery.invalidate();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        stopService(new Intent(this,QQBarService2.class));
        // The lowered brightness is applied on every resume, but only when night mode was
        // requested in the Intent.
        if(this.nightMode)
        {
        	Tools.setWindowBrightness(this, this.nightModeValue);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Only delegates to the superclass. Whether the gallery or its child handles a drag is
    	// decided by the static flag read in ImageLookerSlideGallery.
    	return super.onTouchEvent(event);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
