/*
 * Thread-safe first-in first-out queue guarded by its own monitor, with count tracking the number
 * of items in the Vector. Consumers take from the head with a bounded wait and get null when
 * nothing arrives, and put wakes any waiting taker.
 */
package com.tencent.pad.qq.module.videochat.data;

import java.util.Vector;

public class FifoBuffer {
    private int count = 0;
    private Vector items = new Vector();

    public FifoBuffer() {
    }

    public synchronized Object take() {
        Object item = null;
        // Waits once for up to one second rather than in a loop, so an interrupt, wakeAll or a
        // notify from another take can yield null early.
        if (count == 0) {
            try {
                wait(1000L);
            } catch(InterruptedException e) {
            }
        }

        if (count != 0) {
            item = items.elementAt(0);
            items.removeElementAt(0);
            count--;
            notifyAll();
        }
        return item;
    }

    public synchronized Object takeWithTimeout(int timeout) {
        Object item = null;
        if (count == 0) {
            try {
                // A timeout of 0 waits until notified, as Object.wait defines.
                wait(timeout);
            } catch(InterruptedException e) {
            }
        }

        if (count != 0) {
            item = items.elementAt(0);
            items.removeElementAt(0);
            count--;
            notifyAll();
        }
        return item;
    }

    public synchronized void put(Object item) {
        items.addElement(item);
        count++;
        notifyAll();
    }

    public synchronized Object poll() {
        Object item = null;
        if (count != 0) {
            item = items.elementAt(0);
            items.removeElementAt(0);
            count--;
            notifyAll();
        }
        return item;
    }

    public synchronized int peekSize() {
        int size = 0;
        if (count != 0) {
            // The head item must be a byte array; the result is its length, and 0 means the queue
            // is empty.
            size = ((byte[]) items.elementAt(0)).length;
            notifyAll();
        }
        return size;
    }
    
    public void wakeAll(){
        synchronized(this){
            notifyAll();
        }
    }
}
