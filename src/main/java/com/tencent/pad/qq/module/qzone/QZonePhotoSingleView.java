/*
 * Shows one QZone album photo at a time, with previous/next buttons, its title and upload date,
 * its comment list and a bar for sending a new comment. showPhoto runs on the UI side: it swaps in
 * a placeholder, stores a new PhotoTask as photoView's tag and posts that task to a private loader
 * thread. The loader fetches the photo with its comments through QZAlbumData and applies results
 * only while its task is still that tag, so fast navigation drops stale loads. UI changes from the
 * loader side are posted to mainHandler. start registers uiHandler and the result listener and
 * starts the loader; stop undoes all three.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cannon.Photo;
import cannon.PhotoCmt;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.component.QuickComment;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.RevResult;
import com.tencent.pad.qq.module.qzone.emotion.QzoneEmotionUtil;
import com.tencent.pad.qq.module.qzone.qq.ui.PhotoCommentView;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.PhotoWithComment;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader.AsycBitmap;
import com.tencent.pad.qq.module.qzone.qzone.util.StringUtil;
import com.tencent.pad.qq.module.qzone.qzone.view.util.DateUtil;
import com.tencent.pad.qq.utils.LooperThread;
import com.tencent.padqq.module.chat.view.ChatEditText;
import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QZonePhotoSingleView implements View.OnClickListener {
    public static final String TAG = "QZonePhotoSingleView";

    public static final byte PHOTO_VIEW_MODE_ALONE = 5;

    /**
     * Its handler id goes into the request bundles for photo and comment requests, so those
     * replies come back to this view; it only receives them between start and stop.
     */
    QzoneCustomedHandler uiHandler;
    View rootView;
    Handler mainHandler;
    private TextView titleView;
    private TextView dateView;
    ImageView photoView;
    private LooperThread loaderThread;
    /**
     * photoId of the photo last shown; setPhotos uses it to keep the same photo selected when a
     * new list is passed in.
     */
    private String photoKey;
    Drawable placeholderDrawable;
    /**
     * The task most recently posted to loaderThread; reloadImage compares it with photoView's tag
     * to decide whether a reload may replace it.
     */
    private Runnable loadTask;
    Context context;
    private QuickComment quickComment;
    private LinearLayout actionBar;
    LinearLayout commentContainer;
    private Button sendButton;
    ChatEditText commentEdit;
    List photos; //cannon.Photo
    /**
     * While false, openPhoto opens the whole URL list with Tools.viewImageList instead of sending
     * an ACTION_VIEW intent for the single file.
     */
    private static boolean USE_SYSTEM_APP_VIEW_PHOTO = false;
    GestureDetector gestureDetector;
    ImageView prevButton;
    ImageView nextButton;
    ImageView extraButton;
    String albumKey;

    /**
     * Passed to every PhotoCommentView; PHOTO_VIEW_MODE_ALONE also hides the comment action bar.
     */
    private byte viewMode;
    /**
     * Registered with QQMainActivity in start and removed in stop, so it only gets results while
     * the view is running.
     */
    private RevResult resultListener = new PicPathResultListener(this);


      /**
       * viewMode is assigned after the delegating constructor returns, so initCommentBar runs
       * while viewMode still holds 0.
       */
      public QZonePhotoSingleView(Context ctx, byte mode) {
        this(ctx, null);
        viewMode = mode;
        if (viewMode == PHOTO_VIEW_MODE_ALONE) {
            actionBar.setVisibility(View.GONE);
        }
    }





    /**
     * The loader thread is only created here; start() starts it and stop() quits it.
     */
    public QZonePhotoSingleView(Context ctx, String key) {
        gestureDetector = new GestureDetector(new PhotoTapListener(this));

        loaderThread = new LooperThread("QZonePhotoSingleView");
        uiHandler = new PhotoSingleMessageHandler(this);

        context = ctx;
        photoKey = key;
        mainHandler = new Handler(ctx.getMainLooper());
        rootView = LayoutInflater.from(context).inflate(R.layout.qzone_photo_browser_singleview, null);
        placeholderDrawable = context.getResources().getDrawable(R.drawable.default_pic_big);

        final ViewGroup viewGroup = (ViewGroup) rootView;
        // Lets the root take focus before its children and focus itself on touch, so the comment
        // editor is not given focus automatically.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnTouchListener(new FocusOnTouchListener(this));

        titleView = (TextView)rootView.findViewById(R.id.imageTitle);
        dateView = (TextView)rootView.findViewById(R.id.imageDate);
        prevButton = (ImageView) rootView.findViewById(R.id.ButtonLast);
        nextButton = (ImageView) rootView.findViewById(R.id.ButtonNext);
        imageContainer = rootView.findViewById(R.id.imageFrame);
        photoView = (ImageView)rootView.findViewById(R.id.ImageViewPhoto);
        extraButton = (ImageView)rootView.findViewById(R.id.photo_loading);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);


        // Caps the image frame at 450 units scaled to the screen; for example, a scale of 1.5
        // gives 450 * 1.5 = 675 pixels, and the cast truncates any fraction.
        int imageMaxHeight = (int) (450 * GlobalManager.getFrameDimenGenerator().getScale());

        imageContainer.getLayoutParams().height=imageMaxHeight;


        View frame = rootView.findViewById(R.id.photoFrame);
        frame.setOnTouchListener(new GestureTouchListener(this));

        initCommentBar();
    }

    /**
     * Runs on the loader thread; view is the PhotoTask that must still be photoView's tag for
     * results to be applied.
     */
    void loadPhotoImage(ImageView imageView, Photo photo, Object view) {
        Bundle bundle = QzoneRequestDataGenerator.generatRequestData(uiHandler.getHandlerId(),
                1);
        // A null result is handled below as having nothing to show yet; the request bundle carries
        // uiHandler's id so a later reply can reach this view.
        final PhotoWithComment data = QZAlbumData.getInstance().getPhotoComment(photo.ownerId, photo.albumId, photo.photoId, bundle);
        if (data != null) {
            loadBitmapInto(imageView, data.photo.url, view);
            mainHandler.post(new CommentRefreshRunnable(this, data));
        } else {
            // These posts run in order on the main looper: the tag is cleared before the
            // LoadingAnimRunnable queued by setBusy(false), so that runnable sees a null tag and
            // swaps the spinner for the placeholder.
            mainHandler.post(new ClearViewsRunnable(this));
            final Object task = view;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Clears the tag only if no newer task has been set in the meantime, so a
                    // newer load keeps its claim on the view.
                    if (task == photoView.getTag())
                        photoView.setTag(null);
                }
            });
            setBusy(false);
        }
    }

    /**
     * Fetches the bitmap synchronously on the calling thread and posts it to the UI only on a zero
     * result code. setBusy(false) is queued either way, so the loading state ends even on failure.
     */
    private void loadBitmapInto(final ImageView target, final String url, final Object tag) {
        ImageLoader.AsycBitmap result =
                ImageLoader.getImage(url, false);
        // only apply the bitmap if the view still waits for this task
        if (result.result == 0 && tag.equals(target.getTag())) {
            mainHandler.post(new ImageApplyRunnable(this, target, result, url));
        }
        setBusy(false);
    }

    /* 相框相关UI布局 */
    private View imageContainer;

    /**
     * A null list returns without clearing, so the comments already shown stay. Otherwise the
     * container is rebuilt with one PhotoCommentView per PhotoCmt, in list order.
     */
    final void showComments(Photo photo, List commentList) {
        if (null == commentList)
            return;
        commentContainer.removeAllViews();

        PhotoCmt comment;
        for (Object aCommentList : commentList) {
            comment = (PhotoCmt)aCommentList;
            // The comment text goes into timeTextView with emotion spans, the display time into
            // countTextView and the nickname plus a colon into commentTextView.
            PhotoCommentView v = new PhotoCommentView(context, photo, comment, quickComment, uiHandler, viewMode);
        
            QzoneEmotionUtil.handleTextViewForGif(v.timeTextView);
            v.timeTextView.setText(QzoneEmotionUtil
                            .toShowEmoSpanMsg(comment.cmtcontent));
            v.timeTextView.setVisibility(View.VISIBLE);

            //加载回复
            if (comment.replynum > 0 && comment.replylist != null) {
            	v.showReplies(comment);
            }
                
            v.countTextView.setText(DateUtil.getDisplayTime(comment.cmttime));
                        
            v.commentTextView.setText(comment.nickname + ":");

            Bundle bundle = QzoneRequestDataGenerator.generatRequestData(0,
                    2);
            // Each avatar is fetched on the shared thread pool, so comments appear before their
            // avatars.
            loadUserAvatar(context, v.avatarView, comment.cmtuserid, bundle);

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam.leftMargin = 10;
            layoutParam.rightMargin = 10;

            commentContainer.addView(v, layoutParam);
        }
    }

    /**
     * Linear search by URL that returns the first match, or -1 when photos is null or no photo has
     * that URL; photos with a null URL never match.
     */
    int indexOfPhotoUrl(String url) {
        if (null != photos) {
            final int count = photos.size();
            Photo photo;
            for (int i=0; i<count; ++i) {
                photo = (Photo) photos.get(i);
                if (photo.url != null && photo.url.equals(url))
                    return i;
            }

        }
        return -1;
    }

    /**
     * Same search keyed on photoId; used by setPhotos to find the previously shown photo in a new
     * list.
     */
    private int indexOfPhotoKey(String key) {
        if (null != photos) {
            final int count = photos.size();
            Photo photo;
            for (int i=0; i<count; ++i) {
                photo = (Photo) photos.get(i);
                if (photo.photoId != null && photo.photoId.equals(key))
                    return i;
            }

        }
        return -1;
    }

    /**
     * Can be called from the loader thread because the work runs on the main looper through
     * mainHandler.
     */
    void setBusy(boolean busy) {
        mainHandler.post(new LoadingAnimRunnable(this, busy));
    }

    /**
     * Removes only the first photo whose photoId matches and reports whether one was found;
     * currentIndex is left as it was.
     */
    final boolean removePhotoByKey(String key) {
        if (null != photos) {
            final int count = photos.size();
            Photo photo;
            for (int i=0; i<count; ++i) {
                photo = (Photo) photos.get(i);
                if (photo.photoId != null && photo.photoId.equals(key)) {
                    photos.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when no file exists at url. The list viewer opens on the URL at currentIndex,
     * so currentIndex must be a valid index into the list.
     */
    final void openPhoto(String url) {
        if (Tools.isFileExists(url)) {
            if (USE_SYSTEM_APP_VIEW_PHOTO) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
                GlobalManager.getInstance().startActivity(intent);
            } else {
                ArrayList photoList = getPhotoUrls();
                String currentUrl = null;
                if (photoList != null) {
                    // getPhotoUrls keeps the same order as photos, so currentIndex picks the
                    // current photo's URL.
                    currentUrl = (String)photoList.get(currentIndex);
                }
                Tools.viewImageList(context, photoList ,currentUrl);
            }
        }
    }

    /**
     * Wires the send button, the live input observer and the editor action listener to the comment
     * editor.
     */
    private void initCommentBar() {
        quickComment = new QuickComment(context);
        commentContainer = (LinearLayout) rootView.findViewById(R.id.qzone_friend_feed_detail_blogcomments);
        actionBar = (LinearLayout) rootView.findViewById(R.id.qzone_send_msg);
        sendButton = (Button) rootView.findViewById(R.id.qzone_chat_send_button);
        sendButton.setOnClickListener(new PhotoViewClickListener(this));
        
        commentEdit = (ChatEditText) rootView.findViewById(R.id.qzone_chat_text_editor);
        //输入框实时监听
        InputObserver inputObserver = new InputObserver(this);
        commentEdit.setObserver(inputObserver);
        commentEdit.setOnEditorActionListener(new SendOnEnterListener(this));

    }


    /**
     * Text that is empty after filtering only shows a toast. A non-empty comment is sent for the
     * photo at currentIndex when that index is valid, and the failure toast shows otherwise.
     */
    final void sendComment() {
        PadApp.hideInputMethod(commentEdit);
        String cmt = commentEdit.getText().toString();
        cmt = StringUtil.filterText(cmt);
        if (cmt == null || cmt.length() == 0) {
            PadQQToast.makeText(context, R.string.qzone_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isSendFaild = true;
        if (photos != null && currentIndex >= 0 && currentIndex < photos.size()) {
            Photo inf = (Photo) photos.get(currentIndex);   
            if (inf != null) {
                PadQQToast.makeText(context, R.string.qzone_comment_sending, Toast.LENGTH_SHORT).show();
                // The request carries uiHandler's id, so the reply to the added comment is routed
                // back to this view.
                Bundle bundle = QzoneRequestDataGenerator.generatRequestData(uiHandler.getHandlerId(),
                        1);
                QZAlbumData.getInstance().addPhotoComment(
                        inf.ownerId, inf.albumId, cmt, inf.photoId, bundle);
                isSendFaild = false;
            }
        }

        if (isSendFaild) {
            PadQQToast.makeText(context, R.string.qzone_comment_send_failed,
                    Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private class ClearViewsRunnable implements Runnable {
        private final QZonePhotoSingleView view;

        public ClearViewsRunnable(QZonePhotoSingleView qZonePhotoSingleView) {
            this.view = qZonePhotoSingleView;
        }

        @Override
        public void run() {
            // Uses "-" as the placeholder when no photo data could be loaded.
            commentContainer.removeAllViews();
            titleView.setText("-");
            dateView.setText("-");
        }
    }

    private class LoadingAnimRunnable implements Runnable {
        private final QZonePhotoSingleView view;
        private final boolean busy;

        public LoadingAnimRunnable(QZonePhotoSingleView qZonePhotoSingleView, boolean busy) {
            this.view = qZonePhotoSingleView;
            this.busy = busy;
        }

        @Override
        public void run() {
            // When loading ends, the spinner is replaced by the placeholder only if no load task
            // is still pending on the view, that is, when its tag is null.
            if (!busy) {
                view.setTitleVisible(true);
                Drawable drawable = photoView.getDrawable();
                if (photoView.getTag() == null && drawable != null && drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable)drawable).stop();
                    photoView.setImageDrawable(placeholderDrawable);
                }
            } else {
                view.setTitleVisible(false);
                Drawable drawable = photoView.getDrawable();
                if (drawable != null && drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable)drawable).start();
                }
            }
        }
    }

    /**
     * Runs on the loader thread. If the user navigated before it ran, a newer task has replaced
     * the tag and this one does nothing.
     */
    private class PhotoTask implements Runnable {
        private final QZonePhotoSingleView view;
        private final Photo photo;

        public PhotoTask(QZonePhotoSingleView qZonePhotoSingleView, Photo photo) {
            this.view = qZonePhotoSingleView;
            this.photo = photo;
        }

        @Override
        public void run() {
            if (this == photoView.getTag())
                loadPhotoImage(photoView, photo, this);
        }
    }

    /**
     * Posted to the main looper because it rebuilds comment views from data fetched on the loader
     * thread.
     */
    private class CommentRefreshRunnable implements Runnable {
        private final QZonePhotoSingleView view;
        private final PhotoWithComment data;

        public CommentRefreshRunnable(QZonePhotoSingleView qZonePhotoSingleView, PhotoWithComment data) {
            this.view = qZonePhotoSingleView;
            this.data = data;
        }

        @Override
        public void run() {
            showComments(data.photo, data.comments);
        }
    }

    /**
     * Fallback for an empty list or an out-of-range index: blanks the texts, shows the default
     * picture and hides both navigation buttons before notifying observers with code 903.
     */
    final void clearPhotoInfo() {
        titleView.setText("");
        dateView.setText("");
        photoView.setImageResource(R.drawable.default_pic);
        prevButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        Bundle param = QzoneRequestDataGenerator.generatRequestData(0,
                2);
        QzoneUiHandlerManager.notifyObserver(param, 903);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Index into photos of the shown photo; setPhotos sets it to -1 when the list is null or
     * empty.
     */
    int currentIndex;

    /**
     * Index 0 hides the previous button and the last index hides next; with 3 photos, index 2
     * shows previous and hides next. Any out-of-range index goes to clearPhotoInfo.
     */
    public void showPhoto(int index) {
        int photoCount;
        commentContainer.removeAllViews();
        if (null != photos && index >= 0 && index < (photoCount=photos.size()))  {
            navigating = false;
            if (index == 0) {
                prevButton.setVisibility(View.INVISIBLE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
            }
            if (index == photoCount-1) {
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
            Photo photo = (Photo) photos.get(index);
            if (photo.title != null && photo.title.length() > 0) {
                titleView.setText(photo.title);
            } else {
                titleView.setText("-");
            }
            // uploadTime is in seconds; multiplying by 1000 gives the milliseconds DateFormat
            // expects.
            dateView.setText(DateFormat.format("yyyy-MM-dd", Long.valueOf(photo.uploadTime) * 1000L));
            setBusy(true);
            Drawable prev = photoView.getDrawable();
            // The placeholder is set before the old bitmap is recycled, so the view never draws a
            // recycled bitmap; the shared placeholder itself is never recycled.
            photoView.setImageDrawable(placeholderDrawable);
            if (prev != null && prev != placeholderDrawable && prev instanceof BitmapDrawable)
                ((BitmapDrawable)prev).getBitmap().recycle();

            // Cancels the previous photo's pending load, if any, so the loader does not fetch a
            // photo that is no longer shown.
            Object oldTag = photoView.getTag();
            if (oldTag != null && oldTag instanceof Runnable)
                loaderThread.cancel((Runnable)oldTag);

            loadTask = new PhotoTask(this, photo);
            // The tag is set before posting, so the task's own tag check passes when it runs
            // unless a newer photo is shown first.
            photoView.setTag(loadTask);
            loaderThread.post(loadTask);
            photoKey = photo.photoId;
            currentIndex = index;
        } else {
            clearPhotoInfo();
        }
    }

    protected void loadUserAvatar(Context context, ImageView avatarView, long quin,
                                  Bundle bundle) {
        AvatarLoadRunnable runnable = new AvatarLoadRunnable(this, quin, avatarView, bundle, context);
        InfiniteTaskThreadPool.getThreadPoolInstance().execute(runnable);
    }
     
    /**
     * Holds the listener passed to setOnPhotoShownListener.
     */
    QZonePhotoSingleView.OnPhotoShownListener shownListener;

    public void setOnPhotoShownListener(QZonePhotoSingleView.OnPhotoShownListener listener) {
        shownListener = listener;
    }

    /**
     * Acts only when a different list object is passed (reference comparison), so passing the same
     * list again after changing it does not refresh. It keeps the photo with photoKey selected, or
     * falls back to index 0.
     */
    public void setPhotos(List list) {
        if (photos != list) {
            photos = list;

            if (null != photos && photos.size() != 0) {
                int currentIndex = indexOfPhotoKey(photoKey);
                if (currentIndex >= 0)
                    this.currentIndex = currentIndex;
                else
                    this.currentIndex = 0;
            } else {
                // -1 makes the showPhoto call below fall back to clearPhotoInfo.
                currentIndex = -1;
            }

            showPhoto(currentIndex);
        }
    }

    public void setTitleVisible(boolean b) {
        int visible = b ? View.VISIBLE: View.GONE;
        titleView.setVisibility(visible);
        dateView.setVisibility(visible);
    }


    /**
     * setBusy(true) starts the loading animation before any load has finished.
     */
    public void start() {
        setBusy(true);
        QzoneUiHandlerManager.register(uiHandler);
        loaderThread.start();
        QQMainActivity.registResultListener(resultListener);
    }

    public void stop() {
        QzoneUiHandlerManager.unregister(uiHandler);
        loaderThread.quit();
        QQMainActivity.unregistResultListener(resultListener);
    }

    /**
     * Set to false by showPhoto whenever it shows a valid index.
     */
    boolean navigating = false;

    /**
     * Starts a reload only when no load is pending (tag null) or the pending one is still
     * loadTask; the new task replaces loadTask and the tag.
     */
    public void reloadImage() {
        Object oldTag = photoView.getTag();
        if (null == oldTag ||
                null != loadTask && loadTask.equals(oldTag)) {
            loadTask = new PhotoLoadRunnable(this);
            photoView.setTag(loadTask);
            loaderThread.post(loadTask);
        }
    }

    public QZonePhotoSingleView(Context ctx) {
        this(ctx, null);
    }

    /**
     * Always returns a list, empty when photos is null, with one URL per photo in the same order;
     * null URLs are kept.
     */
    public ArrayList getPhotoUrls() {
        ArrayList list = new ArrayList();
        if (this.photos != null) {
            int imgNum = this.photos.size();
            for (int i = 0; i < imgNum; i++) {
                list.add(((Photo) this.photos.get(i)).url);
            }
        }
        return list;
    }

    /**
     * Each button moves currentIndex by one before showing; the buttons are hidden at the ends. If
     * the index still goes out of range, showPhoto clears the info and currentIndex keeps that
     * value.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ButtonLast:
                currentIndex--;
                showPhoto(currentIndex);
                break;
            case R.id.ButtonNext:
                currentIndex++;
                showPhoto(currentIndex);
                break;
            default:
                break;
        }
    }

	/**
	 * Callback type held in shownListener; it receives the Photo object.
	 */
	public interface OnPhotoShownListener {
	    public void onPhotoShown(Photo photo);
	}
}
