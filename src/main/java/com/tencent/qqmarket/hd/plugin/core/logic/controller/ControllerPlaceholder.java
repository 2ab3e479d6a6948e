/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

class ControllerPlaceholder {
}
