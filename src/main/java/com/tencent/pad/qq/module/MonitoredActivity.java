/*
 * An Activity that forwards create, start, stop and destroy to registered LifeCycleListener
 * objects, each time after the superclass call, in registration order. LifeCycleAdapter supplies
 * empty bodies so a listener overrides only what it needs. Pause and resume exist on the interface
 * but this class does not dispatch them.
 */
package com.tencent.pad.qq.module;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

class MonitoredActivity
  extends Activity
{
  private final ArrayList<LifeCycleListener> listeners = new ArrayList();
  
  public static abstract interface LifeCycleListener
  {
    public abstract void onActivityCreated(MonitoredActivity activity);
    
    public abstract void onActivityDestroyed(MonitoredActivity activity);
    
    public abstract void onActivityPaused(MonitoredActivity activity);
    
    public abstract void onActivityResumed(MonitoredActivity activity);
    
    public abstract void onActivityStarted(MonitoredActivity activity);
    
    public abstract void onActivityStopped(MonitoredActivity activity);
  }
  
  public static class LifeCycleAdapter
    implements MonitoredActivity.LifeCycleListener
  {
    public void onActivityCreated(MonitoredActivity activity) {}
    
    public void onActivityDestroyed(MonitoredActivity activity) {}
    
    public void onActivityPaused(MonitoredActivity activity) {}
    
    public void onActivityResumed(MonitoredActivity activity) {}
    
    public void onActivityStarted(MonitoredActivity activity) {}
    
    public void onActivityStopped(MonitoredActivity activity) {}
  }
  
  public void removeLifeCycleListener(LifeCycleListener listener)
  {
    // Removes by equals; an absent listener is ignored.
    this.listeners.remove(listener);
  }
  
  public void addLifeCycleListener(LifeCycleListener listener)
  {
    // Duplicates by equals are ignored, so each listener is notified once per event.
    if (this.listeners.contains(listener)) {
      return;
    }
    this.listeners.add(listener);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Listeners must not add or remove listeners inside a callback; the ArrayList iterator would
    // throw ConcurrentModificationException.
    for (LifeCycleListener listener : this.listeners) {
      listener.onActivityCreated(this);
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    for (LifeCycleListener listener : this.listeners) {
      listener.onActivityDestroyed(this);
    }
  }
  
  protected void onStart()
  {
    super.onStart();
    for (LifeCycleListener listener : this.listeners) {
      listener.onActivityStarted(this);
    }
  }
  
  protected void onStop()
  {
    super.onStop();
    for (LifeCycleListener listener : this.listeners) {
      listener.onActivityStopped(this);
    }
  }
}
