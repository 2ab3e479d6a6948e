/*
 * An empty interface that declares no constants or methods.
 */
package com.tencent.padqq.app.constants;

public interface AppConstants
{
}
