package com.tencent.qphone.base.kernel;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deadlines of objects waiting for an answer. checkTimeouts hands each object whose deadline has
 * passed to the listener once, with the timeout it was added with.
 */
class TimeoutManager
{
  private ConcurrentHashMap deadlines = new ConcurrentHashMap();

  void addTimeout(Object msg, long timeout)
  {
    this.deadlines.put(msg, new long[] { System.currentTimeMillis() + timeout, timeout });
  }

  void checkTimeouts(TimeoutListener listener)
  {
    long now = System.currentTimeMillis();
    Iterator iterator = this.deadlines.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      long[] deadline = (long[])entry.getValue();
      if (deadline[0] <= now)
      {
        iterator.remove();
        listener.onTimeout(entry.getKey(), deadline[1]);
      }
    }
  }
}
