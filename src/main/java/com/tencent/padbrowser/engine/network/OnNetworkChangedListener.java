/*
 * Receives true when the network came up, false when it went down.
 */
package com.tencent.padbrowser.engine.network;

public interface OnNetworkChangedListener {

    void onNetworkToggle(boolean isNetworkUp);
}
