/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.padqq.utils;

class ReservedPlaceholder
{
}
