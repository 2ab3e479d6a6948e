/*
 * Holds a response body and status code, defaulting to an empty body and -1.
 */
package com.tencent.pad.qq.module.qzone.qzone.network.http;

class ResponseData
{
  public String content = "";
  public int statusCode = -1;
}
