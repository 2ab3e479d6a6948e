package com.tencent.padqq.utils;

/**
 * Holds the direction enum Type of the interpolators.
 */
public class EasingType {

/**
 * Any other value, including null, makes the interpolators return 0.
 */
public enum Type {
    IN,
    OUT,
    INOUT
}
}
