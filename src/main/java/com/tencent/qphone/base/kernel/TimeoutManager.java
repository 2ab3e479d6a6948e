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

  void addTimeout(Object paramObject, long paramLong)
  {
    this.deadlines.put(paramObject, new long[] { System.currentTimeMillis() + paramLong, paramLong });
  }

  void checkTimeouts(TimeoutListener paramTimeoutListener)
  {
    long l = System.currentTimeMillis();
    Iterator localIterator = this.deadlines.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      long[] arrayOfLong = (long[])localEntry.getValue();
      if (arrayOfLong[0] <= l)
      {
        localIterator.remove();
        paramTimeoutListener.onTimeout(localEntry.getKey(), arrayOfLong[1]);
      }
    }
  }
}
