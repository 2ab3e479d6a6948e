/*
 * Declares an empty class with no members.
 */
package com.tencent.pad.qq.module.qzone;

public class QZoneBlogDetailModule
{
}
