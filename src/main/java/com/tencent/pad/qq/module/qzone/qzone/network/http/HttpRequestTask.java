/*
 * Runs one HTTP request on whichever thread executes it and reports progress to an optional
 * QZHttpResponseHandler. run sends a start message, then executeWithRetry tries the request up to
 * three times. The first successful attempt passes the response to sendResponseMessage. If every
 * attempt fails, a failure message is sent. A finish message carrying the elapsed milliseconds
 * follows in both cases, and a null handler makes the task run silently.
 */
package com.tencent.pad.qq.module.qzone.qzone.network.http;

import java.io.IOException;
import java.net.ConnectException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

class HttpRequestTask
  implements Runnable
{
  private static final int MAX_RETRIES = 3;
  private final AbstractHttpClient client;
  private final HttpContext context;
  private final HttpUriRequest request;
  private final QZHttpResponseHandler responseHandler;

  public HttpRequestTask(AbstractHttpClient paramAbstractHttpClient, HttpContext paramHttpContext, HttpUriRequest paramHttpUriRequest, QZHttpResponseHandler paramQZHttpResponseHandler)
  {
    this.client = paramAbstractHttpClient;
    this.context = paramHttpContext;
    this.request = paramHttpUriRequest;
    this.responseHandler = paramQZHttpResponseHandler;
  }

  private void executeRequest(HttpUriRequest paramHttpUriRequest)
    throws IOException
  {
    HttpResponse localHttpResponse = this.client.execute(paramHttpUriRequest, this.context);
    if (this.responseHandler != null)
      this.responseHandler.sendResponseMessage(localHttpResponse);
  }

  /**
   * Makes at most MAX_RETRIES attempts with no delay between them. An IOException or
   * NullPointerException only starts the next attempt, so after three failures just the last cause
   * survives, wrapped in a ConnectException.
   */
  private void executeWithRetry(HttpUriRequest paramHttpUriRequest)
    throws IOException
  {
    IOException lastException = null;
    for (int i = 0; i < MAX_RETRIES; i++)
    {
      try
      {
        executeRequest(paramHttpUriRequest);
        return;
      }
      catch (IOException localIOException)
      {
        lastException = localIOException;
      }
      catch (NullPointerException localNullPointerException)
      {
        // a NullPointerException from the client counts as a failed attempt
        lastException = new IOException("NullPointerException in HttpEngine" + localNullPointerException.getMessage());
      }
    }
    ConnectException localConnectException = new ConnectException();
    localConnectException.initCause(lastException);
    throw localConnectException;
  }

  public void run()
  {
    long l = System.currentTimeMillis();
    try
    {
      if (this.responseHandler != null)
        this.responseHandler.sendStartMessage();
      executeWithRetry(this.request);
      if (this.responseHandler != null)
        this.responseHandler.sendFinishMessage(System.currentTimeMillis() - l);
      return;
    }
    catch (IOException localIOException)
    {
      if (this.responseHandler != null)
      {
        this.responseHandler.sendFailureMessage(localIOException, null);
        // Finish is sent after a failure too, so the handler gets it whether the request succeeded
        // or not.
        this.responseHandler.sendFinishMessage(System.currentTimeMillis() - l);
      }
    }
  }
}
