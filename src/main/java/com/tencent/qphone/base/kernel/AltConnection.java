/*
 * Keeps at most one blocking socket to the server, chosen from a list of endpoints. A connect
 * replaces the current socket only after a new one has connected. Each new socket gets its own
 * ReadThread, which passes every chunk it reads to the owner's onReceData. When reading ends or
 * fails, the thread closes the connection only if its socket is still the current one. Both
 * connect and closeConn are synchronized on this object, and closeConn tells the owner through
 * onConnClose.
 */
package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.util.QLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A second way to the server: a plain blocking socket with its own reader thread, which hands
 * what it reads to the owner's codec.
 */
class AltConnection
{
  /**
   * Gets every chunk read and is told each time a socket is closed.
   */
  final NetConnWrapper owner;
  Socket socket;
  OutputStream outputStream;

  AltConnection(NetConnWrapper owner)
  {
    this.owner = owner;
  }

  /**
   * Tries the endpoints in order and keeps the first that connects.
   */
  synchronized boolean connect(ArrayList endpoints, int connectTimeout, int soTimeout)
  {
    for (Object item : endpoints)
    {
      ServerEndpoint endpoint = (ServerEndpoint)item;
      try
      {
        Socket socket = new Socket();
        // The read timeout is soTimeout. connectByPriority passes connectTimeout + 5000, so a
        // 10000 ms connect timeout gives 15000 ms. A server that stays silent that long makes read
        // throw, and ReadThread then closes the connection.
        socket.setSoTimeout(soTimeout);
        socket.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()), connectTimeout);
        // The old socket is closed only after the new one has connected, so a failed attempt
        // leaves the current connection open.
        closeConn();
        this.socket = socket;
        this.outputStream = socket.getOutputStream();
        new ReadThread(socket).start();
        QLog.d("AltConnection", 1, "conn " + endpoint + " succ.");
        return true;
      }
      catch (Exception localException)
      {
        // A failed endpoint is logged and the loop goes on to the next one. False comes back only
        // when every endpoint failed or the list was empty.
        QLog.w("AltConnection", 1, "conn " + endpoint + " error " + localException);
      }
    }
    return false;
  }

  /**
   * Wifi endpoints first on wifi, mobile endpoints first otherwise.
   */
  boolean connectByPriority(Collection wifiEndpoints, Collection mobileEndpoints, int connectTimeout, StringBuffer trace)
  {
    ArrayList endpoints = new ArrayList();
    // Type 1 is wifi. Mobile (0) and no network (-1) both take the mobile-first order.
    if (ConnManager.getNetworkType() == 1)
    {
      endpoints.addAll(wifiEndpoints);
      endpoints.addAll(mobileEndpoints);
    }
    else
    {
      endpoints.addAll(mobileEndpoints);
      endpoints.addAll(wifiEndpoints);
    }
    boolean connected = connect(endpoints, connectTimeout, connectTimeout + 5000);
    // The trace gets "|alt-true" or "|alt-false".
    trace.append("|alt-" + connected);
    return connected;
  }

  synchronized void closeConn()
  {
    // With no socket open this does nothing, and the owner gets no onConnClose.
    if (this.socket == null)
      return;
    try
    {
      this.socket.close();
    }
    catch (Exception localException)
    {
    }
    this.socket = null;
    this.outputStream = null;
    this.owner.onConnClose();
  }

  class ReadThread extends Thread
  {
    final Socket readSocket;

    ReadThread(Socket readSocket)
    {
      this.readSocket = readSocket;
    }

    @Override
    public void run()
    {
      byte[] arrayOfByte = new byte[4096];
      try
      {
        InputStream localInputStream = this.readSocket.getInputStream();
        while (true)
        {
          int i = localInputStream.read(arrayOfByte);
          if (i < 0)
            break;
          // The 4096-byte buffer is reused on the next read, so each chunk is copied at its exact
          // length. A 100-byte read gives a 100-byte array.
          byte[] data = new byte[i];
          System.arraycopy(arrayOfByte, 0, data, 0, i);
          AltConnection.this.owner.onReceData(data);
        }
      }
      catch (Exception localException)
      {
        QLog.w("AltConnection", 3, "read error " + localException);
      }
      // A thread left over from a replaced socket must not close the newer connection, so only the
      // current socket's thread closes it.
      if (AltConnection.this.socket == this.readSocket)
        AltConnection.this.closeConn();
    }
  }
}
