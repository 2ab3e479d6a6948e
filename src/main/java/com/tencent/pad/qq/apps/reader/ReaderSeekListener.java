/*
 * Moves the reading position when the progress dialog reports a new fraction. It turns the
 * fraction and the page's current percent into positions, and jumps only when the two differ by
 * more than 10. In two-page mode it moves the page, reopens the source at the new position and
 * resets the page cache; otherwise it calls seekToPosition. A forced scroll animation then runs in
 * the direction of the jump and the view is redrawn.
 */
package com.tencent.pad.qq.apps.reader;

import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;
import com.tencent.pad.qq.apps.reader.parser.PageCache;
import com.tencent.pad.qq.apps.reader.view.animation.AnimationProvider;
import com.tencent.pad.qq.apps.reader.view.dialog.SeekBarDialog.SeekBarListener;

/**
 * 更新阅读进度条
 *
 */
class ReaderSeekListener implements SeekBarListener {
    final ReaderLogic logic;

    ReaderSeekListener(ReaderLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onValueChanged(double newProgress) {
        // offset is the total length, and goal below is length × progress: a length of 10000 at
        // 0.5 gives 5000.
        long offset = logic.currentPage.getLength();
        // Despite its name, oldIndex is the target position for the new progress; index below is
        // the position of the current page.
        long oldIndex = logic.currentPage.getPositionForPercent(newProgress);
        long goal = (long)(offset * newProgress);
        long index = logic.currentPage.getPositionForPercent(logic.currentPage.getCurrentPercent().doubleValue());
        AnimationProvider animationProvider = logic.pageView.getAnimationProvider();
        // Differences of 10 or less are ignored, so tiny drags neither move pages nor animate.
        if (Math.abs(oldIndex - index) > 10) {
            if (logic.pageView.isTwoPageMode()) {
                // Any exception during the two-page jump is swallowed, and the animation below
                // still runs.
                try {
                    logic.currentPage.moveTo(oldIndex, true);
                    logic.onSourceOpened(logic.source, false, oldIndex);
                    // Only at the very end: progress 1.0 on length 10000 gives goal 10000, and the
                    // page state is reset only if the target position is exactly 10000.
                    if (goal >= offset && oldIndex == goal)
                        logic.currentPage.resetPageState();
                    PageCache cache = logic.pageView.getPageCache();
                    // After the jump all cached pages are stale; the left pages are always redrawn
                    // and the right pages only for states 0 and 1, otherwise they are blanked.
                    cache.clearAll();
                    cache.invalidate(PageIndex.previous_left);
                    cache.invalidate(PageIndex.current_left);
                    cache.invalidate(PageIndex.next_left);
                    switch (logic.currentPage.getPageState()) {
                    case 0:
                    case 1:
                        cache.invalidate(PageIndex.previous_right);
                        cache.invalidate(PageIndex.current_right);
                        cache.invalidate(PageIndex.next_right);
                        logic.currentPage.resetPageState();
                        break;
                    default:
                        cache.markPending(PageIndex.previous_right);
                        cache.markPending(PageIndex.current_right);
                        cache.markPending(PageIndex.next_right);
                        break;
                    }
                } catch (Exception e) {
                    // do nothing
                }
            } else {
            	logic.seekToPosition(oldIndex, false, true, false);
            	if (goal >= offset && oldIndex == goal)
                    logic.currentPage.resetPageState();
            }
            int width = logic.pageView.getWidth();
            int height = logic.pageView.getHeight();
            // A target past the current position scrolls forward, touching at 4/5 of the width and
            // sweeping from width to −width over 600 ms. With width 1000 the touch is at x = 800;
            // a backward jump touches at x = 200 and sweeps the other way.
            if (index < oldIndex) {
                animationProvider.setTouchPoint(width * 4 / 5, height / 2);
                animationProvider.startAnimation(width, 0, -width, height,
                        AnimationProvider.Mode.ForceScrolling, 600);
            } else {
                animationProvider.setTouchPoint(width / 5, height / 2);
                animationProvider.startAnimation(-width, 0, width, height,
                        AnimationProvider.Mode.ForceScrolling, 600);
            }
            logic.pageView.invalidate();
        }
    }
}
