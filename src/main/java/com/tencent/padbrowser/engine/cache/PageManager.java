package com.tencent.padbrowser.engine.cache;

/**
 * Keeper of saved pages; the web views cache the pages themselves (their app cache and database
 * folders), so it holds nothing of its own.
 */
public class PageManager {
}
