package com.tencent.padqq.app.constants;

public class AppCmdConstants
{
}
