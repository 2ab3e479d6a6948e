/*
 * Fetches a session id over HTTP and stores it on the account. Each request is a POST through the
 * shared communicator. The response text is searched for a success marker and an id field, and the
 * callback is told the outcome after every response or error. Failures start a retry thread, until
 * logout clears the callback, the static instance and the retry state.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.core.config.Config;
import com.tencent.padqq.utils.httputils.HttpCommunicator;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.IProcessor;
import com.tencent.gqq2010.utils.PkgTools;
import com.tencent.gqq2010.utils.QLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Key3gSidController
  implements IProcessor
{
  /**
   * Cleared by onLogout, so responses arriving after logout report to no one.
   */
  IGet3gSidResult callback;
  boolean retrying;
  int retryWait;
  int retryCount;
  private final String failureMarker = "result=1";

  private final String sidPrefix = "3g_sid=";

  private final String successMarker = "result=0";
  private Thread retryThread;
  private Object lock = new Object();
  /**
   * Set by the constructor and by each sendGet3gSid call. Cleared on logout and after a successful
   * fetch.
   */
  static Key3gSidController instance = null;
  private HttpCommunicator communicator;  private HttpMsg request;

  public static Key3gSidController getInstance()
  {
    return instance;
  }

  public Key3gSidController(HttpCommunicator communicator, IGet3gSidResult callback)
  {
    QLog.log("Key3gSidController", " init");
    this.retryCount = 0;
    this.communicator = communicator;
    // A single request object is built once and reused for every send. handle and handleError
    // ignore any message that is not this object.
    this.request = new HttpMsg("", new byte[0], this, true);
    this.callback = callback;
    instance = this;
  }

  /**
   * The callback hears "exit" once and is then dropped. A running retry thread is interrupted
   * under the lock shared with scheduleRetry.
   */
  public void onLogout()
  {
    QLog.log("Key3gSidController", " onLogout");
    if (this.callback != null)
    {
      this.callback.onResult(false, "exit");
      this.callback = null;
    }
    instance = null;
    this.retrying = false;
    this.retryCount = 0;
    synchronized (this.lock)
    {
      if ((this.retryThread != null) && (this.retryThread.isAlive()))
      {
        QLog.log("Key3gSidController", " onLogout state" + this.retryThread.getState());
        if (!this.retryThread.isInterrupted())
        {
          this.retryThread.interrupt();
        }
      }
    }
  }

  public void sendGet3gSid(IGet3gSidResult callback)
  {
    QLog.log("Key3gSidController", " sendGet3gSid");
    instance = this;
    this.callback = callback;
    // The stored sid is reset before every fetch. The fetch only proceeds while the account is
    // online or logged in; otherwise the controller shuts down as on logout.
    if ((QQ.account.isOnline()) || (QQ.account.isLoggedIn()))
      QQ.account.resetSid();
    else {
      onLogout();
      return;
    }

    if (this.request != null)
    {
      String str = Config.getUrl((byte)30, -1, null);
      this.request.setUrl(str);
      this.request.setMethod("POST");
      this.request.setPriority(5);
      this.communicator.send(this.request);
    }
    else
    {
      onLogout();
    }
  }

  @Override
  public void handle(HttpMsg msg, HttpMsg response)
  {
    boolean success = false;
    QLog.log("Key3gSidController", " decode msg");
    if ((this.request == null) || (!this.request.equals(msg)))
    {
      return;
    }
    else
    {
      // If the body is null, success stays false, so the callback is told false and a retry is
      // scheduled.
      byte[] data = response.getData();
      if (data != null)
      {
        String text = PkgTools.bytesToString(data, 0, data.length);
        text.toLowerCase();
        text.trim();
        if (text.indexOf("result=0") != -1)
        {
          // The value is everything after the last '=' from the id field to the end of the text.
          // Example: "result=0&3g_sid=AbC%2B" yields "AbC%2B", which URL-decodes to "AbC+". The id
          // field must therefore come last.
          int sidStart = text.indexOf("3g_sid=");
          if (sidStart != -1)
          {
            String sid = text.substring(sidStart);
            int valueStart = sid.lastIndexOf(61);
            if (valueStart != -1)
            {
              String decodedSid = sid.substring(valueStart + 1);
              try
              {
                decodedSid = URLDecoder.decode(decodedSid, "utf-8");
                success = true;
              }
              catch (UnsupportedEncodingException e)
              {
                e.printStackTrace();
                success = false;
              }
              QLog.log("Key3gSidController", "[fetch sid]");
              // This runs even when decoding threw. In that case the undecoded value is stored
              // while the callback still receives false.
              QQ.account.setSid(decodedSid);
            }
          }
        }
      }
      if (this.callback != null)
      {
        QLog.log("Key3gSidController", " onResult success:" + success);
        this.callback.onResult(success, null);
      }
      // Success releases the static instance. A failure retries only while the request object
      // exists.
      if (success)
        instance = null;
      else if (this.request != null)
        scheduleRetry();
    }
  }

  @Override
  public void handleError(HttpMsg msg, HttpMsg response)
  {
    QLog.log("Key3gSidController", " handleError");
    if ((this.request == null) || (!this.request.equals(msg)))
    {
      return;
    }
    // Transport errors report false and then go through the same retry path as a bad response.
    if (this.callback != null)
    {
      this.callback.onResult(false, null);
    }
    if (this.request != null)
    {
      scheduleRetry();
    }
  }

  // Replaces any running retry thread with a new one while the retry limit allows it.
  private void scheduleRetry()
  {

    // Retries run only while retryCount is at most 10. Within this class the count is only ever
    // set back to zero, by resetRetryCount and onLogout.
    if (this.retryCount <= 10)
    {
      // The retry wait is zeroed for the new thread, and any live previous thread is interrupted
      // before it is replaced.
      this.retryWait = 0;
      synchronized (this.lock)
      {
        if ((this.retryThread != null) && (this.retryThread.isAlive()))
        {
          if (!this.retryThread.isInterrupted())
            this.retryThread.interrupt();
        }
      }
      this.retryThread = new Key3gSidRetryThread(this);
      this.retryThread.start();
      this.retrying = true;
    }
  }

  @Override
  public boolean statusChanged(HttpMsg msg, HttpMsg response, int status)
  {
    QLog.log("Key3gSidController", "statusChanged status:" + status);
    return true;
  }

  public void resetRetryCount()
  {
    this.retryCount = 0;
  }
}
