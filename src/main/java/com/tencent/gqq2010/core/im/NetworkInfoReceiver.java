/*
 * Watches Android connectivity broadcasts and decides whether to reconnect the IM connection,
 * report a network change or report a disconnect. It remembers the type of the last network it
 * acted on and compares each broadcast's network against that type. The login screen is skipped,
 * as are broadcasts that arrive while a connection attempt is already running.
 */
package com.tencent.gqq2010.core.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.net.DetectNetwork;
import com.tencent.gqq2010.utils.QLog;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.pad.qq.mainframe.GlobalManager;

public class NetworkInfoReceiver extends BroadcastReceiver
{
  /**
   * Stays at 0 and null until a connected network is first seen.
   */
  private int networkType;
  private String networkTypeName;
  private Context context;

  public NetworkInfoReceiver(Context context)
  {
    this.context = context;
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // When there is no active connected network, the previously recorded type is kept.
    boolean disconnected = (networkInfo == null) || (!networkInfo.isConnected());
    if (!disconnected)
    {
      this.networkType = networkInfo.getType();
      this.networkTypeName = networkInfo.getTypeName();
    }
  }

  public void updateNetworkInfo()
  {
    ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    boolean disconnected = (networkInfo == null) || (!networkInfo.isConnected());
    if (!disconnected)
    {
      this.networkType = networkInfo.getType();
      this.networkTypeName = networkInfo.getTypeName();
    }
  }

  @Override
  public void onReceive(Context ctx, Intent intent)
  {
    String action = intent.getAction();
    QLog.log("NetworkInfoReceiver", "onReceive");
    if (action.equals("android.net.conn.CONNECTIVITY_CHANGE"))
    {
      NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
      // Connected events are only acted on when the current screen is not the login activity.
      if ((networkInfo != null) && (networkInfo.isConnected()) && (!GlobalManager.getCurrentIntent(this.context).getComponent().getClassName().equals(QQLoginActivity.class.getName())))
      {
        String typeName = networkInfo.getTypeName();
        QLog.log("NetworkInfoReceiver", "getTypeName:" + typeName);
        QLog.log("NetworkInfoReceiver", "current type:" + this.networkType);
        QLog.log("NetworkInfoReceiver", "getType:" + networkInfo.getType());
        String dataPath = PadApp.getInstance().getFilesDir().getPath();
        QQCoreService2.getQq();
        BasicEventHandler detectHandler = QQ.getBasicEventHandler();
        // A fresh network detector is created and reset on every connected broadcast.
        DetectNetwork det = new DetectNetwork(detectHandler, dataPath);
        det.reset();
        // Outside state 20, a wifi connection always forces a reconnect and becomes the recorded
        // network.
        if ((QQCoreService2.getQq().getState() != 20) && ("wifi".equals(typeName.trim().toLowerCase())))
        {
          QLog.log("NetworkInfoReceiver", "onReceive1");
          QQ.connection.reconnect(true);
          this.networkTypeName = networkInfo.getTypeName();
          this.networkType = networkInfo.getType();
        }
        else if ((QQCoreService2.getQq().getState() != 20) && (this.networkType == networkInfo.getType()))
        {
          QLog.log("NetworkInfoReceiver", "onReceive2");
          QQ.connection.reconnect(true);
          this.networkTypeName = networkInfo.getTypeName();
          this.networkType = networkInfo.getType();
        }
        else if (!QQ.connection.isConnecting())
        {
          // Without server info there is nothing to reconnect to, so the event is dropped.
          if (QQ.session.getServerInfo() == null)
            return;
          QLog.log("NetworkInfoReceiver", "onReceive3");
          // A switch to a different non-wifi type is only reported, and the recorded type is not
          // updated. Wifi, or the same type, reconnects without the forced flag.
          if ((this.networkType != networkInfo.getType()) && (!"wifi".equals(typeName.trim().toLowerCase())))
          {
            QQ.listener.onNetworkChanged();
          }
          else
          {
            QQ.connection.reconnect(false);
            this.networkTypeName = networkInfo.getTypeName();
            this.networkType = networkInfo.getType();
          }
        }
      }
      else if (((networkInfo == null) || (!networkInfo.isConnected())) && (!QQ.connection.isConnecting()))
      {
        QLog.log("NetworkInfoReceiver", "onReceive4");
        // A drop is reported only when no network info came with the broadcast or the lost network
        // is the recorded type. The loss of an older network after a switch is therefore ignored.
        if ((networkInfo == null) || (networkInfo.getType() == this.networkType))
          QQ.connection.onDisconnected();
      }
    }
  }
}
