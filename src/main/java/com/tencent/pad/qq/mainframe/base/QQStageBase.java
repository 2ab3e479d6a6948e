/*
 * Base for a stage that owns a cache of scenes keyed by stage id and forwards secondary content to
 * its QQStageManager. startScene switches the current scene, creating it through createScene on
 * first use, and evicts the least recently used scenes beyond maxSceneCount. The lifecycle calls
 * startStage, resumeStage, pauseStage and stopScene drive onStart, onPause and onStop on the
 * current scene, with sceneIdle recording whether it is started. The mark and check methods work
 * in pairs: a hook sets a flag, and the matching check throws if it was not set, then resets it.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.QQStageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public abstract class QQStageBase implements SecondaryContentController {

   private static final String TAG = "QQStageBase";
   private QQStageManager stageManager;
   protected QQStageSceneBase currentScene;
   /**
    * Scenes by Long stage id. recentStageIds lists the same ids, most recent first, and the two
    * are trimmed together.
    */
   private HashMap sceneCache;
   /**
    * Number of scenes kept after switching away; the default is 1.
    */
   private int maxSceneCount;
   protected long currentStageId;
   protected long previousStageId;
   /**
    * True while the current scene has not been started or has been paused; it guards against a
    * double onStart or onPause.
    */
   private boolean sceneIdle;
   private final LinkedList recentStageIds;
   private boolean createCalled;
   /**
    * Set by markBeforeStart so that resumeStage leaves starting the scene to startStage.
    */
   private boolean startPending;
   private boolean resumeCalled;
   private boolean refreshCalled;
   /**
    * True while the stage is paused; resumeStage and pauseStage act only when this flag changes.
    */
   private boolean stopped;
   private boolean pauseCalled;
   protected Context context;
   protected LayoutInflater inflater;


   public QQStageBase(Context context, QQStageManager stageManager) {
      this.maxSceneCount = 1;
      this.currentStageId = -1L;
      this.previousStageId = -1L;
      this.sceneIdle = true;
      this.recentStageIds = new LinkedList();
      this.sceneCache = new HashMap();
      this.createCalled = false;
      this.startPending = false;
      this.resumeCalled = false;
      this.refreshCalled = false;
      this.stopped = true;
      this.pauseCalled = false;
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
      this.stageManager = stageManager;
   }

   public final View getCurrentView() {
      return this.currentScene != null?this.currentScene.getDisplayView():null;
   }

   /**
    * For the current id, it only resets the background and calls onReturn. For another id, it
    * pauses a started scene, then takes the target from the cache (moving its id to the front) or
    * creates it with onCreate, and in both cases finishes with onReturn. onStart is left to
    * startStage, which then sees sceneIdle as true.
    */
   public final View startScene(long stageId, Bundle bundle, Object ... args) {
      if(stageId == this.currentStageId) {
         int navId;
         if(this.currentScene != null) {
            navId = this.currentScene.getNavId();
            // A negative nav id, such as the default -1 from QQStageSceneBase, selects the stock
            // stage background.
            if(navId < 0) {
               this.stageManager.setContentBackground(R.drawable.stage_bg);
            } else {
               this.stageManager.setContentBackground(navId);
            }

            this.currentScene.onReturn(bundle, args);
            return this.currentScene.getDisplayView();
         }
      } else {
         if(this.currentScene != null && !this.sceneIdle) {
            this.sceneIdle = true;
            this.currentScene.onPause();
         }

         this.previousStageId = this.currentStageId;
         this.currentStageId = stageId;
         if(this.sceneCache.containsKey(Long.valueOf(this.currentStageId))) {
            this.currentScene = (QQStageSceneBase)this.sceneCache.get(Long.valueOf(this.currentStageId));
            this.recentStageIds.remove(Long.valueOf(this.currentStageId));
            this.recentStageIds.addFirst(Long.valueOf(this.currentStageId));
         } else {
            this.currentScene = this.createScene(stageId, bundle, args);
            this.sceneCache.put(Long.valueOf(stageId), this.currentScene);
            this.currentScene.onCreate();
            this.recentStageIds.addFirst(Long.valueOf(stageId));
         }

         int navId = this.currentScene.getNavId();
         if(navId < 0) {
            this.stageManager.setContentBackground(R.drawable.stage_bg);
         } else {
            this.stageManager.setContentBackground(navId);
         }

         // drop the least recently used scenes beyond the limit
         while(this.sceneCache.size() > this.maxSceneCount && this.recentStageIds.size() > 1) {
            // Example: with a limit of 1, cache {A} and list [A], starting B gives list [B, A], so
            // A is removed and destroyed. The list size test keeps the current scene even with a
            // limit of 0.
            int lastIndex = -1 + this.recentStageIds.size();
            Object oldestId = this.recentStageIds.remove(lastIndex);
            QQStageSceneBase oldest = (QQStageSceneBase)this.sceneCache.remove(oldestId);
            if(oldest != null) {
               oldest.onDestroy();
            }
         }
      }

      this.currentScene.onReturn(bundle, args);
      return this.currentScene.getDisplayView();
   }

   public final void setMaxSceneCount(int count) {
      // Zero is accepted; eviction still keeps the current scene.
      if(count < 0) {
         throw new IllegalArgumentException("the max scene count can not be negative!");
      } else {
         this.maxSceneCount = count;
      }
   }

   public void onStageChanged(long fromId, long toId, Bundle bundle, Object ... args) {
      this.refreshCalled = true;
   }

   public final void startStage(Bundle bundle, Object ... args) {
      // Starts the current scene once, and a second call before a pause does nothing. currentScene
      // must already be set by startScene.
      if(this.sceneIdle) {
         this.sceneIdle = false;
         this.currentScene.onStart(bundle, args);
      }
   }

   @Override
   public void addSecondaryContent(SecondaryContentBase content) {
      this.stageManager.addSecondaryContent(this.getStageName(), content);
   }

   @Override
   public void addSecondaryContentWithListener(SecondaryContentBase content, SlideListener listener) {
      this.stageManager.addSecondaryContentWithListener(this.getStageName(), content, listener);
   }

   @Override
   public void showDetail(SecondaryContentBase content, SlideListener listener) {
      this.addSecondaryContentWithListener(content, listener);
   }

   @Override
   public void showPage(SecondaryContentBase content) {
      this.addSecondaryContent(content);
   }

   @Override
   public void openDetail(SecondaryContentBase content) {
      this.addSecondaryContent(content);
   }

   @Override
   public void showContent(SecondaryContentBase content) {
      this.addSecondaryContent(content);
   }

   /**
    * Shows the current scene of this stage; does nothing while the stage has no scene.
    */
   public void open() {
      this.stageManager.openCurrentScene(this);
   }

   public void show() {
      this.open();
   }

   public boolean isOpened() {
      return this.stageManager.isStageOpened(this);
   }

   /** Hides the stage and drops its scenes. */
   public void close() {
      this.stageManager.closeStage(this);
   }

   /** Closes the secondary content if one is shown, else the stage. */
   public void goBack() {
      if(!this.stageManager.closeSecondaryContent()) {
         this.close();
      }
   }

   /** Closes the secondary content and returns to the scene. */
   public void reset() {
      this.stageManager.closeSecondaryContent();
   }

   /**
    * Resumes the stage before its scene is started by show.
    */
   public void prepare(Bundle bundle, Object ... args) {
      // Order matters: markBeforeStart stops resumeStage from starting the scene itself, and
      // checkResumeCalled passes because resumeStage has just set its flag.
      this.markBeforeStart();
      this.resumeStage();
      this.checkResumeCalled();
      this.stageManager.prepared = true;
   }

   /** Starts the current scene with the arguments it was opened with. */
   public void show(Bundle bundle, Object ... args) {
      // onDisplayed follows whether or not startStage actually started the scene.
      this.startStage(bundle, args);
      this.notifySceneDisplayed();
   }

   public final long getCurrentStageId() {
      return this.currentStageId;
   }

   protected abstract QQStageSceneBase createScene(long stageId, Bundle bundle, Object ... args);

   public final void updateScene(Bundle bundle, Object ... args) {
      if(this.currentScene != null) {
         this.currentScene.onUpdate(bundle, args);
      }
   }

   public abstract String getStageName();

   public void markCreated() {
      this.createCalled = true;
   }

   public final void finishCreate() {
      // Throws unless markCreated ran since the last check, then resets the flag for the next
      // round.
      if(!this.createCalled) {
         throw new RuntimeException("onStageCreate方法必须在子类重新实现中调用父类的方法/you must call super onStageCreate in your implemention.");
      } else {
         this.createCalled = false;
      }
   }

   public void markBeforeStart() {
      this.startPending = true;
   }

   public final void resumeStage() {
      // Acts only when coming out of the stopped state, starting an idle scene with a null bundle
      // unless a start is pending. resumeCalled is set and startPending cleared on every call.
      if(this.stopped) {
         this.stopped = false;
         if(this.currentScene != null && this.sceneIdle && !this.startPending) {
            this.sceneIdle = false;
            this.currentScene.onStart((Bundle)null, new Object[0]);
         }
      }

      this.resumeCalled = true;
      this.startPending = false;
   }

   public final void checkResumeCalled() {
      if(!this.resumeCalled) {
         throw new RuntimeException("onStageResume方法必须在子类重新实现中调用父类的方法/you must call super onStageResume in your implemention.");
      } else {
         this.resumeCalled = false;
      }
   }

   public final void checkRefreshCalled() {
      if(!this.refreshCalled) {
         throw new RuntimeException("onStageRefreshed方法必须在子类重新实现中调用父类的方法/you must call super onStageRefreshed in your implemention.");
      } else {
         this.refreshCalled = false;
      }
   }

   public void pauseStage() {
      // Mirrors resumeStage: only a running stage stops, and only a started scene gets onPause.
      // pauseCalled is set on every call for checkPauseCalled.
      if(!this.stopped) {
         this.stopped = true;
         if(this.currentScene != null && !this.sceneIdle) {
            this.sceneIdle = true;
            this.currentScene.onPause();
         }
      }

      this.pauseCalled = true;
   }

   public final void checkPauseCalled() {
      if(!this.pauseCalled) {
         throw new RuntimeException("onStagePause方法必须在子类重新实现中调用父类的方法/you must call super onStagePause in your implemention.");
      } else {
         this.pauseCalled = false;
      }
   }

   public final void stopScene() {
      // Calls onStop without touching sceneIdle or stopped.
      if(this.currentScene != null) {
         this.currentScene.onStop();
      }

   }

   /**
    * Destroys every cached scene. recentStageIds is cleared, and previousStageId is kept.
    */
   public void clearStages() {
      // Resetting currentStageId to -1 sends the next startScene down the switching path, which
      // creates a fresh scene.
      Iterator iterator = this.sceneCache.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         ((QQStageSceneBase)entry.getValue()).onDestroy();
      }

      this.sceneCache.clear();
      this.recentStageIds.clear();
      this.currentScene = null;
      this.sceneIdle = true;
      this.currentStageId = -1L;
   }

   public QQStageSceneBase getCurrentScene() {
      return this.currentScene;
   }

   public boolean isSceneIdle() {
      return this.sceneIdle;
   }

   public void notifySceneDisplayed() {
      if(this.currentScene != null) {
         this.currentScene.onDisplayed();
      }

   }
}
