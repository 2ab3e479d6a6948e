/*
 * Checked exception type with no fields beyond its serialVersionUID.
 */
package com.tencent.padqq.utils;

public class WindowNotFoundException extends Exception {
    private static final long serialVersionUID = 2442266616014776129L;
}
