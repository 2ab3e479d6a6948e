package com.tencent.padqq.utils;

/**
 * Holds no members; the direction enum is EasingType$Type.
 */
public class EasingType {
}
