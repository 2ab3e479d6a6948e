/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.pad.qq.apps.browser.ui;

class PlaceholderHolder {
}
