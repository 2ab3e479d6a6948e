package com.tencent.padqq.app;

public class MultiProcessApp
{
}
