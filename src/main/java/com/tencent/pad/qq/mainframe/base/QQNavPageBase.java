/*
 * Base for a navigation page that builds its root view once in the constructor through the
 * subclass's createRootView and serves view lookups from it. A null root view throws
 * IllegalStateException, so every constructed page has a root view. The context, inflater and
 * resources are exposed to subclasses, and the lifecycle methods are left to them.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.padqq.utils.SuperNotCalledException;

public abstract class QQNavPageBase {
  public QQNavPageBase(Context context1) {
    initialized = false;
    context = context1;
    inflater = LayoutInflater.from(context);
    resources = context1.getResources();
    // Called from the superclass constructor, so a subclass's field initializers and constructor
    // body have not run yet; createRootView can rely only on context, inflater and resources set
    // above.
    rootView = createRootView();
    if(rootView == null)
      throw new IllegalStateException("you must return a not-null view in initialDisplayView");
    else
      initialized = true;
  }

  protected abstract View createRootView();

  public final View findViewById(int i) {
    View view = rootView;
    if(view == null) return null;
    return rootView.findViewById(i);
  }

  public abstract String getPageName();

  public final View getRootView() {
    return rootView;
  }

  public abstract void onDestroy();

  public abstract void onPause();

  public abstract void onResume();

  public abstract void restoreState(Bundle bundle);

  /**
   * initialized becomes true only after createRootView returns a view, so this throws if called
   * from within createRootView.
   */
  public final void checkSuperCalled() {
    if(!initialized)
      throw new SuperNotCalledException((new StringBuilder()).append("You must call super constructor").toString());
    else
      return;
  }
  
  public Context context;
  public LayoutInflater inflater;
  private boolean initialized;
  protected Resources resources;
  private View rootView;
}
