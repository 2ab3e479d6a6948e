package com.tencent.padbrowser.engine.task;

/**
 * Told of each status change of a task it watches.
 */
public interface TaskObserver {

    void onTaskCreated(Task task);

    void onTaskStarted(Task task);

    void onTaskProgress(Task task);

    void onTaskCompleted(Task task);

    void onTaskFailed(Task task);
}
