package com.tencent.padqq.utils;

/**
 * Thrown when a subclass overrides a lifecycle method without calling the base one.
 */
public class SuperNotCalledException extends RuntimeException {
    public SuperNotCalledException(String msg) {
        super(msg);
    }
}
