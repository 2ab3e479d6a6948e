package com.tencent.padqq.utils;

/**
 * Any other value, including null, makes the interpolators return 0.
 */
public enum EasingType$Type {
    IN,
    OUT,
    INOUT
}
