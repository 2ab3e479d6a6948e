package com.tencent.pad.qq.apps.browser;

/**
 * Asked before a link opens a browser page (false keeps it from opening) and told the page once it
 * is made.
 */
public interface IWebViewOnCreate {

    boolean onBeforeCreate();

    void onCreate(CustomBrowser browser);
}
