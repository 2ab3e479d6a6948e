package com.tencent.padqq.app;

public class HandlerMsgDispatcher
{
}
