/*
 * Keeps the browser's downloads. Each download is a database row whose id doubles as the task id,
 * and the unfinished ones are also held as DownloadTask objects run on a two-thread pool. addTask
 * and restartTask write a row and pass a task to start, which hooks this manager and every
 * registered outside observer onto it before queuing it. Completion comes back on a pool thread
 * through onTaskCompleted, which marks the row done and drops the task from the list. Failures
 * only update the row, so the task stays listed for resumeTask. Public methods share the object's
 * monitor, which guards mTasks, mObservers and the table writes made here.
 */
package com.tencent.padbrowser.engine.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.webkit.URLUtil;

import com.tencent.padbrowser.db.DBHelper;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.task.DownloadTask;
import com.tencent.padbrowser.engine.task.Task;
import com.tencent.padbrowser.engine.task.TaskObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The browser's downloads. Every download is a row of the "downloads" table (its id is the task
 * id); the unfinished ones also live here as tasks, run two at a time. A finished task's row gets
 * status 3 and its completion date, and leaves the task list.
 */
public class DownloadManager implements TaskObserver {

    private static final String TABLE = "downloads";

    /**
     * Unfinished tasks in start order. A task leaves only on completion, deleteTask or
     * clearDownloadingTask, so failed and paused ones stay here for resuming.
     */
    private final List<DownloadTask> mTasks = new ArrayList<DownloadTask>();

    /**
     * Outside observers, attached to each task when it starts and to every task already listed
     * when they register.
     */
    private final List<TaskObserver> mObservers = new ArrayList<TaskObserver>();

    /**
     * Two downloads transfer at once; further tasks wait in the pool's queue with status created.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

    /**
     * Uses the app's own Downloads folder on external storage, or files/download in internal
     * storage when getExternalFilesDir returns null because external storage is unavailable.
     */
    private static String downloadFolder() {
        Context context = AppEngine.getInstance().getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir.getPath();
    }

    /**
     * Starts downloading what the web view could not show; the file name comes from the
     * Content-Disposition header or the address.
     */
    public synchronized DownloadTask addTask(String url, String contentDisposition, String mimetype, long contentLength) {
        String folder = downloadFolder();
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("filename", name);
        values.put("filefolderpath", folder);
        values.put("status", Task.TASK_STATUS_CREATED);
        // The size announced by the web view is only a first guess; the task replaces it from the
        // response's Content-Length, and the final count is written on completion.
        values.put("totalsize", contentLength);
        // The new row's id becomes the task id, so later lookups by id in the list and in the
        // table find the same download.
        int id = DBHelper.getInstance().insert(TABLE, values);
        DownloadTask task = new DownloadTask(id, url, folder, name, contentLength);
        start(task);
        return task;
    }

    private void start(DownloadTask task) {
        // The manager must observe every task, since its onTaskCompleted is what marks the row
        // done and removes the task from mTasks.
        task.addObserver(this);
        for (TaskObserver o : mObservers) {
            task.addObserver(o);
        }
        // A resumed task is already listed; the check keeps it from appearing twice.
        if (!mTasks.contains(task)) {
            mTasks.add(task);
        }
        // reset clears the cancel flag and the old error; without it, run would return at once for
        // a task paused earlier.
        task.reset();
        mExecutor.execute(task);
    }

    /**
     * Returns completed rows, newest first; the caller must close the cursor.
     */
    public synchronized Cursor getDownloadedList() {
        return DBHelper.getInstance().query(TABLE, "status=" + Task.TASK_STATUS_COMPLETED, "donedate DESC");
    }

    public synchronized List<DownloadTask> getNotCompletedTaskList() {
        // Returns a copy, so callers can walk it without holding the lock while tasks finish and
        // leave the list; the task objects themselves are shared.
        return new ArrayList<DownloadTask>(mTasks);
    }

    public synchronized void addTaskObserver(TaskObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
        // Attaching to current tasks as well means an observer registered mid-download still hears
        // that download.
        for (DownloadTask t : mTasks) {
            t.addObserver(observer);
        }
    }

    public synchronized void removeTaskObserver(TaskObserver observer) {
        mObservers.remove(observer);
        for (DownloadTask t : mTasks) {
            t.removeObserver(observer);
        }
    }

    /**
     * Linear search of the in-memory list; callers hold the lock. Returns null for a download that
     * is finished or was never started in this process.
     */
    private DownloadTask findTask(int taskId) {
        for (DownloadTask t : mTasks) {
            if (t.getTaskId() == taskId) {
                return t;
            }
        }
        return null;
    }

    /**
     * Pauses the download; what came so far stays on disk for a resume.
     */
    public synchronized void cancelTask(int taskId) {
        DownloadTask task = findTask(taskId);
        // An unknown or finished id is ignored; the row is not updated here.
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized void resumeTask(DownloadTask task) {
        // A running task is left alone, so a double resume cannot queue the same task twice.
        if (task != null && !task.isRunning()) {
            start(task);
        }
    }

    public synchronized boolean hasTaskRunning() {
        for (DownloadTask t : mTasks) {
            if (t.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads a finished file again from the start.
     */
    public synchronized void restartTask(int taskId) {
        Cursor c = DBHelper.getInstance().query(TABLE, null, "id=?", new String[] { String.valueOf(taskId) }, null);
        try {
            if (c.moveToFirst()) {
                String folder = c.getString(c.getColumnIndexOrThrow("filefolderpath"));
                String name = c.getString(c.getColumnIndexOrThrow("filename"));
                // Removing the old file makes run find nothing on disk, so it requests from byte 0
                // and writes a fresh file instead of appending.
                new File(folder, name).delete();
                ContentValues values = new ContentValues();
                // Setting the status back to created drops the row out of getDownloadedList.
                values.put("status", Task.TASK_STATUS_CREATED);
                DBHelper.getInstance().update(TABLE, values, "id=?", new String[] { String.valueOf(taskId) });
                // A new task object carries the same id and the stored size as its first guess.
                start(new DownloadTask(taskId, c.getString(c.getColumnIndexOrThrow("url")), folder, name,
                        c.getLong(c.getColumnIndexOrThrow("totalsize"))));
            }
        } finally {
            c.close();
        }
    }

    /**
     * Removes the download (stopping it if it runs) and, when asked, its file.
     */
    public synchronized boolean deleteTask(int taskId, boolean deleteFile) {
        DownloadTask task = findTask(taskId);
        String folder = null;
        String name = null;
        // A listed task is stopped and unlisted first, and its file name is taken from it;
        // otherwise the name comes from the row.
        if (task != null) {
            task.cancel();
            mTasks.remove(task);
            folder = task.getFileFolderPath();
            name = task.getFileName();
        } else {
            Cursor c = DBHelper.getInstance().query(TABLE, null, "id=?", new String[] { String.valueOf(taskId) }, null);
            try {
                if (c.moveToFirst()) {
                    folder = c.getString(c.getColumnIndexOrThrow("filefolderpath"));
                    name = c.getString(c.getColumnIndexOrThrow("filename"));
                }
            } finally {
                c.close();
            }
        }
        // The file is deleted only when a row was removed, so an unknown id never deletes
        // anything; a null name means no row was found.
        boolean deleted = DBHelper.getInstance().delete(TABLE, "id=" + taskId) > 0;
        if (deleted && deleteFile && name != null) {
            new File(folder, name).delete();
        }
        return deleted;
    }

    /**
     * Forgets the finished downloads (their files stay).
     */
    public synchronized void clearDownloadedTask() {
        // Only the rows go; the files on disk stay.
        DBHelper.getInstance().delete(TABLE, "status=" + Task.TASK_STATUS_COMPLETED);
    }

    /**
     * Stops and forgets the unfinished downloads, and their partial files.
     */
    public synchronized void clearDownloadingTask() {
        for (Iterator<DownloadTask> it = mTasks.iterator(); it.hasNext();) {
            DownloadTask t = it.next();
            t.cancel();
            new File(t.getFileFolderPath(), t.getFileName()).delete();
            DBHelper.getInstance().delete(TABLE, "id=" + t.getTaskId());
            // Removing through the iterator keeps the loop valid; removing from mTasks directly
            // inside the loop would throw ConcurrentModificationException.
            it.remove();
        }
    }

    @Override
    public void onTaskCreated(Task task) {
    }

    @Override
    public void onTaskStarted(Task task) {
    }

    @Override
    public void onTaskProgress(Task task) {
    }

    /**
     * The row is marked done with its size and date, and the user is told.
     */
    @Override
    public void onTaskCompleted(Task task) {
        // Runs on the pool thread that ran the download. Size, downloaded bytes and date come from
        // the finished task, since the size given to addTask may have been a guess.
        DownloadTask t = (DownloadTask) task;
        ContentValues values = new ContentValues();
        values.put("status", Task.TASK_STATUS_COMPLETED);
        values.put("totalsize", t.getTotalSize());
        values.put("downloadsize", t.getDownloadedSize());
        values.put("donedate", t.getLastModifyDate());
        // The row update and list removal happen under the manager's lock; the notification is
        // posted after the lock is released.
        synchronized (this) {
            DBHelper.getInstance().update(TABLE, values, "id=" + t.getTaskId());
            mTasks.remove(t);
        }
        DownloadNotificationManager.notifyDownloadSuccess(AppEngine.getInstance().getContext(), t.getFileName());
    }

    @Override
    public void onTaskFailed(Task task) {
        // Stores whatever status the task holds, with the bytes fetched so far, and leaves the
        // task in mTasks for a later resume; this write is not taken under the lock.
        DownloadTask t = (DownloadTask) task;
        ContentValues values = new ContentValues();
        values.put("status", t.getStatus());
        values.put("downloadsize", t.getDownloadedSize());
        DBHelper.getInstance().update(TABLE, values, "id=" + t.getTaskId());
    }
}
