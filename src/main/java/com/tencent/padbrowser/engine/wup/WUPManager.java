package com.tencent.padbrowser.engine.wup;

/**
 * Holder of the WUP (statistics/broker) request parameters; the pages load without them.
 */
public class WUPManager {
}
