package com.tencent.padqq.app.process;

public class ServiceShutdownThread
{
}
