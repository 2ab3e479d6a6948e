package com.tencent.padqq.app;

public class ApplicationProxyBase
{
}
