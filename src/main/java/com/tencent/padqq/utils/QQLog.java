package com.tencent.padqq.utils;

/**
 * The logger under the name most callers use; the body is DebugLog.
 */
public class QQLog extends DebugLog {
}
