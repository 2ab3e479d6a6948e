package com.tencent.qphone.base.kernel;

/**
 * The server timestamp kept in the config store under configKey.
 */
class TimestampConfig
{
  static final String configKey = "__loginSdk_timestamp";
  static long timestamp = 0L;
}
