/*
 * Undoes the text view's last line, then re-lays out the strip for the current screen. It expects
 * mTextView to be set.
 */
package com.tencent.pad.qq.module.doodle;

class DoodleManagerRefreshTask
    implements Runnable
{
    final DoodleManager manager;

    DoodleManagerRefreshTask(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        this.manager.mTextView.undoLine();
        this.manager.updateStripLayout(this.manager.mCurrentScreen, false);
    }
}
