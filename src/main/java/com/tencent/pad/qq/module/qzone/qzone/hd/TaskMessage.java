/*
 * Pairs a UserTask with the values that one handler message carries to it; the varargs array is
 * stored as given.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

class TaskMessage {
    final UserTask task;
    final Object[] params;

    TaskMessage(UserTask task, Object... xampp) {
        this.task = task;
        this.params = xampp;
    }
}
