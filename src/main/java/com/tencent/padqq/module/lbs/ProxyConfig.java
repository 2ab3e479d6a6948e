package com.tencent.padqq.module.lbs;

/**
 * A proxy (host and port) of the mobile network's access point.
 */
class ProxyConfig {
    String host;
    int port;
}
