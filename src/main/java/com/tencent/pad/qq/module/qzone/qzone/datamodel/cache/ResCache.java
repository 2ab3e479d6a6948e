/*
 * URL-keyed cache contract: get a value, put one, count entries.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.cache;

public abstract class ResCache {

    public abstract Object get2(String url);

    public abstract boolean put2(String strUrl, Object value);

    public abstract int size2();

}
