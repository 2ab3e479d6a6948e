/*
 * List adapter for the upload screen that shows the upload manager's tasks one row each, leaving
 * out canceled ones. getCount and getItem both skip canceled tasks, so positions count only the
 * rest. getView inflates a row, reads the task's state from the manager by source path, and sets
 * the status text, progress, colors and the cancel and remove buttons to match. Thumbnails come
 * from the activity's taskMap; when an entry is missing or reclaimed, a ThumbnailLoadTask on the
 * activity's workerThread decodes it through loadThumbnail, which keeps its own soft cache.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageScaleUtil.ScalingLogic;

import java.lang.ref.SoftReference;
import java.util.HashMap;

class UploadListAdapter extends BaseAdapter {

	/** 布局加载器。 */
    private LayoutInflater inflater;

    /** 本activity的上下文。 */
    private Context context;

    /** 软引用的图片缓存。 */
    private HashMap thumbnailCache;

    /** 父类activity。 */
    final QZoneUploadingActivity uploadingActivity;

    public UploadListAdapter(QZoneUploadingActivity qZoneUploadingActivity,
            Context mContext) {
    	// 需要直接引用父类的数据成员。
    	uploadingActivity = qZoneUploadingActivity;
        // The inflater comes from mContext, which may be a different object from the activity; the
        // thumbnail cache starts out empty.
        this.context = mContext;
        this.inflater = LayoutInflater.from(this.context);

        this.thumbnailCache = new HashMap();
    }

    /** 加载缩略图，优先使用缓存。 */
    Bitmap loadThumbnail(String filePath, int dstWidth, int dstHeight) {
        Bitmap bitmap;
        // The cache maps a path to a SoftReference of a Bitmap; a missing entry and a reclaimed
        // reference both leave bitmap null and force a decode.
        SoftReference softRef = (SoftReference) this.thumbnailCache
                .get(filePath);
        if (softRef != null) {
            bitmap = (Bitmap) softRef.get();
        } else {
            bitmap = null;
        }

        if (bitmap == null) {
            // The file is decoded scaled to dstWidth by dstHeight with CROP. Only a non-null
            // result is cached, so a file that fails to decode is tried again on the next call.
            bitmap = ImageScaleUtil.decodeFile(filePath, dstWidth, dstHeight,
                    ScalingLogic.CROP);
            if (bitmap != null) {
            	thumbnailCache.put(filePath, new SoftReference(bitmap));
            }
        }
        return bitmap;
    }

    /** 属性：设置取消按钮事件。 */
    private void setupCancelAction(TextView cancelBtn, boolean op,
            String filePath) {
        // When op is false the button is hidden. When it is true the button is shown and a new
        // CancelClickListener for filePath is attached on each call.
        if (!op) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            // 设置监听器。
            cancelBtn.setOnClickListener(new CancelClickListener(this,
                    filePath));
            cancelBtn.setClickable(true);
        }
    }

    /** 属性：设置删除按钮事件。 */
    private void setupRemoveAction(TextView deleteBtn, boolean op,
            String filePath) {
        // Same rule as setupCancelAction, but with a RemoveClickListener.
        if (!op) {
        	deleteBtn.setVisibility(View.GONE);
        } else {
        	deleteBtn.setVisibility(View.VISIBLE);
            // 设置监听器。
        	deleteBtn.setOnClickListener(new RemoveClickListener(this,
                    filePath));
        	deleteBtn.setClickable(true);
        }
    }

    @Override
    public int getCount() {
        // Counts the tasks that are not canceled, with 0 as the floor; for example, 5 tasks with 2
        // canceled gives 3.
        int c = uploadingActivity.uploadManager.getTaskCount()
                - uploadingActivity.uploadManager.getCanceledCount();
        if (c < 0) {
            c = 0;
        }
        return c;
    }

    @Override
    public Object getItem(int position) {
        // Walks all tasks and counts only those not canceled until the count reaches position. For
        // example, states [uploading, canceled, waiting] with position 1 skip index 1 and return
        // index 2. A position past the end gives null.
        int validCounter = 0;
        for (int i = 0; i < uploadingActivity.uploadManager.getTaskCount(); i++) {
            ImageUploadMgr.UploadTask task = uploadingActivity.uploadManager.getTask(i);
            if (task.getState() == ImageUploadMgr.STATE_TASK_CANCELED) {
                continue;
            }
            if (validCounter == position) {
                return task;
            }
            validCounter++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the visible position, not a task id, so it shifts when a task earlier in the
        // list is canceled.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageUploadMgr.UploadTask task = (ImageUploadMgr.UploadTask) getItem(position);
        // With no task at this position, the incoming view is returned unchanged, and it may be
        // null.
        if (task == null) {
            return view;
        }
        String path = task.getSourcePath();
        // A fresh row and holder are made on each call; the view passed in is not reused.
        view = inflater.inflate(R.layout.qzone_upload_item, null);
        UploadItemHolder holder = new UploadItemHolder(this);
        holder.container = (RelativeLayout) view
                .findViewById(R.id.qzone_upload_item_wrapper);
        holder.nameView = (TextView) view
                .findViewById(R.id.qzone_upload_image_name);
        holder.progressBar = (ProgressBar) view
                .findViewById(R.id.qzone_upload_progressbar);
        holder.statusView = (TextView) view
                .findViewById(R.id.qzone_upload_progress);
        holder.thumbnail = (ImageView) view
                .findViewById(R.id.qzone_upload_item_image);
        holder.cancelButton = (TextView) view
                .findViewById(R.id.qzone_upload_cancel);
        holder.deleteButton = (TextView) view
                .findViewById(R.id.qzone_upload_delete);
        view.setTag(holder);

        // 修改后端的数据在前端的反映。
        holder.container.setBackgroundColor(uploadingActivity.pendingCount);
        // Without a source path, the row keeps only its background and its fields as inflated.
        if (path == null) {
            return view;
        }
        /** 图片的名称。 */
        int beginIndex = path.lastIndexOf("/") + 1;
        int length = path.length();
        // The name is the text after the last '/': '/sdcard/a.jpg' gives 'a.jpg'. A path with no
        // '/' (beginIndex 0) or one ending in '/' (beginIndex equal to length) leaves the name
        // view unset.
        if ((beginIndex > 0) && (beginIndex < length)) {
        	String name = path.substring(beginIndex, length);
            holder.nameView.setText(name);
        }
        // 恢复缩略图的不透明度。
        holder.thumbnail.setAlpha(255);

        // 状态。
        int state = uploadingActivity.uploadManager.getTaskState(path);
        // 尺寸。
        int sizeInKB = (int) (uploadingActivity.uploadManager
                .getTaskFileSize(path) / 1024L);
        if (sizeInKB != 0) {
            String sizeText = sizeInKB + "KB";
        }

        // 设置状态。
        String status = null;
        // The state codes come from the upload manager. 0 (waiting) and 1 (uploading) can be
        // canceled but not removed. 2 (done) hides both buttons and the bar. 3 (paused) and 4
        // (failed) show both buttons. Any other value shows the waiting text and leaves the
        // buttons as inflated.
        switch (state) {
        case 0:
            status = uploadingActivity.context.getString(R.string.qz_pd_wait);
            // 设置监听器。
            setupCancelAction(holder.cancelButton, true, path);
            setupRemoveAction(holder.deleteButton, false, path);
            break;
        case 1:
            // 上传中的项目使用另一背景色。
            holder.container.setBackgroundColor(uploadingActivity.finishedCount);
            uploadingActivity.context.getString(R.string.qz_pd_complete);
            // 进度。
            int percent = uploadingActivity.uploadManager
                    .getTaskPercent(path);
            // getTaskPercent feeds both the bar and the status text; for example, 42 sets the
            // progress to 42 and shows '42%'.
            holder.progressBar.setProgress(percent);
            status = percent + "%";
            holder.progressBar.setVisibility(View.VISIBLE);
            // 设置监听器。
            setupCancelAction(holder.cancelButton, true, path);
            setupRemoveAction(holder.deleteButton, false, path);
            break;
        case 2:
            status = uploadingActivity.context.getString(R.string.qz_pd_success);
            // 设置监听器：去除按钮。
            holder.cancelButton.setClickable(false);
            holder.cancelButton.setVisibility(View.GONE);
            holder.deleteButton.setClickable(false);
            holder.deleteButton.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            break;
        case 3:
            status = uploadingActivity.context.getString(R.string.qz_pd_pause);
            // A paused row's thumbnail is dimmed to alpha 180 of 255; the reset to 255 above keeps
            // other states at full opacity.
            holder.thumbnail.setAlpha(180);
            // 设置监听器。
            setupCancelAction(holder.cancelButton, true, path);
            setupRemoveAction(holder.deleteButton, true, path);
            break;
        case 4:
            // The task's own failure reason is shown, and a null or empty reason falls back to the
            // generic qz_pd_fail text.
            status = task.getFailReason();
            if (TextUtils.isEmpty(status)) {
                status = uploadingActivity.context.getString(R.string.qz_pd_fail);
            }
            // 设置监听器。
            setupCancelAction(holder.cancelButton, true, path);
            setupRemoveAction(holder.deleteButton, true, path);
            holder.progressBar.setVisibility(View.GONE);
            break;
        default:
            status = uploadingActivity.context.getString(R.string.qz_pd_wait);
            break;
        }
        holder.statusView.setText(status);

        // 绑定缩略图。
        if ((uploadingActivity.taskMap.get(path) != null)
                && (((SoftReference) uploadingActivity.taskMap
                        .get(path)).get() != null)) {
            // A cached bitmap is bound at once; the null check after the second get covers a
            // reference cleared between the check and the read.
            Bitmap bmp = (Bitmap) ((SoftReference) uploadingActivity.taskMap.get(path))
                    .get();
            if (bmp != null) {
                holder.thumbnail.setImageBitmap(bmp);
            }
        } else {
            // When the bitmap is missing or reclaimed, a ThumbnailLoadTask is posted to
            // workerThread, and the image appears later through ThumbnailUiUpdate on the UI
            // thread.
            uploadingActivity.workerThread.post(new ThumbnailLoadTask(this, path,
                    holder));
        }
        return view;
    }
}
