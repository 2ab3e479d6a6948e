package com.tencent.msfqq2011.im.data.cache;

/**
 * The cache the service requests of one core go through; the packets carry it from the request
 * to its reply.
 */
public class UniformCacheProcessor
{
}
