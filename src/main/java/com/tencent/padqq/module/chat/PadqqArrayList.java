/*
 * ArrayList that reports each added and removed item to an optional observer and, while trimming
 * is on, drops its oldest items when an add would exceed maxSize. add, addAll, remove and
 * trimToLimit are synchronized on the list; the other inherited methods are not overridden here.
 */
package com.tencent.padqq.module.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PadqqArrayList extends ArrayList
{
  private static final long serialVersionUID = 1032092195679451006L;
  /**
   * Counter shared by all instances; the no-argument constructor takes the next value as listId.
   */
  private static int mListId = 0;
  private int maxSize = 90;
  private PadQQArrayListObserver observer;
  private boolean trimEnabled = true;
  private int listId;

  public PadqqArrayList()
  {
	  listId = ++mListId;
  }

  /**
   * 这里用户设置需要维护的元素个数
   */
  public PadqqArrayList(int aMaxSize) {
    this.maxSize = aMaxSize;
  }
  private void notifyAdded(Object item)
  {
    if (observer != null) {
      observer.onAdded(item);
    }
  }

  private void notifyRemoved(Object item) {
    if (observer != null)
      observer.onRemoved(item);
  }

  public void setObserver(PadQQArrayListObserver observer)
  {
    this.observer = observer;
  }

  public void setTrimEnabled(boolean enabled)
  {
    this.trimEnabled = enabled;
  }

  public boolean isTrimEnabled() {
    return this.trimEnabled;
  }

  public synchronized boolean add(Object itemObj)
  {
    // When full, the oldest size - maxSize/2 items go before the add. E.g. with maxSize 90 and 90
    // items, items 0..44 are removed, leaving 45 and then 46 after the add; a maxSize of 0 or less
    // disables the limit.
    if ((maxSize > 0) && (size() + 1 > maxSize) && (this.trimEnabled))
    {
      removeRange(0, size() - maxSize / 2);
    }
    boolean added = super.add(itemObj);
    if (added) {
      notifyAdded(itemObj);
    }
    return added;
  }

  public synchronized boolean addAll(int index, Collection c)
  {
    boolean added = super.addAll(index, c);

    if (added) {
      Iterator iterator = c.iterator();
      while (iterator.hasNext()) {
        notifyAdded(iterator.next());
      }
    }
    return added;
  }

  protected void removeRange(int fromIndex, int toIndex)
  {
    int listSize = size();

    // Observers hear of each item in the range before it is removed.
    if ((fromIndex < listSize) && (toIndex <= listSize) && (fromIndex <= toIndex))
    {
      for (int i = fromIndex; i < toIndex; ++i) {
        Object item = get(i);
        notifyRemoved(item);
      }
    }
    super.removeRange(fromIndex, toIndex);
  }

  public synchronized Object remove(int index)
  {
    Object removedItem = super.remove(index);
    notifyRemoved(removedItem);
    return removedItem;
  }

  public synchronized void trimToLimit() {
    if ((maxSize > 0) && (size() + 1 > maxSize) && (this.trimEnabled))
      removeRange(0, size() - maxSize / 2);
  }

  public static interface PadQQArrayListObserver
  {
    public abstract void onAdded(Object o);

    public abstract void onRemoved(Object o);

    public abstract void onTrimmed();
  }
}
