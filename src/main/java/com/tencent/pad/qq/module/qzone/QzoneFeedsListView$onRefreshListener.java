package com.tencent.pad.qq.module.qzone;

/**
 * Callbacks from the pull-to-refresh list; only onRefreshStart is called by the list shown.
 */
public abstract interface QzoneFeedsListView$onRefreshListener {
    public abstract void onPullRefresh();
    public abstract void onRefreshStart();
}
