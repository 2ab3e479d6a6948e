/*
 * Holds components in a HashMap keyed by getName and forwards each bulk call to every entry.
 * Iteration follows HashMap order, so components are attached, paused, resumed and destroyed in no
 * set order. Saved state is one nested Bundle per component under its name, and restoreState
 * matches entries by those same names.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class QQComponentManager implements IQQComponentsManager {

  public QQComponentManager() {
    components = new HashMap();
  }

  @Override
  public void addComponent(QQComponent qqcomponent) {
    String name = qqcomponent.getName();
    // Only the same instance under its name is rejected; a different component with an equal name
    // silently replaces the old one.
    if(components.get(name) == qqcomponent) {
      throw new IllegalArgumentException((new StringBuilder()).append("the component ").append(name).append("has already been managed.").toString());
    } else {
      components.put(name, qqcomponent);
      return;
    }
  }

  @Override
  public void attachAll() {
    Iterator iterator = components.entrySet().iterator();
    do {
      if(!iterator.hasNext())
        break;
      // Each component receives this manager, through which it can look up others with
      // getComponent.
      Entry entry = (Entry)iterator.next();
      ((QQComponent)entry.getValue()).attach(this);
    } while(true);
  }

  @Override
  public void destroyAll() {
    Entry entry;
    // The update clause runs after each body, so every entry is fetched and then destroyed; the
    // map is cleared only after all onDestroy calls.
    for(Iterator iterator = components.entrySet().iterator(); iterator.hasNext(); ((QQComponent)entry.getValue()).onDestroy())
      entry = (Entry)iterator.next();

    components.clear();
  }

  @Override
  public QQComponent getComponent(String name) {
    return (QQComponent)components.get(name);
  }

  @Override
  public void pauseAll() {
    Entry entry;
    for(Iterator iterator = components.entrySet().iterator(); iterator.hasNext(); ((QQComponent)entry.getValue()).onPause())
      entry = (Entry)iterator.next();

  }

  @Override
  public void removeComponent(QQComponent qqcomponent) {
    // Removes by name, so whatever component is stored under that name goes, even a different
    // instance.
    QQComponent qqcomponent1 = (QQComponent)components.remove(qqcomponent.getName());
  }

  @Override
  public void resumeAll() {
    Entry entry;
    for(Iterator iterator = components.entrySet().iterator(); iterator.hasNext(); ((QQComponent)entry.getValue()).onResume())
      entry = (Entry)iterator.next();

  }

  @Override
  public void restoreState(Bundle bundle) {
    // A null bundle is ignored. A component whose name is missing from the bundle, such as one
    // added after saving, gets no restoreState call.
    if(bundle != null) {
      Iterator iterator = components.entrySet().iterator();
      do {
        if(!iterator.hasNext())
          break;
        Entry entry = (Entry)iterator.next();
        String name = (String)entry.getKey();
        if(bundle.containsKey(name))
          ((QQComponent)entry.getValue()).restoreState(bundle.getBundle(name));
      } while(true);
    }
  }

  @Override
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    Entry entry;
    // Each value is the component's own saveState result and may be null, as InnerInputManager
    // returns.
    for(Iterator iterator = components.entrySet().iterator(); iterator.hasNext(); bundle.putBundle((String)entry.getKey(), ((QQComponent)entry.getValue()).saveState()))
      entry = (Entry)iterator.next();

    return bundle;
  }

  private Map components;
  public static final String TAG = "PadQQComponentManager";
}
