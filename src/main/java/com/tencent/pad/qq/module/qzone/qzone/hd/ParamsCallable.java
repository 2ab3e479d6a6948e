/*
 * Callable base that holds the arguments a task runs with; UserTask.execute fills params before
 * the work is submitted.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import java.util.concurrent.Callable;

abstract class ParamsCallable implements Callable {
    Object[] params;
}
