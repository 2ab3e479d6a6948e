/*
 * Defines the shared base for runnable fetch tasks: it holds a type and status code, the request,
 * response and requester a subclass fills in, and a list of observers. Subclasses supply run() and
 * cancel(), set mStatus as work moves on, and call fireObserverEvent() to turn that status into
 * one callback per registered observer. Flow and APN figures come from the response and requester
 * when present, and 0 otherwise.
 */
package com.tencent.padbrowser.engine.task;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.http.MttRequest;
import com.tencent.padbrowser.engine.http.MttResponse;
import com.tencent.padbrowser.engine.http.Requester;

import java.util.ArrayList;
import java.util.List;

public abstract class Task implements Runnable {

    private static final String TAG = "Task";

    // 任务类型

    public static final byte TASK_PAGE = 0;
    public static final byte TASK_IMAGE = 1;
    public static final byte TASK_CSS = 2;
    public static final byte TASK_DOWNLOAD = 3;
    public static final byte TASK_JS = 4;


    // 请求方式

    public final static byte METHOD_GET = 0;
    public final static byte METHOD_POST = 1;


    // 任务状态

    public final static byte TASK_STATUS_CREATED = 0;
    public final static byte TASK_STATUS_STARTED = 1;
    public final static byte TASK_STATUS_PROGRESS = 2;
    public final static byte TASK_STATUS_COMPLETED = 3;
    public final static byte TASK_STATUS_TIMEOUT = 4;
    public final static byte TASK_STATUS_FAILED = 5;
    public final static byte TASK_STATUS_CANCELED = 6;


    /**
     * Holds one of the TASK_STATUS_* codes; the no-argument fireObserverEvent() reads it to pick
     * which callback to send.
     */
    public byte mStatus;
    public byte mTaskType;

    /**
     * Starts false and nothing in this class sets it, so isCanceled() reports whatever the
     * subclass records.
     */
    protected boolean mCanceled;

    protected boolean mIsPreReadTask;//是否预读任务
    protected boolean mIsReloadTask;//是否重新加载任务
    protected boolean mIsLocalTask;//是否是本地任务

    protected MttRequest mMttRequest;

    protected MttResponse mMttResponse;

    protected Requester mRequester;

    protected List<TaskObserver> mObservers;

    protected int mWastTime;  // 任务花费的时间


    /**
     * mIsPreReadTask and mIsReloadTask keep the Java default false, while the request, response,
     * requester and observer list stay null until they are assigned or addObserver() runs.
     */
    public Task() {
        mStatus = TASK_STATUS_CREATED;
        mCanceled = false;
        mIsLocalTask = false;
    }


    public void setIsPreReadTask(boolean isPreload) {
        mIsPreReadTask = isPreload;
    }

    public boolean isPreReadTask() {
        return mIsPreReadTask;
    }


    public void setIsReloadTask(boolean isRetry) {
        mIsReloadTask = isRetry;
    }

    public boolean isReloadTask() {
        return mIsReloadTask;
    }

    public void setIsLocalTask(boolean isLocalTask) {
        mIsLocalTask = isLocalTask;
    }

    public boolean isLocalTask() {
        return mIsLocalTask;
    }

    public byte getStatus() {
        return mStatus;
    }

    public MttRequest getMttRequest() {
        return mMttRequest;
    }

    public MttResponse getMttResponse() {
        return mMttResponse;
    }

    public void setMttResponse(MttResponse response) {
        mMttResponse = response;
    }

    /**
     * Returns 0 until a response has been set, so callers get no null check to make.
     */
    public int getFlow() {
        int flow = 0;
        if (mMttResponse != null) {
            flow = mMttResponse.getFlow();
        }
        return flow;
    }

    /**
     * Returns 0 while no requester exists, which cannot be told apart from a requester reporting
     * 0.
     */
    public int getApn() {
        int apn = 0;
        if (mRequester != null) {
            apn = mRequester.getApn();
        }
        return apn;
    }

    public Requester getRequester() {
        return mRequester;
    }

    /**
     * Only a page task with a request yields a URL; image, CSS and every other type return null.
     */
    public String getTaskUrl() {
        String url = null;
        if (mTaskType == TASK_PAGE) {
            if (mMttRequest != null) {
                url = mMttRequest.getUrl();
            }
        } else if (mTaskType == TASK_IMAGE) {

        } else if (mTaskType == TASK_CSS) {

        }
        return url;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public abstract void cancel();

    /**
     * Does nothing when no requester was created; any error handling belongs to Requester.close().
     */
    protected void closeQuietly() {
        Logger.d(TAG, "CloseQuietly");
        if (mRequester != null) {
            mRequester.close();
        }
    }

    /**
     * Reports the current mStatus, so the status must be updated before this call or observers get
     * the old event.
     */
    protected void fireObserverEvent() {
        fireObserverEvent(mStatus);
    }

    /**
     * 通知所有的observers
     *
     * @param event 任务状态
     */
    protected void fireObserverEvent(int event) {
        // With no observer ever added the list is still null and no event is sent.
        if (mObservers != null) {
            switch (event) {
                case TASK_STATUS_CREATED:
                    for (TaskObserver observer : mObservers) {
                        observer.onTaskCreated(this);
                    }
                    break;
                case TASK_STATUS_STARTED:
                    for (TaskObserver observer : mObservers) {
                        observer.onTaskStarted(this);
                    }
                    break;
                case TASK_STATUS_PROGRESS:
                    for (TaskObserver observer : mObservers) {
                        observer.onTaskProgress(this);
                    }
                    break;
                case TASK_STATUS_COMPLETED:
                    for (TaskObserver observer : mObservers) {
                        observer.onTaskCompleted(this);
                    }
                    break;
                // Failure, cancel and timeout all arrive as onTaskFailed; an observer tells them
                // apart only by calling getStatus().
                case TASK_STATUS_FAILED:
                case TASK_STATUS_CANCELED:
                case TASK_STATUS_TIMEOUT:
                    for (TaskObserver observer : mObservers) {
                        observer.onTaskFailed(this);
                    }
                    break;
                // Unknown codes are dropped without a callback.
                default:
                    break;
            }
        }
    }

    /**
     * The list is created on first use with room for 3. Duplicates are checked by identity (==),
     * so adding the same observer twice still gives one callback per event.
     */
    public void addObserver(TaskObserver observer) {
        if (mObservers == null) {
            mObservers = new ArrayList<TaskObserver>(3);
        }
        boolean found = false;
        for (TaskObserver lObserver : mObservers) {
            if (lObserver == observer) {
                found = true;
                break;
            }
        }
        if (!found)
            mObservers.add(observer);
    }

    /**
     * Relies on List.remove, which matches by equals(); it is a no-op when the list was never
     * created or the observer is absent.
     */
    public void removeObserver(TaskObserver observer) {
        if (mObservers != null) {
            mObservers.remove(observer);
        }
    }

    public int getWastTime() {
        return mWastTime;
    }
}
