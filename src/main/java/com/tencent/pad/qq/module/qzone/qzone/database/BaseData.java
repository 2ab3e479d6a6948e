package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * A row of one of the feed's cache tables.
 */
public class BaseData {
}
