/*
 * Drives a lite login from a periodic tick. Every tick sends a keep-alive and counts toward a
 * 120-tick timeout that reports failure. Replies to command 139 or 140 arrive through onMsg and
 * arm a countdown. Once the countdown reaches maxRetries, tick sends command 5 with this object as
 * listener and disarms until the next reply re-arms it.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.core.comm.ImListener;
import com.tencent.gqq2010.core.comm.struct.FrugalModeMsg;
import com.tencent.gqq2010.core.comm.struct.ImMsg;
import com.tencent.gqq2010.utils.QLog;

public class LiteLoginController
  implements ImListener
{
  private final int maxWaitTicks = 120;

  /**
   * Number of ticks counted while active before command 5 is sent.
   */
  private static int maxRetries = 10;

  private boolean active = false;

  private int retryTicks = 0;

  private boolean requesting = false;
  private boolean loggingIn = false;
  private int waitTicks = 0;

  public LiteLoginController()
  {
    reset();
  }

  private void reset() {
    this.loggingIn = false;
    this.active = false;
    this.retryTicks = 0;
    this.requesting = false;
    this.waitTicks = 0;
  }
  public boolean isLoggingIn() {
    return this.loggingIn;
  }
  /**
   * Sends a keep-alive every tick; after 120 ticks lite login is reported failed, and the wait
   * count starts again.
   */
  public void tick() {
    QQ.sender.keepAlive();
    this.waitTicks += 1;
    // The 121st tick without a reset reports failure. The count then restarts, so failure can be
    // reported again every 121 ticks.
    if (this.waitTicks > 120) {
      QQ.listener.onLiteLoginFailed();
      this.loggingIn = false;
      this.waitTicks = 0;
    }
    if (this.active) {
      this.retryTicks += 1;
      // The countdown runs only while active, and sending disarms it. Only a later 139 or
      // successful 140 reply starts it again.
      if (this.retryTicks >= maxRetries)
      {
        QQ.sender.send((byte)5, this);

        this.active = false;
      }
    }
  }

  @Override
  public void onMsg(ImMsg msg) {
    QLog.log("wdc", "lite msg.getReplyCode() = " + (int) msg.getReplyCode() + "msg.getCmd():" + (int) msg.getCmd());
    // A reply code of 1 counts as failure for any command.
    if (msg.getReplyCode() == 1) {
      QQ.listener.onLiteLoginFailed();
      this.loggingIn = false;
    }
    else
    {
      switch (msg.getCmd()) {
      case 140:
        FrugalModeMsg frugalMsg = (FrugalModeMsg)msg;
        this.requesting = false;
        QLog.log("wdc", "fmMsg3.cResult ==" + (int) frugalMsg.result);

        if (frugalMsg.result == 0) {
          if (frugalMsg.keyData != null) {
            QQ.session.setLiteKey(frugalMsg.keyData);
          }
          // Setting the countdown to the threshold makes the very next tick send command 5. The
          // count goes to 11, which is at least 10.
          this.retryTicks = maxRetries;
          this.active = true;
          QQ.session.onLiteLogin();
          QQ.listener.onLiteLoginSucceeded();

          this.loggingIn = false;
          this.waitTicks = 0;
          return;
        }
        QLog.log("wdc", "LiteLoginController error and  relogin");
        reset();
        QQ.listener.onLiteLoginFailed();
        this.loggingIn = false;
        return;
      case 139:
        // An interval of 5 or more arms the countdown from zero, so command 5 goes out after 10
        // ticks. A smaller interval clears all state.
        if (((FrugalModeMsg)msg).interval >= 5) {
          this.retryTicks = 0;
          this.active = true;
        } else {
          reset();
          this.loggingIn = false;
        }
      }
      
    }
  }

  @Override
  public void onStatus(short code)
  {
  }
}
