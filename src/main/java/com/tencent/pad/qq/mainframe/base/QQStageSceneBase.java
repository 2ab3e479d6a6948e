/*
 * Base for one screen of a stage. The constructor builds the display view through
 * createDisplayView, and QQStageBase calls the lifecycle hooks onCreate, onStart, onReturn,
 * onPause, onStop and onDestroy as the stage switches scenes. Secondary content is handed to the
 * SecondaryContentController given at construction.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.padqq.utils.SuperNotCalledException;

public abstract class QQStageSceneBase {

   public static final String TAG = "QQStageSceneBase";
   private View displayView;
   public Context context;
   public LayoutInflater inflater;
   protected Resources resources;
   protected SecondaryContentController controller;
   private boolean initialized = false;


   public QQStageSceneBase(Context context, SecondaryContentController controller) {
      this.context = context;
      this.controller = controller;
      this.resources = this.context.getResources();
      this.inflater = LayoutInflater.from(this.context);
      // createDisplayView runs inside this constructor, before subclass field initializers, so it
      // can rely only on context, controller, resources and inflater.
      this.displayView = this.createDisplayView();
      if(this.displayView == null) {
         throw new IllegalStateException("you must return a not-null view in initialDisplayView");
      } else {
         // initialized becomes true only after a non-null view, and checkSuperCalled throws while
         // it is false.
         this.initialized = true;
      }
   }

   /**
    * Returning -1 makes QQStageBase use the default stage background; subclasses override this to
    * supply a background id.
    */
   public int getNavId() {
      return -1;
   }

   protected abstract View createDisplayView();

   public final View findView(int id) {
      return this.displayView == null?null:this.displayView.findViewById(id);
   }

   /**
    * Null is ignored, so the display view stays non-null after construction.
    */
   public final void setDisplayView(View view) {
      if(view != null) {
         this.displayView = view;
      }

   }

   public final View getDisplayView() {
      return this.displayView;
   }

   public abstract void onCreate();

   public abstract void onDestroy();

   public abstract void onStart(Bundle bundle, Object ... args);

   public void onReturn(Bundle bundle, Object ... args) {}

   public void onUpdate(Bundle bundle, Object ... args) {}

   public abstract void onPause();

   public void onStop() {}

   public void onDisplayed() {}

   public void onSecondaryAdded(SecondaryContentBase content) {}

   public final void checkSuperCalled() {
      if(!this.initialized) {
         throw new SuperNotCalledException("You must call super constructor");
      }
   }

   public final void addSecondaryContent(SecondaryContentBase content, SlideListener listener) {
      this.controller.addSecondaryContentWithListener(content, listener);
   }

   /**
    * Content that is itself a SlideListener is registered as its own listener.
    */
   public final void addSecondaryContentAuto(SecondaryContentBase content) {
      if(content instanceof SlideListener) {
         this.controller.addSecondaryContentWithListener(content, (SlideListener)content);
      } else {
         this.controller.addSecondaryContent(content);
      }

   }
}
