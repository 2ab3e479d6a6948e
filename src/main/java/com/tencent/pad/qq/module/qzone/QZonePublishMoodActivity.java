/*
 * Lets the user compose a mood post with text and an optional image, and keeps an unfinished post
 * as a per-account draft. onCreate sizes the background, reads any doodle or moodfeed image path,
 * registers dataHandler, creates photoUploader and the preferences file, then sets the sync
 * toggles. It then either fills the screen from "standard input" extras or calls restoreDraft. An
 * image picked by camera or gallery goes through previewImage to a viewer, and the viewer's result
 * is compressed and passed to showImage. onStop writes the text and imagePath back as the draft,
 * and onDestroy unregisters dataHandler.
 */
package com.tencent.pad.qq.module.qzone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.SendFileActivityExtends;
import com.tencent.pad.qq.module.qzone.qzone.command.QZonePhotoUploadCMD;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageUtil;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.Tools;

import java.io.File;

public class QZonePublishMoodActivity extends Activity {
    /**
     * Request codes that onActivityResult switches on: camera capture, gallery pick, and the
     * viewer opened by previewImage.
     */
    public static final int QZ_TAKE_PICTURE_REQUEST = 0;
    public static final int QZ_PHOTOS_VIEW = 1;
    public static final int QZ_PRE_VIEW_REQUEST_CODE = 2;
    /**
     * Extra keys written by makeStandardInputPack and read back in onCreate; STANDARD_INPUT set to
     * true makes onCreate skip draft restore.
     */
    private static final String STANDARD_INPUT = "standard_input";
    private static final String STANDARD_INTPUT_CONTENT = "standard_input_content";
    private static final String STANDARD_INPUT_IMAGE = "standard_input_image";
    private static final String STANDARD_INPUT_SYNC_WBLOG = "standard_input_sync_wblog";
    private static final String STANDARD_INPUT_SYNC_SIGN = "standard_input_sync_sign";
    public static final String DOODLE_PATH = "doodle_path";
    public static final String MOODFEED_PATH = "moodfeed_path";
    /**
     * Type selectors for setSyncEnabled and isSyncEnabled, each mapped to its own preference key
     * suffix after the account number.
     */
    private final int syncQQType = 0X01;
    private final int syncBlogType = 0X02;
    private final int syncQQToastType = 0X03;
    private String preferencesName = "qqhd_publishmood";
    private String draftContent = "";
    /**
     * Path of the attached image, shared by showImage, restoreDraft, loadDraft and onStop, which
     * saves it into the draft.
     */
    String imagePath = "";
    private SharedPreferences draftPreferences;
    QZonePhotoUploadCMD photoUploader;
    View imageContainer;
    ImageView imagePreview;
    EditText contentEditText;
    TextView wordCountView;
    Button publishButton;
    boolean syncQQEnabled;
    boolean syncBlogEnabled;
    ImageView syncQQButton;
    ImageView syncBlogButton;
    private ImageButton cameraButton;
    private Uri imageUri;
    private ImageButton photoButton;
    private ImageButton deleteImageButton;
    private String moodfeedPath = "";
    InputMethodManager inputMethodManager;
    /**
     * Given to photoUploader and used to post the delayed runnable after an image preview returns.
     */
    Handler handler = new PublishMoodMessageHandler(this);
    private Button cancelButton;
    private String doodlePath = "";

    QzoneCustomedHandler dataHandler = new PublishMoodResultHandler(this);
    private TextWatcher textWatcher = new CharacterCounterWatcher(this);
    private View.OnClickListener cancelClickListener = new SendAndCloseClickListener(
            this);
    View.OnClickListener publishClickListener = new PublishMoodClickListener(this);

    /**
     * Turns the picked content URI into a file path and opens the viewer with
     * QZ_PRE_VIEW_REQUEST_CODE, so its answer arrives in the third case of onActivityResult.
     */
    private void previewImage(Uri imageUri) {
        Activity activity = this;
        String imagePath = SendFileActivityExtends.getRealPathFromContentURI(
                activity, imageUri);
        SendFileActivityExtends.viewImage(activity, imagePath,
                100004, QZ_PRE_VIEW_REQUEST_CODE);
    }

    /**
     * Records the path in imagePath and photoUploader before decoding, so both hold it even if
     * decoding fails. If decoding yields null, including after an OutOfMemoryError, it compresses
     * the fixed camera.jpg on external storage by factor 2 and uses that file instead. If that
     * also fails, it returns with the preview hidden and the publish button untouched. Otherwise
     * it shows a 150x150 thumbnail and enables publishing.
     */
    private void showImage(String path) {
        this.imagePath = path;
        photoUploader.setFilePath(imagePath);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Activity activity = this;
            String file = Environment
                    .getExternalStorageDirectory() + File.separator
                    + "camera.jpg";
            Uri uri = Uri.fromFile(new File(file));
            String compressedImagePath = ImageUtil.compressImage(activity, uri,
                    2);
            this.imagePath = compressedImagePath;
            try {
                bitmap = BitmapFactory.decodeFile(compressedImagePath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }
        }
        Bitmap zoomedBitmap = Tools
                .getBitmapWithRatio(true, 150, 150, 0f, bitmap);
        imagePreview.setImageBitmap(zoomedBitmap);
        imageContainer.setVisibility(View.VISIBLE);
        publishButton.setEnabled(true);
    }

    /**
     * loadDraft fills draftContent and imagePath, where a single space stands for "empty". A
     * doodle path and then a moodfeed path, if given, replace the image in that order, so the
     * moodfeed image wins. A moodfeed also replaces any restored text with the preset share text
     * and puts the cursor at its end.
     */
    private void restoreDraft() {
        boolean draftExists = loadDraft();
        if (draftExists) {
            if (!draftContent.equals("") && !draftContent.equals(" ")) {
                contentEditText.setText(draftContent);
                contentEditText.setSelection(draftContent.length());
            }
            if (!imagePath.equals("") && !imagePath.equals(" ")) {
                photoUploader.setFilePath(imagePath);
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(imagePath);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    Bitmap zoomedBitmap = Tools.getBitmapWithRatio(true, 150,
                            150, 0f, bitmap);
                    imagePreview.setImageBitmap(zoomedBitmap);
                    imageContainer.setVisibility(View.VISIBLE);
                    publishButton.setEnabled(true);
                }
            } else {
                // With no image in the draft the empty path is still handed to photoUploader, so
                // an earlier path is not kept.
                photoUploader.setFilePath(imagePath);
            }
        }
        if (doodlePath != null && doodlePath.length() > 0) {
            showImage(doodlePath);
        }
        if (moodfeedPath != null && moodfeedPath.length() > 0) {
            ExceptionReport.onUserAction("actSharePic", true);
            showImage(moodfeedPath);
            contentEditText.setText(R.string.qz_share_moodfeed);
            Editable textAble = contentEditText.getText();
            contentEditText.setSelection(textAble.toString().length());
        }
    }

    /**
     * Callers fill the launching intent with this before starting the activity. The sync flags
     * from it override the toggles only for this screen and are not written to preferences.
     */
    public final static void makeStandardInputPack(Intent intent,
            String content, String picPath, boolean syncBlog, boolean syncQQ) {
        intent.putExtra(STANDARD_INPUT, true);
        intent.putExtra(STANDARD_INTPUT_CONTENT, content);
        intent.putExtra(STANDARD_INPUT_IMAGE, picPath);
        intent.putExtra(STANDARD_INPUT_SYNC_WBLOG, syncBlog);
        intent.putExtra(STANDARD_INPUT_SYNC_SIGN, syncQQ);
    }

    /**
     * Publishing is allowed when the trimmed text is non-empty or the preview is not INVISIBLE;
     * any other visibility counts as a photo. For example, text "   " with an invisible preview
     * trims to length 0 and disables the button.
     */
    protected void updatePublishButton() {
        Editable editable = contentEditText.getText();
        String content = editable.toString();
        int length = content.trim().length();
        boolean containsPhoto = imagePreview.getVisibility() == View.INVISIBLE ? false : true;
        boolean buttonEnable = true;
        if (length == 0 && !containsPhoto) {
            buttonEnable = false;
        }
        publishButton.setEnabled(buttonEnable);
    }

    /**
     * The key is the account number followed by a suffix chosen by type, e.g.
     * "12345SynchronizeToBlog". An unknown type writes nothing, but commit still runs.
     */
    public void setSyncEnabled(int type, boolean enabled) {
        long uin = QQ3.getInstance().getSelfUinLong();
        SharedPreferences.Editor editor = draftPreferences.edit();
        switch (type) {
            case syncQQType:
                editor.putBoolean(String.valueOf(uin) + "SynchronizeToQQ", enabled);
                break;
            case syncBlogType:
                editor.putBoolean(String.valueOf(uin) + "SynchronizeToBlog", enabled);
                break;
            case syncQQToastType:
                editor.putBoolean(String.valueOf(uin) + "SynchronizeToQQToast", enabled);
                break;
        }
        editor.commit();
    }

    /**
     * A null imagePath is not replaced, so string concatenation writes it as the text "null".
     */
    public void saveDraft(String content, String imagePath) {
        long uin = QQ3.getInstance().getSelfUinLong();
        SharedPreferences.Editor editor = draftPreferences.edit();
        // 空内容用空格占位，读取时 split 后仍为两段
        if (content.equals("")) {
            content = " ";
        }
        if (imagePath != null && imagePath.equals("")) {
            imagePath = " ";
        }
        // Stored as "content,imagePath" under the account number as key; loadDraft and hasDraft
        // split it at the last comma and accept it only when that yields exactly two parts.
        editor.putString(String.valueOf(uin), content + "," + imagePath);
        editor.commit();
    }

    /**
     * Reads the same per-account key that setSyncEnabled writes; a missing key or an unknown type
     * gives false.
     */
    public boolean isSyncEnabled(int type) {
        boolean enabled = false;
        long uin = QQ3.getInstance().getSelfUinLong();
        String editContent = "";
        switch (type) {
            case syncQQType:
                editContent = String.valueOf(uin) + "SynchronizeToQQ";
                enabled = draftPreferences.getBoolean(editContent, false);
                break;
            case syncBlogType:
                editContent = String.valueOf(uin) + "SynchronizeToBlog";
                enabled = draftPreferences.getBoolean(editContent, false);
                break;
            case syncQQToastType:
                editContent = String.valueOf(uin) + "SynchronizeToQQToast";
                enabled = draftPreferences.getBoolean(editContent, false);
                break;
        }
        return enabled;
    }

    /**
     * The fields change only when the stored value splits into exactly two parts; otherwise they
     * keep their current values and false is returned.
     */
    public boolean loadDraft() {
        long uin = QQ3.getInstance().getSelfUinLong();
        String draft = draftPreferences.getString(String.valueOf(uin), "");
        boolean draftExists = false;
        if (!draft.equals("")) {
            String[] contents = null;
            // The lookahead splits only at the last comma, so commas in the text survive. For
            // example, "hi, there, " becomes ["hi, there", " "], which gives text "hi, there" and
            // no image.
            contents = draft.split(",(?=[^,]*$)");
            if (contents != null && contents.length == 2) {
                if (contents[0].equals(" ")) {
                    draftContent = "";
                } else {
                    draftContent = contents[0];
                }
                if (contents[1].equals(" ")) {
                    imagePath = "";
                } else {
                    imagePath = contents[1];
                }
                draftExists = true;
            }
        }
        return draftExists;
    }

    /**
     * Uses the same split as loadDraft but changes no fields. Because saveDraft stores blanks as a
     * single space, a draft with no text and no image reads back as [" ", " "] and still counts as
     * present here.
     */
    public boolean hasDraft() {
        boolean draftExists = false;
        long uin = QQ3.getInstance().getSelfUinLong();
        String draft = draftPreferences.getString(String.valueOf(uin), "");
        if (!draft.equals("")) {
            String[] contents = null;
            contents = draft.split(",(?=[^,]*$)");
            if (contents != null && contents.length == 2) {
                if (!(contents[0].equals("") && contents[1].equals(""))) {
                    draftExists = true;
                }
            }
        }
        return draftExists;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child leaves the image state unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Activity activity = this;
        switch (requestCode) {
            case QZ_TAKE_PICTURE_REQUEST:
            case QZ_PHOTOS_VIEW:
                // Hides the keyboard before the viewer opens.
                inputMethodManager.hideSoftInputFromWindow(
                        contentEditText.getWindowToken(), 0);
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                // A camera capture may return no data URI, so the fixed camera.jpg file on
                // external storage is used in its place.
                if (uri == null) {
                    String path = Environment.getExternalStorageDirectory()
                            + File.separator + "camera.jpg";
                    uri = Uri.fromFile(new File(path));
                }
                if (uri != null) {
                    imageUri = uri;
                    previewImage(uri);
                }
                break;
            case QZ_PRE_VIEW_REQUEST_CODE:
                // The viewer returns the chosen file as "picPath". It is compressed by factor 2
                // before showImage, and the text box stays hidden until ShowInputMethodRunnable
                // runs on handler 200 ms later.
                String imagePath = data.getStringExtra("picPath");
                imageUri = Uri.fromFile(new File(imagePath));
                if (imageUri != null) {
                    String path = ImageUtil.compressImage(activity, imageUri, 2);
                    showImage(path);
                    contentEditText.setVisibility(View.INVISIBLE);
                    handler.postDelayed(
                            new ShowInputMethodRunnable(this),
                            200);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExceptionReport.onUserAction("actQZoneMood", true);
        setContentView(R.layout.activity_qz_publishmood);
        int width = 0, height = 0;
        // The background's width and height are taken from padding dimensions, with a separate set
        // for the small-screen theme.
        if (GlobalManager.getScreenAdapter().getDisplayMode() == R.style.SmallScreenTheme) {
            width = getResources().getDimensionPixelSize(R.dimen.qz_message_padding_left_right_i800x1280);
            height = getResources().getDimensionPixelSize(R.dimen.qz_message_padding_top_bottom_i800x1280);
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.qz_message_padding_left_right);
            height = getResources().getDimensionPixelSize(R.dimen.qz_message_padding_top_bottom);
        }
        View rect = findViewById(R.id.qz_publishmood_background);
        ViewGroup.LayoutParams lp = rect.getLayoutParams();
        lp.width = width;
        lp.height = height;
        rect.setLayoutParams(lp);
        doodlePath = getIntent().getStringExtra(DOODLE_PATH);
        moodfeedPath = getIntent().getStringExtra(MOODFEED_PATH);
        // Registered here and unregistered in onDestroy.
        QzoneUiHandlerManager.setDataObsver(dataHandler);
        // photoUploader and draftPreferences must exist before the sync calls, showImage and
        // restoreDraft below, which all use them.
        photoUploader = new QZonePhotoUploadCMD(handler, this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        draftPreferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
        syncQQButton = (ImageView) findViewById(R.id.sync_msg_to_qq);
        syncBlogButton = (ImageView) findViewById(R.id.sync_msg_to_wblog);
        cameraButton = (ImageButton) findViewById(R.id.takePhotoIB);
        photoButton = (ImageButton) findViewById(R.id.choosePhotoIB);
        contentEditText = (EditText) findViewById(R.id.contentEditText);
        contentEditText.addTextChangedListener(textWatcher);
        publishButton = (Button) findViewById(R.id.publishButton);
        publishButton.setOnClickListener(publishClickListener);
        wordCountView = (TextView) findViewById(R.id.wordCountTV);
        // The counter starts at "0/140"; textWatcher is attached to the same EditText above.
        wordCountView.setText("0/140");
        imageContainer = findViewById(R.id.imageContainer);
        imagePreview = (ImageView) findViewById(R.id.imagePreView);
        imagePreview.setOnClickListener(new MoodImageClickListener(this));
        deleteImageButton = (ImageButton) findViewById(R.id.deleteImageButton);
        deleteImageButton
                .setOnClickListener(new ClearMoodImageClickListener(this));
        cancelButton = (Button) findViewById(R.id.qz_cancelBT);
        cancelButton.setOnClickListener(cancelClickListener);
        syncQQButton.setOnClickListener(new SyncToggleClickListener(this));
        syncBlogButton.setOnClickListener(new ShareToggleClickListener(this));
        // Blog sync is switched on and saved before it is read back at the isSyncEnabled check
        // below, so that check always sees true here.
        syncBlogButton.setImageResource(R.drawable.btn_weibo_selected_forpad);
        syncBlogEnabled = true;
        setSyncEnabled(syncBlogType, true);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        photoButton.setOnClickListener(new PhotoClickListener(this));
        // QQ sync keeps the value saved for this account, which is false when never set.
        if (isSyncEnabled(syncQQType)) {
            syncQQButton.setImageResource(R.drawable.btn_sync_selected_forpad);
            syncQQEnabled = true;
        } else {
            syncQQButton.setImageResource(R.drawable.btn_sync_unselected_forpad);
            syncQQEnabled = false;
        }
        if (isSyncEnabled(syncBlogType)) {
            syncBlogButton
                    .setImageResource(R.drawable.btn_weibo_selected_forpad);
            syncBlogEnabled = true;
        } else {
            syncBlogButton
                    .setImageResource(R.drawable.btn_weibo_unselected_forpad);
            syncBlogEnabled = false;
        }
        // Standard-input extras take the place of the draft: given text and image are shown, and
        // the toggle icons follow the passed flags, which default to the current ones.
        Intent intent = getIntent();
        boolean standardInput = intent.getBooleanExtra(STANDARD_INPUT, false);
        if (standardInput) {
            String content = intent.getStringExtra(STANDARD_INTPUT_CONTENT);
            String picPath = intent.getStringExtra(STANDARD_INPUT_IMAGE);
            syncBlogEnabled = intent.getBooleanExtra(STANDARD_INPUT_SYNC_WBLOG,
                    syncBlogEnabled);
            syncQQEnabled = intent.getBooleanExtra(STANDARD_INPUT_SYNC_SIGN,
                    syncQQEnabled);
            if (content != null) {
                contentEditText.setText(content);
            }
            if (picPath != null) {
                imagePath = picPath;
                showImage(imagePath);
            }
            int icon = syncBlogEnabled ? R.drawable.btn_weibo_selected_forpad
                    : R.drawable.btn_weibo_unselected_forpad;
            syncBlogButton.setImageResource(icon);
            icon = syncQQEnabled ? R.drawable.btn_sync_selected_forpad
                    : R.drawable.btn_sync_unselected_forpad;
            syncQQButton.setImageResource(icon);
        } else {
            restoreDraft();
        }
    }

    @Override
    protected void onDestroy() {
        QzoneUiHandlerManager.unregister(dataHandler);
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        GlobalManager.setInOurActitity(false);
    }

    /**
     * Saves on every stop, so the next onCreate without standard-input extras can restore the text
     * and image for the same account.
     */
    @Override
    protected void onStop() {
        super.onStop();
        String content = contentEditText.getText().toString();
        saveDraft(content, imagePath);
    }
}
