/*
 * Creates stages by name on first use and keeps them in a cache, tracks the current stage and the
 * stage whose view the sliding controller holds, and keeps at most one secondary content. A
 * request to show a scene goes from showStage to setCurrentStage, which creates the stage if
 * needed and pauses the one it replaces. The stage then starts the scene and reports the change,
 * and attachStage hands the scene's view to the sliding controller. The controller reports back
 * through the OnContentStatusChangedListener callbacks. Until setSlidingController supplies a
 * controller, views are neither attached nor slid in, but stages are still created and made
 * current.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.OnContentStatusChangedListener;
import com.tencent.pad.qq.mainframe.base.QQComponent;
import com.tencent.pad.qq.mainframe.base.QQSlidingController;
import com.tencent.pad.qq.mainframe.base.QQStageBase;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SlideListener;
import com.tencent.pad.qq.mainframe.generators.QQStageGenerator;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Owns the stages (stage_im, stage_qzone, stage_apps) and shows the scene of the current one in the
 * sliding stage of the main layout, with secondary content slid in beside it.
 */
public class QQStageManager implements QQComponent, OnContentStatusChangedListener {
    public static final String TAG = "QQStageManager";

    private final Context context;
    /**
     * Maps a stage name to its stage; obtainStage fills it and only onDestroy empties it.
     */
    private final HashMap stages = new HashMap();
    /**
     * Can differ from openedStage, for example when QQNavFrame.switchPage makes a stage current
     * without showing any of its scenes.
     */
    private QQStageBase currentStage;
    private QQSlidingController slidingController;
    private SecondaryContentBase secondaryContent;
    /**
     * The stage whose view was last handed to the sliding controller; closeStage, onContentHidden
     * and onDestroy clear it.
     */
    private QQStageBase openedStage;
    /** True once the current stage was resumed for the scene being shown. */
    public boolean prepared = false;

    public QQStageManager(Context context) {
        this.context = context;
    }

    public void setSlidingController(QQSlidingController controller) {
        slidingController = controller;
        // Registering this object as the content listener is what routes onContentHidden and
        // onContentLoaded back here.
        if (controller != null) {
            controller.setContentListener(this);
        }
    }

    /** The stage of the given name, created on first use. */
    private QQStageBase obtainStage(String name) {
        QQStageBase stage = (QQStageBase) stages.get(name);
        if (stage == null) {
            // Any name the generator does not know ends in an IllegalArgumentException, which
            // setCurrentStage and showStage pass on to their caller.
            stage = QQStageGenerator.generateStage(context, name, this);
            if (stage == null) {
                throw new IllegalArgumentException("no stage named " + name);
            }
            // The stage gets markCreated and then finishCreate before it is cached, so both run
            // exactly once for each name.
            stage.markCreated();
            stage.finishCreate();
            stages.put(name, stage);
        }
        return stage;
    }

    /** Makes the named stage the current one without showing it. */
    public void setCurrentStage(String name) {
        QQStageBase stage = obtainStage(name);
        // Selecting the stage that is already current pauses nothing, so switching between pages
        // of the same stage keeps it running.
        if (stage != currentStage) {
            pauseCurrentStage();
            currentStage = stage;
        }
    }

    /**
     * The prepared flag is cleared even when no stage is current or nothing was paused.
     */
    private void pauseCurrentStage() {
        if (currentStage != null && prepared) {
            currentStage.pauseStage();
            currentStage.checkPauseCalled();
        }
        prepared = false;
    }

    public QQStageBase getCurrentStage() {
        return currentStage;
    }

    public QQStageBase getStage() {
        return currentStage;
    }

    public QQStageBase getMainContentController() {
        return currentStage;
    }

    /**
     * Opens the scene id of the named stage and slides it in as the main content.
     */
    public void showStage(String name, long id, Bundle bundle, Object... args) {
        // Any stage that is replaced here is paused before the new scene starts.
        setCurrentStage(name);
        QQStageBase stage = currentStage;
        // The previous scene id is read before startScene, so onStageChanged receives both the old
        // id and the new one.
        long fromId = stage.getCurrentStageId();
        View view = stage.startScene(id, bundle, args);
        stage.onStageChanged(fromId, id, bundle, args);
        stage.checkRefreshCalled();
        // If startScene returns a null view, the stage is still current with its new scene, but
        // nothing slides in.
        attachStage(stage, view, bundle, args);
    }

    private void attachStage(QQStageBase stage, View view, Bundle bundle, Object[] args) {
        if (slidingController == null || view == null) {
            return;
        }
        // openedStage changes only when there is both a controller and a view to attach.
        openedStage = stage;
        slidingController.attachWithStage(view, new StageSlideListener(this, stage),
                new StageAdjustFinishListener(this, stage, bundle, args));
    }

    /**
     * openScene, switchStage, switchToStage, openStageWithArgs and openStage all pass their
     * arguments unchanged to showStage.
     */
    public void openScene(String name, long id, Bundle bundle, Object... args) {
        showStage(name, id, bundle, args);
    }

    public void switchStage(String name, long id, Bundle bundle, Object... args) {
        showStage(name, id, bundle, args);
    }

    public void switchToStage(String name, long id, Bundle bundle, Object... args) {
        showStage(name, id, bundle, args);
    }

    public void openStageWithArgs(String name, long id, Bundle bundle, Object... args) {
        showStage(name, id, bundle, args);
    }

    public void openStage(String name, long id, Bundle bundle, Object... args) {
        showStage(name, id, bundle, args);
    }

    /** Shows the scene the stage already has; nothing happens while it has none. */
    public void openCurrentScene(QQStageBase stage) {
        View view = stage.getCurrentView();
        if (view != null) {
            // The scene is re-attached with no bundle and an empty argument array.
            attachStage(stage, view, null, new Object[0]);
        }
    }

    public boolean isStageOpened(QQStageBase stage) {
        // A stage counts as open only if it was the last one attached and it still has a view.
        return openedStage == stage && stage.getCurrentView() != null;
    }

    /** Takes the stage off the screen and drops its scenes. */
    public void closeStage(QQStageBase stage) {
        // Secondary content is closed first, because it slides beside the stage that is being
        // removed.
        closeSecondaryContent();
        if (stage == currentStage) {
            pauseCurrentStage();
        }
        stage.stopScene();
        stage.clearStages();
        if (openedStage == stage) {
            openedStage = null;
            if (slidingController != null) {
                slidingController.refresh();
                // The listener is registered again after the controller refreshes.
                slidingController.setContentListener(this);
            }
        }
    }

    /** Closes the secondary content; false when none was shown. */
    public boolean closeSecondaryContent() {
        if (secondaryContent == null) {
            return false;
        }
        // Returns true once secondary content exists, even without a controller; the content is
        // destroyed through onContentLoaded either way.
        if (slidingController != null) {
            slidingController.collapse();
        }
        onContentLoaded();
        return true;
    }

    public void addSecondaryContent(String stageName, SecondaryContentBase content) {
        addSecondaryContentWithListener(stageName, content, null);
    }

    public void addSecondaryContentWithListener(String stageName, SecondaryContentBase content, SlideListener listener) {
        if (slidingController == null || content == null) {
            return;
        }
        View view = content.getContentView();
        SecondaryContentBase old = secondaryContent;
        // The field is null while detachWithStage runs, so an onContentLoaded call arriving during
        // it destroys nothing. The old content is destroyed here instead, unless it is the same
        // object being shown again.
        secondaryContent = null;
        slidingController.detachWithStage(view, listener, new AdjustFinishPoster(this, view, content));
        if (old != null && old != content) {
            old.onDestroy2();
        }
        secondaryContent = content;
    }

    /** Background of the content layer for the scene shown. */
    public void setContentBackground(int resId) {
        if (slidingController != null) {
            // Without a controller this call does nothing.
            slidingController.slideTo(resId);
        }
    }

    @Override
    public void onContentHidden() {
        closeSecondaryContent();
        // The current stage is paused only if it was the one on screen; a stage that is merely
        // current keeps running.
        if (openedStage == currentStage) {
            pauseCurrentStage();
        }
        openedStage = null;
    }

    /** The secondary content was closed. */
    @Override
    public void onContentLoaded() {
        if (secondaryContent != null) {
            SecondaryContentBase content = secondaryContent;
            // The field is cleared before onDestroy2 runs, so a call back into this class during
            // destruction finds no content and cannot destroy it a second time.
            secondaryContent = null;
            content.onDestroy2();
        }
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void attach(IQQComponentsManager manager) {
    }

    @Override
    public String getName() {
        return "component_stage_manager";
    }

    @Override
    public void onPause() {
        if (currentStage != null && prepared) {
            currentStage.pauseStage();
            currentStage.checkPauseCalled();
            prepared = false;
        }
    }

    @Override
    public void onResume() {
        // Resuming needs the current stage to be the opened one, not yet prepared, and still
        // holding a view. It gets a null bundle and empty arguments, and prepared stays false.
        if (currentStage != null && openedStage == currentStage && !prepared && currentStage.getCurrentView() != null) {
            currentStage.prepare(null, new Object[0]);
            currentStage.show(null, new Object[0]);
        }
    }

    @Override
    public void onDestroy() {
        // The secondary content goes first, then the current stage is paused, then every cached
        // stage is stopped and cleared. Dropping the controller afterwards turns later attach
        // calls into no-ops.
        onContentLoaded();
        pauseCurrentStage();
        Iterator iterator = stages.values().iterator();
        while (iterator.hasNext()) {
            QQStageBase stage = (QQStageBase) iterator.next();
            stage.stopScene();
            stage.clearStages();
        }
        stages.clear();
        currentStage = null;
        openedStage = null;
        slidingController = null;
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }
}
