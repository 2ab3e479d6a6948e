package com.tencent.pad.qq.module.doodle;

/**
 * Lays the strip out again once the switched view has its size.
 */
class DoodleManagerDelayedTask implements Runnable
{
    final DoodleManager manager;

    DoodleManagerDelayedTask(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        this.manager.updateStripLayout(this.manager.mCurrentScreen, false);
    }
}
